/*
 * Shows one risk as a list of sectioned field rows and writes the user's edits back through
 * presenters. init reads the launch flags from the arguments and asks RisksDetailMainPresenter for
 * the risk. onRisklistSuccess hands the risk to setCustomListing, which merges its saved values
 * into field definitions read from preferences, filters and orders them, adds built-in rows and
 * groups them into sections for CustomFieldSectionAdapter. Edits arrive through the adapter
 * callbacks, the task search callback and dialog results in onActivityResult; each records
 * sectionPosition and selectedPosition, shows a blocking progress dialog and calls a presenter.
 * The success callbacks then patch the row at those recorded positions, while built-in risk values
 * are changed on the shared Constants.risksDetail and sent whole.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.Interfaces.CallBackCustomDropDown;
import com.norrodor.android.R;
import com.norrodor.android.core.RiskDetails.RisksCustomFieldMainPresenter;
import com.norrodor.android.core.RiskDetails.RisksCustomFieldsContract;
import com.norrodor.android.core.RiskDetails.RisksDetailContract;
import com.norrodor.android.core.RiskDetails.RisksDetailMainPresenter;
import com.norrodor.android.core.customfield.CustomFieldContract;
import com.norrodor.android.core.customfield.CustomFieldPresenter;
import com.norrodor.android.model.RiskDetail.RisksDetail;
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
import com.norrodor.android.model.customfield.Datum;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.model.customfield.FilesMediaData;
import com.norrodor.android.model.customfield.FormulaData;
import com.norrodor.android.model.customfield.Matrix;
import com.norrodor.android.model.customfield.Settings;
import com.norrodor.android.model.customfield.Values;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.customfield.CustomFieldSectionAdapter;
import com.norrodor.android.ui.fragments.IssueDetails.Severity_Issues_Details;
import com.norrodor.android.ui.fragments.taskdetail.options.ProjectListCustomFiledsFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * One instance serves as the view for three presenters (risk detail, risk custom fields and custom
 * field definitions) and as the file picker callback, so the on...Success and on...Failure methods
 * below are the return half of requests started elsewhere in this class.
 */
public class Details_Risks extends NTaskBaseFragment implements RisksDetailContract.View, RisksCustomFieldsContract.View, View.OnClickListener, CustomFieldContract.View, FilePickerCallback {
    RelativeLayout selecttask;
    Context context;

    private SwipeRefreshLayout swipeToRefresh;
    private boolean isArchived = false;
    RisksDetailMainPresenter presenter;
    RisksCustomFieldMainPresenter fieldMainPresenter;
    /**
     * Permission flags copied from the arguments in init. isAllowEditCF gates checklist and
     * custom-field work and is passed to the adapter, Editlikelihood gates the likelihood dialog
     * and RiskTask the task search, while RiskDescription and RiskMitigationPlan become the input
     * permissions of the built-in Details and Mitigation Plan rows.
     */
    boolean isAllowEditCF, Editlikelihood, RiskTask, RiskDescription, RiskMitigationPlan;
    private ProgressDialog loadingDialog;
    private RuntimePermissionHelper runtimePermissionHelper;
    private FilePicker filePicker;
    /**
     * Static, so it is shared by all instances; each instance restores it from its arguments
     * bundle in init, as the screen's shared risk detail is reloaded there too.
     */
    static String riskid = "";
    private CustomFieldPresenter customFieldPresenter;
    /**
     * Team members decoded from the "teamMembers" preference in init and handed to the adapter
     * when it is built; this stays null if decoding throws.
     */
    private List<TeamMember> teamMembers = null;

    /**
     * Created on the first listing and reused after that, so a refresh only replaces its section
     * list through updateDataList instead of building a new adapter.
     */
    private CustomFieldSectionAdapter customFieldSectionAdapter = null;
    /**
     * Entity of the row last opened from the click listener; the result and update handlers write
     * the new value into it before the server reply. The update callbacks check it for null
     * because only the click listener assigns it.
     */
    private Entity selectedEntityObj = null;
    /**
     * Row index inside the section at sectionPosition. Both are recorded before each request and
     * read by the success callbacks to find the row to patch, so only the most recent edit's row
     * is tracked at any time.
     */
    private int selectedPosition = 0;
    private int sectionPosition = 0;

    /**
     * Request code sent with the CALL_PHONE permission request and matched again in
     * onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 77;
    String numberToCall = null;
    private RecyclerView rvCustomDropdown;
    /**
     * Kept as fields so these lists outlive setCustomListing: they are cleared and refilled on
     * each listing, passed to the formula dialog, and their contents seed the adapter's child
     * fields when the adapter is first built.
     */
    List<Entity> numberFieldList = new ArrayList<>();
    List<Entity> moneyFieldList = new ArrayList<>();

    /**
     * Fragments are recreated by the system through a public no-argument constructor; all state
     * comes from the arguments written by newInstance.
     */
    public Details_Risks() {


    }

