/*
 * Bottom-sheet dialog for creating, editing or copying a currency-valued custom field for the
 * "task" group. onCreate reads the arguments packed by newInstance, and onActivityCreated styles
 * the window and runs init. init builds the selectable sections from the custom-field JSON cached
 * in shared preferences and, when an entity was passed, prefills the form through setCustomValues.
 * The section and currency pickers write into sectionId and currencyObj, and createField turns the
 * form into a CreateCustomField that it hands to the callback resolved in onAttach. A null entity
 * means create, an entity with isEdit means update, and an entity without isEdit means copy, which
 * is sent as a new field.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.norrodor.android.model.preferences.Currency;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.dialogs.CustomFieldsSectionsDialogue;
import com.norrodor.android.ui.dialogs.customfields.dialogSelectCurrencyCustomField;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CustomTextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * The class is its own click listener, so all four views registered in init share onClick, which
 * dispatches on the view id.
 */
public class CreateNewFieldMoneyFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener {
    private RadioGroup radioGroupFieldLayout, radioGroupAddThisFieldTo;
    private RelativeLayout rlAddtoSection, rlSelectCurrency;
    private Button btCreate, btSaveAndCreateNew;
    private CustomTextInputEditText etFieldName;
    private TextView tvCurrencyName, tvSubtitle, tvHeading, tvSectionName;
    private ImageView ivCountryFlag;
    private Context context;
    private ProgressDialog loadingDialog;
    private CheckBox cbAllowMultiplePeople;
    private RelativeLayout rlAddThisFieldTo;
    /**
     * Group used to filter sections in init; createField writes the literal "task" on its own, so
     * changing this value alone changes only which sections are offered.
     */
    private String groupType = "task";
    /**
     * Filled once in init and read by setCustomValues and the section picker; when it is empty,
     * the section row shows a toast instead of opening a dialog.
     */
    private List<FieldSection> sectionList = null;
    private String title;
    private String fieldType = "";
    /**
     * Id of the chosen section, where the empty string means none; in that case createField sends
     * an empty sectionId list.
     */
    private String sectionId = "";
    private String sectionValue = "";
    /**
     * Currency picked in the dialog or matched from the entity. While it is null, createField only
     * shows a toast.
     */
    Currency currencyObj = null;
    boolean isEdit;
    private Entity entity;
    /**
     * Set only by Save and Create New, so that createField keeps the dialog open and clears the
     * form after a successful create; createField then clears the flag.
     */
    private boolean resetFields = false;

