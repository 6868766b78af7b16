/*
 * Shows one level of a group's document tree, meaning the subfolders and attachments whose parent
 * or folder id equals this screen's folder id. The whole group's folders and attachments arrive in
 * one request and are filtered locally. Opening a folder pushes a new instance of this fragment
 * onto the back stack, carrying a breadcrumb list in its arguments; breadcrumb and home clicks pop
 * back by matching back stack entry names. Create, rename, delete, upload, save and download
 * requests go through the presenter, and most success callbacks re-request the full folder set so
 * the lists are rebuilt from it. Uploads chain picker, upload, save attachment and refresh under
 * one progress dialog. Downloads land in the public Downloads directory and open through a
 * FileProvider URI.
 */
package com.norrodor.android.ui.fragments.documents;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.MediaPicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.callbacks.MediaPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.norrodor.android.R;
import com.norrodor.android.core.documents.DocumentsContract;
import com.norrodor.android.core.documents.DocumentsPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.model.documents.Attachment;
import com.norrodor.android.model.documents.Document;
import com.norrodor.android.model.documents.Folder;
import com.norrodor.android.model.documents.GetAllFoldersResponse;
import com.norrodor.android.model.documents.SaveAttachment;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.documents.AttachmentsAdapter;
import com.norrodor.android.ui.adapters.documents.DocumentsAdapter;
import com.norrodor.android.ui.adapters.documents.HierarchyAdapter;
import com.norrodor.android.ui.fragments.documents.dialogs.CreateFolderDialogFragment;
import com.norrodor.android.ui.fragments.documents.dialogs.DeleteFolderAttachmentDialogFragment;
import com.norrodor.android.ui.fragments.documents.dialogs.DocumentLongTapDialogFragment;
import com.norrodor.android.ui.fragments.documents.dialogs.QuickActionsDocumentsFragment;
import com.norrodor.android.ui.fragments.meetings.AddMeeting_New;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Acts as the presenter's view and as the callback target for the quick actions, long tap, create
 * or rename and delete dialogs, which are attached to this fragment with setTargetFragment. It
 * also receives the results of the file, camera and media pickers.
 */
public class DocumentsFragment extends NTaskBaseFragment implements View.OnClickListener, DocumentsContract.View, QuickActionsDocumentsFragment.onQuickActionsMenuListener, FilePickerCallback, ImagePickerCallback, MediaPickerCallback, DocumentLongTapDialogFragment.onDocumentLongTapClickListener, CreateFolderDialogFragment.onCreateAndRenameFolderClickListener, DeleteFolderAttachmentDialogFragment.OnDeleteFolderAttachmentClickListener {
    private static final int FILE_REQUEST_CODE = 1;
    public AttachmentsAdapter attachmentsAdapter;
    public DocumentsAdapter documentsAdapter;
    /**
     * Static, so it is shared by every instance; the add meeting branch of onClick opens its
     * dialog only when this is true.
     */
    static boolean meetingAdd;
    public HierarchyAdapter hierarchyAdapter;
    private DocumentsAdapter.DocumentClickListener documentClickListener;
    private Context context;
    private FloatingActionButton fabQuickActionButton;
    private RecyclerView recyclerViewFolders;
    private RecyclerView recyclerViewAttachments;
    RecyclerView rvHierarchy;
    private LinearLayout llFoldersMain;
    private LinearLayout llAttachmentsMain;
    private LinearLayout llDocumentsHeader;
    private ImageView ivDocumentsHome;
    private EditText etFilter;
    private TextView textViewStatus;
    private LinearLayout llEmptyView;
    private List meetings = new ArrayList();
    String upcomingcheck = "0";
    private String[] repeatDuration = new String[5];
    /**
     * An empty string means "not given". At the root, folderId stays "", so only items whose
     * parent or folder id equals "" are listed, and the folder header row stays hidden.
     */
    private String groupId = "", groupType = "", folderId = "", folderName = "";
    private DocumentsPresenter documentsPresenter;
    /**
     * Breadcrumb trail with one Document per opened level. onCreate replaces it with the list from
     * the arguments, and the horizontal hierarchy bar is built only when the list is not empty.
     */
    private List<Document> documentHierarchyList = new ArrayList<>();
    /**
     * Each ProgressDialog.show call replaces this field, so the isShowing and dismiss checks act
     * on the dialog shown most recently.
     */
    private ProgressDialog loadingDialog;
    private MediaPicker mediaPicker;
    /**
     * Output path returned by the camera picker. It is written to the saved state so that a
     * recreated fragment can reinitialize a new camera picker with it in onActivityResult.
     */
    private String pickerPath;
    private RuntimePermissionHelper runtimePermissionHelper;
    private FilePicker filePicker;
    private CameraImagePicker cameraPicker;
    /**
     * Latest full response for the group, null until the first load succeeds. addUpdateFolder
     * filters it for this level, and it is also handed to the quick actions and create folder
     * dialogs.
     */
    GetAllFoldersResponse allFoldersResponse = null;

