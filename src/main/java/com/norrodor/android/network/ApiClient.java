package com.norrodor.android.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the app's backend. The base URL is read from the System property
 * "norrodor.baseUrl" each time a client is asked for (default: the app's API host), and a client
 * is kept per base URL, so a changed setting never reuses a client on the old URL.
 */
public class ApiClient {

    private static final String BASE_URL_PROPERTY = "norrodor.baseUrl";
    private static final String DEFAULT_BASE_URL = "https://appapi.example/";

    /** Callbacks are delivered on the main thread, as Retrofit does on a device. */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final Executor MAIN_THREAD = MAIN::post;

    private static final Map<String, Retrofit> clients = new HashMap<>();
    private static OkHttpClient okHttpClient;

    /** The current base URL, always ending in "/". */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    public static Retrofit getClient() {
        return client(getBaseUrl());
    }

    /** Chat and chat-room paths are relative ("chat/…", "chatroom/…") and resolve under hub/. */
    public static Retrofit getCollaborationClient() {
        return client(getBaseUrl() + "hub/");
    }

    public static Retrofit getSSOClient() {
        return client(getBaseUrl());
    }

    public static Retrofit getAmazon() {
        return client(getBaseUrl());
    }

    static synchronized Retrofit client(String baseUrl) {
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static synchronized OkHttpClient httpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}
