/*
 * Links a screen to a presenter that fetches a file by URL and name and reports a status with the
 * file.
 */
package com.norrodor.android.core.DownloadExcel;

import android.app.Activity;

public interface DownloadExcelContract {
    interface View {
        void downloadedAttachment(boolean status, String file);
    }

    interface Presenter {
        void getAttchmentFile(Activity mActivity, String fileUrl, String fileName);
    }
}
