/*
 * Shows the user's projects in a RecyclerView and lets them sort or group the rows, switch between
 * compact and full row layouts, open an archive/sort panel, and start project creation when
 * permitted. Loading runs through the project-list presenter. A fetch result rebuilds the adapter
 * and then asks for the saved sort and group settings, and when those arrive they set sortingType,
 * groupByType and asc and reshape the adapter's items in place. Choices made in the sort and group
 * dialogs go to the group-sort presenter for saving and are applied locally at once. Grouped
 * display inserts header rows into the same item list, so every regroup or resort strips those
 * headers first.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.R;
import com.norrodor.android.core.groupSort.GroupSortContract;
import com.norrodor.android.core.groupSort.GroupSortPresenter;
import com.norrodor.android.core.taskboardprojectlist.TaskBoardProjectListContract;
import com.norrodor.android.core.taskboardprojectlist.TaskboardProjectListPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.IdName;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.project.ProjectGroup;
import com.norrodor.android.model.project.ProjectResponse;
import com.norrodor.android.model.task.maintask.GroupByColumn;
import com.norrodor.android.model.task.maintask.SortColumn;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.taskdetail.GroupByDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.sort.SortingDialogFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts as the view for both presenters, so this one instance receives project fetch results and
 * save-setting results alike.
 */
public class ListOfProjects extends Fragment implements TaskBoardProjectListContract.View, GroupSortContract.View {
    private TaskBoardProjectListContract.Presenter projectListPresenter;
    private ImageView ivBack;
    private RelativeLayout rlSorting, rlGroupBy, rlNoProjects;
    ImageView ivGroupByIcon, ivSortByIcon;
    private ProjectsAdapter adapter;
    /**
     * Sort choice: 0 keeps the model's natural ordering, 1 orders by ID, 2 by project title; these
     * match the ids offered in the sort dialog.
     */
    private int sortingType = 0;
    /**
     * Group choice: 0 for none, 3 by status, 4 by project manager; any other value builds no
     * groups.
     */
    private int groupByType = 0;
    /**
     * Only takes effect for sortingType 1 or 2; the natural order used for 0 is never reversed.
     */
    private boolean asc = true;
    /**
     * Reused across regroups and cleared at the start of each, so groups from an earlier choice
     * don't carry over.
     */
    List<ProjectGroup> projGroups = new ArrayList<ProjectGroup>();
    public GroupSortContract.Presenter groupSortPresenter;
    /**
     * True for the compact row layout, false for the full one; passed into every new adapter so a
     * reload keeps the chosen mode.
     */
    private boolean isListViewHolder = true;
    private FloatingActionButton fabAdd;
    private RecyclerView projectListRecycleView;
    private SwipeRefreshLayout swipeToRefresh;
    RelativeLayout normallist, fulllist, sorting;
    ImageView sorticon, sortcross,normaldark,normallight,fulllight,fullldark;
    Context context;
    FrameLayout container;
    /**
     * Holds the list most recently received, either from a fetch or from the sort panel.
     */
    List<ProjectDataModel> allProjectsDataSet = new ArrayList<>();
    /**
     * When true, pull-to-refresh reloads archived projects instead of all projects.
     */
    boolean ArchiveActive = false;
    myDbAdapterPermissions helper_project;
    /**
     * All four permission flags stay false unless init reads the permission table without an
     * exception.
     */
    boolean unArchivePermission = false;
    boolean ArchivePermission = false;
    boolean CreateProjectPermission = false;
    boolean DeleteProjectPermission = false;

    public static ListOfProjects newInstance() {
        return new ListOfProjects();
    }

    /**
     * Reassigned before each fetch; the success and failure callbacks dismiss whichever dialog is
     * current.
     */
    ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate on the parent manager under key "12"; a result whose updateList
        // flag is true triggers a full reload, and any other result is ignored.
        getParentFragmentManager().setFragmentResultListener("12", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle result) {

                Boolean isUpdate = result.getBoolean("updateList", false);
                if (isUpdate) {

                    projectListPresenter.getAllProjects(getActivity());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // init runs here, after onCreateView has bound the views, because it attaches listeners to
        // those views.
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_of_projects, container, false);
        bindViews(view);

        return view;
    }

