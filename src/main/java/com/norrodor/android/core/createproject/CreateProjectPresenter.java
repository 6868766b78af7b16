/*
 * Sends project creation and task lookup requests to the backend through Retrofit and reports
 * their outcomes to the view it was built with. Each request reads the stored login access token,
 * sends it as a Bearer header and enqueues the call, so results arrive later in callbacks. A
 * successful creation first starts a permission fetch, whose result is stored in a static list on
 * the dashboard screen, and then tells the view. A 401 on any request wipes the stored session,
 * opens the pager screen and closes the current activity.
 */
package com.norrodor.android.core.createproject;

import android.app.Activity;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateProjectPresenter implements CreateProjectContract.Presenter {

    /**
     * Receives every callback from this presenter; it is set once in the constructor and never
     * replaced.
     */
    private CreateProjectContract.View createProjView;

    public CreateProjectPresenter(CreateProjectContract.View createProjView) {
        this.createProjView = createProjView;
    }

    /**
     * Builds the request body as a map in which every field other than the name and the task list
     * is sent as an empty string, with the tasks passed in as given. The view hears of success or
     * failure asynchronously, and hears nothing on a 401.
     */
    @Override
    public void addNewProject(Activity activity, String ProjectName,ArrayList<String> tasks) {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String sharedToken = new SharedPrefUtils(activity).getString("loginAccessToken");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ProjectId ", "");
        map.put("CompanyId", "");
        map.put("ProjectName", ProjectName);
        map.put("Description ", "");
        map.put("ProjectOwner", "");
        map.put("Budget", "");
        map.put("Currency ", "");
        map.put("ProjectTasks", tasks);
        map.put("SlackChannelId", "");
        // The Authorization value is the stored token after the "Bearer " prefix; the token is
        // read once per call, so a token saved later is not picked up by this request.
        Call<JsonObject> call = apiInterface.creatNewProject("Bearer " + sharedToken, map);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int code = response.code();
                try {
                    // Error responses carry no body; parse an empty object then. An error's
                    // message is read from its error body below.
                    JSONObject jsonObject = new JSONObject(response.body() != null ? response.body().toString() : "{}");
                    boolean success = false;
                    if (jsonObject.has("success"))
                        success = jsonObject.getBoolean("success");
                    // The message defaults to empty, so a 200 reply without a message field gives
                    // the view an empty string.
                    String message = "";
                    if (jsonObject.has("message"))
                        message = jsonObject.getString("message");
                    if (code == 200) {
                        // The permission fetch is only enqueued here and finishes later, so the
                        // dashboard list may not be filled yet when projectCreatedSuccess runs.
                        getProjectsPermissions(activity);
                        createProjView.projectCreatedSuccess(message);
                    } else if (code == 401) {
                        // Session reset: both tokens are blanked and the logged-in flag is set to
                        // false, then clear() is called, the pager screen starts and this activity
                        // finishes. Any exception in these steps is swallowed and the view gets no
                        // callback.
                        try {
                            new SharedPrefUtils(activity).saveString(
                                    "loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken",
                                    "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin",
                                    false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                        } catch (Exception p) {

                        }
                    }else
                        createProjView.projectCreatedFailure(new JSONObject(response.errorBody().string()).getString("message"));
                } catch (Exception e) {
                    // A body that cannot be parsed ends here, and the view then gets the fixed
                    // failure message.
                    e.printStackTrace();
                    createProjView.projectCreatedFailure("Some thing went wrong");
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport errors, and bodies Retrofit cannot convert, end in the same fixed
                // message as a non-200 status with an unreadable error body.
                createProjView.projectCreatedFailure("Some thing went wrong");
            }
        });
    }

    /**
     * Fetches the user's project permissions and, on 200, stores the parsed list in
     * DashboardActivity's static field. A 401 runs the same session reset as project creation; any
     * other status or a network failure leaves that field as it was, and the failure is only
     * logged.
     */
    private void getProjectsPermissions(Activity activity) {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String sharedToken = new SharedPrefUtils(activity).getString("loginAccessToken");
        Call<JsonArray> call = apiInterface.getProjectsPermissions("Bearer " + sharedToken);
        call.enqueue(new Callback<JsonArray>() {

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                int code = response.code();
                if (code == 200) {
                    Gson gson = new Gson();
                    JsonArray jArray = response.body();
                    // The anonymous TypeToken subclass keeps the generic List<ProjPermissionMain>
                    // type at runtime, so Gson builds typed elements from the array instead of
                    // plain maps.
                    Type listType = new TypeToken<List<ProjPermissionMain>>() {
                    }.getType();
                    List<ProjPermissionMain> posts = gson.fromJson(jArray, listType);
                    Log.e("projPermiss size", posts.size() + "");
                    // Assignment replaces rather than merges, so each successful fetch discards
                    // the permissions from the previous one.
                    DashboardActivity.projPermissionMainList = posts;
                } else if (code == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString(
                                "loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken",
                                "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin",
                                false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception p) {

                    }
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.e("error", "error");
            }
        });
    }

    /**
     * Requests the available tasks with an empty query parameter and hands the list to the view on
     * 200. Failures go through projectCreatedFailure because the view has no separate task failure
     * callback, and a 401 resets the session without telling the view.
     */
    @Override
    public void getTasks(Activity activity) {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String sharedToken = new SharedPrefUtils(activity).getString("loginAccessToken");
        HashMap<String, String> map = new HashMap<>();
        map.put("query", "");
        Call<List<TasksinProject>> call = apiInterface.getAvailableTasks("Bearer " + sharedToken, map);
        call.enqueue(new Callback<List<TasksinProject>>() {
            @Override
            public void onResponse(Call<List<TasksinProject>> call, Response<List<TasksinProject>> response) {
                int code = response.code();
                // 200 and 401 are handled. Any other status gives the view the fixed failure
                // message.
                if (code == 200) {
                    try {
                        List<TasksinProject> tasks = response.body();
                        // An exception thrown inside the view's handler is caught and printed
                        // here, so it never leaves the Retrofit callback.
                        createProjView.getTasksSuccess(tasks);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (code == 401) {
                    // Same session reset as in addNewProject: credentials are blanked, preferences
                    // cleared, the pager screen started and this activity finished.
                    try {
                        new SharedPrefUtils(activity).saveString(
                                "loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken",
                                "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin",
                                false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception p) {

                    }
                } else
                    createProjView.projectCreatedFailure("Some thing went wrong");
            }

            @Override
            public void onFailure(Call<List<TasksinProject>> call, Throwable t) {
                // A network or conversion error gives the same fixed message as a status other
                // than 200 or 401.
                createProjView.projectCreatedFailure("Some thing went wrong");
            }
        });
    }



}
