/*
 * Drives one risk's detail screen. Each view request becomes an asynchronous Retrofit call, and
 * the outcome goes back to the view through RisksDetailContract.View callbacks. Every call builds
 * its own ApiInterface from ApiClient and sends a bearer token read fresh from SharedPrefUtils
 * under "loginAccessToken". The HTTP status is then sorted three ways: exactly 200 means success,
 * 401 ends the session and returns to PagerActivity, and anything else or a transport failure
 * reports a fixed message. The static Constants.risksDetail is shared state: loads and updates
 * replace it with the server's copy, and posted comments are appended to its update list, so it
 * must already hold a risk before a comment response arrives. Attachments are a two-step chain:
 * SaveAttachment registers the document, then AddComment_Attachment posts an update that points at
 * the returned document id.
 */
package com.norrodor.android.core.RiskDetails;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.IssueDetail.IssueComment;
import com.norrodor.android.model.IssueDetail.SaveAttachment;
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no request state of its own. Every method fires a request and returns at once, so callers
 * learn results only through the view callbacks, and several requests can be in flight together.
 */
public class RisksDetailMainPresenter implements RisksDetailContract.Presenter {

    /**
     * The single receiver of every success and failure callback. It is set once in the constructor
     * and never replaced, so responses that arrive late still go to this same view instance.
     */
    RisksDetailContract.View mMeetingListView;

    public RisksDetailMainPresenter(RisksDetailContract.View mMeetingListView) {
        this.mMeetingListView = mMeetingListView;
    }

