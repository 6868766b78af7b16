/*
 * Serves the add-meeting screen with two authorised requests: the team list for choosing
 * assignees, and creation of a meeting from a caller-built parameter map. Both read the bearer
 * token from stored preferences and run asynchronously through Retrofit. A 401 on meeting creation
 * ends the session on this device by wiping stored credentials and opening PagerActivity.
 */
package com.norrodor.android.core.addmeeting;

import android.app.Activity;

import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMeetingPresenter implements AddMeetingContract.Presenter{

    AddMeetingContract.View addMeeting;

    public AddMeetingPresenter(AddMeetingContract.View addMeeting) {
        this.addMeeting = addMeeting;
    }


    @Override
    public void getTaskData(Activity activity) {
        TaskID taskID=new TaskID();
        taskID.setTaskId(new SharedPrefUtils(activity).getString("task_id"));
    }

    @Override
    public void getAllAssignees(Activity activity) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<List<TeamMembers>> call = apiService.getAllTeamsWithUsers("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<List<TeamMembers>>() {
            @Override
            public void onResponse(Call<List<TeamMembers>> call, Response<List<TeamMembers>> response) {
                // Only a 200 reply delivers the list. onGetAllAssigneesFailure is reached for any
                // other status and from onFailure.
                if (response.code() == 200) {
                    // The parsed list is passed through as is, so an empty team list still counts
                    // as success.
                    List<TeamMembers> teamMembers = response.body();
                    addMeeting.onGetAllAssigneesSuccess(teamMembers);
                } else {
                    addMeeting.onGetAllAssigneesFailure("Error");
                }
            }
            @Override
            public void onFailure(Call<List<TeamMembers>> call, Throwable t) {
                addMeeting.onGetAllAssigneesFailure("Error");

            }
        });
    }

    @Override
    public void addNewMeeting(Activity activity, HashMap<String, Object> paraMap) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<MeetingData> call = apiService.addMeeting("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), paraMap);
        call.enqueue(new Callback<MeetingData>() {

            @Override
            public void onResponse(Call<MeetingData> call, Response<MeetingData> response) {

                if(response.code() == 200) {
                    addMeeting.onSuccess(response.body());
                }
                else if(response.code() == 401) {
                    // Session expired: clear stored credentials and return to the start screen
                    try {

                        // Blanks the access and refresh tokens and the isloggedin flag before
                        // clear() removes the remaining stored values. It then opens PagerActivity
                        // and finishes this screen, so Back does not return here. The View gets no
                        // callback on this path.
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch (Exception ex)
                    {

                    }
                }
                else {
                    try {
                        // The error body is read as JSON with a message field, and that text goes
                        // to the View. If the body is missing or not such JSON, the catch falls
                        // back to the text "error".
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        addMeeting.onFailure(jObjError.getString("message"), paraMap.get("meetingDisplayName").toString());

                    } catch (Exception e) {
                        addMeeting.onFailure( "error", paraMap.get("meetingDisplayName").toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<MeetingData> call, Throwable t) {

                // Network failures report the fixed text "Failure" with the same display name, so
                // the screen can tell which meeting failed.
                addMeeting.onFailure("Failure", paraMap.get("meetingDisplayName").toString());
            }
        });
    }

}
