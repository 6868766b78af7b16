/*
 * Shows a dialog for deleting a board status, letting the user pick a replacement status for its
 * tasks or, for a plain status, delete those tasks instead. newInstance packs the status and board
 * into arguments and onCreate reads them back. onCreateView inflates and binds the views, and
 * onViewCreated runs init, which sets the message from the status's Initial and Final flags and
 * its task count, then fills the spinner. Done repeats that branching, reports the choice through
 * onFinishListener (resolved in onAttach) and cancels the dialog. The Move and Delete tabs set the
 * shared mapTasks flag, which Done reads only for a status that is neither Initial nor Final.
 */
package com.norrodor.android.ui.dialogs.boards;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.model.CustomStatus.DefaultTemplate;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;
import com.norrodor.android.model.boards.Entity;
import com.norrodor.android.model.boards.Status;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.adapters.boards.StatusSpinnerAdapter;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Must be shown by a host that implements onFinishListener, either as its target fragment or as
 * the attached context, or onAttach throws.
 */
public class dialogDeleteStatusTaskMapping extends DialogFragment implements View.OnClickListener {

    private Button btDone, btCancel, btMoveTasks, btDeleteTasks;
    RelativeLayout rlMain, rlOldStatus, rlNote;
    LinearLayout llMoveDeleteTabs;
    TextView tvOldStatus, tvDesc, tvTitleNewStatus, tvInfo;
    ImageView ivStatusIconOld;

    Status status;
    Entity board;
    boolean isManual = false;
    private ProgressDialog loadingDialog;
    private StatusList selectedTaskStatusList = null;
    /**
     * Read by the Done handler only in its last else case: true moves tasks to the spinner's
     * status, false deletes them. It starts true, so Done demands a selection until the Delete tab
     * is tapped.
     */
    boolean mapTasks = true;

    /**
     * Set in onAttach, which Android runs before onCreateView, so it is in place by the time Done
     * can be tapped.
     */
    private onFinishListener mCompleteListener;
    Context context;
    Spinner spinnerSelectNewStatus;

    /**
     * Stores both objects as Serializable arguments so they survive the fragment being recreated;
     * onCreate reads them back under the same "status" and "board" keys.
     */
    public static dialogDeleteStatusTaskMapping newInstance(Status mStatus, Entity mBoard) {
        dialogDeleteStatusTaskMapping frag = new dialogDeleteStatusTaskMapping();
        Bundle args = new Bundle();
        args.putSerializable("status", mStatus);
        args.putSerializable("board", mBoard);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Keys must match newInstance; getArguments returns null for a fragment built without
        // arguments, so create this dialog through newInstance.
        status = (Status) args.getSerializable("status");
        board = (Entity) args.getSerializable("board");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {

            // A target fragment takes priority over the host, so a calling fragment receives the
            // result even when its activity doesn't implement the interface.
            if (getTargetFragment() != null) {

                mCompleteListener = (onFinishListener) getTargetFragment();
            } else {
                mCompleteListener = (onFinishListener) context;
            }

        } catch (final ClassCastException e) {
            // Rethrown with a message that points at the missing interface on the host.
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs after onCreateView, so every view set by bindView is bound before init sets
        // its text and visibility.
        init();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.dialog_delete_status_task_mapping,
                container,
                false);
        bindView(rootView);
        return rootView;
    }

    /**
     * Every id looked up here must exist in dialog_delete_status_task_mapping, because init uses
     * these fields without checks.
     */
    private void bindView(View v) {
        btDone = v.findViewById(R.id.ButtonMultiChoiceDialogDone);

        btCancel = v.findViewById(R.id.ButtonMultiChoiceDialogCancel);
        btMoveTasks = v.findViewById(R.id.ButtonMoveTasks);
        btDeleteTasks = v.findViewById(R.id.ButtonDeleteTasks);

        rlMain = v.findViewById(R.id.RelativeLayoutMain);
        rlOldStatus = v.findViewById(R.id.RelativeLayoutOldStatus);
        llMoveDeleteTabs = v.findViewById(R.id.RelativeLayoutMoveDeleteTabs);
        rlNote = v.findViewById(R.id.RelativeLayoutNote);

        tvOldStatus = v.findViewById(R.id.TextViewOldStatus);
        tvDesc = v.findViewById(R.id.TextViewInfoMessageDeleteTaskStatusMapping);

        tvTitleNewStatus = v.findViewById(R.id.TextViewTitleNewStatus);
        tvInfo = v.findViewById(R.id.TextViewInfoDeleteStatusTaskMapping);

        ivStatusIconOld = v.findViewById(R.id.imageViewStatusIconOld);

        spinnerSelectNewStatus = v.findViewById(R.id.spinnerSelectNewStatus);
    }

