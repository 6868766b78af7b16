/*
 * Shows a bottom-sheet form that creates, edits or copies a custom field of the type passed in,
 * optionally placing it in an existing section. newInstance packs the arguments, onCreate reads
 * them back, onCreateView inflates and binds the views, and onActivityCreated styles the dialog
 * window and then runs init. init builds the list of sections from the custom-field response
 * cached in shared preferences, fills the colour grid and, when an entity was given, pre-fills the
 * form. A click on Create builds a CreateCustomField and passes it to the callback chosen in
 * onAttach. A chosen section comes back from a child dialog through onActivityResult.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomFieldsCreateUpdate;
import com.norrodor.android.R;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldPresenter;
import com.norrodor.android.model.customfield.CustomFieldResponse;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.model.customfield.create.Team;
import com.norrodor.android.model.customfield.create.Workspace;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.customfield.CustomFieldColoSelectionAdapter;
import com.norrodor.android.ui.dialogs.CustomFieldsSectionsDialogue;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CustomTextInputEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet dialog whose result goes to the CallBackCustomFieldsCreateUpdate callback rather
 * than to a presenter; the entity argument selects create, edit or copy mode.
 */
public class CreateNewFieldSectionFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener {
    CustomTextInputEditText etFieldName;
    private CallBackCustomFieldsCreateUpdate callBackCustomFieldsCreateUpdate;
    Button btSaveAndCreateNew, btCreate;
    RadioGroup radioGroupAddThisFieldTo;
    RadioGroup radioGroupFieldLayout;
    private Context context;
    RelativeLayout rlAddtoSection;
    private TextView tvSubtitle;
    private TextView tvDropDownFieldName;
    private RecyclerView rvBoardColorImages;
    CustomFieldColoSelectionAdapter colorAdapter;
    private TextView tvHeading;
    /**
     * Group type used by every section filter in init; createField always sends "task" on its own
     * rather than reading this field.
     */
    private String groupType = "task";
    /**
     * Null until init runs; the section-row click reads its size, so that click depends on init
     * having run first.
     */
    List<FieldSection> sectionList = null;
    String fieldType = "";
    private ProgressDialog loadingDialog;
    private RelativeLayout rlAddThisFieldTo;
    private TextView tvSectionName;
    /**
     * Id of the chosen section. An empty string means no section, and createField then sends an
     * empty section list.
     */
    String sectionId = "";
    String sectionValue = "";
    /**
     * Order matters: the colour adapter reports a position, and createField uses that position as
     * an index into this list.
     */
    List<String> colorList = new ArrayList<>();
    /**
     * Set only by Save and create new; createField reads it to reset the form instead of
     * dismissing, then clears it.
     */
    private boolean resetFields = false;
    String title;
    boolean isEdit;

    private CreateCustomFieldPresenter createCustomFieldPresenter;
    private Entity entity;