    /**
     * Every field looked up here must be bound before init runs, since init and the callbacks use
     * them without null checks.
     */
    private void bindViews(View view) {
        ivBack = view.findViewById(R.id.back);

        rlSorting = view.findViewById(R.id.sortingBy);
        rlGroupBy = view.findViewById(R.id.RelativeLayoutGroupBy);
        ivSortByIcon = view.findViewById(R.id.sortbyicon);
        ivGroupByIcon = view.findViewById(R.id.groupbyicon);
        fabAdd = view.findViewById(R.id.fab);
        projectListRecycleView = view.findViewById(R.id.recyclerview_projectlist);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout_projects);
        rlNoProjects = view.findViewById(R.id.RelativeLayoutNoProjects);
        normallist = view.findViewById(R.id.normallist);
        fulllist = view.findViewById(R.id.fulllist);
        sorting = view.findViewById(R.id.sorting);
        sorticon = view.findViewById(R.id.sorticon);
        sortcross = view.findViewById(R.id.sortcross);
        normaldark=view.findViewById(R.id.normaldark);
        normallight=view.findViewById(R.id.normallight);
        fulllight=view.findViewById(R.id.fulllight);
        fullldark=view.findViewById(R.id.fullldark);
        container=view.findViewById(R.id.container);
    }

    /**
     * Applies the current group and sort choices and tints each toolbar icon green while its
     * choice is active. The grouping path sorts inside getGroupByList; the ungrouped path strips
     * headers and sorts directly. Example: groupByType 0, sortingType 2, asc false strips headers,
     * sorts by title and reverses, leaving the group icon untinted and the sort icon tinted. The
     * adapter must already exist, which onGetProjectSuccess or callBack1 ensures.
     */
    private void groupByAndSort() {
        if (groupByType != 0) {
            ivGroupByIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_text_color));
            getGroupByList();
        } else {
            ivGroupByIcon.setBackgroundTintList(null);
            sortListBy(adapter.getItems(), sortingType);
            adapter.notifyDatasetChanged();
        }
        if (sortingType != 0) {
            ivSortByIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_text_color));

        } else {
            ivSortByIcon.setBackgroundTintList(null);
        }

    }

    /**
     * Removes rows through the iterator, which avoids a ConcurrentModificationException, and
     * returns the same list object, so passing adapter.getItems() edits the adapter's data
     * directly.
     */
    private List<ProjectDataModel> removeHeaderItems(List<ProjectDataModel> list) {
        Iterator<ProjectDataModel> itr = list.iterator();
        while (itr.hasNext()) {
            ProjectDataModel model = itr.next();
            if (model.isListHeader()) {
                itr.remove();
            }
        }
        return list;
    }

    /**
     * Sorting before grouping keeps the chosen order inside each group, because rows are copied
     * into groups in list order; with sortingType 0 the rows keep their current order.
     */
    private void getGroupByList() {
        if (adapter.getItems().size() > 0 && sortingType != 0) {
            sortListBy(adapter.getItems(), sortingType);
            adapter.notifyDataSetChanged();
        }
        List<ProjectDataModel> list = removeHeaderItems(adapter.getItems());
        if (projGroups.size() > 0) {
            projGroups.clear();
        }
        // Status codes map 0 to Not Started, 1 to In Progress, 2 to On Hold, 3 to Completed and 4
        // to Cancelled. Rows with any other code join no group and so drop out of the rebuilt
        // list.
        if (groupByType == 3) {
            List<ProjectDataModel> statusUpcoming = new ArrayList<>();
            List<ProjectDataModel> statusOverDue = new ArrayList<>();
            List<ProjectDataModel> statusDueToday = new ArrayList<>();
            List<ProjectDataModel> statusCompleted = new ArrayList<>();
            List<ProjectDataModel> statusCancelled = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // An exception from one row is caught inside the loop, so that row is skipped and
                // the rest are still grouped.
                try {
                    switch (list.get(i).getStatus()) {
                        case 0:
                            statusUpcoming.add(list.get(i));
                            break;
                        case 1:
                            statusOverDue.add(list.get(i));
                            break;
                        case 2:
                            statusDueToday.add(list.get(i));
                            break;
                        case 3:
                            statusCompleted.add(list.get(i));
                            break;
                        case 4:
                            statusCancelled.add(list.get(i));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Empty groups are left out, and Completed is added after Cancelled. Example: two
            // projects with status 0 and one with status 3 give "Not Started" (2) followed by
            // "Completed" (1).
            if (statusUpcoming.size() > 0) {
                projGroups.add(new ProjectGroup("Not Started", statusUpcoming));
            }
            if (statusOverDue.size() > 0) {
                projGroups.add(new ProjectGroup("In Progress", statusOverDue));
            }
            if (statusDueToday.size() > 0) {
                projGroups.add(new ProjectGroup("On Hold", statusDueToday));
            }
            if (statusCancelled.size() > 0) {
                projGroups.add(new ProjectGroup("Cancelled", statusCancelled));
            }
            if (statusCompleted.size() > 0) {
                projGroups.add(new ProjectGroup("Completed", statusCompleted));
            }

        } else if (groupByType == 4) {
            // Keys are the entries of each project's manager list, so a project with several
            // managers appears in every one of their groups, and a project with none appears in no
            // group.
            HashMap<String, List<ProjectDataModel>> hashMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                for (String pManager :list.get(i).getProjectManager()) {
                    List<ProjectDataModel> tempList = hashMap.get(pManager);
                    if (tempList != null) {
                        tempList.add(list.get(i));
                        hashMap.put(pManager, tempList);
                    } else {
                        List<ProjectDataModel> templist = new ArrayList<>();
                        templist.add(list.get(i));
                        hashMap.put(pManager, templist);
                    }
                }
            }
            // HashMap iteration order is not defined, so the order of manager groups can differ
            // between runs.
            Set<String> keys = hashMap.keySet();
            for (String key : keys) {
                List<ProjectDataModel> taskGroupList = hashMap.get(key);
                // The header title is the full name that nTask.getSelectedMemberFromList returns
                // for the manager key.
                projGroups.add(new ProjectGroup(nTask.getSelectedMemberFromList(context,key).getFullName(), taskGroupList));
            }
        }
        // Flattens the groups into one list: a header row carrying the group title and its size as
        // a string, followed by that group's rows. Example: "In Progress" with 2 rows becomes a
        // header with count "2" and then the two projects. If no groups were built, the adapter
        // keeps the header-free list produced above.
        if (projGroups.size() > 0) {
            List<ProjectDataModel> tempList = new ArrayList<>();
            try {
                for (ProjectGroup projectGroup : projGroups) {
                    if (projectGroup.getGroupList() != null && projectGroup.getGroupList().size() > 0) {
                        ProjectDataModel dataModel = new ProjectDataModel();
                        dataModel.setListHeader(true);
                        dataModel.setListHeaderTitle(projectGroup.getGroupTitle());
                        dataModel.setListHeaderCount(projectGroup.getGroupList().size() + "");
                        tempList.add(dataModel);
                        tempList.addAll(projectGroup.getGroupList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The group lists are separate ArrayLists, so clearing the adapter's own list does not
            // empty the rows about to be added back.
            adapter.clear();
            adapter.addAll(tempList);
        }
    }

    /**
     * Sorts the given list in place after removing header rows, so headers are never ordered among
     * projects. Example: sortingType 1 with asc false sorts with the ID comparator and then
     * reverses, giving the reverse of that comparator's order.
     */
    private void sortListBy(List<ProjectDataModel> itemsList, int sortingType) {
        List<ProjectDataModel> list = removeHeaderItems(itemsList);
        switch (sortingType) {
            case 0:
                Collections.sort(list);
                break;
            case 1:
                Collections.sort(list,ProjectDataModel.Comparators.ID);
                break;
            case 2:
                Collections.sort(list,ProjectDataModel.Comparators.TITLE);
                break;
        }
        if (!asc && sortingType != 0) {
            Collections.reverse(list);
        }
    }

    /**
     * Reads only the first saved group-by and sort column names. A missing or empty list, or a
     * name not matched below, leaves the current field value unchanged.
     */
    private void isSortByGroupBySelected(ProjectResponse projectResponse) {
        if (projectResponse.getGroupByColumn().getProjectGroupBy() != null && projectResponse.getGroupByColumn().getProjectGroupBy().size() > 0) {
            switch (projectResponse.getGroupByColumn().getProjectGroupBy().get(0)) {
                case "":
                    this.groupByType = 0;
                    break;
                case "status":
                    this.groupByType = 3;
                    break;
                case "projectManager":
                    this.groupByType = 4;
                    break;
            }
        }
        if (projectResponse.getSortColumn().getProject() != null && projectResponse.getSortColumn().getProject().size() > 0 && projectResponse.getSortColumn().getProject().get(0) != null) {
            // Any order string other than "ASC" selects descending.
            if (projectResponse.getSortColumn().getProjectOrder().equals("ASC")) {
                asc = true;
            } else {
                asc = false;
            }
            switch (projectResponse.getSortColumn().getProject().get(0)) {
                case "":
                    this.sortingType = 0;
                    break;
                case "uniqueId":
                    this.sortingType = 1;
                    break;
                case "projectName":
                    this.sortingType = 2;
                    break;
            }
        }
    }

    /**
     * A failure while reading permissions is swallowed and the flags stay false. It then shows a
     * non-cancelable loading dialog, starts the project fetch, and wires every click and refresh
     * listener.
     */
    private void init() {
         helper_project = new myDbAdapterPermissions(getActivity());

        try {
            Permissions per = helper_project.getData();
            DeleteProjectPermission = per.getProject().getDelete().getCando();
            ArchivePermission = per.getProject().getArchive().getCando();
            unArchivePermission = per.getProject().getUnarchive().getCando();
            CreateProjectPermission = per.getProject().getCreateProject().getCando();
        } catch (Exception e) {

        }
        loadingDialog = new ProgressDialog(context);
        // ProgressDialog.show builds and displays its own dialog, and that instance is the one the
        // fetch callbacks dismiss.
        loadingDialog = ProgressDialog.show(context, "", "Please wait...", false, false);
        projectListPresenter = new TaskboardProjectListPresenter(this);
        projectListPresenter.getAllProjects(getActivity());
        setSwipeRefreshListener();
        // A visible sorticon means the panel is closed. Opening hides the add button and adds
        // Fragment_Sort_Projects over the container under the back-stack name "sorttt", passing
        // callBack1. Closing leaves archive mode, pops the panel if it is on top, and reloads all
        // projects.
        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sorticon.getVisibility()==View.VISIBLE){

                    sorticon.setVisibility(View.GONE);
                    sortcross.setVisibility(View.VISIBLE);
                    fabAdd.setVisibility(View.GONE);


                    // The cast requires the host to be DashboardActivity.
                    FragmentTransaction transaction = ((DashboardActivity) view.getContext()).getSupportFragmentManager().beginTransaction();

                    transaction.add(R.id.container, Fragment_Sort_Projects.newInstance(callBack1)).addToBackStack("sorttt");
                    transaction.commit();



                }else{
                    ArchiveActive=false;
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                    fabAdd.setVisibility(View.VISIBLE);


                    // Looks at the name of the topmost back-stack entry, which requires at least
                    // one entry on the parent manager's stack.
                    if (getParentFragmentManager().getBackStackEntryAt(getParentFragmentManager().getBackStackEntryCount() - 1).getName().equals("sorttt")) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    projectListPresenter.getAllProjects(getActivity());
                }



            }
        });
        // The dark and light icon pairs show which layout is active; the adapter switches its row
        // layout on setIsListView.
        normallist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normaldark.setVisibility(View.VISIBLE);
                normallight.setVisibility(View.GONE);
                fulllight.setVisibility(View.VISIBLE);
                fullldark.setVisibility(View.GONE);
                isListViewHolder=true;
               adapter.setIsListView(true);
            }
        });
        fulllist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normaldark.setVisibility(View.GONE);
                normallight.setVisibility(View.VISIBLE);
                fulllight.setVisibility(View.GONE);
                fullldark.setVisibility(View.VISIBLE);
                isListViewHolder=false;
                adapter.setIsListView(false);
            }
        });

        groupSortPresenter=new GroupSortPresenter(this);
        rlSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids match the sortingType values, so the dialog can mark the current choice
                // through the sortingType argument.
                List<IdName> mData = new ArrayList<>();
                mData.add(new IdName(0, "NONE", false));
                mData.add(new IdName(1, "ID", false));
                mData.add(new IdName(2, "Project Title", false));

                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                SortingDialogFragment sortingDialogFragment = SortingDialogFragment.newInstance(callBacKSortingDialog, sortingType, asc, mData);
                sortingDialogFragment.show(fm, "sortingDialogFragment");

            }
        });

        rlGroupBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids 3 and 4 are the only grouping values getGroupByList handles.
                List<IdName> mData = new ArrayList<>();
                mData.add(new IdName(0, "NONE", false));
                mData.add(new IdName(3, "Status", false));
                mData.add(new IdName(4, "Project Managers", false));
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                GroupByDialogFragment groupByDialogFragment = GroupByDialogFragment.newInstance(callBacKGroupByDialog, groupByType, "", mData);
                groupByDialogFragment.show(fm, "sortingDialogFragment");


            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Without the create permission only a "Permission Denied" toast is shown.
                if (CreateProjectPermission) {

                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    CreateProject createProject = CreateProject.newInstance();
                    // Sets this fragment as the dialog's target with request code 1.
                    createProject.setTargetFragment(ListOfProjects.this, 1);
                    createProject.show(fm, "createProject");

                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }



            }
        });
    }

    /**
     * Receives the list chosen in the sort panel along with the archive flag. The flag decides
     * what pull-to-refresh reloads. It pops the panel, resets the icons to the compact-layout
     * state, and builds a fresh adapter from the list, without reapplying the group or sort choice
     * and without fetching the saved order.
     */
    Fragment_Sort_Projects.CallBack callBack1 = new Fragment_Sort_Projects.CallBack() {
        @Override
        public void update(List<ProjectDataModel> list,boolean type) {

            ArchiveActive=type;
            allProjectsDataSet=list;

            getActivity().getSupportFragmentManager().popBackStack();
            normaldark.setVisibility(View.VISIBLE);
            normallight.setVisibility(View.GONE);
            fulllight.setVisibility(View.VISIBLE);
            fullldark.setVisibility(View.GONE);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (allProjectsDataSet.size() == 0) {
                rlNoProjects.setVisibility(View.VISIBLE);
            } else {
                rlNoProjects.setVisibility(View.GONE);
            }
            // A new adapter is built each time instead of updating the old one, so the permission
            // flags and current layout mode are passed in again.
            adapter = new ProjectsAdapter(getActivity(), list, unArchivePermission, ArchivePermission, DeleteProjectPermission, isListViewHolder);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            projectListRecycleView.setLayoutManager(layoutManager);
            projectListRecycleView.setAdapter(adapter);
            if (swipeToRefresh.isRefreshing()) {
                swipeToRefresh.setRefreshing(false);
            }

        }
    };

    /**
     * Parses the chosen id string, so a non-numeric id makes Integer.parseInt throw a
     * NumberFormatException. It builds a SortColumn holding one column name from
     * nTask.getSortByValueFromInt, the order as ASC or DESC, and type 1, then saves it and
     * reapplies the sort locally without waiting for the save result.
     */
    SortingDialogFragment.OnSelectListener callBacKSortingDialog = new SortingDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String sortingType_str, boolean asc_sort, String title) {
            asc = asc_sort;
            sortingType = Integer.parseInt(sortingType_str);

            SortColumn sortColumn = new SortColumn();
            List<String> list = new ArrayList<String>();
            list.add(nTask.getSortByValueFromInt(sortingType,false,false,false,false,true,false));
            sortColumn.setProject(list);
            sortColumn.setProjectOrder(asc?"ASC":"DESC");
            sortColumn.setType(1);

            groupSortPresenter.SaveSortColumn(getActivity(),sortColumn);
            groupByAndSort();
        }

        @Override
        public void onListSelected(List<IdName> statusList) {

        }
    };

    /**
     * Stores the chosen group id and saves a GroupByColumn with the column name from
     * nTask.getGroupByValueFromInt and the userId read from shared preferences. The change is
     * applied locally right away, independent of the save outcome.
     */
    GroupByDialogFragment.OnSelectListener callBacKGroupByDialog = new GroupByDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String groupby_type, String name) {
            groupByType = Integer.parseInt(groupby_type);
            SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
            String uId = sharedPrefUtils.getString("userId");

            GroupByColumn groupByColumn=new GroupByColumn();
            List<String> list = new ArrayList<String>();
            list.add(nTask.getGroupByValueFromInt(groupByType,false,false,false,false,true));
            groupByColumn.setProjectGroupBy(list);
            groupByColumn.setUserId(uId);

            groupSortPresenter.SaveGroupByColumn(getActivity(),groupByColumn);

            groupByAndSort();
        }

    };

    /**
     * Sorts the result by natural order, resets the layout icons, hides or shows the empty-state
     * view, and replaces the adapter. It then requests the saved sort and group settings, so
     * grouping only appears once onGetProjectOrderSuccess arrives and the list is shown ungrouped
     * until then.
     */
    @Override
    public void onGetProjectSuccess(List<ProjectDataModel> projDataModelList) {

        Collections.sort(projDataModelList);
        normaldark.setVisibility(View.VISIBLE);
        normallight.setVisibility(View.GONE);
        fulllight.setVisibility(View.VISIBLE);
        fullldark.setVisibility(View.GONE);

        allProjectsDataSet = projDataModelList;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (allProjectsDataSet.size() == 0) {
            rlNoProjects.setVisibility(View.VISIBLE);
        } else {
            Collections.sort(allProjectsDataSet);
            rlNoProjects.setVisibility(View.GONE);
        }
        adapter = new ProjectsAdapter(getActivity(), projDataModelList, unArchivePermission, ArchivePermission, DeleteProjectPermission, isListViewHolder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        projectListRecycleView.setLayoutManager(layoutManager);
        projectListRecycleView.setAdapter(adapter);
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        projectListPresenter.getItemOrderandGroupby(getActivity());
    }
    @Override
    public void onGetProjectFailure() {

        // A failure while showing the toast is ignored so that the dialog and refresh spinner are
        // still cleared below.
        try {
            Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
        // Both indicators are stopped so the screen is not left waiting after a failed fetch.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onGetProjectOrderSuccess(ProjectResponse projectResponse) {
        isSortByGroupBySelected(projectResponse);
        groupByAndSort();

    }

    /**
     * On failure the current settings stay and the freshly loaded list remains ungrouped.
     */
    @Override
    public void onGetProjectOrderFailure() {

    }

    private void setSwipeRefreshListener() {
        // ArchiveActive, set through callBack1 and cleared when the panel closes, decides which
        // list a pull reloads; both paths end in the fetch callbacks that stop the spinner.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ArchiveActive){
                    projectListPresenter.getArchieved(getActivity(), true, "1");
                }
                else {
                    projectListPresenter.getAllProjects(getActivity());
                }


            }
        });
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * A dialog is shown only while the fragment is attached to an activity, but the fetch always
     * runs using the stored context cast to Activity.
     */
    public void refresh() {
        if (getActivity() != null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        }
        projectListPresenter.getAllProjects((Activity) context);
    }

    /**
     * Same pattern as refresh, but it loads archived projects with the arguments passed here.
     */
    public void refresh_Unarchive() {
        if (getActivity() != null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        }
        projectListPresenter.getArchieved(getActivity(), true, "1");
    }

    /**
     * The save callbacks do nothing because the new sort or grouping has already been applied
     * locally before the save completes.
     */
    @Override
    public void onSaveSortColumnSuccess(String msg) {

    }

    @Override
    public void onSaveSortColumnFailure(String msg) {

    }

    @Override
    public void onSaveGroupByColumnSuccess(String msg) {

    }

    @Override
    public void onSaveGroupByColumnFailure(String msg) {

    }
}
