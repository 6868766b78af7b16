/*
 * Bottom-sheet style dialog that lists dropdown choices for one onboarding entity and reports the
 * pick back to a target fragment through onActivityResult. newInstance packs the title, the choice
 * list and the entity into arguments, and onCreate unpacks them. onCreateView inflates and looks
 * up views, then onActivityCreated styles the window before init fills the list. init turns the
 * entity's stored values into preselected entries and picks single or multi select from the
 * entity's settings. The adapter answers through callBack, which sends result code 222 for a
 * single choice or 223 for a multi selection, then closes the dialog.
 */
package com.norrodor.android.ui.dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomDropDownDialog;
import com.norrodor.android.R;
import com.norrodor.android.model.RiskDetail.customfield.DropdownData;
import com.norrodor.android.model.customfield.Datum;
import com.norrodor.android.model.onboarding.aboutwork.Entity;
import com.norrodor.android.ui.adapters.onboarding.AboutWorkDropDownAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class About_Work_DropDown_Dialogue extends DialogFragment {

    private ImageView ivClose;
    private String title;
    private AboutWorkDropDownAdapter customDropDownAdapter;
    TextView tvTitle;
    private RecyclerView rvCustomDropdown;
    /**
     * Starts empty and is replaced in onCreate by the list passed to newInstance.
     */
    List<Datum> dataList = new ArrayList<>();
    CallBackCustomDropDownDialog callBack = new CallBackCustomDropDownDialog() {
        @Override
        public void onClickListener(Datum datum) {
            // With no target fragment set, the result is dropped but the dialog still closes.
            Fragment target = getTargetFragment();
            Intent intent = new Intent();
            // Result code 222 marks a single choice; these extra keys are what the fragment
            // handling the result must read.
            intent.putExtra("value", datum.getValue());
            intent.putExtra("datum", datum);
            intent.putExtra("entityObject", selectedEntityObj);
            if (target != null)
                target.onActivityResult(getTargetRequestCode(), 222, intent);
            getDialog().dismiss();
        }

        @Override
        public void onMultiItemSelectedListener(List<com.norrodor.android.model.RiskDetail.customfield.DropdownData> selectedDropdownItem, Datum datum, boolean checked) {
            Fragment target = getTargetFragment();
            Intent intent = new Intent();
            intent.putExtra("entityObject", selectedEntityObj);
            // The cast needs the selection to be Serializable at runtime, such as an ArrayList;
            // code 223 marks a multi-select result, which carries the entity and the selections
            // but no single value.
            intent.putExtra("dropdownDataList", (Serializable) selectedDropdownItem);
            if (target != null)
                target.onActivityResult(getTargetRequestCode(), 223, intent);
            getDialog().dismiss();
        }
    };
    Entity selectedEntityObj;

    /**
     * Arguments survive fragment re-creation, so the data travels in a Bundle rather than in
     * fields; the list and the entity must be Serializable for the casts in onCreate to hold.
     */
    public static About_Work_DropDown_Dialogue newInstance(String title, Entity selectedEntityObj, List<Datum> data) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("dataList", (Serializable) data);
        args.putSerializable("obj", selectedEntityObj);
        About_Work_DropDown_Dialogue fragment = new About_Work_DropDown_Dialogue();
        fragment.setArguments(args);
        return fragment;
    }

    public About_Work_DropDown_Dialogue() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Anchors the dialog to the bottom of the screen at full width; the window exists only
        // after the dialog has been created, which is why this runs here and not in onCreate.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Changing the live attributes object gives the dialog its enter and exit animation from
        // R.style.DialogAnimation.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // init needs the arguments read in onCreate and the views bound in onCreateView, and both
        // have run by this callback.
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, which sets all three keys read here.
        title = getArguments().getString("title");
        dataList = (List<Datum>) getArguments().getSerializable("dataList");
        selectedEntityObj = (Entity) getArguments().getSerializable("obj");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_work_dropdown, container);

        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindView(View view) {
        rvCustomDropdown = view.findViewById(R.id.RecyclerViewCustomDropDown);
        tvTitle = view.findViewById(R.id.priority_text);
        ivClose = view.findViewById(R.id.imageViewClose);
    }

    private void init() {
        Gson gson = new Gson();
        List<com.norrodor.android.model.RiskDetail.customfield.DropdownData> valueArrayList = new ArrayList<>();
        if (selectedEntityObj != null) {
            if (selectedEntityObj.getValues() != null) {

                // The stored values are serialized back to JSON and the first character decides
                // their shape: '[' is parsed as a list of DropdownData, '{' as one DropdownData
                // wrapped in a one-element list. Gson writes null data as "null", which matches
                // neither branch, so nothing is preselected.
                if (gson.toJson(selectedEntityObj.getValues().getData()).trim().charAt(0) == '[') {
                    final Type type = new TypeToken<ArrayList<com.norrodor.android.model.RiskDetail.customfield.DropdownData>>() {
                    }.getType();
                    valueArrayList = gson.fromJson(gson.toJson(selectedEntityObj.getValues().getData()), type);
                } else if (gson.toJson(selectedEntityObj.getValues().getData()).trim().charAt(0) == '{') {
                    valueArrayList.add(gson.fromJson(gson.toJson(selectedEntityObj.getValues().getData()), com.norrodor.android.model.RiskDetail.customfield.DropdownData.class));
                }
            }
        }

        tvTitle.setText(title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvCustomDropdown.setLayoutManager(linearLayoutManager);

        boolean isMultiSelectable = false;
        if (selectedEntityObj != null)
            isMultiSelectable = selectedEntityObj.getSettings().getMultiSelect();
        // valueArrayList is only the preselection; the full choice list reaches the adapter
        // afterwards through updateDataList.
        customDropDownAdapter = new AboutWorkDropDownAdapter(getContext(), callBack, isMultiSelectable, valueArrayList);
        rvCustomDropdown.setAdapter(customDropDownAdapter);

        // update customfield data of custom dialog
        customDropDownAdapter.updateDataList(dataList);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                About_Work_DropDown_Dialogue.this.dismiss();
            }
        });
    }

    // set drawable icon with padding at the start of the text
    private void setDrawable(TextView selectedText, int checkedId) {
        // The padding value is in pixels, so the visible gap changes with screen density.
        selectedText.setCompoundDrawablesWithIntrinsicBounds(checkedId, 0, 0, 0);
        selectedText.setCompoundDrawablePadding(64);
    }
}
