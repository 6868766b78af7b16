/*
 * Shows a bottom-sheet form for creating, editing or copying a dropdown custom field whose options
 * each carry a value and a color. onCreate reads the arguments, onCreateView binds the views, and
 * onActivityCreated then runs init. init parses the cached custom-field JSON, keeps the sections
 * visible for the current workspace, team and "task" group, and builds the option rows. Each row's
 * Datum lives in editTextMap and is updated through textAddedListener. createField turns the form
 * into a CreateCustomField and passes it to the callback resolved in onAttach.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomFieldsCreateUpdate;
import com.norrodor.android.R;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldContract;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldPresenter;
import com.norrodor.android.model.customfield.CustomFieldResponse;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.model.customfield.Workspaces;
import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.model.customfield.create.Datum;
import com.norrodor.android.model.customfield.create.Team;
import com.norrodor.android.model.customfield.create.Values;
import com.norrodor.android.model.customfield.create.Workspace;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.dialogs.CustomFieldsSectionsDialogue;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Color;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.ViewGenerator;
import com.norrodor.android.util.widgets.CustomTextInputEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

/**
 * Listens for clicks on its own buttons and rows, and receives the create-field presenter results
 * and color picks through the implemented interfaces.
 */
public class CreateNewFieldDropdownFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener, CreateCustomFieldContract.View, Dialogue_Options_Color.onColorSelectListener {
    /**
     * Receives the finished CreateCustomField; onAttach sets it before any view exists.
     */
    private CallBackCustomFieldsCreateUpdate callBackCustomFieldsCreateUpdate;
    private Context context;
    private RadioGroup radioGroupFieldLayout,radioGroupAddThisFieldTo;
    private RelativeLayout rlAddtoSection ,rlAddThisFieldTo;
    private Button btCreate,btSaveAndCreateNew;
    private TextView tvAddAnotherOption,tvSubtitle,tvHeading,tvSectionName;
    private LinearLayout llOptions;
    private SwitchCompat swMultipleSelection;
    private CreateCustomFieldPresenter createCustomFieldPresenter;
    private CustomTextInputEditText etFieldName;
    /**
     * Fixed to "task" and used only to filter sections in init; createField writes the literal
     * "task" separately.
     */
    private String groupType = "task";
    /**
     * Null until init replaces it with the visible sections; the section picker and
     * setCustomValues both read it.
     */
    private List<FieldSection> sectionList = null;
    private ProgressDialog loadingDialog;
    /**
     * An empty sectionId means no section is chosen, and createField then sends an empty section
     * list.
     */
    private String fieldType="", title, sectionId="",sectionValue = "";
    private Entity entity;
    /**
     * With a non-null entity, true means edit mode and false means copy mode; a null entity means
     * a new field.
     */
    boolean isEdit;
    /**
     * The LinkedHashMap keeps rows in insertion order, so createField sends options in the order
     * they were added. Keys are the "Option N" tags given to ViewGenerator and echoed back by
     * textAddedListener.
     */
    private HashMap<String,Datum> editTextMap = new LinkedHashMap<>();
    /**
     * The number for the next option key. After init for a new field, the map holds "Option 1" and
     * counter is 2, so the next added row is "Option 2" and counter becomes 3.
     */
    private int counter = 1;
    /**
     * Mirrors the multiple-selection switch and is copied into the settings' multiSelect.
     */
    private boolean multipleSelectionDropdown = false;
    /**
     * Set by Save and Create New so that createField resets the form instead of dismissing it;
     * createField clears it again after resetting.
     */
    private boolean resetFields = false;
    /**
     * The alphabet for getRandomString: 62 letters and digits.
     */
    private static final String ALLOWED_CHARACTERS ="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private ViewGenerator viewGenerator;

