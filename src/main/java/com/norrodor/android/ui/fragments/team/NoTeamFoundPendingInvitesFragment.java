/*
 * Shows the team invitations of a user who has no team, and lets them create a team, sign out, or
 * accept or reject an invitation. init asks InvitationsPresenter for the invitations.
 * onGetTeamInvitationsSuccess sorts them by status and fills the list with the pending ones.
 * Accept and reject both send acceptTeamInvitation with a flag. The invitationAccepted field
 * records which one was chosen, so the shared success callback knows whether to switch company or
 * reload the list. A successful company switch opens DashboardActivity and finishes the current
 * activity.
 */
package com.norrodor.android.ui.fragments.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.norrodor.android.R;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingContract;
import com.norrodor.android.core.invitations.InvitationsContract;
import com.norrodor.android.core.invitations.InvitationsPresenter;
import com.norrodor.android.model.invitations.AcceptTeamInvitation;
import com.norrodor.android.model.invitations.MInvitations;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.InvitationAdapter;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

public class NoTeamFoundPendingInvitesFragment extends NTaskBaseFragment implements View.OnClickListener, InvitationsContract.View, InvitationAdapter.CallBack {
    private RecyclerView rvPendingInvites;
    private Button createTeam;
    private InvitationsContract.Presenter invPresenter;
    private TextView tvPendingInvites, tvSignOut;
    private InvitationAdapter pendingInvitesAdapter, invitationHistoryAdapter;
    private LinearLayoutManager layoutManager;
    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;

    private GoogleApiClient mGoogleApiClient;
    private ImageView ivSignOut;
    /**
     * Set by accept or reject just before the request is sent, and read when
     * onAcceptTeamInvitationSuccess arrives. A second click made before the first response arrives
     * overwrites it, so that response is then handled by the later choice.
     */
    private boolean invitationAccepted;

    public static NoTeamFoundPendingInvitesFragment newInstance() {
        return new NoTeamFoundPendingInvitesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_no_team_found_pending_invites, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Google sign-in client is built here because both sign-out branches in onClick pass
        // it to nTask.signOut. onCreate runs before init, so the client exists before any click
        // listener is set.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init sets listeners on the views that onCreateView bound, so it has to run after
        // onCreateView and not in onCreate.
        init();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void init() {
        createTeam.setOnClickListener(this);
        tvSignOut.setOnClickListener(this);
        ivSignOut.setOnClickListener(this);
        invPresenter = new InvitationsPresenter(this);
        // The result comes back through onGetTeamInvitationsSuccess or
        // onGetTeamInvitationsFailure. A failure leaves the list empty and the header text
        // unchanged.
        invPresenter.getTeamInvitations(getActivity());

    }

    @Override
    protected void bindViews(View view) {
        rvPendingInvites = view.findViewById(R.id.recyclerview_notifi_pref);
        createTeam = view.findViewById(R.id.ButtonCreateNewTeam);
        tvPendingInvites = view.findViewById(R.id.textViewPendingInvites);
        tvSignOut = view.findViewById(R.id.textViewSignout);
        ivSignOut = view.findViewById(R.id.imageViewSignOut);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonCreateNewTeam:
                // The create-team fragment is added over this one in the dashboard container, with
                // no back stack entry. commitAllowingStateLoss lets the commit run even after the
                // state was saved, and accepts that it may be lost on restore.
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_dashboard_main, CreateTeamFragment.newInstance(true))
                        .commitAllowingStateLoss();
                break;
            case R.id.textViewSignout:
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
    public void onGetTeamInvitationsSuccess(List<MInvitations> responseList) {
        final List<MInvitations> pendingInvites = new ArrayList<>();
        final List<MInvitations> invitationHistory = new ArrayList<>();
        // Only the exact status "Pending" counts as pending, and every other status goes to
        // history. For example, Pending, Accepted, Pending gives two pending entries and one
        // history entry.
        for (int i = 0; i < responseList.size(); i++) {
            MInvitations mInvitations = responseList.get(i);
            if (mInvitations.getStatus().equals("Pending")) {
                pendingInvites.add(mInvitations);
            } else {
                invitationHistory.add(mInvitations);
            }
        }
        // Both branches produce the same format. For example, three pending invites give "Pending
        // Invites (3)".
        if (pendingInvites.size() > 0) {
            tvPendingInvites.setText("Pending Invites (" + pendingInvites.size() + ")");
        } else {
            tvPendingInvites.setText("Pending Invites (0)");
        }
        // Passing this fragment as the adapter callback is how row clicks reach accept() and
        // reject(). Each load builds a new adapter and layout manager, so the reload after a
        // reject replaces the whole list.
        pendingInvitesAdapter = new InvitationAdapter(getActivity(), pendingInvites, true, this);
        layoutManager = new LinearLayoutManager(getActivity());
        rvPendingInvites.setLayoutManager(layoutManager);
        rvPendingInvites.setAdapter(pendingInvitesAdapter);
    }

    @Override
    public void onGetTeamInvitationsFailure(String errorMessage) {

    }

    @Override
    public void onAcceptTeamInvitationSuccess(AcceptTeamInvitation acceptTeamInvitationResponse, String companyId) {
        showToast("Done ", Toast.LENGTH_SHORT);
        // The dashboard opens only after the switch to the accepted company succeeds. A rejected
        // invitation only reloads the list, so it leaves the pending invites.
        if (invitationAccepted) {
            invPresenter.switchCompany(getActivity(), companyId);
        } else {
            invPresenter.getTeamInvitations(getActivity());
        }
    }

    @Override
    public void onAcceptTeamInvitationFailure() {
        showToast("Error ", Toast.LENGTH_SHORT);

    }

    @Override
    public void onSwitchCompanySuccess(String companyId) {
        // The activity is null if the fragment was detached while the switch request ran, and in
        // that case nothing is opened.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), DashboardActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onSwitchCompanyFailure() {

    }

    @Override
    public void accept(MInvitations invitations) {
        invitationAccepted = true;
        // The team id comes from the invitation's team. An invitation without a team would fail
        // here before any request is sent.
        invPresenter.acceptTeamInvitation(getActivity(), invitations.getTeam().getTeamId(), true);
    }

    @Override
    public void reject(MInvitations invitations) {
        invitationAccepted = false;
        // Rejecting sends the same request with false, so both choices come back through
        // onAcceptTeamInvitationSuccess or onAcceptTeamInvitationFailure.
        invPresenter.acceptTeamInvitation(getActivity(), invitations.getTeam().getTeamId(), false);
    }
}
