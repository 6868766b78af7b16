/*
 * Requests a password-reset email for an address and reports the result to the view as a message.
 * The pending Retrofit call is kept in resetCall so unSubscribe can cancel it. A cancelled call
 * then ends in onFailure, which returns silently instead of reporting an error.
 */
package com.norrodor.android.core.forgotpassword;

import android.app.Activity;

import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordPresenter implements ForgotPasswordContract.Presenter {

    ForgotPasswordContract.View forgotPasswordView;
    private Disposable disposable;
    /**
     * Only the most recent call is held. Calling forgorPassword twice overwrites the reference, so
     * unSubscribe cancels just the later request.
     */
    private Call<ResponseBody> resetCall;


    public ForgotPasswordPresenter(ForgotPasswordContract.View view) {
        this.forgotPasswordView = view;

    }

    @Override
    public void forgorPassword(Activity activity, String email) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("Email",email );
        Call<ResponseBody> call = apiInterface.resetPasswordEmail(parameters);
        // Saved before enqueue so a cancel issued right after this method returns reaches the live
        // call.
        resetCall = call;

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {

                    case 200:
                        forgotPasswordView.onRetrievePasswordSuccess("Don't worry, we've got you! An email has been sent to your email address.");
                        break;

                    // A 401 clears the stored tokens, the login flag and all preferences, returns
                    // to PagerActivity and finishes this activity. Exceptions raised here are
                    // swallowed.
                    case 401:
                        try {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                        } catch (Exception e) {

                        }
                        break;

                    default:
                        forgotPasswordView.onRetrievePasswordFailure("Error occured while reseting your password. Please try again");
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Retrofit delivers cancellation through onFailure, so this check keeps
                // unSubscribe from showing an error message.
                if (call.isCanceled())
                    return;
                forgotPasswordView.onRetrievePasswordFailure("Error occured while reseting your password. Please try again");
            }
        });


    }

    @Override
    public void unSubscribe() {
        // Both null checks tolerate being called before any request or after disposal, so
        // unSubscribe may run repeatedly.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        if (resetCall != null)
            resetCall.cancel();

    }
}
