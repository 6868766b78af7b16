/*
 * A single form serves three modes chosen by newInstance flags: editing name and description,
 * changing the colour, or saving as a template. init sets the title and decides which fields are
 * shown. onClick validates the input, writes it into the Entity passed in, and sends that same
 * Entity to either saveAsTemplate or UpdateBoard. Only the two success callbacks leave the screen,
 * by popping the activity's back stack; failures show a generic toast and keep the form. The other
 * contract callbacks do nothing here.
 */
package com.norrodor.android.ui.fragments.boards;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.List;

/**
 * One screen for three board actions chosen by the newInstance flags: edit the board's name and
 * description (isEdit), change its colour (isEdit with isColor), or save it as a template
 * (isSaveTemplate, name only). Save sends the board through the presenter and leaves the screen
 * once the server agrees.
 */
public class AddEditBoardSaveTemplateFragment extends NTaskBaseFragment implements KanbanBoardContract.View, View.OnClickListener {
    /**
     * The flags are read from the arguments and decide the title, which fields are visible and
     * which presenter call is made.
     */
    private boolean isEdit, isColor, isSaveTemplate;
    /**
     * The board being edited. onClick changes this object in place before it is sent, so the
     * caller's copy of the arguments sees nothing, but the presenter receives the edited object.
     */
    private Entity obj;
    private EditText etBoardName, etBoardDescription, etBoardColor;
    private Button btnSave;
    private KanbanBoardContract.Presenter presenter;
    private ProgressDialog loadingDialog;

    public static AddEditBoardSaveTemplateFragment newInstance(boolean isEdit, boolean isColor, boolean isSaveTemplate, Entity entity) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", isEdit);
        bundle.putBoolean("isColor", isColor);
        bundle.putBoolean("isSaveTemplate", isSaveTemplate);
        // The Entity travels as a Serializable, so onCreate gets it back with getSerializable and
        // a cast.
        bundle.putSerializable("obj", entity);
        AddEditBoardSaveTemplateFragment fragment = new AddEditBoardSaveTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean("isEdit");
            isColor = getArguments().getBoolean("isColor");
            isSaveTemplate = getArguments().getBoolean("isSaveTemplate");
            obj = (Entity) getArguments().getSerializable("obj");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_edit_board_save_template, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void bindViews(View view) {
        etBoardName = view.findViewById(R.id.board_name);
        etBoardDescription = view.findViewById(R.id.board_description);
        etBoardColor = view.findViewById(R.id.board_color);
        btnSave = view.findViewById(R.id.save_board);
    }

    @Override
    protected void init() {
        presenter = new KanbanBoardPresenter(this);
        // isSaveTemplate is tested first, so it wins when several flags are set; isColor wins over
        // plain edit.
        if (isSaveTemplate) {
            setTitle("Save as Template");
        } else if (isColor) {
            setTitle("Board Colour");
        } else {
            setTitle("Edit Board");
        }
        etBoardName.setText(obj.getBoardName());
        // A null description shows as an empty field instead of the text "null".
        etBoardDescription.setText(obj.getBoardDescription() != null ? obj.getBoardDescription().toString() : "");
        etBoardColor.setText(obj.getBoardColorCode());
        // The colour field is shown only for a colour change, the description only for an edit.
        etBoardColor.setVisibility(isColor ? View.VISIBLE : View.GONE);
        // In template mode, with isEdit false, both the description and the colour field are
        // hidden and only the name remains.
        etBoardDescription.setVisibility(isEdit && !isColor ? View.VISIBLE : View.GONE);
        // The name is read-only during a colour change, yet it is still validated and written back
        // on save.
        etBoardName.setEnabled(!isColor);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.save_board) {
            return;
        }
        String name = etBoardName.getText().toString().trim();
        // This check applies in every mode. A name made only of spaces becomes "" after trim and
        // is rejected.
        if (name.equals("")) {
            etBoardName.setError("Please enter board name");
            return;
        }
        if (isColor) {
            String color = etBoardColor.getText().toString().trim();
            try {
                // Used only to validate the input. "#9b4a15" parses; "9b4a15" is treated as a
                // colour name and throws IllegalArgumentException; an empty entry throws an index
                // exception. All of these show the field error.
                Color.parseColor(color);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                etBoardColor.setError("Enter a colour like #9b4a15");
                return;
            }
            // The colour is written only after it parses, so a rejected value never reaches obj.
            obj.setBoardColorCode(color);
        }
        obj.setBoardName(name);
        if (isEdit && !isColor) {
            // The description is copied untrimmed, and only in edit mode, because in the other
            // modes the field is hidden.
            obj.setBoardDescription(etBoardDescription.getText().toString());
        }
        // The dialog is non-cancelable. finishWith, called from each of the four save callbacks,
        // dismisses it.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        if (isSaveTemplate) {
            presenter.saveAsTemplate(getActivity(), obj);
        } else {
            presenter.UpdateBoard(getActivity(), obj);
        }
    }

    /**
     * Closes the dialog and shows the message. Leaving the screen is left to the caller, so
     * failures keep the form open.
     */
    private void finishWith(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onUpdateBoardSuccess(String boardName) {
        finishWith("Board updated");
        // Pops the activity's support fragment manager, not this fragment's parent manager.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onUpdateBoardFailure(String message) {
        // The server's message is ignored and a fixed text is shown.
        finishWith("Please try again later");
    }

    @Override
    public void onSaveAsTemplateSuccess(String message) {
        finishWith("Board saved as template");
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onSaveAsTemplateFailure(String message) {
        finishWith("Please try again later");
    }

    /**
     * The presenter is asked only for saveAsTemplate and UpdateBoard here. This callback and those
     * below have empty bodies and take no action.
     */
    @Override
    public void onDeleteBoardSuccess(String message) {

    }

    @Override
    public void onDeleteBoardFailure(String message) {

    }

    @Override
    public void onCreateBoardSuccess(String message) {

    }

    @Override
    public void onCreateBoardFailure(String message) {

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
