/*
 * Sends task and project actions (copy, delete, archive, unarchive, star, update, public-link and
 * email sharing) to the server as authenticated Retrofit calls and reports each outcome to the
 * single View this presenter holds. Every method reads the stored access token, prefixes it with
 * "Bearer ", and enqueues the call, so it returns before the server answers. Callbacks branch on
 * the HTTP status: 200 calls a success method on the view, 401 wipes the stored login and sends
 * the user to PagerActivity, and other codes or transport errors mostly call a failure method. The
 * only shared state is the cached task entity, which getTaskObject and getTaskObject_New fill and
 * markStar then toggles in place. So markStar needs one of those loads to have finished first, and
 * after a 200 it reloads the task itself.
 */
package com.norrodor.android.core.copydeletetask;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrodor.android.model.TaskObject;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.task.mGenerateTaskPublicLink;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each method is asynchronous, so any view callback below may arrive after the method that started
 * it has returned, and replies from separate calls may arrive in any order.
 */
public class CopyDeleteTaskPresenter implements CopyDeleteTaskContract.Presenter{
    /**
     * Set once in the constructor and never replaced; every success or failure from every request
     * goes to this one view.
     */
    private CopyDeleteTaskContract.View copyDelView;
    /**
     * Most recent task loaded by getTaskObject or getTaskObject_New, and null until one of them
     * gets a 200. markStar edits its starred-id list directly, and a later load replaces the whole
     * object.
     */
    private Entity entity;

    /**
     * The presenter keeps only this reference and creates no network client up front; each request
     * builds its own ApiInterface from ApiClient.
     */
    public CopyDeleteTaskPresenter(CopyDeleteTaskContract.View view) {
        this.copyDelView = view;
    }


