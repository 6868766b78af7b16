/*
 * Loads the user's projects and single tasks from the server for a ProjectListContract.View.
 * getAllProjects fetches the project array and turns each element into a ProjectDataModel holding
 * only its id and name. It also starts a separate permission request, whose parsed list is stored
 * in the static DashboardActivity.projPermissionMainList. getTaskData fetches one task, sets its
 * project and, if needed, its status, then publishes it through the static
 * Constants.getTaskByIdData. Both paths treat 401 the same way: the stored login values are reset
 * and PagerActivity is opened.
 */
package com.norrodor.android.core.projectlist;

import android.app.Activity;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectListPresenter  implements ProjectListContract.Presenter {


    private ProjectListContract.View projectListView;

    /**
     * contactsList and model are reassigned on every getAllProjects response. After parsing, model
     * holds the last project read.
     */
    List<ProjectDataModel> contactsList;
    ProjectDataModel model;
    public ProjectListPresenter(ProjectListContract.View projectListView) {
        this.projectListView = projectListView;
    }

    /**
     * The permission list is only stored, and no View callback fires. On failure or a non-200,
     * non-401 status, DashboardActivity.projPermissionMainList keeps its previous value.
     */
    private void getProjectsPermissions(final Activity activity){
        ApiInterface apiService =  ApiClient.getClient().create(ApiInterface.class);
        Call<JsonArray> call = apiService
                .getProjectsPermissions("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"));
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                int statusCode = response.code();
                if (statusCode==200) {
                    Gson gson = new Gson();
                    // A TypeToken is needed because List<ProjPermissionMain> loses its element
                    // type at runtime. Without it, Gson would not know which class to build for
                    // each element.
                    Type type = new TypeToken<List<ProjPermissionMain>>() {}.getType();
                    List<ProjPermissionMain> projPermissionMainList = gson.fromJson(response.body(),type);

                    Log.e("projPermiss size",""+projPermissionMainList.size());
                    DashboardActivity.projPermissionMainList = projPermissionMainList;
                }
                else if (statusCode==401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){

                    }
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.e("error","error");
            }
        });
    }

    @Override
    public void getAllProjects(final Activity activity) {
        contactsList = new ArrayList<>();
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<JsonArray> call = apiService
                .getAllProjectsData("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),"true");
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                int statusCode = response.code();
                if (statusCode==200) {
                    // The permission request starts here but runs on its own. It may finish before
                    // or after onGetProjectSuccess below, so the project list cannot rely on
                    // permissions already being loaded.
                    getProjectsPermissions(activity);
                    contactsList = new ArrayList<ProjectDataModel>();
                    new ProjectDataModel();
                    try{
                        // The Gson JsonArray is turned back into text and parsed again with
                        // org.json, so each element can be read with getString.
                        JSONArray jArray = new JSONArray(response.body().toString());
                        if(jArray!=null){
                            // getString throws if a key is missing. If the second of three
                            // elements has no projectName, the catch ends the loop and the list
                            // keeps one project.
                            for(int i=0; i<jArray.length();i++ )
                            {

                                JSONObject jsonObject = jArray.getJSONObject(i);

                                model = new ProjectDataModel();
                                model.setProjectId(jsonObject.getString("projectId"));
                                model.setProjectName(jsonObject.getString("projectName"));
                                contactsList.add(model);

                            }
                        }
                    } catch(JSONException e){
                        e.printStackTrace();
                    }
                    // This runs even after a JSONException, so the View gets success with whatever
                    // projects were parsed before the error.
                    projectListView.onGetProjectSuccess(contactsList);
                }
                else if (statusCode==401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){

                    }
                }
                else{
                    projectListView.onGetProjectFailure();}
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                projectListView.onGetProjectFailure();
            }
        });
    }

    @Override
    public void getTaskData(final Activity activity,String taskId,String statusName,String projectID,String projectStatusId) {

        ApiInterface apiService =  ApiClient.getClient().create(ApiInterface.class);

        // The task is fetched by its id alone. The project id is attached to it locally after the
        // response arrives.
        Call<Entity> call = apiService
                .getTaskByIdForMobile("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken")
                        ,taskId );
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();

                if (statusCode==200) {
                    Entity entity = response.body();

                    entity.getCheckList();
                    entity.setProjectId(projectID);
                    // A projectStatusId of "0" keeps the status the server returned. Any other
                    // value replaces it, so "5" would set the status to "5".
                    if(!projectStatusId.equals("0")){
                        entity.setStatus(projectStatusId);
                    }

                    // The task is published through this static field instead of a View callback,
                    // so the screen that uses it must read Constants.getTaskByIdData after this
                    // point.
                    Constants.getTaskByIdData=entity;

                    saveNewData(activity,entity);
                }
                else if (statusCode==401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){

                    }
                }
                else{
                    // A failed task fetch is reported through onGetProjectFailure, the same
                    // callback used when loading the project list fails.
                    projectListView.onGetProjectFailure();}
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                projectListView.onGetProjectFailure();
            }
        });

    }


    public void saveNewData(final Activity activity, Entity entity){

        ApiInterface apiService =  ApiClient.getClient().create(ApiInterface.class);


    }

}
