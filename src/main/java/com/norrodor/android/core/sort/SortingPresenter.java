/*
 * Sends project-list and task-search requests to the backend through Retrofit and reports results
 * to the View given at construction. Every request carries the stored login access token as a
 * Bearer header and runs with enqueue, so each method returns before its callback fires. The
 * task-search methods share one endpoint and one response handling: a 200 body is parsed by Gson
 * into TaskMain and passed to onSearchFilterSuccess, while any other status or a network failure
 * sends "Fail" to onSearchFilterFailure. They differ only in how the request map is built.
 */
package com.norrodor.android.core.sort;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.task.maintask.TaskMain;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SortingPresenter implements SortingContract.Presenter {

    /**
     * Receives every callback and is set once in the constructor.
     */
    private SortingContract.View view;
    int numberOfTasks;
    /**
     * Holds labels appended by setTaskStatus and is never cleared here, so labels build up across
     * calls.
     */
    private ArrayList<String> statusTask = new ArrayList<>();
    private HashMap<Integer, ArrayList<Assignee>> imagefin = new HashMap<>();
    ArrayList<Assignee> imagesList = new ArrayList<>();

    public SortingPresenter(SortingContract.View view) {
        this.view = view;
    }

    @Override
    public void getAllProjects(Activity context) {
        // Filled inside the response callback, and declared final so the anonymous Callback can
        // reach it.
        final List<ProjectDataModel> projectList = new ArrayList<>();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The token is read from SharedPrefUtils at call time, so a token saved after construction
        // is still used.
        Call<JsonArray> call = apiService.getAllProjectsData("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), "true");
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.code() == 200) {
                    JSONArray jsonArray;
                    try {
                        // The Gson JsonArray is turned back into text and parsed again with
                        // org.json so fields can be read by name, and only projectId and
                        // projectName are kept.
                        jsonArray = new JSONArray(response.body().toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ProjectDataModel projectDataModel = new ProjectDataModel();
                            projectDataModel.setProjectId(jsonObject.getString("projectId"));
                            projectDataModel.setProjectName(jsonObject.getString("projectName"));
                            projectList.add(projectDataModel);
                        }
                    } catch (JSONException e) {
                        // On a missing field or bad entry the loop stops, but projects parsed
                        // before it are still delivered by the success call below.
                        e.printStackTrace();
                    }
                    view.onGetAllProjectsSuccess(projectList);
                } else if (response.code() == 401) {
                    // A 401 is handled as an ended session: stored tokens and the logged-in flag
                    // are reset, all preferences are cleared, PagerActivity is opened and the
                    // calling activity is finished. The view gets no callback on this path, and
                    // any exception here is ignored.
                    try {
                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();

                        PagerActivity.startActivity(context);
                        context.finish();

                    } catch (Exception e) {

                    }
                } else {
                    // Any other status, for example 500, reports "Error " with a trailing space,
                    // while a network failure below reports "Error" without it.
                    view.onGetAllProjectsFailure("Error ");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                view.onGetAllProjectsFailure("Error");
            }
        });
    }

    @Override
    public void searchFilter(Activity activity, HashMap<String, Object> jsonObject) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Logs the request map as JSON, and the map is sent unchanged, so the caller decides every
        // key.
        Log.e("json", new Gson().toJson(jsonObject));

        Call<JsonObject> call = apiService.searchFilteredTasks_Sort("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    Gson gson = new GsonBuilder().create();
                    // The body is turned into text and parsed again by Gson into TaskMain, the
                    // same handling the other search methods use.
                    TaskMain taskMain = gson.fromJson(response.body().toString(), TaskMain.class);
                    view.onSearchFilterSuccess(taskMain);
                } else {
                    view.onSearchFilterFailure("Fail");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onSearchFilterFailure("Fail");

            }
        });
    }

    @Override
    public void ArchievedTask(Activity activity,Boolean isArchived,String taskNo) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Builds a body with two keys, putting taskNo under pageNo and isArchived under
        // isArchived, then reuses the search endpoint and callbacks of searchFilter.
        HashMap<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("pageNo",taskNo);
        jsonObject.put("isArchived",isArchived);
        Call<JsonObject> call = apiService.searchFilteredTasks_Sort("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    Gson gson = new GsonBuilder().create();
                    TaskMain taskMain = gson.fromJson(response.body().toString(), TaskMain.class);
                    view.onSearchFilterSuccess(taskMain);
                } else {
                    view.onSearchFilterFailure("Fail");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onSearchFilterFailure("Fail");

            }
        });
    }

    /**
     * Builds the search body from the filter arguments and sends it to the same endpoint as
     * searchFilter.
     */
    @Override
    public  void Filter_Search(Activity activity, ArrayList<String>creator,ArrayList<String>status,ArrayList<String>colorCode,ArrayList<String>prority,PlannedStart PlannedStart,ActualStart ActualStart, String taskNo,ArrayList<String>assigne,ActualEnd ActualEnd,Boolean isReact,PlannedEnd PlannedEnd) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> jsonObject = new HashMap<>();
        // Each list is added only when it has at least one entry. A null list throws on size(),
        // the empty catch swallows it, and the key is left out. For example, creator = [] and
        // status = ["1"] give a map with Status but no Creator.
        try {
            if (!(creator.size()<=0)) {
            jsonObject.put("Creator", creator);
        }}catch (Exception e){}
        try {
            if(!(status.size()<=0)) {
                jsonObject.put("Status", status);
            }}catch (Exception e){}
        try {
            if(!(colorCode.size()<=0)) {
                jsonObject.put("ColorCode", colorCode);
            }}catch (Exception e){}
        try {
            if(!(prority.size()<=0)) {
                jsonObject.put("Priority", prority);
            }}catch (Exception e){}
        // Unlike the lists, the date objects and the pageNo and IsRecurrence keys are always
        // added, whether null or not. The default Gson used for logging drops null values, so
        // those keys do not appear in the logged JSON.
        jsonObject.put("PlannedStart",PlannedStart);
        jsonObject.put("ActualStart",ActualStart);
        jsonObject.put("pageNo", taskNo);
        try {
            if(!(assigne.size()<=0)) {
                jsonObject.put("Assignee",assigne);
            }
        } catch (Exception e){}
        jsonObject.put("ActualEnd",ActualEnd);
        jsonObject.put("PlannedEnd",PlannedEnd);
        jsonObject.put("IsRecurrence",isReact);
        Log.e("jsonFilter_Search", new Gson().toJson(jsonObject));

        Call<JsonObject> call = apiService.searchFilteredTasks_Sort("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    Gson gson = new GsonBuilder().create();
                    TaskMain taskMain = gson.fromJson(response.body().toString(), TaskMain.class);
                    view.onSearchFilterSuccess(taskMain);
                } else {
                    view.onSearchFilterFailure("Fail");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onSearchFilterFailure("Fail");

            }
        });
    }


    /**
     * Sends the same request with the same callbacks as Filter_Search, but takes List parameters
     * so any List implementation can be passed, and it is not declared in the contract.
     */
    public  void Filter_Search_Apply(Activity activity, List<String>creator, List<String>status, List<String>colorCode,List<String>prority,PlannedStart PlannedStart,ActualStart ActualStart, String taskNo,List<String>assigne,ActualEnd ActualEnd,Boolean isReact,PlannedEnd PlannedEnd) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> jsonObject = new HashMap<>();
        // Follows the same rule as Filter_Search: a list is sent only when it is non-null and
        // non-empty.
        try {
            if (!(creator.size()<=0)) {
                jsonObject.put("Creator", creator);
            }}catch (Exception e){}
        try {
            if(!(status.size()<=0)) {
                jsonObject.put("Status", status);
            }}catch (Exception e){}
        try {
            if(!(colorCode.size()<=0)) {
                jsonObject.put("ColorCode", colorCode);
            }}catch (Exception e){}
        try {
            if(!(prority.size()<=0)) {
                jsonObject.put("Priority", prority);
            }}catch (Exception e){}
        jsonObject.put("PlannedStart",PlannedStart);
        jsonObject.put("ActualStart",ActualStart);
        jsonObject.put("pageNo", taskNo);
        try {
            if(!(assigne.size()<=0)) {
                jsonObject.put("Assignee",assigne);
            }
        } catch (Exception e){}
        jsonObject.put("ActualEnd",ActualEnd);
        jsonObject.put("PlannedEnd",PlannedEnd);
        jsonObject.put("IsRecurrence",isReact);
        Log.e("jsonFilter_Search", new Gson().toJson(jsonObject));

        // Uses the same token header and response handling as the other search methods.
        Call<JsonObject> call = apiService.searchFilteredTasks_Sort("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    Gson gson = new GsonBuilder().create();
                    TaskMain taskMain = gson.fromJson(response.body().toString(), TaskMain.class);
                    view.onSearchFilterSuccess(taskMain);
                } else {
                    view.onSearchFilterFailure("Fail");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                view.onSearchFilterFailure("Fail");

            }
        });
    }




    /**
     * Maps a status code string from "0" to "4" to a label and appends it to statusTask. Any other
     * code, for example "5", adds nothing, and a null status throws on equals.
     */
    private void setTaskStatus(String status) {
        if (status.equals("0")) {
            statusTask.add("Not Started");
        } else if (status.equals("1")) {
            statusTask.add("In Progress");
        } else if (status.equals("2")) {
            statusTask.add("Review");
        } else if (status.equals("3")) {
            statusTask.add("Completed");
        } else if (status.equals("4")) {
            statusTask.add("Cancelled");
        }
    }
}
