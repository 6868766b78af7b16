/*
 * Declares the document screen's operations on folders and attachments: listing, creating,
 * renaming and deleting folders, deleting an attachment, uploading a picked file, saving
 * attachment records and downloading a file. Each presenter action has a success and failure pair
 * on the view, and the failures carry a message string.
 */
package com.norrodor.android.core.documents;

import android.app.Activity;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.model.documents.Folder;
import com.norrodor.android.model.documents.GetAllFoldersResponse;
import com.norrodor.android.model.documents.SaveAttachment;

import java.util.List;

public interface DocumentsContract {

    interface View{
        void onGetAllFoldersSuccess(GetAllFoldersResponse getAllFoldersResponse);
        void onGetAllFoldersFailure(String msg);

        void onDeleteUserAttachmentSuccess(boolean res);
        void oDeleteUserAttachmentFailure(String msg);

        void onDeleteFolderSuccess(boolean res);
        void onDeleteFolderFailure(String msg);

        void onRenameFolderSuccess(Folder getAllFoldersResponse);
        void onRenameFolderFailure(String msg);

        void onCreateFolderSuccess(Folder getAllFoldersResponse);
        void onCreateFolderFailure(String msg);

        void onUploadFileSuccess(String msg, UploadS3 uploadS3);
        void onUploadFileFailure(String msg);

        void onSaveAttachmentSuccess(String msg);
        void onSaveAttachmentFailure(String msg);

        /**
         * res tells whether the file was written to disk, and fileName is the name it was saved
         * under.
         */
        void downloadedAttachment(boolean res, String fileName);
        void downloadedAttachmentFailure(String msg);
    }

    interface Presenter{
        void getAllFolders(Activity activity, String groupId, String groupType);

        void deleteUserAttachment(Activity activity, String attachmentId);

        void deleteFolder(Activity activity, String folderId);

        void renameFolder(Activity activity, Folder folder);

        void createFolder(Activity activity, Folder folder);

        void uploadDocsfileamazons3(Activity activity, String fileName, String fileType, String extension, ChosenFile chosenFile);

        /**
         * The whole list of records is sent in one request.
         */
        void SaveAttachment(Activity activity, List<SaveAttachment> saveAttachment);

        /**
         * The implementation treats the second argument as the name to save under and the third as
         * the download URL.
         */
        void getAttchmentFile(Activity activity, String htmlDecode, String attachment);
    }

}
