/*
 * Fetches project lists and the item order and grouping from the backend through Retrofit, and
 * passes each outcome to the View given at construction. getAllProjects, getArchieved and
 * getSorted post a request map to the same project endpoint and report through onGetProjectSuccess
 * or onGetProjectFailure, while getItemOrderandGroupby uses its own endpoint and the order
 * callbacks. Every request sends the stored access token as a Bearer header and runs with enqueue,
 * so results arrive later in Retrofit callbacks. Any non-200 status or network failure reaches the
 * failure callback with no detail.
 */
package com.norrodor.android.core.taskboardprojectlist;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.project.ProjectResponse;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskboardProjectListPresenter implements TaskBoardProjectListContract.Presenter {


    private TaskBoardProjectListContract.View projectListView;

    /**
     * The view is held for the presenter's lifetime and receives every callback.
     */
    public TaskboardProjectListPresenter(TaskBoardProjectListContract.View mainView) {
        this.projectListView = mainView;
    }

    @Override
    public void getAllProjects(Activity context) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> jsonObject = new HashMap<>();
        // Always asks for page 1, sent as the integer 1 rather than a string.
        jsonObject.put("pageNo",1);
        Call<List<ProjectDataModel>> call = apiInterface.getAllProjectInfo("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), jsonObject);
        call.enqueue(new Callback<List<ProjectDataModel>>() {
            @Override
            public void onResponse(Call<List<ProjectDataModel>> call, Response<List<ProjectDataModel>> response) {
                if (response.code() == 200) {
                    // A null body is passed to the view unchanged. Exceptions thrown by the view's
                    // own callback are reported through the failure callback.
                    try {
                        List<ProjectDataModel> projectResponse = response.body();
                        projectListView.onGetProjectSuccess(projectResponse);

                    } catch (Exception e) {
                        projectListView.onGetProjectFailure();
                    }
                } else {
                    projectListView.onGetProjectFailure();
                }
            }

            @Override
            public void onFailure(Call<List<ProjectDataModel>> call, Throwable t) {
                projectListView.onGetProjectFailure();

            }
        });


    }

    @Override
    public void getItemOrderandGroupby(Activity context) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Sends no body, only the token header.
        Call<ProjectResponse> call = apiInterface.getItemOrderandGroupby("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"));
        call.enqueue(new Callback<ProjectResponse>() {
            @Override
            public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                if (response.code() == 200) {
                    // As in getAllProjects, the body is passed on as it is, possibly null, and an
                    // exception thrown by the view's success callback becomes
                    // onGetProjectOrderFailure.
                    try {
                        ProjectResponse projectResponse = response.body();
                        projectListView.onGetProjectOrderSuccess(projectResponse);

                    } catch (Exception e) {
                        projectListView.onGetProjectOrderFailure();
                    }
                } else {
                    projectListView.onGetProjectOrderFailure();
                }
            }

            @Override
            public void onFailure(Call<ProjectResponse> call, Throwable t) {
                projectListView.onGetProjectOrderFailure();

            }
        });


    }

    /**
     * Reports archived-project results through the same callbacks as getAllProjects, so the view
     * cannot tell which fetch produced a list.
     */
    @Override
    public void getArchieved(Activity activity, Boolean isArchived,String taskNo) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> jsonObject = new HashMap<>();
        // Unlike getAllProjects, the page number is the caller's string taskNo, and the archive
        // flag goes under isArchive whatever its value.
        jsonObject.put("pageNo",taskNo);
        jsonObject.put("isArchive",isArchived);
        Call<List<ProjectDataModel>> call = apiInterface.getAllProjectInfo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonObject);
        call.enqueue(new Callback<List<ProjectDataModel>>() {
            @Override
            public void onResponse(Call<List<ProjectDataModel>> call, Response<List<ProjectDataModel>> response) {
                if (response.code() == 200) {
                    // Uses the same handling as getAllProjects: the body is passed through, and
                    // exceptions from the view become a failure callback.
                    try {
                        List<ProjectDataModel> projectResponse = response.body();
                        projectListView.onGetProjectSuccess(projectResponse);

                    } catch (Exception e) {
                        projectListView.onGetProjectFailure();
                    }
                } else {
                    projectListView.onGetProjectFailure();
                }
            }

            @Override
            public void onFailure(Call<List<ProjectDataModel>> call, Throwable t) {
                projectListView.onGetProjectFailure();

            }
        });

    }

    @Override
    public void getSorted(Activity activity, Boolean isStarr, Boolean isCre, Boolean isArch) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> jsonObject = new HashMap<>();
        // Starts from page 1 and adds each filter key only when its flag is true. For example,
        // isStarr = true, isCre = false and isArch = false give {"pageNo":1,"IsStarred":true}. A
        // null flag throws on equals before any request is made.
        jsonObject.put("pageNo",1);
        if(isArch.equals(true)) {
            jsonObject.put("isArchive", isArch);
        }
        if (isStarr.equals(true)) {
            jsonObject.put("IsStarred", isStarr); }
          if(isCre.equals(true)){
            jsonObject.put("IsCreator",isCre);
        }
        Log.e("jsonMap", new Gson().toJson(jsonObject));

          Call<List<ProjectDataModel>> call = apiInterface.getAllProjectInfo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonObject);
          call.enqueue(new Callback<List<ProjectDataModel>>() {
            @Override
            public void onResponse(Call<List<ProjectDataModel>> call, Response<List<ProjectDataModel>> response) {
                if (response.code() == 200) {
                    try {
                        List<ProjectDataModel> projectResponse = response.body();
                        // Unlike the other project fetches, a null body is replaced by an empty
                        // list, so the view always receives a list.
                        if (projectResponse != null){
                            projectListView.onGetProjectSuccess(projectResponse);
                        }else {

                            ArrayList<ProjectDataModel> projectDataModels = new ArrayList<>();
                            projectListView.onGetProjectSuccess(projectDataModels);

                        }

                    } catch (Exception e) {
                        // Here an exception from the view's callback is only printed, and
                        // onGetProjectFailure is not called.
                        e.printStackTrace();
                    }
                } else {
                    projectListView.onGetProjectFailure();
                }
            }

            @Override
            public void onFailure(Call<List<ProjectDataModel>> call, Throwable t) {
                projectListView.onGetProjectFailure();

            }
        });

    }

}
