/*
 * Fetches the home page's task summary and its promotion from the API and hands each outcome to
 * the view. Both requests read the stored "loginAccessToken", send it as a Bearer header and run
 * asynchronously through Retrofit's enqueue. They share one status rule. A 200 passes the body to
 * the view. A 401 signs the user out and returns to PagerActivity. Any other status, or a failed
 * call, becomes the generic "Something went wrong" message. The two requests do not depend on each
 * other, so they can be started in either order.
 */
package com.norrodor.android.core.homepage;

import android.app.Activity;

import com.norrodor.android.model.promotion.PromotionResponse;
import com.norrodor.android.model.taskssummary.TasksSummary;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePagePresenter implements HomepageContract.Presenter {

    /**
     * Every callback below reports here; the field is set once by the constructor and shared by
     * both requests.
     */
    HomepageContract.View homePageView;

    public HomePagePresenter(HomepageContract.View homePageView) {
        this.homePageView = homePageView;
    }

    @Override
    public void getTasksSummary(Activity context) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The token is read when the request is built, so a token saved after this point does not
        // affect this call.
        apiInterface.getTasksSummary("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken")).enqueue(new Callback<TasksSummary>() {
            @Override
            public void onResponse(Call<TasksSummary> call, Response<TasksSummary> response) {
                // Only 200 counts as success; another 2xx code such as 204 falls through to the
                // generic failure branch.
                if (response.code() == 200) {
                    homePageView.onGetDataSuccess(response.body());
                } else if (response.code() == 401) {

                    // A 401 gives the view no callback unless one of these steps throws. The
                    // tokens and the login flag are blanked, clear is called on the preferences
                    // helper, PagerActivity is started and this activity is finished.
                    try {
                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {
                        homePageView.onGetDataFailure("Something went wrong");
                    }
                } else {
                    homePageView.onGetDataFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<TasksSummary> call, Throwable t) {
                // Retrofit calls this when no HTTP response arrives or when handling the response
                // throws, so the view sees the same message as for a bad status.
                homePageView.onGetDataFailure("Something went wrong");
            }
        });

    }

    @Override
    public void getPromotion(Activity context) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getPromotion("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken")).enqueue(new Callback<PromotionResponse>() {
            @Override
            public void onResponse(Call<PromotionResponse> call, Response<PromotionResponse> response) {
                // Same status rule as the task summary, reported through the promotion callbacks
                // instead.
                if (response.code() == 200) {
                    homePageView.onGetPromotionSuccess(response.body());
                } else if (response.code() == 401) {
                    try {
                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {
                        homePageView.onGetPromotionFailure("Something went wrong");
                    }
                } else {
                    homePageView.onGetPromotionFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<PromotionResponse> call, Throwable t) {

                homePageView.onGetPromotionFailure("Something went wrong");
            }
        });

    }
}
