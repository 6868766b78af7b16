/*
 * Displays one project's kanban board as a sideways row of status columns and relays user edits to
 * a presenter. newInstance stores the board entry in the arguments, onCreate reads it back, and
 * init (run from onViewCreated) builds the presenter, asks it for the board by project id and
 * shows a non-cancelable loading dialog. Presenter callbacks store the returned board in
 * boardDetailEntity and push it to the adapter with updateDataList. Local edits from the adapter's
 * listener, the color and delete dialogs and the task dots menu change that shared entity in place
 * before redrawing. Handlers that read boardDetailEntity expect the board load to have succeeded.
 */
package com.norrodor.android.ui.fragments.boards;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.boardsDragDrop.ItemMoveCallback;
import com.norrodor.android.Interfaces.boardsDragDrop.StartDragListener;
import com.norrodor.android.R;
import com.norrodor.android.core.kanbanboard.KanbanBoardContract;
import com.norrodor.android.core.kanbanboard.KanbanBoardPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.boards.BoardDetailEntity;
import com.norrodor.android.model.boards.DuplicateStatusResponse;
import com.norrodor.android.model.boards.Entity;
import com.norrodor.android.model.boards.GetAllBoardsResponse;
import com.norrodor.android.model.boards.GetBoardByProjectIdResponse;
import com.norrodor.android.model.boards.Status;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.boards.RecyclerAdapterBoardStatus;
import com.norrodor.android.ui.dialogs.boards.dialogDeleteStatusTaskMapping;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Color;
import com.norrodor.android.ui.fragments.taskdetail.BoardTaskDotsFragment;
import com.norrodor.android.ui.fragments.taskdetail.ToDoListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Acts as the presenter's view, as the target of the color and delete-mapping dialogs, as the
 * listener of the task dots menu and as the drag starter for its own adapter.
 */
public class BoardDetail extends NTaskBaseFragment implements View.OnClickListener, KanbanBoardContract.View, dialogDeleteStatusTaskMapping.onFinishListener, Dialogue_Options_Color.onColorSelectListener, BoardTaskDotsFragment.onBoardDotsListener, StartDragListener {

    RecyclerView rvBoardsHorizontal;
    myDbAdapterPermissions helper;
    public static Permissions permissions;
    private Context context;
    /**
     * Set when a column's dots menu opens and read later by onColorSelected to find the column to
     * recolor; null until a menu has been opened.
     */
    private Status selectedStatus = null;
    /**
     * Null until onGetBoardByProjectIdSuccess; afterwards replaced by reloads and the duplicate
     * response, and otherwise mutated in place before each adapter redraw.
     */
    BoardDetailEntity boardDetailEntity;
    RecyclerAdapterBoardStatus adapter;
    private ProgressDialog loadingDialog;
    /**
     * init, onResume and several handlers read its project id and board name, so the fragment
     * needs a non-null Entity from newInstance.
     */
    Entity obj;
    public KanbanBoardContract.Presenter presenter;
    /**
     * Built in init around the adapter; requestDrag uses it to start a drag.
     */
    ItemTouchHelper touchHelper;

    /**
     * The "obj" key must match the one onCreate reads; with a null entry the bundle holds no value
     * and obj stays null.
     */
    public static BoardDetail newInstance(final Entity obj) {
        Bundle args = new Bundle();
        BoardDetail fragment = new BoardDetail();
        if (obj != null) {
            args.putSerializable("obj", obj);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_boarddetail, container, false);
        // Lets the fragment take part in the options menu.
        setHasOptionsMenu(true);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View v,Bundle savedInstanceState) {
        super.onViewCreated(v,savedInstanceState);
        // init runs here rather than in onCreateView so the views found by bindViews already
        // exist.
        init();
    }


    @Override
    protected void bindViews(View view) {
        rvBoardsHorizontal   = view.findViewById(R.id.recyclerview_board_status_horizontal);
    }

