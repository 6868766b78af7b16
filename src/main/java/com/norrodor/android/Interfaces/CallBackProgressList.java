/*
 * Callback pair in which each method receives a string list, of attachments or of documents.
 */
package com.norrodor.android.Interfaces;

import java.util.ArrayList;

public interface CallBackProgressList {
    void onClickListener(ArrayList<String> listAttachment);

    void onDownloadFileClickListener(ArrayList<String> listDocument);
}