    /**
     * The bundle keys must match the ones onCreate reads. A non-null entity switches init into
     * edit mode (isEdit true) or copy mode (isEdit false).
     */
    public static CreateNewFieldSectionFragment newInstance(String sectionType, String title, Entity entity, boolean isEdit) {
        CreateNewFieldSectionFragment fragment = new CreateNewFieldSectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fieldType", sectionType);
        bundle.putString("title", title);
        bundle.putSerializable("entity", entity);
        bundle.putBoolean("isEdit", isEdit);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The target fragment takes priority over the host context as the callback. Whichever is
     * chosen must implement the callback, otherwise the cast fails and attaching throws.
     */
    @Override
    public void onAttach(Context context) {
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance.
        fieldType = getArguments().getString("fieldType");
        title = getArguments().getString("title");
        entity = (Entity) getArguments().getSerializable("entity");
        isEdit = getArguments().getBoolean("isEdit",false);
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_fields_create_section_field, container);
        bindViews(view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull @org.jetbrains.annotations.NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The dialog window exists by now. It is pinned to the bottom at full width with a transparent
     * background, so the layout's own background shapes the sheet. init runs only after bindViews
     * has filled the view fields.
     */
    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    public interface onMenuClickListener {
        void onMenuClicked(int position);
    }


    /**
     * tvSectionName and tvDropDownFieldName are bound to the same view id, so text set through
     * either one shows in the same TextView.
     */
    @Override
    protected void bindViews(View view) {
        radioGroupFieldLayout = view.findViewById(R.id.radioGroupFieldLayout);
        radioGroupAddThisFieldTo = view.findViewById(R.id.radioGroupAddThisFieldTo);
        rlAddtoSection = view.findViewById(R.id.RelaltiveLayoutAddtoSection);
        etFieldName = view.findViewById(R.id.EdittextFieldName);
        btSaveAndCreateNew = view.findViewById(R.id.ButtonSaveAndCreateNew);
        btCreate = view.findViewById(R.id.ButtonCreate);
        tvSubtitle = view.findViewById(R.id.TextViewSubtitle);
        tvDropDownFieldName = view.findViewById(R.id.TextViewDropDownFieldName);
        rvBoardColorImages = view.findViewById(R.id.RecyclerViewBoardColorImages);
        tvHeading = view.findViewById(R.id.TextViewHeading);
        rlAddThisFieldTo = view.findViewById(R.id.RelativeLayoutAddThisFieldTo);
        tvSectionName = view.findViewById(R.id.TextViewDropDownFieldName);
    }

    /**
     * Runs once per view creation. It builds sectionList, sets up the colour grid, and for edit or
     * copy pre-fills the form, which needs sectionList to be filled first.
     */
    @Override
    protected void init() {
        btSaveAndCreateNew.setOnClickListener(this);
        btCreate.setOnClickListener(this);
        rlAddtoSection.setOnClickListener(this);
        tvSubtitle.setText(title);
        // Relies on a cached "CustomField" entry: the parsed response and its entity list are
        // dereferenced below without null checks.
        CustomFieldResponse customFieldResponse = new Gson().fromJson(new SharedPrefUtils(context).getString("CustomField"), CustomFieldResponse.class);
        sectionList = new ArrayList<>();
        String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
        String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");
        // Fields collected here are excluded from sectionList later. This first pass adds
        // workspace-level fields whose workspaces list does not include the current workspace.
        List<Entity> hiddenList = new ArrayList<>();
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            if (customFieldResponse.getEntity().get(i).getLevel() != null) {
                if (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")) {
                    if (!customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(s -> s.getWorkspaceId().equals(workspaceId)).findFirst().isPresent()) {
                        hiddenList.add(customFieldResponse.getEntity().get(i));
                    }
                }
            }
        }
        // Second pass: a field is also excluded when its settings hide it in the current workspace
        // and also hide it for the "task" group type. Either condition alone is not enough.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent()) {

                if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(s -> s.equals(groupType)).findFirst().isPresent()) {
                    hiddenList.add(customFieldResponse.getEntity().get(i));
                }
            }
        }
        // Third pass builds sectionList. A field of this group type qualifies if it is active, not
        // hidden, of type "section", passes the settings checks and is not in hiddenList.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            if (customFieldResponse.getEntity().get(i).getGroupType().equals(groupType)) {
                if (customFieldResponse.getEntity().get(i).getIsActive() && !customFieldResponse.getEntity().get(i).getSettings().getIsHidden() && customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                    if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent() == false) {
                        if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent() == false) {
                            if (!hiddenList.contains(customFieldResponse.getEntity().get(i))) {
                                if (customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                    FieldSection fieldsSection = new FieldSection();
                                    fieldsSection.setFieldName(customFieldResponse.getEntity().get(i).getFieldName());
                                    fieldsSection.setSettings(customFieldResponse.getEntity().get(i).getSettings());
                                    fieldsSection.setFieldId(customFieldResponse.getEntity().get(i).getFieldId());
                                    sectionList.add(fieldsSection);
                                }
                            }
                        }
                    }
                }
            } else {
                if (!customFieldResponse.getEntity().get(i).getGroupType().equals(groupType)) {
                    if (customFieldResponse.getEntity().get(i).getLevel() != null) {
                        if (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")) {
                            // A workspace-level field must list the current workspace, and that
                            // workspace entry's group types must contain "task". The active,
                            // hidden and section checks then apply as in the first branch.
                            if (customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(s -> s.getWorkspaceId().equals(workspaceId)).findFirst().isPresent()) {
                                if (customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(s -> s.getWorkspaceId().equals(workspaceId) && s.getGroupType().contains(groupType)).findFirst().isPresent()) {
                                    if (customFieldResponse.getEntity().get(i).getIsActive() && !customFieldResponse.getEntity().get(i).getSettings().getIsHidden() && customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                        if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent() == false) {
                                            if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent() == false) {
                                                if (!hiddenList.contains(customFieldResponse.getEntity().get(i))) {
                                                    if (customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                                        FieldSection fieldsSection = new FieldSection();
                                                        fieldsSection.setFieldName(customFieldResponse.getEntity().get(i).getFieldName());
                                                        fieldsSection.setSettings(customFieldResponse.getEntity().get(i).getSettings());
                                                        fieldsSection.setFieldId(customFieldResponse.getEntity().get(i).getFieldId());
                                                        sectionList.add(fieldsSection);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A team-level field qualifies only when its team id equals the active team
                    // and that team's group types contain "task". For example, a "project" field
                    // assigned to the active team with group types ["task"], active and of type
                    // section, is added.
                    if (customFieldResponse.getEntity().get(i).getLevel() != null) {
                        if (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("team")) {
                            if (customFieldResponse.getEntity().get(i).getTeam() != null) {
                                if (customFieldResponse.getEntity().get(i).getTeam().getTeamId().equals(activeTeamId) && customFieldResponse.getEntity().get(i).getTeam().getGroupType().contains(groupType)) {
                                    if (customFieldResponse.getEntity().get(i).getIsActive() && !customFieldResponse.getEntity().get(i).getSettings().getIsHidden() && customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                        if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent() == false) {
                                            if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent() == false) {
                                                if (!hiddenList.contains(customFieldResponse.getEntity().get(i))) {
                                                    if (customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                                        FieldSection fieldsSection = new FieldSection();
                                                        fieldsSection.setFieldName(customFieldResponse.getEntity().get(i).getFieldName());
                                                        fieldsSection.setSettings(customFieldResponse.getEntity().get(i).getSettings());
                                                        fieldsSection.setFieldId(customFieldResponse.getEntity().get(i).getFieldId());
                                                        sectionList.add(fieldsSection);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }

        // There are twelve colours shown in a six-column grid, so the grid has two rows. Adapter
        // position n maps to colorList.get(n).
        colorList.add("#359bcf");
        colorList.add("#e57451");
        colorList.add("#f89B19");
        colorList.add("#13be7f");
        colorList.add("#5174e5");
        colorList.add("#e551c7");
        colorList.add("#9651e5");
        colorList.add("#e55151");
        colorList.add("#3cccbe");
        colorList.add("#eebf03");
        colorList.add("#4aaaee");
        colorList.add("#195b8a");
        rvBoardColorImages.setHasFixedSize(true);
        colorAdapter = new CustomFieldColoSelectionAdapter(getContext(), colorList);

        rvBoardColorImages.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        rvBoardColorImages.setAdapter(colorAdapter);
        // Edit and copy both hide Save and create new, so resetFields can only be set for a
        // brand-new field.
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
     * Pre-fills the form from entity. It only runs from init when entity is non-null, and only
     * after sectionList has been built.
     */
    private void setCustomValues() {

        if (isEdit) {
            etFieldName.setText(entity.getFieldName());
        } else {
            // A copy keeps the original name with "Copy of " in front. For example, "Priority"
            // becomes "Copy of Priority".
            etFieldName.setText("Copy of " + entity.getFieldName());
        }


        // In edit mode the level row is hidden because createField then takes the level from the
        // entity.
        if (isEdit) {
            rlAddThisFieldTo.setVisibility(View.GONE);
        }

        // A stored layout width of "12" checks the first layout radio button. Any other value,
        // including null, checks the second.
        if ("12".equals(entity.getSettings().getLayoutWidth())) {
            ((RadioButton) radioGroupFieldLayout.getChildAt(0)).setChecked(true);
        } else {
            ((RadioButton) radioGroupFieldLayout.getChildAt(1)).setChecked(true);
        }
        // Walks the entity's section ids in order and selects the first one that is also in
        // sectionList. For example, with ids [a, b] and only b present, b is selected. If no id
        // matches, sectionId stays empty.
        if (entity.getSectionId() != null && entity.getSectionId().size() > 0 && sectionList.size() > 0) {
            for (int i = 0; i < entity.getSectionId().size(); i++) {
                int finalI = i;
                FieldSection section = sectionList.stream().filter(s -> s.getFieldId().equals(entity.getSectionId().get(finalI))).findAny().orElse(null);
                if (section != null) {
                    sectionId = section.getFieldId();
                    tvSectionName.setText(section.getFieldName());
                    break;
                }
            }
        }

    }


    /**
     * Both create buttons go through createField. The section row opens a chooser with request
     * code 111 and the current sectionId, and its answer arrives in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        switch (id) {
            case R.id.ButtonCreate:
                createField();

                break;
            case R.id.ButtonSaveAndCreateNew:
                // The flag is set before createField so that, once the field is sent, the form is
                // reset and stays open instead of closing.
                resetFields = true;
                createField();

                break;
            case R.id.RelaltiveLayoutAddtoSection:
                // With no eligible sections, a toast is shown instead of the chooser.
                if (sectionList.size() > 0) {
                    CustomFieldsSectionsDialogue dialogfragment = CustomFieldsSectionsDialogue.newInstance("Select Week", sectionList, true, sectionId);
                    dialogfragment.setTargetFragment(this, 111);
                    dialogfragment.show(getParentFragmentManager(), "fragment_status");
                } else {
                    Toast.makeText(context, "No Sections Found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds the request from the form and sends it as a create, or as an update in edit mode. A
     * blank or whitespace-only name does nothing and the dialog stays open.
     */
    private void createField() {
        if (!etFieldName.getText().toString().trim().isEmpty()) {
            int checkedId = radioGroupFieldLayout.getCheckedRadioButtonId();
            // Reads the width from the checked button's tag. Each radio group needs a checked
            // button, because the looked-up view is dereferenced without a null check.
            String layoutWidth = radioGroupFieldLayout.findViewById(checkedId).getTag().toString();
            checkedId = radioGroupAddThisFieldTo.getCheckedRadioButtonId();
            // In edit mode with a stored level, the entity's level (lower-cased) is used.
            // Otherwise the tag of the checked "add this field to" button is used.
            String level = (entity != null && isEdit && entity.getLevel() != null)
                    ? entity.getLevel().toLowerCase()
                    : radioGroupAddThisFieldTo.findViewById(checkedId).getTag().toString();
            String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
            String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");
            CreateCustomField createCustomField = new CreateCustomField();
            createCustomField.setFieldName(etFieldName.getText().toString().trim());
            createCustomField.setFieldType(fieldType);
            createCustomField.setGroupType("task");

            // The section id list is never null: it holds the one chosen id, or it is empty.
            if (sectionId != null && !sectionId.equals("")) {
                List<String> sectionList = new ArrayList<>();
                sectionList.add(sectionId);
                createCustomField.setSectionId(sectionList);
            } else {
                List<String> sectionList = new ArrayList<>();
                createCustomField.setSectionId(sectionList);
            }

            createCustomField.setPlaceHolder("NTask Selection Entry");
            createCustomField.getSettings().setIsHidden(false);
            createCustomField.getSettings().setLayoutWidth(layoutWidth);
            // A position of -1 means no colour was picked, and then no colour is set on the
            // settings.
            if (colorAdapter.getLastSelectedPosition() != -1) {
                createCustomField.getSettings().setColor(colorList.get(colorAdapter.getLastSelectedPosition()));
            }
            // A level of "workspace" ties the field to the current workspace for group type
            // "task". Any other level value makes it a team field tied to the active team.
            if (level.equals("workspace")) {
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
                team.setTeamId(activeTeamId);
                List<Team> teamList = new ArrayList<>();
                teamList.add(team);
                createCustomField.setTeam(team);
            }
            Log.e("createCustomField", createCustomField.getFieldName());
            // Editing an existing field updates it; a new field or a copy is created
            if (entity == null || !isEdit) {
                callBackCustomFieldsCreateUpdate.onCreateCustomFieldListener(createCustomField);
                // After Save and create new, the form is cleared for the next entry and the flag
                // is reset. A plain create dismisses the dialog.
                if (resetFields) {
                    resetViews();
                    resetFields = false;
                } else {
                    getDialog().dismiss();
                }
            } else {
                // In edit mode the level row is hidden, so the level comes from the entity.
                // Workspaces are cleared before the update, which is keyed by the original
                // entity's field id.
                createCustomField.setWorkspaces(null);
                // The update is keyed by the original entity's field id, not by anything typed
                // into the form.
                callBackCustomFieldsCreateUpdate.onUpdateCustomFieldListener(createCustomField, entity.getFieldId());
                getDialog().dismiss();
            }
        }
    }

    /**
     * Puts the form back to its new-field state: no colour selected, empty name, first button
     * checked in both radio groups, and no section with the label "Select".
     */
    private void resetViews() {
        colorAdapter.setLastSelectedPosition();
        etFieldName.setText("");
        ((RadioButton) radioGroupFieldLayout.getChildAt(0)).setChecked(true);
        ((RadioButton) radioGroupAddThisFieldTo.getChildAt(0)).setChecked(true);
        sectionId = "";
        tvSectionName.setText("Select");
    }


    /**
     * A result code of 111 carries the chosen section's id and display name in the "id" and
     * "value" extras. The id is stored for createField and the name is shown in the section label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            sectionId = data.getStringExtra("id");
            sectionValue = data.getStringExtra("value");
            boolean isNever = data.getBooleanExtra("isWeek", false);
            tvDropDownFieldName.setText(sectionValue);
        }
    }


    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
