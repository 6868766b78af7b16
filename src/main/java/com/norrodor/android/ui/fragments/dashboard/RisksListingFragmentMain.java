/*
 * Shows the user's risks in a swipe-to-refresh list, with sort and group-by controls and sort and
 * filter panels, and keeps the on-screen order in step with settings stored on the server. A
 * search through RisksMainPresenter returns a Risks_Get whose saved group-by and sort column set
 * groupByType, sortingType and asc. onRiskslistSuccess then rebuilds the adapter and calls
 * groupByAndSort. Picking an option in the sort or group-by dialog saves it through
 * GroupSortPresenter and reorders the current items locally at once, inserting header rows when
 * grouping. The sort and filter panels are added to container2 on the activity back stack and hand
 * back new lists through callBack1 and callBac, while bindViews in onCreateView must run before
 * init in onActivityCreated wires listeners onto those views.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrodor.android.R;
import com.norrodor.android.core.RisksMain.RisksMainContract;
import com.norrodor.android.core.RisksMain.RisksMainPresenter;
import com.norrodor.android.core.RisksMain.Risks_Get;
import com.norrodor.android.core.groupSort.GroupSortContract;
import com.norrodor.android.core.groupSort.GroupSortPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.IdName;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.RisksMain.RiskGroup;
import com.norrodor.android.model.RisksMain.RisksMain;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.customfield.RiskAnalytic;
import com.norrodor.android.model.task.maintask.GroupByColumn;
import com.norrodor.android.model.task.maintask.SortColumn;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.RiskDetails.RisksMainFragment;
import com.norrodor.android.ui.fragments.taskdetail.GroupByDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.sort.SortingDialogFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RisksListingFragmentMain extends NTaskBaseFragment implements RisksMainContract.View, GroupSortContract.View {

    FrameLayout container2;
    private RecyclerView recyclerView;
    private RisksMainAdapter adapter;
    myDbAdapterPermissions helper;
    Permissions permissions;
    ProgressDialog loadingDialog;
    boolean RisksDetailPermission;
    boolean CreateRiskPermission;

    private SwipeRefreshLayout swipeToRefresh;


    TextView identified_count;
    RelativeLayout filter;
    RelativeLayout norisks;
    RelativeLayout sorting;

    ImageView sorticon;
    ImageView sortcross;
    ImageView filtericon;
    ImageView filtercross;
    private Context context;

    ImageView ivSortByIcon;
    ImageView ivGroupByIcon;

    RelativeLayout rlSorting;
    RelativeLayout rlGroupBy;

    /**
     * sortingType uses the ids offered in the sort dialog, 0 to 7, matching the cases in
     * sortListBy; groupByType is 0 for none or 3, 4, 5 for status, impact and likelihood. Both
     * start at 0 and are overwritten by each search response and each dialog choice.
     */
    private int sortingType = 0, groupByType = 0;
    /**
     * Direction for sortingType; false reverses the list after sorting, but only when sortingType
     * is not 0.
     */
    private boolean asc = true;
    private RisksMainPresenter riskspre;
    public GroupSortContract.Presenter groupSortPresenter;

    /**
     * Reused between calls: getGroupByList clears it before filling, so it holds only the groups
     * of the latest grouping.
     */
    List<RiskGroup> riskGroups = new ArrayList<>();
    private String taskName = "";
    public RisksListingFragmentMain() {
        // Required empty public constructor
    }

    public static RisksListingFragmentMain newInstance() {
        return new RisksListingFragmentMain();
    }

    /**
     * Raw list filled only by the filter panel callback; search results and the sort panel's
     * results go into risks instead.
     */
    private List risklist = new ArrayList<>();
    private ArrayList<RisksMain> risks = new ArrayList<>();//list of risks
    /**
     * These flags stay false unless init reads them from the local permissions table; they are
     * passed to every adapter this fragment creates.
     */
    private boolean DeletePermission = false;
    private boolean ArchivePermission = false;
    private boolean unArchivePermission = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the refresh listener so the layout no longer holds the anonymous listener, which
        // captures this fragment.
        swipeToRefresh.setOnRefreshListener(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the dialog callbacks and groupByAndSort, which use it for shared preferences,
        // colour lookups and the activity cast.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Listens on the parent fragment manager for results under key "12", bound to this
        // fragment's lifecycle; a result with updateList true reruns the search, and a missing
        // flag counts as false.
        getParentFragmentManager().setFragmentResultListener("12", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle result) {
                if (result.getBoolean("updateList", false))
                    riskspre.searchRisks(getActivity(), "1");
            }
        });
    }

    /**
     * True while the sort panel last reported archived risks; it makes a swipe refresh fetch
     * archived risks, and closing the sort panel resets it to false.
     */
    boolean ArchiveActive = false;

    /**
     * Receives the sort panel's list: it closes the panel by popping the activity back stack,
     * copies the new risks into risks, toggles the empty view and swaps in a fresh adapter.
     * groupByAndSort is not run here, so the rows show in the order received.
     */
    Fragment_Sort_Risks.CallBack callBack1 = new Fragment_Sort_Risks.CallBack() {
        @Override
        public void update(List<RisksMain> newRisks, Boolean archiveActive) {
            ArchiveActive = archiveActive;

            getActivity().getSupportFragmentManager().popBackStack();
            risks.clear();
            if (newRisks.size() == 0) {
                norisks.setVisibility(View.VISIBLE);
            } else {
                norisks.setVisibility(View.GONE);
            }
            for (int i = 0; i < newRisks.size(); i++) {
                risks.add(newRisks.get(i));
            }
            adapter = new RisksMainAdapter(getActivity(), risks, RisksDetailPermission, DeletePermission, ArchivePermission, unArchivePermission);
            recyclerView.setAdapter(adapter);
        }
    };
    /**
     * Receives the filter panel's result. Unlike callBack1 it dismisses any waiting dialog first,
     * fills risklist rather than risks, and pops the panel only after the new adapter is set.
     */
    Fragment_Filter_Risks.CallBackk callBac = new Fragment_Filter_Risks.CallBackk() {
        @Override
        public void update(List<RisksMain> newRisks) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            risklist.clear();
            if (newRisks.size() == 0) {
                norisks.setVisibility(View.VISIBLE);
            } else {
                norisks.setVisibility(View.GONE);
            }
            for (int i = 0; i < newRisks.size(); i++) {
                risklist.add(newRisks.get(i));
            }
            adapter = new RisksMainAdapter(getActivity(), risklist, RisksDetailPermission, DeletePermission, ArchivePermission, unArchivePermission);
            recyclerView.setAdapter(adapter);
            getActivity().getSupportFragmentManager().popBackStack();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init runs here rather than in onCreateView so the views bound there already exist and
        // the activity is attached.
        init();


    }

    SortingDialogFragment.OnSelectListener callBacKSortingDialog = new SortingDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String orderType, boolean isAsc, String orderby) {
            asc = isAsc;
            sortingType = Integer.parseInt(orderType);
            SortColumn sortColumn = new SortColumn();
            List<String> issue_order_by = new ArrayList<>();
            // The column name comes from nTask for the new sortingType, and the stored order is
            // "ASC" or "DESC" from isAsc.
            issue_order_by.add(nTask.getSortByValueFromInt(sortingType, false, true, false, false, false, false));
            sortColumn.setRisk(issue_order_by);
            String asc_desc = asc ? "ASC" : "DESC";
            sortColumn.setRiskOrder(asc_desc);
            sortColumn.setType(5);

            // The save runs through the presenter while groupByAndSort reorders the current
            // adapter items straight away, so the screen does not wait for the save result.
            groupSortPresenter.SaveSortColumn(getActivity(), sortColumn);
            groupByAndSort();
        }

        @Override
        public void onListSelected(List<IdName> mSortingList) {

        }
    };

    GroupByDialogFragment.OnSelectListener callBacKGroupByDialog = new GroupByDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String orderType, String name) {
            // Same parse rule as the sort dialog; the user id for the saved setting is read from
            // shared preferences under "userId".
            groupByType = Integer.parseInt(orderType);
            String UserId = new SharedPrefUtils(context).getString("userId");
            GroupByColumn groupByObj = new GroupByColumn();
            List<String> issue_group_by = new ArrayList<>();
            issue_group_by.add(nTask.getGroupByValueFromInt(groupByType, false, true, false, false, false));
            groupByObj.setRiskGroupBy(issue_group_by);
            groupByObj.setUserId(UserId);

            groupSortPresenter.SaveGroupByColumn(getActivity(), groupByObj);
            groupByAndSort();
        }
    };

    /**
     * Grouping takes precedence: with a group chosen, getGroupByList sorts by sortingType and then
     * regroups; with none, header rows are stripped and the items are only sorted. Each icon is
     * tinted green while its setting is non-zero and cleared otherwise.
     */
    private void groupByAndSort() {
        if (groupByType != 0) {
            ivGroupByIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_text_color));
            getGroupByList();
        } else {
            ivGroupByIcon.setBackgroundTintList(null);
            // With sortingType 0 this still applies the natural order of RisksMain, never
            // reversed.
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
     * Removes header rows from the very list passed in, through its iterator, and returns that
     * same list, so passing adapter.getItems() edits whatever list that call returns.
     */
    private List<RisksMain> removeHeaderItems(List<RisksMain> risksMains) {
        List<RisksMain> localList = risksMains;
        Iterator iterator = localList.iterator();
        while (iterator.hasNext()) {
            RisksMain item = (RisksMain) iterator.next();
            if (item.isListHeader()) iterator.remove();
        }
        return localList;
    }

    private void getGroupByList() {
        // Sorts before splitting so each group keeps the chosen order, because the split below
        // copies items into groups in list order.
        if (adapter.getItems().size() > 0 && sortingType != 0) {
            sortListBy(adapter.getItems(), sortingType);
            adapter.notifyDataSetChanged();
        }
        // Grouping works on rows without headers so the previous grouping's header rows are not
        // placed into groups.
        List<RisksMain> localList = removeHeaderItems(adapter.getItems());

        if (riskGroups.size() > 0) {
            riskGroups.clear();
        }

        // 3 = status, 4 = impact, 5 = likelihood
        if (groupByType == 3) {
            // Statuses other than these four join no group; a null status throws inside the
            // switch, the empty catch swallows it, and that risk is left out as well.
            List<RisksMain> listInReview = new ArrayList<>();
            List<RisksMain> listIdentified = new ArrayList<>();
            List<RisksMain> listAgreed = new ArrayList<>();
            List<RisksMain> listRejected = new ArrayList<>();
            for (int i = 0; i < localList.size(); i++) {
                try {
                    switch (localList.get(i).getStatus()) {
                        case "In Review":
                            listInReview.add(localList.get(i));
                            break;
                        case "Identified":
                            listIdentified.add(localList.get(i));
                            break;
                        case "Agreed":
                            listAgreed.add(localList.get(i));
                            break;
                        case "Rejected":
                            listRejected.add(localList.get(i));
                            break;
                    }
                } catch (Exception e) {

                }
            }
            // Groups are added in this fixed order whether or not they have members; empty ones
            // are dropped when the header list is built below.
            riskGroups.add(new RiskGroup("In Review", listInReview));
            riskGroups.add(new RiskGroup("Identified", listIdentified));
            riskGroups.add(new RiskGroup("Agreed", listAgreed));
            riskGroups.add(new RiskGroup("Rejected", listRejected));
        } else if (groupByType == 4) {
            List<RisksMain> listMajor = new ArrayList<>();
            List<RisksMain> listCritical = new ArrayList<>();
            List<RisksMain> listMinor = new ArrayList<>();
            List<RisksMain> listModerate = new ArrayList<>();
            List<RisksMain> listOthers = new ArrayList<>();
            for (int i = 0; i < localList.size(); i++) {
                try {
                    // A null impact is replaced by "" on the risk itself so the switch does not
                    // throw, and such risks go to Others.
                    if (localList.get(i).getImpact() == null)
                        localList.get(i).setImpact("");
                    switch (localList.get(i).getImpact()) {
                        case "Moderate":
                            listModerate.add(localList.get(i));
                            break;
                        case "Critical":
                            listCritical.add(localList.get(i));
                            break;
                        case "Minor":
                            listMinor.add(localList.get(i));
                            break;
                        case "Major":
                            listMajor.add(localList.get(i));
                            break;
                        case "":
                            listOthers.add(localList.get(i));
                            break;
                    }
                } catch (Exception e) {

                }
            }
            riskGroups.add(new RiskGroup("Major", listMajor));
            riskGroups.add(new RiskGroup("Critical", listCritical));
            riskGroups.add(new RiskGroup("Minor", listMinor));
            riskGroups.add(new RiskGroup("Moderate", listModerate));
            // Others is added only when it has members and comes last for impact.
            if (listOthers.size() > 0)
                riskGroups.add(new RiskGroup("Others", listOthers));
        } else if (groupByType == 5) {
            List<RisksMain> list0_25 = new ArrayList<>();
            List<RisksMain> list26_50 = new ArrayList<>();
            List<RisksMain> list51_75 = new ArrayList<>();
            List<RisksMain> list76_100 = new ArrayList<>();
            List<RisksMain> listOthers = new ArrayList<>();
            for (int i = 0; i < localList.size(); i++) {
                try {
                    // Likelihood must match the range text exactly; a null value throws and is
                    // skipped by the catch, and any other text joins no group.
                    switch (localList.get(i).getLikelihood()) {
                        case "0-25":
                            list0_25.add(localList.get(i));
                            break;
                        case "26-50":
                            list26_50.add(localList.get(i));
                            break;
                        case "51-75":
                            list51_75.add(localList.get(i));
                            break;
                        case "76-100":
                            list76_100.add(localList.get(i));
                            break;
                        case "":
                            listOthers.add(localList.get(i));
                            break;
                    }
                } catch (Exception e) {

                }
            }
            // Here Others, when present, is placed first, ahead of the four range groups.
            if (listOthers.size() > 0)
                riskGroups.add(new RiskGroup("Others", listOthers));
            riskGroups.add(new RiskGroup("0-25 %", list0_25));
            riskGroups.add(new RiskGroup("26-50 %", list26_50));
            riskGroups.add(new RiskGroup("51-75 %", list51_75));
            riskGroups.add(new RiskGroup("76-100 %", list76_100));
        }
        // Each non-empty group contributes a header row, whose count is the group size as a
        // string, followed by its risks. For status grouping of Identified, Agreed, Identified
        // this gives header Identified with "2" and two risks, then header Agreed with "1" and one
        // risk; In Review and Rejected are skipped.
        if (riskGroups.size() > 0) {
            List<RisksMain> sortedIssueList = new ArrayList<>();

            try {
                for (RiskGroup riskGroup : riskGroups) {
                    if (riskGroup.getGroupRiskList() != null && riskGroup.getGroupRiskList().size() > 0) {
                        RisksMain groupHeaderItem = new RisksMain();
                        groupHeaderItem.setListHeader(true);
                        groupHeaderItem.setListHeaderTitle(riskGroup.getGroupTitle());
                        groupHeaderItem.setListHeaderCount(riskGroup.getGroupRiskList().size() + "");

                        sortedIssueList.add(groupHeaderItem);
                        sortedIssueList.addAll(riskGroup.getGroupRiskList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The adapter is refilled only when some group was built; for a groupByType outside 3
            // to 5 riskGroups stays empty and nothing is added here.
            adapter.clear();
            adapter.addAll(sortedIssueList);
        }
    }

    /**
     * Sorts the header-free list in place: 0 uses the natural order of RisksMain, 1 to 7 use ID,
     * TITLE, STATUS, IMPACT, LIKELIHOOD, LASTUPDATED and CREATION_DATE, and any other id sorts
     * nothing. Example: sortingType 2 with asc false sorts by TITLE and then reverses, so the list
     * runs from the last title to the first.
     */
    private void sortListBy(List<RisksMain> items, int sortingType) {
        List<RisksMain> localList = removeHeaderItems(items);
        List<RisksMain> listFav = new ArrayList<>();
        List<RisksMain> listNonFav = new ArrayList<>();
        switch (sortingType) {
            case 0:
                Collections.sort(localList);
                break;
            case 1:
                Collections.sort(localList, RisksMain.Comparators.ID);
                break;
            case 2:
                Collections.sort(localList, RisksMain.Comparators.TITLE);
                break;
            case 3:
                Collections.sort(localList, RisksMain.Comparators.STATUS);
                break;
            case 4:
                Collections.sort(localList, RisksMain.Comparators.IMPACT);
                break;
            case 5:
                Collections.sort(localList, RisksMain.Comparators.LIKELIHOOD);
                break;
            case 6:
                Collections.sort(localList, RisksMain.Comparators.LASTUPDATED);
                break;
            case 7:
                Collections.sort(localList, RisksMain.Comparators.CREATION_DATE);
                break;
        }

        if (!asc && sortingType != 0) {
            Collections.reverse(localList);
        }
    }

    /**
     * Maps the server's saved column names onto local ids; an unlisted name, or an empty or
     * missing list, leaves the current value unchanged, while "" resets to 0.
     */
    private void isSortByGroupBySelected(Risks_Get issuesResponse) {
        if (issuesResponse.getGroupByColumn().getRiskGroupBy() != null
                && issuesResponse.getGroupByColumn().getRiskGroupBy().size() > 0) {
            switch (issuesResponse.getGroupByColumn().getRiskGroupBy().get(0)) {
                case "status":
                    groupByType = 3;
                    break;
                case "impact":
                    groupByType = 4;
                    break;
                case "likelihood":
                    groupByType = 5;
                    break;
                case "":
                    groupByType = 0;
                    break;
            }
        }

        // The direction is read only when a sort column is present; it is ascending only if the
        // order equals "ASC" exactly, so "DESC" or "asc" both give descending.
        if (issuesResponse.getSortColumn().getRisk() != null
                && issuesResponse.getSortColumn().getRisk().size() > 0
                && issuesResponse.getSortColumn().getRisk().get(0) != null) {
            if (issuesResponse.getSortColumn().getRiskOrder().equals("ASC"))
                asc = true;
            else
                asc = false;

            switch (issuesResponse.getSortColumn().getRisk().get(0)) {
                case "title":
                    sortingType = 2;
                    break;
                case "status":
                    sortingType = 3;
                    break;
                case "impact":
                    sortingType = 4;
                    break;
                case "likelihood":
                    sortingType = 5;
                    break;
                case "updatedDate":
                    sortingType = 6;
                    break;
                case "createdDate":
                    sortingType = 7;
                    break;
                case "riskId":
                    sortingType = 1;
                    break;
                case "":
                    sortingType = 0;
                    break;
            }
        }
    }

    @Override
    protected void init() {
        // The cast expects this fragment to be hosted inside RisksMainFragment; the panel toggles
        // use parentFrag to hide and show its floating button.
        RisksMainFragment parentFrag = (RisksMainFragment) getParentFragment();
        // If the permissions table or any nested permission is missing, the exception is
        // swallowed: flags read before the failure keep their values, and the rest keep their
        // false defaults.
        try {
            helper = new myDbAdapterPermissions(getActivity());
            permissions = helper.getData();
            RisksDetailPermission = permissions.getRisk().getRiskDetails().getCando();
            DeletePermission = permissions.getRisk().getDelete().getCando();
            ArchivePermission = permissions.getRisk().getArchive().getCando();
            unArchivePermission = permissions.getRisk().getUnarchives().getCando();
        } catch (Exception e) {

        }
        String userPlan = new SharedPrefUtils(getContext()).getString("userPlan");
        // Plans named "Free" or "Free 2018" lose the filter button; a missing plan keeps it.
        if (userPlan != null) {
            if (userPlan.equals("Free") || userPlan.equals("Free 2018"))
                filter.setVisibility(View.GONE);
        }

        riskspre = new RisksMainPresenter(this);
        // Starts the first load at once; the result arrives in onRiskslistSuccess or
        // onRiskslistFailure.
        riskspre.searchRisks(getActivity(), "1");

        // A dialog that is not shown, so the null and isShowing checks in the callbacks pass
        // quietly; the panel toggles replace it with a shown one.
        loadingDialog = new ProgressDialog(getActivity());

        groupSortPresenter = new GroupSortPresenter(this);

        // The ids offered here are the cases in sortListBy, so a new option needs a comparator
        // case there and, to be restored from the server, a name in isSortByGroupBySelected.
        rlSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<IdName> mSortingList = new ArrayList<>();
                mSortingList.add(new IdName(0, "NONE", false));
                mSortingList.add(new IdName(1, "ID", false));
                mSortingList.add(new IdName(2, "Title", false));
                mSortingList.add(new IdName(3, "Status", false));
                mSortingList.add(new IdName(4, "Impact", false));
                mSortingList.add(new IdName(5, "Likelihood", false));
                mSortingList.add(new IdName(6, "Last Updated", false));
                mSortingList.add(new IdName(7, "Creation Date", false));

                FragmentManager childFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                // The dialog is given the current sortingType and asc, reports back through
                // callBacKSortingDialog, and is shown on the activity's fragment manager.
                SortingDialogFragment sortingDialogFragment = SortingDialogFragment.newInstance(callBacKSortingDialog, sortingType, asc, mSortingList);
                sortingDialogFragment.show(childFragmentManager, "sortingDialogFragment");
            }
        });
        rlGroupBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ids 0, 3, 4 and 5 are offered, the codes getGroupByList knows how to group.
                List<IdName> mGroupByList = new ArrayList<>();
                mGroupByList.add(new IdName(0, "NONE", false));
                mGroupByList.add(new IdName(3, "Status", false));
                mGroupByList.add(new IdName(4, "Impact", false));
                mGroupByList.add(new IdName(5, "Likelihood", false));

                FragmentManager childFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                GroupByDialogFragment groupByDialogFragment = GroupByDialogFragment.newInstance(callBacKGroupByDialog, groupByType, "", mGroupByList);
                groupByDialogFragment.show(childFragmentManager, "sortingDialogFragment");
            }
        });
        // Toggles the sort panel. Opening swaps the icon for a cross, hides the parent's button,
        // closes an open filter panel by popping it, then adds Fragment_Sort_Risks to container2
        // under back stack name "sortt". Closing pops only if "sortt" is the top entry, clears
        // ArchiveActive and reloads the full list behind a blocking dialog.
        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sorticon.getVisibility() == View.VISIBLE) {
                    sorticon.setVisibility(View.GONE);
                    sortcross.setVisibility(View.VISIBLE);
                    parentFrag.hideFab();
                    if (filtercross.getVisibility() == View.VISIBLE) {
                        filtericon.setVisibility(View.VISIBLE);
                        filtercross.setVisibility(View.GONE);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    FragmentTransaction transaction = ((DashboardActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.container2, Fragment_Sort_Risks.newInstance(callBack1)).addToBackStack("sortt");
                    transaction.commit();

                } else {
                    ArchiveActive = false;
                    parentFrag.showFab();
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                   Log.e("count",""+((DashboardActivity) v.getContext()).getSupportFragmentManager());
                    if (((DashboardActivity) v.getContext()).getSupportFragmentManager().getBackStackEntryCount() > 0
                            && "sortt".equals(((DashboardActivity) v.getContext()).getSupportFragmentManager().getBackStackEntryAt(((DashboardActivity) v.getContext()).getSupportFragmentManager().getBackStackEntryCount()-1).getName()))
                        ((DashboardActivity) v.getContext()).getSupportFragmentManager().popBackStack();
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh();
                }

            }
        });
        // Same toggle pattern for the filter panel under back stack name "filterS"; closing it
        // also reloads the full list but leaves ArchiveActive as it is.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filtericon.getVisibility() == View.VISIBLE) {
                    filtericon.setVisibility(View.GONE);
                    filtercross.setVisibility(View.VISIBLE);
                    parentFrag.hideFab();
                    if (sortcross.getVisibility() == View.VISIBLE) {
                        sorticon.setVisibility(View.VISIBLE);
                        sortcross.setVisibility(View.GONE);

                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    FragmentTransaction transaction = ((DashboardActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.container2, Fragment_Filter_Risks.newInstance(callBac)).addToBackStack("filterS");
                    transaction.commit();
                } else {
                    parentFrag.showFab();
                    filtericon.setVisibility(View.VISIBLE);
                    filtercross.setVisibility(View.GONE);
                    if (((DashboardActivity) v.getContext()).getSupportFragmentManager().getBackStackEntryCount() > 0
                            && "filterS".equals(((DashboardActivity) v.getContext()).getSupportFragmentManager().getBackStackEntryAt(((DashboardActivity) v.getContext()).getSupportFragmentManager().getBackStackEntryCount()-1).getName()))
                        ((DashboardActivity) v.getContext()).getSupportFragmentManager().popBackStack();
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh();
                }
            }
        });

        // Set last, after riskspre exists, because the refresh listener calls it.
        setSwipeRefreshListener();
    }

    @Override
    protected void bindViews(View view) {

        // Binds views from fragment_risks_listing_main; init and every callback rely on these
        // fields being set here first.
        rlSorting = view.findViewById(R.id.sortingBy);
        rlGroupBy = view.findViewById(R.id.RelativeLayoutGroupBy);

        ivSortByIcon = view.findViewById(R.id.sortbyicon);
        ivGroupByIcon = view.findViewById(R.id.groupbyicon);

        recyclerView = view.findViewById(R.id.recyclerview_issues);
        norisks = view.findViewById(R.id.norisks);
        container2 = view.findViewById(R.id.container2);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout_dashboard);
        filtericon = view.findViewById(R.id.filtericon);
        filtercross = view.findViewById(R.id.filtercross);
        filter = view.findViewById(R.id.filter);
        sorting = view.findViewById(R.id.sorting);
        sorticon = view.findViewById(R.id.sorticon);
        sortcross = view.findViewById(R.id.sortcross);

        identified_count = view.findViewById(R.id.identified_count);

        // Vertical and not reversed, so adapter position 0 sits at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_risks_listing_main, container, false);
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onRiskslistSuccess(Risks_Get issuesResponse) {
        // Reads the saved group-by and sort first, so groupByAndSort at the end applies them to
        // this response.
        isSortByGroupBySelected(issuesResponse);

        List<RisksMain> issues = issuesResponse.getIssues();
        int count = 0;
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        risks.clear();
        if (issues.size() == 0) {
            norisks.setVisibility(View.VISIBLE);
        } else {
            norisks.setVisibility(View.GONE);
            Collections.sort(issues);
        }

        risks.addAll(issues);

        // Counts risks whose status is exactly "Identified"; for example, three risks with two
        // Identified set the label to "2 identified risks".
        for (int i = 0; i < risks.size(); i++) {
            if ("Identified".equals(risks.get(i).getStatus())) {
                count++;
            }
        }
        identified_count.setText(String.valueOf(count) + " identified risks");

        // A new adapter is made over risks on every load, carrying the permission flags read in
        // init.
        adapter = new RisksMainAdapter(getActivity(), risks, RisksDetailPermission, DeletePermission, ArchivePermission, unArchivePermission);
        recyclerView.setAdapter(adapter);

        groupByAndSort();
    }

    @Override
    public void OngetSavedFilterSuccess(userRiskFilter issues) {

    }

    @Override
    public void OngetSavedFilterFailure(String s) {

    }

    /**
     * Only stops the spinner and the waiting dialog; the current list and adapter stay as they
     * were and the message is not shown.
     */
    @Override
    public void onRiskslistFailure(String s) {
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onRiskCreateSuccess(String message, Risks Risk) {

    }

    @Override
    public void onRiskCreateFailure(String s) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userRiskFilter issues) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String s) {

    }

    @Override
    public void onDeleteSuccess(userRiskFilter issues) {

    }

    @Override
    public void onDeleteFailure(String s) {

    }

    /**
     * On swipe, ArchiveActive picks the archived search or the normal one, so the refresh keeps
     * whichever set the sort panel last showed.
     */
    private void setSwipeRefreshListener() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ArchiveActive)
                    refreshUnArchive();
                else
                    riskspre.searchRisks(getActivity(), "1");

            }
        });
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Reruns the normal search with the same "1" argument as the first load; any exception thrown
     * while starting it is swallowed.
     */
    public void refresh() {
        try {
            riskspre.searchRisks(getActivity(), "1");
        } catch (Exception e) {
        }
    }

    /**
     * Uses the presenter's longer search overload with two empty lists, "1" and true, the call
     * made when the sort panel last reported archived risks.
     */
    public void refreshUnArchive() {
        try {
            riskspre.searchRisks(getActivity(), new ArrayList<String>(), "1", new ArrayList<String>(), true);
        } catch (Exception e) {
        }
    }

    /**
     * Save outcomes are not acted on; the list was already reordered locally when the choice was
     * made.
     */
    @Override
    public void onSaveSortColumnSuccess(String success) {

    }

    @Override
    public void onSaveSortColumnFailure(String failure) {

    }

    @Override
    public void onSaveGroupByColumnSuccess(String success) {

    }

    @Override
    public void onSaveGroupByColumnFailure(String failure) {

    }

    @Override
    public void onGetRiskAnalyticsSuccess(List<RiskAnalytic> riskAnalytics) {

    }

    @Override
    public void onGetRiskAnalyticsFailure(String failure) {

    }

}
