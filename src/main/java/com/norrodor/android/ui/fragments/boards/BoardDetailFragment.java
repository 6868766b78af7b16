/*
 * Shows one project's kanban board in a draggable BoardView and keeps it in step with the server
 * through KanbanBoardPresenter. init asks the presenter for the board. The fetch and several
 * success callbacks store the result in boardDetailEntity and call initData, which clears the view
 * and builds one column per status plus a trailing create-status column. Drag listeners, header
 * buttons and menu actions change the in-memory status and task lists first, then call the
 * presenter. Many handlers look statuses up by column index, so the status list and the board
 * columns are changed together. A task move saves the new status first; when
 * onAddTaskMobileSuccess reports back, it sends the pending ItemOrder with the new positions.
 */
package com.norrodor.android.ui.fragments.boards;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.kanbanboard.KanbanBoardContract;
import com.norrodor.android.core.kanbanboard.KanbanBoardPresenter;
import com.norrodor.android.model.boards.BoardDetailEntity;
import com.norrodor.android.model.boards.DuplicateStatusResponse;
import com.norrodor.android.model.boards.Entity;
import com.norrodor.android.model.boards.GetAllBoardsResponse;
import com.norrodor.android.model.boards.GetBoardByProjectIdResponse;
import com.norrodor.android.model.boards.Item;
import com.norrodor.android.model.boards.ItemOrder;
import com.norrodor.android.model.boards.Status;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.dialogs.boards.dialogDeleteStatusTaskMapping;
import com.norrodor.android.ui.fragments.boards.adapter.ItemAdapter;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Color;
import com.norrodor.android.ui.fragments.taskdetail.BoardTaskDotsFragment;
import com.woxthebox.draglistview.BoardView;
import com.woxthebox.draglistview.ColumnProperties;
import com.woxthebox.draglistview.DragItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Kanban board screen for one project. It is the presenter's view and also the listener for the
 * delete-status dialog, the colour picker and the task dots menu, so results from all of them
 * arrive here as callbacks that update boardDetailEntity and the matching BoardView column.
 */
public class BoardDetailFragment extends NTaskBaseFragment implements KanbanBoardContract.View, dialogDeleteStatusTaskMapping.onFinishListener, Dialogue_Options_Color.onColorSelectListener, BoardTaskDotsFragment.onBoardDotsListener {

    /**
     * Board taken from the fragment arguments; its project id goes into the presenter requests and
     * its board name becomes the title.
     */
    Entity obj;
    private BoardView mBoardView;
    /**
     * Incremented for each column addColumn builds.
     */
    private int mColumns;
    RecyclerView rvBoardsHorizontal;
    public KanbanBoardContract.Presenter presenter;
    /**
     * Server copy of the board: the kanban board with its status and task lists, plus the unsorted
     * tasks. Index i of the status list must match board column i, because the drag, drop and menu
     * handlers look statuses up by column index.
     */
    BoardDetailEntity boardDetailEntity;

    private ProgressDialog loadingDialog;
    /**
     * Host context stored in onAttach; used for dialogs, the popup menu, toasts and the column
     * adapters.
     */
    private Context context;
    /**
     * Static, so the count is shared by all instances; only the regular column header's click
     * handler changes it.
     */
    private static int sCreatedItems = 0;
    /**
     * Never assigned in the shown code, so it stays false and every column uses
     * R.layout.column_item.
     */
    private boolean mGridLayout;
    /**
     * Pending task order for the target column, built by onItemDragEnded and sent by
     * onAddTaskMobileSuccess once the status change is saved. It is set to null when a task comes
     * from the unsorted list, so no order follows that move.
     */
    ItemOrder itemOrder = null;

    /**
     * Status whose dots menu was opened last; onColorSelected reads it, so the menu has to be
     * opened before a colour arrives.
     */
    private Status selectedStatus = null;

    /**
     * Builds the fragment with the board under the "obj" key. A null board leaves the key out, and
     * init reads obj's project id, so callers need to pass a board.
     */
    public static BoardDetailFragment newInstance(Entity obj) {

        Bundle args = new Bundle();

        BoardDetailFragment fragment = new BoardDetailFragment();
        if (obj != null) {
            args.putSerializable("obj", obj);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Turns off the dashboard's floating action button each time the board returns to the
     * foreground; init does the same through manageToolbar on first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getActivity()).enableFab(false);
    }

