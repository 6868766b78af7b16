/*
 * Runs a bottom-sheet form that creates a new number custom field, or edits or copies an existing
 * one, and hands the result to a callback. The callback is resolved in onAttach, arguments are
 * read in onCreate, views are bound in onCreateView, and init runs in onActivityCreated once all
 * of these exist. init reads the cached custom-field response from shared preferences and builds
 * the list of sections the user may place the field in. It then pre-fills the form when an entity
 * is supplied. The buttons and picker share state through sectionId, unit, counterDecimal and
 * resetFields, which createField reads when it builds the CreateCustomField it submits.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomFieldsCreateUpdate;
import com.norrodor.android.R;
import com.norrodor.android.model.customfield.CustomFieldResponse;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.model.customfield.create.Team;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.dialogs.CustomFieldsSectionsDialogue;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CustomTextInputEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick handles the buttons, the decimal FABs and
 * the section row, switching on the view id.
 */
public class CreateNewFieldNumberFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener {


    /**
     * fieldType is copied from the arguments into every submitted field; sectionList stays null
     * until init fills it with the visible section-type entities offered in the picker.
     */
    String fieldType = "";
    List<FieldSection> sectionList = null;

    /**
     * With a non-null entity, true means edit and false means copy; with no entity the form
     * creates a new field.
     */
    boolean isEdit;
    String title;

    /**
     * Existing field to edit or copy, or null for a new one; it is read back from the argument
     * bundle as a Serializable.
     */
    private Entity entity;
    /**
     * Group type used to filter sections in init; the group type of the submitted field is set to
     * "task" separately in createField.
     */
    private String groupType = "task";
    private Context context;
    private CallBackCustomFieldsCreateUpdate callBackCustomFieldsCreateUpdate;
    RadioGroup radioGroupFieldLayout, radioGroupAddThisFieldTo, radioGroupDirection;
    RelativeLayout rlAddtoSection;
    CustomTextInputEditText etFieldName, etFieldUnitTypeYourOwn;
    Button btSaveAndCreateNew, btCreate;
    private TextView tvSubtitle;
    private TextView tvDecimalPlaces;
    private FloatingActionButton fabDecimalCounterIncrease;
    private FloatingActionButton fabDecimalCounterDecrease;
    private MaterialButtonToggleGroup toggleUnit;
    private TextView tvHeading;
    SwitchMaterial SwitchUseCommaAsSeparator;
    private RelativeLayout rlAddThisFieldTo;
    private TextView tvSectionName;

    private ProgressDialog loadingDialog;
    /**
     * Id of the chosen section, or "" for none; setCustomValues, onActivityResult and resetViews
     * write it, and createField and the picker read it.
     */
    String sectionId = "";
    String sectionValue = "";
    /**
     * Number of decimal places; the FAB handlers keep it between 1 and 9, and it starts at 1.
     */
    private Integer counterDecimal = 1;
    /**
     * Tag of the checked unit toggle, stored by the listener in init; it is null until any toggle
     * is checked and "none" for the none button.
     */
    private String unit = null;



    /**
     * Set by Save and Create New just before createField; on the create path it makes the form
     * reset and stay open instead of dismissing, and it is then cleared.
     */
    private boolean resetFields = false;

    /**
     * Packs the four values into the argument bundle under the keys onCreate reads back, so they
     * survive fragment re-creation.
     */
    public static CreateNewFieldNumberFragment newInstance(String fieldType, String title
            , Entity entity, boolean isEdit) {
        CreateNewFieldNumberFragment createNewFieldNumberFragment = new CreateNewFieldNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fieldType", fieldType);
        bundle.putString("title", title);
        bundle.putSerializable("entity", entity);
        bundle.putBoolean("isEdit", isEdit);
        createNewFieldNumberFragment.setArguments(bundle);
        return createNewFieldNumberFragment;
    }


