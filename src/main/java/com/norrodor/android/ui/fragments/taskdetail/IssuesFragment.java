/*
 * Lists the issues linked to a task, taken from the shared Constants.linkedItemsResponse, and
 * offers a button to create a new one. onCreateView inflates the layout and binds the views, and
 * onActivityCreated then runs init. init counts the open issues, fills the list or shows an empty
 * view, and wires the button. Tapping the button pushes a CreateIssue fragment onto the dashboard
 * content area when permission allows.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.task.taskdetail.tasklinkeditems.LinkedItemsResponse;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.IssuesAdapter;
import com.norrodor.android.ui.fragments.dashboard.CreateIssue;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class IssuesFragment extends NTaskBaseFragment implements View.OnClickListener{


    private String taskName = "";
    private RecyclerView recyclerView;
    private TextView tvCount;
    RelativeLayout noissues;
    IssuesAdapter adapter;
    private Button btCreateIssue;
    /**
     * Defaults to true. The one-argument newInstance leaves the key unset, and onCreate falls back
     * to true when the key is missing.
     */
    boolean addIssuePermission = true;

    public IssuesFragment() {
        // Required empty public constructor
    }

    private boolean isArchived = false;
    private List issues = new ArrayList();

    /**
     * Stores only the task name, so the fragment allows issue creation and is treated as not
     * archived.
     */
    public static IssuesFragment newInstance(String taskName) {
        IssuesFragment fragment = new IssuesFragment();
        Bundle args = new Bundle();
        args.putString("taskName", taskName);
        fragment.setArguments(args);

        return fragment;
    }


    public static IssuesFragment newInstance(String name, boolean addIssuePermission, boolean isArchived) {
        IssuesFragment fragment = new IssuesFragment();
        Bundle args = new Bundle();
        args.putString("taskName", name);
        args.putBoolean("addIssuePermission", addIssuePermission);
        args.putBoolean("isArchived", isArchived);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskName = getArguments().getString("taskName");
            addIssuePermission = getArguments().getBoolean("addIssuePermission", true);
            // A missing key reads as false.
            isArchived = getArguments().getBoolean("isArchived");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    CreateIssue.CallBack callBack = new CreateIssue.CallBack() {
        @Override
        public void issueCallback(Issues issue, List taglist) {
        }
    };

    @Override
    protected void init() {
        issues.clear();

        try {
            // The shared response must be loaded before this runs. If it is null, the catch below
            // logs it and shows the empty view.
            LinkedItemsResponse linkedItemsResponse = Constants.linkedItemsResponse;
            // The full list is shown whether issues are open or not; only the count below is
            // limited to open issues.
            List<Issues> data = linkedItemsResponse.getEntity().getIssues();
            // Only issues whose status is "open", ignoring case, are counted. An issue with a null
            // status is not counted.
            List<Issues> IOpenIsues = linkedItemsResponse.getEntity().getIssues().stream()
                    .filter(p -> "open".equalsIgnoreCase(p.getStatus())).collect(Collectors.toList());

            // For example, five issues with three open show "3 Open Issue(s)" along with all five
            // rows.
            tvCount.setText(String.valueOf(IOpenIsues.size()) + " Open Issue(s)");
            // An empty list shows the empty view but still gets an adapter, which replaces any
            // adapter set earlier.
            if (data.size() == 0) {
                noissues.setVisibility(View.VISIBLE);
            } else {
                noissues.setVisibility(View.GONE);
            }

            adapter = new IssuesAdapter(getActivity(), data);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("IssuesFragment", "Could not show linked issues", e);
            noissues.setVisibility(View.VISIBLE);
        }


        btCreateIssue.setOnClickListener(this);

        // Archived tasks hide the button. Its listener is still set, but the button cannot be
        // tapped while it is gone.
        if (isArchived) {
            btCreateIssue.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindViews(View view) {
        tvCount = view.findViewById(R.id.TextViewCount);
        recyclerView = view.findViewById(R.id.recyclerview_issues);
        noissues = view.findViewById(R.id.noissues);
        // The layout manager is set once per view here, so init only has to attach the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        btCreateIssue = view.findViewById(R.id.ButtonCreateIssue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_issues, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonCreateIssue:
                if (addIssuePermission) {
                    // The transaction adds rather than replaces, so this fragment stays underneath
                    // the new one. The "addIssue" back stack entry lets Back remove it.
                    // CreateIssue gets the task name, an empty string, null and the callback.
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.content_dashboard_main, CreateIssue.newInstance(taskName, "", null, callBack)).addToBackStack("addIssue");
                    ft.commit();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}
