package com.norrodor.android.network;

import retrofit2.Retrofit;

/**
 * Client for the LinkedIn profile request (ApiInterface.LinkedInLogin, relative to this base URL).
 * Follows the same "norrodor.baseUrl" setting as ApiClient.
 */
public class APIClientL {

    public static Retrofit getClient() {
        return ApiClient.client(ApiClient.getBaseUrl() + "v2/me/");
    }
}
