/*
 * Dialog offering create actions for tasks, meetings, projects, issues and risks that opens the
 * chosen creation screen on the dashboard. init reads the user's create permissions from a local
 * permissions store into boolean flags and hides options by the saved plan name. onClick checks
 * the flag for the tapped option. When it is allowed, it adds the creation fragment over the
 * dashboard content with a back-stack entry and closes this dialog; otherwise it shows a
 * Permission Denied toast. The flags and the stored context are shared between init and onClick,
 * so init must run before any tap.
 */
package com.norrodor.android.ui.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.norrodor.android.R;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.ui.fragments.dashboard.AddTaskFragment;
import com.norrodor.android.ui.fragments.dashboard.CreateIssue;
import com.norrodor.android.ui.fragments.dashboard.CreateProject;
import com.norrodor.android.ui.fragments.dashboard.CreateRisk;
import com.norrodor.android.ui.fragments.meetings.AddMeeting_New;
import com.norrodor.android.util.SharedPrefUtils;

public class CreateOptionsDialogue extends DialogFragment implements View.OnClickListener {
    public RelativeLayout rlMeetingoption;
    /**
     * All flags start false, so any permission that cannot be read keeps its option denied.
     */
    boolean CreateTaskPermission = false, CreateProjectPermission = false, CreateMeetingPermission = false, CreateIssuePermission = false, CreateRiskPermission = false;
    public RelativeLayout rlCreateProject;
    myDbAdapterPermissions helper;
    Permissions permissions;
    public RelativeLayout rlCreateTask, risk, issue;
    /**
     * Kept from onAttach so the toast in onClick has a context.
     */
    private Context context;

    public static CreateOptionsDialogue newInstance() {
        CreateOptionsDialogue f = new CreateOptionsDialogue();
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_createoptionsdialogue, container);

        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void bindView(View view) {
        rlMeetingoption = view.findViewById(R.id.meetingoption);
        rlCreateProject = view.findViewById(R.id.relativeLayoutCreateProject);
        rlCreateTask = view.findViewById(R.id.relativeLayoutCreateTask);
        risk = view.findViewById(R.id.risk);
        issue = view.findViewById(R.id.issue);

    }

    private void init() {
        // Flags are read in order; if a lookup throws, for instance when a permission section is
        // null, the flags already read keep their values and the rest stay false. Example: a
        // failure on the meeting section leaves task and project as read while meeting, issue and
        // risk stay false.
        try {
            helper = new myDbAdapterPermissions(getActivity());
            permissions = helper.getData();
            CreateTaskPermission = permissions.getTask().getCreateTask().getCando();
            CreateProjectPermission = permissions.getProject().getCreateProject().getCando();
            CreateMeetingPermission = permissions.getMeeting().getCreateMeeting().getCando();
            CreateIssuePermission = permissions.getIssue().getCreatIssue().getCando();
            CreateRiskPermission = permissions.getRisk().getCreateRisk().getCando();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Listeners are attached even when reading permissions failed; taps then show the denied
        // toast.
        issue.setOnClickListener(this);
        risk.setOnClickListener(this);
        rlCreateProject.setOnClickListener(this);
        rlMeetingoption.setOnClickListener(this);
        rlCreateTask.setOnClickListener(this);

        String UserPlan = new SharedPrefUtils(getContext()).getString("userPlan");
        // Without a saved plan every option keeps the visibility set by the layout.
        if (UserPlan == null)
            return;


        // Free hides project and risk, while Premium and PremiumTrial show project but still hide
        // risk; any other plan name leaves visibility as the layout sets it.
        if (UserPlan.equals("Free")) {

            rlCreateProject.setVisibility(View.GONE);
            risk.setVisibility(View.GONE);
        } else if (UserPlan.equals("Premium") || UserPlan.equals("PremiumTrial")) {
            rlCreateProject.setVisibility(View.VISIBLE);
            risk.setVisibility(View.GONE);

        }


    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // A transaction is begun for every tap but committed only when permission is granted; an
        // uncommitted transaction changes nothing.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        switch (id) {
            case R.id.relativeLayoutCreateTask:
                if (CreateTaskPermission) {
                    // add keeps the dashboard fragment beneath the new screen, and the named
                    // back-stack entry lets Back remove it again.
                    ft.add(R.id.content_dashboard_main, AddTaskFragment.newInstance(false)).addToBackStack("addTask");
                    ft.commit();
                    // Dismissing after the commit keeps the dialog from staying on top of the
                    // newly opened screen.
                    getDialog().dismiss();
                } else
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();

                break;
            case R.id.meetingoption:
                if (CreateMeetingPermission) {
                    ft.add(R.id.content_dashboard_main, AddMeeting_New.newInstance()).addToBackStack("addMeeting");
                    ft.commit();
                    getDialog().dismiss();
                } else
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();

                break;
            case R.id.relativeLayoutCreateProject:
                if (CreateProjectPermission) {
                    ft.add(R.id.content_dashboard_main, CreateProject.newInstance()).addToBackStack("addProject");
                    ft.commit();
                    getDialog().dismiss();
                } else
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                break;
            case R.id.issue:
                if (CreateIssuePermission) {
                    ft.add(R.id.content_dashboard_main, CreateIssue.newInstance()).addToBackStack("addIssue");
                    ft.commit();
                    getDialog().dismiss();
                } else
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();

                break;
            case R.id.risk:
                if (CreateRiskPermission) {
                    ft.add(R.id.content_dashboard_main, CreateRisk.newInstance()).addToBackStack("addRisk");
                    ft.commit();
                    getDialog().dismiss();
                } else
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
