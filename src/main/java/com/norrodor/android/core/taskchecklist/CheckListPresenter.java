/*
 * Drives the task checklist screen by calling the task REST API through Retrofit and reporting
 * results to the CheckListContract.View passed in at construction. Most methods build an
 * ApiInterface from ApiClient, send the stored "loginAccessToken" as a "Bearer" header and enqueue
 * the call. Status 200 is treated as success, and 401 triggers a logout that wipes stored login
 * data and opens PagerActivity. Checklist edits such as marking, adding and removing first
 * re-fetch the task with getTaskByIdForMobile and change the returned checklist locally.
 * PrioritySet and StatusSet instead change the entity held in Constants.getTaskByIdData, which
 * saveNewDataTaskTitle refreshes. CreateChecklist and saveNewDataReplace chain into getTaskDetails
 * after success, so the view receives a reloaded task.
 */
package com.norrodor.android.core.taskchecklist;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrodor.android.model.Checklist;
import com.norrodor.android.model.task.checklist.mChecklist_Add;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.model.task.taskdetail.taskcomments.TaskCommentsResponse;
import com.norrodor.android.model.task.taskdetail.tasklinkeditems.LinkedItemsResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.task.tasklisting.TaskDetailResponse;
import com.norrodor.android.model.task.todo.mToDoList;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each method builds its own request and callback, so two calls can be in flight at once and their
 * callbacks may reach the view in either order. Retrofit's enqueue runs onResponse and onFailure
 * on the Android main thread, so the view methods called from them can update widgets directly.
 */
public class CheckListPresenter implements CheckListContract.Presenter {
    private HashMap<String, List<Object>> checkListTask;
    /**
     * Read inside every callback at the moment the response arrives, not when the request was
     * sent, so it must still point at a live view by then. It is set by the constructor and
     * nothing in this class reassigns it.
     */
    CheckListContract.View mCheckListView;
    String responseString = "";

    /**
     * Only stores the view and creates the map. No request is made until one of the presenter
     * methods is called.
     */
    public CheckListPresenter(CheckListContract.View mCheckListView) {
        this.checkListTask = new HashMap<>();
        this.mCheckListView = mCheckListView;
    }

    @Override
    public void getTaskComments(final Activity activity, String taskId) {
        // A new service proxy is created from the shared client on every call. The request body is
        // a map with the single key "taskId", unlike getTaskDetails, which passes the id as a
        // plain argument.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> data = new HashMap<>();
        data.put("taskId", taskId);
        // The token is read from preferences when the request is built, so a token saved after
        // this point does not affect a call already queued.
        api.getTaskComments("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), data).enqueue(new Callback<TaskCommentsResponse>() {
            @Override
            public void onResponse(Call<TaskCommentsResponse> call, Response<TaskCommentsResponse> response) {
                int statusCode = response.code();

                // Only exactly 200 counts as success here; a 201 or 204 falls into the generic
                // failure branch below.
                if (statusCode == 200) {
                    mCheckListView.onGetTaskCommentsSuccess(response.body());
                } else if (statusCode == 401) {
                    // On 401 the session is torn down. Both tokens are blanked and the login flag
                    // is set to false before clear() wipes the whole preference store, then
                    // PagerActivity is started and this activity finished. Any exception in these
                    // steps is swallowed, and in neither case does the view get a callback from
                    // this branch.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                } else {
                    // Every status other than 200 and 401, such as 404 or 500, gives the same
                    // fixed message, and the error body is not read.
                    mCheckListView.onGetTaskCommentsFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<TaskCommentsResponse> call, Throwable t) {
                // Retrofit calls onFailure for transport errors such as no network or a timeout,
                // and also when the body can't be converted into TaskCommentsResponse.
                mCheckListView.onGetTaskCommentsFailure("Something went wrong");
            }
        });
    }

