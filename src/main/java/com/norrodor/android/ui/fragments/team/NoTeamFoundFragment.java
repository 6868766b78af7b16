/*
 * Shows the screen a user sees when they belong to no team, offering to create a team or to sign
 * out. A Google sign-in client is built in onCreate, before any view exists, so it is ready when
 * either sign-out control is tapped. The view is inflated and bound in onCreateView, and the click
 * listeners are attached in init from onActivityCreated. Both the sign-out text and the sign-out
 * icon make the same sign-out call.
 */
package com.norrodor.android.ui.fragments.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.norrodor.android.R;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingContract;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.nTask;

public class NoTeamFoundFragment extends NTaskBaseFragment implements View.OnClickListener {

    private Button createTeam;
    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    private TextView tvSignOut;
    private ImageView ivSignOut;
    private GoogleApiClient mGoogleApiClient;

    public static NoTeamFoundFragment newInstance() {
        return new NoTeamFoundFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_no_team_found, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is registered with the Google sign-in API so the sign-out helper can use it;
        // this fragment does not connect it.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext()).addApi(Auth.GOOGLE_SIGN_IN_API).build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        createTeam.setOnClickListener(this);
        tvSignOut.setOnClickListener(this);
        ivSignOut.setOnClickListener(this);
    }

    @Override
    protected void bindViews(View view) {
        createTeam = view.findViewById(R.id.ButtonCreateNewTeam);
        tvSignOut = view.findViewById(R.id.textViewSignout);
        ivSignOut = view.findViewById(R.id.imageViewSignOut);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ButtonCreateNewTeam:
                // Uses add rather than replace, so this screen stays under the new team form in
                // the same container; commitAllowingStateLoss lets the commit run even after the
                // state has been saved, at the cost of the transaction being lost if the state is
                // restored.
                getFragmentManager().beginTransaction().add(R.id.content_dashboard_main, CreateTeamFragment.newInstance(true)).commitAllowingStateLoss();
                break;
            case R.id.textViewSignout:
                // Both sign-out views pass an empty string as the first argument, together with
                // the context and the Google client built in onCreate.
                nTask.signOut("", getContext(), mGoogleApiClient);
                break;
            case R.id.imageViewSignOut:
                nTask.signOut("", getContext(), mGoogleApiClient);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
