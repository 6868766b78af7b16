/*
 * Bottom sheet offering actions on a managed custom field: edit, copy, delete, hide from this
 * workspace, hide from all workspaces, or close. The Entity is packed into the arguments by
 * newInstance and restored in onCreate. onAttach resolves an onDotsClickedListener from the target
 * fragment, or from the host activity when no target is set. Each button hands the entity to the
 * matching listener method. Only delete waits for a confirming tap in an AlertDialog before it
 * calls back and closes the sheet.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.model.customfield.Entity;

public class ManageFieldActionDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    Entity entityObj;
    private Context context;
    private Button btCopy, btDelete, btEdit;
    private Button btHideFromAllWorkspace, btHideThisFromWorkspace, btDone;
    private onDotsClickedListener onDotsClickedListener;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    private ProgressDialog loadingDialog;
    String taskName;
    String id;

    /**
     * putSerializable requires the Entity to be Serializable. The sheet then depends on a listener
     * being reachable from the target fragment or the activity at attach time.
     */
    public static ManageFieldActionDialogFragment newInstance(Entity obj) {
        Bundle args = new Bundle();
        ManageFieldActionDialogFragment dailogFragment = new ManageFieldActionDialogFragment();
        args.putSerializable("obj", obj);
        dailogFragment.setArguments(args);
        return dailogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // If a target fragment is set, it must implement the interface, and the activity is
            // ignored. Without a target, the activity is cast instead.
            if (getTargetFragment() != null) // when Fragment view shown
            {
                onDotsClickedListener = (onDotsClickedListener) getTargetFragment();
            } else // when activity view shown
            {
                onDotsClickedListener = (onDotsClickedListener) context;
            }
        } catch (ClassCastException e) {
            // Turns a missing interface into an immediate failure when the sheet attaches, instead
            // of a crash on the first click.
            throw new ClassCastException(e.toString()
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restored entity is the one object every callback below receives.
        entityObj = (Entity) getArguments().getSerializable("obj");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_fields_manage_field_actions_dialog, container);
        bindView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Deferred until onActivityCreated, by which time onCreateView has run bindView and all
        // six buttons are non-null.
        init();
    }

    private void bindView(View view) {
        btCopy = view.findViewById(R.id.ButtonCopy);
        btEdit = view.findViewById(R.id.ButtonEdit);
        btDelete = view.findViewById(R.id.ButtonDelete);
        btHideThisFromWorkspace = view.findViewById(R.id.ButtonHideThisWorkspace);
        btHideFromAllWorkspace = view.findViewById(R.id.ButtonHideFromAllWorkspace);
        btDone = view.findViewById(R.id.buttonDone);
    }

    private void init() {
        btCopy.setOnClickListener(this);
        btEdit.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        btHideThisFromWorkspace.setOnClickListener(this);
        btHideFromAllWorkspace.setOnClickListener(this);
        btDone.setOnClickListener(this);

    }

    private void CheckMarkStar() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        switch (id) {
            case R.id.ButtonEdit:
                onDotsClickedListener.onEditClicked(entityObj);
                getDialog().dismiss();
                break;

            case R.id.ButtonCopy:
                onDotsClickedListener.onCopyClicked(entityObj);
                getDialog().dismiss();
                break;

            case R.id.ButtonDelete:
                // Confirmation uses the activity's context and opens above the sheet; Cancel
                // closes only the confirmation and leaves the sheet open.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to delete this field?");
                builder.setTitle("Delete");
                builder.setCancelable(true);
                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A detached sheet has a null activity; in that case the confirm tap
                        // neither calls onDeleteClicked nor dismisses the sheet.
                        if (getActivity() != null) {
                            onDotsClickedListener.onDeleteClicked(entityObj);
                            // The confirmation is cancelled before the sheet is dismissed, so both
                            // dialogs close after a confirmed delete.
                            dialog.cancel();
                            getDialog().dismiss();
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;

            // The two hide actions differ only in which callback they call; each dismisses the
            // sheet right after notifying the listener.
            case R.id.ButtonHideFromAllWorkspace:
                onDotsClickedListener.onHideFromAllWorkspaceClicked(entityObj);
                getDialog().dismiss();
                break;

            case R.id.ButtonHideThisWorkspace:
                onDotsClickedListener.onHideFromThisWorkspaceClicked(entityObj);
                getDialog().dismiss();
                break;

            case R.id.buttonDone:
                getDialog().dismiss();
                break;


        }
    }

    private void showToastMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Implemented by the target fragment or host activity. Adding a method here means every
     * implementer must handle it, and a new button must be bound and registered in bindView and
     * init.
     */
    public interface onDotsClickedListener {

        void onCopyClicked(Entity obj);

        void onEditClicked(Entity obj);

        void onDeleteClicked(Entity obj);

        void onHideFromAllWorkspaceClicked(Entity obj);

        void onHideFromThisWorkspaceClicked(Entity obj);


    }
}
