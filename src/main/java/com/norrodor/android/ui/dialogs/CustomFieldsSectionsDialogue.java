/*
 * Shows a bottom sheet listing custom field sections and reports the one the user taps back to the
 * target fragment. newInstance packs the title, section list, week flag and current id into the
 * arguments, and onCreate unpacks them. onCreateView inflates the layout and binds the views, and
 * onViewCreated then wires the adapter and Done button, so bindView has to run before init. The
 * choice reaches the caller through a direct onActivityResult call with result code 111 and "id",
 * "value" and "isWeek" extras, and the sheet then dismisses itself.
 */
package com.norrodor.android.ui.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.ui.adapters.RecyclerAdapterCustomFieldSections;

import java.io.Serializable;
import java.util.List;

public class CustomFieldsSectionsDialogue extends BottomSheetDialogFragment {
    private RecyclerView recyclerViewMyChoice;
    private RecyclerAdapterCustomFieldSections sectionsAdapter;
    private Button btDone;
    private String title;
    private TextView tvHeading;
    private boolean isWeek = false;
    private List<FieldSection> valueList;
    /**
     * Set by the adapter's item callback and read by the Done button; it stays null until an item
     * is tapped.
     */
    private FieldSection selectedIdValue = null;
    /**
     * Id of the section the caller already has chosen; it goes to the adapter and is compared with
     * the tapped section's field id.
     */
    private String selectedId = null;

    public static CustomFieldsSectionsDialogue newInstance(String title, List<FieldSection> valueList, boolean isWeek,String selectedId) {
        Bundle args = new Bundle();
        CustomFieldsSectionsDialogue fragment = new CustomFieldsSectionsDialogue();
        args.putString("title", title);
        // The cast needs a list that implements Serializable, such as ArrayList; any other list
        // throws ClassCastException here.
        args.putSerializable("valueList", (Serializable) valueList);
        args.putBoolean("isWeek", isWeek);
        args.putString("selectedId", selectedId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("status");
        isWeek = getArguments().getBoolean("isWeek");
        selectedId = getArguments().getString("selectedId");
        // Unchecked cast back to the list stored by newInstance; getArguments is used without a
        // null check, so the fragment must be built through newInstance.
        valueList = (List<FieldSection>) getArguments().getSerializable("valueList");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customfields_selectsection_dialog, container);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void bindView(View v) {
        recyclerViewMyChoice = v.findViewById(R.id.RecyclerViewStatusDialog);
        btDone = v.findViewById(R.id.buttonDone);
        tvHeading = v.findViewById(R.id.staus_heading);
    }

    private void init() {

        // The adapter gets the list and the current id and calls back with the tapped
        // FieldSection.
        sectionsAdapter = new RecyclerAdapterCustomFieldSections(getContext(), new OnItemClickListener() {

            @Override
            public void onCLick(FieldSection value) {
                selectedIdValue = value;
                if (selectedIdValue != null) {
                    Fragment targetFragment = getTargetFragment();
                    Intent i = new Intent();
                    // Tapping the already selected section clears the selection
                    if (selectedIdValue.getFieldId().equals(selectedId)) {
                        // An empty id with the label "Select" tells the target that the field now
                        // has no section.
                        i.putExtra("id", "");
                        i.putExtra("value", "Select");
                    } else {
                        i.putExtra("id", selectedIdValue.getFieldId());
                        i.putExtra("value", selectedIdValue.getFieldName());
                    }
                    i.putExtra("isWeek", isWeek);
                    // The target is called directly instead of through an activity result; with no
                    // target fragment the choice is dropped, but the sheet still closes.
                    if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 111, i);
                }
                getDialog().dismiss();
            }
        }, valueList, selectedId);
        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMyChoice.setAdapter(sectionsAdapter);
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no tapped section, Done only closes the sheet and sends nothing.
                if (selectedIdValue != null) {
                    Fragment targetFragment = getTargetFragment();
                    Intent i = new Intent();
                    i.putExtra("id", selectedIdValue.getId());
                    i.putExtra("value", selectedIdValue.getFieldName());
                    i.putExtra("isWeek", isWeek);
                    if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 111, i);

                }
                getDialog().dismiss();

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            data.getStringExtra("id");
            data.getStringExtra("value");
            data.getBooleanExtra("isWeek", false);

        }
    }

    /**
     * Callback the sections adapter uses to hand the tapped FieldSection back to this dialog.
     */
    public interface OnItemClickListener {
        void onCLick(FieldSection value);
    }

}
