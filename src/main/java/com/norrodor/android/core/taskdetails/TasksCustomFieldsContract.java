/*
 * Declares the requests for editing a task's custom fields and its risk to-do items, and the view
 * callbacks that receive their results. Each operation has a success callback carrying a parsed
 * response and a failure callback carrying a message.
 */
package com.norrodor.android.core.taskdetails;

import android.app.Activity;

import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponse;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponseMarkall;
import com.norrodor.android.model.RiskDetail.customfield.SaveRiskToDoData;
import com.norrodor.android.model.RiskDetail.customfield.UpdateCustomFieldResponse;

public interface TasksCustomFieldsContract {

    interface View {

       void onUpdateCustomFieldSuccess(UpdateCustomFieldResponse datum);

       void onUpdateCustomFieldFailure(String message);

       void onAddRiskTodoSuccess(RiskToDoResponse data);

       void onAddRiskTodoFailure(String message);

       void onUpdateRiskTodoSuccess(RiskToDoResponse data);

       void onUpdateRiskTodoFailure(String message);

       void onDeleteRiskTodoSuccess(RiskToDoResponse data);

       void onDeleteRiskTodoFailure(String message);

       void onMarkAllRiskTodoSuccess(RiskToDoResponseMarkall data);

       void onMarkAllRiskTodoFailure(String message);

    }

    interface Presenter {

        /**
         * Takes one CustomFieldDatum per call, so changing several fields needs several calls.
         */
        void  UpdateCustomField(Activity mActivity, String TaskId, CustomFieldDatum data);

        void addRiskTodo(Activity mActivity, SaveRiskToDoData todoData);

        void updateRiskTodo(Activity mActivity, SaveRiskToDoData todoData, String id);

        void deleteRiskToDo(Activity mActivity, String id, String fieldId, String todoId, String GroupType);

        /**
         * isCompleted is a primitive boolean, so every caller must give an explicit completion
         * value; null cannot be passed.
         */
        void marlAllCompleteRiskTodo(Activity mActivity, String groupId, String fieldId, boolean isCompleted, String groupType);

    }
}
