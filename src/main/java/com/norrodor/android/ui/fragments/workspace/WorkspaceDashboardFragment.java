/*
 * Shows the signed-in user's workspaces as a refreshable list and lets the user switch to, block,
 * activate or create a workspace. init builds two presenters and requests the user's info.
 * onGetUserInfoSuccess then builds the list adapter from that info, passing this fragment as the
 * block/unblock and delete handler and an owner flag worked out from the member list. Picking a
 * workspace in the adapter runs the CallBackValue, which asks the list presenter to switch teams
 * and then restarts the dashboard. Activating, blocking and swipe-to-refresh all end by requesting
 * the user info again, so the list is rebuilt from fresh data.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.core.workspacelist.SelectedTeam_T;
import com.norrodor.android.core.workspacelist.WorkspaceListContract;
import com.norrodor.android.core.workspacelist.WorkspaceListPresenter;
import com.norrodor.android.core.workspacesettings.WorkspaceSettingsContract;
import com.norrodor.android.core.workspacesettings.WorkspaceSettingsPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.SelectedTeam;
import com.norrodor.android.model.Team;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspace.SwitchToWorkspaceResponse;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.authentication.MessageVerifyEmailFragment;

import java.util.List;

public class WorkspaceDashboardFragment extends NTaskBaseFragment implements
        WorkspaceListContract.View, WorkspaceSettingsContract.View,View.OnClickListener,WorkspaceDashboardListAdapter.DeleteWorkspaceCallback,WorkspaceDashboardListAdapter.BlockUnblockWorkspaceCallback{
    /**
     * Handles user info and workspace switching; workspaceSettingsPresenter handles activating and
     * blocking.
     */
    private WorkspaceListContract.Presenter presenter;
    private WorkspaceSettingsContract.Presenter workspaceSettingsPresenter;
    private RecyclerView workspacesList;
    private WorkspaceDashboardListAdapter workspaceListAdapter;
    private TextView tvAllWorkspaces;
    private ImageView ivListGrid;
    private FloatingActionButton fabCreateWorkspace;
    private TextView tvReSendEmail,tvReSendEmailText;
    private RelativeLayout rlReSendEmail,RelativeLayoutCreateWorkspace;
    private CallBackValue callback;
    /**
     * Set from the arguments in init and stays false when no arguments were passed.
     */
    boolean dashboardCheck = false;
    private SwipeRefreshLayout swipeToRefresh;
    private Context context;
    myDbAdapterPermissions helper;


    public static WorkspaceDashboardFragment newInstance(boolean isDashboard) {
        WorkspaceDashboardFragment fragment = new WorkspaceDashboardFragment();
        Bundle args = new Bundle();
        args.putBoolean("dashboardCheck", isDashboard);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup  container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workspace_dashboard_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This context is cast to DashboardActivity in init, so the host activity must be a
        // DashboardActivity or the cast throws.
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void  onResume() {
        super.onResume();
    }

    @Override
    protected void bindViews(View view) {
        workspacesList = view.findViewById(R.id.list_of_workspace);
        fabCreateWorkspace = view.findViewById(R.id.FloatingActionButtonCreateWorkspace);
        ivListGrid = view.findViewById(R.id.ImageViewListGrid);
        tvAllWorkspaces = view.findViewById(R.id.TextViewAllWorkspaces);
        tvReSendEmail = view.findViewById(R.id.textViewReSendEmail);
        tvReSendEmailText = view.findViewById(R.id.textViewReSendEmailText);
        rlReSendEmail = view.findViewById(R.id.RelativeLayoutReSendEmail);
        RelativeLayoutCreateWorkspace=view.findViewById(R.id.RelativeLayoutCreateWorkspace);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout_dashboard);
    }

    @Override
    protected void init() {
        workspaceSettingsPresenter = new WorkspaceSettingsPresenter(this);
        if (getArguments() != null) {
            dashboardCheck = getArguments().getBoolean("dashboardCheck");
        }
        helper =new myDbAdapterPermissions(getActivity());
        helper.getData();
        ((DashboardActivity)context).setActionBarTitle("Dashboard");
        // The callback reads the presenter field only when it is clicked, by which time the next
        // statement has assigned it.
        callback = new CallBackValue() {
            @Override
            public void onClickListener(String teamId, String teamName) {
                presenter.switchTeam(getActivity(),teamId);
            }
        };
        presenter = new WorkspaceListPresenter(this);
        // The first load. Its result arrives in onGetUserInfoSuccess or onGetUserInfoFailure,
        // which build or skip the list.
        presenter.getUserInfo(getActivity());
        fabCreateWorkspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // add rather than replace keeps this list underneath, and the back-stack entry
                // lets Back return to it.
                fm.beginTransaction().add(R.id.content_dashboard_main, CreateWorkspaceFragment.newInstance()).addToBackStack("abc").commit();
            }
        });
        ivListGrid.setOnClickListener(this);
        tvReSendEmail.setOnClickListener(this);
        setSwipeRefreshListener();
    }

    private void setSwipeRefreshListener() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe runs the same user info request as the first load. The spinner is
                // stopped in the success or failure callback.
                refresh(getActivity());
            }
        });
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ImageViewListGrid) {
            // The adapter exists only after the first successful user info load, so the toggle
            // does nothing before then.
            if (workspaceListAdapter != null) {
                // The tag records the mode now shown. Going from "grid" to "list" shows the grid
                // icon as the way back, and the other branch does the reverse.
                if (ivListGrid.getTag().equals("grid")) {
                    ivListGrid.setTag("list");
                    workspaceListAdapter.enableGridView(false);
                    ivListGrid.setImageResource(R.drawable.ic_gridview);
                } else {
                    ivListGrid.setTag("grid");
                    workspaceListAdapter.enableGridView(true);
                    ivListGrid.setImageResource(R.drawable.ic_list);
                }
            }
        } else if (id == R.id.textViewReSendEmail) {
            // commitAllowingStateLoss lets this run even after the activity has saved its state,
            // at the cost of the transaction being lost if that state is restored.
            getFragmentManager().beginTransaction()
                    .add(R.id.content_dashboard_main, MessageVerifyEmailFragment.newInstance(""))
                    .commitAllowingStateLoss();
        }
    }



    @Override
    public void onGetWorkspaceListSuccess(List<Team> teams, SelectedTeam selectedTeam) {

    }


    @Override
    public void onGettingWorkspaceFailure() {

    }

    @Override
    public void onWorkspaceChangeSuccess(SwitchToWorkspaceResponse data) {
        // Restarting the dashboard activity reloads everything for the workspace just switched to.
        startActivity(new Intent(getActivity(), DashboardActivity.class));
    }

    @Override
    public void onWorkspaceChangeFailure() {
        showToast("Something went wrong", Toast.LENGTH_SHORT);
    }

    @Override
    public void onGetUserInfoSuccess(mUserInfo body) {
        boolean isTeamMemberShipEnable = false;
        // The owner flag is passed to the adapter as its last argument.
        isTeamMemberShipEnable = getisOwner(body);
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (!body.isEmailConfirmed()) {
            tvReSendEmailText.setText("Please confirm your email address: " + body.getEmail());
            rlReSendEmail.setVisibility(View.VISIBLE);
        } else {
            rlReSendEmail.setVisibility(View.GONE);
        }
        // A new adapter is built on each load, so every refresh or block/activate result replaces
        // the whole list.
        workspaceListAdapter = new WorkspaceDashboardListAdapter(getActivity(), body.getWorkspace(),
                callback,body.getLoggedInTeam(),body, true,this,this,isTeamMemberShipEnable);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        workspacesList.setLayoutManager(llm);
        workspacesList.setAdapter(workspaceListAdapter);
        // With three workspaces the header reads "All Workspaces(3)". With none, the list, header
        // and toggle are hidden and the create-workspace layout is shown.
        if (body.getWorkspace().size() > 0) {
            ivListGrid.setVisibility(View.VISIBLE);
            tvAllWorkspaces.setVisibility(View.VISIBLE);
            workspacesList.setVisibility(View.VISIBLE);
            RelativeLayoutCreateWorkspace.setVisibility(View.GONE);
            tvAllWorkspaces.setText("All Workspaces" + "(" + body.getWorkspace().size() + ")");
        } else {
            tvAllWorkspaces.setVisibility(View.GONE);
            ivListGrid.setVisibility(View.GONE);
            tvAllWorkspaces.setText("All Workspaces ");
            workspacesList.setVisibility(View.GONE);
            RelativeLayoutCreateWorkspace.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Finds the member entry whose user id equals the user's own id; the loop does not break, so
     * the last match wins. A non-null role gives true only when it is exactly "Owner", so "Admin"
     * gives false. A null role falls back to getIsOwner. A null body or no matching member gives
     * false.
     */
    private boolean getisOwner(mUserInfo body) {
        boolean isTeamMemberShipEnable=false;
        if (body != null) {
            String userId = body.getUserId();
            TeamMember member = null;
            for (int i = 0; i < body.getTeamMember().size(); i++) {
                if (body.getTeamMember().get(i).getUserId().equals(userId)) {
                    member = body.getTeamMember().get(i);

                }
            }
            if (member != null) {
                if (member.getRole() != null) {
                    if (member.getRole().equals("Owner")) {
                        isTeamMemberShipEnable = true;
                    } else {
                        isTeamMemberShipEnable = false;
                    }
                } else {
                    if (member.getIsOwner()) {
                        isTeamMemberShipEnable = true;
                    } else {
                        isTeamMemberShipEnable = false;
                    }
                }
            }
        }
        return isTeamMemberShipEnable;
    }


    /**
     * Public so the host can trigger a reload. Before init has created the presenter it only logs.
     */
    public void refresh(Activity mainActivity) {
        if (presenter!=null){
            presenter.getUserInfo(mainActivity);
        }else{
            Log.e("Presenter is null","nuill");
        }
    }

    @Override
    public void onGetUserInfoFailure() {
        // Failure also stops the spinner, which would otherwise keep spinning after a failed
        // swipe.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivateWorkspaceSuccess(String message) {
        // Activation success and failure both reload, so the item shows whatever state the server
        // now reports.
        presenter.getUserInfo(getActivity());

    }

    @Override
    public void onActivateWorkspaceFailure(String message) {
        presenter.getUserInfo(getActivity());
    }

    @Override
    public void onWorkSpaceUpdatedSuccess(String message, String patchDoc) {

    }

    @Override
    public void onWorkSpaceUpdatedFailure(String message) {

    }

    @Override
    public void onBlockWorkspaceSuccess(String message) {
        // Only a successful block reloads; a failed block leaves the list as it was.
        presenter.getUserInfo(getActivity());
    }

    @Override
    public void onBlockWorkspaceFailure(String message) {

    }

    @Override
    public void onDeleteWorkspaceCallback(Workspaces workspace) {

    }

    @Override
    public void onBlockUnblockWorkspaceCallback(Workspaces workspace) {
        // Acts as a toggle keyed by team id: an inactive workspace is activated and an active one
        // is blocked.
        if (!workspace.isActive()){
            workspaceSettingsPresenter.activateWorkspace(getActivity(), workspace.getTeamId());
        }else{
            workspaceSettingsPresenter.blockWorkspace(getActivity(), workspace.getTeamId());
        }
    }

    @Override
    public void onuploadWorkspaceLogoSuccess(String message, Workspaces workspace) {

    }

    @Override
    public void onuploadWorkspaceLogoFailure(String message) {

    }

    @Override
    public void onTeamUpdateSuccess(String message) {

    }

    @Override
    public void onTeamUpdateFailure(String message) {

    }

    @Override
    public void onUploadTeamLogoSuccess(String message, Team_T body) {

    }

    @Override
    public void onUploadTeamLogoFailure(String message) {

    }

    @Override
    public void onGetTeamListSuccess(List<Team_T> teamList, SelectedTeam_T selectedTeam, List<Workspaces> workspaces) {


    }

    @Override
    public void onTeamChangeSuccess(String message) {

    }

    @Override
    public void onStartBasicSuccess(String message) {

    }

    @Override
    public void onStartBasicFailure() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener drops the anonymous listener's reference to this fragment when it
        // is destroyed.
        swipeToRefresh.setOnRefreshListener(null);
    }
}
