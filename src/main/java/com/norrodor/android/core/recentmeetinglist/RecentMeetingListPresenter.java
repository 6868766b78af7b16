/*
 * Implements the meeting-list presenter by turning each request into an authorized Retrofit call
 * and routing its result to the View given at construction. Each request method builds an
 * ApiInterface, reads the stored "loginAccessToken" from SharedPrefUtils and sends it as a Bearer
 * header. It then enqueues the call, so the method returns before the result arrives. A 200 goes
 * to the matching success callback. The filter and schedule requests also treat 401 as a lost
 * session: they wipe stored login state and return to PagerActivity. Other codes and transport
 * errors reach the failure callback.
 */
package com.norrodor.android.core.recentmeetinglist;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.userMeetingFilter;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentMeetingListPresenter implements RecentMeetingListContract.Presenter {
    /**
     * Receives every callback. Within this class it is set only in the constructor, so the
     * presenter serves one View.
     */
    RecentMeetingListContract.View meetingListView;

    public RecentMeetingListPresenter(RecentMeetingListContract.View meetingListView) {
        this.meetingListView = meetingListView;

    }

    @Override
    public void getMeetingList(Activity activity) {


        // The token is read from preferences on each call, so a value saved after this presenter
        // was made is still used.
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> params = new HashMap<>();
        // Fixed at page 1. For another page or other criteria, a caller passes its own map to
        // getMeetingBoardDetails, which hits the same endpoint.
        params.put("PageNo",1);
        Log.e("gson meeting",new Gson().toJson(params));
        Call<MeetingResponse> authenticationFeedBackDataCall = service.getRecentMeetings("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),params);

        authenticationFeedBackDataCall.enqueue(new Callback<MeetingResponse>() {
            @Override
            public void onResponse(Call<MeetingResponse> call, Response<MeetingResponse> response) {
                // Only an exact 200 counts as success. A 401 here gets no session handling and,
                // like 201 or 500, is reported with the generic message.
                if (response.code() == 200) {
                    meetingListView.onGettingMeetinglistSuccess(response.body());
                } else {
                    meetingListView.onGettingMeetinglistFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<MeetingResponse> call, Throwable t) {
                // Network errors, timeouts and response conversion errors land here. The Throwable
                // is discarded, so the View sees the same text as for a bad status.
                meetingListView.onGettingMeetinglistFailure("Something went wrong");
            }
        });
    }

    /**
     * Sends the caller's map unchanged as the request parameters to the same endpoint as
     * getMeetingList, and reports through the same two callbacks. The map is logged as JSON first.
     */
    @Override
    public void getMeetingBoardDetails(Activity activity, HashMap<String,Object> params) {
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Log.e("json params",new Gson().toJson(params));
        Call<MeetingResponse> authenticationFeedBackDataCall = service.getRecentMeetings("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);

        authenticationFeedBackDataCall.enqueue(new Callback<MeetingResponse>() {
            @Override
            public void onResponse(Call<MeetingResponse> call, Response<MeetingResponse> response) {
                if (response.code() == 200) {
                    meetingListView.onGettingMeetinglistSuccess(response.body());
                } else {
                    meetingListView.onGettingMeetinglistFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<MeetingResponse> call, Throwable t) {
                meetingListView.onGettingMeetinglistFailure("Something went wrong");
            }
        });
    }



    @Override
    public void searchIssues_Apply_Filter(Activity activity, List<String> labels, Boolean archive, List<String> owners, List<String> members, List<String> statuses, List<String> priorities, List<String> tags, PlannedStart plannedStart, ActualStart actualStart, String keyword, List<String> dues, ActualEnd actualEnd, PlannedEnd plannedEnd) {
    }
    /**
     * Fetches the saved meeting filter, with only the Bearer header as input.
     */
    public void getSavedFilter(Activity activity) {
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, Object> params = new HashMap<>();
        Call<userMeetingFilter> authenticationFeedBackDataCall = service.GetData_Meetings("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));

        authenticationFeedBackDataCall.enqueue(new Callback<userMeetingFilter>() {
            @Override
            public void onResponse(Call<userMeetingFilter> call, Response<userMeetingFilter> response) {
                final int statusCode = response.code();
                userMeetingFilter meetingFilters = response.body();
                if (statusCode == 200) {
                    meetingListView.OngetSavedFilterSuccess(meetingFilters);
                } else if (statusCode == 401 ) {
                    // A 401 means the stored token was refused. The token, the refresh token and
                    // the logged-in flag are blanked, then the preference store is cleared,
                    // PagerActivity is started and this Activity finished. No failure callback
                    // fires. An exception in any step is caught and dropped, and the steps after
                    // it are skipped.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false );
                        new SharedPrefUtils(activity).clear();
                        // Navigation uses the Activity captured when the request started, so that
                        // Activity is what gets finished once the response arrives.
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception ignored){
                    }
                } else {
                    // Any other status, such as 400 or 500, gives this fixed message. The error
                    // body is not read.
                    meetingListView.OngetSavedFilterFailure("Error while fetching list");

                }
            }

            @Override
            public void onFailure(Call<userMeetingFilter> call, Throwable t) {
                meetingListView.OngetSavedFilterFailure("Error while fetching list");
            }

        });
    }

    /**
     * Sends the given filter object as the request body. On 200 it hands the View the server's
     * returned filter, not the object it sent.
     */
    public void SaveDefaultFilter(Activity activity, userMeetingFilter user) {
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> params = new HashMap<>();
        Call<userMeetingFilter> authenticationFeedBackDataCall = service.SaveData_Item_Meetings("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),user);

        authenticationFeedBackDataCall.enqueue(new Callback<userMeetingFilter>() {

            @Override
            public void onResponse(Call<userMeetingFilter> call, Response<userMeetingFilter> response) {


                final int statusCode = response.code();
                // The sent filter is logged only after a response arrives, and for every status,
                // not just 200.
                Log.e("json",new Gson().toJson(user));
                userMeetingFilter listDetails = response.body();
                if (statusCode == 200) {

                    meetingListView.onSaveDefaultFilterSuccess(listDetails);
                }
                else if (statusCode == 401 ) {
                    // Same lost-session handling as getSavedFilter: stored login state is wiped
                    // and the user is sent to PagerActivity, with no failure callback.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false );
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception ignored){
                    }
                } else {
                    // A non-200, non-401 status and a transport failure both give the View the
                    // same "Error while updating" text.
                    meetingListView.onSaveDefaultFilterFailure("Error while updating");
                }
            }

            @Override
            public void onFailure(Call<userMeetingFilter> call, Throwable t) {

                meetingListView.onSaveDefaultFilterFailure("Error while updating");
            }
        });
    }

    /**
     * userFilterId is sent under the key "userFilterId" and filters under "filters".
     */
    public void DeleteFilter(Activity activity, String userFilterId, String filters) {

        // Values are put as given. A null id or filters string still goes into the map under its
        // key.
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("userFilterId", userFilterId);
        params.put("filters", filters);

        // The response is typed as userMeetingFilter, and the endpoint is shared with task filters.
        Call<userMeetingFilter> authenticationFeedBackDataCall = service.Delete_Filter("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),params);

        authenticationFeedBackDataCall.enqueue(new Callback<userMeetingFilter>() {

            @Override
            public void onResponse(Call<userMeetingFilter> call, Response<userMeetingFilter> response) {

                final int statusCode = response.code();
                userMeetingFilter listDetails = response.body();
                if (statusCode == 200) {
                    // The View receives whatever the server returned, parsed as userMeetingFilter.
                    // The id and filters strings that were sent are not passed back.
                    meetingListView.onDeleteSuccess(listDetails);
                }
                else if (statusCode == 401 ) {
                    // A 401 logs out exactly as in the other filter requests.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false );
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception ignored){
                    }
                } else {
                    meetingListView.onDeleteFailure("Error while deleting");
                }
            }

            @Override
            public void onFailure(Call<userMeetingFilter> call, Throwable t) {

                meetingListView.onDeleteFailure("Error while deleting");
            }
        });
    }
    /**
     * Posts the meeting id under "MeetingId" and the date string under "date", unchecked. The
     * result is the raw response text rather than a parsed model.
     */
    @Override
    public void createMeetingScheduleManual(Activity activity, String meetingId, String date) {
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);


        HashMap<String, String> params = new HashMap<>();
        params.put("MeetingId",meetingId);
        params.put("date",date);

        Call<ResponseBody> authenticationFeedBackDataCall = service.CreateMeetingScheduleManual("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),params);

        authenticationFeedBackDataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Starts empty so that, if reading the body throws IOException, the success
                    // callback still fires with an empty string. string() consumes the one-shot
                    // OkHttp body, so it is read only once here.
                    String body = "";
                    try {
                        body = response.body().string();
                    } catch (IOException ignored) {
                    }
                    meetingListView.onCreateMeetingScheduleManualSuccess(body);
                } else if (statusCode == 401 ) {
                    // Same lost-session handling as the filter requests; the View is not notified.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false );
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception ignored){
                    }
                } else {
                    // Other statuses report a fixed message, and the server's error body is not
                    // read.
                    meetingListView.onCreateMeetingScheduleManualFailure("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                meetingListView.onCreateMeetingScheduleManualFailure("Error ");
            }
        });
    }
}
