/*
 * Sends project detail, rename, archive, unarchive, copy and delete requests through Retrofit and
 * reports each outcome to the View given to the constructor. Every method builds a fresh
 * ApiInterface, adds the stored access token as a Bearer header and enqueues the call, so the
 * results arrive through callbacks rather than as return values. Each callback splits on the
 * status code: 200 goes to a success callback, and 401 resets the stored login values and opens
 * PagerActivity. Any other code, or a network failure, goes to a failure callback with a fixed
 * message. A successful rename chains into getProjectDetail to reload the project.
 */
package com.norrodor.android.core.projectDetail;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectDetailPresenter  implements ProjectDetailContract.Presenter {


    /**
     * This is the only state the presenter keeps. All six request methods report to this one View,
     * so results from overlapping calls reach it in whatever order the server answers.
     */
    private ProjectDetailContract.View projectDetailView;

    public ProjectDetailPresenter(ProjectDetailContract.View projectDetailView) {
        this.projectDetailView = projectDetailView;
    }


    @Override
    public void getProjectDetail(final Activity activity, String projectId) {
        ApiInterface apiService =  ApiClient.getClient().create(ApiInterface.class);
        Log.e("projectId",projectId);
        // The header is the word Bearer, a space, then the token saved under loginAccessToken.
        // After a 401 that key is saved blank, so later calls send "Bearer " followed by an empty
        // token until the user logs in again.
        Call<ProjectDataModel> call = apiService
                .getProjectSetting("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken")
                        , projectId );
        call.enqueue(new Callback<ProjectDataModel>() {
            @Override
            public void onResponse(Call<ProjectDataModel> call, Response<ProjectDataModel> response) {
                int statusCode = response.code();
                // Only status 200 counts as success. A 201 or 204 falls into the final else branch
                // and is reported as a failure.
                if (statusCode==200) {
                    projectDetailView.onProjectDetailSuccess(response.body());
                }
                else if (statusCode==401){
                    // On 401 the access token, refresh token and logged-in flag are reset, clear()
                    // is called on the preferences, and the login pager replaces this activity.
                    // Any exception thrown during these steps is swallowed, so the callback itself
                    // never throws.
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
                    // The same fixed message is used for non-200, non-401 codes as for network
                    // failures, so the View cannot tell the two apart.
                    projectDetailView.onProjectFailure("Something went wrong");}
            }

            @Override
            public void onFailure(Call<ProjectDataModel> call, Throwable t) {
                // Retrofit calls onFailure when no HTTP response was received, for example on a
                // connection or parsing error, rather than for error status codes.
                projectDetailView.onProjectFailure("Something went wrong");
            }
        });

    }

    @Override
    public void editProjectname(final Activity activity, String projectname, final String projectId) {

        ApiInterface apiService =  ApiClient.getClient().create(ApiInterface.class);

        // The request body is a map with two entries, projectId and editProjectName, which the
        // interface method sends for the rename.
        HashMap<String, String> body = new HashMap<>();
        body.put("projectId", projectId );
        body.put("editProjectName", projectname );


        Call<JsonObject> call = apiService
                .editProjectName("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken")
                        ,body );
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode==200) {
                    // The project is fetched again before the message is posted. Because the
                    // reload is itself asynchronous, the message reaches the View first and the
                    // refreshed project arrives later.
                    getProjectDetail(activity,projectId);
                    projectDetailView.onProjectFailure("Project title updated successfully");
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
                    projectDetailView.onProjectFailure("Something went wrong");}
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                projectDetailView.onProjectFailure("Something went wrong");
            }
        });

    }

    @Override
    public void ArchieveProject(final Activity activity, String projectId) {

        ApiInterface apiService =  ApiClient.getClient().create(ApiInterface.class);

        // Archive, unarchive and delete each send a one-entry map keyed projectId.
        HashMap<String,String> map = new HashMap<>();
        map.put("projectId",projectId);
        Call<JsonObject> call = apiService
                .Archive_Project("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken")
                        , map );
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode==200) {
                    // The success and failure messages here are fixed strings chosen by the
                    // presenter, not text taken from the server response.
                    projectDetailView.onProjectArchieveSuccess("Successfully Archieved");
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
                }else{
                    projectDetailView.onProjectArchieveFailure("Error while archieving");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                projectDetailView.onProjectArchieveFailure("Error while archieving");
            }
        });

    }

    @Override
    public void UnArchieveProject(final Activity activity, String projectId) {

        ApiInterface apiService =  ApiClient.getClient().create(ApiInterface.class);

        HashMap<String,String> map = new HashMap<>();
        map.put("projectId",projectId);
        Call<JsonObject> call = apiService
                .Unarchive_Project("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken")
                        , map );
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode==200) {
                    // The unarchive path is the same as ArchieveProject but reports through the
                    // UnArchieve callbacks.
                    projectDetailView.onProjectUnArchieveSuccess("Successfully UnArchived");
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
                    projectDetailView.onProjectUnArchieveFailure("Error while unarchieving");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                projectDetailView.onProjectUnArchieveFailure("Error while unarchieving");
            }
        });

    }

    @Override
    public void CopyProject(final Activity activity, String projectId) {

        ApiInterface apiService =  ApiClient.getClient().create(ApiInterface.class);

        // The copy request body carries the project id under the key ProjectId.
        HashMap<String,String> map = new HashMap<>();
        map.put("ProjectId",projectId);
        Call<JsonObject> call = apiService
                .Copy_Issue("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken")
                        , map );
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode==200) {
                    // Only the status code is checked, and the JsonObject body is never read, so
                    // details of any created project are not passed to the View.
                    projectDetailView.onProjectCopySuccess("Successfully Copied");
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
                    projectDetailView.onProjectCopyFailure("Error while copying the Project");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                projectDetailView.onProjectCopyFailure("Error while copying the Project");
            }
        });

    }

    @Override
    public void DeleteProject(final Activity activity, String projectId) {

        ApiInterface apiService =  ApiClient.getClient().create(ApiInterface.class);

        HashMap<String,String> map = new HashMap<>();
        map.put("projectId",projectId);
        // The response is typed as a raw ResponseBody, so Retrofit does not try to parse the reply
        // as JSON.
        Call<ResponseBody> call = apiService
                .Delete_Project("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken")
                        , map );
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode==200) {
                    // The delete outcome is reported through the archive success and failure
                    // callbacks, so the View gets "Successfully Deleted" or "Error while deleting"
                    // through onProjectArchieveSuccess and onProjectArchieveFailure.
                    projectDetailView.onProjectArchieveSuccess("Successfully Deleted");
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
                    projectDetailView.onProjectArchieveFailure("Error while deleting");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                projectDetailView.onProjectArchieveFailure("Error while deleting");
            }
        });

    }


}
