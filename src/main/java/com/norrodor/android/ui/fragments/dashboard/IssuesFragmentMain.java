/*
 * Shows the user's issues in a RecyclerView, loading them through IssuesMainPresenter and
 * redrawing the list in onIssuelistSuccess. The loaded result also carries the saved group-by and
 * sort columns, which isSortByGroupBySelected turns into groupByType and sortingType.
 * groupByAndSort then sorts the adapter's items and, when grouping is on, rebuilds the list with a
 * header row before each group. The sort and group-by dialogs change those same two fields, save
 * the choice through GroupSortPresenter and re-run groupByAndSort locally without reloading. Two
 * panels stacked into container1 hand back ready-made lists through callbacks that replace the
 * adapter, and permission flags read in init go to every new adapter.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.R;
import com.norrodor.android.core.IssuesMain.IssuesMainContract;
import com.norrodor.android.core.IssuesMain.IssuesMainPresenter;
import com.norrodor.android.core.groupSort.GroupSortContract;
import com.norrodor.android.core.groupSort.GroupSortPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.IdName;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.IssuesMain.IssueGroup;
import com.norrodor.android.model.IssuesMain.IssuesMain;
import com.norrodor.android.model.IssuesMain.userIssueFilter;
import com.norrodor.android.model.Issues_Get;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.task.maintask.GroupByColumn;
import com.norrodor.android.model.task.maintask.SortColumn;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.IssuesMainAdapter;
import com.norrodor.android.ui.fragments.taskdetail.GroupByDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.sort.SortingDialogFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IssuesFragmentMain extends NTaskBaseFragment implements IssuesMainContract.View, GroupSortContract.View {
    RelativeLayout sorting;
    ImageView sorticon;
    ImageView sortcross;
    FrameLayout container1;
    ImageView filtericon;
    ImageView filtercross;
    RelativeLayout filter;
    TextView open_text;
    private Context context;
    private IssuesMainPresenter issues;
    private IssuesMainAdapter adapter;
    RelativeLayout rlSorting;
    RelativeLayout rlGroupBy;
    ImageView ivSortByIcon;
    ImageView ivGroupByIcon;
    RelativeLayout noissues;
    private FloatingActionButton fabAdd;
    private SwipeRefreshLayout swipeToRefresh;
    private ImageView ivBack;
    /**
     * Sort code from 0 to 12, matching the ids offered by the rlSorting dialog and the cases in
     * sortListBy; 0 means no chosen sort.
     */
    private int sortingType = 0;
    /**
     * Group code: 0 means no grouping, and 3 to 6 pick the status, severity, priority and type
     * branches of getGroupByList.
     */
    private int groupByType = 0;
    public GroupSortContract.Presenter groupSortPresenter;
    /**
     * Sort direction, set by the sorting dialog or by the order saved with the loaded result; it
     * is read as a field by sortListBy rather than passed in.
     */
    private boolean asc = true;
    /**
     * Rebuilt from scratch on each getGroupByList call and only used there to flatten groups into
     * header and item rows.
     */
    List<IssueGroup> riskGroups = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * These stay false unless init reads them from the permission database; they are passed to
     * every new IssuesMainAdapter.
     */
    boolean IssueDetailPermission, DeleteIssuePermission, ArchivePermission, unArchivePermission;
    boolean CreateIssuePermission;
    private String taskName = "";
    /**
     * Set to 1 when a sort or filter panel is added to container1 and back to 0 when that panel is
     * closed from its toggle.
     */
    int checkfragment = 0;
    /**
     * Created unshown in init, then replaced by a shown, non-cancelable dialog when a panel is
     * closed; dismissed by the list success and failure callbacks and by the filter callback.
     */
    ProgressDialog loadingDialog;
    myDbAdapterPermissions helper;
    Permissions permissions;
    /**
     * Backing list given to each new adapter; it is cleared and refilled in place instead of being
     * replaced.
     */
    private ArrayList<IssuesMain> issueslist = new ArrayList<>();
    /**
     * Passed with priority to the archive search in refresh_Unarchieve; this class never adds to
     * either list.
     */
    ArrayList<String> severity = new ArrayList<>();
    ArrayList<String> priority = new ArrayList<>();
    /**
     * Chooses which search swipe refresh runs; set from the sort panel's callback and reset to
     * false when the sorting toggle closes that panel.
     */
    boolean ArchiveActive = false;

    public IssuesFragmentMain() {
        // Required empty public constructor
    }

    public static IssuesFragmentMain newInstance() {
        return new IssuesFragmentMain();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the anonymous refresh listener set in setSwipeRefreshListener, which holds a
        // reference to this fragment.
        swipeToRefresh.setOnRefreshListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens on the parent manager under key "12", tied to this fragment's lifecycle. Results
        // are delivered once the fragment is started, which is after onActivityCreated has run
        // init and created the issues presenter, so the reload below has a presenter to call.
        getParentFragmentManager().setFragmentResultListener("12", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle result) {
                Log.e("update ", "truse");
                // A missing "updateList" key reads as false, so such a result triggers no reload.
                Boolean updatelist = result.getBoolean("updateList", false);

                if (updatelist) {
                    issues.searchIssues(getActivity(), "1");
                }

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, toasts and colour lookups; several listeners cast it to
        // AppCompatActivity, so the host must be one.
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init wires listeners onto views found by bindViews, which onCreateView has already run
        // by this point.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issues_main, container, false);
        // Must run before init, or every view field used there would still be null.
        bindViews(view);
        return view;
    }

    /**
     * Handles a choice from the sorting dialog. Example: picking Priority descending gives sortId
     * "5" and asc false, so sortingType becomes 5. The saved SortColumn gets the column name from
     * nTask.getSortByValueFromInt and the order "DESC". The list is then re-sorted locally.
     */
    SortingDialogFragment.OnSelectListener callBacKSortingDialog = new SortingDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String sortId, boolean asc, String title) {
            IssuesFragmentMain.this.asc = asc;
            // sortId must be numeric text; the dialog's choices come from the IdName ids built in
            // the rlSorting listener.
            sortingType = Integer.parseInt(sortId);
            SortColumn sortColumn = new SortColumn();
            List<String> sortType = new ArrayList<>();
            sortType.add(nTask.getSortByValueFromInt(sortingType, false, false, true, false, false, false));
            sortColumn.setIssue(sortType);
            sortColumn.setIssueOrder(asc ? "ASC" : "DESC");
            sortColumn.setType(4);

            // The save result callbacks of this class are empty, so the local list below is
            // re-sorted whether or not the save succeeds.
            groupSortPresenter.SaveSortColumn(getActivity(), sortColumn);

            groupByAndSort();
        }

        @Override
        public void onListSelected(List<IdName> selectedList) {

        }
    };


    /**
     * Handles a choice from the group-by dialog: it saves the chosen column together with the user
     * id from shared preferences, then regroups locally.
     */
    GroupByDialogFragment.OnSelectListener callBacKGroupByDialog = new GroupByDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String groupId, String groupName) {
            // groupId must be numeric text; the offered ids are 0 and 3 to 6.
            groupByType = Integer.parseInt(groupId);
            SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
            String userId = sharedPrefUtils.getString("userId");

            GroupByColumn groupByColumn = new GroupByColumn();
            List<String> sortType = new ArrayList<>();
            sortType.add(nTask.getGroupByValueFromInt(groupByType, false, false, true, false, false));
            groupByColumn.setIssueGroupBy(sortType);
            groupByColumn.setUserId(userId);

            groupSortPresenter.SaveGroupByColumn(getActivity(), groupByColumn);

            groupByAndSort();
        }
    };

    /**
     * The grouping path leaves sorting to getGroupByList, which sorts before it buckets; the flat
     * path sorts the adapter's items in place here. Example: groupByType 0 and sortingType 7 give
     * a flat list ordered by last update, a green sort icon and an untinted group icon.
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
     * Removes the header rows a previous grouping inserted, so sorting and regrouping only see
     * real issues. It changes the given list in place through the iterator, which avoids the
     * ConcurrentModificationException a for-each removal would throw, and returns that same list.
     */
    private List<IssuesMain> removeHeaderItems(List<IssuesMain> list) {
        Iterator<IssuesMain> iterator = list.iterator();
        while (iterator.hasNext()) {
            IssuesMain item = iterator.next();
            if (item.isListHeader()) {
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * Sorts first, then buckets the items by one field while keeping their order, and flattens the
     * groups back into the adapter with a header row before each non-empty group. Example: three
     * open issues and one closed with groupByType 3 give an Open header with count "3", its three
     * issues, then a Closed header with count "1" and one issue.
     */
    private void getGroupByList() {

        if (adapter.getItems().size() > 0) {
            // With no sort chosen the current order is kept, so items stay in the order they
            // arrived.
            if (sortingType != 0) {
                sortListBy(adapter.getItems(), sortingType);
                adapter.notifyDataSetChanged();
            }
        }

        // Header rows from an earlier grouping must go before bucketing, or they would be counted
        // as issues.
        List<IssuesMain> newIssues = removeHeaderItems(adapter.getItems());

        // Without this, groups from the previous call would pile up and appear twice.
        if (riskGroups.size() > 0) {
            riskGroups.clear();
        }

        if (groupByType == 3) {
            List<IssuesMain> open = new ArrayList<>();
            List<IssuesMain> closed = new ArrayList<>();


            for (int i = 0; i < newIssues.size(); i++) {
                try {
                    // Status is compared in lower case. An issue whose status is neither open nor
                    // closed lands in no bucket and is left out of the grouped list; a null status
                    // throws inside the try, and that issue is skipped.
                    switch (newIssues.get(i).getStatus().toLowerCase()) {
                        case "open":
                            open.add(newIssues.get(i));
                            break;

                        case "closed":
                            closed.add(newIssues.get(i));
                            break;
                    }
                } catch (Exception e) {

                }
            }


            riskGroups.add(new IssueGroup("Open", open));
            riskGroups.add(new IssueGroup("Closed", closed));


        } else if (groupByType == 4) {

            List<IssuesMain> Critical = new ArrayList<>();
            List<IssuesMain> Major = new ArrayList<>();
            List<IssuesMain> Minor = new ArrayList<>();
            List<IssuesMain> Moderate = new ArrayList<>();

            for (int i = 0; i < newIssues.size(); i++) {
                try {
                    // Severity is matched exactly, case included; any other value, or a null that
                    // makes the switch throw, puts the issue in no group.
                    switch (newIssues.get(i).getSeverity()) {
                        case "Critical":
                            Critical.add(newIssues.get(i));
                            break;

                        case "Major":
                            Major.add(newIssues.get(i));
                            break;

                        case "Moderate":
                            Moderate.add(newIssues.get(i));
                            break;

                        case "Minor":
                            Minor.add(newIssues.get(i));
                            break;
                    }
                } catch (Exception e) {

                }
            }

            // Headers appear in this fixed order, Critical to Minor, whatever order the issues
            // come in.
            riskGroups.add(new IssueGroup("Critical", Critical));
            riskGroups.add(new IssueGroup("Major", Major));
            riskGroups.add(new IssueGroup("Moderate", Moderate));
            riskGroups.add(new IssueGroup("Minor", Minor));


        } else if (groupByType == 5) {

            List<IssuesMain> Critical = new ArrayList<>();
            List<IssuesMain> High = new ArrayList<>();
            List<IssuesMain> Low = new ArrayList<>();
            List<IssuesMain> Medium = new ArrayList<>();

            for (int i = 0; i < newIssues.size(); i++) {
                try {

                    // Priority is matched exactly, case included, and unmatched or null values are
                    // skipped the same way as severity.
                    switch (newIssues.get(i).getPriority()) {
                        case "Critical":
                            Critical.add(newIssues.get(i));
                            break;

                        case "High":
                            High.add(newIssues.get(i));
                            break;

                        case "Low":
                            Low.add(newIssues.get(i));
                            break;

                        case "Medium":
                            Medium.add(newIssues.get(i));
                            break;

                    }
                } catch (Exception e) {

                }
            }
            // Fixed header order from Critical down to Low.
            riskGroups.add(new IssueGroup("Critical", Critical));
            riskGroups.add(new IssueGroup("High", High));
            riskGroups.add(new IssueGroup("Medium", Medium));
            riskGroups.add(new IssueGroup("Low", Low));


        } else if (groupByType == 6) {
            List<IssuesMain> Bug = new ArrayList<>();
            List<IssuesMain> Feature = new ArrayList<>();
            List<IssuesMain> Improvement = new ArrayList<>();
            List<IssuesMain> Others = new ArrayList<>();

            for (int i = 0; i < newIssues.size(); i++) {
                // A null type is overwritten with "" in the issue itself, so the lower-case switch
                // cannot throw and such issues fall into Others.
                if (newIssues.get(i).getType() == null) {
                    newIssues.get(i).setType("");
                }
                try {
                    switch (newIssues.get(i).getType().toLowerCase()) {
                        case "bug":
                            Bug.add(newIssues.get(i));
                            break;

                        case "feature":
                            Feature.add(newIssues.get(i));
                            break;

                        case "improvement":
                            Improvement.add(newIssues.get(i));
                            break;

                        case "":
                            Others.add(newIssues.get(i));
                            break;

                    }
                } catch (Exception e) {

                }
            }

            riskGroups.add(new IssueGroup("Bug", Bug));
            riskGroups.add(new IssueGroup("Feature", Feature));
            riskGroups.add(new IssueGroup("Improvement", Improvement));
            // Others is added only when it holds something; the flattening loop below would skip
            // an empty group anyway.
            if (Others.size() > 0) {
                riskGroups.add(new IssueGroup("Others", Others));
            }
        }


        // When groupByType is not 3 to 6, riskGroups stays empty and the adapter is not refilled.
        // Empty groups get no header, and each header's count is the size of its group as text.
        if (this.riskGroups.size() > 0) {
            List<IssuesMain> issues = new ArrayList<>();
            try {
                for (IssueGroup group : riskGroups) {
                    if (group.getGroupRiskList() != null && group.getGroupRiskList().size() > 0) {
                        IssuesMain issuesModel = new IssuesMain();
                        issuesModel.setListHeader(true);
                        issuesModel.setListHeaderTitle(group.getGroupTitle());
                        issuesModel.setListHeaderCount("" + group.getGroupRiskList().size());
                        issues.add(issuesModel);
                        issues.addAll(group.getGroupRiskList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The grouped rows replace the adapter's whole contents.
            adapter.clear();
            adapter.addAll(issues);
        }
    }

    /**
     * Sorts the given list in place after removing header rows. Cases 1 to 8 sort ascending with a
     * comparator from IssuesMain and are reversed at the end when asc is false. Date cases 9 to 12
     * set aside issues with no date, sort the rest and handle direction themselves. Example for
     * case 9 with start dates March, none and January: ascending gives none, January, March;
     * descending gives March, January, none.
     */
    private void sortListBy(List<IssuesMain> selectedIssues, int sortingType) {

        List<IssuesMain> newIssues = removeHeaderItems(selectedIssues);
        // false when the case already placed the items in the requested direction
        boolean hasOrderBy = true;
        List<IssuesMain> dateNullArr = new ArrayList<>();
        List<IssuesMain> issueArr = new ArrayList<>();
        switch (sortingType) {
            // Natural ordering from IssuesMain's Comparable; it is never reversed, whatever asc
            // holds.
            case 0:
                hasOrderBy = false;
                Collections.sort(newIssues);
                break;
            case 1:
                Collections.sort(newIssues, IssuesMain.Comparators.ID);
                break;
            case 2:
                Collections.sort(newIssues, IssuesMain.Comparators.TITLE);
                break;
            case 3:
                Collections.sort(newIssues, IssuesMain.Comparators.STATUS);
                break;
            case 4:
                Collections.sort(newIssues, IssuesMain.Comparators.SEVERITY);
                break;
            case 5:
                Collections.sort(newIssues, IssuesMain.Comparators.PRIORITY);
                break;
            case 6:
                Collections.sort(newIssues, IssuesMain.Comparators.TYPE);
                break;
            case 7:
                Collections.sort(newIssues, IssuesMain.Comparators.LASTUPDATED);
                break;
            case 8:
                Collections.sort(newIssues, IssuesMain.Comparators.CREATION_DATE);
                break;
            case 9:
                hasOrderBy = false;
                // Only a null start date string counts as missing here.
                for (IssuesMain issue : newIssues) {
                    if (issue.getStartDateString() == null) {
                        dateNullArr.add(issue);
                    } else {
                        issueArr.add(issue);
                    }
                }
                Collections.sort(issueArr, IssuesMain.Comparators.PLANNED_START_DATE);
                newIssues.clear();
                if (asc) {
                    newIssues.addAll(dateNullArr);
                    newIssues.addAll(issueArr);
                } else {
                    // The dated issues are reversed on their own so issues without a date stay at
                    // the end; hasOrderBy is false so the final reverse cannot undo this.
                    Collections.reverse(issueArr);
                    newIssues.addAll(issueArr);
                    newIssues.addAll(dateNullArr);
                }
                break;
            case 10:
                hasOrderBy = false;
                for (IssuesMain issue : newIssues) {
                    if (issue.getDueDateString() == null) {
                        dateNullArr.add(issue);
                    } else {
                        issueArr.add(issue);
                    }
                }
                Collections.sort(issueArr, IssuesMain.Comparators.PLANNED_END_DATE);
                newIssues.clear();
                if (asc) {
                    newIssues.addAll(dateNullArr);
                    newIssues.addAll(issueArr);
                } else {
                    Collections.reverse(issueArr);
                    newIssues.addAll(issueArr);
                    newIssues.addAll(dateNullArr);
                }
                break;
            case 11:
                hasOrderBy = false;
                for (IssuesMain issue : newIssues) {
                    // Unlike cases 9, 10 and 12, an empty string also counts as a missing date
                    // here.
                    if (issue.getActualStartDate() == null || issue.getActualStartDate().equals("")) {
                        dateNullArr.add(issue);
                    } else {
                        issueArr.add(issue);
                    }
                }
                Collections.sort(issueArr, IssuesMain.Comparators.ACTUAL_START_DATE);
                newIssues.clear();
                if (asc) {
                    newIssues.addAll(dateNullArr);
                    newIssues.addAll(issueArr);
                } else {
                    Collections.reverse(issueArr);
                    newIssues.addAll(issueArr);
                    newIssues.addAll(dateNullArr);
                }
                break;
            case 12:
                hasOrderBy = false;
                for (IssuesMain issue : newIssues) {
                    if (issue.getActualDueDate() == null) {
                        dateNullArr.add(issue);
                    } else {
                        issueArr.add(issue);
                    }
                }
                Collections.sort(issueArr, IssuesMain.Comparators.ACTUAL_END_DATE);
                newIssues.clear();
                if (asc) {
                    newIssues.addAll(dateNullArr);
                    newIssues.addAll(issueArr);
                } else {
                    Collections.reverse(issueArr);
                    newIssues.addAll(issueArr);
                    newIssues.addAll(dateNullArr);
                }
                break;
        }

        // This applies to cases 1 to 8, and also to a code outside 0 to 12, which matches no case
        // and keeps hasOrderBy true.
        if (!asc && sortingType != 0 && hasOrderBy) {
            Collections.reverse(newIssues);
        }
    }

    /**
     * Maps the loaded result's saved group and sort column names to groupByType, sortingType and
     * asc. Example: sort issue ["dueDate"] with order "DESC" gives sortingType 10 and asc false. A
     * missing or empty list, or a name with no matching case, leaves the current value unchanged.
     * Any order other than exactly "ASC" counts as descending.
     */
    private void isSortByGroupBySelected(Issues_Get issues) {
        String groupByColumn = "";
        String sortByColumn = "";
        if (issues.getGroupByColumn().getIssueGroupBy() != null && issues.getGroupByColumn().getIssueGroupBy().size() > 0) {
            groupByColumn = issues.getGroupByColumn().getIssueGroupBy().get(0);


            switch (groupByColumn) {
                case "status":
                    groupByType = 3;
                    break;

                case "severity":
                    groupByType = 4;
                    break;

                case "priority":
                    groupByType = 5;
                    break;

                case "type":
                    groupByType = 6;
                    break;

                case "":
                    groupByType = 0;
                    break;
            }
        }

        if (issues.getSortColumn().getIssue() != null && issues.getSortColumn().getIssue().size() > 0) {
            if (issues.getSortColumn().getIssue().get(0) != null) {
                if (issues.getSortColumn().getIssueOrder().equals("ASC")) {
                    asc = true;
                } else {
                    asc = false;
                }
                sortByColumn = issues.getSortColumn().getIssue().get(0);

                switch (sortByColumn) {
                    case "title":
                        sortingType = 2;
                        break;
                    case "status":
                        sortingType = 3;
                        break;
                    case "severity":
                        sortingType = 4;
                        break;
                    case "priority":
                        sortingType = 5;
                        break;
                    case "type":
                        sortingType = 6;
                        break;
                    case "updatedDate":
                        sortingType = 7;
                        break;
                    case "createdDate":
                        sortingType = 8;
                        break;
                    case "startDate":
                        sortingType = 9;
                        break;
                    case "dueDate":
                        sortingType = 10;
                        break;
                    case "actualStartDate":
                        sortingType = 11;
                        break;
                    case "actualDueDate":
                        sortingType = 12;
                        break;
                    case "":
                        sortingType = 0;
                        break;
                    case "issueId":
                        sortingType = 1;
                        break;
                }
            }
        }
    }

    /**
     * Receives results from the sort panel. isArchive records whether archived issues are being shown,
     * and swipe refresh uses that to choose its search.
     */
    Fragment_Sort_Issues.CallBack callBack1 = new Fragment_Sort_Issues.CallBack() {

        @Override
        public void update(List<IssuesMain> newIssues, Boolean isArchive) {
            // Copies the returned issues into issueslist and shows them under a fresh adapter in
            // the order received, without running groupByAndSort.
            ArchiveActive = isArchive;
            issueslist.clear();
            if (newIssues.size() == 0) {
                noissues.setVisibility(View.VISIBLE);
            } else {
                noissues.setVisibility(View.GONE);
            }

            for (int i = 0; i < newIssues.size(); i++) {
                issueslist.add(newIssues.get(i));
            }
            // The field is replaced, so later groupByAndSort calls work on this new adapter.
            adapter = new IssuesMainAdapter(getActivity(), issueslist, IssueDetailPermission, DeleteIssuePermission, ArchivePermission, unArchivePermission);
            recyclerView.setAdapter(adapter);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Pops the top back-stack entry, which closes the panel that produced this result.
            fm.popBackStack();
        }
    };


    @Override
    public void init() {
        // Flags are assigned one at a time, so if reading fails partway the earlier flags keep
        // their values and the later ones stay false; the exception is swallowed.
        try {
            helper = new myDbAdapterPermissions(getActivity());

            permissions = helper.getData();
            IssueDetailPermission = permissions.getIssue().getIssueDetail().getCando();
            DeleteIssuePermission = permissions.getIssue().getDelete().getCando();
            ArchivePermission = permissions.getIssue().getArchive().getCando();
            unArchivePermission = permissions.getIssue().getUnarchives().getCando();
            CreateIssuePermission = permissions.getIssue().getCreatIssue().getCando();
        } catch (Exception e) {

        }

        loadingDialog = new ProgressDialog(getActivity());
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getContext());
        String plan = sharedPrefUtils.getString("userPlan");
        // Users on either Free plan do not get the filter toggle.
        if (plan != null && (plan.equals("Free") || plan.equals("Free 2018"))) {
            filter.setVisibility(View.GONE);

        }
        // The listener only calls issues once a refresh fires, by which time the presenter below
        // has been created.
        setSwipeRefreshListener();
        issues = new IssuesMainPresenter(this);
        // The sorting toggle treats a visible sort icon as "panel closed". Opening hides the add
        // button, closes an open filter panel first and adds the sort panel to container1 under
        // back-stack name "sortt". Closing clears ArchiveActive, pops the panel only if it is on
        // top, and reloads behind a non-cancelable dialog.
        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sorticon.getVisibility() == View.VISIBLE) {

                    sorticon.setVisibility(View.GONE);
                    sortcross.setVisibility(View.VISIBLE);
                    fabAdd.setVisibility(View.GONE);
                    if (filtercross.getVisibility() == View.VISIBLE) {
                        filtericon.setVisibility(View.VISIBLE);
                        filtercross.setVisibility(View.GONE);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        fm.popBackStack();

                    }
                    checkfragment = 1;
                    // The clicked view's context must be a DashboardActivity, or this cast throws
                    // ClassCastException.
                    DashboardActivity dashboardActivity = (DashboardActivity) v.getContext();
                    FragmentManager fragmentManager = dashboardActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment_Sort_Issues fragment = Fragment_Sort_Issues.newInstance(callBack1);
                    transaction.add(R.id.container1, fragment).addToBackStack("sortt");
                    transaction.commit();
                } else {
                    ArchiveActive = false;
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                    fabAdd.setVisibility(View.VISIBLE);
                    // The top entry is read, so the parent's back stack must not be empty here; a
                    // different top entry is left in place.
                    if (getParentFragmentManager().getBackStackEntryAt(getParentFragmentManager().getBackStackEntryCount() - 1).getName().equals("sortt")) {
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        fm.popBackStack();
                    }
                    checkfragment = 0;
                    // With cancelable false the dialog cannot be dismissed by the user; it is
                    // closed by onIssuelistSuccess or onIssuelistFailure.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh();
                }

            }
        });

        // Filter panel results: they dismiss any loading dialog, then replace the list and adapter
        // like the sort panel's callback, but leave ArchiveActive unchanged.
        Fragment_Filter_Issues.CallBackk callBack = new Fragment_Filter_Issues.CallBackk() {

            @Override
            public void update(List<IssuesMain> newIssues) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                issueslist.clear();
                if (newIssues.size() == 0) {
                    noissues.setVisibility(View.VISIBLE);
                } else {
                    noissues.setVisibility(View.GONE);
                }

                for (int i = 0; i < newIssues.size(); i++) {
                    issueslist.add(newIssues.get(i));
                }
                adapter = new IssuesMainAdapter(getActivity(), issueslist, IssueDetailPermission, DeleteIssuePermission, ArchivePermission, unArchivePermission);
                recyclerView.setAdapter(adapter);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                fm.popBackStack();
            }
        };


        // Mirrors the sorting toggle. Opening closes an open sort panel and adds the filter panel
        // under "filterr"; closing pops it if it is on top and reloads.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filtericon.getVisibility() == View.VISIBLE) {

                    filtericon.setVisibility(View.GONE);
                    filtercross.setVisibility(View.VISIBLE);
                    fabAdd.setVisibility(View.GONE);
                    if (sortcross.getVisibility() == View.VISIBLE) {
                        sorticon.setVisibility(View.VISIBLE);
                        sortcross.setVisibility(View.GONE);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        fm.popBackStack();

                    }
                    checkfragment = 1;
                    DashboardActivity dashboardActivity = (DashboardActivity) v.getContext();
                    FragmentManager fragmentManager = dashboardActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment_Filter_Issues fragment = Fragment_Filter_Issues.newInstance(callBack);
                    transaction.add(R.id.container1, fragment).addToBackStack("filterr");
                    transaction.commit();
                } else {

                    filtericon.setVisibility(View.VISIBLE);
                    filtercross.setVisibility(View.GONE);
                    fabAdd.setVisibility(View.VISIBLE);
                    if (getParentFragmentManager().getBackStackEntryAt(getParentFragmentManager().getBackStackEntryCount() - 1).getName().equals("filterr")) {
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        fm.popBackStack();
                    }
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh();
                    checkfragment = 0;
                }
            }
        });

        // Created here, so the sort and group-by dialog callbacks, which save through it, only
        // work after init.
        groupSortPresenter = new GroupSortPresenter(this);
        rlSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ids here are the sortingType codes used by sortListBy and
                // isSortByGroupBySelected, so the three must change together.
                List<IdName> sortList = new ArrayList<>();
                sortList.add(new IdName(0, "NONE", false));
                sortList.add(new IdName(1, "ID", false));
                sortList.add(new IdName(2, "Title", false));
                sortList.add(new IdName(3, "Status", false));
                sortList.add(new IdName(4, "Severity", false));
                sortList.add(new IdName(5, "Priority", false));
                sortList.add(new IdName(6, "Type", false));
                sortList.add(new IdName(7, "Last Updated", false));
                sortList.add(new IdName(8, "Creation Date", false));
                sortList.add(new IdName(9, "Planned Start Date", false));
                sortList.add(new IdName(10, "Planned End Date", false));
                sortList.add(new IdName(11, "Actual Start Date", false));
                sortList.add(new IdName(12, "Actual End Date", false));
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                // The current code and direction go to the dialog along with the list of choices.
                SortingDialogFragment sortingDialogFragment = SortingDialogFragment.newInstance(callBacKSortingDialog, sortingType, asc, sortList);
                sortingDialogFragment.show(fm, "sortingDialogFragment");
            }
        });

        rlGroupBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only none and the four groupings that getGroupByList handles are offered.
                List<IdName> sortList = new ArrayList<>();
                sortList.add(new IdName(0, "NONE", false));
                sortList.add(new IdName(3, "Status", false));
                sortList.add(new IdName(4, "Severity", false));
                sortList.add(new IdName(5, "Priority", false));
                sortList.add(new IdName(6, "Type", false));
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                GroupByDialogFragment groupByDialogFragment = GroupByDialogFragment.newInstance(callBacKGroupByDialog, groupByType, "", sortList);
                groupByDialogFragment.show(fm, "sortingDialogFragment");
            }
        });

        // First load; the outcome arrives in onIssuelistSuccess or onIssuelistFailure.
        issues.searchIssues(getActivity(), "1");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                fm.popBackStack();
            }
        });

        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // CreateIssuePermission is false when permissions failed to load, so creation is
                // refused in that case too.
                if (CreateIssuePermission) {
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    CreateIssue fragment = CreateIssue.newInstance();
                    // Request code 1 with this fragment as target lets the dialog report back to
                    // this list.
                    fragment.setTargetFragment(IssuesFragmentMain.this, 1);
                    fragment.show(fm, "addIssue");
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    @Override
    protected void bindViews(View rootView) {
        fabAdd = rootView.findViewById(R.id.fab);
        ivBack = rootView.findViewById(R.id.back);
        rlSorting = rootView.findViewById(R.id.sortingBy);
        rlGroupBy = rootView.findViewById(R.id.RelativeLayoutGroupBy);
        ivSortByIcon = rootView.findViewById(R.id.sortbyicon);
        ivGroupByIcon = rootView.findViewById(R.id.groupbyicon);
        recyclerView = rootView.findViewById(R.id.recyclerview_issues);
        noissues = rootView.findViewById(R.id.noissues);
        swipeToRefresh = rootView.findViewById(R.id.swipeRefreshLayout_dashboard);
        sorting = rootView.findViewById(R.id.sorting);
        sorticon = rootView.findViewById(R.id.sorticon);
        sortcross = rootView.findViewById(R.id.sortcross);
        container1 = rootView.findViewById(R.id.container1);
        filtericon = rootView.findViewById(R.id.filtericon);
        filtercross = rootView.findViewById(R.id.filtercross);
        filter = rootView.findViewById(R.id.filter);
        open_text = rootView.findViewById(R.id.open_text);


        // Vertical list, not reversed, so row order matches the order of the adapter's items.
        final LinearLayoutManager manager = new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
    }


    @Override
    public void onIssuelistSuccess(Issues_Get searchResultIssue) {
        // Must run first so that groupByAndSort at the end uses the group and sort choice saved
        // with this result.
        isSortByGroupBySelected(searchResultIssue);

        List<IssuesMain> data = searchResultIssue.getIssues();
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        issueslist.clear();
        if (data.size() == 0) {
            noissues.setVisibility(View.VISIBLE);

        } else {
            noissues.setVisibility(View.GONE);
            // Natural ordering is the baseline; with sortingType 0 and no grouping, it is the
            // order that stays on screen.
            Collections.sort(data);
        }
        issueslist.addAll(data);

        int countt = 0;
        for (int i = 0; i < issueslist.size(); i++) {
            // The open count ignores case. Example: five issues with two "Open" statuses show "2
            // open issues"; zero shows "0 Open Issues" and leaves the label's visibility as it
            // was.
            if (issueslist.get(i).getStatus().toLowerCase().equals("open")) {
                countt++;
            }
        }

        if (countt == 0) {
            open_text.setText(countt + " Open Issues");

        }
        else {
            open_text.setVisibility(View.VISIBLE);
                open_text.setText(countt + " open issues");
            }

            // A new adapter over issueslist is built each time, then grouping and sorting are
            // applied to it.
            adapter = new IssuesMainAdapter(getActivity(), issueslist, IssueDetailPermission, DeleteIssuePermission, ArchivePermission, unArchivePermission);
            recyclerView.setAdapter(adapter);
            groupByAndSort();

    }

    @Override
    public void onIssuelistFailure(String message) {
        // The swipe spinner and the loading dialog are stopped here. A toast failure is ignored.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }


    }

    /**
     * Save results are not shown, because the list was already re-sorted or regrouped locally
     * before the save was sent.
     */
    @Override
    public void onSaveSortColumnSuccess(String message) {

    }

    @Override
    public void onSaveSortColumnFailure(String message) {

    }

    @Override
    public void onSaveGroupByColumnSuccess(String message) {

    }

    @Override
    public void onSaveGroupByColumnFailure(String message) {

    }

    /**
     * Public so the list can be reloaded from outside; any exception from starting the search is
     * swallowed, and the outcome arrives through the list callbacks.
     */
    public void refresh() {
        Log.e("refresh issues", "refresh");
        try {
            issues.searchIssues(getActivity(), "1");

        } catch (Exception e) {

        }
    }

    public void refresh_Unarchieve() {
        // Used by swipe refresh while ArchiveActive is set; it calls the overload that takes the
        // severity and priority lists.
        issues.searchIssues(getActivity(), severity, "1", priority, true);
    }

    @Override
    public void onSaveDefaultFilterSuccess(userIssueFilter saveDefaultFilter) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String message) {

    }

    @Override
    public void onDeleteSuccess(userIssueFilter saveDefaultFilter) {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void OngetSavedFilterSuccess(userIssueFilter saveDefaultFilter) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }

    @Override
    public void onIssueCreateSuccess(String message, Issues issueid) {

    }

    @Override
    public void onIssueCreateFailure(String message) {

    }

    /**
     *  Setting up SwipeRefresh Listener
     */
    private void setSwipeRefreshListener() {
        // Swipe refresh picks the archive search or the normal search; the spinner is stopped in
        // onIssuelistSuccess or onIssuelistFailure.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ArchiveActive) {
                    refresh_Unarchieve();
                } else {
                    issues.searchIssues(getActivity(), "1");
                }

            }
        });
        // The spinner cycles through these four colours while a refresh runs.
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }
}