    /**
     * Loads one risk by id. Gson logs the single-key map as a JSON object, for example riskId "42"
     * logs as {"riskId":"42"}. The map is typed Object only to match this endpoint's signature.
     */
    @Override
    public void getRiskList(final Activity activity,String riskId) {


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("riskId", riskId);

        Log.e("Json risk",""+ new Gson().toJson(requestBody));
        // The token is read from preferences at call time rather than cached in the presenter, so
        // a token saved elsewhere between calls is picked up by the next request.
        Call<RisksDetail> call = apiInterface.GetRiskDetail("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody);

        // enqueue returns immediately and runs the request off the calling thread. On Android,
        // Retrofit delivers these callbacks on the main thread, which is why they can touch the
        // view and start activities directly.
        call.enqueue(new Callback<RisksDetail>() {
            @Override
            public void onResponse(Call<RisksDetail> call, Response<RisksDetail> response) {
                int statusCode = response.code();
                // The body is read before the status is checked. Retrofit gives a null body for
                // non-2xx responses, and those cases fall into the branches below, which never use
                // it.
                RisksDetail ris = response.body();
                if (statusCode == 200) {

                    // The shared copy is stored before the view is notified, so anything the view
                    // reads from Constants.risksDetail during onRisklistSuccess is already the new
                    // risk.
                    Constants.risksDetail = ris;

                    mMeetingListView.onRisklistSuccess(ris);
                } else if(statusCode == 401){
                    // Any exception thrown while clearing or navigating is caught and dropped, so
                    // the user may stay on this screen with no message.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    // Only exactly 200 counts as success. A 201, 404 or 500 all land here with the
                    // same text, so the view cannot tell status codes apart.
                    mMeetingListView.onRiskListFailure("Error while getting data");
                }
            }

            @Override
            public void onFailure(Call<RisksDetail> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for problems building the
                // request or converting the response. These share the message used for bad
                // statuses.
                mMeetingListView.onRiskListFailure("Error while getting data");
            }
        });
    }

    /**
     * Sends the whole edited risk as the request payload, with the id carried in a separate string
     * map. On 200 the server's returned risk replaces the shared copy and goes to
     * onRiskUpdateSuccess.
     */
    @Override
    public void UpdateData(final Activity activity,String id, RisksDetail jsonObject) {


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // A String map is enough here because only the id goes in, unlike the Object map the
        // loader uses.
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("id", id);

        // Logs the full serialized risk being sent, so the log shows every field value in the
        // edit.
        Log.e("jsonIssue",""+ new Gson().toJson(jsonObject));
        Call<RisksDetail> call = apiInterface.UpdateIssue("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody,jsonObject);

        call.enqueue(new Callback<RisksDetail>() {
            @Override
            public void onResponse(Call<RisksDetail> call, Response<RisksDetail> response) {
                int statusCode = response.code();
                RisksDetail ris = response.body();

                if (statusCode == 200) {
                    Constants.risksDetail = ris;
                    mMeetingListView.onRiskUpdateSuccess(ris);
                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    mMeetingListView.onRiskUpdateFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<RisksDetail> call, Throwable t) {
                mMeetingListView.onRiskUpdateFailure("Error while updating data");
            }
        });
    }


    /**
     * Builds the same request against the same UpdateIssue endpoint as UpdateData and reports
     * through the same success and failure callbacks. Which method the view calls makes no
     * difference to the request.
     */
    @Override
    public void UpdateTask(final Activity activity,String id, RisksDetail jsonObject) {


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("id", id);

        Log.e("jsonIssue",""+ new Gson().toJson(jsonObject));
        Call<RisksDetail> call = apiInterface.UpdateIssue("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody,jsonObject);

        call.enqueue(new Callback<RisksDetail>() {
            @Override
            public void onResponse(Call<RisksDetail> call, Response<RisksDetail> response) {
                int statusCode = response.code();
                RisksDetail ris = response.body();

                if (statusCode == 200) {
                    Constants.risksDetail = ris;
                    mMeetingListView.onRiskUpdateSuccess(ris);
                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    mMeetingListView.onRiskUpdateFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<RisksDetail> call, Throwable t) {
                mMeetingListView.onRiskUpdateFailure("Error while updating data");
            }
        });
    }

    /**
     * Same request as UpdateData. Success goes to onRiskImpactUpdateSuccess so the view can react
     * to an impact change on its own, while failures still use the shared onRiskUpdateFailure
     * message.
     */
    @Override
    public void UpdateImpact(final Activity activity,String id, RisksDetail jsonObject) {


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("id", id);

        Log.e("jsonIssue",""+ new Gson().toJson(jsonObject));
        Call<RisksDetail> call = apiInterface.UpdateIssue("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody,jsonObject);

        call.enqueue(new Callback<RisksDetail>() {
            @Override
            public void onResponse(Call<RisksDetail> call, Response<RisksDetail> response) {
                int statusCode = response.code();
                RisksDetail ris = response.body();

                // The shared copy is overwritten before the impact-specific callback fires,
                // keeping the cache in step with what the view is told.
                if (statusCode == 200) {
                    Constants.risksDetail = ris;
                    mMeetingListView.onRiskImpactUpdateSuccess(ris);
                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    mMeetingListView.onRiskUpdateFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<RisksDetail> call, Throwable t) {
                mMeetingListView.onRiskUpdateFailure("Error while updating data");
            }
        });
    }
    /**
     * Same request as UpdateData. Success goes to onRiskLiklihoodUpdateSuccess, and failures share
     * onRiskUpdateFailure with the other update methods.
     */
    @Override
    public void UpdateLiklihood(final Activity activity,String id, RisksDetail jsonObject) {


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("id", id);

        Log.e("jsonIssue",""+ new Gson().toJson(jsonObject));
        Call<RisksDetail> call = apiInterface.UpdateIssue("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody,jsonObject);

        call.enqueue(new Callback<RisksDetail>() {
            @Override
            public void onResponse(Call<RisksDetail> call, Response<RisksDetail> response) {
                int statusCode = response.code();
                RisksDetail ris = response.body();

                if (statusCode == 200) {
                    Constants.risksDetail = ris;
                    mMeetingListView.onRiskLiklihoodUpdateSuccess(ris);
                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    mMeetingListView.onRiskUpdateFailure("Error while updating data");
                }
            }

            @Override
            public void onFailure(Call<RisksDetail> call, Throwable t) {
                mMeetingListView.onRiskUpdateFailure("Error while updating data");
            }
        });
    }

    /**
     * Posts a text update against a risk or issue. The four arguments go into the map as given. On
     * success the returned comment is appended to the cached risk rather than the whole risk being
     * fetched again.
     */
    @Override
    public void AddComment(final Activity activity,String type, String riskIssueId, String message, String updateType) {


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("Type", type);
        requestBody.put("RiskIssueId", riskIssueId);
        requestBody.put("Message", message);
        requestBody.put("UpdateType", updateType);

        // The response is parsed as a single IssueComment, which is the object appended to the
        // cached update list below.
        Call<IssueComment> call = apiInterface.SaveUpdates("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody);

        call.enqueue(new Callback<IssueComment>() {
            @Override
            public void onResponse(Call<IssueComment> call, Response<IssueComment> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    // Appends to the list held by Constants.risksDetail, so the cache must hold a
                    // risk whose update list is not null. The list is set back after adding, and
                    // only then is the view told "Sent". The view gets no comment object, so it
                    // must read the cached list to show the new entry.
                    List<IssueComment> listt = Constants.risksDetail.getUpdates();
                    IssueComment commentss = new IssueComment();
                    commentss = response.body();
                    listt.add(commentss);
                    Constants.risksDetail.setUpdates(listt);
                    mMeetingListView.onCommentSuccess("Sent");


                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    // Non-200, non-401 statuses and transport failures both report the same
                    // generic comment error.
                    mMeetingListView.onCommentFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<IssueComment> call, Throwable t) {
                mMeetingListView.onCommentFailure("Something went wrong");
            }
        });
    }


    /**
     * Registers an uploaded document's metadata (type, owner id, name, path, size) with the
     * server. A 200 does not notify the view directly; it chains into AddComment_Attachment, so
     * the flow is reported as done only when that second request succeeds.
     */
    @Override
    public void SaveAttachment(final Activity activity,String type, String riskIssueId, String docsType, String docsName, String docsPath, String fileSize) {


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("type", type);
        requestBody.put("riskIssueId", riskIssueId);
        requestBody.put("docsType", docsType);
        requestBody.put("docsName", docsName);
        requestBody.put("docsPath", docsPath);
        requestBody.put("fileSize", fileSize);

        // Logs the six-field metadata payload, which is useful when checking the path and size
        // values sent for a document.
        Log.e("jsonSaveAttachment",""+new Gson().toJson(requestBody));

        Call<SaveAttachment> call = apiInterface.SaveAttachment("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody);

        call.enqueue(new Callback<SaveAttachment>() {
            @Override
            public void onResponse(Call<SaveAttachment> call, Response<SaveAttachment> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    // The saved document's server fields feed the next call: its docsType becomes
                    // the update type, its riskIssueId the target, and its docsId the fileId, with
                    // an empty message and updateType "1".
                    SaveAttachment document = response.body();
                    AddComment_Attachment(activity,document.getDocsType(),document.getRiskIssueId(),"","1",document.getDocsId());


                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    // A failure at this first step reaches the view through the same
                    // onCommentFailure message as a failure at the second step, so the view cannot
                    // tell which step failed.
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
     * Not part of the contract, so it is reached from SaveAttachment's success path or from a
     * caller holding this concrete class. It posts an update that links a saved file by fileId and
     * then appends the result to the cached risk.
     */
    public void AddComment_Attachment(final Activity activity,String type, String riskIssueId, String message, String updateType,String fileId) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("type", type);
        requestBody.put("fileId", fileId);
        requestBody.put("riskIssueId", riskIssueId);
        requestBody.put("message", message);
        requestBody.put("updateType", updateType);

        // Uses the same SaveUpdates endpoint as AddComment, so text and attachment updates arrive
        // in the same cached list.
        Call<IssueComment> call = apiInterface.SaveUpdates("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody);

        call.enqueue(new Callback<IssueComment>() {
            @Override
            public void onResponse(Call<IssueComment> call, Response<IssueComment> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    // As in AddComment, the cached risk and its update list must already exist.
                    // The new entry is appended before the view is told "Sent", so a refresh
                    // inside onCommentSuccess already includes the attachment update.
                    List<IssueComment> listt = Constants.risksDetail.getUpdates();
                    IssueComment commentss = new IssueComment();
                    commentss = response.body();
                    listt.add(commentss);
                    Constants.risksDetail.setUpdates(listt);
                    mMeetingListView.onCommentSuccess("Sent");


                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                }else {
                    mMeetingListView.onCommentFailure("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<IssueComment> call, Throwable t) {
                mMeetingListView.onCommentFailure("Something went wrong");
            }
        });
    }




    /**
     * Asks the server to archive the risk with the given id. Only the status is used: the
     * JsonObject body is never read, and success reports a fixed message.
     */
    @Override
    public void ArchieveRisk(final Activity activity,String id) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("id", id);

        Call<JsonObject> call = apiInterface.Archieve_Risk("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    // The view gets text, not data. Any state change it shows comes from its own
                    // handling of this callback, because Constants.risksDetail is left untouched
                    // here.
                    mMeetingListView.onRiskArchieveSuccess("Successfully Archived");

                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    mMeetingListView.onRiskArchieveFailure("Error while archieving");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mMeetingListView.onRiskArchieveFailure("Error while archieving");
            }
        });
    }

    /**
     * Reverses an archive for the given id using the same single "id" key. Success has its own
     * callback, but failures reuse onRiskArchieveFailure with the archive wording.
     */
    @Override
    public void unArchieveRisk(final Activity activity, String riskid) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("id", riskid);

        Call<JsonObject> call = apiInterface.UnarchiveRisk("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    // As with archiving, the response body is ignored and the cached risk is not
                    // changed.
                    mMeetingListView.onRiskUnArchieveSuccess("Successfully UnArchived");

                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    mMeetingListView.onRiskArchieveFailure("Error while archieving");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mMeetingListView.onRiskArchieveFailure("Error while archieving");
            }
        });
    }

    /**
     * Deletes a risk, sending its id under "riskId" rather than "id". Success and failure both go
     * through the archive callbacks with delete-specific messages, so the view can tell the two
     * actions apart only by the message text.
     */
    @Override
    public void DeleteRisk(final Activity activity,String riskId) {



        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("riskId", riskId);

        // The body is taken as a raw ResponseBody and never read, so any response content is
        // accepted as long as the status is 200.
        Call<ResponseBody> call = apiInterface.Delete_Risk("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    mMeetingListView.onRiskArchieveSuccess("Successfully Deleted");

                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    mMeetingListView.onRiskArchieveFailure("Error while deleting");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mMeetingListView.onRiskArchieveFailure("Error while deleting");
            }
        });
    }

    /**
     * Applies one operation to several risks at once. The map is typed Object because RiskIds
     * holds a list. The fieldName argument is sent as "Type" and the type argument as
     * "WorkspaceId".
     */
    @Override
    public void UpdateBulkRisks(final Activity activity, String fieldName, List<String> risks, String type) {


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("Type", fieldName);
        requestBody.put("RiskIds", risks);
        requestBody.put("WorkspaceId", type);


        // For fieldName "F", risks ["r1","r2"] and type "W", this logs
        // {"Type":"F","RiskIds":["r1","r2"],"WorkspaceId":"W"}. The key order may vary because
        // HashMap has no fixed order.
        Log.e("jsonUpdate",""+ new Gson().toJson(requestBody));
        Call<JsonArray> call = apiInterface.UpdateBulkRisks("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody);

        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    // Success and failure both go through the copy callbacks, so the view handles
                    // a bulk result the same way as a single copy.
                    mMeetingListView.onRiskCopySuccess("Successfully Copied");

                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    mMeetingListView.onRiskCopyFailure("Error while copying the issue");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                mMeetingListView.onRiskCopyFailure("Error while copying the issue");
            }
        });
    }

    /**
     * Asks the server to copy one risk, sent under "riskId". Only the status decides the outcome,
     * and the returned JsonObject is not read.
     */
    @Override
    public void CopyRisk(final Activity activity,String iss_id) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("riskId", iss_id);

        Call<JsonObject> call = apiInterface.Copy_Risk("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")),requestBody);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                int statusCode = response.code();
                if (statusCode == 200) {

                    mMeetingListView.onRiskCopySuccess("Successfully Copied");

                }else if(statusCode == 401){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {

                    }

                } else {
                    mMeetingListView.onRiskCopyFailure("Error while copying the issue");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mMeetingListView.onRiskCopyFailure("Error while copying the issue");
            }
        });
    }

