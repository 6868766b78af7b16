/*
 * Hosts the navigation menu as a bottom sheet whose R.id.navigation_view container holds child
 * fragments. A NavigationViewItemsFragment menu goes in first, and the menu's callbacks then add
 * profile, team, workspace, invitation and settings screens. init loads user info through the
 * presenter and reads workspace permission flags from the local permissions database.
 * onGetUserInfoSuccess reconciles the logged-in team, stores the result and may open the workspace
 * dashboard. A Google API client connected between onStart and onStop is used for sign-out, and an
 * observer on the activity's SharedViewModel reloads user info when another screen posts a change.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.navigationviewitems.NavigationViewItemsContract;
import com.norrodor.android.core.navigationviewitems.NavigationViewItemsPresenter;
import com.norrodor.android.core.workspacelist.SelectedTeam_T;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.fragments.workspace.WorkspaceDashboardFragment;
import com.norrodor.android.ui.fragments.workspace.WorkspaceListFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SharedViewModel;
import com.norrodor.android.util.nTask;
import com.zoho.livechat.android.ZohoLiveChat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationViewFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener, NavigationViewItemsFragment.onNavigationItemsClickedListener, NavigationViewItemsContract.View {

    private NavigationViewItemsContract.Presenter presenter;
    private GoogleApiClient mGoogleApiClient;
    private Context context;
    public Workspaces selectedWorkSpace = null;
    public SelectedTeam_T selectedTeam = null;
    /**
     * Set in init; the view-model observer and the back-stack listener both call into it.
     */
    NavigationViewItemsFragment navigationViewItemsFragment;
    public mUserInfo userInfoObj = null;
    private boolean currentWorkspaceList = false;
    private boolean currentTeamList = false;
    /**
     * Permission flags read from the local permissions database in init. Each stays false if its
     * lookup throws.
     */
    boolean workspaceNameEdit = false;
    boolean isDeleteWorkSpace = false;
    boolean isWorkspaceURL = false;
    boolean workspaceSetting = false;
    boolean usersManagement = false;
    boolean workspaceSettingsCanDo = false;
    myDbAdapterPermissions helper;

    public NavigationViewFragment() {
        // Required empty public constructor
    }

    /**
     * The user info is serialized into the arguments so init can read it back, including after the
     * fragment is recreated.
     */
    public static NavigationViewFragment newInstance(mUserInfo userInfoObj) {
        NavigationViewFragment fragment = new NavigationViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("userInfo", userInfoObj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_navigation_view, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();

        // The observer uses presenter and navigationViewItemsFragment, which are only set in init
        // from onViewCreated. LiveData delivers to a lifecycle owner only once it is started,
        // which comes after onViewCreated, so both are set by then.
        final Observer<String> nameObserver = new Observer<String>() {
            @Override
            public void onChanged(final String newName) {
                Log.e("changed refresh","changed refresh");

                presenter.getUserInfo(getActivity());
                navigationViewItemsFragment.updateTeamNameAndWorkspaceName();
            }
        };

        SharedViewModel model =  ViewModelProviders.of(getActivity()).get(SharedViewModel.class);
        // Bound to this fragment's lifecycle, so LiveData removes the observer when the fragment
        // is destroyed.
        model.getSelected().observe(this, nameObserver);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
        // Registered only while started and removed again in onStop, alongside the client connect
        // and disconnect. EventBus refuses to register an object without a @Subscribe method,
        // which onMessageEvent supplies.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void init() {
        // The arguments are set by newInstance. Without them userInfoObj stays null, and the menu
        // fragment is built with null.
        if (getArguments() != null) {
            userInfoObj = (mUserInfo) getArguments().getSerializable("userInfo");
        }

        presenter = new NavigationViewItemsPresenter(this);
        presenter.getUserInfo(getActivity());

        FragmentTransaction transaction1 = getChildFragmentManager().beginTransaction();
        navigationViewItemsFragment = NavigationViewItemsFragment.newInstance(userInfoObj);
        // commitAllowingStateLoss lets the menu be added even after the state has been saved, at
        // the cost of this add being lost if the state is restored.
        transaction1.add(R.id.navigation_view, navigationViewItemsFragment, "navigationViewItemsFragment").commitAllowingStateLoss();

        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
        String workspaceName = sharedPrefUtils.getString("workspaceName");

        helper = new myDbAdapterPermissions(getContext());
        // The permission getters are chained, so a missing part anywhere throws. The catch keeps
        // the flags assigned before the failure and leaves the rest false. workspaceSetting is
        // later passed to WorkspaceListFragment.
        try {
            Permissions data = helper.getData();
            workspaceNameEdit = data.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsWorkSpaceName().getIsAllowEdit();
            isDeleteWorkSpace =  data.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsDeleteWorkSpace().getCando();
            isWorkspaceURL = data.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsWorkSpaceName().getIsAllowEdit();
            workspaceSetting = data.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getCando();
            usersManagement = data.getWorkSpace().getWorkspaceSetting().getUsersManagement().getCando();
            workspaceSettingsCanDo = data.getWorkSpace().getWorkspaceSetting().getCando();
        }catch (Exception ex){

        }

        expandDialog();
        // Runs on every change to the child back stack, for example when InvitationsFragment is
        // popped, so the menu can recount invitations.
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                navigationViewItemsFragment.setInvitationsCount();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_view_workspace_list:
                break;
        }
    }


    /**
     * Replaces whatever is in the container with a fresh menu built from the current userInfoObj.
     * commit throws IllegalStateException once the state is saved; that case is ignored and
     * nothing changes.
     */
    public void updateNavigationItems() {
        try{
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.navigation_view, NavigationViewItemsFragment.newInstance(userInfoObj));
            transaction.commit();
        }catch (IllegalStateException ignored){
        }

    }


    /**
     * Finds the current user's entry in getTeamMember(); if several match, the last one wins. Role
     * "Admin" or "Owner" qualifies, and when the role is null the isOwner flag decides instead. A
     * null userInfoObj or no matching member gives false.
     */
    private boolean isTeamOptionsVisible() {
        if (userInfoObj != null) {

            TeamMember member = null;
            String userId = userInfoObj.getUserId();
            for (int i = 0; i < userInfoObj.getTeamMember().size(); i++) {
                if (userInfoObj.getTeamMember().get(i).getUserId().equals(userId)) {
                    member = userInfoObj.getTeamMember().get(i);
                }
            }

            if (member != null) {
                if (member.getRole() != null) {
                    if (member.getRole().equals("Admin") || member.getRole().equals("Owner")) {
                        return true;
                    }
                } else if (member.getIsOwner()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works like isTeamOptionsVisible but over getMember().getAllMembers(), accepting role names
     * "TeamOwner", "TeamAdmin" or "Admin". A null role name gives false, with no owner-flag
     * fallback.
     */
    private boolean isWorkspaceOptionsVisible() {
        if (userInfoObj != null) {

            TeamMember member = null;
            String userId = userInfoObj.getUserId();
            for (int i = 0; i < userInfoObj.getMember().getAllMembers().size(); i++) {
                if (userInfoObj.getMember().getAllMembers().get(i).getUserId().equals(userId)) {
                    member = userInfoObj.getMember().getAllMembers().get(i);
                }
            }

            if (member != null) {
                if (member.getRoleName() != null) {
                    if (member.getRoleName().equals("TeamOwner") || member.getRoleName().equals("TeamAdmin") || member.getRoleName().equals("Admin")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void bindViews(View rootview) {


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Profile, invitations, notification preferences, about and the workspace dashboard are added
     * on top of the menu; team, workspace list and account settings replace it. All but the
     * dashboard go on the back stack, so back returns to the earlier screen.
     */
    @Override
    public void onProfileClicked() {
        FragmentTransaction transaction1 = getChildFragmentManager().beginTransaction();
        transaction1.add(R.id.navigation_view, Profile_New.newInstance(false, "")).addToBackStack("userprofile");
        transaction1.commit();
    }


    @Override
    public void onTeamClicked() {
        getChildFragmentManager().beginTransaction().replace(R.id.navigation_view, TeamListFragment.newInstance(userInfoObj)).addToBackStack("TeamListFragment").commit();
    }

    @Override
    public void onWorkspaceClicked() {
        getChildFragmentManager().beginTransaction().replace(R.id.navigation_view, WorkspaceListFragment.newInstance(userInfoObj, workspaceSetting)).addToBackStack("WorkspaceListFragment").commit();
    }

    @Override
    public void onWorkspaceDashboardClicked() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Tagged but not put on the back stack. onGetUserInfoSuccess checks the same tag, so it
        // does not add another dashboard while this one is present.
        transaction.add(R.id.navigation_view, WorkspaceDashboardFragment.newInstance(false), "workspaceDashboardFragment").commitAllowingStateLoss();
    }

    @Override
    public void onInvitationClicked() {
        // Display the invitations fragment as the main content.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.navigation_view, InvitationsFragment.newInstance()).addToBackStack("invitations_fragment").commit();
    }

    @Override
    public void onAccountSettingsClicked() {
        getChildFragmentManager().beginTransaction().replace(R.id.navigation_view, AccountSettingsFragment_New.newInstance()).addToBackStack("accountSettings").commit();
    }

    @Override
    public void onNotificationPreferenceClicked() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.navigation_view, NotificationPreferencesFragment.newInstance()).addToBackStack("notification_preferncmme");
        transaction.commit();
    }

    @Override
    public void onAboutClicked() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        boolean isWhiteLabelled = new SharedPrefUtils(getActivity()).getBoolean("isWhiteLabelled");
        // White-labelled builds have no about screen; in that case the transaction is left
        // uncommitted and nothing happens.
        if(!isWhiteLabelled){
            transaction.add(R.id.navigation_view, AboutFragment.newInstance()).addToBackStack("aboutfragment");
            transaction.commit();
        }

    }

    @Override
    public void onChatClicked() {
        ZohoLiveChat.Chat.show();
    }

    @Override
    public void onCloseFragment() {
        closeDialog();
    }

    @Override
    public void onSignOutClicked() {
        presenter.logoutMobile(getActivity(), false);

    }

    @Override
    public void onSignOutSuccess(String message) {
        nTask.signOut(message, context, mGoogleApiClient);
    }

    @Override
    public void onSignOutFailure(String error) {
        // Sign-out still proceeds locally when the server logout fails, with a fixed success
        // message in place of the error.
        nTask.signOut("User is Successfully Logged Out", getContext(), mGoogleApiClient);
    }

    @Override
    public void onGetUserInfoSuccess(mUserInfo userInfoObj) {
        // this.userInfoObj still holds the previous user info here, so the new response's
        // logged-in team is checked against the earlier workspace list. The team is cleared when
        // that list is null, is empty, or has no entry with the same team id. For loggedInTeam "A"
        // and earlier workspaces with team ids B and C, the stream finds no match and the team is
        // cleared. Any exception, such as a null earlier object, is printed and skipped.
        try {
            String id = userInfoObj.getLoggedInTeam();
            boolean teamIsActiveForSale = this.userInfoObj.getWorkspace() != null && this.userInfoObj.getWorkspace().stream().anyMatch(item -> {
                return item.getTeamId().equals(id);
            });

            if (userInfoObj.getLoggedInTeam() != null && !TextUtils.isEmpty(userInfoObj.getLoggedInTeam()) && this.userInfoObj.getWorkspace() == null) {
                userInfoObj.setLoggedInTeam("");
            } else if (userInfoObj.getLoggedInTeam() != null && !TextUtils.isEmpty(userInfoObj.getLoggedInTeam()) && this.userInfoObj.getWorkspace().size() == 0) {
                userInfoObj.setLoggedInTeam("");
            } else if ((this.userInfoObj.getWorkspace() != null) && (this.userInfoObj.getWorkspace().size() > 0) && !teamIsActiveForSale) {
                userInfoObj.setLoggedInTeam("");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Stores the new team members as JSON under "teamMembers" in shared preferences; a failure
        // only prints the trace.
        try{
            // Serializes the team members of the received object.
            new SharedPrefUtils(getActivity()).saveString("teamMembers", new Gson().toJson(userInfoObj.getTeamMember()));
        } catch (Exception ex){
            ex.printStackTrace();
        }

        ((DashboardActivity)getActivity()).setUserInfoObj(userInfoObj);

        // The menu and the activity get the new object first; the field is replaced right after,
        // so the check below reads the new response.
        navigationViewItemsFragment.updateUserInfoObject(userInfoObj);
        this.userInfoObj = userInfoObj;
        // Opens the workspace dashboard when no dashboard with this tag is present and either of
        // two cases holds: the user has teams but no workspaces, or has a logged-in team but no
        // active team. For example, one team with an empty workspace list adds it. A loggedInTeam
        // cleared above does not meet the second case.
        if (((this.userInfoObj.getTeams().size() > 0 && (this.userInfoObj.getWorkspace() == null || this.userInfoObj.getWorkspace().size() == 0)) || (!TextUtils.isEmpty(this.userInfoObj.getLoggedInTeam()) && TextUtils.isEmpty(this.userInfoObj.getActiveTeam())))
                && getChildFragmentManager().findFragmentByTag("workspaceDashboardFragment") == null) {
            FragmentTransaction transaction1 = getChildFragmentManager().beginTransaction();
            transaction1.add(R.id.navigation_view, WorkspaceDashboardFragment.newInstance(false), "workspaceDashboardFragment").commitAllowingStateLoss();
        }
    }

    @Override
    public void onGetUserInfoFailure() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DashboardActivity.MessageEvent event) {

    }
}
