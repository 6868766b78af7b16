/*
 * Presenter for the meeting details screen that turns each user action into an authenticated REST
 * call and reports the result to the view it was built with. Each method gets an ApiInterface from
 * ApiClient, adds a bearer header built from the "loginAccessToken" preference, and enqueues the
 * call so it runs asynchronously. Each response is sorted the same way: exactly 200 goes to a
 * success callback on the view, 401 wipes the stored session and returns the user to
 * PagerActivity, and any other status or transport error goes to a failure callback with a fixed
 * message. getAvailableTasks is the one exception and has no 401 branch. The only shared state is
 * the view reference, no call order is enforced, and several requests can be in flight at once,
 * with callbacks arriving in completion order.
 */
package com.norrodor.android.core.meetingdetails;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingAgenda;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.MeetingMain.UpdateMeetingByIdResponse;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no request state of its own, so each request's callback relies only on values captured
 * when that request was made.
 */
public class MeetingDetailsUpdatePresenter implements MeetingDetailsUpdateContract.Presenter {

    /**
     * Receives every outcome. Callbacks use it without a null check, so it must stay non-null for
     * as long as any request may still complete.
     */
    MeetingDetailsUpdateContract.View taskDetailView;

    /**
     * Stores the view once; the presenter never replaces it later.
     */
    public MeetingDetailsUpdatePresenter(MeetingDetailsUpdateContract.View taskDetailView) {
        this.taskDetailView = taskDetailView;
    }

 

