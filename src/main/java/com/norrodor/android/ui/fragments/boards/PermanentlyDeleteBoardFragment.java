/*
 * Runs a confirmation screen that permanently deletes a board once the user types its exact name.
 * The board entity arrives through the fragment arguments. init shows the name to type and creates
 * the Kanban presenter. A matching tap shows a blocking progress dialog and asks the presenter to
 * delete by the board's project id. The presenter answers through the View callbacks, and only the
 * two delete callbacks do anything. On success the board list held by the "taskboardtabs" fragment
 * is refreshed and this screen is popped off the back stack.
 */
package com.norrodor.android.ui.fragments.boards;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.norrodor.android.R;
import com.norrodor.android.core.kanbanboard.KanbanBoardContract;
import com.norrodor.android.core.kanbanboard.KanbanBoardPresenter;
import com.norrodor.android.model.boards.DuplicateStatusResponse;
import com.norrodor.android.model.boards.Entity;
import com.norrodor.android.model.boards.GetAllBoardsResponse;
import com.norrodor.android.model.boards.GetBoardByProjectIdResponse;
import com.norrodor.android.model.boards.Status;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;

import java.util.List;

public class PermanentlyDeleteBoardFragment extends NTaskBaseFragment implements KanbanBoardContract.View, View.OnClickListener {
    private Button deleteWorkSpace;
    Entity obj;
    EditText typetext;
    TextView textView29;
    public KanbanBoardContract.Presenter presenter;
    public Context context;
    private ProgressDialog loadingDialog;

    /**
     * The entity is serialized under "obj", the same key onCreate reads back.
     */
    public static PermanentlyDeleteBoardFragment newInstance(Entity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", entity);
        PermanentlyDeleteBoardFragment permanentlyDeleteBoardFragment = new PermanentlyDeleteBoardFragment();
        permanentlyDeleteBoardFragment.setArguments(bundle);
        return permanentlyDeleteBoardFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_permanently_delete_board, container, false);

        bindViews(view);
        return view;
    }

    /**
     * init depends on the views from bindViews and on obj from onCreate, both of which exist by
     * this point in the lifecycle.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            obj = (Entity) getArguments().getSerializable("obj");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The board name is HTML-escaped before being put into the bold markup, so characters such as
     * < or & in a name show as text rather than being parsed. A null name is shown as the text
     * "null" because of String.valueOf.
     */
    @Override
    protected void init() {
        presenter = new KanbanBoardPresenter(this);
        deleteWorkSpace.setOnClickListener(this);
        textView29.setText(Html.fromHtml("Type <b>  \" "+Html.escapeHtml(String.valueOf(obj.getBoardName()))+"\" </b> into the field below to permanently delete your board and everything in it."));
    }

    /**
     * The cast assumes the host is DashboardActivity; the dashboard floating button is turned off
     * while this screen is shown.
     */
    @Override
    protected void bindViews(View view) {
        ((DashboardActivity) getActivity()).enableFab(false);
        deleteWorkSpace = view.findViewById(R.id.delete_workspace);
        typetext=view.findViewById(R.id.typetext);
        textView29=view.findViewById(R.id.textView29);
    }

    /**
     * The typed text must equal the board name exactly, with case kept and no trimming, so
     * "Sprint" typed as "sprint" or "Sprint " fails. If the name is null, equals never matches and
     * the verification-failed branch runs. If the name is "" and the field is empty, the texts
     * match but the inner check rejects it with "Please try again later". The progress dialog is
     * not cancelable, so it stays until a delete callback dismisses it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.delete_workspace:
                if (typetext.getText().toString().equals(obj.getBoardName())) {
                    if(obj.getBoardName()!=null&&!obj.getBoardName().equals("")) {
                         loadingDialog = ProgressDialog.show(getActivity(), "",
                                "Please wait...", false, false);
                        presenter.deleteBoard(getActivity(), obj.getProjectId());
                    }
                    else {

                        showToast("Please try again later", Toast.LENGTH_SHORT);
                    }
                }
                else{

                    showToast("Verification Failed. Please try again", Toast.LENGTH_SHORT);
                    typetext.setError("Incorrect Text");
                }
                break;
        }

    }


    @Override
    public void onCreateBoardSuccess(String message) {

    }

    @Override
    public void onCreateBoardFailure(String message) {

    }

    /**
     * The order is toast, then refresh the boards tab through the tabs fragment's adapter, then
     * close the progress dialog, then pop this screen. The refresh uses the context saved in
     * onAttach, cast to Activity.
     */
    @Override
    public void onDeleteBoardSuccess(String message) {
        showToast("Board deleted", Toast.LENGTH_SHORT);
        BoardsFragment fragment = (BoardsFragment) ((TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs")).adapter.getFragmentByClassName(BoardsFragment.class);
        fragment.refresh((Activity) context);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        popCurrentFragment();
    }
    private void popCurrentFragment() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * The screen stays open on failure, so the user can press delete again with the same typed
     * name.
     */
    @Override
    public void onDeleteBoardFailure(String message) {
        showToast("Please try again later", Toast.LENGTH_SHORT);
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onGetAllBoardsSuccess(GetAllBoardsResponse getAllBoardsResponse) {

    }

    @Override
    public void onGetAllBoardsFailure(String message) {

    }

    @Override
    public void onGetBoardByProjectIdSuccess(GetBoardByProjectIdResponse getBoardByProjectIdResponse) {

    }

    @Override
    public void onGetBoardByProjectIdFailure(String message) {

    }

    @Override
    public void onUpdateBoardSuccess(String boardName) {

    }

    @Override
    public void onUpdateBoardFailure(String message) {

    }

    @Override
    public void onSaveAsTemplateSuccess(String message) {

    }

    @Override
    public void onSaveAsTemplateFailure(String message) {

    }

    @Override
    public void onCreateBoardStatusSuccess(List<Status> statusList) {

    }

    @Override
    public void onCreateBoardStatusFailure(String message) {

    }

    @Override
    public void onUpdateBoardTaskOrderSuccess(String message) {

    }

    @Override
    public void onUpdateBoardTaskOrderFailure(String message) {

    }

    @Override
    public void onCreateTaskSuccess(Tasks newTask, int column1Status) {
    }

    @Override
    public void onAddTaskMobileSuccess(String s) {

    }

    @Override
    public void onAddTaskMobileFailure(String message) {

    }

    @Override
    public void onCreateTaskFailure(String message) {

    }

    @Override
    public void onDeleteBoardStatusSuccess(String message) {

    }

    @Override
    public void onDeleteBoardStatusFailure(String message) {

    }

    @Override
    public void onReorderBoardStatusSuccess(String message) {

    }

    @Override
    public void onReorderBoardStatusFailure(String message) {

    }

    @Override
    public void onDublicateBoardStatusSuccess(DuplicateStatusResponse duplicateStatusResponse) {

    }

    @Override
    public void onDublicateBoardStatusFailure(String message) {

    }
}
