/*
 * Shows a task's to-do checklist in a bottom sheet and lets the user add items with an optional
 * assignee and end date, edit or delete items, reorder them by dragging, mark all complete and
 * hide completed items. Every display is rebuilt by bindData from the shared to-do list in
 * Constants.taskCommentsObj; the adapter's callbacks and the add button send changes through
 * CheckListPresenter, and onSaveToDoSuccess writes the saved item back into that shared list
 * before rebinding. The static add, edit and delete flags decide which actions run and which show
 * "Permission Denied". Views are bound in onCreateView, and init, which needs them, runs later
 * from onActivityCreated.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.StartDragListener;
import com.norrodor.android.ItemMoveCallback;
import com.norrodor.android.R;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneeContract;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneePresenter;
import com.norrodor.android.core.taskchecklist.CheckListContract;
import com.norrodor.android.core.taskchecklist.CheckListPresenter;
import com.norrodor.android.model.Checklist;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.task.taskdetail.taskcomments.TaskCommentsResponse;
import com.norrodor.android.model.task.taskdetail.tasklinkeditems.LinkedItemsResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.task.todo.mToDoList;
import com.norrodor.android.network.networkconnectivity.NetworkConnection;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.CheckListAdapter;
import com.norrodor.android.ui.dialogs.dialogSelectMemberToDoList;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SharedViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ToDoListFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener, CheckListContract.View, StartDragListener, AddRemoveAssigneeContract.View {
    /**
     * Handed to the adapter, which calls it to reset the entry box: empty text, grey border, no
     * focus.
     */
    CheckListAdapter.onEditListener editListener = () -> {
        this.et_checkListItem.setText("");
        this.rlAddCheckList.setBackground(getResources().getDrawable(R.drawable.button_border_grey));
        this.et_checkListItem.clearFocus();
    };
    /**
     * The adapter calls this with an edited or toggled item. It saves only when the shared
     * Constants.getTaskByIdData is not deleted and edit permission is held. Any exception is
     * caught and ignored, so no save happens and no message is shown.
     */
    ChecklistClicked checklistClicked = new ChecklistClicked() {
        @Override
        public void clickCallBack(mToDoList mChecklistTask) {
            try {
                if (Constants.getTaskByIdData.getIsDeleted().equals(false)) {
                    if (checkListItemEdit) {
                        mCheckListPresenter.SaveToDo(getActivity(), mChecklistTask, taskDetail.getTaskId());
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            }catch (Exception ex){}
        }
    };
    Entity taskDetail;
    RelativeLayout rlAddCheckList;
    Button btDone;
    /**
     * Works like checklistClicked but for deletion: it checks taskDetail rather than the shared
     * task data, needs delete permission, and logs any exception under the tag "exce".
     */
    RemoveItem remove = new RemoveItem() {
        @Override
        public void remove(mToDoList mChecklistTask) {
            try {
                if (taskDetail.getIsDeleted().equals(false)) {
                    if (checkListItemDelete) {
                        mCheckListPresenter.DeleteToDo(getActivity(), mChecklistTask, taskDetail.getTaskId());
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            }catch (Exception ex){Log.e("exce",ex.toString());}
        }
    };
    /**
     * The adapter passes the whole reordered list after a drag. It is sent to PositionChange with
     * the task id, the id field and the shared task data, and only with edit permission.
     */
    Replace replace = new Replace() {
        @Override
        public void replace(List<mToDoList> ck) {
            try {
                if (Constants.getTaskByIdData.getIsDeleted().equals(false)) {
                    if (checkListItemEdit) {
                        mCheckListPresenter.PositionChange(getActivity(), taskDetail.getTaskId(), id, ck, Constants.getTaskByIdData);
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            }catch (Exception ex){}
        }
    };
    /**
     * Assignee picked for the next new item. It is cleared by bindData and by the assignee chip's
     * close icon, and addToDO reads it.
     */
    TeamMember tMember = null;
    ItemTouchHelper touchHelper;
    private ImageView ivToDoProgress;
    private RecyclerView recycleViewCheckList;
    private List owner = new ArrayList<>();
    private CheckListPresenter mCheckListPresenter;
    private CheckListAdapter checkListAdapter;
    /**
     * Raw list that bindData points at the shared to-do list itself, not at a copy.
     */
    private List checkListItemTask = new ArrayList<>();
    private RelativeLayout rlProgressbar;
    private Chip ChipCalendar;
    private Chip ChipAssignees;
    private ProgressBar pbPercent;
    private TextView tvAddItem;
    private EditText et_checkListItem;
    /**
     * End date for the next new item, as the picker's yyyy-MM-dd string, or null when none is
     * chosen. It is reset after each add and on every bind.
     */
    private String taskEndDate = null;
    /**
     * True when every item was complete at the last bind. It decides whether the progress icon
     * marks all items complete or unmarks them.
     */
    private boolean allCheked = false, isArchived = false;
    private SharedViewModel model;
    private TextView tvProgressTitle;
    /**
     * Id from the arguments. New items take it as their task id, and CheckAll and PositionChange
     * receive it, while the presenter calls also get taskDetail.getTaskId().
     */
    private String id;
    private Context context;
    private final String[] taskIdValue = new String[1];
    /**
     * Parsed from the "teamMembers" preference in init. It stays null when that value is absent or
     * fails to parse, and then the assignee chip does nothing.
     */
    private List<TeamMember> teamMembers = null;
    private MaterialButton btAddChecklistToDo;
    /**
     * Static, so each newInstance call replaces the callback for every instance.
     */
    public static CallBack callBack;
    /**
     * These permission flags are static. newInstance sets them and also stores them in the
     * arguments bundle, and onCreate reads them back from the arguments.
     */
    static boolean checkListItemAdd, checkListItemEdit, checkListItemDelete;
    private TextView tvHideCompleted;
    /**
     * Filters the view only. The shared list and the progress count still include completed items.
     */
    private boolean hideCompletedItems = false;
    private AddRemoveAssigneeContract.Presenter assigneePresenter;

    public ToDoListFragment() {
    }

    /**
     * The task, the id, the archived flag and the permission flags go into the arguments bundle.
     * The permission flags and the callback are also written to static fields.
     */
    public static ToDoListFragment newInstance(Entity item, String id, boolean addToDo, boolean editToDo, boolean deleteToDo, CallBack mCallBack, boolean isArchived) {
        ToDoListFragment fragment = new ToDoListFragment();
        checkListItemAdd = addToDo;
        checkListItemEdit = editToDo;
        checkListItemDelete = deleteToDo;
        // Because callBack is static, creating a second fragment redirects the first one's
        // notifications too.
        callBack = mCallBack;
        Bundle args = new Bundle();
        args.putSerializable("taskDetail", item);
        args.putBoolean("isArchived", isArchived);
        args.putBoolean("checkListItemAdd", addToDo);
        args.putBoolean("checkListItemEdit", editToDo);
        args.putBoolean("checkListItemDelete", deleteToDo);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for init, the dialogs and the adapter. onAttach runs before onCreate, so it is set
        // before any of them.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            taskDetail = (Entity) getArguments().getSerializable("taskDetail");
            id = getArguments().getString("id");
            isArchived = getArguments().getBoolean("isArchived");
            // Each default is the current static value, so a bundle missing a key keeps whatever
            // newInstance last set.
            checkListItemAdd = getArguments().getBoolean("checkListItemAdd", checkListItemAdd);
            checkListItemEdit = getArguments().getBoolean("checkListItemEdit", checkListItemEdit);
            checkListItemDelete = getArguments().getBoolean("checkListItemDelete", checkListItemDelete);

        }

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the entry row stays
        // visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Activity-scoped, so it is the same instance other fragments of this activity get.
        model = ViewModelProviders.of(getActivity()).get(SharedViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound the views and onAttach has stored the
        // context; both are needed.
        init();

    }

    @Override
    protected void bindViews(View view) {

        // Called from onCreateView. Every later method assumes these fields are set.
        et_checkListItem = view.findViewById(R.id.checklist_text);
        btAddChecklistToDo = view.findViewById(R.id.checklist_button);
        recycleViewCheckList = view.findViewById(R.id.recyclerview_checklist);
        rlAddCheckList = view.findViewById(R.id.checklistviewAdd);
        ChipCalendar = view.findViewById(R.id.ChipCalendar);
        ChipAssignees = view.findViewById(R.id.ChipAssignees);
        pbPercent = view.findViewById(R.id.ProgressbarToDoPercent);
        tvAddItem = view.findViewById(R.id.TextViewAddItem);
        btDone = view.findViewById(R.id.buttonDone);
        rlProgressbar = view.findViewById(R.id.RelativeLayoutToDoItemProgress);
        ivToDoProgress = view.findViewById(R.id.ImageViewToDoProgress);
        tvProgressTitle = view.findViewById(R.id.TextViewToDoProgressTitle);
        tvHideCompleted = view.findViewById(R.id.TextViewToDoHideCompletedItems);

    }

    @Override
    protected void init() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        recycleViewCheckList.setLayoutManager(layoutManager);

        // Both presenters report back through this fragment's contract callbacks below.
        mCheckListPresenter = new CheckListPresenter(this);
        assigneePresenter = new AddRemoveAssigneePresenter(this);
        btAddChecklistToDo.setOnClickListener(this);
        ChipCalendar.setOnClickListener(this);
        ChipAssignees.setOnClickListener(this);
        ivToDoProgress.setOnClickListener(this);
        btDone.setOnClickListener(this);
        tvAddItem.setOnClickListener(this);
        tvHideCompleted.setOnClickListener(this);


        // Archiving disables only text entry. The chips, the progress icon and the hide toggle are
        // still gated only by the permission flags.
        if (isArchived) {
            et_checkListItem.setEnabled(false);
        }

        try {
            SharedPrefUtils prefUtils = new SharedPrefUtils(context);
            String teamMemberString = prefUtils.getString("teamMembers");
            // Gson needs the full generic type to build a List of TeamMember instead of raw maps.
            // An exception leaves teamMembers null.
            Type type = new TypeToken<List<TeamMember>>() {
            }.getType();
            teamMembers = new Gson().fromJson(teamMemberString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binds before the listeners below are attached, so the first bind uses a null date and no
        // assignee.
        bindData();
        et_checkListItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus turns the border blue and shows the keyboard only when the task is known
                // and not deleted.
                if (taskDetail != null && !taskDetail.getIsDeleted())
                    if (hasFocus) {
                        et_checkListItem.setFocusable(true);
                        rlAddCheckList.setBackground(getResources().getDrawable(R.drawable.button_border_blue));
                        showKeyboard(et_checkListItem, context);
                    }
            }
        });

        et_checkListItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text still enables the button. checkEmptyEditText rejects it at
                // add time.
                if (s.length() > 0) {
                    setEnabledButton(btAddChecklistToDo, true);
                } else {
                    setEnabledButton(btAddChecklistToDo, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        expandDialog();
    }

    /**
     * Returns false and sets an error for empty or whitespace-only text. For example, three spaces
     * pass the first check and fail the trimmed one.
     */
    private boolean checkEmptyEditText() {
        if (et_checkListItem.getText().toString().equals("")) {
            et_checkListItem.setError("Oops! Please enter Checklist.");
            return false;
        }
        if (et_checkListItem.getText().toString().trim().isEmpty()) {
            et_checkListItem.setError("Oops! Please enter Checklist.");
            return false;
        } else {
            return true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_checklist, container, false);
        bindViews(view);
        return view;
    }

    private void addDate() {
        DialogFragment dateFragment = DatePickerFragmentWithNoStartLimit.newInstance();
        // Request code 112 sends the picker's result to this fragment's onActivityResult, which
        // checks for the same code.
        dateFragment.setTargetFragment(this, 112);
        dateFragment.show(getFragmentManager(), "datePicker");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ChipCalendar:
                // Choosing an end date needs edit permission, not add permission.
                if (checkListItemEdit) {
                    addDate();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ChipAssignees:
                if (checkListItemEdit) {
                    // With no team members loaded, the tap does nothing and shows no message.
                    if (teamMembers != null && teamMembers.size() > 0) {
                        new Gson();
                        dialogSelectMemberToDoList addRemoveAssigneeDialog = dialogSelectMemberToDoList.newInstance(null, 1, "Add Assignee " + new SharedPrefUtils(getActivity()).getString("workspaceName"), false);
                        addRemoveAssigneeDialog.setmCompleteListener(new dialogSelectMemberToDoList.onToDoMemberSelectListener() {

                            @Override
                            public void onMemberSelect(TeamMember member) {
                                tMember = member;
                                // Names longer than 13 characters are cut to their first 13. For
                                // example, a 20-character name shows only its first 13 characters.
                                if (tMember.getFullName().length() > 13) {
                                    ChipAssignees.setText(tMember.getFullName().substring(0, 13));
                                } else {
                                    ChipAssignees.setText(tMember.getFullName());
                                }
                                // The tag stores the member, but addToDO reads tMember.
                                ChipAssignees.setTag(tMember);
                                ChipAssignees.setCloseIconVisible(true);
                                ChipAssignees.setOnCloseIconClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Clears the selection and the chip text; the chip's tag
                                        // still holds the old member.
                                        tMember = null;
                                        ChipAssignees.setText("Add Assignee");
                                        ChipAssignees.setCloseIconVisible(false);
                                    }
                                });
                            }
                        });
                        addRemoveAssigneeDialog.show(getParentFragmentManager(), "dialog");

                    }
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.checklist_button:
                // Adding is allowed only when the task is known and not deleted. The add
                // permission is checked inside addToDO.
                if (taskDetail != null && taskDetail != null)
                    if (!taskDetail.getIsDeleted()) {
                        addToDO();
                    }
                break;

            case R.id.ImageViewToDoProgress:
                // When not all items are complete, a confirmation runs CheckAll with true. When
                // all are complete, CheckAll with false runs at once, with no confirmation.
                // onCheckAllSuccess is empty here, so this fragment does not rebind on the result.
                if (checkListItemEdit) {
                    if (!allCheked) {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        mCheckListPresenter.CheckAll(getActivity(), id, true);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Are you sure you want to mark all to-do list items as completed?")
                                .setPositiveButton("Yes, Mark All Complete", dialogClickListener)
                                .setNegativeButton("Cancel", dialogClickListener).show();
                    } else {
                        mCheckListPresenter.CheckAll(getActivity(), id, false);
                    }
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.buttonDone:
                getDialog().dismiss();
                break;
            case R.id.TextViewAddItem:
                // Shows the entry row that bindData hides whenever items exist.
                tvAddItem.setVisibility(View.GONE);
                rlAddCheckList.setVisibility(View.VISIBLE);
                et_checkListItem.requestFocus();
                showKeyboard(et_checkListItem, getContext());
                break;
            case R.id.TextViewToDoHideCompletedItems:
                // Flips the flag. Both branches only add the underline flag, so the text stays
                // underlined. The rebind then applies the filter.
                if (hideCompletedItems) {
                    hideCompletedItems = false;
                } else {
                    hideCompletedItems = true;
                }
                if (hideCompletedItems) {
                    tvHideCompleted.setText(context.getResources().getString(R.string.taskdetail_todo_show_completed));
                    tvHideCompleted.setPaintFlags(tvHideCompleted.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    tvHideCompleted.setText(context.getResources().getString(R.string.taskdetail_todo_hide_completed));
                    tvHideCompleted.setPaintFlags(tvHideCompleted.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                }
                bindData();
                break;
            default:

        }
    }

    /**
     * Works as a two-step button. When the field lacks focus, the first tap only focuses it, turns
     * the border blue and shows the keyboard. With focus, the text is validated, the border turns
     * grey, and then deletion, add permission and connectivity are checked before the save.
     */
    private void addToDO() {
        if (et_checkListItem.hasFocus()) {
            if (checkEmptyEditText()) {

                rlAddCheckList.setBackground(getResources().getDrawable(R.drawable.button_border_grey));
                et_checkListItem.clearFocus();

                try {
                    if (taskDetail.getIsDeleted().equals(false)) {
                        if (checkListItemAdd) {
                            hideKeyBoard();
                            // Proceeds only when the status string equals this exact text.
                            // Otherwise the typed text is cleared and a snackbar reports no
                            // internet.
                            if (NetworkConnection.getConnectivityStatusString(getActivity()).equals("Connected to internet.")) {
                                if (!et_checkListItem.getText().toString().isEmpty() && !et_checkListItem.getText().toString().trim().isEmpty()) {
                                    // Runs of two or more whitespace characters become one space,
                                    // then the ends are trimmed. For example, "  buy   milk "
                                    // becomes "buy milk".
                                    String desc = et_checkListItem.getText().toString().replaceAll("\\s{2,}", " ").trim();
                                    mToDoList mCheckListTask = new mToDoList();
                                    List<String> assignee = new ArrayList<>();
                                    // Assignee is set only when a member was picked; otherwise it
                                    // is left unset on the new item.
                                    if (tMember != null) {
                                        assignee.add(tMember.getUserId());
                                        mCheckListTask.setAssignee(assignee);
                                    }
                                    mCheckListTask.setDescription(desc);
                                    mCheckListTask.setTaskId(id);
                                    mCheckListTask.setIsComplete(false);
                                    if (taskEndDate != null) {
                                        // Converts the picker's yyyy-MM-dd string into "MMM dd,
                                        // yyyy" form before sending.
                                        mCheckListTask.setEndDate(DateUtils.changeStringFormat(taskEndDate, "yyyy-MM-dd", "MMM dd, yyyy"));
                                    }
                                    // The new item has no server id yet, so onSaveToDoSuccess will
                                    // find no match and insert the returned item at the front.
                                    mCheckListPresenter.SaveToDo(getActivity(), mCheckListTask, taskDetail.getTaskId());
                                    et_checkListItem.setText("");
                                    hideKeyBoard();
                                    // Clears the date and hides both close icons. The chip texts
                                    // are reset by the bindData that follows a successful save.
                                    taskEndDate = null;
                                    ChipAssignees.setCloseIconVisible(false);
                                    ChipCalendar.setCloseIconVisible(false);
                                }
                            } else {
                                et_checkListItem.setText("");
                                Snackbar snackbar = Snackbar.make(rlAddCheckList, "Internet not available.", Snackbar.LENGTH_LONG);
                                snackbar.show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                }

            }
        } else {
            et_checkListItem.setFocusable(true);
            rlAddCheckList.setBackground(getResources().getDrawable(R.drawable.button_border_blue));
            showKeyboard(et_checkListItem, context);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112) {
            // Handles any result with code 112, whatever its resultCode, so data must be non-null
            // with a yyyy-MM-dd "dateValue". The chip shows it as "MMM dd".
            taskEndDate = data.getStringExtra("dateValue");
            ChipCalendar.setText(DateUtils.changeStringFormat(taskEndDate, "yyyy-MM-dd", "MMM dd"));
            ChipCalendar.setCloseIconVisible(true);
            // The close icon drops the chosen date and restores the chip's default text.
            ChipCalendar.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    taskEndDate = null;
                    ChipCalendar.setText("End Date");
                    ChipCalendar.setCloseIconVisible(false);
                }
            });

        }
    }

    /**
     * This method is used for add to check list item
     */
    private void addCheckListItem() {
        // Collapses whitespace the same way addToDO does, with the current user id from
        // preferences.
        Checklist task = new Checklist(et_checkListItem.getText().toString().replaceAll("\\s{2,}", " ").trim(), Boolean.valueOf(false), new SharedPrefUtils(getActivity()).getString("userId"), "", "");
        checkListItemTask.add(task);
        checkListAdapter.notifyDataSetChanged();
        et_checkListItem.setText("");
    }

    /**
     * this method is used for binding to-do list data
     */
    private void bindData() {
        // Reads the shared list and resets the assignee and date entry state. It tells callBack
        // "yes", sets visibility, builds a filtered copy for a new adapter and drag helper, and
        // then computes progress from the unfiltered list.
        try {

            List<mToDoList> todoList = new ArrayList<>();
            taskDetail = taskDetail;
            ChipAssignees.setText("Add Assignee");
            ChipCalendar.setText("End Date");
            taskEndDate = null;
            tMember = null;
            TaskCommentsResponse model = Constants.taskCommentsObj;
            // When no comments response is stored, the fragment shows an empty list.
            if (model != null) {
                todoList = Constants.taskCommentsObj.getToDoList();
            } else {
                todoList = new ArrayList<>();
            }
            if (callBack != null) {
                callBack.callbacktask("yes");
            }
            checkListItemTask = todoList;
            // A copy, so removing completed items for display leaves the shared list untouched.
            ArrayList<mToDoList> allList = new ArrayList<mToDoList>(checkListItemTask);
            // Non-empty: shows the list and the "add item" link and hides the entry row. Empty:
            // shows only the entry row.
            if (checkListItemTask.size() > 0) {
                recycleViewCheckList.setVisibility(View.VISIBLE);
                tvAddItem.setVisibility(View.VISIBLE);
                rlAddCheckList.setVisibility(View.GONE);
                if (hideCompletedItems) {
                    allList.removeIf(mToDoList::getIsComplete);
                }
            } else {
                rlAddCheckList.setVisibility(View.VISIBLE);
                tvAddItem.setVisibility(View.GONE);
                recycleViewCheckList.setVisibility(View.GONE);

            }
            // A new adapter and a new ItemTouchHelper are created on every bind; the previous
            // helper is detached first. requestDrag uses the latest helper.
            checkListAdapter = new CheckListAdapter(context, allList, checklistClicked, remove, replace, checkListItemDelete, this, checkListItemEdit, null, teamMembers, getFragmentManager(), this, editListener);
            ItemTouchHelper.Callback callback =
                    new ItemMoveCallback(checkListAdapter);
            if (touchHelper != null)
                touchHelper.attachToRecyclerView(null);
            touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(recycleViewCheckList);
            recycleViewCheckList.setAdapter(checkListAdapter);
            float total = todoList.size();
            if (todoList.size() > 0) {
                rlProgressbar.setVisibility(View.VISIBLE);
                float k = 0;
                for (int i = 0; i < todoList.size(); i++) {
                    if (todoList.get(i).getIsComplete()) {
                        k++;
                    }
                }

                if (k > 0) {
                    float percent = (k / total) * 100;
                    Log.e("percent", percent + "");
                    pbPercent.setProgress((int) percent);
                } else {
                    pbPercent.setProgress(0);
                }
                // Every item is complete, so the icon shows filled and the next tap unmarks all.
                if (k == total) {
                    allCheked = true;
                    ivToDoProgress.setBackgroundResource(R.drawable.ic_tick_mark_all_completed_filled);
                } else {
                    allCheked = false;
                    ivToDoProgress.setBackgroundResource(R.drawable.ic_tick_mark_all_completed_unfilled);

                }
                // For example, 3 complete of 4 reads "3 out of 4 items completed".
                tvProgressTitle.setText(Html.fromHtml(" <b><font color='#101010'> " + Math.round(k) + " out of " + Math.round(total) + " </b></font> items completed"));
            } else {
                rlProgressbar.setVisibility(View.GONE);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void populateDummyData() {

    }

    @Override
    public void onGetTaskCommentsSuccess(TaskCommentsResponse taskCommentsResponse) {

    }

    @Override
    public void onGetTaskCommentsFailure(String message) {

    }

    @Override
    public void onSaveToDoSuccess(mToDoList mCheckListTask) {

        // Saved items go into the shared list. An item whose id matches an existing one replaces
        // it at the same index, and any other item is inserted at the front. For example, editing
        // the third item replaces index 2, while a new item becomes index 0.
        List<mToDoList> todoList = Constants.taskCommentsObj.getToDoList();
        if (todoList != null && todoList.size() > 0) {
            List<mToDoList> filteredData = todoList.stream().filter(iterator -> iterator.getId().equals(mCheckListTask.getId())).collect(Collectors.toList());
            if (filteredData.size() > 0) {
                int index = 0;
                for (int i = 0; i < todoList.size(); i++) {
                    if (todoList.get(i).getId().equals(mCheckListTask.getId())) {
                        index = i;
                        break;
                    }
                }
                Constants.taskCommentsObj.getToDoList().set(index, mCheckListTask);
            } else {
                Constants.taskCommentsObj.getToDoList().add(0, mCheckListTask);
            }
        } else {
            Constants.taskCommentsObj.getToDoList().add(0, mCheckListTask);
        }
        // refreshData notifies callBack with "" before bindData rebuilds the view, which then
        // notifies "yes".
        refreshData();
        bindData();
    }

    @Override
    public void onSaveToDoFailure(String message) {
        Log.e("MessageChecklist", message);
    }

    @Override
    public void onDeleteChecklistFailure(String message) {
        Log.e("MessageChecklist", message);
    }

    @Override
    public void onGetTaskDetailsFailure(String message) {
        Log.e("MessageChecklist", message);

    }

    @Override
    public void onGetTaskDetailsSuccess(Entity entity) {

    }

    @Override
    public void onCreateChecklistSuccess(String message) {

    }

    @Override
    public void onCreateChecklistFailure(String message) {

    }

    /**
     * Shows the server message for a removal. The list is not rebound here.
     */
    @Override
    public void RemoveChecklistSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the server message after a reorder. The list is not rebound here.
     */
    @Override
    public void PositionChangeSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckAllSuccess(String message) {

    }

    @Override
    public void onCheckAllFailure(String message) {

    }

    @Override
    public void onGettingAllDataSuccess(Entity item, String d) {
        SharedPrefUtils prefUtils = new SharedPrefUtils(getActivity());
        // Stores d under "tasknametemp" in preferences.
        prefUtils.saveString("tasknametemp", d);
    }

    @Override
    public void onGettingStatusSuccess(String s) {

    }

    @Override
    public void onGettingPrioritySuccess(String s) {

    }

    @Override
    public void onGetMembersSuccess(List<TeamMembers> list) {

    }

    @Override
    public void onGetMembersFailure(String s) {

    }

    @Override
    public void onMarkSuccess(String taskId) {

    }

    @Override
    public void onMarkFailure(String failure) {

    }

    @Override
    public void OnTitleUpdateSuccess(String failure) {

    }

    @Override
    public void OnTitleUpdateFailure(String failure) {

    }

    @Override
    public void onGetSuccess(String str, ArrayList<String> statusArray, ArrayList<String> projectArray, ArrayList<String> projectArrayId, ArrayList<String> priorityArray) {

    }

    /**
     * Public entry for rebinding from the shared list after it changes elsewhere.
     */
    public void refresh() {
        bindData();
    }

    /**
     * Signals callBack with "", while bindData sends "yes".
     */
    public void refreshData() {
        if (callBack != null) {
            callBack.callbacktask("");
        }
    }

    @Override
    public void onGetLinkedItemsSuccess(LinkedItemsResponse linkedItemsResponse) {

    }

    @Override
    public void onGetLinkedItemsFailure(String message) {

    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder holder) {
        // The adapter calls this from a drag handle. It uses the helper from the latest bindData,
        // which is the one attached to the list.
        touchHelper.startDrag(holder);
    }

    /**
     * Implemented by checklistClicked; the adapter passes the item to save.
     */
    public interface ChecklistClicked {
        void clickCallBack(mToDoList mChecklistTask);
    }

    /**
     * Implemented by replace; receives the full list in its new order.
     */
    public interface Replace {
        void replace(List<mToDoList> ck);
    }

    /**
     * Implemented by remove; receives the item to delete.
     */
    public interface RemoveItem {
        void remove(mToDoList mChecklistTask);
    }

    /**
     * Receives "yes" from bindData and "" from refreshData.
     */
    public interface CallBack {
        void callbacktask(String data);
    }

}
