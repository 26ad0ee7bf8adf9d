package com.garriro.electronic.net;

import com.google.gson.Gson;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RetrofitUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    /**
     * The map is sent as one JSON object; null values are left out.
     */
    public static RequestBody createJsonRequest(Map<String, ?> params) {
        return RequestBody.create(JSON, GSON.toJson(params));
    }

    /**
     * One file as the multipart part named "file".
     */
    public static MultipartBody.Part createPart(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(mediaType, file));
    }
}
