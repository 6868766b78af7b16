/*
 * Shows the task custom fields that apply to the current workspace and team as a filterable list,
 * and sends copy, edit and delete actions on them through permission checks to per-type dialogs
 * and presenters. init reads the workspace and team ids from shared preferences, builds the field
 * list from cached JSON and gives the adapter a copy of it. It also wires a text filter and a
 * popup menu that switches between all, visible and hidden fields. Tapping a row's dots opens an
 * action dialog, and that dialog's choices come back to this fragment. A successful create or
 * delete triggers a custom field fetch; when the fetch succeeds, the list is rebuilt and the
 * parent tab fragment is asked to refresh. The permission flags come from the arguments in
 * onCreate, and the context captured in onAttach must exist before init reads preferences.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomFieldsCreateUpdate;
import com.norrodor.android.R;
import com.norrodor.android.core.customFieldManage.ManageCustomFieldContract;
import com.norrodor.android.core.customFieldManage.ManageCustomFieldPresenter;
import com.norrodor.android.core.customfield.CustomFieldContract;
import com.norrodor.android.core.customfield.CustomFieldPresenter;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldContract;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldPresenter;
import com.norrodor.android.model.customfield.CustomFieldResponse;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.customfield.ManageCustomFieldsAdapter;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Acts as the view for three presenters and as the listener for both the action dialog and the
 * per-type field dialogs, so their results return through the callbacks below.
 */
