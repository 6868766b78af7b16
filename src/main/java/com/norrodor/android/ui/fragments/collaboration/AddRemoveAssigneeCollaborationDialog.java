/*
 * Runs a bottom-sheet picker for choosing team members to start a conversation. Members come from
 * the stored user info, or from the presenter's members callback. Ids passed in as already
 * selected are moved from the available list to the selected list. Two adapters show the two
 * lists, and adapter callbacks move members between them, with single-select mode capped at one.
 * Typing in the email field filters the available list, and the add button sends a valid email to
 * the presenter. The done button returns the selected ids and members through a static CallBack
 * that onDestroy clears only when this instance owns it.
 */
package com.norrodor.android.ui.fragments.collaboration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.R;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneeContract;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneePresenter;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.collaborations.AddRemoveAssigneeAdapter_Collaboration;
import com.norrodor.android.ui.adapters.collaborations.HorizontalAssigneesAdapterCollaboration;
import com.norrodor.android.ui.fragments.dashboard.CallBackList_Filter;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddRemoveAssigneeCollaborationDialog extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener, AddRemoveAssigneeContract.View, CallBackList_Filter {
    private AddRemoveAssigneeContract.Presenter assigneePresenter;
    private ProgressDialog loadingDialog;
    public RecyclerView recyclerViewAssignees ,recyclerViewAssigneesSelected ;
    private EditText newUserEmail;
    private List<TeamMember> memberList = new ArrayList<>();
    private ImageButton addNewUser;
    private String tag;
    private ImageView ivBack;
    /**
     * Static, so it outlives the instance; newInstance overwrites it and onDestroy compares it
     * with ownCallBack before clearing it.
     */
    public static CallBack callBack;
    public AddRemoveAssigneeAdapter_Collaboration assigneeListAdapter;
    private HorizontalAssigneesAdapterCollaboration assigneeListAdapterSelected;
    List<TeamMembers> team = new ArrayList<>();
    private TextView tvUsersCount;
    boolean isMultiSelect = true;
    private TextWatcher textwatch;
    boolean isCreate = false;
    List<MeetingAttendee> assignee = new ArrayList<>();
    public static interface CallBack {
        public void assigneesSelected(ArrayList<String> assignees, List<TeamMember> selectedMembers, String tag, Dialog dialog);
    }
    private ArrayList<String> selectedAssigneesList=new ArrayList<>();
    private List<TeamMember> selectedMembers = new ArrayList<>();
    FloatingActionButton fabDone;
    private TextView tvTitle;
    private String title;
    /**
     * The callback this particular instance was created with; it lets onDestroy tell whether the
     * shared static still belongs to it.
     */
    private CallBack ownCallBack;
    public static AddRemoveAssigneeCollaborationDialog newInstance(CallBack cb) {
        callBack = cb;
        AddRemoveAssigneeCollaborationDialog addRemoveAssigneeDialog = new AddRemoveAssigneeCollaborationDialog();
        addRemoveAssigneeDialog.ownCallBack = cb;
        return addRemoveAssigneeDialog;
    }
    /**
     * The selected-id list is only put in the arguments when it is non-empty, so onCreate reads
     * null for it when none were given. The cast requires the caller to pass an ArrayList.
     */
    public static AddRemoveAssigneeCollaborationDialog newInstance(String title,CallBack cb, List<String> selectedAssigneesList, String tag, boolean isMultiSelect,boolean isCreate) {
        callBack = cb;
        AddRemoveAssigneeCollaborationDialog addRemoveAssigneeDialog = new AddRemoveAssigneeCollaborationDialog();
        Bundle args = new Bundle();
        if (selectedAssigneesList.size() != 0)
            args.putStringArrayList("assignees", (ArrayList<String>) selectedAssigneesList);
        args.putString("tag", tag);
        args.putString("title", title);
        args.putBoolean("isMultiSelect",isMultiSelect);
        args.putBoolean("isCreate",isCreate);

        addRemoveAssigneeDialog.setArguments(args);
        addRemoveAssigneeDialog.ownCallBack = cb;
        return addRemoveAssigneeDialog;
    }

    /**
     * The shared callback is kept across a configuration change, because the recreated dialog will
     * use it. It is also kept if a newer dialog has already replaced it. Otherwise it is cleared
     * so the caller is no longer referenced.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callBack == ownCallBack && (getActivity() == null || !getActivity().isChangingConfigurations()))
            callBack = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collaboration_create_new_conversation, container);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Defaults match the field initializers: multi-select on, create off. Without arguments,
     * selectedAssigneesList stays the empty list from its initializer.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            title = getArguments().getString("title");
            selectedAssigneesList = getArguments().getStringArrayList("assignees");
            isMultiSelect = getArguments().getBoolean("isMultiSelect", true);
            isCreate = getArguments().getBoolean("isCreate", false);
        }
    }

    @Override
    protected void bindViews(View v) {

        recyclerViewAssignees =v.findViewById(R.id.recyclerview_assignees);
        recyclerViewAssigneesSelected =v.findViewById(R.id.recyclerview_assignees_selected);
        addNewUser = v.findViewById(R.id.add_new_user);
        newUserEmail = v.findViewById(R.id.newassignee_email);
        ivBack =v.findViewById(R.id.back);
        fabDone =v.findViewById(R.id.fabDone);

        tvUsersCount =v.findViewById(R.id.TextViewUsers);
        tvTitle =v.findViewById(R.id.TextViewTitle);
    }

    /**
     * For each preselected id, the matching member is added to selectedMembers and every member
     * with that id is removed from the available list. Ids with no match are skipped. For example,
     * ids [a, x] over members a, b, c give selected [a] and available [b, c]. Both adapters start
     * empty and are filled by updateDataList afterwards.
     */
    @Override
    protected void init() {

        tvTitle.setText(title);
        assigneePresenter = new AddRemoveAssigneePresenter(this);
        addNewUser.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        fabDone.setOnClickListener(this);
        memberList = nTask.getTeamMembersFromUserInfo(getContext());
        if (selectedAssigneesList != null) {
            if(selectedAssigneesList.size() > 0) {
                for (int i = 0; i < selectedAssigneesList.size();i++){

                    int finalI = i;
                    TeamMember memberObject = memberList.stream()
                            .filter(member -> member.getUserId().equals(selectedAssigneesList.get(finalI))).findAny()
                            .orElse(null);
                    if(memberObject!=null) {

                        selectedMembers.add(memberObject);
                        memberList.removeIf(member -> member.getUserId().equals(memberObject.getUserId()));

                    }
                }
            }
        }
        assigneeListAdapter=new AddRemoveAssigneeAdapter_Collaboration(true,true,getActivity(),new ArrayList<>(), selectedAssigneesList,   AddRemoveAssigneeCollaborationDialog.this, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewAssignees.setLayoutManager(mLayoutManager);
        recyclerViewAssignees.setAdapter(assigneeListAdapter);
        assigneeListAdapterSelected = new HorizontalAssigneesAdapterCollaboration(getActivity(), new ArrayList<>(), AddRemoveAssigneeCollaborationDialog.this,isCreate);
        recyclerViewAssigneesSelected.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewAssigneesSelected.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAssigneesSelected.setAdapter(assigneeListAdapterSelected);
        assigneeListAdapterSelected.updateDataList(selectedMembers);
        assigneeListAdapter.updateDataList(memberList);
        expandDialog();
        setEditTextListener(newUserEmail,textwatch);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Only a string that matches the platform email pattern is sent to the presenter,
            // which makes the empty case fail already. The field is cleared whether or not the
            // email was accepted.
            case R.id.add_new_user:
                if (!newUserEmail.getText().toString().trim().equals(null)) {
                    if (isValidEmail(newUserEmail.getText().toString().trim()) && !newUserEmail.getText().toString().trim().equals("")) {
                        assigneePresenter.saveAssignee(getActivity(), newUserEmail.getText().toString());
                    }
                }
                newUserEmail.setText("");
                break;

            case R.id.back:
                getDialog().dismiss();
                break;

            case R.id.discard_task:
                selectedAssigneesList.clear();
                team.clear();

                getDialog().dismiss();
                break;

            // Ids are collected in the same order as selectedMembers. After a successful hand-off
            // the button is disabled, so further taps on it do nothing while the dialog stays
            // open. An empty selection shows a toast instead, and any exception thrown by the
            // callback is logged and reported with a toast.
            case R.id.fabDone:
                ArrayList<String> assigneeString = new ArrayList<>();
                try {
                    for (int i = 0; i < selectedMembers.size(); i++) {

                        assigneeString.add(selectedMembers.get(i).getUserId());
                    }
                    if (selectedMembers.size() > 0) {
                            callBack.assigneesSelected(assigneeString, selectedMembers, tag, getDialog());
                            fabDone.setEnabled(false);
                    } else
                        Toast.makeText(getContext(), "Please select at least one user to start conversation", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    Log.e("AddRemoveAssignee", "Selection could not be returned", e);
                    Toast.makeText(getContext(), "Unable to return the selected users", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }



    /**
     * Only the first team in the list is used, so the list must hold at least one team. Deleted
     * members and members whose active flag is null are removed in place from that team's list.
     * The rest are then split into selected and available, using the same id matching as init.
     */
    @Override
    public void onGetMembersSuccess(List<TeamMembers> teams) {

        team = teams;

        if(team.get(0).getMembers().size()>0){


            Iterator<TeamMember> iter = team.get(0).getMembers().iterator();

            while (iter.hasNext()) {
                TeamMember member= iter.next();
                if (member.isDeleted()||member.getIsActive()==null)
                {
                    iter.remove();
                }
            }
        }

        // A fresh copy is used, so the removals below do not change the team's own member list
        // that memberList1 mirrors.
        List<TeamMember> memberList1 = new ArrayList<>(team.get(0).getMembers());
        memberList=new ArrayList<>();
        memberList.addAll(memberList1);
        if (selectedAssigneesList != null) {
            if(selectedAssigneesList.size() > 0) {
                for (int i = 0; i < selectedAssigneesList.size();i++){

                    int finalI = i;
                    TeamMember memberObject = memberList1.stream()
                            .filter(member -> member.getUserId().equals(selectedAssigneesList.get(finalI))).findAny()
                            .orElse(null);
                    if(memberObject!=null) {

                        selectedMembers.add(memberObject);
                        memberList.removeIf(member -> member.getUserId().equals(memberObject.getUserId()));

                    }
                }
            }
        }
        assigneeListAdapterSelected.updateDataList(selectedMembers);
        assigneeListAdapter.updateDataList(memberList);
    }

    @Override
    public void onGetMembersFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onGetSuccess(String message, ArrayList<String> memberIds, ArrayList<String> updatedList, ArrayList<String> teams, ArrayList<String> removedUserList) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Replaces the held team list and the selected-id list with what the adapter reports.
     * selectedMembers and the displayed lists are not touched here.
     */
    @Override
    public void onClickListener(ArrayList<String> checkedUser, List<TeamMembers> users) {
        team.clear();
        team.addAll(users);
        selectedAssigneesList = checkedUser;

    }

    /**
     * A removal puts the member back in the available list and drops every selected entry with its
     * id. An addition moves it the other way. In single-select mode an addition is only allowed
     * while the selected count is not one, so with one member already chosen a second tap shows a
     * toast and changes nothing. Both adapters are refreshed in every case.
     */
    @Override
    public void onItemClickListener(TeamMember member,boolean isRemove) {
        if(isRemove){


            memberList.add(member);
            selectedMembers.removeIf(selected ->selected.getUserId().equals(member.getUserId()));
        }
        else {

            if (isMultiSelect) {

                selectedMembers.add(member);
                memberList.removeIf(memberRemove ->memberRemove.getUserId().equals(member.getUserId()));

            } else {
                if (selectedMembers.size() != 1) {

                    selectedMembers.add(member);
                    memberList.removeIf(memberRemove ->memberRemove.getUserId().equals(member.getUserId()));

                } else {

                    Toast.makeText(getContext(), "You are allowed only one to select", Toast.LENGTH_SHORT).show();
                }
            }
            Log.e("size",""+memberList.size());
        }
        assigneeListAdapter.updateDataList(memberList);
        assigneeListAdapterSelected.updateDataList(selectedMembers);
    }
    private void setEditTextListener(EditText editText, TextWatcher textWatcherText) {

        {
            // The email field doubles as a search box: each change runs the available-members
            // adapter's filter with the current text.
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    assigneeListAdapter.getFilter().filter(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }


}