    /**
     * The id and the flags are stored in the arguments and read back in init.
     */
    public static Details_Risks newInstance(String id, boolean Editlikelihood, boolean RiskTask, boolean RiskDescription, boolean RiskMitigationPlan ,boolean isArchived,boolean isAllowEditCF) {
        Details_Risks fragment = new Details_Risks();
        Bundle args = new Bundle();
        // Each key must match the one read back in init; a key written here under another name
        // would be read there as false or as the empty id.
        args.putString("riskid", id);
        args.putBoolean("Editlikelihood", Editlikelihood);
        args.putBoolean("RiskTask", RiskTask);
        args.putBoolean("RiskDescription", RiskDescription);
        args.putBoolean("RiskMitigationPlan", RiskMitigationPlan);
        args.putBoolean("isArchived", isArchived);
        args.putBoolean("isAllowEditCF", isAllowEditCF);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Posts the transaction 300 ms later on a new Handler; when it runs it adds the fragment to
     * the dashboard content container, puts it on the back stack under backStackName and commits.
     */
    private void waitingForAnimation(final FragmentTransaction ft, final Fragment fragment, final String backStackName) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ft
                        .add(R.id.content_dashboard_main, fragment)
                        .addToBackStack(backStackName)
                        .commit();
            }
        }, 300);


    }

    /**
     * Group type of this screen; it selects which field definitions apply to a risk in
     * setCustomListing and is sent with every custom-field update.
     */
    private String groupType = "risk";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init uses the views bound in onCreateView, so it has to run here, after the view exists,
        // and not in onCreate.
        init();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_risk_details, container, false);
        // Views are looked up before the root is returned so that onViewCreated, and init through
        // it, can use them.
        bindViews(root);
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Places the pending call to numberToCall when the phone permission request returns
        // granted; a denial, or an empty grant array, places no call.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numberToCall));
                    context.startActivity(callIntent);
                }
                break;
            }
        }
    }

    @Override
    protected void init() {
        customFieldPresenter = new CustomFieldPresenter(this);
        // Every flag comes from the arguments written by newInstance, so getArguments() must not
        // be null; building the fragment any other way would fail here.
        isAllowEditCF = getArguments().getBoolean("isAllowEditCF");
        Editlikelihood = getArguments().getBoolean("Editlikelihood");
        RiskTask = getArguments().getBoolean("RiskTask");
        RiskDescription = getArguments().getBoolean("RiskDescription");
        RiskMitigationPlan = getArguments().getBoolean("RiskMitigationPlan");
        isArchived = getArguments().getBoolean("isArchived");
        // A missing id falls back to an empty string, which is still sent to the presenter below.
        riskid = getArguments().getString("riskid", "");
        // Gives the isShowing checks in the callbacks an object before any request replaces it
        // with a dialog from ProgressDialog.show; the first onRisklistSuccess already calls
        // isShowing on it.
        loadingDialog = new ProgressDialog(getActivity());
        LinearLayoutManager dateListLayoutManager = new LinearLayoutManager(getActivity());

        // The layout manager is set now, before any adapter exists; the adapter is attached later,
        // in setCustomListing.
        rvCustomDropdown.setLayoutManager(dateListLayoutManager);
        presenter = new RisksDetailMainPresenter(this);
        fieldMainPresenter = new RisksCustomFieldMainPresenter(this);
        // For archived risks the task-selection view loses its click; row taps are checked against
        // isArchived separately in the click listener.
        if (isArchived) {
            selecttask.setOnClickListener(null);

        }
        setSwipeRefreshListener();


        try {
            // Any exception while reading or decoding is swallowed, leaving teamMembers null, and
            // that null is what the adapter receives.
            SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
            String jsonString = sharedPrefUtils.getString("teamMembers");
            Type teamType = new TypeToken<List<TeamMember>>() {
            }.getType();
            Gson gson = new Gson();
            teamMembers = gson.fromJson(jsonString, teamType);
        } catch (Exception e) {

        }

        // First load; its success arrives in onRisklistSuccess, which builds the whole list.
        presenter.getRiskList(getActivity(), riskid);

    }

    /**
     * Sets the row index that the next success callback patches.
     */
    public void setPosition(int position) {
        selectedPosition = position;
    }

    private void setSwipeRefreshListener() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the custom field definitions first; onGetCustomFieldSuccess then
                // refetches the risk, and onRisklistSuccess or onRiskListFailure stops the
                // spinner.
                customFieldPresenter.getCustomField(getActivity());
            }
        });
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }


    /**
     * Builds the sections shown for the given risk. Definitions are decoded from the "CustomField"
     * preference on every call, so each call works on fresh Entity objects and values set on them
     * do not carry over. Saved values are merged in, fields that do not apply to this workspace,
     * team or group are dropped, the rest are bucketed by type, built-in Details, Mitigation Plan
     * and Project rows are added, and the result is split into sections with System Fields first.
     */
    private void setCustomListing(RisksDetail treeMap) {

        // The two shared lists are emptied first; otherwise every refresh would append each number
        // and money field once more.
        numberFieldList.clear();
        moneyFieldList.clear();
        SharedPrefUtils utils = new SharedPrefUtils(context);
        Gson gson = new Gson();
        String pref = utils.getString("CustomField");
        final CustomFieldResponse customFieldResponse = gson.fromJson(pref, CustomFieldResponse.class);
        List<CustomFieldDatum> customFieldDatum = new ArrayList<>();
        customFieldDatum = treeMap.getCustomFieldData();

        // For every value saved on the risk, each definition with the same field id takes that
        // value and its record id; a saved value with no matching definition is dropped, and a
        // risk with no saved values leaves every definition as decoded.
        if (customFieldDatum != null) {
            for (int j = 0; j < customFieldDatum.size(); j++) {
                for (Entity customField : customFieldResponse.getEntity()) {
                    if (customField.getFieldId().equals(customFieldDatum.get(j).getFieldId())) {
                        customField.setFieldData(customFieldDatum.get(j).getFieldData());
                        customField.setId(customFieldDatum.get(j).getId());
                    }
                }

            }
        }
        // One bucket per field type; the buckets fix the display order of the flat list. Checklist
        // rows go to optionalInputBoxList and textfield rows to mandatoryInputBoxList.
        List<Entity> dropdownSystemDefinedList = new ArrayList<>();
        List<Entity> dropdownList = new ArrayList<>();
        List<Entity> optionalInputBoxList = new ArrayList<>();
        List<Entity> emailList = new ArrayList<>();
        List<Entity> websiteList = new ArrayList<>();
        List<Entity> locationList = new ArrayList<>();
        List<Entity> phoneList = new ArrayList<>();
        List<Entity> mandatoryInputBoxList = new ArrayList<>();
        List<Entity> textAreaList = new ArrayList<>();
        List<Entity> peopleList = new ArrayList<>();
        List<Entity> dateList = new ArrayList<>();
        List<Entity> formulaList = new ArrayList<>();
        List<Entity> countryList = new ArrayList<>();
        List<Entity> ratingList = new ArrayList<>();
        List<Entity> FilesAndMediaList = new ArrayList<>();
        List<FieldSection> sectionList = new ArrayList<>();
        List<Entity> regularList = new ArrayList<>();
        List<Entity> systemFieldList = new ArrayList<>();
        List<Entity> matrixList = new ArrayList<>();
        final List<Entity> finalList = new ArrayList<>();
        List<Entity> hiddenFields = new ArrayList<>();
        // Both ids come from preferences and drive the visibility checks below: workspace-level
        // fields must list workspaceId, and team-level fields must name activeTeam.
        String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
        String activeTeam = new SharedPrefUtils(context).getString("activeTeam");
        // First pass: a workspace-level field, with the level compared case-insensitively, whose
        // workspaces list has no entry for the current workspace is marked hidden.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            if (customFieldResponse.getEntity().get(i).getLevel() != null) {
                if (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")) {

                    //check field not attached to workspace than add to hiddenfield list
                    if (!customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(
                            o -> o.getWorkspaceId().equals(workspaceId)).findFirst().isPresent()) {
                        hiddenFields.add(customFieldResponse.getEntity().get(i));
                    }

                }
            }
        }
        // Second pass: a field is also marked hidden when its settings hide it in the current
        // workspace and also in this screen's group type; a field hidden in the workspace but not
        // for this group passes this check.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            //checked hiddenInworkspace
            if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(o -> o.equals(workspaceId)).findFirst().isPresent()) {
                if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(o -> o.equals(groupType)).findFirst().isPresent()) {
                    hiddenFields.add(customFieldResponse.getEntity().get(i));
                }
            }
        }
        // Main pass. A definition is accepted along one of three routes: its group type is this
        // screen's, with no level check; or it is a workspace-level field attached to the current
        // workspace for this group type; or it is a team-level field of the active team for this
        // group type. Each route then requires the field to be active, not hidden in its settings,
        // of a listed type and clear of the hidden checks before it is bucketed.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            // field belongs to this group type
            if (customFieldResponse.getEntity().get(i).getGroupType().equals(groupType)) {
                if (customFieldResponse.getEntity().get(i).getIsActive()) {
                    if (!customFieldResponse.getEntity().get(i).getSettings().getIsHidden()) {
                        // Types outside this set, such as the "input" type given to the built-in
                        // rows below, are skipped along this route.
                        if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown")
                                || customFieldResponse.getEntity().get(i).getFieldType().equals("checklist")
                                || customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")
                                || customFieldResponse.getEntity().get(i).getFieldType().equals("textfield") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("email")
                                || customFieldResponse.getEntity().get(i).getFieldType().equals("number") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("money") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl")
                                || customFieldResponse.getEntity().get(i).getFieldType().equals("location") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("rating") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("phone") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("textarea")
                                || customFieldResponse.getEntity().get(i).getFieldType().equals("people")
                                || customFieldResponse.getEntity().get(i).getFieldType().equals("date") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("formula") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("country") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia") || customFieldResponse.getEntity().get(i).getFieldType().equals("section")
                        ) {
                            //checked hiddenInworkspace
                            if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream()
                                    .filter(o -> o.equals(workspaceId)).findFirst().isPresent() ||
                                    customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream()
                                            .filter(o -> o.equals(workspaceId)).findFirst().isPresent() ||
                                    hiddenFields.contains(customFieldResponse.getEntity().get(i))) {
                                //do nothing
                            } else {
                                // A section definition becomes a FieldSection shell carrying its
                                // name, settings and id; the rows that belong to it are moved into
                                // it only after the flat list is complete.
                                if (customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                    FieldSection sectionObj = new FieldSection();
                                    sectionObj.setFieldName(customFieldResponse.getEntity().get(i).getFieldName());
                                    sectionObj.setSettings(customFieldResponse.getEntity().get(i).getSettings());
                                    sectionObj.setFieldId(customFieldResponse.getEntity().get(i).getFieldId());
                                    sectionList.add(sectionObj);
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown")) {
                                    // System dropdowns are kept apart so that they lead the final
                                    // list, ahead of the built-in Details row.
                                    if (customFieldResponse.getEntity().get(i).getIsSystem()) {
                                        dropdownSystemDefinedList.add(customFieldResponse.getEntity().get(i));
                                    } else {
                                        dropdownList.add(customFieldResponse.getEntity().get(i));

                                    }
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("checklist")) {
                                    optionalInputBoxList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textfield")) {
                                    mandatoryInputBoxList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("email")) {
                                    emailList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("number")) {
                                    numberFieldList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("money")) {
                                    moneyFieldList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("location")) {
                                    locationList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("phone")) {
                                    phoneList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textarea")) {
                                    textAreaList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("people")) {
                                    peopleList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("date")) {
                                    dateList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("formula")) {
                                    formulaList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("country")) {
                                    countryList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl")) {
                                    websiteList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("rating")) {
                                    ratingList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia")) {
                                    FilesAndMediaList.add(customFieldResponse.getEntity().get(i));
                                } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")) {

                                    try {
                                        // A matrix field is kept only when its assessment settings
                                        // list the current workspace; any exception here is
                                        // printed and the field is left out.
                                        if (customFieldResponse.getEntity().get(i).getSettings().getAssessment().stream().filter(o -> o.equals(workspaceId)).findFirst().isPresent()) {
                                            matrixList.add(customFieldResponse.getEntity().get(i));

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (customFieldResponse.getEntity().get(i).getLevel() != null) {
                // check if field is at Workspace level
                if (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")
                        && customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(
                        o -> o.getWorkspaceId().equals(workspaceId) && o.getGroupType().contains(groupType)).findFirst().isPresent()) {
                    // Workspace-level route: the same checks and bucketing as above, for a field
                    // whose workspaces include an entry for the current workspace that covers this
                    // group type.
                    if (customFieldResponse.getEntity().get(i).getIsActive()) {
                        if (!customFieldResponse.getEntity().get(i).getSettings().getIsHidden()) {
                            if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("checklist")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("textfield") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("email")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("number") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("money") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("location") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("rating") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("phone") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("textarea")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("people")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("date") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("formula") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("country") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                //checked hiddenInworkspace
                                if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream()
                                        .filter(o -> o.equals(workspaceId)).findFirst().isPresent() ||
                                        customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream()
                                                .filter(o -> o.equals(workspaceId)).findFirst().isPresent() ||
                                        hiddenFields.contains(customFieldResponse.getEntity().get(i))) {
                                    //do nothing
                                } else {
                                    if (customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                        FieldSection sectionObj = new FieldSection();
                                        sectionObj.setFieldName(customFieldResponse.getEntity().get(i).getFieldName());
                                        sectionObj.setSettings(customFieldResponse.getEntity().get(i).getSettings());
                                        sectionObj.setFieldId(customFieldResponse.getEntity().get(i).getFieldId());

                                        sectionList.add(sectionObj);
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown")) {
                                        if (customFieldResponse.getEntity().get(i).getIsSystem()) {
                                            dropdownSystemDefinedList.add(customFieldResponse.getEntity().get(i));
                                        } else {
                                            dropdownList.add(customFieldResponse.getEntity().get(i));

                                        }
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("checklist")) {
                                        optionalInputBoxList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textfield")) {
                                        mandatoryInputBoxList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("email")) {
                                        emailList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("number")) {
                                        numberFieldList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("money")) {
                                        moneyFieldList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("location")) {
                                        locationList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("phone")) {
                                        phoneList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textarea")) {
                                        textAreaList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("people")) {
                                        peopleList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("date")) {
                                        dateList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("formula")) {
                                        formulaList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("country")) {
                                        countryList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl")) {
                                        websiteList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("rating")) {
                                        ratingList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia")) {
                                        FilesAndMediaList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")) {

                                        try {
                                            if (customFieldResponse.getEntity().get(i).getSettings().getAssessment().stream().filter(o -> o.equals(workspaceId)).findFirst().isPresent()) {
                                                matrixList.add(customFieldResponse.getEntity().get(i));

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }  // check if field is at Team level
                else if (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("team")
                        && customFieldResponse.getEntity().get(i).getTeam() != null && customFieldResponse.getEntity().get(i).getTeam().getTeamId().equals(activeTeam)
                        && customFieldResponse.getEntity().get(i).getTeam().getGroupType().contains(groupType)) {
                    // Team-level route: the field's team must be present, match the active team id
                    // and cover this group type; it then passes through the same checks and
                    // bucketing.
                    if (customFieldResponse.getEntity().get(i).getIsActive()) {
                        if (!customFieldResponse.getEntity().get(i).getSettings().getIsHidden()) {
                            if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("checklist")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("textfield") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("email")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("number") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("money") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("location") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("rating") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("phone") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("textarea")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("people")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("date") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("formula") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("country") ||
                                    customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia")
                                    || customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                //checked hiddenInworkspace
                                if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream()
                                        .filter(o -> o.equals(workspaceId)).findFirst().isPresent() ||
                                        customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream()
                                                .filter(o -> o.equals(workspaceId)).findFirst().isPresent() ||
                                        hiddenFields.contains(customFieldResponse.getEntity().get(i))) {
                                    //do nothing
                                } else {
                                    if (customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                        FieldSection sectionObj = new FieldSection();
                                        sectionObj.setFieldName(customFieldResponse.getEntity().get(i).getFieldName());
                                        sectionObj.setSettings(customFieldResponse.getEntity().get(i).getSettings());
                                        sectionObj.setFieldId(customFieldResponse.getEntity().get(i).getFieldId());
                                        sectionList.add(sectionObj);
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown")) {
                                        if (customFieldResponse.getEntity().get(i).getIsSystem()) {
                                            dropdownSystemDefinedList.add(customFieldResponse.getEntity().get(i));
                                        } else {
                                            dropdownList.add(customFieldResponse.getEntity().get(i));

                                        }
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("checklist")) {
                                        optionalInputBoxList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textfield")) {
                                        mandatoryInputBoxList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("email")) {
                                        emailList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("number")) {
                                        numberFieldList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("money")) {
                                        moneyFieldList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("location")) {
                                        locationList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("phone")) {
                                        phoneList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textarea")) {
                                        textAreaList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("people")) {
                                        peopleList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("date")) {
                                        dateList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("formula")) {
                                        formulaList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("country")) {
                                        countryList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl")) {
                                        websiteList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("rating")) {
                                        ratingList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia")) {
                                        FilesAndMediaList.add(customFieldResponse.getEntity().get(i));
                                    } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")) {

                                        try {
                                            if (customFieldResponse.getEntity().get(i).getSettings().getAssessment().stream().filter(o -> o.equals(workspaceId)).findFirst().isPresent()) {
                                                matrixList.add(customFieldResponse.getEntity().get(i));

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }


        // Final order starts with system dropdowns, then Details and Mitigation Plan, then the
        // buckets in the order added below. Project is inserted after the task row later, and the
        // section split afterwards moves rows into their sections.
        finalList.addAll(dropdownSystemDefinedList);
        // Built-in Details row: not a stored custom field, marked as system so it goes to System
        // Fields when it has no section id, editable according to RiskDescription and prefilled
        // with the risk's detail text when present.
        Entity detail = new Entity();
        detail.setFieldName("Details");
        detail.setFieldType("input");
        detail.setIsSystem(true);
        detail.setInputPermission(RiskDescription);
        if (treeMap.getDetail() != null) {
            detail.setInputDescription(treeMap.getDetail());
        }

        Entity deatislLayout = detail;

        // Built-in Mitigation Plan row, built the same way as Details but gated by
        // RiskMitigationPlan and prefilled from the risk's mitigation text.
        Entity mitigationPlan = new Entity();
        mitigationPlan.setFieldName("Mitigation Plan");
        mitigationPlan.setFieldType("input");
        mitigationPlan.setIsSystem(true);
        mitigationPlan.setInputPermission(RiskMitigationPlan);
        if (treeMap.getMittigation() != null) {
            mitigationPlan.setInputDescription(treeMap.getMittigation());
        }

        Entity mitigation = mitigationPlan;

        // Built-in Project row shown as a single-select dropdown for this group type; the click
        // listener finds it by its name and opens the project list.
        Entity projectLayout = new Entity();
        projectLayout.setFieldName("Project");
        projectLayout.setFieldType("dropdown");
        projectLayout.setGroupType(groupType);
        projectLayout.setIsSystem(true);
        Settings settings = new Settings();
        settings.setMultiSelect(false);
        projectLayout.setSettings(settings);
        // The row needs non-null values data, because the click listener ignores any row whose
        // getValues().getData() is null.
        Values values = new Values();
        Datum datum = new Datum("fcd");
        values.setData(datum);
        projectLayout.setValues(values);
        try {
            // The project name is shown only when the risk has a project id; without one the row
            // stays empty.
            if (treeMap.getProjectId() != null) {
                FieldData data = new FieldData(treeMap.getProjectName());
                projectLayout.setFieldData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalList.add(deatislLayout);
        finalList.add(mitigation);
        finalList.addAll(matrixList);
        finalList.addAll(optionalInputBoxList);
        finalList.addAll(dropdownList);
        finalList.addAll(mandatoryInputBoxList);
        finalList.addAll(emailList);
        finalList.addAll(numberFieldList);
        finalList.addAll(moneyFieldList);
        finalList.addAll(locationList);
        finalList.addAll(textAreaList);
        finalList.addAll(phoneList);
        finalList.addAll(peopleList);
        finalList.addAll(dateList);
        finalList.addAll(websiteList);
        finalList.addAll(countryList);
        finalList.addAll(ratingList);
        finalList.addAll(formulaList);
        finalList.addAll(FilesAndMediaList);


        // fill task, likelihood and impact values and find the task position
        int position = 0;

        // One walk over the list fills the built-in risk values into the rows named task,
        // likelihood and impact, with names compared case-insensitively, and remembers the index
        // of the task row.
        for (int i = 0; i < finalList.size(); i++) {
            if (finalList.get(i).getFieldName().toLowerCase().equals("task")) {
                position = i;
                try {

                    // Linked tasks are set only when the risk has at least one; a null or empty
                    // list leaves the row as merged from the definitions.
                    if (treeMap.getIssueTaskVM() != null && treeMap.getIssueTaskVM().size() > 0) {
                        FieldData data = new FieldData(treeMap.getIssueTaskVM());
                        finalList.get(i).setFieldData(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (finalList.get(i).getFieldName().toLowerCase().equals("likelihood")) {
                try {
                    DropdownData data = new DropdownData();
                    // Likelihood is stored as a range and shown with a percent sign appended: a
                    // risk holding "26-50" shows "26-50%".
                    data.setValue(treeMap.getLikelihood() + "%");
                    data.setObj(new Obj(treeMap.getLikelihood() + "%"));
                    FieldData fieldData = new FieldData(data);
                    finalList.get(i).setFieldData(fieldData);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (finalList.get(i).getFieldName().toLowerCase().equals("impact")) {
                try {
                    DropdownData data = new DropdownData();
                    // Impact is shown as the plain string the risk carries, with no suffix.
                    data.setValue(treeMap.getImpact());
                    data.setObj(new Obj(treeMap.getImpact()));
                    FieldData fieldData = new FieldData(data);
                    finalList.get(i).setFieldData(fieldData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Project is placed right after the task row: with the task row at index 4 it lands at
        // index 5. If no row is named task, position stays 0 and Project lands at index 1; if
        // several are, the last one counts.
        finalList.add(position + 1, projectLayout);


        List<String> entityIds = new ArrayList<>();
        //filter on basis of section.
        for (int i = 0; i < sectionList.size(); i++) {
            // Each section claims every row whose section id contains its own id; those rows are
            // removed from the flat list so that no row appears twice.
            String id = sectionList.get(i).getFieldId();
            List<Entity> sectionFieldList = finalList.stream().filter(o -> o.getSectionId() != null && o.getSectionId().contains(id)).collect(Collectors.toList());

            finalList.removeAll(sectionFieldList);
            sectionList.get(i).setSectionList(sectionFieldList);
            entityIds.add(id);
        }

        // system fields that are not part of any section
        systemFieldList = finalList.stream().filter(o -> o.getSectionId() == null && o.getIsSystem() !=null && o.getIsSystem()).collect(Collectors.toList());
        // Remaining system rows without a section id, the built-in rows among them, are pulled
        // into System Fields; a row whose isSystem is null counts as not system.
        finalList.removeAll(systemFieldList);

        FieldSection systemField = new FieldSection();
        systemField.setFieldName("System Fields");
        systemField.setSectionList(systemFieldList);
        sectionList.add(systemField);
        // Whatever is still in the flat list forms a final unnamed section appended after System
        // Fields.
        regularList.addAll(finalList);

        FieldSection section = new FieldSection();
        section.setSectionList(regularList);
        sectionList.add(section);
        // System Fields is swapped with index 0, not moved: sections [A, B, System Fields, rest]
        // become [System Fields, B, A, rest].
        for (int i = 0; i < sectionList.size(); i++) {
            if (sectionList.get(i).getFieldName() != null && sectionList.get(i).getFieldName().equals("System Fields")) {
                Collections.swap(sectionList, i, 0);
                break;
            }
        }

        // Child fields are the number and money rows, captured only when the adapter is first
        // created; later listings refill numberFieldList and moneyFieldList but do not reach this
        // list.
        List<Entity> childFields = new ArrayList<>();
        childFields.clear();
        if (customFieldSectionAdapter == null) {
            childFields.addAll(numberFieldList);
            childFields.addAll(moneyFieldList);
            customFieldSectionAdapter = new CustomFieldSectionAdapter(context, callBackCustomDropDown, this, isAllowEditCF, riskid, checklistListenersCallback,teamMembers, childFields);
            rvCustomDropdown.setAdapter(customFieldSectionAdapter);
        }

        // Every listing, the first and each refresh, replaces the adapter's sections with the new
        // list.
        customFieldSectionAdapter.updateDataList(sectionList);


    }

    @Override
    protected void bindViews(View root) {
        swipeToRefresh = root.findViewById(R.id.swipeRefreshLayoutRiskCustomField);
        selecttask = root.findViewById(R.id.selecttask);
        rvCustomDropdown = root.findViewById(R.id.RecyclerViewCustomDropDown);
    }

    @Override
    public void onRisklistSuccess(RisksDetail rdetail) {
        // The spinner stops before the list is rebuilt, and the risk is stored in
        // Constants.risksDetail only after setCustomListing returns; the impact, likelihood,
        // project, task and text handlers read and send that shared copy.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        setCustomListing(rdetail);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
         Constants.risksDetail=rdetail;
    }

    @Override
    public void onRiskUpdateSuccess(RisksDetail rdetail) {
        try {

            // Finds the edited row through the recorded positions and branches on its name to
            // decide which part of the returned risk to show; any missing row throws into the
            // catch, and the progress dialog is dismissed either way.
            FieldSection updatedFieldSection = customFieldSectionAdapter.getItem(sectionPosition);
            if (updatedFieldSection.getSectionList().get(selectedPosition).getFieldName().equals("Details")) {
                updatedFieldSection.getSectionList().get(selectedPosition).setInputDescription(rdetail.getDetail());
            } else if(updatedFieldSection.getSectionList().get(selectedPosition).getFieldName().toLowerCase().equals("project")){
                // A project change also affects the task row, since the project result clears
                // linked tasks, so the row named task is refreshed with the returned tasks, or
                // cleared when there are none.
                FieldData data = new FieldData(rdetail.getProjectName());
                updatedFieldSection.getSectionList().get(selectedPosition).setFieldData(data);
                customFieldSectionAdapter.updateItem(sectionPosition, updatedFieldSection);

                try {

                    if (rdetail.getIssueTaskVM() != null && rdetail.getIssueTaskVM().size() > 0) {
                        FieldData fieldData = new FieldData(rdetail.getIssueTaskVM());
                        customFieldSectionAdapter.updateChildItemByFieldName("task",rvCustomDropdown,fieldData);
                    }else{
                        customFieldSectionAdapter.updateChildItemByFieldName("task",rvCustomDropdown,null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if(updatedFieldSection.getSectionList().get(selectedPosition).getFieldName().toLowerCase().equals("task")){
                // A task change can also set the project, since the task search sets the project
                // id, so the row named project is refreshed with the returned project name, or
                // cleared when that name is empty.
                FieldData data = new FieldData(rdetail.getIssueTaskVM());
                updatedFieldSection.getSectionList().get(selectedPosition).setFieldData(data);
                customFieldSectionAdapter.updateItem(sectionPosition, updatedFieldSection);

                try {

                if (rdetail.getProjectName() != null && rdetail.getProjectName().length() > 0) {
                    FieldData fieldData = new FieldData(rdetail.getProjectName());
                    customFieldSectionAdapter.updateChildItemByFieldName("project",rvCustomDropdown,fieldData);
                }else{
                    customFieldSectionAdapter.updateChildItemByFieldName("project",rvCustomDropdown,null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
            else {
                // Any other row name is taken as Mitigation Plan and receives the returned
                // mitigation text.
                updatedFieldSection.getSectionList().get(selectedPosition).setInputDescription(rdetail.getMittigation());
                customFieldSectionAdapter.updateItem(sectionPosition, updatedFieldSection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }





    @Override
    public void onRiskTaskUpdateSuccess(RisksDetail rdetail) {
        try {
            // The row changes only when the risk has at least one linked task; a null list throws
            // into the catch, and the dialog is dismissed either way.
            if (rdetail.getIssueTaskVM().size() > 0) {
                FieldData data = new FieldData(rdetail.getIssueTaskVM());
                FieldSection updatedFieldSection = customFieldSectionAdapter.getItem(sectionPosition);
                updatedFieldSection.getSectionList().get(selectedPosition).setFieldData(data);
                customFieldSectionAdapter.updateItem(sectionPosition, updatedFieldSection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRiskLiklihoodUpdateSuccess(RisksDetail rdetail) {
        try {

            // Same percent-suffixed form as in setCustomListing, so a reply holding "51-75" shows
            // "51-75%" on the row at the recorded positions.
            DropdownData data = new DropdownData();
            data.setValue(rdetail.getLikelihood() + "%");
            data.setObj(new Obj(rdetail.getLikelihood() + "%"));
            FieldData fieldData = new FieldData(data);
            FieldSection updatedFieldSection = customFieldSectionAdapter.getItem(sectionPosition);
            updatedFieldSection.getSectionList().get(selectedPosition).setFieldData(fieldData);
            customFieldSectionAdapter.updateItem(sectionPosition, updatedFieldSection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRiskImpactUpdateSuccess(RisksDetail rdetail) {
        try {

            // The impact row at the recorded positions receives the returned impact string in the
            // same dropdown shape that setCustomListing builds.
            DropdownData data = new DropdownData();
            data.setValue(rdetail.getImpact());
            data.setObj(new Obj(rdetail.getImpact()));
            FieldData fieldData = new FieldData(data);
            FieldSection updatedFieldSection = customFieldSectionAdapter.getItem(sectionPosition);
            updatedFieldSection.getSectionList().get(selectedPosition).setFieldData(fieldData);
            customFieldSectionAdapter.updateItem(sectionPosition, updatedFieldSection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onRiskListFailure(String message) {
        // Stops both the pull spinner and the progress dialog, so a failed first load or refresh
        // leaves neither running, then shows the message.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onRiskUpdateFailure(String message) {
        // Only the progress dialog needs closing here; update requests do not start the pull
        // spinner.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

    }

    @Override
    public void onuploadDocsFailure(String localizedMessage) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Log.e("error", localizedMessage);
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getFragmentManager();
        int id = v.getId();
        Fragment targetFragment = getTargetFragment();
        Intent i = new Intent();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context kept for preferences, toasts, the permission check and starting the call
        // activity.
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked file is handed back to the picker, which reports the chosen files to
        // onFilesChosen.
        if (requestCode == Picker.PICK_FILE && resultCode == Activity.RESULT_OK) {
            filePicker.submit(data);
        }
        // Branches on resultCode rather than requestCode, so each dialog's outcome is told apart
        // by the result code it returns. Result 444 carries a Matrix and its entity: the stored
        // matrix entries are rebuilt and the new one appended before the whole list is sent.
        if (resultCode == 444) {
            Matrix matrix = (Matrix) data.getSerializableExtra("matrix");
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<Matrix>>() {
            }.getType();
            List<Matrix> matrixList = new ArrayList<>();
            if (entityObject.getFieldData() != null) {
                // A JSON round trip turns the stored data, whatever runtime type it was decoded
                // into, into a list of Matrix; a row with no field data starts from an empty list.
                matrixList = gson.fromJson(gson.toJson(entityObject.getFieldData().getData()), type);
            }
            matrixList.add(matrix);
            CustomFieldDatum customFieldDatum = new CustomFieldDatum();
            customFieldDatum.setGroupId(riskid);
            customFieldDatum.setFieldId(entityObject.getFieldId());
            customFieldDatum.setGroupType(entityObject.getGroupType());
            customFieldDatum.setFieldData(new FieldData(matrixList));
            selectedEntityObj.setFieldData(new FieldData(matrixList));
            // Shown as non-cancelable, so only the dismiss in a presenter callback closes it; the
            // same form is used for every request below.
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), riskid, customFieldDatum, groupType);
        } else if (resultCode == 222) {
            // Result 222 carries the picked option; it is sent as a single DropdownData whose
            // value and label both hold the option's value, with its id and colour copied across.
            Datum datum = (Datum) data.getSerializableExtra("datum");
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");
            CustomFieldDatum customFieldDatum = new CustomFieldDatum();
            customFieldDatum.setGroupId(riskid);
            customFieldDatum.setFieldId(entityObject.getFieldId());
            customFieldDatum.setGroupType(entityObject.getGroupType());
            DropdownData dropdownData = new DropdownData();
            dropdownData.setValue(datum.getValue());
            dropdownData.setLabel(datum.getValue());
            dropdownData.setId(datum.getId());
            dropdownData.setColor(datum.getColor());
            Obj obj = new Obj(datum.getValue(), datum.getColor(), datum.getId());
            dropdownData.setObj(obj);
            customFieldDatum.setFieldData(new FieldData(dropdownData));
            selectedEntityObj.setFieldData(new FieldData(dropdownData));
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), riskid, customFieldDatum, groupType);
        } else if (resultCode == 223) {
            // Result 223 carries a list of options and sends that list as the field's data.
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");
            List<DropdownData> datumList = (List<DropdownData>) data.getSerializableExtra("dropdownDataList");
            CustomFieldDatum customFieldDatum = new CustomFieldDatum();
            customFieldDatum.setGroupId(riskid);
            customFieldDatum.setFieldId(entityObject.getFieldId());
            customFieldDatum.setGroupType(entityObject.getGroupType());
            customFieldDatum.setFieldData(new FieldData(datumList));
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), riskid, customFieldDatum, groupType);
        }
        if (resultCode == 333) {
            // Result 333 carries the impact string; it is set on the shared risk, which is then
            // sent whole.
            String priorityValue = data.getStringExtra("priorityValue");
            Constants.risksDetail.setImpact(priorityValue);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateImpact(getActivity(),riskid,Constants.risksDetail);
        }
        if (resultCode == 321) {
            // Result 321 carries a level from 1 to 4, defaulting to 2 when absent, mapped to a
            // likelihood range: 1 gives "0-25" and 3 gives "51-75". Any other level sends nothing
            // and shows no dialog.
            int priorityRisk = data.getIntExtra("priorityValue", 2);
            switch (priorityRisk) {
                case 1:
                    Constants.risksDetail.setLikelihood("0-25");
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    presenter.UpdateLiklihood(getActivity(),riskid,Constants.risksDetail);
                    break;
                case 2:
                    Constants.risksDetail.setLikelihood("26-50");
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    presenter.UpdateLiklihood(getActivity(),riskid,Constants.risksDetail);
                    break;
                case 3:
                    Constants.risksDetail.setLikelihood("51-75");
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    presenter.UpdateLiklihood(getActivity(),riskid,Constants.risksDetail);
                    break;
                case 4:
                    Constants.risksDetail.setLikelihood("76-100");
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    presenter.UpdateLiklihood(getActivity(),riskid,Constants.risksDetail);
                    break;


            }

        }
        if (resultCode == 335) {
            // Result 335 carries formula data for the selected formula row, sent like the other
            // custom-field results.
            FormulaData formulaData = (FormulaData) data.getSerializableExtra("formulaData");
            Entity entityObject = (Entity) data.getSerializableExtra("entityObject");
            CustomFieldDatum customFieldDatum = new CustomFieldDatum();
            customFieldDatum.setGroupId(riskid);
            customFieldDatum.setFieldId(entityObject.getFieldId());
            customFieldDatum.setGroupType(entityObject.getGroupType());
            customFieldDatum.setFieldData(new FieldData(formulaData));
            selectedEntityObj.setFieldData(new FieldData(formulaData));
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), riskid, customFieldDatum, groupType);
        }
        if (resultCode == 4485) {
            // Result 4485 carries the picked project's id and name, which replace those on the
            // shared risk.
            String projectId = data.getStringExtra("projectId");
            String projectName = data.getStringExtra("ProjectName");

            Constants.risksDetail.setProjectId(projectId);
            Constants.risksDetail.setProjectName(projectName);
            // clear linked tasks when the project changes
            Constants.risksDetail.setLinkedTasks(new ArrayList<>());
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateData(getActivity(),riskid,Constants.risksDetail);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the refresh listener so the swipe layout stops holding this fragment's callback.
        swipeToRefresh.setOnRefreshListener(null);
    }


    /**
     * Row actions passed to CustomFieldSectionAdapter when it is built; the position arguments
     * name a row and the section holding it.
     */
    public interface ChecklistListenersCallback {

        void addRiskTodo(SaveRiskToDoData riskToDoData, int selectedPosition, int sectionPosition);

        void updateRiskTodo(SaveRiskToDoData riskToDoData, String oldTodoId);

        void deleteRiskToDo(String riskId, String fieldId, String todoId, String groupType);

        void marlAllCompleteRiskTodo(String riskId, String fieldId, boolean selectAll, int selectedPosition, String groupType);

        void updateInputDescription(Entity entityObj, String inputText, String fieldName, int selectedPosition, int sectionPosition);

        void updateTextField(String inputValue, Entity entityObject, int selectedPosition, int sectionPosition);

        void updateCustomField(String priorityValue, Entity entityObject, int selectedPosition, int sectionPosition);

        void updateCustomField(Entity entityObject, int selectedPosition, int sectionPosition);

        void updatePeopleField(List<String> peopleIdObj, Entity entityObject, int selectedPosition, int sectionPosition);

        void updatePlannedActualDates(Entity entityObject, String dateString, String timeString, int selectedPosition, int sectionPosition);

        void clickToCall(String phoneNumber);

        void uploadFile(int selectedPositoin, int sectionPosition);

        void downloadFile(FilesMediaData file, int selectedPosition, int sectionPosition);

        void removeFile(FilesMediaData file, int selectedPosition, int sectionPosition);

    }

    ChecklistListenersCallback checklistListenersCallback = new ChecklistListenersCallback() {
        @Override
        public void addRiskTodo(SaveRiskToDoData riskToDoData, int selectedPosition, int sectionPosition) {
            if (isAllowEditCF) {
                Details_Risks.this.sectionPosition = sectionPosition;
                Details_Risks.this.selectedPosition = selectedPosition;
                // Non-cancelable dialog; it stays up until onAddRiskTodoSuccess or
                // onAddRiskTodoFailure dismisses it.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                fieldMainPresenter.addRiskTodo(getActivity(), riskToDoData);
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void updateRiskTodo(SaveRiskToDoData riskToDoData, String oldTodoId) {
            // Update and delete record no positions; their success callbacks only dismiss the
            // dialog and do not touch any row.
            if (isAllowEditCF) {
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                fieldMainPresenter.updateRiskTodo(getActivity(), riskToDoData, oldTodoId);
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void deleteRiskToDo(String riskId, String fieldId, String todoId, String groupId) {
            if (isAllowEditCF) {
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                fieldMainPresenter.deleteRiskToDo(getActivity(), riskId, fieldId, todoId, groupId);
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void marlAllCompleteRiskTodo(String riskId, String fieldId, boolean selectAll, int selectedPosition, String groupId) {
            if (isAllowEditCF) {
                // The section is found from the row that holds this field at selectedPosition, so
                // onMarkAllRiskTodoSuccess reads the matching sectionPosition.
                Details_Risks.this.selectedPosition = selectedPosition;
                for (int i = 0; i < customFieldSectionAdapter.getItemCount(); i++) {
                    List<Entity> rows = customFieldSectionAdapter.getItem(i).getSectionList();
                    if (rows != null && selectedPosition < rows.size() && fieldId.equals(rows.get(selectedPosition).getFieldId())) {
                        Details_Risks.this.sectionPosition = i;
                        break;
                    }
                }
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                fieldMainPresenter.marlAllCompleteRiskTodo(getActivity(), riskId, fieldId, selectAll, groupId);
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void updateInputDescription(Entity entityObject, String inputText, String fieldId, int selectedPosition, int sectionPosition) {
            Details_Risks.this.selectedPosition = selectedPosition;
            Details_Risks.this.sectionPosition = sectionPosition;
            // The argument holds the row's field name: "Details" sets the risk detail, and any
            // other name sets the mitigation plan.
            if (fieldId.equals("Details")) {
                // Text passes through nTask.convertToBase64 before it is stored on the shared
                // risk.
                Constants.risksDetail.setDetail(nTask.convertToBase64(inputText));
            } else {
                Constants.risksDetail.setMittigation(nTask.convertToBase64(inputText));
            }
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            // The whole shared risk is sent, so any other change already made on
            // Constants.risksDetail goes with it; onRiskUpdateSuccess tells Details from
            // Mitigation Plan by the name at the recorded positions.
            presenter.UpdateData(getActivity(),riskid,Constants.risksDetail);
        }

        @Override
        public void updateTextField(String inputValue, Entity entityObject, int selectedPosition, int sectionPosition) {
            Details_Risks.this.selectedPosition = selectedPosition;
            Details_Risks.this.sectionPosition = sectionPosition;
            // Update payload: the risk id as group id plus the field's id and group type, with the
            // entered text as its data; the callbacks below build the same payload with other
            // data.
            CustomFieldDatum customFieldDatum = new CustomFieldDatum();
            customFieldDatum.setGroupId(riskid);
            customFieldDatum.setFieldId(entityObject.getFieldId());
            customFieldDatum.setGroupType(entityObject.getGroupType());
            customFieldDatum.setFieldData(new FieldData(inputValue));
            if (selectedEntityObj != null) {
                selectedEntityObj.setFieldData(new FieldData(inputValue));
            }
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), riskid, customFieldDatum, groupType);
        }

        @Override
        public void updateCustomField(String value, Entity entityObject, int selectedPosition, int sectionPosition) {
            Details_Risks.this.selectedPosition = selectedPosition;
            Details_Risks.this.sectionPosition = sectionPosition;
            CustomFieldDatum customFieldDatum = new CustomFieldDatum();
            customFieldDatum.setGroupId(riskid);
            customFieldDatum.setFieldId(entityObject.getFieldId());
            customFieldDatum.setGroupType(entityObject.getGroupType());
            customFieldDatum.setFieldData(new FieldData(value));
            if (selectedEntityObj != null) {
                selectedEntityObj.setFieldData(new FieldData(value));
            }
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), riskid, customFieldDatum, groupType);
        }

        @Override
        public void updateCustomField(Entity entityObject, int selectedPosition, int sectionPosition) {
            Details_Risks.this.selectedPosition = selectedPosition;
            Details_Risks.this.sectionPosition = sectionPosition;
            CustomFieldDatum customFieldDatum = new CustomFieldDatum();
            customFieldDatum.setGroupId(riskid);
            customFieldDatum.setFieldId(entityObject.getFieldId());
            customFieldDatum.setGroupType(entityObject.getGroupType());
            // This form sends the data already on the entity; onUploadFileSuccess sets that data
            // to the full file list before calling it.
            customFieldDatum.setFieldData(entityObject.getFieldData());
            if (selectedEntityObj != null) {
                selectedEntityObj.setFieldData(new FieldData(entityObject.getFieldData()));
            }
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), riskid, customFieldDatum, groupType);
        }

        @Override
        public void updatePeopleField(List<String> peopleIdObj, Entity entityObject, int selectedPosition, int sectionPosition) {
            Details_Risks.this.selectedPosition = selectedPosition;
            Details_Risks.this.sectionPosition = sectionPosition;
            CustomFieldDatum customFieldDatum = new CustomFieldDatum();
            customFieldDatum.setGroupId(riskid);
            customFieldDatum.setFieldId(entityObject.getFieldId());
            customFieldDatum.setGroupType(entityObject.getGroupType());
            // People are sent as a list of ids, and the same list is written to the selected
            // entity.
            customFieldDatum.setFieldData(new FieldData(peopleIdObj));
            if (selectedEntityObj != null) {
                selectedEntityObj.setFieldData(new FieldData(peopleIdObj));
            }
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            fieldMainPresenter.UpdateCustomField(getActivity(), riskid, customFieldDatum, groupType);
        }

        @Override
        public void updatePlannedActualDates(Entity entityObj, String plannedDate, String actualCompletionTime, int selectedPosition, int sectionPosition) {

        }

        @Override
        public void clickToCall(String number) {
            // remembered so the call can be placed once the permission is granted
            numberToCall = number;
            // Number is stored in numberToCall first so onRequestPermissionsResult can place the
            // same call later.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            // Without the permission, the request goes out and the call waits for
            // onRequestPermissionsResult; with it, the call starts at once and a SecurityException
            // is only printed.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);

            } else {
                try{
                    context.startActivity(callIntent);
                }catch (SecurityException e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void uploadFile(int selectedPosition, int sectionPosition) {
            Details_Risks.this.selectedPosition = selectedPosition;
            Details_Risks.this.sectionPosition = sectionPosition;
            // Picking starts only when the helper reports all its permissions present; otherwise
            // the helper is pointed at the current activity and asked to request them, and no
            // picker opens on this tap.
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
        public void downloadFile(FilesMediaData file, int selectedPosition, int sectionPosition) {
            Details_Risks.this.selectedPosition = selectedPosition;
            Details_Risks.this.sectionPosition = sectionPosition;
            String fileName = file.getFileName();
            String fileId = file.getFileId();
            // A name that would resolve outside the downloads directory yields null, and the tap
            // does nothing.
            File fileCheck = resolveDownloadFile(fileName);
            if (fileCheck == null) {
                return;
            }

            // A missing file is fetched through the presenter under a "Downloading File" dialog;
            // an existing one is opened directly, and both paths need the helper's permissions
            // first.
            if (!fileCheck.exists()) {
                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                if (runtimePermissionHelper.isAllPermissionAvailable()) {
                    loadingDialog = ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                    fieldMainPresenter.getAttchmentFile(getActivity(), fileName, fileId);
                } else {
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                }
            } else {
                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                if (runtimePermissionHelper.isAllPermissionAvailable()) {
                    loadingDialog = ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                    // Called directly for a file already on disk; downloadedAttachment dismisses
                    // the "Opening File" dialog shown just before.
                    downloadedAttachment(true, fileName);

                } else {
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                }
            }
        }

        @Override
        public void removeFile(FilesMediaData file, int selectedPosition, int sectionPosition) {
            Details_Risks.this.selectedPosition = selectedPosition;
            Details_Risks.this.sectionPosition = sectionPosition;
        }


    };
    CallBackCustomDropDown callBackCustomDropDown = new CallBackCustomDropDown() {
        @Override
        public void onClickListener(Entity entityObject, int selectedPosition, int sectionPosition) {
            Details_Risks.this.selectedPosition = selectedPosition;
            Details_Risks.this.sectionPosition = sectionPosition;
            // A tap does nothing unless the row has option data, the risk is not archived and
            // custom-field edits are allowed; the positions are recorded before this check.
            if (entityObject.getValues().getData() != null && !isArchived && isAllowEditCF) {
                // Rows are matched by name before type, so a matrix or formula field named task,
                // project, impact or likelihood opens the built-in dialog for that name instead.
                if (entityObject.getFieldName().toLowerCase().equals("task")) {
                    selectedEntityObj = entityObject;
                    if (RiskTask) {
                        // Opened with the shared risk; the choice comes back through
                        // taskSearchCallBack and not through onActivityResult.
                        SearchTaskName_Risks fragment = SearchTaskName_Risks.newInstance(taskSearchCallBack,Constants.risksDetail);
                        fragment.show(getFragmentManager(), "searcx");
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }


                } else if (entityObject.getFieldName().toLowerCase().equals("project")) {
                    selectedEntityObj = entityObject;
                    try {
                        // The request code 4485 given here matches the result code handled by the
                        // project branch of onActivityResult.
                        ProjectListCustomFiledsFragment filtersFragment = ProjectListCustomFiledsFragment.newInstance(4485);
                        filtersFragment.setTargetFragment(Details_Risks.this, 4485);
                        filtersFragment.show(getFragmentManager(), "impact");
                    } catch (Exception e) {

                    }
                } else if (entityObject.getFieldName().toLowerCase().equals("impact")) {
                    selectedEntityObj = entityObject;
                    // This check reads the archive flag on the shared risk loaded by
                    // onRisklistSuccess, not the isArchived argument.
                    if(!Constants.risksDetail.getIsArchive()) {
                        Severity_Issues_Details fragment = Severity_Issues_Details.newInstance(333);
                        fragment.setTargetFragment(Details_Risks.this, 333);
                        fragment.show(getFragmentManager(), "impact");
                    }else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                } else if (entityObject.getFieldName().toLowerCase().equals("likelihood")) {
                    selectedEntityObj = entityObject;
                    // The likelihood dialog is shown through the parent fragment manager and
                    // targets this fragment with 321, the result code the likelihood branch
                    // handles.
                    if (Editlikelihood) {
                        Likelihood_Select_Dialogue fragment = Likelihood_Select_Dialogue.newInstance();
                        fragment.setTargetFragment(Details_Risks.this, 321);
                        fragment.show(getParentFragmentManager(), "likelihood");
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                } else if (entityObject.getFieldType().toLowerCase().equals("matrix")) {
                    selectedEntityObj = entityObject;
                    DialogFragment fragment = Matrix_Dialogue.newInstance("Assessment", entityObject);
                    fragment.setTargetFragment(Details_Risks.this, 222);
                    fragment.show(getParentFragmentManager(), "searcx");

                } else if (entityObject.getFieldType().toLowerCase().equals("formula")) {
                    selectedEntityObj = entityObject;
                    try {
                        // The formula dialog gets the money and number rows gathered by the last
                        // listing; any exception while building or showing it is printed and no
                        // dialog opens.
                        Custom_Field_Formula_Dialogue customFieldDropdownDialogue = Custom_Field_Formula_Dialogue.newInstance(entityObject.getFieldName(), entityObject, moneyFieldList, numberFieldList);
                        customFieldDropdownDialogue.setTargetFragment(Details_Risks.this, 335);
                        customFieldDropdownDialogue.show(getParentFragmentManager(), entityObject.getFieldName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    selectedEntityObj = entityObject;
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<Datum>>() {
                    }.getType();
                    // Any other row is treated as an option list: its values data is turned into
                    // Datum objects through a JSON round trip, and the dialog opens only when at
                    // least one option exists.
                    List<Datum> datumList = gson.fromJson(gson.toJson(entityObject.getValues().getData()), type);

                    if (datumList.size() > 0) {
                        Custom_Field_DropDown_Dialogue customFieldDropdownDialogue = Custom_Field_DropDown_Dialogue.newInstance(entityObject.getFieldName(), entityObject, datumList);
                        customFieldDropdownDialogue.setTargetFragment(Details_Risks.this, 222);
                        customFieldDropdownDialogue.show(getParentFragmentManager(), entityObject.getFieldName());
                    }
                }
            }
        }
    };
    SearchTaskName_Risks.CallBack taskSearchCallBack = new SearchTaskName_Risks.CallBack(){


        @Override
        public void searchtask(String projectId, List<String> linkedTasks) {
            // Linked tasks and project id are set together on the shared risk, which is then sent
            // whole with UpdateTask.
            Constants.risksDetail.setLinkedTasks(linkedTasks);
            Constants.risksDetail.setProjectId(projectId);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateTask(getActivity(), riskid, Constants.risksDetail);

        }
    };

    @Override
    public void onUpdateRiskTodoSuccess(RiskToDoResponse riskToDoResponse) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onUpdateRiskTodoFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Log.e("response", message);
    }

    @Override
    public void onAddRiskTodoFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Log.e("response", message);
    }

    @Override
    public void onDeleteRiskTodoSuccess(RiskToDoResponse riskToDoResponse) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDeleteRiskTodoFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Log.e("response", message);
    }

    @Override
    public void onMarkAllRiskTodoSuccess(RiskToDoResponseMarkall riskToDoResponseMarkall) {
        // Puts the returned checklist data on the row at the positions recorded by
        // marlAllCompleteRiskTodo.
        FieldSection updatedFieldSection = customFieldSectionAdapter.getItem(sectionPosition);
        updatedFieldSection.getSectionList().get(selectedPosition).setFieldData(riskToDoResponseMarkall.getEntity().getFieldData());
        customFieldSectionAdapter.updateItem(sectionPosition, updatedFieldSection);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onUpdateCustomFieldSuccess(UpdateCustomFieldResponse updateCustomFieldResponse) {
        // Only the first entity of the reply is read. After a number or money change, every
        // formula row is refreshed as well, since the formula dialog is fed from those rows.
        if (updateCustomFieldResponse.getEntity().get(0).getFieldType().toLowerCase().equals("number") || updateCustomFieldResponse.getEntity().get(0).getFieldType().toLowerCase().equals("money")) {
            FieldSection updatedFieldSection = customFieldSectionAdapter.getItem(sectionPosition);
            updatedFieldSection.getSectionList().get(selectedPosition).setFieldData(updateCustomFieldResponse.getEntity().get(0).getFieldData());
            customFieldSectionAdapter.updateChildItem(sectionPosition, selectedPosition, updatedFieldSection.getSectionList().get(selectedPosition), rvCustomDropdown);
            customFieldSectionAdapter.updateAllFormulaFields("formula",rvCustomDropdown);
        } else {

            FieldSection updatedFieldSection = customFieldSectionAdapter.getItem(sectionPosition);
            updatedFieldSection.getSectionList().get(selectedPosition).setFieldData(updateCustomFieldResponse.getEntity().get(0).getFieldData());
            customFieldSectionAdapter.updateChildItem(sectionPosition, selectedPosition, updatedFieldSection.getSectionList().get(selectedPosition), rvCustomDropdown);
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onUpdateCustomFieldFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Log.e("error", message);
    }

    @Override
    public void onAddRiskTodoSuccess(RiskToDoResponse riskToDoResponse) {
        FieldSection updatedFieldSection = customFieldSectionAdapter.getItem(sectionPosition);
        Entity entity = updatedFieldSection.getSectionList().get(selectedPosition);
        Gson gson = new Gson();
        List<ToDoData> finalReuiredList = new ArrayList<>();
        if (entity.getFieldData() != null) {
            Type type = new TypeToken<List<ToDoData>>() {
            }.getType();
            List<ToDoData> todoList = gson.fromJson(gson.toJson(entity.getFieldData().getData()), type);
            todoList.add(0, riskToDoResponse.getEntity());
            entity.getFieldData().setData(todoList);

        } else {
            finalReuiredList.add(riskToDoResponse.getEntity());
            entity.setFieldData(new FieldData(finalReuiredList));

        }
        // The changed section is pushed back to the adapter before the dialog is dismissed.
        customFieldSectionAdapter.updateItem(sectionPosition, updatedFieldSection);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onMarkAllRiskTodoFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Log.e("response", message);
    }

    @Override
    public void onCommentSuccess(String message) {
    }

    @Override
    public void onCommentFailure(String message) {
    }

    @Override
    public void onRiskArchieveSuccess(String message) {
    }

    @Override
    public void onRiskArchieveFailure(String message) {
    }

    @Override
    public void onRiskUnArchieveSuccess(String message) {
    }

    @Override
    public void onRiskUnArchieveFailure(String message) {
    }

    @Override
    public void onRiskCopySuccess(String message) {
    }

    @Override
    public void onRiskCopyFailure(String message) {
    }

    @Override
    public void onUploadDocsSuccess(String message, ChosenFile file) {
    }

    @Override
    public void onGetCustomFieldSuccess(String json) {
        // Refetching the risk rebuilds the list; setCustomListing then reads the definitions from
        // the "CustomField" preference.
        presenter.getRiskList(getActivity(), riskid);
    }

    @Override
    public void onGetCustomFieldFailure(String message) {
        // On failure the spinner stops and the message is shown; the risk is not refetched.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onFilesChosen(List<ChosenFile> files) {
        // This dialog is closed by onUploadFileSuccess or onuploadFileFailure.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
        // Only the first chosen file is uploaded; an empty list throws here.
        ChosenFile file = files.get(0);
        fieldMainPresenter.uploadDocsfileamazons3(getActivity(), file.getDisplayName(), "", file.getExtension(), riskid, file, "Issue");

    }

    @Override
    public void onUploadFileSuccess(String responseString, UploadS3 s3) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The row is found through the positions recorded by uploadFile.
        Entity entity = customFieldSectionAdapter.getItem(sectionPosition).getSectionList().get(selectedPosition);
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<FilesMediaData>>() {
            }.getType();
            List<FilesMediaData> finalReuiredList = new ArrayList<>();
            if (entity.getFieldData() != null) {
                // Stored files are read back as FilesMediaData through a JSON round trip and the
                // upload is appended, so a row with two files ends with three.
                finalReuiredList = gson.fromJson(gson.toJson(entity.getFieldData().getData()), type);
            }
            FilesMediaData file = new FilesMediaData();
            // The file id is turned into a string by concatenating it with an empty string.
            file.setFileId(s3.getFileId() + "");
            file.setFileName(s3.getFileName());
            file.setFileSize(s3.getFileSize());
            file.setFileExtension(s3.getFileExtension());
            file.setFileType(s3.getFileType());
            file.setPublicURL(s3.getPublicURL());
            finalReuiredList.add(file);
            entity.setFieldData(new FieldData(finalReuiredList));
            // The appended list is saved through updateCustomField, which records the same
            // positions and shows a new progress dialog; any exception here is only logged.
            checklistListenersCallback.updateCustomField(entity, selectedPosition, sectionPosition);
        } catch (Exception e) {
            Log.e("error", e.toString());

        }
    }

    @Override
    public void onuploadFileFailure(String localizedMessage) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Log.e("error", localizedMessage);
    }

    @Override
    public void downloadedAttachment(boolean status, String fileName) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Same directory check as in downloadFile; a null result opens nothing.
        File fileToOpen = resolveDownloadFile(fileName);
        if (fileToOpen == null) {
            return;
        }
        // The MIME type is looked up from the file name's extension.
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileToOpen.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (mimeType == null) {
            mimeType = "*/*";  // any application can handle this file type
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        //additional parameter which is important for API 24 and above
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", fileToOpen);
        // The FileProvider URI with a read grant lets the viewing app open a file that belongs to
        // this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);

        startActivity(intent);

    }

    @Override
    public void downloadedAttachmentFailure(String localizedMessage) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Log.e("error", localizedMessage);
    }

    private File resolveDownloadFile(String fileName) {
        // Resolves the name inside the public downloads directory and compares canonical paths:
        // "report.pdf" resolves inside it and is returned, while "../report.pdf" resolves to the
        // parent directory and yields null, as does any IOException.
        File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(baseDir + "/" + fileName);
        try {
            String basePath = baseDir.getCanonicalPath();
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    private FilePicker getFilePicker() {
        // A new picker is built for each upload, bound to this fragment for the activity result
        // and reporting to onFilesChosen, with its cache location taken from PickerUtils.
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }

    @Override
    public void onError(String localizedMessage) {
        // Picker errors are shown as a short toast through the base fragment's showToast.
        showToast(localizedMessage, Toast.LENGTH_SHORT);
    }
}
