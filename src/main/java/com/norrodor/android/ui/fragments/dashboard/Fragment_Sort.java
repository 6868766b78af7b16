/*
 * A task filter panel with All, Due today, Overdue and Starred boxes and an Archived row; it
 * builds request maps and hands them to a static CallBack. The All box checks or clears the other
 * three and puts the value 11 into values. The Search click reads values and three booleans
 * mirrored from the boxes to choose the map's keys. The Archived click sends an archive request
 * and sets ArchiveActive, which onSearchFilterSuccess passes to update together with the result.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.norrodor.android.R;
import com.norrodor.android.core.sort.SortingContract;
import com.norrodor.android.core.sort.SortingPresenter;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.task.maintask.TaskMain;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_Sort extends NTaskBaseFragment implements SortingContract.View, View.OnClickListener{

    CheckBox all_checkbox,duetoday_checkbox,overdue_checkbox,starred_checkbox;
    public SortingPresenter dashboardPresenter;
    Button search;
    boolean ArchiveActive;
    RelativeLayout archieved;
    /**
     * Holds 11 while All was last checked and is empty otherwise; a first element of 11 keeps
     * every filter key out of the Search map.
     */
    ArrayList<Integer> values =new ArrayList<>();

    /**
     * Shared by every instance, and each newInstance call replaces it. The Search, Archived and
     * search-result handlers all report to it.
     */
    public static CallBack callBackk;
    public static Fragment_Sort newInstance(CallBack callBack) {
        Fragment_Sort sort = new Fragment_Sort();
        callBackk = callBack;
        return sort;
    }

    Boolean duetoday = false;
    Boolean overdue = false;
    boolean starred = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        // The presenter gets this fragment as its view, so its results come back through the
        // SortingContract.View methods below.
        dashboardPresenter = new SortingPresenter(this);
        ((DashboardActivity)getActivity()).enableFab(false);

        all_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking All fires the other boxes' listeners and sets their booleans true, and
                // clearing it sets them false. Each time, a new list replaces values.
                if (isChecked)
                {
                    duetoday_checkbox.setChecked(true);
                    overdue_checkbox.setChecked(true);
                    starred_checkbox.setChecked(true);
                    values = new ArrayList<>();

                    values.add(11);
                }
                else
                {
                    duetoday_checkbox.setChecked(false);
                    overdue_checkbox.setChecked(false);
                    starred_checkbox.setChecked(false);
                    values = new ArrayList<>();
                }
            }
        });
        // Each of the three boxes only mirrors its state into a boolean. Unchecking one leaves All
        // and values as they were, so 11 stays in values.
        duetoday_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    duetoday = true;
                }
                else
                {
                    duetoday = false;
                }
            }
        });
        overdue_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    overdue = true;
                }
                else
                {
                    overdue = false;
                }
            }
        });
        starred_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    starred = true;
                }
                else
                {
                    starred = false;
                }
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                // values is sent as status only when its first element is not 11.
                if (values.size() >0) {
                    if (values.get(0) != 11) {
                        hashMap.put("status", values);
                    }
                }

                // Each flag key is added only when its box is on and values is empty or does not
                // start with 11. Example: with All checked, values is [11] and all three flags are
                // true, yet the map ends as {pageNo: "1"}. With only Starred checked, it is
                // {Starred: true, pageNo: "1"}.
                if (starred)
                {
                    if (values.size() >0) {
                        if (values.get(0) != 11) {
                            hashMap.put("Starred", starred);
                        }
                    }
                    else
                    {
                        hashMap.put("Starred", starred);
                    }
                }

                if (duetoday)
                {
                    if (values.size() >0) {
                        if (values.get(0) != 11) {
                            hashMap.put("DueToday", duetoday);
                        }
                    }
                    else
                    {
                        hashMap.put("DueToday", duetoday);
                    }
                }
                if (overdue)
                {
                    if (values.size() >0) {
                        if (values.get(0) != 11) {
                            hashMap.put("OverDue", overdue);
                        }
                    }
                    else
                    {
                        hashMap.put("OverDue", overdue);
                    }
                }
                // Every search asks for the first page.
                hashMap.put("pageNo", "1");
                callBackk.searchFilter(hashMap);
            }
        });
        archieved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                // Nothing in this class sets it back to false, so later search results also reach
                // update with flag true.
                ArchiveActive = true;
                hashMap.put("pageNo", "1");
                hashMap.put("isArchived", true);
                callBackk.onArchived(hashMap);
            }
        });

    }

    @Override
    protected void bindViews(View view) {
        all_checkbox = view.findViewById(R.id.all_checkbox);
        duetoday_checkbox = view.findViewById(R.id.duetoday_checkbox);
        overdue_checkbox = view.findViewById(R.id.overdue_checkbox);
        starred_checkbox = view.findViewById(R.id.starred_checkbox);
        search = view.findViewById(R.id.search);
        archieved = view.findViewById(R.id.archieved);
    }



    @Override
    public void onGetAllProjectsSuccess(List<ProjectDataModel> models) {

    }

    @Override
    public void onGetAllProjectsFailure(String message) {

    }

    @Override
    public void onSearchFilterSuccess(TaskMain searchTask) {


        // Hands the result and the current ArchiveActive value to the shared listener.
        callBackk.update(searchTask, ArchiveActive);

    }

    @Override
    public void onSearchFilterFailure(String error) {

    }

    /**
     * Asks the presenter for archived tasks, page "1", without calling the listener or setting
     * ArchiveActive.
     */
    public void refresh() {


        dashboardPresenter.ArchievedTask(getActivity(), true, "1");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Implemented by the host. searchFilter and onArchived receive the maps built here, and update
     * receives each search result with ArchiveActive.
     */
    public interface CallBack {
        public void update(TaskMain searchtask, boolean flag);
        public void searchFilter(HashMap<String, Object> hashMap);
        public void onArchived(HashMap<String, Object> hashMap);
    }

}
