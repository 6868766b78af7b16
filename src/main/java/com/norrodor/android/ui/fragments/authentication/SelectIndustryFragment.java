/*
 * Shows a bottom-sheet style dialog listing names to choose from, and hands the chosen name back
 * to the fragment that opened it. The newInstance overloads decide which list appears by writing
 * two static fields that bindViews reads later, so the list follows the most recent newInstance
 * call rather than the instance. onCreate builds the click callback before onCreateView passes it
 * to the adapter. A tap packs the name into an Intent, calls the target fragment's
 * onActivityResult directly with request code 111, then dismisses the dialog.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.model.JobTitle;
import com.norrodor.android.ui.adapters.SelectIndustryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectIndustryFragment extends DialogFragment {

    private RecyclerView industryList;
    private SelectIndustryAdapter industryListAdapter;
    private CallBackValue industryNameCallBack;

    /**
     * Static, so one list is shared by every instance; it is read only when check is "1".
     */
    public static List<JobTitle> jobb = new ArrayList<>();
    /**
     * "1" makes bindViews use the labels from jobb; any other value selects the built-in list.
     */
    public static String check ="0";

    public static SelectIndustryFragment newInstance() {
        check ="0";
        return new SelectIndustryFragment();
    }
    public static SelectIndustryFragment newInstance(List<JobTitle> jobtitle) {
        jobb=jobtitle;
        check ="1";
        return new SelectIndustryFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_industry, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, which precedes onCreateView, so the callback already exists when
        // bindViews hands it to the adapter.
        init();
    }

    private void init() {
        industryNameCallBack = new CallBackValue() {
            @Override
            public void onClickListener(String value, String id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Add the key-value pair
                bundle.putString("industryName", value);
                Log.d("industry",value);
                // Pass the bundle to the intent
                intent.putExtras(bundle);

                // Send the result back to the target fragment
                Fragment targetFragment = getTargetFragment();
                int requestCode = 111;
                // The result is delivered only when the opener registered itself with
                // setTargetFragment; otherwise the choice is dropped and the dialog still closes.
                if (targetFragment != null) {
                    targetFragment.onActivityResult(requestCode, Activity.RESULT_OK, intent);
                }

                getDialog().dismiss();
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Anchors the dialog to the bottom of the screen at full width and content height, with a
        // transparent window background and the DialogAnimation style.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    private void bindViews(View rootView) {
        industryList = rootView.findViewById(R.id.workspace_list);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        industryList.setLayoutManager(horizontalLayoutManager);
        industryList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        ArrayList<String> Job = new ArrayList<>();
        if(check.equals("1")){
            // Labels are copied in list order, so two JobTitle entries give two rows in that
            // order; an empty jobb gives an empty list.
            for(int i=0;i<jobb.size();i++){
                Job.add(jobb.get(i).getLabel());
            }
        }else {
            // Eleven fixed entries, with "Other" last.
            Job.add("Client Services");
            Job.add("Event Management");
            Job.add("Finance");
            Job.add("Human Resources");
            Job.add("IT");
            Job.add("Marketing");
            Job.add("Operations");
            Job.add("Project Management");
            Job.add("Sales");
            Job.add("Software Development");
            Job.add("Other");
        }

        industryListAdapter = new SelectIndustryAdapter(getActivity(), Job, industryNameCallBack);
        industryList.setAdapter(industryListAdapter);
    }


}
