package com.norrodor.android.core.IssueDetails;

import android.app.Activity;

import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponse;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponseMarkall;
import com.norrodor.android.model.RiskDetail.customfield.SaveRiskToDoData;
import com.norrodor.android.model.RiskDetail.customfield.UpdateCustomFieldResponse;

/**
 * Contract between the issue detail screen and the presenter for custom fields and to-dos. Each
 * request has its own success and failure callback.
 */
public interface IssuesCustomFieldsContract {
    interface View {


        //  To enter the custom field data
        void onUpdateCustomFieldSuccess(UpdateCustomFieldResponse issue);

        void onUpdateCustomFieldFailure(String message);


        //  To add Todo
        void onAddRiskTodoSuccess(RiskToDoResponse data);

        void onAddRiskTodoFailure(String messages);


        //  To update Todo
        void onUpdateRiskTodoSuccess(RiskToDoResponse data);

        void onUpdateRiskTodoFailure(String messages);


        //  To delete Todo
        void onDeleteRiskTodoSuccess(RiskToDoResponse data);

        void onDeleteRiskTodoFailure(String messages);


        //  To mark all todo from the lists
        void onMarkAllRiskTodoSuccess(RiskToDoResponseMarkall data);

        void onMarkAllRiskTodoFailure(String messages);
        
    }

    interface Presenter {
        /**
         * values holds one custom field. The presenter sends it to the server as a one-element
         * list.
         */
        void UpdateCustomField( Activity mActivity, String id, CustomFieldDatum values);


        // To add todo
        void addRiskTodo( Activity mActivity, SaveRiskToDoData values);


        // To Update todo
        void updateRiskTodo( Activity mActivity, SaveRiskToDoData values, String id);


        //  To delete todo
        void deleteRiskToDo( Activity mActivity, String id, String riskId, String sourceid, String todoId);


        //  To mark all todos as done
        void marlAllCompleteRiskTodo( Activity mActivity, String groupId, String fieldId, boolean isComplete, String groupType);
    }
}
