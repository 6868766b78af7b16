/*
 * A delete confirmation for either a folder or an attachment, chosen by the isAttachment flag in
 * its arguments. onAttach picks the listener, trying the target fragment before the host. onCreate
 * unpacks the item and flag, and onViewCreated builds the message from the item's name. Any button
 * tap closes the dialog; only the delete button, and only with a listener, reports the item.
 */
package com.norrodor.android.ui.fragments.documents.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrodor.android.R;
import com.norrodor.android.model.documents.Attachment;
import com.norrodor.android.model.documents.Folder;

/**
 * Asks to confirm deleting a folder or an attachment; on yes the listener (target fragment, or
 * else the host) gets the item.
 */
public class DeleteFolderAttachmentDialogFragment extends DialogFragment implements View.OnClickListener {

    private Folder folder;
    private Attachment attachment;
    private boolean isAttachment;
    private OnDeleteFolderAttachmentClickListener listener;

    private TextView tvMessage;
    private Button btnDelete, btnCancel;

    public DeleteFolderAttachmentDialogFragment() {
    }

    /**
     * isAttachment decides which of the two items is used; the other may be passed as null.
     */
    public static DeleteFolderAttachmentDialogFragment newInstance(Folder folder, Attachment attachment, boolean isAttachment) {
        DeleteFolderAttachmentDialogFragment fragment = new DeleteFolderAttachmentDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("folder", folder);
        args.putSerializable("attachment", attachment);
        args.putBoolean("isAttachment", isAttachment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The target fragment is tried first, so a host that also implements the interface is used
        // only when no such target is set.
        if (getTargetFragment() instanceof OnDeleteFolderAttachmentClickListener) {
            listener = (OnDeleteFolderAttachmentClickListener) getTargetFragment();
        } else if (context instanceof OnDeleteFolderAttachmentClickListener) {
            listener = (OnDeleteFolderAttachmentClickListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both items stay null and isAttachment false, so the dialog asks about
        // a folder with an empty name.
        if (getArguments() != null) {
            folder = (Folder) getArguments().getSerializable("folder");
            attachment = (Attachment) getArguments().getSerializable("attachment");
            isAttachment = getArguments().getBoolean("isAttachment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_folder_attachment, container, false);
        tvMessage = view.findViewById(R.id.tvDeleteMessage);
        btnDelete = view.findViewById(R.id.btnDelete);
        btnCancel = view.findViewById(R.id.btnCancelDelete);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAttachment) {
            // A null attachment falls back to the words "this file" in the message.
            tvMessage.setText("Are you sure you want to delete " + (attachment != null ? attachment.getName() : "this file") + "?");
        } else {
            // A null folder leaves the name blank, for example "delete the folder  and everything
            // in it?".
            tvMessage.setText("Are you sure you want to delete the folder " + (folder != null ? folder.getName() : "") + " and everything in it?");
        }
        btnDelete.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel, or delete with no listener, falls through to dismiss without reporting anything.
        if (id == R.id.btnDelete && listener != null) {
            if (isAttachment) {
                // The item is passed as stored, so a null from the arguments reaches the listener
                // as null.
                listener.onAttachmentDeletedClick(attachment);
            } else {
                listener.onFolderDeletedClick(folder);
            }
        }
        dismiss();
    }

    public interface OnDeleteFolderAttachmentClickListener {

        void onFolderDeletedClick(Folder folder);

        void onAttachmentDeletedClick(Attachment attachment);
    }
}
