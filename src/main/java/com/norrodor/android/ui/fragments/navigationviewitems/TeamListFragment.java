/*
 * Shows the signed-in user's teams in a searchable list, a header card for the active team (owner,
 * plan, members, storage) and a settings popup that opens team and workspace screens. Access to
 * those screens is gated by the member's role and by flags read from the local permissions table.
 * Data enters through newInstance as a serialized mUserInfo; onCreateView binds the views and
 * onActivityCreated then runs init, which reads that object, builds the adapter and fills the
 * header. Tapping a team sends its company id to WorkspaceListPresenter.switchCompany, and the
 * presenter reports back through the WorkspaceListContract.View methods, where onTeamChangeSuccess
 * restarts DashboardActivity.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.core.workspacelist.SelectedTeam_T;
import com.norrodor.android.core.workspacelist.WorkspaceListContract;
import com.norrodor.android.core.workspacelist.WorkspaceListPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.SelectedTeam;
import com.norrodor.android.model.Team;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspace.SwitchToWorkspaceResponse;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.model.teams.mCompanyImage;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.team.CreateTeamFragment;
import com.norrodor.android.ui.fragments.team.ManageTeamFragment;
import com.norrodor.android.ui.fragments.team.PermanentlyDeleteTeam;
import com.norrodor.android.ui.fragments.team.TeamSettingsFragment;
import com.norrodor.android.ui.fragments.workspace.DeleteWorkspace;
import com.norrodor.android.ui.fragments.workspace.ManageWorkspaceFragment;
import com.norrodor.android.ui.fragments.workspace.WorkspaceSettingsFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SharedViewModel;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeamListFragment extends NTaskBaseFragment implements WorkspaceListContract.View, View.OnClickListener, TeamSettingsFragment.OnNameChangeListener {


    /**
     * Created in init and used there only, to read the stored Permissions once per init.
     */
    myDbAdapterPermissions helper;
    private ImageView ivBack;
    private RecyclerView workspacesList;
    /**
     * Read from arguments in init; while null, the list and header are not filled and both role
     * checks return false.
     */
    private mUserInfo userInfoObj = null;
    private List<Team> workspaceList = new ArrayList<>();
    private FloatingActionButton fabCreate;
    private MaterialButton btTeamSettings;
    private WorkspaceListContract.Presenter presenter;
    private boolean currentWorkspaceList = false;
    private TeamListAdapter teamListAdapter;
    /**
     * Set in init to forward a tapped team's company id to the presenter; the lambda reads the
     * presenter field when it runs, so the presenter can be created after it.
     */
    private CallBackValue callback;
    private Context context;
    private TextView tvTeamName, tvTeamOwnerName, tvTeamPlan, tvTeamMembers, tvTeamStorage, tvTeamNameCharacter;
    private ImageView ivPlanIcon, ivTeamImage;
    private ProgressDialog loadingDialog;
    /**
     * All start false and are set from the stored permissions in init; they gate the popup's
     * workspace entries, and any flag not reached before an exception keeps false.
     */
    boolean workspaceNameEdit = false, isDeleteWorkSpace = false, isDeleteTeam = false, isWorkspaceURL = false, workspaceSetting = false, usersManagement = false, workspaceSettingsCanDo = false;
    private SharedViewModel model;
    private TextView tvTeamCount;
    private FloatingActionButton fabBack;
    private EditText etCustomSearch;
    private boolean currentTeamList = false;
    /**
     * Recomputed from userInfoObj each time a popup menu item is clicked, just before the switch
     * uses them.
     */
    public Workspaces selectedWorkSpace = null;
    public SelectedTeam_T selectedTeam = null;
    /**
     * Team whose company id matches the user's active team, chosen in init; null when no team
     * matches.
     */
    private Team_T selectedTeamA = null;

    /**
     * Stores the user info under "userInfo", the key init reads back, so the object must be
     * Serializable.
     */
    public static TeamListFragment newInstance(mUserInfo userInfoObj) {
        TeamListFragment fragment = new TeamListFragment();
        Bundle b = new Bundle();
        b.putSerializable("userInfo", userInfoObj);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every fragment of the same activity gets the same
        // SharedViewModel; onNameChanged pushes to it.
        model = ViewModelProviders.of(getActivity()).get(SharedViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for Glide and for SharedPrefUtils in onTeamChangeSuccess.
        this.context = context;
    }

    @Override
    protected void bindViews(View mView) {
        fabBack = mView.findViewById(R.id.FabBack);
        fabCreate = mView.findViewById(R.id.fabCreate);
        workspacesList = mView.findViewById(R.id.list_of_team);
        btTeamSettings = mView.findViewById(R.id.ButtonTeamSettings);
        tvTeamCount = mView.findViewById(R.id.TextViewAllTeamsTitle);
        tvTeamPlan = mView.findViewById(R.id.TextViewTeamPlan);
        tvTeamMembers = mView.findViewById(R.id.TextViewTeamMembers);
        tvTeamStorage = mView.findViewById(R.id.TextViewTeamStorage);
        tvTeamName = mView.findViewById(R.id.TextViewTeamName);
        tvTeamOwnerName = mView.findViewById(R.id.TextViewTeamOwnerName);
        etCustomSearch = mView.findViewById(R.id.EditTextCustomSearch);
        ivPlanIcon = mView.findViewById(R.id.ImageViewTeamPlanIcon);
        ivTeamImage = mView.findViewById(R.id.ImageViewTeamImage);
        tvTeamNameCharacter = mView.findViewById(R.id.TextViewTeamNameCharacter);
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            userInfoObj = ((mUserInfo) getArguments().getSerializable("userInfo"));
        }
        //onChildClicks interface
        callback = (companyId, companyName) -> presenter.switchCompany(getActivity(), companyId);
        //initialize presenter
        presenter = new WorkspaceListPresenter(this);

        //set listeners
        btTeamSettings.setOnClickListener(this);
        fabBack.setOnClickListener(this);
        fabCreate.setOnClickListener(this);

        //populate recyclerview with team list
        if (userInfoObj != null) {
            // findAny on this sequential stream returns a matching team, or null through orElse
            // when the active team id matches none.
            selectedTeamA = userInfoObj.getTeams().stream()
                    .filter(s -> s.getCompanyId().equals(userInfoObj.getActiveTeam()))
                    .findAny()
                    .orElse(null);
            teamListAdapter = new TeamListAdapter(getActivity(), userInfoObj.getTeams(), callback, selectedTeamA);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            workspacesList.setLayoutManager(linearLayoutManager);
            workspacesList.setAdapter(teamListAdapter);
            // The count shown is one less than the list size, e.g. four teams display "All Teams
            // (3)".
            tvTeamCount.setText("All Teams ("+(userInfoObj.getTeams().size() - 1)+")");
            // The name comes from the "teamname" preference rather than from selectedTeamA, the
            // same key onNameChanged re-reads after a rename.
            tvTeamName.setText(new SharedPrefUtils(getActivity()).getString("teamname"));
            if (selectedTeamA != null) {
            tvTeamOwnerName.setText(selectedTeamA.getTeamOwner());
            tvTeamPlan.setText(selectedTeamA.getPaymentPlan().getPlanTitle());
            // Current members over the plan's allowed members, e.g. 5 members with 10 allowed
            // shows "5 / 10".
            tvTeamMembers.setText(userInfoObj.getTeamMember().size()+" / "+selectedTeamA.getAllowedMembers());
            float mCopyUsedSpace, mCopyStorageLimit;
            String storageUnit;
            // The unit depends on the storage limit only: below 1024 both values are shown as MB
            // unchanged, e.g. 100 of 500 gives "100.00/500.00 MB used"; otherwise both are divided
            // by 1024, e.g. 3072 of 10240 gives "3.00/10.00 GB used". String.format uses the
            // default locale, so the decimal separator follows it.
            if(selectedTeamA.getPaymentPlan().getStorageLimit() < 1024) {
                mCopyUsedSpace = selectedTeamA.getUsedSpace();
                mCopyStorageLimit = selectedTeamA.getPaymentPlan().getStorageLimit();
                storageUnit = "MB";
            } else {
                mCopyUsedSpace = selectedTeamA.getUsedSpace() / 1024;
                mCopyStorageLimit = selectedTeamA.getPaymentPlan().getStorageLimit() / 1024;
                storageUnit = "GB";
            }
            tvTeamStorage.setText(String.format("%.2f", mCopyUsedSpace)+"/"+String.format("%.2f", mCopyStorageLimit)+" "+storageUnit+" used");
            }
            // Any exception here, such as selectedTeamA being null, is swallowed and the icon
            // keeps what the layout sets.
            try {
                ivPlanIcon.setImageResource(nTask.getTeamPlanIcon(selectedTeamA.getPaymentPlan().getPlanTitle()));
            }catch (Exception e) {
                //nothing
            }
            try {
                mCompanyImage companyImage = selectedTeamA.getCompanyImage();
                if (companyImage != null) {
                    // String.valueOf turns a null URL into "null", which has no dot, so only URLs
                    // containing a dot are loaded and the image view is made visible; otherwise
                    // its visibility is left unchanged.
                    if ((String.valueOf(companyImage.getPictureUrl()).contains("."))) {
                        Glide.with(context)
                                .load(companyImage.getPictureUrl())
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(ivTeamImage);
                        ivTeamImage.setVisibility(View.VISIBLE);
                    }
                }
            }catch (Exception e ) {
                //nothing
            }
            try {
                // An empty or null company name throws here; the exception is printed and the
                // letter and tint are left unset.
                tvTeamNameCharacter.setText(selectedTeamA.getCompanyName().substring(0, 1));
                DrawableCompat.setTint(tvTeamNameCharacter.getBackground(), nTask.getRandomColor(selectedTeamA.getCompanyName()));
            } catch (Exception e){
                e.printStackTrace();
            }

        }


        etCustomSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters the adapter on every keystroke with the full current text.
                teamListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        helper = new myDbAdapterPermissions(getContext());

        // The permission chain is read step by step, so a null link throws at that step: flags
        // assigned before it keep their new values, later ones stay false.
        try {
            Permissions permByKey = helper.getData();
            workspaceNameEdit = permByKey.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsWorkSpaceName().getIsAllowEdit();

            isDeleteWorkSpace = permByKey.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsDeleteWorkSpace().getCando();

            isWorkspaceURL = permByKey.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsWorkSpaceName().getIsAllowEdit();

            workspaceSetting = permByKey.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getCando();
            usersManagement = permByKey.getWorkSpace().getWorkspaceSetting().getUsersManagement().getCando();
            workspaceSettingsCanDo = permByKey.getWorkSpace().getWorkspaceSetting().getCando();
        } catch (Exception e) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * One transaction is begun per click but committed only by a chosen popup item or by the
     * create button; the back button leaves it uncommitted.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        if (i == R.id.ButtonTeamSettings) {
            // The popup only opens for an Admin or Owner of the team; for anyone else the click
            // does nothing.
            if (isTeamOptionsVisible()) {
                PopupMenu popup = new PopupMenu(getActivity(), v);
                popup.getMenuInflater().inflate(R.menu.team_menu_dashboard, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        selectedWorkSpace = nTask.getSelectedWorkspaceFromWorkspaceList(userInfoObj.getWorkspace(), userInfoObj.getLoggedInTeam());
                        selectedTeam = nTask.getSelectedTeamFromTeamList(userInfoObj.getTeams(), userInfoObj.getActiveTeam());
                        switch (item.getItemId()) {
                            case R.id.team_settings:
                                if (userInfoObj != null) {
                                    // Registers this fragment as target with request code 12.
                                    // Every screen opened from here is added on top of
                                    // navigation_view rather than replacing it, so this list stays
                                    // beneath and Back returns to it through the back stack.
                                    TeamSettingsFragment teamSettingsFragment = TeamSettingsFragment.newInstance(userInfoObj.getWorkspace(), selectedTeamA, userInfoObj, isDeleteWorkSpace);
                                    teamSettingsFragment.setTargetFragment(TeamListFragment.this, 12);
                                    ft.add(R.id.navigation_view, teamSettingsFragment)
                                            .addToBackStack("teamSettingsFragment");
                                    ft.commit();
                                }
                                return true;
                            case R.id.manage_team:
                                // Manage team has no check beyond the Admin/Owner gate of the
                                // popup itself.
                                ManageTeamFragment manageTeamFragment = ManageTeamFragment.newInstance(userInfoObj);
                                ft.add(R.id.navigation_view, manageTeamFragment)
                                        .addToBackStack("manageteam")
                                        .commit();
                                return true;
                            case R.id.manage_workspace_members:
                                if (usersManagement) {
                                    ManageWorkspaceFragment manageWorkspaceFragment = ManageWorkspaceFragment.newInstance(selectedWorkSpace.getTeamId(), userInfoObj);
                                    ft.add(R.id.navigation_view, manageWorkspaceFragment)
                                            .addToBackStack("abc")
                                            .commit();
                                } else
                                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                                return true;
                            case R.id.delete_team:
                                // Deleting a team needs the Owner role; an Admin passes the popup
                                // gate but gets "Permission Denied" here.
                                if (isTeamOwner()) {
                                    PermanentlyDeleteTeam pdt = PermanentlyDeleteTeam.newInstance(selectedTeam.getTeamId(), selectedTeam.getTeamName());
                                    ft.add(R.id.navigation_view, pdt)
                                            .addToBackStack("deleteWorkspace")
                                            .commit();
                                } else
                                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();

                                return true;
                            case R.id.workspace_settings:
                                if (workspaceSetting) {
                                    WorkspaceSettingsFragment settingsFragment = WorkspaceSettingsFragment.newInstance(selectedWorkSpace);
                                    ft.add(R.id.navigation_view, settingsFragment)
                                            .addToBackStack("efg")
                                            .commit();
                                } else
                                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                                return true;
                            case R.id.delete_workspace:
                                if (isDeleteWorkSpace) {
                                    DeleteWorkspace mFrangment = DeleteWorkspace.newInstance(R.id.navigation_view, selectedWorkSpace.getTeamId(), selectedWorkSpace.getTeamName());
                                    ft.add(R.id.navigation_view, mFrangment)
                                            .addToBackStack("deleteWorkspace")
                                            .commit();
                                } else
                                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                                return true;

                        }
                        // Items not matched above still report the click as handled.
                        return true;
                    }
                });
                popup.show();
            }
        } else if (i == R.id.FabBack) {
            // Pops the top entry of the parent manager's back stack.
            getParentFragmentManager().popBackStack();
        } else if (i == R.id.fabCreate) {
            ft.add(R.id.navigation_view, CreateTeamFragment.newInstance(R.id.navigation_view))
                    .addToBackStack("CreateTeamFragment")
                    .commit();
        }
    }

    /**
     * Contract callbacks with no effect on this screen are left empty.
     */
    @Override
    public void onGetWorkspaceListSuccess(List<Team> teamList, SelectedTeam selectedTeamObj) {
        //Do nothing
    }

    @Override
    public void onGetTeamListSuccess(List<Team_T> teamList, SelectedTeam_T selectedTeamObj, List<Workspaces> workspaces) {
        //Do nothing
    }

    @Override
    public void onGettingWorkspaceFailure() {
        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWorkspaceChangeSuccess(SwitchToWorkspaceResponse response) {
        //Do nothing
    }

    @Override
    public void onWorkspaceChangeFailure() {
        //Do nothing
    }

    @Override
    public void onTeamChangeSuccess(String jwtToken) {
        // The presenter answers asynchronously, so the fragment may already be detached; without
        // an activity nothing is done.
        if(getActivity() != null) {
            // Clears the stored quick access menu, then starts a fresh DashboardActivity and
            // finishes the current one so the app reloads under the new team.
            new SharedPrefUtils(context).saveString("dashboard_quick_access_menu", null);
            startActivity(new Intent(getActivity(), DashboardActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onStartBasicSuccess(String jwt) {
        //Do nothing
    }

    @Override
    public void onStartBasicFailure() {
        //Do nothing
    }

    /**
     * Updates invitation and notification counts on static fields of
     * DashboardActivity.MessageEvent before posting it on the default EventBus, then rebuilds the
     * list from the new team list while keeping the earlier selectedTeamA.
     */
    @Override
    public void onGetUserInfoSuccess(mUserInfo userInfoObj) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        DashboardActivity.MessageEvent messageEvent = new DashboardActivity.MessageEvent();
        DashboardActivity.MessageEvent.invCount = userInfoObj.getTeamInvitationCount();
        DashboardActivity.MessageEvent.notificationsCount = userInfoObj.getNotificationCount();
        EventBus.getDefault().post(messageEvent);
        teamListAdapter = new TeamListAdapter(getActivity(), userInfoObj.getTeams(), callback, selectedTeamA);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        workspacesList.setLayoutManager(linearLayoutManager);
        workspacesList.setAdapter(teamListAdapter);
    }

    @Override
    public void onGetUserInfoFailure() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("Something went wrong", Toast.LENGTH_SHORT);
    }

    /**
     * Called after a rename; the name is re-read from the "teamname" preference, and an empty
     * string is pushed to the shared view model so other observers of the activity can react.
     */
    @Override
    public void onNameChanged() {
        tvTeamName.setText(new SharedPrefUtils(getActivity()).getString("teamname"));
        model.select("");
    }

    /**
     * Scans every team member, so the last entry whose user id matches wins. A non-null role must
     * equal "Admin" or "Owner" exactly; only a null role falls back to getIsOwner, so a member
     * with role "Member" and isOwner true gets false.
     */
    private boolean isTeamOptionsVisible() {
        if(userInfoObj != null) {
            String userId = userInfoObj.getUserId();
            TeamMember teamMember = null;
            for(int i = 0; i < userInfoObj.getTeamMember().size(); i++) {
                if(userInfoObj.getTeamMember().get(i).getUserId().equals(userId)) {
                    teamMember = userInfoObj.getTeamMember().get(i);
                }
            }
            if(teamMember != null) {
                if(teamMember.getRole() != null) {
                    if (teamMember.getRole().equals("Admin") || teamMember.getRole().equals("Owner")) {
                        return true;
                    }
                } else if(teamMember.getIsOwner()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same lookup as isTeamOptionsVisible, but only the exact role "Owner", or a null role with
     * getIsOwner true, returns true.
     */
    private boolean isTeamOwner() {
        if(userInfoObj != null) {
            String userId = userInfoObj.getUserId();
            TeamMember teamMember = null;
            for(int i = 0; i < userInfoObj.getTeamMember().size(); i++) {
                if(userInfoObj.getTeamMember().get(i).getUserId().equals(userId)) {
                    teamMember = userInfoObj.getTeamMember().get(i);
                }
            }
            if(teamMember != null) {
                if(teamMember.getRole() != null) {
                    if (teamMember.getRole().equals("Owner")) {
                        return true;
                    }
                } else if(teamMember.getIsOwner()) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnNameChangeListener {
        void onNameChanged();
    }

    public interface CallBack {
        void callback(List<Workspaces> workspaces, SelectedTeam_T teamObj, Workspaces workspace);
    }
}