    /**
     * Chooses texts and visible sections from the Initial (getIsDefault) and Final
     * (getIsDoneState) flags and the task count, then fills the spinner with the project's other
     * statuses and wires the buttons.
     */
    private void init() {
        List<StatusList> statusLists = new ArrayList<>();
        tvOldStatus.setText(status.getStatusTitle());
        try {
            ivStatusIconOld.setColorFilter(Color.parseColor(status.getStatusColor()), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            // missing or malformed color: keep the default icon tint
        }
        // Tasks on this board still in the status being deleted; only their count steers the
        // branches below.
        List<Tasks> tasks = board.getTasksList().stream().filter(s -> s.getStatusId().equals(status.getStatusId())).collect(Collectors.toList());
        // strInfo defaults to the initial-and-final note; single-flag branches overwrite it and
        // the plain case empties it.
        String strDesc = "", strInfo = "New selected status will also be marked as initial and final.";
        // Branch order matters: both-flag cases come first so the single-flag checks below never
        // catch them. Example: isDefault true, isDoneState false and 3 tasks skips the first two
        // and lands on the third branch, which leaves the old-status row and the new-status title
        // as laid out and hides the tabs.
        if (status.getIsDefault() && status.getIsDoneState() && tasks.size() == 0) {
            strDesc = "Looks like you are about to delete <b> \"" + status.getStatusTitle() + "\" </b> status. which is marked as <b> Initial </b> and <b> Final </b> <br />  " +
                    "<br /> Please select the new status to mark as initial and final.\n";
            // With no tasks, the old-status row is hidden and the picker is titled for the flags
            // being handed on.
            rlOldStatus.setVisibility(View.GONE);
            tvTitleNewStatus.setText("New Initial and Final Status");
            // Every flagged branch hides the tabs, so moving tasks is the only choice there; only
            // the final else leaves them visible.
            llMoveDeleteTabs.setVisibility(View.GONE);
        } else if (status.getIsDefault() && status.getIsDoneState() && tasks.size() > 0) {
            strDesc = "Looks like you are about to delete <b> \"" + status.getStatusTitle() + "\" </b> status. which is marked as <b> Initial </b> and <b> Final </b>  " +
                    " <br /> How would we handle these tasks?\n";
            rlOldStatus.setVisibility(View.VISIBLE);
            tvTitleNewStatus.setText("New Status");
            llMoveDeleteTabs.setVisibility(View.GONE);
        } else if (status.getIsDefault() && tasks.size() > 0) {
            strInfo = "New selected status will also be marked as initial.";
            strDesc = "Looks like you are trying to delete <b> \"" + status.getStatusTitle() + "\" </b> status. which is marked as <b> Initial </b> " +
                    "<br /> <br />How would we handle these tasks?";
            llMoveDeleteTabs.setVisibility(View.GONE);
        } else if (status.getIsDefault() && tasks.size() == 0) {
            strInfo = "New selected status will also be marked as initial.";
            strDesc = "Looks like you are trying to delete <b> \"" + status.getStatusTitle() + "\" </b> status. which is marked as <b> Initial </b> " +
                    "<br /> <br /> Please select the new status to mark as initial.";
            rlOldStatus.setVisibility(View.GONE);
            tvTitleNewStatus.setText("New Initial Status");
            llMoveDeleteTabs.setVisibility(View.GONE);
        } else if (status.getIsDoneState() && tasks.size() == 0) {
            strInfo = "New selected status will also be marked as final.";
            strDesc = "Looks like you are trying to delete <b>  \"" + status.getStatusTitle() + "\" </b> status. which is marked as <b> Final </b> " +
                    "<br /><br /> Please select the new status to mark as final. ";
            rlOldStatus.setVisibility(View.GONE);
            tvTitleNewStatus.setText("New Final Status");
            llMoveDeleteTabs.setVisibility(View.GONE);
        } else if (status.getIsDoneState() && tasks.size() > 0) {
            strInfo = "New selected status will also be marked as final.";
            strDesc = "Looks like you are trying to delete <b>  \"" + status.getStatusTitle() + "\" </b> status. which is marked as <b> Final </b> " +
                    "<br /><br /> How would we handle these tasks? ";
            llMoveDeleteTabs.setVisibility(View.GONE);
        } else {
            // Plain status: the note section is hidden, tvInfo keeps its layout text because
            // strInfo is empty, and the Move and Delete tabs stay visible.
            strInfo = "";
            strDesc = "Looks like you are trying to delete <b>  \"" + status.getStatusTitle() + "\" </b> status. " +
                    "<br /><br /> How would we handle these tasks?";
            rlNote.setVisibility(View.GONE);
        }

        // FROM_HTML_MODE_LEGACY renders the <b> and <br /> tags in the message.
        tvDesc.setText(Html.fromHtml(strDesc, Html.FROM_HTML_MODE_LEGACY));
        if (!strInfo.equals(""))
            tvInfo.setText(strInfo);

        // Takes the status list from the first permission entry whose project id matches the
        // board's and stops searching there.
        List<ProjPermissionMain> projPermissionMainList = DashboardActivity.projPermissionMainList;
        if (projPermissionMainList.size() > 0) {
            for (ProjPermissionMain proPermObj : projPermissionMainList) {
                if (board.getProjectId().equals((proPermObj.getProjectId()))
                ) {
                    // Copied so removeIf and the placeholder insert below change only this
                    // dialog's list, not the one held in the shared permission entry.
                    statusLists = new ArrayList<>(proPermObj.getProjectTemplate().getStatusList());
                    break;
                }
            }
        }
        // With no matching project, or an empty template list, falls back to the default template
        // JSON stored in shared preferences under "defaultTemplateData".
        if (statusLists.size() == 0) {
            String defaultTemplateData = new SharedPrefUtils(getContext()).getString("defaultTemplateData");
            Gson gson = new Gson();
            DefaultTemplate defaultTemplate = gson.fromJson(defaultTemplateData, DefaultTemplate.class);
            statusLists = defaultTemplate.getEntity().getStatusList();
        }

        // Drops the status being deleted, matched by id, so it cannot be chosen as its own
        // replacement.
        statusLists.removeIf(statusItem -> statusItem.getStatusId().equals(status.getStatusId()));
        // Placeholder at index 0 with id "0"; the Done handler treats a selected item id of 0 as
        // nothing chosen.
        StatusList model = new StatusList();
        model.setStatusTitle("Select Status");
        model.setStatusId("0");
        statusLists.add(0, model);

        StatusSpinnerAdapter statusAdapter = new StatusSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, statusLists);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectNewStatus.setAdapter(statusAdapter);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so any cancel listener on the dialog also fires; no
                // result is sent to the listener.
                getDialog().cancel();
            }
        });

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputed with the same filter and branch order as init, so each branch here
                // pairs with the message the user saw.
                List<Tasks> tasks = board.getTasksList().stream().filter(s -> s.getStatusId().equals(status.getStatusId())).collect(Collectors.toList());

                if (status.getIsDefault() && status.getIsDoneState() && tasks.size() == 0) {
                    // The six flagged branches all act the same way: require a real selection,
                    // report it with deleteTasks false, then close. Example: choosing a status
                    // whose id is "s7" sends onFinish(projectId, status, false, "s7").
                    if (spinnerSelectNewStatus.getSelectedItemId() != 0) {
                        StatusList selectedStatus = (StatusList) spinnerSelectNewStatus.getSelectedItem();
                        mCompleteListener.onFinish(board.getProjectId(), status, false, selectedStatus.getStatusId());
                        getDialog().cancel();
                    } else {
                        Toast.makeText(context, "Select Status First", Toast.LENGTH_SHORT).show();
                    }
                } else if (status.getIsDefault() && status.getIsDoneState() && tasks.size() > 0) {
                    if (spinnerSelectNewStatus.getSelectedItemId() != 0) {
                        StatusList selectedStatus = (StatusList) spinnerSelectNewStatus.getSelectedItem();
                        mCompleteListener.onFinish(board.getProjectId(), status, false, selectedStatus.getStatusId());
                        getDialog().cancel();
                    } else {
                        Toast.makeText(context, "Select Status First", Toast.LENGTH_SHORT).show();
                    }
                } else if (status.getIsDefault() && tasks.size() > 0) {
                    if (spinnerSelectNewStatus.getSelectedItemId() != 0) {
                        StatusList selectedStatus = (StatusList) spinnerSelectNewStatus.getSelectedItem();
                        mCompleteListener.onFinish(board.getProjectId(), status, false, selectedStatus.getStatusId());
                        getDialog().cancel();
                    } else {
                        Toast.makeText(context, "Select Status First", Toast.LENGTH_SHORT).show();
                    }
                } else if (status.getIsDefault() && tasks.size() == 0) {
                    if (spinnerSelectNewStatus.getSelectedItemId() != 0) {
                        StatusList selectedStatus = (StatusList) spinnerSelectNewStatus.getSelectedItem();
                        mCompleteListener.onFinish(board.getProjectId(), status, false, selectedStatus.getStatusId());
                        getDialog().cancel();
                    } else {
                        Toast.makeText(context, "Select Status First", Toast.LENGTH_SHORT).show();
                    }
                } else if (status.getIsDoneState() && tasks.size() == 0) {
                    if (spinnerSelectNewStatus.getSelectedItemId() != 0) {
                        StatusList selectedStatus = (StatusList) spinnerSelectNewStatus.getSelectedItem();
                        mCompleteListener.onFinish(board.getProjectId(), status, false, selectedStatus.getStatusId());
                        getDialog().cancel();
                    } else {
                        Toast.makeText(context, "Select Status First", Toast.LENGTH_SHORT).show();
                    }
                } else if (status.getIsDoneState() && tasks.size() > 0) {
                    if (spinnerSelectNewStatus.getSelectedItemId() != 0) {
                        StatusList selectedStatus = (StatusList) spinnerSelectNewStatus.getSelectedItem();
                        mCompleteListener.onFinish(board.getProjectId(), status, false, selectedStatus.getStatusId());
                        getDialog().cancel();
                    } else {
                        Toast.makeText(context, "Select Status First", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Plain status only: mapTasks, set by the tabs, decides between moving the
                    // tasks to the selection and deleting them.
                    if (mapTasks == true) {
                        if (spinnerSelectNewStatus.getSelectedItemId() != 0) {
                            StatusList selectedStatus = (StatusList) spinnerSelectNewStatus.getSelectedItem();
                            mCompleteListener.onFinish(board.getProjectId(), status, false, selectedStatus.getStatusId());
                            getDialog().cancel();
                        } else {
                            Toast.makeText(context, "Select Status First", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Delete path: deleteTasks true with an empty new id and no spinner check,
                        // as no replacement status is needed.
                        mCompleteListener.onFinish(board.getProjectId(), status, true, "");
                        getDialog().cancel();
                    }
                }
            }
        });

        btMoveTasks.setOnClickListener(this);
        btDeleteTasks.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, when getDialog() has a window, to stretch the dialog to full width
        // while its height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Needs a view with this id in the host activity's layout and an attached fragment, because
     * getActivity is used directly.
     */
    protected void showSnackbar(String message, int id) {
        Snackbar.make(getActivity().findViewById(id), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        // Only the two tab buttons reach this listener; Done and Cancel have their own anonymous
        // listeners.
        switch (v.getId()) {
            case R.id.ButtonMoveTasks:
                // Move tab: shows rlMain and sets mapTasks, so Done insists on a selection.
                rlMain.setVisibility(View.VISIBLE);
                mapTasks = true;
                break;
            case R.id.ButtonDeleteTasks:
                // Delete tab: hides rlMain and clears mapTasks, so Done deletes the tasks without
                // a selection.
                rlMain.setVisibility(View.GONE);
                mapTasks = false;
                break;
        }
    }

    /**
     * In this file the first argument is always board.getProjectId(), and deleteTasks is true only
     * on the Delete-tab path, where newStatusId is empty.
     */
    public interface onFinishListener {
        void onFinish(String boardId, Status deletedStatus, boolean deleteTasks, String newStatusId);
    }
}
