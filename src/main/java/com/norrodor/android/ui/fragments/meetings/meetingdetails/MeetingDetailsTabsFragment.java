/*
 * Shows one meeting's details and lets the user edit them: name, location, date, start time,
 * duration, attendees, linked task and project, and a Zoom or Microsoft Teams panel, with agenda,
 * discussion, follow-up and decision tabs below. The meeting lives in the static Meetingsdata,
 * which newInstance sets or which the presenter fetches by ID before init() binds it. Each edit
 * writes into Meetingsdata, shows a progress dialog and calls the presenter. The presenter's View
 * callbacks dismiss that dialog, update views and post fragment result "12" so the parent can
 * reload its list. bindViews must run before init, and initPermissions before the tabs are built,
 * because the tab fragments receive the permission flags when they are created.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.Interfaces.CallBack;
import com.norrodor.android.R;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdateContract;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdatePresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.AvailableTask;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ImageLoaderMeetings;
import com.norrodor.android.ui.adapters.ViewPagerAdapter;
import com.norrodor.android.ui.fragments.dashboard.AddRemAssigneeOptions_Filter;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.ui.fragments.taskdetail.options.ProjectListCustomFiledsFragment;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.DropDownAnim;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MeetingDetailsTabsFragment extends NTaskBaseFragment implements View.OnClickListener, MeetingDetailsUpdateContract.View, Dialogue_Options_Meetings.RefreshData {

    /**
     * Created in onViewCreated. Every server request from this screen goes through it, and its
     * results come back through the MeetingDetailsUpdateContract.View methods below.
     */
    MeetingDetailsUpdatePresenter presenter;
    private ImageLoaderMeetings imageAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Button publish, submitForPreview, btZoomMeetingMoreLess;
    /**
     * A pager adapter is created in bindViews and again in init. The one from init is filled by
     * addFragmentsToTabs and is the one set on the pager.
     */
    private ViewPagerAdapter adapter;
    private RelativeLayout publishInfo;
    /**
     * Replaced each time a request starts. The result callbacks call isShowing on it, so it must
     * be non-null first: onViewCreated shows one before the ID fetch, and init creates an unshown
     * one.
     */
    private ProgressDialog loadingDialog;
    private TextView dates, time, mins;
    RelativeLayout timerel;
    /**
     * Both fields are edited in place and saved when the keyboard's Done action fires. Their focus
     * listeners block editing when the matching permission flag is false.
     */
    EditText meeting_name, location;
    private TextView tvHoursmins;
    private RecyclerView recyclerViewHorizontalImages;
    private RelativeLayout mainsecond;
    RelativeLayout rlZoomMain;
    TextView owner_name;
    ImageView icLocation;
    private RelativeLayout rlSelectTask, rlSelectProject, rlTime, rlDate;
    TextView tvSelectedTaskText, tvSelectedTaskProject, date_submitted;
    private TextView tvZoomDetails, tvZoomDetailsjoinUrl, tvZoomMeetingDetails;
    /**
     * Submission date text, submitter full name and submitter image URL, captured in init. init
     * passes them to MinutesOfMeetingFragment when the meeting is already published, so they stay
     * empty if the submitter lookup fails.
     */
    String senddate = "";
    String sendname = "";
    String sendimage = "";
    private Chip ChipCopyLink, ChipJoinMeeting;
    TextView namecharacter;
    /**
     * Request codes for the two confirmation dialogs, read back in onActivityResult. REVIEW is
     * also the code handed to TimeEntryDialog for the duration.
     */
    private static final int REVIEW = 111;
    private static final int PUBLISH = 110;
    /**
     * Set in onAttach. onGetDataSuccess uses it for its toast instead of getActivity().
     */
    private Context context;

    private RelativeLayout rlMainZoomExpandible;
    /**
     * false until the first tap on the online-meeting header. collapse sets it true and expand
     * sets it false, so successive taps alternate the two animations.
     */
    private boolean isExpanded = false;
    /**
     * Set in init when the meeting has Zoom details. The copy, join and link handlers use it to
     * pick the Zoom join URL over the Outlook meeting URL.
     */
    boolean zoomEnabled = false;
    boolean teamEnabled = false;
    myDbAdapterPermissions helper;
    CircleImageView owner_image;

    /**
     * Reused by the attendee picker callback, which clears it, hands the same list object to
     * Meetingsdata and then refills it.
     */
    List<MeetingAttendee> assignee = new ArrayList<>();
    /**
     * Holds the user IDs from the most recent attendee selection, sent to the server as
     * attendeeList.
     */
    ArrayList<String> listAssignedAssigneestemp = new ArrayList<>();
    ArrayList<String> listusernametemp = new ArrayList<>();
    ArrayList<String> listfullnametemp = new ArrayList<>();
    ArrayList<String> listimagestemp = new ArrayList<>();
    /**
     * All flags start false and are filled by initPermissions. Any flag not reached because of an
     * exception there stays false, and its action then shows "Permission Denied".
     */
    boolean meetingTitleEdit = false,
            meetingLocationEdit = false,
            meetingDateEdit = false,
            meetingTimeEdit = false,
            meetingDurationEdit = false,
            meetingAttendeeAdd = false,
            meetingAttendeeDelete = false,
            meetingAgendaAdd = false,
            meetingAgendaEdit = false,
            meetingAgendaDelete = false,
            meetingDecisionAdd = false,
            meetingDecisionEdit = false,
            meetingDecisionDelete = false,
            meetingFollowupActionAdd = false,
            meetingFollowupActionEdit = false,
            meetingFollowupActionDelete = false,
            meetingDiscussionAdd = false,
            meetingDiscussionEdit = false,
            meetingDiscussionDelete = false,
            cancelMeeting = false,
            archiveMeetings = false,
            unarchiveMeetings = false,
            deleteMeeting = false,
            submitMeeting = false,
            publishMeetings = false,
            addTaskPermission = false,
            addProjectPermission = false;
    /**
     * Read from the arguments in onCreate. It is used only when no meeting data was handed over,
     * to fetch the meeting by ID.
     */
    String meetingId = null;
    MenuItem alertMenuItem;
    MenuItem timepicker;

    private CallBack showEmailAddress;


    public MeetingDetailsTabsFragment() {
        // Required empty public constructor
    }

    /**
     * Static, so one meeting object is shared by every instance of this fragment. newInstance, the
     * ID fetch and refresh each replace it, and the tab fragments receive this same reference in
     * addFragmentsToTabs.
     */
    static RecentMeetingData Meetingsdata;
    private ImageView ivBack;

    /**
     * The meeting is stored in the static field, not in the Bundle, and the id is added only when
     * non-null. Passing null data, as onPublishSuccess does with (null, meetingId), clears the
     * field so that onViewCreated loads the meeting by id.
     */
    public static MeetingDetailsTabsFragment newInstance(RecentMeetingData MeetingsDatamain, String id) {
        MeetingDetailsTabsFragment fragment = new MeetingDetailsTabsFragment();
        RecentMeetingData MeetingsData = MeetingsDatamain;
        Bundle args = new Bundle();
        if (id != null) {
            args.putString("meetingId", id);
        }
        fragment.setArguments(args);
        Meetingsdata = MeetingsData;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was not built through newInstance. meetingId
        // then stays null.
        if (getArguments() != null) {
            meetingId = getArguments().getString("meetingId");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MeetingDetailsUpdatePresenter(this);
        // With data already present the views are bound at once. Otherwise a non-cancelable dialog
        // is shown and init waits for onGetMeetingBoardDetailsByIDSuccess to set Meetingsdata.
        if (Meetingsdata != null) {
            init();
        } else {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.getMeetingBoardDetailsByID(getActivity(), meetingId);

        }
    }


    /**
     * Adds the tabs in order agenda, discussion, follow up, decision, each built from Meetingsdata
     * and its add/edit/delete flags. The discussion tab gets the constant true in the edit
     * position.
     */
    private void addFragmentsToTabs() {
        adapter.addFragment(AgendaMeetingFragment.newInstance(Meetingsdata, meetingAgendaAdd, meetingAgendaEdit, meetingAgendaDelete), "AGENDA");
        adapter.addFragment(DiscussionMeetingFragment.newInstance(Meetingsdata, meetingDiscussionAdd, true, meetingDiscussionDelete), "DISCUSSION");
        adapter.addFragment(FollowupMeetingFragment.newInstance(Meetingsdata, meetingFollowupActionAdd, meetingFollowupActionEdit, meetingFollowupActionDelete), "FOLLOW UP");
        adapter.addFragment(DecisionMeetingFragment.newInstance(Meetingsdata, meetingDecisionAdd, meetingDecisionEdit, meetingDecisionDelete), "DECISION");
        // With four tabs, a limit of 4 covers the three pages next to any selected page, so no tab
        // fragment is torn down while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setHasOptionsMenu makes the host call onCreateOptionsMenu so the "dots" item appears.
        // Views are looked up here so that init, which runs from onViewCreated or later, finds
        // them non-null.
        View view = inflater.inflate(R.layout.fragment_meeting_details, container, false);
        setHasOptionsMenu(true);
        bindViews(view);
        return view;
    }

    private void initPermissions() {
        // Starts from the permissions the local database helper returns. If the meeting has a
        // project and the stored plan is not "Free", a non-null project-level set from
        // nTask.isProjectPermission replaces them before each flag is copied.
        helper = new myDbAdapterPermissions(getActivity());
        try {
            Permissions permissions = helper.getData();

            SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getContext());
            // If the meeting has a project and the stored plan is null, equals throws here and the
            // catch below leaves every flag false.
            String plan = (String) sharedPrefUtils.getString("userPlan");
            Permissions permissions1 = null;
            // Requires Meetingsdata to be non-null. init, the only caller, runs only after it is
            // set.
            if (Meetingsdata.getProjectId() != null && !plan.equals("Free")) {
                permissions1 = nTask.isProjectPermission(Meetingsdata.getProjectId());
            }
            if (permissions1 != null) {
                permissions = permissions1;
            }


            // Each flag is read from the nested permission tree. Detail-level edits read
            // isAllowEdit, add and delete actions read isAllowAdd and isAllowDelete, and
            // whole-meeting actions such as cancel, archive, submit and publish read cando.
            meetingTitleEdit = permissions.getMeeting().getMeetingDetail().getCanEditName().getIsAllowEdit();
            meetingLocationEdit = permissions.getMeeting().getMeetingDetail().getMeetingLocation().getIsAllowEdit();
            meetingDateEdit = permissions.getMeeting().getMeetingDetail().getMeetingDate().getIsAllowEdit();
            meetingTimeEdit = permissions.getMeeting().getMeetingDetail().getCanEditMeetingTime().getIsAllowEdit();
            meetingDurationEdit = permissions.getMeeting().getMeetingDetail().getMeetingDuration().getIsAllowEdit();
            meetingAttendeeAdd = permissions.getMeeting().getMeetingDetail().getMeetingAttendee().getIsAllowAdd();
            meetingAttendeeDelete = permissions.getMeeting().getMeetingDetail().getMeetingAttendee().getIsAllowDelete();
            meetingAgendaAdd = permissions.getMeeting().getMeetingDetail().getMeetingAgenda().getIsAllowAdd();
            meetingAgendaEdit = permissions.getMeeting().getMeetingDetail().getMeetingAgenda().getIsAllowEdit();
            meetingAgendaDelete = permissions.getMeeting().getMeetingDetail().getMeetingAgenda().getIsAllowDelete();
            meetingDecisionAdd = permissions.getMeeting().getMeetingDetail().getMeetingKeyDecisions().getIsAllowAdd();
            meetingDecisionEdit = permissions.getMeeting().getMeetingDetail().getMeetingKeyDecisions().getIsAllowEdit();
            meetingDecisionDelete = permissions.getMeeting().getMeetingDetail().getMeetingKeyDecisions().getIsAllowDelete();
            meetingFollowupActionAdd = permissions.getMeeting().getMeetingDetail().getMeetingFollowUpActions().getIsAllowAdd();
            meetingFollowupActionEdit = permissions.getMeeting().getMeetingDetail().getMeetingFollowUpActions().getIsAllowEdit();
            meetingFollowupActionDelete = permissions.getMeeting().getMeetingDetail().getMeetingFollowUpActions().getIsAllowDelete();
            meetingDiscussionAdd = permissions.getMeeting().getMeetingDetail().getMeetingDiscussionNotes().getIsAllowAdd();
            meetingDiscussionDelete = permissions.getMeeting().getMeetingDetail().getMeetingDiscussionNotes().getIsAllowDelete();
            cancelMeeting = permissions.getMeeting().getCancelMeeting().getCando();
            archiveMeetings = permissions.getMeeting().getArchiveMeetings().getCando();
            unarchiveMeetings = permissions.getMeeting().getUnarchiveMeetings().getCando();
            deleteMeeting = permissions.getMeeting().getDeleteMeeting().getCando();
            submitMeeting = permissions.getMeeting().getMeetingDetail().getCanSubmitMeeting().getCando();
            publishMeetings = permissions.getMeeting().getMeetingDetail().getCanPublishMeeting().getCando();
            addTaskPermission = permissions.getMeeting().getMeetingDetail().getMeetingTask().getIsAllowEdit();
            addProjectPermission = permissions.getMeeting().getMeetingDetail().getMeetingProject().getIsAllowEdit();

        } catch (Exception e) {

        }
    }

    /**
     * Animates v from its layout-param height to its measured height using DropDownAnim with the
     * expand argument false, and marks isExpanded true. The duration is the target height
     * converted to dp, in milliseconds: 300 px at density 2.0 gives 150 ms.
     */
    public void collapse(final View v) {
        isExpanded = true;
        int x = v.getLayoutParams().height;
        int finalHeight = v.getMeasuredHeight();
        DropDownAnim anim = new DropDownAnim(v, x, finalHeight, false);
        anim.setDuration((int) (finalHeight
                / v.getContext().getResources().getDisplayMetrics().density));
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(anim);
    }

    /**
     * Same height and duration calculation as collapse, but with the expand argument true. The
     * view is made INVISIBLE before the animation starts, and isExpanded is reset to false.
     */
    public void expand(final View v) {
        isExpanded = false;
        int x = v.getLayoutParams().height;
        int targetHeight = v.getMeasuredHeight();
        DropDownAnim anim = new DropDownAnim(v, x, targetHeight, true);
        anim.setDuration((int) (targetHeight
                / v.getContext().getResources().getDisplayMetrics().density));
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.setVisibility(View.INVISIBLE);
        v.startAnimation(anim);

    }

    @Override
    protected void init() {
        try {
            // The stored start date uses "MM/dd/yyyy hh:mm:ss a" and is shown as "MMM dd". Because
            // both lines share one try, a failed date conversion also leaves the time text unset.
            dates.setText(DateUtils.changeStringFormat(Meetingsdata.getStartDateString(), "MM/dd/yyyy hh:mm:ss a", "MMM dd"));
            time.setText(Meetingsdata.getStartTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dates.setOnClickListener(this);
        time.setOnClickListener(this);
        submitForPreview.setOnClickListener(this);
        publish.setOnClickListener(this);
        // Must come before addFragmentsToTabs, because the tab fragments take the flags as they
        // are created.
        initPermissions();
        // Linked before the adapter is set. TabLayout follows the pager's adapter changes, so the
        // tab titles appear once addFragmentsToTabs sets the adapter.
        tabLayout.setupWithViewPager(viewPager);
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        addFragmentsToTabs();
        tvZoomDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExpanded) {
                    collapse(rlMainZoomExpandible);
                } else {
                    expand(rlMainZoomExpandible);
                }
            }
        });
        ChipCopyLink.setOnClickListener(this);
        ChipJoinMeeting.setOnClickListener(this);
        btZoomMeetingMoreLess.setOnClickListener(this);

        // An unshown dialog so that isShowing checks in the callbacks work even before this screen
        // starts any request.
        loadingDialog = new ProgressDialog(getActivity());


        meeting_name.setText(Meetingsdata.getMeetingName());

        if (Meetingsdata.getDescriptionZoom() != null) {
            zoomEnabled = true;
        }
        if (Meetingsdata.getDescriptionTeam() != null) {
            teamEnabled = true;
        }
        // Zoom wins when both Zoom and Teams details exist. The Teams branch hides the join-URL
        // text and the ID/passcode text, and the panel is hidden only when neither kind of details
        // exists.
        if (Meetingsdata.getDescriptionZoom() != null) {
            rlZoomMain.setVisibility(View.VISIBLE);
            String join = Meetingsdata.getDescriptionZoom().getJoinUrl();
            SpannableString content = new SpannableString(join);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvZoomDetailsjoinUrl.setText(content);

            MeetingAttendee attendee = null;


            // Finds the organizer by matching each attendee's userId to createdBy. The last match
            // wins, and with no match the header keeps its layout text.
            if (Meetingsdata.getMeetingAttendees() != null) {
                for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
                    if (Meetingsdata.getMeetingAttendees().get(i).getUserId().equals(Meetingsdata.getCreatedBy())) {
                        attendee = Meetingsdata.getMeetingAttendees().get(i);
                    }
                }
            }

            if (attendee != null) {
                tvZoomDetails.setText(attendee.getFullName() + " is inviting you to a scheduled Zoom meeting. \nJoin Zoom Meeting  ");
            }
            // Shows the Zoom meeting ID and password on two lines.
            tvZoomMeetingDetails.setText("Meeting ID: " + Meetingsdata.getDescriptionZoom().getId() + "\nPasscode: " + Meetingsdata.getDescriptionZoom().getPassword());
        } else if (Meetingsdata.getDescriptionTeam() != null) {

            rlZoomMain.setVisibility(View.VISIBLE);
            String join = Meetingsdata.getDescriptionTeam().getWebLink();
            // The underlined span is built here but never shown, since the URL view is hidden.
            // Joining a Teams meeting uses getOutlookMeetingUrl instead.
            SpannableString content = new SpannableString(join);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvZoomDetailsjoinUrl.setVisibility(View.GONE);

            MeetingAttendee attendee = null;


            if (Meetingsdata.getMeetingAttendees() != null) {
                for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
                    if (Meetingsdata.getMeetingAttendees().get(i).getUserId().equals(Meetingsdata.getCreatedBy())) {
                        attendee = Meetingsdata.getMeetingAttendees().get(i);
                    }
                }
            }

            if (attendee != null) {
                String str = attendee.getFullName() + " is inviting you to a scheduled Microsoft Team meeting. <br/><b>Join Microsoft Team Meeting</b>  " ;
                // Html.fromHtml turns the br and b tags into a line break and bold text.
                tvZoomDetails.setText(Html.fromHtml(str));
            }


            tvZoomMeetingDetails.setVisibility(View.GONE);
        } else {
            rlZoomMain.setVisibility(View.GONE);
        }


        // Runs only when a location is stored. For Zoom the field shows the start URL, and for
        // Teams the Outlook URL, each underlined, blue and opened in a browser on tap.
        // setFocusable(false) makes a tap go to the click listener instead of the editor.
        // Otherwise the plain location text is shown.
        if (Meetingsdata.getLocation() != null) {
            if (Meetingsdata.getDescriptionZoom() != null) {
                SpannableString content = new SpannableString(Meetingsdata.getDescriptionZoom().getStartUrl());
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                location.setText(content);
                location.setTextColor(getResources().getColor(R.color.blue_button_color));
                location.setFocusable(false);
                location.setClickable(true);
                location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Meetingsdata.getDescriptionZoom().getStartUrl()));
                        startActivity(browserIntent);
                    }
                });

            } else if (Meetingsdata.getDescriptionTeam() != null) {
                SpannableString content = new SpannableString(Meetingsdata.getOutlookMeetingUrl());
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                location.setText(content);
                location.setTextColor(getResources().getColor(R.color.blue_button_color));
                location.setFocusable(false);
                location.setClickable(true);
                location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Meetingsdata.getOutlookMeetingUrl()));
                        startActivity(browserIntent);
                    }
                });
            } else {
                location.setText(Meetingsdata.getLocation());
            }

        }

        // Total duration in minutes, hours * 60 + mins: 1 h 30 min gives 90. tvHoursmins holds
        // this raw number, which the time picker and the duration callback parse back.
        int i = 60;
        i = i * Meetingsdata.getDurationHours();
        int k = Meetingsdata.getDurationMins();
        i = i + k;

        tvHoursmins.setText(String.valueOf(i));


        try {
            // submittedOn is read with "yyyy-MM-dd'T'HH:mm:ss". Any exception in this block, such
            // as a null submittedBy, a missing attendee list or an empty full name, skips the rest
            // silently and leaves the send fields as they were.
            date_submitted.setText(DateUtils.changeStringFormat(Meetingsdata.getSubmittedOn(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd,yyyy hh:mm a"));
            senddate = DateUtils.changeStringFormat(Meetingsdata.getSubmittedOn(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd,yyyy hh:mm a");
            // Looks up the submitter among the attendees, with the last match winning. It shows
            // their initial, avatar and name and keeps the name and image for the minutes screen.
            for (int i1 = 0; i1 < Meetingsdata.getMeetingAttendees().size(); i1++) {
                if (Meetingsdata.getSubmittedBy().equals(Meetingsdata.getMeetingAttendees().get(i1).getUserId())) {
                    namecharacter.setText(Meetingsdata.getMeetingAttendees().get(i1).getFullName().substring(0, 1));
                    Glide.with(getActivity())
                            .load(Meetingsdata.getMeetingAttendees().get(i1).getImageUrl())
                            .dontAnimate()
                            .into(owner_image);
                    owner_image.setVisibility(View.VISIBLE);
                    owner_name.setText(Meetingsdata.getMeetingAttendees().get(i1).getFullName());
                    sendname = Meetingsdata.getMeetingAttendees().get(i1).getFullName();
                    sendimage = Meetingsdata.getMeetingAttendees().get(i1).getImageUrl();
                }
            }
        } catch (Exception e) {

        }

        // Statuses are compared in lower case. For "inreview" the submit button is hidden and the
        // publish panel is shown.
        if (Meetingsdata.getStatus().toLowerCase().equals("inreview")) {
            submitForPreview.setVisibility(View.GONE);
            publishInfo.setVisibility(View.VISIBLE);

        }

        // A published meeting is handed over to the minutes screen. This fragment is popped, the
        // minutes fragment is added to content_dashboard_main under the back-stack name "moms",
        // and popBackStack is queued rather than run at once, so the rest of init still executes.
        if (Meetingsdata.getStatus().toLowerCase().equals("published")) {

            getActivity().getSupportFragmentManager().popBackStack();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content_dashboard_main, MinutesOfMeetingFragment.newInstance(Meetingsdata, backk, senddate, sendname, sendimage)).addToBackStack("moms");
            transaction.commit();
        }


        // Assigned an empty callback with no action.
        showEmailAddress = new CallBack() {
            @Override
            public void onClickListener() {
            }
        };
        //open url on click
        tvZoomDetailsjoinUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zoomEnabled) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Meetingsdata.getDescriptionZoom().getJoinUrl()));
                    startActivity(browserIntent);
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Meetingsdata.getOutlookMeetingUrl()));
                    startActivity(browserIntent);
                }

            }
        });
        mainsecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either add or delete permission is enough to open the picker. It receives the
                // current attendeeList, and the selection returns through callbackk.
                if (meetingAttendeeAdd || meetingAttendeeDelete) {
                    FragmentManager fragmentManager = getFragmentManager();
                    AddRemAssigneeOptions_Filter fragment = AddRemAssigneeOptions_Filter.newInstance("Participants", callbackk, Meetingsdata.getAttendeeList(), "", true);
                    fragment.show(fragmentManager, "fragment_add_assignee_team");
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rlSelectTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addTaskPermission) {
                    // The task picker is limited to the meeting's project and shown on the parent
                    // fragment manager. The chosen task returns through callBack.
                    TaskListMeetingFragment.newInstance(callBack, Meetingsdata.getProjectId()).show(getParentFragmentManager(), "tasks");

                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlSelectProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addProjectPermission) {
                    // 4485 is both the request code here and the resultCode that onActivityResult
                    // matches to read the chosen project.
                    ProjectListCustomFiledsFragment projectListSearchFragment = ProjectListCustomFiledsFragment.newInstance(4485);
                    projectListSearchFragment.setTargetFragment(MeetingDetailsTabsFragment.this, 4485);
                    projectListSearchFragment.show(getFragmentManager(), "impact");
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        meeting_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Without title permission, every focus change, gained or lost, shows the toast,
                // hides the keyboard and drops focus, so the name cannot be typed into.
                if (!meetingTitleEdit) {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(meeting_name.getWindowToken(), 0);
                    meeting_name.clearFocus();
                    meeting_name.setCursorVisible(false);

                }

            }
        });

        // Handles Done only, but returns true for every action. The two checks reject both "" and
        // whitespace-only text such as "  ". A valid name is written into Meetingsdata and the
        // whole meeting is saved.
        meeting_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (meetingTitleEdit) {
                        if (meeting_name.getText().toString().equals("")) {
                            meeting_name.setError("Required");
                        } else if (meeting_name.getText().toString().trim().equals("")) {
                            meeting_name.setError("Required");
                        } else {
                            Meetingsdata.setMeetingName(meeting_name.getText().toString());
                            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                            presenter.saveNewData(getActivity(), Meetingsdata);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });

        //location
        location.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same guard as the meeting name, using the location permission.
                if (!meetingLocationEdit) {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(location.getWindowToken(), 0);
                    location.clearFocus();
                    location.setCursorVisible(false);

                }

            }
        });

        // Same Done handling as the name: text that is empty after trim gets the "Required" error,
        // and anything else is saved as the location.
        location.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (meetingLocationEdit) {
                        if (location.getText().toString().equals("")) {
                            location.setError("Required");
                        } else if (location.getText().toString().trim().equals("")) {
                            location.setError("Required");
                        } else {
                            Meetingsdata.setLocation(location.getText().toString());
                            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                            presenter.saveNewData(getActivity(), Meetingsdata);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });


        timerel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the duration entry with the current hours and minutes. The result arrives
                // in durationCallBack.
                if (meetingDurationEdit) {
                    TimeEntryDialog.newInstance(Meetingsdata.getDurationHours(), Meetingsdata.getDurationMins(), REVIEW, durationCallBack).show(getFragmentManager(), "NoticeDialogFragment");
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Fills the horizontal avatar strip from the meeting's attendees. Any failure is swallowed
        // and leaves the strip as it was.
        try {
            recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
            imageAdapter = new ImageLoaderMeetings(getActivity(), Meetingsdata.getMeetingAttendees());
            recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages.setAdapter(imageAdapter);
        } catch (Exception e) {
        }

        //disable editing views on delete
        if (Meetingsdata.getIsDelete()) {

            timerel.setOnClickListener(null);
            meeting_name.setEnabled(false);
            location.setEnabled(false);
            mainsecond.setOnClickListener(null);
            rlSelectTask.setOnClickListener(null);
            rlSelectProject.setOnClickListener(null);
            publish.setOnClickListener(null);
            submitForPreview.setOnClickListener(null);

        }

        // Pops the top entry of the activity's back stack to leave the screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Posts the add, addToBackStack and commit 300 ms later on a Handler tied to the calling
     * thread's looper.
     */
    private void waitingForAnimation(final FragmentTransaction ft, final Fragment newF, final String fragmentName) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ft.add(R.id.content_dashboard_main, newF).addToBackStack(fragmentName).commit();
            }
        }, 300);
    }

    /**
     * On task selection it shows the title, stores the task's ID and its project ID on the
     * meeting, and saves the whole meeting.
     */
    TaskListDialogFragment.CallBack callBack = new TaskListDialogFragment.CallBack() {
        @Override
        public void tasklistSelectedSuccess(TasksinProject tasksinProject) {
            tvSelectedTaskText.setText(tasksinProject.getTaskTitle());
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            Meetingsdata.setTaskId(tasksinProject.getTaskId());
            Meetingsdata.setProjectId(tasksinProject.getProjectId());
            presenter.saveNewData(getActivity(), Meetingsdata);
        }
    };
    /**
     * Rebuilds the attendees by pairing userIds[j] with teamMembers[j] by index, so userIds must
     * be at least as long as teamMembers and in the same order. The image URL is baseUrl followed
     * by pictureUrl. Only attendeeList is sent, through the map-based save.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assigneesSelected(ArrayList<String> userIds, List<TeamMember> teamMembers, String editContext) {
            listAssignedAssigneestemp = userIds;

            // Clearing first and handing over the same list object means Meetingsdata sees the
            // refilled entries.
            assignee.clear();
            Meetingsdata.setMeetingAttendees(assignee);

            for (int j = 0; j < teamMembers.size(); j++) {
                MeetingAttendee attendee = new MeetingAttendee();
                attendee.setUserId(listAssignedAssigneestemp.get(j));
                attendee.setUserName(teamMembers.get(j).getUserName());
                attendee.setFullName(teamMembers.get(j).getFullName());
                attendee.setImageUrl(teamMembers.get(j).getBaseUrl() + teamMembers.get(j).getPictureUrl());
                assignee.add(attendee);
            }


            Meetingsdata.setAttendeeList(listAssignedAssigneestemp);

            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);

            HashMap<String, Object> map = new HashMap<>();
            map.put("attendeeList", listAssignedAssigneestemp);
            presenter.saveNewData(getActivity(), Meetingsdata.getMeetingId(), map);

        }

        @Override
        public void assignees(String type, ArrayList<String> userIds, List<TeamMembers> teamMember) {

        }
    };

    /**
     * A no-op back callback passed to MinutesOfMeetingFragment.
     */
    MinutesOfMeetingFragment.Back backk = new MinutesOfMeetingFragment.Back() {
        @Override
        public void backmessage(String data) {

        }
    };

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        inflater.inflate(R.menu.meeting_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The "dots" item opens the meeting options dialog with the cancel, delete, archive and
     * unarchive flags, targeting this fragment with request code 111.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.dots) {
            FragmentManager fragmentManager = getFragmentManager();
            Dialogue_Options_Meetings taskOptions = Dialogue_Options_Meetings.newInstance("1", Meetingsdata, cancelMeeting, deleteMeeting, archiveMeetings, unarchiveMeetings);
            taskOptions.setTargetFragment(this, 111);
            taskOptions.show(fragmentManager, "fragment_options_meeting");
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void bindViews(View view) {
        // Only looks up views. init and the callbacks depend on every field here being bound
        // before they run.
        ivBack = view.findViewById(R.id.back);
        viewPager = view.findViewById(R.id.pager_meetingdetail);
        tabLayout = view.findViewById(R.id.tabs_meetingdetails);
        publish = view.findViewById(R.id.publish);
        publishInfo = view.findViewById(R.id.publisher_view);
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        submitForPreview = view.findViewById(R.id.submit_for_review);
        timerel = view.findViewById(R.id.timerel);
        tvHoursmins = view.findViewById(R.id.hoursmins);
        meeting_name = view.findViewById(R.id.meeting_name);
        location = view.findViewById(R.id.location);
        mins = view.findViewById(R.id.mins);
        mainsecond = view.findViewById(R.id.mainsecond);
        rlSelectTask = view.findViewById(R.id.RelativeLayoutSelectTask);
        rlSelectProject = view.findViewById(R.id.RelativeLayoutSelectProject);
        owner_image = view.findViewById(R.id.owner_image);
        recyclerViewHorizontalImages = view.findViewById(R.id.images_list_recycle);
        namecharacter = view.findViewById(R.id.namecharacter);
        owner_name = view.findViewById(R.id.owner_name);
        date_submitted = view.findViewById(R.id.date_submitted);
        icLocation = view.findViewById(R.id.iconlocation);
        tvSelectedTaskText = view.findViewById(R.id.TextViewSelectedTaskText);
        tvSelectedTaskProject = view.findViewById(R.id.TextViewSelectedTaskProject);

        tvZoomDetails = view.findViewById(R.id.TextViewZoomDetails);
        tvZoomDetailsjoinUrl = view.findViewById(R.id.TextViewZoomDetailsjoinUrl);
        tvZoomMeetingDetails = view.findViewById(R.id.TextViewZoomMeetingDetails);
        rlZoomMain = view.findViewById(R.id.RelatiaveLayoutMainZoom);
        ChipCopyLink = view.findViewById(R.id.ChipCopyLink);
        ChipJoinMeeting = view.findViewById(R.id.ChipJoinMeeting);

        rlMainZoomExpandible = view.findViewById(R.id.RelatiaveLayoutMainZoomExpandible);
        btZoomMeetingMoreLess = view.findViewById(R.id.ButtonZoomMeetingMoreLess);

        dates = view.findViewById(R.id.date);
        time = view.findViewById(R.id.time);
        rlDate = view.findViewById(R.id.RelativeLayoutDate);
        rlTime = view.findViewById(R.id.RelativeLayoutTime);

    }

    /**
     * A single click handler for the chips, the date, the time, and the submit and publish
     * buttons, chosen by view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ChipCopyLink: {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the Zoom join URL or the Outlook URL, chosen by zoomEnabled, under the
                // clip label "Zoom".
                ClipData clip = ClipData.newPlainText("Zoom", zoomEnabled ? Meetingsdata.getDescriptionZoom().getJoinUrl() : Meetingsdata.getOutlookMeetingUrl());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.ChipJoinMeeting:
                if (zoomEnabled) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Meetingsdata.getDescriptionZoom().getJoinUrl()));
                    startActivity(browserIntent);
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Meetingsdata.getOutlookMeetingUrl()));
                    startActivity(browserIntent);
                }
                break;

            case R.id.date:

                if (!Meetingsdata.getIsDelete()) {
                    if (meetingDateEdit) {
                        // The date picker reports back through onActivityResult under request code
                        // 112.
                        DialogFragment newFragment = DatePickerFragment.newInstance(Meetingsdata.getStartDateString(), 112);
                        newFragment.setTargetFragment(this, 112);
                        newFragment.show(getFragmentManager(), "datePicker");
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.publish:
                if (publishMeetings) {
                    DialogFragment alert = SubmitForPreviewDialogue.newInstance("PUBLISH MINUTES OF MEETING", "Are you sure you want to publish minutes of meeting?", PUBLISH);
                    alert.setTargetFragment(this, PUBLISH);
                    alert.show(getFragmentManager(), "NoticeDialogFragment");
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.submit_for_review:
                if (submitMeeting) {
                    // Confirming the dialog returns through onActivityResult with REVIEW, which
                    // starts the submit request.
                    DialogFragment alert = SubmitForPreviewDialogue.newInstance("SUBMIT FOR REVIEW", "Are you sure you want to submit minutes of meeting for review?", REVIEW);
                    alert.setTargetFragment(this, REVIEW);
                    alert.show(getFragmentManager(), "NoticeDialogFragment");
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.time:
                if (!Meetingsdata.getIsDelete()) {
                    if (meetingTimeEdit) {
                        Calendar c;
                        try {
                            // The stored start time uses "hh:mm a". If it cannot be parsed, the
                            // picker opens at the current time, and it runs in 12-hour mode.
                            c = DateUtils.getCalendarObject(Meetingsdata.getStartTime(), "hh:mm a");
                        } catch (Exception e) {
                            c = Calendar.getInstance();
                        }
                        final int mHour = c.get(Calendar.HOUR_OF_DAY);
                        final int mMinute = c.get(Calendar.MINUTE);
                        TimePickerDialog mTimePicker;
                        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, final int selectedHour, final int selectedMinute) {

                                // Builds today's time at the chosen hour and minute and formats it
                                // as "hh:mm a" in the US locale, so it matches the format used for
                                // parsing elsewhere.
                                Calendar datetime = Calendar.getInstance();
                                datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                                datetime.set(Calendar.MINUTE, selectedMinute);
                                String am_pm = "";
                                if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                                    am_pm = "AM";
                                else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                                    am_pm = "PM";

                                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                                String startTime = sdf.format(datetime.getTime());
                                Log.e("formated_time", startTime);
                                time.setText(startTime);

                                Meetingsdata.setStartTime(startTime);

                                // end time = start time + duration
                                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);

                                Date date = null;
                                try {
                                    date = formatter.parse(startTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // End time = start time plus the duration held in tvHoursmins. A
                                // start of 11:30 PM with 90 minutes ("1:30") gives 01:00 AM,
                                // because only the time of day is kept.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                String TotalHoursMins = formatHoursAndMinutes(Integer.valueOf(tvHoursmins.getText().toString()));
                                String hh = TotalHoursMins.split(":")[0];
                                String mm = TotalHoursMins.split(":")[1];
                                calendar.add(Calendar.MINUTE, Integer.valueOf(mm));
                                calendar.add(Calendar.HOUR, Integer.valueOf(hh));

                                date = calendar.getTime(); // get back the date and the time
                                Meetingsdata.setEndTime(formatter.format(date));

                                // Start and end times are saved together in one request.
                                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                presenter.saveNewData(getActivity(), Meetingsdata);
                            }
                        }, mHour, mMinute, false);
                        mTimePicker.setTitle("Select Time");
                        mTimePicker.show();

                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }

                }
                break;

        }
    }

    /**
     * Results are matched by request code without checking resultCode, except the project pick,
     * which is recognized by resultCode 4485.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REVIEW) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.SubmitForReview(getActivity(), Meetingsdata.getMeetingId());
        }
        if (requestCode == PUBLISH) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.Publish(getActivity(), Meetingsdata.getMeetingId());
        } else if (requestCode == 112) {
            try {
                // The picker returns "yyyy-MM-dd". It is shown as "MMM dd" and stored as
                // "MM/dd/yyyy hh:mm:ss a", the pattern init reads back. Any failure is swallowed
                // before the dialog appears.
                String selectedDate = data.getStringExtra("dateValue");
                dates.setText(DateUtils.changeStringFormat(selectedDate, "yyyy-MM-dd", "MMM dd"));
                Meetingsdata.setStartDate(DateUtils.changeStringFormat(selectedDate, "yyyy-MM-dd", "MM/dd/yyyy hh:mm:ss a"));
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                presenter.saveNewData(getActivity(), Meetingsdata);

            } catch (Exception e) {

            }
        } else if (resultCode == 4485) {
            // Changing the project clears the task ID and its label, and the meeting is saved with
            // the new project.
            String projectId = data.getStringExtra("projectId");
            String projectName = data.getStringExtra("ProjectName");
            Meetingsdata.setProjectId(projectId);
            Meetingsdata.setProjectName(projectName);
            tvSelectedTaskProject.setText(projectName);
            Meetingsdata.setTaskId("");
            tvSelectedTaskText.setText("");
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.saveNewData(getActivity(), Meetingsdata);

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * After a save succeeds it dismisses the dialog, shows the server message, refreshes the
     * avatar strip from the returned attendees and tells the parent list to reload.
     */
    @Override
    public void onGetDataSuccess(String msg, RecentMeetingData data) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        imageAdapter.updateDataList(data.getMeetingAttendees());
        refreshList();
    }

    /**
     * Posts {updateList: true} under key "12" on the parent fragment manager for any listener
     * registered for that key.
     */
    private void refreshList() {
        if (getParentFragmentManager() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("12", bundle);
        }
    }

    /**
     * submittedOn here arrives as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", unlike the pattern init uses.
     * The submitter is then shown as in init, and the submit button gives way to the publish
     * panel.
     */
    @Override
    public void SubmitReviewSuccess(String submittedBy, String submittedOn) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            date_submitted.setText(DateUtils.changeStringFormat(submittedOn, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM dd,yyyy hh:mm a"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Toast.makeText(getActivity(), "Successfully Submitted", Toast.LENGTH_SHORT).show();
            for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
                if (submittedBy.equals(Meetingsdata.getMeetingAttendees().get(i).getUserId())) {
                    namecharacter.setText(Meetingsdata.getMeetingAttendees().get(i).getFullName().substring(0, 1));
                    Glide.with(getActivity())
                            .load(Meetingsdata.getMeetingAttendees().get(i).getImageUrl())
                            .dontAnimate()
                            .into(owner_image);
                    owner_image.setVisibility(View.VISIBLE);
                    owner_name.setText(Meetingsdata.getMeetingAttendees().get(i).getFullName());
                    sendimage = Meetingsdata.getMeetingAttendees().get(i).getImageUrl();
                }
            }
            submitForPreview.setVisibility(View.GONE);
            publishInfo.setVisibility(View.VISIBLE);
            refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces this screen with a new instance that reloads the meeting by its ID, then notifies
     * the parent list.
     */
    @Override
    public void onPublishSuccess(String msg, String meetingId) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Successfully Published", Toast.LENGTH_SHORT).show();
        getActivity().getSupportFragmentManager().popBackStack();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The meeting is opened again by its id, as the list opens it; once loaded it shows its minutes.
        transaction.add(R.id.content_dashboard_main, MeetingDetailsTabsFragment.newInstance(null, Meetingsdata.getMeetingId())).addToBackStack("meetingdetails");
        transaction.commit();
        refreshList();
    }

    @Override
    public void onUpdateFollowUpSuccess(String msg, FollowUpAction data, int pos) {

    }

    /**
     * Only dismisses the dialog.
     */
    @Override
    public void onUpdateFollowUpFailure(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRemoveFollowUpSuccess(String msg) {

    }

    @Override
    public void onRemoveFollowUpFailure(String msg) {

    }

    @Override
    public void onRemoveAgendaSuccess(String msg) {

    }

    /**
     * Only dismisses the dialog.
     */
    @Override
    public void onRemoveAgendaFailure(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String msg) {

    }

    @Override
    public void onRemoveDiscussionSuccess(String msg) {

    }

    @Override
    public void onRemoveDiscussionFailure(String msg) {

    }

    @Override
    public void onRemoveRemoveDecisionFailure(String msg) {

    }

    /**
     * Rebuilds the strip from Meetingsdata's own attendees rather than the data argument, and
     * clears it when attendeeList is empty.
     */
    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData data, ArrayList<String> listassignees, ArrayList<String> listusername, ArrayList<String> listfullname, ArrayList<String> listimages) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (Meetingsdata.getAttendeeList().size() > 0) {
            recyclerViewHorizontalImages.setAdapter(null);
            recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
            imageAdapter = new ImageLoaderMeetings(getActivity(), Meetingsdata.getMeetingAttendees());
            recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages.setAdapter(imageAdapter);

        } else {
            recyclerViewHorizontalImages.setAdapter(null);
        }
        refreshList();
    }

    /**
     * Dismisses the dialog, shows the message and still asks the parent list to reload.
     */
    @Override
    public void onGetDataFailure(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        refreshList();
    }

    /**
     * Same handling as onGetDataFailure, for a failed attendee update.
     */
    @Override
    public void onGetAssigneeDataFailure(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        refreshList();
    }

    /**
     * Takes the first entry of the query list, so an empty list throws here. The task label comes
     * from the first available task with a matching ID, and init runs last so that Meetingsdata is
     * set before binding.
     */
    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse meetingsIDResponse) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Meetingsdata = meetingsIDResponse.getQuery().get(0);

        if (Meetingsdata.getTaskId() != null) {
            for (AvailableTask availableTask : meetingsIDResponse.getAvailableTasks()) {
                if (availableTask.getTaskId().equals(Meetingsdata.getTaskId())) {
                    tvSelectedTaskText.setText(availableTask.getTaskTitle());
                    break;
                }
            }
        }

        if (Meetingsdata.getProjectName() != null) {
            tvSelectedTaskProject.setText(Meetingsdata.getProjectName());
        }

        init();
    }

    /**
     * Dismisses the dialog and shows the message. init is not called, so the views stay unbound.
     */
    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast(msg, Toast.LENGTH_SHORT);

    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> tasksinProjects) {

    }

    @Override
    public void onGetAvailableTasksFailure(String msg) {

    }

    /**
     * Splits total minutes into "hours:minutes" without zero padding: 90 gives "1:30" and 65 gives
     * "1:5". Callers split on ":" and parse each part, so the missing padding does not matter to
     * them.
     */
    public static String formatHoursAndMinutes(int totalMinutes) {
        String minutes = Integer.toString(totalMinutes % 60);
        int hours = totalMinutes / 60;
        Log.e("FunctionCalc", hours + ":" + minutes);
        return hours + ":" + minutes;
    }

    /**
     * str is the new total in minutes. The duration fields are taken from str, while the end time
     * adds the separate i hours and i1 minutes to the displayed start time.
     */
    TimeEntryDialog.CallBack durationCallBack = new TimeEntryDialog.CallBack() {
        @Override
        public void AddCallBack(String str, int i, int i1) {

            // The check only proceeds while the newly entered total stays under 24 hours (at most
            // 1439 minutes). For example, 1500 formats as "25:0", so the update is silently dropped.
            // Minutes from the modulo are never above 59 for non-negative input.
            String calc = formatHoursAndMinutes(Integer.valueOf(str));

            int hourfromcalc = Integer.valueOf(calc.split(":")[0]);
            int minutefromcalc = Integer.valueOf(calc.split(":")[1]);
            if (hourfromcalc <= 23 && minutefromcalc <= 59) {
                tvHoursmins.setText(str);
                try {
                    // Parses back the text just set, so that str of "135" becomes 2 hours and 15
                    // minutes on the meeting.
                    String hoursAndMins = formatHoursAndMinutes(Integer.valueOf(tvHoursmins.getText().toString()));
                    int hours = Integer.valueOf(hoursAndMins.split(":")[0]);
                    int mins = Integer.valueOf(hoursAndMins.split(":")[1]);
                    Meetingsdata.setDurationHours(hours);
                    Meetingsdata.setDurationMins(mins);

                    // If the displayed start time cannot be parsed, date stays null, setTime
                    // throws, and the outer catch skips the save.
                    String myTime = time.getText().toString();
                    SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
                    Date date = null;
                    try {
                        date = formatter.parse(myTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    calendar.add(Calendar.MINUTE, i1);
                    calendar.add(Calendar.HOUR, i);
                    SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.US);
                    date = calendar.getTime(); // get back the date and the time
                    // The end time keeps only the time of day in "hh:mm a", so an end past
                    // midnight wraps around.
                    Meetingsdata.setEndTime(df.format(date));
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    presenter.saveNewData(getActivity(), Meetingsdata);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onDeleteMeetingSuccess(String msg) {

    }


    @Override
    public void onUnArchiveSuccess(String msg) {

    }

    @Override
    public void onUnArchiveFailure(String msg) {

    }

    @Override
    public void onDeleteMeetingFailure(String msg) {

    }

    /**
     * Called by the options dialog with the updated meeting. It replaces the shared data and runs
     * init again, which rebinds the views, registers the listeners again and rebuilds the tabs.
     */
    @Override
    public void refresh(RecentMeetingData meetingDetail) {
        Meetingsdata = meetingDetail;
        init();
    }
}
