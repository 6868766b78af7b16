/*
 * A bottom-sheet dialog that builds a "people" custom field definition for the task group, either
 * new, copied from an existing field, or edited in place. newInstance packs the arguments,
 * onCreate reads them back, onCreateView inflates and binds the views, and onActivityCreated
 * styles the window and then calls init. init rebuilds the list of visible sections from
 * custom-field JSON cached in shared preferences, and it prefills the form when an entity is
 * given. Button clicks go to createField, which hands a CreateCustomField to the callback resolved
 * in onAttach. Section picking opens a child dialog whose answer comes back through
 * onActivityResult.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomFieldsCreateUpdate;
import com.norrodor.android.R;
import com.norrodor.android.model.customfield.CustomFieldResponse;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.model.customfield.Workspaces;
import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.model.customfield.create.Team;
import com.norrodor.android.model.customfield.create.Workspace;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.dialogs.CustomFieldsSectionsDialogue;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CustomTextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Besides view references, the fields hold state shared by init, the click handler, createField
 * and onActivityResult, chiefly sectionId, sectionList and resetFields.
 */
public class CreateNewFieldPeopleFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener {

    private TextView tvHeading, tvSubtitle;
    private RadioGroup radioGroupFieldLayout, radioGroupAddThisFieldTo;
    private CustomTextInputEditText etFieldName;
    private Button btSaveAndCreateNew, btCreate;
    private CheckBox cbAllowMultiplePeople;
    private TextView tvDropDownFieldName, tvSectionName;
    private RelativeLayout rlAddtoSection, rlAddThisFieldTo;
    private String title;
    /**
     * Fixed to "task"; init filters visible sections by this group type.
     */
    private String groupType = "task";
    private Entity entity;
    private String fieldType = "";
    /**
     * An empty string means no section is chosen. setCustomValues and onActivityResult set it,
     * resetViews clears it, and createField sends it as a one-element list, or as an empty list
     * when it is empty or null.
     */
    private String sectionId="";
    private String sectionValue="";
    /**
     * Stays null until init builds it, so onClick and setCustomValues rely on init having run
     * first.
     */
    private List<FieldSection> sectionList=null;
    private ProgressDialog loadingDialog;
    /**
     * Set only by the save-and-create-new button. createField clears it after resetting the form,
     * so the next plain create closes the dialog again.
     */
    private boolean resetFields = false;
    /**
     * Kept from onAttach and used for every SharedPrefUtils read and for the "No Sections Found"
     * toast.
     */
    private Context context;
    private CallBackCustomFieldsCreateUpdate callBackCustomFieldsCreateUpdate;
    boolean isEdit;

    public CreateNewFieldPeopleFragment() {
    }

    /**
     * The bundle keys must match those read in onCreate. A null customField means a brand-new
     * field, and with a non-null one isEdit chooses between editing it and copying it.
     */
    public static CreateNewFieldPeopleFragment newInstance(String type, String title, Entity customField, boolean isEdit) {
        CreateNewFieldPeopleFragment fragment = new CreateNewFieldPeopleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fieldType", type);
        bundle.putString("title", title);
        bundle.putSerializable("entity", customField);
        bundle.putBoolean("isEdit", isEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A target fragment, when set, takes precedence over the host context as the listener. If the
     * chosen object does not implement the callback interface, the cast fails and is rethrown with
     * extra text appended to the message.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            if (getTargetFragment() != null) {
                callBackCustomFieldsCreateUpdate = (CallBackCustomFieldsCreateUpdate) getTargetFragment();
            } else {
                callBackCustomFieldsCreateUpdate = (CallBackCustomFieldsCreateUpdate) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString()
                    + " must implement OnCompleteListener");
        }
    }

