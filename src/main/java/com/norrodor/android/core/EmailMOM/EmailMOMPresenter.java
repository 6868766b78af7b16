/*
 * Sends a meeting's notes to a list of email addresses and tells the view how it went. Email puts
 * the address list and meeting id into the request body, adds the saved access token as a Bearer
 * header and enqueues the call. The asynchronous callback turns the reply into a fixed success
 * message on 200 and a fixed error message on other statuses or on a transport error. A 401 reply
 * instead signs the user out and leaves the screen.
 */
package com.norrodor.android.core.EmailMOM;

import android.app.Activity;

import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailMOMPresenter implements EmailMOMContract.Presenter {
    /**
     * The only receiver of results; the constructor assigns it and nothing replaces it later.
     */
    EmailMOMContract.View mMeetingListView;

    public EmailMOMPresenter(EmailMOMContract.View LoginView) {
        this.mMeetingListView = LoginView;
    }

    @Override
    public void Email(Activity mActivity, ArrayList<String> MemberList, String id) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> Params = new HashMap<>();
        // The whole list is stored as one value, so every address travels under the single
        // "emails" key.
        Params.put("emails", MemberList);
        Params.put("meetingId", id);

        Call<ResponseBody> call = apiService.EmailMOms( "Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"),Params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // The success text is fixed; the response body is not read.
                    mMeetingListView.onEmailSuccess("Successfully Sent");
                }
                else if(response.code()==401) {
                    // On 401 the session keys are reset and preferences cleared, PagerActivity is
                    // started and the activity finished; exceptions thrown here are swallowed
                    // without a trace.
                    try{
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    }catch (Exception e){}
                }else {
                    mMeetingListView.onEmailFailure("Error while sending emails. Please try again");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures show the same message as a non-200 status, so the user sees
                // no difference between the two.
                mMeetingListView.onEmailFailure("Error while sending emails. Please try again");
            }
        });
    }
}
