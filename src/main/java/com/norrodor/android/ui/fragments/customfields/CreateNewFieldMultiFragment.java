/*
 * Shows a bottom sheet where the user creates, edits or copies a custom task field by entering a
 * name, a layout width, a workspace or team level and an optional section. Arguments set by
 * newInstance are read in onCreate, and views are bound in onCreateView. init then runs from
 * onActivityCreated: it builds the selectable sections from a custom-field response cached as JSON
 * in shared preferences and pre-fills the form when an entity was passed. The buttons build a
 * CreateCustomField request and hand it to the callback resolved in onAttach, calling its update
 * method when editing and its create method otherwise. The section picker sends its choice back
 * through onActivityResult, which sets sectionId for the next request.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * The fields fieldType, title, entity and isEdit come from the arguments. sectionId holds the
 * field id of the chosen section, and an empty string means no section is chosen.
 */
public class CreateNewFieldMultiFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener  {
    String title;
    String fieldType = "";
    /**
     * Every filter over cached fields compares against this value, and requests are always sent
     * with the group type "task".
     */
    private String groupType = "task";
    private Entity entity;

    RadioGroup radioGroupFieldLayout, radioGroupAddThisFieldTo;
    RelativeLayout rlAddtoSection;
    CustomTextInputEditText etFieldName;
    Button btSaveAndCreateNew, btCreate;
    boolean isEdit;
    private RelativeLayout rlAddThisFieldTo;
    /**
     * Stays null until init fills it, so the section row and setCustomValues depend on init having
     * run first.
     */
    List<FieldSection> sectionList = null;
    private TextView tvSubtitle;
    private TextView tvHeading;
    private Context context;
    private TextView tvSectionName;
    private String sectionId = "";
    private String sectionValue = "";
    /**
     * Set only by the save-and-create-new button; createField reads it to keep the sheet open and
     * then clears it.
     */
    private boolean resetFields = false;
    private CallBackCustomFieldsCreateUpdate callBackCustomFieldsCreateUpdate;

    private ProgressDialog loadingDialog;

