/*
 * Declares the two sides of the kanban board screen: Presenter methods start board, status and
 * task requests, and View methods receive their outcomes. Most requests have a matching Success
 * and Failure pair in View, and KanbanBoardPresenter calls one of the pair when the reply arrives.
 * After an HTTP 401 no View method is called at all. Every Presenter method takes the Activity
 * whose saved login token authorises the request.
 */
package com.norrodor.android.core.kanbanboard;

import android.app.Activity;

import com.norrodor.android.model.boards.CreateBoard;
import com.norrodor.android.model.boards.DuplicateStatusResponse;
import com.norrodor.android.model.boards.Entity;
import com.norrodor.android.model.boards.GetAllBoardsResponse;
import com.norrodor.android.model.boards.GetBoardByProjectIdResponse;
import com.norrodor.android.model.boards.ItemOrder;
import com.norrodor.android.model.boards.Status;
import com.norrodor.android.model.boards.Tasks;

import java.util.List;

public interface KanbanBoardContract {
    /**
     * Callbacks run once an enqueued request ends; failure methods get a short text, "Failed" for
     * transport errors and non-200 codes, or "Please try again later" when a 200 reply from
     * CreateTask or AddBoardStatus could not be parsed.
     */
    interface View {

        void onGetAllBoardsSuccess(GetAllBoardsResponse body);

        void onGetAllBoardsFailure(String message);

        void onDeleteBoardSuccess(String message);

        void onDeleteBoardFailure(String message);

        void onGetBoardByProjectIdSuccess(GetBoardByProjectIdResponse body);

        void onGetBoardByProjectIdFailure(String message);

        void onCreateBoardSuccess(String message);

        void onCreateBoardFailure(String message);

        /**
         * statusPosition is the value given to Presenter.CreateTask, handed back unchanged so the
         * view knows which status the new task belongs to.
         */
        void onCreateTaskSuccess(Tasks obj, int statusPosition);

        void onCreateTaskFailure(String s);

        void onReorderBoardStatusSuccess(String message);

        void onReorderBoardStatusFailure(String message);

        /**
         * Receives the list parsed from entity.statusList in the AddBoardStatus reply.
         */
        void onCreateBoardStatusSuccess(List<Status> obj);

        void onCreateBoardStatusFailure(String s);

        void onUpdateBoardSuccess(String message);

        void onUpdateBoardFailure(String message);

        void onSaveAsTemplateSuccess(String message);

        void onSaveAsTemplateFailure(String message);

        void onAddTaskMobileSuccess(String obj);

        void onAddTaskMobileFailure(String s);


        void onUpdateBoardTaskOrderSuccess(String message);

        void onUpdateBoardTaskOrderFailure(String s);

        void onDeleteBoardStatusSuccess(String obj);

        void onDeleteBoardStatusFailure(String s);

        void onDublicateBoardStatusSuccess(DuplicateStatusResponse body);

        void onDublicateBoardStatusFailure(String s);


    }

    /**
     * Each method only enqueues a request and returns at once; the outcome arrives later through
     * View.
     */
    interface Presenter {

        void getAllBoards(Activity activity);

        void deleteBoard(Activity activity,String projectId);

        void getBoardByProjectId(Activity activity,String projectId);

        void CreateBoard(Activity activity,CreateBoard obj);

        void CreateTask(Activity activity,String projectId, String statusId, String title,int statusPosition);

        /**
         * The order of statusIds is the order the status ids are sent in.
         */
        void ReorderBoardStatus(Activity activity,String projectId,List<String> statusIds);

        void AddBoardStatus(Activity activity,String projectId,String statusColor,String statusTitle);

        void UpdateBoard(Activity activity,Entity obj);

        void saveAsTemplate(Activity activity,Entity obj);

        void addTaskMobile(Activity activity,String projectId,String status,String taskID);

        void updateBoardTaskOrder(Activity activity,ItemOrder obj);

        /**
         * All six values go into one request map under keys named like the parameters, with the
         * three flags sent as booleans.
         */
        void deleteBoardStatus(Activity activity,boolean isDefault,boolean isDeleteTask, boolean isDoneState, String projectId, String statusId, String toStatusId);


        /**
         * Sends the same flags and ids as deleteBoardStatus, plus orderId, statusCode, statusColor
         * and statusTitle under capitalised keys.
         */
        void dublicateBoardStatus(Activity activity,boolean isDefault,boolean isDeleteTask, boolean isDoneState, String projectId, String statusId
                ,String orderId,String statusCode,String statusColor,String statusTitle);


    }
}
