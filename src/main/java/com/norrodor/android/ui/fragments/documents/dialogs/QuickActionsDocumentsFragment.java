/*
 * Bottom sheet menu for the documents screen that offers upload media, upload file, take photo,
 * create folder and close actions. The fragment is built through newInstance, which puts a folders
 * response and a create-folder permission flag into its arguments; onCreate reads them back.
 * onAttach picks the callback receiver, and each menu click is passed to that receiver before the
 * sheet dismisses itself. Create folder instead opens CreateFolderDialogFragment with this sheet
 * as its target, and relays the entered name to the receiver through onFolderCreateClick.
 */
package com.norrodor.android.ui.fragments.documents.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.model.documents.Folder;
import com.norrodor.android.model.documents.GetAllFoldersResponse;
import com.norrodor.android.ui.dialogs.dialogTaskPublicLink;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;

/**
 * Implements the create-folder dialog's callback so that dialog can report back to this sheet,
 * which then forwards the result to its own listener.
 */
public class QuickActionsDocumentsFragment extends BottomSheetDialogFragment
        implements View.OnClickListener,
        dialogTaskPublicLink.onFinishListener,
        CreateFolderDialogFragment.onCreateAndRenameFolderClickListener {

    GetAllFoldersResponse foldersResponse;
    LinearLayout LinearLayoutUploadMedia;
    LinearLayout LinearLayoutUploadFile;
    LinearLayout LinearLayoutTakePhoto;
    LinearLayout LinearLayoutCreateFolder;

    Button btDone;
    private FloatingActionButton fabClose;
    private Context context;
    private ProgressDialog loadingDialog;
    private String taskId;
    private onQuickActionsMenuListener onQuickActionsMenuListener;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    /**
     * Starts as true but is always overwritten in onCreate from the arguments; Bundle.getBoolean
     * yields false if the key is absent.
     */
    boolean addFolder = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Verify that the target fragment or the host implements the callback interface
        try {
            // A target fragment, when set, takes precedence over the host context, so a fragment
            // can receive the callbacks instead of the activity.
            if (getTargetFragment() != null) {
                onQuickActionsMenuListener = (QuickActionsDocumentsFragment.onQuickActionsMenuListener) getTargetFragment();
            } else {
                onQuickActionsMenuListener = (QuickActionsDocumentsFragment.onQuickActionsMenuListener) context;
            }
        } catch (ClassCastException e) {
            // The listener doesn't implement the interface, throw exception
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    /**
     * Values go into the arguments Bundle rather than fields, because fragment arguments are kept
     * when the system recreates the fragment while plain fields are not.
     */
    public static QuickActionsDocumentsFragment newInstance(GetAllFoldersResponse foldersResponse, boolean addFolder) {
        Bundle args = new Bundle();
        QuickActionsDocumentsFragment fragment = new QuickActionsDocumentsFragment();
        args.putSerializable("foldersResponse", foldersResponse);
        args.putBoolean("addFolder", addFolder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been built through newInstance; without arguments
        // getArguments() returns null here.
        foldersResponse = (GetAllFoldersResponse) getArguments().getSerializable("foldersResponse");
        addFolder = getArguments().getBoolean("addFolder");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.documents_bottom_sheet_dialog_fragment, container);
        bindView(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached only now, after onCreateView has run bindView, because the view
        // fields are null until then.
        init();
    }

    private void bindView(View view) {
        LinearLayoutUploadMedia = view.findViewById(R.id.LinearLayoutUploadMedia);
        LinearLayoutUploadFile = view.findViewById(R.id.LinearLayoutUploadFile);
        LinearLayoutTakePhoto = view.findViewById(R.id.LinearLayoutTakePhoto);
        LinearLayoutCreateFolder = view.findViewById(R.id.LinearLayoutCreateFolder);
        fabClose = view.findViewById(R.id.FABClose);
    }

    private void init() {
        LinearLayoutUploadMedia.setOnClickListener(this);
        LinearLayoutUploadFile.setOnClickListener(this);
        LinearLayoutTakePhoto.setOnClickListener(this);
        LinearLayoutCreateFolder.setOnClickListener(this);
        fabClose.setOnClickListener(this);
    }


    /**
     * Upload and photo actions call the listener first and then dismiss the sheet, so the listener
     * runs while the sheet is still attached.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        getFragmentManager().beginTransaction();
        switch (id) {
            case R.id.LinearLayoutUploadMedia:
                onQuickActionsMenuListener.onUploadMedia();
                getDialog().dismiss();
                break;
            case R.id.LinearLayoutUploadFile:
                onQuickActionsMenuListener.onUploadFile();
                getDialog().dismiss();
                break;
            case R.id.LinearLayoutTakePhoto:
                onQuickActionsMenuListener.onTakePhoto();
                getDialog().dismiss();
                break;
            case R.id.LinearLayoutCreateFolder:
                if (addFolder) {
                    // Request code 111 and this fragment as target let the new dialog call
                    // onFolderCreateClick here; it is shown through the parent fragment manager
                    // and this sheet is dismissed right after.
                    CreateFolderDialogFragment dialogFragment = CreateFolderDialogFragment.newInstance(foldersResponse, true, null);
                    dialogFragment.setTargetFragment(this, 111);
                    dialogFragment.show(getParentFragmentManager(), "createFolderDialogFragment");
                    getDialog().dismiss();
                } else {
                    // When the arguments carried addFolder false, no dialog opens and only a short
                    // toast appears.
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.FABClose:
                getDialog().dismiss();
                break;
        }
    }

    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Finds the fragment tagged "taskboardtabs" in the activity's fragment manager, takes the
     * TasksListFragment held by its adapter and asks it to refresh; both fragments must exist or
     * the lookup chain throws.
     */
    private void refreshTaskList() {
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag("taskboardtabs");
        TasksListFragment fragment = (TasksListFragment) taskBoardTabsFragment.adapter
                .getFragmentByClassName(TasksListFragment.class);
        fragment.refresh(getActivity());
    }

    /**
     * Same lookup as refreshTaskList, but calls refreshArchive(true) on the tasks list instead of
     * refresh.
     */
    private void refreshArchiveTaskList() {
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag("taskboardtabs");
        TasksListFragment fragment = (TasksListFragment) taskBoardTabsFragment.adapter
                .getFragmentByClassName(TasksListFragment.class);
        fragment.refreshArchive(true);
    }

    private void viewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void viewGone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Callback from dialogTaskPublicLink; the response string is ignored and the sheet only
     * dismisses itself.
     */
    @Override
    public void onFinish(String originalResponseString) {
        getDialog().dismiss();

    }

    /**
     * The sheet has already been dismissed by this point, so the name goes straight to the
     * listener resolved in onAttach.
     */
    @Override
    public void onFolderCreateClick(String folderName) {
        onQuickActionsMenuListener.onFolderCreate(folderName);
    }

    public void onFolderUpdateClick(String folderName) {

    }

    @Override
    public void onFolderUpdateClick(Folder folder) {

    }

    /**
     * Must be implemented by the target fragment or the hosting activity, otherwise onAttach
     * throws a ClassCastException.
     */
    public static interface onQuickActionsMenuListener {

        public void onUploadMedia();

        public void onUploadFile();

        public void onTakePhoto();

        public void onFolderCreate(String folderName);

    }

}
