// Stand-in for the TRTC voice-room module's HttpUtils (com.tencent.liteav.trtcvoiceroom is not served by any
// registry). post() really POSTs the JSON with OkHttp, synchronously on the calling (background) thread, and returns
// the response. The app's base https://www.app.example/ is replaced by system property app.base_url when set (the
// same setting as the app's Retrofit client). The saved login token (prefs user_cache/"token") goes in header "token".
package com.tencent.liteav.trtcvoiceroom.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    private static final String APP_BASE_URL = "https://www.app.example/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static Response post(Context context, String url, String json) throws IOException {
        String base = System.getProperty("app.base_url");
        if (!TextUtils.isEmpty(base) && url.startsWith(APP_BASE_URL)) {
            url = (base.endsWith("/") ? base : base + "/") + url.substring(APP_BASE_URL.length());
        }
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, json));
        String token = context.getSharedPreferences("user_cache", Context.MODE_PRIVATE).getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return CLIENT.newCall(builder.build()).execute();
    }
}
