/*
 * Fetches the meetings of one task from the server and fills the repeat choices for a drop-down,
 * reporting each outcome to the view given at construction. getMeetingList sends an asynchronous
 * request with the stored access token and routes the reply three ways: a parsed list on status
 * 200, a session reset on 401, and a generic failure message for anything else.
 */
package com.norrodor.android.core.meetinglist;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.norrodor.android.model.MeetingData;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingListPresenter implements MeetingListContract.Presenter {

    /**
     * View that the drop-down fill and the request callbacks report to; it is set once in the
     * constructor.
     */
    MeetingListContract.View mMeetingListView;

    public MeetingListPresenter(MeetingListContract.View view) {
        mMeetingListView = view;
    }

    @Override
    public void getTaskData(String taskId) {


    }

    @Override
    public void loadDropDownValues(String[] values) {
        // Writes into the caller's array in place, so it must hold at least five slots; a shorter
        // array throws ArrayIndexOutOfBoundsException before the view is called.
        values[0] = "Once";
        values[1] = "Daily";
        values[2] = "Weekly";
        values[3] = "Monthly";
        values[4] = "Quarterly";

        mMeetingListView.onGetRepeatValuesSuccess(values);

    }


    @Override
    public void getMeetingList(Activity activity, String taskId) {
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> mQueryMap = new HashMap<>();
        mQueryMap.put("taskId", taskId);
        // The token is read from preferences on every call and prefixed with 'Bearer '; the task
        // id goes into the map under the key taskId.
        Call<JsonArray> call = mApiInterface.getAllMeetings("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), mQueryMap);

        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                int statuscode = response.code();

                // Only exactly 200 counts as success, so a 204, for example, falls through to the
                // generic failure message.
                if (statuscode == 200) {
                    // The anonymous TypeToken subclass keeps the generic type List<MeetingData> at
                    // runtime, so Gson builds MeetingData elements instead of generic maps; the
                    // JsonArray body is turned back into text for parsing.
                    Type listType = new TypeToken<List<MeetingData>>() {
                    }.getType();
                    List<MeetingData> meetingList = new Gson().fromJson(response.body().toString(), listType);
                    mMeetingListView.onGettingMeetinglistSuccess(meetingList);
                } else if (statuscode == 401) {
                    // Session expired: clear stored credentials and return to the start screen
                    try {
                        // Empty tokens and a false login flag are written before clear is called;
                        // the activity is then finished so it leaves the back stack. Any exception
                        // is dropped and the view gets no callback.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignore) {

                    }
                } else {
                    mMeetingListView.onGettingMeetinglistFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("asdads", t.toString());
                mMeetingListView.onGettingMeetinglistFailure("Something went wrong");
            }
        });

    }
}
