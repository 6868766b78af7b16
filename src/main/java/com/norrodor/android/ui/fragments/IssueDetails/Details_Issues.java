/*
 * Shows one issue as a scrolling list of field sections and saves edits made to those fields. The
 * flow starts in init, which asks the issue presenter for the issue. onIssuelistSuccess then
 * merges the issue's stored values into the custom field definitions cached in shared preferences,
 * sorts them by type into sections, adds built-in system rows built from the issue itself, and
 * hands the sections to the adapter. Edits come back through the adapter callbacks and through
 * dialog results in onActivityResult; most of them first record the touched section and row in
 * sectionPosition and selectedPosition, show the loading dialog and call a presenter. The success
 * callbacks patch that one row in the adapter, so those two fields must point at the right row
 * before each request. Issue-level edits mutate the shared Constants.issuesDetail object, which is
 * replaced after every load and every successful update.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.R;
import com.norrodor.android.Interfaces.CallBackCustomDropDown;
import com.norrodor.android.core.IssueDetails.IssuesDetailContract;
import com.norrodor.android.core.IssueDetails.IssuesDetailMainPresenter;
import com.norrodor.android.core.RiskDetails.RisksCustomFieldMainPresenter;
import com.norrodor.android.core.RiskDetails.RisksCustomFieldsContract;
import com.norrodor.android.core.customfield.CustomFieldContract;
import com.norrodor.android.core.customfield.CustomFieldPresenter;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RiskDetail.customfield.DropdownData;
import com.norrodor.android.model.RiskDetail.customfield.FieldData;
import com.norrodor.android.model.RiskDetail.customfield.Obj;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponse;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponseMarkall;
import com.norrodor.android.model.RiskDetail.customfield.SaveRiskToDoData;
import com.norrodor.android.model.RiskDetail.customfield.ToDoData;
import com.norrodor.android.model.RiskDetail.customfield.UpdateCustomFieldResponse;
import com.norrodor.android.model.TeamMember;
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
import com.norrodor.android.model.customfield.Values;
import com.norrodor.android.model.customfield.Workspaces;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.customfield.CustomFieldSectionAdapter;
import com.norrodor.android.ui.fragments.RiskDetails.Custom_Field_DropDown_Dialogue;
import com.norrodor.android.ui.fragments.RiskDetails.Custom_Field_Formula_Dialogue;
import com.norrodor.android.ui.fragments.RiskDetails.Details_Risks;
import com.norrodor.android.ui.fragments.RiskDetails.Matrix_Dialogue;
import com.norrodor.android.ui.fragments.dashboard.Issue_Type_Dialogue_Issue_Details;
import com.norrodor.android.ui.fragments.dashboard.IssuesFragmentMain;
import com.norrodor.android.ui.fragments.dashboard.Status_Select_Dialogue_IssueCreate;
import com.norrodor.android.ui.fragments.taskdetail.options.ProjectListCustomFiledsFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class Details_Issues extends NTaskBaseFragment implements IssuesDetailContract.View, CustomFieldContract.View,
                                                                 RisksCustomFieldsContract.View, FilePickerCallback

{
    /**
     * Set in onAttach and used for shared preferences, toasts, the phone call intent and the
     * adapter; it stays null until the fragment is attached.
     */
    Context context;
    /**
     * Replaced by getFilePicker on each upload; onActivityResult forwards the picker's result to
     * it, and it reports back through onFilesChosen.
     */
    private FilePicker filePicker;

    RelativeLayout selecttask;
    IssuesDetailMainPresenter presenter;
    /**
     * Read from the arguments in init. IssueDescription becomes the description row's input
     * permission, IssueTask gates opening the task search, and isAllowEditCF gates row taps, the
     * checklist callbacks and the adapter's edit mode.
     */
    boolean IssueDescription, IssueStatus, IssueTask, isAllowEditCF;
    /**
     * When true, row taps open no picker dialog at all, whatever the other flags say.
     */
    private boolean isArchived;
    /**
     * Static, so it is shared by all instances; each instance restores it from its arguments
     * bundle in init, as the screen's shared issue detail is reloaded there too. All presenter
     * calls in this fragment read it.
     */
    static String issueid = "";
    /**
     * The single list that holds every section; its layout manager is set in init, so bindViews
     * must run before init.
     */
    private RecyclerView rvCustomDropdown;
    RisksCustomFieldMainPresenter fieldMainPresenter;
    private CustomFieldPresenter customFieldPresenter;
    private SwipeRefreshLayout swipeToRefresh;
    private CustomFieldSectionAdapter customFieldSectionAdapter;
    /**
     * Replaced by each ProgressDialog.show call. init stores an unshown dialog first, so the
     * isShowing checks in the failure callbacks have an object to ask even when no request has
     * shown one yet.
     */
    private ProgressDialog loadingDialog;
    /**
     * Decoded from the "teamMembers" JSON in shared preferences; it stays null when that string is
     * missing or fails to parse, and it is passed to the adapter as is.
     */
    private List<TeamMember> teamMembers = null;
    /**
     * Latest issue returned by a load or an update; the task search dialog is opened with it.
     */
    private IssuesDetail issueDetailObj;
    /**
     * Row entity last opened in a dialog or edited as a system field. Dialog results write the new
     * value into it, and onIssueUpdateSuccess chooses which row to refresh from its name and type.
     * It is null until the first such tap.
     */
    private Entity selectedEntityObj = null;
    /**
     * Index of the edited row inside its section; paired with sectionPosition, it locates the row
     * that success callbacks patch.
     */
    private int selectedPosition = 0;
    /**
     * Index of the edited section in the adapter. It is shared by every request type, so it holds
     * the position of the most recent edit.
     */
    private int sectionPosition = 0;
    private RuntimePermissionHelper runtimePermissionHelper;
    /**
     * Request code passed to requestPermissions when the phone permission is missing for a
     * click-to-call.
     */
    final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 77;
    String numberToCall = null;
    /**
     * Number and money fields found by the last setCustomListing run. They are cleared at its
     * start so a reload does not duplicate them, and they are passed to the formula dialog and,
     * once, to the adapter.
     */
    List<Entity> numberFieldList = new ArrayList<>();
    List<Entity> moneyFieldList = new ArrayList<>();
    /**
     * Group the custom fields are filtered against, and the group type sent with every custom
     * field update.
     */
    private String groupType = "issue";

    /**
     * The framework recreates fragments through this no-argument constructor, so any state a new
     * instance needs must travel in newInstance's arguments.
     */
    public Details_Issues()
    {
        //Empty Constructor
    }

    /**
     * The id and flags travel in the arguments bundle and survive recreation.
     */
    public static Details_Issues newInstance(String Id, boolean isTask, boolean isdes, boolean isstatus,
                                             boolean isArchived, boolean isAllowEditCF)
    {
        Details_Issues f = new Details_Issues();
        Bundle b = new Bundle();
        b.putBoolean("IssueTask", isTask);
        b.putBoolean("IssueDescription", isdes);
        b.putBoolean("IssueStatus", isstatus);
        b.putBoolean("isArchived", isArchived);
        b.putBoolean("isAllowEditCF", isAllowEditCF);
        b.putString("issueid", Id);
        f.setArguments(b);
        // Sets the shared static id at once. init later reads the bundle again and falls back to
        // this value only when the key is absent.
        issueid = Id;
        return f;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Kept for later callbacks; many of them use this field rather than calling getContext.
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, which init needs for the list and the swipe
        // layout.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_issues_details, container, false);
        // Binds the views before the view is returned, so they exist by the time onViewCreated
        // calls init.
        bindViews(view);
        return view;
    }

    @Override
    protected void init()
    {
        // Without arguments every flag keeps its field default of false and issueid keeps its
        // static value.
        if (getArguments() != null)
        {
            // Missing IssueTask defaults to true; the other flags default to false.
            IssueTask = getArguments().getBoolean("IssueTask", true);
            IssueDescription = getArguments().getBoolean("IssueDescription");
            IssueStatus = getArguments().getBoolean("IssueStatus");
            isArchived = getArguments().getBoolean("isArchived");
            isAllowEditCF = getArguments().getBoolean("isAllowEditCF");
            issueid = getArguments().getString("issueid", issueid);
        }
        // This placeholder dialog is never shown; it only keeps loadingDialog non-null for the
        // isShowing checks.
        loadingDialog = new ProgressDialog(getActivity());
        // Three presenters share this fragment as their view. The issue presenter loads and saves
        // the issue, fieldMainPresenter saves custom field values, checklists and files, and
        // customFieldPresenter reloads the field definitions on swipe refresh.
        presenter = new IssuesDetailMainPresenter(this);
        fieldMainPresenter = new RisksCustomFieldMainPresenter(this);
        customFieldPresenter = new CustomFieldPresenter(this);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
        rvCustomDropdown.setLayoutManager(mlayoutManager);
        setSwipeRefreshListener();
        // Any failure while reading or decoding the team list is swallowed, leaving teamMembers as
        // it was or as null.
        try
        {
            SharedPrefUtils sharedPrefs = new SharedPrefUtils(context);
            String teamsMember = sharedPrefs.getString("teamMembers");
            // The anonymous subclass keeps the generic type List<TeamMember> at runtime, so Gson
            // builds typed TeamMember objects rather than maps.
            Type listType = new TypeToken<List<TeamMember>>()
            {
            }.getType();
            Gson gson = new Gson();
            teamMembers = gson.fromJson(teamsMember, listType);
        }
        catch (Exception e)
        {
        }
        // The answer arrives in onIssuelistSuccess, which builds the sections, or in
        // onIssueListFailure.
        presenter.getIssueList(getActivity(), issueid);
    }

    private void setSwipeRefreshListener() // swipe to refresh listener
    {
        // A refresh first reloads the field definitions; onGetCustomFieldSuccess then reloads the
        // issue, and the spinner is stopped by the issue callbacks or by onGetCustomFieldFailure.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                customFieldPresenter.getCustomField(getActivity());
            }
        });

        // Configure the refreshing colors
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    protected void bindViews(final View view)
    {
        selecttask = view.findViewById(R.id.selecttask);
        rvCustomDropdown = view.findViewById(R.id.RecyclerViewCustomDropDown);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayoutRiskCustomField);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the file picker branch checks requestCode. Every other branch is chosen by the
        // resultCode that the picker dialogs return through their target fragment.
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns here with RESULT_OK; submit hands the data to filePicker, which calls
        // onFilesChosen.
        if (requestCode == Picker.PICK_FILE && resultCode == Activity.RESULT_OK)
        {
            filePicker.submit(data);
        }
        // A separate if rather than else-if, so a picker result also runs through this chain.
        // RESULT_OK is -1, which none of the codes below match, so nothing else runs for it.
        if (resultCode == 444)
        {
            // Appends one matrix assessment to the field's existing entries and saves the whole
            // list. For example, a field holding two assessments is sent with three.
            Matrix matrixData = (Matrix) data.getSerializableExtra("matrix");
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<Matrix>>()
            {
            }.getType();
            List<Matrix> matrixList = new ArrayList<>();
            // Round-trips the untyped stored data through JSON so it becomes a typed List<Matrix>.
            // A field with no data starts from an empty list.
            if (entityObject.getFieldData() != null)
            {
                matrixList = gson.fromJson(gson.toJson(entityObject.getFieldData().getData()), listType);
            }
            matrixList.add(matrixData);
            CustomFieldDatum datum = new CustomFieldDatum();
            // The datum targets this issue by groupId and takes the field's own group type, while
            // the call itself passes the fragment's groupType.
            datum.setGroupId(issueid);
            datum.setFieldId(entityObject.getFieldId());
            datum.setGroupType(entityObject.getGroupType());
            FieldData fieldData = new FieldData(matrixList);
            datum.setFieldData(fieldData);
            FieldData selectedFielddata = new FieldData(matrixList);
            // The tapped row entity gets the same value locally; onUpdateCustomFieldSuccess later
            // overwrites the row at the stored positions with the server's copy.
            selectedEntityObj.setFieldData(selectedFielddata);
            // Built as non-cancelable; the success or failure callback of the request is what
            // dismisses it.
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), issueid, datum, groupType);
        }
        else if (resultCode == 222)
        {
            // A single dropdown choice. The label is filled from the value too, and a nested Obj
            // repeats value, color and id.
            Datum selectedColor = (Datum) data.getSerializableExtra("datum");
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");
            CustomFieldDatum datum = new CustomFieldDatum();
            datum.setGroupId(issueid);
            datum.setFieldId(entityObject.getFieldId());
            datum.setGroupType(entityObject.getGroupType());
            DropdownData selectedData = new DropdownData();
            selectedData.setValue(selectedColor.getValue());
            selectedData.setLabel(selectedColor.getValue());
            selectedData.setId(selectedColor.getId());
            selectedData.setColor(selectedColor.getColor());
            Obj obj = new Obj(selectedColor.getValue(), selectedColor.getColor(), selectedColor.getId());
            selectedData.setObj(obj);
            FieldData fieldData = new FieldData(selectedData);
            datum.setFieldData(fieldData);
            FieldData selectedFielddata = new FieldData(selectedData);
            selectedEntityObj.setFieldData(selectedFielddata);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), issueid, datum, groupType);
        }
        else if (resultCode == 223)
        {
            // A multi-select dropdown returns its chosen items as one raw list, which is saved as
            // the field data unchanged.
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");
            List dropdownDataList = (List) data.getSerializableExtra("dropdownDataList");
            CustomFieldDatum datum = new CustomFieldDatum();
            datum.setGroupId(issueid);
            datum.setFieldId(entityObject.getFieldId());
            datum.setGroupType(entityObject.getGroupType());
            FieldData fieldData = new FieldData(dropdownDataList);
            datum.setFieldData(fieldData);
            FieldData selectedFielddata = new FieldData(dropdownDataList);
            selectedEntityObj.setFieldData(selectedFielddata);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), issueid, datum, groupType);
        }
        else if (resultCode == 328)
        {
            // The new status string arrives under the "priorityValue" extra. It is written into
            // the shared issue, and the whole issue is sent so the reply lands in
            // onIssueUpdateSuccess's status branch.
            String projectStatus = data.getStringExtra("priorityValue");
            Constants.issuesDetail.setStatus(projectStatus);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateData(getActivity(), issueid, Constants.issuesDetail);
        }
        else if (resultCode == 446)
        {
            String value = data.getStringExtra("value");
            // Writes the chosen issue type into the shared issue and saves the whole issue.
            Constants.issuesDetail.setType(value);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateData(getActivity(), issueid, Constants.issuesDetail);
        }
        else if (resultCode == 4485)
        {
            // A new project replaces the old one, and the issue's task list is emptied before
            // saving. The project branch of onIssueUpdateSuccess then refills or clears the Task
            // row from the reply.
            String ProjectId = data.getStringExtra("projectId");
            String projectName = data.getStringExtra("ProjectName");
            Constants.issuesDetail.setProjectId(ProjectId);
            Constants.issuesDetail.setProjectName(projectName);
            Constants.issuesDetail.setIssueTaskVM(new ArrayList<>());
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateData(getActivity(), issueid, Constants.issuesDetail);
        }
        else if (resultCode == 335)
        {
            // A formula result from the formula dialog, saved like any other custom field value.
            FormulaData formulaData = (FormulaData) data.getSerializableExtra("formulaData");
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");
            CustomFieldDatum datum = new CustomFieldDatum();
            datum.setGroupId(issueid);
            datum.setFieldId(entityObject.getFieldId());
            datum.setGroupType(entityObject.getGroupType());
            FieldData fieldData = new FieldData(formulaData);
            datum.setFieldData(fieldData);
            FieldData selectedFielddata = new FieldData(formulaData);
            selectedEntityObj.setFieldData(selectedFielddata);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), issueid, datum, groupType);
        }
    }

    private void setCustomListing(IssuesDetail issueDetailObj) //to add a field in a particular order followed by system field data.
    {
        // These two lists are fields read by the formula dialog, so they are emptied before
        // refilling to avoid duplicates on every reload.
        numberFieldList.clear();
        moneyFieldList.clear();
        SharedPrefUtils sharedPrefs = new SharedPrefUtils(context);
        // The cached definitions are decoded without a null check, so the cache must hold a valid
        // response before the issue loads.
        String data = sharedPrefs.getString("CustomField");
        Gson gson = new Gson();
        CustomFieldResponse customFieldResponse = gson.fromJson(data, CustomFieldResponse.class);
        List<CustomFieldDatum> customFieldDatum = issueDetailObj.getCustomFieldData();
        // Stays false, so every built-in dropdown row below is single-select.
        Boolean isRelation = false;
        // Copies each stored value and its id onto every definition with the same fieldId. The
        // definitions are freshly decoded on each call, so a field the issue has no value for
        // shows only what the cached JSON holds.
        if (customFieldDatum != null)
        {
            for (int i = 0; i < customFieldDatum.size(); i++)
            {
                for (Entity customData : customFieldResponse.getEntity())
                {
                    if (customData.getFieldId().equals(customFieldDatum.get(i).getFieldId()))
                    {
                        customData.setFieldData(customFieldDatum.get(i).getFieldData());
                        customData.setId(customFieldDatum.get(i).getId());
                    }
                }
            }
        }
        // One bucket per field type. The order in which the buckets are appended further down
        // decides the order of rows inside each section.
        List<Entity> systemDropdownList = new ArrayList<>();
        List<Entity> dropdownList = new ArrayList<>();
        List<Entity> checklistList = new ArrayList<>();
        List<Entity> textList = new ArrayList<>();
        List<Entity> emailList = new ArrayList<>();
        List<Entity> websiteList = new ArrayList<>();
        List<Entity> locationList = new ArrayList<>();
        List<Entity> phoneList = new ArrayList<>();
        List<Entity> textareaList = new ArrayList<>();
        List<Entity> peopleList = new ArrayList<>();
        List<Entity> dateList = new ArrayList<>();
        List<Entity> formulaList = new ArrayList<>();
        List<Entity> countryList = new ArrayList<>();
        List<Entity> ratingList = new ArrayList<>();
        List<Entity> filesandmediaList = new ArrayList<>();
        List<FieldSection> sectionFieldList = new ArrayList<>();
        List<Entity> allNestedList = new ArrayList<>();
        List<Entity> remainingfieldList = new ArrayList<>();
        List<Entity> matrixList = new ArrayList<>();
        List<Entity> hiddenlist = new ArrayList<>();
        SharedPrefUtils sharedPref = new SharedPrefUtils(context);
        // The current workspace and team ids drive the visibility filters below.
        final String workspaceId = sharedPref.getString("workspaceId");
        final String teamId = sharedPref.getString("activeTeam");

        // workspace level fields not assigned to the current workspace are hidden
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++)
        {
            // Example: a workspace-level field assigned to workspaces A and B is hidden while the
            // current workspace is C.
            if (customFieldResponse.getEntity().get(i).getLevel() != null && customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace"))
            {
                List<Workspaces> wsList = customFieldResponse.getEntity().get(i).getWorkspaces();
                Optional<Workspaces> wId = wsList.stream().filter(e -> e.getWorkspaceId().equals(workspaceId)).findFirst();
                if (!wId.isPresent())
                {
                    hiddenlist.add(customFieldResponse.getEntity().get(i));
                }
            }
        }

        // fields hidden both in the current workspace and in this group are hidden
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++)
        {
            // Both conditions must hold: the current workspace is in hiddenInWorkspaces and
            // "issue" is in hiddenInGroup. Every entity is expected to carry settings with both
            // lists.
            Optional<String> wId = customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(e -> e.equals(workspaceId)).findFirst();
            if (wId.isPresent() && customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(e -> e.equals(groupType)).findFirst().isPresent())
            {
                hiddenlist.add(customFieldResponse.getEntity().get(i));
            }
        }

        // fields of this group type, or shared at workspace or team level, that are active and not hidden
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++)
        {
            // A field qualifies when its own group type is "issue", or when it has a level and is
            // either workspace-level with an entry for the current workspace whose group types
            // include "issue", or team-level for the active team with "issue" among the team's
            // group types. In every case it must also be active and not hidden in its settings.
            // Example: a team-level "risk" field whose team entry lists "risk" and "issue" is
            // shown here.
            if ((customFieldResponse.getEntity().get(i).getGroupType().equals(groupType) ||
                    (!customFieldResponse.getEntity().get(i).getGroupType().equals(groupType) &&
                            !customFieldResponse.getEntity().get(i).getGroupType().equals(groupType) &&
                            customFieldResponse.getEntity().get(i).getLevel() != null &&
                            (
                                    //Workspace level
                                    (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace") &&
                                            customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(
                                                    ws -> ws.getWorkspaceId().equals(workspaceId) && ws.getGroupType().contains(groupType)).findFirst().isPresent())

                                            //Team level
                                            || (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("team")
                                            && customFieldResponse.getEntity().get(i).getTeam() != null && customFieldResponse.getEntity().get(i).getTeam().getTeamId().equals(teamId)
                                            && customFieldResponse.getEntity().get(i).getTeam().getGroupType().contains(groupType)))))
                    && customFieldResponse.getEntity().get(i).getIsActive() && !customFieldResponse.getEntity().get(i).getSettings().getIsHidden())
            {
                // Only these field types are sorted into buckets; a definition of any other type
                // passes the filter but is dropped.
                if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("checklist")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("textfield")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("email")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("number")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("money")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("location")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("rating")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("phone")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("textarea")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("people")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("date")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("formula")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("country")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia")
                        || customFieldResponse.getEntity().get(i).getFieldType().equals("section"))
                {
                    // A field is skipped when it is hidden in the current workspace or was already
                    // put on hiddenlist by the loops above.
                    Optional<String> wname = customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(e -> e.equals(workspaceId)).findFirst();

                    if (!wname.isPresent() && !customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(e -> e.equals(workspaceId)).findFirst().isPresent() && !hiddenlist.contains(customFieldResponse.getEntity().get(i)))
                    {
                        // A section definition becomes an empty header holding only its name,
                        // settings and id; rows are attached to it by sectionId after all buckets
                        // are filled.
                        if (customFieldResponse.getEntity().get(i).getFieldType().equals("section"))
                        {
                            FieldSection fieldData = new FieldSection();
                            fieldData.setFieldName(customFieldResponse.getEntity().get(i).getFieldName());
                            fieldData.setSettings(customFieldResponse.getEntity().get(i).getSettings());
                            fieldData.setFieldId(customFieldResponse.getEntity().get(i).getFieldId());
                            sectionFieldList.add(fieldData);
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown"))
                        {
                            // System dropdowns are kept apart so they open the final list, ahead
                            // of the built-in rows.
                            if (customFieldResponse.getEntity().get(i).getIsSystem())
                            {
                                systemDropdownList.add(customFieldResponse.getEntity().get(i));
                            }
                            else
                            {
                                dropdownList.add(customFieldResponse.getEntity().get(i));
                            }
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("checklist"))
                        {
                            checklistList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textfield"))
                        {
                            textList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("email"))
                        {
                            emailList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("number"))
                        {
                            numberFieldList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("money"))
                        {
                            moneyFieldList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("location"))
                        {
                            locationList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("phone"))
                        {
                            phoneList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textarea"))
                        {
                            textareaList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("people"))
                        {
                            peopleList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("date"))
                        {
                            dateList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("formula"))
                        {
                            formulaList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("country"))
                        {
                            countryList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl"))
                        {
                            websiteList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("rating"))
                        {
                            ratingList.add(customFieldResponse.getEntity().get(i));
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("matrix"))
                        {
                            // A matrix field whose assessment list cannot be read is logged and
                            // left out instead of stopping the whole build.
                            try
                            {
                                // matrix fields are shown only when assessed in the current workspace
                                if (customFieldResponse.getEntity().get(i).getSettings().getAssessment().stream().anyMatch(e -> e.equals(workspaceId)))
                                {
                                    matrixList.add(customFieldResponse.getEntity().get(i));
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else if (customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia"))
                        {
                            filesandmediaList.add(customFieldResponse.getEntity().get(i));
                        }
                    }
                }
            }
        }
        // Final order: system dropdowns first, then the built-in rows, then custom fields grouped
        // by type.
        allNestedList.addAll(systemDropdownList);

        // Built-in Task row. It carries the linked task list only when that list is non-empty;
        // otherwise it has no field data.
        Entity task = new Entity();
        task.setFieldName("Task");
        task.setFieldType("dropdown");
        task.setGroupType("issue");
        task.setIsSystem(true);
        Settings settings = new Settings();
        settings.setMultiSelect(isRelation);
        task.setSettings(settings);
        Values values = new Values();
        // The non-null values data matters: onClickListener ignores taps on rows whose values data
        // is null.
        Datum datum = new Datum("fcd");
        values.setData(datum);
        task.setValues(values);
        try
        {
            if (issueDetailObj.getIssueTaskVM() != null && issueDetailObj.getIssueTaskVM().size() > 0)
            {
                FieldData fieldData = new FieldData(issueDetailObj.getIssueTaskVM());
                task.setFieldData(fieldData);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Built-in Project row. The project name is shown only when the issue has a project id.
        Entity project = new Entity();
        project.setFieldName("Project");
        project.setFieldType("dropdown");
        project.setGroupType(groupType);
        project.setIsSystem(true);
        Settings settingsprojkect = new Settings();
        settingsprojkect.setMultiSelect(isRelation);
        project.setSettings(settingsprojkect);
        Values valuesProject = new Values();
        Datum datumProject = new Datum("fcd");
        valuesProject.setData(datumProject);
        project.setValues(valuesProject);
        try
        {
            if (issueDetailObj.getProjectId() != null)
            {
                FieldData projectData = new FieldData(issueDetailObj.getProjectName());
                project.setFieldData(projectData);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Built-in Status row; it shows the issue's status string unchanged.
        Entity status = new Entity();
        status.setFieldName("Status");
        status.setFieldType("dropdown");
        status.setGroupType("issue");
        status.setIsSystem(true);
        Settings settingsStatus = new Settings();
        settingsStatus.setMultiSelect(isRelation);
        status.setSettings(settingsStatus);
        Values valuesStatus = new Values();
        Datum datumStatus = new Datum("fcd");
        valuesStatus.setData(datumStatus);
        status.setValues(valuesStatus);
        try
        {
            FieldData statusData = new FieldData(issueDetailObj.getStatus());
            status.setFieldData(statusData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Built-in Issue Type row, filled from the issue's type string.
        Entity issuetype = new Entity();
        issuetype.setFieldName("Issue Type");
        issuetype.setFieldType("dropdown");
        issuetype.setGroupType("issue");
        issuetype.setIsSystem(true);
        Settings settingsIssueType = new Settings();
        settingsIssueType.setMultiSelect(isRelation);
        issuetype.setSettings(settingsIssueType);
        Values valuesIssueType = new Values();
        Datum datumIssueType = new Datum("fcd");
        valuesIssueType.setData(datumIssueType);
        issuetype.setValues(valuesIssueType);
        try
        {
            FieldData issueTypeData = new FieldData(issueDetailObj.getType());
            issuetype.setFieldData(issueTypeData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Date rows turn the server format into "MM/dd/yyyy hh:mm aaa"; for example, a time of
        // 14:30 is shown as 02:30 PM. A missing or unparsable value is logged and leaves the row
        // empty.
        Entity plannedstartDate = new Entity();
        plannedstartDate.setFieldName("Planned Start Date");
        plannedstartDate.setFieldType("date");
        plannedstartDate.setGroupType("issue");
        plannedstartDate.setIsSystem(true);
        Settings settingsplannedstartDate = new Settings();
        plannedstartDate.setSettings(settingsplannedstartDate);
        try
        {
            if (issueDetailObj.getStartDate() != null)
            {
                DateTimeData dateTimeData = new DateTimeData();
                String formattedStr = DateUtils.changeStringFormat(issueDetailObj.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                dateTimeData.setDate(formattedStr);
                FieldData fieldData = new FieldData(dateTimeData);
                plannedstartDate.setFieldData(fieldData);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The planned end date comes from the issue's due date string.
        Entity plannedendDate = new Entity();
        plannedendDate.setFieldName("Planned End Date");
        plannedendDate.setFieldType("date");
        plannedendDate.setGroupType("issue");
        plannedendDate.setIsSystem(true);
        Settings settingsplannedendDate = new Settings();
        plannedendDate.setSettings(settingsplannedendDate);
        try
        {
            if (issueDetailObj.getDueDateString() != null)
            {
                DateTimeData dateTimeData = new DateTimeData();
                String formattedStr = DateUtils.changeStringFormat(issueDetailObj.getDueDateString(), "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                dateTimeData.setDate(formattedStr);
                FieldData fieldData = new FieldData(dateTimeData);
                plannedendDate.setFieldData(fieldData);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Actual dates use the same conversion; an absent value leaves the row without field data.
        Entity actualstartDate = new Entity();
        actualstartDate.setFieldName("Actual Start Date");
        actualstartDate.setFieldType("date");
        actualstartDate.setGroupType("issue");
        actualstartDate.setIsSystem(true);
        Settings settingsAcutalstartDate = new Settings();
        actualstartDate.setSettings(settingsAcutalstartDate);
        try
        {
            if (issueDetailObj.getActualStartDate() != null)
            {
                DateTimeData dateTimeData = new DateTimeData();
                String formattedStr = DateUtils.changeStringFormat(issueDetailObj.getActualStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                dateTimeData.setDate(formattedStr);
                FieldData fieldData = new FieldData(dateTimeData);
                actualstartDate.setFieldData(fieldData);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Entity actualendDate = new Entity();
        actualendDate.setFieldName("Actual End Date");
        actualendDate.setFieldType("date");
        actualendDate.setGroupType("issue");
        actualendDate.setIsSystem(true);
        Settings settingsActualendDate = new Settings();
        actualendDate.setSettings(settingsActualendDate);
        try
        {
            if (issueDetailObj.getActualDueDate() != null)
            {
                DateTimeData dateTimeData = new DateTimeData();
                String formattedStr = DateUtils.changeStringFormat(issueDetailObj.getActualDueDate(), "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                dateTimeData.setDate(formattedStr);
                FieldData fieldData = new FieldData(dateTimeData);
                actualendDate.setFieldData(fieldData);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The description row has type "input" and no group type or settings. Its editability
        // comes from the IssueDescription flag, and its text from the issue's detail.
        Entity description = new Entity();
        description.setFieldName("Enter Description");
        description.setFieldType("input");
        description.setIsSystem(true);
        description.setInputPermission(IssueDescription);
        if (issueDetailObj.getDetail() != null)
        {
            description.setInputDescription(issueDetailObj.getDetail());
        }
        // These rows have no sectionId and are system rows, so the split below puts them in
        // "System Fields" in this order.
        allNestedList.add(issuetype);
        allNestedList.add(status);
        allNestedList.add(task);
        allNestedList.add(project);
        allNestedList.add(plannedstartDate);
        allNestedList.add(plannedendDate);
        allNestedList.add(actualstartDate);
        allNestedList.add(actualendDate);
        allNestedList.add(description);
        // Custom fields follow in a fixed type order, from matrix through files and media.
        allNestedList.addAll(matrixList);
        allNestedList.addAll(checklistList);
        allNestedList.addAll(dropdownList);
        allNestedList.addAll(textList);
        allNestedList.addAll(emailList);
        allNestedList.addAll(numberFieldList);
        allNestedList.addAll(moneyFieldList);
        allNestedList.addAll(locationList);
        allNestedList.addAll(textareaList);
        allNestedList.addAll(phoneList);
        allNestedList.addAll(peopleList);
        allNestedList.addAll(dateList);
        allNestedList.addAll(websiteList);
        allNestedList.addAll(countryList);
        allNestedList.addAll(ratingList);
        allNestedList.addAll(formulaList);
        allNestedList.addAll(filesandmediaList);
        List<String> listToExclude = new ArrayList<>();
        // Each section header takes every row whose sectionId contains the header's field id, and
        // those rows are removed from the flat list. A row placed in a section therefore leaves
        // the System Fields and trailing groups.
        for (int i = 0; i < sectionFieldList.size(); i++)
        {
            String nestedList = sectionFieldList.get(i).getFieldId();
            List<Entity> nested = allNestedList.stream().filter(p -> (p.getSectionId() != null && p.getSectionId().contains(nestedList))).collect(Collectors.toList());
            allNestedList.removeAll(nested);
            sectionFieldList.get(i).setSectionList(nested);
            listToExclude.add(nestedList);
        }
        // System rows not placed in any section form the "System Fields" section; non-system rows
        // without a section form an unnamed trailing section.
        List<Entity> systemFields = allNestedList.stream().filter(p -> (p.getSectionId() == null) && p.getIsSystem() != null &&
                p.getIsSystem()).collect(Collectors.toList());
        allNestedList.removeAll(systemFields);
        FieldSection systemField = new FieldSection();
        systemField.setFieldName("System Fields");
        systemField.setSectionList(systemFields);
        sectionFieldList.add(systemField);
        remainingfieldList.addAll(allNestedList);
        FieldSection oldField = new FieldSection();
        oldField.setSectionList(remainingfieldList);
        sectionFieldList.add(oldField);
        // Swaps "System Fields" with whatever is at index 0. For example, [S1, S2, System, rest]
        // becomes [System, S2, S1, rest], so the old first section moves to System Fields' former
        // slot.
        for (int i = 0; i < sectionFieldList.size(); i++)
        {
            if (sectionFieldList.get(i).getFieldName() != null)
            {
                if (sectionFieldList.get(i).getFieldName().equals("System Fields"))
                {
                    Collections.swap(sectionFieldList, i, 0);
                    break;
                }
            }
        }

        List<Entity> numberMoneyFieldList = new ArrayList<>();
        numberMoneyFieldList.clear();
        // The adapter is created only on the first build, with a snapshot of the number and money
        // fields from that run. Later builds only replace its sections.
        if (customFieldSectionAdapter == null)
        {
            numberMoneyFieldList.addAll(numberFieldList);
            numberMoneyFieldList.addAll(moneyFieldList);
            customFieldSectionAdapter = new CustomFieldSectionAdapter(context, callBackCustomDropDown, this, isAllowEditCF, issueid, checklistListenersCallback, teamMembers, numberMoneyFieldList);
            rvCustomDropdown.setAdapter(customFieldSectionAdapter);
        }
        customFieldSectionAdapter.updateDataList(sectionFieldList);

    }

    @Override
    public void onIssuelistSuccess(IssuesDetail issueDetailObj)
    {
        // A refresh started by swipe ends here once the issue arrives.
        if (swipeToRefresh.isRefreshing())
        {
            swipeToRefresh.setRefreshing(false);
        }
        // The sections are built from the argument, and only then is the issue stored and
        // published to Constants.issuesDetail, which the issue-level edits mutate and resend.
        setCustomListing(issueDetailObj);
        this.issueDetailObj = issueDetailObj;
        Constants.issuesDetail = this.issueDetailObj;
    }

    @Override
    public void onIssueCopySuccess(String response)
    {
    }

    @Override
    public void onCommentSuccess(String message)
    {
    }

    @Override
    public void onCommentFailure(String message)
    {

    }

    @Override
    public void onIssueUnArchieveSuccess(final String msg)
    {
    }

    @Override
    public void onIssueUnArchieveFailure(String message)
    {
    }

    @Override
    public void onIssueArchieveSuccess(String msg)
    {

    }

    @Override
    public void onIssueArchieveFailure(String message)
    {
    }

    @Override
    public void onIssueUpdateSuccess(IssuesDetail issueDetailObj)
    {

        // Refreshes only the row that was edited, chosen from selectedEntityObj's name or type.
        // Any row not matched by a branch falls back to a full rebuild. selectedEntityObj must be
        // set before an issue-level update is sent.
        FieldSection sectionField = customFieldSectionAdapter.getItem(sectionPosition);
        // Linking tasks can change the project too, so the Task row is updated in place and the
        // Project row is found by name and refreshed or cleared.
        if ((selectedEntityObj.getFieldName().toLowerCase().equals("task")))
        {
            FieldData fieldData = new FieldData(issueDetailObj.getIssueTaskVM());
            FieldSection parentItem = customFieldSectionAdapter.getItem(sectionPosition);
            Entity child = parentItem.getSectionList().get(selectedPosition);
            child.setFieldData(fieldData);
            customFieldSectionAdapter.updateItem(sectionPosition, parentItem);

            try
            {
                if (issueDetailObj.getProjectName() != null && issueDetailObj.getProjectName().length() > 0)
                {
                    FieldData projectField = new FieldData(issueDetailObj.getProjectName());
                    // The adapter finds the child by field name across the list; passing null
                    // clears that row's value.
                    customFieldSectionAdapter.updateChildItemByFieldName("project", rvCustomDropdown, projectField);
                }
                else
                {
                    customFieldSectionAdapter.updateChildItemByFieldName("project", rvCustomDropdown, null);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if ((selectedEntityObj.getFieldName().toLowerCase().equals("status")))
        {
            // Status and Issue Type rows take the plain strings from the reply.
            FieldData fieldData = new FieldData(issueDetailObj.getStatus());
            FieldSection parentItem = customFieldSectionAdapter.getItem(sectionPosition);
            Entity child = parentItem.getSectionList().get(selectedPosition);
            child.setFieldData(fieldData);
            customFieldSectionAdapter.updateItem(sectionPosition, parentItem);
        }
        else if ((selectedEntityObj.getFieldName().toLowerCase().equals("issue type")))
        {
            FieldData fieldData = new FieldData(issueDetailObj.getType());
            FieldSection parentItem = customFieldSectionAdapter.getItem(sectionPosition);
            Entity child = parentItem.getSectionList().get(selectedPosition);
            child.setFieldData(fieldData);
            customFieldSectionAdapter.updateItem(sectionPosition, parentItem);
        }
        else if ((selectedEntityObj.getFieldName().toLowerCase().equals("enter description")))
        {
            // Puts the saved detail text back into the description row as the server returned it.
            FieldSection parentItem = customFieldSectionAdapter.getItem(sectionPosition);
            Entity child = parentItem.getSectionList().get(selectedPosition);
            child.setInputDescription(issueDetailObj.getDetail());
            customFieldSectionAdapter.updateItem(sectionPosition, parentItem);
        }
        else if (selectedEntityObj.getFieldType().toLowerCase().equals("date") && selectedEntityObj.getIsSystem())
        {
            FieldSection parentItem = customFieldSectionAdapter.getItem(sectionPosition);
            Entity child = parentItem.getSectionList().get(selectedPosition);
            child.setInputDescription(issueDetailObj.getDetail());
            switch (selectedEntityObj.getFieldName().toLowerCase())
            {
                case "planned start date":
                    try
                    {
                        if (issueDetailObj.getStartDate() != null)
                        {

                            DateTimeData dateTimeData = new DateTimeData();
                            String formattedStr = DateUtils.changeStringFormat(issueDetailObj.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                            dateTimeData.setDate(formattedStr);
                            FieldData fieldData = new FieldData(dateTimeData);
                            child.setFieldData(fieldData);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case "planned end date":
                    try
                    {
                        if (issueDetailObj.getDueDateString() != null)
                        {
                            DateTimeData dateTimeData = new DateTimeData();
                            String formattedStr = DateUtils.changeStringFormat(issueDetailObj.getDueDateString(), "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                            dateTimeData.setDate(formattedStr);
                            FieldData fieldData = new FieldData(dateTimeData);
                            child.setFieldData(fieldData);
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case "actual start date":
                    try
                    {
                        if (issueDetailObj.getActualStartDate() != null)
                        {
                            DateTimeData dateTimeData = new DateTimeData();
                            String formattedStr = DateUtils.changeStringFormat(issueDetailObj.getActualStartDate(), "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                            dateTimeData.setDate(formattedStr);
                            FieldData fieldData = new FieldData(dateTimeData);
                            child.setFieldData(fieldData);
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case "actual end date":
                    try
                    {
                        if (issueDetailObj.getActualDueDate() != null)
                        {
                            DateTimeData dateTimeData = new DateTimeData();
                            String formattedStr = DateUtils.changeStringFormat(issueDetailObj.getActualDueDate(), "yyyy-MM-dd'T'HH:mm:ss", "MM/dd/yyyy hh:mm aaa");
                            dateTimeData.setDate(formattedStr);
                            FieldData fieldData = new FieldData(dateTimeData);
                            child.setFieldData(fieldData);
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
            customFieldSectionAdapter.updateItem(sectionPosition, parentItem);

        }
        else if (sectionField.getSectionList().get(selectedPosition).getFieldName().toLowerCase().equals("project"))
        {
            FieldData fieldData = new FieldData(issueDetailObj.getProjectName());
            sectionField.getSectionList().get(selectedPosition).setFieldData(fieldData);
            customFieldSectionAdapter.updateItem(sectionPosition, sectionField);
            try
            {
                if (issueDetailObj.getIssueTaskVM() != null && issueDetailObj.getIssueTaskVM().size() > 0)
                {
                    FieldData taskField = new FieldData(issueDetailObj.getIssueTaskVM());
                    customFieldSectionAdapter.updateChildItemByFieldName("task", rvCustomDropdown, taskField);
                }
                else
                {
                    customFieldSectionAdapter.updateChildItemByFieldName("task", rvCustomDropdown, null);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // Any other field rebuilds every section from the reply.
            setCustomListing(issueDetailObj);
        }
        this.issueDetailObj = issueDetailObj;
        if (swipeToRefresh.isRefreshing())
        {
            swipeToRefresh.setRefreshing(false);
        }
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // The reply becomes the shared issue, so the next issue-level edit starts from the
        // server's state.
        Constants.issuesDetail = this.issueDetailObj;
        Toast.makeText(context, "Successfully Updated", Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // Refreshes the issue list screen so it shows the change.
        updateList();

    }

    @Override
    public void onIssueListFailure(String msg)
    {
        if (swipeToRefresh.isRefreshing())
        {
            swipeToRefresh.setRefreshing(false);
        }
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // Any exception from showing the toast is ignored.
        try
        {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onIssueUpdateFailure(String msg)
    {
        // Only the dialog is closed. Changes already written into Constants.issuesDetail before
        // the request stay in place.
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onIssueCopyFailure(String response)
    {

    }

    @Override
    public void onGetCustomFieldSuccess(String successStr)
    {
        // The field definitions were reloaded, so the issue is fetched again and setCustomListing
        // rebuilds the sections.
        presenter.getIssueList(getActivity(), issueid);
    }

    @Override
    public void onGetCustomFieldFailure(String errorStr)
    {
        if (swipeToRefresh.isRefreshing())
        {
            swipeToRefresh.setRefreshing(false);
        }
        showToast(errorStr, Toast.LENGTH_SHORT);
    }

    @Override
    public void onuploadFileFailure(String errorStr)
    {
        // Only the dialog is closed and the error logged; no file is added to the row.
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Log.e("error", errorStr);
    }

    @Override
    public void downloadedAttachment(boolean isattachment, String path)
    {
        // Closes either the "Downloading" or the "Opening" dialog, as downloadFile calls this
        // method directly for files already on disk.
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // path is a file name inside Downloads; a name that resolves outside that folder yields
        // null and nothing is opened.
        File secondSDCardPath = getDownloadFile(path);
        if (secondSDCardPath == null)
        {
            return;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(secondSDCardPath.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null)
        {
            mimeType = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match the FileProvider declared for the app, and the read grant lets
        // the viewing app open the content URI.
        Uri uri = FileProvider.getUriForFile(getActivity(),
                "com.norrodor.android.provider", secondSDCardPath);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        startActivity(intent);
    }

    // resolves a file name inside the public Downloads folder, or null when it points outside of it
    private File getDownloadFile(String fileName)
    {
        // Example: "../notes.pdf" resolves to the parent of Downloads and fails the prefix test,
        // so null is returned. The trailing separator on basePath keeps a sibling folder such as
        // "Downloads2" from passing.
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadDir + "/" + fileName);
        try
        {
            String basePath = downloadDir.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(basePath))
            {
                return file;
            }
        }
        catch (IOException e)
        {
            // A name that cannot be resolved to a canonical path is treated like one outside the
            // folder, and null is returned.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void downloadedAttachmentFailure(String errorStr)
    {
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Log.e("error", errorStr);
    }

    @Override
    public void onError(String error)
    {
        showToast(error, Toast.LENGTH_SHORT);
    }

    private FilePicker getFilePicker()
    {
        // A new picker is made on every upload and stored in filePicker, which onActivityResult
        // needs to deliver the result.
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        // The cache location comes from PickerUtils, so picked files are copied where that helper
        // says.
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }

    // finds the section whose row at itemPosition is the given field, or keeps the current one
    private int findSectionPosition(String fieldId, int itemPosition)
    {
        // Example: with sections of 3 and 5 rows and itemPosition 4, only the second section can
        // match. The first match wins, and when none matches the current sectionPosition is kept.
        for (int i = 0; i < customFieldSectionAdapter.getItemCount(); i++)
        {
            List<Entity> sectionList = customFieldSectionAdapter.getItem(i).getSectionList();
            if (sectionList != null && itemPosition < sectionList.size() && fieldId != null && fieldId.equals(sectionList.get(itemPosition).getFieldId()))
            {
                return i;
            }
        }
        return sectionPosition;
    }

    // refreshes the issue list screen when it is present
    private void updateList()
    {
        // The list screen is looked up by its "issuesFragmentMain" tag; when it is absent, nothing
        // is refreshed.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null)
        {
            IssuesFragmentMain issuesFragmentMain = (IssuesFragmentMain) getActivity().getSupportFragmentManager()
                    .findFragmentByTag("issuesFragmentMain");
            if (issuesFragmentMain != null)
            {
                issuesFragmentMain.refresh();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops the refresh listener, which refers back to this fragment's presenter.
        swipeToRefresh.setOnRefreshListener(null);
    }

    /**
     * Adapter callbacks for checklists, inputs, dates, custom values, calls and files. Being a
     * field initializer, it exists before setCustomListing hands it to the adapter.
     */
    Details_Risks.ChecklistListenersCallback checklistListenersCallback = new Details_Risks.ChecklistListenersCallback()
    {
        @Override
        public void addRiskTodo(SaveRiskToDoData saveRiskToDoData, int itemPosition, int sectionPosition)
        {
            // Positions are saved so onAddRiskTodoSuccess can add the new item to this checklist
            // row.
            if (isAllowEditCF)
            {
                Details_Issues.this.sectionPosition = sectionPosition;
                Details_Issues.this.selectedPosition = itemPosition;
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                fieldMainPresenter.addRiskTodo(getActivity(), saveRiskToDoData);
            }
            else
            {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void updateRiskTodo(SaveRiskToDoData saveRiskToDoData, String TodoId)
        {
            // No positions are recorded here, and its success callback only closes the dialog.
            if (isAllowEditCF)
            {
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                fieldMainPresenter.updateRiskTodo(getActivity(), saveRiskToDoData, TodoId);
            }
            else
            {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void deleteRiskToDo(String fieldId, String todoId, String groupId, String groupType)
        {
            // The delete reply only closes the dialog; the checklist row is left as the adapter
            // already shows it.
            if (isAllowEditCF)
            {
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                fieldMainPresenter.deleteRiskToDo(getActivity(), fieldId, todoId, groupId, groupType);
            }
            else
            {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void marlAllCompleteRiskTodo(String fieldId, String groupId, boolean status, int itemPosition, String groupType)
        {
            if (isAllowEditCF)
            {
                // Recorded so onMarkAllRiskTodoSuccess can replace this checklist row's data with
                // the server's copy.
                selectedPosition = itemPosition;
                // The adapter passes the issue id first and the field's id second (here groupId).
                Details_Issues.this.sectionPosition = findSectionPosition(groupId, itemPosition);
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                fieldMainPresenter.marlAllCompleteRiskTodo(getActivity(), fieldId, groupId, status, groupType);
            }
            else
            {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void updateInputDescription(Entity entity, String updatedDescription, String descriptionFieldId, int selectedPosition, int sectionPosition)
        {
            // The new text is stored in the shared issue as returned by nTask.convertToBase64, and
            // the whole issue is sent; the "enter description" branch of onIssueUpdateSuccess
            // writes the reply's detail back into the row.
            Details_Issues.this.selectedPosition = selectedPosition;
            Details_Issues.this.sectionPosition = sectionPosition;
            selectedEntityObj = entity;
            Constants.issuesDetail.setDetail(nTask.convertToBase64(updatedDescription));
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateData(getActivity(), issueid, Constants.issuesDetail);
        }

        @Override
        public void updatePlannedActualDates(Entity entity, String descriptionFieldId, String updatedDate, int selectedPosition, int sectionPosition)
        {
            Details_Issues.this.selectedPosition = selectedPosition;
            Details_Issues.this.sectionPosition = sectionPosition;
            selectedEntityObj = entity;
            HashMap<String, String> map = new HashMap<>();
            // The row's name picks the server key. For example, "Actual End Date" sends
            // {"actualDueDate": value}, while an unknown name sends an empty map. Only that key is
            // sent, through UpdateDataNew, instead of the whole issue.
            switch (entity.getFieldName().toLowerCase())
            {
                case "planned start date":
                    map.put("startDate", updatedDate);
                    break;
                case "planned end date":
                    map.put("dueDate", updatedDate);
                    break;
                case "actual start date":
                    map.put("actualStartDate", updatedDate);
                    break;
                case "actual end date":
                    map.put("actualDueDate", updatedDate);
                    break;
            }
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateDataNew(getActivity(), issueid, map);
        }

        @Override
        public void updateTextField(String updatedData, Entity entity, int selectedPosition, int sectionPosition)
        {

            Details_Issues.this.selectedPosition = selectedPosition;
            Details_Issues.this.sectionPosition = sectionPosition;
            // Sends the typed text as this field's value. selectedEntityObj is not touched, so the
            // reply alone updates the row.
            CustomFieldDatum datum = new CustomFieldDatum();
            datum.setGroupId(issueid);
            datum.setFieldId(entity.getFieldId());
            datum.setGroupType(entity.getGroupType());
            FieldData data = new FieldData(updatedData);
            datum.setFieldData(data);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), issueid, datum, groupType);
        }

        @Override
        public void updateCustomField(String updatedData, Entity entity, int selectedPosition, int sectionPosition)
        {
            Details_Issues.this.selectedPosition = selectedPosition;
            Details_Issues.this.sectionPosition = sectionPosition;
            CustomFieldDatum datum = new CustomFieldDatum();
            datum.setGroupId(issueid);
            datum.setFieldId(entity.getFieldId());
            datum.setGroupType(entity.getGroupType());
            FieldData data = new FieldData(updatedData);
            datum.setFieldData(data);
            // The local entity is updated only when it is the same object as the last tapped row.
            if (selectedEntityObj == entity)
            {
                FieldData selectedFielddata = new FieldData(updatedData);
                selectedEntityObj.setFieldData(selectedFielddata);
            }
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), issueid, datum, groupType);
        }

        @Override
        public void updateCustomField(Entity entity, int selectedPosition, int sectionPosition)
        {
            Details_Issues.this.selectedPosition = selectedPosition;
            Details_Issues.this.sectionPosition = sectionPosition;
            CustomFieldDatum datum = new CustomFieldDatum();
            datum.setGroupId(issueid);
            datum.setFieldId(entity.getFieldId());
            datum.setGroupType(entity.getGroupType());
            // Saves whatever field data the entity already holds; onUploadFileSuccess relies on
            // this after adding a file to the entity.
            datum.setFieldData(entity.getFieldData());

            if (selectedEntityObj == entity)
            {
                selectedEntityObj.setFieldData(entity.getFieldData());
            }

            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), issueid, datum, groupType);
        }

        @Override
        public void updatePeopleField(List<String> updatedData, Entity entity, int selectedPosition, int sectionPosition)
        {
            Details_Issues.this.selectedPosition = selectedPosition;
            Details_Issues.this.sectionPosition = sectionPosition;
            CustomFieldDatum datum = new CustomFieldDatum();
            datum.setGroupId(issueid);
            datum.setFieldId(entity.getFieldId());
            datum.setGroupType(entity.getGroupType());
            FieldData data = new FieldData(updatedData);
            datum.setFieldData(data);
            // Here the new people list is written into selectedEntityObj whenever one is set, not
            // only when it is this entity.
            if (selectedEntityObj != null)
            {
                FieldData selectedFielddata = new FieldData(updatedData);
                selectedEntityObj.setFieldData(selectedFielddata);
            }
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), issueid, datum, groupType);
        }

        @Override
        public void clickToCall(String number)
        {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            // Without the phone permission, this tap only requests it and places no call, so the
            // user must tap again after granting.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
            else
            {
                try
                {
                    // A SecurityException from the call intent is logged and the tap does nothing
                    // more.
                    context.startActivity(intent);

                }
                catch (SecurityException e)
                {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void uploadFile(final int selectedItemPosition, final int sectionPosition)
        {
            // Positions are saved first, because the upload reply in onUploadFileSuccess adds the
            // file to the row they point at.
            Details_Issues.this.selectedPosition = selectedItemPosition;
            Details_Issues.this.sectionPosition = sectionPosition;
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            // Without permissions the helper asks for them, and no picker opens on this tap.
            if (runtimePermissionHelper.isAllPermissionAvailable())
            {
                filePicker = getFilePicker();
                filePicker.pickFile();
            }
            else
            {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        }

        @Override
        public void downloadFile(FilesMediaData fieldData, int selectedItemPosition, int sectionPosition)
        {
            Details_Issues.this.selectedPosition = selectedItemPosition;
            Details_Issues.this.sectionPosition = sectionPosition;
            String fileName = fieldData.getFileName();
            String fileId = fieldData.getFileId();
            // A name that resolves outside Downloads stops here with no download and no dialog.
            File riskfile = getDownloadFile(fileName);
            if (riskfile == null)
            {
                return;
            }
            // A missing file is downloaded first, and the presenter then calls
            // downloadedAttachment. An existing file is opened at once through the same method.
            if (!riskfile.exists())
            {
                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                if (runtimePermissionHelper.isAllPermissionAvailable())
                {
                    loadingDialog = ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                    fieldMainPresenter.getAttchmentFile(getActivity(), fileName, fileId);
                }
                else
                {
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                }
            }
            else
            {
                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                if (runtimePermissionHelper.isAllPermissionAvailable())
                {
                    loadingDialog = ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                    downloadedAttachment(true, fileName);
                }
                else
                {
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                }
            }
        }

        @Override
        public void removeFile(FilesMediaData fieldData, int selectedItemPosition, int sectionPosition)
        {
            // Only the positions are recorded; no request is sent for removing a file.
            Details_Issues.this.selectedPosition = selectedItemPosition;
            Details_Issues.this.sectionPosition = sectionPosition;
        }
    };

    /**
     * Handles taps on dropdown-like rows. It acts only when the row has values data and the issue
     * is editable and not archived. System rows are matched by name, matrix and formula fields by
     * type, and any other row opens the dropdown dialog.
     */
    CallBackCustomDropDown callBackCustomDropDown = new CallBackCustomDropDown()
    {
        @Override
        public void onClickListener(Entity entityObject, int selectedItemPosition, int selectedItemPositionNew)
        {
            selectedPosition = selectedItemPosition;
            sectionPosition = selectedItemPositionNew;
            if (entityObject.getValues().getData() != null)
            {
                if (!isArchived && isAllowEditCF)
                {
                    selectedPosition = selectedItemPosition;
                    sectionPosition = selectedItemPositionNew;
                    if ((entityObject.getFieldName().toLowerCase().equals("task")))
                    {
                        // Task linking has its own permission and reports back through taskSearchCallBack,
                        // not onActivityResult.
                        if (IssueTask)
                        {
                            selectedEntityObj = entityObject;
                            DialogFragment newFragment = SearchTaskName_Issues.newInstance(taskSearchCallBack, issueDetailObj);
                            newFragment.show(getFragmentManager(), "searcx");
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if ((entityObject.getFieldName().toLowerCase().equals("project")))
                    {
                        selectedEntityObj = entityObject;
                        try
                        {
                            DialogFragment newFragment = ProjectListCustomFiledsFragment.newInstance(4485);
                            newFragment.setTargetFragment(Details_Issues.this, 4485);
                            newFragment.show(getFragmentManager(), "impact");
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    else if ((entityObject.getFieldName().toLowerCase().equals("status")))
                    {
                        // The status dialog answers through the 328 branch and the issue type
                        // dialog through the 446 branch, each of which saves the whole issue.
                        selectedEntityObj = entityObject;
                        FragmentManager fm = getFragmentManager();
                        DialogFragment statusFragment = Status_Select_Dialogue_IssueCreate.newInstance();
                        statusFragment.setTargetFragment(Details_Issues.this, 328);
                        statusFragment.show(fm, "fragment_options_meeting");
                    }
                    else if ((entityObject.getFieldName().toLowerCase().equals("issue type")))
                    {
                        selectedEntityObj = entityObject;
                        FragmentManager fm = getFragmentManager();
                        DialogFragment statusFragment = Issue_Type_Dialogue_Issue_Details.newInstance();
                        statusFragment.setTargetFragment(Details_Issues.this, 446);
                        statusFragment.show(fm, "fragment_status");
                    }
                    else if ((entityObject.getFieldType().toLowerCase().equals("matrix")))
                    {
                        // The matrix dialog's answer is handled in onActivityResult according to
                        // the result code it returns.
                        selectedEntityObj = entityObject;
                        String title = "Assessment";
                        DialogFragment newFragment = Matrix_Dialogue.newInstance(title, entityObject);
                        newFragment.setTargetFragment(Details_Issues.this, 222);
                        newFragment.show(getParentFragmentManager(), "searcx");
                    }
                    else if ((entityObject.getFieldType().toLowerCase().equals("formula")))
                    {
                        selectedEntityObj = entityObject;
                        try
                        {
                            // The formula dialog gets the number and money fields from the last
                            // build, to use as its operands.
                            DialogFragment newFragment = Custom_Field_Formula_Dialogue.newInstance(entityObject.getFieldName(), entityObject, moneyFieldList, numberFieldList);
                            newFragment.setTargetFragment(Details_Issues.this, 335);
                            newFragment.show(getParentFragmentManager(), entityObject.getFieldName());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        selectedEntityObj = entityObject;
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<Datum>>()
                        {
                        }.getType();
                        // The row's choices are converted to a typed Datum list; when the list is
                        // empty, no dialog opens.
                        List<Datum> datumList = gson.fromJson(gson.toJson(entityObject.getValues().getData()), listType);
                        if (datumList.size() > 0)
                        {
                            DialogFragment newFragment = Custom_Field_DropDown_Dialogue.newInstance(entityObject.getFieldName(), entityObject, datumList);
                            newFragment.setTargetFragment(Details_Issues.this, 222);
                            newFragment.show(getParentFragmentManager(), entityObject.getFieldName());
                        }
                    }
                }
            }
        }
    };

    SearchTaskName_Issues.CallBack taskSearchCallBack = new SearchTaskName_Issues.CallBack()
    {
        @Override
        public void searchtask(String projectId, List<String> taskIds)
        {
            Log.e("IdSize", String.valueOf(taskIds.size()));
            // The chosen tasks and their project are written into the shared issue, and the whole
            // issue is saved. selectedEntityObj was set to the Task row before the dialog opened,
            // so the reply goes through the task branch.
            Constants.issuesDetail.setLinkedTasks(taskIds);
            Constants.issuesDetail.setProjectId(projectId);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateData(getActivity(), issueid, Constants.issuesDetail);
        }
    };

    @Override
    public void onAddRiskTodoSuccess(RiskToDoResponse response)
    {
        // The row at the stored positions must be the checklist that addRiskTodo recorded.
        FieldSection parentItem = customFieldSectionAdapter.getItem(sectionPosition);
        Entity child = parentItem.getSectionList().get(selectedPosition);
        Gson gson = new Gson();
        if (child.getFieldData() != null)
        {
            Type listType = new TypeToken<List<ToDoData>>()
            {
            }.getType();
            List<ToDoData> addrisk = gson.fromJson(gson.toJson(child.getFieldData().getData()), listType);
            // The new item goes first. For example, [a, b] becomes [new, a, b], and a row with no
            // data yet gets a one-item list.
            addrisk.add(0, response.getEntity());
            child.getFieldData().setData(addrisk);
        }
        else
        {
            List<ToDoData> addrisk = new ArrayList<>();
            addrisk.add(response.getEntity());
            FieldData data = new FieldData(addrisk);
            child.setFieldData(data);
        }

        customFieldSectionAdapter.updateItem(sectionPosition, parentItem);
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onAddRiskTodoFailure(String msg)
    {
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Log.e("response", msg);
    }

    @Override
    public void onDeleteRiskTodoSuccess(RiskToDoResponse response)
    {
        // The row is not changed here; the adapter's own state is what the user sees after a
        // delete.
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDeleteRiskTodoFailure(String msg)
    {
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Log.e("response", msg);
    }

    @Override
    public void onMarkAllRiskTodoSuccess(RiskToDoResponseMarkall response)
    {
        FieldSection parentItem = customFieldSectionAdapter.getItem(sectionPosition);
        Entity child = parentItem.getSectionList().get(selectedPosition);
        // The whole checklist is replaced by the reply's field data, so every item shows the
        // server's completed state.
        child.setFieldData(response.getEntity().getFieldData());
        customFieldSectionAdapter.updateItem(sectionPosition, parentItem);
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onMarkAllRiskTodoFailure(String msg)
    {
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Log.e("response", msg);
    }

    @Override
    public void onUpdateRiskTodoSuccess(RiskToDoResponse response)
    {
        // Only the dialog is closed; the edited item is not reloaded from the reply.
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onUpdateRiskTodoFailure(String msg)
    {
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Log.e("response", msg);
    }

    @Override
    public void onUpdateCustomFieldSuccess(UpdateCustomFieldResponse response)
    {
        // Only the first entity of the reply is read. A number or money change also recomputes
        // every formula row, since formulas take their values from those fields.
        if (response.getEntity().get(0).getFieldType().toLowerCase().equals("number") || response.getEntity().get(0).getFieldType().toLowerCase().equals("money"))
        {
            FieldSection parentItem = customFieldSectionAdapter.getItem(sectionPosition);
            Entity child = parentItem.getSectionList().get(selectedPosition);
            child.setFieldData(response.getEntity().get(0).getFieldData());
            customFieldSectionAdapter.updateChildItem(sectionPosition, selectedPosition, child, rvCustomDropdown);
            customFieldSectionAdapter.updateAllFormulaFields("formula", rvCustomDropdown);
        }
        else
        {
            // Any other type only replaces the edited row's data with the server's copy.
            FieldSection parentItem = customFieldSectionAdapter.getItem(sectionPosition);
            Entity child = parentItem.getSectionList().get(selectedPosition);
            child.setFieldData(response.getEntity().get(0).getFieldData());
            customFieldSectionAdapter.updateChildItem(sectionPosition, selectedPosition, child, rvCustomDropdown);
        }
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onUpdateCustomFieldFailure(String msg)
    {
        // The row keeps the value it showed locally; only the dialog is closed and the error
        // logged.
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Log.e("error", msg);
    }

    @Override
    public void onFilesChosen(List<ChosenFile> list)
    {
        loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
        // Only the first chosen file is uploaded, so the list must hold at least one file; the
        // reply arrives in onUploadFileSuccess or onuploadFileFailure.
        ChosenFile params = list.get(0);
        String userArray = "";
        fieldMainPresenter.uploadDocsfileamazons3(getActivity(), params.getDisplayName(), userArray, params.getExtension(), issueid, params, "Risk");
    }

    @Override
    public void onUploadDocsSuccess(String msg, ChosenFile params)
    {

    }

    @Override
    public void onuploadDocsFailure(String msg)
    {

    }

    @Override
    public void onUploadFileSuccess(String msg, UploadS3 uploadS3)
    {
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // The stored positions must still point at the files row chosen in uploadFile.
        FieldSection parentItem = customFieldSectionAdapter.getItem(sectionPosition);
        Entity child = parentItem.getSectionList().get(selectedPosition);
        try
        {
            Gson gson = new Gson();
            List<FilesMediaData> fileList = new ArrayList<>();
            Type listType = new TypeToken<List<FilesMediaData>>()
            {
            }.getType();
            if (child.getFieldData() != null)
            {
                // Existing files are turned into a typed list, and the new file is added at the
                // end.
                fileList = gson.fromJson(gson.toJson(child.getFieldData().getData()), listType);
            }
            FilesMediaData fileData = new FilesMediaData();
            // The file id is turned into a string before it is stored.
            fileData.setFileId(uploadS3.getFileId() + "");
            fileData.setFileName(uploadS3.getFileName());
            fileData.setFileSize(uploadS3.getFileSize());
            fileData.setFileExtension(uploadS3.getFileExtension());
            fileData.setFileType(uploadS3.getFileType());
            fileData.setPublicURL(uploadS3.getPublicURL());
            fileList.add(fileData);
            FieldData data = new FieldData(fileList);
            child.setFieldData(data);
            // The list with the new file is saved through the same callback the adapter uses, as a
            // second request to the server. If any step fails, the error is logged and nothing is
            // saved.
            checklistListenersCallback.updateCustomField(child, selectedPosition, sectionPosition);
        }
        catch (Exception e)
        {
            Log.e("error", e.toString());
        }
    }

}
