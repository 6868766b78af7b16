/*
 * Shows a dialog with a searchable country list and hands the chosen name back to the fragment
 * that targeted it. The starting name comes from the "countryname" argument. A row tap goes
 * through the adapter's callback and overwrites the held name, and OK sends whatever name is held
 * at that moment. Views are looked up in onCreateView but wired only in onActivityCreated, so the
 * adapter and listeners exist only after the view is built. Each edit in the search box is
 * forwarded to the adapter's filter.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.norrodor.android.ui.adapters.CountryNameAdapter;

public class CountryNameDialogue extends DialogFragment implements View.OnClickListener {

    private EditText searchCountry;
    private RecyclerView countryNameList;
    private Button ok, cancel;
    private CallBackValue countryName;
    /**
     * Current selection: starts as the argument value, or null without arguments, and is replaced
     * on each row tap; OK sends it even if no row was tapped.
     */
    private String countryNameValue;
    private CountryNameAdapter countryNameAdapter;

    public CountryNameDialogue() {
        // Required empty public constructor
    }

    public static CountryNameDialogue newInstance(String countryname) {
        CountryNameDialogue fragment = new CountryNameDialogue();
        Bundle args = new Bundle();
        args.putString("countryname", countryname);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard lets the dialog be created without newInstance; the held name then stays null.
        if (getArguments() != null) {
            countryNameValue = getArguments().getString("countryname");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_name_dialogue, container, false);
        // Clears the window background so the inflated layout alone gives the dialog its look.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wiring waits until now because init uses the view fields that bindViews filled during
        // onCreateView.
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
        // Only records the tapped name and ignores the label; nothing is sent until OK is pressed.
        countryName = new CallBackValue() {
            @Override
            public void onClickListener(String name, String label) {
                countryNameValue = name;
            }
        };
        // The adapter gets the callback at construction, so countryName must be assigned first.
        countryNameAdapter = new CountryNameAdapter(getActivity(), countryName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        countryNameList.setLayoutManager(layoutManager);
        countryNameList.setAdapter(countryNameAdapter);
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
                // The result uses the same "countryname" key as the argument, so a returned value
                // can be given to newInstance again.
                intent.putExtra("countryname", countryNameValue);
                getDialog().dismiss();
                if (fragment != null) {
                    // Calls the target's onActivityResult directly with its request code and
                    // result code 114; with no target set, OK only closes the dialog.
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
                // Passes the whole current text, not just the changed range, to the adapter's
                // filter on every edit.
                countryNameAdapter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
