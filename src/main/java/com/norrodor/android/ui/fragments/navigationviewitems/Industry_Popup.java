/*
 * Shows a list of industry labels in a full-width dialog at the bottom edge and sends the tapped
 * label to the target fragment. The list comes from a static field set by newInstance, and each
 * entry's label is copied into a string list for the adapter. onCreate builds the click callback
 * before onCreateView runs bindViews, which hands that callback to the adapter; reversing the
 * order would give the adapter a null callback. A tap sends the name under "industryName" with
 * request code 112 and RESULT_OK, then closes the dialog.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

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
import com.norrodor.android.model.IndustriesList;
import com.norrodor.android.ui.adapters.SelectIndustryAdapter;

import java.util.ArrayList;
import java.util.List;

public class Industry_Popup extends DialogFragment {

    private RecyclerView industryList;
    private SelectIndustryAdapter industryListAdapter;
    private CallBackValue industryNameCallBack;
    /**
     * Static and shared by all instances, starting as an empty list; the no-argument newInstance
     * keeps whatever list was stored last.
     */
    public static List<IndustriesList> industryy = new ArrayList<>();


    public Industry_Popup() {
        // Required empty public constructor
    }

    public static Industry_Popup newInstance() {
        return new Industry_Popup();
    }

    /**
     * Stores the list now, but it is read only later, when bindViews builds the view.
     */
    public static Industry_Popup newInstance(List<IndustriesList> industrylist) {
        industryy = industrylist;
        return new Industry_Popup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_industry, container, false);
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
        // Anchors the window to the bottom, sets full width with wrapped height, and sets the
        // DialogAnimation transitions once the dialog exists.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here, before onCreateView, because bindViews passes industryNameCallBack to the
        // adapter when it builds it.
        init();
    }

    private void init() {
        industryNameCallBack = new CallBackValue() {
            @Override
            public void onClickListener(String name, String label) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("industryName", name);
                // Logs each picked name under the tag "industry".
                Log.d("industry", name);
                intent.putExtras(bundle);
                Fragment fragment = getTargetFragment();
                if (fragment != null) {
                    // Uses fixed request code 112 and RESULT_OK instead of getTargetRequestCode();
                    // with no target, a tap only closes the dialog.
                    fragment.onActivityResult(112, Activity.RESULT_OK, intent);
                }
                getDialog().dismiss();
            }
        };
    }

    private void bindViews(View view){
        industryList = view.findViewById(R.id.workspace_list);
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        industryList.setLayoutManager(mgr);
        industryList.addItemDecoration(
                new DividerItemDecoration(getContext(),
                        DividerItemDecoration.VERTICAL));
        ArrayList<String> industrymodel = new ArrayList<String>();
        // Copies only the labels, in list order. For example, two entries give a two-item list of
        // their labels, and an empty static list gives an empty dialog list.
        for (int i = 0; i < industryy.size(); i++) {
            industrymodel.add(industryy.get(i).getLabel());
        }
        industryListAdapter = new SelectIndustryAdapter(getActivity(), industrymodel, industryNameCallBack);
        industryList.setAdapter(industryListAdapter);
    }

}
