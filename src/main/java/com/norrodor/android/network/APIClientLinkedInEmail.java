package com.norrodor.android.network;

import retrofit2.Retrofit;

/**
 * Client for the LinkedIn e-mail address request (ApiInterface.LinkedIn_Email, relative to this
 * base URL). Follows the same "norrodor.baseUrl" setting as ApiClient.
 */
public class APIClientLinkedInEmail {

    public static Retrofit getClient() {
        return ApiClient.client(ApiClient.getBaseUrl() + "v2/emailAddress/");
    }
}
