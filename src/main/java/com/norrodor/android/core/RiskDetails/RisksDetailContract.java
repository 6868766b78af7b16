/*
 * Declares the contract between a risk detail screen and its presenter. The presenter takes the
 * calling Activity together with a risk id or an edited RisksDetail, and answers through View
 * callbacks. Loads and edits answer with a RisksDetail. Archive, copy, unarchive and comment
 * report only a status string.
 */
package com.norrodor.android.core.RiskDetails;

import android.app.Activity;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.RiskDetail.RisksDetail;

import java.util.List;

public interface RisksDetailContract {
    /**
     * Impact, likelihood and task updates each have a success callback but no failure callback of
     * their own.
     */
    interface View {
        void onRisklistSuccess(RisksDetail dataRisks);
        void onRiskListFailure(String message);
        void onRiskUpdateSuccess(RisksDetail dataRisks);
        void onRiskUpdateFailure(String message);
        void onRiskImpactUpdateSuccess(RisksDetail dataRisks);
        void onRiskLiklihoodUpdateSuccess(RisksDetail dataRisks);
        void onRiskTaskUpdateSuccess(RisksDetail dataRisks);
        void onRiskArchieveSuccess(String code);
        void onRiskArchieveFailure(String code);
        void onRiskCopySuccess(String code);
        void onRiskCopyFailure(String code);
        void onRiskUnArchieveSuccess(String code);
        void onRiskUnArchieveFailure(String code);
        void onCommentSuccess(String code);
        void onCommentFailure(String code);
        /**
         * Hands the ChosenFile back with the message, unlike the custom-field contract, which
         * returns a file id and an UploadS3 record.
         */
        void onUploadDocsSuccess(String msg, ChosenFile uriReceieved);
        void onuploadDocsFailure(String msg);
    }
    interface Presenter {
        void getRiskList(Activity activity,String id);
        void UpdateData(Activity activity,String riskId, RisksDetail dataRisks);
        void UpdateImpact(Activity activity,String riskId, RisksDetail dataRisks);
        void UpdateLiklihood(Activity activity,String riskId, RisksDetail dataRisks);
        void UpdateTask(Activity activity,String riskId, RisksDetail dataRisks);
        void ArchieveRisk(Activity activity, String riskId);
        void CopyRisk(Activity activity, String riskID);
        void unArchieveRisk(Activity activity, String riskId);
        void DeleteRisk(Activity app, String dragItemId);
        void AddComment(Activity app, String comment, String riskId, String commentId, String commentBy);
        /**
         * Takes both the ChosenFile and separate name and extension strings for the same upload.
         */
        void uploadDocsfileamazons3(Activity mActiviy, String fileName,String riskIssueId,String extension,String riskId,ChosenFile uriReceieved);
        void SaveAttachment(Activity mActiviy, String mDocumentType,String mDevicename,String mRealFilepath,String msg,String itemId,String projectId);
        /**
         * Takes several ids in one call, sharing a single type and groupType.
         */
        void UpdateBulkRisks(Activity app,String type,List<String> ids,String groupType);

    }
}
