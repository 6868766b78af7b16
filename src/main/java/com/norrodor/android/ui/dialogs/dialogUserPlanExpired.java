/*
 * Shows a dialog that cannot be cancelled once the user's plan has lapsed, offering three choices:
 * keep the current team on the free plan, open a web page to upgrade or pay, or switch to another
 * team. The team list and the current team arrive as JSON strings in the fragment arguments, and
 * onCreate parses them with Gson; onCreateView then calls init, which depends on those parsed
 * values being in place. Button clicks go to a WorkspaceListPresenter, which reports back through
 * the WorkspaceListContract.View callbacks. Only the team-switch and free-plan success callbacks
 * act; each opens DashboardActivity and finishes the host activity.
 */
package com.norrodor.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.WebViewActivity;
import com.norrodor.android.ui.adapters.spinners.TeamsSpinnerAdapter;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract view so that the presenter created in init can report results back to
 * this fragment.
 */
public class dialogUserPlanExpired extends DialogFragment implements WorkspaceListContract.View {


    private WorkspaceListContract.Presenter presenter;

    private onCompleteListener mCompleteListener;

    private TextView tvRestrictedAccess, tvRestrictedAccessDescription, tvTeamnameCharachter;
    private Button btContinueWithFreePlan, btUpgrade, btSwitchTeam;
    private Spinner spTeams;
    private TeamsSpinnerAdapter teamsSpinnerAdapter;
    /**
     * Replaced by the Gson result in onCreate; after init, index 0 holds the "Switch to:"
     * placeholder shown as the spinner's first row.
     */
    private List<Team_T> teamDataList = new ArrayList<>();
    private CircleImageView ivTeamImage;
    public boolean isUpgradeUserPlan = true;
    /**
     * Captured in onAttach and used for Glide loading and toasts.
     */
    private Context context;
    /**
     * The team that is active now, parsed from the "selectedTeam" argument; its id drives the
     * free-plan request and removeCurrentTeam.
     */
    Team_T selectedTeam = null;

    public dialogUserPlanExpired() {
        // Required empty public constructor
    }

    public interface onCompleteListener {
        public void onComplete(String in);
    }


    /**
     * Both arguments are JSON: teams is an array of Team_T objects and selectedTeam is a single
     * Team_T, matching how onCreate parses them.
     */
    public static dialogUserPlanExpired newInstance(String teams, String selectedTeam) {
        dialogUserPlanExpired dialogFragment = new dialogUserPlanExpired();
        Bundle bundle = new Bundle();
        bundle.putString("selectedTeam", selectedTeam);
        bundle.putString("teams", teams);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state; an IllegalStateException that still occurs is only logged, so the dialog is
        // simply not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundleArgs = getArguments();
        String teams = bundleArgs.getString("teams");
        String selectedTeam = bundleArgs.getString("selectedTeam");
        // If parsing throws, the error is printed and teamDataList keeps its previous value, which
        // is the empty list from the field initializer on first creation.
        try {

            // The anonymous TypeToken subclass keeps the generic ArrayList<Team_T> type at
            // runtime, which Gson needs to build Team_T elements rather than generic maps.
            Type type = new TypeToken<ArrayList<Team_T>>() {
            }.getType();

            teamDataList = new Gson().fromJson(teams, type);
            this.selectedTeam = new Gson().fromJson(selectedTeam, Team_T.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context con) {
        super.onAttach(con);
        context=con;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The listener is attached here because the dialog already exists once the activity
            // has been created.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Every key, including back, is consumed so the dialog can't be dismissed
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        event.getAction();
                    }
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_fragment_userplan_trial_expired, container, false);
        // The window feature is requested before the layout is returned, because Android only
        // accepts feature requests before the dialog's content view is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        init(layout);
        setListeners();
        return layout;
    }


