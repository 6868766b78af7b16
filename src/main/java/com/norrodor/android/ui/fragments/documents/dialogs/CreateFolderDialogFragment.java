/*
 * A folder-name dialog driven by its arguments bundle, which carries the mode and the folder to
 * rename. onAttach picks the listener, and onCreate unpacks the arguments. onViewCreated sets the
 * title and button text, and in rename mode fills in the current name. onClick checks the trimmed
 * name before calling the listener, and closes the dialog on cancel or after a valid save.
 */
package com.norrodor.android.ui.fragments.documents.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrodor.android.R;
import com.norrodor.android.model.documents.Folder;
import com.norrodor.android.model.documents.GetAllFoldersResponse;

/**
 * Asks for a folder name. In create mode the name goes to onFolderCreateClick; in rename mode the
 * given folder gets the new name and goes to onFolderUpdateClick. The listener is the target
 * fragment, or else the host.
 */
public class CreateFolderDialogFragment extends DialogFragment implements View.OnClickListener {

    private GetAllFoldersResponse foldersResponse;
    private boolean isCreate;
    private Folder folder;
    /**
     * Stays null when neither the target fragment nor the host implements the interface; a valid
     * save then only closes the dialog.
     */
    private onCreateAndRenameFolderClickListener listener;

    private TextView tvTitle;
    private EditText etFolderName;
    private Button btnSave, btnCancel;

    public CreateFolderDialogFragment() {
    }

    /**
     * Values go through the arguments bundle, so they survive re-creation; Folder and the response
     * must be Serializable for putSerializable.
     */
    public static CreateFolderDialogFragment newInstance(GetAllFoldersResponse foldersResponse, boolean isCreate, Folder folder) {
        CreateFolderDialogFragment fragment = new CreateFolderDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("foldersResponse", foldersResponse);
        args.putBoolean("isCreate", isCreate);
        args.putSerializable("folder", folder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Taken now: the target may be a sheet that is closed right after showing this dialog.
        if (getTargetFragment() instanceof onCreateAndRenameFolderClickListener) {
            listener = (onCreateAndRenameFolderClickListener) getTargetFragment();
        } else if (context instanceof onCreateAndRenameFolderClickListener) {
            listener = (onCreateAndRenameFolderClickListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets arguments. Without them isCreate stays false and folder null, so
        // the dialog shows rename mode with an empty field.
        if (getArguments() != null) {
            foldersResponse = (GetAllFoldersResponse) getArguments().getSerializable("foldersResponse");
            isCreate = getArguments().getBoolean("isCreate");
            folder = (Folder) getArguments().getSerializable("folder");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_folder, container, false);
        tvTitle = view.findViewById(R.id.tvCreateFolderTitle);
        etFolderName = view.findViewById(R.id.etFolderName);
        btnSave = view.findViewById(R.id.btnCreateFolder);
        btnCancel = view.findViewById(R.id.btnCancelFolder);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Create mode starts with an empty field; rename mode fills in the existing name for
        // editing.
        if (isCreate) {
            tvTitle.setText("Create Folder");
            btnSave.setText("Create");
        } else {
            tvTitle.setText("Rename Folder");
            btnSave.setText("Save");
            if (folder != null) {
                etFolderName.setText(folder.getName());
            }
        }
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancelFolder) {
            dismiss();
        } else if (id == R.id.btnCreateFolder) {
            // Trimmed, so "  Docs " is sent as "Docs", and a name of only spaces counts as empty.
            String name = etFolderName.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(getContext(), "Folder name is required", Toast.LENGTH_SHORT).show();
                // On an empty name the dialog stays open, so the user can correct it.
                return;
            }
            if (listener != null) {
                if (isCreate) {
                    listener.onFolderCreateClick(name);
                } else if (folder != null) {
                    // The folder from the arguments is changed in place, and that same object goes
                    // to the listener with its new name.
                    folder.setName(name);
                    listener.onFolderUpdateClick(folder);
                }
            }
            // Closed after a valid save even if no listener was found, or, in rename mode, if the
            // folder is null.
            dismiss();
        }
    }

    public interface onCreateAndRenameFolderClickListener {

        void onFolderCreateClick(String folderName);

        void onFolderUpdateClick(Folder folder);
    }
}
