/*
 * Shows a two-column grid of custom field types and, when adding is permitted, opens the creation
 * dialog that matches the tapped type. Permission flags come in through the arguments bundle built
 * by newInstance and are read in onCreate. onCreateView binds the RecyclerView, and
 * onActivityCreated then builds the presenters, menu and adapter, so init depends on bindViews
 * having run first. Each dialog gets this fragment as its target, and the create callback passes
 * the new field to CreateCustomFieldPresenter. A successful create starts a fetch through
 * CustomFieldPresenter, and a successful fetch asks the parent CustomFieldTabs to refresh its
 * list.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackCustomFieldsCreateUpdate;
import com.norrodor.android.R;
import com.norrodor.android.core.customfield.CustomFieldContract;
import com.norrodor.android.core.customfield.CustomFieldPresenter;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldContract;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldPresenter;
import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.model.customfield.create.CreateCustomFieldsMenu;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.CreateCustomFieldMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the view for both presenters and also receives the create and update
 * callbacks, so the type menu, the create request and the follow-up fetch all pass through it.
 */
public class CreateNewCustomFieldsFragment extends NTaskBaseFragment implements View.OnClickListener, CreateCustomFieldContract.View, CallBackCustomFieldsCreateUpdate, CustomFieldContract.View {

    /**
     * Both start as false, and they keep that value when the fragment is created without an
     * arguments bundle.
     */
    private boolean isAllowEditCF = false, isAllowDelete = false;
    private RecyclerView recycleView;
    CreateCustomFieldMenuAdapter adapter;
    /**
     * Captured in onAttach and used for the permission-denied Toast inside the adapter's click
     * callback.
     */
    private Context context;
    /**
     * Both presenters are created in init with this fragment as their view, so they stay null
     * until onActivityCreated has run.
     */
    private CreateCustomFieldPresenter createCustomFieldPresenter;
    private CustomFieldPresenter customFieldPresenter;

    /**
     * Checked on every tap in the menu. When it is false, the click callback shows a Toast instead
     * of opening a dialog.
     */
    private boolean isAllowAdd;

    public CreateNewCustomFieldsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the three flags under the keys that onCreate reads back. The keys must match exactly,
     * because getBoolean falls back to false for a missing key. The add flag, for example, is
     * stored as isAllowAdd rather than isAllowAddCF.
     */
    public static CreateNewCustomFieldsFragment newInstance(boolean isAllowEditCF, boolean isAllowAddCF, boolean isAllowDeleteCF) {
        CreateNewCustomFieldsFragment fragment = new CreateNewCustomFieldsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isAllowEditCF", isAllowEditCF);
        args.putBoolean("isAllowAdd", isAllowAddCF);
        args.putBoolean("isAllowDelete", isAllowDeleteCF);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here and not in onCreateView because it needs recycleView, which bindViews set
        // during onCreateView, and it needs an attached activity for getActivity().
        init();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the adapter callback has a context for Toast.makeText. It is set before onCreate
        // and before the views exist.
        this.context = context;
    }

