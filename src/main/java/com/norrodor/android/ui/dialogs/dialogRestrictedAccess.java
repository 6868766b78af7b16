/*
 * Shows a dialog that the user cannot dismiss and that makes them pick another team before going
 * on. newInstance stores two JSON strings, and onCreate parses them with Gson into the team list
 * and the current team. onCreateView puts a "Switch to:" placeholder at the top of the spinner
 * list and shows the current team's logo and initial. The switch button sends the chosen company
 * id to a WorkspaceListPresenter. onTeamChangeSuccess then opens DashboardActivity and finishes
 * the host activity, and the other contract callbacks do nothing.
 */
package com.norrodor.android.ui.dialogs;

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
import com.norrodor.android.ui.adapters.spinners.TeamsSpinnerAdapter;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class dialogRestrictedAccess extends DialogFragment implements WorkspaceListContract.View {

    private CircleImageView ivTeamImage;
    private TextView tvTeamnameCharachter;
    /**
     * Replaced by the parsed list in onCreate. After init, position 0 always holds the "Switch
     * to:" placeholder.
     */
    private List<Team_T> teamDataList = new ArrayList<>();

    private Context context;
    private TeamsSpinnerAdapter teamsSpinnerAdapter;
    private Button ButtonSwitchTeam;
    private Spinner spTeams;

    private WorkspaceListContract.Presenter presenter;

    /**
     * The team shown in the header. It stays null when its argument is missing or fails to parse.
     */
    Team_T selectedTeam = null;


    public interface onCompleteListener {
        void onComplete(String data);
    }

    private onCompleteListener mCompleteListener;

    /**
     * Both values are JSON: teamList is an array of Team_T and SelectedTeam is a single Team_T.
     * They are stored under "teams" and "selectedTeam", the keys onCreate reads.
     */
    public static dialogRestrictedAccess newInstance(String teamList, String SelectedTeam) {

        dialogRestrictedAccess f = new dialogRestrictedAccess();

        Bundle args = new Bundle();
        args.putString("selectedTeam", SelectedTeam);
        args.putString("teams", teamList);

        f.setArguments(args);

        return f;
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);

            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        String teams = b.getString("teams");
        String selectedTeamList = b.getString("selectedTeam");
        // On a parse failure the stack trace is printed, and each field keeps whatever it held
        // before the failing call. If the team list parsed but the selected team did not, the list
        // is still replaced.
        try {
            // The anonymous TypeToken subclass captures the generic type ArrayList<Team_T>, so
            // Gson builds Team_T elements instead of generic maps.
            java.lang.reflect.Type type = new TypeToken<ArrayList<Team_T>>() {}.getType();
            teamDataList = new Gson().fromJson(teams, type);
            selectedTeam = new Gson().fromJson(selectedTeamList, Team_T.class);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null)
        {
            // Consume every key event so the dialog cannot be dismissed with back
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Both branches return true, so every key, back included, is reported as
                    // handled and never reaches the dialog's default handling.
                    if(keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        if(event.getAction() == KeyEvent.ACTION_UP){}

                        return true;
                    }
                    else
                        return true;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.dialog_fragment_restricted_access, container, false);

        // requestFeature has to run before the window's content is installed. The dialog sets the
        // returned view only after this method, so here it still removes the title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // init must come first because setListeners uses spTeams and ButtonSwitchTeam, which init
        // assigns.
        init(root);
        setListeners();
        return root;
    }

    private void init(View view) {
        presenter = new WorkspaceListPresenter(this);
        // Stops the Dialog itself from being cancelled by back or by a touch outside it, so only a
        // successful switch leaves this screen.
        getDialog().setCancelable(false);

        tvTeamnameCharachter = view.findViewById(R.id.teamname_charachter);
        ivTeamImage = view.findViewById(R.id.profile_image);
        spTeams = view.findViewById(R.id.SpinnerRATeams);
        ButtonSwitchTeam = view.findViewById(R.id.ButtonSwitchTeam);

        // The placeholder is added only if it is not already first, so building the view again
        // does not stack a second one. The list needs at least one entry, or get(0) throws.
        if(!teamDataList.get(0).getCompanyName().equals("Switch to:")){
            teamDataList.add(0, new Team_T("Switch to:"));
        }

        spTeams.setPrompt("Select Teams");
        // The adapter shares teamDataList, so spinner position 0 is the placeholder and real teams
        // start at 1.
        teamsSpinnerAdapter = new TeamsSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, teamDataList);
        teamsSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTeams.setAdapter(teamsSpinnerAdapter);

        try {
            // The logo loads only when the image value contains a dot, as a file name with an
            // extension does. String.valueOf turns a null image into "null", which has no dot, so
            // it is skipped.
            if (String.valueOf(selectedTeam.getCompayImage()).contains(".")) {
                Glide.with(context).load("https://team-assets.example/TeamLogos/" + selectedTeam.getCompayImage())
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(ivTeamImage);
                ivTeamImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        }
        try {
            // Shows the first letter of the company name, so "Blue" shows "B". An empty name or a
            // null team throws, and the catch leaves the text unchanged.
            tvTeamnameCharachter.setText(selectedTeam.getCompanyName().substring(0, 1));
        } catch (Exception ex) {

        }

    }
    private void setListeners() {

        ButtonSwitchTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item id 0 is treated as the placeholder at position 0, so pressing the button
                // without choosing a team only shows the toast.
                if(spTeams.getSelectedItemId()!=0){
                    String CompanyID = ((Team_T)spTeams.getSelectedItem()).getCompanyId();
                    // The outcome comes back through the view callbacks. Only onTeamChangeSuccess
                    // acts on it.
                    presenter.switchCompany(getActivity(), CompanyID);
                }else{
                    Toast.makeText(context, "Select Team First", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the screen width and is
        // only as tall as its content.
        window.setLayout(-1, -2);
    }

    /**
     * This callback and the other contract callbacks below, except onTeamChangeSuccess, are left
     * empty and have no effect here.
     */
    @Override
    public void onStartBasicSuccess(String firstName) {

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
    public void onTeamChangeSuccess(String Error) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), DashboardActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onWorkspaceChangeSuccess(SwitchToWorkspaceResponse switchToWorkspaceResponse) {

    }

    @Override
    public void onWorkspaceChangeFailure() {

    }

    @Override
    public void onGetTeamListSuccess(List<Team_T> teams, SelectedTeam_T selectedTeam, List<Workspaces> workspacesList) {

    }

    @Override
    public void onGetWorkspaceListSuccess(List<Team> teams, SelectedTeam selectedTeam) {

    }

    @Override
    public void onGettingWorkspaceFailure() {

    }
}
