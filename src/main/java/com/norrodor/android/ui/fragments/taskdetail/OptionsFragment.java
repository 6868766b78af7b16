/*
 * Shows the option rows of a task detail screen (assignees, project, time entry, repeat, color,
 * activity log) and opens a dialog or fragment for each tapped row. newInstance stores the task
 * name, archived flag and permission flags in the arguments, and onCreate reads them back.
 * onCreateView binds the views and onViewCreated then wires them through init. Task state comes
 * from the shared Constants.getTaskByIdData entity, while the project name, plan, task id and user
 * id come from SharedPrefUtils. Child dialogs report back through the anonymous callback fields,
 * and a color pick goes through OptionsPresenter, whose result callbacks close the progress dialog
 * opened by onColorSelected.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBack;
import com.norrodor.android.R;
import com.norrodor.android.core.options.OptionsContract;
import com.norrodor.android.core.options.OptionsPresenter;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffort;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.adapters.HorizontalImageLoader;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Color;
import com.norrodor.android.ui.fragments.taskdetail.options.ActivityLogFragment;
import com.norrodor.android.ui.fragments.taskdetail.options.AddRemAssigneeOptions;
import com.norrodor.android.ui.fragments.taskdetail.options.DigitalTimerFragment;
import com.norrodor.android.ui.fragments.taskdetail.options.ProjectListDialogFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Task detail options panel. Its permission flags are instance fields kept in the arguments
 * bundle, so each instance reads its own values and they are restored from it.
 */
public class OptionsFragment extends Fragment implements View.OnClickListener, Dialogue_Options_Color.onColorSelectListener, OptionsContract.View {
    public TextView assignees, color, activityLog, repeatTask, timeEntry, project;
    public TextView projectname, timeentryvale;
    public TextView tvProjectName;
    private ImageView ivColorSelected;
    private String taskName = "";
    private HorizontalImageLoader imageAdapter;
    private RecyclerView recyclerViewHorizontalImages;
    private CallBack showEmailAddress;
    /**
     * Created by onColorSelected and dismissed by the presenter's result callbacks, which expect
     * it to exist by the time they run.
     */
    private ProgressDialog loadingDialog;
    private OptionsPresenter optionsPresenter;

    /**
     * Read from the arguments in onCreate; when true, init removes the color row's click listener.
     */
    private boolean isArchived = false;
    private View view2;


