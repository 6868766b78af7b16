/*
 * Lists the members of one workspace, filters them by a search box, and lets the user add team
 * members, remove members, change roles and enable or disable members. Each of these goes through
 * a ManageWorkspacePresenter whose results arrive in the matching success or failure callbacks.
 * Permission flags read from the local permissions database in init decide which actions may run,
 * and they are also passed into the member adapter. The mUserInfo argument supplies team data,
 * which is used to mark workspace members disabled in the team and to build the list of active
 * team members not yet in the workspace. Most successful changes reload the workspace, which
 * rebuilds the adapter.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallbackParams;
import com.norrodor.android.R;
import com.norrodor.android.core.manageworkspace.ManageWorkspaceContract;
import com.norrodor.android.core.manageworkspace.ManageWorkspacePresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMemberDetails;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ManageWorkspaceMemberAdapter;
import com.norrodor.android.ui.dialogs.dialogMultiChoiceAddMembersToWorkspace;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManageWorkspaceFragment extends NTaskBaseFragment
        implements ManageWorkspaceContract.View, CallbackParams, View.OnClickListener, dialogMultiChoiceAddMembersToWorkspace.onMultiChoiceSaveListener {

    private static final String KEY = "teamId";
    private static final String KEY_TEAM_LIST = "teamList";
    private EditText etSearchWorkspaceMembers;
    private TextView addMembers;
    private RecyclerView teamMemberList;
    private ProgressDialog loadingDialog;
    private ManageWorkspaceContract.Presenter presenter;
    private ManageWorkspaceMemberAdapter manageMembersAdapter;
    private String teamId;
    /**
     * Starts as an empty object and is replaced after each successful load. onClick opens the add
     * dialog only once its member list is non-null.
     */
    private TeamMemberDetails teamDetails = new TeamMemberDetails();
    private ImageView ivBack;

    /**
     * All permission flags default to false, so any flag that the lookup in init fails to set
     * leaves its action denied.
     */
    boolean addMembersPermssion = false;
    boolean removeMembers = false;
    boolean enableMember = false;
    boolean disableMember = false;
    boolean updateRole = false;

    mUserInfo userInfoObj = null;
    myDbAdapterPermissions helper;

    /**
     * The team info travels as a Serializable in the arguments Bundle, next to the team id.
     */
    public static ManageWorkspaceFragment newInstance(String id, mUserInfo teamList) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, id);
        bundle.putSerializable(KEY_TEAM_LIST, teamList);
        ManageWorkspaceFragment fragment = new ManageWorkspaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_workspace, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            teamId = getArguments().getString(KEY);
        }
        // userInfoObj must be set before any load completes, because both list-building helpers
        // read its team members.
        userInfoObj = (mUserInfo) getArguments().getSerializable(KEY_TEAM_LIST);
        init();
        setListeners();
    }

    protected void init() {
        helper = new myDbAdapterPermissions(getActivity());
        ((DashboardActivity) getActivity()).enableFab(false);
        // Creating the dialog here without showing it gives the callbacks' isShowing checks a
        // non-null dialog before any action has opened one.
        loadingDialog = new ProgressDialog(getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        teamMemberList.setLayoutManager(layoutManager);
        teamMemberList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        presenter = new ManageWorkspacePresenter(this);
        // First load of the workspace. onResume runs after this and loads it again with a new
        // presenter, so on first display the workspace is requested twice.
        presenter.getWorkspace(getActivity(), teamId);
        addMembers.setOnClickListener(this);
        // The flags are read in order. If one lookup throws, the remaining flags keep false while
        // the earlier ones keep the values already read.
        try {
            Permissions permissions = helper.getData();
            addMembersPermssion = permissions.getWorkSpace().getWorkspaceSetting().getUsersManagement().getAddMembers().getCando();
            removeMembers = permissions.getWorkSpace().getWorkspaceSetting().getUsersManagement().getRemoveMembers().getCando();
            enableMember = permissions.getWorkSpace().getWorkspaceSetting().getUsersManagement().getEnableMembers().getCando();
            disableMember = permissions.getWorkSpace().getWorkspaceSetting().getUsersManagement().getDisableMembers().getCando();
            updateRole = permissions.getWorkSpace().getWorkspaceSetting().getUsersManagement().getUpdateRole().getCando();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStack();
            }
        });
    }

    protected void bindViews(View rootView) {
        teamMemberList = rootView.findViewById(R.id.workspace_members);
        etSearchWorkspaceMembers = rootView.findViewById(R.id.search_workspace_members);
        addMembers = rootView.findViewById(R.id.add_workspace_members);
        ivBack = rootView.findViewById(R.id.ImageViewBack);
    }

    protected void setListeners() {

        etSearchWorkspaceMembers.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter is null until the first successful load, so typing before then
                // filters nothing.
                if (manageMembersAdapter != null) {
                    manageMembersAdapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_workspace_members) {
            if (addMembersPermssion) {
                // A null member list means no load has finished yet, and the click then does
                // nothing.
                if (teamDetails.getTeamMembers() != null) {
                    List<TeamMember> teamMember = getTeamMembersWithoutWorkspaceMembers();

                    // Candidates are passed to the dialog as Gson JSON, with the workspace name
                    // from SharedPrefUtils appended to the title. setTargetFragment lets the
                    // dialog hand the selection back through onMultiChoiceSave.
                    dialogMultiChoiceAddMembersToWorkspace dialogInviteTeamMembers = dialogMultiChoiceAddMembersToWorkspace.newInstance(new Gson().toJson(teamMember), 1, "Invite Team Members to " + new SharedPrefUtils(getActivity()).getString("workspaceName"));
                    dialogInviteTeamMembers.setTargetFragment(this, 0);
                    dialogInviteTeamMembers.show(getFragmentManager(), "dialog");
                }
            }else{
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the invite candidates: active team members minus those already in the workspace,
     * matched by userId. For example, team A active, B inactive, C active and D null, with
     * workspace [C], becomes [A, C] after filtering and [A] after matching.
     */
    private List<TeamMember> getTeamMembersWithoutWorkspaceMembers() {

        List<TeamMember> workspaceMembers = teamDetails.getTeamMembers();
        // Active members of the team, copied so the user info stays intact
        List<TeamMember> teamMembers = new ArrayList<>(userInfoObj.getTeamMember());

        Iterator<TeamMember> iterator = teamMembers.iterator();

        while(iterator.hasNext()) {

            TeamMember member = iterator.next();
            // A null isActive counts as inactive here, the same as false.
            if(member.getIsActive() == null) {
                iterator.remove();
            } else {
                if (!(Boolean) member.getIsActive()) {
                    iterator.remove();
                }
            }
        }

        // For each workspace member, any team member with an equal userId is dropped from the
        // copy.
        for (int i = 0; i < workspaceMembers.size(); i++) {
            TeamMember workspaceMember = workspaceMembers.get(i);
            for (int j = 0; j < teamMembers.size(); j++) {
                if (teamMembers.get(j).getUserId().equals(workspaceMember.getUserId())) {
                    teamMembers.remove(j);
                }
            }
        }
        return teamMembers;
    }

    // Marks workspace members who are disabled in the team
    private List<TeamMember> getWorkspaceMembersWithDisabledTeamCheck(List<TeamMember> workspaceMembers) {
        // get team members
        List<TeamMember> teamMembers = userInfoObj.getTeamMember();
        // Only members whose isActive is explicitly false are marked; a null value leaves the
        // workspace member unmarked. The passed list is changed in place and also returned.
        for (int i = 0; i < teamMembers.size(); i++) {
            TeamMember teamMember = teamMembers.get(i);
            if (teamMember.getIsActive() != null) {
                if (!(Boolean) teamMember.getIsActive()) {
                    for (int j = 0; j < workspaceMembers.size(); j++) {
                        if (workspaceMembers.get(j).getUserId().equals(teamMember.getUserId())) {
                            workspaceMembers.get(j).setDisabledForWorkspace(true);
                        }
                    }
                }
            }
        }
        return workspaceMembers;
    }

    @Override
    public void onGetWorkspaceSuccess(TeamMemberDetails teamDetailsM) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Marking is done before the adapter is built, so the rows it creates already carry the
        // disabled flag.
        teamDetailsM.setTeamMembers(getWorkspaceMembersWithDisabledTeamCheck(teamDetailsM.getTeamMembers()));
        // A new adapter is created on every load and receives the current permission flags.
        manageMembersAdapter = new ManageWorkspaceMemberAdapter(getActivity(), teamDetailsM, this, userInfoObj, enableMember,disableMember,updateRole,removeMembers);
        teamMemberList.setAdapter(manageMembersAdapter);
        manageMembersAdapter.workspaceDataUpdate(teamDetailsM);
        // Stored last, so onClick builds invite candidates from the newest member list.
        this.teamDetails = teamDetailsM;
    }

    @Override
    public void onGetWorkspaceFailuer() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDeletionSuccess() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            Toast.makeText(getActivity(), "Successfully Deleted", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloads without opening a new progress dialog, unlike the enable/disable and role update
        // paths.
        presenter.getWorkspace(getActivity(), teamId);
    }

    @Override
    public void onDeletionFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Deletion Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resendSuccess() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Request Successfully Sent", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resendFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Request Sending Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEnableDisableSuccess() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Successfully Updated", Toast.LENGTH_SHORT).show();
        // The new dialog is closed by onGetWorkspaceSuccess or onGetWorkspaceFailure when the
        // reload answers.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        presenter.getWorkspace(getActivity(), teamId);
    }

    @Override
    public void onEnableDisableFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Updation Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddWorkspaceMembersSuccess() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Reloads so the newly added members appear; no new progress dialog is opened for this
        // load.
        presenter.getWorkspace(getActivity(), teamId);
        Toast.makeText(getActivity(), "Successfully Added", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddWorkspaceMembersFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRoleUpdateSuccess() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Role Successfully Updated", Toast.LENGTH_SHORT).show();
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        presenter.getWorkspace(getActivity(), teamId);
    }

    @Override
    public void onRoleUpdateFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Role updation Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickListener(String id, String workSpaceUserId) {
        // This path calls removeTeamMember with both ids, while onRemoveMember calls
        // removeWorkspaceMember with only the first id.
        if (removeMembers) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Removing...", false, false);
            presenter.removeTeamMember(getActivity(), id, workSpaceUserId);
        } else {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRemoveMember(String id, String workSpaceUserId) {
        if (removeMembers) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Removing...", false, false);
            // Only the first id reaches the presenter; workSpaceUserId is not passed.
            presenter.removeWorkspaceMember(getActivity(), id);
        } else {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickListenerUpdateRole(String id, String workSpaceUserId, String role) {
        // Without the updateRole flag nothing happens and no toast is shown, unlike the remove
        // paths.
        if (updateRole){
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please Wait...", false, false);
        presenter.updateUserRole(getActivity(), id, workSpaceUserId, role);}
    }

    @Override
    public void onClickListenerEnableDisable(String id, String workSpaceUserId) {
        // The dialog is closed by onEnableDisableSuccess or onEnableDisableFailure.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please Wait...", false, false);
        presenter.EnableDisable(getActivity(), id, workSpaceUserId);
    }

    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onResume() {
        // Each resume creates a fresh presenter and reloads, so coming back from another screen
        // refreshes the member list.
        presenter = new ManageWorkspacePresenter(this);
        presenter.getWorkspace(getActivity(), teamId);
        ((DashboardActivity) getActivity()).enableFab(false);
        super.onResume();
    }


    /**
     * These team-level and user-info callbacks are left empty, so this screen does nothing when
     * they arrive.
     */
    @Override
    public void onAddTeamMembersSuccess(List<TeamMember> teamMembers) {
    }

    @Override
    public void onAddTeamMembersFailure(String msg) {
    }

    @Override
    public void onEnableDisableTeamSuccess(TeamMember teamMember) {
    }

    @Override
    public void onEnableDisableTeamFailure() {
    }

    @Override
    public void onGetUserInfoSuccess(mUserInfo userInfo) {
    }

    @Override
    public void onGetUserInfoFailure() {
    }

    /**
     * Disables the floating action button and reloads the workspace for the id it is given, not
     * for teamId.
     */
    AddRemoveWorkspaceMemberFragment.CallBack callBack = new AddRemoveWorkspaceMemberFragment.CallBack() {
        @Override
        public void AddRem(String id) {
            ((DashboardActivity) getActivity()).enableFab(false);
            presenter.getWorkspace(getActivity(), id);
        }
    };

    /**
     * Collects the userIds of the selected members and ignores size. For example, three members
     * with two selected send two ids. If none are selected, no dialog opens and no request is
     * made.
     */
    @Override
    public void onMultiChoiceSave(List<TeamMember> teamMembers, int size) {
        ArrayList<String> toSendUIdsArray = new ArrayList<>();
        for (int i = 0; i < teamMembers.size(); i++) {
            if (teamMembers.get(i).isSelected()) {
                toSendUIdsArray.add(teamMembers.get(i).getUserId());
            }
        }

        if (toSendUIdsArray.size() > 0) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please Wait...", false, false);
            presenter.AddWorkspaceMembers(getActivity(), toSendUIdsArray);
        }
    }

    @Override
    public void onUpdateTeamUserRoleSuccess(TeamMember teamMember) {

    }

    @Override
    public void onUpdateTeamUserRoleFailure() {

    }
}
