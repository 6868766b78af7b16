/*
 * Bottom sheet with a stopwatch and a per-user summary of time logged on the open task. init reads
 * permission flags, wires the buttons and fills the list with getDataList, which groups the task's
 * effort entries by user and totals their hours and minutes. The START/STOP button runs the
 * chronometer; on stop, the hours, minutes and seconds last set by the tick listener are added to
 * running totals kept in SharedPreferences under the prev_time_* keys. The add-entry button opens
 * AddTimeTabsFragment, and both it and the adapter report back through callbacks that notify the
 * static CallBack and rebuild the list from Constants.getTaskByIdData. bindViews in onCreateView
 * must run before init in onActivityCreated, which uses the bound views.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.R;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffort;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffortMain;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.adapters.TimeLoggerAdapter;
import com.norrodor.android.ui.fragments.taskdetail.AddTimeTabsFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DigitalTimerFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    private Button logTime,addmanually;
    private Chronometer chronometer;
    /**
     * True while the stopwatch runs; the same button starts or stops it depending on this flag.
     */
    private boolean isStart;
    private RecyclerView timeLoggerList;
    private TimeLoggerAdapter timeLoggerAdapter;
    /**
     * Written on every chronometer tick with the current run's elapsed time, then added to the
     * saved totals when the run stops.
     */
    int hour, minute, second;
    private RelativeLayout rlNoEntries;
    private ArrayList<String> listofTimeLogged = new ArrayList<>();
    /**
     * Static, so it is shared by all instances and replaced by each newInstance call; both
     * internal callbacks call it.
     */
    public static CallBack call;
    public FloatingActionButton fabAddEntry;
    private Entity taskDetail;

    myDbAdapterPermissions helper;
    boolean taskTitleEdit = false, taskProjectEdit = false, statusEdit = false, priorityEdit = false,
            assigneeAdd = false, taskEffortAdd = false, taskEffortDelete = false, meetingAdd = false, commentAdd = false,
            attachmentAdd = false, archieve = false, copyInWorkSpace = false, setColor = false;
    Button btDone;

    public static DigitalTimerFragment newInstance(CallBack callBack) {

        DigitalTimerFragment fragment = new DigitalTimerFragment();
        call = callBack;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_digital_timer, container, false);
        bindViews(view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener removes itself on its first call, so the sheet is expanded once, after the
        // dialog's bottom sheet view exists and has been laid out.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("ConstantConditions")
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Expanding and setting the peek height to zero makes the sheet open at full
                // height rather than at its default peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
            }
        });
    }

    private void bindViews(View view) {
        chronometer = view.findViewById(R.id.chronometer);
        logTime = view.findViewById(R.id.btnstart);
        addmanually = view.findViewById(R.id.addmanually);
        fabAddEntry = view.findViewById(R.id.fabAddManually);
        timeLoggerList = view.findViewById(R.id.timelogged_list);
        btDone = view.findViewById(R.id.buttonDone);

        rlNoEntries = view.findViewById(R.id.RelativeLayoutNoEntries);
    }

    private void init() {
        try{
            helper = new myDbAdapterPermissions(getActivity());

            Permissions per = helper.getData();
            // Assigned inside the try after the permission read, so it stays null if
            // helper.getData() throws.
            taskDetail = Constants.getTaskByIdData;

            taskTitleEdit = per.getTask().getTaskDetail().getEditTaskName().getIsAllowEdit();
            taskProjectEdit = per.getTask().getTaskDetail().getTaskProject().getIsAllowEdit();
            statusEdit = per.getTask().getTaskDetail().getEditTaskStatus().getIsAllowEdit();
            priorityEdit = per.getTask().getTaskDetail().getEditTaskPriority().getIsAllowEdit();
            assigneeAdd = per.getTask().getTaskDetail().getTaskAssign().getIsAllowAdd();
            taskEffortAdd = per.getTask().getTaskDetail().getTaskEfforts().getIsAllowAdd();
            taskEffortDelete = per.getTask().getTaskDetail().getTaskEfforts().getIsAllowDelete();
            meetingAdd = per.getTask().getTaskDetail().getAddMeetingSchedule().getIsAllowAdd();
            commentAdd = per.getTask().getTaskDetail().getTaskComments().getCando();
            attachmentAdd = per.getTask().getTaskDetail().getTaskComments().getTaskattachment().getIsAllowAdd();
            archieve = per.getTask().getArchive().getCando();
            copyInWorkSpace = per.getTask().getCopyInWorkSpace().getCando();
            setColor = true;

        }catch (Exception e){
            // permissions keep their defaults
        }

        btDone.setOnClickListener(this);
        ArrayList<UserTaskEffortMain> timelogged_list = new ArrayList<>();
        logTime.setOnClickListener(this);
        addmanually.setOnClickListener(this);
        fabAddEntry.setOnClickListener(this);
        // The adapter starts with an empty list and is filled by updateDataList right after, which
        // also sets the no-entries view.
        timeLoggerAdapter = new TimeLoggerAdapter(timelogged_list, getActivity(), callbac, taskEffortAdd,taskEffortDelete);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        timeLoggerList.setLayoutManager(linearLayoutManager);
        timeLoggerList.setAdapter(timeLoggerAdapter);
        timeLoggerAdapter.updateDataList(getDataList(taskDetail));
        chronometerListener();

    }

    /**
     * Builds one row per distinct userId in order of first appearance, attaches that user's
     * entries and a formatted total. For example, entries for A, B, A give rows A and B, with A
     * holding two entries. Hours and minutes are summed separately before formatting: entries of
     * 1h40m and 0h35m pass 1 and 75 to nTask.getHoursMinutesString.
     */
    private List<UserTaskEffortMain> getDataList(Entity taskData) {
        List<UserTaskEffortMain> userEffortRows = new ArrayList<>();
        List<String>userIdList = new ArrayList<>();
        if(taskData.getUserTaskEffort()!=null) {
            for (int i = 0; i < taskData.getUserTaskEffort().size(); i++) {
                if (!userIdList.contains(taskData.getUserTaskEffort().get(i).getUserId())) {
                    userIdList.add(taskData.getUserTaskEffort().get(i).getUserId());
                    UserTaskEffortMain UserTaskEffortMain = new UserTaskEffortMain();
                    UserTaskEffortMain.setUserId(taskData.getUserTaskEffort().get(i).getUserId());
                    userEffortRows.add(UserTaskEffortMain);
                }
            }
        }
        // A null effort list leaves no rows, so this loop and its stream call are skipped.
        for (int i=0; i<userEffortRows.size(); i++) {
            String userId = userEffortRows.get(i).getUserId();

            // Entries are matched by equal userId.
            userEffortRows.get(i).setEntriesList(taskData.getUserTaskEffort().stream()
                    .filter(cd->cd.getUserId().equals(userId)).collect(Collectors.toList()));
            int hours =userEffortRows.get(i).getEntriesList().stream().mapToInt(UserTaskEffort::getHours).sum();
            int minutes =userEffortRows.get(i).getEntriesList().stream().mapToInt(UserTaskEffort::getMinutes).sum();
            String timeLogged = nTask.getHoursMinutesString(hours, minutes);
            userEffortRows.get(i).setTimeLogged(timeLogged);

        }

        // Sets the no-entries view as a side effect, so every caller that refreshes the list also
        // updates it.
        if(userEffortRows.size()==0){
            rlNoEntries.setVisibility(View.VISIBLE);
        }else{
            rlNoEntries.setVisibility(View.GONE);
        }
        return userEffortRows;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnstart:
                if(taskEffortAdd) {
                    if (!isStart) {
                        isStart = true;
                        // The base is reset to now on each start, so a run always counts from
                        // zero; earlier runs survive only through the saved prefs totals.
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.start();
                        logTime.setBackgroundColor(getResources().getColor(R.color.red_text_color));
                        logTime.setText("STOP");

                    } else {

                        isStart = false;
                        chronometer.stop();
                        // A stored value of zero is skipped, which gives the same sum as adding
                        // it.
                        if (new SharedPrefUtils(getActivity()).getInt("prev_time_hour") != 0) {
                            hour = hour + new SharedPrefUtils(getActivity()).getInt("prev_time_hour");
                        }

                        if (new SharedPrefUtils(getActivity()).getInt("prev_time_minute") != 0) {
                            minute = minute + new SharedPrefUtils(getActivity()).getInt("prev_time_minute");
                        }
                        if (new SharedPrefUtils(getActivity()).getInt("prev_time_second") != 0) {
                            second = second + new SharedPrefUtils(getActivity()).getInt("prev_time_second");
                        }
                        // Seconds carry here. For example, a saved 40s plus 30s from this run
                        // gives 70, which becomes 10s and one more minute. Minutes above 59 are
                        // then moved into hours.
                        if (second >= 60) {
                            second = second - 60;
                            minute = minute + 1;
                            new SharedPrefUtils(getActivity()).saveInt("prev_time_minute",minute);
                            minute = new SharedPrefUtils(getActivity()).getInt("prev_time_minute");
                            new SharedPrefUtils(getActivity()).saveInt("prev_time_second",second);
                        }
                        // Carries whole hours from the minutes, e.g. 75 minutes adds 1 hour and
                        // leaves 15.
                        if (minute >= 60) {
                            hour = hour + minute / 60;
                            minute = minute % 60;
                        }



                        listofTimeLogged.clear();
                        listofTimeLogged.add(hour + " hours " + minute + " minutes ");

                        timeLoggerAdapter.notifyDataSetChanged();
                        // All three running totals are saved after carrying, so the next stop adds
                        // to these values.
                        new SharedPrefUtils(getActivity()).saveInt("prev_time_hour",hour);
                        new SharedPrefUtils(getActivity()).saveInt("prev_time_minute",minute);
                        new SharedPrefUtils(getActivity()).saveInt("prev_time_second",second);
                        // Shows the zero reading in the same dotted format the tick listener
                        // writes.
                        chronometer.setText("00.00.00");
                        logTime.setBackgroundColor(getResources().getColor(R.color.green_timer));
                        logTime.setText("START");
                    }
                }else{
                    Toast.makeText(getActivity(),"Permission Denied",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.buttonDone:
                getDialog().dismiss();
                break;
            case R.id.fabAddManually:
                // The parent fragment manager is used because this sheet is itself shown from it;
                // the new dialog is shown alongside this one rather than replacing it.
                FragmentManager fm = getParentFragmentManager();
                if(taskEffortAdd){
                    AddTimeTabsFragment addTimeTabsFragment = AddTimeTabsFragment.newInstance(callBackAddEntry);
                    addTimeTabsFragment.setTargetFragment(DigitalTimerFragment.this, 0);
                    addTimeTabsFragment.show(fm, "addTimeTabsFragment");
                }else{
                    Toast.makeText(getActivity(),"Permission Denied",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Ignores its message, notifies the parent, then rebuilds rows from the global task data
     * rather than from adapter state.
     */
    TimeLoggerAdapter.CallBack callbac = new TimeLoggerAdapter.CallBack() {
        @Override
        public void main(String successMsgn) {

            call.main("");
            Entity taskDetail = Constants.getTaskByIdData;
            timeLoggerAdapter.updateDataList(getDataList(taskDetail));
        }
    };
    /**
     * Ignores both arguments and refreshes from Constants.getTaskByIdData, in the same order as
     * the adapter callback.
     */
    DurationFragment.CallBack callBackAddEntry = new DurationFragment.CallBack() {
        @Override
        public void AddCallBack(String successMsgn, List<UserTaskEffort> userefforts) {
        call.main("");
        Entity taskDetail = Constants.getTaskByIdData;
        timeLoggerAdapter.updateDataList(getDataList(taskDetail));
        }
    };

    private void chronometerListener() {
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {

                // Splits elapsed milliseconds into parts. For example 3,725,000 ms gives hour 1,
                // then 125,000 ms left gives minute 2, then 5,000 ms gives second 5, shown as
                // 01.02.05.
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();

                hour = (int) (time / (1000 * 60 * 60));
                minute = (int) (time - (hour * 1000 * 60 * 60)) / (1000 * 60);
                second = (int) (time - (hour * 1000 * 60 * 60) - (minute * 1000 * 60)) / (1000);

                // Replaces the chronometer's own text with two-digit fields separated by dots;
                // values of 10 and above are printed as they are.
                chronometer.setText((hour < 10 ? "0" + hour : hour) + "." + (minute < 10 ? "0" + minute : minute) + "." + (second < 10 ? "0" + second : second));
                DigitalTimerFragment.this.chronometer = chronometer;
            }
        });

        // Sets a zero reading before the first start, in the same format the tick listener writes.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setText("00.00.00");
    }

    /**
     * Splits minutes into hours and zero-padded minutes, e.g. 135 gives "2:15" and 5 gives "0:05".
     */
    public String formatHoursAndMinutes(int totalMinutes) {
        String minutes = Integer.toString(totalMinutes % 60);
        minutes = minutes.length() == 1 ? "0" + minutes : minutes;
        String strFuncCalc = (totalMinutes / 60) + ":" + minutes;
        Log.e("FunctionCalc", strFuncCalc);
        return strFuncCalc;

    }

    /**
     * Implemented by the opener; main is called with an empty message after any entry is added or
     * changed through the adapter or the add screen.
     */
    public interface CallBack {
        void main(String successMsgn);
    }
}
