/*
 * Saves an updated meeting agenda item, discussion point or decision by sending it to the server
 * with a bearer token from shared preferences, then reports back to one view. The three methods
 * differ only in the payload type and the view methods they call, and each enqueues its call and
 * returns at once. Status 200 yields the success callback with the returned object and the text
 * "Data Successfully Updated". Status 401 clears the stored login and restarts at PagerActivity
 * without notifying the view. Any other status, or a transport failure, yields the failure
 * callback.
 */
package com.norrodor.android.core.UpdateMeetingDetailsListItems;

import android.app.Activity;

import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.MeetingAgenda;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stateless apart from the view, so saves of different item types can overlap; each reply reaches
 * the view through its own type-specific callback.
 */
public class MeetingDetailsListsUpdatePresenter implements MeetingDetailsListsUpdateContract.Presenter {

    /**
     * Must be set before any reply arrives, since every outcome except 401 calls into it from the
     * network callback.
     */
    MeetingDetailsListsUpdateContract.View taskDetailView;

    public MeetingDetailsListsUpdatePresenter(MeetingDetailsListsUpdateContract.View taskDetailView) {
        this.taskDetailView = taskDetailView;
    }

    /**
     * The agenda object is sent as the request body, and the view receives the object parsed from
     * the reply, which is a separate instance from the one passed in.
     */
    public void saveNewDataAgenda(final Activity activity, MeetingAgenda meetingAgenda) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // This instance is used only to read the token; the 401 branch below creates its own
        // instances.
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(activity);
        Call<MeetingAgenda> call = apiService.UpdateMeetingAgenda("Bearer " + sharedPrefUtils.getString("loginAccessToken"),meetingAgenda);
        call.enqueue(new Callback<MeetingAgenda>() {
            @Override
            public void onResponse(Call<MeetingAgenda> call, Response<MeetingAgenda> response) {

                int statusCode = response.code();

                // Only exactly 200 counts as success; other 2xx codes go to the failure callback.
                if (statusCode == 200) {
                    MeetingAgenda MeetingAgenda = response.body();
                    taskDetailView.onGetDataAgendaSuccess("Data Successfully Updated" ,MeetingAgenda);
                } else if (statusCode == 401) {
                    // Tokens and the login flag are reset and preferences cleared before
                    // navigating, so PagerActivity starts with no stored login; an exception here
                    // is swallowed and the view is not notified.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                    }
                }
                else {
                    taskDetailView.onGetDataAgendaFailure("Error updating data. Please try again");
                }
            }

            @Override
            public void onFailure(Call<MeetingAgenda> call, Throwable t) {
                // Network errors and unparseable replies land here with the same text as a bad
                // status, so the view cannot tell them apart.
                taskDetailView.onGetDataAgendaFailure("Error updating data. Please try again");
            }
        });
    }

    /**
     * Same flow as the agenda save, routed to the discussion callbacks.
     */
    public void saveNewDataDiscussion(final Activity activity, DiscussionPoint DiscussionPoint) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(activity);
        Call<DiscussionPoint> call = apiService.UpdateDiscussionPoint("Bearer " + sharedPrefUtils.getString("loginAccessToken"),DiscussionPoint);
        call.enqueue(new Callback<DiscussionPoint>() {
            @Override
            public void onResponse(Call<DiscussionPoint> call, Response<DiscussionPoint> response) {

                int statusCode = response.code();

                if (statusCode == 200) {
                    // This local reuses the type's name and hides the parameter of the same name
                    // inside this block; it holds the reply, not the object that was sent.
                    DiscussionPoint DiscussionPoint = response.body();
                    taskDetailView.onGetDataDiscussionSuccess("Data Successfully Updated" ,DiscussionPoint);
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                    }
                }
                else {
                    taskDetailView.onGetDataDiscussionFailure("Error updating data. Please try again");
                }
            }

            @Override
            public void onFailure(Call<DiscussionPoint> call, Throwable t) {
                taskDetailView.onGetDataDiscussionFailure("Error updating data. Please try again");
            }
        });
    }

    /**
     * Same flow again for a decision, routed to the decision callbacks.
     */
    public void saveNewDataDecision(final Activity activity, Decision Decision) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(activity);
        Call<Decision> call = apiService.UpdateMeetingDecision("Bearer " + sharedPrefUtils.getString("loginAccessToken"),Decision);
        call.enqueue(new Callback<Decision>() {
            @Override
            public void onResponse(Call<Decision> call, Response<Decision> response) {

                int statusCode = response.code();

                if (statusCode == 200) {
                    Decision Decision = response.body();
                    taskDetailView.onGetDataDecisionSuccess("Data Successfully Updated" ,Decision);
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                    }
                }
                else {
                    // Statuses other than 200 and 401 end here; the error text matches the other
                    // two item types, so only the callback shows which save failed.
                    taskDetailView.onGetDataDecisionFailure("Error updating data. Please try again");
                }
            }

            @Override
            public void onFailure(Call<Decision> call, Throwable t) {
                taskDetailView.onGetDataDecisionFailure("Error updating data. Please try again");
            }
        });
    }
}
