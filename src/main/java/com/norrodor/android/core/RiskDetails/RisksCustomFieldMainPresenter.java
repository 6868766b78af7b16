/*
 * Performs the custom-field, to-do, file-upload and attachment-download requests of a risk, issue
 * or task detail screen, and reports each outcome to a single contract view. Most methods build a
 * Retrofit call through ApiClient, with a Bearer token read from SharedPrefUtils, and enqueue it.
 * Each callback then maps the HTTP status: 200 goes to the matching success method, and 401 wipes
 * the stored login and returns to PagerActivity. Any other status, or a transport failure, goes to
 * a failure method. The only shared state is the view, set once at construction. The download
 * builds its own Retrofit client, writes the file on a background thread and then hops back to the
 * UI thread.
 */
package com.norrodor.android.core.RiskDetails;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponse;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponseMarkall;
import com.norrodor.android.model.RiskDetail.customfield.SaveRiskToDoData;
import com.norrodor.android.model.RiskDetail.customfield.UpdateCustomFieldResponse;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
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

public class RisksCustomFieldMainPresenter implements RisksCustomFieldsContract.Presenter {
    /**
     * Receives every success and failure callback. It is fixed by the constructor and shared by
     * all requests, so results of overlapping calls reach the same object in the order the
     * responses arrive.
     */
    RisksCustomFieldsContract.View mMeetingListView;

    public RisksCustomFieldMainPresenter(RisksCustomFieldsContract.View homeView) {
        this.mMeetingListView = homeView;
    }

