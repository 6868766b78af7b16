/*
 * Shows the user's meetings in a RecyclerView and lets the user sort, group, filter and refresh
 * that list. The meeting list arrives in onGettingMeetinglistSuccess, a view callback of the list
 * presenter contract. That method restores the saved sort and group-by choices from the response,
 * builds a new adapter and calls groupByAndSort. The sort and group-by dialogs change the same
 * sortingType, groupByType and asc fields, save them through the group/sort presenter and run
 * groupByAndSort again on the adapter's current items. Grouping rebuilds the adapter list as
 * header rows, each followed by its members, and sorting strips those header rows first.
 */
package com.norrodor.android.ui.fragments.meetings;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.norrodor.android.Interfaces.CallBackListener;
import com.norrodor.android.R;
import com.norrodor.android.core.groupSort.GroupSortContract;
import com.norrodor.android.core.groupSort.GroupSortPresenter;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListContract;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.IdName;
import com.norrodor.android.model.MeetingMain.AvailableTask;
import com.norrodor.android.model.MeetingMain.MeetingGroup;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.MeetingMain.userMeetingFilter;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.task.maintask.GroupByColumn;
import com.norrodor.android.model.task.maintask.SortColumn;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.RecentMeetingsAdapter;
import com.norrodor.android.ui.fragments.taskdetail.GroupByDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.sort.SortingDialogFragment;
import com.norrodor.android.util.CalendarEventsUtil;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment that acts as the view for both the meeting-list presenter and the group/sort presenter.
 * It also receives calendar clicks from the adapter through CallBackListener.
 */
public class RecentMeetingList extends NTaskBaseFragment implements RecentMeetingListContract.View, CallBackListener, GroupSortContract.View {
    private String meetingName;
    private String meetingDate;
    private RecyclerView recycleViewMeetingList;
    private RuntimePermissionHelper runtimePermissionHelper;
    private ImageView emptyScreenImage;

    ImageView sorticon;
    ImageView sortcross;
    ImageView filtericon;
    ImageView filtercross;
    RelativeLayout filter;
    RelativeLayout sorting , rlCalenderView;
    RelativeLayout normallist;
    RelativeLayout fulllist;

    private RecentMeetingListContract.Presenter mMeetListPresenter;
    private RecentMeetingsAdapter adapter;

    private SwipeRefreshLayout swipeToRefresh;

    private RelativeLayout rlSorting, rlGroupBy;
    private ImageView ivBack,ivSortByIcon, ivGroupByIcon;
    private FloatingActionButton fabAdd;
    private TextView noMeetingText;
    private TextView upcoming_count;
    /**
     * Last response from the presenter; task grouping reads its available tasks to turn task ids
     * into titles, so it must be set before grouping by task.
     */
    private MeetingResponse meetingResponse;
    /**
     * Captured in onAttach and used for color lookups, dialogs and refresh; refresh casts it to
     * Activity.
     */
    private Context context;


    myDbAdapterPermissions helper;
    Permissions  permissions ;
    /**
     * Meeting permission flags read from the local permission store in init and passed to the
     * adapter; the create flag gates the add button.
     */
    boolean MeetingDetailPermission,
            cancelMeeting,
            archiveMeetings,
            unarchiveMeetings,
            deleteMeeting,
            CreateMeetingPermission;

    public ProgressDialog loadingDialog;
    /**
     * Codes shared with the dialogs: sorting uses 0 none, 1 ID, 2 Title, 3 Date, 4 Time, 5 Status,
     * 6 Duration, 7 Location, 8 Task; group-by uses 0 none, 5 Status, 7 Location, 8 Task.
     */
    private int sortingType = 0, groupByType = 0;
    /**
     * Direction for both sorting and status-group ordering; it is set from the saved "ASC"/other
     * order string or from the sorting dialog.
     */
    private boolean asc = true;
    /**
     * Reused across grouping runs and cleared at the start of each one, so it holds only the
     * groups from the latest run.
     */
    List<MeetingGroup> meetingGroups = new ArrayList<>();
    public GroupSortContract.Presenter groupSortPresenter;

    FrameLayout container_schedule ;

    public static RecentMeetingList newInstance() {
        return new RecentMeetingList();
    }

