/*
 * Shows the details screen for one chat group (its title, avatar, participant list and pin and
 * mute switches) and lets the user rename the group, add participants or leave. The group arrives
 * serialized in the arguments and is read in onCreate. onCreateView then binds the views, and init
 * wires the listeners and fills the views from that group. User actions go to a
 * CollaborationPresenter, which answers through the CollaborationContract.View callbacks. The
 * participant, leave and rename results update this screen and are passed on to the static
 * CallBackGroupDetails set by newInstance.
 */
package com.norrodor.android.ui.fragments.collaboration.groupdetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.collaboration.CollaborationContract;
import com.norrodor.android.core.collaboration.CollaborationPresenter;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.collaborations.AddOrRemoveReplyLaterResponse;
import com.norrodor.android.model.collaborations.AddRemoveParticipantsResponse;
import com.norrodor.android.model.collaborations.CollaborationsGroupDetailsParticipantsModel;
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
import com.norrodor.android.model.collaborations.updatename.UpdateNameResponse;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.collaborations.CollaborationsGroupDetailsParticipantsAdapter;
import com.norrodor.android.ui.fragments.collaboration.AddRemoveAssigneeCollaborationDialog;
import com.norrodor.android.ui.fragments.collaboration.SetGroupTitleDialogueFragment;
import com.norrodor.android.ui.fragments.dashboard.CallBackList_Filter;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsMain extends NTaskBaseFragment implements CollaborationContract.View, View.OnClickListener {

    ImageView ivBack;
    RecyclerView recyclerViewGrpParticipants;
    LinearLayoutManager layoutManagerGrpParticipants;
    List<CollaborationsGroupDetailsParticipantsModel> participantsList;
    TextView tvTitle;

    ImageView ImageViewEdit;

    /**
     * Static, so every instance shares it and each newInstance call replaces it; the success
     * callbacks below report to whichever callback was set last.
     */
    static CallBackGroupDetails callBackGroupDetails;
    /**
     * Read from the arguments in onCreate and replaced by the server's entity after a participant
     * change succeeds.
     */
    Group group;
    CollaborationsGroupDetailsParticipantsAdapter groupParticipantsAdapter;
    private TextView character;
    private TextView character1;
    private TextView character2;
    private CircleImageView image;
    private LinearLayout llGroupCharacters;
    private RelativeLayout rlGroupParticipants;
    private Button ButtonAddParticipants;
    private RelativeLayout rlLeaveGroup;
    private SwitchCompat swPinUnpin;
    private SwitchCompat swMuteUnMute;
    /**
     * Group type values compared in init and setAvatar; rooms of these four types hide the leave
     * row and edit icon and show a type icon instead of member initials.
     */
    private String task = "task";
    private String issue = "issue";
    private String risk = "risk";
    private String project = "project";
    /**
     * Stored in onAttach and used to resolve member ids when the participant update returns.
     */
    private Context context;
    private CollaborationContract.Presenter collaborationPresenter;

    /**
     * Stores the callback in the static field and puts the group in the arguments under "group",
     * which onCreate reads back.
     */
    public static GroupDetailsMain newInstance(CallBackGroupDetails callBack, Group group) {
        callBackGroupDetails = callBack;
        Bundle args = new Bundle();
        GroupDetailsMain fragmentGroupDetailsMain = new GroupDetailsMain();
        args.putSerializable("group", group);
        fragmentGroupDetailsMain.setArguments(args);

        return fragmentGroupDetailsMain;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so group is already set when init uses it.
        group = (Group) getArguments().getSerializable("group");

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_groupdetails_main, container, false);

        bindViews(view);
        init();

        return view;
    }

    /**
     * Shortens titles longer than 30 characters to their first 30 plus "...". A 45-character name
     * shows as 33 characters, while a name of exactly 30 is shown whole.
     */
    private void setGroupTitle(String title) {
        if (title.length() > 30) {
            String attachmentName = title.substring(0, 30) + "...";
            tvTitle.setText(attachmentName);
        } else {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void init() {
        // The presenter is created here and reports back to this fragment through the contract
        // callbacks implemented below.
        collaborationPresenter = new CollaborationPresenter(this);
        if (group.getGroupName() != null) {
            setGroupTitle(group.getGroupName());
        }
        ivBack.setOnClickListener(this);
        rlLeaveGroup.setOnClickListener(this);
        ButtonAddParticipants.setOnClickListener(this);
        // Resolves the group's member ids to TeamMember objects for the participants adapter.
        List<TeamMember> refinedList = nTask.getSelectedMemberFromListAsList(getContext(), group.getGroupMembers());
        layoutManagerGrpParticipants = new LinearLayoutManager(getContext());
        layoutManagerGrpParticipants.setOrientation(RecyclerView.VERTICAL);
        recyclerViewGrpParticipants.setLayoutManager(layoutManagerGrpParticipants);
        // callBack's handlers are empty, so item events raised by the adapter change nothing on
        // this screen.
        groupParticipantsAdapter = new CollaborationsGroupDetailsParticipantsAdapter(true, true, getContext(), refinedList, callBack);
        recyclerViewGrpParticipants.setAdapter(groupParticipantsAdapter);
        groupParticipantsAdapter.notifyDataSetChanged();
        ImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fm = getParentFragmentManager();

                SetGroupTitleDialogueFragment fragmentDialogueTitle = SetGroupTitleDialogueFragment.newInstance(group.getGroupName());
                // Request code 854 ties this dialog to onActivityResult, which reads the new name
                // back from the result.
                fragmentDialogueTitle.setTargetFragment(GroupDetailsMain.this, 854);
                fragmentDialogueTitle.show(fm, "setDescriptionDialogueFragment");
            }
        });
        // setAvatar may overwrite the title just set: for a room of two or more members whose name
        // was never changed, it shows member names instead.
        setAvatar(group);

        rlGroupParticipants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddRemoveGroupParticipants();
            }
        });
        // Each toggle sends the new state to the server through the presenter, together with the
        // group id.
        swPinUnpin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              collaborationPresenter.pinChatRoom(getActivity(),group.getGroupId(),isChecked);
            }
        });
        swMuteUnMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               collaborationPresenter.muteChatRoom(getActivity(),group.getGroupId(),isChecked);
            }
        });




        if (group.getIsMuted()){
            swMuteUnMute.setChecked(true);
        }else {
            swMuteUnMute.setChecked(false);
        }

        if (group.isPinned()){
            swPinUnpin.setChecked(true);
        }else {
            swPinUnpin.setChecked(false);
        }


        // Rooms of the four fixed types hide the leave row; every other type keeps it visible.
        if (group.getGroupType().equals(task) || group.getGroupType().equals(issue) || group.getGroupType().equals(risk) || group.getGroupType().equals(project)) {
            rlLeaveGroup.setVisibility(View.GONE);
        }


    }

    /**
     * Opens the participant picker with the current member ids. When the user confirms, the dialog
     * is closed and the chosen ids go to the presenter with the flag true. The result comes back
     * in onAddOrRemoveParticipantsSuccess.
     */
    private void showAddRemoveGroupParticipants() {
        FragmentManager fm = getParentFragmentManager();
        AddRemoveAssigneeCollaborationDialog addAssigneeDialog = AddRemoveAssigneeCollaborationDialog.newInstance(
                "Add Participants",new AddRemoveAssigneeCollaborationDialog.CallBack() {
                    @Override
                    public void assigneesSelected(ArrayList<String> assigneesIds, List<TeamMember> selectedassignee, String keyFlag, Dialog dialog) {
                        Log.e("users selected",""+assigneesIds.size());

                        dialog.dismiss();

                        collaborationPresenter.addOrRemoveParticipants(getActivity(),group.getGroupId(),assigneesIds,true);
                    }
                }, group.getGroupMembers(),
                "", true,false);
        addAssigneeDialog.show(fm, "fragment_add_assignee");
    }

    /**
     * Passed to the participants adapter; both handlers are empty.
     */
    CallBackList_Filter callBack = new CallBackList_Filter() {
        @Override
        public void onClickListener(ArrayList<String> assigneesIds, List<TeamMembers> membersList) {

        }

        @Override
        public void onItemClickListener(TeamMember membersList, boolean flag) {

        }
    };

    /**
     * Chooses the header avatar. Fixed-type rooms get their type icon and lose the edit button.
     * Other rooms use member initials: one member gives a single tinted letter, and two or more
     * give the first two members' letters. A room with no members is left with the layout's
     * defaults.
     */
    private void setAvatar(Group group) {
        if (this.group.getGroupType().equals(issue) || this.group.getGroupType().equals(task) || this.group.getGroupType().equals(risk) || this.group.getGroupType().equals(project)) {
            ImageViewEdit.setVisibility(View.GONE);
            llGroupCharacters.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            character.setVisibility(View.GONE);
            if (this.group.getGroupName() != null) {
                setGroupTitle(this.group.getGroupName());
            }
            if (group.getGroupType().equals(task)) {
                image.setImageResource(R.drawable.collaborations_ic_task_wtih_bg);
            } else if (group.getGroupType().equals(issue)) {
                image.setImageResource(R.drawable.collaborations_ic_issue_wtih_bg);
            } else if (group.getGroupType().equals(risk)) {
                image.setImageResource(R.drawable.collaborations_ic_risk_wtih_bg);
            } else if (group.getGroupType().equals(project)) {
                image.setImageResource(R.drawable.collaborations_ic_project_wtih_bg);
            }
        } else {
            if (group.getGroupMembers().size() > 0) {
                if (group.getGroupMembers().size() == 1) {
                    if (this.group.getGroupName() != null) {
                        setGroupTitle(this.group.getGroupName());
                    }
                    character.setVisibility(View.VISIBLE);
                    llGroupCharacters.setVisibility(View.GONE);
                    String userId1 = group.getGroupMembers().get(0);
                    TeamMember user1 = nTask.getSelectedMemberFromList(getContext(), userId1);
                    // The letter is the first character of the trimmed full name, and the tint
                    // comes from nTask.getRandomColor applied to that name.
                    character.setText(user1.getFullName().trim().substring(0, 1));
                    DrawableCompat.setTint(character.getBackground(), nTask.getRandomColor(user1.getFullName()));

                } else {
                    character.setVisibility(View.GONE);
                    llGroupCharacters.setVisibility(View.VISIBLE);
                    String userId1 = group.getGroupMembers().get(0);
                    TeamMember user1 = nTask.getSelectedMemberFromList(getContext(), userId1);
                    String userId2 = group.getGroupMembers().get(1);
                    TeamMember user2 = nTask.getSelectedMemberFromList(getContext(), userId2);
                    character1.setText(user1.getFullName().trim().substring(0, 1));
                    DrawableCompat.setTint(character1.getBackground(), nTask.getRandomColor(user1.getFullName()));
                    character2.setText(user2.getFullName().trim().substring(0, 1));
                    DrawableCompat.setTint(character2.getBackground(), nTask.getRandomColor(user2.getFullName()));

                    // The fallback title lists the first two names and counts the rest, so a
                    // five-member room reads "A, B, +3" and a two-member room just "A, B".
                    String concatName = user1.getFullName() + ", " + user2.getFullName();
                    if (group.getGroupMembers().size() > 2) {
                        concatName = concatName + ", +" + (group.getGroupMembers().size() - 2);
                    }
                    // A name the user has set takes precedence over the generated member list.
                    if (group.getIsRoomNameChanged()){
                        setGroupTitle(group.getGroupName());
                    }else {
                        tvTitle.setText(concatName);
                        setGroupTitle(concatName);
                    }
                }
            }

        }
    }


    /**
     * Handles the rename dialog's result. The name stored under "descText" is sent to the server
     * and shown at once. onUpdateRoomNameSuccess shows it again and saves it on the group once the
     * server replies. Other request codes reach only super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 854) {
            Bundle bundle = data.getExtras();
            String description = bundle.getString("descText");
            collaborationPresenter.updateRoomName(getActivity(),group.getGroupId(),description);
          setGroupTitle(description);
        }
    }

    @Override
    protected void bindViews(View view) {

        ivBack = view.findViewById(R.id.ImageViewBack);
        recyclerViewGrpParticipants = view.findViewById(R.id.RecyclerViewGroupParticipants);
        tvTitle = view.findViewById(R.id.TextViewGroupTitle);

        ImageViewEdit = view.findViewById(R.id.ImageViewEdit);
        rlLeaveGroup = view.findViewById(R.id.RelativeLayoutLeaveGroup);
        character = view.findViewById(R.id.character);
        image = view.findViewById(R.id.photo);
        llGroupCharacters = view.findViewById(R.id.RelativeLayoutGroupView);
        character1 = view.findViewById(R.id.character1);
        character2 = view.findViewById(R.id.character2);
        rlGroupParticipants = view.findViewById(R.id.RelativeViewGroupParticipants);

        ButtonAddParticipants = view.findViewById(R.id.ButtonAddParticipants);
        swPinUnpin = view.findViewById(R.id.SwitchPinUnpin);
        swMuteUnMute = view.findViewById(R.id.SwitchMuteUnMute);
    }

    /**
     * Leaving completes in onLeaveRoomSuccess, which closes this screen. The add button opens the
     * same picker as the participants row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageViewBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.RelativeLayoutLeaveGroup:
                collaborationPresenter.leaveRoom(getActivity(),group.getGroupId());
                break;
            case R.id.ButtonAddParticipants:
                showAddRemoveGroupParticipants();
                break;
        }
    }

    /**
     * The remaining contract callbacks are empty; this screen only reacts to participant, leave
     * and rename results.
     */
    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onIsChatRoomAlreadyExistSuccess(IsChatRoomAlreadyExistResponse response) {

    }

    @Override
    public void onIsChatRoomAlreadyExistFailure(String message) {

    }

    @Override
    public void onCreateChatRoomSuccess(CreateChatRoomResponse response) {

    }

    @Override
    public void onUploadFileSuccess(String type, UploadS3 uploadS3) {

    }

    @Override
    public void onUploadFileFailure(String message) {

    }

    @Override
    public void onSaveAttachmentSuccess(List<SaveAttachmentResponse> saveAttachmentResponse) {

    }

    @Override
    public void onSaveAttachmentFailure(String failure) {

    }

    @Override
    public void onSaveUserCommentSuccess(SendMessageResponse getComments) {

    }

    @Override
    public void onGetRoomsSuccess(GetRoomsResponse response) {

    }

    @Override
    public void onGetRoomsFailure(String message) {

    }

    /**
     * Replaces the local group with the server's copy, rebuilds the adapter list from its member
     * ids and passes the new ids to the parent callback. It uses the context stored in onAttach.
     */
    @Override
    public void onAddOrRemoveParticipantsSuccess(AddRemoveParticipantsResponse response) {
        group = response.getEntity();
        List<TeamMember> refinedList = nTask.getSelectedMemberFromListAsList(context, group.getGroupMembers());
        groupParticipantsAdapter.updateDataList(refinedList);
        callBackGroupDetails.groupMembersUpdated(group.getGroupMembers());

    }

    /**
     * Hands the left group to the parent first, then pops this screen off the activity's back
     * stack.
     */
    @Override
    public void onLeaveRoomSuccess(LeaveRoomResponse response) {
     callBackGroupDetails.groupLeft(response.getEntity());
     getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Storing the new name on the group means a later rename dialog opens with it.
     */
    @Override
    public void onUpdateRoomNameSuccess(UpdateNameResponse response) {
       setGroupTitle(response.getEntity().getNewRoomName());
        callBackGroupDetails.groupNameUpdated(response.getEntity().getNewRoomName());
        group.setGroupName(response.getEntity().getNewRoomName());
    }

    @Override
    public void onGetMessagesSuccess(GetMessagesResponse response) {

    }

    @Override
    public void onGetMessagesFailure(String message) {

    }

    @Override
    public void onGetMessageRepliesSuccess(GetMessageRepliesResponse response) {

    }

    @Override
    public void onDeleteSuccess(DeleteMessageResponse response) {

    }

    @Override
    public void onAddOrRemoveReplyLaterSuccess(AddOrRemoveReplyLaterResponse response) {

    }

    @Override
    public void onEditMessageSuccess(AddOrRemoveReplyLaterResponse response) {

    }

    @Override
    public void downloadedAttachment(boolean isDownloaded, String fileLocalPath) {

    }

    @Override
    public void downloadedAttachmentFailure(String failure) {

    }

    @Override
    public void onGettingCommentsFailure(String failure) {

    }

    /**
     * Callback interface for changes made to the group on this screen
     */
    public interface CallBackGroupDetails{
        /**
         * Called with the member ids after a participant change succeeds.
         */
        void groupMembersUpdated(List<String> membersList);
        /**
         * Called with the room's new name after the server confirms a rename.
         */
        void groupNameUpdated(String updateName);
        /**
         * Called with the left group just before this screen is popped.
         */
        void groupLeft(Group group);

    }
}
