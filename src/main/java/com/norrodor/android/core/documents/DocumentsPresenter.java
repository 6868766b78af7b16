/*
 * Runs the document screen's server calls and routes each reply to the view given at construction.
 * Folder listing, create, rename and delete, attachment delete, upload and attachment save all use
 * ApiClient and a common reply pattern. The download builds its own Retrofit client, then streams
 * the file into the public Downloads folder on a background thread. Every call is enqueued, so
 * each public method returns before its callback runs; the only state kept across calls is the
 * view, and no call waits on another.
 */
package com.norrodor.android.core.documents;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.model.documents.Folder;
import com.norrodor.android.model.documents.GetAllFoldersResponse;
import com.norrodor.android.model.documents.SaveAttachment;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every request except the download sends the stored access token as a Bearer header. A 200 goes
 * to the success callback and a 401 signs the user out. Except in SaveAttachment, the upload and
 * the download, any other status produces no callback at all.
 */
public class DocumentsPresenter implements DocumentsContract.Presenter {
    /**
     * Receives every outcome; it is assigned only in the constructor, and callbacks that arrive
     * later still go to this same instance.
     */
    DocumentsContract.View view;

    public DocumentsPresenter(DocumentsContract.View view) {
        this.view = view;
    }

    @Override
    public void getAllFolders(Activity activity, String groupId, String groupType) {
        final ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        // groupId and groupType travel in one string map that the API method takes as a single
        // argument; HashMap stores a null value as it is.
        HashMap<String,String> params=new HashMap<>();
        params.put("groupId",groupId);
        params.put("groupType",groupType);
        Call<GetAllFoldersResponse> call=apiInterface.getAllFolders("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),params);
        call.enqueue(new Callback<GetAllFoldersResponse>() {
            @Override
            public void onResponse(Call<GetAllFoldersResponse> call, Response<GetAllFoldersResponse> response) {
                int code = response.code();
                if (code == 200){
                    view.onGetAllFoldersSuccess(response.body());
                }else if (code == 401){
                    // On 401 the session is torn down: the access and refresh tokens are blanked,
                    // isloggedin is set to false, the preferences are cleared, PagerActivity is
                    // started from this activity, and this activity is finished. If any step
                    // throws, the view is told "Error" instead, and the steps already done are not
                    // undone.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){
                        view.onGetAllFoldersFailure("Error");
                    }
                }

            }

            @Override
            public void onFailure(Call<GetAllFoldersResponse> call, Throwable t) {
                // A network failure, or a reply that cannot be converted to GetAllFoldersResponse,
                // ends here.
                view.onGetAllFoldersFailure("Error");
            }
        });
    }

