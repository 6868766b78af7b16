/*
 * Shows a dialog anchored to the bottom edge and stretched to full width, listing the countries
 * given to newInstance with a search box, and reports a tapped country at once. The list is kept
 * in a static field, not in arguments, so it is shared by every instance and must be set before
 * the view is built. Tapping a row sends the name under "industryName" with request code 115 and
 * closes the dialog. The OK button instead sends the held name under "countryname" with result
 * code 114. Typed text is forwarded to the adapter's filter.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.model.CountryList;
import com.norrodor.android.ui.adapters.Country_popup_Adapter;

import java.util.ArrayList;
import java.util.List;

public class Country_Popup extends DialogFragment implements View.OnClickListener {

    private EditText searchCountry;
    private RecyclerView countryNameList;
    private Button ok, cancel;
    private CallBackValue countryName;
    private String countryNameValue;
    /**
     * Static and shared: newInstance replaces it and init hands this reference to the adapter, so
     * every instance shows the list stored last.
     */
    public static List<CountryList> countrylistt = new ArrayList<>();
    private Country_popup_Adapter Country_popup_Adapter;

    public Country_Popup() {
        // Required empty public constructor
    }

    /**
     * No arguments Bundle is made; the list lives only in the static field, so it must be set
     * before onActivityCreated runs init.
     */
    public static Country_Popup newInstance(List<CountryList> countrylist) {
        Country_Popup fragment = new Country_Popup();
        countrylistt = countrylist;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_name_dialogue, container, false);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Window layout is changed here, after the dialog exists: bottom gravity, full width and
        // wrapped height, done before init wires the list.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Applies the DialogAnimation style to the window's enter and exit transitions.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    private void bindViews(View view) {
        countryNameList = view.findViewById(R.id.country_name);
        searchCountry = view.findViewById(R.id.search_country);
        ok = view.findViewById(R.id.ok_btn_country);
        cancel = view.findViewById(R.id.cancel_btn_country);
    }

    private void init() {
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        countryName = new CallBackValue() {
            @Override
            public void onClickListener(String name, String label) {
                // The name is also kept in the field that the OK button sends.
                countryNameValue = name;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The name goes under "industryName" rather than "countryname", so the receiving
                // fragment must read this key for row taps.
                bundle.putString("industryName", name);
                intent.putExtras(bundle);
                Fragment fragment = getTargetFragment();
                if (fragment != null) {
                    // Uses fixed request code 115 and RESULT_OK instead of getTargetRequestCode(),
                    // so the receiver tells this result apart by that code alone.
                    fragment.onActivityResult(115, Activity.RESULT_OK, intent);
                }
                getDialog().dismiss();
            }
        };
        // The adapter receives the callback and the static list at construction, so countryName
        // must be set first.
        Country_popup_Adapter = new Country_popup_Adapter(getActivity(), countryName, countrylistt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        countryNameList.setLayoutManager(layoutManager);
        countryNameList.setAdapter(Country_popup_Adapter);
        setEditTextListener(searchCountry);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn_country:
                getDialog().dismiss();
                break;
            case R.id.ok_btn_country:
                Fragment fragment = getTargetFragment();
                Intent intent = new Intent();
                // No argument seeds countryNameValue here, so it is null until a row callback has
                // run.
                intent.putExtra("countryname", countryNameValue);
                getDialog().dismiss();
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 114, intent);
                }
                getDialog().dismiss();
                break;
        }
    }

    private void setEditTextListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the full current text to the adapter's filter on every edit.
                Country_popup_Adapter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