    /**
     * getArguments is dereferenced without a check, so the fragment has to be built through
     * newInstance. isEdit falls back to false when absent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fieldType = getArguments().getString("fieldType");
        title = getArguments().getString("title");
        entity = (Entity) getArguments().getSerializable("entity");
        isEdit = getArguments().getBoolean("isEdit", false);
    }


    /**
     * The window background is made transparent so only the inflated layout's own drawing shows
     * around the sheet.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_fields_create_people_field, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Pins the dialog to the bottom edge at full width and content height with the dialog
     * animation style. init runs only here, after bindViews has filled every view field in
     * onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    @Override
    protected void bindViews(View view) {
        radioGroupFieldLayout = view.findViewById(R.id.radioGroupFieldLayout);
        radioGroupAddThisFieldTo = view.findViewById(R.id.radioGroupAddThisFieldTo);
        rlAddtoSection = view.findViewById(R.id.RelaltiveLayoutAddtoSection);
        etFieldName = view.findViewById(R.id.EdittextFieldName);
        btSaveAndCreateNew = view.findViewById(R.id.ButtonSaveAndCreateNew);
        btCreate = view.findViewById(R.id.ButtonCreate);
        tvSubtitle = view.findViewById(R.id.TextViewSubtitle);
        cbAllowMultiplePeople = view.findViewById(R.id
                .CheckBoxAllowMultiplePeople);
        tvHeading = view.findViewById(R.id.TextViewHeading);
        rlAddThisFieldTo = view.findViewById(R.id.RelativeLayoutAddThisFieldTo);
        tvDropDownFieldName = view.findViewById(R.id.TextViewDropDownFieldName);
        // The selected section name is shown in the drop-down field
        tvSectionName = tvDropDownFieldName;
     }

    /**
     * Wires the click listeners and shows the subtitle. It then filters the cached custom fields
     * down to the sections visible for the current workspace, the active team and the task group,
     * and applies edit or copy mode when an entity was passed.
     */
    @Override
    protected void init() {
        btSaveAndCreateNew.setOnClickListener(this);
        btCreate.setOnClickListener(this);
        rlAddtoSection.setOnClickListener(this);
        tvSubtitle.setText(title);
        // Parses the JSON string stored under "CustomField" into the full custom-field response.
        // The workspace and team ids come from the "workspaceId" and "activeTeam" preferences.
        final Gson gson = new Gson();
        CustomFieldResponse customFieldResponse =
                gson.fromJson(new SharedPrefUtils(context).
                        getString("CustomField"), CustomFieldResponse.class);
        sectionList = new ArrayList<>();

        String workSpaceId = new SharedPrefUtils(context).getString("workspaceId");
        String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");

        // listRemove collects entities to exclude. This first pass adds every workspace-level
        // entity (compared case-insensitively) that has no workspace entry for the current
        // workspace id.
        List<Entity> listRemove = new ArrayList<>();
        for (int i = 0; i < customFieldResponse.getEntity().size()
                ; i++) {
            if (customFieldResponse.getEntity().get(i).
                    getLevel() != null) {
                if (customFieldResponse.getEntity().get(
                        i).getLevel().toLowerCase().equals("workspace")) {
                    Optional<Workspaces> workspace = customFieldResponse.getEntity().get(
                            i).getWorkspaces().stream()
                            .filter((e) -> e.getWorkspaceId().equals(workSpaceId)).findFirst();
                    if (!workspace.isPresent()) {
                        listRemove.add(customFieldResponse.getEntity().get(
                                i));
                    }
                }
            }
        }
        // The second pass adds entities that are hidden in the current workspace and also hidden
        // for the "task" group. One entity can be added twice, which is harmless because
        // listRemove is only queried with contains.
        for (int i = 0; i < customFieldResponse.getEntity().size()
                ; i++) {
            Optional<String> hiddenId = customFieldResponse.getEntity().get(
                    i).getSettings().getHiddenInWorkspaces().stream()
                    .filter((e) -> e.equals(workSpaceId)).findFirst();
            if (hiddenId.isPresent()) {
                Optional<String> group = customFieldResponse.getEntity().get(
                        i).getSettings().getHiddenInGroup().stream()
                        .filter((e) -> e.equals(groupType)).findFirst();
                if (group.isPresent()) {
                    listRemove.add(customFieldResponse.getEntity().get(
                            i));
                }
            }
        }


        // Since && binds tighter than ||, an entity passes when its groupType is "task" or when it
        // has a level and matches one of two cases. The workspace case needs a workspace entry
        // with the current id whose group types include "task". The team case needs a non-null
        // team whose id equals activeTeamId and whose group types include "task". For example,
        // groupType "project" with level "Team", team id equal to activeTeam and group types
        // ["task"] passes.
        for (int i = 0; i < customFieldResponse.getEntity().size()
                ; i++) {
            if ((customFieldResponse.getEntity().get(
                    i).getGroupType().equals(groupType) || !customFieldResponse.getEntity().get(
                    i).getGroupType().equals(groupType) && customFieldResponse.getEntity().get(
                    i).getLevel() != null && (customFieldResponse.getEntity().get(
                    i).getLevel().toLowerCase().equals("workspace")
                    && customFieldResponse.getEntity().get(
                    i).getWorkspaces().stream()
                    .filter((e) -> e.getWorkspaceId().equals(workSpaceId)
                            && e.getGroupType().contains(groupType)).findFirst()
                    .isPresent() || customFieldResponse.getEntity().get(
                    i).getLevel().toLowerCase().equals("team") && (customFieldResponse.getEntity().get(
                    i).getTeam() != null
                    && customFieldResponse.getEntity().get(
                    i).getTeam().getTeamId()
                    .equals(activeTeamId) && customFieldResponse.getEntity().get(
                    i).getTeam().getGroupType()
                    .contains(groupType))))) {
                // Of the entities that pass, only active, non-hidden ones with field type
                // "section" go on.
                if (customFieldResponse.getEntity().get(
                        i).getIsActive() && !customFieldResponse.getEntity().get(
                        i).getSettings().getIsHidden()
                        && customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {

                    // A section is dropped if it is hidden in the current workspace alone or
                    // hidden for the task group alone. That is stricter than the second listRemove
                    // pass, which needs both.
                    Optional<String> hiddenId = customFieldResponse.getEntity().get(
                            i).getSettings().getHiddenInWorkspaces().stream()
                            .filter((e) -> e.equals(workSpaceId)).findFirst();
                    if (!hiddenId.isPresent()) {
                        Optional<String> group = customFieldResponse.getEntity().get(
                                i).getSettings().getHiddenInGroup().stream()
                                .filter((e) -> e.equals(groupType)).findFirst();
                        if (!group.isPresent()) {
                            if (!listRemove.contains(customFieldResponse.getEntity().get(
                                    i))) {
                                if (customFieldResponse.getEntity().get(
                                        i).getFieldType().equals("section")) {
                                    // Only the name, settings and field id are copied into the
                                    // FieldSection that the picker dialog and setCustomValues use.
                                    FieldSection fieldSection = new FieldSection();
                                    fieldSection.setFieldName(customFieldResponse.
                                            getEntity().get(i).getFieldName());
                                    fieldSection.setSettings(customFieldResponse.
                                            getEntity()
                                            .get(i).getSettings());
                                    fieldSection.setFieldId(customFieldResponse.getEntity().get(
                                            i).getFieldId());
                                    sectionList.add(fieldSection);
                                }
                            }
                        }
                    }
                }
            }

        }
        // A supplied entity means edit or copy mode. In both modes the heading and main button
        // text change and save-and-create-new is hidden, so resetFields can only be set when
        // creating from scratch.
        if (entity != null) {
            setCustomValues();

            if (isEdit) {
                tvHeading.setText("Edit Field");
                btCreate.setText("Save Changes");
                btSaveAndCreateNew.setVisibility(View.GONE);
            } else {
                tvHeading.setText("Copy Field");
                btCreate.setText("Copy Field");
                btSaveAndCreateNew.setVisibility(View.GONE);
            }
        }
        expandDialog();
    }

    /**
     * Copies the entity's settings into the form. It must run after init has filled sectionList,
     * because the preselected section is resolved against that list.
     */
    private void setCustomValues() {
        if (entity.getSettings().getMultiplePeople()) {
            cbAllowMultiplePeople.setChecked(true);
        }
        if (isEdit) {
            etFieldName.setText(entity.getFieldName());
        } else {
            etFieldName.setText("Copy of " + entity.getFieldName());
        }
        if (isEdit) {
            rlAddThisFieldTo.setVisibility(View.GONE);
        }
        // A layout width of exactly "12" checks the first radio button. Any other value, including
        // null, checks the second, because the constant is the receiver of equals.
        if (!"12".equals(entity.getSettings().getLayoutWidth())) {
            RadioButton radioButton = (RadioButton) radioGroupFieldLayout.getChildAt(1);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) radioGroupFieldLayout.getChildAt(0);
            radioButton.setChecked(true);
        }

        // Walks the entity's section ids in order and keeps the first one found among the visible
        // sections. For ids ["a","b"] where only "b" is visible, "b" is chosen. If none match,
        // sectionId stays empty and the label is left unchanged.
        if (entity.getSectionId() != null && entity.getSectionId().size() > 0 && sectionList.size() > 0) {
            for (int i = 0; i < entity.getSectionId().size(); i++) {
                int finalI = i;
                FieldSection section = sectionList.stream().filter(x -> x.getFieldId().equals(entity.getSectionId().get(finalI))).findAny().orElse(null);
                if (section != null) {
                    sectionId = section.getFieldId();
                    tvSectionName.setText(section.getFieldName());
                    break;
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent data;
        Fragment targetFragment = getTargetFragment();
        data = new Intent();

        if (id == R.id.ButtonCreate) {
            createField();
        } else if (id == R.id.ButtonSaveAndCreateNew) {
            // The flag has to be set before createField runs, because createField reads it to
            // decide whether to reset the form or dismiss.
            resetFields = true;
            createField();
        } else if (id == R.id.RelaltiveLayoutAddtoSection) {
            // The picker opens only when visible sections exist. Request code 111 is set on this
            // fragment as target, and the current sectionId is passed so the picker can show the
            // current choice.
            if (sectionList.size() > 0) {
                CustomFieldsSectionsDialogue dialogue = CustomFieldsSectionsDialogue.newInstance("Select Week", sectionList, true, sectionId);
                dialogue.setTargetFragment(this, 111);
                dialogue.show(getParentFragmentManager(), "fragment_status");
            } else {
                Toast.makeText(context, "No Sections Found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does nothing when the trimmed name is empty; no message is shown in that case.
     */
    private void createField() {
        if (!etFieldName.getText().toString().trim().isEmpty()) {
            int layoutSpinnerID = radioGroupFieldLayout.getCheckedRadioButtonId();
            // The layout width sent to the server is the tag of the checked radio button, so a
            // button in the layout group has to be checked.
            String layoutSpinnerSelectedValue = radioGroupFieldLayout.findViewById(layoutSpinnerID).getTag().toString();
            int addThisFieldLayoutSpinnerID = radioGroupAddThisFieldTo.getCheckedRadioButtonId();
            // When editing an entity that has a level, its stored level (lower-cased) is reused
            // because the "add this field to" row is hidden in edit mode. Otherwise the checked
            // button's tag is used.
            String addThisFieldLayoutSpinnerSelectedValue = (entity != null && isEdit && entity.getLevel() != null)
                    ? entity.getLevel().toLowerCase()
                    : radioGroupAddThisFieldTo.findViewById(addThisFieldLayoutSpinnerID).getTag().toString();
            String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
            String teamId = new SharedPrefUtils(context).getString("activeTeam");

            CreateCustomField createCustomField = new CreateCustomField();
            createCustomField.setFieldName(etFieldName.getText().toString().trim());
            createCustomField.setFieldType(fieldType);
            createCustomField.setGroupType("task");
            // The request always carries a section list, either the single chosen id or an empty
            // list.
            if (sectionId != null && !sectionId.equals("")) {
                List<String> sections = new ArrayList<>();
                sections.add(sectionId);
                createCustomField.setSectionId(sections);
            } else {
                List<String> sections = new ArrayList<>();
                createCustomField.setSectionId(sections);
            }
            createCustomField.setPlaceHolder("NTask Selection Entry");
            createCustomField.getSettings().setIsHidden(false);
            createCustomField.getSettings().setLayoutWidth(layoutSpinnerSelectedValue);
            if (cbAllowMultiplePeople.isChecked()) {
                createCustomField.getSettings().setMultiplePeople(true);
            } else {
                createCustomField.getSettings().setMultiplePeople(false);
            }
            // "workspace" produces one Workspace entry for the current workspace id with group
            // types ["task"]. Any other value makes a team-level field tied to the active team,
            // again with ["task"].
            if (addThisFieldLayoutSpinnerSelectedValue.equals("workspace")) {
                createCustomField.setLevel("workspace");
                Workspace workspace = new Workspace();
                List<String> groupType = new ArrayList<>();
                groupType.add("task");
                workspace.setGroupType(groupType);
                workspace.setWorkspaceId(workspaceId);
                List<Workspace> workspaceList = new ArrayList<>();
                workspaceList.add(workspace);
                createCustomField.setWorkspaces(workspaceList);
            } else {
                createCustomField.setLevel("team");
                Team team = new Team();
                List<String> groupType = new ArrayList<>();
                groupType.add("task");
                team.setGroupType(groupType);
                team.setTeamId(teamId);
                List<Team> teamList = new ArrayList<>();
                teamList.add(team);
                createCustomField.setTeam(team);
            }
            Log.e("createCustomField", createCustomField.getFieldName());
            // In edit mode, workspaces are cleared before the update callback is sent with the
            // original field id, and the dialog closes. Copy and new both go through the create
            // callback, then either reset the form for another entry or dismiss.
            if (entity != null) {
                if (entity != null && isEdit) {
                    createCustomField.setWorkspaces(null);
                    callBackCustomFieldsCreateUpdate.onUpdateCustomFieldListener(createCustomField, entity.getFieldId());
                    getDialog().dismiss();
                } else {
                    callBackCustomFieldsCreateUpdate.onCreateCustomFieldListener(createCustomField);
                    if (resetFields) {
                        resetViews();
                        resetFields = false;
                    } else {
                        getDialog().dismiss();
                    }
                }
            } else
            {
                callBackCustomFieldsCreateUpdate.onCreateCustomFieldListener(createCustomField);
                if (resetFields) {
                    resetViews();
                    resetFields = false;
                } else {
                    getDialog().dismiss();
                }
            }
        }
    }

    /**
     * Restores defaults: multiple people unchecked, empty name, the first button checked in both
     * radio groups, no section and the label "Select". sectionValue keeps its last value.
     */
    private void resetViews() {
        cbAllowMultiplePeople.setChecked(false);
        etFieldName.setText("");
        RadioButton radioButton1 = (RadioButton) radioGroupFieldLayout.getChildAt(0);
        radioButton1.setChecked(true);
        RadioButton radioButton2 = (RadioButton) radioGroupAddThisFieldTo.getChildAt(0);
        radioButton2.setChecked(true);
        sectionId = "";
        tvSectionName.setText("Select");
    }


    /**
     * A result code of 111 carries the picked section's "id" and "value" extras. The label is
     * updated through tvDropDownFieldName, which is the same view as tvSectionName.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            sectionId = data.getStringExtra("id");
            sectionValue = data.getStringExtra("value");
            boolean isWeek = data.getBooleanExtra("isWeek", false);
            tvDropDownFieldName.setText(sectionValue);
        }
    }
    /**
     * Shows a long toast through the hosting activity rather than the stored context.
     */
    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

}
