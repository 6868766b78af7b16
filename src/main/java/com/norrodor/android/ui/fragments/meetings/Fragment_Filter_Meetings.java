/*
 * Builds a meeting filter screen where the user picks statuses, participants, creators,
 * recurrence, a date range and tasks through dialogs whose callbacks write the picks into this
 * fragment's fields. The Search button reads those fields, puts only the non-empty criteria into a
 * map, and asks the meeting presenter for matching meetings; the result goes to the static
 * callBack supplied through newInstance. Save Filter opens a naming dialog whose result, in
 * onActivityResult, is packed with the same fields into a MeetingFilter and saved through the
 * presenter. onCreateView binds the views, and init runs later from onActivityCreated, so init can
 * rely on every bound field.
 */
package com.norrodor.android.ui.fragments.meetings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBack;
import com.norrodor.android.R;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListContract;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListPresenter;
import com.norrodor.android.core.searchtaskname.SearchTaskNameContract;
import com.norrodor.android.core.searchtaskname.SearchTaskNamePresenter;
import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.MeetingMain.MeetingFilter;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.MeetingMain.userMeetingFilter;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;
import com.norrodor.android.model.RisksMain.RisksMain;
import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.UserTaskData;
import com.norrodor.android.model.date;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.dialogs.dialogMCSelectTasks;
import com.norrodor.android.ui.dialogs.dialogSelectDateRange;
import com.norrodor.android.ui.fragments.dashboard.AddRemAssigneeOptions_Filter;
import com.norrodor.android.ui.fragments.dashboard.Fragment_Saved_Filter_Meetings;
import com.norrodor.android.ui.fragments.dashboard.HorizontalImageLoader_Filter;
import com.norrodor.android.ui.fragments.dashboard.Save_Filter_Dialogue;
import com.norrodor.android.ui.fragments.dashboard.SelectStatusDialogue_Filter_Meetings;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the presenter views and the dialog listener interfaces so that dialogs which target
 * this fragment, and both presenters, can deliver their results back into its fields.
 */
@SuppressWarnings("ALL")
public class Fragment_Filter_Meetings extends NTaskBaseFragment implements View.OnClickListener, RecentMeetingListContract.View , dialogSelectDateRange.OnDateRangeSelectedListener,SearchTaskNameContract.View, dialogMCSelectTasks.onMultiChoiceSaveListener {

    RelativeLayout status,assignedto,createdby ;
    /**
     * Request code given to setTargetFragment for the save dialog; onActivityResult builds and
     * saves a filter only when the returning code equals this value.
     */
    private static final int REVIEW=111;

    RelativeLayout saved_filtersd,rlSelectTasks;
    RelativeLayout critical,high,medium,low,rlUpcoming,rlPublished,rlInreview,rlCancelled,rlOverDue,startdate,startdate_view,enddate_view;
    TextView select_status,select_assigned,select_members,clear_filter,tvDatesSelected,tvSelectedTasks;
    Switch recurrence;
    Button savefilter, search;
    private HorizontalImageLoader_Filter imageAdapter;
    /**
     * When the saved filters screen reports, this pops the top back stack entry and ignores the
     * list it receives.
     */
    Fragment_Saved_Filter_Meetings.CallBackk savedFilterCallBack = new Fragment_Saved_Filter_Meetings.CallBackk() {
        @Override
        public void update(List<RisksMain> issuelist) {
        getActivity().getSupportFragmentManager().popBackStack();
        }
    };
    UserTaskData userTaskDataSet;
    /**
     * Mirrors the recurrence switch; search adds IsRecurrence only when this is true, so false is
     * never sent.
     */
    Boolean recurr = false;
    int numberOfTasksSet;

    /**
     * Selected status names; the status dialog callback replaces this reference with its own list
     * rather than copying into it.
     */
    ArrayList<String> values_status = new ArrayList<>();
    ArrayList<String> values_priority = new ArrayList<>();
    /**
     * Participant and creator id lists; each is replaced by the idsList from its member dialog and
     * handed back to that dialog whenever it is reopened.
     */
    ArrayList<String> passidlist_assigned_to = new ArrayList<>();
    ArrayList<String> passidlist_created_by = new ArrayList<>();
    /**
     * Parallel lists for the avatar rows: index i holds member i's base URL joined with its
     * picture URL, and the same index in the name list holds that member's full name.
     */
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> images_created = new ArrayList<>();
    ArrayList<String> name_created = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    private CallBack showEmailAddress;
    private RecentMeetingListContract.Presenter mMeetListPresenter;