    /**
     * Posts a body whose only entry is the key "query" with an empty string value, so the caller
     * cannot pass filter text through this method.
     */
    @Override
    public void getAvailableTasks(Activity context) {
        // A new proxy is created on every call; none is cached between requests.
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        // Raw HashMap with no type parameters, so the compiler does not check the key or value
        // types given to the request.
        HashMap data = new HashMap<>();
        data.put("query", "");
        // Unlike every other method here, this one has no 401 branch. An expired token ends up as
        // the generic "error" failure and the stored session is left as it was.
        apiinterface.getAvailableTasks("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), data).enqueue(new Callback<List<TasksinProject>>() {
            @Override
            public void onResponse(Call<List<TasksinProject>> call, Response<List<TasksinProject>> response) {
                // Only status 200 counts as success. For example, a 204 goes to the else branch
                // and is reported as "error".
                if (response.code() == 200) {
                    // The try also wraps the view's success handler. If that handler throws
                    // partway through, the view then also gets onGetAvailableTasksFailure, so it
                    // can see both callbacks for one request.
                    try {

                        // The list is passed on exactly as Retrofit decoded it, with no copying or
                        // filtering.
                        List<TasksinProject> tasksinProjectResponse = response.body();
                        taskDetailView.onGetAvailableTasksSuccess(tasksinProjectResponse);
                    } catch (Exception e) {

                        e.printStackTrace();
                        taskDetailView.onGetAvailableTasksFailure("error");
                    }


                } else {
                    // Every non-200 status, including 401, reaches the view as the same "error"
                    // text, so the view cannot tell the causes apart.
                    taskDetailView.onGetAvailableTasksFailure("error");
                }

            }

            @Override
            public void onFailure(Call<List<TasksinProject>> call, Throwable t) {

                // Network or conversion errors reported by Retrofit take the same path as a bad
                // status.
                taskDetailView.onGetAvailableTasksFailure("error");
            }
        });
    }

    /**
     * Deletes the meeting with the given id. The id is passed to the API as given, with no
     * validation here.
     */
    @Override
    public void DeleteMeeting(Activity context, String meetingId) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.DeleteMeeting("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), meetingId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The status is read once and compared in order: 200 first, then 401, then
                // everything else.
                int code = response.code();
                if (code == 200) {
                    // The success text is fixed. The view receives no data from the response body.
                    taskDetailView.onDeleteMeetingSuccess("Successfully Deleted");

                } else if (code == 401) {
                    // Session reset: it blanks the access and refresh tokens, marks the user as
                    // logged out, calls clear() on the preference helper, opens PagerActivity and
                    // finishes the current activity. The view gets no callback in this branch, so
                    // any loading state it shows is left for the finishing activity to discard.
                    try {

                        // A new SharedPrefUtils is created for each write. The writes run in
                        // order, and clear() comes last.
                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        // PagerActivity is started before finish() so the user lands on that
                        // screen instead of leaving the app.
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Any status other than 200 or 401 ends up here, for example 404 or 500.
                    taskDetailView.onDeleteMeetingFailure("Error deleting meeting. Please try again");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures share the same message as bad statuses.
                taskDetailView.onDeleteMeetingFailure("Error deleting meeting. Please try again");
            }

        });
    }

    /**
     * Archives the meeting, but reports through the delete callbacks. The view can tell an archive
     * from a delete only by the message text, such as "Successfully Archived".
     */
    @Override
    public void ArchieveMeeting(Activity context, String meetingId) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.ArchieveMeeting("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), meetingId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                // Same status rules as delete: only exactly 200 is success.
                if (code == 200) {
                    taskDetailView.onDeleteMeetingSuccess("Successfully Archived");

                } else if (code == 401) {
                    // Same session reset as in DeleteMeeting. The view is not notified on 401.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // The failure text names archiving even though it goes to
                    // onDeleteMeetingFailure.
                    taskDetailView.onDeleteMeetingFailure("Error archiving meeting. Please try again");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                taskDetailView.onDeleteMeetingFailure("Error archiving meeting. Please try again");
            }

        });
    }

    /**
     * Reverses an archive. Unlike archive, it reports through the view's own onUnArchiveSuccess
     * and onUnArchiveFailure callbacks.
     */
    @Override
    public void unArchieveMeeting(Activity context, String meetingId) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.unArchieveMeeting("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), meetingId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    // The message text is passed to the view exactly as written here.
                    taskDetailView.onUnArchiveSuccess("Successfully Un Archieved");

                } else if (code == 401) {
                    // Same session reset on 401 as the other meeting actions.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Any status other than 200 or 401 becomes this fixed failure text.
                    taskDetailView.onUnArchiveFailure("Error UnArchiving meeting. Please try again");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                taskDetailView.onUnArchiveFailure("Error UnArchiving meeting. Please try again");
            }

        });
    }

    /**
     * Cancels the meeting. Like archive, it reports through the delete callbacks with its own
     * message texts.
     */
    @Override
    public void CancelMeeting(Activity context, String meetingId) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.CancelMeeting("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), meetingId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    taskDetailView.onDeleteMeetingSuccess("Successfully Cancelled");

                } else if (code == 401) {
                    // An expired session sends the user back to PagerActivity and ends this
                    // activity.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // The failure message names cancelling, which is how the view can tell this
                    // outcome from a failed delete.
                    taskDetailView.onDeleteMeetingFailure("Error cancelling meeting. Please try again");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                taskDetailView.onDeleteMeetingFailure("Error cancelling meeting. Please try again");
            }

        });
    }

    /**
     * Partial update: the map of field names to values goes out as the request body for the given
     * meeting id, and is not checked here. An empty map is still sent.
     */
    @Override
    public void saveNewData(Activity context, String meetingId, HashMap<String, Object> data) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.updateMeetingById("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), meetingId, data).enqueue(new Callback<UpdateMeetingByIdResponse>() {
            @Override
            public void onResponse(Call<UpdateMeetingByIdResponse> call, Response<UpdateMeetingByIdResponse> response) {
                int code = response.code();
                if (code == 200) {
                    // The updated meeting sits inside an UpdateMeetingByIdResponse wrapper and is
                    // unwrapped with getEntity(). The other saveNewData overload gets a
                    // RecentMeetingData directly.
                    RecentMeetingData entity = response.body().getEntity();
                    // Both saveNewData overloads call onGetDataSuccess with the same message, so
                    // the view handles them the same way.
                    taskDetailView.onGetDataSuccess("Data Successfully Updated", entity);
                } else if (code == 401) {
                    // On 401 the view never gets onGetDataSuccess or onGetDataFailure.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Any status other than 200 or 401 gets this shared update-failure message.
                    taskDetailView.onGetDataFailure("Error updating data. Please try again");
                }

            }

            @Override
            public void onFailure(Call<UpdateMeetingByIdResponse> call, Throwable t) {
                taskDetailView.onGetDataFailure("Error updating data. Please try again");
            }
        });
    }

    /**
     * Full update: the whole RecentMeetingData object is sent as the request body, and the
     * server's copy comes back as the new state.
     */
    @Override
    public void saveNewData(Activity activity, RecentMeetingData meeting) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);

        // This JSON string is built only for logging. The request body is serialized separately by
        // Retrofit's converter when the call runs.
        String jsonMeeting = new Gson().toJson(meeting);
        Log.e("jsonMeeting",jsonMeeting);

        // The overload reads the token through the activity parameter, just as the other methods
        // use context.
        apiinterface.saveMeetingDetail("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),meeting).enqueue(new Callback<RecentMeetingData>() {
            @Override
            public void onResponse(Call<RecentMeetingData> call, Response<RecentMeetingData> response) {
                int code = response.code();
                if (code == 200) {
                    // The server's returned object is passed to the view, not the one that was
                    // sent.
                    RecentMeetingData entity = response.body();
                    taskDetailView.onGetDataSuccess("Data Successfully Updated", entity);
                } else if (code == 401) {
                    // The session reset works on the activity parameter but otherwise matches the
                    // other methods.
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
                    // Failures use the same message as the map-based overload.
                    taskDetailView.onGetDataFailure("Error updating data. Please try again");
                }
            }

            @Override
            public void onFailure(Call<RecentMeetingData> call, Throwable t) {
                taskDetailView.onGetDataFailure("Error updating data. Please try again");
            }
        });
    }

    /**
     * Marks the meeting as submitted for review. On success the view gets only who submitted it
     * and when, taken from the returned meeting.
     */
    @Override
    public void SubmitForReview(Activity context, String meetingId) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.SubmitForReview("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), meetingId).enqueue(new Callback<RecentMeetingData>() {
            @Override
            public void onResponse(Call<RecentMeetingData> call, Response<RecentMeetingData> response) {
                int code = response.code();
                if (code == 200) {
                    // Only two fields of the returned meeting reach the view. The rest of the body
                    // is not forwarded.
                    RecentMeetingData entity = response.body();
                    taskDetailView.SubmitReviewSuccess(entity.getSubmittedBy(), entity.getSumittedOn());
                } else if (code == 401) {
                    // On 401 the screen is closed without a review callback.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Failures go to onGetDataFailure with the generic update message, not to a
                    // review-specific callback.
                    taskDetailView.onGetDataFailure("Error updating data. Please try again");
                }
            }

            @Override
            public void onFailure(Call<RecentMeetingData> call, Throwable t) {
                taskDetailView.onGetDataFailure("Error updating data. Please try again");
            }
        });
    }

    /**
     * Publishes the meeting. Success is reported through onPublishSuccess, while failures share
     * onGetDataFailure with the update methods.
     */
    @Override
    public void Publish(Activity context, String meetingId) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.PublishMeeting("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), meetingId).enqueue(new Callback<RecentMeetingData>() {
            @Override
            public void onResponse(Call<RecentMeetingData> call, Response<RecentMeetingData> response) {
                int code = response.code();
                if (code == 200) {
                    RecentMeetingData entity = response.body();
                    // The view receives two empty strings rather than values read from the
                    // response body.
                    taskDetailView.onPublishSuccess("", "");
                } else if (code == 401) {
                    // The session reset on 401 matches the other meeting actions.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Any status other than 200 or 401 gets the generic update-failure message.
                    taskDetailView.onGetDataFailure("Error updating data. Please try again");
                }
            }

            @Override
            public void onFailure(Call<RecentMeetingData> call, Throwable t) {
                taskDetailView.onGetDataFailure("Error updating data. Please try again");
            }
        });
    }

    /**
     * Sends one follow-up action as the request body. The position is not sent to the server; it
     * is kept by the callback and handed back with the result.
     */
    @Override
    public void UpdateFollowUp(Activity context, FollowUpAction followUpAction, int position) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.UpdateFollowUpAction("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), followUpAction).enqueue(new Callback<FollowUpAction>() {
            @Override
            public void onResponse(Call<FollowUpAction> call, Response<FollowUpAction> response) {
                int code = response.code();
                if (code == 200) {
                    // The server's copy of the follow-up is passed with the original position, so
                    // the view can put it back at the same list index. That index describes the
                    // list as it was when the request started.
                    FollowUpAction entity = response.body();
                    taskDetailView.onUpdateFollowUpSuccess("Data Successfully Updated", entity, position);
                } else if (code == 401) {
                    // A 401 logs the user out and the view's follow-up callbacks are not called.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Failure gets only a message, not the position, so the view cannot tell which
                    // item failed from this callback alone.
                    taskDetailView.onUpdateFollowUpFailure("Error updating data. Please try again");
                }

            }

            @Override
            public void onFailure(Call<FollowUpAction> call, Throwable t) {
                taskDetailView.onUpdateFollowUpFailure("Error updating data. Please try again");
            }
        });
    }

    /**
     * Removes an agenda item by sending the whole agenda model as the body, not just an id.
     */
    @Override
    public void RemoveAgenda(Activity context, MeetingAgenda agendaDataModel) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.removeAgenda("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), agendaDataModel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    // Success carries only a fixed text. The view has to remove the item from its
                    // own list itself.
                    taskDetailView.onRemoveAgendaSuccess("Agenda Successfully Removed");

                } else if (code == 401) {
                    // On 401 the activity is finished after PagerActivity is started.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Any status other than 200 or 401 reports this fixed text to the view.
                    taskDetailView.onRemoveAgendaFailure("Error removing Agenda. Please try again");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                taskDetailView.onRemoveAgendaFailure("Error removing Agenda. Please try again");
            }

        });
    }

    /**
     * Removes a discussion point by sending the full object. It is handled the same way as agenda
     * removal, with its own callbacks.
     */
    @Override
    public void RemoveDiscussion(Activity context, DiscussionPoint discussionPoint) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.removeDiscussion("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), discussionPoint).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    // No data from the response is passed on, only the message.
                    taskDetailView.onRemoveDiscussionSuccess("Discussion Successfully Removed");

                } else if (code == 401) {
                    // Same session reset on 401 as the other requests.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Any status other than 200 or 401 reports this fixed text to the view.
                    taskDetailView.onRemoveDiscussionFailure("Error removing Discussion. Please try again");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                taskDetailView.onRemoveDiscussionFailure("Error removing Discussion. Please try again");
            }

        });
    }

    /**
     * Deletes a follow-up action, sent as the full object, and reports through the follow-up
     * removal callbacks.
     */
    @Override
    public void RemoveFollowUp(Activity context, FollowUpAction meetingFollowUpAction) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.DeleteMeetingFollowUpAction("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), meetingFollowUpAction).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    // The message is the only thing the view receives on success.
                    taskDetailView.onRemoveFollowUpSuccess("Followup Successfully Removed");

                } else if (code == 401) {
                    // An expired session clears the stored login and leaves the screen.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Any status other than 200 or 401 reports this fixed text to the view.
                    taskDetailView.onRemoveFollowUpFailure("Error removing Followup. Please try again");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                taskDetailView.onRemoveFollowUpFailure("Error removing Followup. Please try again");
            }

        });
    }

    /**
     * Deletes a decision, sent as the full object. Results go to the view's onRemoveRemoveDecision
     * callbacks.
     */
    @Override
    public void RemoveDecision(Activity context, Decision decision) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);
        apiinterface.DeleteMeetingDecision("Bearer " + new SharedPrefUtils(context).getString("loginAccessToken"), decision).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    // The callback name is used as it stands in the view contract.
                    taskDetailView.onRemoveRemoveDecisionSuccess("Decision Successfully Removed");

                } else if (code == 401) {
                    // Same session reset on 401 as the other requests.
                    try {

                        new SharedPrefUtils(context).saveString("loginAccessToken", "");
                        new SharedPrefUtils(context).saveString("refreshToken", "");
                        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(context).clear();
                        PagerActivity.startActivity(context);
                        context.finish();
                    } catch (Exception e) {

                    }
                } else {
                    // Any status other than 200 or 401 reports this fixed text to the view.
                    taskDetailView.onRemoveRemoveDecisionFailure("Error removing Decision. Please try again");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure gives the same text as a bad status.
                taskDetailView.onRemoveRemoveDecisionFailure("Error removing Decision. Please try again");
            }

        });
    }

    /**
     * Saves the meeting's assignees. Only the meeting object is sent; the four lists are not part
     * of the request and are held by the callback until the response arrives.
     */
    @Override
    public void saveNewDataAssignees(Activity activity, RecentMeetingData meeting,ArrayList<String> listuserid,ArrayList<String> listusername,ArrayList<String> listuserfullname,ArrayList<String> listimages) {
        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);

        // The JSON string is built only for the log line. Retrofit serializes the meeting again
        // for the request itself.
        String jsonMeeting = new Gson().toJson(meeting);
        Log.e("mm",jsonMeeting);

        apiinterface.saveMeetingDetail_Assignee("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),meeting).enqueue(new Callback<RecentMeetingData>() {
            @Override
            public void onResponse(Call<RecentMeetingData> call, Response<RecentMeetingData> response) {
                int code = response.code();
                if (code == 200) {
                    // Success echoes back the meeting that was sent and the four lists unchanged.
                    // The response body is ignored. Because these are the same object references,
                    // any change the caller makes to them before the response arrives shows up
                    // here.
                    taskDetailView.onGetAssigneeDataSuccess(meeting,listuserid,listusername ,listuserfullname ,listimages);
                } else if (code == 401) {
                    // On 401 the assignee callbacks are skipped and the user is returned to
                    // PagerActivity.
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
                    // Failure goes to the assignee-specific callback with the generic update
                    // message.
                    taskDetailView.onGetAssigneeDataFailure("Error updating data. Please try again");
                }
            }

            @Override
            public void onFailure(Call<RecentMeetingData> call, Throwable t) {
                taskDetailView.onGetAssigneeDataFailure("Error updating data. Please try again");
            }
        });
    }

    /**
     * Loads the full meeting board details for one meeting id. The whole decoded MeetingResponse
     * goes to the view, not just a field of it.
     */
    @Override
    public void getMeetingBoardDetailsByID(Activity activity, String meetingId) {
        // The empty-string concatenation lets a null id be logged as the text "null" instead of
        // failing.
        Log.e("meetingId",""+meetingId);

        ApiInterface apiinterface = ApiClient.getClient().create(ApiInterface.class);

         apiinterface.GetMeetingBoardDetailsByID("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), meetingId).enqueue(new Callback<MeetingResponse>() {
            @Override
            public void onResponse(Call<MeetingResponse> call, Response<MeetingResponse> response) {
                int code = response.code();
                // Only exactly 200 passes the response to the view.
                if (code == 200) {
                    MeetingResponse entity = response.body();
                     entity.getQuery();
                    taskDetailView.onGetMeetingBoardDetailsByIDSuccess(entity);
                } else if (code == 401) {
                    // The session reset on 401 matches every method except getAvailableTasks.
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
                    // Load failures, whether a bad status or a transport error, get the same short
                    // message.
                    taskDetailView.onGetMeetingBoardDetailsByIDFailure("Error. Please try again");
                }
            }

            @Override
            public void onFailure(Call<MeetingResponse> call, Throwable t) {
                taskDetailView.onGetMeetingBoardDetailsByIDFailure("Error. Please try again");
            }
        });
    }
}