    /**
     * Reads back the Entity stored by newInstance; obj stays null if no arguments were set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            obj = (Entity) getArguments().getSerializable("obj");
        }
    }

    /**
     * Loading starts only after the view exists, because the load's success callback fills
     * mBoardView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void manageToolbar() {
        ((DashboardActivity) getActivity()).enableFab(false);
    }

    /**
     * Inflates the board and sets its snapping and listeners; columns are added later by initData,
     * once data arrives.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.board_layout, container, false);
        mBoardView = rootView.findViewById(R.id.board_view);
        // Columns snap into view both when scrolling and when dragging, and a dragged item jumps
        // to the touch point. Landscape skips column snapping, and the snapped column is centred.
        mBoardView.setSnapToColumnsWhenScrolling(true);
        mBoardView.setSnapToColumnWhenDragging(true);
        mBoardView.setSnapDragItemToTouch(true);

        mBoardView.setSnapToColumnInLandscape(false);
        mBoardView.setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER);


        // Turns finished drags into changes of boardDetailEntity and presenter calls. The row and
        // column numbers BoardView reports map to statuses only while the status list and the
        // columns share indexes.
        mBoardView.setBoardListener(new BoardView.BoardListener() {


            // Start and end of the current column drag, kept across the two column callbacks.
            // Inside onItemDragEnded, the parameters with the same names hide these fields.
            int fromColumn = 0;
            int toColumn = 0;

            @Override
            public void onItemDragStarted(int column, int row) {

            }

            // fromRow and toRow count rows within a column, so the task is found by filtering the
            // full task list down to that status, in list order, and indexing the result.
            @Override
            public void onItemDragEnded(int fromColumn, int fromRow, int toColumn, int toRow) {

                if (fromColumn == toColumn) {
                    // A drop in its own column at a different row only reorders. A drop at the
                    // same row changes nothing and sends no request.
                    if (fromColumn == toColumn && fromRow != toRow) {
                        // If Task position changed
                        Status from = boardDetailEntity.getKanbanBoard().getStatusList().get(fromColumn);
                        Status to = boardDetailEntity.getKanbanBoard().getStatusList().get(toColumn);

                        // Example: tasks A(s1), B(s2), C(s1) filtered for s1 give [A, C], so
                        // fromRow 1 selects C.
                        Tasks taskMoved = boardDetailEntity.getKanbanBoard().getTasksList().stream().filter(tasks -> tasks.getStatusId().equals(from.getStatusId())).collect(Collectors.toList()).get(fromRow);
                        // Within one column, from and to are the same status, so the task keeps
                        // its status id.
                        taskMoved.setStatusId(to.getStatusId());
                        taskMoved.setStatus(to.getStatusId());
                        taskMoved.setStatusColorCode(to.getStatusColor());
                        taskMoved.setStatusName(to.getStatusTitle());


                        // The filter builds a new list, so the remove and insert below shape only
                        // the order sent to the server. Example: [A, C] with C moved to toRow 0
                        // becomes [C, A], sent as (C, 0) and (A, 1).
                        List<Tasks> tasksList = boardDetailEntity.getKanbanBoard().getTasksList().stream().filter(tasks -> tasks.getStatusId().equals(to.getStatusId())).collect(Collectors.toList());

                        tasksList.remove(taskMoved);
                        tasksList.add(toRow, taskMoved);
                        // The order is kept in the field rather than sent now;
                        // onAddTaskMobileSuccess sends it after the status update succeeds.
                        itemOrder = new ItemOrder();
                        itemOrder.setProjectId(boardDetailEntity.getKanbanBoard().getProjectId());
                        List<Item> items = new ArrayList<Item>();

                        for (int i = 0; i < tasksList.size(); i++) {
                            items.add(new Item(tasksList.get(i).getTaskId(), i));
                        }
                        itemOrder.setItems(items);
                        // Status is saved first; the order follows from onAddTaskMobileSuccess.
                        presenter.addTaskMobile(getActivity(), boardDetailEntity.getKanbanBoard().getProjectId(), to.getStatusId(), taskMoved.getTaskId());
                    }

                } else {

                    // Cross-column drop. canDropItemAtPosition refuses columns with an item type,
                    // so to is a regular status; from may be a regular column or the unsorted one.
                    Status from = boardDetailEntity.getKanbanBoard().getStatusList().get(fromColumn);
                    Status to = boardDetailEntity.getKanbanBoard().getStatusList().get(toColumn);
                    // A regular source column takes the same path as a same-column move. The task
                    // is found in the source status and given the target's id, colour and name,
                    // and the target column's order is rebuilt around toRow.
                    if (from.getItemType() == null) {
                        Tasks taskMoved = boardDetailEntity.getKanbanBoard().getTasksList().stream().filter(tasks -> tasks.getStatusId().equals(from.getStatusId())).collect(Collectors.toList()).get(fromRow);
                        taskMoved.setStatusId(to.getStatusId());
                        taskMoved.setStatus(to.getStatusId());
                        taskMoved.setStatusColorCode(to.getStatusColor());
                        taskMoved.setStatusName(to.getStatusTitle());

                        // The task's status id was just changed, so this filter already includes
                        // it; removing it before the insert keeps it from appearing twice.
                        List<Tasks> tasksList = boardDetailEntity.getKanbanBoard().getTasksList().stream().filter(tasks -> tasks.getStatusId().equals(to.getStatusId())).collect(Collectors.toList());

                        tasksList.remove(taskMoved);
                        tasksList.add(toRow, taskMoved);
                        itemOrder = new ItemOrder();
                        itemOrder.setProjectId(boardDetailEntity.getKanbanBoard().getProjectId());
                        List<Item> items = new ArrayList<Item>();

                        for (int i = 0; i < tasksList.size(); i++) {
                            items.add(new Item(tasksList.get(i).getTaskId(), i));
                        }
                        itemOrder.setItems(items);
                        presenter.addTaskMobile(getActivity(), boardDetailEntity.getKanbanBoard().getProjectId(), to.getStatusId(), taskMoved.getTaskId());
                    } else {

                        // From the unsorted column, fromRow indexes the unsorted list directly,
                        // and the task is then removed from that list by id.
                        Tasks taskMoved = boardDetailEntity.getUnsortedTask().get(fromRow);
                        boardDetailEntity.getUnsortedTask().removeIf(tasks -> tasks.getTaskId().equals(taskMoved.getTaskId()));

                        // The task joins the board's task list with the project and the target
                        // status id, so later filters by status id find it in its new column.
                        taskMoved.setProjectId(boardDetailEntity.getKanbanBoard().getProjectId());
                        taskMoved.setStatusId(to.getStatusId());


                        boardDetailEntity.getKanbanBoard().getTasksList().add(taskMoved);

                        // The target column's adapter gets the task at the drop row and is
                        // refreshed.
                        mBoardView.getAdapter(toColumn).addItem(toRow, taskMoved);
                        mBoardView.getAdapter(toColumn).notifyDataSetChanged();

                        // No order update follows this move, only the status assignment.
                        itemOrder = null;
                        presenter.addTaskMobile(getActivity(), taskMoved.getProjectId(), to.getStatusId(), taskMoved.getTaskId());


                    }
                }

            }

            @Override
            public void onItemChangedPosition(int oldColumn, int oldRow, int newColumn, int newRow) {
            }

            @Override
            public void onItemChangedColumn(int oldColumn, int newColumn) {


            }

            @Override
            public void onFocusedColumnChanged(int oldColumn, int newColumn) {
            }

            // Only the start position is recorded; the move itself is applied once the drag ends.
            @Override
            public void onColumnDragStarted(int position) {
                Log.e("onColumnDragStarted", "Column drag started from " + position);

                fromColumn = position;
            }

            @Override
            public void onColumnDragChangedPosition(int oldPosition, int newPosition) {
            }

            @Override
            public void onColumnDragEnded(int position) {

                // Example: statuses [A, B, C, create] with column 0 dropped at 2. The remove gives
                // [B, C, create], the insert at 2 gives [B, C, A, create], and [B, C, A] is sent.
                toColumn = position;

                Log.e("onColumnDragEnded", "Column ended at  " + toColumn);

                // A column dropped back where it began sends nothing.
                if (fromColumn != toColumn) {
                    // The status list is moved exactly as the columns were, keeping list index and
                    // column index in step for later lookups.
                    boardDetailEntity.getKanbanBoard().getStatusList().add(toColumn, boardDetailEntity.getKanbanBoard().getStatusList().remove(fromColumn));
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < boardDetailEntity.getKanbanBoard().getStatusList().size(); i++) {
                        // The create-status and unsorted entries carry an item type, so the null
                        // check keeps them out of the order sent to the server.
                        if (boardDetailEntity.getKanbanBoard().getStatusList().get(i).getItemType() == null) {
                            list.add(boardDetailEntity.getKanbanBoard().getStatusList().get(i).getStatusId());
                        }

                    }
                    // if User rearranged the Columns
                    presenter.ReorderBoardStatus(getActivity(), boardDetailEntity.getKanbanBoard().getProjectId(), list);
                }
            }
        });
        // Item drags may start anywhere; drops are checked against the status at the target column
        // index.
        mBoardView.setBoardCallback(new BoardView.BoardCallback() {
            @Override
            public boolean canDragItemAtPosition(int column, int dragPosition) {
                Log.e("column  dragPosition", column + " " + dragPosition);
                return true;
            }

            @Override
            public boolean canDropItemAtPosition(int oldColumn, int oldRow, int newColumn, int newRow) {

                // Only regular status columns accept dropped items
                if (boardDetailEntity.getKanbanBoard().getStatusList().get(newColumn).getItemType() != null) {
                    return false;
                } else {
                    return true;
                }
            }
        });


        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Builds one board column for a status and wires its header. Item type "1" is the
     * create-status column appended last, "2" is the unsorted-task column put first, and no item
     * type means a regular status column. position is the column index at build time; it is handed
     * to the adapter and to CreateTask.
     */
    private void addColumn(Status statusitem, final int position, boolean isBoard) {

        if (statusitem.getItemType() != null && statusitem.getItemType().equals("1")) {
            // The create-status column has no items; its adapter gets a null list.
            ItemAdapter listAdapter = new ItemAdapter(null, mGridLayout ? R.layout.grid_item : R.layout.column_item, R.id.item_layout, true, context, this, statusitem, position, true, boardClickListener);


            View header = View.inflate(getActivity(), R.layout.column_header_create_new_status, null);
            RelativeLayout rl = header.findViewById(R.id.RelativeLayoutAdd);

            // Asks for a title and passes it unchecked to onBoardStatusAdd.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    final EditText edittext = new EditText(context);
                    alert.setMessage("Enter Status title");
                    alert.setTitle("Add Status");

                    alert.setView(edittext);

                    alert.setPositiveButton("Add Status", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            String newStatusTitle = edittext.getText().toString();
                            onBoardStatusAdd(statusitem, newStatusTitle);

                        }
                    });

                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });

                    alert.show();
                }
            });

            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // No header is registered as the column drag view here, unlike regular columns.
            ColumnProperties cp = ColumnProperties.Builder.newBuilder(listAdapter).setLayoutManager(layoutManager).setHasFixedItemSize(false).setColumnBackgroundColor(Color.WHITE).setItemsSectionBackgroundColor(Color.parseColor("#f3f3f3")).setHeader(header).setFooter(null).setColumnDragView(null).setStatus(statusitem).build();
            mBoardView.addColumn(cp);

            mColumns++;


        } else if (statusitem.getItemType() != null && statusitem.getItemType().equals("2")) {
            // The unsorted column lists boardDetailEntity's unsorted tasks; statusitem carries the
            // title and id of the column whose unsorted button opened it.
            List<Tasks> tasksList = boardDetailEntity.getUnsortedTask();

            ItemAdapter listAdapter = new ItemAdapter(tasksList, mGridLayout ? R.layout.grid_item : R.layout.column_item, R.id.item_layout, true, context, this, statusitem, position, true, boardClickListener);


            View header = View.inflate(getActivity(), R.layout.column_header_unsorted, null);
            ((TextView) header.findViewById(R.id.TextViewBoardUnsortedListTitle)).setText(Html.fromHtml("Drag & drop task to any list of the board or click on the task to add it to <b> " + statusitem.getStatusTitle() + "</b> list."));

            ImageView ImageViewClose = header.findViewById(R.id.ImageViewClose);
            // Closing removes status 0 and column 0 together, keeping indexes in step.
            ImageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boardDetailEntity.getKanbanBoard().getStatusList().remove(0);
                    mBoardView.removeColumn(0);

                }
            });
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            ColumnProperties cp = ColumnProperties.Builder.newBuilder(listAdapter).setLayoutManager(layoutManager).setHasFixedItemSize(false).setColumnBackgroundColor(Color.WHITE).setItemsSectionBackgroundColor(Color.parseColor("#f3f3f3")).setHeader(header).setFooter(null).setColumnDragView(null).setStatus(statusitem).build();

            // Inserted at index 0 to match the status-list entry the caller placed at 0; every
            // later column moves one index to the right.
            mBoardView.insertColumn(0, cp);

            mColumns++;


        } else {
            // Regular column: shows only tasks whose status id matches, in the order of the
            // board's task list.
            List<Tasks> filteredTaskList = boardDetailEntity.getKanbanBoard().getTasksList().stream().filter(tasks -> tasks.getStatusId().equals(statusitem.getStatusId())).collect(Collectors.toList());
            ItemAdapter listAdapter = new ItemAdapter(filteredTaskList, mGridLayout ? R.layout.grid_item : R.layout.column_item, R.id.item_layout, true, context, this, statusitem, position, false, boardClickListener);


            View header = View.inflate(getActivity(), R.layout.column_header, null);

            TextView TextViewBoardStstusTitle = header.findViewById(R.id.TextViewBoardStstusTitle);
            TextViewBoardStstusTitle.setText(statusitem.getStatusTitle());
            View RelativeLayoutColor = header.findViewById(R.id.ViewColorBoards);
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so each status colour must be a valid colour string.
            RelativeLayoutColor.setBackgroundColor(Color.parseColor(statusitem.getStatusColor()));

            ImageView ImageViewMoreOption = header.findViewById(R.id.ImageViewMoreOption);
            ImageViewMoreOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBoardDotsClicked(statusitem, v);
                }
            });

            // Opens the unsorted list for this column at index 0. If index 0 is a regular status,
            // a new unsorted entry is inserted; otherwise the existing unsorted column and entry
            // are replaced, so a second unsorted column is not stacked on the first.
            ImageView ImageViewUnSortedTasks = header.findViewById(R.id.ImageViewUnSortedTasks);
            ImageViewUnSortedTasks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List<Status> statusList = boardDetailEntity.getKanbanBoard().getStatusList();


                    if (boardDetailEntity.getKanbanBoard().getStatusList().get(0).getItemType() == null) {
                        // Put Unsorted as Default
                        Status unsortedStatus = new Status();
                        // The unsorted entry copies this column's title and id, so tasks added
                        // from it go to this status.
                        unsortedStatus.setItemType("2");
                        unsortedStatus.setStatusTitle(statusitem.getStatusTitle());
                        unsortedStatus.setStatusId(statusitem.getStatusId());
                        statusList.add(0, unsortedStatus);
                        // addColumn sees item type "2" and inserts at column 0. position is this
                        // column's build-time index, and the unsorted adapter's click listener
                        // shifts it by one.
                        addColumn(unsortedStatus, position, true);
                    } else {
                        // Replace the existing first column
                        mBoardView.removeColumn(0);
                        // Put Unsorted as Default
                        Status unsortedStatus = new Status();
                        unsortedStatus.setItemType("2");
                        unsortedStatus.setStatusTitle(statusitem.getStatusTitle());
                        unsortedStatus.setStatusId(statusitem.getStatusId());
                        statusList.remove(0);
                        statusList.add(0, unsortedStatus);

                        addColumn(unsortedStatus, position, true);
                    }


                }
            });


            RelativeLayout rl = header.findViewById(R.id.RelativeLayoutAdd);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    final EditText edittext = new EditText(context);
                    alert.setMessage("Enter task title");
                    alert.setTitle("Add Task");

                    alert.setView(edittext);

                    alert.setPositiveButton("Add Task", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Add Task
                            String newTaskTitle = edittext.getText().toString();
                            // position lets onCreateTaskSuccess fall back to this column if no
                            // status id matches.
                            presenter.CreateTask(getActivity(), boardDetailEntity.getKanbanBoard().getProjectId(), statusitem.getStatusId(), newTaskTitle, position);

                        }
                    });

                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });

                    alert.show();


                }
            });


            // A click on the whole header only counts in sCreatedItems and shows a toast.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sCreatedItems++;
                    Toast.makeText(getContext(), "Clicked", Toast.LENGTH_SHORT).show();
                }
            });


            View footer = View.inflate(getActivity(), R.layout.column_header, null);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // The header is the column's drag handle, so regular columns are the ones the user can
            // reorder.
            ColumnProperties cp = ColumnProperties.Builder.newBuilder(listAdapter).setLayoutManager(layoutManager).setHasFixedItemSize(false).setColumnBackgroundColor(Color.WHITE).setItemsSectionBackgroundColor(Color.parseColor("#f3f3f3")).setHeader(header).setColumnDragView(header).setFooter(null).build();
            mBoardView.addColumn(cp);

            mColumns++;

        }

    }


    /**
     * Rebuilds the whole board from boardDetailEntity. It clears the columns, installs the custom
     * drag views, then adds one column per status in list order, so column i matches status i.
     */
    private void initData() {
        mBoardView.clearBoard();
        mBoardView.setCustomDragItem(new BoardDetailFragment.MyDragItem(getActivity(), R.layout.column_item));
        mBoardView.setCustomColumnDragItem(new BoardDetailFragment.MyColumnDragItem(getActivity(), R.layout.column_drag_layout));

        List<Status> boardStatusList = boardDetailEntity.getKanbanBoard().getStatusList();
        // Add Default Status in the last of Current list
        Status defaultCreateStatus = new Status();
        // The create-status entry is appended to the entity's own status list, not to a copy. Code
        // that sends statuses to the server filters it out or removes it.
        defaultCreateStatus.setItemType("1");
        boardStatusList.add(defaultCreateStatus);

        for (int i = 0; i < boardStatusList.size(); i++) {


            addColumn(boardStatusList.get(i), i, false);
        }


    }

    @Override
    protected void bindViews(View view) {
    }


    /**
     * Starts the board fetch and shows a modal progress dialog; the result arrives in
     * onGetBoardByProjectIdSuccess or onGetBoardByProjectIdFailure.
     */
    @Override
    protected void init() {

        this.presenter = new KanbanBoardPresenter(this);
        this.presenter.getBoardByProjectId(getActivity(), obj.getProjectId());

        loadingDialog = new ProgressDialog(getActivity());
        // The dialog cannot be cancelled by the user and is dismissed in the success
        // callbacks that rebuild the board, or when the board fetch fails.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        manageToolbar();
        setTitle(obj.getBoardName());

    }

    /**
     * Puts the new task first in the task list and first in its column. The column comes from the
     * status list by status id, and the last match wins, so a column that shifted after being
     * built is still found. Example: a task created from position 1, after an unsorted column was
     * inserted at 0, finds its status at index 2, and 2 is used.
     */
    @Override
    public void onCreateTaskSuccess(Tasks newTask, int position) {
        boardDetailEntity.getKanbanBoard().getTasksList().add(0, newTask);
        int column = position;
        List<Status> statusList = boardDetailEntity.getKanbanBoard().getStatusList();
        for (int i = 0; i < statusList.size(); i++) {
            if (statusList.get(i).getItemType() == null && statusList.get(i).getStatusId().equals(newTask.getStatusId())) {
                column = i;
            }
        }
        mBoardView.addItem(column, 0, newTask, false);
        mBoardView.getAdapter(column).notifyDataSetChanged();
        Toast.makeText(context, "Task Created", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreateTaskFailure(String message) {

    }

    @Override
    public void onGetAllBoardsSuccess(GetAllBoardsResponse response) {

    }

    @Override
    public void onGetAllBoardsFailure(String message) {

    }

    /**
     * Main load path: takes the server entity and rebuilds the board. It is reached again after a
     * status delete.
     */
    @Override
    public void onGetBoardByProjectIdSuccess(GetBoardByProjectIdResponse response) {
        boardDetailEntity = response.getEntity();

        initData();


        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onGetBoardByProjectIdFailure(String message) {
        // Only closes the dialog; the board stays as it was.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onCreateBoardStatusSuccess(List<Status> statusList) {
        ((DashboardActivity) getActivity()).refreshProjectPermissions();

        // Replaces the status list with the server's list, which drops the old create-status entry
        // before initData appends a fresh one.
        boardDetailEntity.getKanbanBoard().setStatusList(statusList);
        initData();


        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onCreateBoardStatusFailure(String message) {

    }

    @Override
    public void onCreateBoardSuccess(String message) {

    }

    @Override
    public void onCreateBoardFailure(String message) {

    }

    @Override
    public void onUpdateBoardSuccess(String message) {
        ((DashboardActivity) getActivity()).refreshProjectPermissions();

        // Rebuilds from the local board, which onColorSelected already updated and trimmed.
        initData();

        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onUpdateBoardFailure(String message) {

    }

    @Override
    public void onDeleteBoardSuccess(String message) {

    }

    @Override
    public void onDeleteBoardFailure(String message) {

    }

    @Override
    public void onDeleteBoardStatusSuccess(String Message) {
        ((DashboardActivity) getActivity()).refreshProjectPermissions();
        // Reloads the whole board from the server rather than editing it locally; the reload's
        // success callback rebuilds the columns.
        presenter.getBoardByProjectId(getActivity(), obj.getProjectId());
        Toast.makeText(context, "Status Deleted Successfully.", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onDeleteBoardStatusFailure(String message) {

    }

    @Override
    public void onFinish(String data, Status status, boolean hardDeleteStatusMapping, String targetStatusId) {
        // Result of the delete-status dialog: the status flags, whether to hard-delete its task
        // mapping and the target status id all go to deleteBoardStatus.
        presenter.deleteBoardStatus(getActivity(), status.getIsDefault(), hardDeleteStatusMapping, status.getIsDoneState(), obj.getProjectId(), status.getStatusId(), targetStatusId);
    }

    @Override
    public void onColorSelected(String color) {

        // Only entries without an item type are matched, because the unsorted entry copies a
        // regular status's id.
        for (int i = 0; i < boardDetailEntity.getKanbanBoard().getStatusList().size(); i++) {
            if (boardDetailEntity.getKanbanBoard().getStatusList().get(i).getItemType() == null && boardDetailEntity.getKanbanBoard().getStatusList().get(i).getStatusId().equals(selectedStatus.getStatusId())) {
                boardDetailEntity.getKanbanBoard().getStatusList().get(i).setStatusColor(color);
            }
        }

        Entity KanbanBoard = boardDetailEntity.getKanbanBoard();
        // The trailing create-status entry and any leading unsorted entry are removed so that
        // UpdateBoard gets only real statuses. The unsorted column closes with its entry, as its
        // close button does, so columns and statuses keep their indexes in step.
        // onUpdateBoardSuccess calls initData, which appends the create-status entry again.
        if (KanbanBoard.getStatusList().get(KanbanBoard.getStatusList().size() - 1).getItemType() != null && KanbanBoard.getStatusList().get(KanbanBoard.getStatusList().size() - 1).getItemType().equals("1")) {
            KanbanBoard.getStatusList().remove(KanbanBoard.getStatusList().size() - 1);
        }
        if (!KanbanBoard.getStatusList().isEmpty() && KanbanBoard.getStatusList().get(0).getItemType() != null && KanbanBoard.getStatusList().get(0).getItemType().equals("2")) {
            KanbanBoard.getStatusList().remove(0);
            mBoardView.removeColumn(0);
        }
        presenter.UpdateBoard(getActivity(), KanbanBoard);

    }


    /**
     * Drag view for a single task card: it copies the card's name and elevation, sizes itself to
     * the card and animates its elevation while dragged.
     */
    private static class MyDragItem extends DragItem {

        MyDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            CharSequence text = ((TextView) clickedView.findViewById(R.id.name_of_task)).getText();
            ((TextView) dragView.findViewById(R.id.name_of_task)).setText(text);
            CardView dragCard = dragView.findViewById(R.id.card);
            CardView clickedCard = clickedView.findViewById(R.id.card);

            // Max elevation matches the 40 the start animation reaches.
            dragCard.setMaxCardElevation(40);
            dragCard.setCardElevation(clickedCard.getCardElevation());
            dragCard.setForeground(clickedView.getResources().getDrawable(R.drawable.card_view_drag_foreground));

        }

        @Override
        public void onMeasureDragView(View clickedView, View dragView) {
            // Sizes the drag view to the clicked card plus any padding the drag card has beyond
            // it. Example: drag padding 8 left and 8 right against 4 and 4 gives dx 8, so a 300 px
            // card yields a 308 px drag view, measured with EXACTLY.
            CardView dragCard = dragView.findViewById(R.id.card);
            CardView clickedCard = clickedView.findViewById(R.id.card);
            int dx = dragCard.getPaddingLeft() - clickedCard.getPaddingLeft() + (dragCard.getPaddingRight() - clickedCard.getPaddingRight());
            int dy = dragCard.getPaddingTop() - clickedCard.getPaddingTop() + (dragCard.getPaddingBottom() - clickedCard.getPaddingBottom());
            int w = clickedView.getMeasuredWidth() + dx;
            int h = clickedView.getMeasuredHeight() + dy;
            dragView.setLayoutParams(new FrameLayout.LayoutParams(w, h));
            int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
            dragView.measure(widthSpec, heightSpec);
        }

        @Override
        public void onStartDragAnimation(View dragView) {
            CardView dragCard = dragView.findViewById(R.id.card);
            float from = dragCard.getCardElevation();
            float to = 40;
            // ObjectAnimator turns "CardElevation" into calls to setCardElevation, raising the
            // card from its current elevation to 40 over 250 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(dragCard, "CardElevation", from, to);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(250L);
            anim.start();
        }

        @Override
        public void onEndDragAnimation(View dragView) {
            CardView dragCard = dragView.findViewById(R.id.card);
            float from = dragCard.getCardElevation();
            // Settles to a fixed 6 rather than to the card's starting elevation.
            float to = 6;
            ObjectAnimator anim = ObjectAnimator.ofFloat(dragCard, "CardElevation", from, to);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(250L);
            anim.start();
        }
    }

    /**
     * Drag view for a whole column: a snapshot of the header title and the task names visible in
     * the column, shrunk while it is dragged.
     */
    private static class MyColumnDragItem extends DragItem {

        MyColumnDragItem(Context context, int layoutId) {
            super(context, layoutId);
            // Column drags keep the snapshot where it was grabbed instead of moving it to the
            // touch point.
            setSnapToTouch(false);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {

            // The clicked view is the library's column layout, read here as header at child 0,
            // list at child 1 and footer at child 2.
            LinearLayout dragItem = (LinearLayout) clickedView;
            View headerView = dragItem.getChildAt(0);
            View footerView = dragItem.getChildAt(2);
            RecyclerView recyclerView = (RecyclerView) dragItem.getChildAt(1);
            // Sets the list's background so the copy below gives the drag list the same colour.
            recyclerView.setBackgroundColor(Color.parseColor("#f3f3f3"));

            View dragHeaderView = dragView.findViewById(R.id.drag_header);
            ScrollView dragScrollView = (ScrollView) (dragView.findViewById(R.id.drag_scroll_view));
            LinearLayout dragListView = (LinearLayout) (dragView.findViewById(R.id.drag_list));

            Drawable drawable = dragItem.getBackground();
            if (drawable != null) {
                ViewCompat.setBackground(dragView, drawable);
            }
            drawable = recyclerView.getBackground();
            if (drawable != null) {
                ViewCompat.setBackground(dragListView, drawable);
            }

            // Clear out the old item views
            dragListView.removeAllViews();

            // Only regular column headers carry this title view; they are the only columns given a
            // column drag view in addColumn.
            TextView originalHeader = headerView.findViewById(R.id.TextViewBoardStstusTitle);
            TextView dragTextView = dragHeaderView.findViewById(R.id.TextViewBoardStstusTitle);


            dragTextView.setText(originalHeader.getText());

            // Only rows currently laid out in the RecyclerView are copied, so a long column shows
            // just its visible part.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {

                View item = View.inflate(dragView.getContext(), R.layout.column_item, null);
                TextView columnItem = item.findViewById(R.id.name_of_task);
                TextView originalChildTextView = recyclerView.getChildAt(i).findViewById(R.id.name_of_task);
                columnItem.setText(originalChildTextView.getText());

                dragListView.addView(item);

                if (i == 0) {
                    // Scrolls the snapshot by the first visible row's offset, so a column scrolled
                    // part way looks the same. Example: a first row with top -120 gives a scroll
                    // of 120.
                    dragScrollView.setScrollY(-recyclerView.getChildAt(i).getTop());
                }

            }


            // Top-centre pivot, so the 0.9 scale below shrinks the view toward the top middle of
            // the column.
            dragView.setPivotY(0);
            dragView.setPivotX(clickedView.getMeasuredWidth() / 2);
        }

        @Override
        public void onStartDragAnimation(View dragView) {
            super.onStartDragAnimation(dragView);
            dragView.animate().scaleX(0.9f).scaleY(0.9f).start();
        }

        @Override
        public void onEndDragAnimation(View dragView) {
            super.onEndDragAnimation(dragView);
            dragView.animate().scaleX(1f).scaleY(1f).start();
        }
    }


    /**
     * Handles clicks on tasks in the unsorted column: the task moves into the status the unsorted
     * column was opened for.
     */
    ItemAdapter.onBoardStatusClickListener boardClickListener = new ItemAdapter.onBoardStatusClickListener() {
        @Override
        public void onBoardAddTaskClicked(Tasks tasks, Status status, int position) {

            // Removed from the unsorted list by id, then joins the board's task list with the
            // project and status ids set.
            boardDetailEntity.getUnsortedTask().removeIf(tasks1 -> tasks1.getTaskId().equals(tasks.getTaskId()));
            tasks.setProjectId(boardDetailEntity.getKanbanBoard().getProjectId());
            tasks.setStatusId(status.getStatusId());


            boardDetailEntity.getKanbanBoard().getTasksList().add(tasks);

            // position is the target column's build-time index, and the unsorted column inserted
            // at 0 pushed that column one to the right. Example: a status built at 2 now sits at
            // 3.
            mBoardView.getAdapter(position + 1).addItem(0, tasks);
            mBoardView.getAdapter(position + 1).notifyDataSetChanged();

            // Only the status is saved; no order update follows.
            itemOrder = null;
            presenter.addTaskMobile(getActivity(), tasks.getProjectId(), status.getStatusId(), tasks.getTaskId());
        }
    };

    public void onBoardStatusAdd(Status currentStatus, String newStatus) {

        // Sends a new status with a fixed colour; currentStatus is not used. The board is rebuilt
        // in onCreateBoardStatusSuccess.
        presenter.AddBoardStatus(getActivity(), boardDetailEntity.getKanbanBoard().getProjectId(), "#9b4a15", newStatus);

    }

    public void onBoardDotsClicked(Status status, View v) {
        // Stored for onColorSelected, which runs after the colour dialog closes.
        selectedStatus = status;

        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_board_status, popup.getMenu());

        //adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.Color:

                        // The colour dialog targets this fragment with request code 111; the
                        // fragment implements its onColorSelectListener, and onColorSelected works
                        // on selectedStatus.
                        FragmentManager fm = getParentFragmentManager();
                        Dialogue_Options_Color dialogue_options_color = Dialogue_Options_Color.newInstance();
                        dialogue_options_color.setTargetFragment(BoardDetailFragment.this, 111);
                        dialogue_options_color.show(fm, "fragment_options_meeting");

                        break;
                    case R.id.Delete:
                        // Delete Task Mapping

                        List<Tasks> foundTasks = boardDetailEntity.getKanbanBoard().getTasksList().stream().filter(tasks -> tasks.getStatusId().equals(status.getStatusId())).collect(Collectors.toList());

                        // Deletes at once only for a status that is not default, not the done
                        // state and holds no tasks, using hard delete and an empty target id. Any
                        // other status goes through the dialog, which answers through onFinish.
                        if (!(status.getIsDefault()) && !(status.getIsDoneState()) && !(foundTasks.size() != 0)) {
                            // Direct Delete
                            presenter.deleteBoardStatus(getActivity(), status.getIsDefault(), true, status.getIsDoneState(), obj.getProjectId(), status.getStatusId(), "");

                        } else {
                            dialogDeleteStatusTaskMapping dialogAddComment = dialogDeleteStatusTaskMapping.newInstance(status, boardDetailEntity.getKanbanBoard());
                            dialogAddComment.setTargetFragment(BoardDetailFragment.this, 0);
                            dialogAddComment.show(getFragmentManager(), "dialog");

                        }


                        break;

                    case R.id.Copy:

                        // Copy sends every field of the status; onDublicateBoardStatusSuccess
                        // rebuilds the board from the response.
                        presenter.dublicateBoardStatus(getActivity(), status.getIsDefault(), true, status.getIsDoneState(), obj.getProjectId(), status.getStatusId(), status.getOrderId(), status.getStatusCode(), status.getStatusColor(), status.getStatusTitle());
                        break;
                }
                // Returns true for every item, including ids not handled above.
                return true;
            }
        });

        popup.show();//showing popup menu
    }

    @Override
    public void onTaskArchived(String projectId, String id, int BoardColumnNumber, int childPosition) {

        // Removes the row from the given column's adapter by position; boardDetailEntity's task
        // list is left as it is.
        mBoardView.getAdapter(BoardColumnNumber).removeItem(childPosition);
        mBoardView.getAdapter(BoardColumnNumber).notifyDataSetChanged();
        Toast.makeText(context, "Task Archived", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBoardTaskColorChange(Tasks itemAt, int BoardColumn) {

        // Finds the task by id in the board's task list; get() throws NoSuchElementException if
        // none matches.
        Tasks taskforColorChange = boardDetailEntity.getKanbanBoard().getTasksList().stream().filter(tasks -> tasks.getTaskId().equals(itemAt.getTaskId())).findFirst().get();
        taskforColorChange.setColorCode(itemAt.getColorCode());
        mBoardView.getAdapter(BoardColumn).notifyDataSetChanged();


    }

    @Override
    public void onTaskDeleted(String projectId, String id, int BoardColumnNumber, int childPosition) {

        boardDetailEntity.getKanbanBoard().getTasksList().removeIf(tasks -> tasks.getTaskId().equals(id) && tasks.getStatusId().equals(projectId));
        // The adapter row is removed at the position the dots menu reported.
        mBoardView.getAdapter(BoardColumnNumber).removeItem(childPosition);
        mBoardView.getAdapter(BoardColumnNumber).notifyDataSetChanged();
        Toast.makeText(context, "Task Deleted", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBoardTaskCopy(Tasks itemCopy, int BoardColumn) {

        // The copy goes last in the task list but first in its column.
        boardDetailEntity.getKanbanBoard().getTasksList().add(itemCopy);
        mBoardView.getAdapter(BoardColumn).addItem(0, itemCopy);
        mBoardView.getAdapter(BoardColumn).notifyDataSetChanged();
        Toast.makeText(context, "Task Copied", Toast.LENGTH_SHORT).show();


    }


    @Override
    public void onAddTaskMobileSuccess(String Message) {

        // Second step of a task move: sends the order built in onItemDragEnded. After a move from
        // the unsorted column, itemOrder is null and nothing more is sent.
        if (itemOrder != null) {
            presenter.updateBoardTaskOrder(getActivity(), itemOrder);
        }


    }

    @Override
    public void onAddTaskMobileFailure(String message) {

    }

    @Override
    public void onUpdateBoardTaskOrderSuccess(String Message) {
    }

    @Override
    public void onUpdateBoardTaskOrderFailure(String message) {

    }

    @Override
    public void onReorderBoardStatusSuccess(String Message) {

    }

    @Override
    public void onReorderBoardStatusFailure(String message) {

    }

    @Override
    public void onDublicateBoardStatusSuccess(DuplicateStatusResponse body) {
        ((DashboardActivity) getActivity()).refreshProjectPermissions();
        // Takes the board and unsorted tasks from the response and rebuilds; initData appends the
        // create-status entry to the new status list.
        boardDetailEntity.setKanbanBoard(body.getEntity().getUpdateboard());
        boardDetailEntity.setUnsortedTask(body.getEntity().getUnsortedTask());
        initData();
    }

    @Override
    public void onDublicateBoardStatusFailure(String message) {

    }

    @Override
    public void onSaveAsTemplateSuccess(String Message) {


    }

    @Override
    public void onSaveAsTemplateFailure(String message) {

    }
}
