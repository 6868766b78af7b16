/*
 * Shows the user's team invitations in two lists and lets them accept or reject pending ones.
 * After onCreateView binds the views, init (run from onActivityCreated) creates the presenter and
 * asks it for invitations. onGetTeamInvitationsSuccess splits the result by status into a pending
 * list and a history list, each with its own InvitationAdapter. Adapter accept and reject
 * callbacks go back to the presenter, and a successful answer updates the shared view model and
 * reloads both lists.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.invitations.InvitationsContract;
import com.norrodor.android.core.invitations.InvitationsPresenter;
import com.norrodor.android.model.invitations.AcceptTeamInvitation;
import com.norrodor.android.model.invitations.MInvitations;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.InvitationAdapter;
import com.norrodor.android.util.SharedViewModel;

import java.util.ArrayList;
import java.util.List;

public class InvitationsFragment extends NTaskBaseFragment implements InvitationsContract.View, InvitationAdapter.CallBack {

    ImageView ivBack;
    private RecyclerView recycleViewNotification;
    private RecyclerView rvInviteHistory;
    private InvitationsContract.Presenter invPresenter;
    private InvitationAdapter invitationAdapter, invitationHistoryAdapter;
    private LinearLayoutManager layoutManager;
    private TextView tvNoInvitations, tvPendingInvites;
    private ProgressBar loading;
    private SharedViewModel model;

    public InvitationsFragment() {
        // Required empty public constructor
    }

    public static InvitationsFragment newInstance() {
        InvitationsFragment fragment = new InvitationsFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Scoped to the activity, so this is the same SharedViewModel instance that
        // NavigationViewFragment observes; onAcceptTeamInvitationSuccess uses it.
        model =  ViewModelProviders.of(getActivity()).get(SharedViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_invitations, container, false);
        setHasOptionsMenu(true);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void init() {
        // Runs after onCreateView, so ivBack and the lists are already bound when the click
        // listener and the response callbacks use them. A new presenter is built on each call.
        invPresenter = new InvitationsPresenter(this);
        invPresenter.getTeamInvitations(getActivity());

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parent manager is NavigationViewFragment's child manager, where
                // onInvitationClicked put this fragment on the back stack, so popping returns to
                // the screen underneath.
                getParentFragmentManager().popBackStack();
            }
        });
    }

    @Override
    protected void bindViews(View rootview) {
        recycleViewNotification = rootview.findViewById(R.id.recyclerview_notifi_pref);
        rvInviteHistory = rootview.findViewById(R.id.recyclerview_invite_history);
        tvNoInvitations = rootview.findViewById(R.id.TextViewNoInvitations);
        tvPendingInvites = rootview.findViewById(R.id.textViewPendingInvites);
        ivBack = rootview.findViewById(R.id.ImageViewBack);
    }

    private void removeProgressBar() {
        if (loading.getVisibility() == View.VISIBLE)
            loading.setVisibility(View.GONE);
    }

    @Override
    public void onGetTeamInvitationsSuccess(List<MInvitations> mInvitations) {
        // The response can arrive after the fragment is detached. Without this check, the
        // DashboardActivity cast below and the adapters would get a null activity. The cast also
        // requires the host activity to be a DashboardActivity.
        if (getActivity() == null) {
            return;
        }

        List<MInvitations> pendingInvitation = new ArrayList<>();
        List<MInvitations> invitationHistory = new ArrayList<>();
        MInvitations invitation = null;
        // Each status must be non-null. Only an exact, case-sensitive "Pending" goes to the
        // pending list; every other value goes to history. For example, statuses Pending,
        // Accepted, Pending give two pending entries and one history entry.
        for (int i = 0; i < mInvitations.size(); i++) {
            invitation = mInvitations.get(i);
            if (invitation.getStatus().equals("Pending")) {
                pendingInvitation.add(invitation);
            } else {
                invitationHistory.add(invitation);
            }
        }
        // Both branches produce the same format. With the example above the label reads "Pending
        // Invites (2)"; with nothing pending it reads "Pending Invites (0)".
        if(pendingInvitation.size()>0)
        tvPendingInvites.setText("Pending Invites " + "(" + pendingInvitation.size() + ")");
        else {
            tvPendingInvites.setText("Pending Invites " + "(" + 0 + ")");
        }
        ((DashboardActivity) getActivity()).setInvitationsCount(pendingInvitation.size());
        // The boolean marks this adapter as the pending list, and the history adapter gets false.
        // Every reload builds a new adapter and layout manager for each list in place of the old
        // ones.
        invitationAdapter = new InvitationAdapter(getActivity(), pendingInvitation, true, this);
        layoutManager = new LinearLayoutManager(getActivity());
        recycleViewNotification.setLayoutManager(layoutManager);
        recycleViewNotification.setAdapter(invitationAdapter);

        invitationHistoryAdapter = new InvitationAdapter(getActivity(), invitationHistory, false, this);
        layoutManager = new LinearLayoutManager(getActivity());
        rvInviteHistory.setLayoutManager(layoutManager);
        rvInviteHistory.setAdapter(invitationHistoryAdapter);

        // Shows the empty-state text when no invitation is pending.
        if (pendingInvitation.size() == 0) {
            tvNoInvitations.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetTeamInvitationsFailure(String err) {
    }

    @Override
    public void onAcceptTeamInvitationSuccess(AcceptTeamInvitation sucess, String TeamID) {

        // Selects on the activity-scoped SharedViewModel whose getSelected() data
        // NavigationViewFragment observes, so that fragment reloads user info and names.
        model.select("");
        showToast("Done ", Toast.LENGTH_SHORT);
        // Fetches the invitations again, so both lists and the pending count are rebuilt from the
        // server's answer.
        invPresenter.getTeamInvitations(getActivity());
    }

    @Override
    public void onAcceptTeamInvitationFailure() {
        showToast("Error ", Toast.LENGTH_SHORT);
    }


    @Override
    public void onSwitchCompanySuccess(String teamName) {
    }

    @Override
    public void onSwitchCompanyFailure() {
    }

    /**
     * Accept and reject both call acceptTeamInvitation with the invitation's team id; the last
     * argument is true to accept and false to reject.
     */
    @Override
    public void accept(MInvitations acceptedInvitationObj) {
        invPresenter.acceptTeamInvitation(getActivity(), acceptedInvitationObj.getTeam().getTeamId(), true);
    }

    @Override
    public void reject(MInvitations acceptedInvitationObj) {
        invPresenter.acceptTeamInvitation(getActivity(), acceptedInvitationObj.getTeam().getTeamId(), false);
    }
}
