/*
 * Shows a task dashboard with total, per-priority and due-date counts, a horizontal row of
 * per-status counts, and an optional promotion button. The lifecycle sets the order. onAttach
 * stores the context, onCreateView binds every view, and onActivityCreated runs init. init creates
 * the presenter and starts both the summary and promotion requests, so the views exist before any
 * result fills them. Taps on a due-date row or a status item build a SaveAdvanceFilter and swap in
 * a TasksListFragment on the back stack. Several refresh paths re-request the summary, but none
 * re-requests the promotion.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.Interfaces.CallBackHomeRefresh;
import com.norrodor.android.R;
import com.norrodor.android.core.homepage.HomePagePresenter;
import com.norrodor.android.core.homepage.HomepageContract;
import com.norrodor.android.model.promotion.Entity;
import com.norrodor.android.model.promotion.PromotionResponse;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.SaveAdvanceFilter;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TaskFilter;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.TypeSelectedValues;
import com.norrodor.android.model.taskssummary.Data;
import com.norrodor.android.model.taskssummary.TasksSummary;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.RecyclerAdapterStatusListDashboard;
import com.norrodor.android.ui.dialogs.dialogNewOffers;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as the presenter's view, the click handler for the date rows, the status
 * adapter's listener, the offers dialog's finish listener and a home-refresh callback.
 */
