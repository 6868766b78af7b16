/*
 * Submits a password reset with its verification code and email, and reports a fixed success or
 * failure message to the view. No access token is passed to this call, unlike the task presenters.
 */
package com.norrodor.android.core.setforgotpassword;

import android.app.Activity;

import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetForgotPasswordPresenter implements SetForgotPasswordContract.Presenter {
    SetForgotPasswordContract.View mForgotPasswordView;
    private String code;

    public SetForgotPasswordPresenter(SetForgotPasswordContract.View mForgotPasswordView) {
        this.mForgotPasswordView=mForgotPasswordView;
    }

    @Override
    public void setForgotenPassword(Activity activity, String password, String confirmPassword,String code,String email) {
        ApiInterface getResponse = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> param = new HashMap<>();
        // Keys are sent exactly as spelled, for example eMail with a capital M. password and
        // confirmPassword are not compared here, so a mismatch is left to the server.
        param.put("eMail",email);
        param.put("password",password);
        param.put("confirmPassword",confirmPassword);
        param.put("code",code);

        Call<ResponseBody> forgotPasswordCallWithData = getResponse.resetPasswordVerify(param);
        forgotPasswordCallWithData.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only status 200 counts as success; the response body is never read, and the view
                // gets fixed text either way.
                if (response.code() == 200) {

                    mForgotPasswordView.onPasswordSetSuccess("User password has been reset successfully");

                }else {
                    mForgotPasswordView.onPasswordSetFailure("Error While resetting password");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure gives the same message as a rejected reset, so the view cannot
                // tell the two apart.
                mForgotPasswordView.onPasswordSetFailure("Error While resetting password");
            }
        });
    }
}
