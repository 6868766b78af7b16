/*
 * A bottom sheet of actions for one long-tapped document item. It shows rename or download
 * depending on whether the item is a folder, and always shows delete. onAttach picks the listener,
 * trying the target fragment before the host. onCreate unpacks the mode and items, and
 * onViewCreated sets the name and which rows are visible. Each tap is forwarded by the row's id,
 * and the sheet then closes.
 */
package com.norrodor.android.ui.fragments.documents.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.model.documents.Attachment;
import com.norrodor.android.model.documents.Folder;

/**
 * Options for a long-tapped folder (rename, delete) or attachment (download, delete). The choice
 * goes to the listener (target fragment, or else the host).
 */
public class DocumentLongTapDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Selects folder mode (rename, delete) or attachment mode (download, delete); only the
     * matching item is used.
     */
    private boolean isFolder;
    private Attachment attachment;
    private Folder folder;
    private onDocumentLongTapClickListener listener;

    private TextView tvItemName;
    private LinearLayout llRename, llDownload, llDelete;

    public DocumentLongTapDialogFragment() {
    }

    public static DocumentLongTapDialogFragment newInstance(boolean isFolder, Attachment attachment, Folder folder) {
        DocumentLongTapDialogFragment fragment = new DocumentLongTapDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFolder", isFolder);
        args.putSerializable("attachment", attachment);
        args.putSerializable("folder", folder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The target fragment is tried first; the host is used only when the target does not
        // implement the interface.
        if (getTargetFragment() instanceof onDocumentLongTapClickListener) {
            listener = (onDocumentLongTapClickListener) getTargetFragment();
        } else if (context instanceof onDocumentLongTapClickListener) {
            listener = (onDocumentLongTapClickListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFolder = getArguments().getBoolean("isFolder");
            attachment = (Attachment) getArguments().getSerializable("attachment");
            folder = (Folder) getArguments().getSerializable("folder");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_document_long_tap, container, false);
        tvItemName = view.findViewById(R.id.tvDocumentItemName);
        llRename = view.findViewById(R.id.LinearLayoutRenameFolder);
        llDownload = view.findViewById(R.id.LinearLayoutDownloadDocument);
        llDelete = view.findViewById(R.id.LinearLayoutDeleteDocument);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows set to GONE cannot be tapped, so rename is reachable only for folders and download
        // only for attachments; delete stays visible in both modes.
        if (isFolder) {
            // A missing item shows an empty name, not a null.
            tvItemName.setText(folder != null ? folder.getName() : "");
            llRename.setVisibility(View.VISIBLE);
            llDownload.setVisibility(View.GONE);
        } else {
            tvItemName.setText(attachment != null ? attachment.getName() : "");
            llRename.setVisibility(View.GONE);
            llDownload.setVisibility(View.VISIBLE);
        }
        llRename.setOnClickListener(this);
        llDownload.setOnClickListener(this);
        llDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a listener every tap just closes the sheet.
        if (listener != null) {
            if (id == R.id.LinearLayoutRenameFolder) {
                // Rename and download are sent without checking the mode, relying on the hidden
                // row for the other mode.
                listener.onFolderRenameClick(folder);
            } else if (id == R.id.LinearLayoutDownloadDocument) {
                listener.onDocumentDownloadClick(attachment);
            } else if (id == R.id.LinearLayoutDeleteDocument) {
                // Delete is the only row shared by both modes, so it routes by isFolder to the
                // matching callback.
                if (isFolder) {
                    listener.onFolderDeleteClick(folder);
                } else {
                    listener.onAttachmentDeleteClick(attachment);
                }
            }
        }
        dismiss();
    }

    public interface onDocumentLongTapClickListener {

        void onFolderRenameClick(Folder folder);

        void onFolderDeleteClick(Folder folder);

        void onAttachmentDeleteClick(Attachment attachment);

        void onDocumentDownloadClick(Attachment attachment);
    }
}
