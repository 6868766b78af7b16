/*
 * Runs the team-management screen: it lists team members, invites new members by email (optionally
 * into chosen workspaces) and forwards remove, role, enable/disable and resend actions to a
 * ManageWorkspacePresenter, which reports back through the many on...Success/Failure callbacks.
 * The user-info object from the arguments seeds the workspace picker and the duplicate-email
 * check, and each successful refresh replaces it. Permission flags are read once from the local
 * permissions database in init and gate removal and role updates. Every long-running action
 * replaces loadingDialog with a fresh progress dialog, and the matching callback dismisses it if
 * it is still showing.
 */
package com.norrodor.android.ui.fragments.team;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.norrodor.android.Interfaces.CallBackTeamMembers;
import com.norrodor.android.Interfaces.CallbackParams;
import com.norrodor.android.R;
import com.norrodor.android.core.manageworkspace.ManageWorkspaceContract;
import com.norrodor.android.core.manageworkspace.ManageWorkspacePresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.DefaultRoles;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMemberDetails;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ManageTeamMemberAdapter;
import com.norrodor.android.ui.dialogs.dialogMultiChoiceSelectWorkspaces;
import com.norrodor.android.ui.fragments.workspace.AddRemoveWorkspaceMemberFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ManageTeamFragment extends NTaskBaseFragment implements ManageWorkspaceContract.View, CallbackParams, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, dialogMultiChoiceSelectWorkspaces.onMultiChoiceSaveListener {

    private ImageView ivBack;
    /**
     * The first field takes one or more invite addresses separated by commas; the second filters
     * the member list as the user types.
     */
    private EditText etTeamEmailAddresses, etSearchTeamMembers;
    private TextView tvInfoMessage, tvSelectWorkspaces;
    private Button btSendInvite;
    private RecyclerView teamMemberList;
    private ManageWorkspaceContract.Presenter presenter;
    private ProgressDialog loadingDialog;
    private CallBackTeamMembers resendInvite;
    private ManageTeamMemberAdapter manageMembersAdapter;
    /**
     * Set only by onRemoveMember.
     */
    private String deletedUserId = null;
    String[] data;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * The workspace list shown in the picker dialog, whose selected flags decide which workspaces
     * invitees join; onMultiChoiceSave replaces it and a successful invite clears its flags.
     */
    private List<Workspaces> selectedWorkspacesDataList;
    private static final String KEY="teamId", KEY_USERINFO_OBJ ="userinfo";

    /**
     * Callers must pass a non-null user info object, because init reads its workspaces without a
     * null check.
     */
    public static ManageTeamFragment newInstance(mUserInfo userInfoObj) {
        Bundle args=new Bundle();
        args.putSerializable(KEY_USERINFO_OBJ,userInfoObj);
        ManageTeamFragment fragment=new ManageTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }


    myDbAdapterPermissions helper;
    /**
     * Permission flags default to false and are filled in init; if the permissions lookup throws,
     * all four stay false.
     */
    boolean removeMembers=false;
    boolean enableMember=false;
    boolean disableMember=false;
    boolean updateRole=false;

    List<TeamMember> teamMemberDataList=null;
    List<DefaultRoles> defaultRolesDataList=new ArrayList<DefaultRoles>();
    public mUserInfo userInfoObj=null;

    /**
     * Callback whose AddRem hides the dashboard's floating button; the cast assumes the host
     * activity is a DashboardActivity.
     */
    AddRemoveWorkspaceMemberFragment.CallBack callBack = new AddRemoveWorkspaceMemberFragment.CallBack() {
        @Override
        public void AddRem(String s) {
            ((DashboardActivity) getActivity()).enableFab(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_manage_team, container, false);
        // Views are bound here so that init, which runs later in onActivityCreated, can use them.
        bindViews(view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments()!=null){
            // Arguments are read before init, which needs userInfoObj for the adapter and the
            // workspace list.
            userInfoObj=(mUserInfo)getArguments().getSerializable(KEY_USERINFO_OBJ);
        }
        init();
        setListeners();
    }

    @Override
    protected void init() {
        setTitle("Manage Team Members");
        helper=new myDbAdapterPermissions(getActivity());
        // The current team name comes from shared preferences and is wrapped in bold tags, so
        // Html.fromHtml renders it bold inside the notice.
        String desc = "Just a heads up. If you haven't selected a workspace, the invited members will only be added to the team <b>" + new SharedPrefUtils(getActivity()).getString("teamname") + "</b>. If you want the invited members to be automatically added to a workspace then make sure you have selected a workspace above.";
        tvInfoMessage.setText(Html.fromHtml(desc));
        loadingDialog = new ProgressDialog(getActivity());
        // The resend callback handed to the adapter starts the presenter call and then shows the
        // "Resending..." dialog that resendSuccess or resendFailure dismisses.
        resendInvite = new CallBackTeamMembers() {
            @Override
            public void onClickListener(String email) {

                presenter.resendInvite(getActivity(), email);
                loadingDialog = ProgressDialog.show(getActivity(), "", "Resending...", false, false);
            }
        };

        // Created after the resend callback is defined, which is fine because that callback only
        // reads presenter when a row is clicked.
        presenter = new ManageWorkspacePresenter(this);

        // Each flag follows the chain permissions → workspace → workspace setting → users
        // management → action → cando; a null anywhere throws, the catch swallows it, and the
        // flags not yet set stay false.
        try {
            Permissions data=helper.getData();
            removeMembers=data.getWorkSpace().getWorkspaceSetting().getUsersManagement().getRemoveMembers().getCando();
            enableMember=data.getWorkSpace().getWorkspaceSetting().getUsersManagement().getEnableMembers().getCando();
            disableMember=data.getWorkSpace().getWorkspaceSetting().getUsersManagement().getDisableMembers().getCando();
            updateRole=data.getWorkSpace().getWorkspaceSetting().getUsersManagement().getUpdateRole().getCando();
        }
        catch (Exception ex)
        {

        }
        // The enable and disable flags go to the adapter, which decides how those actions are
        // offered; removal and role permissions are checked in this fragment's own callbacks.
        manageMembersAdapter = new ManageTeamMemberAdapter(getActivity(), userInfoObj, this, resendInvite,enableMember,disableMember);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        teamMemberList.setLayoutManager(llm);

       teamMemberList.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));

        teamMemberList.setAdapter(manageMembersAdapter);
        btSendInvite.setOnClickListener(this);
        tvSelectWorkspaces.setOnClickListener(this);
         selectedWorkspacesDataList = userInfoObj.getWorkspace();
        swipeRefresh.setOnRefreshListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStack();
            }
        });
    }

    private void setListeners() {
        etTeamEmailAddresses.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the button's background changes (green when any text is present, grey when
                // empty); the click is handled either way and validation happens in
                // checkFieldsSelection.
                if (s.length() > 0)
                    btSendInvite.setBackgroundResource(R.drawable.green_bg);
                else
                    btSendInvite.setBackgroundResource(R.drawable.grey_bg);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSearchTeamMembers.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the adapter on every keystroke with the full current text.
                manageMembersAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void bindViews(View view) {

        teamMemberList = view.findViewById(R.id.workspace_members);
        ivBack = view.findViewById(R.id.ImageViewBack);
        etTeamEmailAddresses = view.findViewById(R.id.EditTextTeamEmailAddresses);
        etSearchTeamMembers = view.findViewById(R.id.search_team_members);
        btSendInvite = view.findViewById(R.id.buttonSendInvite);
        tvInfoMessage = view.findViewById(R.id.TextViewInfoMessageManageTeam);
        tvSelectWorkspaces = view.findViewById(R.id.TextViewSelectWorkspaces);
        swipeRefresh = view.findViewById(R.id.SwipeRefreshLayoutManageTeam);
    }

    @Override
    public void onClick(View view) {

        int id=view.getId();
        switch (id){
            case R.id.buttonSendInvite:
                // checkFieldsSelection returns true when it found a problem, so the invite is sent
                // only when it returns false.
                if(!checkFieldsSelection(view)){
                    ArrayList<String> emails=new ArrayList<>();
                    ArrayList<String> teams=new ArrayList<>();
                    // Turns the workspaces whose selected flag is set into the list passed as the
                    // last argument to AddTeamMembers.
                    ArrayList<String> selectedWorkspacesDataList=nTask.getCheckedDataFromWorkspacesList(this.selectedWorkspacesDataList);
                    String emaill=etTeamEmailAddresses.getText().toString().trim();
                    if(!emaill.equals("")){
                        if(emaill.toLowerCase().split(",").length>1){
                            emails.addAll(Arrays.asList(emaill.toLowerCase().split(",")));
                        }else {
                            emails.add(emaill);
                        }
                    }
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    // The null argument is passed as it stands; the "Please wait..." dialog is
                    // dismissed by onAddTeamMembersSuccess or onAddTeamMembersFailure.
                    presenter.AddTeamMembers(getActivity(), emails,null,selectedWorkspacesDataList);
                }
                break;
            case R.id.TextViewSelectWorkspaces:
                // The picker opens only when there is at least one workspace; the list goes to the
                // dialog as JSON, and setTargetFragment lets the dialog call onMultiChoiceSave on
                // this fragment.
                if (selectedWorkspacesDataList.size() > 0) {
                    dialogMultiChoiceSelectWorkspaces dialog = dialogMultiChoiceSelectWorkspaces.newInstance(new Gson().toJson(selectedWorkspacesDataList), 1, "Select Workspaces ");
                    dialog.setTargetFragment(this, 0);
                    dialog.show(getFragmentManager(), "dialog");
                }
                break;

        }
    }

    private boolean checkFieldsSelection(View view){
        boolean isValid=false;
        int listId=view.getId();
        String emails = etTeamEmailAddresses.getText().toString().trim();
        String[] emailList=emails.split(",");
        if(emailList.length>0){
            for (int i=0;i<emailList.length;i++){
                if(!isValidEmail(emailList[i])){
                    showSnackbar("There seems to be an issue with your email address, please review the spelling and try again.",listId);
                    return true;
                }else if(!validateEmailFromTeamMembersList(emailList[i])){
                    showSnackbar("Some of the users in the list are already members of team.",listId);
                    isValid=true;
                }
            }
        }
        return isValid;
    }

    /**
     * Returns true when no current team member has exactly this email, so a true result means the
     * address is new; the comparison is case-sensitive and uses the member list in userInfoObj.
     */
    public boolean validateEmailFromTeamMembersList(String emailToCheck) {
        List<TeamMember> list = userInfoObj.getTeamMember();
        boolean isMemberExist = true;
        for (TeamMember teamMembers : list) {
            if (teamMembers.getEmail().equals(emailToCheck)) {
                isMemberExist = false;
                break;
            }
        }
        return isMemberExist;
    }

    @Override
    public void onGetWorkspaceSuccess(TeamMemberDetails workspaceDetails) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Replacing userInfoObj keeps the duplicate-email check in step with the member list the
     * adapter now shows.
     */
    @Override
    public void onGetUserInfoSuccess(mUserInfo userInfo) {
        swipeRefresh.setRefreshing(false);
        userInfoObj = userInfo;
        manageMembersAdapter.addAll(userInfo.getTeamMember());
    }

    @Override
    public void onGetUserInfoFailure() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onGetWorkspaceFailuer() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onAddWorkspaceMembersSuccess() {

    }

    @Override
    public void onAddWorkspaceMembersFailure() {

    }

    /**
     * After a deletion, getUserInfo reloads the team so the list reaches the adapter through
     * onGetUserInfoSuccess.
     */
    @Override
    public void onDeletionSuccess() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(),"Successfully Deleted",Toast.LENGTH_SHORT).show();
        presenter.getUserInfo(getActivity());
    }

    @Override
    public void onDeletionFailure() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(),"Deletion Failed",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resendSuccess() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(),"Request Successfully Sent",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resendFailure() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(),"Request Sending Failed",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEnableDisableSuccess() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(),"Successfully Updated",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEnableDisableFailure() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(),"Updation Failed",Toast.LENGTH_SHORT).show();
    }

    /**
     * The returned member is passed to the adapter's updateTeamMember instead of reloading the
     * whole list.
     */
    @Override
    public void onEnableDisableTeamSuccess(TeamMember teamMember) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        manageMembersAdapter.updateTeamMember(teamMember);
        Toast.makeText(getActivity(),"Successfully Updated",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onEnableDisableTeamFailure() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(),"Updation Failed",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddTeamMembersSuccess(List<TeamMember> teamMemberList) {


        Log.e("teamMemberList", "" + teamMemberList.size());
        // Clears the selected flag on each workspace in the current list so the next invite starts
        // with no workspace chosen; the label and email field are reset to match.
        for (Workspaces w : selectedWorkspacesDataList) {
            if (w.isSelected()) {
                w.setSelected(false);
            }
        }
        tvSelectWorkspaces.setText("Select Workspace(s)");
        etTeamEmailAddresses.setText("");
        // Reloads user info so the new members appear in the list and in the duplicate-email
        // check.
        presenter.getUserInfo(getActivity());
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(),"Successfully Added",Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onAddTeamMembersFailure(String message) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateTeamUserRoleSuccess(TeamMember teamMember) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        manageMembersAdapter.updateTeamMember(teamMember);
        Toast.makeText(getActivity(),"Role Successfully Updated",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateTeamUserRoleFailure() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(),"Role update Failed",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRoleUpdateSuccess() {

    }

    @Override
    public void onRoleUpdateFailure() {

    }

    /**
     * Removal from a row's click goes ahead only when the removeMembers permission was granted;
     * otherwise a "Permission Denied" toast is shown and no request is made.
     */
    @Override
    public void onClickListener(String userId,String teamId) {
        if(removeMembers){
            loadingDialog = ProgressDialog.show(getActivity(), "", "Removing...", false, false);
            presenter.removeTeamMember(getActivity(), userId,teamId);
        }else{
            Toast.makeText(getActivity(),"Permission Denied",Toast.LENGTH_SHORT).show();
        }




    }

    /**
     * Unlike onClickListener, this path does not check removeMembers, and it records the user id
     * in deletedUserId before calling the presenter.
     */
    @Override
    public void onRemoveMember(String userId,String teamId) {
        deletedUserId = userId;
        loadingDialog = ProgressDialog.show(getActivity(), "", "Removing...", false, false);
        presenter.removeTeamMember(getActivity(), userId,teamId);
    }
    @Override
    public void onClickListenerUpdateRole(String userId, String teamId, String roleHexId) {

        // Without the updateRole permission the click is ignored silently, with neither a dialog
        // nor a toast.
        if(updateRole){
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please Wait...", false, false);
            presenter.updateTeamUserRole(getActivity(), userId,teamId);
        }

    }

    /**
     * No permission check is made here; the enable and disable flags were given to the adapter
     * when it was built.
     */
    @Override
    public void onClickListenerEnableDisable(String teamId, String teamMemberId) {
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please Wait...", false, false);
        presenter.EnableDisableTeam(getActivity(), teamId,teamMemberId);
    }

    private DisposableObserver<TextViewTextChangeEvent> searchContacts() {
        return new DisposableObserver<TextViewTextChangeEvent>() {
            @Override
            public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                Log.d("asd", "Search query: " + onTextChangeEvent.text());


                manageMembersAdapter.getFilter().filter(onTextChangeEvent.text());
            }

            @Override
            public void onError(Throwable exception) {
                Log.e("asd", "onError: " + exception.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private boolean isValidEmail(CharSequence target) {
        // Uses the platform's email pattern with matches(), so the whole string must match and any
        // surrounding space makes it fail.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Pull-to-refresh reloads user info, and both onGetUserInfoSuccess and onGetUserInfoFailure
     * stop the spinner.
     */
    @Override
    public void onRefresh() {
        presenter.getUserInfo(getActivity());
    }

    @Override
    public void onMultiChoiceSave(List<Workspaces> workspaceList, int index) {
        // The dialog's list becomes the source of the selected flags read when the invite is sent.
        selectedWorkspacesDataList = workspaceList;
        // The label is built from the selected workspaces and falls back to "Select Workspace(s)"
        // when none is chosen; the scrolling movement method lets a long label scroll inside the
        // view.
        String workspaces = nTask.getSelectedTextFromList(workspaceList, "Select Workspace(s)").toString();
        tvSelectWorkspaces.setText(workspaces);
        tvSelectWorkspaces.setMovementMethod(new ScrollingMovementMethod());
    }

}
