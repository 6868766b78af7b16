/*
 * Shows one user's time-effort entries for the open task in a list, taken from
 * Constants.getTaskByIdData and filtered by the user id given to newInstance. newInstance stores
 * the callback, effort list and user id in static fields, so the latest call governs every
 * instance. When the activity is created, init reads permission flags, shows the manual-entry
 * button only for the signed-in user, and builds the list adapter. Adding time opens
 * DurationFragment, whose callback rebuilds the list and forwards the new entries through the
 * static callback; deletes reported by the adapter are forwarded the same way.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.UserEfforts;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffort;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.adapters.DigitalTimerBreakDownAdapter;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class DigitalTimeDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared by all instances and replaced on each newInstance call, so it is null until
     * newInstance has run at least once.
     */
    public static CallBack call;
    private RecyclerView timeEffortBreakList;
    private List<String> listOfTimeEffort;
    private DigitalTimerBreakDownAdapter timeEffortBreakAdapter;
    private Button addTimeInterval, addmanually;
    List<UserTaskEffort> usereffortssfinal = new ArrayList<>();
    /**
     * Static and replaced by each newInstance call; the visibility check, the entry filter and the
     * add callback all compare against this value.
     */
    static String userId ="";
    static List<UserEfforts> userefforts;

    myDbAdapterPermissions helper;
    boolean taskTitleEdit = false, taskProjectEdit = false, statusEdit = false, priorityEdit = false,
            assigneeAdd = false, taskEffortAdd = false, taskEffortDelete = false, meetingAdd = false, commentAdd = false,
            attachmentAdd = false, archieve = false, copyInWorkSpace = false, setColor = false;
    /**
     * Returns a fragment with no arguments bundle and writes the inputs into static fields, so
     * they are not restored with the fragment and a second call overwrites them for an instance
     * already shown.
     */
    public static DigitalTimeDetailFragment newInstance(CallBack callBack,List<UserEfforts> UserEfforts,String paramuserId) {

        DigitalTimeDetailFragment fragment = new DigitalTimeDetailFragment();
        userefforts=UserEfforts;
        userId = paramuserId;

        call = callBack;
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_digital_time_detail, container, false);

        bindViews(view);


        return view;
    }

    /**
     * init runs here rather than in onCreateView because it needs the host activity, and bindViews
     * must already have set the view fields it uses.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    private void bindViews(View view) {
        timeEffortBreakList = view.findViewById(R.id.timeinterval_break);
        addTimeInterval = view.findViewById(R.id.addtime_interval);
        addmanually = view.findViewById(R.id.addmanually);
    }

    private void init() {
        helper = new myDbAdapterPermissions(getActivity());

        try {
            helper = new myDbAdapterPermissions(getActivity());

            // If reading the store or any getter in this chain throws, the catch leaves every
            // later flag at false, so adding time shows "Permission Denied" and the adapter gets
            // delete disabled.
            Permissions per = helper.getData();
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

        } catch (Exception e) {
            // permissions keep their defaults
        }
        ((DashboardActivity) getActivity()).enableFab(false);

        listOfTimeEffort = new ArrayList<>();

        listOfTimeEffort.add("10 minutes");
        listOfTimeEffort.add("5 minutes");
        listOfTimeEffort.add("6 minutes");
        listOfTimeEffort.add("2 minutes");

        // Manual entry is offered only when the shown user id equals the signed-in user's id.
        if(!userId.equals(new SharedPrefUtils(getActivity()).getString("userId"))) {
            addmanually.setVisibility(View.GONE);
        }else{
            addmanually.setVisibility(View.VISIBLE);
        }

        addmanually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(taskEffortAdd) {
                    // The duration screen is added on top of the dashboard container and put on
                    // the back stack, so Back returns here without recreating this fragment.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main,
                            DurationFragment.newInstance(durationCallBack)).addToBackStack("digitaltime_edit").commit();
                }else{
                    Toast.makeText(getActivity(),"Permission Denied",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Effort entries are matched by exact userId, the same way as the visibility check above.
        Entity taskDetail = Constants.getTaskByIdData;
        // Each entry whose userId equals the shown id is added exactly once, in task order; the
        // inner loop breaks on its first pass after a match, and an empty effort list leaves the
        // result empty.
        for(int i=0;i<taskDetail.getUserTaskEffort().size();i++) {
            for (int j=0; j<taskDetail.getUserTaskEffort().size();j++) {
                if(userId.equals(taskDetail.getUserTaskEffort().get(i).getUserId())) {
                    usereffortssfinal.add(taskDetail.getUserTaskEffort().get(i));
                    break;
                }
            }
        }

        Log.e("UserEffortsFin", String.valueOf(usereffortssfinal.size()));

        // taskEffortDelete is passed to the adapter, which decides from it whether deletion is
        // offered per row.
        timeEffortBreakAdapter = new DigitalTimerBreakDownAdapter(usereffortssfinal, getActivity(), callBack, taskEffortDelete);
        timeEffortBreakList.setLayoutManager(new LinearLayoutManager(getActivity()));
        timeEffortBreakList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        timeEffortBreakList.setAdapter(timeEffortBreakAdapter);
    }
    /**
     * Runs when DurationFragment reports a saved entry and ignores its message; the list it passes
     * replaces the one built in init.
     */
    DurationFragment.CallBack durationCallBack = new DurationFragment.CallBack() {
        @Override
        public void AddCallBack(String successMsgn, List<UserTaskEffort> userefforts) {
            if(userId.equals(new SharedPrefUtils(getActivity()).getString("userId"))) {
                // Detaching the old adapter first, then setting a new adapter and layout manager,
                // shows only the entries DurationFragment returned.
                timeEffortBreakList.setAdapter(null);
                timeEffortBreakAdapter = new DigitalTimerBreakDownAdapter(userefforts, getActivity(), callBack, taskEffortDelete);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

                timeEffortBreakList.setLayoutManager(linearLayoutManager);
                // init already added one divider; this check keeps a second one from stacking on
                // each rebuild.
                if (timeEffortBreakList.getItemDecorationCount() == 0) {
                    timeEffortBreakList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                }
                timeEffortBreakList.setAdapter(timeEffortBreakAdapter);

                // An empty effort id passes the whole new list to the parent through the same
                // method the adapter uses for deletes.
                call.deleteCallback(userId,"",userefforts);
            }
        }
    };
    /**
     * Passes deletes straight to the static callback, so a deletion throws if newInstance was
     * never called.
     */
    DigitalTimerBreakDownAdapter.CallBack callBack = new DigitalTimerBreakDownAdapter.CallBack() {
        @Override
        public void deleteCallback(String userId, String userEffortId, List<UserTaskEffort> userefforts) {
            call.deleteCallback(userId,userEffortId,userefforts);

        }
    };

    @Override
    public void onClick(View view) {



        if(view.getId()==R.id.addmanually) {
            if(taskEffortAdd) {
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_dashboard_main,
                        DurationFragment.newInstance(durationCallBack)).addToBackStack("digitaltime_edit").commit();
            }else{
                Toast.makeText(getActivity(),"Permission Denied",Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Implemented by the parent to receive the user id, the affected effort id (empty after an
     * add) and the user's updated entries.
     */
    public interface CallBack {
        void deleteCallback(String userId, String userEffortId,List<UserTaskEffort> userefforts);
    }
}
