/*
 * Loads the user's risks through RisksMainPresenter and shows them in a RecyclerView, with
 * optional sorting and grouping under header rows. Each successful load first adopts the sort and
 * group codes saved on the server, sorts the list in natural order, builds a new RisksMainAdapter,
 * and then calls groupByAndSort. That method either regroups the adapter's list or re-sorts it in
 * place. The sorting and group-by dialogs set the shared fields sortingType, groupByType and asc,
 * save the choice through GroupSortPresenter and apply it locally at once. The sort and filter
 * panels are added to container2 on the back stack, and their callbacks swap in a new adapter.
 * bindViews (run from onCreateView) must come before init (run from onActivityCreated), because
 * init attaches listeners to the bound views.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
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
import com.norrodor.android.model.IdName;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.RisksMain.RiskGroup;
import com.norrodor.android.model.RisksMain.RisksMain;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.customfield.RiskAnalytic;
import com.norrodor.android.model.task.maintask.GroupByColumn;
import com.norrodor.android.model.task.maintask.SortColumn;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.taskdetail.GroupByDialogFragment;
import com.norrodor.android.ui.fragments.taskdetail.SortingDialogFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RisksFragmentMain extends NTaskBaseFragment implements RisksMainContract.View, GroupSortContract.View {
    /**
     * sorting and filter toggle the side panels; norisks is the empty-state view shown whenever a
     * load or panel result has no risks.
     */
    RelativeLayout sorting, filter, norisks;
    /**
     * These open the sort dialog and the group-by dialog, unlike sorting and filter, which open
     * panels.
     */
    RelativeLayout rlSorting,rlGroupBy;
    /**
     * Each icon/cross pair marks one panel: a visible cross means that panel is open, and the
     * click handlers read this to decide whether to open or close.
     */
    ImageView sorticon, sortcross, filtericon, filtercross, ivSortByIcon, ivGroupByIcon;
    FrameLayout container2;
    private SwipeRefreshLayout swipeToRefresh;
    Permissions permissions;
    myDbAdapterPermissions helper;
    private Context context;
    private RecyclerView recyclerView;

    /**
     * Created in init; refresh and the swipe listener go through it, and its results come back
     * through onRiskslistSuccess and onRiskslistFailure.
     */
    private RisksMainPresenter riskspre;
    //For Sorting and GroupBy methods init
    private int sortingType = 0;
    /**
     * Group codes 0 (none), 3 (status), 4 (impact) and 5 (likelihood) match the branches of
     * getGroupByList; sortingType uses codes 0 to 7 from sortListBy, and asc only matters when
     * sortingType is not 0.
     */
    private int groupByType = 0;
    private boolean asc = true;
    /**
     * Rebuilt from scratch on each grouping pass; getGroupByList clears it before filling it
     * again.
     */
    List<RiskGroup> riskGroups = new ArrayList<>();
    public GroupSortContract.Presenter groupSortPresenter;

    public static RisksFragmentMain newInstance() {
        return new RisksFragmentMain();
    }
    private String taskName = "";
    /**
     * Raw list that backs the adapter built by the filter panel callback, kept apart from risks.
     */
    private List risklist = new ArrayList<>();
    /**
     * Backs the adapter built after a presenter load or a sort panel result; it is cleared and
     * refilled each time, not replaced.
     */
    private ArrayList<RisksMain> risks = new ArrayList<>();
    private RisksMainAdapter adapter;
    TextView identified_count;
    /**
     * The permission flags are read in init and passed to every new RisksMainAdapter; the three
     * private ones start false.
     */
    boolean RisksDetailPermission;
    private boolean DeletePermission = false;
    private boolean ArchivePermission = false;
    private boolean unArchivePermission = false;
    /**
     * Set by the sort panel callback; it makes a swipe refresh rerun the archived search instead
     * of the normal one.
     */
    boolean ArchiveActive=false;
    /**
     * Shown while a panel close triggers a reload, and dismissed by the load success or failure
     * callbacks or by the filter callback.
     */
    ProgressDialog loadingDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the anonymous refresh listener, which holds a reference to this fragment, from
        // the layout.
        swipeToRefresh.setOnRefreshListener(null);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for color lookups, for the AppCompatActivity cast in the dialog click handlers and
        // for SharedPrefUtils in the group-by callback.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs the views bound in onCreateView, which runs before this callback.
        init();
    }

    /**
     * Applies the current codes to the adapter. With grouping on, it tints the group icon and
     * regroups, and getGroupByList also does the sorting. With grouping off, it sorts the flat
     * list in place, where code 0 means natural ordering. The sort icon tint is set on its own, so
     * either icon can be green alone.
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
     * Removes header rows from the given list itself, through the iterator so that removal during
     * iteration is allowed, and returns that same list object, not a copy.
     */
    private List<RisksMain> removeHeaderItems(List<RisksMain> tasksList) {
        Iterator<RisksMain> it = tasksList.iterator();
        while (it.hasNext()) {
            if (it.next().isListHeader()) {
                it.remove();
            }
        }
        return tasksList;
    }

    /**
     * Sorts first because each bucket is filled in list order, so every group keeps the sort. For
     * example, titles A, B, C with statuses Agreed, In Review, Agreed give In Review [B] and
     * Agreed [A, C].
     */
    private void getGroupByList() {
        //Sorting the list with the selected sorting before grouping it.
        if (adapter.getItems().size() > 0) {
            if (sortingType != 0) {
                sortListBy(adapter.getItems(), sortingType);
                adapter.notifyDataSetChanged();
            }
        }

        //Removing header items
        List<RisksMain> tasksWithoutHeaders = removeHeaderItems(adapter.getItems());

        // Whatever the previous grouping pass left is cleared, so groups from an earlier group-by
        // type never remain.
        if (riskGroups.size() > 0) {
            riskGroups.clear();
        }
        // Status buckets match exact strings; any other status falls to default and is left out of
        // the grouped view.
        if (groupByType == 3) {//status
            List<RisksMain> tasksListInReview = new ArrayList<>();
            List<RisksMain> tasksListIdentified = new ArrayList<>();
            List<RisksMain> tasksListAgreed = new ArrayList<>();
            List<RisksMain> tasksListRejected = new ArrayList<>();


            for (int i = 0; i < tasksWithoutHeaders.size(); i++) {
                try {
                    // A null status makes the String switch throw; the empty catch swallows it, so
                    // that risk is skipped and the loop goes on.
                    switch (tasksWithoutHeaders.get(i).getStatus()) {
                        case "In Review":
                            tasksListInReview.add(tasksWithoutHeaders.get(i));
                            break;
                        case "Identified":
                            tasksListIdentified.add(tasksWithoutHeaders.get(i));
                            break;
                        case "Agreed":
                            tasksListAgreed.add(tasksWithoutHeaders.get(i));
                            break;
                        case "Rejected":
                            tasksListRejected.add(tasksWithoutHeaders.get(i));
                            break;
                        default:
                            break;
                    }
                } catch (Exception ex) {
                }
            }

            // Group order is fixed whatever the counts; empty groups stay in riskGroups but get no
            // header later.
            riskGroups.add(new RiskGroup("In Review", tasksListInReview));
            riskGroups.add(new RiskGroup("Identified", tasksListIdentified));
            riskGroups.add(new RiskGroup("Agreed", tasksListAgreed));
            riskGroups.add(new RiskGroup("Rejected", tasksListRejected));

        } else if (groupByType == 4) {//impact

            // Impact buckets; unlike status, an empty impact has its own Others bucket.
            List<RisksMain> tasksListMajor = new ArrayList<>();
            List<RisksMain> tasksListCritical = new ArrayList<>();
            List<RisksMain> tasksListMinor = new ArrayList<>();
            List<RisksMain> tasksListModerate = new ArrayList<>();
            List<RisksMain> tasksListOthers = new ArrayList<>();

            for (int i = 0; i < tasksWithoutHeaders.size(); i++) {


                try {
                    // A null impact is replaced by "" on the risk object itself, so it lands in
                    // Others instead of throwing in the switch.
                    if (tasksWithoutHeaders.get(i).getImpact() == null) {
                        tasksWithoutHeaders.get(i).setImpact("");
                    }

                    switch (tasksWithoutHeaders.get(i).getImpact()) {
                        case "Major":
                            tasksListMajor.add(tasksWithoutHeaders.get(i));
                            break;
                        case "Critical":
                            tasksListCritical.add(tasksWithoutHeaders.get(i));
                            break;
                        case "Minor":
                            tasksListMinor.add(tasksWithoutHeaders.get(i));
                            break;
                        case "Moderate":
                            tasksListModerate.add(tasksWithoutHeaders.get(i));
                            break;
                        case "":
                            tasksListOthers.add(tasksWithoutHeaders.get(i));
                            break;
                        default:
                            break;
                    }
                } catch (Exception ex) {
                }
            }

            riskGroups.add(new RiskGroup("Major", tasksListMajor));
            riskGroups.add(new RiskGroup("Critical", tasksListCritical));
            riskGroups.add(new RiskGroup("Minor", tasksListMinor));
            riskGroups.add(new RiskGroup("Moderate", tasksListModerate));
            // Others comes last for impact and only appears when it has members.
            if (tasksListOthers.size() > 0) {
                riskGroups.add(new RiskGroup("Others", tasksListOthers));
            }

        } else if (groupByType == 5) {//likelihood

            // Likelihood must match one of these exact range strings; any other value, such as
            // "30", falls to default and is dropped, and a null value throws and is skipped.
            List<RisksMain> tasksListZeroToTwentyFive = new ArrayList<>();
            List<RisksMain> tasksListTwentySixToFifty = new ArrayList<>();
            List<RisksMain> tasksListFiftyOneToSeventyFive = new ArrayList<>();
            List<RisksMain> tasksListSeventySixToHundred = new ArrayList<>();
            List<RisksMain> tasksListOthers = new ArrayList<>();

            for (int i = 0; i < tasksWithoutHeaders.size(); i++) {
                try {
                    switch (tasksWithoutHeaders.get(i).getLikelihood()) {
                        case "0-25":
                            tasksListZeroToTwentyFive.add(tasksWithoutHeaders.get(i));
                            break;
                        case "26-50":
                            tasksListTwentySixToFifty.add(tasksWithoutHeaders.get(i));
                            break;
                        case "51-75":
                            tasksListFiftyOneToSeventyFive.add(tasksWithoutHeaders.get(i));
                            break;
                        case "76-100":
                            tasksListSeventySixToHundred.add(tasksWithoutHeaders.get(i));
                            break;
                        case "":
                            tasksListOthers.add(tasksWithoutHeaders.get(i));
                            break;
                        default:
                            break;
                    }
                } catch (Exception ex) {
                }
            }
            // Unlike impact, Others comes first here, ahead of the percentage ranges.
            if (tasksListOthers.size() > 0) {
                riskGroups.add(new RiskGroup("Others", tasksListOthers));
            }
            riskGroups.add(new RiskGroup("0-25 %", tasksListZeroToTwentyFive));
            riskGroups.add(new RiskGroup("26-50 %", tasksListTwentySixToFifty));
            riskGroups.add(new RiskGroup("51-75 %", tasksListFiftyOneToSeventyFive));
            riskGroups.add(new RiskGroup("76-100 %", tasksListSeventySixToHundred));


        }


        //Adding grouped items to the main list, each non-empty group preceded by a header item
        if (riskGroups.size() > 0) {

            // Flattens the groups into one list, with each non-empty group led by a synthetic
            // header row that carries its title and size. For example, Identified with 3 risks
            // gives a header "Identified" with count "3", then the 3 risks. If groupByType matched
            // no branch, riskGroups stays empty and the adapter keeps the header-stripped list as
            // it was.
            List<RisksMain> riskList = new ArrayList<>();
            try {
                for (RiskGroup riskGroup : riskGroups) {

                    if (riskGroup.getGroupRiskList() != null && riskGroup.getGroupRiskList().size() > 0) {
                        RisksMain risk = new RisksMain();
                        risk.setListHeader(true);
                        risk.setListHeaderTitle(riskGroup.getGroupTitle());

                        risk.setListHeaderCount(riskGroup.getGroupRiskList().size() + "");
                        riskList.add(risk);
                        riskList.addAll(riskGroup.getGroupRiskList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The grouped list replaces the adapter contents entirely.
            adapter.clear();
            adapter.addAll(riskList);

        }

    }

    /**
     * Sorts the given list in place after stripping headers; the sortingType parameter shadows the
     * field, while the asc field is read directly. For example, code 2 with asc false sorts by
     * TITLE and then reverses, giving titles Z to A.
     */
    private void sortListBy(List<RisksMain> tasksWithoutHeaders, int sortingType) {

        //Removing header items
        List<RisksMain> tasksList = removeHeaderItems(tasksWithoutHeaders);

        List<RisksMain> tasksListInReview = new ArrayList<>();
        List<RisksMain> tasksListIdentified = new ArrayList<>();

        switch (sortingType) {
            case 0:
                // Code 0 uses RisksMain's own natural ordering and is never reversed by the check
                // below.
                Collections.sort(tasksList);
                break;
            case 1:
                Collections.sort(tasksList, RisksMain.Comparators.ID);
                break;
            case 2:
                Collections.sort(tasksList, RisksMain.Comparators.TITLE);
                break;
            case 3:
                Collections.sort(tasksList, RisksMain.Comparators.STATUS);
                break;
            case 4:
                Collections.sort(tasksList, RisksMain.Comparators.IMPACT);
                break;
            case 5:
                Collections.sort(tasksList, RisksMain.Comparators.LIKELIHOOD);
                break;
            case 6:
                Collections.sort(tasksList, RisksMain.Comparators.LASTUPDATED);
                break;
            case 7:
                Collections.sort(tasksList, RisksMain.Comparators.CREATION_DATE);
                break;
            default:
                break;
        }

        // Descending order comes from reversing the ascending sort, not from a reversed
        // comparator.
        if (!asc && sortingType != 0) {
            Collections.reverse(tasksList);
        }

    }

    /**
     * Maps the column names saved on the server to this fragment's numeric codes, using only the
     * first entry of each list. A name not listed keeps the previous code, and "" means none.
     */
    private void isSortByGroupBySelected(Risks_Get risksGet) {

        //For GroupByType
        List<String> riskGroupByColumn = risksGet.getGroupByColumn().getRiskGroupBy();
        if (riskGroupByColumn != null) {
            if (risksGet.getGroupByColumn().getRiskGroupBy().size() > 0) {
                String groupBy = risksGet.getGroupByColumn().getRiskGroupBy().get(0);
                switch (groupBy) {
                    case "":
                        groupByType = 0;
                        break;
                    case "status":
                        groupByType = 3;
                        break;
                    case "impact":
                        groupByType = 4;
                        break;
                    case "likelihood":
                        groupByType = 5;
                        break;
                    default:
                        break;
                }
            }
        }

        //For Sortingtype
        List<String> riskColumn = risksGet.getSortColumn().getRisk();
        if (riskColumn != null) {
            if (risksGet.getSortColumn().getRisk().size() > 0) {
                if (risksGet.getSortColumn().getRisk().get(0) != null) {
                    // Any order value other than exactly "ASC" is treated as descending; asc is
                    // only updated when a first sort column is present.
                    if (risksGet.getSortColumn().getRiskOrder().equals("ASC")) {
                        asc = true;
                    } else {
                        asc = false;
                    }
                    String sortBy = risksGet.getSortColumn().getRisk().get(0);
                    // These codes must match the cases in sortListBy and the ids offered by the
                    // sorting dialog.
                    switch (sortBy) {
                        case "":
                            sortingType = 0;
                            break;
                        case "riskId":
                            sortingType = 1;
                            break;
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
                        default:
                            break;
                    }
                }
            }
        }
    }


    @Override
    protected void init() {
        // If reading permissions fails part-way, the empty catch leaves the flags not yet read at
        // their current values (false for the private ones).
        try {
            helper = new myDbAdapterPermissions(getActivity());
            permissions = helper.getData();
            RisksDetailPermission = permissions.getRisk().getRiskDetails().getCando();
            DeletePermission = permissions.getRisk().getDelete().getCando();
            ArchivePermission = permissions.getRisk().getArchive().getCando();
            unArchivePermission = permissions.getRisk().getUnarchives().getCando();
        } catch (Exception e) {
        }

        String tasklistPlan = new SharedPrefUtils(getContext()).getString("userPlan");
        if (tasklistPlan != null) {
            // Only these two exact plan names hide the filter panel button.
            if (tasklistPlan.equals("Free") || tasklistPlan.equals("Free 2018")) {
                filter.setVisibility(View.GONE);
            }
        }
        riskspre = new RisksMainPresenter(this);
        // Starts the first load as soon as the listeners are set up; its result arrives in
        // onRiskslistSuccess.
        riskspre.searchRisks(getActivity(), "1");

        // Created here only so it is non-null; the panel close handlers replace it with a dialog
        // that is shown right away.
        loadingDialog = new ProgressDialog(getActivity());

        //For Sorting n GroupBy
        groupSortPresenter = new GroupSortPresenter(this);

        rlSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option ids are the same codes sortListBy switches on; the current sortingType
                // and asc are passed so the dialog can show the active choice.
                List<IdName> list = new ArrayList<>();
                list.add(new IdName(0, "NONE", false));
                list.add(new IdName(1, "ID", false));
                list.add(new IdName(2, "Title", false));
                list.add(new IdName(3, "Status", false));
                list.add(new IdName(4, "Impact", false));
                list.add(new IdName(5, "Likelihood", false));
                list.add(new IdName(6, "Last Updated", false));
                list.add(new IdName(7, "Creation Date", false));

                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                SortingDialogFragment newFragment = SortingDialogFragment.newInstance(callBacKSortingDialog, sortingType, asc, list);
                newFragment.show(fm, "sortingDialogFragment");
            }
        });
        rlGroupBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Offers only the codes that getGroupByList handles: none, status, impact and
                // likelihood.
                List<IdName> list = new ArrayList<>();
                list.add(new IdName(0, "NONE", false));
                list.add(new IdName(3, "Status", false));
                list.add(new IdName(4, "Impact", false));
                list.add(new IdName(5, "Likelihood", false));
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                GroupByDialogFragment newFragment = GroupByDialogFragment.newInstance(callBacKGroupByDialog, groupByType, "", list);
                newFragment.show(fm, "sortingDialogFragment");

            }
        });


        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible sort icon means the panel is closed. Opening first closes the filter
                // panel by popping its back stack entry, so that container2 holds only one panel
                // at a time.
                if (sorticon.getVisibility() == View.VISIBLE) {

                    sorticon.setVisibility(View.GONE);
                    sortcross.setVisibility(View.VISIBLE);
                    if (filtercross.getVisibility() == View.VISIBLE) {
                        filtericon.setVisibility(View.VISIBLE);
                        filtercross.setVisibility(View.GONE);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    FragmentTransaction fragmentTransaction = ((DashboardActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                    // The panel reports its result through callBack1, which pops the panel itself.
                    fragmentTransaction.add(R.id.container2, Fragment_Sort_Risks.newInstance(callBack1)).addToBackStack("sortt");
                    fragmentTransaction.commit();
                } else {
                    // Closing reloads the full list behind a blocking progress dialog, which the
                    // load callbacks dismiss.
                    sorticon.setVisibility(View.VISIBLE);
                    sortcross.setVisibility(View.GONE);
                    getActivity().getSupportFragmentManager().popBackStack();
                    ((DashboardActivity) getActivity()).enableFab(true);
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh();
                }


            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the sort toggle: opening closes an open sort panel first, and closing
                // reloads the unfiltered list.
                if (filtericon.getVisibility() == View.VISIBLE) {
                    filtericon.setVisibility(View.GONE);
                    filtercross.setVisibility(View.VISIBLE);
                    if (sortcross.getVisibility() == View.VISIBLE) {
                        sorticon.setVisibility(View.VISIBLE);
                        sortcross.setVisibility(View.GONE);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    FragmentTransaction fragmentTransaction = ((DashboardActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                    // The filter panel reports through callBac, which builds an adapter over
                    // risklist.
                    fragmentTransaction.add(R.id.container2, Fragment_Filter_Risks.newInstance(callBac)).addToBackStack("filterS");
                    fragmentTransaction.commit();
                } else {
                    filtericon.setVisibility(View.VISIBLE);
                    filtercross.setVisibility(View.GONE);
                    getActivity().getSupportFragmentManager().popBackStack();
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    refresh();
                    ((DashboardActivity) getActivity()).enableFab(true);

                }

            }
        });

        setSwipeRefreshListener();
    }

    @Override
    protected void bindViews(View view) {
        // Runs from onCreateView, so every view field is set before init reads it.
        rlSorting = view.findViewById(R.id.sortingBy);
        rlGroupBy = view.findViewById(R.id.RelativeLayoutGroupBy);
        ivSortByIcon = view.findViewById(R.id.sortbyicon);
        ivGroupByIcon = view.findViewById(R.id.groupbyicon);
        recyclerView = view.findViewById(R.id.recyclerview_issues);
        norisks = view.findViewById(R.id.norisks);
        container2 = view.findViewById(R.id.container2);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout_dashboard);
        filtericon =view.findViewById(R.id.filtericon);
        filtercross =view.findViewById(R.id.filtercross);
        filter =view.findViewById(R.id.filter);
        sorting =view.findViewById(R.id.sorting);
        sorticon =view.findViewById(R.id.sorticon);
        sortcross =view.findViewById(R.id.sortcross);
        identified_count = view.findViewById(R.id.identified_count);
        // A vertical, non-reversed linear list; RisksMainAdapter is attached later, once data
        // arrives.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risks_main, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Adopts the saved sort and group codes first so that groupByAndSort below uses them, stops
     * both loading indicators, then sorts by natural order and builds a fresh adapter over risks.
     */
    @Override
    public void onRiskslistSuccess(Risks_Get risksGet) {
        isSortByGroupBySelected(risksGet);

        List<RisksMain> userProjectTaskFilterList = risksGet.getIssues();
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);

        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        risks.clear();
        if (userProjectTaskFilterList.size() == 0) {
            norisks.setVisibility(View.VISIBLE);
        } else {
            norisks.setVisibility(View.GONE);
            Collections.sort(userProjectTaskFilterList);
        }
        risks.addAll(userProjectTaskFilterList);
        int identifiedCount = 0;
        // Counts before grouping, so header rows are never included. For example, statuses
        // Identified, Agreed, Identified give "2 identified risks".
        for (int i = 0; i < risks.size(); i++) {
            // Calling equals on the constant handles a null status without throwing.
            if ("Identified".equals(risks.get(i).getStatus())) {
                ++identifiedCount;
            }
        }
        identified_count.setText(String.valueOf(identifiedCount) + " identified risks");
        adapter = new RisksMainAdapter(getActivity(), risks, RisksDetailPermission, DeletePermission, ArchivePermission, unArchivePermission);
        recyclerView.setAdapter(adapter);

        // Runs after the new adapter is set, because it works on adapter.getItems().
        groupByAndSort();


    }

    @Override
    public void onRiskslistFailure(String message) {
        // On failure only the indicators stop; the list on screen and the codes stay unchanged.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Results of saving the sort and group-by choices are ignored; the local state was already
     * updated before the save.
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
     * Which search a swipe runs depends on ArchiveActive, which the sort panel callback sets last.
     */
    private void setSwipeRefreshListener() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(ArchiveActive){
                    refreshUnArchive();
                }else {
                    riskspre.searchRisks(getActivity(), "1");
                }
            }
        });
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Any exception is swallowed, including the one a call before init would raise while riskspre
     * is still null.
     */
    public void refresh() {
        try {
            riskspre.searchRisks(getActivity(), "1");
        } catch (Exception ex) {
        }
    }
    /**
     * Variant search used for a swipe refresh while the archive view is active, called with two
     * empty lists and a true flag.
     */
    public void refreshUnArchive() {
        try {
            riskspre.searchRisks(getActivity(),new ArrayList<String>(), "1",new ArrayList<String>(),true);
        } catch (Exception ex) {
        }
    }

    /**
     * Receives the sort panel's result, records the archive mode for later swipe refreshes and
     * pops the panel. It then refills risks with a new adapter but does not call groupByAndSort,
     * so the current grouping and sort are not reapplied to these results.
     */
    Fragment_Sort_Risks.CallBack callBack1 = new Fragment_Sort_Risks.CallBack() {
        @Override
        public void update(List<RisksMain> newRisks, Boolean archiveActive) {
            ArchiveActive=archiveActive;
            getActivity().getSupportFragmentManager().popBackStack();
            risks.clear();
            if(newRisks.size()==0){
                norisks.setVisibility(View.VISIBLE);
            }
            else {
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
     * Receives the filter panel's result and shows it through a new adapter backed by risklist.
     * The sort and group codes are not reapplied, and the panel is popped after the adapter is
     * set.
     */
    Fragment_Filter_Risks.CallBackk callBac = new Fragment_Filter_Risks.CallBackk() {
        @Override
        public void update(List<RisksMain> newRisks) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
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


    /**
     * The saved-filter and default-filter callbacks have no effect on this screen.
     */
    @Override
    public void OngetSavedFilterSuccess(userRiskFilter user) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }

    /**
     * Creation, deletion and analytics results are likewise ignored here.
     */
    @Override
    public void onRiskCreateSuccess(String message, Risks obj) {

    }

    @Override
    public void onRiskCreateFailure(String message) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userRiskFilter user) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String message) {

    }

    @Override
    public void onDeleteSuccess(userRiskFilter user) {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void onGetRiskAnalyticsSuccess(List<RiskAnalytic> analytics) {

    }

    @Override
    public void onGetRiskAnalyticsFailure(String message) {

    }
    /**
     * Parses the selected id as the sort code (a non-numeric id would throw
     * NumberFormatException), saves it with its ASC or DESC order through the presenter, and then
     * re-sorts locally without waiting for the save to finish.
     */
    SortingDialogFragment.OnSelectListener callBacKSortingDialog = new SortingDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String id, boolean isAsc) {

            asc = isAsc;
            sortingType = Integer.parseInt(id);
            SortColumn sortColumn = new SortColumn();
            sortColumn.setRisk(new ArrayList<String>(Arrays.asList(nTask.getSortByValueFromInt(sortingType, false, true, false, false, false, false))));
            sortColumn.setRiskOrder(asc ? "ASC" : "DESC");
            // The same type value is sent with every sort save made from this screen.
            sortColumn.setType(5);
            groupSortPresenter.SaveSortColumn(getActivity(), sortColumn);

            groupByAndSort();
        }
    };

    /**
     * Saves the chosen group code together with the userId read from shared preferences, then
     * regroups locally at once; groupByAndSort also applies the current sort.
     */
    GroupByDialogFragment.OnSelectListener callBacKGroupByDialog = new GroupByDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String id, String title) {

            groupByType = Integer.parseInt(id);
            String userId = new SharedPrefUtils(context).getString("userId");
            GroupByColumn groupByColumn = new GroupByColumn();
            groupByColumn.setRiskGroupBy(new ArrayList<String>(Arrays.asList(nTask.getGroupByValueFromInt(groupByType, false, true, false, false, false))));
            groupByColumn.setUserId(userId);
            groupSortPresenter.SaveGroupByColumn(getActivity(), groupByColumn);

            groupByAndSort();
        }
    };
}
