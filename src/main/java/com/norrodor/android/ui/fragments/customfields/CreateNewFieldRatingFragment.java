/*
 * A bottom sheet form for creating, editing or copying a rating-type custom field, where the user
 * sets a name, an emoji, a scale, a layout width, a level (workspace or team) and an optional
 * section. Arguments from newInstance are read in onCreate, views are bound in onCreateView, and
 * init runs from onActivityCreated to wire listeners, build the section list from cached
 * preferences and prefill the form when an entity is given. createField turns the form state into
 * a CreateCustomField and passes it to the callback resolved in onAttach, as either an update or a
 * create. The fields scale, emoji and sectionId are shared state: listeners and the section picker
 * result write them, and createField reads them at submit time.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomFieldsCreateUpdate;
import com.norrodor.android.R;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldContract;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldPresenter;
import com.norrodor.android.model.customfield.CustomFieldResponse;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.model.customfield.create.Team;
import com.norrodor.android.model.customfield.create.Workspace;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.dialogs.CustomFieldsSectionsDialogue;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CustomTextInputEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;
import java.util.List;

public class CreateNewFieldRatingFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener, CreateCustomFieldContract.View {


    /**
     * Callback contract with a single method that receives an int menu type code.
     */
    public interface onMenuClickListener {
        public void onMenuClicked(int type);
    }
    /**
     * Stored in onAttach and used for shared-preference reads and toasts.
     */
    private Context context;
    private ProgressDialog loadingDialog;
    private RelativeLayout rlAddThisFieldTo, rlEmojiSelect;
    private TextView tvHeading, tvSubtitle, tvSectionName, tvDecimalPlaces;
    LinearLayout bottomSheetRootLayout;
    RelativeLayout emojiRootView, rlAddtoSection;
    private MaterialButtonToggleGroup toggleScale;
    EmojiPopup emojiPopup;
    CustomTextInputEditText etFieldName, etFieldUnitTypeYourOwn;
    RadioGroup radioGroupFieldLayout, radioGroupAddThisFieldTo;
    private View erv;
    private ImageView ivArrow;
    private EditText etRating;
    Button btSaveAndCreateNew,btCreate;
    /**
     * Fixed to "task"; init filters sections against this group type.
     */
    private String groupType = "task";
    /**
     * Resolved in onAttach; createField hands it the built field for creation or update.
     */
    private CallBackCustomFieldsCreateUpdate callBackCustomFieldsCreateUpdate;
    /**
     * The field being edited or copied; null means a fresh create.
     */
    private Entity entity;
    private CreateCustomFieldPresenter createCustomFieldPresenter;
    /**
     * Filled in init; it feeds both the section picker and the prefill lookup in setCustomValues,
     * so init must run before either.
     */
    List<FieldSection> sectionList = null;
    boolean isEdit;
    /**
     * scale holds the tag string of the checked toggle button and starts at "1"; emoji mirrors the
     * text of etRating; an empty sectionId means no section.
     */
    String title, fieldType = "", sectionId = "", sectionValue = "", scale = "1",emoji="⭐";
    /**
     * Set only by the save-and-create-new button, so createField keeps the dialog open and clears
     * the form once instead of dismissing.
     */
    private boolean resetFields = false;


    public CreateNewFieldRatingFragment() {


    }

    /**
     * isEdit true with an entity means update, false with an entity means copy, and a null entity
     * means create; the entity travels as a Serializable in the arguments bundle.
     */
    public static CreateNewFieldRatingFragment newInstance(String fieldType, String title, Entity entity, boolean isEdit) {
        CreateNewFieldRatingFragment fragment = new CreateNewFieldRatingFragment();
        Bundle args = new Bundle();
        args.putString("fieldType", fieldType);
        args.putString("title", title);
        args.putBoolean("isEdit", isEdit);
        args.putSerializable("entity", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The target fragment is preferred as the callback; otherwise the host context must
        // implement the interface, and a failed cast is rethrown with a message.
        try {
            if (getTargetFragment() != null) {
                this.callBackCustomFieldsCreateUpdate = (CallBackCustomFieldsCreateUpdate) getTargetFragment();

            } else {
                this.callBackCustomFieldsCreateUpdate = (CallBackCustomFieldsCreateUpdate) context;
            }
        } catch (final ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments bundle set by newInstance.
        fieldType = getArguments().getString("fieldType");
        title = getArguments().getString("title");
        isEdit = getArguments().getBoolean("isEdit", false);
        entity = (Entity) getArguments().getSerializable("entity");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_custom_fields_create_rating_field, container);
        // Views must be bound here because init, which runs later, dereferences them.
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
        // init runs here because it needs both the bound views and the activity window.
        init();
    }

    @Override
    protected void bindViews(View view) {
        rlAddThisFieldTo = view.findViewById(R.id.RelativeLayoutAddThisFieldTo);
        bottomSheetRootLayout = view.findViewById(R.id.bottom_sheet);
        emojiRootView = view.findViewById(R.id.EmojiRootView);
        erv = view.findViewById(R.id.ERV);
        radioGroupFieldLayout = view.findViewById(R.id.radioGroupFieldLayout);
        radioGroupAddThisFieldTo = view.findViewById(R.id.radioGroupAddThisFieldTo);
        rlAddtoSection = view.findViewById(R.id.RelaltiveLayoutAddtoSection);
        etFieldName = view.findViewById(R.id.EdittextFieldName);
        etFieldUnitTypeYourOwn = view.findViewById(R.id.EdittextFieldUnitTypeYourOwn);
        btSaveAndCreateNew = view.findViewById(R.id.ButtonSaveAndCreateNew);
        btCreate = view.findViewById(R.id.ButtonCreate);
        tvSubtitle = view.findViewById(R.id.TextViewSubtitle);
        tvSectionName = view.findViewById(R.id.TextViewDropDownFieldName);
        tvHeading = view.findViewById(R.id.TextViewHeading);
        toggleScale = view.findViewById(R.id.toggle_button_group_select_scale);
        tvDecimalPlaces = view.findViewById(R.id.TextViewDecimalPlaces);
        ivArrow = view.findViewById(R.id.ImageViewArrow);
        // Uses the same id as emojiRootView, so both fields point to one layout.
        rlEmojiSelect = view.findViewById(R.id.EmojiRootView);
        etRating = view.findViewById(R.id.EditTextRating);
        // The popup is attached to the root layout and types its emoji into etRating.
        emojiPopup= EmojiPopup.Builder.fromRootView(emojiRootView).build(etRating);

    }

    @Override
    protected void init() {
        // Adjust-resize lets the keyboard shrink the sheet instead of covering its inputs.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow opens or closes the emoji keyboard.
                emojiPopup.toggle();
            }
        });
        btSaveAndCreateNew.setOnClickListener(this);
        btCreate.setOnClickListener(this);
        rlAddtoSection.setOnClickListener(this);
        // The presenter reports create success or failure back through this view.
        createCustomFieldPresenter = new CreateCustomFieldPresenter(this);
        tvSubtitle.setText(title);
        // The filter scans source chars from start up to end minus two; if any is a UTF-16
        // surrogate (half of a character outside the basic plane, as most emoji are), ioValue
        // becomes the whole source. Digit-free input returns ioValue, and any other input returns
        // an empty string, which drops it. Example: a single emoji stored as two chars gives start
        // 0 and end 2, so index 0 is checked, found to be a surrogate, and the emoji is kept.
        // Typing "a" skips the loop and yields "", and typing "5" also yields "".
        InputFilter emojiFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String blockCharacterSet = "";
                String ioValue ="";
                for (int index = start; index < end - 1; index++) {
                    int type = Character.getType(source.charAt(index));

                    if (type == Character.SURROGATE) {
                        ioValue = source.toString();
                    }
                }

                if (source.toString().matches("^([^0-9]*)$")) {
                    return ioValue;
                }

                return blockCharacterSet;
            }


        };
        etRating.setFilters(new InputFilter[]{emojiFilter});
        // A LengthFilter of 2 is appended after the emoji filter, so the field holds at most two
        // chars, which is exactly one surrogate-pair emoji.
        InputFilter[] editFilters =etRating.getFilters();
        InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
        System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
        newFilters[editFilters.length] = new InputFilter.LengthFilter(2);
        etRating.setFilters(newFilters);
        // Sections come from the custom-field response cached as JSON under "CustomField" in
        // preferences.
        CustomFieldResponse customFieldResponse = new Gson().fromJson(new SharedPrefUtils(context).getString("CustomField"), CustomFieldResponse.class);
        sectionList = new ArrayList<>();
        String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
        String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");
        List<Entity> sectionsToRemove = new ArrayList<>();
        // First pass: workspace-level entities with no workspace entry for the current workspace
        // are marked for removal.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {

            if (customFieldResponse.getEntity().get(i).getLevel() != null) {
                if (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")) {
                    if (!customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(workspaces -> workspaces.getWorkspaceId().equals(workspaceId)).findFirst().isPresent()) {
                        sectionsToRemove.add(customFieldResponse.getEntity().get(i));
                    }
                }
            }
        }

        // Second pass: entities hidden in the current workspace and also hidden for this group
        // type are marked for removal.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {

            if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent()) {

                if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(s -> s.equals(groupType)).findFirst().isPresent()) {
                    sectionsToRemove.add(customFieldResponse.getEntity().get(i));
                }
            }
        }
        // Keeps active, non-hidden section entities that either have this group type or are shared
        // into it, through a workspace entry matching the current workspace and group, or through
        // team level with the active team and group. The else-if chain then drops any that are
        // hidden in this workspace, hidden in this group, or marked by the earlier passes.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            if ((customFieldResponse.getEntity().get(i).getGroupType().equals(groupType) || (!customFieldResponse.getEntity().get(i).getGroupType().equals(groupType) && customFieldResponse.getEntity().get(i).getLevel() != null && ((customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace") && customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(workspaces -> workspaces.getWorkspaceId().equals(workspaceId) && workspaces.getGroupType().contains(groupType)).findFirst().isPresent()) || (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("team") && customFieldResponse.getEntity().get(i).getTeam() != null && customFieldResponse.getEntity().get(i).getTeam().getTeamId().equals(activeTeamId) && customFieldResponse.getEntity().get(i).getTeam().getGroupType().contains(groupType))))) && customFieldResponse.getEntity().get(i).getIsActive() && !customFieldResponse.getEntity().get(i).getSettings().getIsHidden() && customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {

                if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent()) {
                } else if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(s -> s.equals(groupType)).findFirst().isPresent()) {
                } else if (!sectionsToRemove.contains(customFieldResponse.getEntity().get(i))) {
                    if (customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                            // Only the name, settings and id are copied into the picker model.
                            FieldSection sectionObject=new FieldSection();
                            sectionObject.setFieldName(customFieldResponse.getEntity().get(i).getFieldName());
                            sectionObject.setSettings(customFieldResponse.getEntity().get(i).getSettings());
                            sectionObject.setFieldId(customFieldResponse.getEntity().get(i).getFieldId());
                            sectionList.add(sectionObject);
                    }
                }
            }
        }

        Log.e("Section ", sectionList.size() + "");
        toggleScale.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                //check whether which one checked
                Button materialButton=group.findViewById(group.getCheckedButtonId());
                // The checked button's tag becomes the scale string sent on submit.
                scale=(String)materialButton.getTag();
            }
        });

       rlEmojiSelect.setOnClickListener(this);
        // onTextChanged copies the text on every edit, so clearing the field also sets emoji to
        // "".
        etRating.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("emoji",""+s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emoji=etRating.getText().toString();
                Log.e("emoji",""+s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The Done action also captures the text and consumes the event; other actions return
        // false and keep default handling.
        etRating.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    emoji=etRating.getText().toString();
                    return true;
                }
                return false;
            }
        });

        // An entity means edit or copy; both modes hide save-and-create-new, so resetFields is
        // never set for them.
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
     * Prefills the form from the entity; the prefilled text and checks fire the same filters and
     * listeners as user input.
     */
    private void setCustomValues() {
        // setText runs the input filters and the TextWatcher, so the stored emoji is filtered and
        // copied into the emoji field.
        etRating.setText(entity.getSettings().getEmoji().toString());
        // A scale of 0 or outside 1 to 5 leaves the toggle group unchanged, so scale keeps its
        // default "1"; each check call fires the checked listener, which updates scale.
        if (entity.getSettings().getScale() != 0) {
            switch (entity.getSettings().getScale()) {
                case 1:
                    toggleScale.check(R.id.ButtonUnitOne);
                    break;
                case 2:
                    toggleScale.check(R.id.ButtonUnitTwo);
                    break;
                case 3:
                    toggleScale.check(R.id.ButtonUnitThree);
                    break;
                case 4:
                    toggleScale.check(R.id.ButtonUnitFour);
                    break;
                case 5:
                    toggleScale.check(R.id.ButtonUnitFive);
                    break;
            }
        }

        if (isEdit) {
            etFieldName.setText( entity.getFieldName());

        } else {
            // A copy gets a "Copy of " prefix so it is told apart from its source.
            etFieldName.setText("Copy of "+entity.getFieldName());

        }
        if (isEdit) {
            // The level cannot change on edit, so createField takes it from the entity instead of
            // this hidden group.
            rlAddThisFieldTo.setVisibility(View.GONE);
        }

        // A width of "12" selects the first layout option; any other value, including null,
        // selects the second.
        if ("12".equals(entity.getSettings().getLayoutWidth())) {
            RadioButton rb = (RadioButton) radioGroupFieldLayout.getChildAt(0);
            rb.setChecked(true);
        } else {
            RadioButton rb = (RadioButton) radioGroupFieldLayout.getChildAt(1);
            rb.setChecked(true);
        }
        // Picks the first of the entity's section ids that exists in sectionList. Example: with
        // ids [a, b] and only b in the list, b is shown and becomes sectionId.
        if (entity.getSectionId() != null && entity.getSectionId().size() > 0 && sectionList.size() > 0) {
            for (int i = 0; i < entity.getSectionId().size(); i++) {
                int finalI = i;
                FieldSection fieldSection = sectionList.stream().filter(section -> section.getFieldId().equals(entity.getSectionId().get(finalI))).findAny().orElse(null);
                if (fieldSection != null) {
                    sectionId=fieldSection.getFieldId();
                    tvSectionName.setText(fieldSection.getFieldName());
                    break;
                }
            }

        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        final Fragment target = getTargetFragment();
        Intent intent = new Intent();

        switch (id) {
            case R.id.ButtonCreate:
                createField();
                break;
            case R.id.ButtonSaveAndCreateNew:
                // The flag must be set before createField, which reads it to choose between
                // resetting and dismissing.
                resetFields = true;
                createField();
                break;
            case R.id.RelaltiveLayoutAddtoSection:
                if (sectionList.size() > 0) {
                    CustomFieldsSectionsDialogue customFieldsSectionsDialogue = CustomFieldsSectionsDialogue.newInstance("Select Week", this.sectionList, true, sectionId);
                    // Request code 111 with this as target routes the picker's choice back to
                    // onActivityResult.
                    customFieldsSectionsDialogue.setTargetFragment(this, 111);
                    customFieldsSectionsDialogue.show(getParentFragmentManager(), "fragment_status");
                } else
                    Toast.makeText(context, "No Sections Found", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    private void createField() {
        // A blank or whitespace-only name makes the submit do nothing, with no message shown.
        if (!etFieldName.getText().toString().trim().isEmpty()) {
            int selectedId = radioGroupFieldLayout.getCheckedRadioButtonId();
            // The layout radio buttons carry their width value as a tag.
            String fieldLayout = radioGroupFieldLayout.findViewById(selectedId).getTag().toString();
            int selectedIdForField = radioGroupAddThisFieldTo.getCheckedRadioButtonId();
            // On edit, the entity's own level (lowercased) is used; otherwise the tag of the
            // checked level radio button is used.
            String addThisFieldToGroupType = (entity != null && isEdit && entity.getLevel() != null)
                    ? entity.getLevel().toLowerCase()
                    : radioGroupAddThisFieldTo.findViewById(selectedIdForField).getTag().toString();
            String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
            String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");

            CreateCustomField createCustomField = new CreateCustomField();
            createCustomField.setFieldName(etFieldName.getText().toString().trim());
            createCustomField.setFieldType(fieldType);
            createCustomField.setGroupType("task");

            // With no section chosen, an empty list is sent rather than null.
            if (sectionId != null && !sectionId.equals("")) {
                List<String> sections = new ArrayList<>();
                sections.add(sectionId);
                createCustomField.setSectionId(sections);
            } else {
                createCustomField.setSectionId(new ArrayList<String>());
            }
            createCustomField.setPlaceHolder("NTask Selection Entry");
            createCustomField.getSettings().setIsHidden(false);
            createCustomField.getSettings().setLayoutWidth(fieldLayout);
            createCustomField.getSettings().setScale(scale);
            createCustomField.getSettings().setEmoji(this.emoji);


            // Only the exact value "workspace" builds a workspace entry for the current workspace;
            // any other value falls to team level with the active team. Both use the group type
            // "task".
            if (addThisFieldToGroupType.equals("workspace")) {
                createCustomField.setLevel("workspace");
                Workspace workspace = new Workspace();
                List<String> groupTypeList = new ArrayList<>();
                groupTypeList.add("task");
                workspace.setGroupType(groupTypeList);
                workspace.setWorkspaceId(workspaceId);
                List<Workspace> workspaceList = new ArrayList<>();
                workspaceList.add(workspace);
                createCustomField.setWorkspaces(workspaceList);

            } else {
                createCustomField.setLevel("team");
                Team team = new Team();
                List<String> groupTypeList = new ArrayList<>();
                groupTypeList.add("task");
                team.setGroupType(groupTypeList);
                team.setTeamId(activeTeamId);
                List<Team> teamList = new ArrayList<>();
                teamList.add(team);
                createCustomField.setTeam(team);
            }
            // True only when an entity exists and isEdit is set, so copies take the create path
            // below; on update the workspace list is cleared before the field is sent with the
            // entity's id.
            if (entity != null && (entity == null || isEdit)) {
                createCustomField.setWorkspaces(null);
                callBackCustomFieldsCreateUpdate.onUpdateCustomFieldListener(createCustomField, entity.getFieldId());
                getDialog().dismiss();

            } else {
                callBackCustomFieldsCreateUpdate.onCreateCustomFieldListener(createCustomField);
                // keep the dialog open for a new entry when "save and create new" was chosen
                if (resetFields) {
                    // The flag is cleared right after resetting, so a later Create dismisses
                    // normally.
                    resetViews();
                    resetFields = false;
                } else {
                    getDialog().dismiss();
                }
            }
        }

    }

    /**
     * Clearing etRating fires the watcher and sets emoji to ""; scale is not reset and keeps the
     * last chosen value.
     */
    private void resetViews() {
        etRating.setText("");
        etFieldName.setText("");
        RadioButton rb = (RadioButton) radioGroupFieldLayout.getChildAt(0);
        rb.setChecked(true);
        // Selects the first level option again, matching a new form.
        rb = (RadioButton) radioGroupAddThisFieldTo.getChildAt(0);
        rb.setChecked(true);
        sectionId = "";
        tvSectionName.setText("Select");
    }


    /**
     * Handles the section picker's reply, which is matched on a result code of 111 and carries the
     * section id and display name as extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            sectionId = data.getStringExtra("id");
            sectionValue = data.getStringExtra("value");
            boolean isWeek = data.getBooleanExtra("isWeek", false);
            tvSectionName.setText(sectionValue);
        }
    }


    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Presenter callbacks: success closes the sheet, and failure shows the error while keeping the
     * form open.
     */
    @Override
    public void onCreateCustomFieldSuccess(String createCustomFieldResponse) {
        getDialog().dismiss();
    }

    @Override
    public void onCreateCustomFieldFailure(String errorMessage) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
