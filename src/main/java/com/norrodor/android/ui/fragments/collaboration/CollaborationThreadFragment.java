/*
 * Shows the replies under one chat message in a collaboration group, and lets the user post, edit,
 * delete and attach files to them. Arguments from newInstance are read in onCreate, and views are
 * bound in onCreateView. onActivityCreated then runs init, which builds the presenter and adapter,
 * requests the first page of replies, fills the header, and subscribes to SignalR events. Server
 * results come back through the presenter's view callbacks, while live created, deleted and
 * updated events are parsed on the main thread and applied to the same adapter. Attachments pass
 * through a chain: a picker returns a file, the presenter uploads it, the upload is saved as an
 * attachment record, and that record's id goes out with the next sent reply.
 */
package com.norrodor.android.ui.fragments.collaboration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.norrodor.android.Interfaces.CallBackProgressList;
import com.norrodor.android.R;
import com.norrodor.android.core.collaboration.CollaborationContract;
import com.norrodor.android.core.collaboration.CollaborationPresenter;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.collaborations.AddOrRemoveReplyLaterResponse;
import com.norrodor.android.model.collaborations.AddRemoveParticipantsResponse;
import com.norrodor.android.model.collaborations.CreateChatRoomResponse;
import com.norrodor.android.model.collaborations.DeleteMessageResponse;
import com.norrodor.android.model.collaborations.GetMessageRepliesResponse;
import com.norrodor.android.model.collaborations.GetMessagesResponse;
import com.norrodor.android.model.collaborations.GetRoomsResponse;
import com.norrodor.android.model.collaborations.Group;
import com.norrodor.android.model.collaborations.IsChatRoomAlreadyExistResponse;
import com.norrodor.android.model.collaborations.SaveAttachmentResponse;
import com.norrodor.android.model.collaborations.SendMessageResponse;
import com.norrodor.android.model.collaborations.UserMessage;
import com.norrodor.android.model.collaborations.signalr.LeaveRoomResponse;
import com.norrodor.android.model.collaborations.signalr.NotifyMessageEditedResponse;
import com.norrodor.android.model.collaborations.signalr.SignalRMessageDelete;
import com.norrodor.android.model.collaborations.signalr.SignalrPayLoadChatMeesageResponse;
import com.norrodor.android.model.collaborations.updatename.UpdateNameResponse;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.network.networkconnectivity.NetworkConnection;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.collaborations.CollaborationThreadAdapter;
import com.norrodor.android.ui.dialogs.CollaborationAssigneeDialog;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SignalRWrapper;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter, the adapter and both pickers are all given this instance, so their results all
 * land on the same fragment and share its fields.
 */