    /**
     * Packs the arguments that onCreate reads back, so every instance must come from here. The
     * entity must be Serializable and is null for a brand-new field.
     */
    public static CreateNewFieldDropdownFragment newInstance(String fieldType, String title, Entity entity, boolean isEdit) {
        CreateNewFieldDropdownFragment fragment = new CreateNewFieldDropdownFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fieldType", fieldType);
        bundle.putString("title", title);
        bundle.putSerializable("entity", entity);
        bundle.putBoolean("isEdit", isEdit);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Prefers the target fragment as the callback and falls back to the host context. If the
     * chosen one does not implement the callback interface, the cast fails and a
     * ClassCastException is rethrown with extra text.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            if (getTargetFragment() != null)
                callBackCustomFieldsCreateUpdate = (CallBackCustomFieldsCreateUpdate) getTargetFragment();
            else
                callBackCustomFieldsCreateUpdate = (CallBackCustomFieldsCreateUpdate) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    /**
     * Reads arguments without a null check, which relies on newInstance having set them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fieldType = getArguments().getString("fieldType");
        title=getArguments().getString("title");
        entity= (Entity) getArguments().getSerializable("entity");
        isEdit=getArguments().getBoolean("isEdit",false);

    }

    /**
     * Only inflates and binds; listeners and data wait for init, which runs once the activity is
     * created.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_fields_create_dropdown_field, container);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs init at this point because it needs both the views bound in onCreateView and the
     * context stored in onAttach.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Caches every widget that init, setCustomValues, createField and resetViews touch.
     */
    @Override
    protected void bindViews(View view) {
        radioGroupFieldLayout = view.findViewById(R.id.radioGroupFieldLayout);
        radioGroupAddThisFieldTo = view.findViewById(R.id.radioGroupAddThisFieldTo);
        rlAddtoSection = view.findViewById(R.id.RelaltiveLayoutAddtoSection);
        llOptions = view.findViewById(R.id.LinearLayoutOptions);
        etFieldName = view.findViewById(R.id.EdittextFieldName);
        btSaveAndCreateNew = view.findViewById(R.id.ButtonSaveAndCreateNew);
        btCreate = view.findViewById(R.id.ButtonCreate);
        tvSubtitle = view.findViewById(R.id.TextViewSubtitle);
        tvAddAnotherOption = view.findViewById(R.id.TextViewAddAnotherOption);
        swMultipleSelection = view.findViewById(R.id.SwitchMultipleSelection);
        tvHeading = view.findViewById(R.id.TextViewHeading);
        rlAddThisFieldTo = view.findViewById(R.id.RelativeLayoutAddThisFieldTo);
        tvSectionName = view.findViewById(R.id.TextViewDropDownFieldName);
    }

    /**
     * Wires the listeners, builds sectionList from the cached response, seeds the option rows, and
     * switches labels for edit or copy mode.
     */
    @Override
    protected void init() {
        btSaveAndCreateNew.setOnClickListener(this);
        btCreate.setOnClickListener(this);
        rlAddtoSection.setOnClickListener(this);
        tvAddAnotherOption.setOnClickListener(this);
        createCustomFieldPresenter = new CreateCustomFieldPresenter(this);
        tvSubtitle.setText(title);
        String fieldName = "";
        viewGenerator = new ViewGenerator(context);
        Gson gson = new Gson();
        // Parses the full custom-field response cached under the key "CustomField"; every loop
        // below iterates over its entity list.
        CustomFieldResponse customFieldResponsee = gson.fromJson(new SharedPrefUtils(context).getString("CustomField"), CustomFieldResponse.class);
        sectionList = new ArrayList<>();
        // The workspace and team ids that decide which fields and sections count as visible here.
        String worspaceId = new SharedPrefUtils(context).getString("workspaceId");
        String activeTeam = new SharedPrefUtils(context).getString("activeTeam");
        // Collects entities excluded from the section list, in addition to the per-entity checks
        // in the third loop.
        List<Entity> finalHiddenList = new ArrayList<>();

        for (int k = 0; k < customFieldResponsee.getEntity().size(); k++) {
            // Entities with no level skip this pass.
            if (customFieldResponsee.getEntity().get(k).getLevel() != null) {
                if (customFieldResponsee.getEntity().get(k).getLevel().toLowerCase().equals("workspace")) {
                    // workspace-level fields not assigned to the current workspace are hidden
                    Optional<Workspaces> matchingObject = customFieldResponsee.getEntity().get(k).getWorkspaces().stream().
                            filter(p -> p.getWorkspaceId().equals(worspaceId)).findFirst();
                    if (!matchingObject.isPresent()) {
                        finalHiddenList.add(customFieldResponsee.getEntity().get(k));
                    }
                }
            }
        }

        // fields hidden both in the current workspace and in this group are hidden
        for (int k = 0; k < customFieldResponsee.getEntity().size(); k++) {
            // Requires each entity's settings and its hidden-workspace and hidden-group lists to
            // be non-null.
            Optional<String> matchingObject = customFieldResponsee.getEntity().get(k).getSettings().getHiddenInWorkspaces().stream().
                    filter(p -> p.equals(worspaceId)).findFirst();

            if (matchingObject.isPresent()) {
                Optional<String> optional = customFieldResponsee.getEntity().get(k).getSettings().getHiddenInGroup().stream().
                        filter(p -> p.equals(groupType)).findFirst();
                if (optional.isPresent()) {
                    finalHiddenList.add(customFieldResponsee.getEntity().get(k));
                }
            }

        }

        // Considers an entity if its groupType is "task". It also considers a workspace-level
        // field whose entry for the current workspace lists "task", or a team-level field whose
        // team is the active team and lists "task".
        for (int i = 0; i < customFieldResponsee.getEntity().size(); i++) {

            if (customFieldResponsee.getEntity().get(i).getGroupType().equals(groupType) || (!customFieldResponsee.getEntity().get(i).getGroupType().equals(groupType) &&
                    customFieldResponsee.getEntity().get(i).getLevel() != null &&
                    ((customFieldResponsee.getEntity().get(i).getLevel().toLowerCase().equals("workspace") &&
                            customFieldResponsee.getEntity().get(i).getWorkspaces().stream()
                                    .filter(w ->
                                            w.getWorkspaceId().equals(worspaceId) &&
                                                    w.getGroupType()
                                                            .contains(groupType)
                                    )
                                    .findFirst().isPresent()) || (customFieldResponsee.getEntity().get(i).getLevel().toLowerCase().equals("team") &&
                            customFieldResponsee.getEntity().get(i).getTeam() != null &&
                            customFieldResponsee.getEntity().get(i).getTeam()
                                    .getTeamId()
                                    .equals(activeTeam) &&
                            customFieldResponsee.getEntity().get(i).getTeam()
                                    .getGroupType()
                                    .contains(groupType)
                    )))) {

                // Only active, not hidden, section-type entities that are hidden neither in this
                // workspace nor in this group, and are not in finalHiddenList, become picker
                // entries.
                if (customFieldResponsee.getEntity().get(i).getIsActive() && !customFieldResponsee.getEntity().get(i).getSettings().getIsHidden()
                        && customFieldResponsee.getEntity().get(i).getFieldType().equals("section") &&
                        !customFieldResponsee.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream()
                                .filter(p -> p.equals(worspaceId)).findFirst().isPresent() &&
                        !customFieldResponsee.getEntity().get(i).getSettings().getHiddenInGroup().stream()
                                .filter(p -> p.equals(groupType)).findFirst().isPresent() && !finalHiddenList.contains(customFieldResponsee.getEntity().get(i))) {

                    if (customFieldResponsee.getEntity().get(i).getFieldType().equals("section")) {
                        // Copies only the name, settings and id; these are what the picker and
                        // setCustomValues compare against.
                        FieldSection field = new FieldSection();
                        field.setFieldName(customFieldResponsee.getEntity().get(i).getFieldName());
                        field.setSettings(customFieldResponsee.getEntity().get(i).getSettings());
                        field.setFieldId(customFieldResponsee.getEntity().get(i).getFieldId());
                        sectionList.add(field);
                    }

                }
            }
        }

        // Seeds the first row. isEmptyFields blocks submission while any Datum is still flagged as
        // a default value, and onTextAdded clears that flag once the user types into the row.
        if (editTextMap.size() == 0) {
            fieldName = "Option 1";
            editTextMap.put("Option 1", new Datum("Option 1", "#ffffff", "", true));
            counter++;
        } else {
            // If the map already holds rows, the new row is keyed by counter so that it does not
            // overwrite an existing key.
            editTextMap.put("Option " + counter, new Datum("Option " + counter, "#ffffff", "", true));
            fieldName = "Option " + editTextMap.size();
            counter++;
        }

        // Registered before setCustomValues runs, so the setChecked call there also updates
        // multipleSelectionDropdown.
        swMultipleSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                multipleSelectionDropdown = b;
            }
        });

        // In edit or copy mode no blank row is built here; setCustomValues builds one row per
        // stored option instead.
        if (entity == null)
            viewGenerator.addDynamicSingleEditTexts(fieldName, null, llOptions, editTextMap, textAddedListener, this);


        // Edit and copy modes both hide Save and Create New, so createField never takes its reset
        // branch for them.
        if(entity!=null){
            setCustomValues();
            if(isEdit){
                tvHeading.setText("Edit Field");
                btCreate.setText("Save Changes");
                btSaveAndCreateNew.setVisibility(View.GONE);
            }else{
                tvHeading.setText("Copy Field");
                btCreate.setText("Copy Field");
                btSaveAndCreateNew.setVisibility(View.GONE);
            }
        }


        expandDialog();
        // Puts focus on the field name, which createField requires to be non-blank.
        etFieldName.requestFocus();

    }

    /**
     * Round-trips the entity's option data through Gson into a new ArrayList<Datum>. Edits made in
     * the form therefore change these fresh objects and not the entity's own list.
     */
    private void setCustomValues(){
        Gson gson = new Gson();
        String json = gson.toJson(entity.getValues().getData());
        Type listType = new TypeToken<ArrayList<Datum>>(){}.getType();
        List<Datum> finalOutputList = gson.fromJson(json,listType);
        // Rekeys the stored options as "Option 1".."Option n" in stored order; with three options
        // counter ends at 4, so the next added row is "Option 4".
        if(finalOutputList.size()>0) {
            counter = 1;

            for (int i = 0; i < finalOutputList.size(); i++) {
                String fieldName = "Option " +  (i+1);
                editTextMap.put(fieldName, finalOutputList.get(i));
                viewGenerator.addDynamicSingleEditTexts(fieldName, finalOutputList.get(i), llOptions, editTextMap, textAddedListener, this);

                counter++;
            }
        }

        // Restores the stored multi-select flag; the listener registered in init copies it into
        // multipleSelectionDropdown.
        swMultipleSelection.setChecked(entity.getSettings().getMultiSelect());

        if(isEdit) {
            etFieldName.setText(entity.getFieldName());
        }else{
            etFieldName.setText("Copy of "+entity.getFieldName());
        }

        // Hides the level chooser in edit mode because createField then takes the level from the
        // entity.
        if(isEdit){ rlAddThisFieldTo.setVisibility(View.GONE); }
        // A stored layoutWidth of "12" selects the first radio button, and any other value,
        // including null, selects the second.
        if("12".equals(entity.getSettings().getLayoutWidth())){
            RadioButton radioButton= (RadioButton) radioGroupFieldLayout.getChildAt(0);
            radioButton.setChecked(true);
        }else{
            RadioButton radioButton= (RadioButton) radioGroupFieldLayout.getChildAt(1);
            radioButton.setChecked(true);
        }
        // Picks the first of the entity's section ids that still exists in sectionList. If none
        // match, sectionId stays "" and the field is saved without a section.
        int i =0;
        if(entity.getSectionId()!=null && entity.getSectionId().size()>0) {
            if (sectionList.size() > 0) {
                for (i = 0; i < entity.getSectionId().size(); i++) {
                    int finalI = i;
                    FieldSection field = sectionList.stream().filter(value -> value.getFieldId().equals(entity.getSectionId().get(finalI))).findAny().orElse(null);
                    if (field != null) {
                        sectionId = field.getFieldId();
                        tvSectionName.setText(field.getFieldName());
                        break;
                    }
                }
            }
        }
    }

    /**
     * ViewGenerator calls this with a row's tag. Every call site puts the tag into editTextMap
     * before adding the row, so get never returns null for a generated row.
     */
    CreateNewFieldDropdownFragment.onTextColorAddedListener textAddedListener = new CreateNewFieldDropdownFragment.onTextColorAddedListener() {
        @Override
        public void onTextAdded(String tag, String value) {
            Datum datum=editTextMap.get(tag);
            // Typing clears the default flag, which lets isEmptyFields accept this row.
            datum.setValue(value);
            datum.setDefaultValue(false);
            editTextMap.put(tag,datum);
        }

        @Override
        public void onColorAdded(String tag, String color) {
            // Only the color changes here; the default flag stays as it was, so choosing a color
            // alone does not make a row count as filled.
            Datum datum=editTextMap.get(tag);
            datum.setColor(color);
            editTextMap.put(tag,datum);
        }
    };

    /**
     * Handles clicks by view id for both buttons, the section row and the add-option text.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        switch (id) {

            case R.id.ButtonCreate:
                createField();

                break;
            case R.id.ButtonSaveAndCreateNew:
                // Sets the flag before createField, which reads it to decide between resetting the
                // form and dismissing.
                resetFields = true;
                createField();
                break;
            case R.id.RelaltiveLayoutAddtoSection:
                // The picker opens only when init found sections. Its result comes back through
                // onActivityResult, which checks for result code 111.
                if (sectionList.size() > 0) {
                    CustomFieldsSectionsDialogue fragment = CustomFieldsSectionsDialogue.newInstance("Select Week", sectionList, true,sectionId);
                    fragment.setTargetFragment(CreateNewFieldDropdownFragment.this, 111);
                    fragment.show(getParentFragmentManager(), "fragment_status");

                } else {
                    Toast.makeText(context, "No Sections Found", Toast.LENGTH_SHORT).show();
                }
                break;

            // Appends a blank row. Because counter only grows here, each new key differs from
            // those already in the map, and a repeated key would replace an existing option.
            case R.id.TextViewAddAnotherOption:
                String fieldName = "";
                if (editTextMap.size() == 0) {
                    fieldName = "Option 1";
                    editTextMap.put(fieldName, new Datum(fieldName, "#ffffff", "", true));
                    counter++;
                } else {
                    fieldName = "Option " + counter;
                    counter++;
                    editTextMap.put(fieldName, new Datum(fieldName, "#ffffff", "", true));
                }
                viewGenerator.addDynamicSingleEditTexts(fieldName, null, llOptions, editTextMap, textAddedListener, this);
                break;
        }

    }

    /**
     * Returns true at the first still-default option after a toast naming its value; an empty map
     * passes.
     */
    private boolean isEmptyFields(){
        boolean isempty=false;
        if(editTextMap.size()>0) {
            for (Map.Entry<String, Datum> entry : editTextMap.entrySet())
            {
                if(entry.getValue().isDefaultValue()) {
                    Toast.makeText(context, entry.getValue().getValue() + " (Required)", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        }
        return  isempty;
    }

    /**
     * Checks the options first and the name second, so a form with both problems shows only the
     * option toast.
     */
    private void createField(){

        if(!isEmptyFields()) {

            if (!etFieldName.getText().toString().trim().isEmpty()) {
                // Reads the width from the checked button's tag, which requires one button in this
                // group to be checked.
                int selectedId = radioGroupFieldLayout.getCheckedRadioButtonId();
                RadioButton radioButton = radioGroupFieldLayout.findViewById(selectedId);
                String layoutWidth = radioButton.getTag().toString();

                int selectedAddtofield = radioGroupAddThisFieldTo.getCheckedRadioButtonId();
                radioButton = radioGroupAddThisFieldTo.findViewById(selectedAddtofield);
                // In edit mode with a stored level, the entity's lowercased level wins; otherwise
                // the checked button's tag is used. Even then a button in this group must be
                // checked, because its tag is read when the entity's level does not apply.
                String level = (entity != null && isEdit && entity.getLevel() != null)
                        ? entity.getLevel().toLowerCase()
                        : radioButton.getTag().toString();

                String worspaceId = new SharedPrefUtils(context).getString("workspaceId");
                String activeTeam = new SharedPrefUtils(context).getString("activeTeam");

                CreateCustomField field = new CreateCustomField();
                field.setFieldName(etFieldName.getText().toString().trim());
                field.setFieldType(fieldType);
                field.setGroupType("task");
                // The section goes out as a one-element list, or as an empty list when none is
                // chosen.
                if (sectionId != null && !sectionId.equals("")) {
                    List<String> sectionList = new ArrayList<>();
                    sectionList.add(sectionId);
                    field.setSectionId(sectionList);
                } else {
                    field.setSectionId(new ArrayList<>());
                }
                field.setPlaceHolder("NTask Selection Entry");
                field.getSettings().setIsHidden(false);
                field.getSettings().setLayoutWidth(layoutWidth);
                field.getSettings().setMultiSelect(multipleSelectionDropdown);

                List<Datum> dataArrayList = new ArrayList<>();
                if (editTextMap.size() > 0) {

                    // Walks the options in insertion order and gives any Datum without an id a
                    // random 10-character id. Ids already present, such as those loaded by
                    // setCustomValues, are kept. Because the id is written into the map's own
                    // Datum, a later save sends the same id.
                    for (Map.Entry<String, Datum> entry : editTextMap.entrySet()) {
                        if(entry.getValue().getId()==null || entry.getValue().getId().equals("")){
                            entry.getValue().setId(getRandomString(10));
                        }
                        dataArrayList.add(entry.getValue());
                    }

                    Values values = new Values(dataArrayList);

                    field.setValues(values);
                }
                // "workspace" yields a workspaces list with one entry for the current workspace
                // and group "task". Any other level, such as "team", yields a team entry for the
                // active team.
                if (level.equals("workspace")) {
                    field.setLevel("workspace");

                    Workspace workspace = new Workspace();
                    List<String> groupType = new ArrayList<>();
                    groupType.add("task");
                    workspace.setGroupType(groupType);
                    workspace.setWorkspaceId(worspaceId);

                    List<Workspace> workspaceList = new ArrayList<>();
                    workspaceList.add(workspace);
                    field.setWorkspaces(workspaceList);
                } else {
                    field.setLevel("team");

                    Team team = new Team();
                    List<String> groupType = new ArrayList<>();
                    groupType.add("task");
                    team.setGroupType(groupType);
                    team.setTeamId(activeTeam);

                    List<Team> workspaceList = new ArrayList<>();
                    workspaceList.add(team);
                    field.setTeam(team);
                }
                // Only edit mode (entity set and isEdit true) sends an update with the original
                // field id and no workspaces. Copy mode and new fields both go through the create
                // callback.
                if (entity != null && (entity == null || isEdit == true)) {
                    field.setWorkspaces(null);
                    callBackCustomFieldsCreateUpdate.onUpdateCustomFieldListener(field,entity.getFieldId());
                    getDialog().dismiss();
                } else {
                    callBackCustomFieldsCreateUpdate.onCreateCustomFieldListener(field);
                    // Save and Create New keeps the sheet open with a fresh form; every other
                    // create dismisses it.
                    if (resetFields) {
                        resetViews();
                        resetFields = false;
                    } else {
                        getDialog().dismiss();
                    }
                }
            }else{
                Toast.makeText(context,"Field title is required",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * This restores the first radio button in both groups, clears the chosen section and starts
     * the options again from one blank "Option 1" row, as init does.
     */
    private void resetViews(){
        llOptions.removeAllViews();
        editTextMap.clear();
        editTextMap.put("Option 1", new Datum("Option 1", "#ffffff", "", true));
        // Set to 2 because "Option 1" is already taken, so the next added row becomes "Option 2".
        counter = 2;
        viewGenerator.addDynamicSingleEditTexts("Option 1", null, llOptions, editTextMap, textAddedListener, this);
        etFieldName.setText("");

        RadioButton radioButton= (RadioButton) radioGroupFieldLayout.getChildAt(0);
        radioButton.setChecked(true);
        radioButton= (RadioButton) radioGroupAddThisFieldTo.getChildAt(0);
        radioButton.setChecked(true);
        sectionId="";
        // Shows the placeholder text for "no section chosen", matching the empty sectionId.
        tvSectionName.setText("Select");
    }

    /**
     * Each character is drawn uniformly from the 62-character alphabet with a new Random.
     * Uniqueness against other ids is not checked.
     */
    private static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        }
        return sb.toString();
    }

    /**
     * Matches on the result code, not the request code. The picked section's id and display name
     * arrive as the "id" and "value" extras, and any other result leaves the selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            sectionId = data.getStringExtra("id");
            sectionValue = data.getStringExtra("value");
            boolean isGroup = data.getBooleanExtra("isWeek",false);
            tvSectionName.setText(sectionValue);
        }
    }

    private void showToastMessage(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        toast.show();
    }
    /**
     * The presenter's success closes the sheet; a failure keeps it open and shows the message.
     */
    @Override
    public void onCreateCustomFieldSuccess(String fieldId) {
        getDialog().dismiss();
    }

    @Override
    public void onCreateCustomFieldFailure(String message) {
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }
    /**
     * The color pick is only logged here; option colors reach the map through
     * textAddedListener.onColorAdded.
     */
    @Override
    public void onColorSelected(String color) {
        Log.e("color", "" + color);
    }

    /**
     * Both methods take an option row's tag, which is its key in editTextMap.
     */
    public interface onTextColorAddedListener{
        void onTextAdded(String tag, String value);
        void onColorAdded(String tag, String value);
    }
    public interface onMenuClickListener{
        void onMenuClicked(int position);
    }
}
