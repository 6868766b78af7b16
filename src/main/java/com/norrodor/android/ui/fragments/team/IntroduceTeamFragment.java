/*
 * Shows an introduction screen with one continue button as an entry into team onboarding. init
 * sets the title, turns off the action bar's up arrow and wires the button. Continue adds
 * CreateYourFirstTeamFragment into the dashboard's main container. onResume disables the
 * DashboardActivity floating action button.
 */
package com.norrodor.android.ui.fragments.team;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.android.R;
import com.norrodor.android.core.addteam.CreateTeamContract;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingContract;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class IntroduceTeamFragment extends NTaskBaseFragment implements View.OnClickListener {

    private Button btContinue;
    private CreateTeamContract.Presenter presenter;
    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    private boolean isUrlUnique;
    private ProgressDialog loadingDialog;


    public static IntroduceTeamFragment newInstance() {
        return new IntroduceTeamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_to_team, container, false);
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
        // The next step requires an AppCompatActivity host with a support action bar, and turns
        // off its up arrow so this screen offers no up navigation.
        setTitle("Introduce Team");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        btContinue.setOnClickListener(this);
    }

    @Override
    protected void bindViews(View view) {
        btContinue = view.findViewById(R.id.ButtonIntroTeamContinue);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ButtonIntroTeamContinue) {
            // Uses add rather than replace, so this intro stays underneath the new fragment. The
            // transaction is not put on the back stack.
            getFragmentManager().beginTransaction()
                    .add(R.id.content_dashboard_main, CreateYourFirstTeamFragment.newInstance()).commit();
        }
    }

    @Override
    public void onResume() {
        // The cast requires a DashboardActivity host; any other activity throws a
        // ClassCastException.
        super.onResume();
        ((DashboardActivity) getActivity()).enableFab(false);
    }

    /**
     * Pops the activity's support fragment manager back stack rather than the parent fragment
     * manager's.
     */
    private void popCurrentFragment() {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
