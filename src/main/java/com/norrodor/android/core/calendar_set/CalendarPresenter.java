/*
 * Sends calendar changes for tasks and issues to the backend, using objects held in Constants.
 * CalendarSet_Issue sends Constants.issuesDetail together with a map holding the issue id. On
 * status 200 it stores the sent object back into Constants.issuesDetail before notifying the view.
 * Any other status, or a transport failure, produces the same generic failure message.
 */
package com.norrodor.android.core.calendar_set;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarPresenter implements CalendarContract.Presenter {
    CalendarContract.View mCalendarView;

    String responseString = "";
    private HashMap<String, List<Object>> checkListTask = new HashMap<>();

    public CalendarPresenter(CalendarContract.View mHomeView) {
        this.mCalendarView = mHomeView;
    }

    @Override
    public void CalendarSet(Activity activity, String TaskID) {
        saveNewDataCalendar(activity, Constants.getTaskByIdData);
    }

    @Override
    public void CalendarSet_Issue(Activity activity, String issueid) {
        // Uses the issue currently held in Constants.issuesDetail as the update body, along with
        // the given id.
        saveNewDataCalendar_Issue(activity, Constants.issuesDetail, issueid);
    }


    public void saveNewDataCalendar(Activity activity, Entity task) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    }

    public void saveNewDataCalendar_Issue(Activity activity, IssuesDetail task, String issueid) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> obj = new HashMap<>();
        // The issue id travels in a separate map under the key id, next to the issue object.
        obj.put("id", issueid);

        String accessToken = new SharedPrefUtils(activity).getString("loginAccessToken");
        retrofit2.Call<IssuesDetail> call = api.UpdateIssue("Bearer " + accessToken, obj, task);
        call.enqueue(new Callback<IssuesDetail>() {
            @Override
            public void onResponse(retrofit2.Call<IssuesDetail> call, Response<IssuesDetail> response) {
                if (response.code() == 200) {
                    // Reassigning after success keeps the shared copy pointing at the object that
                    // was actually sent, even if Constants.issuesDetail was replaced while the
                    // call was running.
                    Constants.issuesDetail = task;
                    Log.v("issuesDetail", new Gson().toJson(task));
                    mCalendarView.onGettingCalendarupdateSuccess("Calendar Successfully Updated");
                } else {
                    // Rejected statuses and network failures share one message, so the view cannot
                    // tell them apart.
                    mCalendarView.onGettingCalendarupdateFailure("Something Went Wrong. Please Try Again");

                }

            }

            @Override
            public void onFailure(retrofit2.Call<IssuesDetail> call, Throwable t) {
                mCalendarView.onGettingCalendarupdateFailure("Something Went Wrong. Please Try Again");

            }
        });
    }


}