    @Override
    public void deleteUserAttachment(Activity activity, String attachmentId) {
        final ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,String> params=new HashMap<>();
        // The attachment id is sent under the key id, the same key deleteFolder uses for a folder
        // id.
        params.put("id",attachmentId);
        Call<ResponseBody> call=apiInterface.DeleteUserAttachment("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200){
                    // The view gets a constant true, and the response body is never read.
                    view.onDeleteUserAttachmentSuccess(true);
                }else if (code == 401){
                    // This is the same sign-out sequence as in the folder listing; a throw inside
                    // it is reported through oDeleteUserAttachmentFailure.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){
                        view.oDeleteUserAttachmentFailure("Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.oDeleteUserAttachmentFailure("Error");
            }
        });
    }

    @Override
    public void deleteFolder(Activity activity, String folderId) {
        final ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        HashMap<String,String> params=new HashMap<>();
        params.put("id",folderId);
        Call<ResponseBody> call=apiInterface.deleteFolder("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200){
                    // As with attachment delete, success carries only a constant true.
                    view.onDeleteFolderSuccess(true);
                }else if (code == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){
                        view.onDeleteFolderFailure("Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.onDeleteFolderFailure("Error");
            }
        });
    }

    @Override
    public void renameFolder(Activity activity, Folder folder) {
        final ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        // The caller's Folder is sent as the request body, and the Folder the server returns, not
        // the argument, is passed to the view.
        Call<Folder> call=apiInterface.renamefolder("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),folder);
        call.enqueue(new Callback<Folder>() {
            @Override
            public void onResponse(Call<Folder> call, Response<Folder> response) {
                int code = response.code();
                if (code == 200){
                    view.onRenameFolderSuccess(response.body());
                }else if (code == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){
                        view.onRenameFolderFailure("Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<Folder> call, Throwable t) {
                view.onRenameFolderFailure("Error");
            }
        });
    }

    @Override
    public void createFolder(Activity activity, Folder folder) {
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        // Creation sends the caller's Folder the same way rename does, but to the create endpoint,
        // and the server's copy comes back to the view.
        Call<Folder> call=apiInterface.createFolder("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),folder);
        call.enqueue(new Callback<Folder>() {
            @Override
            public void onResponse(Call<Folder> call, Response<Folder> response) {
                int code = response.code();
                if (code == 200){
                    view.onCreateFolderSuccess(response.body());
                }else if (code == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){
                        view.onCreateFolderFailure("Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<Folder> call, Throwable t) {
                view.onCreateFolderFailure("Error");
            }
        });
    }

    @Override
    public void uploadDocsfileamazons3(Activity activity, String fileName, String fileType, String extension, ChosenFile chosenFile) {
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        File file = null;
        // Building the File from the picked path is the only guarded step: a null path makes the
        // File constructor throw, which reports failure and returns before any request is made.
        try {
            file = new File(chosenFile.getOriginalPath());
        }catch (Exception e){
            e.printStackTrace();
            view.onUploadFileFailure("");
            return;
        }

        Uri uri = Uri.parse(chosenFile.getQueryUri());


        // A picked file with no MIME type gets a null media type, so its part is sent without a
        // Content-Type header.
        MediaType mediaType = chosenFile.getMimeType() != null ? MediaType.parse(chosenFile.getMimeType()) : null;
        RequestBody fileRequestBody = RequestBody.create(mediaType,file);

        // The multipart field is named File and carries the file's own name from its path; for
        // example, /sdcard/a/report.pdf is sent as report.pdf.
        MultipartBody.Part body= MultipartBody.Part.createFormData("File",file.getName(),fileRequestBody);

        // The token is read when the call is built, but the file's bytes are read only when OkHttp
        // writes the request, so the file must still exist after enqueue returns.
        Call<List<UploadS3>> call=apiInterface.uploadToServerMainDocuments("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),body);
        call.enqueue(new Callback<List<UploadS3>>() {
            @Override
            public void onResponse(Call<List<UploadS3>> call, Response<List<UploadS3>> response) {
                int code = response.code();
                if (code == 200){
                    // The server answers with a list, and only its first UploadS3 reaches the
                    // view.
                    view.onUploadFileSuccess("success",response.body().get(0));
                }else if (code == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){
                        view.onUploadFileFailure("");
                    }
                }else {
                    // Every failure path in this method reports an empty message, so the view
                    // cannot tell a bad status from a network error.
                    view.onUploadFileFailure("");
                }
            }

            @Override
            public void onFailure(Call<List<UploadS3>> call, Throwable t) {
                view.onUploadFileFailure("");
            }
        });
    }

    @Override
    public void SaveAttachment(Activity activity, List<SaveAttachment> saveAttachment) {
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        // The whole list goes in one request; the SaveAttachment reply body is not read, and
        // success passes an empty message.
        Call<SaveAttachment> call=apiInterface.SaveDocsAttachment("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),saveAttachment);
        call.enqueue(new Callback<SaveAttachment>() {
            @Override
            public void onResponse(Call<SaveAttachment> call, Response<SaveAttachment> response) {
                int code = response.code();
                if (code == 200){
                    view.onSaveAttachmentSuccess("");
                }else if (code == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){
                    }
                }else {
                    // Any status other than 200 and 401 yields the fixed text "Something went
                    // wrong", the same text a network failure gets.
                    view.onSaveAttachmentFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<SaveAttachment> call, Throwable t) {
                view.onSaveAttachmentFailure("Something went wrong");
            }
        });
    }

    @Override
    public void getAttchmentFile(Activity activity, String fileName, String url) {
        // The download uses its own client instead of ApiClient.getClient(): it logs full request
        // and response bodies and parses JSON leniently. It shares only the base URL and the
        // MAIN_THREAD callback executor with ApiClient.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.getBaseUrl()).callbackExecutor(ApiClient.MAIN_THREAD)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiInterface apiInterface= retrofit.create(ApiInterface.class);
        HashMap<String, String> param=new HashMap<String, String>();
        param.put("url", url);
        param.put("fileName", url);
        Log.e("getAttchmentFile", new Gson().toJson(param));
        Call<ResponseBody> call=apiInterface.downloadDoc(param);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200){

                    // The body is written to disk on a worker thread, off the main thread this
                    // callback runs on, and the view hears the result back on the main thread. A
                    // false return still goes to downloadedAttachment, not to the failure callback.
                    new Thread(() -> {
                        boolean fileDownloaded = writeResponseBodyToDisk(response.body(), activity, fileName);
                        activity.runOnUiThread(() -> view.downloadedAttachment(fileDownloaded, fileName));
                    }).start();
                }else if (code == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }catch (Exception e){
                        view.downloadedAttachmentFailure("Error");
                    }
                }else {
                    view.downloadedAttachmentFailure("Error");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.downloadedAttachmentFailure("Error");
            }
        });
    }
    /**
     * Saves the body under fileName in the shared public Downloads directory and returns whether
     * the copy finished. The name is first checked so that it cannot leave that directory. The
     * file is then created if absent, and FileOutputStream truncates an existing one, so a
     * repeated download overwrites the earlier file. The body is copied in 4096-byte chunks until
     * read returns -1. Any IOException, including one from creating the file or closing a stream,
     * yields false instead of propagating.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, Activity activity, String fileName) {
        try {
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File futureStudioIconFile = new File(downloadsDir, fileName);

            // Rejects names that resolve outside Downloads. With Downloads at
            // /storage/emulated/0/Download, the name ../x.pdf resolves to
            // /storage/emulated/0/x.pdf, fails the containment test, and the method returns false
            // before creating anything.
            if (!isInsideDirectory(downloadsDir, futureStudioIconFile)) {
                return false;
            }

            if (!futureStudioIconFile.exists()) {
                futureStudioIconFile.createNewFile();
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                }

                // The stream is flushed before true is returned; both streams are closed in
                // finally either way.
                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Closing runs after the return value is chosen, so an IOException from close
                // escapes to the outer catch and turns a finished copy into false.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links, and requires the
     * directory path plus a separator as the prefix. The separator matters: for dir /s/Download,
     * the file /s/Download2/a starts with /s/Download but not with /s/Download/, so it is
     * rejected. A name that resolves to the directory itself, such as ".", is rejected too.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(dirPath + File.separator);
    }
}