    /**
     * Uses the target fragment as the callback when one is set, otherwise the host context; if the
     * chosen object does not implement the interface, the cast fails and a ClassCastException with
     * an added message is thrown.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            if (getTargetFragment() != null) {
                callBackCustomFieldsCreateUpdate = (CallBackCustomFieldsCreateUpdate) getTargetFragment();
            } else {
                callBackCustomFieldsCreateUpdate = (CallBackCustomFieldsCreateUpdate) context;
            }
        } catch (final ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the bundle set by newInstance; without arguments getArguments returns null and
        // these reads throw.
        fieldType = getArguments().getString("fieldType");
        title = getArguments().getString("title");
        entity = (Entity) getArguments().getSerializable("entity");
        isEdit = getArguments().getBoolean("isEdit", false);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_fields_create_number_field, container);
        // Views must be bound here, before onActivityCreated calls init, because init uses them at
        // once.
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Running init here guarantees that both the context from onAttach and the views from
        // bindViews are already set.
        init();


    }

    /**
     * Each id must exist in the inflated layout, because the other methods use these references
     * without null checks.
     */
    @Override
    protected void bindViews(View view) {
        radioGroupFieldLayout = view.findViewById(R.id.radioGroupFieldLayout);
        radioGroupAddThisFieldTo = view.findViewById(R.id.radioGroupAddThisFieldTo);
        radioGroupDirection = view.findViewById(R.id.radioGroupDirection);
        rlAddtoSection = view.findViewById(R.id.RelaltiveLayoutAddtoSection);
        etFieldName = view.findViewById(R.id.EdittextFieldName);
        etFieldUnitTypeYourOwn = view.findViewById(R.id.EdittextFieldUnitTypeYourOwn);
        btSaveAndCreateNew = view.findViewById(R.id.ButtonSaveAndCreateNew);
        btCreate = view.findViewById(R.id.ButtonCreate);
        tvSubtitle = view.findViewById(R.id.TextViewSubtitle);
        toggleUnit = view.findViewById(R.id.toggle_button_group_select_unit);
        SwitchUseCommaAsSeparator = view.findViewById(R.id.SwitchUseCommaAsSeparator);
        fabDecimalCounterDecrease = view.findViewById(R.id.fabMinus);
        fabDecimalCounterIncrease = view.findViewById(R.id.fabAdd);
        tvDecimalPlaces = view.findViewById(R.id.TextViewDecimalPlaces);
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
        fabDecimalCounterDecrease.setOnClickListener(this);
        fabDecimalCounterIncrease.setOnClickListener(this);
        // The "CustomField" preference holds a JSON CustomFieldResponse, and init requires it to
        // be present and parseable because getEntity is called on the result straight away.
        CustomFieldResponse customFieldResponse = new Gson().fromJson(new
                        SharedPrefUtils(context).getString("CustomField"),
                CustomFieldResponse.class);

        sectionList = new ArrayList<>();

        // The current workspace and active team ids are compared against each entity's visibility
        // data below.
        String selectedWorkspace = new SharedPrefUtils(context).getString("workspaceId");
        String selectedTeam = new SharedPrefUtils(context).getString("activeTeam");
        // Collects entities to keep out of the section list even when they pass the other checks.
        List<Entity> listHiddenWorkspaceOrTeams = new ArrayList<>();
        // A workspace-level entity (the level is compared case-insensitively) is excluded when
        // none of its workspace entries has the current workspace id. For example, an entity with
        // workspaces A and B is excluded while workspace C is selected.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            if (customFieldResponse.getEntity().get(i).getLevel() != null) {
                if (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")) {
                    if (customFieldResponse.getEntity().get(i).getWorkspaces().stream()
                            .filter(x -> x.getWorkspaceId().equals(selectedWorkspace)).findFirst().
                            isPresent()) {

                    } else {
                        listHiddenWorkspaceOrTeams.add(customFieldResponse.getEntity().get(i));
                    }
                }
            }
        }
        // An entity is also excluded when it is hidden both in the current workspace and for the
        // current group type.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream()
                    .filter(x -> x.equals(selectedWorkspace)).findFirst().
                    isPresent()) {
                if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream()
                        .filter(x -> x.equals(groupType)).findFirst().isPresent()) {
                    listHiddenWorkspaceOrTeams.add(customFieldResponse.getEntity().get(i));
                }
            }
        }

        // Collect the active, visible sections available to this group type in the current workspace or team
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            // An entity qualifies if its group type matches, or it is workspace-level with an
            // entry for the current workspace listing this group type, or it is team-level for the
            // active team listing this group type. It must also be active, not hidden, of field
            // type "section", not hidden in this workspace or group, and not excluded above. For
            // example, a "project" entity at team level for the active team with group types
            // ["task"] qualifies.
            if ((customFieldResponse.getEntity().get(i).getGroupType().equals(groupType) ||
                    (!customFieldResponse.getEntity().get(i).getGroupType().equals(groupType)
                            && customFieldResponse.getEntity().get(i).getLevel() != null &&
                            ((customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")
                                    && customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(x -> x.
                                    getWorkspaceId().equals(selectedWorkspace) && x.getGroupType().contains(groupType))
                                    .findFirst().isPresent())
                                    || (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("team")
                                    && customFieldResponse.getEntity().get(i).getTeam() != null &&
                                    customFieldResponse.getEntity().get(i).getTeam().getTeamId().equals(selectedTeam)
                                    && customFieldResponse.getEntity().get(i).getTeam().getGroupType().contains(groupType)))))
                                && (customFieldResponse.getEntity().get(i).getIsActive())
                            && !(customFieldResponse.getEntity().get(i).getSettings().getIsHidden()) &&
                            (customFieldResponse.getEntity().get(i).getFieldType().equals("section"))
                            && !(customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().
                            filter(x -> x.equals(selectedWorkspace)).findFirst().isPresent()) &&
                            !(customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().
                                    filter(x -> x.equals(groupType)).findFirst().isPresent())
                            && !listHiddenWorkspaceOrTeams.contains(customFieldResponse.getEntity().get(i))) {
                if (customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                    // Only the name, settings and id are kept, which is all the picker and
                    // setCustomValues use.
                    FieldSection fieldSection = new FieldSection();
                    fieldSection.setFieldName(customFieldResponse.getEntity().get(i).getFieldName());
                    fieldSection.setSettings(customFieldResponse.getEntity().get(i).getSettings());
                    fieldSection.setFieldId(customFieldResponse.getEntity().get(i).getFieldId());
                    sectionList.add(fieldSection);
                }


            }

        }
        Log.e("Section ", "" + sectionList.size());


        // The handler reads the group's checked button rather than the checkedId argument and
        // stores its tag in unit. Only the "none" tag enables the free-text unit box. It is
        // registered before setCustomValues, so pre-selecting a toggle there also sets unit.
        toggleUnit.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {

                Button materialButton = group.findViewById(group.getCheckedButtonId());

                unit = (String) materialButton.getTag();

                if (materialButton.getTag().equals("none")) {
                    etFieldUnitTypeYourOwn.setEnabled(true);
                } else {
                    etFieldUnitTypeYourOwn.setEnabled(false);

                }
            }
        });
        // Pre-filling runs only when an entity is given; in both edit and copy modes the Save and
        // Create New button is hidden, so ButtonCreate is the only way to submit.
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

    private void setCustomValues() {

        // An empty unit checks the none toggle, and the four symbols map to the four unit toggles.
        // Any other unit, such as "kg", goes into the free-text box with no toggle checked, so
        // unit stays null and createField reads the text instead.
        if (entity.getSettings().getUnit().equals("")) {
            toggleUnit.check(R.id.ButtonNone);
        } else {
            switch (entity.getSettings().getUnit()) {

                case "$":
                    toggleUnit.check(R.id.ButtonUnitOne);
                    break;
                case "€":
                    toggleUnit.check(R.id.ButtonUnitTwo);
                    break;
                case "£":
                    toggleUnit.check(R.id.ButtonUnitThree);
                    break;
                case "%":
                    toggleUnit.check(R.id.ButtonUnitFour);
                    break;
                default:
                    etFieldUnitTypeYourOwn.setText(entity.getSettings().getUnit());
                    break;
            }
        }

        // "left" selects the first direction radio and any other value the second, so this depends
        // on the child order in the layout.
        if (entity.getSettings().getDirection().equals("left")) {
            RadioButton radioButton = (RadioButton) radioGroupDirection.getChildAt(0);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) radioGroupDirection.getChildAt(1);
            radioButton.setChecked(true);
        }
                    // The stored decimal place is a string and must parse as an integer, otherwise
                    // Integer.parseInt throws NumberFormatException.
                    counterDecimal = Integer.parseInt(entity.getSettings().getDecimalPlace());
        tvDecimalPlaces.setText(counterDecimal + "");
        SwitchUseCommaAsSeparator.setChecked(entity.getSettings().getUseComma());
        // Edit keeps the stored name, while copy adds the prefix "Copy of ".
        if (isEdit) {
            etFieldName.setText(entity.getFieldName());

        } else {
            etFieldName.setText("Copy of " + entity.getFieldName());
        }
        // In edit mode the level selector is hidden, and createField takes the level from the
        // entity instead.
        if (isEdit) {
            rlAddThisFieldTo.setVisibility(View.GONE);
        }

        // A width of "12" selects the first layout radio and anything else, including null,
        // selects the second.
        if ("12".equals(entity.getSettings().getLayoutWidth())) {
            RadioButton radioButton = (RadioButton) radioGroupFieldLayout.getChildAt(0);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) radioGroupFieldLayout.getChildAt(1);
            radioButton.setChecked(true);
        }

        // Selects the first of the entity's section ids that also appears in sectionList and skips
        // ids that are not visible here. For example, with sections [X, Y] and only Y visible,
        // sectionId becomes Y. If none match, sectionId stays "" and the label is unchanged.
        if (entity.getSectionId() != null && entity.getSectionId().size() > 0) {
            if (sectionList.size() > 0) {
                for (int i = 0; i < entity.getSectionId().size(); i++) {
                    int finalI = i;
                    FieldSection sectionResponseModel = sectionList.stream().filter((selectedSection) ->
                            selectedSection.getFieldId().equals(entity.getSectionId().get(finalI))).findAny().orElse(null);
                    if (sectionResponseModel != null) {
                        sectionId = sectionResponseModel.getFieldId();
                        tvSectionName.setText(sectionResponseModel.getFieldName());
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        Fragment targetFragment = getTargetFragment();

        Intent intent = new Intent();
        switch (id) {
            case R.id.RelaltiveLayoutAddtoSection:
                if (sectionList.size() > 0) {
                    // Passes the current sections and selection to the picker and targets this
                    // fragment with code 111, so the choice comes back through onActivityResult.
                    CustomFieldsSectionsDialogue customFieldsSectionsDialogue = CustomFieldsSectionsDialogue.newInstance("Select Week", sectionList, true, sectionId);
                    customFieldsSectionsDialogue.setTargetFragment(this, 111);
                    customFieldsSectionsDialogue.show(getParentFragmentManager(), "fragment_status");
                } else {
                    Toast.makeText(context, "No Sections Found", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ButtonCreate:
                createField();
                break;
            case R.id.ButtonSaveAndCreateNew:
                resetFields = true;
                createField();
                break;

            case R.id.fabAdd:

                // incrementCounter returns the value unchanged at 9 and decrementCounter returns
                // it unchanged at 1, which keeps the displayed count within 1 to 9.
                counterDecimal = incrementCounter(counterDecimal);
                tvDecimalPlaces.setText(String.valueOf(counterDecimal));
                break;
            case R.id.fabMinus:

                counterDecimal = decrementCounter(counterDecimal);
                tvDecimalPlaces.setText(String.valueOf(counterDecimal));
                break;

        }
    }

    private void createField() {
        // A blank or whitespace-only name makes the method return without doing anything.
        if (!etFieldName.getText().toString().trim().isEmpty()) {
            int checkadRadioButtonId = radioGroupFieldLayout.getCheckedRadioButtonId();
            View checkedState = radioGroupFieldLayout.findViewById(checkadRadioButtonId);
            // Each radio button carries its submitted value in its tag, so layout width, level and
            // direction come from the tag of the checked button in each group.
            String layoutWidth = checkedState.getTag().toString();

            checkadRadioButtonId = radioGroupAddThisFieldTo.getCheckedRadioButtonId();
            checkedState = radioGroupAddThisFieldTo.findViewById(checkadRadioButtonId);
            // In edit mode with a stored level, that level is used in lower case because the
            // selector is hidden. For example, "Team" becomes "team". Otherwise the tag of the
            // checked level radio is used.
            String level = (entity != null && isEdit && entity.getLevel() != null)
                    ? entity.getLevel().toLowerCase()
                    : checkedState.getTag().toString();

            checkadRadioButtonId = radioGroupDirection.getCheckedRadioButtonId();
            checkedState = radioGroupDirection.findViewById(checkadRadioButtonId);
            String direction = checkedState.getTag().toString();


            // The preferences are read again at submit time, so the ids reflect the workspace and
            // team current at that moment.
            String selectedWorkspace = new SharedPrefUtils(context).getString("workspaceId");
            String selectedTeam = new SharedPrefUtils(context).getString("activeTeam");
            final CreateCustomField field = new CreateCustomField();
            field.setFieldName(etFieldName.getText().toString().trim());
            field.setFieldType(fieldType);
            field.setGroupType("task");
            // This local list shadows the field of the same name and holds at most the one
            // selected section id; with no selection an empty list is sent.
            List<String> sectionId = new ArrayList<>();
            if (this.sectionId != null && !this.sectionId.equals("")) {
                sectionId.add(this.sectionId);
                field.setSectionId(sectionId);
            } else {
                field.setSectionId(new ArrayList<>());
            }

            // These fixed values are sent on every field: the placeholder text, not hidden, and
            // negative values off.
            field.setPlaceHolder("NTask Selection Entry");
            field.getSettings().setIsHidden(false);
            field.getSettings().setLayoutWidth(layoutWidth);
            boolean useCommaAsSeparator = SwitchUseCommaAsSeparator.isChecked();
            field.getSettings().setNegativeValue(false);
            // A checked toggle's tag other than "none" takes precedence over the typed unit. The
            // text field is read while `unit` is null or "none", that is, while no toggle or the
            // none toggle is checked. With neither, the unit is sent as "".
            if (unit != null && !unit.equals("none")) {
                field.getSettings().setUnit(unit);

            } else {
                if (!etFieldUnitTypeYourOwn.getText().toString().equals("")) {
                    field.getSettings().setUnit(etFieldUnitTypeYourOwn.getText().toString());
                } else {
                    field.getSettings().setUnit("");
                }

            }
            // The decimal places are sent as a string, for example "2", matching how
            // setCustomValues parses them back.
            field.getSettings().setUseComma(useCommaAsSeparator);
            field.getSettings().setDecimalPlace(counterDecimal + "");
            field.getSettings().setDirection(direction);

            // Visibility level
            if (level.equals("workspace")) {
                // A workspace-level field carries one workspace entry with the current workspace
                // id and group types ["task"].
                field.setLevel("workspace");
                com.norrodor.android.model.customfield.create.Workspace workspace = new com.norrodor.android.model.customfield.create.Workspace();
                List<String> list = new ArrayList<String>();
                list.add("task");
                workspace.setGroupType(list);
                workspace.setWorkspaceId(selectedWorkspace);
                List<com.norrodor.android.model.customfield.create.Workspace> workspaceList = new ArrayList<>();
                workspaceList.add(workspace);

                field.setWorkspaces(workspaceList);
            } else {
                // A team-level field carries one Team with the active team id and group types
                // ["task"], set through setTeam.
                field.setLevel("team");
                Team team = new Team();
                List<String> list = new ArrayList<>();
                list.add("task");
                team.setGroupType(list);
                team.setTeamId(selectedTeam);
                List<Team> teamList = new ArrayList<>();
                teamList.add(team);
                field.setTeam(team);
            }

            // The condition holds only when entity is non-null and isEdit is true. Editing clears
            // the workspaces, calls the update callback with the entity's field id, and dismisses.
            // Copying and new fields go to the create callback.
            if (entity != null && (entity == null || isEdit)) {
                field.setWorkspaces(null);
                callBackCustomFieldsCreateUpdate.onUpdateCustomFieldListener(field, entity.getFieldId());
                getDialog().dismiss();
            } else {
                callBackCustomFieldsCreateUpdate.onCreateCustomFieldListener(field);
                // Save and Create New clears the form and keeps the dialog open for another field;
                // a plain create dismisses.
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
     * Restores defaults: first direction, layout and level radios, one decimal place, comma switch
     * off, empty name, and no section with the label "Select". The unit toggle and typed unit are
     * left as they are, so the next field keeps the same unit.
     */
    private void resetViews() {


        RadioButton radioButton = (RadioButton) radioGroupDirection.getChildAt(0);
        radioButton.setChecked(true);

        counterDecimal = 1;
        tvDecimalPlaces.setText(counterDecimal + "");

        SwitchUseCommaAsSeparator.setChecked(false);

        etFieldName.setText("");

        radioButton = (RadioButton) radioGroupFieldLayout.getChildAt(0);
        radioButton.setChecked(true);

        radioButton = (RadioButton) radioGroupAddThisFieldTo.getChildAt(0);
        radioButton.setChecked(true);

        sectionId = "";
        tvSectionName.setText("Select");


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The check is on the result code 111 rather than the request code, and data must be
        // non-null because its "id" and "value" extras are read directly.
        if (resultCode == 111) {

            sectionId = data.getStringExtra("id");
            sectionValue = data.getStringExtra("value");
            boolean isWeek = data.getBooleanExtra("isWeek", false);
            tvSectionName.setText(sectionValue);
        }
    }


    /**
     * Returns count plus one and also writes it to counterDecimal, so 3 becomes 4. At 9 the same
     * value is returned and the field is left as it is.
     */
    private Integer incrementCounter(Integer count) {
        if (count == 9) {

            return count;
        }

        counterDecimal = count + 1;

        return counterDecimal;
    }

    /**
     * Returns count minus one, so 5 becomes 4, and at 1 returns 1.
     */
    private int decrementCounter(Integer count) {
        if (count == 1) {
            return count;
        }

        return count - 1;
    }

    /**
     * Shows a long toast against the hosting activity rather than the attached context.
     */
    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