    /**
     * Static, so every instance shares it, and each call to initPermissions overwrites it.
     */
    public static Permissions permissions;
    /**
     * These flags start as true and are overwritten in initPermissions. Each one is checked at
     * click time to allow an action or show "Permission Denied".
     */
    private boolean renameFolder = true;
    private boolean deleteDocument = true;
    private boolean downloadDocument = true;
    private  boolean openFolder = true;
    private  boolean addFolder = true;
    private boolean uploadDocument = true;
    private ImageView ivAscDesc;
    myDbAdapterPermissions helper;
    private TextView noMeetingText;
    private TextView scheduleMeetRepeat;
    public DocumentsFragment() {
    }

    /**
     * Sets only the three ids. It puts no folderName or breadcrumb list, so the screen it builds
     * has an empty trail and shows no hierarchy bar.
     */
    public static DocumentsFragment newInstance(String groupId, String groupType, String folderId) {
        DocumentsFragment fragment = new DocumentsFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putString("groupType", groupType);
        args.putString("folderId", folderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // init runs here, after onCreateView has called bindViews, so every view it wires up has
        // already been found.
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path so that a camera result delivered after recreation can
        // still be handed to a rebuilt picker.
        if (savedInstanceState != null) pickerPath = savedInstanceState.getString("pickerPath");
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
            groupType = getArguments().getString("groupType");
            // The defaulted reads turn a missing folderId or folderName into "". That keeps the
            // equals checks in init and the parent id filter working at the root.
            folderId = getArguments().getString("folderId", "");
            folderName = getArguments().getString("folderName", "");
            // Only screens opened by the folder click handler carry this list. A fresh screen
            // keeps the empty list from the field initialiser.
            if (getArguments().getSerializable("documentHierarchyList") != null) {
                documentHierarchyList = (List<Document>) getArguments().getSerializable("documentHierarchyList");
                Log.e("documentHierarchyList", "" + documentHierarchyList.size());
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pickerPath", pickerPath);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the toasts, the popup menu and the shared preferences read, which all run after
        // attach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_documents, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void init() {
        // Permissions are loaded before the adapters and click listeners are set up, so the flags
        // hold their real values before any handler can read them.
        initPermissions();
        documentsPresenter = new DocumentsPresenter(this);
        loadingDialog = new ProgressDialog(getActivity());
        //Setting up rvFolders
        RecyclerView.LayoutManager folderLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewFolders.setLayoutManager(folderLayoutManager);
        // Starts with an empty list. addUpdateFolder fills it once the folder request succeeds.
        documentsAdapter = new DocumentsAdapter(getActivity(), new ArrayList<>(), new DocumentsAdapter.DocumentClickListener() {
            @Override
            public void folderClickListener(Folder folder) {
                // Opens the clicked folder as a new DocumentsFragment on the back stack. The entry
                // name is the folder name, which the breadcrumb click handler matches when popping
                // back. A copy of the breadcrumb list is extended before it is put in the bundle, so the
                // child screen shows this folder as its last crumb.
                if (!openFolder) {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putString("groupType", groupType);
                bundle.putString("folderId", folder.getId());
                bundle.putString("folderName", folder.getName());
                //documentHierarchyList
                Document document = new Document();
                document.setGroupId(groupId);
                document.setGroupType(groupType);
                document.setFolderId(folderId);
                document.setFolderName(folder.getName());
                List<Document> childHierarchyList = new ArrayList<>(documentHierarchyList);
                childHierarchyList.add(document);
                bundle.putSerializable("documentHierarchyList", (Serializable) childHierarchyList);
                DocumentsFragment fragment = new DocumentsFragment();
                fragment.setArguments(bundle);
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.DocumentMainLayout, fragment);
                fragmentTransaction.addToBackStack(folder.getName());
                fragmentTransaction.commit();
            }

            @Override
            public void onLongTapClickListener(Folder folder) {
                // A long tap on a folder or an attachment opens the same dialog. The boolean and
                // the one non-null argument tell it which kind of item it got, and request code
                // 111 ties the dialog back to this fragment.
                DocumentLongTapDialogFragment fragment = DocumentLongTapDialogFragment.newInstance(true, null, folder);
                fragment.setTargetFragment(DocumentsFragment.this, 111);
                fragment.show(getParentFragmentManager(), "documentLongTapDialogFragment");
            }
        });
        recyclerViewFolders.setAdapter(documentsAdapter);
        //Setting up rvAttachments
        RecyclerView.LayoutManager attachmentLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewAttachments.setLayoutManager(attachmentLayoutManager);
        attachmentsAdapter = new AttachmentsAdapter(getActivity(), new ArrayList<>(), new AttachmentsAdapter.AttachmentClickListener() {
            @Override
            public void onLongTapClickListener(Attachment attachment) {
                DocumentLongTapDialogFragment fragment = DocumentLongTapDialogFragment.newInstance(false, attachment, null);
                fragment.setTargetFragment(DocumentsFragment.this, 111);
                fragment.show(getParentFragmentManager(), "documentLongTapDialogFragment");
            }
        });
        recyclerViewAttachments.setAdapter(attachmentsAdapter);
        fabQuickActionButton.setOnClickListener(this);
        ivDocumentsHome.setOnClickListener(this);
        ivAscDesc.setOnClickListener(this);
        textViewStatus.setOnClickListener(this);
        // Nothing is fetched without a group type. When the request does run, its result reaches
        // onGetAllFoldersSuccess, which fills both lists.
        if (!groupType.equals(""))
            documentsPresenter.getAllFolders(getActivity(), groupId, groupType);
        // The header row is shown only inside a folder, never at the root, where folderId is "".
        if (!folderId.equals("")) llDocumentsHeader.setVisibility(View.VISIBLE);
        etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The same text filters both lists, so a query such as "rep" narrows the folders
                // and the attachments together.
                attachmentsAdapter.getFilter().filter(charSequence);
                documentsAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //documentHierarchyList
        if (documentHierarchyList.size() > 0) {
            RecyclerView.LayoutManager hierarchyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvHierarchy.setLayoutManager(hierarchyLayoutManager);
            hierarchyAdapter = new HierarchyAdapter(context, documentHierarchyList, new HierarchyAdapter.OnClickListener() {
                @Override
                public void onItemClicked(Document visitorsModel) {
                    // Pops entries from the top down until it reaches the entry named after the
                    // clicked crumb. The folder click handler names each entry after its folder.
                    // popBackStack only queues the pop, so the indices read in the loop stay
                    // valid. For example, with entries [adddetail, A, B, C], clicking B pops C at
                    // i = 3 and stops at i = 2, leaving B on top. With duplicate names, the
                    // topmost match wins.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
                        if (fm.getBackStackEntryAt(i).getName().equals(visitorsModel.getFolderName())) {
                            break;
                        }
                        fm.popBackStack();
                    }

                }
            });
            rvHierarchy.setAdapter(hierarchyAdapter);
        }
    }

    @Override
    public void bindViews(View view) {
        recyclerViewFolders = view.findViewById(R.id.RecyclerViewFolders);
        recyclerViewAttachments = view.findViewById(R.id.RecyclerViewAttachments);
        fabQuickActionButton = view.findViewById(R.id.fabDocumentsQuickActionsMenu);
        llFoldersMain = view.findViewById(R.id.LinearLayoutFoldersMain);
        llAttachmentsMain = view.findViewById(R.id.LinearLayoutAttachmentsMain);
        llDocumentsHeader = view.findViewById(R.id.LinearLayoutDocumentHeader);
        ivDocumentsHome = view.findViewById(R.id.ImageViewDocumentsHome);
        etFilter = view.findViewById(R.id.EditTextFilter);
        textViewStatus = view.findViewById(R.id.textViewStatus);
        ivAscDesc = view.findViewById(R.id.ic_arrow_ascdesc);
        llEmptyView = view.findViewById(R.id.LinearLayoutEmptyView);
        rvHierarchy = view.findViewById(R.id.RecyclerViewHierarchy);
    }


    public void initPermissions()
    {
        // Reads the currently loaded task from a static in Constants. That task's project id
        // decides whether project level permissions are looked up.
        Entity taskById = Constants.getTaskByIdData;
        helper = new myDbAdapterPermissions(this.getActivity());
        Permissions dbPermission = helper.getData();
        String userplanName = new SharedPrefUtils(context).getString("userPlan");
        Permissions projectPermission = null;
        // Project permissions are used only when the task has a project id, the stored plan is not
        // "Free" and the lookup returns a result. In every other case the permissions stored in
        // the local database apply.
        if (taskById.getProjectId() != null && !userplanName.equals("Free")) {
            projectPermission = nTask.isProjectPermission(taskById.getProjectId());
        }
        if (projectPermission != null) {
            permissions = projectPermission;
        } else {
            permissions = dbPermission;
        }

        // All six document flags come from the same task detail documents node of the chosen
        // permission set.
        renameFolder = permissions.getTask().getTaskDetail().getTaskDocuments().getRenameFolder().getCando();
        deleteDocument = permissions.getTask().getTaskDetail().getTaskDocuments().getDeleteDocument().getCando();
        downloadDocument = permissions.getTask().getTaskDetail().getTaskDocuments().getDownloadDocument().getCando();
        openFolder = permissions.getTask().getTaskDetail().getTaskDocuments().getOpenFolder().getCando();
        addFolder = permissions.getTask().getTaskDetail().getTaskDocuments().getAddFolder().getCando();
        uploadDocument = permissions.getTask().getTaskDetail().getTaskDocuments().getUploadDocument().getCando();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored. Otherwise the request code picks which
        // picker receives the data: PICK_FILE goes to the file picker, PICK_IMAGE_CAMERA to the camera picker and
        // PICK_MEDIA to the media picker.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else if (requestCode == Picker.PICK_FILE) {
            if (filePicker == null) {
                filePicker = getFilePicker();
            }
            filePicker.submit(data);
        } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
            if (cameraPicker == null) {
                // A new camera picker is reinitialized with pickerPath because the fragment may
                // have been recreated while the camera was open. That path was saved in
                // onSaveInstanceState and restored in onCreate.
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.setImagePickerCallback(this);
                cameraPicker.reinitialize(pickerPath);
            }
            cameraPicker.submit(data);
        } else if (requestCode == Picker.PICK_MEDIA) {
            if (mediaPicker == null) {
                mediaPicker = new MediaPicker(this);
                // Unlike the file picker, this fallback media picker gets no cache location.
                mediaPicker.setMediaPickerCallback(this);
            }
            mediaPicker.submit(data);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageViewDocumentsHome:
                // Pops every entry above the one named "adddetail", walking down from the top. If
                // no entry has that name, every entry is popped. The same queued pop behaviour as
                // in the breadcrumb handler keeps the indices valid.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
                    if (fm.getBackStackEntryAt(i).getName().equals("adddetail")) {
                        break;
                    }
                    fm.popBackStack();
                }
                // The trail is emptied because the home click leaves all folder levels.
                documentHierarchyList.clear();
                break;
            case R.id.add_meeting:
                try {
                    // The dialog opens only for a task that is not deleted and only when
                    // meetingAdd is set. Any exception thrown here, such as from a missing task,
                    // is caught and ignored.
                    if (Constants.getTaskByIdData.getIsDeleted().equals(false)) {
                        if (meetingAdd) {
                            AddMeeting_New addMeetingDialog = AddMeeting_New.newInstance("", "", new AddMeeting_New.CallBack() {
                                @Override
                                public void meetingCallback(MeetingData meetingData, List participentList) {

                                }

                            });
                            addMeetingDialog.setTargetFragment(this, 0);
                            addMeetingDialog.show(getParentFragmentManager(), "addmeeting");
                        } else {
                            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.fabDocumentsQuickActionsMenu:
                // The add folder flag goes to the quick actions dialog. Upload actions come back
                // through onUploadFile, onTakePhoto and onUploadMedia, where uploadDocument is
                // checked.
                QuickActionsDocumentsFragment fragment = QuickActionsDocumentsFragment.newInstance(allFoldersResponse,addFolder);
                fragment.setTargetFragment(this, 0);
                fragment.show(getParentFragmentManager(), "quickActionsTaskDetailFragment");
                break;

            case R.id.ic_arrow_ascdesc:
                // Flips the direction flag and the arrow icon. Reversing the current lists then
                // shows the same ordering in the opposite direction, without sorting again.
                if (isDesc) {
                    isDesc = false;
                    ivAscDesc.setImageResource(R.drawable.ic_documents_arrow_round_up);
                } else {
                    isDesc = true;
                    ivAscDesc.setImageResource(R.drawable.ic_arrow_round_down);
                }
                Collections.reverse(documentsAdapter.getItems());
                Collections.reverse(attachmentsAdapter.getItems());
                documentsAdapter.notifyDataSetChanged();
                attachmentsAdapter.notifyDataSetChanged();
                break;

            case R.id.textViewStatus:
                // The chosen menu title becomes the status label. The selected key is applied with
                // ascending comparators first, and the isDesc block below then reverses the result
                // if needed.
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.setGravity(Gravity.END);
                popupMenu.inflate(R.menu.documents_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        textViewStatus.setText(menuItem.getTitle());
                        switch (menuItem.getItemId()) {
                            case R.id.documents_created_date:
                                Collections.sort(documentsAdapter.getItems(), Folder.Comparators.CREATED_DATE);
                                documentsAdapter.notifyDataSetChanged();
                                Collections.sort(attachmentsAdapter.getItems(), Attachment.Comparators.CREATED_DATE);
                                attachmentsAdapter.notifyDataSetChanged();
                                break;
                            case R.id.documents_modified_date:
                                Collections.sort(documentsAdapter.getItems(), Folder.Comparators.MODIFIED_DATE);
                                documentsAdapter.notifyDataSetChanged();
                                Collections.sort(attachmentsAdapter.getItems(), Attachment.Comparators.MODIFIED_DATE);
                                attachmentsAdapter.notifyDataSetChanged();
                                break;
                            case R.id.documents_name:
                                Collections.sort(documentsAdapter.getItems(), Folder.Comparators.NAME);
                                documentsAdapter.notifyDataSetChanged();
                                Collections.sort(attachmentsAdapter.getItems(), Attachment.Comparators.NAME);
                                attachmentsAdapter.notifyDataSetChanged();
                                break;
                            case R.id.documents_size:
                                // Size and type sort only the attachments, because folders have no
                                // comparators for these keys in this menu.
                                Collections.sort(attachmentsAdapter.getItems(), Attachment.Comparators.SIZE);
                                attachmentsAdapter.notifyDataSetChanged();
                                break;
                            case R.id.documents_type:
                                Collections.sort(attachmentsAdapter.getItems(), Attachment.Comparators.Document_Type);
                                attachmentsAdapter.notifyDataSetChanged();
                                break;
                        }
                        // When descending is active, the freshly sorted lists are reversed. For
                        // size or type, the folder list was not re-sorted here, so it is left as
                        // it is and only the attachments are reversed. For example, with isDesc
                        // true and the name option chosen, both lists end up sorted by name in
                        // reverse.
                        if (isDesc) {
                            if (menuItem.getItemId() != R.id.documents_size && menuItem.getItemId() != R.id.documents_type)
                                Collections.reverse(documentsAdapter.getItems());
                            Collections.reverse(attachmentsAdapter.getItems());
                            documentsAdapter.notifyDataSetChanged();
                            attachmentsAdapter.notifyDataSetChanged();
                        }
                        // Returning false leaves the click unconsumed. The selection has already
                        // been applied above.
                        return false;
                    }
                });
                popupMenu.show();
                break;
        }
    }

    @Override
    public void onGetAllFoldersSuccess(GetAllFoldersResponse getAllFoldersResponse) {
        this.allFoldersResponse = getAllFoldersResponse;
        addUpdateFolder();
    }
   /**
    * Starts as true, so the first load shows each list in the reverse of the created date
    * comparator's order.
    */
   boolean isDesc = true;

    /**
     * Rebuilds both lists for this level from the stored response. Items with a null parent or
     * folder id are dropped, and the rest must match folderId exactly. For example, inside folder
     * "f1", only folders whose parentFolderId is "f1" and attachments whose folderId is "f1"
     * appear. Each section is hidden when its list is empty, and the empty view shows only when
     * both sections are hidden.
     */
    private void addUpdateFolder() {
        try {
            List<Folder> folderList = allFoldersResponse.getFolders().stream().filter(folder -> folder.getParentFolderId() != null && folder.getParentFolderId().equals(folderId)).collect(Collectors.toList());
            List<Attachment> attachmentList = allFoldersResponse.getAttachments().stream().filter(attachment -> attachment.getFolderId() != null && attachment.getFolderId().equals(folderId)).collect(Collectors.toList());
            documentsAdapter.updateDataList(folderList, allFoldersResponse);
            attachmentsAdapter.updateDataList(attachmentList);
            if (folderList.size() == 0) llFoldersMain.setVisibility(View.GONE);
            else llFoldersMain.setVisibility(View.VISIBLE);
            if (attachmentList.size() == 0) llAttachmentsMain.setVisibility(View.GONE);
            else llAttachmentsMain.setVisibility(View.VISIBLE);
            if (llFoldersMain.getVisibility() == View.GONE && llAttachmentsMain.getVisibility() == View.GONE)
                llEmptyView.setVisibility(View.VISIBLE);
            else llEmptyView.setVisibility(View.GONE);
            // Every refresh sorts again by created date and reapplies isDesc, whatever option the
            // status menu last showed.
            Collections.sort(documentsAdapter.getItems(), Folder.Comparators.CREATED_DATE);
            documentsAdapter.notifyDataSetChanged();
            Collections.sort(attachmentsAdapter.getItems(), Attachment.Comparators.CREATED_DATE);
            attachmentsAdapter.notifyDataSetChanged();
            if (isDesc) {
                Collections.reverse(documentsAdapter.getItems());
                Collections.reverse(attachmentsAdapter.getItems());
                documentsAdapter.notifyDataSetChanged();
                attachmentsAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            // Any failure, for example a response with no folder or attachment list, is only
            // logged, and the lists keep their previous contents.
            Log.e("ex", "" + e.toString());
        }
    }

    @Override
    public void onGetAllFoldersFailure(String error) {
    }

    @Override
    public void onRenameFolderSuccess(Folder folder) {
        // Rename, delete and attachment delete do not patch the stored response. Each one
        // re-requests the whole group, and addUpdateFolder then rebuilds the lists.
        documentsPresenter.getAllFolders(getActivity(), groupId, groupType);
    }

    @Override
    public void onRenameFolderFailure(String error) {
    }

    @Override
    public void onCreateFolderSuccess(Folder folder) {
        // If nothing has loaded yet, there is no response to extend, so a full reload is requested
        // instead.
        if (allFoldersResponse == null) {
            documentsPresenter.getAllFolders(getActivity(), groupId, groupType);
            return;
        }
        // The new folder is added to the stored response and filtered again locally, with no new
        // request. It is listed only if its parent folder id matches this screen's folder id.
        allFoldersResponse.getFolders().add(folder);
        addUpdateFolder();
    }

    @Override
    public void onCreateFolderFailure(String error) {
        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteFolderSuccess(boolean isSuccess) {
        documentsPresenter.getAllFolders(getActivity(), groupId, groupType);
    }

    @Override
    public void onDeleteFolderFailure(String error) {
    }

    @Override
    public void onDeleteUserAttachmentSuccess(boolean isSuccess) {
        documentsPresenter.getAllFolders(getActivity(), groupId, groupType);
    }

    @Override
    public void oDeleteUserAttachmentFailure(String error) {
    }

    @Override
    public void onUploadFileSuccess(String key, UploadS3 uploadS3) {
        // Second step of an upload: the file is already stored, and this records it as an
        // attachment in the current folder. Name and file name both take the uploaded file name,
        // and path takes the file id. The progress dialog stays open until onSaveAttachmentSuccess
        // or onSaveAttachmentFailure.
        SaveAttachment saveAttachment = new SaveAttachment();
        saveAttachment.setFileExtension(uploadS3.getFileExtension());
        saveAttachment.setFileSize(uploadS3.getFileSize());
        saveAttachment.setFileName(uploadS3.getFileName());
        saveAttachment.setName(uploadS3.getFileName());
        saveAttachment.setFileID(uploadS3.getFileId());
        saveAttachment.setFolderId(folderId);
        saveAttachment.setGroupId(groupId);
        saveAttachment.setGroupType(groupType);
        saveAttachment.setPath(uploadS3.getFileId());
        saveAttachment.setType(uploadS3.getFileType());
        saveAttachment.setDescription("");
        List<SaveAttachment> attachmentList = new ArrayList<>();
        attachmentList.add(saveAttachment);
        documentsPresenter.SaveAttachment(getActivity(), attachmentList);
    }

    @Override
    public void onUploadFileFailure(String error) {
        // An upload failure ends the chain, so the dialog shown when the file was chosen is closed
        // here.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onSaveAttachmentSuccess(String result) {
        // Last step of the upload chain: the dialog is closed and the group is reloaded, so the
        // new attachment appears.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        documentsPresenter.getAllFolders(getActivity(), groupId, groupType);
    }

    @Override
    public void onSaveAttachmentFailure(String error) {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onFolderCreate(String folderName) {
        // The new folder is created under the current level, and at the root its parent id is "".
        // The presenter's result arrives in onCreateFolderSuccess or onCreateFolderFailure.
        Folder folder = new Folder();
        folder.setName(folderName);
        folder.setGroupId(groupId);
        folder.setParentFolderId(folderId);
        documentsPresenter.createFolder(getActivity(), folder);
    }

    @Override
    public void onFolderCreateClick(String folderName) {

    }

    @Override
    public void onUploadFile() {
       if(uploadDocument)
           selectFileFromGaller();
       else
           Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTakePhoto() {
        if(uploadDocument) {
            // If runtime permissions are missing, they are requested and no picture is taken
            // during this call.
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                takePicture();
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        }else
        {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUploadMedia() {
        try {
            if(uploadDocument)
                selectMedia();
            else
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Log.e("Exception", "" + ex.toString());
        }
    }

    /**
     * A new media picker is built on each pick. Its result reaches onActivityResult, which submits
     * it to this same picker instance.
     */
    private void selectMedia() {
        try {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                mediaPicker = getMediaPicker();
                mediaPicker.pickMedia();
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        } catch (Exception ex) {
            Log.e("exx", "" + ex.toString());
        }
    }

    /**
     * Same flow as selectMedia, but with the file picker, whose result arrives with the PICK_FILE
     * request code.
     */
    private void selectFileFromGaller() {
        try {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                filePicker = getFilePicker();
                filePicker.pickFile();
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        } catch (Exception ex) {
            Log.e("exx", "" + ex.toString());
        }
    }

    public void takePicture() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setImagePickerCallback(this);
        // pickImage returns the output path. It is stored so that onSaveInstanceState can keep it
        // in case the fragment is recreated.
        pickerPath = cameraPicker.pickImage();
    }

    @Override
    public void onFolderRenameClick(Folder folder) {
        if(renameFolder) {
            // The create folder dialog is reused for renaming: false with the folder passed makes
            // it a rename. The confirmed name comes back through onFolderUpdateClick.
            CreateFolderDialogFragment fragment = CreateFolderDialogFragment.newInstance(allFoldersResponse, false, folder);
            fragment.setTargetFragment(this, 0);
            fragment.show(getParentFragmentManager(), "createFolderDialogFragment");
        }else
        {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onFolderDeleteClick(Folder folder) {
        // Opens the confirmation dialog with the folder and no attachment. The attachment case
        // passes the opposite arguments and flag, and confirmation returns through
        // onFolderDeletedClick or onAttachmentDeletedClick.
        DeleteFolderAttachmentDialogFragment fragment = DeleteFolderAttachmentDialogFragment.newInstance(folder, null, false);
        fragment.setTargetFragment(this, 0);
        fragment.show(getParentFragmentManager(), "deleteFolderAttachmentDialogFragment");
    }

    @Override
    public void onAttachmentDeleteClick(Attachment attachment) {
        if(deleteDocument)
        {
            DeleteFolderAttachmentDialogFragment fragment = DeleteFolderAttachmentDialogFragment.newInstance(null, attachment, true);
            fragment.setTargetFragment(this, 0);
            fragment.show(getParentFragmentManager(), "deleteFolderAttachmentDialogFragment");
        }else
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDocumentDownloadClick(Attachment attachment) {
        if(downloadDocument)
            downloadFile(attachment.getName(),attachment.getPath());
        else
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFolderUpdateClick(Folder folder) {
        // These three run after the dialogs are confirmed. Each success callback then reloads the
        // whole group.
        documentsPresenter.renameFolder(getActivity(), folder);
    }

    @Override
    public void onFolderDeletedClick(Folder folder) {
        documentsPresenter.deleteFolder(getActivity(), folder.getId());
    }

    @Override
    public void onAttachmentDeletedClick(Attachment attachment) {
        documentsPresenter.deleteUserAttachment(getActivity(), attachment.getId());
    }

    /**
     * Builds the target file in the public Downloads directory and returns it only if its
     * canonical path stays inside that directory. A name such as "../x" resolves outside it and
     * returns null, and so does an IOException. Adding the separator to the base path stops a
     * sibling directory that merely starts with the same name from passing the check.
     */
    private File resolveDownloadFile(String fileName) {
        File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(baseDir + "/" + fileName);
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(basePath)) {
                return file;
            }
        } catch (IOException e) {
            Log.e("error", "" + e.toString());
        }
        return null;
    }

    private void downloadFile(String fileName, String path) {
        // A null result means the name resolves outside Downloads, so neither the download nor the
        // open is attempted.
        File fileToOpen = resolveDownloadFile(fileName);
        if (fileToOpen == null) {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!fileToOpen.exists()) {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                // The file is not stored yet, so it is fetched with a non-cancelable dialog, which
                // downloadedAttachment or downloadedAttachmentFailure dismiss. If runtime
                // permissions are missing, they are only requested in this call.
                loadingDialog = ProgressDialog.show(getActivity(), "Downloading File", "Please wait...", false, false);
                documentsPresenter.getAttchmentFile(getActivity(), fileName, path);
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        } else {
            runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
            if (runtimePermissionHelper.isAllPermissionAvailable()) {
                // The file is already present, so it is opened directly. downloadedAttachment
                // closes this dialog straight away.
                loadingDialog = ProgressDialog.show(getActivity(), "Opening File", "Please wait...", false, false);
                downloadedAttachment(true, fileName);
            } else {
                runtimePermissionHelper.setActivity(getActivity());
                runtimePermissionHelper.requestPermissionsIfDenied();
            }
        }
    }


    @Override
    public void downloadedAttachment(boolean downloaded, String fileName) {
        // The file is resolved again from its name with the same containment check before it is
        // opened.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        File fileToOpen = resolveDownloadFile(fileName);
        if (fileToOpen == null) {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            return;
        }
        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileToOpen.getName()));
        if (mimetype == null) {
            mimetype = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is shared through the app's FileProvider authority as a content URI, and the
        // read grant flag lets the receiving app open it.
        Uri URI = FileProvider.getUriForFile(getActivity(), "com.norrodor.android.provider", fileToOpen);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(URI, mimetype);
        startActivity(intent);
    }

    @Override
    public void downloadedAttachmentFailure(String error) {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        Log.e("error", error);
    }


    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // Only the first chosen image is uploaded. The chain continues in onUploadFileSuccess or
        // ends in onUploadFileFailure.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
        ChosenFile attachment = images.get(0);
        documentsPresenter.uploadDocsfileamazons3(getActivity(), attachment.getDisplayName(), "", attachment.getExtension(), attachment);

    }

    @Override
    public void onFilesChosen(List<ChosenFile> files) {
        loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);

        ChosenFile attachment = files.get(0);
        documentsPresenter.uploadDocsfileamazons3(getActivity(), attachment.getDisplayName(), "", attachment.getExtension(), attachment);
    }

    @Override
    public void onMediaChosen(List<ChosenImage> images, List<ChosenVideo> videos) {
        // Only one item is uploaded. When both lists have entries, the first video replaces the
        // first image, because it is assigned last.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Uploading File...", true);
        ChosenFile attachment = null;
        if (images != null && images.size() > 0) {
            attachment = images.get(0);
        }
        if (videos != null && videos.size() > 0) {
            attachment = videos.get(0);
        }
        documentsPresenter.uploadDocsfileamazons3(getActivity(), attachment.getDisplayName(), "", attachment.getExtension(), attachment);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call replaces the media picker field with a new picker. The picker gets the saved cache
     * location from PickerUtils, so its output goes to the same place each time.
     */
    private MediaPicker getMediaPicker() {
        mediaPicker = new MediaPicker(this);
        mediaPicker.setMediaPickerCallback(this);
        mediaPicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return mediaPicker;
    }

    /**
     * Used both before picking and in onActivityResult when the picker field is null, so a result
     * that arrives after recreation still reaches onFilesChosen.
     */
    private FilePicker getFilePicker() {
        filePicker = new FilePicker(this);
        filePicker.setFilePickerCallback(this);
        filePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return filePicker;
    }
}
