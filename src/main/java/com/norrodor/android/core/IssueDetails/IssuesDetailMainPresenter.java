/*
 * Sends each issue-detail action from the view to the REST API through Retrofit, then reports the
 * outcome back through IssuesDetailContract.View callbacks. Every public method creates an
 * ApiInterface from ApiClient, adds a Bearer header built from the stored access token and
 * enqueues the call. In each callback, status 200 goes to a success callback and 401 to a logout
 * that wipes stored credentials and opens PagerActivity. Any other status, or a transport failure,
 * goes to a failure callback. Constants.issuesDetail is the shared state: getIssueList and
 * UpdateData replace it, UpdateDataNew merges dates into it, and both comment paths append to its
 * updates. SaveAttachment has to get a 200 before it chains into AddComment_Attachment, so an
 * attachment's update entry is only posted after its record is stored.
 */
package com.norrodor.android.core.IssueDetails;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.IssueDetail.IssueComment;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.IssueDetail.SaveAttachment;
import com.norrodor.android.model.issue.issueDetail.UpdateIssueByIdResponse;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssuesDetailMainPresenter implements IssuesDetailContract.Presenter {

    /**
     * Receives every callback in this class. Only the constructor sets it, so each request reports
     * to the view given at construction.
     */
    IssuesDetailContract.View mMeetingListView;

    public IssuesDetailMainPresenter(IssuesDetailContract.View mMeetingListView) {
        this.mMeetingListView = mMeetingListView;
    }

    @Override
    public void getIssueList(final Activity activity, String meetingId) {
        ApiInterface apiService = ApiClient.getClient()
                .create(ApiInterface.class);

        HashMap<String, Object> param = new HashMap<>();
        param.put("issueId", meetingId);

        // The token is read from SharedPrefUtils when the request is built, here and in every
        // method below, so a token saved after this presenter was created is still used.
        Call<IssuesDetail> call = apiService.getIssueDetails("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<IssuesDetail>() {
            @Override
            public void onResponse(Call<IssuesDetail> call, Response<IssuesDetail> response) {

                // Only an exact 200 counts as success. Any other 2xx status, such as 204, falls to
                // the final else and reports onIssueListFailure, and the cached detail stays as it
                // was.
                int statusCode = response.code();
                IssuesDetail meetingList = response.body();
                // Every issue call here reads or writes this shared detail, so it is replaced
                // only on a 200 response. On a non-2xx response Retrofit leaves body() null, and
                // the cached detail is kept.
                if (statusCode == 200) {
                    Constants.issuesDetail = meetingList;
                }

                if (statusCode == 200) {
                    // The view receives the same object that was just stored in
                    // Constants.issuesDetail, so changes made through either reference show
                    // through the other.
                    mMeetingListView.onIssuelistSuccess(meetingList);
                } else if (statusCode == 401) {
                    // The 401 branch signs the user out. It empties both tokens and clears the
                    // logged-in flag before clear() wipes the preferences, then starts
                    // PagerActivity and finishes this activity so Back does not return to it. No
                    // view callback runs on this path, and an exception anywhere in it is caught
                    // and dropped.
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
                    mMeetingListView.onIssueListFailure("Error while getting data");
                }
            }

            @Override
            public void onFailure(Call<IssuesDetail> call, Throwable t) {
                // Retrofit calls onFailure for transport errors and for bodies that fail to
                // convert, so the view gets the same message as for an unexpected status.
                mMeetingListView.onIssueListFailure("Error while getting data");
            }
        });
    }

    @Override
    public void UpdateDataNew(final Activity activity, final String MeetingID, HashMap<String, String> param) {

        ApiInterface apiService = ApiClient.getClient()
                .create(ApiInterface.class);

        Call<UpdateIssueByIdResponse> call = apiService.updateIssueById("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), MeetingID, param);
        call.enqueue(new Callback<UpdateIssueByIdResponse>() {
            @Override
            public void onResponse(Call<UpdateIssueByIdResponse> call, Response<UpdateIssueByIdResponse> response) {

                // The status is read first, but the merge below does not depend on it. A 201 whose
                // body carries an entity still merges the dates and then reaches
                // onIssueUpdateFailure.
                int statusCode = response.code();

                // Only the four date fields are copied from the response into the shared detail
                // loaded by getIssueList. Every other field keeps its cached value, and a null
                // body, entity or cached detail skips the merge.
                if (response.body() != null && response.body().getEntity() != null && Constants.issuesDetail != null) {
                    Constants.issuesDetail.setStartDate(response.body().getEntity().getStartDate());
                    Constants.issuesDetail.setDueDate(response.body().getEntity().getDueDate());

                    Constants.issuesDetail.setActualStartDate(response.body().getEntity().getActualStartDate());
                    Constants.issuesDetail.setActualDueDate(response.body().getEntity().getActualDueDate());
                }

                if (statusCode == 200) {
                    // The view is handed the cached detail, not the response body, so the value is
                    // null when no getIssueList call has succeeded yet.
                    mMeetingListView.onIssueUpdateSuccess(Constants.issuesDetail);
                } else if (statusCode == 401) {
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
                    // A status other than 200 or 401 reports a title-specific message, while a
                    // transport failure reports a generic one.
                    mMeetingListView.onIssueUpdateFailure("Error updating task title. Please try again");
                }
            }

            @Override
            public void onFailure(Call<UpdateIssueByIdResponse> call, Throwable t) {
                mMeetingListView.onIssueUpdateFailure("Something Went Wrong. Please Try Again");
            }
        });
    }

    @Override
    public void UpdateData(final Activity activity, final String MeetingID, IssuesDetail issue) {

        ApiInterface apiService = ApiClient.getClient()
                .create(ApiInterface.class);

        HashMap<String, String> param = new HashMap<>();
        param.put("id", MeetingID);
        Gson json = new Gson();

        // The full issue is serialised with Gson only to write it to logcat at error level. The
        // request body is built separately by the call below.
        Log.e("jsonIssue", json.toJson(issue));
        Call<IssuesDetail> call = apiService.UpdateIssue("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param, issue);
        call.enqueue(new Callback<IssuesDetail>() {
            @Override
            public void onResponse(Call<IssuesDetail> call, Response<IssuesDetail> response) {

                int statusCode = response.code();
                IssuesDetail meetingList = response.body();
                // As in getIssueList, the shared detail is replaced only on a 200 response, so a
                // failed update keeps it.
                if (statusCode == 200) {
                    Constants.issuesDetail = meetingList;
                }

                if (statusCode == 200) {
                    // As in getIssueList, success passes the response object, which is now also
                    // the shared detail. UpdateDataNew passes the merged cache instead.
                    mMeetingListView.onIssueUpdateSuccess(meetingList);
                } else if (statusCode == 401) {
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
                    mMeetingListView.onIssueUpdateFailure("Error while getting data");
                }
            }

            @Override
            public void onFailure(Call<IssuesDetail> call, Throwable t) {
                mMeetingListView.onIssueUpdateFailure("Error while getting data");
            }
        });
    }

    @Override
    public void ArchieveIssue(final Activity activity, String issueid) {
        ApiInterface apiService = ApiClient.getClient()
                .create(ApiInterface.class);

        HashMap<String, String> param = new HashMap<>();
        param.put("id", issueid);

        Call<JsonObject> call = apiService.Archieve_Issue("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                int statusCode = response.code();

                if (statusCode == 200) {
                    mMeetingListView.onIssueArchieveSuccess("Successfully Archieved");
                } else if (statusCode == 401) {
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
                    mMeetingListView.onIssueArchieveFailure("Error while archieving");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mMeetingListView.onIssueArchieveFailure("Error while archieving");
            }
        });
    }

    @Override
    public void UnArchieveIssue(final Activity activity, String issueid) {
        ApiInterface apiService = ApiClient.getClient()
                .create(ApiInterface.class);

        HashMap<String, String> param = new HashMap<>();
        param.put("id", issueid);

        Call<JsonObject> call = apiService.UnArchieve_Issue("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                int statusCode = response.code();

                if (statusCode == 200) {
                    mMeetingListView.onIssueUnArchieveSuccess("Successfully UnArchived");
                } else if (statusCode == 401) {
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
                    mMeetingListView.onIssueUnArchieveFailure("Error while unarchiving");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mMeetingListView.onIssueUnArchieveFailure("Error while unarchieving");
            }
        });
    }

    @Override
    public void CopyIssue(final Activity activity, String issueid) {
        ApiInterface apiService = ApiClient.getClient()
                .create(ApiInterface.class);

        HashMap<String, String> param = new HashMap<>();
        param.put("issueId", issueid);

        Call<JsonObject> call = apiService.Copy_Issue("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                int statusCode = response.code();

                if (statusCode == 200) {
                    mMeetingListView.onIssueCopySuccess("Successfully Copied");
                } else if (statusCode == 401) {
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
                    mMeetingListView.onIssueCopyFailure("Error while copying the issue");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mMeetingListView.onIssueCopyFailure("Error while copying the issue");
            }
        });
    }

    @Override
    public void DeleteIssue(final Activity activity, String issueid) {
        ApiInterface apiService = ApiClient.getClient()
                .create(ApiInterface.class);

        HashMap<String, String> param = new HashMap<>();
        param.put("issueId", issueid);

        Call<ResponseBody> call = apiService.Delete_Issue("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                int statusCode = response.code();

                if (statusCode == 200) {
                    mMeetingListView.onIssueArchieveSuccess("Successfully Deleted");
                } else if (statusCode == 401) {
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
                    mMeetingListView.onIssueArchieveFailure("Error while deleting");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mMeetingListView.onIssueArchieveFailure("Error while deleting");
            }
        });
    }

    @Override
    public void UpdateBulkIssues(final Activity activity, String Type, List<String> issueid, String workspaceId) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, Object> param = new HashMap<>();
        param.put("Type", Type);
        param.put("IssueIds", issueid);
        param.put("WorkspaceId", workspaceId);

        Gson json = new Gson();
        // The request map is logged as JSON at error level before it is sent. The JsonArray
        // response is never read.
        Log.e("jsonUpdate", json.toJson(param));
        Call<JsonArray> call = apiService.UpdateBulkIssues("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);

        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    mMeetingListView.onIssueCopySuccess("Successfully Copied");
                } else if (statusCode == 401) {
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
                    mMeetingListView.onIssueCopyFailure("Error while copying the issue");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                mMeetingListView.onIssueCopyFailure("Error while copying the issue");
            }
        });
    }

    @Override
    public void AddComment(final Activity activity, String Type, String RiskIssueId, String Message, String UpdateType) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> param = new HashMap<>();
        param.put("Type", Type);
        param.put("RiskIssueId", RiskIssueId);
        param.put("Message", Message);
        param.put("UpdateType", UpdateType);


        Call<IssueComment> call = apiService.SaveUpdates("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<IssueComment>() {
            @Override
            public void onResponse(Call<IssueComment> call, Response<IssueComment> response) {
                int statusCode = response.code();

                if (statusCode == 200) {

                    // The new comment is appended to the updates list held by the shared detail,
                    // when it has been loaded by getIssueList. The list is written back
                    // so the cached issue shows the comment without a reload.
                    addToCachedUpdates(response.body());

                    mMeetingListView.onCommentSuccess("Sent");
                } else if (statusCode == 401) {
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
                    // An unexpected status and a transport failure both report this same message
                    // to the view.
                    mMeetingListView.onCommentFailure("Something went wrong while sending message");
                }
            }

            @Override
            public void onFailure(Call<IssueComment> call, Throwable t) {
                mMeetingListView.onCommentFailure("Something went wrong while sending message");
            }
        });
    }

    @Override
    public void SaveAttachment(final Activity activity, String type, String riskIssueId, String docsType, String docsName, String docspath, String fileSize) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("riskIssueId", riskIssueId);
        param.put("docsType", docsType);
        param.put("docsName", docsName);
        param.put("docsPath", docspath);
        param.put("fileSize", fileSize);

        Gson json = new Gson();
        Log.e("jsonSaveAttachment", json.toJson(param));
        Call<SaveAttachment> call = apiService.SaveAttachment("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<SaveAttachment>() {
            @Override
            public void onResponse(Call<SaveAttachment> call, Response<SaveAttachment> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    SaveAttachment objAttch = new SaveAttachment();
                    objAttch = response.body();

                    // The update request takes its type, issue id and file id from the saved
                    // record's docsType, riskIssueId and docsId. It sends an empty message and the
                    // literal "1" as updateType.
                    AddComment_Attachment(activity, objAttch.getDocsType(), objAttch.getRiskIssueId(), "", "1", objAttch.getDocsId());
                } else if (statusCode == 401) {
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
                    mMeetingListView.onCommentFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<SaveAttachment> call, Throwable t) {
                mMeetingListView.onCommentFailure("Something went wrong");
            }
        });
    }

    /**
     * Called by SaveAttachment after the attachment record is saved. It links the stored file to
     * the issue as an update entry by sending fileId, with lower-case keys, to SaveUpdates.
     */
    public void AddComment_Attachment(final Activity activity, String Type, String RiskIssueId, String Message, String UpdateType, String fileId) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> param = new HashMap<>();
        param.put("type", Type);
        param.put("fileId", fileId);
        param.put("riskIssueId", RiskIssueId);
        param.put("message", Message);
        param.put("updateType", UpdateType);

        Call<IssueComment> call = apiService.SaveUpdates("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), param);
        call.enqueue(new Callback<IssueComment>() {
            @Override
            public void onResponse(Call<IssueComment> call, Response<IssueComment> response) {
                int statusCode = response.code();

                if (statusCode == 200) {
                    // As in AddComment, the entry is added only when the shared detail is loaded.
                    addToCachedUpdates(response.body());

                    mMeetingListView.onCommentSuccess("Sent");
                } else if (statusCode == 401) {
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
                    // Its failure messages are the same as SaveAttachment's, so the text alone
                    // does not show which of the two steps failed.
                    mMeetingListView.onCommentFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<IssueComment> call, Throwable t) {
                mMeetingListView.onCommentFailure("Something went wrong");
            }
        });
    }

    @Override
    public void uploadDocsfileamazons3(final Activity activity, String
            fileName, String workspaceId, String extension, String issueId, ChosenFile chosenFile) {
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);

        // If building the File throws, the view is told the upload failed.
        File fileupload = null;
        try {
            // java.io.File throws NullPointerException for a null path, so a ChosenFile without an
            // original path ends here and the view gets onuploadDocsFailure before any request is
            // made.
            fileupload = new File(chosenFile.getOriginalPath());
        } catch (Exception e) {
            e.printStackTrace();
            mMeetingListView.onuploadDocsFailure("");
            return;
        }

        // The MIME type is looked up from the query URI through the content resolver. When the
        // resolver returns null, the file part is created with a null MediaType and so carries no
        // content type.
        Uri imgUri = Uri.parse(chosenFile.getQueryUri());
        String mimeType = activity.getContentResolver().getType(imgUri);
        RequestBody requestFile = RequestBody.create(mimeType != null ? MediaType.parse(mimeType) : null, fileupload);

        // issueIdPart carries issueId, and userIdPart carries the
        // stored userId. The fileName, workspaceId and extension arguments are not sent.
        RequestBody issueIdPart = RequestBody.create(MediaType.parse("text/plain"), issueId);
        RequestBody userIdPart = RequestBody.create(MediaType.parse("text/plain"), new SharedPrefUtils(activity).getString("userId"));

        // The parts are passed in the order file, issue id, user id, after the Bearer header.
        Call<String> call = service.uploadToServerIssues("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), requestFile, issueIdPart, userIdPart);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                int statusCode = response.code();
                // 200 and 401 are handled specially. Any other status, onFailure or a failed
                // logout calls onuploadDocsFailure with an empty message.
                if (statusCode == 200) {
                    // The original ChosenFile is handed back with the reply so the view can match
                    // the result to the file it picked.
                    mMeetingListView.onUploadDocsSuccess(response.body(), chosenFile);
                } else if (statusCode == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        mMeetingListView.onuploadDocsFailure("");
                    }
                } else {
                    mMeetingListView.onuploadDocsFailure("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mMeetingListView.onuploadDocsFailure("");
            }
        });
    }

    /** Appends a saved comment to the shared detail's updates list, when getIssueList has loaded it. */
    private static void addToCachedUpdates(IssueComment comment) {
        // Without a loaded detail there is nothing to append to, and the comment is not kept
        // anywhere in this class.
        if (Constants.issuesDetail == null) return;
        List<IssueComment> updates = Constants.issuesDetail.getUpdates();
        // A null list is replaced by a new one, and setUpdates then stores the list in both cases.
        // The first comment on an issue with no updates therefore yields a list with one entry.
        if (updates == null) updates = new ArrayList<>();
        updates.add(comment);
        Constants.issuesDetail.setUpdates(updates);
    }
}
