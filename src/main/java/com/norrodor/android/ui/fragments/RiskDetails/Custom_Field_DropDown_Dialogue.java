/*
 * Shows a bottom-anchored dialog that lists the dropdown options of one custom field and hands the
 * user's choice back to the fragment that opened it. newInstance packs the title, the option list
 * and the field entity into the arguments, and onCreate unpacks them. onCreateView inflates and
 * binds the views, then onActivityCreated styles the window and calls init, so init can rely on
 * both the arguments and the views. init reads the field's current selections from its stored data
 * and gives them, with the options, to the adapter. The adapter reports picks through callBack,
 * which sends an Intent to the target fragment's onActivityResult and dismisses the dialog.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.ui.adapters.customfield.CustomDropDownAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Custom_Field_DropDown_Dialogue extends DialogFragment {

    private RecyclerView rvCustomDropdown;
    private CustomDropDownAdapter customDropDownAdapter;
    private String title;
    TextView tvTitle;
    List<Datum> dataList = new ArrayList<>();
    Entity selectedEntityObj;

    /**
     * The list is cast to Serializable, so it must be a serializable implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static Custom_Field_DropDown_Dialogue newInstance(String title, Entity obj, List<Datum> dataList) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("dataList", (Serializable) dataList);
        args.putSerializable("obj", obj);
        Custom_Field_DropDown_Dialogue fragment = new Custom_Field_DropDown_Dialogue();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Window settings are applied here because the dialog and its window already exist by this
        // point in the lifecycle.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null unless the fragment was built through newInstance, so creating it
        // any other way fails here with a NullPointerException.
        title = getArguments().getString("title");
        dataList = (List<Datum>) getArguments().getSerializable("dataList");
        selectedEntityObj = (Entity) getArguments().getSerializable("obj");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_field_dropdown, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindView(View view) {
        rvCustomDropdown = view.findViewById(R.id.RecyclerViewCustomDropDown);
        tvTitle = view.findViewById(R.id.priority_text);
    }

    private void init() {
        Gson gson = new Gson();
        List<DropdownData> dropdownDataList = new ArrayList<>();
        // The stored field data is either a JSON array of selections or a single selection object
        if (selectedEntityObj.getFieldData() != null) {
            // The raw data object is re-serialized and its first character picks the shape. For
            // example, "[{..},{..}]" gives a two-element list and "{..}" gives a one-element list.
            // Null data serializes as "null", and any other value likewise leaves the list empty.
            if(gson.toJson(selectedEntityObj.getFieldData().getData()).trim().charAt(0) == '[') {
                // The anonymous subclass keeps the generic element type, which Gson needs in order
                // to build DropdownData items rather than plain maps.
                Type dropdownDataType = new TypeToken<ArrayList<DropdownData>>() {
                }.getType();

                dropdownDataList = gson.fromJson(gson.toJson(selectedEntityObj.getFieldData().getData()), dropdownDataType);
            }
            else if(gson.toJson(selectedEntityObj.getFieldData().getData()).trim().charAt(0) == '{'){
                dropdownDataList.add(gson.fromJson(gson.toJson(selectedEntityObj.getFieldData().getData()),DropdownData.class));
            }
        }
        tvTitle.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCustomDropdown.setLayoutManager(layoutManager);
        // The adapter is built with the current selections and the field's multi-select setting,
        // and only afterwards receives the full option list.
        customDropDownAdapter = new CustomDropDownAdapter(getContext(), callBack, selectedEntityObj.getSettings().getMultiSelect(), dropdownDataList);
        rvCustomDropdown.setAdapter(customDropDownAdapter);
        customDropDownAdapter.updateDataList(dataList);

    }
    /**
     * The callback is created together with the fragment, but it reads selectedEntityObj only when
     * called, so it sees the value set in onCreate.
     */
    CallBackCustomDropDownDialog callBack = new CallBackCustomDropDownDialog() {
        @Override
        public void onClickListener(Datum dataList) {
            Fragment targetFragment = getTargetFragment();
            Intent data = new Intent();
            data.putExtra("value", dataList.getValue());
            data.putExtra("datum", dataList);
            data.putExtra("entityObject", selectedEntityObj);
            // With no target fragment the result is dropped, but the dialog still closes.
            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), 222, data);
            }
            getDialog().dismiss();
        }

        @Override
        public void onMultiItemSelectedListener(List<DropdownData> dropdownDataList, Datum dataList, boolean isCambo) {
            Fragment targetFragment = getTargetFragment();
            Intent data = new Intent();
            data.putExtra("entityObject", selectedEntityObj);
            data.putExtra("dropdownDataList", (Serializable) dropdownDataList);
            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), 223, data);
            }
            getDialog().dismiss();
        }
    };

    /**
     * Places the drawable at the start of the text with 64 pixels of padding.
     */
    private void setDrawable(TextView editText, int drawableId) {
        editText.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        editText.setCompoundDrawablePadding(64);
    }
}
