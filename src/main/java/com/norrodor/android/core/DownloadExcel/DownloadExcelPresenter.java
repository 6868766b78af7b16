/*
 * Does the URL and folder setup on the caller's thread and the network and disk work on a new
 * thread, and only the view is shared between the two. If the URL cannot be built, the method
 * returns at once with the bare fileName as the second argument. Otherwise the background thread
 * streams the response body to disk and reports back with the output file's absolute path, on
 * success or failure alike.
 */
package com.norrodor.android.core.DownloadExcel;

import android.app.Activity;
import android.os.Environment;

import com.norrodor.android.network.ApiClient;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an attachment with the user's token into the app's download folder, off the main
 * thread, and tells the view on the main thread whether it worked and where the file is. A
 * relative fileUrl is resolved against the API base URL.
 */
public class DownloadExcelPresenter implements DownloadExcelContract.Presenter {
    private final DownloadExcelContract.View mView;

    public DownloadExcelPresenter(DownloadExcelContract.View view) {
        this.mView = view;
    }

    @Override
    public void getAttchmentFile(Activity mActivity, String fileUrl, String fileName) {
        String token = new SharedPrefUtils(mActivity).getString("loginAccessToken");
        // HttpUrl.parse returns null for anything that is not an absolute http or https URL, such
        // as "files/report.xlsx", which then goes to resolve.
        HttpUrl url = HttpUrl.parse(fileUrl);
        if (url == null) {
            url = ApiClient.getClient().baseUrl().resolve(fileUrl);
        }
        // resolve can fail too; this early exit runs synchronously, and it passes the name rather
        // than a path.
        if (url == null) {
            mView.downloadedAttachment(false, fileName);
            return;
        }
        final Request request = new Request.Builder()
                .url(url)
                .header("Authorization", "Bearer " + token)
                .get()
                .build();
        // getExternalFilesDir returns null when shared storage is unavailable, so app-internal
        // storage is the fallback.
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = mActivity.getFilesDir();
        }
        // A file of the same name already in the folder is overwritten.
        final File outputFile = new File(dir, fileName);
        // Android forbids network I/O on the main thread; each call starts its own thread.
        new Thread(() -> {
            boolean ok = false;
            // try-with-resources closes the response, and with it the body, on every path.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // A non-2xx status leaves ok false and writes nothing.
                if (response.isSuccessful() && response.body() != null) {
                    outputFile.getParentFile().mkdirs();
                    try (InputStream is = response.body().byteStream();
                         OutputStream os = new FileOutputStream(outputFile)) {
                        // Copies in 4096-byte chunks until read returns -1 at the end of the
                        // stream.
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                    }
                    // Set only once both streams have closed cleanly; an IOException mid-copy
                    // leaves a partial file with ok false.
                    ok = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // An effectively final copy, so the lambda below can capture it.
            final boolean success = ok;
            // The view is only touched on the UI thread.
            mActivity.runOnUiThread(() -> mView.downloadedAttachment(success, outputFile.getAbsolutePath()));
        }).start();
    }
}
