/*
 * Declares the callbacks and requests for task and project actions: starring, archiving and
 * unarchiving, public links, copying, deleting and updating tasks, and deleting or copying
 * projects. Each presenter request takes the calling Activity. Results return through View
 * methods, mostly as message strings, with a few carrying booleans, a task, a response model or
 * nothing at all.
 */
package com.norrodor.android.core.copydeletetask;

import android.app.Activity;

import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;

import java.util.ArrayList;
import java.util.HashMap;

public interface CopyDeleteTaskContract {
    interface View {
        void onFailure(String message);
        void onSuccess(String message);
        /**
         * Delivers two booleans, flag and pin, in a single callback.
         */
        void isStarred(boolean flag, boolean pin);
        void onArchiveTaskSuccess(String message);
        void onBoardTaskCopySuccess(Tasks status);
        /**
         * Public-link results return the project id together with the raw response string.
         */
        void onEnablePublicLinkSuccess(String projectId, String response);
        void onRemovePublicLinkSuccess(String message);
        void onGenerateTaskPublicLinkSuccess(String projectId, String response);
        void onGenerateTaskPublicLinkFailure(String message);
        /**
         * Neither outcome carries data, so the caller only learns whether fetching the task object
         * worked.
         */
        void onTaskObjSuccess();
        void onTaskObjFailure();
        void onEmailpublishlinkSuccess(String message);
        void onProjectDelSuccess(String message);
        void onProjectDelFailure(String message);
        void onCopyProjectSuccess(String message);
        void onCopyProjectFailure(String message);
        void onBoardUpdateUserTaskMobileSuccess(UpdateTaskByIdResponse updateTaskByIdResponse);
        void onUnarchieveSuccess(String message);
        void onUnarchieveFailure(String message);
        void onDeleteTaskSuccess(String message);
        void onMarkStarAsStarredSuccess(boolean b);
    }

    interface Presenter {
        void markStar(Activity activity);
        void archiveTask(Activity activity, String taskId, String projectId);
        void enablePublicLink(Activity activity, String taskId, String publicLink);
        void removePublicLink(Activity activity, String taskId, String publicLink);
        void GenerateTaskPublicLink(Activity activity, String projectId);
        void getTaskObject(Activity projectDetailActivity, String userTaskRefId);
        void emailpublishlink(Activity mActivity, ArrayList<String> toEmail, String id, String title, String publicLink);

        void copyBoardTask(Activity activity, String taskId, String new_board);
        /**
         * Takes the same parameters as copyBoardTask: a task id and a target board string.
         */
        void copyTask(Activity activity, String taskId, String new_board);

        void DeleteProject(Activity activity, String projectId);
        void CopyProject(Activity activity, String link, String newName, String copy);
        /**
         * The fields to change are passed as a string-to-string map.
         */
        void updateUserTaskMobile(Activity activity, String taskId, HashMap<String, String> hmap);
        /**
         * Two unarchive requests exist under different spellings; the lower-case one also takes an
         * attachment id.
         */
        void UnArchieveTask(Activity activity, String taskId);
        void unArchiveTask(Activity activity, String taskId, String attachmentId);
        void deleteTask(Activity activity, String taskId, String taskTitle);

        void markStarAsStarred(Activity activity, String id, String id2);
    }
}
