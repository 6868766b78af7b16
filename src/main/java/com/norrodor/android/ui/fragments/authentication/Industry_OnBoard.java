/*
 * Dialog that lists a fixed set of industry names and hands the tapped one back to the fragment
 * that opened it. The adapter reports a tap through a CallBackValue built in onCreate. The
 * callback puts the name in an Intent under "industryName", calls the target fragment's
 * onActivityResult with request code 112 and RESULT_OK, then closes the dialog. The opener must
 * set itself as target fragment, otherwise the choice is dropped but the dialog still closes.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.ui.adapters.SelectIndustryAdapter;

import java.util.ArrayList;

/**
 * Industry picker of the company-details step. Same layout as SelectJobFragment_Onboard; the
 * chosen industry goes back to the target fragment with request code 112 under "industryName".
 */
public class Industry_OnBoard extends DialogFragment {

    private RecyclerView industryList;
    private SelectIndustryAdapter industryListAdapter;
    /**
     * Built in onCreate, which runs before onCreateView, so it already exists when the adapter is
     * constructed.
     */
    private CallBackValue industryNameCallBack;

    public static Industry_OnBoard newInstance() {
        return new Industry_OnBoard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        industryNameCallBack = new CallBackValue() {
            @Override
            public void onClickListener(String value, String id) {
                Intent intent = new Intent();
                intent.putExtra("industryName", value);
                Fragment targetFragment = getTargetFragment();
                // With no target fragment nothing is delivered, but the dismiss below still runs.
                if (targetFragment != null) {
                    // The result is delivered by calling onActivityResult directly. The receiver
                    // must check for request code 112 and read "industryName".
                    targetFragment.onActivityResult(112, Activity.RESULT_OK, intent);
                }
                getDialog().dismiss();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_industry, container, false);
        // The window background is made transparent so the layout's own background is what shows
        // around the list.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        industryList = rootView.findViewById(R.id.workspace_list);
        industryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        industryList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // The list is built in code on each view creation, in the order shown with "Other" last.
        // The adapter receives this list in the same order.
        ArrayList<String> industries = new ArrayList<>();
        industries.add("Agriculture");
        industries.add("Construction");
        industries.add("Consulting");
        industries.add("Education");
        industries.add("Finance and Banking");
        industries.add("Government");
        industries.add("Healthcare");
        industries.add("Hospitality");
        industries.add("Information Technology");
        industries.add("Manufacturing");
        industries.add("Marketing and Advertising");
        industries.add("Media and Entertainment");
        industries.add("Non-profit");
        industries.add("Real Estate");
        industries.add("Retail");
        industries.add("Telecommunications");
        industries.add("Transportation and Logistics");
        industries.add("Other");

        // The adapter receives the callback, so each row tap goes straight to
        // industryNameCallBack.
        industryListAdapter = new SelectIndustryAdapter(getActivity(), industries, industryNameCallBack);
        industryList.setAdapter(industryListAdapter);
        return rootView;
    }
}
