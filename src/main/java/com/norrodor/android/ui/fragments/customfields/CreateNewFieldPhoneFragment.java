/*
 * Runs a bottom-sheet dialog that collects a custom field's name, layout width, country, optional
 * section and workspace-or-team level. It then hands the result to a host callback as a
 * CreateCustomField, either to create a new field or to update an existing one. The arguments from
 * newInstance are read in onCreate, and onAttach resolves the callback. onActivityCreated places
 * the window and then calls init, which reads the cached custom-field list from shared
 * preferences, builds the sections the user may pick, and prefills the form when an entity was
 * passed. The section and country pickers report back through onActivityResult and a listener, and
 * both write into the state that the Create button reads.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomFieldsCreateUpdate;
import com.norrodor.android.R;
import com.norrodor.android.model.customfield.CustomFieldResponse;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.model.customfield.create.Team;
import com.norrodor.android.model.customfield.create.Workspace;
import com.norrodor.android.model.preferences.Countries;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.dialogs.CustomFieldsSectionsDialogue;
import com.norrodor.android.ui.dialogs.dialogSelectCountryCustomField;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CustomTextInputEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Has three modes. A null entity creates a new field, an entity with isEdit updates that field,
 * and an entity without isEdit creates a copy of it.
 */
public class CreateNewFieldPhoneFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener {
    private RadioGroup radioGroupFieldLayout;
    private RadioGroup radioGroupAddThisFieldTo;
    private RelativeLayout rlAddtoSection;
    private RelativeLayout rlSelectCountry;
    private CustomTextInputEditText etFieldName;
    private Button btSaveAndCreateNew;
    private Button btCreate;
    private TextView tvSubtitle;
    private TextView tvCountryName;
    private CheckBox cbAllowMultiplePeople;
    private ImageView ivCountryFlag;
    private TextView tvHeading;
    private RelativeLayout rlAddThisFieldTo;
    private TextView tvSectionName;
    /**
     * Group used to filter sections and hidden fields in init. Saved fields always get "task"
     * regardless of this value.
     */
    private String groupType = "task";
    private ProgressDialog loadingDialog;
    /**
     * Filled by init and read by setCustomValues and the section picker, so it must be built
     * before either of them runs.
     */
    private List<FieldSection> sectionList = null;
    private String fieldType = "";
    private String title;
    /**
     * An empty string means no section, and saving then sends an empty section list.
     */
    private String sectionId = "";
    private String sectionValue = "";
    private Entity entity;
    boolean isEdit;
    /**
     * Stays null until a country is matched from the entity or chosen in the picker, and saving is
     * refused while it is null.
     */
    Countries countriesObj = null;
    private Context context;
    private boolean resetFields = false;
    private CallBackCustomFieldsCreateUpdate callBackCustomFieldsCreateUpdate;

