/*
 * Fetches the marketing question and hands the result to the View given at construction. The
 * request carries no token argument. Each call builds a fresh service from the shared client and
 * enqueues the request asynchronously, and one View callback follows each request.
 */
package com.norrodor.android.core.aboutworkOnboarding;

import android.app.Activity;

import com.norrodor.android.model.onboarding.aboutwork.MarketingQuestionResponse;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutWorkPresenter implements AboutWorkContract.Presenter{

    AboutWorkContract.View aboutWorkView;

    public AboutWorkPresenter(AboutWorkContract.View aboutWorkView) {
        this.aboutWorkView = aboutWorkView;
    }

    @Override
    public void getMarketingQuestion(Activity activity) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<MarketingQuestionResponse> call = apiService.getMarketingquestion();
        call.enqueue(new Callback<MarketingQuestionResponse>() {
            @Override
            public void onResponse(Call<MarketingQuestionResponse> call, Response<MarketingQuestionResponse> response) {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // reports the fixed text "Failure", so the View cannot tell HTTP errors from
                // network errors.
                if (response.code()==200) {
                    aboutWorkView.onGetMarketingQuestionSuccess(response.body());
                }
                else {
                    aboutWorkView.onGetMarketingQuestionFailure("Failure");
                }
            }
            @Override
            public void onFailure(Call<MarketingQuestionResponse> call, Throwable t) {
                aboutWorkView.onGetMarketingQuestionFailure("Failure");
            }
        });
    }
}
