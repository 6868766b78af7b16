/*
 * Shows one task's details and sends each edit back, either as a key-to-value map through
 * presenter.updateTask or as a CustomFieldDatum through fieldMainPresenter.UpdateCustomField.
 * onCreate keeps the task from the arguments in tasksObj. init runs from onActivityCreated, after
 * onCreateView has bound the views; it builds the presenters, reads permissions, routes clicks to
 * onClick and renders through bindData. Child dialogs answer through direct callbacks or, as
 * target fragments, through onActivityResult. Static Constants fields and callBackTaskDetailTabs
 * share state with other screens. selectedPosition and sectionPosition tell custom-field replies
 * which adapter row to update.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.Interfaces.CallBackCustomDropDown;
import com.norrodor.android.R;
import com.norrodor.android.core.RiskDetails.RisksCustomFieldMainPresenter;
import com.norrodor.android.core.RiskDetails.RisksCustomFieldsContract;
import com.norrodor.android.core.customfield.CustomFieldContract;
import com.norrodor.android.core.customfield.CustomFieldPresenter;
import com.norrodor.android.core.taskdetails.TaskDetailContract;
import com.norrodor.android.core.taskdetails.TaskDetailPresenter;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.Project;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RiskDetail.customfield.DropdownData;
import com.norrodor.android.model.RiskDetail.customfield.FieldData;
import com.norrodor.android.model.RiskDetail.customfield.Obj;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponse;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponseMarkall;
import com.norrodor.android.model.RiskDetail.customfield.SaveRiskToDoData;
import com.norrodor.android.model.RiskDetail.customfield.ToDoData;
import com.norrodor.android.model.RiskDetail.customfield.UpdateCustomFieldResponse;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.model.customfield.CustomFieldResponse;
import com.norrodor.android.model.customfield.DateTimeData;
import com.norrodor.android.model.customfield.Datum;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.model.customfield.FilesMediaData;
import com.norrodor.android.model.customfield.FormulaData;
import com.norrodor.android.model.customfield.Matrix;
import com.norrodor.android.model.customfield.Settings;
import com.norrodor.android.model.task.taskdetail.taskcomments.TaskCommentsResponse;
import com.norrodor.android.model.task.taskdetail.tasklinkeditems.LinkedItemsResponse;
import com.norrodor.android.model.task.todo.mToDoList;
import com.norrodor.android.ui.activities.CalendarTabFragment;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.customfield.CustomFieldSectionAdapter;
import com.norrodor.android.ui.adapters.customfield.RecyclerAdapterPlannedActualDates;
import com.norrodor.android.ui.adapters.task.filter.HorizontalAssigneesAdapter;
import com.norrodor.android.ui.fragments.CalendarFragment;
import com.norrodor.android.ui.fragments.RiskDetails.Custom_Field_DropDown_Dialogue;
import com.norrodor.android.ui.fragments.RiskDetails.Custom_Field_Formula_Dialogue;
import com.norrodor.android.ui.fragments.RiskDetails.Details_Risks;
import com.norrodor.android.ui.fragments.RiskDetails.Matrix_Dialogue;
import com.norrodor.android.ui.fragments.customfields.CustomFieldTabs;
import com.norrodor.android.ui.fragments.dashboard.AddRemAssigneeOptions_Filter;
import com.norrodor.android.ui.fragments.dashboard.AddTaskFragment;
import com.norrodor.android.ui.fragments.dashboard.CreateIssue;
import com.norrodor.android.ui.fragments.dashboard.CreateRisk;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.ui.fragments.meetings.AddMeeting_New;
import com.norrodor.android.ui.fragments.taskdetail.dialogs.SelectStatusDialogueNew;
import com.norrodor.android.ui.fragments.taskdetail.options.DigitalTimerFragment;
import com.norrodor.android.ui.fragments.taskdetail.options.ProjectListDialogFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SharedViewModel;
import com.norrodor.android.util.nTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Acts as the view for three presenters, as the file picker's callback, as the quick-actions menu
 * listener and as the comments tab listener, so replies from all of them arrive in the methods
 * below.
 */
public class TaskDetailFragment extends NTaskBaseFragment implements AddTaskFragment.OnTaskAddedListener, View.OnClickListener, TaskDetailContract.View, CustomFieldContract.View, RisksCustomFieldsContract.View, FilePickerCallback, QuickActionsTaskDetailFragment.onMenuClickListener, CommentsTabsFragment.onCommentsTabListener {

    private ImageView ivEditDesc;
    private RecyclerView rvCustomDropdown;
    private RecyclerView rvActualPlannedDates;
    private OnUpdateTaskListener updateTaskListener;
    /**
     * Filled from the "taskName" argument, not from "id". It is the group id on every custom-field
     * write, the owner id of uploads and the id passed to getTaskDetails.
     */
    private String taskId;
    private String id;
    /**
     * When true, custom-field rows open no editing dialog. The flag is also passed to the
     * linked-items, to-do and comments dialogs.
     */
    private boolean isArchived = false;
    private RecyclerView recyclerViewHorizontalImages_Created;
    private HorizontalAssigneesAdapter imageAdapter;
    Permissions permissions;
    private Context context;
    private TaskDetailContract.Presenter presenter;
    private CustomFieldPresenter customFieldPresenter;
    RisksCustomFieldMainPresenter fieldMainPresenter;
    private List<TeamMember> teamMembers = null;
    private RuntimePermissionHelper runtimePermissionHelper;
    private ProgressDialog loadingDialog;
    /**
     * Created by the first setCustomListing call and kept afterwards. Later calls only replace its
     * section list, so the callbacks and number/money fields given at creation are not passed
     * again.
     */
    private CustomFieldSectionAdapter customFieldSectionAdapter;
    private RecyclerAdapterPlannedActualDates adapterPlannedActualDates;
    /**
     * The custom-field row a dialog was opened for. The matrix, dropdown and formula branches of
     * onActivityResult write the chosen value into it at once, before the server replies.
     */
    private Entity selectedEntityObj = null;
    /**
     * Row index inside a section and section index in customFieldSectionAdapter for the last
     * custom-field action. Success callbacks such as onAddRiskTodoSuccess,
     * onMarkAllRiskTodoSuccess and onUploadFileSuccess read both back to find the row to change,
     * so every action must set them before its request.
     */
    private int selectedPosition = 0;
    private int sectionPosition = 0;
    private FilePicker filePicker;
    /**
     * Custom-field permissions taken from the arguments. The edit flag gates dialogs and to-do
     * actions here, and all three flags are passed on to CustomFieldTabs.
     */
    private boolean isAllowEditCF = false;
    private boolean isAllowAddCF = false;
    private boolean isAllowDeleteCF = false;

    private TextView timeentryvale;
    private LinearLayout LinearLayoutMainPlannedDate;

    private LinearLayout LinearLayoutMainActualDate;
    private LinearLayout LinearLayoutMainStartDateTitle;
    private TextView TextViewPlannedDateTitle;
    private TextView TextViewActualDateTitle;
    private TextView TextViewPlannedStartDate;
    private TextView TextViewPlannedEndDate;
    private TextView TextViewActualStartDate;
    private TextView TextViewActualEndDate;
    private Chip ChipTaskLinkedItems;
    private Chip ChipTaskToDoList;
    private Chip ChipTaskDetailChat;
    public FloatingActionButton fabTask;

    String numberToCall = null;
    /**
     * Number and money fields collected by setCustomListing, cleared and refilled on each call.
     * The formula dialog receives them as its operands, and the section adapter gets them when it
     * is created.
     */
    List<Entity> numberFieldList = new ArrayList<>();
    List<Entity> moneyFieldList = new ArrayList<>();
    /**
     * Group type of this screen. setCustomListing keeps only the fields that apply to it, and each
     * custom-field write sends it to the presenter.
     */
    private String groupType = "task";
    /**
     * Numeric priority last shown, from 1 (Critical) to 4 (Low). setPriorityBackground keeps it
     * current, and it starts at 3.
     */
    private int priorityValue = 3;
    /**
     * Working copy of the task. Edits change it in place, and onUpdateTaskSuccess and the timer
     * callback replace it with the server's or the shared copy.
     */
    private com.norrodor.android.model.task.tasklisting.Entity tasksObj = null;

    /**
     * Packs the task, its ids and the archived and custom-field permission flags into the
     * arguments that onCreate reads back. The callback is not an argument but goes into a static
     * field. It is therefore shared by every instance, and the most recent call to newInstance
     * decides the callback all of them use.
     */
    public static TaskDetailFragment newInstance(com.norrodor.android.model.task.tasklisting.Entity tasksObj, String taskName, String id, CallBack callBack, boolean isArchived
            , boolean isAllowEdit, boolean isAllowAdd, boolean isAllowDelete) {
        TaskDetailFragment f = new TaskDetailFragment();

        Bundle args = new Bundle();
        if (taskName != "")
            args.putString("taskName", taskName);
        if (id != "")
            args.putString("id", id);
        args.putSerializable("userTasks", tasksObj);
        args.putBoolean("isArchived", isArchived);
        args.putBoolean("isAllowEditCF", isAllowEdit);
        args.putBoolean("isAllowAddCF", isAllowAdd);
        args.putBoolean("isAllowDeleteCF", isAllowDelete);
        f.setArguments(args);
        callBackTaskDetailTabs = callBack;


        return f;
    }

    private TextView tvTaskDetail;
    private TextView taskPriority;
    /**
     * Request code sent with the CALL_PHONE permission request in clickToCall.
     */
    final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 77;
    private ImageButton addRemoveAssignee;
    private RelativeLayout rlAddProject;
    private RelativeLayout rlLogTime;
    private LinearLayout assigneeTile;
    private RelativeLayout rlStatus;
    private RelativeLayout rlPriority;
    private ImageView ivStatusColor;
    private TextView tvStatus;
    private ImageView ivPriorityColor;
    private TextView tvPriorityText;
    private TextView tvProjectT;
    private ImageView ivAddAssignee;
    /**
     * Static and set by newInstance. Used to tell the hosting tabs about new linked items and
     * to-do changes.
     */
    public static CallBack callBackTaskDetailTabs;
    RelativeLayout rlCheckListView;
    MaterialCardView rlExpandCollapse;
    /**
     * Whether the system-fields block is open. Toggled by the expand/collapse card; it starts
     * false.
     */
    boolean isExpanded;
    ImageView ivArrow;
    /**
     * Holds the last string built by formatHoursAndMinutes.
     */
    String hoursmincal;