    /**
     * Packs the arguments into a Bundle so they survive fragment recreation; the entity must be
     * Serializable and is null for a brand-new field.
     */
    public static CreateNewFieldMoneyFragment newInstance(
            String fieldType,
            String title,
            Entity entity,
            boolean isEdit) {
        CreateNewFieldMoneyFragment fragment = new CreateNewFieldMoneyFragment();
        Bundle args = new Bundle();
        args.putString("fieldType", fieldType);
        args.putString("title", title);
        args.putSerializable("entity", entity);
        args.putBoolean("isEdit", isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the built field; it is resolved in onAttach, before any click can reach
     * createField.
     */
    private CallBackCustomFieldsCreateUpdate callBackCustomFieldsCreateUpdate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The target fragment takes priority over the host activity; whichever is used must
        // implement the callback, or attaching fails with a ClassCastException.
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
        // The arguments are read without null checks, so the fragment must be made through
        // newInstance or given the same argument keys.
        fieldType = getArguments().getString("fieldType");
        title = getArguments().getString("title");
        entity = (Entity) getArguments().getSerializable("entity");
        isEdit = getArguments().getBoolean("isEdit", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are bound here so that init, which runs later from onActivityCreated, finds
        // every field it uses already set.
        View view = inflater.inflate(R.layout.fragment_custom_fields_create_money_field, container);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Anchors the dialog to the bottom at full width with a transparent background and sets
        // its animation before init fills the views.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // init needs both the views bound in onCreateView and the context stored in onAttach, so
        // it runs only after both.
        init();
    }

    @Override
    protected void bindViews(View view) {
        radioGroupFieldLayout = view.findViewById(R.id.radioGroupFieldLayout);
        radioGroupAddThisFieldTo = view.findViewById(R.id.radioGroupAddThisFieldTo);
        rlAddtoSection = view.findViewById(R.id.RelaltiveLayoutAddtoSection);
        rlSelectCurrency = view.findViewById(R.id.RelaltiveLayoutCurrency);
        etFieldName = view.findViewById(R.id.EdittextFieldName);
        btSaveAndCreateNew = view.findViewById(R.id.ButtonSaveAndCreateNew);
        btCreate = view.findViewById(R.id.ButtonCreate);
        tvSubtitle = view.findViewById(R.id.TextViewSubtitle);
        tvCurrencyName = view.findViewById(R.id.TextViewDropDownCurrencyName);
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
        rlSelectCurrency.setOnClickListener(this);
        tvSubtitle.setText(title);

        // Parses the cached custom-field response; every entity is then checked against the active
        // workspace and team ids stored alongside it.
        Gson gson = new Gson();
        String sectionsString = new SharedPrefUtils(context).getString("CustomField");
        CustomFieldResponse response = gson.fromJson(sectionsString, CustomFieldResponse.class);
        sectionList = new ArrayList<>();
        String activeId = new SharedPrefUtils(context).getString("workspaceId");
        String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");
        // Entities that must not be offered as sections in the active workspace
        List<Entity> hiddenEntities = new ArrayList<>();
        // Workspace-level entities are hidden when none of their workspace entries carries the
        // active workspace id; entities with a null level skip this check.
        for (int i = 0; i < response.getEntity().size(); i++) {
            if (response.getEntity().get(i).getLevel() != null) {
                if (response.getEntity().get(i).getLevel().toLowerCase().equals("workspace")) {
                    Optional<Workspaces> optionalSection =
                            response.getEntity().get(i).getWorkspaces().stream().filter(hiddenWorkspace -> hiddenWorkspace.getWorkspaceId().equals(activeId)).findFirst();

                    if (!optionalSection.isPresent()) {
                        hiddenEntities.add(response.getEntity().get(i));
                    }
                }
            }
        }
        // An entity is also hidden when it is listed as hidden both in the active workspace and
        // for this group; the contains check keeps each entity in the list once.
        for (int i = 0; i < response.getEntity().size(); i++) {
            Optional<String> optionalSection =
                    response.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(hiddenWorkspace -> hiddenWorkspace.equals(activeId)).findFirst();
            if (optionalSection.isPresent()) {
                Optional<String> optionalSectionGroup =
                        response.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(hiddenGroup -> hiddenGroup.equals(groupType)).findFirst();

                if (optionalSectionGroup.isPresent()) {
                    if (!hiddenEntities.contains(response.getEntity().get(i))) {

                        hiddenEntities.add(response.getEntity().get(i));
                    }
                }
            }
        }
        // An entity qualifies when its own group type is this group, or when it is workspace-level
        // and assigned to the active workspace for this group, or team-level and belongs to the
        // active team for this group. For example, a team-level entity of another group type is
        // kept only if its team id equals activeTeam and its team group list holds "task".
        for (int i = 0; i < response.getEntity().size(); i++) {

            if (response.getEntity().get(i).getGroupType().equals(groupType)
                    || (!response.getEntity().get(i).getGroupType().equals(groupType)
                    && response.getEntity().get(i).getLevel() != null
                    && ((response.getEntity().get(i).getLevel().toLowerCase().equals("workspace")
                    && response.getEntity().get(i).getWorkspaces().stream().filter(workspaces -> workspaces.getWorkspaceId().equals(activeId)
                    && workspaces.getGroupType().contains(groupType)).findFirst().isPresent())
                    ||
                    (response.getEntity().get(i).getLevel().toLowerCase().equals("team")
                            && response.getEntity().get(i).getTeam() != null
                            && response.getEntity().get(i).getTeam().getTeamId().equals(activeTeamId)
                            && response.getEntity().get(i).getTeam().getGroupType().contains(groupType))))) {

                // Only active, non-hidden section entities become choices. Here, being hidden in
                // the active workspace or in this group alone is enough to drop one, in addition
                // to the hiddenEntities list.
                if (response.getEntity().get(i).getIsActive() && !response.getEntity().get(i).getSettings().getIsHidden()) {


                    if (response.getEntity().get(i).getFieldType().equals("section")) {
                        if (!response.getEntity().get(i).getSettings()
                                .getHiddenInWorkspaces().stream().filter(hiddenWorkspace -> hiddenWorkspace.equals(activeId)).findFirst().isPresent()) {
                            if (!response.getEntity().get(i).getSettings()
                                    .getHiddenInGroup().stream().filter(hiddenGroup -> hiddenGroup.equals(groupType)).findFirst().isPresent()) {

                                if (!hiddenEntities.contains(response.getEntity().get(i))) {


                                    if (response.getEntity().get(i).getFieldType().equals("section")) {
                                        // Only the name, settings and id are copied into the
                                        // FieldSection that is handed to the section picker.
                                        FieldSection fieldSection = new FieldSection();
                                        fieldSection.setFieldName(response.getEntity().get(i).getFieldName());
                                        fieldSection.setSettings(response.getEntity().get(i).getSettings());
                                        fieldSection.setFieldId(response.getEntity().get(i).getFieldId());
                                        sectionList.add(fieldSection);
                                    }

                                }
                            }

                        }


                    }

                }
            }

        }
        // Prefilling runs after sectionList is built, because setCustomValues matches the entity's
        // section ids against it.
        if (entity != null) {

            setCustomValues();
            // Edit and copy differ only in heading and button text; both hide Save and Create New,
            // so resetFields stays false for them.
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

        // Matches the entity's stored ISO code against the app currency list. When nothing
        // matches, currencyObj stays null and createField refuses until a currency is picked, even
        // though the label still shows the code.
        currencyObj = nTask.getCurrencyList(context).stream().filter(currency -> currency.getIsoCurrencySymbol().equals(entity.getSettings().getCurrency())).findFirst().orElse(null);
        tvCurrencyName.setText(entity.getSettings().getCurrency());

        // Edit keeps the name, while copy prefixes it, so a copy of "Budget" starts as "Copy of
        // Budget".
        if (isEdit) {
            etFieldName.setText(entity.getFieldName());
        } else {
            etFieldName.setText("Copy of " + entity.getFieldName());
        }
        if (isEdit) {
            // In edit mode the level cannot be changed, so the group is hidden. createField takes
            // the level from the entity instead.
            rlAddThisFieldTo.setVisibility(View.GONE);
        }

        // A layout width of "12" selects the first layout option; any other value, including null,
        // selects the second.
        if ("12".equals(entity.getSettings().getLayoutWidth())) {
            RadioButton radioButton2 = (RadioButton) radioGroupFieldLayout.getChildAt(0);
            radioButton2.setChecked(true);
        } else {
            RadioButton radioButton2 = (RadioButton) radioGroupFieldLayout.getChildAt(1);
            radioButton2.setChecked(true);
        }
        // Walks the entity's section ids in order and shows the first one still offered in
        // sectionList. Ids not in the list are skipped, and if none match, the form stays without
        // a section.
        if (entity.getSectionId() != null && entity.getSectionId().size() > 0) {
            if (sectionList.size() > 0) {
                for (int i = 0; i < entity.getSectionId().size(); i++) {
                    int finalI = i;
                    FieldSection fieldSection = sectionList.stream().filter(fieldSection1 -> fieldSection1.getFieldId().equals(entity.getSectionId().get(finalI))).findAny().orElse(null);
                    if (fieldSection != null) {
                        sectionId = fieldSection.getFieldId();
                        tvSectionName.setText(fieldSection.getFieldName());
                        break;

                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Fragment fragment = getTargetFragment();

        Intent intentTeam = new Intent();

        switch (viewId) {
            case R.id.ButtonCreate:
                createField();
                break;
            // Setting the flag before createField lets a successful create clear the form instead
            // of closing the dialog.
            case R.id.ButtonSaveAndCreateNew:
                resetFields = true;
                createField();
                break;
            // The picker gets this fragment as its target, request code 111 and the current
            // sectionId as the preselection; its choice comes back through onActivityResult.
            case R.id.RelaltiveLayoutAddtoSection:
                if (sectionList.size() > 0) {
                    CustomFieldsSectionsDialogue customFieldsStatusDialogue =
                            CustomFieldsSectionsDialogue.newInstance("Select Week", sectionList, true, sectionId);
                    customFieldsStatusDialogue.setTargetFragment(this, 111);
                    customFieldsStatusDialogue.show(getParentFragmentManager(), "fragment_status");
                } else {
                    Toast.makeText(context, "No Sections Found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.RelaltiveLayoutCurrency:
                dialogSelectCurrencyCustomField newFragment = dialogSelectCurrencyCustomField
                        .newInstance(1, "Select Country ", false);
                // The listener stores the chosen currency and shows it as ISO code, English name
                // and symbol, for example "USD - US Dollar ($)", then closes the picker.
                newFragment.setmCompleteListener(new dialogSelectCurrencyCustomField.onCurrencySelectListener() {
                    @Override
                    public void onCurrencySelected(Currency currency) {
                        currencyObj = currency;
                        tvCurrencyName.setText(currencyObj.getIsoCurrencySymbol() + " - " + currencyObj.getCurrencyEnglishName() + " (" + currencyObj.getCurrencySymbol() + ")");
                        newFragment.dismiss();
                    }
                });
                newFragment.setTargetFragment(this, 0);
                newFragment.show(getParentFragmentManager(), "dialog");
                break;
            default:
                break;
        }
    }

    private void createField() {
        // A trimmed, non-empty name and a chosen currency are both required; without them only a
        // toast is shown and nothing is sent.
        if (!etFieldName.getText().toString().trim().isEmpty()
                && currencyObj != null) {
            int checkedId = radioGroupFieldLayout.getCheckedRadioButtonId();
            // The width sent is the tag of the checked layout radio button, which setCustomValues
            // maps back through its "12" check.
            String layoutWidth = radioGroupFieldLayout.findViewById(checkedId).getTag().toString();
            int addFieldTo = radioGroupAddThisFieldTo.getCheckedRadioButtonId();
            // In edit mode the entity's own level, lowercased, is kept because the level group is
            // hidden; otherwise the tag of the checked radio button decides. Any value other than
            // "workspace" is sent as team level.
            String addThisFieldToLevel = (entity != null && isEdit && entity.getLevel() != null)
                    ? entity.getLevel().toLowerCase()
                    : radioGroupAddThisFieldTo.findViewById(addFieldTo).getTag().toString();
            String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
            String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");
            CreateCustomField createCustomField = new CreateCustomField();
            createCustomField.setFieldName(etFieldName.getText().toString().trim());
            createCustomField.setFieldType(fieldType);
            createCustomField.setGroupType("task");
            // An unset section is sent as an empty list rather than left out.
            if (sectionId != null && !sectionId.equals("")) {
                List<String> sectionIds = new ArrayList<>();
                sectionIds.add(sectionId);
                createCustomField.setSectionId(sectionIds);
            } else {
                createCustomField.setSectionId(new ArrayList<>());
            }
            createCustomField.setPlaceHolder("NTask Selection Entry");
            createCustomField.getSettings().setIsHidden(false);
            if (currencyObj != null) {
                createCustomField.getSettings()
                        .setCurrency(currencyObj.getIsoCurrencySymbol().trim());
            }


            createCustomField.getSettings().setLayoutWidth(layoutWidth);
            // Workspace level attaches a single entry for the active workspace with group "task",
            // while team level attaches the active team. For example, editing an entity whose
            // level is "Workspace" gives "workspace" and takes this branch.
            if (addThisFieldToLevel.equals("workspace")) {
                createCustomField.setLevel("workspace");
                com.norrodor.android.model.customfield.create.Workspace workspace
                        = new com.norrodor.android.model.customfield.create.Workspace();
                List<String> list = new ArrayList<>();
                list.add("task");
                workspace.setGroupType(list);
                workspace.setWorkspaceId(workspaceId);
                List<Workspace> workspaces = new ArrayList<>();
                workspaces.add(workspace);
                createCustomField.setWorkspaces(workspaces);
            } else {
                createCustomField.setLevel("team");
                Team team = new Team();
                List<String> list = new ArrayList<>();
                list.add("task");
                team.setGroupType(list);
                team.setTeamId(activeTeamId);
                List<Team> teams = new ArrayList<>();
                teams.add(team);
                createCustomField.setTeam(team);

            }


            Log.e("createCustomField", createCustomField.getFieldName());
            // The condition holds only when an entity exists and isEdit is set, so copies and new
            // fields take the create path. Updates drop the workspace list and are keyed by the
            // entity's field id.
            if (entity != null &&
                    (entity == null || isEdit)) {
                createCustomField.setWorkspaces(null);
                callBackCustomFieldsCreateUpdate.onUpdateCustomFieldListener(createCustomField,
                        entity.getFieldId());
                getDialog().dismiss();
            } else {

                callBackCustomFieldsCreateUpdate.onCreateCustomFieldListener(createCustomField);
                // After Save and Create New, the form is cleared and the dialog stays open for the
                // next field; otherwise it closes.
                if (resetFields) {
                    resetViews();
                    resetFields = false;

                } else {
                    getDialog().dismiss();
                }
            }
        } else {
            Toast.makeText(context, "Some Field Missing", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns the form to its create defaults: no currency, an empty name, the first layout and
     * level options, and no section. The next createField therefore needs a fresh name and
     * currency.
     */
    private void resetViews() {
        tvCurrencyName.setText("Select Currency");
        currencyObj = null;

        etFieldName.setText("");
        RadioButton radioButton = (RadioButton) radioGroupFieldLayout.getChildAt(0);
        radioButton.setChecked(true);

        RadioButton radioButton2 = (RadioButton) radioGroupAddThisFieldTo.getChildAt(0);
        radioButton2.setChecked(true);
        sectionId = "";
        tvSectionName.setText("Select");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The section dialog reports its pick through resultCode 111 rather than the request code;
        // the id feeds sectionId for createField, and the value only labels the row.
        if (resultCode == 111) {
            sectionId = data.getStringExtra("id");
            sectionValue = data.getStringExtra("value");
            boolean isWeek = data.getBooleanExtra("isWeek", false);

            tvSectionName.setText(sectionValue);
        }
    }

    /**
     * Shows a long toast on the host activity rather than on the stored context.
     */
    private void showToastMessage(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }


}