    /**
     * Keeps the attaching context for later use by the views and dialogs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * init runs here, after onCreateView has bound the views, because init sets listeners on those
     * views.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * 1 while a sort, filter or calendar panel has been opened over the list, 0 after the sort or
     * filter panel is closed.
     */
    int checkfragment = 0;
    /**
     * Set from the sort panel's callback; while true, a swipe refresh reloads archived meetings
     * instead of the normal list.
     */
    boolean ArchiveActive = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recentmeetinglist, container, false);
        bindViews(view);
        return view;


    }

    /**
     * When a group-by is active, grouping does the sorting as well, because getGroupByList sorts
     * before it builds groups. Otherwise the current items are sorted in place. Each toolbar icon
     * is tinted green whenever its code is non-zero, so the user can see which options are on.
     */
    private void groupByAndSort() {
        if (groupByType != 0) {
            ivGroupByIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_text_color));
            getGroupByList();
        } else {
            ivGroupByIcon.setBackgroundTintList(null);

            // sort here
            sortListBy(adapter.getItems(), sortingType);
            adapter.notifyDatasetChanged();

        }

        if (sortingType != 0) {
            ivSortByIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_text_color));
        } else {
            ivSortByIcon.setBackgroundTintList(null);
        }

    }

    /**
     * Removes header rows from the list passed in and returns that same list. Callers that pass
     * adapter.getItems() therefore change whatever list the adapter returned.
     */
    private List<RecentMeetingData> removeHeaderItems(List<RecentMeetingData> items) {
        Iterator<RecentMeetingData> iterator = items.iterator();
        while (iterator.hasNext()) {
            RecentMeetingData recentMeetingData = iterator.next();
            if (recentMeetingData.isListHeader()) {
                iterator.remove();
            }
        }
        return items;
    }

    /**
     * Sorting runs first so that members keep the sort order inside each group, since grouping
     * walks the list in order. For example, with Title sort and Status grouping, the upcoming
     * meetings appear title-sorted under their header.
     */
    private void getGroupByList() {
        if (adapter.getItems().size() > 0 && sortingType != 0) {
            sortListBy(adapter.getItems(), sortingType);
            adapter.notifyDataSetChanged();
        }

        List<RecentMeetingData> recentMeetingDataList = removeHeaderItems(adapter.getItems());


        if (meetingGroups.size() > 0) {
            meetingGroups.clear();
        }

        // Statuses are matched in lower case, so "Upcoming" and "UPCOMING" fall into the same
        // bucket. A status outside these five goes into no bucket and so is left out of the
        // rebuilt list. A null status throws inside the try, and that item is skipped as well.
        if (groupByType == 5) { //Status
            List<RecentMeetingData> overDueList = new ArrayList<>();
            List<RecentMeetingData> publishedList = new ArrayList<>();
            List<RecentMeetingData> UpcomingList = new ArrayList<>();
            List<RecentMeetingData> canceledList = new ArrayList<>();
            List<RecentMeetingData> inReviewList = new ArrayList<>();

            for (int i = 0; i < recentMeetingDataList.size(); i++) {
                try {
                    String statusItem = recentMeetingDataList.get(i).getStatus().toLowerCase();
                    switch (statusItem) {
                        case "overdue": {
                            overDueList.add(recentMeetingDataList.get(i));
                            break;
                        }
                        case "published": {
                            publishedList.add(recentMeetingDataList.get(i));
                            break;
                        }
                        case "upcoming": {
                            UpcomingList.add(recentMeetingDataList.get(i));
                            break;
                        }
                        case "cancelled": {
                            canceledList.add(recentMeetingDataList.get(i));
                            break;
                        }
                        case "inreview": {
                            inReviewList.add(recentMeetingDataList.get(i));
                            break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only non-empty buckets become groups, so no header shows a count of zero.
            if (UpcomingList.size() > 0) {
                meetingGroups.add(new MeetingGroup("Upcoming", UpcomingList));
            }

            if (overDueList.size() > 0) {
                meetingGroups.add(new MeetingGroup("OverDue", overDueList));
            }

            if (publishedList.size() > 0) {
                meetingGroups.add(new MeetingGroup("Published", publishedList));
            }

            if (canceledList.size() > 0) {
                meetingGroups.add(new MeetingGroup("Cancelled", canceledList));
            }
            if (inReviewList.size() > 0) {
                meetingGroups.add(new MeetingGroup("In Review", inReviewList));
            }

            // Groups are ordered by the TITLE comparator. When descending, that order is then
            // reversed; when ascending, the sort is simply applied again.
            Collections.sort(meetingGroups, MeetingGroup.Comparators.TITLE);
            if (asc) {
                Collections.sort(meetingGroups, MeetingGroup.Comparators.TITLE);
            } else {
                Collections.reverse(meetingGroups);
            }
        } else if (groupByType == 7) { //Location

            // Meetings with a null or empty location are gathered under "Others". For example,
            // locations "Room A", "", "Room A" give "Room A" with 2 members and "Others" with 1.
            final HashMap<String, List<RecentMeetingData>> sameDataMap = new HashMap<>();

            for (int i = 0; i < recentMeetingDataList.size(); i++) {
                String key = "Others";
                if (recentMeetingDataList.get(i).getLocation() != null && !recentMeetingDataList.get(i).getLocation().equals("")) {
                    key = recentMeetingDataList.get(i).getLocation();
                }

                List<RecentMeetingData> group = sameDataMap.get(key);
                if (group != null) {
                    group.add(recentMeetingDataList.get(i));
                    sameDataMap.put(key, group);
                } else {
                    List<RecentMeetingData> list = new ArrayList<>();
                    list.add(recentMeetingDataList.get(i));
                    sameDataMap.put(key, list);
                }
            }

            // Iterating a HashMap key set follows no set order, so location groups can appear in
            // any order and are not sorted afterwards.
            for (Object key : sameDataMap.keySet()) {
                String k = key.toString();
                List<RecentMeetingData> value = sameDataMap.get(k);

                meetingGroups.add(new MeetingGroup(k, value));
            }

        } else if (groupByType == 8) { //task


            // Maps task id to task title. The group key below is the title, so two tasks with the
            // same title end up in one group.
            HashMap<String, String> map = new HashMap<>();

            for (AvailableTask availableTask : meetingResponse.getAvailableTasks()) {
                map.put(availableTask.getTaskId(), availableTask.getTaskTitle());
            }

            final HashMap<String, List<RecentMeetingData>> sameDataMap = new HashMap<>();

            for (int i = 0; i < recentMeetingDataList.size(); i++) {
                String key = "Others";
                if (recentMeetingDataList.get(i).getTaskId() != null && !recentMeetingDataList.get(i).getTaskId().equals("")) {
                    key = map.get(recentMeetingDataList.get(i).getTaskId());
                }

                List<RecentMeetingData> group = sameDataMap.get(key);
                if (group != null) {
                    group.add(recentMeetingDataList.get(i));
                    sameDataMap.put(key, group);
                } else {
                    List<RecentMeetingData> list = new ArrayList<>();
                    list.add(recentMeetingDataList.get(i));
                    sameDataMap.put(key, list);
                }
            }

            // a task id missing from the available tasks gives a null key
            for (Object key : sameDataMap.keySet()) {
                String k = (String) key;
                List<RecentMeetingData> value = sameDataMap.get(k);

                meetingGroups.add(new MeetingGroup(k, value));
            }
        }

        // Flattens the groups into header rows followed by their members. Each header's count is
        // the member count as text, so a group of 3 shows "3". The adapter is replaced only when
        // at least one group exists; otherwise it keeps its items with the headers already
        // removed.
        if (meetingGroups.size() > 0) {
            List<RecentMeetingData> list = new ArrayList<>();
            try {
                for (MeetingGroup meetingGroup : meetingGroups) {
                    if (meetingGroup.getGroupRiskList() != null && meetingGroup.getGroupRiskList().size() > 0) {

                        RecentMeetingData item = new RecentMeetingData();
                        item.setListHeader(true);
                        item.setListHeaderTitle(meetingGroup.getGroupTitle());
                        item.setListHeaderCount("" + meetingGroup.getGroupRiskList().size());
                        list.add(item);

                        list.addAll(meetingGroup.getGroupRiskList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            adapter.clear();
            adapter.addAll(list);
        }
    }


    /**
     * Sorts the list in place. Descending order for most codes comes from reversing the ascending
     * result at the end, while Date and Time place their undated items themselves.
     */
    private void sortListBy(List<RecentMeetingData> meeting, int sortType) {
        meeting = removeHeaderItems(meeting);
        boolean descSort = false;
        List<RecentMeetingData> noDateList = new ArrayList<>();
        List<RecentMeetingData> dateList = new ArrayList<>();
        switch (sortType) {
            case 0: { //none
                Collections.sort(meeting);
                descSort = true;
                break;
            }
            case 1: { //ID
                Collections.sort(meeting, RecentMeetingData.Comparators.ID);
                descSort = true;
                break;
            }
            case 2: { //Title
                Collections.sort(meeting, RecentMeetingData.Comparators.TITLE);
                descSort = true;
                break;
            }
            // Meetings without a start date stay in their existing order and go first when
            // ascending and last when descending. For example, with A undated and a DATE order of
            // C then B, ascending gives A, C, B and descending gives B, C, A.
            case 3: { //Date
                for (RecentMeetingData item : meeting) {
                    if (item.getStartDateString() == null) {
                        noDateList.add(item);
                    } else {
                        dateList.add(item);
                    }
                }
                Collections.sort(dateList, RecentMeetingData.Comparators.DATE);
                meeting.clear();
                if (asc) {
                    meeting.addAll(noDateList);
                    meeting.addAll(dateList);
                } else {
                    Collections.reverse(dateList);
                    meeting.addAll(dateList);
                    meeting.addAll(noDateList);
                }
                break;
            }
            // Same as Date, but a start time that is null or empty both count as missing.
            case 4: { //Time
                for (RecentMeetingData item : meeting) {
                    if (item.getStartTime() == null || item.getStartTime().equals("")) {
                        noDateList.add(item);
                    } else {
                        dateList.add(item);
                    }
                }
                Collections.sort(dateList, RecentMeetingData.Comparators.TIME);
                meeting.clear();
                if (asc) {
                    meeting.addAll(noDateList);
                    meeting.addAll(dateList);
                } else {
                    Collections.reverse(dateList);
                    meeting.addAll(dateList);
                    meeting.addAll(noDateList);
                }
                break;
            }
            case 5: { //Status
                Collections.sort(meeting, RecentMeetingData.Comparators.STATUS);
                descSort = true;
                break;
            }
            case 6: {
                Collections.sort(meeting, RecentMeetingData.Comparators.DURATION);
                descSort = true;
                break;
            }
            case 7: { //Location
                Collections.sort(meeting, RecentMeetingData.Comparators.LOCATION);
                descSort = true;
                break;
            }
            case 8: { //Task

                Collections.sort(meeting, RecentMeetingData.Comparators.TASK);
                descSort = true;
                break;
            }
            // Unknown codes leave the list in its current order apart from the final reversal when
            // descending.
            default: {
                descSort = true;
                break;
            }
        }

        // date and time sorting already apply the order themselves
        if (!asc && sortType != 0 && descSort) {
            Collections.reverse(meeting);
        }
    }

    /**
     * Turns the saved column names in the response into the internal codes. Only the first entry
     * of each list is used. A name not listed here leaves groupByType or sortingType at its
     * previous value.
     */
    private void isSortByGroupBySelected(MeetingResponse meetingResponse) {
        if (meetingResponse.getGroupByColumn().getMeetingGroupBy() != null && meetingResponse.getGroupByColumn().getMeetingGroupBy().size() > 0) {
            switch (meetingResponse.getGroupByColumn().getMeetingGroupBy().get(0)) {
                case "status": { //Status
                    groupByType = 5;
                    break;
                }
                case "location": { //Location
                    groupByType = 7;
                    break;
                }
                case "taskTitle": { //Task
                    groupByType = 8;
                    break;
                }
                case "": {
                    groupByType = 0;
                    break;
                }
            }
        }


        if (meetingResponse.getSortColumn().getMeeting() != null && meetingResponse.getSortColumn().getMeeting().size() > 0) {
            if (meetingResponse.getSortColumn().getMeeting().get(0) != null) {
                // Only the exact string "ASC" selects ascending; any other order value, "asc"
                // included, selects descending.
                if (meetingResponse.getSortColumn().getMeetingOrder().equals("ASC"))
                    asc = true;
                else
                    asc = false;
                switch (meetingResponse.getSortColumn().getMeeting().get(0)) {
                    case "startDate": { //Date
                        sortingType = 3;
                        break;
                    }
                    case "startTime": { //Time
                        sortingType = 4;
                        break;
                    }
                    case "uniqueId": { //ID
                        sortingType = 1;
                        break;
                    }
                    case "status": { //Status
                        sortingType = 5;
                        break;
                    }
                    case "": { //none
                        sortingType = 0;
                        break;
                    }
                    case "meetingDisplayName": { //Title
                        sortingType = 2;
                        break;
                    }
                    case "timeDuration": {
                        sortingType = 6;
                        break;
                    }
                    case "location": { //Location
                        sortingType = 7;
                        break;
                    }

                }
            }
        }
    }

    /**
     * Reads permissions, starts the first list load, and wires every toolbar and panel click. It
     * must run after bindViews because it touches the bound views.
     */
    @Override
    protected void init() {

        // Any exception here is swallowed. Flags not yet assigned keep their earlier values, which
        // are false on the first run, so the matching actions stay unavailable.
        try {
            helper = new myDbAdapterPermissions(getActivity());

            permissions = helper.getData();
            MeetingDetailPermission = permissions.getMeeting().getMeetingDetail().getCando();
            cancelMeeting = permissions.getMeeting().getCancelMeeting().getCando();
            archiveMeetings = permissions.getMeeting().getArchiveMeetings().getCando();
            unarchiveMeetings = permissions.getMeeting().getUnarchiveMeetings().getCando();
            deleteMeeting = permissions.getMeeting().getDeleteMeeting().getCando();
            CreateMeetingPermission = permissions.getMeeting().getCreateMeeting().getCando();

        } catch (Exception e) {

        }
        // The list request goes out before the listeners below are set; its result later builds
        // the adapter that groupByAndSort works on.
        mMeetListPresenter = new RecentMeetingListPresenter(this);
        mMeetListPresenter.getMeetingList(getActivity());

        loadingDialog = new ProgressDialog(getActivity());


        rlCalenderView.setVisibility(View.GONE);
        //swipe refresh
        setSwipeRefreshListener();

        // Free plans do not get the filter panel.
        String userPlan = new SharedPrefUtils(getContext()).getString("userPlan");
        if (userPlan != null && (userPlan.equals("Free") || userPlan.equals("Free 2018"))) {
            filter.setVisibility(View.GONE);
        }

        // The sort icon and cross work as an open/closed toggle. Opening the sort panel first
        // closes an open filter panel, so only one panel sits in container_schedule at a time.
        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sorticon.getVisibility() == View.VISIBLE) {
                    sorticon.setVisibility(View.GONE);
                    sortcross.setVisibility(View.VISIBLE);
                    fabAdd.setVisibility(View.GONE);

                    if (filtercross.getVisibility() == View.VISIBLE) {
                        filtericon.setVisibility(View.VISIBLE);
                        filtercross.setVisibility(View.GONE);

                        // The filter panel is popped only if the top back stack entry is the one
                        // named "filterr", so no other fragment is removed by mistake.
                        if (getParentFragmentManager().getBackStackEntryAt(
                                getParentFragmentManager().getBackStackEntryCount() - 1).getName().equals("filterr")) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }

                    }

                    checkfragment = 1;
                    FragmentManager fragmentManager = ((DashboardActivity) view.getContext()).getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The panel is added over the list rather than replacing it. Its result comes
                    // back through sortCallBack, and its back stack name "sortt" is what the close
                    // branch checks before popping.
                    transaction.add(R.id.container_schedule, Fragment_Sort_Meetings.newInstance(sortCallBack)). addToBackStack("sortt");
                    transaction.commit();

                } else {
                    fabAdd.setVisibility(View.VISIBLE);
                    ArchiveActive = false;
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);

                    if (getParentFragmentManager().getBackStackEntryAt(getParentFragmentManager()
                            .getBackStackEntryCount() - 1).getName().equals("sortt")) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }

                    checkfragment = 0;
                    refresh();

                }

            }
        });

        // Mirror of the sort toggle for the filter panel, which uses back stack name "filterr" and
        // returns its result through filterCallBack.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (filtericon.getVisibility() == View.VISIBLE) {
                    filtericon.setVisibility(View.GONE);
                    filtercross.setVisibility(View.VISIBLE);
                    fabAdd.setVisibility(View.GONE);

                    if (sortcross.getVisibility() == View.VISIBLE) {
                        sorticon.setVisibility(View.VISIBLE);
                        sortcross.setVisibility(View.GONE);
                        if (getParentFragmentManager().getBackStackEntryAt(
                                getParentFragmentManager().getBackStackEntryCount() - 1).getName().equals("sortt")) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }

                    }

                    checkfragment = 1;

                    FragmentManager fragmentManager = ((DashboardActivity) view.getContext()).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.container_schedule, Fragment_Filter_Meetings.newInstance(filterCallBack)).addToBackStack("filterr");
                    fragmentTransaction.commit();

                } else {
                    fabAdd.setVisibility(View.VISIBLE);
                    ArchiveActive = false;
                    filtericon.setVisibility(View.VISIBLE);
                    filtercross.setVisibility(View.GONE);
                    if (getParentFragmentManager().getBackStackEntryAt(getParentFragmentManager().getBackStackEntryCount() - 1)
                            .getName().equals("filterr")) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    refresh();
                    checkfragment = 0;
                }


            }
        });

        // Opens the calendar view of meetings over the list under back stack name
        // "CalenderViewMeeting".
        rlCalenderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkfragment = 1;
                FragmentManager fragmentManager = ((DashboardActivity) v.getContext()).getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.container_schedule, Fragment_Calendar_Meetings.newInstance()).addToBackStack("CalenderViewMeeting");
                transaction.commit();
            }
        });

        normallist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkfragment == 0) {
                } else {
                }
            }
        });


        groupSortPresenter = new GroupSortPresenter(this);

        // Offers sort codes 0 to 7; each id is passed back as text and parsed in
        // callBacKSortingDialog into the same codes that sortListBy switches on.
        rlSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<IdName> list = new ArrayList<>();
                list.add(new IdName(0, "NONE", false));
                list.add(new IdName(1, "ID", false));
                list.add(new IdName(2, "Title", false));
                list.add(new IdName(3, "Date", false));
                list.add(new IdName(4, "Time", false));
                list.add(new IdName(5, "Status", false));
                list.add(new IdName(6, "Duration", false));
                list.add(new IdName(7, "Location", false));
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                SortingDialogFragment.newInstance(callBacKSortingDialog, sortingType, asc, list).show(fragmentManager, "sortingDialogFragment");
            }
        });

        // Offers only the codes that getGroupByList handles, plus 0 for no grouping.
        rlGroupBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<IdName> list = new ArrayList<>();
                list.add(new IdName(0, "NONE", false));
                list.add(new IdName(5, "Status", false));
                list.add(new IdName(7, "Location", false));
                list.add(new IdName(8, "Task", false));
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                GroupByDialogFragment.newInstance(callBacKGroupByDialog, groupByType, "", list).show(fragmentManager, "sortingDialogFragment");
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        //add button
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (CreateMeetingPermission) {
                    AddMeeting_New addMeeting = AddMeeting_New.newInstance();
                    addMeeting.setTargetFragment(RecentMeetingList.this, 1);
                    addMeeting.show(getFragmentManager(), "addMeeting");
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Result of the sort panel. It records archive mode for later swipe refreshes, shows the empty
     * screen for an empty result or natural-sorts a non-empty one, puts the list into the adapter,
     * and pops the panel.
     */
    Fragment_Sort_Meetings.CallBack sortCallBack = new Fragment_Sort_Meetings.CallBack() {
        @Override
        public void update(List<RecentMeetingData> updatedList, Boolean archive) {
            ArchiveActive = archive;
            if (updatedList.size() == 0)
                showToast("No Data Found!", Toast.LENGTH_LONG);

            if (updatedList.size() == 0) {
                recycleViewMeetingList.setVisibility(View.GONE);
                noMeetingText.setVisibility(View.VISIBLE);
                emptyScreenImage.setVisibility(View.VISIBLE);
                noMeetingText.setVisibility(View.VISIBLE);
                emptyScreenImage.setBackgroundResource(R.drawable.no_meeting);
            } else {
                Collections.sort(updatedList);
                recycleViewMeetingList.setVisibility(View.VISIBLE);
                noMeetingText.setVisibility(View.GONE);
                emptyScreenImage.setVisibility(View.GONE);
                noMeetingText.setVisibility(View.GONE);
            }
            adapter.updateDataList(updatedList);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    };

    /**
     * Result of the filter panel. It puts the list into the adapter, pops the panel, and resets
     * the sort icons. An empty result only shows a toast; the empty screen is not switched on.
     */
    Fragment_Filter_Meetings.CallBackk filterCallBack = new Fragment_Filter_Meetings.CallBackk() {
        @Override
        public void update(List<RecentMeetingData> updatedList, Boolean loadMore) {
            if (updatedList.size() == 0)
                showToast("No Data Found!", Toast.LENGTH_LONG);

            adapter.updateDataList(updatedList);
            getActivity().getSupportFragmentManager().popBackStack();
            sorticon.setVisibility(View.VISIBLE);
            sortcross.setVisibility(View.GONE);
        }
    };


    /**
     * The chosen id arrives as text and is parsed into the sort code, so a non-numeric value would
     * throw NumberFormatException. The choice is sent to the server with type 3 and applied
     * locally right away without waiting for the save result.
     */
    SortingDialogFragment.OnSelectListener callBacKSortingDialog = new SortingDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String title, boolean isAsc, String tag) {
            asc = isAsc;
            sortingType = Integer.parseInt(title);

            SortColumn sortColumn = new SortColumn();
            List<String> stringList = new ArrayList<>();
            stringList.add(nTask.getSortByValueFromInt(sortingType, false, false, false, true, false, false));
            sortColumn.setMeeting(stringList);
            sortColumn.setMeetingOrder(asc ? "ASC" : "DESC");
            sortColumn.setType(3);
            groupSortPresenter.SaveSortColumn(getActivity(), sortColumn);
            groupByAndSort();
        }

        @Override
        public void onListSelected(List<IdName> projects) {

        }
    };


    /**
     * Saves the chosen group-by for the current user id from shared preferences, then regroups at
     * once without waiting for the save result.
     */
    GroupByDialogFragment.OnSelectListener callBacKGroupByDialog = new GroupByDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String title, String tag) {
            groupByType = Integer.parseInt(title);
            String userId = new SharedPrefUtils(context).getString("userId");

            GroupByColumn groupByColumn = new GroupByColumn();
            List<String> stringList = new ArrayList<>();
            stringList.add(nTask.getGroupByValueFromInt(groupByType, false, false, false, true, false));
            groupByColumn.setMeetingGroupBy(stringList);
            groupByColumn.setUserId(userId);

            groupSortPresenter.SaveGroupByColumn(getActivity(), groupByColumn);
            groupByAndSort();
        }
    };


    @Override
    protected void bindViews(View view) {
        ivBack = view.findViewById(R.id.back);
        fabAdd = view.findViewById(R.id.fab);
        rlSorting = view.findViewById(R.id.sortingBy);
        rlGroupBy = view.findViewById(R.id.RelativeLayoutGroupBy);
        ivSortByIcon = view.findViewById(R.id.sortbyicon);
        ivGroupByIcon = view.findViewById(R.id.groupbyicon);
        emptyScreenImage = view.findViewById(R.id.image_emptyscreen);
        container_schedule = view.findViewById(R.id.container_schedule);
        upcoming_count = view.findViewById(R.id.upcoming_count);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout_dashboard);
        noMeetingText = view.findViewById(R.id.nomeeting_text);
        recycleViewMeetingList = view.findViewById(R.id.recyclerview_meetinglist);
        sorticon = view.findViewById(R.id.sorticon);
        sortcross = view.findViewById(R.id.sortcross);
        filtericon = view.findViewById(R.id.filtericon);
        filtercross = view.findViewById(R.id.filtercross);
        filter = view.findViewById(R.id.filter);
        sorting = view.findViewById(R.id.sorting);
        normallist = view.findViewById(R.id.normallist);
        fulllist = view.findViewById(R.id.fulllist);
        rlCalenderView = view.findViewById(R.id.RelativeLayoutCalendarView);

    }

    /**
     * Removes the refresh listener, which refers back to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        swipeToRefresh.setOnRefreshListener(null);
    }

    /**
     * Listens on the parent manager for results under key "12". When "updateList" is true the list
     * is fetched again. The lifecycle-bound listener delivers results only once the fragment is
     * started, and by then init has created the presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParentFragmentManager().setFragmentResultListener("12", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {

                boolean b = result.getBoolean("updateList", false);
                if (b) {
                    mMeetListPresenter.getMeetingList(getActivity());
                }
            }
        });
    }

    /**
     * Keeps the response before grouping, because grouping by task reads its available tasks.
     * Saved choices are restored before the adapter is built so that groupByAndSort applies them
     * to the fresh list.
     */
    @Override
    public void onGettingMeetinglistSuccess(MeetingResponse meetings) {
        meetingResponse = meetings;
        isSortByGroupBySelected(meetingResponse);
        List<RecentMeetingData> meetinglist = meetings.getQuery();
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);

        // Counts upcoming meetings ignoring case and skipping null statuses. For example, statuses
        // "Upcoming", "UPCOMING" and "Overdue" give "2 upcoming meetings".
        int upcoming = 0;
        for (int i = 0; i < meetinglist.size(); i++) {
            String status = meetinglist.get(i).getStatus();

            if (status != null && status.toLowerCase().equals("upcoming")) {
                upcoming++;
            }
        }
        upcoming_count.setText("" + String.valueOf(upcoming) + " upcoming meetings");

        if (meetinglist.size() == 0) {
            recycleViewMeetingList.setVisibility(View.GONE);
            noMeetingText.setVisibility(View.VISIBLE);
            emptyScreenImage.setVisibility(View.VISIBLE);
            noMeetingText.setVisibility(View.VISIBLE);
            emptyScreenImage.setBackgroundResource(R.drawable.no_meeting);

        } else {
            Collections.sort(meetinglist);
            recycleViewMeetingList.setVisibility(View.VISIBLE);
            noMeetingText.setVisibility(View.GONE);
            emptyScreenImage.setVisibility(View.GONE);
            noMeetingText.setVisibility(View.GONE);
        }


        LinearLayoutManager rcvlayoutManager = new LinearLayoutManager(getActivity());
        recycleViewMeetingList.setLayoutManager(rcvlayoutManager);

        // A new adapter is built on every successful load, replacing the old one along with any
        // grouping it had; groupByAndSort then applies grouping again.
        adapter = new RecentMeetingsAdapter(getActivity(), meetinglist, this, MeetingDetailPermission, cancelMeeting, deleteMeeting, archiveMeetings, unarchiveMeetings);
        recycleViewMeetingList.setAdapter(adapter);

        groupByAndSort();
    }

    /**
     * Only the spinner is stopped; the current list stays on screen.
     */
    @Override
    public void onGettingMeetinglistFailure(String error) {
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
    }

    @Override
    protected void showSnackbar(String msg, int i) {
        Snackbar.make(getActivity().findViewById(i), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Opens the device calendar editor prefilled with the meeting. Both times are parsed only when
     * the start contains "/", using the pattern "MM/dd/yyyy hh:mm:ss a". Otherwise both are set to
     * the current time.
     */
    @Override
    public void onClickListener(String meetingTitle, String startTime, String endTime, String location) {
        Calendar cal;
        Calendar cal1;

        if (startTime == null || startTime.equals("null")) {
            cal = Calendar.getInstance();
            cal1 = Calendar.getInstance();
        } else if (startTime.contains("/")) {
            cal = DateUtils.getCalendarObject(startTime, "MM/dd/yyyy hh:mm:ss a");
            cal1 = DateUtils.getCalendarObject(endTime, "MM/dd/yyyy hh:mm:ss a");
        } else {
            cal = Calendar.getInstance();
            cal1 = Calendar.getInstance();
        }

        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("beginTime", cal.getTimeInMillis());
        intent.putExtra("allDay", false);
        intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
        // One hour (3,600,000 ms) is added to the end. For example, a meeting ending at 10:30 is
        // saved as ending at 11:30.
        intent.putExtra("endTime", cal1.getTimeInMillis() + 1 * 60 * 60 * 1000);
        intent.putExtra("title", meetingTitle);
        if (location != null)
            intent.putExtra("eventLocation", location);
        intent.putExtra("description", meetingTitle);
        startActivity(intent);

    }

    /**
     * Uses the meetingName and meetingDate fields as the event data.
     */
    private void addCalendarEvent() {
        new CalendarEventsUtil(getActivity(), meetingName, "", meetingDate).addReminderInCalendar();
        Toast.makeText(getActivity(), "This meeting has been added to your calendar", Toast.LENGTH_LONG).show();
    }

    /**
     * Handles each grant result separately, so every granted entry adds one calendar event, and a
     * denied one asks again for storage permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int results : grantResults) {
            if (results == PackageManager.PERMISSION_GRANTED)
                addCalendarEvent();
            else
                runtimePermissionHelper.requestPermissionsIfDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Creates a fresh presenter and reloads the normal list; any exception, such as the context
     * not being an Activity, is swallowed.
     */
    public void refresh() {
        try {
            mMeetListPresenter = new RecentMeetingListPresenter(this);
            mMeetListPresenter.getMeetingList((Activity) context);

        } catch (Exception e) {

        }
    }

    /**
     * Loads archived meetings by passing "IsArchive" set to "true" to the board-details request;
     * errors are swallowed.
     */
    public void refreshUnArchive() {
        try {

            HashMap<String, Object> parms = new HashMap<>();
            parms.put("IsArchive", "true");
            mMeetListPresenter.getMeetingBoardDetails(getActivity(), parms);

        } catch (Exception e) {

        }
    }

    /**
     * The spinner is stopped in the success and failure callbacks, not here. The refresh source
     * depends on whether the sort panel last reported archive mode.
     */
    private void setSwipeRefreshListener() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (ArchiveActive) {
                    refreshUnArchive();
                } else {

                    mMeetListPresenter.getMeetingList(getActivity());
                }

            }
        });
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Filter, schedule and delete callbacks of the list contract have no effect in this fragment.
     */
    @Override
    public void onSaveDefaultFilterFailure(String s) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userMeetingFilter updatedFilter) {

    }

    @Override
    public void onCreateMeetingScheduleManualFailure(String message) {

    }

    @Override
    public void onCreateMeetingScheduleManualSuccess(String message) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }

    @Override
    public void OngetSavedFilterSuccess(userMeetingFilter filter) {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void onDeleteSuccess(userMeetingFilter filter) {

    }

    /**
     * Save results for the sort and group-by columns are ignored, since the local fields and the
     * list were already updated when the dialogs returned.
     */
    @Override
    public void onSaveSortColumnSuccess(String message) {

    }

    @Override
    public void onSaveSortColumnFailure(String message) {

    }

    @Override
    public void onSaveGroupByColumnSuccess(String message) {

    }

    @Override
    public void onSaveGroupByColumnFailure(String message) {

    }
}
