/*
 * Sends the chat and collaboration requests for one screen to a remote API and hands each result
 * to a CollaborationContract.View. Most request methods get an ApiInterface from ApiClient, build
 * a "Bearer " header from the stored loginAccessToken, and enqueue the call, so each method
 * returns before any reply arrives. Each reply is sorted by HTTP status. A 200 passes the body to
 * a success callback. A 401 blanks the stored tokens, clears preferences, opens PagerActivity and
 * finishes the calling activity. Most other statuses and all transport errors go to a failure
 * callback. The view field is the only shared state; attachments are uploaded as multipart and
 * downloaded into the public Downloads folder by a private helper.
 */
package com.norrodor.android.core.collaboration;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.model.collaborations.AddOrRemoveReplyLaterResponse;
import com.norrodor.android.model.collaborations.AddRemoveParticipantsResponse;
import com.norrodor.android.model.collaborations.CreateChatRoomResponse;
import com.norrodor.android.model.collaborations.DeleteMessageResponse;
import com.norrodor.android.model.collaborations.GetMessageRepliesResponse;
import com.norrodor.android.model.collaborations.GetMessagesResponse;
import com.norrodor.android.model.collaborations.GetRoomsResponse;
import com.norrodor.android.model.collaborations.IsChatRoomAlreadyExistResponse;
import com.norrodor.android.model.collaborations.SaveAttachmentResponse;
import com.norrodor.android.model.collaborations.SendMessageResponse;
import com.norrodor.android.model.collaborations.signalr.LeaveRoomResponse;
import com.norrodor.android.model.collaborations.updatename.UpdateNameResponse;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements the presenter side of CollaborationContract. It keeps no per-request state, so calls
 * for different rooms can be in flight together, and each one reports back through the same view
 * in whatever order its reply comes.
 */
public class CollaborationPresenter implements CollaborationContract.Presenter {
    /**
     * Receives every success and failure callback. It is set once by the constructor and read
     * later from inside each enqueued callback, so a null view makes the first callback that
     * touches it throw NullPointerException.
     */
    CollaborationContract.View view;

    /**
     * Only stores the view; no request is sent until one of the methods below is called.
     */
    public CollaborationPresenter(CollaborationContract.View view) {
        this.view = view;
    }


    /**
     * Asks for a new room from groupMembers and groupType, or one tied to an existing groupId when
     * guid is non-null. A null groupMembers or a null guid leaves its key out of the body, while
     * groupType is always put, even when null. Success goes to onCreateChatRoomSuccess and every
     * other outcome to onFailure.
     */
    @Override
    public void createChatRoom(Activity activity, List<String> groupMembers, String groupType, String guid) {

        // A new ApiInterface proxy is created from ApiClient.getCollaborationClient() on each
        // call; the presenter keeps none between requests.
        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        HashMap<String, Object> params = new HashMap<>();
        if (groupMembers != null)
            params.put("groupMembers", groupMembers);
        params.put("groupType", groupType);
        if (guid != null)
            params.put("groupId", guid);
        // The header is built from whatever loginAccessToken holds in preferences at the moment of
        // the call, so a token saved after login is picked up without recreating the presenter.
        Call<CreateChatRoomResponse> call = apiInterface.createChatRoom("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        // enqueue returns at once. The anonymous callback runs after this method has returned and
        // uses the view field and the activity argument it captured.
        call.enqueue(new Callback<CreateChatRoomResponse>() {

            @Override
            public void onResponse(Call<CreateChatRoomResponse> call, Response<CreateChatRoomResponse> response) {
                // Only exactly 200 counts as success. Another 2xx status such as 201 or 204 falls
                // through to the final else and is reported as a failure.
                int code = response.code();
                if (code == 200) {
                    view.onCreateChatRoomSuccess(response.body());
                } else if (code == 401) {
                    // On 401 the order is: blank both tokens, set the logged-in flag to false,
                    // call clear(), start PagerActivity from this activity, then finish it. Any
                    // exception in these steps is swallowed, so the view gets no callback at all
                    // for a 401.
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

                    // Any status other than 200 and 401, for example 400 or 500, gives the same
                    // fixed message, and the server's error body is not read.
                    view.onFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<CreateChatRoomResponse> call, Throwable t) {
                // Transport errors such as no network or a timeout, and bodies the converter
                // cannot parse, arrive here instead of onResponse and give the same message as a
                // bad status.
                view.onFailure("Something went wrong");
            }
        });
    }

    /**
     * Sends groupMembers, groupId and shareChatHistory in one body map. Unlike createChatRoom, no
     * key is left out when its value is null. Success goes to onAddOrRemoveParticipantsSuccess.
     */
    @Override
    public void addOrRemoveParticipants(Activity activity, String groupId, List<String> groupMembers, boolean shareChatHistory) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupMembers", groupMembers);
        params.put("groupId", groupId);
        params.put("shareChatHistory", shareChatHistory);

        Call<AddRemoveParticipantsResponse> call = apiInterface.addOrRemoveParticipants("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        call.enqueue(new Callback<AddRemoveParticipantsResponse>() {

            @Override
            public void onResponse(Call<AddRemoveParticipantsResponse> call, Response<AddRemoveParticipantsResponse> response) {
                int code = response.code();
                if (code == 200) {
                    view.onAddOrRemoveParticipantsSuccess(response.body());
                } else if (code == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        // As in the other methods, the activity used for the new screen and for
                        // finish() is the one passed into this call, captured by the callback.
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                    }

                } else {

                    view.onFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<AddRemoveParticipantsResponse> call, Throwable t) {
                view.onFailure("Something went wrong");
            }
        });
    }