    @Override
    protected void init() {
        createCustomFieldPresenter = new CreateCustomFieldPresenter(this);
        customFieldPresenter = new CustomFieldPresenter(this);

        // Each entry holds a label, an icon, two colour strings and a tag. The click switch
        // matches only on the tag, so a new entry needs its own case, or taps on it do nothing.
        // The tags run from 1 to 19 but skip 5 and 17.
        List<CreateCustomFieldsMenu> createCustomFieldsMenu = new ArrayList<>();
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Text (Single-line)", R.drawable.ic_cf_textsingle, "#00CC90", "#E2FAF3", "1"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Text Area (Multi-line)", R.drawable.ic_cf_textmulti, "#F3669A", "#FEEFF5", "2"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Dropdown", R.drawable.ic_cf_dropdown, "#FFA148", "#FFEEE0", "3"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Checklist", R.drawable.ic_cf_checklist, "#5FB7EC", "#E4F5FD", "4"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Date", R.drawable.ic_cf_date, "#FFA148", "#FFEEE0", "6"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Email", R.drawable.ic_cf_email, "#00CC90", "#E2FAF3", "7"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Phone", R.drawable.ic_cf_phone, "#F3669A", "#FEEFF5", "8"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Files & Media", R.drawable.ic_cf_attachments, "#5FB7EC", "#E4F5FD", "9"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Website URL", R.drawable.ic_cf_url, "#8675FF", "#EEEBFF", "10"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("People / Person", R.drawable.ic_cf_people, "#FFA148", "#FFEEE0", "11"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Number", R.drawable.ic_cf_number, "#00CC90", "#E2FAF3", "12"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Location", R.drawable.ic_cf_location, "#8675FF", "#EEEBFF", "13"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Money", R.drawable.ic_cf_money, "#F3669A", "#FEEFF5", "14"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Rating", R.drawable.ic_cf_rating, "#5FB7EC", "#E4F5FD", "15"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Country", R.drawable.ic_cf_country, "#FFA148", "#FFEEE0", "16"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Formula", R.drawable.ic_cf_formula, "#8675FF", "#EEEBFF", "18"));
        createCustomFieldsMenu.add(new CreateCustomFieldsMenu("Section", R.drawable.ic_cf_section, "#00CC90", "#E2FAF3", "19"));

        // With two columns, the 17 entries fill eight full rows and leave a ninth row with a
        // single cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recycleView.setLayoutManager(layoutManager);
        adapter = new CreateCustomFieldMenuAdapter(getActivity(), createCustomFieldsMenu, new CreateCustomFieldMenuAdapter.onClickListener() {
            @Override
            public void onCliked(CreateCustomFieldsMenu createCustomFieldsMenu) {
                // The permission is checked on each tap, not while the list is built, so the grid
                // always shows every type whatever the flag says.
                if (isAllowAdd) {
                    // Java compares String cases with equals. A tag that has no case leaves the
                    // switch without any action.
                    switch (createCustomFieldsMenu.getTag()) {
                /* SingleLine */
                        case "1":
                            // Each case passes a type key, a display title, null and false to the
                            // dialog's newInstance. Several types share
                            // CreateNewFieldMultiFragment and differ only in the key and title
                            // they pass.
                            CreateNewFieldMultiFragment createNewFieldMultiFragment = CreateNewFieldMultiFragment.newInstance("textfield", "Text (Single-line)", null, false);
                            // Making this fragment the target with request code 0 lets the dialog
                            // reach this instance through getTargetFragment. This is the same
                            // object that implements the create callback below.
                            createNewFieldMultiFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            // The dialog is shown on the parent fragment manager under the tag
                            // dialog, and every case uses that same tag.
                            createNewFieldMultiFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* TextArea */
                        case "2":
                            CreateNewFieldMultiFragment createNewTextAreaFieldMultiFragment = CreateNewFieldMultiFragment.newInstance("textarea", "Text Area (Multi-line)", null, false);
                            createNewTextAreaFieldMultiFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewTextAreaFieldMultiFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Dropdown */
                        case "3":
                            // Dropdown, Phone, People, Number, Money, Rating and Section each use
                            // a dedicated dialog class. The other ten types go through
                            // CreateNewFieldMultiFragment.
                            CreateNewFieldDropdownFragment createNewFieldDropdownFragment = CreateNewFieldDropdownFragment.newInstance("dropdown", "Dropdown", null, false);
                            createNewFieldDropdownFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldDropdownFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Checklist */
                        case "4":
                            CreateNewFieldMultiFragment createNewCheckListFieldMultiFragment = CreateNewFieldMultiFragment.newInstance("checklist", "Checklist", null, false);
                            createNewCheckListFieldMultiFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewCheckListFieldMultiFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Date */
                        case "6":
                            CreateNewFieldMultiFragment createNewFieldDateFragment = CreateNewFieldMultiFragment.newInstance("date", "Date", null, false);
                            createNewFieldDateFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldDateFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Email */
                        case "7":
                            CreateNewFieldMultiFragment createNewFieldEmailFragment = CreateNewFieldMultiFragment.newInstance("email", "Email", null, false);
                            createNewFieldEmailFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldEmailFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Phone */
                        case "8":
                            CreateNewFieldPhoneFragment createNewFieldPhoneFragment = CreateNewFieldPhoneFragment.newInstance("phone", "Phone", null, false);
                            createNewFieldPhoneFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldPhoneFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Files & Media */
                        case "9":
                            CreateNewFieldMultiFragment createNewFieldFilesAndMediaFragment = CreateNewFieldMultiFragment.newInstance("filesAndMedia", "Files & Media", null, false);
                            createNewFieldFilesAndMediaFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldFilesAndMediaFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Website URL */
                        case "10":
                            // Despite the variable name, this case opens the Website URL dialog
                            // with the key websiteurl.
                            CreateNewFieldMultiFragment createNewFieldLocationFragment = CreateNewFieldMultiFragment.newInstance("websiteurl", "Website URL", null, false);
                            createNewFieldLocationFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldLocationFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* People */
                        case "11":
                            CreateNewFieldPeopleFragment createNewFieldPeopleFragment = CreateNewFieldPeopleFragment.newInstance("people", "People / Person", null, false);
                            createNewFieldPeopleFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldPeopleFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Number */
                        case "12":
                            CreateNewFieldNumberFragment createNewFieldNumberFragment = CreateNewFieldNumberFragment.newInstance("number", "Number", null, false);
                            createNewFieldNumberFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldNumberFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Location */
                        case "13":
                            // This is the actual Location case, which uses the key location.
                            CreateNewFieldMultiFragment locationField = CreateNewFieldMultiFragment.newInstance("location", "Location", null, false);
                            locationField.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            locationField.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Money */
                        case "14":
                            CreateNewFieldMoneyFragment createNewFieldMoneyFragment = CreateNewFieldMoneyFragment.newInstance("money", "Money", null, false);
                            createNewFieldMoneyFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldMoneyFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Rating */
                        case "15":
                            CreateNewFieldRatingFragment createNewFieldRatingFragment = CreateNewFieldRatingFragment.newInstance("rating", "Rating", null, false);
                            createNewFieldRatingFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldRatingFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Country */
                        case "16":
                            CreateNewFieldMultiFragment createNewFieldCountryFragment = CreateNewFieldMultiFragment.newInstance("country", "Country", null, false);
                            createNewFieldCountryFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldCountryFragment.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Formula */
                        case "18":
                            CreateNewFieldMultiFragment createNewFormula = CreateNewFieldMultiFragment.newInstance("formula", "Formula", null, false);
                            createNewFormula.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFormula.show(getParentFragmentManager(), "dialog");
                            break;
                        /* Section */
                        case "19":
                            CreateNewFieldSectionFragment createNewFieldSectionFragment = CreateNewFieldSectionFragment.newInstance("section", "Section", null, false);
                            createNewFieldSectionFragment.setTargetFragment(CreateNewCustomFieldsFragment.this, 0);
                            createNewFieldSectionFragment.show(getParentFragmentManager(), "dialog");
                            break;
                    }
                }else {
                    // Uses the context stored in onAttach. Every type shows this message while
                    // isAllowAdd is false, including when no arguments were supplied.
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The adapter is attached only after the full list and its click handler exist, so the
        // grid first draws with all 17 entries.
        recycleView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false, because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_create_new_customfields, container, false);
        // recycleView must be assigned here, because init, which runs later in onActivityCreated,
        // calls methods on it right away.
        bindViews(view);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        recycleView = view.findViewById(R.id.recyclerview_create_new_customfields);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the empty constructor is used directly, all three
        // flags stay false and every tap is refused.
        if (getArguments() != null) {
            isAllowEditCF = getArguments().getBoolean("isAllowEditCF", false);
            isAllowAdd = getArguments().getBoolean("isAllowAdd", false);
            isAllowDelete = getArguments().getBoolean("isAllowDelete", false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onCreateCustomFieldListener(CreateCustomField createCustomField) {
        // Receives the field built in a dialog and forwards it, together with the host activity,
        // to the create presenter. The contract's success and failure methods below are where the
        // outcome is handled.
        createCustomFieldPresenter.createCustomField(getActivity(), createCustomField);
    }

    @Override
    public void onCreateCustomFieldSuccess(String aStaticMessage) {
        // The message is ignored. Instead of adding the field locally, a successful create starts
        // a fresh fetch, so the list changes only once onGetCustomFieldSuccess runs.
        customFieldPresenter.getCustomField(getActivity());
    }

    @Override
    public void onCreateCustomFieldFailure(String aStaticMessage) {
        // Shows the presenter's message as a long Toast. No fetch follows, so the list stays as it
        // was.
        showToast(aStaticMessage, Toast.LENGTH_LONG);
    }

    @Override
    public void onUpdateCustomFieldListener(CreateCustomField createCustomField, String customFieldId) {

    }

    @Override
    public void onGetCustomFieldSuccess(String aStaticMessage) {
        // The parent must be a CustomFieldTabs. If it is another type or is missing, the cast or
        // the call throws, the exception is printed, and the list is not refreshed.
        try {
            ((CustomFieldTabs) getParentFragment()).refreshCustomFieldsList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCustomFieldFailure(String aStaticMessage) {

    }
}