    private void init(View layout) {
        presenter = new WorkspaceListPresenter(this);

        // Together with the key listener, this keeps the back key from closing the dialog, so the
        // user must pick one of the buttons.
        getDialog().setCancelable(false);

        tvRestrictedAccess = layout.findViewById(R.id.TextViewRestrictedAccess);
        tvRestrictedAccessDescription = layout.findViewById(R.id.TextViewRestrictedAccessDescription);
        tvTeamnameCharachter = layout.findViewById(R.id.teamname_charachter);

        ivTeamImage = layout.findViewById(R.id.profile_image);
        spTeams = layout.findViewById(R.id.SpinnerRATeams);

        btContinueWithFreePlan = layout.findViewById(R.id.ButtonContinueWithFreePlan);
        btUpgrade = layout.findViewById(R.id.ButtonUpgrade);
        btSwitchTeam = layout.findViewById(R.id.ButtonSwitchTeam);

        // Any stored plan value other than the two trial names falls to the overdue branch, which
        // hides the free-plan button and relabels the upgrade button.
        String planType = new SharedPrefUtils(getContext()).getString("userPlan");

        if (planType.equals("PremiumTrial")) {
            tvRestrictedAccess.setText("Premium Trial Expired");
            tvRestrictedAccessDescription.setText(" Your nTask Premium Trial has now expired. Please upgrade to continue using all Premium features or choose the Free plan if you would like to continue as a Free user.");
        } else if (planType.equals("BusinessTrial")) {
            tvRestrictedAccess.setText("Business Trial Expired");
            tvRestrictedAccessDescription.setText(" Your nTask Business Trial has now expired. Please upgrade to continue using all Premium features or choose the Free plan if you would like to continue as a Free user.");
        } else{
            tvRestrictedAccess.setText("Payment Overdue  ");
            tvRestrictedAccessDescription.setText(" Your payment is overdue. Please make payment to continue using all our Premium features.");
            btContinueWithFreePlan.setVisibility(View.GONE);
            btUpgrade.setText("Make Payment");
        }


        // The check prevents a second placeholder when init runs again on the same list, for
        // example when the view is recreated while onCreate's parsed list is kept.
        if (!teamDataList.get(0).getCompanyName().equals("Switch to:"))
            teamDataList.add(0, new Team_T("Switch to:"));
        removeCurrentTeam();                                    // Remove the current selected team from list of teams

        //Setup spinner
        spTeams.setPrompt("Select Teams");
        // The adapter is built after the placeholder is added and the current team removed, so the
        // spinner shows the placeholder first and never offers the active team.
        teamsSpinnerAdapter = new TeamsSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, teamDataList);
        teamsSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeams.setAdapter(teamsSpinnerAdapter);


        // Show Image of team
        try {
            // String.valueOf turns a null image into the text "null", which has no dot, so the
            // logo is loaded only for a value that looks like a file name such as "logo.png". Any
            // exception leaves the image view as it was.
            if (String.valueOf(selectedTeam.getCompayImage()).contains(".")) {
                Glide.with(context).load("https://attachments.planner.example/TeamLogos/" + selectedTeam.getCompayImage())
                        .placeholder(R.drawable.image_holder).dontAnimate().into(ivTeamImage);
                ivTeamImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        // Show Character of team name
        try {
            // The first letter of the team name serves as the avatar text, e.g. "Acme" gives "A";
            // an empty or missing name throws, and the exception is ignored.
            tvTeamnameCharachter.setText(selectedTeam.getCompanyName().substring(0, 1));
        } catch (Exception e) {
        }
    }

    private void setListeners() {

        btContinueWithFreePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request uses the current team's id; on success the presenter calls
                // onStartBasicSuccess.
                presenter.startBasic(getActivity(), selectedTeam.getCompanyId());
            }
        });

        btUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The upgrade and payment button opens the account login page inside
                    // WebViewActivity, passing the URL and toolbar title as extras.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "https://app.planner.example/account/login");
                    intent.putExtra("title", "NTask  ");
                    getActivity().startActivity(intent);
            }
        });

        btSwitchTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An item id of 0 is taken to mean the placeholder row is still selected, so a
                // toast asks for a choice instead of calling the presenter.
                if (!(spTeams.getSelectedItemId() == 0)) {
                    String teamId = ((Team_T) spTeams.getSelectedItem()).getCompanyId();
                    presenter.switchCompany(getActivity(), teamId);
                }else
                    Toast.makeText(context, "Select Team First", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, once the dialog window exists, so the dialog spans the
        // screen width and its height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWorkspaceChangeSuccess(SwitchToWorkspaceResponse body) {

    }

    @Override
    public void onWorkspaceChangeFailure() {

    }

    @Override
    public void onTeamChangeSuccess(String teamName) {

        // The null check covers a presenter reply that arrives after the fragment has been
        // detached from its activity.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), DashboardActivity.class));
            getActivity().finish();
        }

    }

    @Override
    public void onGetWorkspaceListSuccess(List<Team> teams, SelectedTeam selectedTeam) {

    }

    @Override
    public void onGettingWorkspaceFailure() {

    }

    @Override
    public void onGetTeamListSuccess(List<Team_T> teams, SelectedTeam_T selectedTeam, List<Workspaces> workspaces) {

    }

    @Override
    public void onStartBasicSuccess(String message) {
        // The dialog is cancelled before the dashboard starts, so it does not stay attached while
        // the host activity finishes.
        if (getDialog() != null)
            getDialog().cancel();
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), DashboardActivity.class));
            getActivity().finish();
        }

    }

    @Override
    public void onStartBasicFailure() {

    }

    @Override
    public void onGetUserInfoSuccess(mUserInfo body) {

    }

    @Override
    public void onGetUserInfoFailure() {

    }

    private void removeCurrentTeam() {
        // The loop starts at 1 to leave the placeholder at index 0 untouched, and it matches teams
        // by company id rather than by object identity.
        for (int i = 1; i < teamDataList.size(); i++) {
            if (teamDataList.get(i).getCompanyId().equals(selectedTeam.getCompanyId())) {
                teamDataList.remove(i);
            }
        }
    }
}