    /**
     * Uploads the chosen file to the server with the risk id and the stored user id. The fileName,
     * riskIssueId and extension arguments are not used in the request. The result goes to the view
     * as a raw string alongside the original ChosenFile.
     */
    @Override
    public void uploadDocsfileamazons3(final Activity activity, String fileName, final String riskIssueId, final String extension, final String riskId , final ChosenFile file) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        File filecheck = null;
        try {
            // new File throws NullPointerException when given a null path. The catch turns a
            // chosen file with no original path into an immediate upload failure, before any
            // request is built.
            filecheck = new File(file.getOriginalPath());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            mMeetingListView.onuploadDocsFailure("");
            return;
        }

        // The content type is looked up from the file's query URI, not from its path. When the
        // resolver cannot tell, the media type is null and the file part is sent with no
        // Content-Type.
        Uri myUri = Uri.parse(file.getQueryUri());

        String mimeType = activity.getContentResolver().getType(myUri);
        RequestBody requestFile = RequestBody.create( mimeType != null ? MediaType.parse(mimeType) : null,filecheck);
        RequestBody riskIdPart =  RequestBody.create( MediaType.parse("text/plain"),riskId);
        // Three parts go up: the file bytes, the risk id and the user id. The two ids are
        // plain-text bodies, with the user id read from preferences at call time.
        RequestBody userId =  RequestBody.create( MediaType.parse("text/plain"),new SharedPrefUtils(activity).getString("userId"));


        Call<String> call = apiInterface.uploadToServer("Bearer " + (new SharedPrefUtils(activity).getString("loginAccessToken")), requestFile, riskIdPart,userId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // The status is compared as a string. Only "200" succeeds and only "401" ends the
                // session, so every other code reports failure.
                final String statusCode = String.valueOf(response.code());
                if (statusCode.equals("200")) {

                    // The view gets the server's string reply unparsed, together with the same
                    // ChosenFile it passed in, so it can match the reply to the file it picked.
                    mMeetingListView.onUploadDocsSuccess(response.body(), file);

                }else if(statusCode.equals("401")){
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    }
                    catch(Exception e)
                    {
                        // Unlike the other methods, if ending the session throws here, the view is
                        // told the upload failed instead of hearing nothing.
                        mMeetingListView.onuploadDocsFailure("");
                    }
                } else {
                    mMeetingListView.onuploadDocsFailure("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport and conversion failures report the same empty upload-failure message
                // as a bad status.
                mMeetingListView.onuploadDocsFailure("");
            }
        });


    }



}
