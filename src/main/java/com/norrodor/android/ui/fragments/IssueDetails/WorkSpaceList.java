/*
 * Activity that lists the user's teams and returns the one the user taps. onCreate sets the
 * layout, finds the RecyclerView and runs init, which wraps row taps in a CallBackValue and asks
 * WorkspaceListPresenter for the list. onGetWorkspaceListSuccess then builds
 * WorkspaceListAdapter_Issues over the teams. A tap passes the team id and name to the static
 * callBack, if one is set, and finishes the activity.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.core.workspacelist.SelectedTeam_T;
import com.norrodor.android.core.workspacelist.WorkspaceListContract;
import com.norrodor.android.core.workspacelist.WorkspaceListPresenter;
import com.norrodor.android.model.SelectedTeam;
import com.norrodor.android.model.Team;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspace.SwitchToWorkspaceResponse;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.ui.activities.NTaskBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkSpaceList extends NTaskBaseActivity implements WorkspaceListContract.View {


    private RecyclerView workspacesList;
    private WorkspaceListContract.Presenter presenter;
    private WorkspaceListAdapter_Issues workspaceListAdapter;
    private List<Team> workspaceList = new ArrayList<>();
    private CallBackValue callback;
    /**
     * Static, so every instance shares one listener, including an instance the system creates with
     * the no-argument constructor. It stays set until it is replaced, and while it is null a tap
     * only finishes the activity.
     */
    public static CallBackk callBack;
    public interface CallBackk{
        void update(String teamId, String teamName);
    }
    public WorkSpaceList(){

    }
    /**
     * Stores the listener in the static field. The CallBackValue given here is replaced when init
     * runs.
     */
    public WorkSpaceList(CallBackValue callBackValue,WorkSpaceList.CallBackk call){
        this.callback = callBackValue;
        callBack=call;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workspace_list);
        workspacesList = findViewById(R.id.list_of_workspace);
        init();
    }

    @Override
    protected void init() {
        presenter = new WorkspaceListPresenter(this);
        // Row taps go through this value. It relays to callBack when one is set and then
        // finishes.
        callback = new CallBackValue() {
            @Override
            public void onClickListener(String teamId, String teamName) {
                if (callBack != null) {
                    callBack.update(teamId, teamName);
                }
                finish();
            }
        };
        presenter = new WorkspaceListPresenter(this);
        // The result comes back in onGetWorkspaceListSuccess or onGettingWorkspaceFailure.
        presenter.getListOfWorkspace(this);
    }

    @Override
    protected void bindViews() {
        workspacesList = findViewById(R.id.list_of_workspace);

    }

    protected void bindViews(View rootView) {
        workspacesList = rootView.findViewById(R.id.list_of_workspace);
    }

    @Override
    protected int setActivityView() {
        return R.layout.workspace_list;
    }

    @Override
    public void onGetWorkspaceListSuccess(List<Team> teams, SelectedTeam selectedWorkspace) {
        // Built with the callback from init, so each row tap relays the team and finishes the
        // activity.
        workspaceListAdapter = new WorkspaceListAdapter_Issues(WorkSpaceList.this, teams, callback);
        LinearLayoutManager LeaderboardManager = new LinearLayoutManager(this);
        workspacesList.setLayoutManager(LeaderboardManager);
        workspacesList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        workspacesList.setAdapter(workspaceListAdapter);
    }

    /**
     * On failure the list stays empty and the activity stays open, with a toast.
     */
    @Override
    public void onGettingWorkspaceFailure() {
        Toast.makeText(this, "Error while fetching list", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWorkspaceChangeSuccess(SwitchToWorkspaceResponse switchToWorkspaceResponse) {

    }

    @Override
    public void onWorkspaceChangeFailure() {

    }

    @Override
    public void onTeamChangeSuccess(String userId) {

    }

    @Override
    public void onStartBasicSuccess(String userId) {

    }

    @Override
    public void onStartBasicFailure() {

    }

    @Override
    public void onGetUserInfoSuccess(mUserInfo userInfo) {

    }

    @Override
    public void onGetUserInfoFailure() {

    }

    @Override
    public void onGetTeamListSuccess(List<Team_T> teamList, SelectedTeam_T team, List<Workspaces> workspaceList) {

    }
}
