/*
 * Carries out every kanban board request for a KanbanBoardContract.View by building a Retrofit
 * call through ApiClient and ApiInterface, enqueueing it, and sorting the reply by HTTP status.
 * Each call is authorised with "Bearer " plus the loginAccessToken read from SharedPrefUtils for
 * the given Activity. A 200 reply goes to the view's success callback, and any other code or a
 * transport failure goes to its failure callback. A 401 instead wipes the stored login values,
 * opens PagerActivity and finishes the Activity without telling the view. The methods share no
 * state besides the view reference, so calls can be issued in any order and may complete in any
 * order.
 */
package com.norrodor.android.core.kanbanboard;

import android.app.Activity;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrodor.android.model.boards.CreateBoard;
import com.norrodor.android.model.boards.DuplicateStatusResponse;
import com.norrodor.android.model.boards.Entity;
import com.norrodor.android.model.boards.GetAllBoardsResponse;
import com.norrodor.android.model.boards.GetBoardByProjectIdResponse;
import com.norrodor.android.model.boards.ItemOrder;
import com.norrodor.android.model.boards.Status;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KanbanBoardPresenter implements KanbanBoardContract.Presenter{

    /**
     * Receives the result of every request; set once by the constructor and used by all the
     * callbacks below.
     */
    KanbanBoardContract.View mProfileView;

    public KanbanBoardPresenter(KanbanBoardContract.View mView) {
        this.mProfileView = mView;
    }

    /**
     * Fetches all boards with only the token as input; on 200 the converted body is handed to the
     * view as it is.
     */
    @Override
    public void getAllBoards(Activity activity) {
        // A new ApiInterface is created from ApiClient's client on every call, and each method
        // below repeats this step.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The token is read for every request, so a token saved after login is used without
        // recreating the presenter.
        Call<GetAllBoardsResponse> call = apiService.GetAllBoards("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"));
        // enqueue runs the request asynchronously and returns immediately, so this method returns
        // before either callback fires.
        call.enqueue(new Callback<GetAllBoardsResponse>() {
            @Override
            public void onResponse(Call<GetAllBoardsResponse> call, Response<GetAllBoardsResponse> response) {
                int statusCode = response.code();
                // Only exactly 200 counts as success; other 2xx codes such as 201 or 204 fall
                // through to the failure branch.
                if (statusCode == 200) {
                    mProfileView.onGetAllBoardsSuccess(response.body());
                } else if(statusCode == 401){
                    // Logout sequence: the token strings are blanked, the login flag is set false
                    // and clear() is called, then PagerActivity is started and this Activity
                    // finished. Exceptions are swallowed, so a throw at any step skips the rest;
                    // for example, if startActivity throws, finish() never runs. The view gets no
                    // callback on this path, and every method below repeats the same sequence.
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
                    mProfileView.onGetAllBoardsFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<GetAllBoardsResponse> call, Throwable t) {
                // Reached when no usable HTTP reply arrived (a network error, a cancellation or a
                // body that could not be converted); the Throwable is dropped and the view sees
                // only "Failed".
                mProfileView.onGetAllBoardsFailure("Failed");
            }
        });
    }

    /**
     * Deletes the board for projectId, sent as the only entry of a string map.
     */
    @Override
    public void deleteBoard(Activity activity, String projectId) {
        HashMap<String,String> reqJsonObj=new HashMap<>();
        reqJsonObj.put("projectId",projectId);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.DeleteBoard("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),reqJsonObj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The server's reply is not read; the view gets an empty message on success.
                    mProfileView.onDeleteBoardSuccess("");
                } else if(statusCode == 401){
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
                    mProfileView.onDeleteBoardFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onDeleteBoardFailure("Failed");
            }
        });
    }

    /**
     * projectId is passed straight to ApiInterface.GetBoardByProjectId rather than wrapped in a
     * map as deleteBoard does.
     */
    @Override
    public void getBoardByProjectId(Activity activity, String projectId) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<GetBoardByProjectIdResponse> call = apiService.GetBoardByProjectId("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),projectId);
        call.enqueue(new Callback<GetBoardByProjectIdResponse>() {
            @Override
            public void onResponse(Call<GetBoardByProjectIdResponse> call, Response<GetBoardByProjectIdResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mProfileView.onGetBoardByProjectIdSuccess(response.body());
                } else if(statusCode == 401){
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
                    mProfileView.onGetBoardByProjectIdFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<GetBoardByProjectIdResponse> call, Throwable t) {
                mProfileView.onGetBoardByProjectIdFailure("Failed");
            }
        });
    }

    /**
     * Sends the caller's CreateBoard object unchanged; the reply body is never read, and success
     * reports the fixed text "success".
     */
    @Override
    public void CreateBoard(Activity activity, CreateBoard obj) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.CreateBoard("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),obj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mProfileView.onCreateBoardSuccess("success");
                } else if(statusCode == 401){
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
                    mProfileView.onCreateBoardFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onCreateBoardFailure("Failed");
            }
        });
    }

    /**
     * Creates a task titled title under statusId. statusPosition is not sent; the callback keeps
     * it and returns it to the view with the parsed task.
     */
    @Override
    public void CreateTask(Activity activity, String projectId, String statusId, String title,int statusPosition) {
        HashMap<String,Object> reqJsonObj=new HashMap<>();
        reqJsonObj.put("projectId",projectId);
        reqJsonObj.put("status",statusId);
        reqJsonObj.put("taskTitle",title);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.CreateTask("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),reqJsonObj);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                Tasks tasks=null;
                if (statusCode == 200) {
                    // Parsing runs inside try, so a null body or a reply missing entity, task or
                    // boardtasks ends in onCreateTaskFailure instead of an uncaught exception. In
                    // those cases getAsJsonObject returns null and the next call throws, or it
                    // throws ClassCastException when the member is not an object.
                    try {
                        JsonObject obj=response.body().getAsJsonObject("entity");
                        // The task member is only logged, yet it must be present as an object: if
                        // it is absent, toString() throws and the request is reported as failed
                        // even when boardtasks is present.
                        Log.e("obj",obj.getAsJsonObject("task").toString());
                        Gson gson = new Gson();
                        // A default Gson maps boardtasks onto Tasks by field name, so the Tasks
                        // fields must match the keys in that object.
                        tasks = gson.fromJson(obj.getAsJsonObject("boardtasks").toString(), Tasks.class);
                        mProfileView.onCreateTaskSuccess(tasks,statusPosition);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        // A 200 whose content could not be read gets this text, unlike the
                        // "Failed" used for transport errors and other codes; the stack trace goes
                        // only to the log.
                        mProfileView.onCreateTaskFailure("Please try again later");
                    }

                } else if(statusCode == 401){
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
                    mProfileView.onCreateTaskFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProfileView.onCreateTaskFailure("Failed");
            }
        });
    }

    /**
     * projectId and the ordered statusIds travel together in one map; the reply body is not
     * inspected and success carries an empty message.
     */
    @Override
    public void ReorderBoardStatus(Activity activity, String projectId, List<String> statusIds) {
        HashMap<String,Object> reqJsonObj=new HashMap<>();
        reqJsonObj.put("projectId",projectId);
        reqJsonObj.put("statusIds",statusIds);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.ReorderBoardStatus("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),reqJsonObj);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mProfileView.onReorderBoardStatusSuccess("");
                } else if(statusCode == 401){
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
                    mProfileView.onReorderBoardStatusFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProfileView.onReorderBoardStatusFailure("Failed");
            }
        });
    }

    /**
     * Adds a status with the given colour and title. StatusColor and StatusTitle are capitalised,
     * unlike projectId, and changing their case changes the keys sent.
     */
    @Override
    public void AddBoardStatus(Activity activity, String projectId, String statusColor, String statusTitle) {
        HashMap<String,Object> reqJsonObj=new HashMap<>();
        reqJsonObj.put("projectId",projectId);
        reqJsonObj.put("StatusColor",statusColor);
        reqJsonObj.put("StatusTitle",statusTitle);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiService.AddBoardStatus("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),reqJsonObj);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                List<Status> statuses=null;
                if (statusCode == 200) {
                    try {
                        JsonObject obj=response.body().getAsJsonObject("entity");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps List<Status> as a reflective
                        // Type, because erasure leaves List.class without its element type; this
                        // is Guava's TypeToken, whose getType() Gson accepts.
                        Type type = new TypeToken<List<Status>>(){}.getType();
                        // entity.statusList must be a JSON array. If entity or statusList is
                        // missing, the getter returns null and toString() throws, which the catch
                        // turns into onCreateBoardStatusFailure.
                        statuses = gson.fromJson(obj.getAsJsonArray("statusList").toString(), type);
                        mProfileView.onCreateBoardStatusSuccess(statuses);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        mProfileView.onCreateBoardStatusFailure("Please try again later");
                    }
                } else if(statusCode == 401){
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
                    mProfileView.onCreateBoardStatusFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mProfileView.onCreateBoardStatusFailure("Failed");
            }
        });
    }

    /**
     * Sends the whole Entity as the update; like CreateBoard, it ignores the reply body and
     * reports "success".
     */
    @Override
    public void UpdateBoard(Activity activity, Entity obj) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.UpdateBoard("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),obj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mProfileView.onUpdateBoardSuccess("success");
                } else if(statusCode == 401){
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
                    mProfileView.onUpdateBoardFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onUpdateBoardFailure("Failed");
            }
        });
    }

    /**
     * Sends the Entity to ApiInterface.saveAsTemplate and reports both outcomes through
     * onUpdateBoardSuccess and onUpdateBoardFailure, the same callbacks UpdateBoard uses.
     */
    @Override
    public void saveAsTemplate(Activity activity, Entity obj) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.saveAsTemplate("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),obj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mProfileView.onUpdateBoardSuccess("success");
                } else if(statusCode == 401){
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
                    mProfileView.onUpdateBoardFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onUpdateBoardFailure("Failed");
            }
        });
    }

    /**
     * Sends projectId, status and taskID in one map; the key is spelled taskId. Success carries an
     * empty string.
     */
    @Override
    public void addTaskMobile(Activity activity, String projectId, String status, String taskID) {
        HashMap<String,Object> reqJsonObj=new HashMap<>();
        reqJsonObj.put("projectId",projectId);
        reqJsonObj.put("status",status);
        reqJsonObj.put("taskId",taskID);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.addTaskMobile("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),reqJsonObj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mProfileView.onAddTaskMobileSuccess("");
                } else if(statusCode == 401){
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
                    mProfileView.onAddTaskMobileFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onAddTaskMobileFailure("Failed");
            }
        });
    }



    /**
     * The ItemOrder is sent exactly as the caller built it; nothing here reads or changes it.
     */
    @Override
    public void updateBoardTaskOrder(Activity activity, ItemOrder obj) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.updateBoardTaskOrder("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),obj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mProfileView.onUpdateBoardTaskOrderSuccess("");
                } else if(statusCode == 401){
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
                    mProfileView.onUpdateBoardTaskOrderFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onUpdateBoardTaskOrderFailure("Failed");
            }
        });
    }

    /**
     * Calls ApiInterface.RemoveBoardStatus with all six values. The map holds Object, so the three
     * boolean flags are autoboxed to Boolean when they are put in.
     */
    @Override
    public void deleteBoardStatus(Activity activity, boolean isDefault, boolean isDeleteTask, boolean isDoneState, String projectId, String statusId, String toStatusId) {
        HashMap<String,Object> reqJsonObj=new HashMap<>();
        reqJsonObj.put("isDefault",isDefault);
        reqJsonObj.put("isDeleteTask",isDeleteTask);
        reqJsonObj.put("isDoneState",isDoneState);
        reqJsonObj.put("projectId",projectId);
        reqJsonObj.put("statusId",statusId);
        reqJsonObj.put("toStatusId",toStatusId);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.RemoveBoardStatus("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),reqJsonObj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mProfileView.onDeleteBoardStatusSuccess("");
                } else if(statusCode == 401){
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
                    mProfileView.onDeleteBoardStatusFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mProfileView.onDeleteBoardStatusFailure("Failed");
            }
        });
    }

    /**
     * Builds the same flag and id entries as deleteBoardStatus plus OrderId, StatusCode,
     * StatusColor and StatusTitle, and on 200 hands the converted DuplicateStatusResponse to the
     * view.
     */
    @Override
    public void dublicateBoardStatus(Activity activity, boolean isDefault, boolean isDeleteTask, boolean isDoneState, String projectId, String statusId, String orderId, String statusCode, String statusColor, String statusTitle) {

        HashMap<String,Object> reqJsonObj=new HashMap<>();
        reqJsonObj.put("isDefault",isDefault);
        reqJsonObj.put("isDeleteTask",isDeleteTask);
        reqJsonObj.put("isDoneState",isDoneState);
        reqJsonObj.put("projectId",projectId);
        reqJsonObj.put("statusId",statusId);
        reqJsonObj.put("OrderId",orderId);
        reqJsonObj.put("StatusCode",statusCode);
        reqJsonObj.put("StatusColor",statusColor);
        reqJsonObj.put("StatusTitle",statusTitle);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<DuplicateStatusResponse> call = apiService.dublicateBoardStatus("Bearer "+ new SharedPrefUtils(activity).getString("loginAccessToken"),reqJsonObj);
        call.enqueue(new Callback<DuplicateStatusResponse>() {
            @Override
            public void onResponse(Call<DuplicateStatusResponse> call, Response<DuplicateStatusResponse> response) {
                // This int statusCode is the HTTP code; inside the callback it shadows the String
                // statusCode parameter, so that parameter cannot be reached here by its name.
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The body is passed on without checks, as in getAllBoards.
                    mProfileView.onDublicateBoardStatusSuccess(response.body());
                } else if(statusCode == 401){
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
                    mProfileView.onDublicateBoardStatusFailure("Failed");
                }
            }

            @Override
            public void onFailure(Call<DuplicateStatusResponse> call, Throwable t) {
                mProfileView.onDublicateBoardStatusFailure("Failed");
            }
        });
    }
}