    /**
     * The call passes groupId, messageId, isReplyLater and message as separate parameters to
     * addOrRemoveReplyLater. This method and the other message actions below report failures
     * through onGettingCommentsFailure rather than onFailure.
     */
    @Override
    public void addOrRemoveReplyLater(Activity activity, String groupId, String messageId, boolean isReplyLater, String message) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("message", nTask.convertToBase64(messageId));
        Log.e("sendmessage", new Gson().toJson(params));
        Call<AddOrRemoveReplyLaterResponse> call = apiInterface.addOrRemoveReplyLater("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), groupId, messageId, isReplyLater, message);
        call.enqueue(new Callback<AddOrRemoveReplyLaterResponse>() {

            @Override
            public void onResponse(Call<AddOrRemoveReplyLaterResponse> call, Response<AddOrRemoveReplyLaterResponse> response) {
                int code = response.code();
                if (code == 200) {
                    // The parsed AddOrRemoveReplyLaterResponse is passed to the view as is.
                    // editMessage uses the same response type, but it reports to a different
                    // success callback.
                    view.onAddOrRemoveReplyLaterSuccess(response.body());
                } else if (code == 401) {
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

                    view.onGettingCommentsFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<AddOrRemoveReplyLaterResponse> call, Throwable t) {
                view.onGettingCommentsFailure("Something went wrong");
            }
        });
    }

    /**
     * Deletes message guid in room roomId. Both ids go as separate call parameters, and no body
     * map is built.
     */
    @Override
    public void deleteMessage(Activity activity, String roomId, String guid) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        Call<DeleteMessageResponse> call = apiInterface.deleteMessage("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), roomId, guid);
        call.enqueue(new Callback<DeleteMessageResponse>() {

            @Override
            public void onResponse(Call<DeleteMessageResponse> call, Response<DeleteMessageResponse> response) {
                int code = response.code();
                if (code == 200) {
                    // muteChatRoom and pinChatRoom also report success through onDeleteSuccess, so
                    // this one callback receives the results of all three methods.
                    view.onDeleteSuccess(response.body());
                } else if (code == 401) {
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

                    view.onGettingCommentsFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<DeleteMessageResponse> call, Throwable t) {
                view.onGettingCommentsFailure("Something went wrong");
            }
        });
    }

    /**
     * Sends groupId and isMute. The reply is parsed as DeleteMessageResponse, success goes to
     * onDeleteSuccess and failures go to onGettingCommentsFailure.
     */
    @Override
    public void muteChatRoom(Activity activity, String roomId, boolean muteorunmute) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", roomId);
        params.put("isMute", muteorunmute);
        // Logs the body as JSON at error level under the tag muteChatRoom, with the flag written
        // by Gson as a JSON boolean, for example "isMute":true.
        Log.e("muteChatRoom", new Gson().toJson(params));

        Call<DeleteMessageResponse> call = apiInterface.muteChatRoom("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        call.enqueue(new Callback<DeleteMessageResponse>() {

            @Override
            public void onResponse(Call<DeleteMessageResponse> call, Response<DeleteMessageResponse> response) {
                int code = response.code();
                if (code == 200) {
                    view.onDeleteSuccess(response.body());
                } else if (code == 401) {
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

                    view.onGettingCommentsFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<DeleteMessageResponse> call, Throwable t) {
                view.onGettingCommentsFailure("Something went wrong");
            }
        });
    }

    @Override
    public void pinChatRoom(Activity activity, String roomId, boolean isPin) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", roomId);
        params.put("IsPin", isPin);
        Log.e("pinChatRoom", new Gson().toJson(params));

        Call<DeleteMessageResponse> call = apiInterface.pinChatRoom("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        call.enqueue(new Callback<DeleteMessageResponse>() {

            @Override
            public void onResponse(Call<DeleteMessageResponse> call, Response<DeleteMessageResponse> response) {
                int code = response.code();
                if (code == 200) {
                    // A successful pin is reported through onDeleteSuccess, the same callback as
                    // delete and mute.
                    view.onDeleteSuccess(response.body());
                } else if (code == 401) {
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

                    view.onGettingCommentsFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<DeleteMessageResponse> call, Throwable t) {
                view.onGettingCommentsFailure("Something went wrong");
            }
        });
    }

