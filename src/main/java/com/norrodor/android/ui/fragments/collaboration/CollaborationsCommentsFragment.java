/*
 * Shows one collaboration chat room's top-level messages, lets the user write text with @-mentions
 * plus one pending attachment, and keeps the list current from paged server fetches and live
 * SignalR events. Fetched pages arrive in onGetMessagesSuccess, which caches a clone in
 * listOfCommentsG and calls bindData to push the reversed, reply-free messages to the adapter.
 * SignalR payloads reach didReceiveChatAction on the main thread and patch the adapter and the
 * cache. A send goes from onClick, through createChatRoom and onCreateChatRoomSuccess when no room
 * exists yet, to sendMessage, and is confirmed in onSaveUserCommentSuccess. Files go from picker
 * to upload to SaveAttachment to onSaveAttachmentSuccess, whose attachment id the next send
 * includes. The static threadCallBack must be set through newInstance before any of these paths
 * call refreshGroups.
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
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.norrodor.android.Interfaces.CallBackProgressList;
import com.norrodor.android.Interfaces.CollaborationCommentAdapterCallback;
import com.norrodor.android.R;
import com.norrodor.android.core.collaboration.CollaborationContract;
import com.norrodor.android.core.collaboration.CollaborationPresenter;
import com.norrodor.android.core.taskcomments.CommentsContract;
import com.norrodor.android.core.taskcomments.CommentsPresenter;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.model.TaskID;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.collaborations.AddOrRemoveReplyLaterResponse;
import com.norrodor.android.model.collaborations.AddRemoveParticipantsResponse;
import com.norrodor.android.model.collaborations.CreateChatRoomResponse;
import com.norrodor.android.model.collaborations.DeleteMessageResponse;
import com.norrodor.android.model.collaborations.EntityGetMessages;
import com.norrodor.android.model.collaborations.EntityIsChatRoomExist;
import com.norrodor.android.model.collaborations.GetMessageRepliesResponse;
import com.norrodor.android.model.collaborations.GetMessagesResponse;
import com.norrodor.android.model.collaborations.GetRoomsResponse;
import com.norrodor.android.model.collaborations.Group;
import com.norrodor.android.model.collaborations.IsChatRoomAlreadyExistResponse;
import com.norrodor.android.model.collaborations.SaveAttachmentResponse;
import com.norrodor.android.model.collaborations.SendMessageResponse;
import com.norrodor.android.model.collaborations.UserMessage;
import com.norrodor.android.model.collaborations.signalr.LeaveRoomResponse;
import com.norrodor.android.model.collaborations.signalr.NotifyChangeParticipantsResponse;
import com.norrodor.android.model.collaborations.signalr.NotifyMessageEditedResponse;
import com.norrodor.android.model.collaborations.signalr.SignalRMessageDelete;
import com.norrodor.android.model.collaborations.signalr.SignalrPayLoadChatMeesageResponse;
import com.norrodor.android.model.collaborations.updatename.UpdateNameResponse;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.network.networkconnectivity.NetworkConnection;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.collaborations.CollaborationCommentAdapter;
import com.norrodor.android.ui.dialogs.CollaborationAssigneeDialog;
import com.norrodor.android.ui.fragments.collaboration.groupdetails.GroupDetailsMain;
import com.norrodor.android.ui.fragments.taskdetail.CommentsFragment;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SignalRWrapper;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CollaborationsCommentsFragment extends NTaskBaseFragment implements View.OnClickListener, CommentsContract.View, CollaborationContract.View, CallBackProgressList, FilePickerCallback, ImagePickerCallback, CollaborationCommentAdapter.OnLoadMoreListener  {
    private static final int GALLERY_REQUEST        = 1;
    static final int REQUEST_IMAGE_OPEN     = 2;
    private CommentsContract.Presenter commentPresenter;
    private CommentsFragment con;
    /**
     * Cache of the most recent page response plus any messages added locally or from SignalR. It
     * starts with no entity, and several branches treat a null entity as "nothing loaded yet,
     * fetch instead of patching".
     */
    private GetMessagesResponse listOfCommentsG = new GetMessagesResponse();
    RelativeLayout rlNoComments;
    int delpos = 0;
    /**
     * Static gates shared by every instance: commentAdd guards sending, attachmentAdd guards the
     * camera and file buttons, and attachmentDelete is handed to the adapter. When a gate is
     * false, the action shows a "Permission Denied" toast instead.
     */
    static boolean commentAdd = true;
    static boolean attachmentAdd = true;
    static boolean attachmentDelete = true;
    private View separator_one;
    ImageView ivBack;
    private Group group;
    private boolean isArchived = false;
    private boolean isFromTaskRiskIssueProject = false;
    private String groupId = null;
    /**
     * Message being replied to. The close button and every successful fetch clear it, and
     * onUploadDocsSuccess passes its comment id along with an uploaded file.
     */
    public TaskComment taskComment = null;
    /**
     * Path returned by CameraImagePicker.pickImage. It is kept so onActivityResult can
     * reinitialize a fresh picker with it if cameraPicker is null when the photo result arrives.
     */
    private String pickerPath;
    /**
     * Preloaded room contents. When it carries at least one chat, init binds them directly and
     * skips the first network fetch.
     */
    private EntityIsChatRoomExist entityIsChatRoomExist = null;

    /**
     * Main-looper handler. SignalR observers post onto it so that didReceiveChatAction always
     * touches views on the UI thread.
     */
    private Handler mHandler;
    /**
     * Holds every SignalR subscription made in initSignalR so onDestroyView can cancel them
     * together.
     */
    private final CompositeDisposable signalRDisposables = new CompositeDisposable();
    private Context context;
    private String path;

    int RQS_RECORDING = 1;
    private RecyclerView recycleViewComments;
    private CollaborationCommentAdapter commentAdapter;
    private LinearLayout llCommentHeader;
    private LinearLayout llGroupCharacters;
    private CircleImageView image;
    private EditText etNewComment;
    private ImageButton ibCommentOrAudioAdd;
    private ImageButton attachmentButton, attachmentButtonCamera;
    private ImageView ivReplyingToClose;
    private ImageView ImageViewAttachmentRemove;
    private RelativeLayout rlChat_text_view;
    private RelativeLayout rlReplyTo;
    private RelativeLayout rlNonParticipant;
    private RelativeLayout rlAddComment;
    private RelativeLayout rlAttachment;
    private RelativeLayout rlUserImage;
    private TextView tvReplyingToTitle;
    private TextView tvReplyingToDesc;
    private TextView tvReplyLaterCount;
    private TextView tvAttachmentFileName;
    private TextView character;
    private TextView character1;
    private TextView character2;
    TextView tvTitle;
    private ImageView ivAttachmentThumb;
    private CollaborationContract.Presenter collaborationPresenter;
    private CameraImagePicker cameraPicker;
    private ProgressDialog loadingDialog;
    private RuntimePermissionHelper runtimePermissionHelper;
    /**
     * Group type strings that are compared against groupType and group.getGroupType() to choose
     * the header layout and the click behaviour.
     */
    final String privatechat = "privatechat";
    final String customGroup = "customgroup";
    final String task = "task";
    final String issue = "issue";
    final String risk = "risk";
    final String project = "project";
    final String self = "self";

    /**
     * Member ids for a room that may not exist yet. setAvatar can reorder this list in place, and
     * the same list is passed on to thread and reply-later screens.
     */
    private List<String> groupMembers = null;
    private String groupType = null;
    private String title = null;
    /**
     * Pending attachment saved on the server but not yet sent. sendMessage sends its id, and
     * resetAttachmentView or the remove icon clears it.
     */
    private SaveAttachmentResponse attachment = null;
    /**
     * Paging state. totalPages is ceil(totalMessages / 20), computed when page 1 is bound, and
     * lastPage is the highest page requested. onLoadMore sets loadingMore, and
     * onGetMessagesSuccess moves it into appendPage so bindData appends that page instead of
     * replacing the list.
     */
    private int totalPages = 0;
    private int lastPage = 1;
    private boolean loadingMore = false;
    private boolean appendPage = false;


    public CollaborationsCommentsFragment() {

    }


    public static CollaborationThreadFragment.CallBackCollabThread callBackCollabThread;
    /**
     * Static host callback, so the most recently created fragment's callback is the one every
     * instance uses. Many handlers call it without a null check.
     */
    public static CallBackCollabComments threadCallBack;

    /**
     * Packs every argument into the fragment Bundle. entityIsChatRoomExist is stored only when
     * non-null, which lets onCreate's containsKey check tell the two cases apart. The member list
     * is cast to Serializable, so a list type that does not implement it fails here with
     * ClassCastException.
     */
    public static CollaborationsCommentsFragment newInstance(CallBackCollabComments callBackcomment, boolean isArchived, String groupId, Group group, EntityIsChatRoomExist entityIsChatRoomExist, String groupType, List<String> groupMembersforfourType,boolean isFromTaskRiskIssueProject, String title) {
        threadCallBack = callBackcomment;
        CollaborationsCommentsFragment commentpFragment = new CollaborationsCommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isArchived", isArchived);
        bundle.putBoolean("isFromTaskRiskIssueProject", isFromTaskRiskIssueProject);
        bundle.putString("title", title);
        bundle.putString("groupType", groupType);
        bundle.putString("id",groupId);
        if (entityIsChatRoomExist != null){
            bundle.putSerializable("entityIsChatRoomExist", entityIsChatRoomExist);
        }
        bundle.putSerializable("group", group);
        bundle.putSerializable("groupMembers", (Serializable) groupMembersforfourType);
        commentpFragment.setArguments(bundle);
        return commentpFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isArchived = getArguments().getBoolean("isArchived");
            isFromTaskRiskIssueProject = getArguments().getBoolean("isFromTaskRiskIssueProject");
            title = getArguments().getString("title");
            groupType = getArguments().getString("groupType");
            groupId = getArguments().getString("id");
            // The key is present only when newInstance received a non-null entity, so otherwise
            // the field keeps its null default.
            if (getArguments().containsKey("entityIsChatRoomExist"))
            entityIsChatRoomExist = (EntityIsChatRoomExist) getArguments().getSerializable("entityIsChatRoomExist");
            group = (Group) getArguments().getSerializable("group");
            groupMembers = (List<String>) getArguments().getSerializable("groupMembers");

        }
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collaborations_fragment_comments, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        rlNoComments = view.findViewById(R.id.RelativeLayoutNoMessages);
        recycleViewComments = view.findViewById(R.id.recyclerview_comments);
        ibCommentOrAudioAdd = view.findViewById(R.id.add_comment_button);
        rlChat_text_view = view.findViewById(R.id.chat_text_view);
        separator_one =  view.findViewById(R.id.separator_one);
        ivBack = view.findViewById(R.id.ImageViewGroupBack);
        llCommentHeader = view.findViewById(R.id.LinearLayoutCommentHeader);
        attachmentButton = view.findViewById(R.id.add_attach_button);
        attachmentButtonCamera = view.findViewById(R.id.ImageButtonCamera);
        etNewComment = view.findViewById(R.id.new_comment_et);
        rlReplyTo = view.findViewById(R.id.RelativeLayoutReplyingTo);
        tvReplyingToTitle = view.findViewById(R.id.TextViewReplyingToTitle);
        tvReplyLaterCount = view.findViewById(R.id.TextViewViewReplyLaterCount);
        tvReplyingToDesc = view.findViewById(R.id.TextViewReplyingToDesc);
        ivReplyingToClose = view.findViewById(R.id.ImageViewReplyingToClose);
        character = view.findViewById(R.id.character);
        image =  view.findViewById(R.id.photo);
        llGroupCharacters = view.findViewById(R.id.RelativeLayoutGroupView);
        character1 = view.findViewById(R.id.character1);
        character2 = view.findViewById(R.id.character2);
        tvTitle = view.findViewById(R.id.TextViewTitle);
        rlNonParticipant = view.findViewById(R.id.RelativeLayoutNonParticipant);
        rlAddComment = view.findViewById(R.id.AddComment);

        rlAttachment = view.findViewById(R.id.RelativeLayoutAttachment);
        ivAttachmentThumb = view.findViewById(R.id.ImageViewAttachmentThumb);
        ImageViewAttachmentRemove = view.findViewById(R.id.ImageViewAttachmentRemove);
        tvAttachmentFileName = view.findViewById(R.id.TextViewFileName);
        rlUserImage = view.findViewById(R.id.RelativeLayoutUserImage);


    }

    @Override
    protected void init() {

        ivReplyingToClose.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llCommentHeader.setOnClickListener(this);
        ibCommentOrAudioAdd.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        attachmentButtonCamera.setOnClickListener(this);
        tvReplyLaterCount.setOnClickListener(this);

        loadingDialog = new ProgressDialog(getActivity());

        // Rooms opened from a task, risk or issue get the fixed title "All Messages", and only
        // task rooms keep the back arrow. A project type matches none of these values and leaves
        // both unchanged.
        if (isFromTaskRiskIssueProject){
            if (groupType.equals(issue) || (groupType.equals(risk) || (groupType.equals(task)))) {
                if(groupType.equals(task)){
                    ivBack.setVisibility(View.VISIBLE);
                }else{
                    ivBack.setVisibility(View.GONE);
                }
                tvTitle.setText("All Messages");
            }
        }
        // Archived rooms are read-only, so the text box and its separator are hidden.
        if (isArchived) {
            rlChat_text_view.setVisibility(View.GONE);
            separator_one.setVisibility(View.GONE);
        }

        // Returning false leaves the touch unconsumed, so the EditText keeps its normal focus and
        // cursor handling.
        etNewComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        etNewComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the inserted characters are checked, so the dialog opens once for each
                // newly typed "@".
                if (s.subSequence(start, start + count).toString().contains("@")) {
                    try {
                        FragmentManager fm = getFragmentManager();
                        // The dialog returns one user id. A new dialog instance is created for
                        // every typed "@".
                        CollaborationAssigneeDialog collaborationAssigneeDialog = CollaborationAssigneeDialog.newInstance(new CollaborationAssigneeDialog.CallBack() {
                            @Override
                            public void assignees(String UserId) {

                                // String.replace swaps every "@" in the current text, not just the
                                // one typed. For example, "hi @" with id U1 becomes "hi " followed
                                // by the anchor wrapping U1. setText then fires onTextChanged with
                                // the whole text as inserted, and the dialog only opens again if
                                // an "@" is left after the replace.
                                String mentionAnchor = "<a class=\"fr-deletable fr-tribute\"  >" + UserId + "</a>";
                                String updated = etNewComment.getText().toString().replace("@", mentionAnchor);
                                etNewComment.setText(updated);
                                // The cursor goes to the index of the typed "@" plus the id
                                // length. For example, start 3 and id length 2 give position 5.
                                etNewComment.setSelection(start + UserId.length());

                            }

                        });
                        // Any exception from building or showing the dialog is swallowed, so
                        // typing continues with no picker.
                        collaborationAssigneeDialog.show(fm, "fragment_add_assignee");
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Both presenters report back to this fragment through its View interfaces. The comments
        // presenter handles attachment saves linked to comments, and the collaboration presenter
        // handles rooms, messages and uploads.
        commentPresenter = new CommentsPresenter(this);
        collaborationPresenter = new CollaborationPresenter(this);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // With reverseLayout, adapter position 0 is drawn at the bottom. That is why bindData
        // reverses each page and scrolls to position 0 after a fresh load.
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);

        recycleViewComments.setLayoutManager(manager);

        // The fragment is passed twice: once as the progress and list callback, which receives
        // file open and download taps, and once as the load-more listener. The message-action
        // callback handles delete, thread, edit and reply-later taps.
        commentAdapter = new CollaborationCommentAdapter(context, new ArrayList<>(), this, callback, attachmentDelete, this,false, getActivity().getSupportFragmentManager());
        recycleViewComments.setAdapter(commentAdapter);
        commentAdapter.setRecyclerView(recycleViewComments);
        commentAdapter.setLinearLayoutManager(manager);

        // Preloaded chats are wrapped in a fresh GetMessagesResponse so bindData reads the same
        // shape as a fetched page. lastPage is still 1, so the list is replaced and totalPages is
        // computed from the preloaded total.
        if (entityIsChatRoomExist != null  && entityIsChatRoomExist.getMessages() != null && entityIsChatRoomExist.getMessages().getChats().size() > 0){
            listOfCommentsG = new GetMessagesResponse();
            EntityGetMessages entityGetMessages = new EntityGetMessages();
            entityGetMessages.setTotalMessages(entityIsChatRoomExist.getMessages().getTotalMessages());
            entityGetMessages.setChats(entityIsChatRoomExist.getMessages().getChats());
            listOfCommentsG.setEntity(entityGetMessages);
            bindData();
        }else {
            // Without preloaded chats, page 1 is fetched for an existing room. A room with no id
            // yet just shows the empty state until the first send creates it.
            if (groupId != null){
                collaborationPresenter.getMessages(getActivity(),groupId, lastPage, "20",false);
            }else{
                rlNoComments.setVisibility(View.VISIBLE);
            }
        }
        // Header failures are swallowed so that SignalR and the composer state below are still set
        // up.
        try {
            setAvatar(group);
        }catch (Exception e){

        }
        // isGroupLeft runs here as well as in bindData because a fetch may not return, and the
        // composer has to match the current group right away.
        initSignalR();
        isGroupLeft();

        ImageViewAttachmentRemove.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Drops the pending attachment so the next send carries no file. Only the strip is
                // hidden; the file name and thumbnail stay set.
                attachment = null;
                rlAttachment.setVisibility(View.GONE);

            }

        });
    }

    /**
     * Refetches the page number in lastPage, not page 1. Once more pages have loaded, lastPage is
     * above 1 and loadingMore is false, so bindData gets the page with appendPage false and only
     * refreshes the counts and visibility.
     */
    public void getMessages(){
        if (groupId != null){
            collaborationPresenter.getMessages(getActivity(),groupId, lastPage, "20",false);
        }else{
            rlNoComments.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the shared SignalR connection and subscribes to four event names. Every observer
     * forwards its raw payload to didReceiveChatAction, which tells events apart by the payload
     * text rather than by the event name. Errors and completion are ignored, so a failed stream
     * just stops updating the list.
     */
    private void initSignalR(){
        SignalRWrapper.getInstance(context).start();
        SignalRWrapper.getInstance(getContext()).observe("created", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable is what lets onDestroyView stop this observer.
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String payload) {
                Log.e("response is created ", payload);
                // Posting onto mHandler moves the work to the main thread whatever thread onNext
                // runs on.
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

        // Delete events go through the same dispatcher. The payload text, not this event name,
        // selects the branch.
        SignalRWrapper.getInstance(getContext()).observe("deleted", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String payload) {
                Log.e("response is deleted", payload);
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

        // Edit events are forwarded unchanged and end up in the NotifyMessageEdited branch if the
        // payload contains that marker.
        SignalRWrapper.getInstance(getContext()).observe("updated", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String payload) {
                Log.e("response is updated", payload);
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

        // Participant changes can carry a message, for example a system notice, which the
        // dispatcher adds like a new message.
        SignalRWrapper.getInstance(getContext()).observe("NotifyChangeParticipants", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(String payload) {
                Log.e("response is NotifyChangeParticipants ", payload);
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
     * Picks a branch by checking the raw JSON for marker substrings in a fixed order, so a payload
     * containing several markers takes the first match. Each branch parses the trimmed payload
     * with Gson into its own response type, then patches the adapter and the cache and tells the
     * host to refresh its room list.
     */
    private void didReceiveChatAction(String response){
        Gson gson = new Gson();
        if (response.contains("NotifyNewMessage")){
            SignalrPayLoadChatMeesageResponse signalrPayLoadChatMeesageResponse = gson.fromJson(response.trim(), SignalrPayLoadChatMeesageResponse.class);

            // Events for other rooms skip the list changes, but refreshGroups and bindData below
            // still run for them.
            if (signalrPayLoadChatMeesageResponse.getEntity().getGroup().getGroupId().equals(groupId)) {
                // A reply does not become its own row. Instead the cached parent's reply count
                // goes up by one. Only top-level messages are added to the adapter and the cache.
                // With no page loaded yet, the page is fetched instead.
                if (listOfCommentsG.getEntity() == null) {
                    getMessages();
                } else if (signalrPayLoadChatMeesageResponse.getEntity().getUserMessage().getParentId() != null && !signalrPayLoadChatMeesageResponse.getEntity().getUserMessage().getParentId().equals("")){ //this message is a threaded message, updating parent message
                    for (int i = 0; i < listOfCommentsG.getEntity().getChats().size(); i++){
                        if (listOfCommentsG.getEntity().getChats().get(i).getMessageId().equals(signalrPayLoadChatMeesageResponse.getEntity().getUserMessage().getParentId())){
                            listOfCommentsG.getEntity().getChats().get(i).setNumberOfReplies(listOfCommentsG.getEntity().getChats().get(i).getNumberOfReplies() + 1);
                       }
                    }

                }else {
                    // The message goes into the adapter for immediate display and into the cache
                    // so that later bindData runs and onSaveUserCommentSuccess can find it by id.
                    commentAdapter.addNewItemToDataList(signalrPayLoadChatMeesageResponse.getEntity().getUserMessage());
                    listOfCommentsG.getEntity().getChats().add(signalrPayLoadChatMeesageResponse.getEntity().getUserMessage());

                }
            }
            threadCallBack.refreshGroups();
            bindData();

        }else if (response.contains("NotifyMessageDeleted")){
            // The deleted item is marked in the adapter at once, and the current page is then
            // refetched. This branch has no room check, so deletes from any room trigger a
            // refetch.
            SignalRMessageDelete signalRMessageDelete = gson.fromJson(response.trim(), SignalRMessageDelete.class);
            commentAdapter.markItemAsDeleted(signalRMessageDelete.getEntity().getMessageId());
            getMessages();
            threadCallBack.refreshGroups();
        }else if (response.contains("NotifyMessageEdited")){
            // Only the adapter text changes. The cached copy in listOfCommentsG keeps the old text
            // until the next fetch.
            NotifyMessageEditedResponse notifyMessageEditedResponse = gson.fromJson(response.trim(), NotifyMessageEditedResponse.class);
            commentAdapter.markItemAsUpdated(notifyMessageEditedResponse.getEntity().getUserMessage().getMessageId(), notifyMessageEditedResponse.getEntity().getUserMessage().getMessage());
            threadCallBack.refreshGroups();
        }else if (response.contains("NotifyChangeParticipants")){
            NotifyChangeParticipantsResponse notifyChangeParticipantsResponse = gson.fromJson(response.trim(), NotifyChangeParticipantsResponse.class);
            // Taking the group from the payload lets isGroupLeft, reached through bindData, hide
            // the composer when the current user has been removed.
            if (notifyChangeParticipantsResponse.getEntity().getGroup().getGroupId().equals(groupId)) {
                group = notifyChangeParticipantsResponse.getEntity().getGroup();

                if (listOfCommentsG.getEntity() == null) {
                    getMessages();
                } else if (notifyChangeParticipantsResponse.getEntity().getUserMessages() != null) {
                    // Only the first message in the payload is considered. A threaded one bumps
                    // its parent's reply count, and any other one is added like a new message.
                    if (notifyChangeParticipantsResponse.getEntity().getUserMessages() != null && notifyChangeParticipantsResponse.getEntity().getUserMessages().get(0).getParentId() != null && !notifyChangeParticipantsResponse.getEntity().getUserMessages().get(0).getParentId().equals("")) { //this message is a threaded message, updating parent message
                        for (int i = 0; i < listOfCommentsG.getEntity().getChats().size(); i++) {
                            if (listOfCommentsG.getEntity().getChats().get(i).getMessageId().equals(notifyChangeParticipantsResponse.getEntity().getUserMessages().get(0).getParentId())) {
                                listOfCommentsG.getEntity().getChats().get(i).setNumberOfReplies(listOfCommentsG.getEntity().getChats().get(i).getNumberOfReplies() + 1);
                            }
                        }

                    } else {
                        commentAdapter.addNewItemToDataList(notifyChangeParticipantsResponse.getEntity().getUserMessages().get(0));
                        listOfCommentsG.getEntity().getChats().add(notifyChangeParticipantsResponse.getEntity().getUserMessages().get(0));

                    }
                }
            }
            bindData();
            threadCallBack.refreshGroups();
        }
    }

    @Override
    protected void showSnackbar(String msg, int position) {
        Snackbar.make(getActivity().findViewById(position), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Receives message actions from the adapter rows and turns them into refetches, dialogs or
     * pushed fragments.
     */
    CollaborationCommentAdapterCallback callback = new CollaborationCommentAdapterCallback() {
        @Override
        public void callbackDelete(String response) {
            getMessages();
            if (group != null && group.getGroupId() != null) {
                threadCallBack.messageDeleted(response,group.getGroupId());
            }
        }

        @Override
        public void callbackThread(UserMessage message, List<UserMessage> dataSet, FragmentManager fm) {
            showThread(message,fm);
        }

        @Override
        public void callbackReplyNow(UserMessage message, FragmentManager fm) {
            showThread(message,fm);
        }

        @Override
        public void callbackEdit(UserMessage message) {
            FragmentManager fm = getParentFragmentManager();
            EditMessageDialogueFragment editMessageDialogueFragment = EditMessageDialogueFragment.newInstance(message);
            editMessageDialogueFragment.setTargetFragment(CollaborationsCommentsFragment.this, 854);
            editMessageDialogueFragment.show(fm, "editMessageDialogueFragment");
        }

        @Override
        public void callbackReplyLater(UserMessage message, FragmentManager fm) {
            if (listOfCommentsG.getEntity().getTotalReplyLater() != null) {
                if (message.getReplyLater()) {
                    listOfCommentsG.getEntity().setTotalReplyLater(listOfCommentsG.getEntity().getTotalReplyLater() + 1);
                } else {
                    listOfCommentsG.getEntity().setTotalReplyLater(listOfCommentsG.getEntity().getTotalReplyLater() - 1);
                }
                tvReplyLaterCount.setText("" + listOfCommentsG.getEntity().getTotalReplyLater());
            }

        }
    };

    /**
     * Pushes a thread screen on top of content_dashboard_main with a back-stack entry. Its
     * reply-count callback refetches this room's page. The activity's fragment manager is always
     * used, so callers can pass a null fm.
     */
    public void showThread(UserMessage message, FragmentManager fm){
        Log.e("showThread","showThread");
        CollaborationThreadFragment newFragment = CollaborationThreadFragment.newInstance(threadCallBack,new CollaborationThreadFragment.CallBackCollabThread() {
            @Override
            public void updateParentRepliesCount(int number) {
                getMessages();
            }
        }, message,false,groupType, groupId, group, groupMembers,isFromTaskRiskIssueProject, title);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main, newFragment).addToBackStack("collaborationThread").commit();


    }

    /**
     * Fills the header avatar and title. Rooms opened from a task, risk, issue or project skip it
     * entirely. Otherwise the existing group wins, then the pending member list, then a plain
     * title chosen by groupType.
     */
    private void setAvatar(Group group){
        if (!isFromTaskRiskIssueProject) {
            rlUserImage.setVisibility(View.GONE);
            if (group != null) {
                rlUserImage.setVisibility(View.VISIBLE);
                SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getContext());
                String userId = sharedPrefUtils.getString("userId");
                // Private and self rooms show one person. For privatechat that is whichever of the
                // first two members is not the current user; for self it is the first member.
                if (group.getGroupType().equals(privatechat) || group.getGroupType().equals(self)) {
                    String listValue = "";
                    if (group.getGroupType().equals(privatechat)) {

                        if (!group.getGroupMembers().get(0).equals(userId)) {
                            listValue = group.getGroupMembers().get(0);
                        } else {
                            listValue = group.getGroupMembers().get(1);
                        }

                    } else {
                        listValue = group.getGroupMembers().get(0);
                    }
                    TeamMember teamMember = nTask.getSelectedMemberFromList(getContext(), listValue);
                    // A full name is the title only for a two-member room; other sizes show the
                    // room name, cut to 25 characters.
                    if (this.group.getGroupMembers().size() == 2) {
                        setGroupTitle(teamMember.getFullName(), tvTitle);
                    } else {
                        setGroupTitle(this.group.getGroupName(), tvTitle);
                    }
                    // A non-empty image URL loads the photo. Otherwise the first letter of the
                    // trimmed full name is shown, on a tint that nTask.getRandomColor derives from
                    // the name.
                    if (teamMember.getImageUrl() != null && !teamMember.getImageUrl().equals("")) {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        character.setVisibility(View.GONE);
                        Glide.with(getContext()).load(teamMember.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(image);
                    } else {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        String initials = teamMember.getFullName().trim().substring(0, 1);
                        character.setText(initials);
                        character.setVisibility(View.VISIBLE);
                        DrawableCompat.setTint(character.getBackground(), nTask.getRandomColor(teamMember.getFullName()));
                    }

                } else if (group.getGroupType().equals(customGroup)) {
                    image.setVisibility(View.GONE);
                    if (group.getGroupMembers().size() > 0) {
                        if (group.getGroupMembers().size() == 1) {
                            if (group.getGroupName() != null) {
                                setGroupTitle(group.getGroupName(), tvTitle);
                            }
                            character.setVisibility(View.VISIBLE);
                            llGroupCharacters.setVisibility(View.GONE);
                            String listValue = "";
                            listValue = group.getGroupMembers().get(0);
                            TeamMember teamMember = nTask.getSelectedMemberFromList(getContext(), listValue);
                            String initials = teamMember.getFullName().trim().substring(0, 1);
                            character.setText(initials);
                            DrawableCompat.setTint(character.getBackground(), nTask.getRandomColor(teamMember.getFullName()));
                        } else {

                            character.setVisibility(View.GONE);
                            llGroupCharacters.setVisibility(View.VISIBLE);
                            String listValue = "";
                            listValue = group.getGroupMembers().get(0);
                            TeamMember teamMember = nTask.getSelectedMemberFromList(getContext(), listValue);
                            String listValue2 = "";
                            listValue2 = group.getGroupMembers().get(1);
                            TeamMember teamMember2 = nTask.getSelectedMemberFromList(getContext(), listValue2);
                            String initials = teamMember.getFullName().trim().substring(0, 1);
                            character1.setText(initials);
                            DrawableCompat.setTint(character1.getBackground(), nTask.getRandomColor(teamMember.getFullName()));
                            String secondInitials = teamMember2.getFullName().trim().substring(0, 1);
                            character2.setText(secondInitials);
                            DrawableCompat.setTint(character2.getBackground(), nTask.getRandomColor(teamMember2.getFullName()));
                            String title = teamMember.getFullName() + ", " + teamMember2.getFullName();
                            if (group.getGroupMembers().size() > 2) {
                                title = title + ", +" + (group.getGroupMembers().size() - 2);
                            }
                            if (group.getIsRoomNameChanged()) {
                                setGroupTitle(group.getGroupName(), tvTitle);
                            } else {
                                tvTitle.setText(title);
                            }
                        }
                    }

                } else if (group.getGroupType().equals(task) || group.getGroupType().equals(issue) || group.getGroupType().equals(risk) || group.getGroupType().equals(project)) {
                    llGroupCharacters.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    character.setVisibility(View.GONE);
                    setGroupTitle(group.getGroupName(), tvTitle);
                    if (group.getGroupType().equals(task)) {
                        image.setImageResource(R.drawable.collaborations_ic_task_wtih_bg);
                    } else if (group.getGroupType().equals(issue)) {
                        image.setImageResource(R.drawable.collaborations_ic_issue_wtih_bg);
                    } else if (group.getGroupType().equals(risk)) {
                        image.setImageResource(R.drawable.collaborations_ic_risk_wtih_bg);
                    } else if (group.getGroupType().equals(project)) {
                        image.setImageResource(R.drawable.collaborations_ic_project_wtih_bg);
                    }
                }
            } else if (groupMembers != null && groupMembers.size() > 0) {
                rlUserImage.setVisibility(View.VISIBLE);
                if (groupMembers.size() == 1) {
                    TeamMember teamMember = nTask.getSelectedMemberFromList(getContext(), groupMembers.get(0));
                    setGroupTitle(teamMember.getFullName(), tvTitle);
                    if (teamMember.getImageUrl() != null && !teamMember.getImageUrl().equals("")) {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        character.setVisibility(View.GONE);
                        Glide.with(getContext()).load(teamMember.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(image);
                    } else {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        String initials = teamMember.getFullName().trim().substring(0, 1);
                        character.setText(initials);
                        character.setVisibility(View.VISIBLE);
                        DrawableCompat.setTint(character.getBackground(), nTask.getRandomColor(teamMember.getFullName()));
                    }

                } else {
                    SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getContext());
                    String userId = sharedPrefUtils.getString("userId");
                    // A two-person list that includes the current user is shown as a private chat
                    // with the other person.
                    if (groupMembers.size() == 2 && groupMembers.contains(userId)){
                        String listValue = "";
                        if (!groupMembers.get(0).equals(userId)){
                            listValue = groupMembers.get(0);
                        }else{
                            listValue = groupMembers.get(1);
                        }
                        TeamMember teamMember = nTask.getSelectedMemberFromList(getContext(), listValue);
                        setGroupTitle(teamMember.getFullName(), tvTitle);
                        if (teamMember.getImageUrl() != null && !teamMember.getImageUrl().equals("")) {
                            llGroupCharacters.setVisibility(View.GONE);
                            image.setVisibility(View.VISIBLE);
                            character.setVisibility(View.GONE);
                            Glide.with(getContext()).load(teamMember.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(image);
                        } else {
                            llGroupCharacters.setVisibility(View.GONE);
                            image.setVisibility(View.GONE);
                            String initials = teamMember.getFullName().trim().substring(0, 1);
                            character.setText(initials);
                            character.setVisibility(View.VISIBLE);
                            DrawableCompat.setTint(character.getBackground(), nTask.getRandomColor(teamMember.getFullName()));
                        }
                    }else{
                        llGroupCharacters.setVisibility(View.VISIBLE);
                        character.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        // contains, not equals, is used to detect the current user at index 0.
                        // remove(0) followed by add(size - 1) puts that user just before the last
                        // entry, for example [me, a, b] becomes [a, me, b]. This reorders the
                        // shared field, and the first two entries become the two initials.
                        if (groupMembers.get(0).contains(userId)) {
                            groupMembers.remove(0);
                            groupMembers.add(groupMembers.size() - 1, userId);
                        }
                        String listValue = "";
                        listValue = groupMembers.get(0);
                        TeamMember teamMember = nTask.getSelectedMemberFromList(getContext(), listValue);
                        String listValue2 = "";
                        listValue2 = groupMembers.get(1);
                        TeamMember teamMember2 = nTask.getSelectedMemberFromList(getContext(), listValue2);
                        String initials = teamMember.getFullName().trim().substring(0, 1);
                        character1.setText(initials);
                        DrawableCompat.setTint(character1.getBackground(), nTask.getRandomColor(teamMember.getFullName()));
                        String secondInitials = teamMember2.getFullName().trim().substring(0, 1);
                        character2.setText(secondInitials);
                        DrawableCompat.setTint(character2.getBackground(), nTask.getRandomColor(teamMember2.getFullName()));
                        String title = teamMember.getFullName() + ", " + teamMember2.getFullName();
                        if (groupMembers.size() > 2) {
                            title = title + ", +" + (groupMembers.size() - 2);
                        }
                        tvTitle.setText(title);
                    }

                }
            } else {
                // With neither a group nor members, groupType must be non-null here, or equals
                // throws.
                if (groupType.equals("risk")|| groupType.equals("issue")){
                    tvTitle.setText("All Messages");
                }else{
                    tvTitle.setText("Messages");
                }


            }
        }

    }

    /**
     * Caps titles at 25 characters plus "...", so a 30-character name is shown as its first 25
     * characters and "..." (28 in all).
     */
    private void setGroupTitle(String string, TextView textView){
        if (string.length() > 25){
            String title = string.substring(0, 25) + "...";
            textView.setText(title);
        }else{
            textView.setText(string);
        }
    }

    public void getComments(){
       // Requests the comments of this room's id through the comments presenter, which reports
       // back through onGettingCommentsSuccess or onGettingCommentsFailure.
       commentPresenter.getComments(getActivity(), groupId);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            switch (vId) {
                case R.id.ImageButtonCamera:
                    // When permissions are missing they are only requested; the user has to tap
                    // again to open the camera afterwards.
                    if (attachmentAdd) {
                        runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                        if (runtimePermissionHelper.isAllPermissionAvailable()) {
                            takePicture();
                        } else {
                            runtimePermissionHelper.setActivity(getActivity());
                            runtimePermissionHelper.requestPermissionsIfDenied();
                        }
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();

                    }
                    break;
                case R.id.ImageViewReplyingToClose:
                    // Cancels the reply target and hides the "replying to" strip.
                    taskComment = null;
                    rlReplyTo.setVisibility(View.GONE);

                    break;
                case R.id.ImageViewGroupBack:
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
                case R.id.LinearLayoutCommentHeader:
                    // Group details open only for rooms that are neither private nor self and that
                    // the user has not left. Its callbacks rename the header, replace the group
                    // after leaving (bindData then hides the composer), or refetch and redraw
                    // after a member change.
                    if (group != null) {
                        if (!group.getGroupType().equals(privatechat) && !group.getGroupType().equals(self)) {
                            if (!group.getIsLeaved()) {
                                GroupDetailsMain newFragment = GroupDetailsMain.newInstance(new GroupDetailsMain.CallBackGroupDetails() {
                                    @Override
                                    public void groupNameUpdated(String groupName) {
                                        group.setGroupName(groupName);
                                        setGroupTitle(groupName, tvTitle);
                                        threadCallBack.refreshGroups();
                                    }

                                    @Override
                                    public void groupLeft(Group newGroup) {
                                        group = newGroup;
                                        bindData();
                                    }

                                    @Override
                                    public void groupMembersUpdated(List<String> group_Members) {
                                        group.setGroupMembers(group_Members);
                                        if (groupId != null) {
                                            collaborationPresenter.getMessages(getActivity(), groupId, lastPage, "20", false);
                                        }
                                        threadCallBack.refreshGroups();
                                        setAvatar(group);

                                    }
                                }, group);
                                fragmentTransaction.add(R.id.content_dashboard_main, newFragment).addToBackStack("groupDetails").commit();
                            }
                        }
                    }
                    break;
                case R.id.TextViewViewReplyLaterCount:
                    // Opens the reply-later list over this room. Its delete, update, clear and
                    // refresh callbacks all end in getMessages, so this list matches any change
                    // made there.
                    CollaborationsCommentsReplyLaterFragment collaborationsCommentsReplyLaterFragment = CollaborationsCommentsReplyLaterFragment.newInstance(new CollaborationsCommentsReplyLaterFragment.CallBackReplyLater() {
                        @Override
                        public void messageDeleted(String userMessageId, String updatedModifiedDate) {
                            commentAdapter.markItemAsDeleted(userMessageId);
                            getMessages();
                        }

                        @Override
                        public void messageUpdated(String messageId, String messageContent) {
                            getMessages();
                        }

                        @Override
                        public void refreshGroups() {

                        }

                        @Override
                        public void callbackthread(UserMessage message, Group group, List<String> groupMemLst) {
                            showThread(message, null);
                        }

                        @Override
                        public void refreshComments() {
                            getMessages();
                        }

                        @Override
                        public void clearReplyLater(UserMessage message) {
                            commentAdapter.markReplyLater(message.getMessageId(),message.getReplyLater());
                            getMessages();
                        }
                    },false, groupId, group, null, groupType, groupMembers,isFromTaskRiskIssueProject, title );
                    fragmentTransaction.add(R.id.content_dashboard_main, collaborationsCommentsReplyLaterFragment).addToBackStack("collaborationCommentsReplyLaterFragment").commit();
                    break;
                case R.id.add_attach_button:

                    // Picking a file needs the same permissions as the camera. Any exception is
                    // only logged, so a failed picker start leaves the screen unchanged.
                    try {
                        if (attachmentAdd) {
                            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                                filePicker = getFilePicker();
                                filePicker.pickFile();
                            } else {
                                runtimePermissionHelper.setActivity(getActivity());
                                runtimePermissionHelper.requestPermissionsIfDenied();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception exception) {
                        Log.e("exx", exception.toString());
                    }
                    break;

                case R.id.add_comment_button:
                    // In a task-linked room, an empty adapter leads to creating the room first,
                    // with groupId passed as the linked id. The button stays disabled until
                    // onCreateChatRoomSuccess re-enables it and sends the text.
                    if (isFromTaskRiskIssueProject) {
                        if (commentAdapter.getItemCount() == 0){
                            ibCommentOrAudioAdd.setEnabled(false);
                            collaborationPresenter.createChatRoom(getActivity(), null, groupType, groupId);
                        }else{
                            sendMessage();
                        }
                    } else if (groupId != null && !groupId.equals("")){
                        sendMessage();
                    } else {
                        collaborationPresenter.createChatRoom(getActivity(), groupMembers, groupType, null);
                    }

                    break;
                default:
                    break;
            }
        }

    private void sendMessage(){
        // Sends the typed text, or only the pending attachment when the text is blank. The new
        // message is not added here; it appears once onSaveUserCommentSuccess or a SignalR event
        // delivers it. Any exception is printed and the send is dropped.
        try {
            Log.e("uuid is ", nTask.createUUID());
            if (commentAdd) {
                // Connectivity is decided by comparing the helper's status string exactly, so any
                // other wording counts as offline.
                if (NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet.")) {
                    if (!etNewComment.getText().toString().isEmpty() && !etNewComment.getText().toString().trim().isEmpty()) {
                        // The trimmed text is wrapped in a paragraph tag, so "  hi " is sent as
                        // "<p>hi</p>".
                        String relpyText = "<p>"+etNewComment.getText().toString().trim()+"</p>";
                        // The sender is the team member looked up by the stored user id.
                        TeamMember member = nTask.getSelectedMemberFromList(context,new SharedPrefUtils(context).getString("userId"));
                        String attachmentId = "";
                        if (attachment != null){
                            attachmentId = attachment.getId();
                        }
                        collaborationPresenter.sendMessage(getActivity(),groupId,relpyText,member.getUserId(),attachmentId);
                        etNewComment.setText("");
                    } else {
                        // Blank text with no pending attachment sends nothing.
                        TeamMember member = nTask.getSelectedMemberFromList(context,new SharedPrefUtils(context).getString("userId"));
                        if (attachment != null){
                            String attachmentId = attachment.getId();
                            collaborationPresenter.sendMessage(getActivity(),groupId,"",member.getUserId(),attachmentId);
                        }
                    }
                    // The attachment strip is cleared right after the request is made, without
                    // waiting for the server's reply.
                    if (attachment != null){
                        resetAttachmentView();
                    }
                } else {
                    // When offline, the typed text is discarded along with showing the snackbar.
                    etNewComment.setText("");
                    Snackbar.make(etNewComment, "Internet not available.", Snackbar.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Host-side callbacks. refreshGroups runs after almost every list change here, and
     * messageDeleted passes the room id with the delete response.
     */
    public interface CallBackCollabComments {
        void refreshComments();
        void refreshGroups();
        void updateParentRepliesCount(int number);
        void messageDeleted(String messageId,String groupId);
    }

    /**
     * Request codes that onActivityResult compares against to route picker results.
     */
    private static final int FILE_PICKER_REQUEST = 7555;
    private static final int CAMERA_PICKER_REQUEST = 4222;

    private FilePicker filePicker;

    /**
     * Keeps the path that pickImage returns so the picker can be rebuilt in onActivityResult.
     */
    public void takePicture() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(this);
        pickerPath = cameraPicker.pickImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // FILE_PICKER_REQUEST results go to filePicker and CAMERA_PICKER_REQUEST results go to cameraPicker.
        if (requestCode == FILE_PICKER_REQUEST){
            if (filePicker == null) {
                filePicker = getFilePicker();
            }
            filePicker.submit(data);
        } else if (requestCode == CAMERA_PICKER_REQUEST) {
            if (cameraPicker == null) {
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.setImagePickerCallback(this);
                cameraPicker.reinitialize(pickerPath);
            }
            cameraPicker.submit(data);
        } else if (requestCode == 854){
            String messageId = data.getExtras().getString("messageId");
            String messageText = data.getExtras().getString("message");
            commentAdapter.markItemAsUpdated(messageId, messageText);
        }
    }

    /**
     * Reads the whole file into memory in 11 KiB (11264-byte) chunks and returns it as Base64
     * without line breaks. On an IOException the trace is printed and byteArray stays null.
     */
    public static String convertFileToByteArray(File f) {
        byte[] byteArray = null;
        try (InputStream inputStream = new FileInputStream(f)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024*11];
            int bytesRead =0;

            while ((bytesRead = inputStream.read(b)) != -1)
            {
                bos.write(b, 0, bytesRead);
            }

            byteArray = bos.toByteArray();
            Log.e("Byte array", ">"+byteArray);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String encodeArray = Base64.encodeToString(byteArray, Base64.NO_WRAP);

        return encodeArray;
    }

    /**
     * Returns the display name from the first content-resolver row for content URIs, or the last
     * path segment for file URIs. Any other scheme returns null. As a side effect, path is set to
     * the absolute path of a File built from the URI string.
     */
    public String getDisplayName(Uri uri) {
        String result = null;
        String uriString = uri.toString();
        File myFile = new File(uriString);
        path = myFile.getAbsolutePath();
        if (uriString.startsWith("content://")) {
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (uriString.startsWith("file://")) {
            result = myFile.getName();
        }

        return result;
    }

    /**
     * Returns the text after the last dot with dots removed, so "report.v2.pdf" gives "pdf". The
     * name must contain a dot, because lastIndexOf returns -1 otherwise and substring(-1) throws.
     */
    private String getFileExtension(String FileName) {
        return FileName.substring(FileName.lastIndexOf(".")).replace(".", "");
    }

    /**
     * Strips only a final extension, so "a.b.c" gives "a.b". A dot at index 0, as in ".env",
     * leaves the name unchanged.
     */
    private String fileWithoutExt(String fileName) {
        if (fileName.indexOf(".") > 0) {
            return fileName.substring(0, fileName.lastIndexOf("."));
        } else {
            return fileName;
        }
    }

    /**
     * Pushes the cache into the adapter. Page 1 replaces the list and recomputes totalPages. A
     * later page is appended only once, when appendPage is set; otherwise only the counts and
     * visibility are refreshed. An empty or missing cache shows the empty state. The composer is
     * re-evaluated every time.
     */
    private void bindData() {
        if (listOfCommentsG.getEntity() != null && listOfCommentsG.getEntity().getChats() != null && listOfCommentsG.getEntity().getChats().size() > 0) {
            if (listOfCommentsG.getEntity().getTotalReplyLater() != null){
               tvReplyLaterCount.setText("" + listOfCommentsG.getEntity().getTotalReplyLater());
            }


            if (lastPage > 1) {
                rlNoComments.setVisibility(View.GONE);
                if (appendPage) {
                    appendPage = false;
                    // Threaded replies (non-empty parentId) are left out because they are shown in
                    // the thread screen. The page is reversed to match the reversed layout.
                    List<UserMessage> response = listOfCommentsG.getEntity().getChats().stream().filter(s -> (s.getParentId() == null || s.getParentId().equals("")) ).collect(Collectors.toList());

                    Collections.reverse(response);
                    commentAdapter.setProgressMore(false);
                    commentAdapter.addItemMore(response);
                    commentAdapter.setMoreLoading(false);
                }
            } else {
                // Same filtering and reversal as for appended pages, but addAll loads it as the
                // base list.
                List<UserMessage> response = listOfCommentsG.getEntity().getChats().stream().filter(s -> (s.getParentId() == null || s.getParentId().equals("")) ).collect(Collectors.toList());
                Collections.reverse(response);
                commentAdapter.addAll(response);
                if (listOfCommentsG.getEntity().getTotalMessages() != null && listOfCommentsG.getEntity().getTotalMessages() > 0) {
                    // Float division keeps the remainder, so 45 messages give 45 / 20 = 2.25,
                    // which rounds up to 3 pages.
                    totalPages = (int) Math.ceil(Float.valueOf(Float.valueOf((listOfCommentsG.getEntity().getTotalMessages())) / Float.valueOf(20)));
                }
                lastPage = 1;
                Log.e("totalPages", "" + totalPages);
                commentAdapter.setMoreLoading(false);
                // Position 0 is the bottom row in the reversed layout.
                recycleViewComments.scrollToPosition(0);
            }
        } else {
            rlNoComments.setVisibility(View.VISIBLE);
        }
        isGroupLeft();

    }

    /**
     * A left group hides the composer and shows the non-participant notice. An unknown group keeps
     * the composer, because a room being created by the first send has no group yet.
     */
    private void isGroupLeft(){
        if (group != null) {
            if (group.getIsLeaved()) {
                rlAddComment.setVisibility(View.GONE);
                rlNonParticipant.setVisibility(View.VISIBLE);
            } else {
                rlAddComment.setVisibility(View.VISIBLE);
                rlNonParticipant.setVisibility(View.GONE);
            }
        }else{
            rlAddComment.setVisibility(View.VISIBLE);
            rlNonParticipant.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateChatRoomSuccess(CreateChatRoomResponse createChatRoomResponse) {
        try {
            group = createChatRoomResponse.getEntity();
            groupId = group.getGroupId();
            setAvatar(group);
            ibCommentOrAudioAdd.setEnabled(true);
            sendMessage();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClickListener(ArrayList<String> list) {
        fileName  = list.get(0);
        filePath = list.get(1);
        File file = getDownloadsFile(fileName);
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()){
                loadingDialog = ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                collaborationPresenter.getAttchmentFile(getActivity(),fileName,filePath);
            }else{
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }

        } else {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()){
                loadingDialog = ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                downloadedAttachment(true,fileName);
            }else{
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }

        }
    }

    /**
     * Kept from the last tap for the download request.
     */
    private String fileName, filePath;

    /**
     * Resolves a name under the public Downloads folder. The file is returned only when its
     * canonical path stays inside that folder, so "../notes.txt" resolves to the parent and yields
     * null. A null name or an IOException also returns null.
     */
    private File getDownloadsFile(String name) {
        if (name == null) {
            return null;
        }
        File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(base + "/" + name);
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(basePath)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDownloadFileClickListener(ArrayList<String> list) {
        fileName  = list.get(0);
        filePath = list.get(1);
        File file = getDownloadsFile(fileName);
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()){
                loadingDialog = ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                collaborationPresenter.getAttchmentFile(getActivity(),fileName,filePath);
            }else{
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }

        } else {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()){
                loadingDialog = ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                downloadedAttachment(true,fileName);
            }else{
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }

        }
    }

    private String idName;

    /**
     * Builds a new picker on each call, bound to this fragment and its callbacks, with the cache
     * folder saved by PickerUtils, and stores it in the field used by onActivityResult.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);

        filePicker.setFilePickerCallback(this);

        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }

    @Override
    public void onFilesChosen(List<ChosenFile> list) {
        if (list.size() > 0) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
            ChosenFile chosenFile = list.get(0);
            collaborationPresenter.uploadDocsfileamazons3(getActivity(), chosenFile.getDisplayName(), "", chosenFile.getExtension(), chosenFile);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        if (list.size() > 0) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
            ChosenFile chosenFile = list.get(0);
            collaborationPresenter.uploadDocsfileamazons3(getActivity(), chosenFile.getDisplayName(), "", chosenFile.getExtension(), chosenFile);
        }
    }

    @Override
    public void onError(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onUploadDocsSuccess(String userName, UploadS3 uploadS3) {
        String replyText="";
        if (!etNewComment.getText().toString().isEmpty() && !etNewComment.getText().toString().trim().isEmpty()) {
            replyText = etNewComment.getText().toString();
        }
        String iconCategory = getIconCategory(uploadS3.getFileType());
        String commentId = "";
        if (taskComment != null)
            commentId = taskComment.getComment().getCommentId();
        commentPresenter.SaveAttachment(getActivity(), uploadS3, replyText, iconCategory, groupType, idName, groupId, commentId);
    }

    @Override
    public void onuploadDocsFailure(String failure) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onCommentSuccess(String response) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCommentFailure(String failure) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveUserCommentSuccess(SendMessageResponse sendMessageResponse) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (rlNoComments.getVisibility() == View.VISIBLE) {
            rlNoComments.setVisibility(View.GONE);
        }

        hideKeyBoard();
        boolean messageFound = false;
        if (listOfCommentsG.getEntity() != null) {
            for (int i = 0; i < listOfCommentsG.getEntity().getChats().size(); i++) {
                if (listOfCommentsG.getEntity().getChats().get(i).getMessageId().equals(sendMessageResponse.getEntity().getMessageId())) {
                    listOfCommentsG.getEntity().getChats().set(i, sendMessageResponse.getEntity());
                    messageFound = true;
                    break;
                }
            }
        }
        if (!messageFound) {
            // bindData re-lists only page 1, so the adapter gets the message here too.
            commentAdapter.addNewItemToDataList(sendMessageResponse.getEntity());
            if (listOfCommentsG.getEntity() != null) {
                listOfCommentsG.getEntity().getChats().add(sendMessageResponse.getEntity());
            } else {

                listOfCommentsG.setEntity(new EntityGetMessages());
                listOfCommentsG.getEntity().setChats(new ArrayList<>());
                listOfCommentsG.getEntity().getChats().add(sendMessageResponse.getEntity());

            }
        }
        // Clears any pending attachment after the confirmed send, then refreshes the room list and
        // rebinds.
        if (attachment != null) {
            resetAttachmentView();
        }
        threadCallBack.refreshGroups();
        bindData();
    }

    @Override
    public void onSaveUserCommentSuccess(TaskComment taskComment) {

    }

    @Override
    public void onSaveUserCommentFailure(String failure) {

    }


    /**
     * Drops the pending attachment and clears its strip, name and thumbnail, so the next send goes
     * out without a file.
     */
    private void resetAttachmentView(){
        attachment = null;
        rlAttachment.setVisibility(View.GONE);
        tvAttachmentFileName.setText("");
        ivAttachmentThumb.setImageDrawable(null);
    }

    /**
     * Maps a lower-case extension to an icon category. equals is case-sensitive, so "JPG" falls
     * back to DOC_FORMAT. Video extensions map to AUDIO_VIDEO_FORMAT. A null type throws.
     */
    public static String getIconCategory(String fileType) {
        String iconCategory = "DOC_FORMAT";
        if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png") || fileType.equals("gif") || fileType.equals("bmp") || fileType.equals("tiff")) {
            iconCategory = "IMAGE_FORMAT";
        } else if (fileType.equals("mkv") || fileType.equals("flv") || fileType.equals("avi") || fileType.equals("mov") || fileType.equals("qt") || fileType.equals("wmv") || fileType.equals("rmvb") || fileType.equals("asf") || fileType.equals("amv") || fileType.equals("mp4") || fileType.equals("m4p") || fileType.equals("m4v") || fileType.equals("mpeg") || fileType.equals("mpv") || fileType.equals("mpe") || fileType.equals("mpg") || fileType.equals("mp2")) {
            iconCategory = "AUDIO_VIDEO_FORMAT";
        } else if (fileType.equals("doc") || fileType.equals("docx") || fileType.equals("xls") || fileType.equals("xlsx") || fileType.equals("ppt") || fileType.equals("pptx") || fileType.equals("pdf")) {
            iconCategory = "DOC_FORMAT";
        }
        return iconCategory;
    }


    @Override
    public void onGetMessagesSuccess(GetMessagesResponse getMessagesResponse) {
        if (getMessagesResponse.getSuccess()) {
            if (taskComment != null) {
                taskComment = null;
                rlReplyTo.setVisibility(View.GONE);
            }
            listOfCommentsG = (GetMessagesResponse) getMessagesResponse.clone();
            // appendPage must be set before bindData so the page requested by onLoadMore is
            // appended. loadingMore is reset so that later refetches replace instead of appending.
            appendPage = loadingMore;
            loadingMore = false;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            threadCallBack.refreshGroups();
            bindData();

        } else {
            rlNoComments.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetMessagesFailure(String failure) {



    }

    @Override
    public void onFailure(String failure) {

    }

    @Override
    public void onDeleteSuccess(DeleteMessageResponse deleteMessageResponse) {

    }

    @Override
    public void onDeleteFailure(String failure) {

    }

    @Override
    public void onDeleteSuccess(String response) {

    }

    @Override
    public void onLoadMore() {
        if (lastPage != totalPages){
            if (lastPage < totalPages){
                lastPage = lastPage+1;
                loadingMore = true;
                Log.e("page no", ""+lastPage);
                collaborationPresenter.getMessages(getActivity(),groupId, lastPage, "20",false);
            }
        }


    }

    @Override
    public void onDestroyView() {
        signalRDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onUploadFileSuccess(String response, UploadS3 uploadS3) {
        // Builds the single attachment record to save. The group type comes from group when one
        // is known, else from the groupType argument. The icon category follows the file extension.
        Map<String, Object> attachBody = new HashMap<>();
        attachBody.put("fileExtension", uploadS3.getFileExtension());
        attachBody.put("fileSize", uploadS3.getFileSize());
        attachBody.put("fileName", uploadS3.getFileName());
        attachBody.put("name", uploadS3.getFileName());
        // The key is built from the id itself, so a room id "g1" produces the key "g1Id".
        attachBody.put(groupId + "Id", groupId);
        attachBody.put("groupId", groupId);
        attachBody.put("groupType", group != null ? group.getGroupType() : groupType);
        attachBody.put("path", uploadS3.getFileId());
        attachBody.put("fileID", uploadS3.getFileId());
        attachBody.put("type", uploadS3.getFileType());
        attachBody.put("iconCategory", getIconCategory(uploadS3.getFileExtension()));
        List<Object> attachList = new ArrayList<>();
        attachList.add(attachBody);
        // The save result returns in onSaveAttachmentSuccess or onSaveAttachmentFailure, which
        // close the upload dialog.
        collaborationPresenter.SaveAttachment(getActivity(), attachList);
    }

    @Override
    public void onUploadFileFailure(String errorMsg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveAttachmentSuccess(List<SaveAttachmentResponse> saveAttachmentResponse) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        attachment = saveAttachmentResponse.get(0);
        rlAttachment.setVisibility(View.VISIBLE);
        tvAttachmentFileName.setText(attachment.getName());
        Glide.with(context).load(attachment.getThumbnail()).placeholder(R.drawable.image_holder).dontAnimate().into(ivAttachmentThumb);
    }

    @Override
    public void onSaveAttachmentFailure(String errorMsg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReplyusercommentSuccess(TaskComment taskComment) {

    }

    @Override
    public void onReplyusercommentFailure(String failure) {

    }

    @Override
    public void onConverttotaskSuccess(String response) {

    }

    @Override
    public void onConverttotaskFailure(String failure) {

    }

    @Override
    public void onReplyLaterSuccess(String response) {

    }

    @Override
    public void onReplyLaterFailure(String failure) {

    }

    @Override
    public void downloadedAttachment(boolean shouldOpen, String savedFilePath) {
        File file = getDownloadsFile(savedFilePath);
        if (file == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        Log.e("File", file.toString());
        Toast.makeText(context, "Download Done", Toast.LENGTH_SHORT).show();
        // For example, "a.pdf" gives the extension "pdf", which MimeTypeMap maps to
        // "application/pdf".
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimetype == null) {
            mimetype = "*/*";
        }
        try {
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", file);
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent1.setDataAndType(uri, mimetype);
            startActivity(intent1);
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();

        }
    }

    @Override
    public void downloadedAttachmentFailure(String errorMsg) {

    }

    private void groupByDate(){
    }

    @Override
    public void onAddOrRemoveParticipantsSuccess(AddRemoveParticipantsResponse addOrRemoveParticipantsResponse) {

    }

    @Override
    public void onRemoveReplyLaterAllSuccess(String message) {

    }

    @Override
    public void onRemoveReplyLaterAllFailure(String errorMessage) {

    }

    @Override
    public void onAddOrRemoveReplyLaterSuccess(AddOrRemoveReplyLaterResponse message) {

    }

    @Override
    public void onIsChatRoomAlreadyExistSuccess(IsChatRoomAlreadyExistResponse isChatRoomAlreadyExistResponse) {

    }

    @Override
    public void onIsChatRoomAlreadyExistFailure(String errorMessage) {

    }

    @Override
    public void onUpdateRoomNameSuccess(UpdateNameResponse message) {

    }

    @Override
    public void onLeaveRoomSuccess(LeaveRoomResponse message) {

    }

    @Override
    public void onEditMessageSuccess(AddOrRemoveReplyLaterResponse message) {

    }

    @Override
    public void onGetRoomsSuccess(GetRoomsResponse message) {

    }

    @Override
    public void onGetMessageRepliesSuccess(GetMessageRepliesResponse message) {

    }

    @Override
    public void onGetRoomsFailure(String message) {

    }

    @Override
    public void onGettingCommentsSuccess(CommentObject commentObject) {

    }

    @Override
    public void onGettingCommentsFailure(String errorMsg) {

    }

    @Override
    public void onGetTaskDataSuccess(TaskID taskID) {

    }
}