    /**
     * Sends one field, wrapped in a one-element list, to the endpoint chosen by type. "risk" and
     * "issue" pick their own endpoints, and any other value, such as "task", falls to the task
     * endpoint. type must not be null, since equals is called on it.
     */
    @Override
    public void UpdateCustomField(final Activity mActivity, String id, CustomFieldDatum customFieldDatum,String type) {
        List<CustomFieldDatum> customFieldDatatList =new ArrayList<>() ;
        customFieldDatatList.add(customFieldDatum);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        Log.e("jsonCustom Field",new Gson().toJson(customFieldDatatList));
        Call<UpdateCustomFieldResponse> call ;
        if(type.equals("risk")) {
            call = apiInterface.updateRiskCustomField("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"), id, customFieldDatatList);
        }
        else if(type.equals("issue")){
            call = apiInterface.updateIssuesCustomField("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"), id, customFieldDatatList);
        }
        else {
            call = apiInterface.updateTaskCustomField("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"), id, customFieldDatatList);
        }
        call.enqueue(new Callback<UpdateCustomFieldResponse>() {
            @Override
            public void onResponse(Call<UpdateCustomFieldResponse> call, Response<UpdateCustomFieldResponse> response) {
                int statusCode = response.code();

                // On 200 the parsed body goes straight to the view without further checks.
                if (statusCode == 200) {
                    mMeetingListView.onUpdateCustomFieldSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Any other status, such as 400 or 500, reports a fixed message rather than
                    // the server's error text.
                    mMeetingListView.onUpdateCustomFieldFailure("Error while updating data");
                }

            }

            // Runs when no usable HTTP response arrived, for example with no network or a
            // conversion error. It reports the same text as a bad status, so the view cannot tell
            // the two apart.
            @Override
            public void onFailure(Call<UpdateCustomFieldResponse> call, Throwable t) {
                mMeetingListView.onUpdateCustomFieldFailure("Error while updating data");
            }
        });
    }

    /**
     * Posts a new to-do and reports through the add callbacks. The 401 handling matches
     * UpdateCustomField.
     */
    @Override
    public void addRiskTodo(Activity mActivity,SaveRiskToDoData addToDoData) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<RiskToDoResponse> call = apiInterface.addRiskTodo("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"),addToDoData);
        call.enqueue(new Callback<RiskToDoResponse>() {
            @Override
            public void onResponse(Call<RiskToDoResponse> call, Response<RiskToDoResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mMeetingListView.onAddRiskTodoSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    mMeetingListView.onAddRiskTodoFailure("Error while updating data");
                }

            }

            @Override
            public void onFailure(Call<RiskToDoResponse> call, Throwable t) {
                mMeetingListView.onAddRiskTodoFailure("Error while updating data");
            }
        });
    }

    /**
     * Same flow as addRiskTodo, except the to-do is addressed by id and results go to the update
     * callbacks.
     */
    @Override
    public void updateRiskTodo(Activity mActivity, SaveRiskToDoData addTododata, String id) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.e("toDoData",new Gson().toJson(addTododata));
        Log.e("id",id);
        Call<RiskToDoResponse> call = apiInterface.updateRiskTodo("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"),id,addTododata);
        call.enqueue(new Callback<RiskToDoResponse>() {
            @Override
            public void onResponse(Call<RiskToDoResponse> call, Response<RiskToDoResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mMeetingListView.onUpdateRiskTodoSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
                }

            }

            @Override
            public void onFailure(Call<RiskToDoResponse> call, Throwable t) {
                mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
            }
        });
    }

    /**
     * Deletes one to-do named by the four strings, which are passed unchanged to the endpoint. A
     * 200 reaches onDeleteRiskTodoSuccess.
     */
    @Override
    public void deleteRiskToDo(Activity mActivity ,String fieldId,String todoId,String riskId,String type) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<RiskToDoResponse> call = apiInterface.deleteRiskToDo("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"),fieldId,todoId,riskId,type);
        call.enqueue(new Callback<RiskToDoResponse>() {
            @Override
            public void onResponse(Call<RiskToDoResponse> call, Response<RiskToDoResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mMeetingListView.onDeleteRiskTodoSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
                }

            }

            @Override
            public void onFailure(Call<RiskToDoResponse> call, Throwable t) {
                mMeetingListView.onUpdateRiskTodoFailure("Error while updating data");
            }
        });

    }

    /**
     * Sets the completion state of a group of to-dos in one request. fieldId is sent under
     * groupId, formId under fieldId, the boolean under isComplete and riskId under groupType. For
     * example, (g1, f1, true, "risk") sends groupId g1, fieldId f1, isComplete true and groupType
     * risk.
     */
    @Override
    public void marlAllCompleteRiskTodo(Activity mActivity ,String fieldId,String formId,boolean type,String riskId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Object values let isComplete stay a Boolean in the map instead of becoming text.
        HashMap<Object,Object> params = new HashMap<>();
        params.put("groupId",fieldId);
        params.put("fieldId",formId);
        params.put("isComplete",type);
        params.put("groupType",riskId);
        Call<RiskToDoResponseMarkall> call = apiInterface.marlAllCompleteRiskTodo("Bearer " + new SharedPrefUtils(mActivity).getString("loginAccessToken"),params);
        call.enqueue(new Callback<RiskToDoResponseMarkall>() {
            @Override
            public void onResponse(Call<RiskToDoResponseMarkall> call, Response<RiskToDoResponseMarkall> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    mMeetingListView.onMarkAllRiskTodoSuccess(response.body());
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(mActivity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mActivity).saveString("refreshToken", "");
                        new SharedPrefUtils(mActivity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mActivity).clear();
                        PagerActivity.startActivity(mActivity);
                        mActivity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    mMeetingListView.onMarkAllRiskTodoFailure("Error while updating data");
                }

            }

            @Override
            public void onFailure(Call<RiskToDoResponseMarkall> call, Throwable t) {
                mMeetingListView.onMarkAllRiskTodoFailure("Error while updating data");
            }
        });

    }


    /**
     * Uploads the chosen file as multipart form data and reports the stored file's id. from
     * selects the endpoint: "Task", "Risk", otherwise the issue endpoint. The match is
     * case-sensitive, so "task" goes to the issue endpoint.
     */
    @Override
    public void uploadDocsfileamazons3(Activity activity, String mRealPath,String riskFormId,String fieldId,String fieldName,ChosenFile uriReceieved,String from) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        File file = null;
        // If uriReceieved or its original path is null, this throws and the view gets an empty
        // failure message with nothing sent.
        try {
            file = new File(uriReceieved.getOriginalPath());
        } catch (Exception e) {
            e.printStackTrace();
            mMeetingListView.onuploadFileFailure("");
            return;
        }
        Uri selectedfileUri = Uri.parse(uriReceieved.getQueryUri());
        ContentResolver cR = activity.getContentResolver();
        // The MIME type comes from the content resolver for the query URI, not from the file on
        // disk.
        String type = cR.getType(selectedfileUri);

        // When the resolver knows no type, the file body is created with no media type.
        RequestBody requestFile = RequestBody.create(type != null ? MediaType.parse(type) : null, file);

        // The form part is named File and carries the file's own name. fieldName and the saved
        // userId follow as plain-text parts.
        MultipartBody.Part body = MultipartBody.Part.createFormData("File", file.getName(), requestFile);
        RequestBody descriptionPart = RequestBody.create(MediaType.parse("text/plain"), fieldName);
        RequestBody userIdPart = RequestBody.create(MediaType.parse("text/plain"), new SharedPrefUtils(activity).getString("userId"));

        Call<JsonArray> call;
        if(from.equals("Task")) {
            call = apiInterface.uploadToServerMain("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), body, descriptionPart,userIdPart);
        }
        else
        {
            if(from.equals("Risk"))
                call = apiInterface.uploadToServerMainRisk("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), body, descriptionPart,userIdPart);
            else
                call = apiInterface.uploadToServerMainIssue("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), body, descriptionPart,userIdPart);

        }
    call.enqueue(new Callback<JsonArray>() {
        @Override
        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
            int statusCode = response.code();
            if (statusCode == 200) {
                Log.w("response ", new Gson().toJson(response.body()));
                UploadS3 uploadS3 = new UploadS3();
                // Only the first element of the returned JSON array is read and mapped to
                // UploadS3. Its file id becomes the first argument of onUploadFileSuccess,
                // alongside the whole object.
                uploadS3 = new Gson().fromJson(response.body().get(0), UploadS3.class);
                mMeetingListView.onUploadFileSuccess( uploadS3.getFileId(),uploadS3);
            } else if (statusCode == 401) {
                // Unlike the to-do calls, an exception while logging out here is reported to the
                // view as an upload failure.
                try {

                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();

                    PagerActivity.startActivity(activity);
                    activity.finish();
                } catch (Exception e) {
                    mMeetingListView.onuploadFileFailure("");
                }
            } else {
                // Every upload failure path passes an empty message.
                mMeetingListView.onuploadFileFailure("");
            }

        }

        @Override
        public void onFailure(Call<JsonArray> call, Throwable t) {
            mMeetingListView.onuploadFileFailure("");
        }
    });
}

    /**
     * Downloads the file at url and saves it under mRealPath. It builds a separate Retrofit whose
     * OkHttp client logs full request and response bodies. That Retrofit uses lenient Gson, the
     * shared base URL and ApiClient.MAIN_THREAD as the callback executor. url is sent both as url
     * and as fileName.
     */
    @Override
    public void getAttchmentFile(Activity activity, String mRealPath, String url) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .build();


        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Callbacks run through ApiClient.MAIN_THREAD, which is why the disk write below is handed
        // to its own thread.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiClient.getBaseUrl()).callbackExecutor(ApiClient.MAIN_THREAD).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiInterface apiService = retrofit.create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("url",url);
        params.put("fileName",url);
        Log.e("getAttchmentFile",new Gson().toJson(params));
        Call<ResponseBody> call = apiService.downloadDoc(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // mRealPath is used as the file name under Downloads, written on a worker
                    // thread. The view gets the completion flag and that same name on the main one.
                    new Thread(() -> {
                        boolean isDownloadCompleted = writeResponseBodyToDisk(response.body(), activity, mRealPath);
                        activity.runOnUiThread(() -> mMeetingListView.downloadedAttachment(isDownloadCompleted,mRealPath));
                    }).start();
                }
                else if (statusCode == 401) {
                    // As in the upload, an exception while logging out turns into a download
                    // failure.
                    try {

                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();

                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        mMeetingListView.downloadedAttachmentFailure("Error");

                    }
                } else {
                    // Any non-200, non-401 status, and a transport failure below, give the same
                    // "Error" text.
                    mMeetingListView.downloadedAttachmentFailure("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mMeetingListView.downloadedAttachmentFailure("Error");

            }
        });


    }
    /**
     * Writes the response body to a file of the given name in the public Downloads folder.
     *
     * @return true if the whole body was written
     */
    private boolean writeResponseBodyToDisk(ResponseBody body,Activity mActivity,String fileName) {
        try {
            // The target sits directly in the public Downloads folder. If that folder is missing
            // or not writable, createNewFile throws and the method returns false.
            File futureStudioIconFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            // An existing file is not deleted here, but FileOutputStream below truncates it. A
            // second download under the same name therefore replaces the old content.
            if (!futureStudioIconFile.exists()) {
                futureStudioIconFile.createNewFile();
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Each read fills at most 4096 bytes, and only the count actually read is written.
                // If reads return 4096, 4096 and 1808 bytes for a 10000-byte body, exactly 10000
                // bytes land on disk.
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // -1 marks end of stream. An empty body exits on the first read, leaves an
                    // empty file and still returns true.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // An IOException from close in this finally replaces the pending true and is
                // caught by the outer handler, so a failed close returns false.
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

}
