/*
 * Shows the active, non-system custom fields that the stored field data does not already place in
 * the current workspace or team for tasks, and lets the user filter, copy or delete them. The
 * lifecycle sets things up in order: onAttach keeps the context, onCreate reads the three
 * permission flags, onCreateView binds the views, and onActivityCreated calls init. Init builds
 * the list from the "CustomField" preference and wires the adapter and both filters. Dialogs
 * opened from a row report back through the listener interfaces this fragment implements, and
 * those methods hand the work to the create, manage and fetch presenters. A successful create or
 * delete callback starts a fetch, and a successful fetch rebuilds the list from the preference and
 * asks the parent tab fragment to refresh.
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
 * Acts as the view for three presenters and as the listener for the row action dialog and the
 * field editor dialogs, so the results of those flows come back to this class. Permission flags
 * are checked before any dialog or request starts, and a denied action only shows a short
 * "Permission Denied" toast.
 */
public class ExistingCustomFieldsFragment extends NTaskBaseFragment implements View.OnClickListener, CreateCustomFieldContract.View,
        CallBackCustomFieldsCreateUpdate, ExistingFieldActionDialogFragment.onDotsClickedListener, ManageCustomFieldContract.View, CustomFieldContract.View {

    /**
     * Gets a fresh ArrayList copy from init and onGetCustomFieldSuccess, but the type filter hands
     * it newly collected sublists or, for all types, customFiledList itself.
     */
    private ManageCustomFieldsAdapter adapter;
    /**
     * Opens the field type popup when tapped and shows the title of the last chosen menu item;
     * init sets its starting text.
     */
    private TextView tvFilter;
    /**
     * Each text change goes to the adapter's own Filter, which is separate from the type popup.
     */
    private EditText etFilter;
    /**
     * The unfiltered result of getCustomFieldList; every type filter choice is computed from it,
     * and it is replaced whenever a fetch succeeds.
     */
    List<Entity> customFiledList;
    private RecyclerView recycleView;

    /**
     * Set in onAttach and used for toasts, the popup menu and preference reads; getCustomFieldList
     * needs it, so init must not run before attach.
     */
    private Context context;
    private ManageCustomFieldPresenter manageCustomFieldPresenter;
    private CreateCustomFieldPresenter createCustomFieldPresenter;
    private CustomFieldPresenter customFieldPresenter;
    /**
     * Permission flags stay false until onCreate reads them, and a missing argument also yields
     * false. isAllowEditCF gates the row action dialog, isAllowAdd gates copy and isAllowDelete
     * gates delete.
     */
    private boolean isAllowEditCF = false;
    private boolean isAllowAdd;
    private boolean isAllowDelete = false;

    /**
     * The three argument keys written here must match the keys onCreate reads; putting the flags
     * in the arguments Bundle lets them survive the fragment being recreated by the framework.
     */
    public static ExistingCustomFieldsFragment newInstance(boolean isAllowEditCF, boolean isAllowAdd, boolean isAllowDelete) {
        ExistingCustomFieldsFragment fragment = new ExistingCustomFieldsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isAllowEditCF", isAllowEditCF);
        args.putBoolean("isAllowAdd", isAllowAdd);
        args.putBoolean("isAllowDelete", isAllowDelete);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Calling init here, after onCreateView has run bindViews, means the three views exist;
        // calling it earlier would dereference null views.
        super.onActivityCreated(savedInstanceState);
        init();
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Must run after bindViews and onAttach, as it touches recycleView, etFilter and tvFilter and
     * reads preferences through the context. The presenters are created before any row can be
     * tapped, so the listener methods below always find them set.
     */
    @Override
    protected void init() {
        manageCustomFieldPresenter = new ManageCustomFieldPresenter(this);
        createCustomFieldPresenter =new CreateCustomFieldPresenter(this);
        customFieldPresenter =new CustomFieldPresenter(this);
        // Keeps the full list in the field for the type filter, while the adapter below receives
        // its own ArrayList copy of it.
        customFiledList = getCustomFieldList();
        // A grid with a span count of one lays the rows out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycleView.setLayoutManager(gridLayoutManager);
        // The adapter reports a tap on a row's dots through this callback, passing that row's
        // entity.
        adapter = new ManageCustomFieldsAdapter(getActivity(), new ArrayList<Entity>(customFiledList), new ManageCustomFieldsAdapter.onClickListener() {
            @Override
            public void onDotsCliked(Entity entity) {
                // With no edit permission the dialog is not shown, so this tap leads to no copy or
                // delete action either.
                if (isAllowEditCF) {
                    FragmentManager fm = getParentFragmentManager();
                    ExistingFieldActionDialogFragment frg = ExistingFieldActionDialogFragment.newInstance(entity);
                    // Making this fragment the target, with request code 111, lets the dialog
                    // reach it; this class implements the dialog's onDotsClickedListener for edit,
                    // copy, delete and use.
                    frg.setTargetFragment(ExistingCustomFieldsFragment.this, 111);
                    frg.show(fm, "fragment_options_meeting");
                }else {
                    Toast.makeText(context, "Permission Denied" , Toast.LENGTH_SHORT).show();
                }
            }

        });
        recycleView.setAdapter(adapter);
        // Only onTextChanged does work; the before and after hooks are left empty.
        etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke through the adapter's Filter, while the type popup
                // changes the data through updateDataList instead.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts on the all types label, matching the unfiltered list just given to the adapter.
        tvFilter.setText("All Field Types");
        // Routes taps to onClick, which builds and shows the type menu.
        tvFilter.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_manage_customfields, container, false);
        // Only finds the views here; their wiring waits for init in onActivityCreated.
        bindViews(rootView);
        return rootView;
    }

    @Override
    protected void bindViews(View rootView) {
        recycleView = rootView.findViewById(R.id.recyclerview_manage_existing_customfields);
        etFilter =  rootView.findViewById(R.id.EditTextFilter);
        tvFilter =  rootView.findViewById(R.id.TextViewFilter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so all three flags stay false and
        // every gated action is denied.
        if (getArguments() != null) {
            isAllowEditCF = getArguments().getBoolean("isAllowEditCF", false);
            isAllowAdd = getArguments().getBoolean("isAllowAdd", false);
            isAllowDelete = getArguments().getBoolean("isAllowDelete", false);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the type label is handled; any other view sent here falls through without effect.
        switch (view.getId()) {
            case R.id.TextViewFilter:
                // A new popup is built on each tap, anchored to the tapped label and aligned to
                // its end.
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.setGravity(Gravity.END);
                popupMenu.inflate(R.menu.custom_fields_existing_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The label takes the chosen title before filtering, so it changes even
                        // for an item id with no case below.
                        tvFilter.setText(item.getTitle());
                        // Each type case keeps the entities of customFiledList whose lowercased
                        // fieldType equals a lowercase name. Example: "filesAndMedia" lowercases
                        // to "filesandmedia" and matches the media case; customFiledList itself is
                        // never changed here.
                        switch (item.getItemId()) {

                            case R.id.Menu_CustomFields_text_single_line:
                                List<Entity> textSingleListLineList = customFiledList.stream()
                                        .filter(entity -> entity.getFieldType().toLowerCase().equals("textfield"))
                                        .collect(Collectors.toList());
                                adapter.updateDataList(textSingleListLineList);
                                // Only this case marks its menu item as checked.
                                item.setChecked(true);
                                break;
                            case R.id.Menu_CustomFields_Text_Area_Multi_line:
                                List<Entity> textAreaList = customFiledList.stream()
                                        .filter(entity -> entity.getFieldType().toLowerCase().equals("textarea"))
                                        .collect(Collectors.toList());
                                adapter.updateDataList(textAreaList);
                                break;
                            case R.id.Menu_CustomFields_Checklist:
                                List<Entity> checkList = customFiledList.stream()
                                        .filter(entity -> entity.getFieldType().toLowerCase().equals("checklist"))
                                        .collect(Collectors.toList());
                                adapter.updateDataList(checkList);
                                break;
                            case R.id.Menu_CustomFields_Dropdown:
                                List<Entity> dropDownList = customFiledList.stream()
                                        .filter(entity -> entity.getFieldType().toLowerCase().equals("dropdown"))
                                        .collect(Collectors.toList());
                                adapter.updateDataList(dropDownList);
                                break;

                            case R.id.Menu_CustomFields_Email:
                                List<Entity> emailList = customFiledList.stream()
                                        .filter(entity -> entity.getFieldType().toLowerCase().equals("email"))
                                        .collect(Collectors.toList());
                                adapter.updateDataList(emailList);
                                break;
                            case R.id.Menu_CustomFields_Files_Media:
                                List<Entity> mediaList = customFiledList.stream()
                                        .filter(entity -> entity.getFieldType().toLowerCase().equals("filesandmedia"))
                                        .collect(Collectors.toList());
                                adapter.updateDataList(mediaList);
                                break;
                            case R.id.Menu_CustomFields_All_Filed_Types:
                                // Restores the full list, passing customFiledList itself rather
                                // than a copy.
                                adapter.updateDataList(customFiledList);
                                break;
                        }
                        // Returning false reports the click as not consumed by this listener.
                        return false;
                    }
                });
                popupMenu.show();
                break;

        }

    }

    /**
     * Builds the list in three passes over the parsed entities, then removes each entity the
     * passes accepted and returns what is left, filtered to active, non-system, non-section
     * fields. Worked case: A is an active task textfield visible here, B an active non-system
     * dropdown at workspace level not assigned to this workspace, C an inactive task field. A is
     * accepted and removed; B is hidden, so it stays and is returned; C is never accepted and is
     * dropped by the final filter. Result: [B].
     */
    private List<Entity> getCustomFieldList() {

        Gson gson = new Gson();
        SharedPrefUtils sharedPrefs = new SharedPrefUtils(context);
        // Parses the field data stored under the "CustomField" key; every pass below walks the
        // entities of this one response.
        CustomFieldResponse customFieldResponse = gson.fromJson(sharedPrefs.getString("CustomField"), CustomFieldResponse.class);

        // The removals near the end are made through this reference.
        List<Entity> customFiledList = customFieldResponse.getEntity();
        // One bucket per accepted field type; system and plain dropdowns get separate buckets.
        List<Entity> dropdownSystemList = new ArrayList<>();
        List<Entity> dropdownList = new ArrayList<>();
        List<Entity> checklistList = new ArrayList<>();
        List<Entity> textSingleLineList = new ArrayList<>();
        List<Entity> emailStringList = new ArrayList<>();
        List<Entity> websiteStringList = new ArrayList<>();
        List<Entity> locationStringList = new ArrayList<>();
        List<Entity> phoneStringList = new ArrayList<>();
        List<Entity> textAreaStringList = new ArrayList<>();
        List<Entity> peopleStringList = new ArrayList<>();
        List<Entity> dateStringList = new ArrayList<>();
        List<Entity> formulaStringList = new ArrayList<>();
        List<Entity> countryStringList = new ArrayList<>();
        List<Entity> ratingStringList = new ArrayList<>();
        List<Entity> filesAndMediaStringList = new ArrayList<>();
        List<Entity> numberList = new ArrayList<>();
        List<Entity> moneyList = new ArrayList<>();
        List<Entity> sectionList = new ArrayList<>();
        List<Entity> matrixStringList = new ArrayList<>();
        List<Entity> allFieldIdsList = new ArrayList<>();
        // Collects fields that must not be accepted below, filled by the two hiding loops that
        // follow.
        List<Entity> hiddenList = new ArrayList<>();
        // The current workspace id and active team id drive every visibility check below.
        String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
        String teamId = new SharedPrefUtils(context).getString("activeTeam");

        /*Hidden In Workspace*/
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            // A workspace-level field is hidden when none of its workspace entries carries the
            // current workspace id; a null level skips this check.
            if(customFieldResponse.getEntity().get(i).getLevel() != null && customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")  && !customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(s -> s.getWorkspaceId().equals(workspaceId)).findFirst().isPresent()) {
                hiddenList.add(customFieldResponse.getEntity().get(i));
            }
        }
        // A field is also hidden when its settings list the current workspace in
        // hiddenInWorkspaces and list "task" in hiddenInGroup; adding a field in both loops is
        // harmless, as hiddenList is only tested with contains.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            /*Settings*/
            if (customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent()
                && customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(s -> s.equals("task")).findFirst().isPresent()) {

                hiddenList.add(customFieldResponse.getEntity().get(i));
            }
        }
        // Accepts a field for tasks when its groupType is "task"; otherwise, at workspace level,
        // one of its workspace entries must match the current id with a groupType containing
        // "task"; at team level, its team must match the active team and that team's groupType
        // must contain "task". A null level rejects the non-task case.
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {

            /*Group Type Check*/
            if (customFieldResponse.getEntity().get(i).getGroupType().equals("task")
                    || (!customFieldResponse.getEntity().get(i).getGroupType().equals("task") && ((customFieldResponse.getEntity().get(i).getLevel() != null) && ((customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace") && customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(s -> s.getWorkspaceId().equals(workspaceId) && s.getGroupType().contains("task")).findFirst().isPresent())
                    || (customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("team") && (customFieldResponse.getEntity().get(i).getTeam() != null && customFieldResponse.getEntity().get(i).getTeam().getTeamId().equals(teamId) && customFieldResponse.getEntity().get(i).getTeam().getGroupType().contains("task")))))))
            {
                // Inactive fields are never accepted, so they stay in the list until the final
                // filter drops them.
                if (customFieldResponse.getEntity().get(i).getIsActive()) {
                    // These type names are compared case sensitively, unlike the popup filter; a
                    // type outside this set is never accepted and so stays for the final filter.
                    if ((customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("checklist"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("matrix"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("textfield"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("email"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("number"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("money"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("location"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("rating"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("phone"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("textarea"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("people"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("date"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("formula"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("country"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia"))
                            || (customFieldResponse.getEntity().get(i).getFieldType().equals("section"))) {

                        // Fields hidden by their settings or by either earlier loop are not
                        // accepted, which keeps them in the returned list when they are active and
                        // non-system.
                        if (!customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent()
                                && !customFieldResponse.getEntity().get(i).getSettings().getHiddenInGroup().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent() && !hiddenList.contains(customFieldResponse.getEntity().get(i))) {
                            // Each accepted field gets an icon and colour and goes into the bucket
                            // for its type.
                            if (customFieldResponse.getEntity().get(i).getFieldType().equals("section")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_section);
                                customFieldResponse.getEntity().get(i).setIconColor("#00CC90");
                                sectionList.add(customFieldResponse.getEntity().get(i));

                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown")) {
                                // The system flag only chooses the bucket; both kinds of dropdown
                                // get the same icon and colour.
                                if (customFieldResponse.getEntity().get(i).getIsSystem()) {
                                    customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_dropdown);
                                    customFieldResponse.getEntity().get(i).setIconColor("#FFA148");
                                    dropdownSystemList.add(customFieldResponse.getEntity().get(i));
                                } else {
                                    customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_dropdown);
                                    customFieldResponse.getEntity().get(i).setIconColor("#FFA148");
                                    dropdownList.add(customFieldResponse.getEntity().get(i));
                                }
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("checklist")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_checklist);
                                customFieldResponse.getEntity().get(i).setIconColor("#5FB7EC");
                                checklistList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textfield")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_textsingle);
                                customFieldResponse.getEntity().get(i).setIconColor("#00CC90");
                                textSingleLineList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("email")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_email);
                                customFieldResponse.getEntity().get(i).setIconColor("#00CC90");
                                emailStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("number")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_number);
                                customFieldResponse.getEntity().get(i).setIconColor("#00CC90");
                                numberList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("money")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_money);
                                customFieldResponse.getEntity().get(i).setIconColor("#F3669A");
                                moneyList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("location")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_location);
                                customFieldResponse.getEntity().get(i).setIconColor("#8675FF");
                                locationStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("phone")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_phone);
                                customFieldResponse.getEntity().get(i).setIconColor("#F3669A");
                                phoneStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("textarea")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_textmulti);
                                textAreaStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("people")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_people);
                                customFieldResponse.getEntity().get(i).setIconColor("#FFA148");
                                peopleStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("date")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_date);
                                customFieldResponse.getEntity().get(i).setIconColor("#FFA148");
                                dateStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("formula")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_formula);
                                customFieldResponse.getEntity().get(i).setIconColor("#8675FF");
                                formulaStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("country")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_country);
                                customFieldResponse.getEntity().get(i).setIconColor("#FFA148");
                                countryStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("websiteurl")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_url);
                                customFieldResponse.getEntity().get(i).setIconColor("#8675FF");
                                websiteStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("rating")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_rating);
                                customFieldResponse.getEntity().get(i).setIconColor("#5FB7EC");
                                ratingStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("filesAndMedia")) {
                                customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_attachments);
                                customFieldResponse.getEntity().get(i).setIconColor("#5FB7EC");
                                filesAndMediaStringList.add(customFieldResponse.getEntity().get(i));
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")) {
                                // A matrix field is accepted only when its assessment settings
                                // list the current workspace id; any exception from this check is
                                // printed and the field is not accepted.
                                try {
                                    if (customFieldResponse.getEntity().get(i).getSettings().getAssessment().stream().filter(s -> s.equals(workspaceId)).findFirst().isPresent()) {
                                        customFieldResponse.getEntity().get(i).setIcon(R.drawable.ic_cf_matrix);
                                        customFieldResponse.getEntity().get(i).setIconColor("#8675FF");
                                        matrixStringList.add(customFieldResponse.getEntity().get(i));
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
            // The buckets are joined only to gather the accepted fields; their order sets the
            // order of removals but not what remains.
            allFieldIdsList.addAll(dropdownSystemList);
            allFieldIdsList.addAll(matrixStringList);
            allFieldIdsList.addAll(checklistList);
            allFieldIdsList.addAll(dropdownList);
            allFieldIdsList.addAll(textSingleLineList);
            allFieldIdsList.addAll(emailStringList);
            allFieldIdsList.addAll(numberList);
            allFieldIdsList.addAll(moneyList);
            allFieldIdsList.addAll(locationStringList);
            allFieldIdsList.addAll(textAreaStringList);
            allFieldIdsList.addAll(phoneStringList);
            allFieldIdsList.addAll(peopleStringList);
            allFieldIdsList.addAll(dateStringList);
            allFieldIdsList.addAll(websiteStringList);
            allFieldIdsList.addAll(countryStringList);
            allFieldIdsList.addAll(ratingStringList);
            allFieldIdsList.addAll(formulaStringList);
            allFieldIdsList.addAll(sectionList);
            allFieldIdsList.addAll(filesAndMediaStringList);

            // Sizes before and after the removal are logged at error level.
            Log.e("entityList list size before", "" + customFiledList.size());
            // For each accepted field, the first entity with the same fieldId is removed. Breaking
            // right after the removal ends the for-each before its iterator advances again, which
            // avoids a ConcurrentModificationException. Example: accepted ids [x, y] over a list
            // [x, y, z] leaves [z].
            for (int i = 0; i < allFieldIdsList.size(); i++) {
                for (Entity customField : customFiledList) {
                    if (customField.getFieldId().equals(allFieldIdsList.get(i).getFieldId())) {
                        customFiledList.remove(customField);
                        break;
                    }

                }
            }

            Log.e("entityList list size after", "" + customFiledList.size());

            // Keeps only active, non-system fields whose trimmed type is not "section"; this is
            // what the method returns.
            List<Entity> activeCustomFiledList = customFiledList.stream()
                    .filter(entity -> entity.getIsActive() && !entity.getIsSystem() && !entity.getFieldType().trim().equals("section"))
                    .collect(Collectors.toList());

            // Sets icon and colour on the returned fields by type; a type with no branch keeps
            // whatever icon it already had.
            for (Entity entity : activeCustomFiledList) {

                if (entity.getFieldType().equals("dropdown")) {
                    entity.setIcon(R.drawable.ic_cf_dropdown);
                    entity.setIconColor("#FFA148");

                } else if (entity.getFieldType().equals("checklist")) {
                    entity.setIcon(R.drawable.ic_cf_checklist);
                    entity.setIconColor("#5FB7EC");

                } else if (entity.getFieldType().equals("textfield")) {
                    entity.setIcon(R.drawable.ic_cf_textsingle);
                    entity.setIconColor("#00CC90");

                } else if (entity.getFieldType().equals("email")) {
                    entity.setIcon(R.drawable.ic_cf_email);
                    entity.setIconColor("#00CC90");

                } else if (entity.getFieldType().equals("number")) {
                    entity.setIcon(R.drawable.ic_cf_number);
                    entity.setIconColor("#00CC90");

                } else if (entity.getFieldType().equals("money")) {
                    entity.setIcon(R.drawable.ic_cf_money);
                    entity.setIconColor("#F3669A");

                } else if (entity.getFieldType().equals("location")) {
                    entity.setIcon(R.drawable.ic_cf_location);
                    entity.setIconColor("#8675FF");

                } else if (entity.getFieldType().equals("phone")) {
                    entity.setIcon(R.drawable.ic_cf_phone);
                    entity.setIconColor("#F3669A");

                } else if (entity.getFieldType().equals("textarea")) {
                    entity.setIcon(R.drawable.ic_cf_textmulti);
                    entity.setIconColor("#F3669A");

                } else if (entity.getFieldType().equals("people")) {
                    entity.setIcon(R.drawable.ic_cf_people);
                    entity.setIconColor("#FFA148");

                } else if (entity.getFieldType().equals("date")) {
                    entity.setIcon(R.drawable.ic_cf_date);
                    entity.setIconColor("#FFA148");

                } else if (entity.getFieldType().equals("formula")) {
                    entity.setIcon(R.drawable.ic_cf_formula);
                    entity.setIconColor("#8675FF");

                } else if (entity.getFieldType().equals("country")) {
                    entity.setIcon(R.drawable.ic_cf_country);
                    entity.setIconColor("#FFA148");

                } else if (entity.getFieldType().equals("websiteurl")) {
                    entity.setIcon(R.drawable.ic_cf_url);
                    entity.setIconColor("#8675FF");

                } else if (entity.getFieldType().equals("rating")) {
                    entity.setIcon(R.drawable.ic_cf_rating);
                    entity.setIconColor("#5FB7EC");

                } else if (entity.getFieldType().equals("filesAndMedia")) {
                    entity.setIcon(R.drawable.ic_cf_attachments);
                    entity.setIconColor("#5FB7EC");

                } else if (entity.getFieldType().equals("matrix")) {
                    entity.setIcon(R.drawable.ic_cf_matrix);
                    entity.setIconColor("#8675FF");
                }

            }

        Log.e("activeEntityList ", "" + activeCustomFiledList.size());
        // The result can be empty, for example when every active non-system field was accepted and
        // removed above.
        return activeCustomFiledList;



    }

    @Override
    public void onCreateCustomFieldSuccess(String message) {
        // A created field is not added to the list directly; the list refreshes only when the
        // fetch succeeds and onGetCustomFieldSuccess rebuilds it.
        customFieldPresenter.getCustomField(getActivity());

    }

    @Override
    public void onCreateCustomFieldFailure(String message) {

    }

    /**
     * Left empty, so choosing edit from the action dialog has no effect in this fragment.
     */
    @Override
    public void onEditClicked(Entity entityItem) {

    }

    @Override
    public void onCopyClicked(Entity entityItem) {
        // Copy opens the same editor as creation, with isCreateField set to false, and needs the
        // add permission.
        if (isAllowAdd) {
            showCreateCustomFieldFragment(entityItem,false);
        } else {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDeleteClicked(Entity entityItem) {
        // Sends a one-element id list, since deleteCustomField takes a list of field ids.
        if (isAllowDelete) {
            List<String> fieldIdList = new ArrayList<>();
            fieldIdList.add(entityItem.getFieldId());
            manageCustomFieldPresenter.deleteCustomField(getActivity(), fieldIdList);
        }else {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onUseThisFieldClicked(Entity entityItem) {

    }

    @Override
    public void onHideCustomFieldSuccess(String message) {

    }

    @Override
    public void onHideCustomFieldFailure(String message) {

    }

    @Override
    public void onDeleteCustomFieldSuccess(String message) {
        // Shows whatever message the presenter passed, then refetches instead of removing the row
        // locally.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        customFieldPresenter.getCustomField(getActivity());
    }

    @Override
    public void onDeleteCustomFieldFailure(String message) {
        // On failure the list is left as it was and only the message is shown.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCustomFieldSuccess(String message) {
        // Rebuilds from the stored preferences, stores it in customFiledList for the type filter,
        // and gives the adapter its own copy, as init does.
        customFiledList = getCustomFieldList();
        adapter.updateDataList(new ArrayList<Entity>(customFiledList));
        // A parent that is not a CustomFieldTabs, or no parent at all, throws inside this block
        // and the exception is ignored, so the rebuilt list above still stands.
        try {
            ((CustomFieldTabs) getParentFragment()).refreshCustomFieldsList();
        }catch (Exception e){
        }
    }

    @Override
    public void onGetCustomFieldFailure(String message) {

    }

    /**
     * Picks an editor dialog by fieldType and passes the entity, a display title and
     * isCreateField; several types share CreateNewFieldMultiFragment and differ only by type and
     * title. A type with no case, such as matrix, opens nothing, and a null fieldType throws a
     * NullPointerException in the string switch. Each dialog targets this fragment with request
     * code 0, and this class implements CallBackCustomFieldsCreateUpdate for their results.
     */
    private void showCreateCustomFieldFragment(Entity entityItem,boolean isCreateField) {
        switch (entityItem.getFieldType()) {
            case "textfield":
                CreateNewFieldMultiFragment singleLineDialog = CreateNewFieldMultiFragment.newInstance(entityItem.getFieldType(), "Text (Single-line)", entityItem, isCreateField);
                singleLineDialog.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                singleLineDialog.show(getParentFragmentManager(), "dialog");
                break;
            case "textarea":
                CreateNewFieldMultiFragment multifragment = CreateNewFieldMultiFragment.newInstance(entityItem.getFieldType(), "Text Area (Multi-line)", entityItem,isCreateField);
                multifragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                multifragment.show(getParentFragmentManager(), "dialog");
                break;
            case "checklist":
                CreateNewFieldMultiFragment checklisftfragment = CreateNewFieldMultiFragment.newInstance(entityItem.getFieldType(), "Checklist", entityItem,isCreateField);
                checklisftfragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                checklisftfragment.show(getParentFragmentManager(), "dialog");
                break;
            // Dropdown, section, people, phone, rating, number and money each use their own dialog
            // class instead of the shared one.
            case "dropdown":
                CreateNewFieldDropdownFragment dropdownfragment = CreateNewFieldDropdownFragment.newInstance(entityItem.getFieldType(), "Dropdown", entityItem,isCreateField);
                dropdownfragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                dropdownfragment.show(getParentFragmentManager(), "dialog");
                break;

            case "email":
                CreateNewFieldMultiFragment emailfragment = CreateNewFieldMultiFragment.newInstance(entityItem.getFieldType(), "Email", entityItem,isCreateField);
                emailfragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                emailfragment.show(getParentFragmentManager(), "dialog");
                break;
            case "websiteurl":
                CreateNewFieldMultiFragment websiteurlfragment = CreateNewFieldMultiFragment.newInstance(entityItem.getFieldType(), "Website URL", entityItem,isCreateField);
                websiteurlfragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                websiteurlfragment.show(getParentFragmentManager(), "dialog");
                break;
            case "filesAndMedia":
                CreateNewFieldMultiFragment filesAndMediafragment = CreateNewFieldMultiFragment.newInstance(entityItem.getFieldType(), "Files & Media", entityItem,isCreateField);
                filesAndMediafragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                filesAndMediafragment.show(getParentFragmentManager(), "dialog");
                break;
            case "section":
                CreateNewFieldSectionFragment sectionfragment = CreateNewFieldSectionFragment.newInstance(entityItem.getFieldType(), "Section", entityItem,isCreateField);
                sectionfragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                sectionfragment.show(getParentFragmentManager(), "dialog");
                break;
            case "people":
                CreateNewFieldPeopleFragment peoplefragment = CreateNewFieldPeopleFragment.newInstance(entityItem.getFieldType(), "People / Person", entityItem,isCreateField);
                peoplefragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                peoplefragment.show(getParentFragmentManager(), "dialog");
                break;
            case "date":
                CreateNewFieldMultiFragment datefragment = CreateNewFieldMultiFragment.newInstance(entityItem.getFieldType(), "Date", entityItem,isCreateField);
                datefragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                datefragment.show(getParentFragmentManager(), "dialog");
                break;
            case "location":
                CreateNewFieldMultiFragment locationfragment = CreateNewFieldMultiFragment.newInstance(entityItem.getFieldType(), "Location", entityItem,isCreateField);
                locationfragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                locationfragment.show(getParentFragmentManager(), "dialog");
                break;
            case "formula":
                CreateNewFieldMultiFragment formulafragment = CreateNewFieldMultiFragment.newInstance(entityItem.getFieldType(), "Formula", entityItem,isCreateField);
                formulafragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                formulafragment.show(getParentFragmentManager(), "dialog");
                break;
            case "phone":
                CreateNewFieldPhoneFragment phonefragment = CreateNewFieldPhoneFragment.newInstance(entityItem.getFieldType(), "Phone", entityItem,isCreateField);
                phonefragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                phonefragment.show(getParentFragmentManager(), "dialog");
                break;
            case "country":
                CreateNewFieldMultiFragment countryfragment = CreateNewFieldMultiFragment.newInstance(entityItem.getFieldType(), "Country", entityItem,isCreateField);
                countryfragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                countryfragment.show(getParentFragmentManager(), "dialog");
                break;
            case "rating":
                CreateNewFieldRatingFragment ratingfragment = CreateNewFieldRatingFragment.newInstance(entityItem.getFieldType(), "Rating", entityItem,isCreateField);
                ratingfragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                ratingfragment.show(getParentFragmentManager(), "dialog");
                break;
            case "number":
                CreateNewFieldNumberFragment numberfragment = CreateNewFieldNumberFragment.newInstance(entityItem.getFieldType(), "Number", entityItem,isCreateField);
                numberfragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                numberfragment.show(getParentFragmentManager(), "dialog");
                break;
            case "money":
                CreateNewFieldMoneyFragment moneyfragment = CreateNewFieldMoneyFragment.newInstance(entityItem.getFieldType(), "Money", entityItem,isCreateField);
                moneyfragment.setTargetFragment(ExistingCustomFieldsFragment.this, 0);
                moneyfragment.show(getParentFragmentManager(), "dialog");
                break;
        }
    }

    @Override
    public void onCreateCustomFieldListener(CreateCustomField createCustomFieldModel) {
        // Hands the model to the create presenter, which was built with this fragment as its
        // contract view.
        createCustomFieldPresenter.createCustomField(getActivity(),createCustomFieldModel);
    }

    @Override
    public void onUpdateCustomFieldListener(CreateCustomField createCustomFieldModel, String fieldId) {
        // Sends the model with the id of the field to update through the same create presenter.
        createCustomFieldPresenter.updateCustomField(getActivity(),createCustomFieldModel,fieldId);
    }
}
