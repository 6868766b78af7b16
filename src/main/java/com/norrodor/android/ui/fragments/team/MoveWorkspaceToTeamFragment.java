/*
 * Shows an introductory screen about moving workspaces into a team, with one "Get Started" button
 * that opens DashboardActivity. init sets the title, hides the action bar's up arrow and wires the
 * button. onResume casts the host to DashboardActivity to hide its floating button, so this
 * fragment must be hosted by that activity.
 */
package com.norrodor.android.ui.fragments.team;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.norrodor.android.R;
import com.norrodor.android.core.addteam.CreateTeamContract;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingContract;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class MoveWorkspaceToTeamFragment extends NTaskBaseFragment implements View.OnClickListener {

    private Button btGetStarted;
    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    private CreateTeamContract.Presenter presenter;
    private ProgressDialog loadingDialog;
    private boolean isUrlUnique;

    public static MoveWorkspaceToTeamFragment newInstance() {
        return new MoveWorkspaceToTeamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_intro_move_workspace_to_team, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        setTitle("Move Workspaces to Team");
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // The host must be an AppCompatActivity with a support action bar set; if there is none,
        // getSupportActionBar returns null and this line throws.
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        btGetStarted.setOnClickListener(this);
    }

    @Override
    protected void bindViews(View view) {
        btGetStarted = view.findViewById(R.id.ButtonMWTTGetStarted);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.ButtonMWTTGetStarted:
                // Starts a new DashboardActivity on top of the current task; this fragment and its
                // activity are not closed here.
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                startActivity(intent);
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the floating button is hidden again each time the screen
        // returns to the foreground.
        DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
        dashboardActivity.enableFab(false);
    }

    private void popCurrentFragment() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        manager.popBackStack();
    }

}
