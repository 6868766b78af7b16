/*
 * Declares what an issue-detail screen and its presenter exchange: loading and editing an issue,
 * copying, archiving, unarchiving and deleting it, bulk updates, comments and file attachments.
 * The View holds success and failure callbacks for these results.
 */
package com.norrodor.android.core.IssueDetails;

import android.app.Activity;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.IssueDetail.IssuesDetail;

import java.util.HashMap;
import java.util.List;

public interface IssuesDetailContract {
    interface View
    {
        void onuploadDocsFailure(String message);
        /**
         * Returns the picked file together with the message, so the screen knows which upload
         * finished.
         */
        void onUploadDocsSuccess(String message, ChosenFile file);
        void onIssueUpdateSuccess(IssuesDetail issue);
        /**
         * Carries the loaded issue after getIssueList; onIssueListFailure is the matching error
         * path.
         */
        void onIssuelistSuccess(IssuesDetail issue);
        void onIssueUpdateFailure(String message);
        void onIssueCopySuccess(String message);
        void onIssueCopyFailure(String message);
        void onIssueArchieveSuccess(String message);
        void onIssueArchieveFailure(String message);
        void onIssueUnArchieveSuccess(String message);
        void onIssueUnArchieveFailure(String message);
        void onCommentSuccess(String message);
        void onCommentFailure(String message);
        void onIssueListFailure(String message);
    }
    interface Presenter
    {
        void getIssueList(Activity mActivity, String issueId);
        void SaveAttachment(Activity mActivity, String filetype, String filename, String fileurl, String filetypecat, String ProjectId, String Id);
        /**
         * Takes the picked file object as well as its name and extension, so the success callback
         * can hand it back.
         */
        void uploadDocsfileamazons3(Activity mActivity, String fileName, String workspaceId, String extension, String issueId, ChosenFile file);
        void UpdateData(Activity mActivity, String issueId, IssuesDetail issue);
        /**
         * Sends changed fields as string pairs, an alternative to UpdateData, which sends a whole
         * IssuesDetail.
         */
        void UpdateDataNew(Activity mActivity, String id, HashMap<String, String> data);
        void CopyIssue(Activity mActivity, String issueId);
        void ArchieveIssue(Activity mActivity, String issueId);
        /**
         * Applies one change type to many issues of a project in a single call.
         */
        void UpdateBulkIssues(Activity mActivity,String projectId,List<String> issueIds,String type);
        void UnArchieveIssue(Activity mActivity, String issueId);
        void DeleteIssue(Activity mActivity, String issueId);
        void AddComment(Activity mActivity, String issueId, String comment, String type,String ProId);
    }
}