    @Override
    public void init() {
        presenter = new KanbanBoardPresenter(this);
        // The board arrives through onGetBoardByProjectIdSuccess or onGetBoardByProjectIdFailure,
        // which also close the loading dialog shown below.
        presenter.getBoardByProjectId(getActivity(),obj.getProjectId());

        rvBoardsHorizontal.setHasFixedSize(true);

        // Starts with an empty list; columns appear once updateDataList receives the loaded board.
        adapter = new RecyclerAdapterBoardStatus(getContext(), new ArrayList<>(), boardClickListener,this, this);

        // A span count of 1 with horizontal orientation gives a single row of columns that scrolls
        // sideways.
        rvBoardsHorizontal.setLayoutManager(new GridLayoutManager(getActivity(),1,RecyclerView.HORIZONTAL,false));
        // The callback wraps the adapter, so drag gestures reach the adapter that holds the
        // columns.
        ItemMoveCallback callback = new ItemMoveCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rvBoardsHorizontal);
        rvBoardsHorizontal.setAdapter(adapter);

        loadingDialog = new ProgressDialog(getActivity());
        // Passing false for cancelable means the user cannot close this dialog; only the success
        // and failure callbacks below dismiss it.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...",false,false);

        manageToolbar();
        setTitle(obj.getBoardName());

    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set again every time the fragment resumes, not just once in init.
        setTitle(obj.getBoardName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the popup menu and toasts in the callbacks below.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            obj = (Entity) getArguments().getSerializable("obj");
        }
    }

    /**
     * The cast requires the host activity to be a DashboardActivity; any other host throws
     * ClassCastException.
     */
    private void manageToolbar() {
        ((DashboardActivity) getActivity()).enableFab(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        FragmentManager fragmentManager=getFragmentManager();
    }

    /**
     * Receives column events from the adapter and turns them into presenter calls or local edits.
     */
    RecyclerAdapterBoardStatus.onBoardStatusClickListener boardClickListener = new RecyclerAdapterBoardStatus.onBoardStatusClickListener() {
        @Override
        public void onBoardDotsClicked(Status status, View v) {
            // Remembered so that onColorSelected, which is called later by the color dialog, knows
            // which column to recolor.
            selectedStatus = status;
            PopupMenu popup = new PopupMenu(context, v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.popup_menu_board_status, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    switch (id) {
                        case R.id.Copy:
                            // All of the column's current fields are sent; the result is handled
                            // by onDublicateBoardStatusSuccess, which replaces the board and the
                            // unsorted tasks.
                            presenter.dublicateBoardStatus(getActivity(),status.getIsDefault(),true,status.getIsDoneState(),obj.getProjectId(),
                                    status.getStatusId(),status.getOrderId(),status.getStatusCode(),status.getStatusColor(),status.getStatusTitle());
                            break;
                        case R.id.Color:
                            FragmentManager fragmentManager=getFragmentManager();
                            Dialogue_Options_Color dialogue_options = Dialogue_Options_Color.newInstance();
                            // Setting this fragment as the target lets the dialog reach
                            // onColorSelected here.
                            dialogue_options.setTargetFragment(BoardDetail.this, 111);
                            dialogue_options.show(fragmentManager, "fragment_options_meeting");
                            break;
                        case R.id.Delete:
                            // Collects the board tasks whose status id matches this column; for
                            // example, a column holding two tasks yields a list of size 2 and
                            // leads to the mapping dialog.
                            List<Tasks> tasks = boardDetailEntity.getKanbanBoard().getTasksList().stream().filter(task -> task.getStatusId().equals(status.getStatusId())).collect(Collectors.toList());
                            // Default, done or non-empty statuses need the task mapping dialog before deletion
                            if(status.getIsDefault() || status.getIsDoneState() || tasks.size() > 0) {
                                dialogDeleteStatusTaskMapping dialog = dialogDeleteStatusTaskMapping.newInstance(status, boardDetailEntity.getKanbanBoard());
                                dialog.setTargetFragment(BoardDetail.this, 0);
                                dialog.show(getFragmentManager(), "dialog");
                            }else {
                                // Here the column is empty and neither default nor done, so no
                                // mapping is needed and an empty id is sent; success reloads the
                                // board.
                                presenter.deleteBoardStatus(getActivity(),status.getIsDefault(),true,status.getIsDoneState(),obj.getProjectId(),
                                        status.getStatusId(),"");
                            }
                            break;
                    }
                    // Returning true marks every menu click as handled, including ids not matched
                    // above.
                    return true;
                }
            });
            popup.show();
        }

        @Override
        public void onEditBoard(Status status) {

        }

        @Override
        public void onBoardCreateTaskClicked(Status status, String taskText) {
            // The new task is inserted at the front of the board's task list by
            // onCreateTaskSuccess.
            presenter.CreateTask(getActivity(), boardDetailEntity.getKanbanBoard().getProjectId(), status.getStatusId(),taskText, 0);
        }


        @Override
        public void onBoardAddTaskClicked(Tasks task, Status status) {
            // The task moves from the unsorted list into the board locally before the server call.
            // If the call fails, the board is fetched again from the server to undo the move.
            boardDetailEntity.getUnsortedTask().removeIf(t -> t.getTaskId().equals(task.getTaskId()));
            boardDetailEntity.getKanbanBoard().getTasksList().add(task);
            adapter.updateDataList(boardDetailEntity);
            presenter.addTaskMobile(getActivity(),task.getProjectId(),status.getStatusId(),task.getTaskId());
        }

        @Override
        public void onDeleteBoard(Status status) {

        }

        @Override
        public void onBoardStatusAdd(Status status, String statusTitle) {
            // Every status added here gets the same fixed color; onCreateBoardStatusSuccess then
            // replaces the whole status list with the one it receives.
            presenter.AddBoardStatus(getActivity(),boardDetailEntity.getKanbanBoard().getProjectId(),"#9b4a15",statusTitle);
        }

        @Override
        public void onBoardImageChange(Status status) {

        }

        @Override
        public void onBoardSaveAsTemplate(Status status) {

        }

        @Override
        public void onReorderBoardStatus(List<Status> statuses, String ProjectId) {
            // The create-status and unsorted entries carry an item type and are left out. For
            // example, [unsorted copy of A, A, B, create] sends [A, B] in that order.
            List<String> strings = new ArrayList<String>();
            for (int i = 0; i < statuses.size(); i++){
                if(statuses.get(i).getItemType() == null){
                    strings.add(statuses.get(i).getStatusId());
                }
            }

            Log.e("status list size","" + strings.size());

            presenter.ReorderBoardStatus(getActivity(),ProjectId,strings);
        }
    };

    @Override
    public void onGetAllBoardsSuccess(GetAllBoardsResponse response) {
        // isShowing guards against dismissing a dialog that a previous callback already closed.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onGetAllBoardsFailure(String errors) {

    }

    @Override
    public void onGetBoardByProjectIdSuccess(GetBoardByProjectIdResponse response) {
        // This entity becomes the shared model that all later local edits mutate.
        boardDetailEntity = response.getEntity();
        adapter.updateDataList(response.getEntity());
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onGetBoardByProjectIdFailure(String errors) {
        // boardDetailEntity keeps its previous value, which on the first load is null.
        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onCreateBoardSuccess(String response) {

    }

    @Override
    public void onCreateBoardFailure(String errors) {

    }

    @Override
    public void onCreateBoardStatusSuccess(List<Status> statuses) {
        // The received list replaces all columns at once, so order and new entries follow it
        // exactly.
        boardDetailEntity.getKanbanBoard().setStatusList(statuses);
        adapter.updateDataList(boardDetailEntity);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onCreateBoardStatusFailure(String errors) {

    }

    @Override
    public void onUpdateBoardSuccess(String errors) {
        // onColorSelected has already written the new color into boardDetailEntity, so only a
        // redraw is needed here.
        adapter.updateDataList(boardDetailEntity);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onUpdateBoardFailure(String errors) {
        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onDeleteBoardSuccess(String response) {

    }

    @Override
    public void onDeleteBoardFailure(String errors) {

    }

    @Override
    public void onCreateTaskFailure(String errors) {

    }

    @Override
    public void onUpdateBoardTaskOrderSuccess(String status) {

    }

    @Override
    public void onUpdateBoardTaskOrderFailure(String errors) {

    }

    @Override
    public void onSaveAsTemplateSuccess(String content) {

    }

    @Override
    public void onSaveAsTemplateFailure(String errors) {

    }


    @Override
    public void onDeleteBoardStatusSuccess(String content) {
        Toast.makeText(context, "Status Deleted Successfully.", Toast.LENGTH_SHORT).show();
        // A full reload is used because a deletion can also delete or move the column's tasks,
        // according to the choice made in the mapping dialog.
        presenter.getBoardByProjectId(getActivity(),obj.getProjectId());
    }

    @Override
    public void onDeleteBoardStatusFailure(String errors) {

    }

    @Override
    public void onReorderBoardStatusSuccess(String msg) {

    }

    @Override
    public void onReorderBoardStatusFailure(String errors) {

    }

    @Override
    public void onDublicateBoardStatusSuccess(DuplicateStatusResponse response) {
        // Both the board and the unsorted tasks come from the response, replacing the local copies
        // rather than merging with them.
        boardDetailEntity.setKanbanBoard(response.getEntity().getUpdateboard());
        boardDetailEntity.setUnsortedTask(response.getEntity().getUnsortedTask());
        adapter.updateDataList(boardDetailEntity);
    }

    @Override
    public void onDublicateBoardStatusFailure(String errors) {

    }

    @Override
    public void onFinish(String type, Status status, boolean isDeleteTasks, String statusIdForTaskMapping) {
        // Called by the delete-mapping dialog; the dialog supplies whether to delete the tasks and
        // which status id receives them.
        presenter.deleteBoardStatus(getActivity(),status.getIsDefault(),isDeleteTasks,status.getIsDoneState(),obj.getProjectId(),status.getStatusId(),statusIdForTaskMapping);
    }

    @Override
    public void onColorSelected(String color) {

        // Every column whose id equals the selected one gets the color; for example, with columns
        // A, B and C and B selected, only B changes before the whole board is sent.
        for (int i=0;i<boardDetailEntity.getKanbanBoard().getStatusList().size();i++){
            if(boardDetailEntity.getKanbanBoard().getStatusList().get(i).getStatusId().equals(selectedStatus.getStatusId())){
                boardDetailEntity.getKanbanBoard().getStatusList().get(i).setStatusColor(color);
            }
        }
        presenter.UpdateBoard(getActivity(),boardDetailEntity.getKanbanBoard());
    }

    ToDoListFragment.CallBack toDoListCallback = new ToDoListFragment.CallBack() {
        @Override
        public void callbacktask(String type) {
        }
    };

    @Override
    public void onTaskDeleted(String statusId, String taskId, int taskPosition, int subTaskPosition) {
        // Only a task matching both ids is removed; a task with id T1 under status S1 survives a
        // delete of T1 from S2.
        boardDetailEntity.getKanbanBoard().getTasksList().removeIf(t -> t.getTaskId().equals(taskId) && t.getStatusId().equals(statusId));
        adapter.updateDataList(boardDetailEntity);
        Toast.makeText(context, "Task Deleted", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskArchived(String statusId, String taskId, int taskPosition, int subTaskPosition) {
        // Archived tasks leave the board the same way deleted ones do.
        boardDetailEntity.getKanbanBoard().getTasksList().removeIf(t -> t.getTaskId().equals(taskId) && t.getStatusId().equals(statusId));
        adapter.updateDataList(boardDetailEntity);
        Toast.makeText(context, "Task Deleted", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreateTaskSuccess(Tasks entity, int type) {
        // Index 0 places the new task first, so it appears ahead of existing tasks.
        boardDetailEntity.getKanbanBoard().getTasksList().add(0,entity);
        adapter.updateDataList(boardDetailEntity);
        Toast.makeText(context, "Task Created", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBoardTaskCopy(Tasks task, int taskPosition) {
        // Copies are appended, so they appear after all existing tasks.
        boardDetailEntity.getKanbanBoard().getTasksList().add(task);
        adapter.updateDataList(boardDetailEntity);
        Toast.makeText(context, "Task Copied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBoardTaskColorChange(Tasks task, int taskPosition) {
        // The task must already be in the board list; if none matches, get throws
        // NoSuchElementException.
        Tasks boardTask =  boardDetailEntity.getKanbanBoard().getTasksList().stream().filter(t -> t.getTaskId().equals(task.getTaskId())).findFirst().get();
        boardTask.setColorCode(task.getColorCode());
        adapter.updateDataList(boardDetailEntity);
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        // The adapter calls this through StartDragListener, which lets a handle in a column start
        // the drag.
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onAddTaskMobileSuccess(String msg) {

    }

    @Override
    public void onAddTaskMobileFailure(String error) {
        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
        presenter.getBoardByProjectId(getActivity(),obj.getProjectId());

    }
}