    /**
     * Status dialog callback: it stores the list, shows the placeholder only when the list is
     * empty, then shows one chip per known status. For example, ["Upcoming","Overdue"] hides
     * select_status and leaves rlUpcoming and rlOverDue visible. Matching is exact and
     * case-sensitive, so any other string gets no chip but is still sent with the search.
     */
    SelectStatusDialogue_Filter_Meetings.CallBack statusCallBack=new SelectStatusDialogue_Filter_Meetings.CallBack() {
        @Override
        public void update(ArrayList<String> valuess_status) {
            values_status = valuess_status;

            if(values_status.size()==0)
            {
                select_status.setVisibility(View.VISIBLE);
            }
            else{
                select_status.setVisibility(View.GONE);

            }

            // All five chips are hidden first so that a status deselected since the last pick
            // disappears.
            rlUpcoming.setVisibility(View.GONE);
            rlInreview.setVisibility(View.GONE);
            rlPublished.setVisibility(View.GONE);
            rlCancelled.setVisibility(View.GONE);
            rlOverDue.setVisibility(View.GONE);

            if(valuess_status.contains("Upcoming")) {
                rlUpcoming.setVisibility(View.VISIBLE);

            }
            if(valuess_status.contains("InReview"))
                rlInreview.setVisibility(View.VISIBLE);
            if(valuess_status.contains("Published"))
                rlPublished.setVisibility(View.VISIBLE);
            if(valuess_status.contains("Cancelled"))
                rlCancelled.setVisibility(View.VISIBLE);
            if(valuess_status.contains("Overdue"))
                rlOverDue.setVisibility(View.VISIBLE);

        }
    };

    /**
     * Creator selection callback; only assigneesSelected does work, and the other method is left
     * empty.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk_created = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assignees(String type, ArrayList<String> idsList, List<TeamMembers> selectedMembers) {

        }

        @Override
        public void assigneesSelected(ArrayList<String> idsList, List<TeamMember> selectedMembers, String type) {

            // The lists are cleared before refilling so that repeated selections replace the shown
            // avatars instead of appending to them.
            images_created.clear();
            name_created.clear();
            passidlist_created_by = idsList;
            if(passidlist_created_by.size()>0)
            {
                select_members.setVisibility(View.GONE);
            }
            else {
                select_members.setVisibility(View.VISIBLE);
            }
            // Any exception inside the loop is swallowed, so the lists may be only partly filled
            // and the adapter is still built from whatever was added.
            try {
                for (int i = 0; i < selectedMembers.size(); i++) {

                    images_created.add(selectedMembers.get(i).getBaseUrl() + selectedMembers.get(i).getPictureUrl());
                    name_created.add(selectedMembers.get(i).getFullName());
                }
            }catch (Exception e) {

            }
            // A new adapter and layout manager are set on every selection; the shared imageAdapter
            // field ends up holding whichever adapter was built last, by either callback.
            recyclerViewHorizontalImages_Created.setAdapter(null);
            recyclerViewHorizontalImages_Created.setVisibility(View.VISIBLE);
            imageAdapter = new HorizontalImageLoader_Filter(getActivity(), name_created, images_created);
            recyclerViewHorizontalImages_Created.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages_Created.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages_Created.setAdapter(imageAdapter);
        }
    };
    /**
     * Participant selection callback; it works like the creator one, but its loop has no try
     * block, so an exception there propagates.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assignees(String type, ArrayList<String> idsList, List<TeamMembers> selectedMembers) {

        }

        @Override
        public void assigneesSelected(ArrayList<String> idsList, List<TeamMember> selectedMembers, String type) {

            images.clear();
            name.clear();
            passidlist_assigned_to = idsList;

            if(passidlist_assigned_to.size()>0)
            {
                select_assigned.setVisibility(View.GONE);
            }
            else {
                select_assigned.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < selectedMembers.size(); i++) {
                images.add(selectedMembers.get(i).getBaseUrl() + selectedMembers.get(i).getPictureUrl());
                name.add(selectedMembers.get(i).getFullName());
            }
            recyclerViewHorizontalImages.setAdapter(null);
            recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
            imageAdapter = new HorizontalImageLoader_Filter(getActivity(), name, images);

            recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages.setAdapter(imageAdapter);


        }
    };

    private RecyclerView recyclerViewHorizontalImages,recyclerViewHorizontalImages_Created;

    String startdate_actualV = "",enddate_actualV= "",startdate_plannedV = "",enddate_plannedV= "";
    String startdate_actualV_End = "",enddate_actualV_End= "",startdate_plannedV_End = "",enddate_plannedV_End= "";

    /**
     * Raw dates from the range dialog in "MMM dd, yyyy" form, which is the source pattern given to
     * changeStringFormat; both are null until the dialog reports, and endDate may stay null when a
     * single date is picked.
     */
    private String startDate=null,endDate=null;
    private List<TasksinProject> selectedTasksList = new ArrayList<>();