public class HomePage extends NTaskBaseFragment implements HomepageContract.View, View.OnClickListener,
        RecyclerAdapterStatusListDashboard.onStatusClickListener, dialogNewOffers.onFinishListener, CallBackHomeRefresh {

    /**
     * Created in init, so it stays null until onActivityCreated has run; refresh checks for that
     * before using it.
     */
    HomepageContract.Presenter homePagePresenter;
    TextView totalNumberOfTasks, dateOverDue, dateDuetoday, dueThisWeek,
            mediumtasks, lowTasks, highPrioTasks,
            criticalTasks;

    ProgressBar mediumProgressbar, lowProgressBar, highProgressBar, criticalProgressBar;
    private SwipeRefreshLayout swipeToRefresh;
    private ScrollView scrollView;
    private CardView totalTasks;
    private LinearLayout dueTodayTasks, dueThisWeekTasks, overDueTasks;
    private Context context;

    private FloatingActionButton fabCyberMonday;
    private int pos;
    private LottieAnimationView lottieAnimationView;
    private RelativeLayout rlSideMenu;
    private TextView tvTeamNameCharacter;
    private TextView tvWorkspaceNameCharacter;
    private ImageView ivTeamImage;
    private ImageView ivWorkspaceImage;
    private RecyclerView rvStatusList;
    private RecyclerAdapterStatusListDashboard adapter;
    /**
     * Only ever given an entity not marked deleted. While it is null, tapping the floating button
     * does nothing.
     */
    private Entity promotionEntity = null;
    private FrameLayout flPromotion;


    public static HomePage newInstance() {
        Bundle args = new Bundle();
        HomePage fragment = new HomePage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_homepage_with_toolbar, container, false);
        bindViews(view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the icon helper and Glide calls that run later from callbacks and listeners.
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Running init here, after onCreateView, means every field set by bindViews already holds
        // its view when listeners are attached.
        init();
    }

    @Override
    protected void bindViews(View view) {
        totalNumberOfTasks = view.findViewById(R.id.totaltasks_text);
        dateOverDue = view.findViewById(R.id.overduetasks);
        dateDuetoday = view.findViewById(R.id.duetodaytasks);
        dueThisWeek = view.findViewById(R.id.duethisweektasks);
        mediumtasks = view.findViewById(R.id.mediumtasks);
        lowTasks = view.findViewById(R.id.lowpriotext);
        highPrioTasks = view.findViewById(R.id.highpriotasks);
        mediumProgressbar = view.findViewById(R.id.progressbar_mediumpriority);
        lowProgressBar = view.findViewById(R.id.progressbar_lowpriority);
        highProgressBar = view.findViewById(R.id.progressbar_highpriority);
        criticalProgressBar = view.findViewById(R.id.progressbar_criticalpriority);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout_homepage);
        scrollView = view.findViewById(R.id.scroll_homepage);
        criticalTasks = view.findViewById(R.id.criticalpriotext);
        totalTasks = view.findViewById(R.id.totaltasks);
        dueTodayTasks = view.findViewById(R.id.duetoday_view);
        dueThisWeekTasks = view.findViewById(R.id.duethisweek_view);
        overDueTasks = view.findViewById(R.id.overduetasks_view);
        rvStatusList = view.findViewById(R.id.RecyclerViewStatusListDashboard);
        fabCyberMonday = view.findViewById(R.id.fab_cyber_monday);
        lottieAnimationView = view.findViewById(R.id.animationView);
        flPromotion = view.findViewById(R.id.FrameLayoutOffers);
        tvTeamNameCharacter = view.findViewById(R.id.TextViewTeamNameCharachter);
        tvWorkspaceNameCharacter = view.findViewById(R.id.TextViewWorkspaceNameCharachter);
        ivTeamImage = view.findViewById(R.id.ImageViewTeamImage);
        ivWorkspaceImage = view.findViewById(R.id.ImageViewWorkspaceImage);
        rlSideMenu = view.findViewById(R.id.RelativeLayoutSideMenu);
    }

    @Override
    protected void init() {

        ((DashboardActivity) getContext()).setHomeRefreshListener(callBackHomeRefresh);

        String plan = new SharedPrefUtils(getContext()).getString("userPlan");

        // A null or "Free" plan gives 1, and any other stored plan, for example "Premium", gives
        // 2.
        pos = plan == null || plan.equals("Free") ? 1 : 2;

        // The presenter receives this fragment as its HomepageContract.View.
        homePagePresenter = new HomePagePresenter(this);
        // Both requests start here. Later refreshes repeat only the summary request.
        homePagePresenter.getTasksSummary(getActivity());
        homePagePresenter.getPromotion(getActivity());
        totalTasks.setOnClickListener(this);
        dueTodayTasks.setOnClickListener(this);
        dueThisWeekTasks.setOnClickListener(this);
        overDueTasks.setOnClickListener(this);
        setSwipeRefreshListener();


        rvStatusList.setHasFixedSize(true);
        // Starts with an empty list; onGetDataSuccess later replaces it with the per-status
        // counts.
        adapter = new RecyclerAdapterStatusListDashboard(getContext(), new ArrayList<>(), this);
        // A one-span horizontal grid lays the status items out as a single sideways-scrolling row.
        rvStatusList.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false));
        rvStatusList.setAdapter(adapter);


        fabCyberMonday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (promotionEntity != null) {
                    dialogNewOffers offers = dialogNewOffers.newInstance(promotionEntity);
                    // The dialog gets this fragment as its target, matching the onFinishListener
                    // this class implements.
                    offers.setTargetFragment(HomePage.this, 0);
                    offers.show(getFragmentManager(), "dialog");
                }
            }
        });

        rlSideMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DashboardActivity) getContext()).showNavigationDialog();
            }
        });


        try {
            // Any exception from the icon helper is printed and swallowed, leaving the team and
            // workspace views as they were.
            nTask.setWorkSpaceAndTeamIcons(context, tvTeamNameCharacter, ivTeamImage,
                    tvWorkspaceNameCharacter, ivWorkspaceImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDataSuccess(TasksSummary result) {
        try {
            // The status adapter is updated first, then each text and bar. An exception is
            // printed, and views set before it keep their new values.
            Data data = result.getData();
            adapter.updateDataList(result.getData().getTaskCountPerStatus());
            totalNumberOfTasks.setText(Integer.toString(data.getTotalTasks()));
            mediumtasks.setText(data.getMedium().toString() + " Tasks");
            lowTasks.setText(data.getLow().toString() + " Tasks");
            highPrioTasks.setText(data.getHigh().toString() + " Tasks");
            criticalTasks.setText(data.getCritical().toString() + " Tasks");
            // Each bar's maximum is the total, so its fill shows that priority's share; for
            // example, 3 high tasks out of 12 fill a quarter of the high bar.
            mediumProgressbar.setMax(data.getTotalTasks());
            lowProgressBar.setMax(data.getTotalTasks());
            highProgressBar.setMax(data.getTotalTasks());
            criticalProgressBar.setMax(data.getTotalTasks());
            mediumProgressbar.setProgress(data.getMedium());
            lowProgressBar.setProgress(data.getLow());
            highProgressBar.setProgress(data.getHigh());
            criticalProgressBar.setProgress(data.getCritical());
            dateOverDue.setText(data.getOverDue().toString());
            // A zero count removes the row's click listener so it cannot open an empty list. A
            // nonzero count sets the listener again.
            overDueTasks.setOnClickListener(data.getOverDue() == 0 ? null : this);
            dateDuetoday.setText(data.getDueToday().toString());
            dueTodayTasks.setOnClickListener(data.getDueToday() == 0 ? null : this);
            dueThisWeek.setText(data.getDueThisWeek().toString());
            dueThisWeekTasks.setOnClickListener(data.getDueThisWeek() == 0 ? null : this);

            // The check leaves things alone when the request came from init or another refresh
            // path that showed no spinner.
            if (swipeToRefresh.isRefreshing())
                swipeToRefresh.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDataFailure(String result) {
        // On failure only the spinner stops; the previous counts stay on screen.
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        // Each date row maps to the range name that filterOnDate stores as the filter type.
        switch (view.getId()) {
            case R.id.overduetasks_view:
                filterOnDate("overDue");
                break;
            case R.id.duetoday_view:
                filterOnDate("today");
                break;
            case R.id.duethisweek_view:
                filterOnDate("currentWeek");
                break;
        }
    }

    /**
     * Builds a filter whose status selection holds just the tapped status id with an empty type,
     * then opens a task list for it.
     */
    private void filterOnStatus(String statusId) {
        SaveAdvanceFilter filter = new SaveAdvanceFilter();
        filter.setTaskFilter(new TaskFilter());
        List<String> strings = new ArrayList<>();
        strings.add(statusId);
        TypeSelectedValues typeSelectedValues = new TypeSelectedValues();
        typeSelectedValues.setSelectedValues(strings);
        typeSelectedValues.setType("");
        filter.getTaskFilter().setStatusTitle(typeSelectedValues);
        // addToBackStack lets Back return to the dashboard. commitAllowingStateLoss lets the
        // replace run even after the activity has saved its state, and the transaction is then not
        // kept if that state is restored.
        getActivity().getSupportFragmentManager().beginTransaction().
                replace(R.id.content_dashboard_main,
                        TasksListFragment.newInstance(filter),
                        "taskslist").addToBackStack("taskslist").commitAllowingStateLoss();
    }


    private void filterOnDate(String event) {
        SaveAdvanceFilter filter = new SaveAdvanceFilter();
        filter.setTaskFilter(new TaskFilter());
        TypeSelectedValues values = new TypeSelectedValues();

        List<String> dates = new ArrayList<String>();
        // The selected values are two empty date strings, and the type carries the range name,
        // such as "today" or "currentWeek".
        dates.add("");
        dates.add("");
        values.setSelectedValues(dates);
        values.setType(event);
        if (event.equals("overdue"))
            filter.getTaskFilter().setOverDueDate(values);
        else
            filter.getTaskFilter().setDueDate(values);

        // Uses the same navigation as filterOnStatus, under the "taskslist" tag and back-stack
        // name.
        getActivity().getSupportFragmentManager().beginTransaction().
                replace(R.id.content_dashboard_main,
                        TasksListFragment.newInstance(filter),
                        "taskslist").addToBackStack("taskslist").commitAllowingStateLoss();
    }

    private void setSwipeRefreshListener() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe re-requests the summary, redraws the team and workspace icons and asks
                // the activity for user info. onGetDataSuccess or onGetDataFailure clears the
                // spinner.
                homePagePresenter.getTasksSummary(getActivity());
                try {
                    nTask.setWorkSpaceAndTeamIcons(context, tvTeamNameCharacter, ivTeamImage,
                            tvWorkspaceNameCharacter, ivWorkspaceImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each step has its own try block, so an icon failure does not skip the user info
                // call.
                try {
                    ((DashboardActivity) getContext()).callUserInfoApi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Configure the refreshing colors
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Before init has created the presenter, a call only logs an error and requests nothing.
     */
    public void refresh() {
        if (homePagePresenter != null)
            homePagePresenter.getTasksSummary(getActivity());
        else
            Log.e("Presenter is null", "nuill");
    }


    @Override
    public void onStatusCliked(String statusId) {
        // The status adapter calls this with the tapped item's status id.
        filterOnStatus(statusId);
    }

    @Override
    public void onGetPromotionSuccess(PromotionResponse response) {
        try {
            // Takes the first entity not marked deleted and stops there. If none qualifies,
            // promotionEntity keeps its earlier value.
            for (int i = 0; i < response.getEntity().size(); i++) {
                if (!response.getEntity().get(i).getIsDelete()) {
                    promotionEntity = response.getEntity().get(i);
                    break;
                }
            }
            if (promotionEntity.getIsDelete())
                return;

            // The offers frame is shown. The animation appears only if the promotion asks for it,
            // and the button icon loads only for a non-empty URL. Any exception is swallowed, and
            // the views stay in whatever state they had reached.
            flPromotion.setVisibility(View.VISIBLE);
            if (promotionEntity.getShowIconAnimation())
                lottieAnimationView.setVisibility(View.VISIBLE);
            if (!promotionEntity.getIconImageUrl().equals("")) {
                Glide.with(context).load(promotionEntity.getIconImageUrl()).dontAnimate().into(fabCyberMonday);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onGetPromotionFailure(String result) {

    }

    /**
     * Handed to DashboardActivity in init. Unlike onHomeRefresh below, it also redraws the team
     * and workspace icons.
     */
    CallBackHomeRefresh callBackHomeRefresh = new CallBackHomeRefresh() {
        @Override
        public void onHomeRefresh() {
            homePagePresenter.getTasksSummary(getActivity());
            try {
                nTask.setWorkSpaceAndTeamIcons(context, tvTeamNameCharacter, ivTeamImage,
                        tvWorkspaceNameCharacter, ivWorkspaceImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The fragment's own CallBackHomeRefresh method re-requests only the summary.
     */
    @Override
    public void onHomeRefresh() {
        homePagePresenter.getTasksSummary(getActivity());
    }

    /**
     * Ignores the title and URL that the offers dialog reports.
     */
    @Override
    public void onFinish(String title, String url) {

    }


}
