/*
 * Lists the user's Kanban boards in two sections: a single horizontal row of at most four recently
 * viewed boards and a two-column grid of all boards. init creates a KanbanBoardPresenter and
 * starts the load. onGetAllBoardsSuccess fills the grid, sorts it by the chosen option and then
 * builds the recent row from the same response list. The sorting dialog's choice updates
 * sortingType and asc, and the grid is re-sorted in place. The search box filters the grid, and
 * board taps open detail, edit, template or delete screens on top of this one. Views are bound in
 * onCreateView before init runs in onActivityCreated.
 */
package com.norrodor.android.ui.fragments.boards;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrodor.android.R;
import com.norrodor.android.core.groupSort.GroupSortContract;
import com.norrodor.android.core.kanbanboard.KanbanBoardContract;
import com.norrodor.android.core.kanbanboard.KanbanBoardPresenter;
import com.norrodor.android.model.IdName;
import com.norrodor.android.model.boards.DuplicateStatusResponse;
import com.norrodor.android.model.boards.Entity;
import com.norrodor.android.model.boards.GetAllBoardsResponse;
import com.norrodor.android.model.boards.GetBoardByProjectIdResponse;
import com.norrodor.android.model.boards.Status;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.task.TaskGroup;
import com.norrodor.android.model.task.maintask.SortColumn;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.boards.RecyclerAdapterBoards;
import com.norrodor.android.ui.fragments.taskdetail.sort.SortingDialogFragment;
import com.norrodor.android.util.AnalyticsHelper;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BoardsFragment extends NTaskBaseFragment implements View.OnClickListener, KanbanBoardContract.View {
    RecyclerView rvBoardsHorizontal;
    RecyclerView rvBoardsVertical;
    ImageView ivArrowRecent;
    ImageView ivArrowAll;
    RecyclerAdapterBoards adapter;
    RecyclerAdapterBoards adapterHorizontal;
    ImageView ivSortByIcon;
    public KanbanBoardContract.Presenter presenter;
    SearchView searchView;
    public ProgressDialog loadingDialog;
    private Context context;

    /**
     * Selected sort option id, 0 to 4. It matches the ids offered by the sorting dialog and the
     * cases in sortListBy; 0 leaves the sort icon untinted.
     */
    private int sortingType = 0;
    private int groupByType = 0;
    /**
     * Sort direction. sortListBy overwrites it for option ids 0 to 4, so the dialog's value only
     * survives for other ids.
     */
    private boolean asc = true;

    RelativeLayout rlSorting;
    RelativeLayout rlGroupBy;
    private SwipeRefreshLayout swipeToRefresh;
    List<TaskGroup> taskGroups = new ArrayList<>();
    /**
     * Expansion flags for the two sections. Each tap on the matching arrow flips one and shows or
     * hides its RecyclerView. The recent flag starts false, so the first tap on that arrow shows
     * the row.
     */
    boolean isRecentExpanded = false;
    boolean isAllExpanded = true;

    public GroupSortContract.Presenter groupSortPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static BoardsFragment newInstance() {
        BoardsFragment myTasksFragment = new BoardsFragment();

        return myTasksFragment;
    }

    public static BoardsFragment newInstance(String statusFilter) {
        BoardsFragment myTasksFragment = new BoardsFragment();
        Bundle args = new Bundle();
        args.putString("statusFilter", statusFilter);
        myTasksFragment.setArguments(args);
        return myTasksFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boards, container, false);
        bindViews(view);

        return view;
    }

    /**
     * Sorts the grid adapter's own item list in place, so no new list is handed to the adapter,
     * then notifies it. The sort icon is tinted green whenever an option other than 0 is active.
     */
    private void groupByAndSort() {
        List<Entity> displayedTaskList = adapter.getItems();
        sortListBy(displayedTaskList,sortingType);
        adapter.notifyDatasetChanged();
        if (sortingType != 0) {
            ivSortByIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_text_color));
        } else
            ivSortByIcon.setBackgroundTintList(null);
    }

    /**
     * Drops section header entries through the iterator, so removal during the loop does not throw
     * ConcurrentModificationException. The same list instance is returned, already changed.
     */
    private List<Entity> removeHeaderItems(List<Entity> list) {
        Iterator<Entity> itr = list.iterator();
        while (itr.hasNext()) {
            Entity entity = itr.next();
            if (entity.isListHeader()) {
                itr.remove();
            }
        }
        return list;
    }

    /**
     * Reorders tasksList in place after dropping headers. Ids 0 to 2 sort by created date with
     * undated boards kept apart: with dates d1 < d2 < d3 and one null, id 2 gives [null, d1, d2,
     * d3] and ids 0 and 1 give [d3, d2, d1, null]. Ids 3 and 4 sort by board name, and id 4 is
     * then reversed by the final block, so [B, A, C] becomes [C, B, A].
     */
    private void sortListBy(List<Entity> tasksList, int sortingType) {
        tasksList = removeHeaderItems(tasksList);
        List<Entity> listOfNullDueDate = new ArrayList<>();
        List<Entity> list = new ArrayList<>();
        // false means the list is reversed at the end when sorting descending
        boolean reverseLater = true;
        switch (sortingType) {
            // Option 2 forces ascending, which puts boards without a created date first.
            case 2:
                asc = true;
                for (Entity task : tasksList) {
                    if (task.getCreatedDate() == null)
                        listOfNullDueDate.add(task);
                    else
                        list.add(task);
                }

                // Only dated boards go through the comparator, so it never receives a null created
                // date.
                Collections.sort(list, Entity.Comparators.CREATED_DATE);
                // Clearing and refilling keeps the caller's list instance, which groupByAndSort
                // passes in as the adapter's item list.
                tasksList.clear();
                if (asc) {
                    tasksList.addAll(listOfNullDueDate);
                    tasksList.addAll(list);
                } else {
                    Collections.reverse(list);
                    tasksList.addAll(list);
                    tasksList.addAll(listOfNullDueDate);
                }
                reverseLater = true;
                break;
            // Options 1 and 0 force descending, so the dated part is reversed and undated boards
            // go last.
            case 1:
                asc = false;
                for (Entity task : tasksList) {
                    if (task.getCreatedDate() == null)
                        listOfNullDueDate.add(task);
                    else
                        list.add(task);
                }

                Collections.sort(list, Entity.Comparators.CREATED_DATE);
                tasksList.clear();
                if (asc) {
                    tasksList.addAll(listOfNullDueDate);
                    tasksList.addAll(list);
                } else {
                    Collections.reverse(list);
                    tasksList.addAll(list);
                    tasksList.addAll(listOfNullDueDate);
                }
                reverseLater = true;
                break;
            case 0:
                asc = false;
                for (Entity task : tasksList) {
                    if (task.getCreatedDate() == null)
                        listOfNullDueDate.add(task);
                    else
                        list.add(task);
                }

                Collections.sort(list, Entity.Comparators.CREATED_DATE);
                tasksList.clear();
                if (asc) {
                    tasksList.addAll(listOfNullDueDate);
                    tasksList.addAll(list);
                } else {
                    Collections.reverse(list);
                    tasksList.addAll(list);
                    tasksList.addAll(listOfNullDueDate);
                }
                reverseLater = true;
                break;
            // Name sorts have no null split. reverseLater false lets the block after the switch
            // flip the descending case.
            case 3:
                asc = true;
                Collections.sort(tasksList, Entity.Comparators.BOARD_NAME);
                reverseLater = false;
                break;
            case 4:
                asc = false;
                Collections.sort(tasksList, Entity.Comparators.BOARD_NAME);
                reverseLater = false;
                break;
            default:
                reverseLater = false;
                break;
        }

        // Runs only for name sorts and unknown ids, because the date cases set reverseLater true.
        // For an unknown id with asc false, the current order is just reversed without sorting.
        if (!asc && sortingType != 0 && !reverseLater) {
            Collections.reverse(tasksList);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here because the views it wires were already bound in onCreateView, which
        // precedes this callback.
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "TaskBoard");
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the refresh listener, whose callback reaches back into this fragment's
        // presenter.
        swipeToRefresh.setOnRefreshListener(null);
    }

    @Override
    protected void bindViews(View view) {
        rvBoardsHorizontal = view.findViewById(R.id.recyclerview_boards_horizontal);
        rvBoardsVertical = view.findViewById(R.id.recyclerview_boards_vertical);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout_dashboard);
        ivArrowRecent = view.findViewById(R.id.ImageViewArrowRecentlyViewed);
        ivArrowAll = view.findViewById(R.id.ImageViewArrowAllBoards);
        rlSorting = view.findViewById(R.id.sortingBy);
        ivSortByIcon = view.findViewById(R.id.sortbyicon);
        searchView = view.findViewById(R.id.SearchViewBoards);
    }

    @Override
    protected void init() {
        // Starts the first load. The outcome arrives in onGetAllBoardsSuccess or
        // onGetAllBoardsFailure.
        presenter = new KanbanBoardPresenter(this);
        presenter.getAllBoards(getActivity());
        // Created here, but nothing in this class shows it. The result callbacks dismiss it only
        // if it is showing.
        loadingDialog = new ProgressDialog(getActivity());
        ivArrowAll.setOnClickListener(this);
        ivArrowRecent.setOnClickListener(this);

        rvBoardsHorizontal.setHasFixedSize(true);
        adapterHorizontal = new RecyclerAdapterBoards(getContext(), new ArrayList<>(), boardClickListener);
        // A horizontal grid with one span lays the recently viewed boards out as a single
        // scrolling row.
        rvBoardsHorizontal.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        rvBoardsHorizontal.setAdapter(adapterHorizontal);


        rvBoardsVertical.setHasFixedSize(true);
        // Both adapters share boardClickListener, so taps in either section open the same screens.
        adapter = new RecyclerAdapterBoards(getContext(), new ArrayList<>(), boardClickListener);
        rvBoardsVertical.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvBoardsVertical.setAdapter(adapter);

        rlSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These ids are what later come back as the title string in callBacKSortingDialog
                // and select the case in sortListBy.
                List<IdName> list = new ArrayList<>();
                list.add(new IdName(0, "NONE", false));
                list.add(new IdName(1, "Newest to Oldest", false));
                list.add(new IdName(2, "Oldest to Newest", false));
                list.add(new IdName(3, "Ascending (A-Z)", false));
                list.add(new IdName(4, "Descending (Z-A)", false));
                // Casts context to AppCompatActivity to reach its support fragment manager, so the
                // host must be one.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                SortingDialogFragment.newInstance(callBacKSortingDialog, sortingType, asc, list).show(fm, "sortingDialogFragment");
            }
        });

        setSwipeRefreshListener();
        // Submitting and typing both filter only the grid adapter; the recently viewed row is
        // never filtered. Returning false leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    /**
     * Receives the dialog choice. title carries the option id as a decimal string, so a
     * non-numeric title makes parseInt throw NumberFormatException. Choosing the option already
     * active does nothing, even if the direction differs.
     */
    SortingDialogFragment.OnSelectListener callBacKSortingDialog = new SortingDialogFragment.OnSelectListener() {
        @Override
        public void onSelected(String title, boolean ascending, String text) {
            if (sortingType != Integer.parseInt(title)) {
                asc = ascending;
                sortingType = Integer.parseInt(title);
                SortColumn sortColumn = new SortColumn();
                List<String> sortList = new ArrayList<>();
                sortList.add(nTask.getSortByValueFromInt(sortingType, false, false, false, false, false, true));
                sortColumn.setTask(sortList);
                sortColumn.setTaskOrder(asc ? "ASC" : "DESC");
                sortColumn.setType(2);
                // Re-sorts the currently displayed grid items with the new option.
                groupByAndSort();
            }
        }

        @Override
        public void onListSelected(List<IdName> list) {

        }


    };


    @Override
    public void onClick(View view) {
        // Only the two section arrows registered in init reach this switch; any other id matches
        // no case.
        switch (view.getId()) {

            case R.id.ImageViewArrowAllBoards:
                if (isAllExpanded) {
                    rvBoardsVertical.setVisibility(View.GONE);
                    isAllExpanded = false;
                    ivArrowAll.setImageResource(R.drawable.ic_baseline_arrow_right_24);
                } else {
                    rvBoardsVertical.setVisibility(View.VISIBLE);
                    isAllExpanded = true;
                    ivArrowAll.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
                }
                break;

            case R.id.ImageViewArrowRecentlyViewed:
                if (isRecentExpanded) {
                    rvBoardsHorizontal.setVisibility(View.GONE);
                    isRecentExpanded = false;
                    ivArrowRecent.setImageResource(R.drawable.ic_baseline_arrow_right_24);
                } else {
                    rvBoardsHorizontal.setVisibility(View.VISIBLE);
                    isRecentExpanded = true;
                    ivArrowRecent.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is DashboardActivity and throws ClassCastException otherwise.
        // The FAB is enabled here, and DeleteBoardFragment disables it in its own onResume.
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "Boards");
        ((DashboardActivity) getActivity()).enableFab(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Pull to refresh reloads every board through the presenter. Either result callback stops the
     * spinner.
     */
    private void setSwipeRefreshListener() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getAllBoards(getActivity());
            }
        });
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Shared by both adapters and also handed to DotsFragmentBoards, so actions picked in that
     * menu come back to these methods.
     */
    RecyclerAdapterBoards.onBoardClickListener boardClickListener = new RecyclerAdapterBoards.onBoardClickListener() {
        @Override
        public void onBoardCliked(Entity entity) {
            // Adds the detail screen on top of this one instead of replacing it. The back stack
            // entry lets back return to the board list.
            FragmentTransaction trans = ((DashboardActivity) context).getSupportFragmentManager().beginTransaction();
            trans.add(R.id.content_dashboard_main, BoardDetailFragment.newInstance(entity)).addToBackStack("boarddetail");
            trans.commit();
        }

        @Override
        public void onBoardImageChange(Entity entity) {

        }

        @Override
        public void onBoardOptionCliked(Entity entity) {
            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
            // Passes this same listener on, so the menu's choices land in the handlers below.
            DotsFragmentBoards.newInstance(boardClickListener, entity).show(fm, "dotsFragment");

        }

        @Override
        public void onBoardColorChange(Entity entity) {
            // The color, save-as-template and edit handlers open the same screen and differ only
            // in the three flags passed to newInstance.
            FragmentTransaction trans = ((DashboardActivity) getContext()).getSupportFragmentManager().beginTransaction();
            trans.add(R.id.content_dashboard_main, AddEditBoardSaveTemplateFragment.newInstance(true, true, false, entity)).addToBackStack("editBoard");
            trans.commit();
        }

        @Override
        public void onBoardSaveAsTemplate(Entity entity) {
            FragmentTransaction trans = ((DashboardActivity) getContext()).getSupportFragmentManager().beginTransaction();
            trans.add(R.id.content_dashboard_main, AddEditBoardSaveTemplateFragment.newInstance(false, false, true, entity)).addToBackStack("editBoard");
            trans.commit();
        }

        @Override
        public void onEditBoard(Entity entity) {
            FragmentTransaction trans = ((DashboardActivity) getContext()).getSupportFragmentManager().beginTransaction();
            trans.add(R.id.content_dashboard_main, AddEditBoardSaveTemplateFragment.newInstance(true, false, false, entity)).addToBackStack("editBoard");
            trans.commit();

        }

        @Override
        public void onDeleteBoard(Entity entity) {
            FragmentTransaction trans = ((DashboardActivity) getContext()).getSupportFragmentManager().beginTransaction();
            // Starts the delete flow. DeleteBoardFragment pops this back stack entry itself before
            // opening the next step.
            trans.add(R.id.content_dashboard_main, DeleteBoardFragment.newInstance(entity)).addToBackStack("deleteBoard");
            trans.commit();
        }
    };

    /**
     * Reloads all boards from outside this class. If init has not yet created the presenter, it
     * only logs.
     */
    public void refresh(Activity activity) {
        if (presenter != null)
            presenter.getAllBoards(getActivity());
        else
            Log.e("Presenter is null", "null");

    }

    @Override
    public void onGetAllBoardsSuccess(GetAllBoardsResponse response) {
        // Both loading indicators are stopped before the list is handled.
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        // Throws NullPointerException if the response carries no entity list.
        Log.e("size", response.getEntity().size() + "");
        List<Entity> list = response.getEntity();
        adapter.updateDataList(list);
        // Must follow updateDataList, because groupByAndSort sorts whatever the adapter currently
        // holds.
        groupByAndSort();
        // setRecentlyViewed reorders this response list in place while building the row.
        setRecentlyViewed(list);
    }

    // Recently Viewed

    private void setRecentlyViewed(List<Entity> list) {
        // Orders the given list in place by last-viewed date, reversed from the comparator's
        // order, appends boards that lack a created date, and shows at most the first four in the
        // row.
        List<Entity> listOfNullDueDate = new ArrayList<>();
        List<Entity> listDueDateExists = new ArrayList<>();
        for (Entity task : list) {
            // The split uses the created date, not the last-viewed date. A board with no created
            // date therefore goes last whatever its last-viewed date.
            if (task.getCreatedDate() == null)
                listOfNullDueDate.add(task);
            else
                listDueDateExists.add(task);

        }

        Collections.sort(listDueDateExists, Entity.Comparators.LAST_VIEWED_DATE);
        list.clear();

        Collections.reverse(listDueDateExists);
        list.addAll(listDueDateExists);
        list.addAll(listOfNullDueDate);
        // With 6 boards the row shows entries 0 to 3; with 4 or fewer it shows the whole list.
        if (list.size() > 4) {
            List<Entity> recentViewList = new ArrayList<>();
            recentViewList.add(list.get(0));
            recentViewList.add(list.get(1));
            recentViewList.add(list.get(2));
            recentViewList.add(list.get(3));
            adapterHorizontal.updateDataList(recentViewList);
        } else {
            adapterHorizontal.updateDataList(list);
        }
    }

    @Override
    public void onGetAllBoardsFailure(String message) {
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * This screen handles only the get-all-boards results; this callback and the other contract
     * callbacks below do nothing here.
     */
    @Override
    public void onCreateBoardStatusSuccess(List<Status> list) {

    }

    @Override
    public void onCreateBoardStatusFailure(String message) {

    }

    @Override
    public void onDeleteBoardStatusSuccess(String message) {

    }

    @Override
    public void onDeleteBoardStatusFailure(String message) {

    }

    @Override
    public void onDublicateBoardStatusSuccess(DuplicateStatusResponse duplicateStatusResponse) {

    }

    @Override
    public void onDublicateBoardStatusFailure(String message) {

    }

    @Override
    public void onGetBoardByProjectIdSuccess(GetBoardByProjectIdResponse getBoardByProjectIdResponse) {

    }

    @Override
    public void onGetBoardByProjectIdFailure(String message) {

    }

    @Override
    public void onReorderBoardStatusSuccess(String message) {

    }

    @Override
    public void onReorderBoardStatusFailure(String message) {

    }

    @Override
    public void onUpdateBoardTaskOrderSuccess(String message) {

    }

    @Override
    public void onUpdateBoardTaskOrderFailure(String message) {

    }

    @Override
    public void onAddTaskMobileSuccess(String message) {

    }

    @Override
    public void onAddTaskMobileFailure(String message) {

    }

    @Override
    public void onCreateBoardSuccess(String message) {

    }

    @Override
    public void onCreateBoardFailure(String message) {

    }

    @Override
    public void onDeleteBoardSuccess(String message) {

    }

    @Override
    public void onDeleteBoardFailure(String message) {

    }

    @Override
    public void onSaveAsTemplateSuccess(String message) {

    }

    @Override
    public void onSaveAsTemplateFailure(String message) {

    }

    @Override
    public void onUpdateBoardSuccess(String message) {

    }

    @Override
    public void onUpdateBoardFailure(String message) {

    }

    @Override
    public void onCreateTaskSuccess(Tasks tasks, int position) {

    }

    @Override
    public void onCreateTaskFailure(String message) {

    }

    /**
     * Returns a fixed label instead of Object's default class-and-hash string.
     */
    @Override
    public String toString() {
        return "BoardsFragment";
    }


}