public class CollaborationThreadFragment extends NTaskBaseFragment implements View.OnClickListener,
        CollaborationContract.View, CallBackProgressList,FilePickerCallback, ImagePickerCallback {

    private static final int GALLERY_REQUEST = 1;
    private CollaborationContract.Presenter collaborationPresenter;
    private String fileName;
    private String filePath;
    private RecyclerView recycleViewComments;
    private ImageButton commentsButton;
    ImageButton attachmentButton,attachmentButtonCamera;
    private EditText newComment;
    private CollaborationThreadAdapter commentAdapter;
    private Context context;
    private ProgressDialog loadingDialog;
    int delpos = 0;
    private boolean isArchived = false;
    /**
     * Starts empty and is handed to the adapter in init; replies are filled in later from
     * presenter results and live events.
     */
    private List<UserMessage> taskCommentsList = new ArrayList<>();
    boolean isFromTaskRiskIssueProject = false;
    String groupType;
    String title;
    String groupId;
    private Group group;
    /**
     * Group type strings used by setAvatar. Task, issue, risk and project are compared through
     * these fields, while private chat, custom group and self are matched with literal strings of
     * the same text.
     */
    final String privatechat = "privatechat";
    final String customGroup = "customgroup";
    final String task = "task";
    final String issue = "issue";
    final String risk = "risk";
    final String project = "project";
    final String self = "self";
    /**
     * Member user ids from the arguments; setAvatar reads this list only when no Group object was
     * passed.
     */
    private List<String> groupMembers = null;
    /**
     * The message whose replies are shown. Its group id loads the replies, and its message id
     * filters live events. It is also sent as the parent id of every reply posted here.
     */
    UserMessage parentComment;
    /**
     * Main-thread handler created in onCreate; SignalR payloads are posted through it so the
     * adapter and views change only on the main thread.
     */
    private Handler mHandler;
    /**
     * Holds the SignalR subscriptions made in initSignalR so onDestroyView can end them together.
     */
    private final CompositeDisposable signalRDisposables = new CompositeDisposable();
    private RuntimePermissionHelper runtimePermissionHelper;
    ImageView ivBack;
    /**
     * Turned false after this instance's first successful reply, so the parent list's
     * refreshComments runs only once per fragment.
     */
    boolean isFirstMessage = true;
    /**
     * These callbacks are static, so newInstance sets them for every instance alike; a later
     * newInstance call replaces the callbacks seen by any earlier fragment still on screen.
     */
    public static CollaborationsCommentsFragment.CallBackCollabComments callBackCollabComments;
    public static CallBackCollabThread callBackCollabThread;
    private CircleImageView image;
    private TextView character,character1,character2;
    private LinearLayout llGroupCharacters;
    private RelativeLayout rlChat_text_view;
    private View separator_one;
    RelativeLayout rlAttachment;
    ImageView ivAttachmentThumb,ImageViewAttachmentRemove;
    TextView tvAttachmentFileName;
    TextView tvTitle;
    private CameraImagePicker cameraPicker;
    private FilePicker filePicker;
    static final int REQUEST_IMAGE_OPEN = 2;
    String path;
    /**
     * Path returned by the camera picker, kept so onActivityResult can reinitialize a camera
     * picker that has to be rebuilt.
     */
    private String pickerPath;
    CollaborationThreadFragment con;
    CommentObject listOfCommentsG ;

    /**
     * Lets the screen that opened the thread show the current reply count; it receives the
     * adapter's item count after sends and deletes.
     */
    public interface CallBackCollabThread{
        void updateParentRepliesCount(int count);
    }
    /**
     * The two callbacks go into static fields, and everything else goes into the Bundle that
     * onCreate reads back. The group id is stored under the key "id". The member list is cast to
     * Serializable, so the List passed in must itself be serializable, such as an ArrayList, or
     * the cast throws.
     */
    public static CollaborationThreadFragment newInstance(CollaborationsCommentsFragment.CallBackCollabComments callBackCollabComments,
                                                          CallBackCollabThread callBackCollabThread,
                                                          UserMessage parentComment,
                                                          boolean isArchived,
                                                          String groupType,
                                                          String groupId,
                                                          Group group,
                                                          List<String> groupMember,
                                                          boolean isFromTaskRiskIssueProject,
                                                          String title) {
        CollaborationThreadFragment.callBackCollabComments = callBackCollabComments;
        CollaborationThreadFragment.callBackCollabThread = callBackCollabThread;
        CollaborationThreadFragment fragment = new CollaborationThreadFragment();
        Bundle args = new Bundle();
        args.putBoolean("isArchived", isArchived);
        args.putBoolean("isFromTaskRiskIssueProject", isFromTaskRiskIssueProject);
        args.putSerializable("parentComment", parentComment);
        args.putSerializable("group", group);
        args.putSerializable("groupMembers",(Serializable) groupMember);
        args.putString("groupType", groupType);
        args.putString("title", title);
        args.putString("id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * init runs here because it needs both the arguments read in onCreate and the views bound in
     * onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }



    /**
     * Subscribes to the wrapper's created, deleted and updated events, and all three hand their
     * payload to didReceiveChatAction through mHandler. Each Disposable is added to
     * signalRDisposables. Errors and completion are ignored, so a stream that errors or completes
     * just stops delivering events.
     */
    private void initSignalR() {
        Log.e("init thread", "thread");
        SignalRWrapper.getInstance(getContext()).observe("created", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String payload) {
                Log.e("thread response is ", payload);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        didReceiveChatAction(payload);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {


            }

            @Override
            public void onComplete() {

            }
        });

        SignalRWrapper.getInstance(getContext()).observe("deleted", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String payload) {
                Log.e("thread response is ", payload);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        didReceiveChatAction(payload);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        SignalRWrapper.getInstance(getContext()).observe("updated", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String payload) {
                Log.e("response is ", payload);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        didReceiveChatAction(payload);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Picks the event type by searching the raw payload text for a marker name, then parses the
     * whole trimmed payload with Gson into the matching class. The checks run in order, so a
     * payload holding more than one marker is handled only as the first match.
     */
    private void didReceiveChatAction(String data) {
        Gson gson = new Gson();
        if (data.contains("NotifyNewMessage")) {
            SignalrPayLoadChatMeesageResponse latestChat = gson.fromJson(data.trim(), SignalrPayLoadChatMeesageResponse.class);
            // A message with a null or empty parent id is not added here. A reply is added only
            // when its parent id equals this thread's parent message id. The group list is
            // refreshed in every case.
            if (latestChat.getEntity().getUserMessage().getParentId() != null && !latestChat.getEntity().getUserMessage().getParentId().equals("")) {
                if (latestChat.getEntity().getUserMessage().getParentId().equals(parentComment.getMessageId())) {
                    commentAdapter.addThread(latestChat.getEntity().getUserMessage());
                }
            }
            callBackCollabComments.refreshGroups();
        }
        else if (data.contains("NotifyMessageDeleted")) {
            SignalRMessageDelete messageDelete = gson.fromJson(data.trim(), SignalRMessageDelete.class);
            commentAdapter.markItemAsDeleted(messageDelete.getEntity().getMessageId());
            // The count reported back is the adapter's item count after the item has been marked
            // deleted.
            callBackCollabThread.updateParentRepliesCount(commentAdapter.getItemCount());
            callBackCollabComments.refreshGroups();
            // When the deleted message is this thread's own parent, the screen closes itself after
            // 1000 ms. isAdded guards against the fragment having been removed during the wait.
            // new Handler() takes the current looper, which is the main one because this code runs
            // from mHandler.
            if (parentComment.getMessageId().equals(messageDelete.getEntity().getMessageId())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                }, 1000);
            }
        }
        else if(data.contains("NotifyMessageEdited")){
            // An edit replaces the stored text of the matching message in the adapter and
            // refreshes the group list.
            NotifyMessageEditedResponse messageEdited = gson.fromJson(data.trim(), NotifyMessageEditedResponse.class);
            commentAdapter.markItemAsUpdated(messageEdited.getEntity().getUserMessage().getMessageId(), messageEdited.getEntity().getUserMessage().getMessage());
            callBackCollabComments.refreshGroups();
        }

    }

    /**
     * The attached context is kept for the adapter, toasts and Glide calls that run later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Needs getView() to be non-null, so it can only be used after onCreateView.
     */
    @Override
    protected void showSnackbar(String msg, int color) {
        Snackbar snack = Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG);
        snack.show();
    }

    /**
     * Needs bindViews to have run and the arguments to have been read; calling it earlier meets
     * null views or a null parentComment.
     */
    @Override
    protected void init() {
        commentsButton.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        attachmentButtonCamera.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());

        // Archived threads hide both the input row and its separator line.
        if (isArchived) {
            rlChat_text_view.setVisibility(View.GONE);
            separator_one.setVisibility(View.GONE);

        }

        collaborationPresenter = new CollaborationPresenter(this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recycleViewComments.setLayoutManager(llm);
        // The adapter shares taskCommentsList and reports item actions through the callback field
        // below; it is also given the RecyclerView and layout manager for its own scrolling.
        commentAdapter = new CollaborationThreadAdapter(context, taskCommentsList, this, callback,true);
        recycleViewComments.setAdapter(commentAdapter);
        commentAdapter.setRecyclerView(recycleViewComments);
        commentAdapter.setLinearLayoutManager(llm);
        if (commentAdapter.getItemCount() != 0) {
            try {
                recycleViewComments.scrollToPosition(commentAdapter.getItemCount() - 1);
            } catch (Exception e) {

            }
        }


        // Requests the first page of replies with a page size of 20, and the result arrives in
        // onGetMessageRepliesSuccess. The same 20 is the divisor used there to compute totalPages,
        // so the two must stay equal.
        collaborationPresenter.getMessageReplies(getActivity(), parentComment.getGroupId(), parentComment.getMessageId(),  lastPage,"20");

        // Archived threads keep the input row hidden. Otherwise it is hidden, keeping its space,
        // only when there is no usable group and no group id. Every other case shows it.
        if (isArchived) {
            rlChat_text_view.setVisibility(View.GONE);
        } else if (group == null || group.getIsLeaved()) {
            if (groupId == null || groupId.equals("")) {
                rlChat_text_view.setVisibility(View.INVISIBLE);
            } else {
                rlChat_text_view.setVisibility(View.VISIBLE);
            }


        } else {
            rlChat_text_view.setVisibility(View.VISIBLE);
        }

        newComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // start and count describe only the newly inserted span, so the mention dialog
                // opens only when inserted characters include an @, never on deletion.
                if(count > 0 && charSequence.subSequence(start, start + count).toString().contains("@")){
                    try {
                        FragmentManager fm = getFragmentManager();
                        CollaborationAssigneeDialog collaborationAssigneeDeailogFragment = CollaborationAssigneeDialog.newInstance(new CollaborationAssigneeDialog.CallBack() {
                            @Override
                            public void assignees(String username) {
                                // On pick, every @ in the text is replaced by an anchor tag around
                                // the chosen username. The cursor goes to start plus the username
                                // length, so an @ typed at position 5 with the name sam puts the
                                // cursor at 8.
                                String addWhiteSpaceOnClosingATag = "<a class=\"fr-deletable fr-tribute\"  >" +
                                        username +
                                        "</a>";
                                newComment.setText(newComment.getText().toString().replace("@",addWhiteSpaceOnClosingATag));
                                newComment.setSelection(start + username.length());


                            }
                        });
                        collaborationAssigneeDeailogFragment.show(fm, "fragment_add_assignee");
                    }catch (Exception ex){

                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Header setup errors are only printed, so the thread still opens with a default header.
        try {
            setAvatar(group);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Subscribing last means live events can only reach an adapter that already exists.
        initSignalR();

    }

    /**
     * Fills the header title and avatar. For a thread not marked isFromTaskRiskIssueProject, the
     * Group object decides when present, and the groupMembers id list decides otherwise; marked
     * threads use the groupType and title arguments. Avatars are a loaded image URL, one initial,
     * or two initials, each tinted with a colour derived from the member's full name.
     */
    private void setAvatar(Group memberadded) {

        if(!isFromTaskRiskIssueProject){
            if (memberadded != null) {
                String userId = new SharedPrefUtils(this.getContext()).getString("userId");
                if (memberadded.getGroupType().equals("privatechat") || memberadded.getGroupType().equals("self")) {
                    // For a private chat, the other person is whichever of the first two member
                    // ids is not the current user; for a self chat it is the first member.
                    String friendUserId = "";
                    if(memberadded.getGroupType().equals("privatechat"))
                    {
                        if(memberadded.getGroupMembers().get(0).equals(userId))
                        {
                            friendUserId = memberadded.getGroupMembers().get(1);
                        }
                        else
                        {
                            friendUserId = memberadded.getGroupMembers().get(0);
                        }
                    }
                    else
                    {
                        friendUserId =  memberadded.getGroupMembers().get(0);
                    }

                    TeamMember member = nTask.getSelectedMemberFromList(getContext(), friendUserId);
                    // This check reads this.group rather than the parameter; init passes the same
                    // object, so both agree there.
                    if(this.group.getGroupMembers().size()==2){
                        tvTitle.setText(member.getFullName());

                    }else{
                        tvTitle.setText(this.group.getGroupName());
                    }

                    // A non-empty image URL is loaded with Glide; otherwise the first letter of
                    // the trimmed full name is shown on a tinted background.
                    if (member.getImageUrl() != null && !member.getImageUrl().equals("")) {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        character.setVisibility(View.GONE);
                        Glide.with(getContext()).load(member.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(image);
                    } else {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        character.setText(member.getFullName().trim().substring(0, 1));
                        character.setVisibility(View.VISIBLE);
                        DrawableCompat.setTint(
                                character.getBackground(),
                                nTask.getRandomColor(member.getFullName()));
                    }
                } else if (memberadded.getGroupType().equals("customgroup")) {


                    image.setVisibility(View.GONE);


                    // One member shows a single initial and the group name; two or more show the
                    // initials of the first two members.
                    if(memberadded.getGroupMembers().size()>0){
                        if (memberadded.getGroupMembers().size() == 1) {
                            TeamMember member1 = nTask.getSelectedMemberFromList(getContext(), memberadded.getGroupMembers().get(0));
                            setGroupTitle(memberadded.getGroupName(),tvTitle);
                            character.setVisibility(View.VISIBLE);
                            llGroupCharacters.setVisibility(View.GONE);
                            character.setText(member1.getFullName().trim().substring(0, 1));
                            DrawableCompat.setTint(
                                    character.getBackground(),
                                    nTask.getRandomColor(member1.getFullName()));
                        } else {
                            character.setVisibility(View.GONE);
                            llGroupCharacters.setVisibility(View.VISIBLE);

                            TeamMember member1 = nTask.getSelectedMemberFromList(getContext(), memberadded.getGroupMembers().get(0));
                            TeamMember member2 = nTask.getSelectedMemberFromList(getContext(), memberadded.getGroupMembers().get(1));


                            character1.setText(member1.getFullName().trim().substring(0, 1));
                            DrawableCompat.setTint(
                                    character1.getBackground(),
                                    nTask.getRandomColor(member1.getFullName()));
                            character2.setText(member2.getFullName().trim().substring(0, 1));
                            DrawableCompat.setTint(
                                    character2.getBackground(),
                                    nTask.getRandomColor(member2.getFullName()));


                            // The fallback title joins the first two names and counts the rest, so
                            // five members give "A, B, +3". A renamed room shows its stored name
                            // instead, cut to 30 characters.
                            String mName = member1.getFullName() + ", " + member2.getFullName();
                            if (memberadded.getGroupMembers().size() > 2) {
                                int remainingMembers = memberadded.getGroupMembers().size() - 2;
                                mName =  mName + ", +" + remainingMembers;
                            }
                            if(memberadded.getIsRoomNameChanged()){
                                setGroupTitle(memberadded.getGroupName(),tvTitle);
                            }else{
                                tvTitle.setText(mName);
                            }
                        }
                    }
                } else if (memberadded.getGroupType().equals(task) || memberadded.getGroupType().equals(issue)
                        || memberadded.getGroupType().equals(risk) || memberadded.getGroupType().equals(project)) {
                    llGroupCharacters.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    character.setVisibility(View.GONE);
                    tvTitle.setText(memberadded.getGroupName());
                    if (memberadded.getGroupType().equals(task)) {
                        image.setImageResource(R.drawable.collaborations_ic_task_wtih_bg);
                    } else if (memberadded.getGroupType().equals(issue)) {
                        image.setImageResource(R.drawable.collaborations_ic_issue_wtih_bg);
                    } else if (memberadded.getGroupType().equals(risk)) {
                        image.setImageResource(R.drawable.collaborations_ic_risk_wtih_bg);
                    }else if (memberadded.getGroupType().equals(project)) {
                        image.setImageResource(R.drawable.collaborations_ic_project_wtih_bg);
                    }

                }
            } else {
                // Without a Group object, the id list decides. One id shows that member, and two
                // ids show whichever one is not the current user. Any other count shows the
                // initials and joined names of the first two entries.
                if (groupMembers.size() == 1) {
                    TeamMember member1 = nTask.getSelectedMemberFromList(getContext(), groupMembers.get(0));
                    setGroupTitle(member1.getFullName(),tvTitle);
                    if (member1.getImageUrl() != null && !member1.getImageUrl().equals("")) {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        character.setVisibility(View.GONE);
                        Glide.with(getContext()).load(member1.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(image);
                    } else {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        character.setText(member1.getFullName().trim().substring(0, 1));
                        character.setVisibility(View.VISIBLE);
                        DrawableCompat.setTint(
                                character.getBackground(),
                                nTask.getRandomColor(member1.getFullName()));
                    }
                } else if (groupMembers.size() == 2) {
                    String friendUserId = "";
                    String userId = new SharedPrefUtils(getContext()).getString("userId");
                    if(groupMembers.get(0).equals(userId))
                    {
                        friendUserId = groupMembers.get(1);
                    }
                    else
                    {
                        friendUserId = groupMembers.get(0);
                    }
                    TeamMember member1 = nTask.getSelectedMemberFromList(getContext(), friendUserId);
                    setGroupTitle(member1.getFullName(),tvTitle);
                    /**
                     * Set avatar of the other member
                     */
                    if (member1.getImageUrl() != null && !member1.getImageUrl().equals("")) {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        character.setVisibility(View.GONE);
                        Glide.with(getContext()).load(member1.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(image);
                    } else {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        character.setText(member1.getFullName().trim().substring(0, 1));
                        character.setVisibility(View.VISIBLE);
                        DrawableCompat.setTint(
                                character.getBackground(),
                                nTask.getRandomColor(member1.getFullName()));
                    }

                } else {

                    llGroupCharacters.setVisibility(View.VISIBLE);
                    character.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    TeamMember member1 = nTask.getSelectedMemberFromList(getContext(), groupMembers.get(0));
                    TeamMember member2 = nTask.getSelectedMemberFromList(getContext(), groupMembers.get(1));


                    character1.setText(member1.getFullName().trim().substring(0, 1));
                    DrawableCompat.setTint(
                            character1.getBackground(),
                            nTask.getRandomColor(member1.getFullName()));
                    character2.setText(member2.getFullName().trim().substring(0, 1));
                    DrawableCompat.setTint(
                            character2.getBackground(),
                            nTask.getRandomColor(member2.getFullName()));

                    // Same naming rule as for custom groups, but with no renamed-room check.
                    String mName = member1.getFullName() + ", " + member2.getFullName();
                    if (groupMembers.size() > 2) {
                        int remainingMembers = groupMembers.size() - 2;
                        mName =  mName + ", +" + remainingMembers;
                    }

                    tvTitle.setText(mName);
                }

            }
        }else{
            // Only the task, issue, risk and project types change the header here; any other
            // groupType leaves it as laid out.
            if(groupType!=null && (groupType.equals(task) || groupType.equals(issue)
                    || groupType.equals(risk) || groupType.equals(project))){
                llGroupCharacters.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                character.setVisibility(View.GONE);
                tvTitle.setText(title);
                if (groupType.equals(task)) {
                    image.setImageResource(R.drawable.collaborations_ic_task_wtih_bg);
                } else if (groupType.equals(issue)) {
                    image.setImageResource(R.drawable.collaborations_ic_issue_wtih_bg);
                } else if (groupType.equals(risk)) {
                    image.setImageResource(R.drawable.collaborations_ic_risk_wtih_bg);
                }
                else if (groupType.equals(project)){
                    image.setImageResource(R.drawable.collaborations_ic_project_wtih_bg);
                }
            }
        }
    }

    /**
     * Names longer than 30 characters keep their first 30 and gain an ellipsis, so a 42-character
     * name shows as 33 characters.
     */
    private void setGroupTitle(String group,TextView textView){
        if (group.length() > 30) {
            String mName = group.substring(0, 30);
            mName =  mName + "...";
            textView.setText(mName);
        }else {
            textView.setText(group);
        }
    }


    /**
     * Views are only bound here; listeners and content are set later in init.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.collaboration_fragment_collaboration_thread, container, false);
        bindViews(view);
        return view;
    }


    @Override
    protected void bindViews(View v) {
        recycleViewComments = v.findViewById(R.id.recyclerview_comments);
        commentsButton = v.findViewById(R.id.add_comment_button);
        rlChat_text_view = v.findViewById(R.id.chat_text_view);
        separator_one = v.findViewById(R.id.separator_one);
        attachmentButton = v.findViewById(R.id.add_attach_button);
        attachmentButtonCamera = v.findViewById(R.id.ImageButtonCamera);
        newComment = v.findViewById(R.id.new_comment_et);
        ivBack = v.findViewById(R.id.ImageViewGroupBack);
        rlAttachment = v.findViewById(R.id.RelativeLayoutAttachment);
        ivAttachmentThumb = v.findViewById(R.id.ImageViewAttachmentThumb);
        ImageViewAttachmentRemove = v.findViewById(R.id.ImageViewAttachmentRemove);
        tvAttachmentFileName = v.findViewById(R.id.TextViewFileName);
        character =  v.findViewById(R.id.character);
        image = v.findViewById(R.id.photo);
        llGroupCharacters = v.findViewById(R.id.RelativeLayoutGroupView);
        character1 = v.findViewById(R.id.character1);
        character2 =  v.findViewById(R.id.character2);
        tvTitle =  v.findViewById(R.id.TextViewDesc);
    }

    /**
     * Reads back the keys written by newInstance; init needs parentComment, so this fragment must
     * be created through newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isArchived = getArguments().getBoolean("isArchived");
            isFromTaskRiskIssueProject = getArguments().getBoolean("isFromTaskRiskIssueProject");
            groupType = getArguments().getString("groupType");
            title = getArguments().getString("title");
            groupId = getArguments().getString("id");
            group = (Group) getArguments().getSerializable("group");
            parentComment = (UserMessage) getArguments().getSerializable("parentComment");
            groupMembers = (List<String>) getArguments().getSerializable("groupMembers");
        }
        // Created here so it exists before init subscribes to SignalR.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ImageViewGroupBack:
            case R.id.buttonDone:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.add_comment_button:
                try {
                    // Sending goes ahead only when the connectivity helper returns exactly the
                    // connected message text.
                    if(NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet.")){
                        if(!newComment.getText().toString().isEmpty() && !newComment.getText().toString().trim().isEmpty()){
                            // Non-blank text is trimmed and wrapped in a paragraph tag. The
                            // pending attachment's id goes with it when there is one, and an empty
                            // id is sent otherwise.
                            String editedMessage = "<p>"+newComment.getText().toString().trim() + "</p>";

                            TeamMember member = nTask.getSelectedMemberFromList(context, new SharedPrefUtils(context).getString("userId"));
                            String id = "";
                            if(attachment!=null){
                                id = attachment.getId();
                            }else{
                                id = "";
                            }
                            collaborationPresenter.addMessageReply(getActivity(),groupId,editedMessage,parentComment.getMessageId(),id,member.getUserId());
                        }else{
                            // Blank text is sent only when an attachment is pending, as a reply
                            // with an empty message.
                            TeamMember member = nTask.getSelectedMemberFromList(context, new SharedPrefUtils(context).getString("userId"));
                            String id = "";
                            if(attachment!=null){
                                id = attachment.getId();
                                collaborationPresenter.addMessageReply(getActivity(),groupId,"",parentComment.getMessageId(),id,member.getUserId());
                            }
                        }
                        // The attachment preview and input are cleared right after the request is
                        // made, without waiting for the result; the attachment id has already been
                        // passed to the presenter.
                        if(attachment!=null){
                            resetAttachmentView();
                        }
                        newComment.setText("");
                    }else {
                        // Offline, the typed text is discarded and a snackbar says why.
                        newComment.setText("");
                        showSnackbar("Internet not available.",1);
                    }
                }catch (Exception e){
                    Log.e("exx",e.toString());
                    Toast.makeText(getActivity(), "Message could not be sent.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_attach_button:
                try{

                    // Picking a file needs every permission the helper tracks; if any is missing
                    // it only asks for them, and the user must tap again after granting.
                    runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                    if (runtimePermissionHelper.isAllPermissionAvailable()) {
                        filePicker = getFilePicker();
                        filePicker.pickFile();
                    }else{
                        runtimePermissionHelper.setActivity(getActivity());
                        runtimePermissionHelper.requestPermissionsIfDenied();
                    }


                }catch (Exception e)
                {
                    Log.e("exx",e.toString());
                }

                break;
            case R.id.ImageButtonCamera:

                // Same permission gate as the attach button, then the camera picker.
                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                if (runtimePermissionHelper.isAllPermissionAvailable()) {
                    takePicture();
                }else{
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                }


                break;
            default:
                break;
        }


    }


    /**
     * pickImage returns the path the camera output will use. It is kept so that a picker rebuilt
     * in onActivityResult, when cameraPicker is null, can be reinitialized with it.
     */
    public void takePicture() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(this);
        pickerPath = cameraPicker.pickImage();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are handed back to a picker, whose callback then calls onFilesChosen or
        // onImagesChosen. A null picker field is rebuilt first so submit has a target.
        super.onActivityResult(requestCode, resultCode, data);

        // file picker result
        if (requestCode == Picker.PICK_FILE) {
            if (filePicker == null) {
                filePicker = getFilePicker();
            }
            filePicker.submit(data);
        }
        // camera picker result
        else if (requestCode == Picker.PICK_IMAGE_CAMERA)
        {
            if (cameraPicker == null) {
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.setImagePickerCallback(this);
                cameraPicker.reinitialize(pickerPath);
            }
            cameraPicker.submit(data);
        }
        // edit message dialog result
        else if (requestCode == 854) {
            // The edit dialog is given this request code in callbackEdit. Its groupId, messageId
            // and message extras go to editMessage in that order, with the text wrapped in a
            // paragraph tag like a new reply.
            String message_pk = data.getExtras().getString("groupId");
            String changed_label = data.getExtras().getString("messageId");
            String body = data.getExtras().getString("message");
            String editedMessage = "<p>"+body + "</p>";

            collaborationPresenter.editMessage(getActivity(),message_pk,
                    changed_label,editedMessage);
        }else if (requestCode == 111 && data != null) {
            // Request code 111 with data carries a file path in the audioSavePathInDevice extra. A
            // ChosenFile is built from it, with a content URI from the app's FileProvider, and the
            // upload progress dialog is shown.
            String audiorecordpath = data.getStringExtra("audioSavePathInDevice"); //Get Path of recorded audio
            Log.e("audioSavePathInDevice",audiorecordpath);

            Toast.makeText(getActivity(), "Saved: " + audiorecordpath, Toast.LENGTH_LONG).show();

            File file=null;
            try{
                file = new File(audiorecordpath);
                String type = MimeTypeMap.getFileExtensionFromUrl(file.getName());

                Log.e("getName",file.getName());
                Log.e("ext",type);

                ChosenFile chosenFile = new ChosenFile() ;

                chosenFile.setOriginalPath(audiorecordpath);
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider",file);
                chosenFile.setQueryUri(uri.toString());

                Log.e("getName",file.getName());
                Log.e("ext",type);


                loadingDialog = ProgressDialog.show(getActivity(), "",
                        "Uploading File...", true);

            }catch (Exception ex){
                ex.printStackTrace();
                loadingDialog.dismiss();
            }
        }

    }
    /**
     * For content URIs it reads the DISPLAY_NAME column of the first row, and for file URIs it
     * takes the file name. Any other scheme returns null. It also stores an absolute path built
     * from the URI string in the path field. A returned cursor is closed in finally, even if
     * reading it throws.
     */
    public String getDisplayName(Uri uri) {
        String uriString = uri.toString();
        File myFile = new File(uriString);
        path = myFile.getAbsolutePath();
        String displayName = null;

        if (uriString.startsWith("content://")) {
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (uriString.startsWith("file://")) {
            displayName = myFile.getName();
        }

        return displayName;
    }
    /**
     * Returns the text after the last dot, so "report.v2.pdf" gives "pdf". The name must contain a
     * dot: lastIndexOf returns -1 otherwise, and substring(-1) throws.
     */
    private String getFileExtension(String name) {
        String extension = name.substring(name.lastIndexOf("."));
        return extension.replace(".","");
    }

    /**
     * Strips the last extension only when the name has a dot and does not start with one, so
     * "a.b.c" gives "a.b", while ".env" and "readme" come back unchanged.
     */
    private String fileWithoutExt(String fileNameExt) {
        if ((fileNameExt.indexOf(".") > 0))
        {
            return fileNameExt.substring( 0, fileNameExt.lastIndexOf(".") );
        }
        else
            return fileNameExt;

    }



    /**
     * Triggers when repliers have been fetched
     *
     * @param response
     */
    @Override
    public void onGetMessageRepliesSuccess(GetMessageRepliesResponse response) {
        // Pages after the first are appended, with the load-more progress row cleared. The first
        // page replaces the list, sets totalPages, and scrolls to the last item.
        if(lastPage>1){
            commentAdapter.setProgressMore(false);
            commentAdapter.addItemMore(response.getEntity().getChats());
            commentAdapter.setMoreLoading(false);
        }else{
            commentAdapter.addAll(response.getEntity().getChats());
            if(response.getEntity().getTotalMessages()!=null && response.getEntity().getTotalMessages()>0){
                // totalPages is the total divided by the page size of 20, rounded up, so 45
                // messages give 2.25 and then 3 pages. A null or zero total leaves totalPages
                // unchanged.
                Float totalMessges = Float.valueOf(response.getEntity().getTotalMessages());
                float height = 20;
                Float getTotalPages = Float.valueOf((totalMessges/height));
                totalPages = (int) Math.ceil(getTotalPages);

            }

            lastPage =1;
            commentAdapter.setMoreLoading(false);
            recycleViewComments.scrollToPosition(commentAdapter.getItemCount()-1);
        }

    }



    /**
     * Triggers if reply send successfully
     *
     * @param response
     */
    @Override
    public void onSaveUserCommentSuccess(SendMessageResponse response) {
        // Dismisses any open progress dialog and clears the input and pending attachment. It then
        // adds the server's copy of the reply to the adapter and reports the new count.
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();

        }
        hideKeyBoard();
        newComment.setText("");
        if(attachment!=null){
            resetAttachmentView();
        }
        // The parent list is refreshed only after this instance's first successful reply; later
        // replies update just the reply count.
        if(isFirstMessage){
            callBackCollabComments.refreshComments();
            isFirstMessage = false;
        }
        commentAdapter.addItem(response.getEntity());
        if (commentAdapter.getItemCount() != 0) {
            try {
                recycleViewComments.scrollToPosition(commentAdapter.getItemCount() - 1);
            } catch (Exception e) {

            }
        }
        callBackCollabThread.updateParentRepliesCount(commentAdapter.getItemCount());

    }





    /**
     * Triggers if reply edit successfully
     *
     * @param response
     */
    @Override
    public void onEditMessageSuccess(AddOrRemoveReplyLaterResponse response) {
        // Applies the edited text returned by the server to the matching item.
        commentAdapter.markItemAsUpdated(response.getEntity().getMessageId(), response.getEntity().getMessage());
    }





    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // clear() rather than dispose() keeps the container usable, so a view rebuilt from the
        // back stack can subscribe again when init runs.
        signalRDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onClickListener(ArrayList<String> strings) {
        // strings holds the file name first and the server path second. A file with that name in
        // the public Downloads folder is opened at once. Otherwise, with permissions granted, the
        // presenter downloads it and downloadedAttachment opens it. Without permissions it only
        // asks for them.
        fileName = strings.get(0);
        filePath = strings.get(1);

        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) +"/" + fileName);
        if (!file.exists()) {

            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                loadingDialog =ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                collaborationPresenter.getAttchmentFile(getActivity(),fileName,filePath);
            }else
            {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }



        } else {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {

                loadingDialog =ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                downloadedAttachment(true, fileName);

            }else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        }

    }

    @Override
    public void onDownloadFileClickListener(ArrayList<String> strings) {
        // Same steps as onClickListener, for the adapter's download action.
        fileName = strings.get(0);
        filePath = strings.get(1);

        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) +"/" + fileName);
        if (!file.exists()) {

            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {

                loadingDialog =ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                collaborationPresenter.getAttchmentFile(getActivity(),fileName,filePath);
            }else
            {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }



        } else {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {

                loadingDialog =ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                downloadedAttachment(true, fileName);

            }else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        }
    }


    /**
     * Creates a new picker and stores it in filePicker, so onActivityResult can submit to it, then
     * points its cache at the saved location.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }

    @Override
    public void onFilesChosen(List<ChosenFile> list)
    {
        // Only the first chosen file is uploaded. The progress dialog stays up until the upload or
        // the attachment save reports back.
        if(list.size()>0){
            loadingDialog =ProgressDialog.show(getActivity(), "", "Uploading File...", true);

            collaborationPresenter.uploadDocsfileamazons3(getActivity(),list.get(0).getDisplayName(),"",list.get(0).getExtension(),list.get(0));
        }
    }
    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // Camera images take the same upload path as files, again using only the first image.
        if(images.size()>0){
            loadingDialog =ProgressDialog.show(getActivity(), "",
                    "Uploading File...", true);
            collaborationPresenter.uploadDocsfileamazons3(getActivity(),images.get(0).getDisplayName(),"",images.get(0).getExtension(),images.get(0));
        }
    }

    @Override
    public void onError(String s) {
        // Shows errors from either picker as a toast.
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void hideKeyBoard() {
        // Errors such as a detached activity or a missing view are printed and ignored.
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Builds the attachment record saved for the uploaded file. "path" and "fileID" both carry the
     * upload's file id, and one key is made from the group id itself. The group id and type come
     * from group when it is set, otherwise from the arguments.
     */
    @Override
    public void onUploadFileSuccess(String successMSg,UploadS3 uploadS3Response) {
        Map mapTask = new HashMap();
        mapTask.put("fileExtension",uploadS3Response.getFileExtension());
        mapTask.put("fileSize",uploadS3Response.getFileSize());
        mapTask.put("fileName",uploadS3Response.getFileName());
        mapTask.put("name",uploadS3Response.getFileName());
        String gId = group != null ? group.getGroupId() : groupId;
        // With a group id of g1, this key is g1Id.
        mapTask.put(gId+"Id",gId);
        mapTask.put("groupId",gId);
        mapTask.put("groupType",group != null ? group.getGroupType() : groupType);
        mapTask.put("path",uploadS3Response.getFileId());
        mapTask.put("fileID",uploadS3Response.getFileId());
        mapTask.put("type",uploadS3Response.getFileType());
        // The icon category comes from the comments fragment's helper, keyed by file extension.
        mapTask.put("iconCategory",CollaborationsCommentsFragment.getIconCategory(uploadS3Response.getFileExtension()));
        List attachments = new ArrayList();
        attachments.add(mapTask);
        // Saving the record leads to onSaveAttachmentSuccess or onSaveAttachmentFailure, and both
        // dismiss the upload dialog.
        collaborationPresenter.SaveAttachment(getActivity(),attachments);
    }

    @Override
    public void onUploadFileFailure(String errorMsg)
    {
        // loadingDialog is set in init and again when an upload starts, so it exists by the time
        // this runs.
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }
    /**
     * The attachment saved but not yet sent. While it is non-null, the next send includes its id;
     * resetAttachmentView sets it back to null.
     */
    SaveAttachmentResponse attachment = null;
    @Override
    public void onSaveAttachmentSuccess(List<SaveAttachmentResponse> attachmentResponses)
    {
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // Only the first saved record is kept, and a new pick replaces any earlier pending
        // attachment.
        attachment = attachmentResponses.get(0);
        rlAttachment.setVisibility(View.VISIBLE);
        tvAttachmentFileName.setText(attachment.getName());
        Glide.with(context).load(attachment.getThumbnail()).placeholder(R.drawable.image_holder).dontAnimate().into(ivAttachmentThumb);

    }

    @Override
    public void onSaveAttachmentFailure(String errorMsg) {
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Drops the pending attachment and hides its preview, so the next send carries no attachment
     * id.
     */
    private void resetAttachmentView(){
        attachment = null;
        rlAttachment.setVisibility(View.GONE);
        tvAttachmentFileName.setText("");
        ivAttachmentThumb.setImageDrawable(null);
    }

    @Override
    public void downloadedAttachment(boolean result, String errorMSG) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) +"/" + errorMSG);

        Log.e("File", file.toString());
        Toast.makeText(context, "Download Done", Toast.LENGTH_SHORT).show();


        MimeTypeMap map = MimeTypeMap.getSingleton();
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = map.getMimeTypeFromExtension(ext);

        if (type == null)
        {
            type = "*/*";
        }


        try {

            Intent viewMedia = new Intent(Intent.ACTION_VIEW);
            // set the data file's Uri and its MIME type
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider",
                    file);
            viewMedia.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            viewMedia.setDataAndType(uri, type);
            startActivity(viewMedia);
            loadingDialog.dismiss();
        }catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

        @Override
    public void downloadedAttachmentFailure(String errorMSG) {

    }

    /**
     * Handles interactivity to all the items inside the thread
     */
    CollaborationThreadAdapter.CallBack callback = new CollaborationThreadAdapter.CallBack() {
        @Override
        public void callbackReplyLater(UserMessage userMessage) {
            //On Completion of remindLater item.
            commentAdapter.markReplyLater(userMessage.getMessageId(), userMessage.getReplyLater());
        }

        @Override
        public void callbackReplyNow(UserMessage userMessage) {

        }

        // Marks the item deleted locally and tells the parent list which group lost a message, but
        // only when the group id is known. It then refreshes the parent's comments.
        @Override
        public void callbackDelete(String deletedComment_pk) {

            commentAdapter.markItemAsDeleted(deletedComment_pk);

            if(group!=null && group.getGroupId()!=null)
            {
                callBackCollabComments.messageDeleted(deletedComment_pk,group.getGroupId());
            }
            callBackCollabComments.refreshComments();

        }

        @Override
        public void callbackEdit(UserMessage userMessage) {
            // The dialog targets this fragment with request code 854, so the edited text returns
            // through onActivityResult.
            FragmentManager fm = getParentFragmentManager();
            EditMessageDialogueFragment editMessageDialogueFragment = EditMessageDialogueFragment.newInstance(userMessage);
            editMessageDialogueFragment.setTargetFragment(CollaborationThreadFragment.this, 854);
            editMessageDialogueFragment.show(fm, "editMessageDialogueFragment");
        }

        @Override
        public void callbackThread(UserMessage userMessage, List<UserMessage> threadList) {

        }
    };

    /**
     * Field initializers run at construction, so lastPage is already 1 when init uses it. In
     * onGetMessageRepliesSuccess, lastPage decides whether a page replaces or extends the list,
     * and totalPages keeps the page count from the first page.
     */
    private int totalPages = 0;
    private int lastPage = 1;

    /**
     * The remaining contract callbacks have no effect on this screen; their bodies are empty.
     */
    @Override
    public void onGetRoomsFailure(String errorMsg) {

    }

    @Override
    public void onGetMessagesFailure(String errorMsg) {

    }



    @Override
    public void onFailure(String errorMsg) {

    }

    @Override
    public void onGetRoomsSuccess(GetRoomsResponse getRoomsResponse) {

    }

    @Override
    public void onGetMessagesSuccess(GetMessagesResponse getMessagesResponse) {

    }



    @Override
    public void onGettingCommentsFailure(String errorMsg) {

    }

    @Override
    public void onAddOrRemoveReplyLaterSuccess(AddOrRemoveReplyLaterResponse addReplyLaterResponse) {

    }

    @Override
    public void onAddOrRemoveParticipantsSuccess(AddRemoveParticipantsResponse addRemoveParticipantsResponse) {

    }

    @Override
    public void onIsChatRoomAlreadyExistSuccess(IsChatRoomAlreadyExistResponse isChatRoomAlreadyExistResponse) {

    }

    @Override
    public void onIsChatRoomAlreadyExistFailure(String errorMsg) {

    }

    @Override
    public void onCreateChatRoomSuccess(CreateChatRoomResponse createChatRoomResponse) {

    }

    @Override
    public void onDeleteSuccess(DeleteMessageResponse deleteMessageResponse) {

    }

    @Override
    public void onLeaveRoomSuccess(LeaveRoomResponse leaveRoomResponse) {

    }


    @Override
    public void onUpdateRoomNameSuccess(UpdateNameResponse updateNameResponse) {

    }
}