    /**
     * A null entity means a new field; a non-null entity with isEdit false opens the form in copy
     * mode.
     */
    public static CreateNewFieldMultiFragment newInstance(String fieldType1, String title1, Entity entity1, boolean isEdit1) {
        CreateNewFieldMultiFragment f = new CreateNewFieldMultiFragment();
        Bundle args = new Bundle();
        args.putString("fieldType", fieldType1);
        args.putString("title", title1);
        args.putSerializable("entity", entity1);
        args.putBoolean("isEdit", isEdit1);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onAttach(Context context) {
        // The target fragment is preferred as callback and the host context is the fallback;
        // either one must implement the callback interface, or the ClassCastException is rethrown
        // with a message.
        super.onAttach(context);
        this.context = context;
        try {
            if (getTargetFragment() != null) {
                callBackCustomFieldsCreateUpdate = (CallBackCustomFieldsCreateUpdate) getTargetFragment();
            } else {
                callBackCustomFieldsCreateUpdate = (CallBackCustomFieldsCreateUpdate) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance, so the arguments bundle is present.
        fieldType = getArguments().getString("fieldType");
        title = getArguments().getString("title");
        entity = (Entity) getArguments().getSerializable("entity");
        isEdit = getArguments().getBoolean("isEdit", false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_custom_fields_create_single_text_field, container);
        // Makes the dialog window background transparent so only the inflated layout's own
        // background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindViews(v);

        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here so that the views bound in onCreateView and the context stored in onAttach
        // both exist before the listeners and data setup run.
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
        tvHeading = view.findViewById(R.id.TextViewHeading);
        rlAddThisFieldTo = view.findViewById(R.id.RelativeLayoutAddThisFieldTo);
        tvSectionName = view.findViewById(R.id.TextViewDropDownFieldName);
    }

    @Override
    protected void init() {
        btSaveAndCreateNew.setOnClickListener(this);
        btCreate.setOnClickListener(this);
        rlAddtoSection.setOnClickListener(this);
        tvSubtitle.setText(title);


        // Parses the field list cached under "CustomField"; all section filtering below works on
        // this copy and makes no network request.
        CustomFieldResponse response = new Gson().fromJson(new SharedPrefUtils(context).getString("CustomField"), CustomFieldResponse.class);
        sectionList = new ArrayList<>();

        // These two preference values are compared against each field's workspace and team data to
        // decide which fields apply here.
        String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
        String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");


        // fields excluded from the section list
        List<Entity> workspaceEntityList = new ArrayList<>();
        // workspace-level fields not belonging to the current workspace
        for (int k = 0; k < response.getEntity().size(); k++) {
            // The first exclusion pass adds each workspace-level field whose workspaces list has
            // no entry for the current workspaceId. For example, a field scoped only to workspace
            // B is excluded while workspace A is active.
            if (response.getEntity().get(k).getLevel() != null)
                if (response.getEntity().get(k).getLevel().toLowerCase().equals("workspace")) {
                    Optional<Workspaces> ws = response.getEntity().get(k).getWorkspaces().stream().filter(x -> x.getWorkspaceId().equals(workspaceId)).findFirst();
                    if (!ws.isPresent())
                        workspaceEntityList.add(response.getEntity().get(k));
                }
        }

        // fields hidden both in this workspace and in this group type
        for (int k = 0; k < response.getEntity().size(); k++) {
            // The second pass also excludes fields hidden in the current workspace and also hidden
            // for "task". A field can be added by both passes; that does no harm because the list
            // is only used through contains.
            Optional<String> workspace = response.getEntity().get(k).getSettings().getHiddenInWorkspaces().stream().filter(x -> x.equals(workspaceId)).findFirst();
            Optional<String> group = response.getEntity().get(k).getSettings().getHiddenInGroup().stream().filter(x -> x.equals(groupType)).findFirst();
            if (workspace.isPresent() && group.isPresent()) {
                workspaceEntityList.add(response.getEntity().get(k));
            }
        }

        for (int j = 0; j < response.getEntity().size(); j++) {
            // A field qualifies if its groupType is "task". Otherwise it qualifies if it is
            // workspace-level with an entry for this workspace whose group types include "task",
            // or team-level with a team whose id equals activeTeam and whose group types include
            // "task". For example, a "project" field at team level for the active team with group
            // types ["task"] qualifies.
            if (response.getEntity().get(j).getGroupType().equals(groupType) || (!response.getEntity().get(j).getGroupType().equals(groupType) && response.getEntity().get(j).getLevel() != null && ((response.getEntity().get(j).getLevel().toLowerCase().equals("workspace") && response.getEntity().get(j).getWorkspaces().stream().filter(x -> x.getWorkspaceId().equals(workspaceId) && x.getGroupType().contains(groupType)).findFirst().isPresent()) || (response.getEntity().get(j).getLevel().toLowerCase().equals("team") && response.getEntity().get(j).getTeam() != null && response.getEntity().get(j).getTeam().getTeamId().equals(activeTeamId) && response.getEntity().get(j).getTeam().getGroupType().contains(groupType))))) {
                // Beyond that, the field must be active, must not be globally hidden and must have
                // fieldType "section" to become a selectable section.
                if (response.getEntity().get(j).getIsActive()) {
                    if (!response.getEntity().get(j).getSettings().getIsHidden()) {
                        if (response.getEntity().get(j).getFieldType().equals("section")) {
                            Optional<String> workspace = response.getEntity().get(j).getSettings().getHiddenInWorkspaces().stream().filter(x -> x.equals(workspaceId)).findFirst();
                            Optional<String> group = response.getEntity().get(j).getSettings().getHiddenInGroup().stream().filter(x -> x.equals(groupType)).findFirst();
                            // Here a section is dropped if it is hidden in this workspace or
                            // hidden for this group alone (either one), or if either exclusion
                            // pass collected it.
                            if (!workspace.isPresent() && !group.isPresent() && !workspaceEntityList.contains(response.getEntity().get(j)) && response.getEntity().get(j).getFieldType().equals("section")) {
                                FieldSection section = new FieldSection();
                                section.setFieldName(response.getEntity().get(j).getFieldName());
                                section.setSettings(response.getEntity().get(j).getSettings());
                                section.setFieldId(response.getEntity().get(j).getFieldId());

                                sectionList.add(section);
                            }
                        }
                    }
                }
            }
        }
        // Both edit and copy mode pre-fill the form and hide save-and-create-new, so in those
        // modes one submission closes the sheet.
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
     * Must run after sectionList is built, because it resolves the entity's section ids against
     * that list.
     */
    private void setCustomValues() {
        if (isEdit) {
            etFieldName.setText(entity.getFieldName());
        } else {
            etFieldName.setText("Copy of " + entity.getFieldName());
        }
        if (isEdit)
            rlAddThisFieldTo.setVisibility(View.GONE);

        // Only the exact string "12" selects the first layout button; any other value, including
        // null, selects the second.
        if ("12".equals(entity.getSettings().getLayoutWidth())) {
            RadioButton rb = (RadioButton) radioGroupFieldLayout.getChildAt(0);
            rb.setChecked(true);
        } else {
            RadioButton rb = (RadioButton) radioGroupFieldLayout.getChildAt(1);
            rb.setChecked(true);
        }

        // Takes the first of the entity's section ids, in the entity's order, that matches a
        // visible section. Ids missing from sectionList are skipped; if none match, sectionId
        // stays empty and the label stays unchanged.
        if (entity.getSectionId() != null && entity.getSectionId().size() > 0) {
            if (sectionList.size() > 0) {
                for (int k = 0; k < entity.getSectionId().size(); k++) {
                    int finalK = k;
                    FieldSection section = sectionList.stream().filter(x -> x.getFieldId().equals(entity.getSectionId().get(finalK))).findAny().orElse(null);
                    if (section != null) {
                        sectionId = section.getFieldId();
                        tvSectionName.setText(section.getFieldName());
                        break;
                    }

                }
            }
        }
    }

    /**
     * Clicking the section row opens the picker with this fragment as target and code 111; the
     * choice comes back through onActivityResult.
     */
    public void onClick(View view) {
        int id = view.getId();
        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();

        switch (id) {

            case R.id.ButtonCreate:
                createField();
                break;
            case R.id.ButtonSaveAndCreateNew:
                resetFields = true;
                createField();
                break;
            case R.id.RelaltiveLayoutAddtoSection:
                if (sectionList.size() > 0) {
                    // The current sectionId is passed so the picker can mark the section already
                    // chosen.
                    CustomFieldsSectionsDialogue sheet = CustomFieldsSectionsDialogue.newInstance("Select Week", sectionList, true, sectionId);
                    sheet.setTargetFragment(this, 111);
                    sheet.show(getParentFragmentManager(), "fragment_status");
                } else {
                    Toast.makeText(context, "No Sections Found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void createField() {
        // A name that is empty or only whitespace makes the click do nothing, with no message
        // shown.
        if (!etFieldName.getText().toString().trim().isEmpty()) {
            int selectedId = radioGroupFieldLayout.getCheckedRadioButtonId();

            // The stored width value is the checked button's view tag, not its label, so this
            // relies on one button in the group being checked.
            String selectedLayoutWidth = radioGroupFieldLayout.findViewById(selectedId).getTag().toString();

            int selectedAddToId = radioGroupAddThisFieldTo.getCheckedRadioButtonId();
            // When editing an entity whose level is known, that level is kept in lowercase,
            // because the add-to row is hidden in edit mode; otherwise the level comes from the
            // checked add-to button's tag.
            String addToLevel = (entity != null && isEdit && entity.getLevel() != null)
                    ? entity.getLevel().toLowerCase()
                    : radioGroupAddThisFieldTo.findViewById(selectedAddToId).getTag().toString();
            String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
            String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");

            CreateCustomField request = new CreateCustomField();
            request.setFieldName(etFieldName.getText().toString().trim());
            request.setFieldType(fieldType);
            request.setGroupType("task");
            // A null id (such as from a picker result without an "id" extra) or an empty id is
            // sent as an empty list, never as null.
            if (sectionId != null && !sectionId.equals("")) {
                List<String> listSectionId = new ArrayList<>();
                listSectionId.add(sectionId);
                request.setSectionId(listSectionId);
            } else {
                request.setSectionId(new ArrayList<>());
            }
            request.setPlaceHolder("NTask Selection Entry");
            request.getSettings().setIsHidden(false);
            request.getSettings().setLayoutWidth(selectedLayoutWidth);
            // Only the exact string "workspace" gives a workspace-scoped field, with one entry for
            // the current workspace and group type "task"; any other level becomes team-scoped to
            // activeTeam.
            if (addToLevel.equals("workspace")) {
                request.setLevel("workspace");

                Workspace workspace = new Workspace();
                List<String> groupTypeList = new ArrayList<>();
                groupTypeList.add("task");
                workspace.setGroupType(groupTypeList);
                workspace.setWorkspaceId(workspaceId);

                List<Workspace> workspaceList = new ArrayList<>();
                workspaceList.add(workspace);
                request.setWorkspaces(workspaceList);
            } else {
                request.setLevel("team");
                Team team = new Team();
                List<String> teamGroupTypeList = new ArrayList<>();
                teamGroupTypeList.add("task");
                team.setGroupType(teamGroupTypeList);
                team.setTeamId(activeTeamId);
                List<Team> teamList = new ArrayList<>();
                teamList.add(team);
                request.setTeam(team);
            }

            // An update sends no workspaces and targets the existing entity's fieldId. Copy mode
            // falls through to create, so a copy becomes a new field.
            if (entity != null && isEdit) {

                /// with Edit and update fieldId
                request.setWorkspaces(null);
                callBackCustomFieldsCreateUpdate.onUpdateCustomFieldListener(request, entity.getFieldId());
                getDialog().dismiss();

            } else {
                callBackCustomFieldsCreateUpdate.onCreateCustomFieldListener(request);
                // For save-and-create-new, the sheet stays open and the form is cleared for the
                // next entry; the flag is reset so a later plain create closes the sheet.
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
     * clear old filled fields
     */
    private void resetViews() {
        etFieldName.setText("");
        RadioButton rb = (RadioButton) radioGroupFieldLayout.getChildAt(0);
        rb.setChecked(true);
        RadioButton radioButton = (RadioButton) radioGroupAddThisFieldTo.getChildAt(0);
        radioButton.setChecked(true);
        sectionId = "";

        tvSectionName.setText("Select");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode against 111, the code given to the picker, and assumes the result
        // intent is non-null when that code arrives.
        if (resultCode == 111) {
            sectionId = data.getStringExtra("id");
            sectionValue = data.getStringExtra("value");
            boolean isWeeek = data.getBooleanExtra("isWeek", false);
            // The label shows the value returned by the picker, while sectionId holds the id used
            // in the next request.
            tvSectionName.setText(sectionValue);
        }
    }

    /**
     * Shows a long toast on the host activity instead of the stored context.
     */
    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

}
