/*
 * Shows the reply-later messages of one collaboration group in a reversed, paged list and keeps
 * that list current from presenter responses and SignalR events. newInstance puts the arguments in
 * a Bundle, and onCreate reads them back. onCreateView binds the views, and init, called from
 * onActivityCreated, builds the presenters and the adapter. init then fills the list from a
 * preloaded room entity or a first-page request, draws the header avatar and subscribes to
 * SignalR. Network results arrive through the contract view callbacks, are stored in
 * listOfCommentsG and redrawn by bindData. Changes are reported to the host through the static
 * threadCallBack, which must be set before any callback runs.
 */
package com.norrodor.android.ui.fragments.collaboration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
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
import com.norrodor.android.model.collaborations.signalr.NotifyMessageEditedResponse;
import com.norrodor.android.model.collaborations.signalr.SignalRMessageDelete;
import com.norrodor.android.model.collaborations.signalr.SignalrPayLoadChatMeesageResponse;
import com.norrodor.android.model.collaborations.updatename.UpdateNameResponse;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.collaborations.CollaborationReplyLaterAdapter;
import com.norrodor.android.ui.fragments.collaboration.groupdetails.GroupDetailsMain;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SignalRWrapper;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CollaborationsCommentsReplyLaterFragment extends NTaskBaseFragment implements View.OnClickListener,
        CommentsContract.View,
        CollaborationContract.View,
        CallBackProgressList,
        CollaborationReplyLaterAdapter.OnLoadMoreListener {

    private View separator_one;
    private RelativeLayout rlNoComments;
    private CommentsContract.Presenter commentPresenter;
    private CollaborationContract.Presenter collaborationPresenter;
    private RecyclerView recycleViewComments;
    private CollaborationReplyLaterAdapter commentAdapter;
    private static final int GALLERY_REQUEST = 1;
    /**
     * Backing copy of the latest messages response. bindData filters it into the adapter, and the
     * SignalR and save-comment callbacks change its chat list in place. onGetMessagesSuccess
     * replaces it with response.clone().
     */
    GetMessagesResponse listOfCommentsG = new GetMessagesResponse();
    int delpos = 0;
    private RelativeLayout rlChat_text_view;
    private ImageView ivBack;
    static final int REQUEST_IMAGE_OPEN = 2;
    private LinearLayout llCommentHeader;
    private Context context;
    /**
     * Created in init and replaced by ProgressDialog.show when a file is downloaded or opened. The
     * success and failure callbacks dismiss it, and some of them check isShowing first.
     */
    private ProgressDialog loadingDialog;
    /**
     * Name and server path of the attachment last clicked. They are taken from elements 0 and 1 of
     * the adapter's attachment list.
     */
    private String filePath;
    private String fileName;
    String path;
    private ImageView ivReplyingToClose;
    private CircleImageView image;
    private TextView character;
    private LinearLayout llGroupCharacters;
    private TextView character1;
    private TextView character2;
    /**
     * Main-looper handler that moves SignalR events onto the UI thread. onDestroyView removes
     * every pending post from it.
     */
    private Handler mHandler;
    /**
     * Holds the three SignalR subscriptions made in initSignalR. onDestroyView clears it so events
     * no longer reach this fragment's views.
     */
    private final CompositeDisposable signalRDisposables = new CompositeDisposable();
    /**
     * Set by onLoadMore just before a later page is requested. bindData appends a later page only
     * while this is true and resets it afterwards; onGetMessagesFailure also resets it.
     */
    private boolean isLoadingMore = false;
    private boolean isArchived = false;
    private String title = "";
    /**
     * Read from the "id" argument and replaced by onCreateChatRoomSuccess. While it is null, no
     * messages are requested and the empty-state view is shown instead.
     */
    private String groupId = null;
    /**
     * Cleared by the replying-to close button and on every successful messages load.
     */
    public TaskComment taskComment = null;
    private EntityIsChatRoomExist entityIsChatRoomExist = null;
    private Group group;
    private RuntimePermissionHelper runtimePermissionHelper;
    int RQS_RECORDING = 1;
    /**
     * Static, so each newInstance call overwrites it, and every live instance reports to the
     * callback passed most recently. It is kept outside the arguments Bundle, so it is not
     * restored from the saved arguments.
     */
    public static CallBackReplyLater threadCallBack;
    /**
     * Group type values compared with group.getGroupType() in setAvatar and onClick.
     */
    final String privatechat = "privatechat";
    final String customGroup = "customgroup";
    final String task = "task";
    final String issue = "issue";
    final String risk = "risk";
    final String project = "project";
    final String self = "self";
    private List<String> groupMembers = null;
    private String groupType = null;
    /**
     * Pages hold 20 messages. totalPages is recomputed only when a first page is bound. lastPage
     * starts at 1 and is advanced only by onLoadMore.
     */
    private int totalPages = 0;
    private int lastPage = 1;

    public CollaborationsCommentsReplyLaterFragment() {

    }

    /**
     * Packs every argument except the callback into a Bundle, storing groupId under the key "id".
     * groupMembers is cast to Serializable, so a List implementation that is not Serializable
     * makes this throw ClassCastException.
     */
    public static CollaborationsCommentsReplyLaterFragment newInstance(CallBackReplyLater mCallBack, boolean isArchived, String groupId,
                                                               Group group, EntityIsChatRoomExist entityIsChatRoomExist,
                                                               String groupType, List<String> groupMembers, boolean isFromTaskRiskIssueProject, String title) {
        CollaborationsCommentsReplyLaterFragment.threadCallBack = mCallBack;
        CollaborationsCommentsReplyLaterFragment mCallBacks;
        mCallBacks = new CollaborationsCommentsReplyLaterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isArchived", isArchived);
        bundle.putBoolean("isFromTaskRiskIssueProject", isFromTaskRiskIssueProject);
        bundle.putString("title", title);
        bundle.putString("groupType", groupType);
        bundle.putString("id", groupId);
        // The entity is stored only when present. onCreate checks containsKey before reading it,
        // so entityIsChatRoomExist stays null otherwise.
        if (entityIsChatRoomExist != null)
            bundle.putSerializable("entityIsChatRoomExist", entityIsChatRoomExist);
        bundle.putSerializable("group", group);
        bundle.putString("groupType", groupType);
        bundle.putSerializable("groupMembers", (Serializable) groupMembers);

        mCallBacks.setArguments(bundle);
        return mCallBacks;
    }

    /**
     * Restores the fields written by newInstance; boolean arguments that are missing read as
     * false. The handler is created here so it exists before init subscribes to SignalR.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.isArchived = getArguments().getBoolean("isArchived");
            this.isFromTaskRiskIssueProject = getArguments().getBoolean("isFromTaskRiskIssueProject");
            this.title = getArguments().getString("title");
            this.groupType = getArguments().getString("groupType");
            this.groupId = getArguments().getString("id");
            if (getArguments().containsKey("entityIsChatRoomExist")) {
                this.entityIsChatRoomExist = (EntityIsChatRoomExist) getArguments().getSerializable("entityIsChatRoomExist");
            }
            this.group = (Group) getArguments().getSerializable("group");
            this.groupMembers = (List<String>) getArguments().getSerializable("groupMembers");
        }
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * init runs here rather than in onCreateView because it needs the host activity for the
     * ProgressDialog, the FragmentManager and the presenter calls.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Keeps the attached Context for the adapter, toasts and the dialog that opens a downloaded
     * file.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated without attaching to the container, and bindViews looks up
        // every child that init and setAvatar use later.
        View rootview = inflater.inflate(R.layout.collaborations_fragment_reply_later, container, false);
        bindViews(rootview);
        return rootview;
    }

    @Override
    protected void bindViews(View rootview) {
        rlNoComments = rootview.findViewById(R.id.RelativeLayoutNoMessages);
        recycleViewComments = rootview.findViewById(R.id.recyclerview_comments);
        rlChat_text_view = rootview.findViewById(R.id.chat_text_view);
        separator_one = rootview.findViewById(R.id.separator_one);
        ivBack = rootview.findViewById(R.id.ImageViewGroupBack);
        llCommentHeader = rootview.findViewById(R.id.LinearLayoutCommentHeader);
        ivReplyingToClose = rootview.findViewById(R.id.ImageViewReplyingToClose);
        character = rootview.findViewById(R.id.character);
        image = rootview.findViewById(R.id.photo);
        llGroupCharacters = rootview.findViewById(R.id.RelativeLayoutGroupView);
        character1 = rootview.findViewById(R.id.character1);
        character2 = rootview.findViewById(R.id.character2);
    }

    /**
     * The presenters are built before the first getMessages call. The adapter's anonymous
     * callbacks read the commentAdapter field, so they work only after the assignment below has
     * finished.
     */
    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        llCommentHeader.setOnClickListener(this);
        loadingDialog = new ProgressDialog(getActivity());
        // Archived groups hide the message input area and its separator, so the list is read-only.
        if (isArchived) {
            rlChat_text_view.setVisibility(View.GONE);
            separator_one.setVisibility(View.GONE);
        }
        commentPresenter = new CommentsPresenter(this);
        collaborationPresenter = new CollaborationPresenter(this);
        // A reverse layout places adapter position 0 at the bottom. This is why bindData reverses
        // each filtered list and scrolls to position 0 after a first page.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        recycleViewComments.setLayoutManager(mLayoutManager);

        commentAdapter = new CollaborationReplyLaterAdapter(context, new ArrayList<>(), this, new CollaborationCommentAdapterCallback() {
            @Override
            public void callbackDelete(String messageId) {
                commentAdapter.markItemAsDeleted(messageId);
                String groupId = "";
                if (group != null && group.getGroupId() != null)
                    groupId = group.getGroupId();

                threadCallBack.messageDeleted(messageId, groupId);
                getMessages();


            }

            @Override
            public void callbackThread(UserMessage userMessage, List<UserMessage> list, FragmentManager fragmentManager) {

                threadCallBack.callbackthread(userMessage, group, groupMembers);
            }

            @Override
            public void  callbackReplyNow(UserMessage userMessage, FragmentManager childFragmentManager) {
                userMessage.setReplyLater(false);
                showThread(userMessage);
            }

            @Override
            public void callbackEdit(UserMessage userMessage) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                EditMessageDialogueFragment editMessageDialogueFragment = EditMessageDialogueFragment.newInstance(userMessage);
                editMessageDialogueFragment.setTargetFragment(CollaborationsCommentsReplyLaterFragment.this, 854);
                editMessageDialogueFragment.show(fm, "editMessageDialogueFragment");
             

            }

            @Override
            public void callbackReplyLater(UserMessage userMessage, FragmentManager fragmentManager) {
                getMessages();
                commentAdapter.deleteItem(userMessage.getMessageId());
                threadCallBack.clearReplyLater(userMessage);
            }
        }, true, this, true, getActivity().getSupportFragmentManager());
        recycleViewComments.setAdapter(commentAdapter);
        commentAdapter.setRecyclerView(recycleViewComments);
        commentAdapter.setLinearLayoutManager(mLayoutManager);
        // When the preloaded room entity already has chats, its total and chats are copied into a
        // fresh response and bound without a network call. For example, 45 total messages give
        // totalPages 3 in bindData.
        if (entityIsChatRoomExist != null && entityIsChatRoomExist.getMessages() != null && entityIsChatRoomExist.getMessages().getChats().size() > 0) {
            listOfCommentsG = new GetMessagesResponse();
            EntityGetMessages entity = new EntityGetMessages();
            entity.setTotalMessages(entityIsChatRoomExist.getMessages().getTotalMessages());
            entity.setChats(entityIsChatRoomExist.getMessages().getChats());
            listOfCommentsG.setEntity(entity);
            bindData();
        } else if (groupId != null) {
            // Otherwise page lastPage, which is 1 here, is requested with page size "20", matching
            // the divisor bindData uses for totalPages.
            collaborationPresenter.getMessages(getActivity(), groupId, lastPage, "20", true);
        } else {
            rlNoComments.setVisibility(View.VISIBLE);
        }
        // Any exception while drawing the header avatar is swallowed, so the SignalR subscriptions
        // below are still made.
        try {
            setAvatar(group);
        } catch (Exception ex) {
        }
        initSignalR();
    }

    /**
     * Refetches page lastPage with size 20. The request is skipped when the fragment has no
     * activity, and without a group id only the empty state is shown.
     */
    public void getMessages() {
        if (groupId != null) {
            if (getActivity() != null) {
                collaborationPresenter.getMessages(getActivity(), groupId, lastPage, "20", true);
            }

        } else {
            rlNoComments.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Subscribes to the "created", "deleted" and "updated" events of the shared SignalRWrapper.
     * Each raw payload goes to didReceiveChatAction on the main thread, and errors and completion
     * are ignored.
     */
    private void initSignalR() {
        SignalRWrapper.getInstance(getContext()).observe("created", new Observer<String>() {
            @Override
            public void onSubscribe(final Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(final String nTaskMessage) {
                Log.e("response is ", nTaskMessage);
                // Posted to the main looper because didReceiveChatAction changes views and the
                // adapter.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //Do something on UI
                        didReceiveChatAction(nTaskMessage);
                    }
                });

            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
        SignalRWrapper.getInstance(getContext()).observe("deleted", new Observer<String>() {
            @Override
            public void onSubscribe(final Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(final String nTaskMessage) {

                Log.e("response is ", nTaskMessage);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //Do something on UI
                        didReceiveChatAction(nTaskMessage);
                    }
                });

            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
        SignalRWrapper.getInstance(getContext()).observe("updated", new Observer<String>() {
            @Override
            public void onSubscribe(final Disposable d) {
                signalRDisposables.add(d);
            }

            @Override
            public void onNext(final String nTaskMessage) {

                Log.e("response is ", nTaskMessage);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //Do something on UI
                        didReceiveChatAction(nTaskMessage);
                    }
                });
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sorts a payload by the first marker it contains, checked in order: NotifyNewMessage,
     * NotifyMessageDeleted, then NotifyMessageEdited. Each branch parses the trimmed JSON into its
     * own response type, and a payload with no marker is ignored.
     */
    private void didReceiveChatAction(String nTaskMessage) {
        Gson gson = new Gson();
        if (nTaskMessage.contains("NotifyNewMessage")) {
            SignalrPayLoadChatMeesageResponse userMessage = gson.fromJson(nTaskMessage.trim(), SignalrPayLoadChatMeesageResponse.class);
            // Before any list is loaded there is nothing to update, so only the host's group list
            // is refreshed.
            if (listOfCommentsG.getEntity() == null || listOfCommentsG.getEntity().getChats() == null) {
                threadCallBack.refreshGroups();
                return;
            }
            // A reply does not appear in this list. It only raises the reply count of every loaded
            // message whose id equals its parentId. A top-level message of this group that is
            // marked reply later is added to both the adapter and the backing list.
            if (userMessage.getEntity().getUserMessage().getParentId() != null && !userMessage.getEntity().getUserMessage().getParentId().equals("")) {
                // Every loaded message whose id matches the parent id is incremented, so duplicate
                // ids in the list are each counted.
                for (int i = 0; i < listOfCommentsG.getEntity().getChats().size(); i++) {
                    if (listOfCommentsG.getEntity().getChats().get(i).getMessageId().equals(userMessage.getEntity().getUserMessage().getParentId())) {
                        listOfCommentsG.getEntity().getChats().get(i).setNumberOfReplies(listOfCommentsG.getEntity().getChats().get(i).getNumberOfReplies() + 1);
                    }
                }
            } else if (userMessage.getEntity().getGroup().getGroupId().equals(groupId) && Boolean.TRUE.equals(userMessage.getEntity().getUserMessage().getReplyLater())) {
                commentAdapter.addNewItemToDataList(userMessage.getEntity().getUserMessage());
                listOfCommentsG.getEntity().getChats().add(userMessage.getEntity().getUserMessage());

            }
            // The host refreshes its groups, then bindData rebuilds the adapter from the backing
            // list, which now includes any change made above.
            threadCallBack.refreshGroups();
            bindData();
        } else if (nTaskMessage.contains("NotifyMessageDeleted")) {
            SignalRMessageDelete signalRMessageDelete = gson.fromJson(nTaskMessage.trim(), SignalRMessageDelete.class);
            // Only the adapter item is marked; the backing list keeps the message, so a later
            // bindData shows it as loaded.
            commentAdapter.markItemAsDeleted(signalRMessageDelete.getEntity().getMessageId());
            threadCallBack.refreshGroups();
        } else if (nTaskMessage.contains("NotifyMessageEdited")) {
            NotifyMessageEditedResponse signalRMessageEdit = gson.fromJson(nTaskMessage.trim(), NotifyMessageEditedResponse.class);

            // Replaces the text of the matching adapter item with the edited text from the
            // payload.
            commentAdapter.markItemAsUpdated(signalRMessageEdit.getEntity().getUserMessage().getMessageId(), signalRMessageEdit.getEntity().getUserMessage().getMessage());
            threadCallBack.refreshGroups();
        }
    }

    @Override
    protected void showSnackbar(String message, int view) {

        // The view id is looked up in the activity's layout, not this fragment's, so it must exist
        // there.
        Snackbar.make(getActivity().findViewById(view), message, Snackbar.LENGTH_SHORT).show();
    }

    private void showThread(UserMessage userMessage) {
        // Adds the thread screen over content_dashboard_main on the back stack
        // "collaborationThread". The first callback forwards only refreshComments to the host, and
        // the second refetches messages whenever the thread reports a new reply count.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content_dashboard_main, CollaborationThreadFragment.newInstance(new CollaborationsCommentsFragment.CallBackCollabComments() {
                    @Override
                    public void updateParentRepliesCount(int replyCount) {

                    }

                    @Override
                    public void messageDeleted(String messageId,String groupId) {

                    }

                    @Override
                    public void refreshComments() {
                        threadCallBack.refreshComments();
                    }

                    @Override
                    public void refreshGroups() {
                    }
                }, new CollaborationThreadFragment.CallBackCollabThread() {
                    @Override
                    public void updateParentRepliesCount(int replyCount) {
                        getMessages();
                    }
                }, userMessage, false, groupType, groupId, group, groupMembers, isFromTaskRiskIssueProject, title)).addToBackStack("collaborationThread").commit();
    }

    /**
     * Read from the arguments in onCreate and passed on unchanged to the thread screen.
     */
    private boolean isFromTaskRiskIssueProject = false;

    /**
     * Draws the header avatar as a photo, one tinted initial, two initials or a fixed icon. With a
     * group, the choice follows its type: private chat and self show one member, a custom group
     * shows one or two initials, and task, issue, risk and project show an icon. Without a group,
     * the member count decides.
     */
    private void setAvatar(Group group) {
        if (group != null) {
            SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getContext());
            String userId = sharedPrefUtils.getString("userId");
            // A private chat shows whichever of the first two members is not the current user,
            // read from shared preferences. For example, [A, me] gives A and [me, B] gives B; self
            // always uses the first member.
            if (group.getGroupType().equals(privatechat) || group.getGroupType().equals(self)) {

                String ID = null;
                if (group.getGroupType().equals(privatechat)) {
                    if (!group.getGroupMembers().get(0).equals(userId)) {
                        ID = group.getGroupMembers().get(0);
                    } else {
                        ID = group.getGroupMembers().get(1);
                    }
                } else {
                    ID = group.getGroupMembers().get(0);
                }
                TeamMember selectedTeamMember = null;
                selectedTeamMember = nTask.getSelectedMemberFromList(getContext(), ID);

                // A non-empty image URL is loaded with Glide. Otherwise the first letter of the
                // trimmed full name is shown, tinted by a colour derived from the full name, so "
                // Ana Li" shows "A".
                if (selectedTeamMember.getImageUrl() != null && !selectedTeamMember.getImageUrl().equals("")) {
                    llGroupCharacters.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    character.setVisibility(View.GONE);
                    Glide.with(getContext()).load(selectedTeamMember.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(image);
                } else {
                    llGroupCharacters.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    character.setText(selectedTeamMember.getFullName().trim().substring(0, 1));
                    character.setVisibility(View.VISIBLE);
                    DrawableCompat.setTint(character.getBackground(), nTask.getRandomColor(selectedTeamMember.getFullName()));
                }
            } else if (group.getGroupType().equals(customGroup)) {
                image.setVisibility(View.GONE);
                // An empty member list leaves the initials views as they were and hides only the
                // photo.
                if (group.getGroupMembers().size() > 0) {
                    if (group.getGroupMembers().size() == 1) {
                        character.setVisibility(View.VISIBLE);
                        llGroupCharacters.setVisibility(View.GONE);
                        String ID = group.getGroupMembers().get(0);
                        TeamMember teamMemberFirst = nTask.getSelectedMemberFromList(getContext(), ID);
                        character.setText(teamMemberFirst.getFullName().trim().substring(0, 1));
                        DrawableCompat.setTint(character.getBackground(), nTask.getRandomColor(teamMemberFirst.getFullName()));
                    } else {
                        character.setVisibility(View.GONE);
                        llGroupCharacters.setVisibility(View.VISIBLE);
                        String ID = group.getGroupMembers().get(0);
                        TeamMember teamMemberFirst = nTask.getSelectedMemberFromList(getContext(), ID);
                        String ID1 = group.getGroupMembers().get(1);
                        TeamMember teamMemberSecond = nTask.getSelectedMemberFromList(getContext(), ID1);
                        character1.setText(teamMemberFirst.getFullName().trim().substring(0, 1));
                        DrawableCompat.setTint(character1.getBackground(), nTask.getRandomColor(teamMemberFirst.getFullName()));
                        character2.setText(teamMemberSecond.getFullName().trim().substring(0, 1));
                        DrawableCompat.setTint(character2.getBackground(), nTask.getRandomColor(teamMemberSecond.getFullName()));
                        // The member label is the two names joined by a comma, plus a count of the
                        // rest. For example, five members give "First, Second, +3".
                        String memberNames = teamMemberFirst.getFullName() + ", " + teamMemberSecond.getFullName();
                        String groupName = null;
                        if (group.getGroupMembers().size() > 2) {
                            groupName = memberNames + ", +" + (group.getGroupMembers().size() - 2);
                        } else {
                            groupName = memberNames;
                        }
                        boolean check = group.getIsRoomNameChanged();
                    }
                }
            } else if (group.getGroupType().equals(task) || group.getGroupType().equals(issue) || group.getGroupType().equals(risk) || group.getGroupType().equals(project)) {
                llGroupCharacters.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                character.setVisibility(View.GONE);
                if (group.getGroupType().equals(task))
                    image.setImageResource(R.drawable.collaborations_ic_task_wtih_bg);
                else if (group.getGroupType().equals(issue))
                    image.setImageResource(R.drawable.collaborations_ic_issue_wtih_bg);
                else if (group.getGroupType().equals(risk))
                    image.setImageResource(R.drawable.collaborations_ic_risk_wtih_bg);
                else if (group.getGroupType().equals(project))
                    image.setImageResource(R.drawable.collaborations_ic_project_wtih_bg);
            }
        } else {
            // Without a group, one member is drawn like a self chat, two like a private chat, and
            // three or more as the first two initials.
            if (groupMembers != null && groupMembers.size() > 0) {
                if (groupMembers.size() == 1) {
                    TeamMember  selectedTeamMember = nTask.getSelectedMemberFromList(getContext(), groupMembers.get(0));
                    if (selectedTeamMember.getImageUrl() != null && !selectedTeamMember.getImageUrl().equals("")) {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        character.setVisibility(View.GONE);
                        Glide.with(getContext()).load(selectedTeamMember.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(image);
                    } else {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        character.setText(selectedTeamMember.getFullName().trim().substring(0, 1));
                        character.setVisibility(View.VISIBLE);
                        DrawableCompat.setTint(character.getBackground(), nTask.getRandomColor(selectedTeamMember.getFullName()));
                    }
                } else if (groupMembers.size() == 2) {
                    SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getContext());
                    String userId = sharedPrefUtils.getString("userId");
                    // Of two members, the one whose id differs from the stored userId is shown; if
                    // the first is the current user, the second is used.
                    String ID = null;
                    if (!groupMembers.get(0).equals(userId)) {
                        ID = groupMembers.get(0);
                    } else {
                        ID = groupMembers.get(1);
                    }
                    TeamMember selectedTeamMember = null;
                    selectedTeamMember = nTask.getSelectedMemberFromList(getContext(), ID);

                    if (selectedTeamMember.getImageUrl() != null && !selectedTeamMember.getImageUrl().equals("")) {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        character.setVisibility(View.GONE);
                        Glide.with(getContext()).load(selectedTeamMember.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(image);
                    } else {
                        llGroupCharacters.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        character.setText(selectedTeamMember.getFullName().trim().substring(0, 1));
                        character.setVisibility(View.VISIBLE);
                        DrawableCompat.setTint(character.getBackground(), nTask.getRandomColor(selectedTeamMember.getFullName()));
                    }
                } else {
                    llGroupCharacters.setVisibility(View.VISIBLE);
                    character.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    String ID = groupMembers.get(0);
                    TeamMember teamMemberFirst = nTask.getSelectedMemberFromList(getContext(), ID);
                    String ID1 = groupMembers.get(1);
                    TeamMember teamMemberSecond = nTask.getSelectedMemberFromList(getContext(), ID1);
                    character1.setText(teamMemberFirst.getFullName().trim().substring(0, 1));
                    DrawableCompat.setTint(character1.getBackground(), nTask.getRandomColor(teamMemberFirst.getFullName()));
                    character2.setText(teamMemberSecond.getFullName().trim().substring(0, 1));
                    DrawableCompat.setTint(character2.getBackground(), nTask.getRandomColor(teamMemberSecond.getFullName()));
                    String memberNames = teamMemberFirst.getFullName() + ", " + teamMemberSecond.getFullName();
                    String groupName = null;
                    // This branch runs only for more than two members, so the "+n" form applies.
                    // For example, four members give "First, Second, +2".
                    if (groupMembers.size() > 2) {
                        groupName = memberNames + ", +" + (groupMembers.size() - 2);
                    } else {
                        groupName = memberNames;
                    }
                }
            }

        }

    }

    /**
     * Titles longer than 30 characters are cut to 30 and "..." is appended, so a 35-character
     * title becomes 33 characters; a title of exactly 30 is kept whole.
     */
    private void setGroupTitle(String title, TextView tvTitle) {
        if (title.length() > 30) {
            tvTitle.setText(title.substring(0, 30) + "...");
        } else {
            tvTitle.setText(title);
        }
    }

    public void getComments() {
        // The result arrives at onGettingCommentsSuccess, which changes nothing in this screen.
        commentPresenter.getComments(getActivity(), groupId);
    }

    @Override
    public void onClick(View view) {
        // Back drops the adapter reference and pops the activity back stack. Close clears the
        // reply target. A header click opens group details only for a group that is not a private
        // or self chat and has not been left.
        switch (view.getId()) {
            case R.id.ImageViewGroupBack:
                commentAdapter = null;
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.ImageViewReplyingToClose:
                taskComment = null;
                break;
            case R.id.LinearLayoutCommentHeader:
                if (group != null && !group.getGroupType().equals(privatechat) && !group.getGroupType().equals(self) && !group.getIsLeaved()) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.content_dashboard_main, GroupDetailsMain.newInstance(new GroupDetailsMain.CallBackGroupDetails() {
                                @Override
                                public void groupNameUpdated(String updatedName) {
                                    // The new name is written into the shared group object before
                                    // the host refreshes, so this screen and the host show the
                                    // same name.
                                    group.setGroupName(updatedName);
                                    threadCallBack.refreshGroups();

                                }

                                @Override
                                public void groupMembersUpdated(List<String> ids) {

                                }

                                @Override
                                public void groupLeft(Group group) {
                                    // Takes the group returned after leaving, then redraws the
                                    // list from the current backing response.
                                    CollaborationsCommentsReplyLaterFragment.this.group = group;
                                    bindData();
                                }
                            }, group)).addToBackStack("groupDetails").commit();
                }
                break;

        }

    }


    /**
     * Request code 854 is the edit dialog set up in callbackEdit. For that code, data must carry
     * extras with "messageId" and "message". The host is told the id, with null passed as the
     * message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 854) {
            String messageId = data.getExtras().getString("messageId");
            String message = data.getExtras().getString("message");
            commentAdapter.markItemAsUpdated(messageId, message);
            threadCallBack.messageUpdated(messageId, null);
        }
    }


    /**
     * Only top-level messages, whose parentId is null or empty, are shown. Each list is reversed
     * to suit the reversed layout, and an empty or missing chat list clears the adapter and shows
     * the empty state.
     */
    private void bindData() {
        //initial filter array list
        if (listOfCommentsG.getEntity().getChats() != null && listOfCommentsG.getEntity().getChats().size() > 0) {

            // A lastPage above 1 with a pending load-more means this response is a later page, so
            // it is appended below the existing items and the load-more footer is turned off. Page
            // 1 replaces the whole list and recomputes totalPages.
            if (lastPage > 1) {
                // A later page that arrives without a pending load-more is dropped. This covers
                // getMessages refetching while lastPage is above 1.
                if (!isLoadingMore) {
                    return;
                }
                isLoadingMore = false;
                rlNoComments.setVisibility(View.GONE);
                List<UserMessage> list = listOfCommentsG.getEntity().getChats().stream().filter(q -> q.getParentId() == null || q.getParentId().equals("")).collect(Collectors.toList());
                Collections.reverse(list);
                commentAdapter.setProgressMore(false);
                commentAdapter.addItemMore(list);
                commentAdapter.setMoreLoading(false);
            } else {

                // totalPages uses float division by the page size 20, rounded up. For example, 45
                // messages give 2.25, rounded up to 3, 40 give exactly 2, and 0 give 0. lastPage
                // is reset to 1 so paging restarts from this page.
                Float getTotalMessages = Float.valueOf(listOfCommentsG.getEntity().getTotalMessages());
                List<UserMessage> list = listOfCommentsG.getEntity().getChats().stream().filter(q -> q.getParentId() == null || q.getParentId().equals("")).collect(Collectors.toList());
                Collections.reverse(list);
                commentAdapter.addAll(list);
                totalPages = (int) Math.ceil(Float.valueOf(getTotalMessages / 20));
                lastPage = 1;
                Log.e("totalPages", totalPages + "");
                commentAdapter.setMoreLoading(false);
                recycleViewComments.scrollToPosition(0);
            }
        } else {
            commentAdapter.clear();
            rlNoComments.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the newly created room as the current group, so later fetches, uploads and the avatar
     * use its id and members.
     */
    @Override
    public void onCreateChatRoomSuccess(CreateChatRoomResponse response) {
        this.group = response.getEntity();
        groupId = group.getGroupId();
        setAvatar(group);
    }

    @Override
    public void onEditMessageSuccess(AddOrRemoveReplyLaterResponse response) {
        // Updates the adapter item from the edit response's message id and text; the backing list
        // is left unchanged.
        commentAdapter.markItemAsUpdated(response.getEntity().getMessageId(), response.getEntity().getMessage());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Failures reported through this method are ignored, and the loading dialog is left as it is.
     */
    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onClickListener(ArrayList<String> attachmentInfo) {
        fileName = attachmentInfo.get(0);
        filePath = attachmentInfo.get(1);
        File file = resolveDownloadFile(fileName);
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                loadingDialog = ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                collaborationPresenter.getAttchmentFile(getActivity(), fileName, filePath);
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        } else {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                loadingDialog = ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                downloadedAttachment(true, fileName);
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        }
    }

    @Override
    public void onDownloadFileClickListener(ArrayList<String> attachmentInfo) {

        fileName = attachmentInfo.get(0);
        filePath = attachmentInfo.get(1);
        File file = resolveDownloadFile(fileName);
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                loadingDialog = ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                collaborationPresenter.getAttchmentFile(getActivity(), fileName, filePath);
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        } else {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                loadingDialog = ProgressDialog.show(context, "Opening File", "Please wait...", false, false);
                downloadedAttachment(true, fileName);
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        }
    }

    @Override
    public void onUploadDocsSuccess(String response, UploadS3 entity) {

    }

    @Override
    public void onuploadDocsFailure(String msg) {
        // Assumes init has already created loadingDialog; the dialog is dismissed before the
        // generic failure toast.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommentSuccess(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCommentFailure(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveUserCommentSuccess(SendMessageResponse comment) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        hideKeyBoard();
        boolean isUpdate = false;
        // The label sits on the if block, so break loop leaves both the for loop and the if at the
        // first match.
        loop:
        if (listOfCommentsG.getEntity() != null) {
            for (int i = 0; i < listOfCommentsG.getEntity().getChats().size(); i++) {
                if (listOfCommentsG.getEntity().getChats().get(i).getMessageId().equals(comment.getEntity().getMessageId())) {
                    listOfCommentsG.getEntity().getChats().set(i, comment.getEntity());
                    isUpdate = true;
                    break loop;
                }
            }
        }
        if (!isUpdate) {

            if (listOfCommentsG.getEntity() != null) {
                listOfCommentsG.getEntity().getChats().add(comment.getEntity());
            } else {
                listOfCommentsG.setEntity(new EntityGetMessages());
                listOfCommentsG.getEntity().setChats(new ArrayList<>());
                listOfCommentsG.getEntity().getChats().add(comment.getEntity());
            }
        }
        threadCallBack.refreshGroups();
        bindData();
    }

    @Override
    public void onSaveUserCommentSuccess(TaskComment comment) {

    }

    @Override
    public void onGetTaskDataSuccess(TaskID response) {

    }

    @Override
    public void onSaveUserCommentFailure(String msg) {

    }

    @Override
    public void onDeleteSuccess(DeleteMessageResponse response) {

    }

    @Override
    public void onDeleteSuccess(String msg) {

    }

    @Override
    public void onDeleteFailure(String msg) {
    }

    @Override
    public void onUploadFileSuccess(String path, UploadS3 responce) {
        Map<String, Object> attachments = new HashMap<>();
        attachments.put("fileExtension", responce.getFileExtension());
        attachments.put("fileSize", responce.getFileSize());
        attachments.put("fileName", responce.getFileName());
        attachments.put("name", responce.getFileName());
        attachments.put(groupId + "Id", groupId);
        attachments.put("groupId", groupId);
        attachments.put("groupType", group.getGroupType());
        attachments.put("path", responce.getFileId());
        attachments.put("fileID", responce.getFileId());
        attachments.put("type", responce.getFileType());
        attachments.put("iconCategory", getIconCategory(responce.getFileExtension()));
        List<Object> objects = new ArrayList<>();
        objects.add(attachments);
        collaborationPresenter.SaveAttachment(getActivity(), objects);
    }

    @Override
    public void onUploadFileFailure(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGettingCommentsSuccess(CommentObject response) {

    }

    @Override
    public void onGettingCommentsFailure(String msg) {

    }

    @Override
    public void onReplyusercommentSuccess(TaskComment comment) {

    }

    @Override
    public void onReplyusercommentFailure(String msg) {

    }

    /**
     * Maps a lower-case extension to an icon category, defaulting to DOC_FORMAT. Matching is exact
     * and case-sensitive, so "mp4" gives AUDIO_VIDEO_FORMAT, "JPG" stays DOC_FORMAT and a null
     * argument throws NullPointerException. The three extension sets do not overlap, so at most
     * one check changes the result.
     */
    public String getIconCategory(String fileType) {
        String iconCategory = "DOC_FORMAT";
        if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png") || fileType.equals("gif") || fileType.equals("bmp") || fileType.equals("tiff")) {
            iconCategory = "IMAGE_FORMAT";
        }
        if (fileType.equals("mkv") || fileType.equals("flv") || fileType.equals("avi") ||
                fileType.equals("mov") || fileType.equals("qt") || fileType.equals("wmv") ||
                fileType.equals("rmvb") || fileType.equals("asf") || fileType.equals("amv") ||
                fileType.equals("mp4") || fileType.equals("m4p") || fileType.equals("m4v") ||
                fileType.equals("mpeg") || fileType.equals("mpv") || fileType.equals("mpe") ||
                fileType.equals("mpg") || fileType.equals("mp2")) {
            iconCategory = "AUDIO_VIDEO_FORMAT";
        }
        if (fileType.equals("doc") || fileType.equals("docx") || fileType.equals("xls") || fileType.equals("xlsx") || fileType.equals("ppt") ||
                fileType.equals("pptx") || fileType.equals("pdf")) {
            iconCategory = "DOC_FORMAT";
        }
        return iconCategory;
    }

    @Override
    public void onSaveAttachmentSuccess(List<SaveAttachmentResponse> response) {

    }

    @Override
    public void onSaveAttachmentFailure(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the name again inside Downloads and dismisses the dialog if it escapes the folder.
     * Otherwise it opens the file with a view intent through the app's FileProvider, with read
     * permission granted to the receiver. Any exception, such as no app to handle the intent, is
     * printed and the dialog dismissed.
     */
    @Override
    public void downloadedAttachment(boolean isDownload, String ourFileName) {
        File file = resolveDownloadFile(ourFileName);
        if (file == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        Log.e("File", file.toString());
        Toast.makeText(context, "Download Done", Toast.LENGTH_SHORT).show();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        if (mimeType == null) {
            mimeType = "*/*";
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, mimeType);
            startActivity(intent);
            loadingDialog.dismiss();

        } catch (Exception ex) {
            ex.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void downloadedAttachmentFailure(String msg) {

    }

    /**
     * Joins the name to the public Downloads folder and returns the file only if its canonical
     * path stays inside that folder. "a.pdf" is returned, while "../x" resolves outside and gives
     * null. The separator added to the base keeps a sibling folder whose name starts the same from
     * passing. An IOException also gives null.
     */
    private File resolveDownloadFile(String name) {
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
    public void onGetMessagesSuccess(GetMessagesResponse response) {
        // A fresh load ends any pending reply target.
        if (taskComment != null) {
            taskComment = null;
        }
        // The clone, not the presenter's object, becomes the backing list that later callbacks
        // change in place.
        this.listOfCommentsG = (GetMessagesResponse) response.clone();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        threadCallBack.refreshGroups();
        bindData();
    }

    @Override
    public void onGetMessageRepliesSuccess(GetMessageRepliesResponse response) {
    }

    @Override
    public void onGetMessagesFailure(String errorMessage) {
        // Only the flag is reset; lastPage keeps its increased value, and the next page response
        // is dropped by bindData while the flag is false.
        isLoadingMore = false;
    }

    @Override
    public void onGetRoomsSuccess(GetRoomsResponse response) {

    }

    @Override
    public void onGetRoomsFailure(String errorMessage) {

    }

    @Override
    public void onIsChatRoomAlreadyExistSuccess(IsChatRoomAlreadyExistResponse response) {

    }

    @Override
    public void onIsChatRoomAlreadyExistFailure(String errorMessage) {

    }

    @Override
    public void onUpdateRoomNameSuccess(UpdateNameResponse response) {

    }

    @Override
    public void onConverttotaskSuccess(String msg) {

    }

    @Override
    public void onConverttotaskFailure(String msg) {

    }

    @Override
    public void onReplyLaterSuccess(String msg) {

    }

    @Override
    public void onReplyLaterFailure(String msg) {

    }

    @Override
    public void onRemoveReplyLaterAllSuccess(String msg) {

    }

    @Override
    public void onRemoveReplyLaterAllFailure(String msg) {

    }

    @Override
    public void onAddOrRemoveReplyLaterSuccess(AddOrRemoveReplyLaterResponse addOrRemoveReplyLaterResponse) {

    }

    @Override
    public void onAddOrRemoveParticipantsSuccess(AddRemoveParticipantsResponse response) {

    }

    @Override
    public void onLeaveRoomSuccess(LeaveRoomResponse leaveRoomResponse) {
    }

    /**
     * Requests the next page only while lastPage is below totalPages; the first condition adds
     * nothing to the second. With totalPages 3, pages 2 and 3 are fetched and then paging stops.
     * The flag is set before the request so bindData appends the result.
     */
    @Override
    public void onLoadMore() {
        if (lastPage != totalPages && lastPage < totalPages) {
            lastPage = lastPage + 1;
            isLoadingMore = true;
            Log.e("page no", lastPage + "");
            collaborationPresenter.getMessages(getActivity(), groupId, lastPage, "20", true);
        }
    }

    /**
     * Subscriptions and queued posts are dropped with the view, so a late event cannot update
     * views that no longer exist. init subscribes again if the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        signalRDisposables.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Implemented by the host screen, which receives every change made here so its own lists stay
     * in step. refreshGroups is called after nearly every load, save and SignalR event.
     * messageDeleted may receive "" as the group id, and messageUpdated is called with a null
     * message from the edit dialog result.
     */
    public interface CallBackReplyLater {
        void callbackthread(UserMessage userMessage, Group group, List<String> groupMembers);

        void messageDeleted(String messageId, String groupId);

        void messageUpdated(String messageId, String message);

        void refreshComments();

        void refreshGroups();

        void clearReplyLater(UserMessage userMessage);
    }
}