    @Override
    public void getLinkedItems(final Activity activity, String taskId) {
        // Same request shape, status mapping and logout branch as getTaskComments, but against the
        // linked-items endpoint and its own pair of view callbacks.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> data = new HashMap<>();
        data.put("taskId", taskId);
        api.getLinkedItems("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), data).enqueue(new Callback<LinkedItemsResponse>() {
            @Override
            public void onResponse(Call<LinkedItemsResponse> call, Response<LinkedItemsResponse> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    mCheckListView.onGetLinkedItemsSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                } else {
                    mCheckListView.onGetLinkedItemsFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<LinkedItemsResponse> call, Throwable t) {
                mCheckListView.onGetLinkedItemsFailure("Something went wrong");
            }
        });
    }

    @Override
    public void getTaskDetails(final Activity activity, String taskId) {
        Log.e("taskid", taskId);

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The id goes to getTaskByIdForMobile as a plain argument, and the body is read straight
        // into an Entity with no wrapper, unlike getTaskDataU, which unwraps TaskDetailResponse.
        api.getTaskByIdForMobile("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), taskId).enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    Entity resp = response.body();
                    // CreateChecklist and saveNewDataReplace also end up here, because they call
                    // this method after their own request succeeds.
                    mCheckListView.onGetTaskDetailsSuccess(resp);
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                } else {
                    mCheckListView.onGetTaskDetailsFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                // Transport and conversion failures land here with the same text as a non-200
                // status, so the view can't tell the two apart.
                mCheckListView.onGetTaskDetailsFailure("Something went wrong");
            }
        });
    }

    @Override
    public void markChekListDone(final Activity activity, final boolean position, final String itemName, final int posotion, String taskId, final String UserId, final Entity resp) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getTaskByIdForMobile("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), taskId).enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    Entity resp = response.body();
                    List<Checklist> checkList = resp.getCheckList();
                    try {
                        // The replacement takes itemName, the done flag and UserId, and keeps the
                        // old item's checked date and checklist id.
                        Checklist checklist = new Checklist(itemName, position, UserId, checkList.get(posotion).getCheckedDate(), checkList.get(posotion).getCheckListId());
                        // posotion must be within 0..size-1. Otherwise get throws, the catch below
                        // swallows it, nothing is saved and the view gets no callback. A null
                        // checklist from the body also ends up in that catch.
                        checkList.set(posotion, checklist);
                        resp.setCheckList(checkList);
                        // Marking any item moves a task whose status is "0" to "1"; any other
                        // status, e.g. "2", is left as it is. A null status throws here and is
                        // swallowed by the catch, so nothing is saved and the view is not told.
                        if (resp.getStatus().equals("0")) {
                            resp.setStatus("1");
                        }
                        saveNewData(activity, resp);
                    } catch (Exception E) {

                    }
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                // Transport failures here go through the task-details failure callback, so the
                // view handles them like a failed detail load, only with a different message text.
                mCheckListView.onGetTaskDetailsFailure("Something Went Worng. Please Try Again");
            }
        });
    }

    @Override
    public void PrioritySet(final Activity activity, final String priority, String taskId, String itemName, final Entity resp) {
        Entity resp2 = Constants.getTaskByIdData;
        List<Checklist> checkList = resp2.getCheckList();
        resp2.setCheckList(checkList);
        resp2.setPriority(Integer.valueOf(priority));
        saveNewDataPriority(activity, resp2);
    }

    @Override
    public void StatusSet(final Activity activity, final String status, String taskId, String itemName, final Entity resp) {
        Entity resp2 = Constants.getTaskByIdData;
        resp2.setStatus(status);
        saveNewDataStatus(activity, resp2);
    }

    @Override
    public void Remove(final Activity activity, String taskID, String ID, final String index, final Entity resp) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getTaskByIdForMobile("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), taskID).enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    Entity resp = response.body();
                    List<Checklist> checkList = resp.getCheckList();
                    // index must parse as a decimal index inside the list. A non-number or an
                    // out-of-range value throws here, outside any try, from within the Retrofit
                    // callback. remove(Object) drops the first element equal to the one found at
                    // that index.
                    checkList.remove(checkList.get(Integer.valueOf(index).intValue()));
                    resp.setCheckList(checkList);
                    saveNewDataRemove(activity, resp);
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                mCheckListView.onGetTaskDetailsFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    @Override
    public void PositionChange(final Activity activity, String taskID, String taskId, List<mToDoList> toDoList, final Entity resp) {
        Entity resp2 = Constants.getTaskByIdData;
        List<String> checkList = new ArrayList<>();
        checkList.clear();
        for (int i = 0; i < Integer.valueOf(toDoList.size()).intValue(); i++) {
            checkList.add(toDoList.get(i).getId());
        }
        Log.e("CheckListN", checkList.toString());
        saveNewDataReplace(activity, taskID, taskId, checkList);
    }

    @Override
    public void MarkNotification(final Activity activity, final String taskId) {
        ApiClient.getClient().create(ApiInterface.class).MarkTaskNotification("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), taskId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                int statusCode = response.code();
                if (statusCode == 200) {
                    mCheckListView.onMarkSuccess("Done");
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                } else {
                    // Statuses other than 200 and 401 share the transport-failure message, so the
                    // view cannot tell them apart.
                    mCheckListView.onMarkFailure("Something Went Wrong. Please Try Again");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mCheckListView.onMarkFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    @Override
    public void getTaskData(final Activity activity, String taskId, String checklistTitle, String assignToWhome, String recDate, String checkListId) {
        ApiClient.getClient().create(ApiInterface.class).getTaskByIdForMobile("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), taskId).enqueue(new Callback<Entity>() {
            @Override
            public void onResponse(Call<Entity> call, Response<Entity> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    Entity resp = response.body();
                    List<Checklist> checkList = resp.getCheckList();
                    Log.e("CheckList", resp.getCheckList().toString());
                    Log.e("getCheckList", resp.getCheckList().toString());
                    Checklist checklist = new Checklist(checklistTitle, false, assignToWhome, recDate, checkListId);
                    // Puts the new item at the top of the list
                    Collections.reverse(checkList);
                    // Traced with [A, B]: the first reverse gives [B, A], add appends N to give
                    // [B, A, N], and the second reverse gives [N, A, B], so the earlier items keep
                    // their order. The list from the body must be modifiable, since all three
                    // steps change it in place.
                    checkList.add(checklist);
                    Collections.reverse(checkList);
                    resp.setCheckList(checkList);
                    saveNewData(activity, resp);
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                }
            }

            @Override
            public void onFailure(Call<Entity> call, Throwable t) {
                mCheckListView.onGetTaskDetailsFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    @Override
    public void getTaskDataU(final Activity activity, final String taskId, String userId) {
        Log.e("taskId n", taskId);
        ApiClient.getClient().create(ApiInterface.class).getTaskDetailsNew("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), taskId).enqueue(new Callback<TaskDetailResponse>() {
            @Override
            public void onResponse(Call<TaskDetailResponse> call, Response<TaskDetailResponse> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    Entity resp = response.body().getEntity();
                    mCheckListView.onGettingAllDataSuccess(resp, "");
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                } else {
                    mCheckListView.onGetTaskDetailsFailure("Something Went Wrong. Please Try Again");
                }
            }

            @Override
            public void onFailure(Call<TaskDetailResponse> call, Throwable t) {
                mCheckListView.onGetTaskDetailsFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    public void saveNewData(Activity activity, final Entity resp) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    }

    @Override
    public void CreateChecklist(final Activity activity, mChecklist_Add mChecklistAdd, final String taskId) {
        ApiClient.getClient().create(ApiInterface.class).createChecklist("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),mChecklistAdd).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    getTaskDetails(activity, taskId);
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mCheckListView.onCreateChecklistFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    @Override
    public void DeleteToDo(final Activity activity, mToDoList mToDoList, String taskId) {
        ApiClient.getClient().create(ApiInterface.class).DeleteToDo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), mToDoList.getId()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                int statusCode = response.code();
                if (statusCode == 200) {
                    return;
                }
                if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mCheckListView.onDeleteChecklistFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    @Override
    public void SaveToDo(final Activity activity, mToDoList mToDoList, String taskId) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Log.e("Json ",new Gson().toJson(mToDoList));
        api.saveToDo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),mToDoList).enqueue(new Callback<mToDoList>() {
            @Override
            public void onResponse(Call<mToDoList> call, Response<mToDoList> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    mCheckListView.onSaveToDoSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                } else {
                    mCheckListView.onSaveToDoFailure("Something Went Wrong. Please Try Again");
                }
            }

            @Override
            public void onFailure(Call<mToDoList> call, Throwable t) {
                mCheckListView.onSaveToDoFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    public void saveNewDataStatus(Activity activity, final Entity resp) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * The data map carries the changed fields for updateTaskById, and the task id comes from resp.
     * On 200 the updated entity from the response replaces Constants.getTaskByIdData, which
     * PrioritySet and StatusSet later edit in place. Transport failures go to
     * onGetTaskDetailsFailure, not to OnTitleUpdateFailure.
     */
    public void saveNewDataTaskTitle(final Activity activity, Entity resp, HashMap<String, String> data) {
        ApiClient.getClient().create(ApiInterface.class).updateTaskById("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), resp.getTaskId(), data).enqueue(new Callback<UpdateTaskByIdResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskByIdResponse> call, Response<UpdateTaskByIdResponse> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    Constants.getTaskByIdData = response.body().getEntity();
                    mCheckListView.OnTitleUpdateSuccess("Title Successfully Updated");
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                } else {
                    mCheckListView.OnTitleUpdateFailure("Error updating task title. Please try again");
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskByIdResponse> call, Throwable t) {
                mCheckListView.onGetTaskDetailsFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    public void saveNewDataPriority(Activity activity, final Entity resp) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    }

    public void saveNewDataRemove(Activity activity, final Entity resp) {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    }

    public void saveNewDataReplace(final Activity activity, final String taskID, String taskId, List<String> checkList) {
        // The body is {"taskId": taskId, "itemIds": [...]}, where itemIds keeps the order built by
        // PositionChange.
        HashMap<String, Object> data = new HashMap<>();
        data.put("taskId", taskId);
        data.put("itemIds",checkList);
        ApiClient.getClient().create(ApiInterface.class).updateTodoOrder("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), data).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    // getTaskDetails only enqueues its request, so PositionChangeSuccess reaches
                    // the view before the reloaded task arrives through onGetTaskDetailsSuccess.
                    getTaskDetails(activity, taskID);
                    mCheckListView.PositionChangeSuccess("Position Successfully Changed");
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                } else {
                    // A rejected reorder reports through the task-details failure callback.
                    // PositionChangeSuccess is sent only on 200.
                    mCheckListView.onGetTaskDetailsFailure("Something Went Wrong. Please Try Again");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mCheckListView.onGetTaskDetailsFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    @Override
    public void CheckAll(final Activity activity, String taskId, boolean checkAll) {
        HashMap<String,Object> data = new HashMap<>();
        data.put("taskId",taskId);
        data.put("checkAll",checkAll);
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Log.e("data",new Gson().toJson(data));
        api.checkAllToDo("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),data).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    mCheckListView.onCheckAllSuccess(" Successfully Checked ");
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception E) {

                    }
                } else {
                    mCheckListView.onCheckAllFailure("Something Went Wrong. Please Try Again");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mCheckListView.onCheckAllFailure("Something Went Wrong. Please Try Again");
            }
        });
    }
}
