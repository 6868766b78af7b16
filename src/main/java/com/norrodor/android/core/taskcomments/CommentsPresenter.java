/*
 * Sends the comment screen's backend requests through Retrofit and reports each outcome to the one
 * CommentsContract.View passed to the constructor. Each method builds a parameter map or multipart
 * body, prefixes the token stored under "loginAccessToken" with "Bearer ", and enqueues the call.
 * Every response callback handles 401 the same way: it wipes the stored login state, opens
 * PagerActivity and finishes the activity. Some calls chain: SaveAttachment posts a comment
 * through saveUserComment once the attachment is stored, setComments and setImage reload through
 * getComments, and getAttchmentFile hands the downloaded body to writeResponseBodyToDisk on a
 * worker thread.
 */
package com.norrodor.android.core.taskcomments;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.IssueDetail.SaveAttachment;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class CommentsPresenter implements CommentsContract.Presenter {

    /**
     * Assigned only by the constructor; every success and failure report in this class goes
     * through this reference.
     */
    CommentsContract.View commentsView;

    public CommentsPresenter(CommentsContract.View commentsView) {
        this.commentsView = commentsView;
    }

    /**
     * Saves a top-level comment. groupId and groupType name the owning record, and filedid is used
     * as a key name whose value is id, so the caller chooses one extra field; with filedid "x" and
     * id "42", the map holds both groupId=42 and x=42.
     */
    @Override
    public void saveUserComment(Activity activity, String commentText, String type, String filedid, String id, String fileCommentID) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // Serialized as the JSON array ["all"], the only audience value this class ever sends.
        List<String> sharedWith = new ArrayList<>();
        sharedWith.add("all");
        HashMap<String, Object> params = new HashMap<>();
        // The text is reassigned to its Base64 form before it goes into the map, so both the log
        // line and the request carry the encoded text.
        commentText = nTask.convertToBase64(commentText);
        params.put("CommentText", commentText);
        params.put("groupId", id);
        params.put("groupType", type);
        params.put(filedid, id);
        params.put("sharedWith", sharedWith);

        // Plain comments send no fileCommentId key at all; SaveAttachment passes the id of the
        // attachment it just stored, which links the comment to that file.
        if (fileCommentID!=null) {
            params.put("fileCommentId", fileCommentID);
        }
        // Logs the whole map, encoded text included, at error level under this tag.
        Log.e("saveUserComment", new Gson().toJson(params));
        Call<TaskComment> call = apiService.SaveUserComment("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        // Asynchronous: the method returns right away, and the callbacks below run when the server
        // answers or the call fails.
        call.enqueue(new Callback<TaskComment>() {
            @Override
            public void onResponse(Call<TaskComment> call, Response<TaskComment> response) {
                int statusCode = response.code();
                // Only an exact 200 counts as success; other 2xx codes fall through to the failure
                // branch.
                if (statusCode == 200) {
                    commentsView.onSaveUserCommentSuccess(response.body());
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Failed saves share onGettingCommentsFailure with failed fetches and carry
                    // the same fixed message.
                    commentsView.onGettingCommentsFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<TaskComment> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for errors building the request
                // or reading the response, so these cases reach the view like a non-200 status.
                commentsView.onGettingCommentsFailure("Something went wrong");
            }

        });
    }

    /**
     * Posts a reply. parentId, commentId and groupId travel as
     * separate keys. No fileCommentId is ever added here.
     */
    @Override
    public void replyusercomment(Activity activity, String commentId, String commentText, String groupId, String groupType, String parentId, String filedid, String id) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        List<String> sharedWith = new ArrayList<>();
        sharedWith.add("all");
        HashMap<String, Object> params = new HashMap<>();
        // The reply sends the target comment's id in commentId, apart from parentId and groupId.
        params.put("commentId", commentId);
        // Encoded the same way as in saveUserComment, so replies and top-level comments reach the
        // server in one text format.
        commentText = nTask.convertToBase64(commentText);
        params.put("CommentText", commentText);
        params.put("groupType", groupType);
        params.put("groupId", groupId);

        params.put("parentId", parentId);
        // Same caller-chosen key as in saveUserComment: the key named by filedid gets id as its
        // value.
        params.put(filedid, id);
        params.put("sharedWith", sharedWith);

        // Uses the same log tag as saveUserComment, so one tag filter shows both kinds of request.
        Log.e("saveUserComment", new Gson().toJson(params));
        Call<TaskComment> call = apiService.replyusercomment("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        call.enqueue(new Callback<TaskComment>() {
            @Override
            public void onResponse(Call<TaskComment> call, Response<TaskComment> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Only this success path differs from saveUserComment; the 401 and failure
                    // branches below match it.
                    commentsView.onReplyusercommentSuccess(response.body());
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    commentsView.onGettingCommentsFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<TaskComment> call, Throwable t) {
                commentsView.onGettingCommentsFailure("Something went wrong");
            }

        });
    }

    /**
     * Stores the metadata of a file that is already uploaded, such as the UploadS3 that
     * uploadDocsfileamazons3 hands to the view. On 200 it posts commnet through saveUserComment
     * with the returned id as fileCommentID, so the comment is only sent after the attachment
     * record exists and the view learns the end result from saveUserComment's callbacks.
     */
    @Override
    public void SaveAttachment(Activity activity, UploadS3 uploadS3, String commnet, String ModuleId, String type, String filedid, String id, String insertedAttachment) {
        new SharedPrefUtils(activity).getString("workspaceId");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> jsonParams = new HashMap<>();
        // fileName is sent under both fileName and name, and the file id under both path and
        // fileID, so these key pairs always carry matching values.
        jsonParams.put("fileName", uploadS3.getFileName());
        jsonParams.put("type", uploadS3.getFileType());
        jsonParams.put("path", uploadS3.getFileId());
        jsonParams.put("groupId", id);
        jsonParams.put("groupType", type);
        // ModuleId goes to the server as iconCategory.
        jsonParams.put("iconCategory", ModuleId);
        jsonParams.put("name", uploadS3.getFileName());
        jsonParams.put("fileID", uploadS3.getFileId());
        jsonParams.put("fileExtension", uploadS3.getFileExtension());
        jsonParams.put("fileSize", uploadS3.getFileSize());
        // The caller-chosen key, as in saveUserComment, with the same id that is sent as groupId.
        jsonParams.put(filedid, id);

        jsonParams.put("type", uploadS3.getFileType());
        Gson g = new Gson();


        Call<SaveAttachment> call = apiService.SaveAttachmentNew("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<SaveAttachment>() {
            @Override
            public void onResponse(Call<SaveAttachment> call, Response<SaveAttachment> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Reuses type, filedid and id, so the comment is filed under the same group as
                    // the attachment; the only new input is the attachment id from the response.
                    saveUserComment(activity, commnet, type, filedid, id, response.body().getId());

                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // This first step reports through onCommentFailure, apart from the
                    // onGettingCommentsFailure that the chained comment save uses.
                    commentsView.onCommentFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<SaveAttachment> call, Throwable t) {
                commentsView.onCommentFailure("Something went wrong");

            }

        });
    }

    /**
     * Uploads the picked file as multipart form data to one of three endpoints chosen by
     * groupType, then passes the first entry of the returned JSON array to the view as an
     * UploadS3. The view gets onuploadDocsFailure with an empty message on every failure path.
     */
    @Override
    public void uploadDocsfileamazons3(Activity mContext, String fileName, String fileType, String extension, String groupId, ChosenFile chosenFile,String groupType) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        File file = null;
        // new File throws NullPointerException when the original path is null; the catch reports
        // an upload failure and stops before any request is built.
        try {
            file = new File(chosenFile.getOriginalPath());
        } catch (Exception e) {
            e.printStackTrace();
            commentsView.onuploadDocsFailure("");
            return;
        }

        Uri uri= Uri.parse(chosenFile.getQueryUri());



        // The part's media type comes from the picked file; with no MIME type the part is created
        // with a null media type, so it carries no content type of its own.
        RequestBody requestFile = RequestBody.create(chosenFile.getMimeType() != null ? MediaType.parse(chosenFile.getMimeType()) : null, file);
        // The server reads the file from the form field "File" and gets the name from the file on
        // disk, not the fileName argument.
        MultipartBody.Part body = MultipartBody.Part.createFormData("File", file.getName(), requestFile);
        // add another part within the multipart request
        RequestBody _groupId = RequestBody.create(MediaType.parse("text/plain"), groupId);
        // The user id comes from stored preferences, not from a parameter.
        RequestBody _userId = RequestBody.create(MediaType.parse("text/plain"), new SharedPrefUtils(mContext).getString("userId"));
        Call<JsonArray> request=null;

        // The match is exact and case-sensitive, and groupType must be non-null: "Task" and "Risk"
        // pick their own endpoints, while "task", "Issue" or any other string goes to the issue
        // upload.
        if (groupType.equals("Task")) {
            request = apiService.uploadToServerMain("Bearer " + new SharedPrefUtils(mContext).getString("loginAccessToken"), body, _groupId, _userId);

        } else if (groupType.equals("Risk")) {
            request = apiService.uploadToServerMainRisk("Bearer " + new SharedPrefUtils(mContext).getString("loginAccessToken"), body, _groupId, _userId);

        }  else {
            request = apiService.uploadToServerMainIssue("Bearer " + new SharedPrefUtils(mContext).getString("loginAccessToken"), body, _groupId, _userId);

        }
        request.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    Log.w("response ", new Gson().toJson(response.body()));
                    UploadS3 uploadS3 = new UploadS3();
                    // Only element 0 is read; the file id passed to the view is that element's
                    // fileId, and any further elements are ignored.
                    uploadS3 = new Gson().fromJson(response.body().get(0), UploadS3.class);
                    commentsView.onUploadDocsSuccess(uploadS3.getFileId(), uploadS3);
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(mContext).saveString("loginAccessToken", "");
                        new SharedPrefUtils(mContext).saveString("refreshToken", "");
                        new SharedPrefUtils(mContext).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(mContext).clear();
                        PagerActivity.startActivity(mContext);
                        mContext.finish();
                    } catch (Exception e) {
                        // Unlike the other methods, an exception during the 401 cleanup here is
                        // reported to the view as an upload failure.
                        commentsView.onuploadDocsFailure("");
                    }
                } else {
                    // Every failed upload, whatever the cause, gives the view an empty message.
                    commentsView.onuploadDocsFailure("");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                commentsView.onuploadDocsFailure("");

            }
        });
    }

    /**
     * Sends {"id": id}; success and failure share onReplyLaterSuccess and onReplyLaterFailure with
     * replyLater, so the view can't tell the two calls apart by callback.
     */
    @Override
    public void clearReplyLater(Activity activity, String id) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        final HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("id", id);
        Gson g = new Gson();

        Call<JsonElement> call = apiService.clearReplyLater("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    // The JSON body is not read; the view always gets the fixed string "success".
                    commentsView.onReplyLaterSuccess("success");
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    commentsView.onReplyLaterFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                commentsView.onReplyLaterFailure("Something went wrong");
            }

        });
    }

    /**
     * Same request shape and callbacks as clearReplyLater; only the endpoint differs.
     */
    @Override
    public void replyLater(Activity activity, String id) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        final HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("id", id);
        Gson g = new Gson();

        Call<JsonElement> call = apiService.replyLater("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    commentsView.onReplyLaterSuccess("success");
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    commentsView.onReplyLaterFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                commentsView.onReplyLaterFailure("Something went wrong");
            }

        });
    }

    /**
     * Sends {"id": id} and expects a String body, which is never read: success depends only on the
     * 200 status.
     */
    @Override
    public void removeReplyLaterAll(Activity activity, String id) {

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        final HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("id", id);
        Gson g = new Gson();

        Call<String> call = apiService.removeReplyLaterAll("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    commentsView.onRemoveReplyLaterAllSuccess("success");
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    commentsView.onRemoveReplyLaterAllFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                commentsView.onRemoveReplyLaterAllFailure("Something went wrong");
            }

        });

    }

    /**
     * Sends groupId, groupType and taskTitle (taken from titlr); the JSON body of the reply is
     * ignored and success is reported as the fixed string "success".
     */
    @Override
    public void converttotask(Activity activity, String id, String type, String titlr) {

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        final HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("groupId", id);
        jsonParams.put("groupType", type);
        jsonParams.put("taskTitle", titlr);

        Call<JsonObject> call = apiService.converttotask("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                int statusCode = response.code();
                if (statusCode == 200) {
                    commentsView.onConverttotaskSuccess("success");
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    commentsView.onConverttotaskFailure("Something went wrong");

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                commentsView.onConverttotaskFailure("Something went wrong");
            }

        });

    }


    /**
     * Posts a text-only comment in the saveComments format with capitalized keys. Unlike
     * saveUserComment, the text is sent as given, not Base64-encoded, and the object type is
     * always "Task".
     */
    @Override
    public void setComments(Activity activity, String commentText, String taskId) {

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        final HashMap<String, String> jsonParams = new HashMap<>();

        // The file fields are sent as empty strings rather than left out; CommentEntryType
        // "CommentText" marks the entry as text.
        jsonParams.put("FileName", "");
        jsonParams.put("FileBase64String", "");
        jsonParams.put("FileType", "");
        jsonParams.put("ObjectId", taskId);
        jsonParams.put("CommentText", commentText);
        jsonParams.put("ObjectType", "Task");
        jsonParams.put("CommentType", "Comment");
        jsonParams.put("CommentEntryType", "CommentText");

        Call<JsonObject> call = apiService.saveComments("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Success has no callback of its own: the list is fetched again, so the view
                    // hears through onGettingCommentsSuccess or onGettingCommentsFailure.
                    getComments(activity, taskId);

                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    commentsView.onGettingCommentsFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                commentsView.onGettingCommentsFailure("Something went wrong");
            }

        });


    }

    /**
     * Posts a file inline as a Base64 string through the same saveComments endpoint as
     * setComments, with empty CommentText and CommentType and CommentEntryType "Attachment".
     */
    @Override
    public void setImage(Activity activity, String fName, String base64, String type, String taskId) {

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        final HashMap<String, String> jsonParams = new HashMap<>();

        jsonParams.put("FileName", fName);
        jsonParams.put("FileBase64String", base64);
        jsonParams.put("FileType", type);
        jsonParams.put("ObjectId", taskId);
        jsonParams.put("CommentText", "");
        jsonParams.put("ObjectType", "Task");
        jsonParams.put("CommentType", "");
        jsonParams.put("CommentEntryType", "Attachment");

        Call<JsonObject> call = apiService.saveComments("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), jsonParams);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // As in setComments, a saved attachment shows up through a fresh getComments
                    // call instead of a separate success callback.
                    getComments(activity, taskId);

                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    commentsView.onGettingCommentsFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                commentsView.onGettingCommentsFailure("Something went wrong");
            }

        });


    }

    /**
     * Builds its own Retrofit client for the download instead of ApiClient.getClient(): it shares
     * the base URL and main-thread callback executor, adds body-level logging and uses a lenient
     * Gson. No bearer token goes with this request.
     */
    @Override
    public void getAttchmentFile(final Activity activity, final String fileName, String url) {
        //Configuring a retrofit with logging interceptor.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs request and response lines, headers and full bodies for this client.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(httpLoggingInterceptor);
        //Creating RETROFIT Service
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.getBaseUrl()).callbackExecutor(ApiClient.MAIN_THREAD)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiInterface apiRequest = retrofit.create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        // The server gets url under both keys; the fileName argument is only used on the device,
        // as the saved file's name and in the report to the view.
        param.put("url", url);
        param.put("fileName", url);
        Log.e("getAttchmentFile", new Gson().toJson(param));
        Call<ResponseBody> call = apiRequest.downloadDoc(param);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    // Retrofit on Android runs this callback on the main thread, so the file is
                    // copied to disk on a worker thread and the view is told back on the main one.
                    new Thread(() -> {
                        // The result is true only if the whole body was copied and both streams
                        // closed without error; see writeResponseBodyToDisk.
                        boolean write = writeResponseBodyToDisk(response.body(), activity, fileName);
                        activity.runOnUiThread(() -> commentsView.downloadedAttachment(write, fileName));
                    }).start();
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Non-200 statuses and transport failures both report false with the requested
                    // file name, so the view handles them the same way.
                    commentsView.downloadedAttachment(false, fileName);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commentsView.downloadedAttachment(false, fileName);
            }
        });

    }

    /**
     * The id is passed to the endpoint as its own argument, not in a map; success carries the
     * fixed message "Item has been deleted.".
     */
    @Override
    public void DeleteComment(Activity activity, String id) {

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.DeleteComment("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    commentsView.onDeleteSuccess("Item has been deleted.");

                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {

                    commentsView.onDeleteFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commentsView.onDeleteFailure("Something went wrong");
            }
        });
    }

    /**
     * Uses the same onDeleteSuccess and onDeleteFailure callbacks as DeleteComment but a different
     * success message, so the view can't tell which delete finished except by that text.
     */
    @Override
    public void DeleteIssue(Activity activity, String id) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.DeleteIssue("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    commentsView.onDeleteSuccess("Successfully Deleted");
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    commentsView.onDeleteFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commentsView.onDeleteFailure("Something went wrong");

            }

        });
    }

    /**
     * Empty: calling it has no effect.
     */
    @Override
    public void getTaskId(String idTask) {

    }

    /**
     * Copies the response body into the public Downloads directory under filename and returns
     * whether the copy finished. It blocks on network and disk, which is why getAttchmentFile
     * calls it off the main thread.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, Activity activity, String filename) {
        try {
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File futureStudioIconFile = new File(downloadsDir, filename);

            // Compares canonical paths so that a name which resolves outside Downloads is refused:
            // "a.pdf" resolves to Downloads/a.pdf and passes, while "../a.pdf" resolves to the
            // parent directory and returns false before anything is written.
            if (!futureStudioIconFile.getCanonicalPath().startsWith(downloadsDir.getCanonicalPath() + File.separator))
                return false;

            // Creates the file when absent; when it exists, the FileOutputStream below opens it in
            // overwrite mode, so old content is replaced, not appended.
            if (!futureStudioIconFile.exists())
                futureStudioIconFile.createNewFile();

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks; a 10000-byte body takes two full reads and one of
                // 1808 bytes, then read returns -1 and the loop ends.
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    // Writes only the read count, so a short final chunk leaves no stale bytes
                    // from the previous pass.
                    outputStream.write(fileReader, 0, read);

                }

                // Flushed before reporting success; the streams themselves are closed in the
                // finally block.
                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // If closing throws here, even after the return true above, the outer catch turns
                // the result into false.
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
     * Posts {"id": id} and hands the parsed CommentObject to the view. setComments and setImage
     * also call this after a save.
     */
    @Override
    public void getComments(Activity activity, String id) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        Log.e("getComments",""+new Gson().toJson(params));
        Call<CommentObject> call = apiService.getAllComments("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        call.enqueue(new Callback<CommentObject>() {
            @Override
            public void onResponse(Call<CommentObject> call, Response<CommentObject> response) {
                // Read before the status check; for a non-2xx response Retrofit's body() is null,
                // but it's only passed on in the 200 branch.
                CommentObject comments = response.body();
                int statusCode = response.code();
                if (statusCode == 200) {
                    commentsView.onGettingCommentsSuccess(comments);
                } else if (statusCode==401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // As with a failed save, a failed fetch sends the fixed message through
                    // onGettingCommentsFailure.
                    commentsView.onGettingCommentsFailure("Something went wrong");

                }
            }

            @Override
            public void onFailure(Call<CommentObject> call, Throwable t) {
                commentsView.onGettingCommentsFailure("Something went wrong");
            }

        });

    }
}
