/*
 * Defines the contract between a task checklist screen and the object that does its work.
 * Presenter lists the requests the screen can issue, and each one takes the current Activity as
 * its first argument. View lists the callbacks that carry results back, mostly as Success/Failure
 * pairs where success delivers a response string or parsed model and failure delivers a message.
 */
package com.norrodor.android.core.taskchecklist;

import android.app.Activity;

import com.norrodor.android.model.task.checklist.mChecklist_Add;
import com.norrodor.android.model.task.taskdetail.taskcomments.TaskCommentsResponse;
import com.norrodor.android.model.task.taskdetail.tasklinkeditems.LinkedItemsResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.task.todo.mToDoList;

import java.util.List;

/**
 * Declares no members of its own and only groups the two nested interfaces.
 */
public interface CheckListContract {
    public interface View {
        void onCheckAllSuccess(String response);

        void onCheckAllFailure(String message);

        void onCreateChecklistSuccess(String response);

        void onCreateChecklistFailure(String message);

        void RemoveChecklistSuccess(String response);

        void PositionChangeSuccess(String response);

        void onSaveToDoSuccess(mToDoList response);

        void onSaveToDoFailure(String message);

        void onDeleteChecklistFailure(String message);

        void OnTitleUpdateFailure(String message);

        void OnTitleUpdateSuccess(String s);

        void onMarkSuccess(String message);

        void onMarkFailure(String message);

        /**
         * Takes both the parsed Entity and the raw response string, so the receiver gets the model
         * together with the text it came from.
         */
        void onGettingAllDataSuccess(Entity taskDetailsResponse, String response);

        void onGetTaskCommentsSuccess(TaskCommentsResponse taskCommentsResponse);

        void onGetTaskCommentsFailure(String message);

        void onGetLinkedItemsSuccess(LinkedItemsResponse taskCommentsResponse);

        void onGetLinkedItemsFailure(String message);

        void onGetTaskDetailsSuccess(Entity taskDetailsResponse);

        void onGetTaskDetailsFailure(String message);

        void onGettingPrioritySuccess(String priorityId);

        /**
         * The parameter is named priorityId here as in the priority callback, although this one
         * reports status.
         */
        void onGettingStatusSuccess(String priorityId);

    }

    /**
     * Several requests take the loaded Entity alongside task and item ids, so an implementation
     * can work against the task details already on screen.
     */
    public interface Presenter {
        void MarkNotification(Activity activity, String id);

        /**
         * isCheckAll is a String here even though a separate boolean is also passed.
         * markChekListDone takes it as a String as well.
         */
        void CheckAll(Activity activity, String isCheckAll, boolean checkalling);

        void CreateChecklist(Activity activity, mChecklist_Add mChecklist_get, String g_id);

        void PositionChange(Activity activity, String taskid, String checklist, List<mToDoList> mToDoList_items, Entity taskDetailsResponse);

        void SaveToDo(Activity activity, mToDoList mToDoList_item, String taskid);

        void DeleteToDo(Activity activity, mToDoList mToDoList_item, String taskid);

        void Remove(Activity activity, String taskid, String itemid, String index, Entity entity);


        /**
         * Takes both a boolean checked state and the String isCheckAll form used by CheckAll; pos
         * is an int here, while Remove takes its index as a String.
         */
        void markChekListDone(Activity activity, boolean checked, String checkListID, int pos, String checklist, String isCheckAll, Entity taskDetailsResponse);

        void getTaskDataU(Activity activity, String taskId, String userId);

        void getTaskData(Activity activity, String project_id, String g_team_id, String projectCustomFieldsId, String userId, String taskid);

        /**
         * The Activity parameter is named task_detail in this request and the next two.
         */
        void getTaskComments(Activity task_detail, String taskid);

        void getLinkedItems(Activity task_detail, String entityId);

        void getTaskDetails(Activity task_detail, String taskid);

        void PrioritySet(Activity activity, String taskid, String project_id, String priorityid, Entity taskDetailsResponse);

        void StatusSet(Activity activity, String taskid, String project_id, String statusid, Entity taskDetailsResponse);

    }

}