    public TaskDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only inflates and binds the views. Listeners and data come later in init, which relies
        // on these fields already being set.
        View view = inflater.inflate(R.layout.fragment_task_detail, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment was built by newInstance. Without them, taskId,
        // id and tasksObj stay null and the flags keep their defaults.
        if (getArguments() != null) {
            taskId = getArguments().getString("taskName");
            id = getArguments().getString("id");
            isArchived = getArguments().getBoolean("isArchived");
            isAllowEditCF = getArguments().getBoolean("isAllowEditCF");
            isAllowAddCF = getArguments().getBoolean("isAllowAddCF");
            isAllowDeleteCF = getArguments().getBoolean("isAllowDeleteCF");
            tasksObj = (com.norrodor.android.model.task.tasklisting.Entity) getArguments().getSerializable("userTasks");
        }

        // Any value posted to the shared view model's selected field refreshes the chip counts and
        // rebinds the current tasksObj. The posted string itself is not read.
        final Observer<String> nameObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String updateValue) {
                Log.e("changed", "chnaged");
                upDateCounts();
                bindData(tasksObj);
            }
        };

        // The view model is fetched with the activity as owner, so every fragment of that activity
        // shares the same instance. Observing with this fragment as lifecycle owner stops delivery
        // when the fragment's lifecycle ends.
        ViewModelProviders.of(getActivity()).get(SharedViewModel.class).getSelected().observe(this, nameObserver);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for SharedPrefUtils, adapters and toasts. onAttach runs before onCreate, so the
        // context is set by the time the arguments are read.
        this.context = context;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs the views bound in onCreateView and the activity for the progress dialog.
        init();

    }

    @Override
    protected void bindViews(View view) {
        ivEditDesc = view.findViewById(R.id.imageViewEditDesc);
        rvCustomDropdown = view.findViewById(R.id.RecyclerViewCustomDropDown);
        rvActualPlannedDates = view.findViewById(R.id.RecyclerViewActualPlannedDates);
        ivArrow = view.findViewById(R.id.ImageViewArrow);
        rlCheckListView = view.findViewById(R.id.RelativeLayoutSystemFields);
        rlExpandCollapse = view.findViewById(R.id.RelativeLayoutExpandCollapse);
        rlAddProject = view.findViewById(R.id.RelativeLayoutProject);
        rlLogTime = view.findViewById(R.id.RelativeLayoutLogTime);
        assigneeTile = view.findViewById(R.id.assignee_list);
        rlStatus = view.findViewById(R.id.RelativeLayoutStatus);
        rlPriority = view.findViewById(R.id.RelativeLayoutPriority);
        ivStatusColor = view.findViewById(R.id.ImageViewStatusColor);
        tvStatus = view.findViewById(R.id.TextViewStatus);
        ivPriorityColor = view.findViewById(R.id.ImageViewPriorityColor);
        tvPriorityText = view.findViewById(R.id.TextViewPriorityText);
        timeentryvale = view.findViewById(R.id.TextViewTimeEntry);
        tvProjectT = view.findViewById(R.id.TextViewProjectT);
        tvTaskDetail = view.findViewById(R.id.task_detail);
        ivAddAssignee = view.findViewById(R.id.ImageViewAddAssignee);
        addRemoveAssignee = view.findViewById(R.id.show_assignee);
        recyclerViewHorizontalImages_Created = view.findViewById(R.id.images_list_recycle);
        LinearLayoutMainActualDate = view.findViewById(R.id.LinearLayoutMainActualDate);
        LinearLayoutMainPlannedDate = view.findViewById(R.id.LinearLayoutMainPlannedDate);
        LinearLayoutMainStartDateTitle = view.findViewById(R.id.LinearLayoutMainStartDateTitle);
        TextViewPlannedDateTitle = view.findViewById(R.id.TextViewPlannedDateTitle);
        TextViewActualDateTitle = view.findViewById(R.id.TextViewActualDateTitle);
        TextViewPlannedStartDate = view.findViewById(R.id.TextViewPlannedStartDate);
        TextViewPlannedEndDate = view.findViewById(R.id.TextViewPlannedEndDate);
        TextViewActualStartDate = view.findViewById(R.id.TextViewActualStartDate);
        TextViewActualEndDate = view.findViewById(R.id.TextViewActualEndDate);
        ChipTaskLinkedItems = view.findViewById(R.id.ChipTaskLinkedItems);
        ChipTaskToDoList = view.findViewById(R.id.ChipTaskToDoList);
        ChipTaskDetailChat = view.findViewById(R.id.ChipTaskDetailChat);
        fabTask = view.findViewById(R.id.fabTask);
    }

    /**
     * Permission flags read in init. The first three gate meeting, issue and risk creation and go
     * to the linked-items dialog; the rest go to the comments dialog.
     */
    boolean meetingAdd = false, addIssue = false, addRisk = false, commentAdd = false, attachmentAdd = false, attachmentDelete = false;

    /**
     * Builds a random version-4 UUID in upper case: 36 characters including four hyphens. init
     * only logs it.
     */
    public String createTransactionID() throws Exception {
        String uuid = null;
        uuid = UUID.randomUUID().toString();
        uuid = uuid.toUpperCase();
        return uuid;
    }

    @Override
    protected void init() {

        // Team members are cached in shared preferences as a JSON list. If reading or parsing
        // fails, teamMembers stays null and the section adapter receives null.
        try {
            String membersString = new SharedPrefUtils(context).getString("teamMembers");
            Type type = new TypeToken<List<TeamMember>>() {
            }.getType();
            teamMembers = new Gson().fromJson(membersString, type);

        } catch (Exception e) {
        }


        // Each presenter gets this fragment as the view it reports back to.
        presenter = new TaskDetailPresenter(this);
        fieldMainPresenter = new RisksCustomFieldMainPresenter(this);
        customFieldPresenter = new CustomFieldPresenter(this);
        // This first dialog is never shown. onFilesChosen and downloadFile replace it with shown
        // ones, and every reply checks isShowing before dismissing.
        loadingDialog = new ProgressDialog(getActivity());

        try {
            String uuid = createTransactionID();
            Log.e("uuid is ", uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The permission tree comes from a static field of TaskDetailTabs, which must be filled
        // before this fragment initializes. Every getter in the chains below is dereferenced
        // without a null check.
        permissions = TaskDetailTabs.permissions;
        meetingAdd = permissions.getMeeting().getCreateMeeting().getCando();
        addIssue = permissions.getIssue().getCreatIssue().getCando();
        addRisk = permissions.getRisk().getCreateRisk().getCando();

        commentAdd = permissions.getTask().getTaskDetail().getTaskComments().getCando();
        attachmentAdd = permissions.getTask().getTaskDetail().getTaskComments().getTaskattachment().getIsAllowAdd();
        attachmentDelete = permissions.getTask().getTaskDetail().getTaskComments().getTaskattachment().getIsAllowDelete();
        // All these views share onClick, which switches on the view id.
        fabTask.setOnClickListener(this);
        ChipTaskLinkedItems.setOnClickListener(this);
        ChipTaskToDoList.setOnClickListener(this);
        ChipTaskDetailChat.setOnClickListener(this);
        LinearLayoutMainStartDateTitle.setOnClickListener(this);
        assigneeTile.setOnClickListener(this);
        addRemoveAssignee.setOnClickListener(this);
        rlAddProject.setOnClickListener(this);
        rlLogTime.setOnClickListener(this);
        rlPriority.setOnClickListener(this);
        rlStatus.setOnClickListener(this);
        tvTaskDetail.setOnClickListener(this);
        LinearLayoutMainStartDateTitle.setOnClickListener(this);
        LinearLayoutMainPlannedDate.setOnClickListener(this);
        LinearLayoutMainActualDate.setOnClickListener(this);
        TextViewPlannedDateTitle.setOnClickListener(this);
        TextViewActualDateTitle.setOnClickListener(this);


        // Two columns, so the four date entries from setCustomListing form a 2x2 grid: planned
        // start and end on the first row, actual start and end on the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rvActualPlannedDates.setLayoutManager(gridLayoutManager);
        // The adapter reports a picked date together with the entity it belongs to, and the
        // entity's field name selects the update key.
        adapterPlannedActualDates = new RecyclerAdapterPlannedActualDates(context, new ArrayList<Entity>(), isAllowEditCF, this, new RecyclerAdapterPlannedActualDates.onCalendarClickListener() {
            @Override
            public void onDateSelected(Entity entity, String selectedDate, int position) {

                com.norrodor.android.model.task.tasklisting.Entity getTaskByIdData = Constants.getTaskByIdData;
                HashMap<String, String> map = new HashMap<>();


                // Names are matched in lower case, so "Planned Start" maps to startDate, "Planned
                // End" to dueDate, "Actual Start" to actualStartDate and "Actual End" to
                // actualDueDate. Any other name leaves the map empty, and the empty map is still
                // sent.
                switch (entity.getFieldName().toLowerCase()) {
                    case "planned start":

                        map.put("startDate", selectedDate);


                        break;

                    case "actual start":
                        map.put("actualStartDate", selectedDate);


                        break;

                    case "planned end":
                        map.put("dueDate", selectedDate);


                        break;
                    case "actual end":
                        map.put("actualDueDate", selectedDate);


                        break;
                }

                // The update is made against the shared Constants.getTaskByIdData, not tasksObj.
                presenter.updateTask(getActivity(), getTaskByIdData, map);
            }
        });
        rvActualPlannedDates.setAdapter(adapterPlannedActualDates);

        // Description taps are turned off without edit permission, and below for a deleted task.
        // If the shared task or its flag is null, the check throws, the exception is ignored and
        // the description stays clickable.
        if (!(permissions.getTask().getTaskDetail().getTaskDescription().getIsAllowEdit())) {
            tvTaskDetail.setClickable(false);
        }
        try {
            if (Constants.getTaskByIdData.getIsDeleted().equals(true)) {
                tvTaskDetail.setClickable(false);
            }
        } catch (Exception e) {
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());


        rvCustomDropdown.setLayoutManager(linearLayoutManager);

        setSwipeRefreshListener();

        // Each tap flips isExpanded and shows or hides the system-fields block with a matching
        // chevron.
        rlExpandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExpanded) {
                    ivArrow.setImageResource(R.drawable.customfields_ic_chevron_up);
                    rlCheckListView.setVisibility(View.VISIBLE);
                    isExpanded = true;
                } else {
                    ivArrow.setImageResource(R.drawable.customfields_ic_chevron_down);
                    rlCheckListView.setVisibility(View.GONE);
                    isExpanded = false;
                }
            }
        });


        // A missing plan counts as an empty string. An empty plan or any plan other than "Free"
        // shows the project row; "Free" keeps the row on screen but disables it.
        String plan = new SharedPrefUtils(getContext()).getString("userPlan");
        if (plan == null) {
            plan = "";
        }

        if (plan != null && !plan.equals("Free")) {
            rlAddProject.setVisibility(View.VISIBLE);
        } else {
            rlAddProject.setEnabled(false);
        }

        // First render from the argument task. Later renders come from the shared view model,
        // dialogs and presenter replies.
        bindData(tasksObj);

    }

    /**
     * Sends the full assignee list under assigneeList as a JSON array string made by Gson, such as
     * ["u1","u2"]. An empty list is sent as "[]".
     */
    private void saveAssignees(List<String> users) {
        com.norrodor.android.model.task.tasklisting.Entity getTaskByIdData = Constants.getTaskByIdData;
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        String json = gson.toJson(users);
        map.put("assigneeList", json);
        presenter.updateTask(getActivity(), getTaskByIdData, map);
    }

    /**
     * Needs project edit permission; otherwise only a toast appears. It updates the label (an
     * empty name shows "Add to Project"), writes the id and name into tasksObj's project, creating
     * a Project when there is none, and sends projectId. The + "" turns a null id into the text
     * "null".
     */
    private void saveProject(String projectName, String projectId) {
        if (permissions.getTask().getTaskDetail().getTaskProject().getIsAllowEdit()) {
            if (projectName.equals(""))
                tvProjectT.setText("Add to Project");
            else
                tvProjectT.setText(projectName);
            //save new one here
            if (tasksObj.getProject() != null && !tasksObj.getProject().equals("")) {
                tasksObj.getProject().setProjectId(projectId);
                tasksObj.getProject().setProjectName(projectName);
            } else {
                tasksObj.setProject(new Project());
                tasksObj.getProject().setProjectId(projectId);
                tasksObj.getProject().setProjectName(projectName);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("projectId", projectId + "");

            presenter.updateTask(getActivity(), tasksObj, map);
        } else {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs priority edit permission. Repaints the chip and sends the number as text, so 2 is sent
     * as "2".
     */
    private void savePriority(Integer priority) {
        if (permissions.getTask().getTaskDetail().getEditTaskPriority().getIsAllowEdit()) {
            setPriorityBackground(priority + "");
            HashMap<String, String> map = new HashMap<>();
            map.put("priority", priority + "");
            presenter.updateTask(getActivity(), tasksObj, map);
        } else {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Needs description edit permission. The text is sent Base64-encoded through
     * nTask.convertToBase64, against the shared task object.
     */
    private void saveDescription(String data) {
        if (permissions.getTask().getTaskDetail().getTaskDescription().getIsAllowEdit()) {
            com.norrodor.android.model.task.tasklisting.Entity getTaskByIdData = Constants.getTaskByIdData;
            HashMap<String, String> map = new HashMap<>();
            map.put("description", nTask.convertToBase64(data));
            presenter.updateTask(getActivity(), getTaskByIdData, map);
        } else {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs status edit permission. Sends the status id against the shared task object.
     */
    private void saveStatus(String statusId) {
        if (permissions.getTask().getTaskDetail().getEditTaskStatus().getIsAllowEdit()) {

            com.norrodor.android.model.task.tasklisting.Entity getTaskByIdData = Constants.getTaskByIdData;

            HashMap<String, String> map = new HashMap<>();
            map.put("status", statusId);
            presenter.updateTask(getActivity(), getTaskByIdData, map);
        } else {
            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnUpdateTaskListener {
        public void onUpdateTaskClick();
    }


    /**
     * Opens the calendar dialog on the task's planned or actual values. Its callback first updates
     * the labels through setDatesLocal. It then joins each non-empty date with its time, turns the
     * "MMM dd, yyyy hh:mm a" text into "M/dd/yyyy hh:mm a", and sends it together with the bare
     * time. isPlanned picks the startDate/dueDate keys or the actual ones.
     */
    private void showCalendar2(String startDate, String endDate, String startTime, String endTime, String title, boolean isPlan) {
        CalendarFragment calendarFragment = CalendarFragment.newInstance(startDate, endDate, startTime, endTime, title, isPlan, new CalendarFragment.CallBack() {
            @Override
            public void calendar(String startDate, String endDate, String startTime, String endTime, boolean isPlanned) {

                setDatesLocal(startDate, endDate, startTime, endTime, isPlanned);

                com.norrodor.android.model.task.tasklisting.Entity getTaskByIdData = Constants.getTaskByIdData;

                if (isPlanned) {
                    HashMap<String, String> map = new HashMap<>();

                    // A blank side is left out of the map, so nothing is sent for a date the
                    // dialog returns empty.
                    if (startDate != null && !startDate.trim().equals("")) {
                        startDate = startDate + " " + startTime;
                        map.put("startDate", DateUtils.changeStringFormat(startDate, "MMM dd, yyyy hh:mm a", "M/dd/yyyy hh:mm a"));
                        map.put("startTime", startTime);
                    }
                    if (endDate != null && !endDate.trim().equals("")) {
                        endDate = endDate + " " + endTime;

                        map.put("dueDate", DateUtils.changeStringFormat(endDate, "MMM dd, yyyy hh:mm a", "M/dd/yyyy hh:mm a"));
                        map.put("dueTime", endTime);
                    }

                    presenter.updateTask(getActivity(), getTaskByIdData, map);

                } else {
                    HashMap<String, String> map = new HashMap<>();


                    // Same as the planned branch, but with the actual* keys.
                    if (startDate != null && !startDate.equals("")) {
                        startDate = startDate + " " + startTime;
                        map.put("actualStartDate", DateUtils.changeStringFormat(startDate, "MMM dd, yyyy hh:mm a", "M/dd/yyyy hh:mm a"));
                        map.put("actualStartTime", startTime);
                    }

                    if (endDate != null && !endDate.trim().equals("")) {
                        endDate = endDate + " " + endTime;
                        map.put("actualDueDate", DateUtils.changeStringFormat(endDate, "MMM dd, yyyy hh:mm a", "M/dd/yyyy hh:mm a"));
                        map.put("actualDueTime", endTime);
                    }


                    presenter.updateTask(getActivity(), getTaskByIdData, map);


                }


            }
        });
        // The dialog is shown with this fragment as target and request code 0.
        calendarFragment.setTargetFragment(this, 0);
        calendarFragment.show(getFragmentManager(), "dialog");
    }


    /**
     * Shows the planned or actual dates. Dates arrive as "MMMM d, yyyy" text, possibly already
     * with a time. If both are empty, the date row is hidden and the title is shown instead;
     * otherwise the row is shown. Each side is reformatted to "MMM dd  hh:mm a", or shows "Set
     * Date" when empty. Neither date may be null, since equals is called on both.
     */
    private void setDatesLocal(String startDate, String endDate, String startTime, String endTime, boolean isPlanned) {


        if (isPlanned) {
            if (startDate.equals("") && endDate.equals("")) {
                LinearLayoutMainPlannedDate.setVisibility(View.GONE);
                TextViewPlannedDateTitle.setVisibility(View.VISIBLE);
            } else {
                TextViewPlannedDateTitle.setVisibility(View.GONE);
                LinearLayoutMainPlannedDate.setVisibility(View.VISIBLE);
            }


            if (!startDate.equals("")) {
                // An empty time means the date text already carries its time, so it is formatted
                // on its own. Any other time is appended after a space first.
                if (startTime != null && startTime.equals(""))
                    TextViewPlannedStartDate.setText(DateUtils.changeStringFormat(startDate, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                else
                    TextViewPlannedStartDate.setText(DateUtils.changeStringFormat(startDate + " " + startTime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));

            } else
                TextViewPlannedStartDate.setText("Set Date");


            // set End date
            if (!endDate.trim().equals("")) {
                if (endTime != null && endTime.equals(""))
                    TextViewPlannedEndDate.setText(DateUtils.changeStringFormat(endDate, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                else
                    TextViewPlannedEndDate.setText(DateUtils.changeStringFormat(endDate + " " + endTime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));


            } else
                TextViewPlannedEndDate.setText("Set Date");


        } else {

            if (startDate.equals("") && endDate.trim().equals("")) {
                LinearLayoutMainActualDate.setVisibility(View.GONE);
                TextViewActualDateTitle.setVisibility(View.VISIBLE);
            } else {
                LinearLayoutMainActualDate.setVisibility(View.VISIBLE);
                TextViewActualDateTitle.setVisibility(View.GONE);
            }


            if (!startDate.equals("")) {

                if (startTime != null && startTime.equals(""))
                    TextViewActualStartDate.setText(DateUtils.changeStringFormat(startDate + " " + startTime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                else
                    TextViewActualStartDate.setText(DateUtils.changeStringFormat(startDate + " " + startTime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));


            } else
                TextViewActualStartDate.setText("Set Date");


            if (!endDate.trim().equals("")) {

                if (endTime != null && endTime.equals(""))
                    TextViewActualEndDate.setText(DateUtils.changeStringFormat(endDate, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));
                else
                    TextViewActualEndDate.setText(DateUtils.changeStringFormat(endDate + " " + endTime, "MMMM d, yyyy hh:mm a", "MMM dd  hh:mm a"));


            } else
                TextViewActualEndDate.setText("Set Date");


        }

    }


    private void showCalendar(boolean isStart, boolean isEnd) {
        tvTaskDetail.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tvTaskDetail.setEnabled(true);
            }
        }, 500);


        Constants.getTaskByIdData = tasksObj;

        CalendarTabFragment calendarFragment = CalendarTabFragment.newInstance(isStart, isEnd, true, callbackkCalendar);
        calendarFragment.setTargetFragment(this, 0);
        calendarFragment.show(getFragmentManager(), "dialog");

    }

    CalendarTabFragment.CallBack callbackkCalendar = new CalendarTabFragment.CallBack() {
        @Override
        public void setDates(String actualStartDate, String actualStartTime, String actualEndDate, String actualEndTime, String plannedStartDate, String plannedStartTime, String plannedEndDate, String plannedEndTime, boolean isStart, boolean isEnd) {

            com.norrodor.android.model.task.tasklisting.Entity getTaskByIdData = Constants.getTaskByIdData;

            HashMap<String, String> map = new HashMap<>();

            if (isStart) {

                if (actualStartDate != null && !actualStartDate.equals("")) {
                    map.put("actualStartDate", DateUtils.changeStringFormat(actualStartDate + " " + actualStartTime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm a"));
                    map.put("actualStartTime", actualStartTime);
                }


                if (actualEndDate != null && !actualEndDate.equals("")) {
                    map.put("actualDueDate", DateUtils.changeStringFormat(actualEndDate + " " + actualEndTime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm a"));
                    map.put("actualDueTime", actualEndTime);
                }
            }


            if (isEnd) {
                if (plannedStartDate != null && !plannedStartDate.equals("")) {

                    map.put("startDate", DateUtils.changeStringFormat(plannedStartDate + " " + plannedStartTime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm a"));
                    map.put("startTime", plannedStartTime);
                }


                if (plannedEndDate != null && !plannedEndDate.equals("")) {

                    map.put("dueDate", DateUtils.changeStringFormat(plannedEndDate + " " + plannedEndTime, "MMMM d, yyyy hh:mm a", "M/dd/yyyy hh:mm a"));
                    map.put("dueTime", plannedEndTime);
                }
            }

            presenter.updateTask(getActivity(), getTaskByIdData, map);


        }

        @Override
        public void callbackk(String from) {


        }
    };


    /**
     * Routes results from dialogs that target this fragment. File picker results are handed to
     * filePicker, which calls onFilesChosen. Custom-field answers are told apart by result code:
     * 444 matrix, 222 single dropdown value, 223 dropdown list, 335 formula. The last block is
     * skipped for request 123; it applies status by result code 111 and priority and description
     * by request codes 322 and 854.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Picker.PICK_FILE && resultCode == Activity.RESULT_OK) {
            filePicker.submit(data);
        }

        // The matrix dialog is opened with request 222 but answers with result 444. The new
        // assessment is appended to the row's existing list, which the Gson round trip turns from
        // loosely typed data into Matrix objects. A row without data starts with an empty list.
        if (resultCode == 444) {// matrix selected for dialog

            Matrix matrix = (Matrix) data.getSerializableExtra("matrix");
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");


            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<Matrix>>() {
            }.getType();

            List<Matrix> matrixList = new ArrayList<>();
            if (entityObject.getFieldData() != null)
                matrixList = gson.fromJson(gson.toJson(entityObject.getFieldData().getData()), type);


            matrixList.add(matrix);
            CustomFieldDatum fieldDatum = new CustomFieldDatum();
            fieldDatum.setGroupId(taskId);
            fieldDatum.setFieldId(entityObject.getFieldId());
            fieldDatum.setGroupType(entityObject.getGroupType());
            fieldDatum.setFieldData(new FieldData(matrixList));
            // The chosen row is updated locally before the write. onUpdateCustomFieldSuccess later
            // overwrites it with the server's copy.
            selectedEntityObj.setFieldData(new FieldData(matrixList));
            fieldMainPresenter.UpdateCustomField(getActivity(), taskId, fieldDatum, groupType);
        } else if (resultCode == 222) {// dropdown selected for dialog

            Datum datum = (Datum) data.getSerializableExtra("datum");
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");

            CustomFieldDatum fieldDatum = new CustomFieldDatum();
            fieldDatum.setGroupId(taskId);
            fieldDatum.setFieldId(entityObject.getFieldId());
            fieldDatum.setGroupType(entityObject.getGroupType());


            // Value and label both take the option's value, and Obj repeats its value, colour and
            // id.
            DropdownData dropdownData = new DropdownData();
            dropdownData.setValue(datum.getValue());
            dropdownData.setLabel(datum.getValue());
            dropdownData.setId(datum.getId());
            dropdownData.setColor(datum.getColor());
            dropdownData.setObj(new Obj(datum.getValue(), datum.getColor(), datum.getId()));


            fieldDatum.setFieldData(new FieldData(dropdownData));
            selectedEntityObj.setFieldData(new FieldData(dropdownData));

            fieldMainPresenter.UpdateCustomField(getActivity(), taskId, fieldDatum, groupType);


        } else if (resultCode == 223) {// dropdown list selected for dialog

            // A multi-select answer replaces the whole list rather than adding to it.
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");
            List<DropdownData> dropdownDataList = (List<DropdownData>) data.getSerializableExtra("dropdownDataList");

            CustomFieldDatum fieldDatum = new CustomFieldDatum();
            fieldDatum.setGroupId(taskId);
            fieldDatum.setFieldId(entityObject.getFieldId());
            fieldDatum.setGroupType(entityObject.getGroupType());

            fieldDatum.setFieldData(new FieldData(dropdownDataList));
            selectedEntityObj.setFieldData(new FieldData(dropdownDataList));
            fieldMainPresenter.UpdateCustomField(getActivity(), taskId, fieldDatum, groupType);


        }


        if (resultCode == 335) {// formula selected for dialog

            // The formula answer replaces the row's data and is written the same way as the
            // dropdown answers.
            FormulaData formulaData = (FormulaData) data.getSerializableExtra("formulaData");
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");
            CustomFieldDatum fieldDatum = new CustomFieldDatum();
            fieldDatum.setGroupId(taskId);
            fieldDatum.setFieldId(entityObject.getFieldId());
            fieldDatum.setGroupType(entityObject.getGroupType());

            fieldDatum.setFieldData(new FieldData(formulaData));
            selectedEntityObj.setFieldData(new FieldData(formulaData));
            fieldMainPresenter.UpdateCustomField(getActivity(), taskId, fieldDatum, groupType);
        }

        if (requestCode != 123) {
            if (resultCode == 111) {// status selected for dialog
                StatusList statusList = (StatusList) data.getSerializableExtra("status");
                tvStatus.setText(statusList.getStatusTitle());
                ivStatusColor.setBackgroundColor(Color.parseColor(statusList.getStatusColor()));
                // The status colour tints the row background, and alpha 60 out of 255 keeps the
                // tint faint. parseColor needs a form like "#RRGGBB" and throws on anything else.
                rlStatus.getBackground().setColorFilter(Color.parseColor(statusList.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
                rlStatus.getBackground().setAlpha(60);
                tasksObj.setStatus(statusList.getStatusId());
                saveStatus(statusList.getStatusId());
            } else if (requestCode == 322) {
                int priority = data.getExtras().getInt("priorityValue");
                // A priority of 0, which getInt also returns when the extra is absent, is ignored.
                if (priority != 0) {
                    tasksObj.setPriority(priority);
                    savePriority(priority);
                }
            } else if (requestCode == 854) {
                String descText = data.getExtras().getString("descText");
                // The description is stored and shown as HTML, and saveDescription sends it
                // Base64-encoded.
                tvTaskDetail.setText(Html.fromHtml(descText));
                tasksObj.setDescription(descText);
                saveDescription(descText);
            }
        }


    }

    /**
     * Maps priority text to a label and colour: "1" Critical, "2" High, "3" Medium, "4" Low. Any
     * other text, for example "null" from a missing priority, changes neither the views nor
     * priorityValue.
     */
    private void setPriorityBackground(String priorityValue) {

        if (priorityValue.equals("4")) {
            tvPriorityText.setText("Low");
            this.priorityValue = 4;
            ivPriorityColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.lowpriority_color), PorterDuff.Mode.SRC_IN);
            rlPriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.lowpriority_color), PorterDuff.Mode.SRC_ATOP);
            rlPriority.getBackground().setAlpha(60);
        } else if (priorityValue.equals("3")) {
            tvPriorityText.setText("Medium");
            this.priorityValue = 3;
            ivPriorityColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.mediumpriority_color), PorterDuff.Mode.SRC_IN);
            rlPriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.mediumpriority_color), PorterDuff.Mode.SRC_ATOP);
            rlPriority.getBackground().setAlpha(60);
        } else if (priorityValue.equals("2")) {
            tvPriorityText.setText("High");
            this.priorityValue = 2;
            ivPriorityColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.highpriority_color), PorterDuff.Mode.SRC_IN);
            rlPriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.highpriority_color), PorterDuff.Mode.SRC_ATOP);
            rlPriority.getBackground().setAlpha(60);
        } else if (priorityValue.equals("1")) {
            tvPriorityText.setText("Critical");
            this.priorityValue = 1;
            ivPriorityColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.criticalpriority_color), PorterDuff.Mode.SRC_IN);
            rlPriority.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.criticalpriority_color), PorterDuff.Mode.SRC_ATOP);
            rlPriority.getBackground().setAlpha(60);

        }
    }

    /**
     * One handler for every registered view, chosen by view id. Most branches open a dialog with
     * this fragment as target.
     */
    @Override
    public void onClick(View v) {
        // Read up front because the chat branch passes its messages. It must be non-null when the
        // chat chip is tapped.
        TaskCommentsResponse taskCommentsObj = Constants.taskCommentsObj;
        switch (v.getId()) {

            case R.id.ChipTaskLinkedItems:


                // The linked-items dialog gets the task id, the meeting, issue and risk create
                // permissions and the archived flag.
                TaskDetailLinkedItemsFragment taskDetailLinkedItemsFragmentDialogFragment = TaskDetailLinkedItemsFragment.newInstance(tasksObj.getTaskId(),
                        meetingAdd, addIssue, addRisk, isArchived);
                taskDetailLinkedItemsFragmentDialogFragment.setTargetFragment(this, 0);
                taskDetailLinkedItemsFragmentDialogFragment.show(getFragmentManager(),"taskDetailLinkedItemsFragment");

                break;
            case R.id.ChipTaskToDoList:


                // The to-do dialog's add, edit and delete permissions come from the task detail
                // permission tree.
                ToDoListFragment toDolistFragmentDialogFragment = ToDoListFragment.newInstance(tasksObj,id,
                        permissions.getTask().getTaskDetail().getToDoList().getIsAllowAdd() , permissions.getTask().getTaskDetail().getToDoList().getIsAllowEdit() ,
                        permissions.getTask().getTaskDetail().getToDoList().getIsAllowDelete() ,new ToDoListFragment.CallBack() {
                            @Override
                            public void callbacktask(String from) {

                                // After the to-do dialog reports back, the completed and total
                                // counts are recomputed from the shared comments object. With 2
                                // done out of 5, the task stores 2 and 5 and the chip shows "2/5".
                                // The list screen is refreshed too. Nothing happens if the shared
                                // object or its list is null.
                                if(Constants.taskCommentsObj != null && Constants.taskCommentsObj.getToDoList() != null) {
                                    List<mToDoList> completedToDoList = Constants.taskCommentsObj.getToDoList().stream().filter(list -> list.getIsComplete())
                                            .collect(Collectors.toList());
                                    tasksObj.setToDoCompleted(completedToDoList.size());
                                    tasksObj.setToDoTotal(Constants.taskCommentsObj.getToDoList().size());
                                    bindData(tasksObj);
                                    upDateCounts();
                                    updateTaskList();
                                }

                            }
                        },isArchived);
                toDolistFragmentDialogFragment.setTargetFragment(this, 0);
                toDolistFragmentDialogFragment.show(getFragmentManager(),"toDoListFragment");

                break;
            case R.id.ChipTaskDetailChat:

                CommentsTabsFragment commentsTabsFragmentDialog = CommentsTabsFragment.newInstance(commentAdd, attachmentAdd, attachmentDelete, isArchived, "Task",
                        "taskId", tasksObj.getTaskId(), taskCommentsObj.getMessages());
                commentsTabsFragmentDialog.setTargetFragment(this, 0);
                commentsTabsFragmentDialog.show(getFragmentManager(),"commentsTabsFragment");
                break;
            case R.id.RelativeLayoutProject:
                // The current project id preselects the list. It stays empty for a task without a
                // project.
                String selectedProjectId = "";
                if (tasksObj.getProject() != null && !tasksObj.getProject().equals(""))
                    selectedProjectId = tasksObj.getProject().getProjectId();


                // The project can't change once time is logged. Any value other than null, empty
                // or "00:00" shows this message instead of the list.
                if (tasksObj.getTimeLogged() != null && !tasksObj.getTimeLogged().equals("") && !tasksObj.getTimeLogged().equals("00:00")){
                    showToast("You cannot change project once user effort is added to task or you don't have permission to change project",Toast.LENGTH_LONG);
                }
                else {

                    ProjectListDialogFragment projectListingFragment = ProjectListDialogFragment.newInstance(new ProjectListDialogFragment.CallBack() {
                        @Override
                        public void projectlist(String from) {
                            Log.e("value", "" + from);
                        }

                        @Override
                        public void projectSelectedListener(String projecName, String projectId) {
                            saveProject(projecName, projectId);

                        }
                    }, selectedProjectId);
                    projectListingFragment.setTargetFragment(this, 113);
                    projectListingFragment.show(getFragmentManager(), "projectListFragment");
                }

                break;
            // The title and the filled date row open the same dialog with the task's current
            // values, so whichever of the two setDatesLocal shows can be tapped.
            case R.id.TextViewPlannedDateTitle:
                showCalendar2(tasksObj.getStartDate(), tasksObj.getDueDate(), tasksObj.getStartTime(), tasksObj.getDueTime(), "Planned Dates", true);
                break;
            case R.id.TextViewActualDateTitle:
                showCalendar2(tasksObj.getActualStartDate(), tasksObj.getActualDueDate(), tasksObj.getActualStartTime(), tasksObj.getActualDueTime(), "Actual Dates", false);
                break;
            // Both ids fall through to the priority dialog, as does the priority row below.
            case R.id.task_priority:

            case R.id.priority_view:

                showTaskPriorityDialog();
                break;
            case R.id.RelativeLayoutPriority:
                //Opens Priority Dialog
                showTaskPriorityDialog();
                break;
            case R.id.assignee_list:
                showAddAssigneeCreationDialog();
                break;
            case R.id.task_detail:

                // Opens the description editor with request 854, whose answer onActivityResult
                // saves. Without permission a toast appears, and any exception here is swallowed.
                try {
                    com.norrodor.android.model.task.tasklisting.Entity getTaskByIdData = Constants.getTaskByIdData;
                    if (permissions.getTask().getTaskDetail().getTaskDescription().getIsAllowEdit()) {
                        SetDescriptionDialogueFragment setDescriptionDialogueFragment = SetDescriptionDialogueFragment.newInstance(tasksObj.getDescription());
                        setDescriptionDialogueFragment.setTargetFragment(this, 854);
                        setDescriptionDialogueFragment.show(getFragmentManager(),"setDescriptionDialogueFragment");
                    } else
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();


                } catch (Exception e) {
                }

                break;

            case R.id.LinearLayoutMainPlannedDate:
                showCalendar2(tasksObj.getStartDate(), tasksObj.getDueDate(), tasksObj.getStartTime(), tasksObj.getDueTime(), "Planned Dates", true);
                break;

            case R.id.LinearLayoutMainActualDate:
                showCalendar2(tasksObj.getActualStartDate(), tasksObj.getActualDueDate(), tasksObj.getActualStartTime(), tasksObj.getActualDueTime(), "Actual Dates", false);
                break;


            case R.id.show_assignee:
                showAddAssigneeCreationDialog();
                break;
            case R.id.RelativeLayoutStatus:

                // Status dialog with request 111. onActivityResult applies the answer when the
                // result code is 111.
                DialogFragment dialogFragment = SelectStatusDialogueNew.newInstance(tasksObj.getStatus());

                dialogFragment.setTargetFragment(this, 111);
                dialogFragment.show(getFragmentManager(), "fragment_status");
                break;

            case R.id.RelativeLayoutLogTime:
                try {
                    // The timer dialog opens only for a shared task known not to be deleted. A
                    // null task or flag throws, and the tap does nothing. The dialog reports back
                    // through callbac.
                    if (Constants.getTaskByIdData.getIsDeleted().equals(false)) {
                        DialogFragment dialogFragmentTimer = DigitalTimerFragment.newInstance(callbac);
                        dialogFragmentTimer.show(getFragmentManager(), "Timer");
                    }
                } catch (Exception e) {
                }


                break;
            case R.id.fabTask:
                // The quick actions dialog returns the chosen menu id through onMenuClicked.
                QuickActionsTaskDetailFragment quickActionsTaskDetailFragmentDialogFragment = QuickActionsTaskDetailFragment.newInstance();
                quickActionsTaskDetailFragmentDialogFragment.setTargetFragment(this, 0);
                quickActionsTaskDetailFragmentDialogFragment.show(getFragmentManager(),"quickActionsTaskDetailFragment");

                break;


        }

    }


    /**
     * Handles taps on dropdown, matrix and formula custom-field rows. Positions are stored first.
     * A dialog opens only when the field has option values, the task isn't archived and editing is
     * allowed.
     */
    CallBackCustomDropDown callBackCustomDropDown = new CallBackCustomDropDown() {


        @Override
        public void onClickListener(Entity entityObj, int position, int sectionPosition) {
            selectedPosition = position;
            TaskDetailFragment.this.sectionPosition = sectionPosition;
            if (entityObj.getValues().getData() != null && !isArchived && isAllowEditCF) {
                //To detect when it is Matrix or normal dropdown clicked
                if (entityObj.getFieldType().toLowerCase().equals("matrix")) {


                    selectedEntityObj = entityObj;
                    selectedPosition = position;
                    // Matrix and single-dropdown dialogs both use request 222; their answers come
                    // back as result codes 444 and 222.
                    DialogFragment newFragment = Matrix_Dialogue.newInstance("Assessment", entityObj);
                    newFragment.setTargetFragment(TaskDetailFragment.this, 222);
                    newFragment.show(getParentFragmentManager(), "searcx");

                } else if (entityObj.getFieldType().toLowerCase().equals("formula")) {


                    selectedEntityObj = entityObj;
                    selectedPosition = position;
                    try {
                        // The formula dialog gets the current number and money fields as operands
                        // and answers with result code 335.
                        Custom_Field_Formula_Dialogue newFragment = Custom_Field_Formula_Dialogue.newInstance(entityObj.getFieldName(), entityObj, moneyFieldList, numberFieldList);
                        newFragment.setTargetFragment(TaskDetailFragment.this, 335);
                        newFragment.show(getParentFragmentManager(), entityObj.getFieldName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {


                    selectedEntityObj = entityObj;
                    selectedPosition = position;

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Datum>>() {
                    }.getType();
                    // Options are turned into Datum objects through a Gson round trip. An empty
                    // option list opens no dialog.
                    List<Datum> data = gson.fromJson(gson.toJson(entityObj.getValues().getData()), type);
                    if (data.size() > 0) {
                        Custom_Field_DropDown_Dialogue customFieldDropDownDialogue = Custom_Field_DropDown_Dialogue.newInstance(entityObj.getFieldName(), entityObj, data);
                        customFieldDropDownDialogue.setTargetFragment(TaskDetailFragment.this, 222);
                        customFieldDropDownDialogue.show(getParentFragmentManager(), entityObj.getFieldName());
                    }

                }
            }
        }

    };


    /**
     * Refreshes both chip labels from shared objects. Each part has its own try, so a missing
     * comments object doesn't stop the linked count.
     */
    public void upDateCounts() {
        try {
            TaskCommentsResponse taskCommentsObj = Constants.taskCommentsObj;
            List<mToDoList> completedToDoList = taskCommentsObj.getToDoList().stream().filter(list -> list.getIsComplete())
                    .collect(Collectors.toList());
            // Shows completed over total, for example "3/7".
            ChipTaskToDoList.setText(completedToDoList.size() + "/" + taskCommentsObj.getToDoList().size());
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            LinkedItemsResponse linkedItemsResponse = Constants.linkedItemsResponse;
            // The three sizes are added as numbers before the string is appended, so 1 meeting, 2
            // risks and 0 issues show "3", not "120".
            ChipTaskLinkedItems.setText(linkedItemsResponse.getEntity().getMeetings().size() +
                    linkedItemsResponse.getEntity().getRisks().size() +
                    linkedItemsResponse.getEntity().getIssues().size() + "");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateTaskClick(com.norrodor.android.model.task.tasklisting.Entity tasksObj) {
    }

    @Override
    public void onTaskaddedClick() {
    }


    private void showTaskPriorityDialog() {
        // Priority dialog with request 322, preselecting the current priority as text.
        DialogFragment dialogFragment = SelectPriorityFragmentDailogue.newInstance("", tasksObj.getPriority() + "");
        dialogFragment.setTargetFragment(this, 322);
        dialogFragment.show(getFragmentManager(), "fragment_priority");
    }

    private void showAddAssigneeCreationDialog() {
        FragmentManager fm = getFragmentManager();
        // Assignee picker seeded with the current list; its result comes through
        // callbackk_created.
        AddRemAssigneeOptions_Filter addRemAssigneeOptions_Filter = AddRemAssigneeOptions_Filter.newInstance("Assignee",
                callbackk_created, tasksObj.getAssigneeList(), "", true);
        addRemAssigneeOptions_Filter.show(fm, "fragment_add_assignee");
    }

    /**
     * assigneesSelected redraws the avatar row with a fresh horizontal adapter. It switches the
     * add icon depending on whether anyone is selected, then saves the id list into tasksObj and
     * sends it. The assignees method does nothing.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk_created = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assignees(String from, ArrayList<String> Assignees, List<TeamMembers> members) {

        }

        @Override
        public void assigneesSelected(ArrayList<String> Assignees, List<TeamMember> members, String filtered) {

            listofAssignees = Assignees;
            // An empty selection restores the plain add icon.
            if (members.size() > 0) {
                ivAddAssignee.setImageResource(R.drawable.ic_addassigneecircle_createtask);
            } else {
                ivAddAssignee.setImageResource(R.drawable.ic_addassignee_create_task);    // normal plus circle
            }

            recyclerViewHorizontalImages_Created.setAdapter(null);
            recyclerViewHorizontalImages_Created.setVisibility(View.VISIBLE);

            imageAdapter = new HorizontalAssigneesAdapter(getActivity(), members);
            recyclerViewHorizontalImages_Created.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages_Created.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages_Created.setAdapter(imageAdapter);

            tasksObj.setAssigneeList(Assignees);
            saveAssignees(Assignees);
        }
    };

    private ArrayList<String> listofAssignees = new ArrayList<>();

    private void setDueDate() {
        if (isOwner()) {
            DialogFragment datePicker = DatePickerFragment.newInstance();
            datePicker.setTargetFragment(this, 112);
            datePicker.show(getFragmentManager(), "datePicker");
        } else {
            showToast("Only owner of task can change due date", Toast.LENGTH_LONG);
        }

    }

    private boolean isOwner() {
        return new SharedPrefUtils(getActivity()).getString("userId").equals(new SharedPrefUtils(getActivity()).getString("ownerId"));
    }


    /**
     * Builds the custom-field sections and the four date entries for a task. Field definitions
     * come from the cached "CustomField" JSON, with this task's saved values merged in by field
     * id. Fields are filtered by level, workspace, team, group type, activity and hidden settings,
     * then grouped by type in a fixed order and assigned to their sections. Leftover fields go to
     * an "Others" section. A System Fields section, if present, is moved to the front.
     */
    private void setCustomListing(com.norrodor.android.model.task.tasklisting.Entity model) {
        // Cleared so that repeated calls don't pile up number and money fields.
        numberFieldList.clear();
        moneyFieldList.clear();

        List<Entity> numberEntityList = new ArrayList<>();

        List<Entity> entityList = new ArrayList<>();
        List<Entity> dropDownEntityList = new ArrayList<>();
        List<Entity> checkListEntityList = new ArrayList<>();
        List<Entity> textFieldEntityList = new ArrayList<>();
        List<Entity> emailEntityList = new ArrayList<>();

        List<Entity> moneyEntityList = new ArrayList<>();
        List<Entity> locationEntityList = new ArrayList<>();
        List<Entity> phoneEntityList = new ArrayList<>();
        List<Entity> textAreaEntityList = new ArrayList<>();
        List<Entity> peopleEntityList = new ArrayList<>();
        List<Entity> dateEntityList = new ArrayList<>();
        List<Entity> formulaEntityList = new ArrayList<>();
        List<Entity> countryEntityList = new ArrayList<>();
        List<Entity> websiteUrlEntityList = new ArrayList<>();
        List<Entity> ratingEntityList = new ArrayList<>();
        List<Entity> fileAndMediaEntityList = new ArrayList<>();
        List<FieldSection> sectionList = new ArrayList<>();
        List<Entity> emptySectionList = new ArrayList<>();
        List<Entity> matrixFieldList = new ArrayList<>();
        List<Entity> customFieldList = new ArrayList<>();

        CustomFieldResponse fieldResponse = null;

        // Parsed fresh on every call, so values merged for one task never carry over to the next.
        // A missing cache entry makes fieldResponse null, and the loops below throw.
        fieldResponse = new Gson().fromJson(new SharedPrefUtils(context).getString("CustomField"), CustomFieldResponse.class);


        List<CustomFieldDatum> customFieldDatumList = model.getCustomFieldData();

        // set values to field response

        if (customFieldDatumList != null)
            for (int j = 0; j < customFieldDatumList.size(); j++) {
                // For each saved value, the matching definition gets the value and its record id.
                // Definitions without a saved value keep none.
                for (Entity entity : fieldResponse.getEntity()) {
                    if (entity.getFieldId().equals(customFieldDatumList.get(j).getFieldId())) {
                        entity.setFieldData(customFieldDatumList.get(j).getFieldData());
                        entity.setId(customFieldDatumList.get(j).getId());
                    }
                }
            }


        String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
        String teamId = new SharedPrefUtils(context).getString("activeTeam");
        Log.e("Workspace Task Detail", workspaceId);


        List<Entity> tobeRemovedEntityList = new ArrayList<>();

        // First removal pass: a workspace-level field is dropped when its workspace list has no
        // entry for the active workspace.
        for(int i=0; i<fieldResponse.getEntity().size(); i++){

            if(fieldResponse.getEntity().get(i).getLevel() != null) {
                if (fieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")) {


                    if(!fieldResponse.getEntity().get(i).getWorkspaces().stream().filter(p -> p.getWorkspaceId().equals(workspaceId)).findFirst().isPresent())
                    {
                        tobeRemovedEntityList.add( fieldResponse.getEntity().get(i));
                    }
                }
            }
        }


        // Second removal pass: a field is dropped when it is hidden in the active workspace and
        // also hidden for this group type.
        for(int i=0; i<fieldResponse.getEntity().size(); i++){
            if( fieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(p -> p.equals(workspaceId)).findFirst().isPresent()){
                if(fieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(p -> p.equals(groupType)).findFirst().isPresent()){
                    tobeRemovedEntityList.add( fieldResponse.getEntity().get(i));
                }
            }
        }


        // A field applies when its group type is this screen's; or when it is workspace-level and
        // its entry for the active workspace lists this group type; or when it is team-level for
        // the active team with this group type listed. For example, a field of another group type,
        // set at team level for the active team, with "task" in its group types, passes.
        for (int i = 0; i < fieldResponse.getEntity().size(); i++) {
            if (fieldResponse.getEntity().get(i).getGroupType().equals(groupType) ||
                    (!fieldResponse.getEntity().get(i).getGroupType().equals(groupType) &&
                            fieldResponse.getEntity().get(i).getLevel() != null && (
                                    (fieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace") && fieldResponse.getEntity().get(i).getWorkspaces().stream().filter(p -> p.getWorkspaceId().equals(workspaceId) && p.getGroupType().contains(groupType)).findFirst().isPresent()) ||
                                            (fieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("team") && fieldResponse.getEntity().get(i).getTeam() != null
                                                    && fieldResponse.getEntity().get(i).getTeam().getTeamId().equals(teamId)
                                                    && fieldResponse.getEntity().get(i).getTeam().getGroupType().contains(groupType))
                            ))) {
                // Inactive and hidden fields are skipped before any type check.
                if(!fieldResponse.getEntity().get(i).getIsActive()){
                    continue;
                }
                if(fieldResponse.getEntity().get(i).getSettings().getIsHidden()){
                    continue;
                }

                // Only these field types are shown; any other type is dropped here.
                if (fieldResponse.getEntity().get(i).getFieldType().equals("dropdown") || fieldResponse.getEntity().get(i).getFieldType().equals("checklist") ||
                        fieldResponse.getEntity().get(i).getFieldType().equals("matrix") ||
                        fieldResponse.getEntity().get(i).getFieldType().equals("textfield") || fieldResponse.getEntity().get(i).getFieldType().equals("email") ||
                        fieldResponse.getEntity().get(i).getFieldType().equals("number") || fieldResponse.getEntity().get(i).getFieldType().equals("money")
                        || fieldResponse.getEntity().get(i).getFieldType().equals("websiteurl") || fieldResponse.getEntity().get(i).getFieldType().equals("location")
                        || fieldResponse.getEntity().get(i).getFieldType().equals("rating") || fieldResponse.getEntity().get(i).getFieldType().equals("phone")
                        || fieldResponse.getEntity().get(i).getFieldType().equals("textarea") || fieldResponse.getEntity().get(i).getFieldType().equals("people")
                        || fieldResponse.getEntity().get(i).getFieldType().equals("date") || fieldResponse.getEntity().get(i).getFieldType().equals("formula")
                        || fieldResponse.getEntity().get(i).getFieldType().equals("country") || fieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia")
                        || fieldResponse.getEntity().get(i).getFieldType().equals("section")) {

                    if(fieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(p -> p.equals(workspaceId)).findFirst().isPresent()){
                        continue;
                    }
                    if(fieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(p -> p.equals(workspaceId)).findFirst().isPresent()){
                        continue;
                    }
                    else {
                        // Fields marked by the two removal passes are skipped.
                        if (tobeRemovedEntityList.contains(fieldResponse.getEntity().get(i))) {
                            continue;
                        }
                    }

                    // A section field becomes a header, not a row; other fields join it later by
                    // section id.
                    if (fieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                        FieldSection fieldSection = new FieldSection();
                        fieldSection.setFieldName(fieldResponse.getEntity().get(i).getFieldName());
                        fieldSection.setSettings(fieldResponse.getEntity().get(i).getSettings());
                        fieldSection.setFieldId(fieldResponse.getEntity().get(i).getFieldId());
                        sectionList.add(fieldSection);
                    } else {
                        if (fieldResponse.getEntity().get(i).getFieldType().equals("dropdown")) {

                            // System dropdowns are kept apart so they come first in the combined
                            // list.
                            if (fieldResponse.getEntity().get(i).getIsSystem()){
                                dropDownEntityList.add(fieldResponse.getEntity().get(i));
                            }
                            else {
                                entityList.add(fieldResponse.getEntity().get(i));
                            }
                        } else if (fieldResponse.getEntity().get(i).getFieldType().equals("checklist")) {
                            checkListEntityList.add(fieldResponse.getEntity().get(i));
                        } else if (fieldResponse.getEntity().get(i).getFieldType().equals("textfield")) {
                            textFieldEntityList.add(fieldResponse.getEntity().get(i));
                        } else if (fieldResponse.getEntity().get(i).getFieldType().equals("email")) {
                            emailEntityList.add(fieldResponse.getEntity().get(i));
                        } else if (fieldResponse.getEntity().get(i).getFieldType().equals("number")) {
                            numberEntityList.add(fieldResponse.getEntity().get(i));
                            // Number and money fields go both to display and to the operand lists
                            // used by formulas.
                            numberFieldList.add(fieldResponse.getEntity().get(i));
                        } else if (fieldResponse.getEntity().get(i).getFieldType().equals("money")) {
                            moneyEntityList.add(fieldResponse.getEntity().get(i));
                            moneyFieldList.add(fieldResponse.getEntity().get(i));
                        } else if (fieldResponse.getEntity().get(i).getFieldType().equals("location")) {
                            locationEntityList.add(fieldResponse.getEntity().get(i));
                        } else if (fieldResponse.getEntity().get(i).getFieldType().equals("phone")) {
                            phoneEntityList.add(fieldResponse.getEntity().get(i));
                        } else if (fieldResponse.getEntity().get(i).getFieldType().equals("textarea")) {
                            textAreaEntityList.add(fieldResponse.getEntity().get(i));
                        }
                        else if (fieldResponse.getEntity().get(i).getFieldType().equals("people")) {
                            peopleEntityList.add(fieldResponse.getEntity().get(i));
                        }
                        else if (fieldResponse.getEntity().get(i).getFieldType().equals("date")) {
                            dateEntityList.add(fieldResponse.getEntity().get(i));
                        }
                        else if (fieldResponse.getEntity().get(i).getFieldType().equals("formula")) {
                            formulaEntityList.add(fieldResponse.getEntity().get(i));
                        }
                        else if (fieldResponse.getEntity().get(i).getFieldType().equals("country")) {
                            countryEntityList.add(fieldResponse.getEntity().get(i));
                        }
                        else if (fieldResponse.getEntity().get(i).getFieldType().equals("websiteurl")) {

                            websiteUrlEntityList.add(fieldResponse.getEntity().get(i));
                        }
                        else if (fieldResponse.getEntity().get(i).getFieldType().equals("rating")) {

                            ratingEntityList.add(fieldResponse.getEntity().get(i));
                        }
                        else if (fieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia")) {

                            fileAndMediaEntityList.add(fieldResponse.getEntity().get(i));
                        }
                        else if (fieldResponse.getEntity().get(i).getFieldType().equals("matrix")) {
                            // matrix fields are shown only when assessed in the active workspace
                            try {

                                // A missing assessment list throws and is caught, which leaves the
                                // field out.
                                if(fieldResponse.getEntity().get(i).getSettings().getAssessment().stream().filter( p-> p.equals(workspaceId)).findFirst().isPresent()) {
                                    matrixFieldList.add(fieldResponse.getEntity().get(i));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }
                }

            }
        }


        // Order of rows inside each section: system dropdowns, matrices, checklists, other
        // dropdowns, text, email, number, money, location, text area, phone, people, date,
        // website, country, rating, formula, then files.
        customFieldList.addAll(dropDownEntityList);
        customFieldList.addAll(matrixFieldList);
        customFieldList.addAll(checkListEntityList);
        customFieldList.addAll(entityList);
        customFieldList.addAll(textFieldEntityList);
        customFieldList.addAll(emailEntityList);
        customFieldList.addAll(numberEntityList);
        customFieldList.addAll(moneyEntityList);
        customFieldList.addAll(locationEntityList);
        customFieldList.addAll(textAreaEntityList);
        customFieldList.addAll(phoneEntityList);
        customFieldList.addAll(peopleEntityList);
        customFieldList.addAll(dateEntityList);
        customFieldList.addAll(websiteUrlEntityList);
        customFieldList.addAll(countryEntityList);
        customFieldList.addAll(ratingEntityList);
        customFieldList.addAll(formulaEntityList);
        customFieldList.addAll(fileAndMediaEntityList);
        List<String> addedFieldId = new ArrayList<>();
        // Each section, in section order, takes every remaining field whose section id contains
        // this section's id. Those fields are then removed, so no field lands in two sections.
        for(int i =0; i< sectionList.size(); i++){
            String sectionId = sectionList.get(i).getFieldId();

            List<Entity> list = (List)customFieldList.stream().filter( p -> p.getSectionId() != null && p.getSectionId().contains(sectionId)).collect(Collectors.toList());
            customFieldList.removeAll(list);
            sectionList.get(i).setSectionList(list);
            addedFieldId.add(sectionId);
        }

        // Fields that joined no section go to an "Others" section with a fixed colour. That
        // section is added only when it has rows.
        emptySectionList.addAll(customFieldList);
        FieldSection othersSection = new FieldSection();
        othersSection.setFieldName("Others");
        Settings settings = new Settings();
        settings.setColor("#5EAAA8");
        othersSection.setSettings(settings);
        othersSection.setSectionList(emptySectionList);
        if(emptySectionList.size() > 0){
            sectionList.add(othersSection);
        }

        // Finds the System Fields section. If there is none, the index stays 0 and the swap
        // changes nothing.
        int systemFieldSectionposition = 0;
        for(int i =0; i<sectionList.size(); i++){
            if(sectionList.get(i).getFieldName() != null && sectionList.get(i).getFieldName().equals("System Fields")){
                systemFieldSectionposition = i;
                break;
            }
        }

        // This is a swap, not a move: [A, B, System Fields] becomes [System Fields, B, A].
        Collections.swap(sectionList, systemFieldSectionposition, 0);

        List<Entity> allFields = new ArrayList();
        allFields.clear();
        // The adapter is built once, with this fragment's callbacks, the edit flag, the task id,
        // the team members and the current number and money fields. Later calls only replace its
        // sections.
        if (customFieldSectionAdapter == null) {
            allFields.addAll(numberFieldList);
            allFields.addAll(moneyFieldList);
            customFieldSectionAdapter = new CustomFieldSectionAdapter(context, callBackCustomDropDown, this, isAllowEditCF, taskId, checklistListenersCallback, teamMembers, allFields);
            rvCustomDropdown.setAdapter(customFieldSectionAdapter);
        }

        customFieldSectionAdapter.updateDataList(sectionList);

        // Four synthetic date entries feed the planned/actual grid. Each carries the task's date
        // converted from "yyyy-MM-dd'T'HH:mm:ss" to "MM/dd/yyyy hh:mm aaa". A null date leaves its
        // entry without data.
        Entity dropDownPS = new Entity();
        dropDownPS.setFieldName("Planned Start");
        dropDownPS.setFieldType("date");
        dropDownPS.setGroupType("issue");
        dropDownPS.setIsSystem(true);
        dropDownPS.setSettings(new Settings());

        try {
            if (model.getStartDate() != null) {

                DateTimeData dateTimeData = new DateTimeData();
                String dateFormat = DateUtils.changeStringFormat(model.getStartDate(),
                        "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");

                dateTimeData.setDate(dateFormat);
                dropDownPS.setFieldData(new FieldData(dateTimeData));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        Entity dropDownPE = new Entity();
        dropDownPE.setFieldName("Planned End");
        dropDownPE.setFieldType("date");
        dropDownPE.setGroupType("issue");
        dropDownPE.setIsSystem(true);
        dropDownPE.setSettings(new Settings());
        try {
            if (model.getDueDate() != null) {
                DateTimeData dateTimeData = new DateTimeData();
                String dateFormat = DateUtils.changeStringFormat(model.getDueDate(),
                        "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                dateTimeData.setDate(dateFormat);
                dropDownPE.setFieldData(new FieldData(dateTimeData));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Entity dropDownAS = new Entity();
        dropDownAS.setFieldName("Actual Start");
        dropDownAS.setFieldType("date");
        dropDownAS.setGroupType("issue");
        dropDownAS.setIsSystem(true);
        dropDownAS.setSettings(new Settings());
        try {
            if (model.getActualStartDate() != null) {
                DateTimeData dateTimeData = new DateTimeData();
                String dateFormat = DateUtils.changeStringFormat(model.getActualStartDate(),
                        "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                dateTimeData.setDate(dateFormat);
                dropDownAS.setFieldData(new FieldData(dateTimeData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Entity dropDownAE = new Entity();
        dropDownAE.setFieldName("Actual End");
        dropDownAE.setFieldType("date");
        dropDownAE.setGroupType("issue");
        dropDownAE.setIsSystem(true);
        dropDownAE.setSettings(new Settings());
        try {
            if (model.getActualDueDate() != null) {
                DateTimeData dateTimeData = new DateTimeData();
                String dateFormat = DateUtils.changeStringFormat(model.getActualDueDate(),
                        "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                dateTimeData.setDate(dateFormat);
                dropDownAE.setFieldData(new FieldData(dateTimeData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        List<Entity> dateEntity = new ArrayList<>();


        if (dateEntity.size() > 0)
            dateEntity.clear();

        // This order fills the 2x2 grid. The date callback in init tells the entries apart by
        // their names.
        dateEntity.add(dropDownPS);
        dateEntity.add(dropDownPE);
        dateEntity.add(dropDownAS);
        dateEntity.add(dropDownAE);
        adapterPlannedActualDates.updateDataList(dateEntity);


        // The labels need "MMMM d, yyyy hh:mm a" text. A missing or empty date becomes "", which
        // setDatesLocal shows as "Set Date".
        String actualDate = "";
        if (model.getActualStartDate() != null && !model.getActualStartDate().equals("")) {
            actualDate = DateUtils.changeStringFormat(model.getActualStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy hh:mm a");
        }

        String actualDueDate = "";

        if (model.getActualDueDate() != null && !model.getActualDueDate().equals("")) {
            actualDueDate = DateUtils.changeStringFormat(model.getActualDueDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy hh:mm a");
        }


        String startDate = "";
        if (model.getStartDate() != null && !model.getStartDate().equals("")) {
            startDate = DateUtils.changeStringFormat(model.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy hh:mm a");
        }


        String dueDate = "";
        if (model.getDueDate() != null && !model.getDueDate().equals("")) {
            dueDate = DateUtils.changeStringFormat(model.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMMM d, yyyy hh:mm a");
        }

        setDatesLocal(startDate, dueDate, model.getStartTime(), model.getDueTime(), true);
        setDatesLocal(actualDate, actualDueDate, model.getActualStartTime(), model.getActualDueTime(), false);

    }


    /**
     * Renders a task into the fixed views: custom fields for eligible plans, description, assignee
     * avatars, logged time, status, priority and project. Fields the model leaves null keep
     * whatever is already on screen.
     */
    private void bindData(com.norrodor.android.model.task.tasklisting.Entity model) {
        String plan = new SharedPrefUtils(getContext()).getString("userPlan");
        if (plan == null) {
            plan = "";
        }

        // Custom fields appear only for the plans listed here. Any other or missing plan skips
        // setCustomListing, leaving the sections and date grid as they were.
        if (plan != null && (plan.equals("Business") || plan.equals("BusinessTrial") || plan.equals("Free 2018")
                || plan.equals("Enterprise") || plan.equals("EnterpriseTrial"))) {
            setCustomListing(model);
        }

        if (model.getIsDeleted()) {
            disableArchivedViews();
        }

        if (model.getDescription() != null && !model.getDescription().equals("")) {
            tvTaskDetail.setText(Html.fromHtml(model.getDescription()));
        }

        // Each assignee id is resolved against the cached team list. The avatar row and icon are
        // rebuilt only when the model has an assignee list.
        List<TeamMember> members = new ArrayList<>();
        if (model.getAssigneeList() != null) {
            for (String assigneeId : model.getAssigneeList()) {
                members.add(nTask.getSelectedMemberFromList(context, assigneeId));
            }
            if (members.size() > 0) {
                ivAddAssignee.setImageResource(R.drawable.ic_addassigneecircle_createtask);
            } else {
                ivAddAssignee.setImageResource(R.drawable.ic_addassignee_create_task);
            }

            recyclerViewHorizontalImages_Created.setAdapter(null);
            recyclerViewHorizontalImages_Created.setVisibility(View.VISIBLE);

            imageAdapter = new HorizontalAssigneesAdapter(getActivity(), members);
            recyclerViewHorizontalImages_Created.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages_Created.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages_Created.setAdapter(imageAdapter);
        }

        if (model.getTimeLogged() != null) {
            // Logged time is "hours:minutes", so "03:45" shows "03 hrs : 45 mins". The text must
            // contain a colon.
            String[] time = model.getTimeLogged().split(":");
            String hours = time[0];
            String minutes = time[1];
            timeentryvale.setText(hours + " hrs : " + minutes + " mins");
        }

        String status = model.getStatus();
        List<StatusList> statusLists;
        // Statuses are looked up for the task's project, or with "" for a task without one. An id
        // with no match leaves the status views unchanged.
        if (model != null && model.getProjectId() != null && !model.getProjectId().equals("")) {
            statusLists = nTask.getStatusList(getContext(), model.getProjectId());
        } else {
            statusLists = nTask.getStatusList(getContext(), "");
        }

        StatusList selectedStatus = null;
        if (statusLists.size() > 0) {
            selectedStatus = statusLists.stream().filter(p -> p.getStatusId().equals(status)).findAny().orElse(null);
        }

        if (selectedStatus != null) {
            tvStatus.setText(selectedStatus.getStatusTitle());
            ivStatusColor.setBackgroundColor(Color.parseColor(selectedStatus.getStatusColor()));
            rlStatus.getBackground().setColorFilter(Color.parseColor(selectedStatus.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
            rlStatus.getBackground().setAlpha(60);
        }

        setPriorityBackground("" + model.getPriority());

        // A task without a project keeps the current label.
        if (model.getProject() != null && !model.getProject().equals("")) {
            tvProjectT.setText(model.getProject().getProjectName());
        }
    }


    @Override
    public void onGetCustomFieldSuccess(String response) {
        // Once custom fields have loaded, the task details are fetched again; the reply arrives in
        // onGetDetailSuccess.
        presenter.getTaskDetails(getActivity(), taskId);
    }

    @Override
    public void onGetCustomFieldFailure(String errorMessage) {
    }


    @Override
    public void onGetDetailSuccess(com.norrodor.android.model.task.tasklisting.Entity model) {
        // Renders the fetched model without storing it in tasksObj.
        bindData(model);
    }

    @Override
    public void onGetDetailFailure(String errorMessage) {
    }

    @Override
    public void onUpdateTaskSuccess(com.norrodor.android.model.task.tasklisting.Entity model) {
        // Stores the reply as both the shared and the local task, then refreshes the task list.
        // The views are not rebound here.
        Constants.getTaskByIdData = model;

        tasksObj = model;
        updateTaskList();
    }

    public void parentUpdate() {
        Log.e("parentUpdate", "parentUpdate");
    }

    private void updateTaskList() {
        // Looks up the list screen by its "tasksListFragment" tag in the activity's fragment
        // manager and asks it to reload. Nothing happens when that fragment isn't present.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            TasksListFragment tasksListFragmentDialogFragment = (TasksListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("tasksListFragment");
            if (tasksListFragmentDialogFragment != null) {
                tasksListFragmentDialogFragment.updateTasksList((Activity) context);
            }
        }
    }

    @Override
    public void onUpdateTaskFailure(String errorMessage) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onUpdateRiskTodoSuccess(RiskToDoResponse model) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onUpdateRiskTodoFailure(String errorMessage) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Log.e("response", errorMessage);
    }

    @Override
    public void onAddRiskTodoSuccess(RiskToDoResponse model) {
        // The new to-do goes to the top of the row chosen by addRiskTodo's positions. A row
        // without data starts a one-item list.
        FieldSection fieldSection = customFieldSectionAdapter.getItem(sectionPosition);
        Entity entityObjectOld = fieldSection.getSectionList().get(selectedPosition);
        Gson gson = new Gson();
        List<ToDoData> listToDoData = new ArrayList<>();
        if (entityObjectOld.getFieldData() != null) {
            Type type = new TypeToken<List<ToDoData>>() {
            }.getType();
            listToDoData = gson.fromJson(gson.toJson(entityObjectOld.getFieldData().getData()), type);
            listToDoData.add(0, model.getEntity());


            entityObjectOld.getFieldData().setData(listToDoData);
        } else {
            listToDoData.add(model.getEntity());


            entityObjectOld.setFieldData(new FieldData(listToDoData));
        }
        customFieldSectionAdapter.updateItem(sectionPosition, fieldSection);

        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onAddRiskTodoFailure(String errorMessage) {


        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Log.e("response", errorMessage);
    }

    @Override
    public void onDeleteRiskTodoSuccess(RiskToDoResponse model) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onDeleteRiskTodoFailure(String errorMessage) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Log.e("response", errorMessage);
    }

    @Override
    public void onMarkAllRiskTodoSuccess(RiskToDoResponseMarkall model) {
        // After mark-all, replaces the row's data with the server's copy, at the positions set in
        // marlAllCompleteRiskTodo.
        FieldSection fieldSection = customFieldSectionAdapter.getItem(sectionPosition);
        Entity entityObjectOld = fieldSection.getSectionList().get( selectedPosition);


        entityObjectOld.setFieldData(model.getEntity().getFieldData());

        customFieldSectionAdapter.updateItem(sectionPosition, fieldSection);

        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onMarkAllRiskTodoFailure(String errorMessage) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Log.e("response", errorMessage);
    }

    @Override
    public void onUpdateCustomFieldSuccess(UpdateCustomFieldResponse model) {

        // Mirrors the saved value into tasksObj, then into the adapter row holding that field.
        // Only the first entity of the reply is used.
        boolean isExist = false;
        try {
            // Updates the task's stored value for this field id, or appends a new record when the
            // task has none. A null list throws and is caught, which skips this step.
            for (int i = 0; i < tasksObj.getCustomFieldData().size(); i++) {
                if (model.getEntity().get(0).getFieldId().equals(tasksObj.getCustomFieldData().get(i).getFieldId())) {
                    isExist = true;
                    tasksObj.getCustomFieldData().get(i).setFieldData(model.getEntity().get(0).getFieldData());
                    break;
                }


            }


            if (!isExist) {
                CustomFieldDatum datum = new CustomFieldDatum();
                datum.setFieldId(model.getEntity().get(0).getFieldId());
                datum.setFieldType(model.getEntity().get(0).getFieldType());
                datum.setGroupType(model.getEntity().get(0).getGroupType());
                datum.setFieldData(model.getEntity().get(0).getFieldData());
                datum.setId(model.getEntity().get(0).getId());
                tasksObj.getCustomFieldData().add(datum);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The row is the saved field's own: the positions kept in the fields belong to the last tap,
        // which may be another row's by the time this answer comes.
        int sectionPosition = this.sectionPosition, selectedPosition = this.selectedPosition;
        // The scan doesn't stop at a match, so the last matching row wins. With no match, the
        // stored positions are used.
        for (int s = 0; s < customFieldSectionAdapter.getItemCount(); s++)
            for (int c = 0; c < customFieldSectionAdapter.getItem(s).getSectionList().size(); c++)
                if (model.getEntity().get(0).getFieldId().equals(customFieldSectionAdapter.getItem(s).getSectionList().get(c).getFieldId())) {
                    sectionPosition = s;
                    selectedPosition = c;
                }

        // A number or money change also refreshes every formula field, since formulas draw on
        // those values.
        if (model.getEntity().get(0).getFieldType().toLowerCase().equals("number") || model.getEntity().get(0).getFieldType().toLowerCase().equals("money")) {

            FieldSection fieldSection = customFieldSectionAdapter.getItem(sectionPosition);
           Entity entityObjectOld = fieldSection.getSectionList().get( selectedPosition);

            entityObjectOld.setFieldData(model.getEntity().get(0).getFieldData());


            customFieldSectionAdapter.updateChildItem(sectionPosition,selectedPosition , entityObjectOld, rvCustomDropdown);

            // get all children formula update

            customFieldSectionAdapter.updateAllFormulaFields("formula", rvCustomDropdown);


        } else {

            FieldSection fieldSection = customFieldSectionAdapter.getItem(sectionPosition);
           Entity entityObjectOld = fieldSection.getSectionList().get( selectedPosition);

            entityObjectOld.setFieldData(model.getEntity().get(0).getFieldData());

            customFieldSectionAdapter.updateChildItem(sectionPosition,selectedPosition , entityObjectOld, rvCustomDropdown);
        }

        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        // The list screen reloads so it shows the new value.
        updateTaskList();
    }

    @Override
    public void onUpdateCustomFieldFailure(String errorMessage) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Log.e("error", errorMessage);
    }

    @Override
    public void onFilesChosen(List<ChosenFile> list) {

        // Only the first chosen file is uploaded, under taskId with type "Task". This progress
        // dialog replaces loadingDialog until a reply dismisses it, and an empty list throws at
        // get(0).
        loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);

        ChosenFile chosenFile = list.get(0);

        String name = chosenFile.getDisplayName();
        String ext = chosenFile.getExtension();

        String id = taskId;
        String type = "Task";

        fieldMainPresenter.uploadDocsfileamazons3(getActivity(), name, "", ext, id, chosenFile, type);


    }

    @Override
    public void onUploadFileSuccess(String s, UploadS3 model) {

        // Appends the uploaded file's metadata to the row's file list at the stored positions. The
        // whole list is then saved through checklistListenersCallback.updateCustomField, which
        // posts the custom-field write. The file id is turned into text with + "".
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        FieldSection fieldSection = customFieldSectionAdapter.getItem(sectionPosition);
        Entity entityObjectOld = fieldSection.getSectionList().get( selectedPosition);

        try {

            Gson gson = new Gson();
            Type type = new TypeToken<List<FilesMediaData>>() {
            }.getType();

            List<FilesMediaData> filesMediaData = new ArrayList<>();
            if (entityObjectOld.getFieldData() != null)
                filesMediaData = gson.fromJson(gson.toJson(entityObjectOld.getFieldData().getData()), type);

            FilesMediaData file = new FilesMediaData();
            file.setFileId(model.getFileId() + "");
            file.setFileName(model.getFileName());
            file.setFileSize(model.getFileSize());
            file.setFileExtension(model.getFileExtension());
            file.setFileType(model.getFileType());
            file.setPublicURL(model.getPublicURL());
            filesMediaData.add(file);


            entityObjectOld.setFieldData(new FieldData(filesMediaData));

            checklistListenersCallback.updateCustomField(entityObjectOld, selectedPosition, sectionPosition);
        } catch (Exception e) {
            Log.e("error", e.toString());
        }


    }

    @Override
    public void onuploadFileFailure(String errorMessage) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        Log.e("error", errorMessage);
    }


    @Override
    public void downloadedAttachment(boolean success, String fileName) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
        if (!isInsideDownloads(newFile)) {
            Log.e("error", "Invalid file name");
            return;
        }

        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(newFile.getName());
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        if (type == null) {
            type = "*/*";
        }


        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = FileProvider.getUriForFile(getActivity(),
                "com.norrodor.android.provider",
                newFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(data, type);
        startActivity(intent);
    }

    @Override
    public void onError(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }


    @Override
    public void downloadedAttachmentFailure(String errorMessage) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Log.e("error", errorMessage);
    }


    /**
     * Compares canonical paths, which resolve "." and ".." and links, so a name such as
     * "../notes.txt" ends up in the parent folder and fails. Requiring the base plus a separator
     * also rejects the folder itself and siblings such as "Downloads2". An IOException counts as
     * outside.
     */
    private static boolean isInsideDownloads(File file) {
        try {
            String base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    private FilePicker getFilePicker() {
        // Creates a new picker for each upload. It reports to onFilesChosen and caches in the
        // saved location, and its activity result is fed back to it in onActivityResult.
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }


    /**
     * Callbacks from the section adapter's rows. Most actions record their section and row before
     * calling the presenter, so the matching success callback writes back to the right row.
     */
    Details_Risks.ChecklistListenersCallback checklistListenersCallback = new Details_Risks.ChecklistListenersCallback() {


        @Override
        public void addRiskTodo(SaveRiskToDoData saveRiskToDoData, int position, int sectionPosition) {

            // Adds a to-do only with edit permission; onAddRiskTodoSuccess places the reply.
            if (isAllowEditCF) {
                TaskDetailFragment.this.sectionPosition = sectionPosition;
                selectedPosition = position;


                fieldMainPresenter.addRiskTodo(getActivity(), saveRiskToDoData);
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void updateRiskTodo(SaveRiskToDoData saveRiskToDoData, String todoid) {
            // Update and delete leave the positions untouched, and their success callbacks only
            // dismiss the dialog.
            if (isAllowEditCF) {
                fieldMainPresenter.updateRiskTodo(getActivity(), saveRiskToDoData, todoid);
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        public void deleteRiskToDo(String todoId, String title, String groupId, String groupType) {

            if (isAllowEditCF) {
                fieldMainPresenter.deleteRiskToDo(getActivity(), todoId, title, groupId, groupType);

            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        public void marlAllCompleteRiskTodo(String todoId, String data, boolean isAll, int position, String groupType) {

            if (isAllowEditCF) {
                // The section is the one whose row at position holds this field (data is the
                // field's id), so onMarkAllRiskTodoSuccess writes into that row.
                selectedPosition = position;
                // If no section has this field at that row, sectionPosition keeps its previous
                // value.
                for (int i = 0; i < customFieldSectionAdapter.getItemCount(); i++) {
                    List<Entity> rows = customFieldSectionAdapter.getItem(i).getSectionList();
                    if (rows != null && position < rows.size() && data.equals(rows.get(position).getFieldId())) {
                        TaskDetailFragment.this.sectionPosition = i;
                        break;
                    }
                }
                fieldMainPresenter.marlAllCompleteRiskTodo(getActivity(), todoId, data, isAll, groupType);

            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        public void updateTextField(String text, Entity entityObject, int position, int sectionPosition) {

            // Sends the typed text as the field value. The row changes only when
            // onUpdateCustomFieldSuccess writes the server's copy.
            selectedPosition = position;
            TaskDetailFragment.this.sectionPosition = sectionPosition;

            CustomFieldDatum fieldDatum = new CustomFieldDatum();
            fieldDatum.setGroupId(taskId);
            fieldDatum.setFieldId(entityObject.getFieldId());
            fieldDatum.setGroupType(entityObject.getGroupType());

            fieldDatum.setFieldData(new FieldData(text));
            fieldMainPresenter.UpdateCustomField(getActivity(), taskId, fieldDatum, groupType);
        }

        @Override
        public void updateInputDescription(Entity entityObject, String data, String fieldName, int position, int sectionPosition) {

        }

        @Override
        public void updateCustomField(String data, Entity entityObject, int position, int sectionPosition) {
            // Unlike updateTextField, this sets the row to the new value before the write.
            selectedPosition = position;
            TaskDetailFragment.this.sectionPosition = sectionPosition;

            CustomFieldDatum fieldDatum = new CustomFieldDatum();
            fieldDatum.setGroupId(taskId);
            fieldDatum.setFieldId(entityObject.getFieldId());
            fieldDatum.setGroupType(entityObject.getGroupType());

            fieldDatum.setFieldData(new FieldData(data));

            entityObject.setFieldData(new FieldData(data));

            fieldMainPresenter.UpdateCustomField(getActivity(), taskId, fieldDatum, groupType);
        }



        @Override
        public void updatePlannedActualDates(Entity entityObject, String stringDateTime, String type, int position, int sectionPosition) {
        }


        @Override
        public void updateCustomField(Entity entityObject, int position, int sectionPosition) {

            // Sends the entity's current data unchanged; onUploadFileSuccess calls this after
            // appending a file.
            selectedPosition = position;
            TaskDetailFragment.this.sectionPosition = sectionPosition;

            CustomFieldDatum fieldDatum = new CustomFieldDatum();
            fieldDatum.setGroupId(taskId);
            fieldDatum.setFieldId(entityObject.getFieldId());
            fieldDatum.setGroupType(entityObject.getGroupType());

            fieldDatum.setFieldData(entityObject.getFieldData());

            fieldMainPresenter.UpdateCustomField(getActivity(), taskId, fieldDatum, groupType);

        }

        @Override
        public void updatePeopleField(List<String> list, Entity entityObject, int position, int sectionPosition){

            // Sends the chosen people ids and sets them on the row first.
            selectedPosition = position;
            TaskDetailFragment.this.sectionPosition = sectionPosition;

            CustomFieldDatum fieldDatum = new CustomFieldDatum();
            fieldDatum.setGroupId(taskId);
            fieldDatum.setFieldId(entityObject.getFieldId());
            fieldDatum.setGroupType(entityObject.getGroupType());

            fieldDatum.setFieldData(new FieldData(list));
            entityObject.setFieldData(new FieldData(list));



            fieldMainPresenter.UpdateCustomField(getActivity(), taskId, fieldDatum, groupType);

        }


        @Override
        public void clickToCall(String number) {

            // Dials the number directly. Without CALL_PHONE, the permission is requested with code
            // 77 and no call is placed on this tap. A SecurityException from the call is only
            // printed.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));

            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                //You already have permission
                try {
                    context.startActivity(callIntent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void uploadFile(int position, int sectionPosition) {
            // With all runtime permissions, the picker opens and its result reaches onFilesChosen
            // through onActivityResult. Otherwise permissions are requested and the user has to
            // tap again.
            selectedPosition = position;
            TaskDetailFragment.this.sectionPosition = sectionPosition;

            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                filePicker = getFilePicker();
                filePicker.pickFile();

            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }

        }

        @Override
        public void downloadFile(FilesMediaData mediaData, int position, int sectionPosition) {
            // A file already in Downloads is opened at once through downloadedAttachment.
            // Otherwise the presenter downloads it, and its reply opens the file or logs the
            // failure. Both paths need the runtime permissions and show a progress dialog that
            // those handlers dismiss.
            selectedPosition = position;
            TaskDetailFragment.this.sectionPosition = sectionPosition;


            String fileName = mediaData.getFileName();
            String id = mediaData.getFileId();


            File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
            if (!isInsideDownloads(newFile)) {
                Log.e("error", "Invalid file name");
                return;
            }

            if (newFile.exists()) {

                //   Downloaded already
                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                if (runtimePermissionHelper.isAllPermissionAvailable()) {
                    loadingDialog = ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                    downloadedAttachment(true, fileName);
                } else {
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                }

            } else {//Started downloading

                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                if (runtimePermissionHelper.isAllPermissionAvailable()) {
                    loadingDialog = ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);

                    fieldMainPresenter.getAttchmentFile(getActivity(), fileName, id);
                } else {
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                }


            }
        }

        @Override
        public void removeFile(FilesMediaData mediaData, int position, int sectionPosition) {
            selectedPosition = position;
            TaskDetailFragment.this.sectionPosition = sectionPosition;
        }
    };


    ToDoListFragment.CallBack callback = new ToDoListFragment.CallBack() {
        @Override
        public void callbacktask(String from) {
            callBackTaskDetailTabs.callbacktask("yes");
        }
    };


    @Override
    public void onMenuClicked(int resId) {
        switch (resId) {

            case R.id.LinearLayoutAddNewCustomField:
                try {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Custom-field settings open over the dashboard content and go on the back
                    // stack under "customfieldtabs".
                    fragmentTransaction.add(R.id.content_dashboard_main, CustomFieldTabs.newInstance(isAllowEditCF, isAllowAddCF, isAllowDeleteCF)).addToBackStack("customfieldtabs").commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.LinearLayoutAddNewMeeting:

                try {
                    // Meetings can be added only to a task known not to be deleted. A null flag
                    // throws and the tap does nothing.
                    if (tasksObj.getIsDeleted().equals(false)) {

                        if (meetingAdd) {
                            AddMeeting_New meetingFragmentDialogDialogFragment = AddMeeting_New.newInstance(tasksObj.getTaskId(),
                                    tasksObj.getTaskTitle(), new AddMeeting_New.CallBack() {
                                        @Override
                                        public void meetingCallback(MeetingData meetingObject, List list) {
                                            // A new linked item goes to the top of the shared
                                            // linked list. The counts and view are then refreshed
                                            // and the tabs notified; the issue and risk branches
                                            // do the same.
                                            Constants.linkedItemsResponse.getEntity().getMeetings().add(0, meetingObject);
                                            bindData(tasksObj);
                                            upDateCounts();
                                            callBackTaskDetailTabs.onLinkedItemAddedListener();
                                        }
                                    });
                            meetingFragmentDialogDialogFragment.setTargetFragment(this, 0);
                            meetingFragmentDialogDialogFragment.show(getParentFragmentManager(), "addmeeting");
                        } else {
                            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                }

                break;
            case R.id.LinearLayoutAddNewIssue:

                if (addIssue) {
                // Issue creation also receives the task's project.
                CreateIssue createIssue = CreateIssue.newInstance(tasksObj.getTaskId(), tasksObj.getTaskTitle(),tasksObj.getProject(), new CreateIssue.CallBack() {
                    @Override
                    public void issueCallback(Issues issue, List list) {
                        Constants.linkedItemsResponse.getEntity().getIssues().add(0, issue);
                        upDateCounts();
                        bindData(tasksObj);
                        callBackTaskDetailTabs.onLinkedItemAddedListener();
                    }
                });
                createIssue.setTargetFragment(this, 0);
                createIssue.show(getParentFragmentManager(),"CreateIssue");
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.LinearLayoutAddNewRisk:


                if (addRisk) {
                    CreateRisk createRisk = CreateRisk.newInstance(tasksObj.getTaskId(), tasksObj.getTaskTitle(),
                            new CreateRisk.CallBack() {
                                @Override
                                public void riskCallback(Risks risk, List list) {
                                    Constants.linkedItemsResponse.getEntity().getRisks().add(0, risk);
                                    callBackTaskDetailTabs.onLinkedItemAddedListener();
                                    upDateCounts();
                                    bindData(tasksObj);
                                }
                            });
                    createRisk.setTargetFragment(this, 1);
                    createRisk.show(getParentFragmentManager(), "createRisk");
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.LinearLayoutAddNewTimer:

                // Only one task timer may run at a time. Otherwise a timer starts with this task's
                // id, title and project name (empty when there is none), and its details are
                // shown.
                if (((DashboardActivity) getActivity()).isTaskTimerRunning()) {
                    Toast.makeText(context, "Timer already in progress", Toast.LENGTH_SHORT).show();
                } else {
                    String projectName = "";
                    if (tasksObj.getProject() != null)
                        projectName = tasksObj.getProject().getProjectName();
                    ((DashboardActivity) getActivity()).startTaskTimer(tasksObj.getTaskId(), tasksObj.getTaskTitle(), projectName);
                    ((DashboardActivity) getActivity()).showTimerDetail();
                }
                break;

        }
    }

    DigitalTimerFragment.CallBack callbac = new DigitalTimerFragment.CallBack() {
        @Override
        public void main(String from) {
            // After time is logged, takes the shared task as tasksObj and shows its logged time,
            // so "01:30" appears as "01 hrs : 30 mins".
            com.norrodor.android.model.task.tasklisting.Entity getTaskByIdData = Constants.getTaskByIdData;
            tasksObj = Constants.getTaskByIdData;
            String timeLogged = getTaskByIdData.getTimeLogged();
            String[] time = timeLogged.split(":");
            String hours = time[0];
            String minutes = time[1];

            timeentryvale.setText(hours + " hrs : " + minutes + " mins");
        }
    };

    private void disableArchivedViews() {

    }

    /**
     * Implemented by the hosting tabs. onLinkedItemAddedListener is called after a meeting, issue
     * or risk is created here.
     */
    public interface CallBack {
        void callbacktask(String from);

        void onLinkedItemAddedListener();
    }


    /**
     * Splits minutes into hours and minutes without zero padding: 135 gives "2:15" and 65 gives
     * "1:5". The result is also kept in hoursmincal.
     */
    public String formatHoursAndMinutes(int totalMinutes) {
        String minutes = Integer.toString(totalMinutes % 60);
        String hour = Integer.toString(totalMinutes / 60);
        Log.e("FunctionCalc", hour + ":" + minutes);
        hoursmincal = hour + ":" + minutes;
        return hoursmincal;
    }


    private void setSwipeRefreshListener() {
    }


    @Override
    public void onUpdateMainCount(int count) {
        // Stores the new comment count on the task and rebinds the views.
        tasksObj.setComments(count);
        bindData(tasksObj);
    }


    private void waitingForAnimation(FragmentTransaction ft, Fragment fr, String tag){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ft.add(R.id.content_dashboard_main, fr).addToBackStack(tag).commit();
            }
        },300);
    }

}