    /**
     * The only way the fragment gets its arguments. onCreate reads them back without a null check,
     * so a plain constructor call would fail there. A null entity is stored as-is and selects
     * create mode.
     */
    public static CreateNewFieldPhoneFragment newInstance(String fieldType, String title, Entity entity, boolean isEdit) {
        CreateNewFieldPhoneFragment fragment = new CreateNewFieldPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fieldType", fieldType);
        bundle.putString("title", title);
        bundle.putSerializable("entity", entity);
        bundle.putBoolean("isEdit", isEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The target fragment takes priority over the host context as the callback. If whichever one
     * is used does not implement the callback interface, attaching fails with a rethrown
     * ClassCastException.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fieldType = getArguments().getString("fieldType");
        title = getArguments().getString("title");
        entity = (Entity) getArguments().getSerializable("entity");
        isEdit = getArguments().getBoolean("isEdit", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the dialog window transparent so that only the inflated layout is drawn.
        View view = inflater.inflate(R.layout.fragment_custom_fields_create_phone_field, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Pins the sheet to the bottom at full width and content height. init runs after this,
        // when the views bound in onCreateView already exist.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    @Override
    protected void bindViews(View view) {
        radioGroupFieldLayout = view.findViewById(R.id.radioGroupFieldLayout);
        radioGroupAddThisFieldTo = view.findViewById(R.id.radioGroupAddThisFieldTo);
        rlAddtoSection = view.findViewById(R.id.RelaltiveLayoutAddtoSection);
        rlSelectCountry = view.findViewById(R.id.RelaltiveLayoutCountry);
        etFieldName = view.findViewById(R.id.EdittextFieldName);
        btSaveAndCreateNew = view.findViewById(R.id.ButtonSaveAndCreateNew);
        btCreate = view.findViewById(R.id.ButtonCreate);
        tvSubtitle = view.findViewById(R.id.TextViewSubtitle);
        tvCountryName = view.findViewById(R.id.TextViewDropDownCountryName);
        cbAllowMultiplePeople = view.findViewById(R.id.CheckBoxAllowMultiplePeople);
        ivCountryFlag = view.findViewById(R.id.ImageViewCountryFlag);
        tvHeading = view.findViewById(R.id.TextViewHeading);
        rlAddThisFieldTo = view.findViewById(R.id.RelativeLayoutAddThisFieldTo);
        tvSectionName = view.findViewById(R.id.TextViewDropDownFieldName);
    }

    @Override
    protected void init() {
        btSaveAndCreateNew.setOnClickListener(this);
        btCreate.setOnClickListener(this);
        rlAddtoSection.setOnClickListener(this);
        rlSelectCountry.setOnClickListener(this);
        tvSubtitle.setText(title);

        // Expects the cached "CustomField" JSON to be present, because the parsed response is
        // dereferenced below without a null check.
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
        String field = sharedPrefUtils.getString("CustomField");
        CustomFieldResponse response = new Gson().fromJson(field, CustomFieldResponse.class);

        sectionList = new ArrayList<>();
        String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
        String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");
        List<Entity> teamAndWorkspaceLevelFields = new ArrayList<>();

        // Workspace-level fields that don't belong to the current workspace
        for (int i = 0; i < response.getEntity().size(); i++) {
            // Excludes a workspace-level field whose workspaces list has no entry for the current
            // workspace id. Such a field is defined in some other workspace.
            if (response.getEntity().get(i).getLevel() != null &&
                    response.getEntity().get(i).getLevel().toLowerCase().equals("workspace") &&
                    !response.getEntity().get(i).getWorkspaces().stream().filter(w -> w.getWorkspaceId().equals(workspaceId)).findFirst().isPresent()) {
                teamAndWorkspaceLevelFields.add(response.getEntity().get(i));
            }
        }

        // Fields hidden both in the current workspace and in this group
        for (int i = 0; i < response.getEntity().size(); i++) {
            // Also excludes a field that is hidden both in the current workspace and in this
            // group. A field hidden in only one of the two is not added here.
            if ((response.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(id -> id.equals(workspaceId)).findFirst().isPresent())
                    && (response.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(id -> id.equals(groupType)).findFirst().isPresent())) {
                teamAndWorkspaceLevelFields.add(response.getEntity().get(i));
            }
        }
        // Collect the visible, active sections available for this group
        for (int i = 0; i < response.getEntity().size(); i++) {
            // A section qualifies if its groupType is "task", or it is a workspace-level field
            // shared with the current workspace for "task", or it is a team-level field of the
            // active team for "task". It must also be active, not hidden, have fieldType
            // "section", not be hidden in this workspace or group, and not be on the exclusion
            // list. For example, a team-level section with groupType "project" for the active
            // team, whose team groupType contains "task", is kept.
            if (
                    (response.getEntity().get(i).getGroupType().equals(groupType) ||
                            (!response.getEntity().get(i).getGroupType().equals(groupType)) &&
                                    (response.getEntity().get(i).getLevel() != null) &&
                                    ((response.getEntity().get(i).getLevel().toLowerCase().equals("workspace") &&
                                            response.getEntity().get(i).getWorkspaces().stream().filter(w -> w.getWorkspaceId().equals(workspaceId) && w.getGroupType().contains(groupType)).findFirst().isPresent()) ||
                                            (response.getEntity().get(i).getLevel().toLowerCase().equals("team") &&
                                                    response.getEntity().get(i).getTeam() != null &&
                                                    response.getEntity().get(i).getTeam().getTeamId().equals(activeTeamId) &&
                                                    response.getEntity().get(i).getTeam().getGroupType().contains(groupType)))) &&
                            response.getEntity().get(i).getIsActive() &&
                            !response.getEntity().get(i).getSettings().getIsHidden() &&
                            response.getEntity().get(i).getFieldType().equals("section") &&
                            !response.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(id -> id.equals(workspaceId)).findFirst().isPresent() &&
                            !response.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(id -> id.equals(groupType)).findFirst().isPresent() &&
                            !teamAndWorkspaceLevelFields.contains(response.getEntity().get(i))
            ) {
                if (response.getEntity().get(i).getFieldType().equals("section")) {
                    // Only the name, settings and id are copied, which is all the section picker
                    // and setCustomValues read.
                    FieldSection fieldSection = new FieldSection();
                    fieldSection.setFieldName(response.getEntity().get(i).getFieldName());
                    fieldSection.setSettings(response.getEntity().get(i).getSettings());
                    fieldSection.setFieldId(response.getEntity().get(i).getFieldId());
                    sectionList.add(fieldSection);
                }
            }
        }

        // Both edit and copy modes hide Save-and-create-new. They differ only in their labels and
        // in the name prefill done by setCustomValues.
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
     * Must run after sectionList is built, because the saved section is looked up in that list.
     */
    private void setCustomValues() {
        // Shows the stored country code as-is. Only a country chosen in the picker replaces it
        // with a name and dial code.
        tvCountryName.setText(entity.getSettings().getCountry());
        // The saved code (held lowercased) is matched in the country list. If nothing matches,
        // countriesObj stays null and saving waits for a country to be picked.
        countriesObj = nTask.getCountryList(context).stream().filter(c -> c.getCode().trim().equalsIgnoreCase(entity.getSettings().getCountry())).findFirst().orElse(null);
        if (isEdit) {
            etFieldName.setText(entity.getFieldName());
        } else {
            etFieldName.setText("Copy of " + entity.getFieldName());
        }

        // In edit mode the level comes from the entity when saving, so the level chooser is
        // hidden.
        if (isEdit) {
            rlAddThisFieldTo.setVisibility(View.GONE);
        }

        // A width of "12" selects the first layout option and any other value, including null,
        // selects the second. On save, the checked button's tag becomes the width again.
        if ("12".equals(entity.getSettings().getLayoutWidth())) {
            ((RadioButton) radioGroupFieldLayout.getChildAt(0)).setChecked(true);
        } else {
            ((RadioButton) radioGroupFieldLayout.getChildAt(1)).setChecked(true);
        }

        // Takes the first of the entity's section ids that exists in sectionList. For ids [a, b]
        // where only b is a visible section, b is preselected. If none match, sectionId stays
        // empty.
        if (entity.getSectionId() != null && entity.getSectionId().size() > 0 && sectionList.size() > 0) {
            FieldSection section;
            for (int i = 0; i < entity.getSectionId().size(); i++) {
                // The lambda below can only capture an effectively final copy of the loop index.
                int finalI = i;
                section = sectionList.stream().filter(s -> s.getFieldId().equals(entity.getSectionId().get(finalI))).findAny().orElse(null);
                if (section != null) {
                    sectionId = section.getFieldId();
                    tvSectionName.setText(section.getFieldName());
                    break;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        getTargetFragment();
        new Intent();
        if (id == R.id.ButtonCreate) {
            // Saving needs a non-blank name and a country, picked in this dialog or taken from the
            // field being edited or copied.
            if (!etFieldName.getText().toString().trim().isEmpty()  && countriesObj!=null) {

                // Relies on one width option being checked. Its tag string is sent as layoutWidth.
                int selectedId = radioGroupFieldLayout.getCheckedRadioButtonId();
                RadioButton radioButton = radioGroupFieldLayout.findViewById(selectedId);
                String fieldSize = radioButton.getTag().toString();

                int selectedId2 = radioGroupAddThisFieldTo.getCheckedRadioButtonId();
                RadioButton radioButton2 = radioGroupAddThisFieldTo.findViewById(selectedId2);
                // Outside edit mode, the level comes from the tag of the checked "add this field
                // to" option. Any value other than "workspace" falls through to a team-level field
                // below.
                String thisFieldType = (entity != null && isEdit && entity.getLevel() != null)
                        ? entity.getLevel().toLowerCase()
                        : radioButton2.getTag().toString();

                String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
                String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");
                CreateCustomField obj = new CreateCustomField();
                obj.setFieldName(etFieldName.getText().toString().trim());
                obj.setFieldType(fieldType);
                obj.setGroupType("task");
                // No chosen section produces an empty list rather than null, and a chosen section
                // produces a one-element list.
                if (sectionId != null && !sectionId.equals("")) {
                    List<String> list = new ArrayList<>();
                    list.add(sectionId);
                    obj.setSectionId(list);
                } else {
                    obj.setSectionId(new ArrayList<>());
                }
                obj.setPlaceHolder("NTask Selection Entry");
                obj.getSettings().setIsHidden(false);
                obj.getSettings().setLayoutWidth(fieldSize);

                if(countriesObj!=null){
                    // The code is trimmed and lowercased, which is the same form that
                    // setCustomValues compares against case-insensitively.
                    obj.getSettings().setCountry(countriesObj.getCode().toLowerCase().trim());
                }

                // A workspace-level field carries a single Workspace entry for the current
                // workspace id, with group types ["task"].
                if (thisFieldType.equals("workspace")) {
                    obj.setLevel("workspace");
                    Workspace workspace = new Workspace();
                    List<String> groupTypeList = new ArrayList<>();
                    groupTypeList.add("task");
                    workspace.setGroupType(groupTypeList);
                    workspace.setWorkspaceId(workspaceId);
                    List<Workspace> workspaces = new ArrayList<>();
                    workspaces.add(workspace);
                    obj.setWorkspaces(workspaces);

                } else {
                    // A team-level field carries a single Team for the active team id, with group
                    // types ["task"].
                    obj.setLevel("team");
                    Team team = new Team();
                    List<String> groupTypeList = new ArrayList<>();
                    groupTypeList.add("task");
                    team.setGroupType(groupTypeList);
                    team.setTeamId(activeTeamId);
                    List<Team> teams = new ArrayList<>();
                    teams.add(team);
                    obj.setTeam(team);
                }

                // Create and copy both go to the create callback. Only edit goes to the update
                // callback, together with the original field id. The dialog is dismissed in both
                // cases, after the callback returns.
                if (entity == null || (entity != null && !isEdit)) {
                    callBackCustomFieldsCreateUpdate.onCreateCustomFieldListener(obj);
                    getDialog().dismiss();
                } else {
                    // An update is sent without a workspaces list, even when its level is
                    // "workspace".
                    obj.setWorkspaces(null);
                    callBackCustomFieldsCreateUpdate.onUpdateCustomFieldListener(obj, entity.getFieldId());
                    getDialog().dismiss();
                }


            } else {
                // Shown when the trimmed name is empty or no country has been resolved. Nothing is
                // sent, and the dialog stays open.
                Toast.makeText(context,"Some Field Missing",Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.RelaltiveLayoutAddtoSection) {
            // The picker opens only when init found at least one section, and it receives the
            // current sectionId so the current choice can be marked. Its answer arrives in
            // onActivityResult.
            if (sectionList.size() > 0) {
                CustomFieldsSectionsDialogue dialogue = CustomFieldsSectionsDialogue.newInstance("Select Week",sectionList, true,sectionId);
                dialogue.setTargetFragment(this, 111);
                dialogue.show(getParentFragmentManager(), "fragment_status");
            } else {
                Toast.makeText(context, "No Sections Found", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.RelaltiveLayoutCountry) {
            // The chosen country is handled in the listener below rather than through
            // onActivityResult, so the target fragment set here is not what delivers it.
            dialogSelectCountryCustomField newFragment = dialogSelectCountryCustomField.newInstance(1, "Select Country ", false);
            newFragment.setmCompleteListener(new dialogSelectCountryCustomField.onCountrySelectListener() {
                @Override
                public void onCountrySelected(Countries obj) {
                    // Sets the country used by the save check and replaces the raw code text with
                    // the name and dial code.
                    countriesObj = obj;
                    tvCountryName.setText(countriesObj.getName() + " " + countriesObj.getDial_code());
                    // The flag is found by drawable name. A code "US" looks up "country_flag_us"
                    // in this app's package.
                    String mDrawableName = String.format("country_flag_%s", countriesObj.getCode().toLowerCase().trim());
                    Resources resources = context.getResources();
                    int resourceId = resources.getIdentifier(mDrawableName, "drawable", context.getPackageName());
                    ivCountryFlag.setImageResource(resourceId);
                    newFragment.dismiss();
                }
            });
            newFragment.setTargetFragment(this, 0);
            newFragment.show(getParentFragmentManager(), "dialog");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The section picker is matched by result code 111 rather than by request code. The intent
        // is read without a null check, so this branch expects the picker to send one.
        if (resultCode == 111) {
            sectionId = intent.getStringExtra("id");
            sectionValue = intent.getStringExtra("value");
            intent.getBooleanExtra("isWeek", false);
            // The picker supplies both the id and the label. Only the id is sent on save, and the
            // label is only shown.
            tvSectionName.setText(sectionValue);
        }
    }

    /**
     * Shows the message as a long toast against the host activity rather than the stored context.
     */
    private void showToastMessage(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }

    /**
     * Declares a single callback that receives a position as an int.
     */
    public interface onMenuClickListener {
        void onMenuClicked(int position);
    }
}
