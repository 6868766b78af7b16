/*
 * Pairs a screen that shows a risk's custom fields and to-dos with the presenter that performs
 * their network requests. Presenter methods start asynchronous work and return nothing. Each
 * result comes back later through one View method, with a success and a failure method per
 * operation. The upload and download callbacks also carry a file id or file name.
 */
package com.norrodor.android.core.RiskDetails;

import android.app.Activity;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponse;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponseMarkall;
import com.norrodor.android.model.RiskDetail.customfield.SaveRiskToDoData;
import com.norrodor.android.model.RiskDetail.customfield.UpdateCustomFieldResponse;
import com.norrodor.android.model.comments.UploadS3;

public interface RisksCustomFieldsContract {
    /**
     * RisksCustomFieldMainPresenter passes fixed text to the failure methods, empty for the
     * upload, so messages never hold server error details.
     */
    interface View {
        void onUpdateCustomFieldSuccess(UpdateCustomFieldResponse addRisks);
        void onUpdateCustomFieldFailure(String message);
        void onAddRiskTodoSuccess(RiskToDoResponse riskToDoResponse);
        void onAddRiskTodoFailure(String message);
        void onDeleteRiskTodoSuccess(RiskToDoResponse  deactivateData);
        void onDeleteRiskTodoFailure(String message);
        void onUpdateRiskTodoSuccess(RiskToDoResponse riskToDoResponse);
        void onUpdateRiskTodoFailure(String message);
        void onMarkAllRiskTodoSuccess(RiskToDoResponseMarkall deactivateData);
        void onMarkAllRiskTodoFailure(String message);
        /**
         * msg receives the uploaded file's id, and data is the full upload record parsed from the
         * response.
         */
        void onUploadFileSuccess(String msg, UploadS3 data);

        void onuploadFileFailure(String msg);
        /**
         * isDownloadCompleted is false when writing to disk failed. msg is the file name that was
         * used in Downloads.
         */
        void downloadedAttachment(boolean isDownloadCompleted,String msg);
        void downloadedAttachmentFailure(String msg);
    }
    interface Presenter {

        void UpdateCustomField(Activity mActivity,String id,CustomFieldDatum customFieldDatum,String from);
        void addRiskTodo(Activity mActivity,SaveRiskToDoData addRiskToDo);
        void deleteRiskToDo(Activity mActivity,String fieldId,String todoId,String riskId,String type);
        void updateRiskTodo(Activity mActivity,SaveRiskToDoData addToDo,String id);
        /**
         * The presenter sends the boolean third argument as the completion flag, whatever it is
         * named here.
         */
        void marlAllCompleteRiskTodo(Activity mActivity,String fieldId,String todoId,boolean riskId,String type);
        /**
         * from is matched case-sensitively against "Task" and "Risk". Any other value selects the
         * issue endpoint.
         */
        void uploadDocsfileamazons3(Activity activity, String mRealPath,String riskFormId,String fieldId,String fieldName,ChosenFile uriReceieved,String from);
        void getAttchmentFile(Activity activity,String mRealPath,String url);
    }
}