    private SearchTaskNameContract.Presenter searchTaskPresenter;


    /**
     * The callback goes into a static field shared by every instance, so each call replaces the
     * one used by any live instance.
     */
    public static Fragment_Filter_Meetings newInstance(CallBackk callBack) {
        Fragment_Filter_Meetings fragment = new Fragment_Filter_Meetings();
        Fragment_Filter_Meetings.callBack=callBack;
        return fragment;
    }

    public interface CallBackk {
        void update(List<RecentMeetingData> meetinglist, Boolean loadMore);
    }
    /**
     * onGettingMeetinglistSuccess calls this without a null check, so the fragment has to be
     * created through newInstance before a search succeeds.
     */
    public static CallBackk callBack;

    public Fragment_Filter_Meetings() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating with a null parent means the root element's layout_* attributes are not
        // resolved against the container.
        View rootView = inflater.inflate(R.layout.fragment_filters_meetings, null);

        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onClick(View v) {
        // Only savefilter and startdate are handled here; clicks on search are served by the
        // listener set in init.
        switch (v.getId()) {
            case R.id.savefilter:
                // The dialog targets this fragment with REVIEW, so its result comes back through
                // onActivityResult.
                DialogFragment fragment = Save_Filter_Dialogue.newInstance("Save Filter", "",111);
                fragment.setTargetFragment(Fragment_Filter_Meetings.this,REVIEW);
                fragment.show(getFragmentManager(), "NoticeDialogFragment");
                break;

            case R.id.startdate:
                // Targeting this fragment lets the range dialog report to onDateRangeSelected.
                dialogSelectDateRange dialogSelectDateRange = com.norrodor.android.ui.dialogs.dialogSelectDateRange.newInstance("", "");
                dialogSelectDateRange.setTargetFragment(this,0);
                dialogSelectDateRange.show(getFragmentManager(), "dialog");


                break;
        }
    }

