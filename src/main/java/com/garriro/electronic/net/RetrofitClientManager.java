/*
 * Builds and caches the app's Retrofit stack. It combines an OkHttp client with fixed timeouts and
 * a token interceptor, a Gson that accepts any data for Void, and the LiveData call adapter.
 * getInstance rebuilds everything when the application context or the resolved base URL differs
 * from the cached one, so a changed app.base_url applies from the next getInstance call. Services
 * come from getClient().createService.
 */
package com.garriro.electronic.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client per application. The system property app.base_url, when set, replaces the
 * default host. The logged-in user's token (UserCache, key "token") goes out as the "token"
 * header on every request.
 */
public class RetrofitClientManager {

    private static final String BASE_URL = "https://www.app.example/";
    private static final String PROPERTY_BASE_URL = "app.base_url";
    private static final String SP_USER_CACHE = "user_cache";
    /**
     * File and key where the token is read; they must match wherever the login code stores it.
     */
    private static final String SP_TOKEN = "token";
    private static final String HEADER_TOKEN = "token";

    private static RetrofitClientManager sInstance;

    private final Context mContext;
    private final String mBaseUrl;
    private final RetrofitClient mClient;

    private RetrofitClientManager(Context context, String baseUrl) {
        mContext = context;
        mBaseUrl = baseUrl;
        // The token is read from this handle on each request, so a token saved after the client is
        // built is still sent without a rebuild.
        SharedPreferences sp = context.getSharedPreferences(SP_USER_CACHE, Context.MODE_PRIVATE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // While no token is stored, as before login, the header is left off rather
                    // than sent empty.
                    String token = sp.getString(SP_TOKEN, "");
                    if (!TextUtils.isEmpty(token)) {
                        builder.header(HEADER_TOKEN, token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // Whatever a Result<Void> carries as data is skipped.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
                    @Override
                    public void write(JsonWriter out, Void value) throws IOException {
                        // Serializing a Void always writes JSON null.
                        out.nullValue();
                    }

                    @Override
                    public Void read(JsonReader in) throws IOException {
                        // Skipping consumes data whatever its shape, whether null, an object or an
                        // array, and leaves the reader on the next envelope field.
                        in.skipValue();
                        return null;
                    }
                })
                .create();
        // Retrofit requires the base URL to end with a slash; getBaseUrl guarantees that.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build();
        // Only this wrapper leaves the manager, so callers get services but never the Retrofit
        // instance itself.
        mClient = new RetrofitClient(retrofit);
    }

    /**
     * Built again when the application or the base URL has changed since the last call.
     */
    public static synchronized RetrofitClientManager getInstance(Context context) {
        // The application context is preferred so the cached singleton does not hold on to an
        // activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String baseUrl = getBaseUrl();
        // The context is compared by identity and the URL by value; the first call, or any change
        // in either, replaces the cached instance.
        if (sInstance == null || sInstance.mContext != app || !sInstance.mBaseUrl.equals(baseUrl)) {
            sInstance = new RetrofitClientManager(app, baseUrl);
        }
        return sInstance;
    }

    /**
     * An unset or empty property falls back to BASE_URL. Any other value gets a trailing slash if
     * it lacks one, e.g. a value ending in api becomes api/ and one ending in api/ is kept.
     */
    private static String getBaseUrl() {
        String url = System.getProperty(PROPERTY_BASE_URL);
        if (TextUtils.isEmpty(url)) return BASE_URL;
        return url.endsWith("/") ? url : url + "/";
    }

    public RetrofitClient getClient() {
        return mClient;
    }

    public static class RetrofitClient {

        private final Retrofit retrofit;

        RetrofitClient(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        /**
         * Each call builds a new proxy for the interface, so a caller may keep and reuse the
         * service it gets.
         */
        public <T> T createService(Class<T> service) {
            return retrofit.create(service);
        }
    }
}
