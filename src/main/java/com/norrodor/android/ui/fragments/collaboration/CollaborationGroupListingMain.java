/*
 * Shows the user's chat rooms as a vertical list with a horizontal row of pinned rooms above it,
 * and supports search, pull-to-refresh, paging, filtering and live updates over SignalR.
 * onCreateView binds the views and then runs init, which builds both adapters, creates the
 * presenter, asks it for page 1, reads the signed-in user's id and subscribes to the SignalR
 * "created" and "updated" streams. The presenter answers through the CollaborationContract.View
 * callbacks, which fill or clear the adapters. Starting a conversation stores the chosen members
 * and chat type in fields, and the existence-check callback reads them back to open a
 * CollaborationsCommentsFragment on top of this list.
 */
package com.norrodor.android.ui.fragments.collaboration;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.collaboration.CollaborationContract;
import com.norrodor.android.core.collaboration.CollaborationPresenter;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.collaborations.AddOrRemoveReplyLaterResponse;
import com.norrodor.android.model.collaborations.AddRemoveParticipantsResponse;
import com.norrodor.android.model.collaborations.CollaborationsCommentModel;
import com.norrodor.android.model.collaborations.CreateChatRoomResponse;
import com.norrodor.android.model.collaborations.DeleteMessageResponse;
import com.norrodor.android.model.collaborations.GetMessageRepliesResponse;
import com.norrodor.android.model.collaborations.GetMessagesResponse;
import com.norrodor.android.model.collaborations.GetRoomsResponse;
import com.norrodor.android.model.collaborations.Group;
import com.norrodor.android.model.collaborations.IsChatRoomAlreadyExistResponse;
import com.norrodor.android.model.collaborations.SaveAttachmentResponse;
import com.norrodor.android.model.collaborations.SendMessageResponse;
import com.norrodor.android.model.collaborations.signalr.LeaveRoomResponse;
import com.norrodor.android.model.collaborations.signalr.NotifyChangeParticipantsResponse;
import com.norrodor.android.model.collaborations.signalr.SignalrPayLoadChatGroupResponse;
import com.norrodor.android.model.collaborations.signalr.SignalrPayLoadChatMeesageResponse;
import com.norrodor.android.model.collaborations.signalr.UpdateNameSignalRResponse;
import com.norrodor.android.model.collaborations.updatename.UpdateNameResponse;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.collaborations.CollaborationsGroupListAdapter;
import com.norrodor.android.ui.adapters.collaborations.CollaborationsPinnedGroupListAdapter;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SignalRWrapper;
import com.norrodor.android.util.nTask;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CollaborationGroupListingMain extends NTaskBaseFragment implements CollaborationsGroupListAdapter.CollaborationCommentClickListener,
        CollaborationsPinnedGroupListAdapter.CollaborationCommentClickListener, View.OnClickListener, CollaborationsChatCommentFilterBottomsheet.CollabFilterListener, CollaborationContract.View, CollaborationsGroupListAdapter.OnLoadMoreListener {
    private FloatingActionButton fabAddNewConversation;
    private CollaborationsCommentsFragment collaborationsCommentsFragment;
    private RelativeLayout rlSideMenu;
    private TextView tvTeamNameCharacter, tvWorkspaceNameCharacter;
    private ImageView ivTeamImage, ivWorkspaceImage;
    RelativeLayout rlNoComments;
    RecyclerView recyclerViewCollabChats, rvPinnedGroups;
    LinearLayoutManager layoutManagerCollabChats;
    List<CollaborationsCommentModel> collabChatsList;
    CollaborationsGroupListAdapter adapter;
    CollaborationsPinnedGroupListAdapter adapterPinned;
    private EditText etCustomSearch;
    Chip commentChat;
    private Context context;
    Chip filtersChip;
    CollaborationsChatCommentFilterBottomsheet.CollabFilterListener commentFilterListener;
    private SwipeRefreshLayout swipeToRefresh;
    private CollaborationPresenter presenter;
    /**
     * Signed-in user's id, read from shared preferences in init; the new-conversation dialog
     * compares selected ids against it to choose the chat type.
     */
    private String userIdMe = "";
    /**
     * Upper paging bound checked by onLoadMore; lastPage may only move forward while it stays
     * below this value.
     */
    private int totalPages = 0;
    /**
     * Page most recently requested by load-more; onGetRoomsSuccess appends results when it is
     * above 1, and delete and leave reloads use it too.
     */
    private int lastPage = 1;
    /**
     * Members and chat type from the last new-conversation selection, kept until
     * onIsChatRoomAlreadyExistSuccess passes them to the comments fragment.
     */
    private List<String> groupMembers = null;
    private String groupType = null;
    /**
     * Bound to the main looper in onCreate so that SignalR messages, whatever thread they arrive
     * on, update the adapter and RecyclerView on the UI thread.
     */
    private Handler mHandler;
    private GetRoomsResponse roomsResponse = new GetRoomsResponse();
    /**
     * The member picker's dialog, kept open while the existence check runs and dismissed once it
     * succeeds.
     */
    private Dialog addRemoveAssigneeDialog = null;
    /**
     * Holds both SignalR subscriptions so onDestroyView can end them together.
     */
    private final CompositeDisposable signalRDisposables = new CompositeDisposable();

    public static CollaborationGroupListingMain newInstance() {

        // Builds a fragment with no filter listener set.
        return new CollaborationGroupListingMain();
    }

    /**
     * Instance method, so an existing fragment is needed to call it; it returns a separate
     * fragment carrying the listener and leaves the receiver unchanged.
     */
    public CollaborationGroupListingMain newInstance(CollaborationsChatCommentFilterBottomsheet.CollabFilterListener listener) {

        CollaborationGroupListingMain fragment = new CollaborationGroupListingMain();
        fragment.commentFilterListener = listener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for init, which creates the adapters and layout managers before any other context
        // lookup.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so it exists before init subscribes to SignalR from onCreateView.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Subscribes to two SignalR event streams that share one handler; each payload is posted to
     * the main handler and routed by didReceiveChatAction. Errors and completion are ignored, so a
     * stream that ends stays ended until the view is recreated.
     */
    private void initSignalR() {
        SignalRWrapper.getInstance(getContext()).observe("created", new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registering the Disposable is what allows onDestroyView to stop delivery once
                // the view is gone.
                signalRDisposables.add(d);

            }

            @Override
            public void onNext(@NonNull String message) {

                Log.e("response is ", message);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        didReceiveChatAction(message);
                    }
                });

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Same handling as the "created" stream; both streams carry the same kinds of payload,
        // which are told apart by their text.
        SignalRWrapper.getInstance(getContext()).observe("updated", new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                signalRDisposables.add(d);

            }

            @Override
            public void onNext(@NonNull String message) {

                Log.e("response is ", message);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        didReceiveChatAction(message);
                    }
                });

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Chooses the payload type by searching for marker words in the raw JSON and takes the first
     * branch that matches. A new message updates the preview of its group. A new group or a change
     * of participants is merged into the list, which then scrolls to that row. A room rename
     * changes only the group name. Text with none of the markers is ignored.
     */
    private void didReceiveChatAction(String message) {
        Gson gson = new Gson();
        if (message.contains("NotifyNewMessage")) {
            SignalrPayLoadChatMeesageResponse signalrPayLoadChatMeesageResponse;
            try {
                signalrPayLoadChatMeesageResponse = gson.fromJson(message, SignalrPayLoadChatMeesageResponse.class);
                // The adapter finds the owning group from the message entity and refreshes its
                // last-message preview.
                adapter.updateMessageInGroup(signalrPayLoadChatMeesageResponse.getEntity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.contains("AddedNewGroup")) {
            SignalrPayLoadChatGroupResponse signalrPayLoadChatGroupResponse;
            signalrPayLoadChatGroupResponse = gson.fromJson(message, SignalrPayLoadChatGroupResponse.class);
            // updateOrAddGroup returns the row where the group now sits, so the list scrolls to
            // show a group that has just been added or moved.
            int position = adapter.updateOrAddGroup(signalrPayLoadChatGroupResponse.getEntity());
            recyclerViewCollabChats.scrollToPosition(position);
        } else if (message.contains("NotifyChangeParticipants")) {
            NotifyChangeParticipantsResponse notifyChangeParticipantsResponse;
            try {
                notifyChangeParticipantsResponse = gson.fromJson(message, NotifyChangeParticipantsResponse.class);
                // The participants payload carries the user messages beside the group, not inside
                // it, so they are copied onto the group before the merge to keep them on the row.
                notifyChangeParticipantsResponse.getEntity().getGroup().setUserMessages(notifyChangeParticipantsResponse.getEntity().getUserMessages());
                int position = adapter.updateOrAddGroup(notifyChangeParticipantsResponse.getEntity().getGroup());
                recyclerViewCollabChats.scrollToPosition(position);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (message.contains("NotifyRoomNameUpdate")) {
            UpdateNameSignalRResponse updateNameSignalRResponse;
            try {
                updateNameSignalRResponse = gson.fromJson(message, UpdateNameSignalRResponse.class);
                // Only the id and the new name are needed; the adapter locates the row by group
                // id.
                adapter.updateGroupName(updateNameSignalRResponse.getEntity().getGroupId(), updateNameSignalRResponse.getEntity().getGroupName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // bindViews has to run before init, because init dereferences every bound view field.
        View view = inflater.inflate(R.layout.fragment_collaborations_comments_tab, container, false);
        bindViews(view);
        init();
        return view;
    }

    @Override
    protected void init() {
        // With the DONE action the keyboard closes on submit; results come from the text watcher,
        // not from an editor action.
        etCustomSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        filtersChip.setOnClickListener(this);
        fabAddNewConversation.setOnClickListener(this);
        // The refresh listener only reads presenter when a refresh fires, so registering it before
        // presenter is created below is harmless.
        setSwipeRefreshListener();
        collabChatsList = new ArrayList<>();
        layoutManagerCollabChats = new LinearLayoutManager(context);
        layoutManagerCollabChats.setOrientation(RecyclerView.VERTICAL);
        recyclerViewCollabChats.setLayoutManager(layoutManagerCollabChats);
        // This fragment is passed twice, as the row click listener and as the load-more listener;
        // the adapter is also given the RecyclerView and layout manager.
        adapter = new CollaborationsGroupListAdapter(context, new ArrayList<>(), this, this);
        recyclerViewCollabChats.setAdapter(adapter);
        adapter.setRecyclerView(recyclerViewCollabChats);
        adapter.setLinearLayoutManager(layoutManagerCollabChats);

        //set pinned recycler view
        adapterPinned = new CollaborationsPinnedGroupListAdapter(context, new ArrayList<>(), this);
        rvPinnedGroups.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvPinnedGroups.setItemAnimator(new DefaultItemAnimator());
        rvPinnedGroups.setAdapter(adapterPinned);
        //presenter calls
        presenter = new CollaborationPresenter(this);
        // The adapters are attached before the first request, so the callback always has an
        // adapter to fill.
        presenter.getRooms(getActivity(), 1);

        rlSideMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Failures while loading the team and workspace icons are caught so that they cannot abort
        // the rest of init.
        try {
            nTask.setWorkSpaceAndTeamIcons(context, tvTeamNameCharacter, ivTeamImage, tvWorkspaceNameCharacter, ivWorkspaceImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        etCustomSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke runs the adapter's Filter over the loaded rooms; an empty string
                // goes through the same Filter.
                adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // nothing to do
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
        userIdMe = sharedPrefUtils.getString("userId");

        // Runs last, after the adapter exists, so live updates always have a list to change.
        initSignalR();
    }

    @Override
    protected void bindViews(View view) {

        // filtersChip and commentChat are bound to the same view id, so updateChip restyles the
        // chip that opens the filter sheet.
        filtersChip = view.findViewById(R.id.ChipSelectedCommentFilters);
        recyclerViewCollabChats = view.findViewById(R.id.RecyclerViewComments);
        rvPinnedGroups = view.findViewById(R.id.RecyclerViewPinnedGroups);
        commentChat = view.findViewById(R.id.ChipSelectedCommentFilters);
        tvTeamNameCharacter = view.findViewById(R.id.TextViewTeamNameCharachter);
        tvWorkspaceNameCharacter = view.findViewById(R.id.TextViewWorkspaceNameCharachter);
        ivTeamImage = view.findViewById(R.id.ImageViewTeamImage);
        ivWorkspaceImage = view.findViewById(R.id.ImageViewWorkspaceImage);
        rlSideMenu = view.findViewById(R.id.RelativeLayoutSideMenu);
        rlNoComments = view.findViewById(R.id.RelativeLayoutNoMessages);
        etCustomSearch = view.findViewById(R.id.EditTextCustomSearch);
        fabAddNewConversation = view.findViewById(R.id.fabNewConversation);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout);

    }

    @Override
    public void onCommentClick(Group group) {

        // Opens an existing room: the group id and Group are passed and the new-chat arguments are
        // left null.
        collaborationsCommentsFragment = CollaborationsCommentsFragment.newInstance(callBackComments, false, group.getGroupId(), group, null, null, null, false, "");
        // add rather than replace keeps this list alive under the comments screen, and the back
        // stack entry lets Back return to it.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main,
                collaborationsCommentsFragment).addToBackStack("collaborationComments").commit();
    }

    @Override
    public void onPinUnpin(Group group) {
        // Sends the inverse of the current pinned flag: a pinned room is unpinned, and an unpinned
        // one is pinned.
        if (group.isPinned()) {
            presenter.pinChatRoom(getActivity(), group.getGroupId(), false);
        } else {
            presenter.pinChatRoom(getActivity(), group.getGroupId(), true);
        }

    }

    @Override
    public void onMuteUnMute(Group group) {
        // Sends the inverse of the current mute flag in the same way as pinning.
        if (group.getIsMuted()) {
            presenter.muteChatRoom(getActivity(), group.getGroupId(), false);
        } else {
            presenter.muteChatRoom(getActivity(), group.getGroupId(), true);
        }

    }

    @Override
    public void onLeave(Group group) {
        // On success, onLeaveRoomSuccess reloads the current page so the room drops out of the
        // list.
        presenter.leaveRoom(getActivity(), group.getGroupId());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager = getParentFragmentManager();
        switch (view.getId()) {
            // The filter sheet is given this fragment through newInstance; a chosen filter comes
            // back in onCommentChatFilterListener and restyles the chip.
            case R.id.ChipSelectedCommentFilters:
                CollaborationsChatCommentFilterBottomsheet collaborationsCommentFilterBottomSheet = new CollaborationsChatCommentFilterBottomsheet();
                collaborationsCommentFilterBottomSheet.newInstance(this);
                collaborationsCommentFilterBottomSheet.show(fragmentManager, "collabsFilterFragment");
                break;

            case R.id.fabNewConversation:
                AddRemoveAssigneeCollaborationDialog.newInstance("New Conversation", new AddRemoveAssigneeCollaborationDialog.CallBack() {

                    @Override
                    public void assigneesSelected(ArrayList<String> messages, List<TeamMember> assignees, String tag, Dialog dialog) {

                        addRemoveAssigneeDialog = dialog;
                        String type = "";
                        Log.e("users selected", messages.size() + "");
                        ArrayList<String> messages_ = messages;
                        if (messages != null && messages.size() > 0) {
                            if (messages.size() == 1 && messages.contains(userIdMe)) {
                                type = "self";
                            } else if ((messages.size() == 1 && !messages.contains(userIdMe)) || (messages.size() == 2 && messages.contains(userIdMe))) {
                                type = "privateChat";
                            } else if ((messages.size() == 2 && !messages.contains(userIdMe)) || messages.size() >= 3) {
                                type = "customGroup";
                            }

                            // Stored in fields because the existence-check answer arrives in a
                            // separate callback that needs both values.
                            groupMembers = messages_;
                            groupType = type;
                            presenter.IsChatRoomAlreadyExist(getActivity(), groupMembers, groupType);
                        }
                    }
                }, new ArrayList<>(), "", true, true).show(fragmentManager, "fragment_add_assignee");
                break;
        }
    }

    /**
     * Styles the chip as an active filter in green with a close icon; tapping the icon restores
     * the plain "Filters" look, but it only changes the chip's appearance.
     */
    public void updateChip(String filter) {
        commentChat.setText(filter);
        commentChat.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#E1FAF3")));
        commentChat.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#9DEDD7")));
        commentChat.setCloseIcon(getResources().getDrawable(R.drawable.taskfilters_ic_chip_close));
        commentChat.setCloseIconTint(ColorStateList.valueOf(Color.parseColor("#00BE86")));
        commentChat.setChipIconTint(ColorStateList.valueOf(Color.parseColor("#00BE86")));
        commentChat.setTextColor(Color.parseColor("#00BE86"));
        // The close icon size and padding are set together with the end padding so the icon fits;
        // the reset below puts the end padding back to 15.
        commentChat.setCloseIconSize(35);
        commentChat.setCloseIconStartPadding(0);
        commentChat.setTextEndPadding(0);
        commentChat.setChipEndPadding((float) 45.0);
        commentChat.setCloseIconVisible(true);

        commentChat.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentChat.setText("Filters");
                commentChat.setCloseIcon(null);
                commentChat.setChipEndPadding((float) 15.0);
                commentChat.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                commentChat.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#D0D4D6")));
                commentChat.setTextColor(Color.parseColor("#101010"));
                commentChat.setChipIconTint(ColorStateList.valueOf(Color.parseColor("#414344")));
                commentChat.setCloseIconVisible(false);
            }
        });
    }

    @Override
    public void onCommentChatFilterListener(String filter) {
        updateChip(filter);
    }

    @Override
    public void onGetRoomsSuccess(GetRoomsResponse getRoomsResponse) {
        // Any empty or missing response, including one for a later page, clears the list and shows
        // the empty-state view.
        if (getRoomsResponse != null && getRoomsResponse.getEntity() != null && getRoomsResponse.getEntity().getGroups().size() > 0) {
            rlNoComments.setVisibility(View.GONE);
            recyclerViewCollabChats.setVisibility(View.VISIBLE);
            // updateDataList receives the groups before the append or replace below.
            adapter.updateDataList(getRoomsResponse.getEntity().getGroups());

            if (getRoomsResponse.getEntity().getPinnedGroups() != null && getRoomsResponse.getEntity().getPinnedGroups().size() > 0) {
                // Pinned rooms are added only when the response contains some; otherwise the
                // pinned adapter keeps its current items.
                adapterPinned.addAll(getRoomsResponse.getEntity().getPinnedGroups());
            }

            // Past page 1 the rows are appended and the load-more progress and loading flags are
            // cleared so that scrolling can trigger the next page. On page 1 addAll loads the rows
            // directly.
            if (lastPage > 1) {
                adapter.setProgressMore(false);
                adapter.addItemMore(getRoomsResponse.getEntity().getGroups());
                adapter.setMoreLoading(false);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addAll(getRoomsResponse.getEntity().getGroups());
            }

        } else {
            adapter.clear();
            adapter.setMoreLoading(false);
            recyclerViewCollabChats.setVisibility(View.GONE);
            rlNoComments.setVisibility(View.VISIBLE);
        }

        // Stops the spinner in both branches, so a pull-to-refresh always finishes whatever came
        // back.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
    }

    // Reloads the first page of rooms on pull-to-refresh
    private void setSwipeRefreshListener() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getRooms(getActivity(), 1);
            }
        });
        // Color of the animation
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onLoadMore() {
        // Moves forward only while lastPage is below totalPages: with lastPage 3 and totalPages 5
        // it becomes 4 and page 4 is requested. Otherwise the same page is requested again.
        if (lastPage != totalPages && lastPage < totalPages) {
            lastPage = lastPage + 1;
            Log.e("page no", lastPage + "");
            presenter.getRooms(getActivity(), lastPage);
        } else {
            presenter.getRooms(getActivity(), lastPage);
        }
    }

    @Override
    public void onGetRoomsFailure(String message) {
        Log.e("failed", message);
        // On failure the spinner is stopped and the list is left unchanged.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onIsChatRoomAlreadyExistSuccess(IsChatRoomAlreadyExistResponse responseBody) {

        List<Group> group = new ArrayList<>();
        String uniqueId = null;
        Group thisGroup = null;
        // Treated as an existing room only if the flag is set and a group list is present; the
        // first group then supplies the id and the Group.
        if (responseBody != null && responseBody.getEntity().getIsExist() && responseBody.getEntity().getGroup() != null && responseBody.getEntity().getGroup().getGroups() != null) {
            uniqueId = responseBody.getEntity().getGroup().getGroups().get(0).getGroupId();
            thisGroup = responseBody.getEntity().getGroup().getGroups().get(0);

        }

        // If no room exists, uniqueId and thisGroup stay null and the comments fragment gets the
        // saved groupType and groupMembers, together with the response entity, to start a new
        // chat.
        collaborationsCommentsFragment = CollaborationsCommentsFragment.newInstance(callBackComments, false, uniqueId, thisGroup, responseBody.getEntity(), groupType, groupMembers, false, "");
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main,
                collaborationsCommentsFragment).addToBackStack("collaborationComments").commit();

        // The member picker is dismissed only after the comments screen is committed; the failure
        // callback leaves it open.
        if (addRemoveAssigneeDialog != null) {
            addRemoveAssigneeDialog.dismiss();
            addRemoveAssigneeDialog = null;
        }

    }

    @Override
    public void onIsChatRoomAlreadyExistFailure(String message) {

    }

    @Override
    public void onCreateChatRoomSuccess(CreateChatRoomResponse responseBody) {

    }

    @Override
    public void onUpdateRoomNameSuccess(UpdateNameResponse responseBody) {

    }

    @Override
    public void onAddOrRemoveParticipantsSuccess(AddRemoveParticipantsResponse responseBody) {

    }

    @Override
    public void onDeleteSuccess(DeleteMessageResponse responseBody) {
        // Reloads the last requested page so the affected group's preview reflects the deletion.
        presenter.getRooms(getActivity(), lastPage);

    }

    @Override
    public void onEditMessageSuccess(AddOrRemoveReplyLaterResponse responseBody) {

    }

    @Override
    public void onGetMessagesSuccess(GetMessagesResponse responseBody) {

    }

    @Override
    public void onGetMessagesFailure(String message) {

    }

    @Override
    public void onGettingCommentsFailure(String message) {

    }

    @Override
    public void onGetMessageRepliesSuccess(GetMessageRepliesResponse responseBody) {

    }

    @Override
    public void onLeaveRoomSuccess(LeaveRoomResponse responseBody) {
        presenter.getRooms(getActivity(), lastPage);
    }

    @Override
    public void onAddOrRemoveReplyLaterSuccess(AddOrRemoveReplyLaterResponse responseBody) {

    }

    @Override
    public void onSaveAttachmentSuccess(List<SaveAttachmentResponse> attachments) {

    }

    @Override
    public void onSaveAttachmentFailure(String message) {

    }

    @Override
    public void onUploadFileSuccess(String keyLink, UploadS3 uploadS3) {

    }

    @Override
    public void onSaveUserCommentSuccess(SendMessageResponse responseBody) {

    }

    @Override
    public void onUploadFileFailure(String message) {

    }

    @Override
    public void onDestroyView() {
        // Disposing the subscriptions stops SignalR from posting updates for a view that no longer
        // exists.
        signalRDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the refresh listener, which refers to the presenter and the host activity.
        swipeToRefresh.setOnRefreshListener(null);
    }

    @Override
    public void downloadedAttachment(boolean status, String attachmentUrl) {

    }

    @Override
    public void downloadedAttachmentFailure(String message) {

    }

    /**
     * Built once with the fragment and shared by every comments screen opened from here. The
     * message callbacks act on collaborationsCommentsFragment, the screen opened most recently.
     */
    CollaborationsCommentsFragment.CallBackCollabComments callBackComments = new CollaborationsCommentsFragment.CallBackCollabComments() {
        @Override
        public void refreshComments() {
            // Both the refresh request and a change in reply count are handled by re-fetching the
            // open screen's messages.
            collaborationsCommentsFragment.getMessages();
        }

        @Override
        public void updateParentRepliesCount(int repliesCount) {
            collaborationsCommentsFragment.getMessages();
        }

        @Override
        public void refreshGroups() {
            // Group-level changes made inside a chat reload this list from page 1.
            presenter.getRooms(getActivity(), 1);
        }

        @Override
        public void messageDeleted(String groupId, String messageId) {
            // Updates the deleted message in the group's row without a server reload.
            adapter.updateDeleteMessageInGroup(groupId, messageId);
        }
    };
}