    @Override
    protected void init() {
        // On the Premium and PremiumTrial plans the Save Filter button and the saved filters entry
        // are hidden, and search is stretched to full width.
        String userPlann = new SharedPrefUtils(getContext()).getString("userPlan");

        if (userPlann.equals("Premium") || userPlann.equals("PremiumTrial")){
            savefilter.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            search.setLayoutParams(layoutParams);
            saved_filtersd.setVisibility(View.GONE);
        }

        mMeetListPresenter=new RecentMeetingListPresenter(this);
        searchTaskPresenter=new SearchTaskNamePresenter(this);
        startdate.setOnClickListener(this);
        savefilter.setOnClickListener(this);
        search.setOnClickListener(this);
        // This listener replaces the one set just above, so a click on search runs this code and
        // never reaches onClick.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each key is added only when its criterion is set. For example, one participant
                // id and status ["Upcoming"] give {Participant:[id], Status:[Upcoming]}. Dates are
                // converted from "MMM dd, yyyy" to "MM/dd/yyyy H:mm:ss a" before being added.
                HashMap<String, Object> meetingFilter = new HashMap<>();

                if (passidlist_assigned_to.size() > 0) {
                    meetingFilter.put("Participant", passidlist_assigned_to);
                }

                if (passidlist_created_by.size() > 0) {
                    meetingFilter.put("Creator", passidlist_created_by);
                }

                if (values_status.size() > 0) {
                    meetingFilter.put("Status", values_status);
                }

                if (recurr) {
                    meetingFilter.put("IsRecurrence", recurr);
                }

                if(startDate!=null) {
                    meetingFilter.put("StartDateString", DateUtils.changeStringFormat(startDate,"MMM dd, yyyy","MM/dd/yyyy H:mm:ss a"));
                }

                if(endDate!=null) {
                    meetingFilter.put("EndDateString",DateUtils.changeStringFormat(endDate,"MMM dd, yyyy","MM/dd/yyyy H:mm:ss a"));
                }

                // Only tasks still marked selected contribute ids, because the list can also hold
                // tasks that were shown but left unticked.
                List<String> taskIdList = new ArrayList<>();
                for(int i=0;i<selectedTasksList.size();i++){
                    if(selectedTasksList.get(i).isSelected())
                        taskIdList.add(selectedTasksList.get(i).getTaskId());
                }
                if(taskIdList.size()>0)
                    meetingFilter.put("Task", taskIdList);

                // The presenter answers through onGettingMeetinglistSuccess or
                // onGettingMeetinglistFailure.
                mMeetListPresenter.getMeetingBoardDetails(getActivity(), meetingFilter);
            }
        });




        showEmailAddress = new CallBack() {

            @Override
            public void onClickListener() {
            }
        };




        ((DashboardActivity) getActivity()).enableFab(false);






        // A new instance starts with an empty status list, so the placeholder begins visible.
        if(values_status.size()==0)
        {
            select_status.setVisibility(View.VISIBLE);
        }
        else{
            select_status.setVisibility(View.GONE);

        }

        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getFragmentManager();
                // The dialog gets the current selection and statusCallBack, which writes the new
                // choice back.
                SelectStatusDialogue_Filter_Meetings editNameDialogFragment = SelectStatusDialogue_Filter_Meetings.newInstance(statusCallBack, values_status);

                editNameDialogFragment.show(fm, "fragment_status");

            }

        });



        assignedto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getFragmentManager();
                // Participant picker: it is titled "Assigned to" and reports to callbackk, not
                // callbackk_created.
                AddRemAssigneeOptions_Filter medium = AddRemAssigneeOptions_Filter.newInstance("Assigned to",callbackk, passidlist_assigned_to,"", true);


                medium.show(fm, "fragment_add_assignee");


            }
        });

        createdby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getFragmentManager();
                AddRemAssigneeOptions_Filter medium = AddRemAssigneeOptions_Filter.newInstance("Created By",callbackk_created, passidlist_created_by,"", true);

                medium.show(fm, "fragment_add_assignee");


            }
        });


        clear_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing pops this screen and adds a fresh instance with the same static
                // callBack. The selections live in instance fields, so the new screen starts
                // empty.
                getActivity().getSupportFragmentManager().popBackStack();
                FragmentManager fm = ((DashboardActivity)view.getContext()).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                //Reopen a fresh filter screen
                ft.add(R.id.container_schedule, newInstance(callBack)).addToBackStack("filterr");
                ft.commit();




            }
        });


        // The saved filters screen is added on top with savedFilterCallBack, which pops back here when it
        // reports.
        saved_filtersd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The view's context is cast to DashboardActivity to reach the fragment manager
                // whose container_schedule hosts both screens.
                FragmentManager fm = ((DashboardActivity)view.getContext()).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                //Open the saved filters screen
                ft.add(R.id.container_schedule, Fragment_Saved_Filter_Meetings.newInstance(savedFilterCallBack)).addToBackStack("savedfilterMeetinaags");
                ft.commit();
            }
        });

        recurrence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // recurr takes the switch's checked state at the moment of each click.
                if(recurrence.isChecked())
                recurr = true;
                else
                    recurr = false;
            }
        });

        rlSelectTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tasks are fetched only while the list is empty; after that the dialog reopens on
                // selectedTasksList, which by then is the list the dialog returned. The fetch
                // answers in onSearchSuccessMeeting.
                if(selectedTasksList.size()>0)
                {
                    showSelectTaskDialog(selectedTasksList);
                }
                else{
                    searchTaskPresenter.getTasks(getActivity(),"issuerisk");
                }
            }
        });
    }

    @Override
    public  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter name is read before requestCode is checked, so it is read for every result
        // that reaches this method.
        String filetName=data.getStringExtra("name");

        if (requestCode==REVIEW) {
            // Each date model receives a start or end only when the matching string is non-empty,
            // converted the same way as the search dates.
            PlannedStart plannedStart = new PlannedStart();
            if(!startdate_plannedV.equals("")) {
                plannedStart.setStartDate(DateUtils.changeStringFormat(startdate_plannedV,"MMM dd, yyyy","MM/dd/yyyy H:mm:ss a"));
            }
            if(!enddate_plannedV.equals("")) {
                plannedStart.setEndDate(DateUtils.changeStringFormat(enddate_plannedV,"MMM dd, yyyy","MM/dd/yyyy H:mm:ss a"));
            }

            ActualStart actualStart = new ActualStart();
            if(!startdate_actualV.equals("")) {
                actualStart.setStartDate(DateUtils.changeStringFormat(startdate_actualV,"MMM dd, yyyy","MM/dd/yyyy H:mm:ss a"));
            }
            if(!enddate_actualV.equals("")) {
                actualStart.setEndDate(DateUtils.changeStringFormat(enddate_actualV,"MMM dd, yyyy","MM/dd/yyyy H:mm:ss a"));
            }

            ActualEnd actualEnd = new ActualEnd();
            if(!startdate_actualV_End.equals("")) {
                actualEnd.setStartDate(DateUtils.changeStringFormat(startdate_actualV_End,"MMM dd, yyyy","MM/dd/yyyy H:mm:ss a"));
            }
            if(!enddate_actualV_End.equals("")) {
                actualEnd.setEndDate(DateUtils.changeStringFormat(enddate_actualV_End,"MMM dd, yyyy","MM/dd/yyyy H:mm:ss a"));
            }

            PlannedEnd plannedEnd = new PlannedEnd();
            if(!startdate_plannedV_End.equals("")) {
                plannedEnd.setStartDate(DateUtils.changeStringFormat(startdate_plannedV_End,"MMM dd, yyyy","MM/dd/yyyy H:mm:ss a"));
            }
            if(!enddate_plannedV_End.equals("")) {
                plannedEnd.setEndDate(DateUtils.changeStringFormat(enddate_plannedV_End,"MMM dd, yyyy","MM/dd/yyyy H:mm:ss a"));
            }

            // As in search, only ticked tasks are included.
            List<String> taskIdList = new ArrayList<>();
            for(int i=0;i<selectedTasksList.size();i++){
                if(selectedTasksList.get(i).isSelected())
                    taskIdList.add(selectedTasksList.get(i).getTaskId());
            }

            // Unlike the search map, this object holds startDate and endDate unconverted, still in
            // "MMM dd, yyyy" form.
            date date = new date();
            date.setStartDate(startDate);
            date.setEndDate(endDate);

            // The filter is given the fragment's own list objects for participants, creators and
            // status.
            MeetingFilter filter = new MeetingFilter();
            filter.setParticipants(passidlist_assigned_to);
            filter.setCreatedBy(passidlist_created_by);
            filter.setStatus(values_status);
            filter.setTask(taskIdList);
            filter.setDate(date);
            filter.setRecurrence(recurr);
            filter.setFilterName(filetName);

            userMeetingFilter userFilter = new userMeetingFilter();
            userFilter.setMeetingfilter(filter);

            // Success is confirmed by a toast in onSaveDefaultFilterSuccess; a failure produces no
            // feedback.
            mMeetListPresenter.SaveDefaultFilter(getActivity(),userFilter);

        }


    }

    @Override
    protected void bindViews(View rootView) {
        // Each field is looked up by id in the inflated layout; init and the callbacks use these
        // references without further lookups.
        status = rootView.findViewById(R.id.status);
        recurrence = rootView.findViewById(R.id.recurrence_checkbox);
        savefilter = rootView.findViewById(R.id.savefilter);
        search = rootView.findViewById(R.id.search);

        clear_filter = rootView.findViewById(R.id.clear_filter);
        rlUpcoming = rootView.findViewById(R.id.upcoming);
        rlInreview = rootView.findViewById(R.id.inreview);
        rlPublished = rootView.findViewById(R.id.RelaltiveLayoutPublished);
        rlCancelled = rootView.findViewById(R.id.RelaltiveLayoutCancelled);
        rlOverDue = rootView.findViewById(R.id.RelaltiveLayoutOverDue);
        tvDatesSelected = rootView.findViewById(R.id.TextViewDatesSelected);


        critical = rootView.findViewById(R.id.critical);
        high = rootView.findViewById(R.id.high);
        medium = rootView.findViewById(R.id.medium);
        low = rootView.findViewById(R.id.low);

        select_status = rootView.findViewById(R.id.select_status);


        assignedto = rootView.findViewById(R.id.assignedto);
        recyclerViewHorizontalImages = rootView.findViewById(R.id.images_list_recycle);
        recyclerViewHorizontalImages_Created = rootView.findViewById(R.id.images_list_recycle_created);
        createdby = rootView.findViewById(R.id.createdby);
        select_members = rootView.findViewById(R.id.select_members);
        select_assigned = rootView.findViewById(R.id.select_assigned);
        startdate = rootView.findViewById(R.id.startdate);
        startdate_view = rootView.findViewById(R.id.startdate_view);
        saved_filtersd = rootView.findViewById(R.id.saved_filtersd);

        rlSelectTasks = rootView.findViewById(R.id.RelativeLayoutSelectTask);
        tvSelectedTasks = rootView.findViewById(R.id.TextViewSelectedTasks);

    }


    @Override
    public void onGettingMeetinglistSuccess(MeetingResponse meetingResponse) {
        // The fetched query list is passed with loadMore false, and this screen stays on the back
        // stack.
        callBack.update(meetingResponse.getQuery(),false);
    }

    /**
     * A failed fetch is ignored and shows nothing to the user.
     */
    @Override
    public void onGettingMeetinglistFailure(String message) {

    }

    @Override
    public void onDeleteSuccess(userMeetingFilter filterModule) {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void onDateRangeSelected(String sdate, String edate) {
        startDate=sdate;
        endDate=edate;
        if(edate!=null)
            tvDatesSelected.setText(sdate+" - "+edate);
        else
            tvDatesSelected.setText(sdate);
    }

    @Override
    public void onSaveDefaultFilterSuccess(userMeetingFilter userFilterModule)
    {
        // Toast shown after the presenter saves the filter started in onActivityResult.
        Toast.makeText(getActivity(), "Filter Successfully Saved", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSaveDefaultFilterFailure(String message) {

    }

    @Override
    public void OngetSavedFilterSuccess(userMeetingFilter userMeeting) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }

    @Override
    public void onCreateMeetingScheduleManualSuccess(String message) {

    }

    @Override
    public void onCreateMeetingScheduleManualFailure(String message) {

    }

    //Searching task by name method
    @Override
    public void onSearchSuccess(List<TaskSearchResultModel> result) {

    }

    @Override
    public void onSearchFailure() {

    }

    @Override
    public void onGetAvailableTasksFailure() {

    }

    @Override
    public void onSearchSuccessMeeting(List<TasksinProject> result) {
        // An empty result opens no dialog, so the tap on the task row gives no visible response.
        if(result.size()>0)
            showSelectTaskDialog(result);
    }

    @Override
    public void onMultiChoiceSave(List<TasksinProject> selectedTasks, int typeID) {
        // The dialog's list replaces the stored one, and the label is rebuilt from it with "Select
        // Task" as the default text.
        selectedTasksList = selectedTasks;
        tvSelectedTasks.setText(nTask.getSelectedTextFromTasksinProjectList(selectedTasksList,"Select Task"));
    }


    //Displaying the task list
    private void showSelectTaskDialog(List<TasksinProject> tasks) {
        // Tasks are passed to the dialog as JSON with type id 1. Targeting this fragment routes
        // the choice to onMultiChoiceSave.
        String tasksListing = new Gson().toJson(tasks);
        dialogMCSelectTasks dialogMCSelectTasks = com.norrodor.android.ui.dialogs.dialogMCSelectTasks.newInstance(tasksListing, 1,"Select Task ");
        dialogMCSelectTasks.setTargetFragment(this, 0);
        dialogMCSelectTasks.show(getFragmentManager(), "dialog");
    }

}