    /**
     * Copies a board task by sending only the task id in a map. On 200 it does not use the
     * returned object as a whole: it takes the nested "entity" then "boardtasks" object and parses
     * it into Tasks for the view.
     */
    @Override
    public void copyBoardTask(final Activity activity, String taskId, String _taskTitle) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap jsonParams = new HashMap<>();
        jsonParams.put("taskId", taskId);
        // The token is read from preferences at call time, so a call made after the 401 branch has
        // blanked it sends "Bearer " followed by whatever empty value the preferences return.
        Call<JsonObject> call = apiService.copyBoardTask("Bearer " + new SharedPrefUtils(activity)
                .getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    try {
                        // getAsJsonObject returns null when a member is absent, so a 200 reply
                        // missing "entity" or its "task" child throws here. The catch below then
                        // turns that into the generic failure message instead of a copy success.
                        Log.e("obj", response.body().getAsJsonObject("entity").getAsJsonObject("task").toString());
                        Gson gson = new Gson();
                        // The boardtasks object is turned back into a JSON string and parsed again
                        // with a fresh Gson into the Tasks model.
                        Tasks object = gson.fromJson(response.body().getAsJsonObject("entity").getAsJsonObject("boardtasks")
                                        .toString(),
                                Tasks.class);
                        copyDelView.onBoardTaskCopySuccess(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                        copyDelView.onFailure("Please try again later");
                    }
                } else if (statusCode == 401) {
                    // On an expired or rejected token, the access token and refresh token are
                    // saved as empty, the logged-in flag is set to false, and then clear() is
                    // called on the same preferences. After that PagerActivity is started and this
                    // activity finished, so back navigation cannot return to it. Any exception is
                    // swallowed, so the view itself gets no callback on 401.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    // Every status other than 200 and 401 is reported with one fixed message, so
                    // the view cannot tell a 404 from a 500.
                    copyDelView.onFailure("Please try again later");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable e) {
                // Reached when no HTTP response arrives at all, for example with no network or on
                // a timeout. It gives the same message as a bad status.
                copyDelView.onFailure("Please try again later");
            }
        });
    }

    /**
     * Copies a single task by sending the id and a title under the lowercase keys "taskId" and
     * "taskTitle". The response body is never read; a 200 alone counts as success.
     */
    @Override
    public void copyTask(final Activity activity, String taskId, String _taskTitle) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap jsonParams = new HashMap<>();
        jsonParams.put("taskId", taskId);
        jsonParams.put("taskTitle", _taskTitle);
        Call<JsonObject> call = apiService.copyTask("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The success text is fixed in the presenter, not taken from the server reply.
                    copyDelView.onSuccess("Task was successfully copied");

                }else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    copyDelView.onFailure("Please try agian later");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable e) {
                copyDelView.onFailure("Please try agian later");
            }
        });
    }

    /**
     * Unlike the task copies, no map is built; title, description and id go as separate arguments
     * in that order. Because Java matches them by position, swapping two of them would send each
     * value under the wrong parameter without any compile error.
     */
    @Override
    public void CopyProject(final Activity activity, String projectId, String projectTitle, String projectDescription) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<JsonObject> call = apiService.copyProject("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), projectTitle,
                projectDescription, projectId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Project copies report through their own pair of view callbacks, separate
                    // from onSuccess and onFailure.
                    copyDelView.onCopyProjectSuccess("Project was successfully copied");
                }else  if(statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin",false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                }else {
                    // Non-200, non-401 codes and transport failures both give the same
                    // project-specific error text.
                    copyDelView.onCopyProjectFailure("Error while copying project. Please try again");
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                copyDelView.onCopyProjectFailure("Error while copying project. Please try again");
            }
        });
    }

    /**
     * Loads one task, caches it in the entity field, and tells the view two things. It reports
     * whether the stored userId owns the task (onTaskObjSuccess when it does, onTaskObjFailure
     * when it does not), then whether that user has starred it, always passing false as the second
     * isStarred argument. Only 200 and 401 lead to any action.
     */
    @Override
    public void getTaskObject(final Activity activity, String taskId) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<Entity>
                call = apiService.getTaskByIdForMobile("Bearer " + new SharedPrefUtils(activity)
                .getString("loginAccessToken"),taskId);
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();
                // Logs the stored userId on every response, whatever the status.
                Log.e("Nayi id", new SharedPrefUtils(activity).getString("userId"));
                if (statusCode == 200) {
                    Entity entity = response.body();
                    // The field is written before the owner check, so even a non-owner's task
                    // becomes the entity that markStar will toggle.
                    CopyDeleteTaskPresenter.this.entity = entity;
                    // Example: stored userId "u1", ownerId "u1", starred ids ["u2","u1"] gives
                    // onTaskObjSuccess then isStarred(true, false). With ownerId "u2" it gives
                    // onTaskObjFailure then the same isStarred(true, false).
                    if (CopyDeleteTaskPresenter.this.entity.getOwnerId().equals(new SharedPrefUtils(activity).getString("userId"))) {
                        copyDelView.onTaskObjSuccess();
                        // Star state is computed by list membership of the user id, not from the
                        // entity's isStared flag.
                        copyDelView.isStarred(CopyDeleteTaskPresenter.this.entity.getStaredUserIds().contains(new SharedPrefUtils(activity).getString("userId")),false);
                    } else {
                        copyDelView.onTaskObjFailure();
                        copyDelView.isStarred(CopyDeleteTaskPresenter.this.entity.getStaredUserIds().contains(new SharedPrefUtils(activity).getString("userId")),false);
                    }
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                }
            }

            // A transport failure makes no view call, so the view keeps whatever it showed before
            // the request.
            @Override
            public void onFailure(Call<Entity> call, Throwable t) {

            }
        });
    }
    /**
     * Same load and owner/star reporting as getTaskObject, except the caller's check value is
     * passed through as the second isStarred argument. markStar calls this with true after a
     * successful star change.
     */
    public void getTaskObject_New(final Activity activity, String taskId,Boolean  check) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<Entity>
                call = apiService.getTaskByIdForMobile("Bearer " + new SharedPrefUtils(activity)
                .getString("loginAccessToken"),taskId);
        call.enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();
                Log.e("Nayi id", new SharedPrefUtils(activity).getString("userId"));
                if (statusCode == 200) {
                    Entity entity = response.body();
                    CopyDeleteTaskPresenter.this.entity = entity;

                    // Logs the starred id list on each 200 before the ownership check runs.
                    Log.e("Starred", CopyDeleteTaskPresenter.this.entity.getStaredUserIds().toString());



                    if (CopyDeleteTaskPresenter.this.entity.getOwnerId().equals(new SharedPrefUtils(activity).getString("userId"))) {
                        copyDelView.onTaskObjSuccess();
                        // Both branches pass the same membership result; only the ownership
                        // callback differs between them.
                        copyDelView.isStarred(CopyDeleteTaskPresenter.this.entity.getStaredUserIds().contains(new SharedPrefUtils(activity).getString("userId")),check);
                    } else {
                        copyDelView.onTaskObjFailure();
                        copyDelView.isStarred(CopyDeleteTaskPresenter.this.entity.getStaredUserIds().contains(new SharedPrefUtils(activity).getString("userId")),check);
                    }
                }else  if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {

            }
        });
    }

    /**
     * Deletes a task by sending the id and title under capitalised keys "TaskId" and "TaskTitle",
     * unlike copyTask's lowercase keys. Keep each method's keys exactly as written when editing.
     */
    @Override
    public void deleteTask(final Activity activity, String taskId, String _taskTitle) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap jsonParams = new HashMap<>();
        jsonParams.put("TaskId", taskId);
        jsonParams.put("TaskTitle", _taskTitle);

        Call<ResponseBody> call = apiService.deleteTask("Bearer " + new SharedPrefUtils(activity)
                .getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The plain ResponseBody is not read; only the status code decides the
                    // outcome.
                    copyDelView.onDeleteTaskSuccess("Task was deleted");
                }else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    copyDelView.onFailure("Please try agian later");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                copyDelView.onFailure("Please try agian later");
            }
        });
    }

    /**
     * Archives a task. The keys mix case, lowercase "taskId" with capitalised "TaskTitle", so they
     * must not be unified with the other methods' keys without checking the endpoint.
     */
    @Override
    public void archiveTask(final Activity activity, String taskId, String _taskTitle) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap jsonParams = new HashMap<>();
        jsonParams.put("taskId", taskId);
        jsonParams.put("TaskTitle", _taskTitle);

        Call<ResponseBody> call = apiService.archiveTask("Bearer " + new SharedPrefUtils(activity)
                .getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Archive success has its own view callback, while all archive errors share
                    // the generic onFailure.
                    copyDelView.onArchiveTaskSuccess("Task was archived");
                }else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    copyDelView.onFailure("Please try agian later");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                copyDelView.onFailure("Please try agian later");
            }
        });
    }

    /**
     * Unarchives by sending only "TaskId" in a map body. UnArchieveTask reaches a different
     * endpoint with the id as a direct argument, and both report success through
     * onUnarchieveSuccess.
     */
    @Override
    public void unArchiveTask(final Activity activity, String taskId, String _taskTitle) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap jsonParams = new HashMap<>();
        jsonParams.put("TaskId", taskId);

        Call<ResponseBody> call = apiService.unarchiveTask("Bearer " + new SharedPrefUtils(activity)
                .getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The success text differs from UnArchieveTask's, which lets the view tell the
                    // two paths apart only by message.
                    copyDelView.onUnarchieveSuccess("Task was un archived");
                }else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    copyDelView.onFailure("Please try agian later");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                copyDelView.onFailure("Please try agian later");
            }
        });
    }



    /**
     * Toggles the current user's star on the cached entity and sends the new state. This requires
     * a previous getTaskObject or getTaskObject_New to have stored entity, because its id is read
     * outside the try block below.
     */
    @Override
    public void markStar(final Activity activity) {
        // Stays empty if the toggle block throws, and revertStar treats that empty value as
        // nothing to undo.
        String markStarValue = "";

        try {

            // This is a toggle on the cached list. If the current user id is in the starred ids,
            // it is removed and "false" is sent. Otherwise it is added and "true" is sent. The
            // cached list changes before the server answers, and it is put back if the request
            // then fails.
            if (entity.getStaredUserIds().contains(new SharedPrefUtils(activity).getString("userId"))) {
                // List.remove(Object) drops only the first matching id, so a list holding the user
                // id twice would still contain it once after this.
                entity.getStaredUserIds().remove(new SharedPrefUtils(activity).getString("userId"));
                Log.e("IdsEntrityRem", entity.getStaredUserIds().toString());
                markStarValue = "false";

            } else {
                entity.getStaredUserIds().add(new SharedPrefUtils(activity).getString("userId"));
                // The isStared flag is set only on the add path; the remove path changes just the
                // id list.
                entity.setIsStared(true);

                markStarValue = "true";
                Log.e("IdsEntrityAdd", entity.getStaredUserIds().toString());
            }
        } catch (Exception ex) {

        }


        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        HashMap jsonParams = new HashMap<>();
        // The star request is keyed by getId(), while the reload after success uses getTaskId();
        // these are two separate getters on Entity.
        jsonParams.put("Id", entity.getId());
        jsonParams.put("MarkStar", markStarValue);
        // These final copies are captured by the callback so that revertStar later undoes the
        // exact object and value toggled here. Any reload that has replaced the entity field in
        // the meantime does not change what gets reverted.
        final Entity starredEntity = entity;
        final String sentStarValue = markStarValue;
        Call<JsonObject>
                call = apiService.markstarnew("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Reload the task so the view reflects the new star state
                    Log.e("TaskId",entity.getTaskId());
                    // The field entity is read when the response arrives, not when the request was
                    // sent. The reload then replaces the locally toggled object with the server's
                    // copy and reports isStarred with check set to true.
                    getTaskObject_New(activity,entity.getTaskId(),true);

                }else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {

                    }
                } else{
                    // Any other status undoes the toggle before reporting failure, so the cached
                    // list matches the server again.
                    revertStar(activity, starredEntity, sentStarValue);
                    copyDelView.onFailure("Please try agian later");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure also reverts, because the server may never have seen the
                // change.
                revertStar(activity, starredEntity, sentStarValue);
                copyDelView.onFailure("Please try agian later");
            }
        });
    }

    /**
     * Undoes one markStar toggle based on the value that was sent. Example: sent "true" means the
     * user id is removed and isStared is set to false; sent "false" means the id is added back; an
     * empty value changes nothing. The user id is read fresh from preferences, so it must still
     * match the one used when toggling.
     */
    private void revertStar(Activity activity, Entity starredEntity, String sentStarValue) {
        String userId = new SharedPrefUtils(activity).getString("userId");
        if ("true".equals(sentStarValue)) {
            starredEntity.getStaredUserIds().remove(userId);
            starredEntity.setIsStared(false);
        } else if ("false".equals(sentStarValue)) {
            starredEntity.getStaredUserIds().add(userId);
        }
    }

    @Override
    public void updateUserTaskMobile(final Activity activity, String TaskId, HashMap<String, String> params) {
        ApiClient.getClient().create(ApiInterface.class).updateTaskById("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),
                TaskId, params).enqueue(new Callback<UpdateTaskByIdResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskByIdResponse> call, Response<UpdateTaskByIdResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // response.body() is handed over as it is; the view receives whatever Retrofit
                    // parsed, including null for an empty body.
                    copyDelView.onBoardUpdateUserTaskMobileSuccess(response.body());
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    copyDelView.onFailure("Please try agian later");
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskByIdResponse> call, Throwable t) {
                copyDelView.onFailure("Please try agian later");
            }
        });
    }

    /**
     * Deletes a project by id passed as a direct argument. The reply body is not read, and errors
     * use project-specific callbacks rather than onFailure.
     */
    @Override
    public void DeleteProject(final Activity activity, String projectId) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody>
                call = apiService.DeleteProject("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), projectId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    copyDelView.onProjectDelSuccess("Project was deleted");
                }else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    copyDelView.onProjectDelFailure("Error while deleting project. Please try again");
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                copyDelView.onProjectDelFailure("Error while deleting project. Please try again");
            }
        });
    }

    /**
     * Unarchives through the UnArchieve endpoint with the task id as a direct argument. It reports
     * failure through onUnarchieveFailure, unlike unArchiveTask, which uses onFailure.
     */
    @Override
    public void UnArchieveTask(final Activity activity, String taskId) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<JsonObject>
                call = apiService.UnArchieve("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), taskId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    copyDelView.onUnarchieveSuccess("Unarchive Success");
                }else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else{
                    copyDelView.onUnarchieveFailure("Unarchive Failure");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                copyDelView.onUnarchieveFailure("Unarchive Failure");

            }
        });
    }

    /**
     * Asks the server to create a public link for a task and passes the link and its id from the
     * reply to the view on 200.
     */
    @Override
    public void GenerateTaskPublicLink(final Activity activity, String taskId) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<mGenerateTaskPublicLink> call = apiService.generateTaskPublicLink("Bearer " + new SharedPrefUtils(activity)
                .getString("loginAccessToken"), taskId);
        call.enqueue(new Callback<mGenerateTaskPublicLink>() {
            @Override
            public void onResponse(Call<mGenerateTaskPublicLink> call, Response<mGenerateTaskPublicLink> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Both fields come from the same parsed body, and the view receives them in
                    // the order link, then id.
                    String  Link = response.body().getLink();
                    String   ID  = response.body().getId();
                    copyDelView.onGenerateTaskPublicLinkSuccess(Link,ID);
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                        // Here the 401 path reports a failure, but only when one of the logout
                        // steps throws.
                        copyDelView.onGenerateTaskPublicLinkFailure("Error");
                    }
                }else {
                    copyDelView.onGenerateTaskPublicLinkFailure("Error");
                }
            }
            @Override
            public void onFailure(Call<mGenerateTaskPublicLink> call, Throwable t) {
                copyDelView.onGenerateTaskPublicLinkFailure("Error");
            }
        });

    }

    @Override
    public void emailpublishlink(final Activity activity,
                                 ArrayList<String> email,
                                 String id,
                                 String title,
                                 String publicLink) {
        String decodedId = "";
        try {
            // id arrives URL-encoded and is decoded before it is sent as "id". For example,
            // "a%2Fb" becomes "a/b" and "a+b" becomes "a b". If the decode throws the checked
            // encoding exception, id is sent as an empty string. A malformed escape such as a
            // trailing "%" throws IllegalArgumentException, which this catch does not handle.
            decodedId = URLDecoder.decode(id,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }



        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap jsonParams = new HashMap<>();
        // The ArrayList goes in as one value, so it becomes a JSON array, not one entry per
        // address.
        jsonParams.put("emails", email);
        jsonParams.put("id", decodedId);
        jsonParams.put("title", title);
        jsonParams.put("publicLink", publicLink);

        Gson gson = new Gson();
        String json = gson.toJson(jsonParams);
        Log.e("params",json);


        Call<ResponseBody> call = apiService.emailpublishlink("Bearer " + new SharedPrefUtils(activity)
                .getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Success depends on the status code alone; the ResponseBody is not read.
                    copyDelView.onEmailpublishlinkSuccess("Successful");
                }else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    copyDelView.onFailure("Please try agian later");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                copyDelView.onFailure("Please try agian later");
            }
        });



    }

    @Override
    public void removePublicLink(final Activity activity,
                                 String taskId,
                                 String publicLink) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap jsonParams = new HashMap<>();
        jsonParams.put("taskId", taskId);
        jsonParams.put("publicLink", publicLink);
        Call<ResponseBody> call = apiService.removePublicLink("Bearer " + new SharedPrefUtils(activity)
                .getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    copyDelView.onRemovePublicLinkSuccess("Successful");
                }else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                } else {
                    copyDelView.onFailure("Please try agian later");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                copyDelView.onFailure("Please try agian later");
            }
        });





    }

    @Override
    public void enablePublicLink(final Activity activity,
                                 String taskId,
                                 String publicLink) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap jsonParams = new HashMap<>();
        jsonParams.put("taskId", taskId);
        jsonParams.put("publicLink", publicLink);
        Call<mGenerateTaskPublicLink> call = apiService.enablePublicLink("Bearer " + new SharedPrefUtils(activity)
                .getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<mGenerateTaskPublicLink>() {
            @Override
            public void onResponse(Call<mGenerateTaskPublicLink> call, Response<mGenerateTaskPublicLink> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    String  Link = response.body().getLink();
                    String   ID  = response.body().getId();
                    copyDelView.onEnablePublicLinkSuccess(Link,ID);
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {
                    }
                }else {
                    // Unlike GenerateTaskPublicLink, errors here go to the generic onFailure, not
                    // a link-specific callback.
                    copyDelView.onFailure("Please try agian later");
                }

            }

            @Override
            public void onFailure(Call<mGenerateTaskPublicLink> call, Throwable e) {
                copyDelView.onFailure("Please try agian later");

            }
        });



    }

    @Override
    public void markStarAsStarred(final Activity activity,
                                  String taskID,
                                  String markStar) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        HashMap jsonParams = new HashMap<>();
        jsonParams.put("Id", taskID);
        jsonParams.put("MarkStar", markStar);

        Call<JsonObject>
                call = apiService.markstarnew("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    Gson gson = new Gson();
                    // The whole reply object is mapped onto TaskObject, and the view gets the
                    // server's isStared value rather than the value that was sent.
                    TaskObject object = gson.fromJson(response.body(), TaskObject.class);
                    copyDelView.onMarkStarAsStarredSuccess(object.getIsStared());



                }else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception ignored) {

                    }
                } else{
                    // A failed request changes nothing locally, so the view only needs to show the
                    // message.
                    copyDelView.onFailure("Please try agian later");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                copyDelView.onFailure("Please try agian later");
            }
        });

    }


}