    /**
     * taskName, isArchived and the five permission booleans go into the arguments. setColorf gates
     * the color picker and taskEffortAdd gates the time entry row in onClick.
     */
    public static OptionsFragment newInstance(String taskName, boolean setColorf, boolean taskAddProject,
                                              boolean taskAssigAdd, boolean taskAssigDelete, boolean isArchive,
                                              boolean taskEffortAdd) {

        OptionsFragment fragment = new OptionsFragment();
        fragment.setColor = setColorf;
        fragment.taskProjectAdd = taskAddProject;
        fragment.assigneeAdd = taskAssigAdd;
        fragment.assigneeDelete = taskAssigDelete;
        fragment.taskEffortsAdd = taskEffortAdd;
        Bundle bundle = new Bundle();
        bundle.putString("taskName", taskName);
        bundle.putBoolean("isArchived", isArchive);
        bundle.putBoolean("setColor", setColorf);
        bundle.putBoolean("taskProjectAdd", taskAddProject);
        bundle.putBoolean("assigneeAdd", taskAssigAdd);
        bundle.putBoolean("assigneeDelete", taskAssigDelete);
        bundle.putBoolean("taskEffortsAdd", taskEffortAdd);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only view lookup happens here; listeners and data are set later in init from
        // onViewCreated, which relies on these fields being bound first.
        View view = inflater.inflate(R.layout.fragment_options, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the keys newInstance wrote; a key that is absent yields false for the
        // booleans and null for the task name.
        if (getArguments() != null) {
            taskName = getArguments().getString("taskName");
            setColor = getArguments().getBoolean("setColor");
            taskProjectAdd = getArguments().getBoolean("taskProjectAdd");
            assigneeAdd = getArguments().getBoolean("assigneeAdd");
            assigneeDelete = getArguments().getBoolean("assigneeDelete");
            taskEffortsAdd = getArguments().getBoolean("taskEffortsAdd");
        }
        isArchived = getArguments().getBoolean("isArchived");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }


    private void bindViews(View view) {
        assignees = view.findViewById(R.id.assignee);
        color = view.findViewById(R.id.color);
        ivColorSelected = view.findViewById(R.id.ImageViewColorSelected);
        timeentryvale = view.findViewById(R.id.timeentryvale);
        project = view.findViewById(R.id.project);
        timeEntry = view.findViewById(R.id.time_entry);
        repeatTask = view.findViewById(R.id.repeat_task);
        activityLog = view.findViewById(R.id.activity_log);
        projectname = view.findViewById(R.id.projectname);
        recyclerViewHorizontalImages = view.findViewById(R.id.images_list_recycle);
        view2 = view.findViewById(R.id.view2);
    }

    private void init() {
        // Only a plan equal to "Free" hides the project row, view2 and the project name; a missing
        // plan leaves all three visible.
        String userPlan = new SharedPrefUtils(getContext()).getString("userPlan");
        if (userPlan != null) {
            if (userPlan.equals("Free")) {
                project.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                projectname.setVisibility(View.GONE);
            }
        }

        // The presenter gets this fragment as its view, so color results come back to
        // onGetFailureMessage or onGettingAllDataSuccess.
        optionsPresenter = new OptionsPresenter(this);


        setDrawableLeft(assignees, R.drawable.assignee);
        setDrawableLeft(project, R.drawable.project_opinion);
        setDrawableLeft(timeEntry, R.drawable.timesheet_option);
        setDrawableLeft(repeatTask, R.drawable.repeat_option);
        setDrawableLeft(color, R.drawable.color_option);
        setDrawableLeft(activityLog, R.drawable.activitylog_option);


        recyclerViewHorizontalImages.setOnClickListener(this);

        showEmailAddress = new CallBack() {
            @Override
            public void onClickListener() {


            }
        };

        // The shared task entity must be non-null here, because the color lookup at the end of
        // init dereferences it.
        Entity getTaskByIdData = Constants.getTaskByIdData;


        assignees.setOnClickListener(this);
        project.setOnClickListener(this);
        timeEntry.setOnClickListener(this);
        repeatTask.setOnClickListener(this);
        color.setOnClickListener(this);
        activityLog.setOnClickListener(this);
        // The project name comes from the "tasknametemp" preference, defaulting to an empty
        // string.
        projectname.setText(new SharedPrefUtils(getActivity()).getString("tasknametemp", ""));
        // Archived tasks keep the other rows tappable, but the color row loses its listener, so
        // onClick never receives R.id.color for them.
        if (isArchived) {
            color.setOnClickListener(null);
        }
        // The first user color decides the swatch; an empty color list passes "", which hides it.
        setSelectedColor(getTaskByIdData.getUserColors().size() != 0 ? getTaskByIdData.getUserColors().get(0).getColorCode() : "");
    }

    private void setSelectedColor(String colorCode) {

        // Any non-empty code must be a format Color.parseColor accepts, such as "#RRGGBB",
        // otherwise it throws IllegalArgumentException.
        if (!colorCode.equals("")) {
            ivColorSelected.setColorFilter(Color.parseColor(colorCode));
            ivColorSelected.setVisibility(View.VISIBLE);
        } else {
            ivColorSelected.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // A transaction is begun on every click, but only the project, time entry and activity log
        // branches commit it, through waitingForAnimation.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.assignee:
                try {
                    // The dialog opens only when the deleted flag is false. A null entity or flag
                    // throws, and the empty catch turns the click into a no-op. The add and delete
                    // permissions are handed to the dialog rather than checked here.
                    if (Constants.getTaskByIdData.getIsDeleted().equals(false)) {
                        FragmentManager fm = getFragmentManager();
                        AddRemAssigneeOptions fragmentAddAssignees = AddRemAssigneeOptions.newInstance(callbackk, assigneeAdd, assigneeDelete);
                        fragmentAddAssignees.show(fm, "fragment_add_assignee");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.project:
                try{
                    if(Constants.getTaskByIdData.getIsDeleted().equals(false)) {
                        // For a task that is not deleted, the project list opens only with the
                        // project permission; otherwise a "Permission Denied" toast appears.
                        if (taskProjectAdd) {
                            ProjectListDialogFragment fragmentById = ProjectListDialogFragment.newInstance(callBack);
                            waitingForAnimation(ft, fragmentById, "projects");
                        } else {
                            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){
                }
                break;
            case R.id.color:
                // Setting this fragment as target with request code 111 lets the color dialog
                // reach onColorSelected on this instance.
                if (setColor) {
                    FragmentManager fm = getFragmentManager();
                    final Dialogue_Options_Color fragmentOptions = Dialogue_Options_Color.newInstance();
                    fragmentOptions.setTargetFragment(OptionsFragment.this, 111);
                    fragmentOptions.show(fm, "fragment_options_meeting");
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.time_entry:
                // The permission is checked before the deleted state, so a user without it sees
                // "Permission Denied" even for a deleted task.
                if (taskEffortsAdd) {
                    try {
                        if (Constants.getTaskByIdData.getIsDeleted().equals(false)) {
                            waitingForAnimation(ft, DigitalTimerFragment.newInstance(callbac), "Timer");
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_log:
                // The activity log has neither a permission check nor a deleted check.
                waitingForAnimation(ft, ActivityLogFragment.newInstance(taskName), "activity_log");
                break;


        }


    }

    private void setDrawableLeft(TextView tv, int drawableLeftIcon) {
        tv.setCompoundDrawablesWithIntrinsicBounds(drawableLeftIcon, 0, 0, 0);
        // setCompoundDrawablePadding takes pixels, so the 64 is not scaled by screen density.
        tv.setCompoundDrawablePadding(64);

    }

    /**
     * Commits 300 ms later on the calling thread's looper. The fragment is added over
     * content_dashboard_main rather than replacing it, so Back pops it by tag. It still commits if
     * the activity state has already been saved by then.
     */
    private void waitingForAnimation(final FragmentTransaction ft, final Fragment fr, final String tag) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ft.add(R.id.content_dashboard_main, fr).addToBackStack(tag).commitAllowingStateLoss();
            }
        }, 300);
    }


    /**
     * Permission flags set by newInstance and reloaded from the arguments in onCreate. setColor,
     * taskProjectAdd and taskEffortsAdd gate onClick branches, while the assignee pair is passed
     * to the assignee dialog.
     */
    boolean setColor;
    boolean taskProjectAdd;
    boolean assigneeAdd;
    boolean assigneeDelete;
    boolean taskEffortsAdd;

    /**
     * Called by the assignee dialog after a change; it only clears the image list's adapter and
     * rebuilds nothing.
     */
    AddRemAssigneeOptions.CallBack callbackk = new AddRemAssigneeOptions.CallBack() {
        @Override
        public void assignees(String str) {
            recyclerViewHorizontalImages.setAdapter(null);
            Entity getTaskByIdData = Constants.getTaskByIdData;
        }
    };

    /**
     * Re-reads "tasknametemp" so callers can update the project name after the preference changes.
     */
    public void refresh() {
        projectname.setText(new SharedPrefUtils(getActivity()).getString("tasknametemp", ""));
    }

    ProjectListDialogFragment.CallBack callBack = new ProjectListDialogFragment.CallBack() {
        @Override
        public void projectlist(String str) {
            // Shows the chosen project name at once, then asks the parent to update its status
            // only if the parent is a TaskDetailTabs.
            projectname.setText(str);

            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof TaskDetailTabs) {
                ((TaskDetailTabs) parentFragment).updateStatus();
            }
        }

        @Override
        public void projectSelectedListener(String project_guid, String projectSelectedListener) {

        }
    };

    /**
     * Holds the last result of formatHoursAndMinutes as a side effect of each call.
     */
    String hoursmincal;
    /**
     * Called by the timer fragment; it recomputes the displayed total from the task's effort list
     * in Constants.getTaskByIdData and ignores str.
     */
    DigitalTimerFragment.CallBack callbac = new DigitalTimerFragment.CallBack() {


        @Override
        public void main(String str) {


            Entity getTaskByIdData = Constants.getTaskByIdData;

            // Both parallel lists are filled from each effort entry's getHours() value and then
            // summed index by index.
            List<Integer> hourVale = new ArrayList<Integer>();
            List<Integer> minuteVale = new ArrayList<Integer>();
            // Any exception, such as a null entity or effort list, is caught and leaves
            // timeentryvale unchanged.
            try {
                for (int k = 0; k < getTaskByIdData.getUserTaskEffort().size(); k++) {
                    hourVale.add(getTaskByIdData.getUserTaskEffort().get(k).getHours());
                    minuteVale.add(getTaskByIdData.getUserTaskEffort().get(k).getHours());
                }
                int totalHours = 0, totalMins = 0;
                for (int p = 0; p < hourVale.size(); p++) {
                    totalHours += hourVale.get(p);
                    totalMins += minuteVale.get(p);
                }
                // Example: totalHours 3 and totalMins 135 split into "2:15", giving "5 hrs : 15
                // mins". Totals of 59 or less are shown as they are.
                if (totalMins > 59) {
                    formatHoursAndMinutes(totalMins);

                    // carry whole hours out of the minute total
                    String[] output = formatHoursAndMinutes(totalMins).split(":");
                    int carriedHours = totalHours + Integer.valueOf(output[0]);
                    int carriedMins = Integer.valueOf(output[1]);
                    timeentryvale.setText(String.valueOf(carriedHours) + " hrs : " + carriedMins + " mins");

                } else {
                    timeentryvale.setText(String.valueOf(totalHours) + " hrs : " + totalMins + " mins");
                }
            } catch (Exception e) {
            }

        }

    };

    /**
     * Splits a minute count into "h:m" with unpadded minutes: 135 gives "2:15" and 61 gives "1:1".
     * Negative input keeps Java's signed remainder, so -61 gives "-1:-1". The result is also
     * logged and stored in hoursmincal.
     */
    public String formatHoursAndMinutes(int totalMinutes) {
        String minutes = Integer.toString(totalMinutes % 60);
        int l = minutes.length();
        int hours = totalMinutes / 60;
        hoursmincal = hours + ":" + minutes;
        Log.e("FunctionCalc", hours + ":" + minutes);
        return hours + ":" + minutes;
    }

    @Override
    public void onColorSelected(String colorCode) {
        // The non-cancelable progress dialog stays up until the presenter reports back. The swatch
        // changes before the server answers, so after a failure the new color is still shown.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        setSelectedColor(colorCode);
        // The task id and user id are read from the "taskID" and "userId" preferences at the
        // moment of the pick.
        optionsPresenter.SetColorP(getActivity(), new SharedPrefUtils(getActivity()).getString("taskID"), new SharedPrefUtils(getActivity()).getString("userId"), colorCode);
    }


    @Override
    public void onGetFailureMessage(String msg) {
        // Both result callbacks dismiss the dialog only if it is still showing, then toast the
        // presenter's message.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGettingAllDataSuccess(String msg) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