public class ManageCustomFieldsFragment extends NTaskBaseFragment implements View.OnClickListener, CreateCustomFieldContract.View,
        CallBackCustomFieldsCreateUpdate, ManageFieldActionDialogFragment.onDotsClickedListener,
        ManageCustomFieldContract.View, CustomFieldContract.View {

    private EditText etFilter;
    private TextView tvFilter;
    private RecyclerView recycleView;
    private ManageCustomFieldsAdapter adapter;
    /**
     * Captured in onAttach, which runs before onActivityCreated calls init; preferences, the popup
     * menu and the toasts all use it.
     */
    private Context context;

    /**
     * Full list as built by getCustomFieldList, before any text or menu filtering; the menu
     * options derive their lists from it, and onGetCustomFieldSuccess replaces it after a refetch.
     */
    List<Entity> customFiledList = new ArrayList<>();
    /**
     * Workspace id loaded from preferences in init; it is compared against each field's workspace
     * entries, hidden lists and assessment list.
     */
    String currentWorkspace = "";
    /**
     * Team id loaded from preferences under "activeTeam"; it is matched against a team-level
     * field's team id.
     */
    String activeTean = "";

    /**
     * The three presenters are created in init with this fragment as their view, so none of the
     * action callbacks may run before init.
     */
    private CreateCustomFieldPresenter createCustomFieldPresenter;
    private CustomFieldPresenter customFieldPresenter;
    private ManageCustomFieldPresenter manageCustomFieldPresenter;


    /**
     * The permission flags default to false here and are overwritten from the fragment arguments
     * in onCreate.
     */
    private boolean isAllowEditCF = false;
    private boolean isAllowAdd;
    private boolean isAllowDelete = false;

    /**
     * Stores the three permissions under keys that onCreate reads back, so the key strings in both
     * places must stay identical.
     */
    public static ManageCustomFieldsFragment newInstance(boolean isAllowEditCF, boolean isAllowAdd, boolean isAllowDelete) {
        ManageCustomFieldsFragment fragment = new ManageCustomFieldsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isAllowEditCF", isAllowEditCF);
        args.putBoolean("isAllowAdd", isAllowAdd);
        args.putBoolean("isAllowDelete", isAllowDelete);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * By the time init runs here, onCreateView has already bound the views, so the recycler, the
     * filter field and the label are non-null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The ids must load before getCustomFieldList runs, because its filtering reads
     * currentWorkspace and activeTean. The presenters must exist before any dialog or network
     * callback can reach them.
     */
    @Override
    protected void init() {
        currentWorkspace = new SharedPrefUtils(context).getString("workspaceId");
        activeTean = new SharedPrefUtils(context).getString("activeTeam");
        manageCustomFieldPresenter = new ManageCustomFieldPresenter(this);
        createCustomFieldPresenter = new CreateCustomFieldPresenter(this);
        customFieldPresenter = new CustomFieldPresenter(this);

        customFiledList = getCustomFieldList();
        // the adapter works on its own copy so filtering keeps the full list intact
        ArrayList<Entity> adapterList = new ArrayList<>(customFiledList);
        // A grid with a span count of 1 lays the fields out as a single column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycleView.setLayoutManager(mLayoutManager);

        // The dots on a row open the action dialog only when editing is allowed; otherwise a toast
        // is shown and no dialog appears.
        adapter = new ManageCustomFieldsAdapter(getActivity(), adapterList, new ManageCustomFieldsAdapter.onClickListener() {
            @Override
            public void onDotsCliked(Entity entity) {

                if(isAllowEditCF){
                    FragmentManager fm = getParentFragmentManager();
                    ManageFieldActionDialogFragment fieldActionDialog = ManageFieldActionDialogFragment.newInstance(entity);
                    // This fragment implements the dialog's onDotsClickedListener and is set as
                    // its target, giving the dialog a way back to the copy, edit and delete
                    // handlers here.
                    fieldActionDialog.setTargetFragment(ManageCustomFieldsFragment.this, 111);
                    fieldActionDialog.show(fm, "fragment_options_meeting");
                }else{
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }

            }
        });
        recycleView.setAdapter(adapter);

        // Each text change passes the whole current text to the adapter's filter, so the search
        // always matches against the full typed string, not just the change.
        etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The starting label matches the popup's all-fields option, which is what the adapter
        // shows after init.
        tvFilter.setText("All Task Fields");
        tvFilter.setOnClickListener(this);

    }

    /**
     * Inflates the layout and binds the views right away, so the view fields are ready before
     * onActivityCreated calls init.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_customfields, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        recycleView = view.findViewById(R.id.recyclerview_manage_existing_customfields);
        etFilter = view.findViewById(R.id.EditTextFilter);
        tvFilter = view.findViewById(R.id.TextViewFilter);

    }

    /**
     * If the fragment was created without newInstance, getArguments is null and all three
     * permissions stay false, so every action shows "Permission Denied".
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isAllowEditCF = getArguments().getBoolean("isAllowEditCF",false);
            isAllowAdd = getArguments().getBoolean("isAllowAdd", false);
            isAllowDelete = getArguments().getBoolean("isAllowDelete",false);
        }
    }

    /**
     * Only the filter label is registered with this listener. Its popup switches the adapter
     * between all fields, fields visible in the current workspace and fields hidden in it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.TextViewFilter) {
            PopupMenu popup = new PopupMenu(context, v);
            popup.setGravity(Gravity.END);
            popup.inflate(R.menu.custom_fields_manage_menu);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The label takes the chosen option's title, so it always names the active
                    // menu filter.
                    tvFilter.setText(item.getTitle());
                    int itemId = item.getItemId();
                    if (itemId == R.id.Menu_CustomFields_AllTaskFields) {
                        adapter.updateDataList(customFiledList);
                    } else if (itemId == R.id.Menu_CustomFields_Visible) {
                        List<Entity> visibleList = new ArrayList<>();
                        // A field counts as hidden when its settings list current workspace among
                        // hiddenInWorkspaces; visible is everything else, in the original order.
                        // For example, with fields [A, B, C] where only B lists the current
                        // workspace, visible is [A, C] and hidden is [B]. contains relies on
                        // Entity.equals.
                        List<Entity> hiddenList = customFiledList.stream().filter(i -> i.getSettings().getHiddenInWorkspaces().stream().filter(
                                j -> j.equals(currentWorkspace)).findFirst().isPresent())
                                .collect(Collectors.toList());
                        for (int i = 0; i < customFiledList.size(); i++) {
                            if (!hiddenList.contains(customFiledList.get(i))) {
                                visibleList.add(customFiledList.get(i));
                            }
                        }
                        adapter.updateDataList(visibleList);
                    } else if (itemId == R.id.Menu_CustomFields_Hidden) {
                        // Uses the same test as the visible branch, so visible and hidden always
                        // split the full list between them with no overlap.
                        List<Entity> hiddenList = customFiledList.stream().filter(i -> i.getSettings().getHiddenInWorkspaces().stream().filter(
                                j -> j.equals(currentWorkspace)).findFirst().isPresent())
                                .collect(Collectors.toList());

                        adapter.updateDataList(hiddenList);
                    }
                    // Returns false, so the menu item click is not reported as consumed.
                    return false;
                }
            });
            popup.show();
        }
    }

    /**
     * Builds the list shown on this screen from the custom field JSON cached under "CustomField".
     * It keeps active task fields for the current workspace and team, those hidden in this
     * workspace included so the Visible and Hidden menu options can tell them apart, sets each
     * one's icon and colour, and groups them by type. It reads currentWorkspace and activeTean, so those
     * must already be loaded.
     */
    private List<Entity> getCustomFieldList() {
        // The field definitions come from the JSON string saved in preferences, not from a network
        // call; a refetch through the presenter must update that stored JSON before this list
        // changes.
        CustomFieldResponse customFieldResponse = new Gson().fromJson(new SharedPrefUtils(context).
                getString("CustomField"), CustomFieldResponse.class);
        // There is one bucket per field type, plus a system/user split for dropdowns; the buckets
        // are joined at the end in a fixed order that sets the display order.
        List<Entity> dropDownFieldsSystem = new ArrayList<>();
        List<Entity> matrixFields = new ArrayList<>();
        List<Entity> dropDownFieldsUser = new ArrayList<>();
        List<Entity> checkListFields = new ArrayList<>();
        List<Entity> textSingleFields = new ArrayList<>();
        List<Entity> emailFields = new ArrayList<>();
        List<Entity> numberFields = new ArrayList<>();
        List<Entity> moneyFields = new ArrayList<>();
        List<Entity> locationFields = new ArrayList<>();
        List<Entity> textMultiFields = new ArrayList<>();
        List<Entity> phoneFields = new ArrayList<>();
        List<Entity> peopleFields = new ArrayList<>();
        List<Entity> dateFields = new ArrayList<>();
        List<Entity> websiteUrlFields = new ArrayList<>();
        List<Entity> countryFields = new ArrayList<>();
        List<Entity> ratingFields = new ArrayList<>();
        List<Entity> formulaFields = new ArrayList<>();
        List<Entity> sectionFields = new ArrayList<>();
        List<Entity> attachmentFields = new ArrayList<>();
        // Holds workspace-level fields that have no entry for the current workspace; the second
        // loop excludes them.
        List<Entity> hideFiledList = new ArrayList<>();
        Log.e("Current workspace", currentWorkspace);
        Log.e("activeTeam", activeTean);

        //for workspace hide check
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            if (customFieldResponse.getEntity().get(i).getLevel() != null) {
                if (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")) {
                    if (!customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(j ->
                            j.getWorkspaceId().equals(currentWorkspace)).findFirst().isPresent()) {

                        hideFiledList.add(customFieldResponse.getEntity().get(i));

                    }
                }
            }
        }


        //collect the task fields, grouped by field type
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {


            // A field is a candidate if its groupType is "task". Otherwise it needs a level and
            // either a workspace entry for the current workspace whose groupType contains "task",
            // or a team level with a matching team whose groupType contains "task". For example,
            // groupType "project", level "team", a team id equal to activeTean and a team
            // groupType containing "task" qualifies.
            if (customFieldResponse.getEntity().get(i).getGroupType().equals("task") ||
                    !customFieldResponse.getEntity().get(i).getGroupType().equals("task") &&
                            customFieldResponse.getEntity().get(i).getLevel() != null &&
                            (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace") &&
                            customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(j ->
                                    j.getWorkspaceId().equals(currentWorkspace) && j.getGroupType().contains("task")).findFirst().isPresent() ||
                            customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("team") &&
                                    customFieldResponse.getEntity().get(i).getTeam() != null &&
                                    customFieldResponse.getEntity().get(i).getTeam().getTeamId().equals(activeTean)
                                    && customFieldResponse.getEntity().get(i).getTeam().getGroupType().contains("task"))) {

                // Inactive fields never reach the list, whatever their visibility settings.
                if (customFieldResponse.getEntity().get(i).getIsActive()) {
                    // Fields whose settings flag them as hidden are skipped entirely by the empty
                    // branch, so they appear under none of the menu options.
                    if (customFieldResponse.getEntity().get(i).getSettings().getIsHidden()) {
                    } else {
                        // Only these eighteen field types are kept; a field of any other type is
                        // dropped silently.
                        if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("checklist") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("matrix") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("textfield") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("email") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("number") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("money") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("location") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("rating") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("phone") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("textarea") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("people") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("date") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("formula") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("country") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia") ||
                                customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {


                                // A field listing the current workspace in hiddenInGroup is
                                // dropped here. This differs from hiddenInWorkspaces, which keeps
                                // the field so the Hidden menu option can show it.
                                if (!customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(j ->
                                        j.equals(currentWorkspace)).findFirst().isPresent()) {

                                    // Drops the workspace-level fields marked in the first loop as
                                    // not belonging to the current workspace.
                                    if (!hideFiledList.contains(customFieldResponse.getEntity().get(i))) {

                                        // Icon and colour are written onto the parsed entity
                                        // itself, so the adapter reads them from the same objects
                                        // held in the list.
                                        if (customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_section);
                                            customFieldResponse.getEntity().get(i).setIconColor("#00CC90");
                                            sectionFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown")) {
                                            // System dropdowns go into their own bucket, which
                                            // comes first in the final order; user dropdowns
                                            // follow after matrix and checklist fields.
                                            if (customFieldResponse.getEntity().get(i).getIsSystem()) {
                                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_dropdown);
                                                customFieldResponse.getEntity().get(i).setIconColor("#FFA148");
                                                dropDownFieldsSystem.add(customFieldResponse.getEntity().get(i));
                                            } else {
                                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_dropdown);
                                                customFieldResponse.getEntity().get(i).setIconColor("#FFA148");
                                                dropDownFieldsUser.add(customFieldResponse.getEntity().get(i));
                                            }
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("checklist")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_checklist);
                                            customFieldResponse.getEntity().get(i).setIconColor("#5FB7EC");
                                            checkListFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textfield")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_textsingle);
                                            customFieldResponse.getEntity().get(i).setIconColor("#00CC90");
                                            textSingleFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("email")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_email);
                                            customFieldResponse.getEntity().get(i).setIconColor("#00CC90");
                                            emailFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("number")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_number);
                                            customFieldResponse.getEntity().get(i).setIconColor("#00CC90");
                                            numberFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("money")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_money);
                                            customFieldResponse.getEntity().get(i).setIconColor("#F3669A");
                                            moneyFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("location")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_location);
                                            customFieldResponse.getEntity().get(i).setIconColor("#8675FF");
                                            locationFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("phone")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_phone);
                                            customFieldResponse.getEntity().get(i).setIconColor("#F3669A");
                                            phoneFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textarea")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_textmulti);
                                            customFieldResponse.getEntity().get(i).setIconColor("#F3669A");
                                            textMultiFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("people")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_people);
                                            customFieldResponse.getEntity().get(i).setIconColor("#FFA148");
                                            peopleFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("date")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_date);
                                            customFieldResponse.getEntity().get(i).setIconColor("#FFA148");
                                            dateFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("formula")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_formula);
                                            customFieldResponse.getEntity().get(i).setIconColor("#8675FF");
                                            formulaFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("country")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_country);
                                            customFieldResponse.getEntity().get(i).setIconColor("#FFA148");
                                            countryFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_url);
                                            customFieldResponse.getEntity().get(i).setIconColor("#8675FF");
                                            websiteUrlFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("rating")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_rating);
                                            customFieldResponse.getEntity().get(i).setIconColor("#5FB7EC");
                                            ratingFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia")) {
                                            customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_attachments);
                                            customFieldResponse.getEntity().get(i).setIconColor("#5FB7EC");
                                            attachmentFields.add(customFieldResponse.getEntity().get(i));
                                        } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")) {
                                            // A matrix field is kept only when its assessment list
                                            // contains the current workspace id. Any exception
                                            // while checking, such as a null assessment list, is
                                            // printed and the field is skipped rather than failing
                                            // the whole list.
                                            try {
                                                if (customFieldResponse.getEntity().get(i).getSettings().getAssessment().stream().
                                                        filter(j -> j.equals(currentWorkspace)).findFirst().isPresent()) {
                                                    customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_matrix);
                                                    customFieldResponse.getEntity().get(i).setIconColor("#8675FF");
                                                    matrixFields.add(customFieldResponse.getEntity().get(i));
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


        // The final order is system dropdowns, matrix, checklist, user dropdowns, single-line
        // text, email, number, money, location, multi-line text, phone, people, date, website,
        // country, rating, formula, section, then attachments. Within each bucket, fields keep the
        // order they had in the cached JSON.
        List<Entity> moduleFields = new ArrayList<>();
        moduleFields.addAll(dropDownFieldsSystem);
        moduleFields.addAll(matrixFields);
        moduleFields.addAll(checkListFields);
        moduleFields.addAll(dropDownFieldsUser);
        moduleFields.addAll(textSingleFields);
        moduleFields.addAll(emailFields);
        moduleFields.addAll(numberFields);
        moduleFields.addAll(moneyFields);
        moduleFields.addAll(locationFields);
        moduleFields.addAll(textMultiFields);
        moduleFields.addAll(phoneFields);
        moduleFields.addAll(peopleFields);
        moduleFields.addAll(dateFields);
        moduleFields.addAll(websiteUrlFields);
        moduleFields.addAll(countryFields);
        moduleFields.addAll(ratingFields);
        moduleFields.addAll(formulaFields);
        moduleFields.addAll(sectionFields);
        moduleFields.addAll(attachmentFields);
        Log.e("field list size", "" + moduleFields.size());
        return moduleFields;
    }

    /**
     * Called from the action dialog; the entity is passed as the template for a new field of the
     * same type.
     */
    @Override
    public void onCopyClicked(Entity entity) {
        // Copy opens the dialog with isEdit false and needs the add permission.
        if(isAllowAdd){
            showCreateCustomFieldFragment(entity, false);
        }else{
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the matching type dialog in edit mode. Reaching the action dialog already required
     * this permission, and the check is repeated here.
     */
    @Override
    public void onEditClicked(Entity entity) {
        if(isAllowEditCF){
            showCreateCustomFieldFragment(entity, true);
        }else{
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends a one-element id list to the presenter; the outcome arrives through
     * onDeleteCustomFieldSuccess or onDeleteCustomFieldFailure.
     */
    @Override
    public void onDeleteClicked(Entity entity) {
        if(isAllowDelete){
            List<String> list = new ArrayList<>();
            list.add(entity.getFieldId());
            manageCustomFieldPresenter.deleteCustomField(getActivity(), list);
        }else{
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onHideFromAllWorkspaceClicked(Entity entity) {

    }

    @Override
    public void onHideFromThisWorkspaceClicked(Entity entity) {

    }

    /**
     * After a delete, this requests a fresh custom field fetch; its success handler rebuilds the
     * list, so the deleted field disappears only once that fetch completes.
     */
    @Override
    public void onDeleteCustomFieldSuccess(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        customFieldPresenter.getCustomField(getActivity());
    }

    @Override
    public void onDeleteCustomFieldFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCustomFieldSuccess(String message) {
        // The adapter gets a freshly built list from the cached JSON. customFiledList is
        // reassigned here, so the popup menu filters use the refreshed list.
        customFiledList = getCustomFieldList();
        adapter.updateDataList(new ArrayList<>(customFiledList));
        // If the parent is not a CustomFieldTabs, or there is no parent, the cast or call throws,
        // and the empty catch skips the parent refresh silently.
        try {
            CustomFieldTabs parentFragment = ((CustomFieldTabs) getParentFragment());
            parentFragment.refreshCustomFieldsList();
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetCustomFieldFailure(String message) {

    }

    @Override
    public void onHideCustomFieldFailure(String message) {

    }

    @Override
    public void onHideCustomFieldSuccess(String message) {

    }

    /**
     * Maps the field type to its dialog, passing the type key and a display title. Several types
     * share CreateNewFieldMultiFragment and are told apart only by that key. A type with no case
     * here, such as "matrix", opens nothing, and a null type throws NullPointerException from the
     * switch.
     */
    private void showCreateCustomFieldFragment(Entity entity, boolean isEdit) {
        switch (entity.getFieldType()) {
            case "number":
                CreateNewFieldNumberFragment createNewFieldNumberFragment = CreateNewFieldNumberFragment.newInstance("number", "Number", entity, isEdit);
                // The dialog targets this fragment, which implements
                // CallBackCustomFieldsCreateUpdate, so a submit comes back as
                // onCreateCustomFieldListener or onUpdateCustomFieldListener.
                createNewFieldNumberFragment.setTargetFragment(this, 0);
                createNewFieldNumberFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "people":
                CreateNewFieldPeopleFragment createNewFieldPeopleFragment = CreateNewFieldPeopleFragment.newInstance("people", "People / Person", entity, isEdit);
                createNewFieldPeopleFragment.setTargetFragment(this, 0);
                createNewFieldPeopleFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "email":
                CreateNewFieldMultiFragment createNewFieldEmailFragment = CreateNewFieldMultiFragment.newInstance("email", "Email", entity, isEdit);
                createNewFieldEmailFragment.setTargetFragment(this, 0);
                createNewFieldEmailFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "rating":
                CreateNewFieldRatingFragment createNewFieldRatingFragment = CreateNewFieldRatingFragment.newInstance("rating", "Rating", entity, isEdit);
                createNewFieldRatingFragment.setTargetFragment(this, 0);
                createNewFieldRatingFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "money":
                CreateNewFieldMoneyFragment createNewFieldMoneyFragment = CreateNewFieldMoneyFragment.newInstance("money", "Money", entity, isEdit);
                createNewFieldMoneyFragment.setTargetFragment(this, 0);
                createNewFieldMoneyFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "dropdown":
                CreateNewFieldDropdownFragment createNewFieldDropdownFragment = CreateNewFieldDropdownFragment.newInstance("dropdown", "Dropdown", entity, isEdit);
                createNewFieldDropdownFragment.setTargetFragment(this, 0);
                createNewFieldDropdownFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "section":
                CreateNewFieldSectionFragment createNewFieldSectionFragment = CreateNewFieldSectionFragment.newInstance("section", "Section", entity, isEdit);
                createNewFieldSectionFragment.setTargetFragment(this, 0);
                createNewFieldSectionFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "textfield":
                CreateNewFieldMultiFragment createNewFieldTextSingleFragment = CreateNewFieldMultiFragment.newInstance("textfield", "Text (Single-line)", entity, isEdit);
                createNewFieldTextSingleFragment.setTargetFragment(this, 0);
                createNewFieldTextSingleFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "textarea":
                CreateNewFieldMultiFragment createNewFieldMultiFragment = CreateNewFieldMultiFragment.newInstance("textarea", "Text Area (Multi-line)", entity, isEdit);
                createNewFieldMultiFragment.setTargetFragment(this, 0);
                createNewFieldMultiFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "filesAndMedia":
                CreateNewFieldMultiFragment createNewFieldAttachmentFragment = CreateNewFieldMultiFragment.newInstance("filesAndMedia", "Files & Media", entity, isEdit);
                createNewFieldAttachmentFragment.setTargetFragment(this, 0);
                createNewFieldAttachmentFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "phone":
                CreateNewFieldPhoneFragment createNewFieldPhoneFragment = CreateNewFieldPhoneFragment.newInstance("phone", "Phone", entity, isEdit);
                createNewFieldPhoneFragment.setTargetFragment(this, 0);
                createNewFieldPhoneFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "country":
                CreateNewFieldMultiFragment createNewFieldCountryFragment = CreateNewFieldMultiFragment.newInstance("country", "Country", entity, isEdit);
                createNewFieldCountryFragment.setTargetFragment(this, 0);
                createNewFieldCountryFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "checklist":
                CreateNewFieldMultiFragment createNewFieldCheckListTextFragment = CreateNewFieldMultiFragment.newInstance("checklist", "Checklist", entity, isEdit);
                createNewFieldCheckListTextFragment.setTargetFragment(this, 0);
                createNewFieldCheckListTextFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "formula":
                CreateNewFieldMultiFragment createNewFieldFormulaFragment = CreateNewFieldMultiFragment.newInstance("formula", "Formula", entity, isEdit);
                createNewFieldFormulaFragment.setTargetFragment(this, 0);
                createNewFieldFormulaFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "date":
                CreateNewFieldMultiFragment createNewFieldDateFragment = CreateNewFieldMultiFragment.newInstance("date", "Date", entity, isEdit);
                createNewFieldDateFragment.setTargetFragment(this, 0);
                createNewFieldDateFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "location":
                CreateNewFieldMultiFragment createNewFieldLocationFragment = CreateNewFieldMultiFragment.newInstance("location", "Location", entity, isEdit);
                createNewFieldLocationFragment.setTargetFragment(this, 0);
                createNewFieldLocationFragment.show(getParentFragmentManager(), "dialog");
                break;
            case "websiteurl":
                CreateNewFieldMultiFragment createNewFieldWebsiteFragment = CreateNewFieldMultiFragment.newInstance("websiteurl", "Website URL", entity, isEdit);
                createNewFieldWebsiteFragment.setTargetFragment(this, 0);
                createNewFieldWebsiteFragment.show(getParentFragmentManager(), "dialog");
                break;
        }

    }

    /**
     * Forwards a new or copied field from a type dialog to the creation presenter; on success,
     * onCreateCustomFieldSuccess triggers a refetch.
     */
    @Override
    public void onCreateCustomFieldListener(CreateCustomField createCustomField) {
        createCustomFieldPresenter.createCustomField(getActivity(), createCustomField);
    }

    /**
     * Sends the edited definition with the id of the field being replaced to the creation
     * presenter.
     */
    @Override
    public void onUpdateCustomFieldListener(CreateCustomField createCustomField, String fieldId) {
        createCustomFieldPresenter.updateCustomField(getActivity(), createCustomField, fieldId);
    }

    /**
     * Refetches custom fields after a create, and onGetCustomFieldSuccess then rebuilds the list
     * from the stored JSON and refreshes the parent tabs.
     */
    @Override
    public void onCreateCustomFieldSuccess(String message) {
        customFieldPresenter.getCustomField(getActivity());
    }

    @Override
    public void onCreateCustomFieldFailure(String error) {
    }
}
