/*
 * Lists the risks linked to a task, reading them from the static Constants.linkedItemsResponse
 * instead of fetching them, and shows how many of them are identified. The arguments give the task
 * name, whether adding a risk is allowed (default true) and whether the task is archived. The
 * create button pushes CreateRisk onto the back stack with a callback, and that callback rebuilds
 * the list by calling init again.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.task.taskdetail.tasklinkeditems.LinkedItemsResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.RisksAdapter;
import com.norrodor.android.ui.fragments.dashboard.CreateRisk;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class RisksFragment extends NTaskBaseFragment implements View.OnClickListener {

    /**
     * After CreateRisk reports back, the field list is cleared and a new adapter is set over it.
     * init then reloads the list from Constants.
     */
    CreateRisk.CallBack callBack = new CreateRisk.CallBack() {
        @Override
        public void riskCallback(Risks entity, List linkedItemsRisk) {
            risks.clear();
            Entity getTaskByIdData = Constants.getTaskByIdData;
            adapter = new RisksAdapter(getActivity(), risks);
            recyclerView.setAdapter(adapter);
            init();
        }
    };


    RisksAdapter adapter;
    RelativeLayout norisks;

    /**
     * This form sets no permission or archive flags, so onCreate falls back to addRiskPermission
     * true and isArchived false.
     */
    public static RisksFragment newInstance(String taskName) {
        RisksFragment fragment = new RisksFragment();
        Bundle args = new Bundle();
        args.putString("taskName", taskName);
        fragment.setArguments(args);
        return fragment;
    }

    public static RisksFragment newInstance(String taskName, boolean addRiskPermission, boolean isArchive) {
        RisksFragment fragment = new RisksFragment();
        Bundle args = new Bundle();
        args.putString("taskName", taskName);
        args.putBoolean("addRiskPermission", addRiskPermission);
        args.putBoolean("isArchived", isArchive);
        fragment.setArguments(args);
        return fragment;
    }

    private String taskName = "";
    private TextView tvCount;
    private RecyclerView recyclerView;
    private Button btCreateRisk;
    /**
     * init clears this field, but the adapter it builds takes the response's own list, because a
     * local variable named risks shadows this field.
     */
    private List risks = new ArrayList();
    private boolean isArchived = false;
    boolean addRiskPermission = true;

    public RisksFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskName = getArguments().getString("taskName");
            // The defaults here apply both when a key is absent and for the single-argument
            // newInstance.
            addRiskPermission = getArguments().getBoolean("addRiskPermission", true);
            isArchived = getArguments().getBoolean("isArchived");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs only after onCreateView has bound the views, because it writes to them.
        init();
    }

    @Override
    protected void init() {
        btCreateRisk.setOnClickListener(this);
        risks.clear();
        // If no response has been stored, getEntity throws inside the try, and the exception is
        // printed without any view being updated.
        LinkedItemsResponse response = Constants.linkedItemsResponse;

        try {

            if (response.getEntity() != null) {

                // Risks with a null status are dropped before toLowerCase, so the count cannot
                // throw; for example, statuses "Identified", "IDENTIFIED", null and "Closed" give
                // "2 Identified Risk(s)".
                List<Risks> identifyrisks = response.getEntity().getRisks().stream().filter(o -> o.getStatus() != null)
                        .filter(p -> p.getStatus().toLowerCase().equals("identified")).collect(Collectors.toList());
                tvCount.setText(String.valueOf(identifyrisks.size())+
                        " Identified Risk(s)");

                    List<Risks> risks = response.getEntity().getRisks();
                    // The empty-state layout follows the full list of risks, not the count of
                    // identified ones.
                    if (risks.size() == 0) {
                        norisks.setVisibility(View.VISIBLE);
                    } else {
                        norisks.setVisibility(View.GONE);
                    }
                    adapter = new RisksAdapter(getActivity(), risks);
                    recyclerView.setAdapter(adapter);
                    // For archived tasks the create button is hidden, and nothing makes it visible
                    // again.
                    if(isArchived){
                        btCreateRisk.setVisibility(View.GONE);
                    }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindViews(View view) {
        tvCount = view.findViewById(R.id.TextViewCount);
        recyclerView = view.findViewById(R.id.recyclerview_issues);
        norisks = view.findViewById(R.id.norisks);
        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutmanager);
        btCreateRisk = view.findViewById(R.id.ButtonCreateRisk);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risks, container, false);
        bindViews(view);
        return view;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ButtonCreateRisk:
                // With permission, CreateRisk is added over content_dashboard_main under the
                // back-stack name "addRisk", so pressing back removes it; without permission, only
                // a toast is shown.
                if (addRiskPermission) {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.content_dashboard_main, CreateRisk.newInstance(taskName, "", callBack)).addToBackStack("addRisk");
                    ft.commit();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }


}
