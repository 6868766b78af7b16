/*
 * Sends four advance-filter requests for one project over Retrofit (fetch, delete, set default,
 * save) and reports each outcome to a single view. Each method builds a service, adds a bearer
 * token read from shared preferences, and enqueues the call, so it returns at once and the view
 * hears back later through a success or a failure callback. Every reply is sorted the same way:
 * status 200 goes to the success callback with the parsed body, and 401 wipes the stored login and
 * restarts at PagerActivity. Any other status, or a transport failure, goes to the failure
 * callback with a fixed message.
 */
package com.norrodor.android.core.SaveFilter;

import android.app.Activity;

import com.norrodor.android.model.task.advancefilter.AdvanceFilterResponse;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.SaveAdvanceFilter;
import com.norrodor.android.model.task.advancefilter.settDefaultfilter.SettDefaultAdvanceFilter;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state beside the view, so one instance can have several requests in flight at once;
 * their callbacks arrive in whatever order the server answers, not in call order.
 */
public class FIlterMainPresenter implements FilterMainContract.Presenter {
    /**
     * Set once in the constructor and used by every callback except the 401 path, so it must be
     * non-null before any request completes.
     */
    FilterMainContract.View mMeetingListView;

    public FIlterMainPresenter(FilterMainContract.View mMeetingListView) {
        this.mMeetingListView = mMeetingListView;
    }

    @Override
    public void getAdvanceFilters(Activity activity, String projectId) {
        // A fresh service is created on each call from the shared client, and the token is read at
        // call time, so a token saved after login is picked up by the next request.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<AdvanceFilterResponse> call = apiService.getTaskAdvanceFilter("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), projectId);
        call.enqueue(new Callback<AdvanceFilterResponse>() {
            @Override
            public void onResponse(Call<AdvanceFilterResponse> call, Response<AdvanceFilterResponse> response) {
                int statusCode = response.code();
                // Only exactly 200 counts as success; a 201 or 204 falls to the else branch and is
                // reported to the view as a failure.
                if (statusCode == 200) {
                    mMeetingListView.onGetTaskAdvanceFilterSuccess(response.body());
                } else if (statusCode == 401) {
                    // On 401 the view gets no callback at all: the stored tokens and login flag
                    // are reset, preferences are cleared, PagerActivity is started and this
                    // activity is finished; an exception in these steps is swallowed, which also
                    // leaves the view without a callback.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    mMeetingListView.onGetTaskAdvanceFilterFailure("Error while fetching list");
                }
            }

            @Override
            public void onFailure(Call<AdvanceFilterResponse> call, Throwable t) {
                // Reached when there is no usable HTTP reply, such as a network error or a body
                // the converter cannot parse; the view gets the same text as for a bad status, so
                // it cannot tell the two apart.
                mMeetingListView.onGetTaskAdvanceFilterFailure("Error while fetching list");

            }
        });
    }


    @Override
    public void DeleteFilter(Activity activity, String projectId, String filterId) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The API method takes the filter id before the project id, the reverse of this method's
        // own parameter order, so both must stay aligned if either signature changes.
        Call<AdvanceFilterResponse> call = apiService.Delete_Advance_Filter("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), filterId, projectId);
        call.enqueue(new Callback<AdvanceFilterResponse>() {
            @Override
            public void onResponse(Call<AdvanceFilterResponse> call, Response<AdvanceFilterResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The view learns the result only from the response body, because the filter
                    // id passed in is not forwarded to it.
                    mMeetingListView.onDeleteSuccess(response.body());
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
                } else {
                    mMeetingListView.onDeleteFailure("Error while deleting");
                }
            }

            @Override
            public void onFailure(Call<AdvanceFilterResponse> call, Throwable t) {
                mMeetingListView.onDeleteFailure("Error while deleting");

            }
        });
    }

    @Override
    public void SettDefaultFilter(Activity activity, String projectId, SettDefaultAdvanceFilter settDefaultAdvanceFilter) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The payload goes out unchanged as the request body; this method adds only the project id
        // and the token.
        Call<AdvanceFilterResponse> call = apiService.SettDefaultAdvanceFilter("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), projectId, settDefaultAdvanceFilter);
        call.enqueue(new Callback<AdvanceFilterResponse>() {
            @Override
            public void onResponse(Call<AdvanceFilterResponse> call, Response<AdvanceFilterResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mMeetingListView.onSettDefaultFilterSuccess(response.body());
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
                } else {
                    mMeetingListView.onSettDefaultFilterFailure("Error while updating");
                }
            }

            @Override
            public void onFailure(Call<AdvanceFilterResponse> call, Throwable t) {
                mMeetingListView.onSettDefaultFilterFailure("Error while updating");

            }
        });
    }

    @Override
    public void SaveAdvanceFilter(Activity activity, String projectId, SaveAdvanceFilter saveAdvanceFilter) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Same flow as setting the default, but with the save payload; both failures carry "Error
        // while updating", so the view tells them apart only by which callback fires.
        Call<AdvanceFilterResponse> call = apiService.SaveAdvanceFilter("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), projectId, saveAdvanceFilter);
        call.enqueue(new Callback<AdvanceFilterResponse>() {
            @Override
            public void onResponse(Call<AdvanceFilterResponse> call, Response<AdvanceFilterResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mMeetingListView.onSaveAdvanceFilterSuccess(response.body());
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
                } else {
                    mMeetingListView.onSaveAdvanceFilterFailure("Error while updating");
                }
            }

            @Override
            public void onFailure(Call<AdvanceFilterResponse> call, Throwable t) {
                mMeetingListView.onSaveAdvanceFilterFailure("Error while updating");

            }
        });
    }
}