    /**
     * Posts a new message to roomId. The text goes through nTask.convertToBase64 before it is put
     * in the body, and messageguid is sent under the key "userId".
     */
    @Override
    public void sendMessage(Activity activity, String roomId, String message, String messageguid, String userattachmentId) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", roomId);
        params.put("message", nTask.convertToBase64(message));
        params.put("userId", messageguid);
        // userattachmentId must not be null, because equals is called on it. The empty string
        // means no attachment and leaves the key out: "" sends three keys, while "a7" sends four.
        if (!userattachmentId.equals("")) {
            params.put("userAttachmentId", userattachmentId);
        }
        // The logged JSON holds the encoded message, not the original text.
        Log.e("sendmessage", new Gson().toJson(params));
        Call<SendMessageResponse> call = apiInterface.sendMessage("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        call.enqueue(new Callback<SendMessageResponse>() {

            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                int code = response.code();
                if (code == 200) {
                    // A sent message is reported through onSaveUserCommentSuccess, the same
                    // callback that addMessageReply uses.
                    view.onSaveUserCommentSuccess(response.body());
                } else if (code == 401) {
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

                    view.onGettingCommentsFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                view.onGettingCommentsFailure("Something went wrong");
            }
        });
    }

    /**
     * Posts a reply whose parent is replyId, with the text encoded as in sendMessage. Unlike
     * sendMessage, userAttachmentId is always put, even when empty or null. The attachment id also
     * comes before messageguid in this method's arguments, the reverse of sendMessage's order.
     */
    @Override
    public void addMessageReply(Activity activity, String roomId, String message, String replyId, String userattachmentId, String messageguid) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", roomId);
        params.put("message", nTask.convertToBase64(message));
        params.put("parentId", replyId);
        params.put("userId", messageguid);
        // Because there is no empty-string check here, a null userattachmentId does not throw at
        // this point; it simply becomes the map value.
        params.put("userAttachmentId", userattachmentId);

        Call<SendMessageResponse> call = apiInterface.addMessageReply("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        call.enqueue(new Callback<SendMessageResponse>() {

            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                int code = response.code();
                if (code == 200) {
                    view.onSaveUserCommentSuccess(response.body());
                } else if (code == 401) {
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

                    view.onGettingCommentsFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                view.onGettingCommentsFailure("Something went wrong");
            }
        });
    }

    /**
     * Loads one page of rooms. page is passed unchanged, and the page size is the fixed string
     * "20" for every call.
     */
    @Override
    public void getRooms(Activity activity, int page) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        Call<GetRoomsResponse> call = apiInterface.getRooms("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), "", page, "20");
        call.enqueue(new Callback<GetRoomsResponse>() {

            @Override
            public void onResponse(Call<GetRoomsResponse> call, Response<GetRoomsResponse> response) {
                int code = response.code();
                if (code == 200) {
                    // Unlike the methods above, non-200 replies here may carry a server message
                    // instead of a fixed text.
                    view.onGetRoomsSuccess(response.body());
                } else {
                    try {
                        // A 400 body is read as JSON and its "message" value is passed to the
                        // view. A 400 without it, or a body that is not JSON, gets the generic
                        // "error" failure instead.
                        if (code == 400) {
                            // errorBody().string() reads the error body, which can be read only
                            // once. If reading or JSON parsing throws, control goes to the catch
                            // below.
                            JSONObject jobjRequest = new JSONObject(response.errorBody().string());

                            if (jobjRequest.has("message")) {

                                String error = jobjRequest.get("message").toString();
                                view.onGetRoomsFailure(error);
                                return;
                            }
                        } else if (code == 401) {

                            // Here the logout steps sit inside the same try as the 400 parsing. An
                            // exception while logging out therefore reaches the catch and reports
                            // onGetRoomsFailure("error") instead of being swallowed.
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                            return;
                        }
                    } catch (Exception e) {
                        // Covers a body that is not JSON, a read that fails and a throwing logout.
                        // Each of these still tells the view "error", so a non-200 reply from
                        // getRooms produces a view callback unless the logout steps complete.
                        view.onGetRoomsFailure("error");
                        return;
                    }
                    // Reached for codes other than 200 and 401, and for a 400 without "message".
                    view.onGetRoomsFailure("error");
                }

            }

            @Override
            public void onFailure(Call<GetRoomsResponse> call, Throwable t) {
                // Transport errors use the same "error" text as a bad status with no server
                // message.
                view.onGetRoomsFailure("error");
            }
        });
    }

    /**
     * Loads one page of replies, 20 per page, for messageId under replyId. The boolean passed last
     * is fixed at false, while getMessages passes isStarredCall in that position.
     */
    @Override
    public void getMessageReplies(Activity activity, String replyId, String messageId, int page, String isListCalled) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        Call<GetMessageRepliesResponse> call = apiInterface.getMessageReplies("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), replyId, messageId, page, "20", false);
        call.enqueue(new Callback<GetMessageRepliesResponse>() {

            @Override
            public void onResponse(Call<GetMessageRepliesResponse> call, Response<GetMessageRepliesResponse> response) {
                int code = response.code();
                if (code == 200) {
                    // Replies are delivered through their own success callback, but failures share
                    // onGetMessagesFailure with getMessages, updateRoomName and leaveRoom.
                    view.onGetMessageRepliesSuccess(response.body());
                } else {
                    try {
                        if (code == 400) {
                            // A 400 returns after this block whether or not "message" is present.
                            // With {"message":"gone"} the view gets "gone", but with {} it gets
                            // nothing. Only statuses other than 200, 400 and 401 reach the "error"
                            // call below.
                            JSONObject jobjRequest = new JSONObject(response.errorBody().string());

                            if (jobjRequest.has("message")) {

                                String error = jobjRequest.get("message").toString();
                                view.onGetMessagesFailure(error);
                            }
                            return;
                        } else if (code == 401) {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                            return;
                        }
                    } catch (Exception e) {
                        // Any exception here ends the callback with no view call. getRooms
                        // differs: it still reports "error" in this case.
                        return;
                    }
                    view.onGetMessagesFailure("error");
                }
            }

            @Override
            public void onFailure(Call<GetMessageRepliesResponse> call, Throwable t) {
                view.onGetMessagesFailure("error");
            }
        });
    }

    /**
     * Loads one page of 20 messages for roomId and passes isStarredCall through as the last
     * argument. Its status handling matches getMessageReplies.
     */
    @Override
    public void getMessages(Activity activity, String roomId, int page, String isListCalled, boolean isStarredCall) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        Call<GetMessagesResponse> call = apiInterface.getMessages("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), roomId, page, "20", isStarredCall);
        call.enqueue(new Callback<GetMessagesResponse>() {

            @Override
            public void onResponse(Call<GetMessagesResponse> call, Response<GetMessagesResponse> response) {
                int code = response.code();
                if (code == 200) {
                    view.onGetMessagesSuccess(response.body());
                } else {
                    try {
                        if (code == 400) {
                            JSONObject jobjRequest = new JSONObject(response.errorBody().string());

                            if (jobjRequest.has("message")) {

                                String error = jobjRequest.get("message").toString();
                                // The server's text is passed on unchanged, for example
                                // {"message":"Room not found"} becomes onGetMessagesFailure("Room
                                // not found").
                                view.onGetMessagesFailure(error);
                            }
                            return;
                        } else if (code == 401) {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                            return;
                        }
                    } catch (Exception e) {
                        // As in getMessageReplies, an unreadable 400 body or a throwing logout
                        // leaves the view with no callback.
                        return;
                    }
                    view.onGetMessagesFailure("error");
                }
            }

            @Override
            public void onFailure(Call<GetMessagesResponse> call, Throwable t) {
                view.onGetMessagesFailure("error");
            }
        });
    }

    /**
     * Sends groupType and groupMembers, the same two body keys that createChatRoom uses, to
     * isChatRoomAlreadyExist. Results go to onIsChatRoomAlreadyExistSuccess or
     * onIsChatRoomAlreadyExistFailure.
     */
    @Override
    public void IsChatRoomAlreadyExist(Activity activity, List<String> ids, String roomType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupType", roomType);
        params.put("groupMembers", ids);
        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        Call<IsChatRoomAlreadyExistResponse> call = apiInterface.isChatRoomAlreadyExist("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), params);
        call.enqueue(new Callback<IsChatRoomAlreadyExistResponse>() {

            @Override
            public void onResponse(Call<IsChatRoomAlreadyExistResponse> call, Response<IsChatRoomAlreadyExistResponse> response) {
                int code = response.code();
                if (code == 200) {
                    view.onIsChatRoomAlreadyExistSuccess(response.body());
                } else {
                    try {
                        if (code == 400) {
                            JSONObject jobjRequest = new JSONObject(response.errorBody().string());

                            if (jobjRequest.has("message")) {

                                String error = jobjRequest.get("message").toString();
                                view.onIsChatRoomAlreadyExistFailure(error);
                            }
                            // This is the same 400 rule as getMessages: if the key is missing, the
                            // method returns with no failure callback.
                            return;
                        } else if (code == 401) {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    view.onIsChatRoomAlreadyExistFailure("error");
                }
            }

            @Override
            public void onFailure(Call<IsChatRoomAlreadyExistResponse> call, Throwable t) {
                view.onIsChatRoomAlreadyExistFailure("error");
            }
        });
    }


    /**
     * Sends name and roomId as separate parameters with no body map. Success goes to
     * onUpdateRoomNameSuccess, but failures go to onGetMessagesFailure, with the same 400 and
     * exception rules as getMessages.
     */
    @Override
    public void updateRoomName(Activity activity, String name, String roomId) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        Call<UpdateNameResponse> call = apiInterface.UpdateRoomName("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), name, roomId);
        call.enqueue(new Callback<UpdateNameResponse>() {

            @Override
            public void onResponse(Call<UpdateNameResponse> call, Response<UpdateNameResponse> response) {
                int code = response.code();
                if (code == 200) {
                    view.onUpdateRoomNameSuccess(response.body());
                } else {
                    try {
                        if (code == 400) {
                            JSONObject jobjRequest = new JSONObject(response.errorBody().string());

                            if (jobjRequest.has("message")) {

                                String error = jobjRequest.get("message").toString();
                                view.onGetMessagesFailure(error);
                            }
                            return;
                        } else if (code == 401) {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    view.onGetMessagesFailure("error");
                }
            }

            @Override
            public void onFailure(Call<UpdateNameResponse> call, Throwable t) {
                view.onGetMessagesFailure("error");
            }
        });
    }


    /**
     * Leaves room roomId. The reply type comes from the signalr model package. Success goes to
     * onLeaveRoomSuccess and failures to onGetMessagesFailure, under the same 400 and exception
     * rules as getMessages.
     */
    @Override
    public void leaveRoom(Activity activity, String roomId) {

        ApiInterface apiInterface = ApiClient.getCollaborationClient().create(ApiInterface.class);
        Call<LeaveRoomResponse> call = apiInterface.leaveRoom("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), roomId);
        call.enqueue(new Callback<LeaveRoomResponse>() {

            @Override
            public void onResponse(Call<LeaveRoomResponse> call, Response<LeaveRoomResponse> response) {
                int code = response.code();
                if (code == 200) {
                    view.onLeaveRoomSuccess(response.body());
                } else {
                    try {
                        if (code == 400) {
                            JSONObject jobjRequest = new JSONObject(response.errorBody().string());

                            if (jobjRequest.has("message")) {

                                String error = jobjRequest.get("message").toString();
                                view.onGetMessagesFailure(error);
                            }
                            return;
                        } else if (code == 401) {
                            new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                            new SharedPrefUtils(activity).saveString("refreshToken", "");
                            new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                            new SharedPrefUtils(activity).clear();
                            PagerActivity.startActivity(activity);
                            activity.finish();
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    view.onGetMessagesFailure("error");
                }
            }

            @Override
            public void onFailure(Call<LeaveRoomResponse> call, Throwable t) {
                view.onGetMessagesFailure("error");
            }
        });
    }


    /**
     * Uploads the chosen file as a single multipart part through ApiClient.getClient() rather than
     * the collaboration client. The part's content type is taken from file.getMimeType().
     */
    @Override
    public void uploadDocsfileamazons3(Activity activity, String fileName, String fileType, String extension, ChosenFile file) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        File file1 = null;
        // A null original path makes the File constructor throw NullPointerException. That lands
        // in this catch and reports onUploadFileFailure("") before any request is built.
        try {
            file1 = new File(file.getOriginalPath());

        } catch (Exception e) {
            e.printStackTrace();
            view.onUploadFileFailure("");
            return;
        }

        Uri.parse(file.getQueryUri());
        MediaType.parse(file.getMimeType());

        // A RequestBody built over a File reads the file from disk only when the request is
        // written. The file must therefore still exist when the enqueued call runs, not just when
        // this line runs.
        RequestBody requestBody = RequestBody.create(MediaType.parse(file.getMimeType()), file1);
        // The part name is "File", and the filename is the last path segment of the original path,
        // for example /sdcard/Docs/plan.pdf is sent as plan.pdf.
        MultipartBody.Part body = MultipartBody.Part.createFormData("File", file1.getName(), requestBody);

        // The reply is a list of UploadS3 entries, but a single file is sent per call.
        Call<List<UploadS3>> call2 = apiInterface.uploadToServerMainDocuments("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), body);


        call2.enqueue(new Callback<List<UploadS3>>() {
            @Override
            public void onResponse(Call<List<UploadS3>> call, Response<List<UploadS3>> response) {
                int code = response.code();
                if (code == 200) {
                    // Only the first UploadS3 of the returned list reaches the view, paired with
                    // the literal "success".
                    view.onUploadFileSuccess("success", response.body().get(0));
                } else if (code == 401) {
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        // Unlike most methods, an exception during logout here still tells the
                        // view the upload failed.
                        view.onUploadFileFailure("");
                    }
                } else {
                    view.onUploadFileFailure("");
                }

            }

            @Override
            public void onFailure(Call<List<UploadS3>> call, Throwable t) {
                view.onUploadFileFailure("");
            }
        });
    }

    /**
     * Sends the attachments list as the request body through ApiClient.getClient(). The elements
     * are typed Object, so their Gson serialisation is what the server receives. The whole
     * response list goes to onSaveAttachmentSuccess.
     */
    @Override
    public void SaveAttachment(Activity activity, List<Object> attachments) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Logs the attachment list as JSON at error level before the call is made.
        Log.e("jsonSaveAttachment", new Gson().toJson(attachments));
        Call<List<SaveAttachmentResponse>> call = apiInterface.SaveDocsAttachmentCollaboration("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), attachments);
        call.enqueue(new Callback<List<SaveAttachmentResponse>>() {
            @Override
            public void onResponse(Call<List<SaveAttachmentResponse>> call, Response<List<SaveAttachmentResponse>> response) {
                int code = response.code();
                if (code == 200) {
                    view.onSaveAttachmentSuccess(response.body());
                } else if (code == 401) {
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

                    view.onSaveAttachmentFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<List<SaveAttachmentResponse>> call, Throwable t) {
                view.onSaveAttachmentFailure("Something went wrong");
            }
        });
    }

    /**
     * Downloads the file at URL using a Retrofit client built for this call alone. That client has
     * body-level HTTP logging, lenient Gson, the base URL from ApiClient.getBaseUrl() and
     * callbacks on ApiClient.MAIN_THREAD. Unlike the other methods, no Authorization header is
     * added. Both values of the request map come from URL; the fileName argument only names the
     * saved file.
     */
    @Override
    public void getAttchmentFile(Activity creator, String fileName, String URL) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level.BODY logs the request and response lines, headers and bodies for this client.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor);
        // setLenient lets this Gson accept loosely formed JSON, such as unquoted names, instead of
        // failing on it.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // callbackExecutor decides which thread runs onResponse and onFailure for calls made
        // through this client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.getBaseUrl()).callbackExecutor(ApiClient.MAIN_THREAD)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiInterface downloadService = retrofit.create(ApiInterface.class);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("url", URL);
        hashMap.put("fileName", URL);
        Log.e("getAttchmentFile", new Gson().toJson(hashMap));


        // 200 and 401 are handled here. The failure callback is used for other codes, transport
        // errors and an exception thrown during the logout steps.
        Call<ResponseBody> call = downloadService.downloadDoc(hashMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                if (code == 200) {
                    // The file is saved under the fileName argument inside public Downloads, on a
                    // worker thread. The view gets downloadedAttachment on the main thread, with
                    // false when the name leads outside that folder or the write fails.
                    new Thread(() -> {
                        // Reading the body stream and writing the file are blocking I/O, so they
                        // happen on this new thread rather than on the callback thread.
                        boolean writtenToDisk = writeResponseBodyToDisk(response.body(), creator, fileName);
                        creator.runOnUiThread(() -> view.downloadedAttachment(writtenToDisk, fileName));
                    }).start();
                } else if (code == 401) {
                    try {
                        new SharedPrefUtils(creator).saveString("loginAccessToken", "");
                        new SharedPrefUtils(creator).saveString("refreshToken", "");
                        new SharedPrefUtils(creator).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(creator).clear();
                        PagerActivity.startActivity(creator);
                        creator.finish();
                    } catch (Exception e) {
                        // An exception during logout is reported as a download failure here rather
                        // than swallowed.
                        view.downloadedAttachmentFailure("Error");
                    }

                } else {
                    view.downloadedAttachmentFailure("Error");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors give the same "Error" text as a non-200, non-401 status.
                view.downloadedAttachmentFailure("Error");
            }
        });
    }

    // Saves the downloaded body into the public Downloads folder; false if the name leads outside that folder or on I/O failure.
    private boolean writeResponseBodyToDisk(ResponseBody body, Activity creator, String fileName) {

        try {
            // All downloads go to this single public folder, and the name is joined to it without
            // adding any subfolder.
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File futureStudioIconFile = new File(downloadsDir,
                    fileName);
            // Canonical paths resolve ".." and symbolic links, so the check below compares where
            // the file would really be written. For example, "../x.pdf" under
            // /storage/emulated/0/Download resolves to /storage/emulated/0/x.pdf. That path lacks
            // the base prefix, so the method returns false before anything is created.
            String basePath = downloadsDir.getCanonicalPath();
            // The trailing separator stops a sibling folder that shares the prefix from passing.
            // Without it, /storage/emulated/0/Downloads2/a would pass as starting with
            // /storage/emulated/0/Download.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            if (!futureStudioIconFile.getCanonicalPath().startsWith(basePath)) {
                return false;
            }
            // createNewFile throws IOException if the folder is missing or cannot be written, and
            // the outer catch turns that into false.
            if (!futureStudioIconFile.exists())
                futureStudioIconFile.createNewFile();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks. read returns -1 at end of stream, and only the bytes
                // actually read are written, so a final short chunk of 1000 bytes writes just
                // 1000.
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                // FileOutputStream opened without append truncates any existing file of that name,
                // so a repeated download replaces the old content.
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                }

                outputStream.flush();


                // The finally block still runs after this return. If a close throws IOException,
                // that exception replaces the true, and the outer catch returns false.
                return true;
            } catch (IOException e) {
                // A read or write failure partway through leaves a partial file on disk and
                // returns false.
                return false;
            } finally {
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
     * Sends the new text for message guid in roomId, encoded with nTask.convertToBase64 as in
     * sendMessage. The reply is parsed as AddOrRemoveReplyLaterResponse and success goes to
     * onEditMessageSuccess, while failures go to onGettingCommentsFailure like the other message
     * actions.
     */
    @Override
    public void editMessage(Activity activity, String roomId, String guid, String message) {
        ApiClient.getCollaborationClient().create(ApiInterface.class).editMessage("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"), roomId, guid, nTask.convertToBase64(message)).enqueue(new Callback<AddOrRemoveReplyLaterResponse>() {

            @Override
            public void onResponse(Call<AddOrRemoveReplyLaterResponse> call, Response<AddOrRemoveReplyLaterResponse> response) {
                int code = response.code();
                if (code == 200) {
                    view.onEditMessageSuccess(response.body());
                } else if (code == 401) {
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

                    view.onGettingCommentsFailure("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<AddOrRemoveReplyLaterResponse> call, Throwable t) {
                view.onGettingCommentsFailure("Something went wrong");
            }
        });
    }
}
