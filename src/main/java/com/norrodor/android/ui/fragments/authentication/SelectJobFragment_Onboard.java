/*
 * Presents the same bottom dialog layout as the industry picker, but fills it with a fixed list of
 * eighteen job areas and returns the tapped one to the opening fragment. onCreate creates the
 * click callback first; onCreateView then inflates the layout, and bindViews wires the list to the
 * adapter with that callback. A tap wraps the name in an Intent under "industryName", invokes the
 * target fragment's onActivityResult with request code 111 and RESULT_OK, and dismisses the
 * dialog. Both newInstance overloads write the static check and jobb fields, which every instance
 * shares.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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

public class SelectJobFragment_Onboard extends DialogFragment {

    private RecyclerView industryList;
    private SelectIndustryAdapter industryListAdapter;
    private CallBackValue industryNameCallBack;
    /**
     * Static and shared by every instance; the list overload of newInstance replaces it with the
     * caller's list.
     */
    public static List<JobTitle> jobb = new ArrayList<>();
    public static String check ="0";

    public static SelectJobFragment_Onboard newInstance() {
        check ="0";
        return new SelectJobFragment_Onboard();
    }

    public static SelectJobFragment_Onboard newInstance(List<JobTitle> jobtitle) {
        jobb=jobtitle;
        check ="1";
        return new SelectJobFragment_Onboard();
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
        // Runs before onCreateView, so industryNameCallBack is set by the time bindViews builds
        // the adapter.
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
                // Without a target set through setTargetFragment nothing is delivered, but dismiss
                // still runs.
                if (targetFragment != null) {
                    targetFragment.onActivityResult(requestCode, Activity.RESULT_OK, intent);
                }
                getDialog().dismiss();
            }
        };
    }

    private void bindViews(View rootView) {
        industryList = rootView.findViewById(R.id.workspace_list);
        // Despite the variable name this is a vertical list, with a divider drawn between rows.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        industryList.setLayoutManager(horizontalLayoutManager);
        industryList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // The same eighteen entries appear whichever newInstance overload created the fragment,
        // with "Other" kept last.
        ArrayList<String> Job = new ArrayList<>();
        Job.add("Accounts and Finance");
        Job.add("Administration");
        Job.add("Advisory");
        Job.add("Auditing");
        Job.add("Creative");
        Job.add("Design and UI/UX");
        Job.add("Human Resources");
        Job.add("Management");
        Job.add("Marketing");
        Job.add("Performance Management");
        Job.add("Project Management");
        Job.add("Sales and Business Development");
        Job.add("Software Development");
        Job.add("Support and Customer Service");
        Job.add("System Administration");
        Job.add("Talent Acquisition");
        Job.add("Teacher");
        Job.add("Other");

        industryListAdapter = new SelectIndustryAdapter(getActivity(), Job, industryNameCallBack);
        industryList.setAdapter(industryListAdapter);
    }
}
