/*
 * Shows a running task timer in a bottom-sheet dialog that keeps counting from time already spent.
 * newInstance packs the elapsed milliseconds, title, task id and project name into arguments, and
 * onCreate reads them back. onCreateView binds the views, and onViewCreated calls init, which
 * fills the labels, starts the chronometer from that offset and wires the stop, minimize and
 * swipe-up actions. Stopping goes through the host DashboardActivity with the task id before the
 * dialog closes.
 */
package com.norrodor.android.ui.fragments.timer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.util.OnSwipeTouchListener;

public class TimerDetailFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Time already counted before this dialog opened; init subtracts it from the current clock so
     * the display resumes instead of restarting at zero.
     */
    long lastMilliSeconds;
    String title;
    String id = "";
    String taskId;
    String projectName;
    private Context context;
    private Chronometer chrono;
    private String taskTimerTaskId = "";
    //TextView for title of timer dialog
    private TextView tvTimerTitle;
    //TextView for swiping up to minimize timer dialog
    private TextView tvSwipeUpToMinimize;
    //ImageView for stop timer button
    private ImageView ivStopTimer;
    //TextView for project name
    private TextView tvProjectName;
    RelativeLayout dismiss;
    ImageView ivBack;
    ImageView ivDots;

    public static TimerDetailFragment newInstance(long lastMilliSeconds, String title, String taskId, String projectName) {

        Bundle args = new Bundle();
        TimerDetailFragment fragment = new TimerDetailFragment();
        args.putLong("lastMilliSeconds", lastMilliSeconds);
        args.putString("title", title);
        args.putString("taskId", taskId);
        args.putString("projectName", projectName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_timer_detail, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The dialog and its window exist by now, so the window is set up here: it sits at the bottom,
     * spans the full width, wraps its content height, drops the default background so the layout's
     * own shape shows, and enters and leaves with the DialogAnimation style.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Without arguments every field keeps its default: lastMilliSeconds is 0, so the clock starts
     * at 00:00:00, and the title, task id and project name stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lastMilliSeconds = getArguments().getLong("lastMilliSeconds");
            title = getArguments().getString("title");
            taskId = getArguments().getString("taskId");
            projectName = getArguments().getString("projectName", null);
        }
    }

    @Override
    protected void bindViews(View view) {
        tvTimerTitle = view.findViewById(R.id.TextviewTimerTitle);
        chrono = view.findViewById(R.id.TextviewTimerClock);
        tvSwipeUpToMinimize = view.findViewById(R.id.TextViewSwipeUpToMinimize);
        ivStopTimer = view.findViewById(R.id.ImageViewStopTimer);
        tvProjectName = view.findViewById(R.id.TextviewTimerProjectName);
        dismiss = view.findViewById(R.id.content_taskdetail_main);
    }

    @Override
    public void init() {
        //set title of timer dialog
        tvTimerTitle.setText(title);
        // A null or empty project name hides the row with GONE, so it takes no space in the
        // layout.
        if (projectName != null && !projectName.equals("")) {
            tvProjectName.setVisibility(View.VISIBLE);
            tvProjectName.setText(projectName);
        } else {
            tvProjectName.setVisibility(View.GONE);
        }

        // The host must be a DashboardActivity, or the cast throws. The timer is stopped by task
        // id before the dialog closes.
        ivStopTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity) getActivity()).stopTaskTimer(taskId);
                getDialog().dismiss();
            }
        });

        // Tapping the minimize label only closes the dialog and leaves the timer running.
        tvSwipeUpToMinimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        // Replaces the chronometer's default text on every tick with hours, minutes and seconds,
        // each padded to two digits. Example: 3,725,000 ms gives hours 1, the 125,000 ms left give
        // minutes 2, and the last 5,000 ms give seconds 5, shown as 01:02:05. Hours above 99 print
        // with three or more digits.
        chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer elapsedTime) {

                // Milliseconds elapsed since the chronometer base, shown as hh:mm:ss
                long elapsedMiliis = (SystemClock.elapsedRealtime() - elapsedTime.getBase());

                int hours = (int) (elapsedMiliis / (1000 * 60 * 60));
                int minutes = (int) (elapsedMiliis - (hours * (1000 * 60 * 60))) / (1000 * 60);
                int seconds = (int) (elapsedMiliis - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / (1000);

                elapsedTime.setText(new StringBuilder()
                        .append(hours < 10 ? "0" + hours : hours)
                        .append(":")
                        .append(minutes < 10 ? "0" + minutes : minutes)
                        .append(":")
                        .append(seconds < 10 ? "0" + seconds : seconds).toString());
            }
        });

        // A base of now minus lastMilliSeconds makes the display include the earlier time: 90,000
        // ms starts it at 00:01:30.
        chrono.setBase(SystemClock.elapsedRealtime() - lastMilliSeconds);
        chrono.start();

        expandDialog();

        // Only an upward swipe on the main layout closes the dialog. The other gesture callbacks
        // are empty, so touches and swipes in the other directions do nothing.
        dismiss.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onDownTouch() {
            }

            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeTop() {
                TimerDetailFragment.this.dismiss();
            }

            @Override
            public void onSwipeBottom() {
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();
        getFragmentManager();
    }
}
