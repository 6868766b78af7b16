/*
 * Shows and edits the settings of one workspace: its name, URL, member-invitation switch and logo,
 * and opens the screen that deletes it. Once the activity exists, init reads the locally stored
 * permission tree into flags that gate each action. It then builds the presenter, fills the views
 * from the shared workspace and asks the server for the invitation setting. The edit icon switches
 * between unlocking the fields and sending them through the presenter, whose success callback
 * updates the shared workspace, the stored name and the listener. Tapping the initial letter picks
 * and compresses an image and uploads it through the presenter, with a progress dialog that the
 * upload callbacks close.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.norrodor.android.R;
import com.norrodor.android.core.workspacesettings.WorkspaceSettingsContract;
import com.norrodor.android.core.workspacesettings.WorkspaceSettingsPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.TeamMemberDetails;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the presenter's view, as the click handler for the edit icon, the initial letter and
 * the delete button, and as the image picker's callback.
 */
public class WorkspaceSettingsFragment extends NTaskBaseFragment implements WorkspaceSettingsContract.View, View.OnClickListener, ImagePickerCallback {
    private TextView teamNameCharachter;
    private EditText etWorkspaceName, workspaceUrl;
    CircleImageView picture;
    /**
     * Changed in place by onWorkSpaceUpdatedSuccess, so a later save or delete from any instance
     * uses the id and name the server returned.
     */
    static Workspaces workspaceL;
    private Switch isMemberInvitationAllowed;
    private ImageView ivBack, ivWorkspaceEdit;
    private Button buttonDeleteWorkspace;
    private Context context;
    DashboardActivity dash;
    Thread thread;
    RequestBody requestFile;
    private static final int GALLERY_REQUEST = 1;
    private static final int PICK_FILE_REQUEST = 1;
    String responsemessage = "";
    private Bitmap bitmap;
    /**
     * Permission flags, false on first use; init sets them one after another, so if reading the
     * tree fails part way, the flags after the failure keep their previous values.
     */
    boolean workspaceNameEdit = false, isDeleteWorkSpace = false, isWorkspaceURL = false,
            generalInformation = false, usersManagement = false, workspaceImageEdit = false;
    /**
     * Taken in onAttach from the target fragment when there is one, otherwise from the attaching
     * context, and called once for each successful workspace update.
     */
    private OnNameChangeListener onNameChangeListener;
    /**
     * Only assigned in onImagesChosen, so the logo upload callbacks that dismiss it rely on an
     * upload having been started first.
     */
    ProgressDialog dialog;
    myDbAdapterPermissions helper;
    private static final String KEY = "workspace_object";
    private ImagePicker imagePicker;
    private RuntimePermissionHelper runtimePermissionHelper;
    private String selectedFilePath = "";
    String compressedImageFile = "";
    private WorkspaceSettingsContract.Presenter presenter;
    public interface OnNameChangeListener {
        void onNameChanged();
    }
    public static WorkspaceSettingsFragment newInstance(Workspaces workspaceLis) {
        Bundle arguments = new Bundle();
        // The workspace is kept in a static field, so every instance shares the last one passed
        // here and init() reads it from there. It goes into the arguments as well, from which
        // init() fills the field again when it is empty after the process was ended.
        arguments.putSerializable(KEY, workspaceLis);
        workspaceL = workspaceLis;
        WorkspaceSettingsFragment fragment = new WorkspaceSettingsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

        // The target fragment takes precedence over the context; a host that does not implement
        // OnNameChangeListener makes attaching fail with a ClassCastException whose message
        // includes the original error.
        try {

            if (getTargetFragment() != null) {
                onNameChangeListener = (WorkspaceSettingsFragment.OnNameChangeListener) getTargetFragment();
            } else {
                onNameChangeListener = (WorkspaceSettingsFragment.OnNameChangeListener) context;
            }

        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString()
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    protected void bindViews(View view) {
        // Only finds the views; their contents and listeners are set later in init, after the
        // activity is created.
        teamNameCharachter = view.findViewById(R.id.teamname_charachter);
        picture = view.findViewById(R.id.picture);
        etWorkspaceName = view.findViewById(R.id.workspace_name);
        workspaceUrl = view.findViewById(R.id.workspace_url);
        ivWorkspaceEdit = view.findViewById(R.id.edit_name);
        isMemberInvitationAllowed = view.findViewById(R.id.switch1);
        ivBack = view.findViewById(R.id.ImageViewBack);
        buttonDeleteWorkspace = view.findViewById(R.id.buttonDeleteWorkspace);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, so the fragment manager adds the view
        // itself.
        View view = inflater.inflate(R.layout.fragment_workspace_settings, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after bindViews, because it needs both the bound views and getActivity()
        // for the database helper, preferences and Glide.
        init();
    }

    @Override
    protected void init() {
        helper = new myDbAdapterPermissions(getActivity());
        // Each flag is read through a long chain of the permission tree; a missing level anywhere
        // throws, and the matching actions then answer with a permission-denied toast.
        try {
            Permissions permissions = helper.getData();
            workspaceNameEdit = permissions.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsWorkSpaceName().getIsAllowEdit();
            workspaceImageEdit = permissions.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getWorkspaceImage().getIsAllowAdd();
            isDeleteWorkSpace = permissions.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsDeleteWorkSpace().getCando();
            isWorkspaceURL = permissions.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsWorkSpaceName().getIsAllowEdit();
            generalInformation = permissions.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getCando();
            usersManagement = permissions.getWorkSpace().getWorkspaceSetting().getUsersManagement().getCando();
        } catch (Exception e) {
        }
        presenter = new WorkspaceSettingsPresenter(this);
        if (workspaceL == null) {
            workspaceL = (Workspaces) getArguments().getSerializable(KEY);
        }
        // Shows the first character of the trimmed name; a null or blank name throws here and is
        // only logged, leaving the letter view unchanged.
        try {
            teamNameCharachter.setText(workspaceL.getTeamName().trim().substring(0, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        etWorkspaceName.setText(workspaceL.getTeamName());
        workspaceUrl.setText(workspaceL.getTeamUrl());
        // The workspace handed in carries no invitation setting, so the switch, whose state a save
        // sends, is set from the workspace as the server keeps it.
        ApiClient.getClient().create(ApiInterface.class).getworkspace("Bearer " + new SharedPrefUtils(getActivity()).getString("loginAccessToken"), workspaceL.getTeamId())
                .enqueue(new Callback<TeamMemberDetails>() {
                    @Override
                    public void onResponse(Call<TeamMemberDetails> call, Response<TeamMemberDetails> response) {
                        // Only a 200 answer changes the switch, and a null invitation value counts
                        // as not allowed through Boolean.TRUE.equals; any other code or a failed
                        // call leaves the switch as it was.
                        if (response.code() == 200)
                            isMemberInvitationAllowed.setChecked(Boolean.TRUE.equals(response.body().getTeam().getIsMembersInvitationAllowed()));
                    }

                    @Override
                    public void onFailure(Call<TeamMemberDetails> call, Throwable t) {
                    }
                });
        // String.valueOf turns a null picture URL into the text null, which has no dot, so only a
        // file name such as logo.png loads an image and makes the picture visible.
        if ((String.valueOf(workspaceL.getPictureUrl()).contains("."))) {
            Glide.with(getActivity())
                    .load("https://attachments.example/TeamLogos/" + workspaceL.getPictureUrl())
                    .placeholder(R.drawable.image_holder)
                    .dontAnimate()
                    .into(picture);
            picture.setVisibility(View.VISIBLE);
        }
        // The edit icon, the letter and the delete button share onClick below, while the back
        // arrow only pops this fragment off the back stack.
        ivWorkspaceEdit.setOnClickListener(this);
        teamNameCharachter.setOnClickListener(this);
        buttonDeleteWorkspace.setOnClickListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStack();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.edit_name:
                // The enabled state of the name field is the mode: enabled means the icon shows
                // the tick, so this tap saves, and disabled means this tap unlocks the fields.
                if (etWorkspaceName.isEnabled()) {
                    //onclick save edited value
                    presenter.updateWorkspaceSettings(getActivity(), workspaceL.getCompanyId(), etWorkspaceName.getText().toString(), workspaceL.getTeamId(), isMemberInvitationAllowed.isChecked(), workspaceUrl.getText().toString());
                    // The fields are locked and the icon reset as soon as the request is sent,
                    // without waiting for the answer; a failure only shows a toast, and the edited
                    // text stays in the fields.
                    ivWorkspaceEdit.setBackground(getResources().getDrawable(R.drawable.edit));
                    etWorkspaceName.setEnabled(false);
                    workspaceUrl.setEnabled(false);
                } else {
                    if (workspaceNameEdit) {
                        //on click of edit button open keyboard
                        etWorkspaceName.setEnabled(true);
                        etWorkspaceName.setFocusable(true);
                        workspaceUrl.setEnabled(true);
                        InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                        // SHOW_FORCED toggles the soft keyboard, and the cursor is then placed
                        // after the last character of the name.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        etWorkspaceName.setSelection(etWorkspaceName.getText().length());
                        ivWorkspaceEdit.setBackground(getResources().getDrawable(R.drawable.green_tick));
                    } else {
                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.teamname_charachter:
                // Picking needs both the workspace-image permission and the helper's runtime
                // permissions; when the latter are missing they are requested, and
                // onRequestPermissionsResult opens the picker once one is granted.
                if (workspaceImageEdit) {
                    runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                    boolean allPermissionAvailable = runtimePermissionHelper.isAllPermissionAvailable();
                    if (allPermissionAvailable) {
                        imagePicker = getImagePicker();
                        imagePicker.pickImage();

                    } else {
                        runtimePermissionHelper.setActivity(getActivity());
                        runtimePermissionHelper.requestPermissionsIfDenied();
                    }
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.buttonDeleteWorkspace:
                // Adds DeleteWorkspace above this fragment in the dashboard container with the
                // team id and name, and puts it on the back stack so that back returns here.
                if (isDeleteWorkSpace) {
                    SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
                    String tenantName = sharedPrefUtils.getString("workspaceName");
                    tenantName = tenantName.replaceAll("^\"|\"$", "");
                    ((AppCompatActivity) context).getSupportFragmentManager()
                            .beginTransaction().add(R.id.content_dashboard_main, DeleteWorkspace.newInstance(R.id.content_dashboard_main, workspaceL.getTeamId(), workspaceL.getTeamName())).
                            addToBackStack("deleteWorkspace").commit();
                } else
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    @Override
    public void onWorkSpaceUpdatedSuccess(String workspaceId, String workspacename) {
        // The server's id and name go into the shared workspace, then the name is stored with one
        // leading and one trailing quote removed, so "Acme" is stored as Acme, before the listener
        // is told.
        workspaceL.setTeamId(workspaceId);
        workspaceL.setTeamName(workspacename);
        showToast("Workspace Updated", Toast.LENGTH_SHORT);
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(this.context);
        sharedPrefUtils.saveString("workspaceName", workspacename.replaceAll("^\"|\"$", ""));
        onNameChangeListener.onNameChanged();
    }

    @Override
    public void onWorkSpaceUpdatedFailure(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onActivateWorkspaceSuccess(String message) {

    }

    @Override
    public void onActivateWorkspaceFailure(String message) {

    }

    @Override
    public void onBlockWorkspaceSuccess(String message) {

    }

    @Override
    public void onBlockWorkspaceFailure(String message) {

    }

    @Override
    public void onTeamUpdateSuccess(String message) {

    }

    @Override
    public void onTeamUpdateFailure(String message) {

    }

    @Override
    public void onUploadTeamLogoFailure(String message) {
        // Closes the progress dialog opened in onImagesChosen; nothing else is shown to the user
        // on failure.
        if (dialog.isShowing())
            dialog.dismiss();

    }

    @Override
    public void onUploadTeamLogoSuccess(String data, Team_T workspace) {
    }

    @Override
    public void onuploadWorkspaceLogoSuccess(String data, Workspaces workspace) {
        if (dialog.isShowing())
            dialog.dismiss();
        // Every double quote is removed from the returned name, so "logo.png" becomes logo.png,
        // and, as in init, an image is loaded only if the result contains a dot.
        data=data.replace("\"","");
        if ((String.valueOf(data).contains("."))) {
            Glide.with(getActivity())
                    .load("https://attachments.example/TeamLogos/" + data)
                    .placeholder(R.drawable.image_holder)
                    .dontAnimate()
                    .into(picture);
            picture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onuploadWorkspaceLogoFailure(String message) {

    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed on, so a cancelled pick does nothing; when no picker
        // exists, for example after the fragment is recreated, a fresh one is built so submit can
        // hand the chosen image to onImagesChosen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Picker.PICK_IMAGE_DEVICE:
                    if (imagePicker == null) {
                        imagePicker = getImagePicker();
                    }
                    imagePicker.submit(data);
                    break;
            }

        }
    }

    /**
     * Resolves a content URI to a file path, or an empty string if it cannot be resolved.
     */
    private String getRealPathFromURI(Context context, Uri contentUri) {
        // Queries only the DATA column and reads the first row; a null cursor, a missing column or
        // an empty result throws and becomes the empty string, and the finally block closes any
        // cursor that was opened.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is handled separately: the first granted entry opens the picker, and a
        // denied one asks again for both storage permissions.
        boolean pickerOpened = false;
        for (int results : grantResults) {
            if (results == PackageManager.PERMISSION_GRANTED) {
                if (!pickerOpened) {
                    pickerOpened = true;
                    imagePicker = getImagePicker();
                    imagePicker.pickImage();
                }
            } else {
                runtimePermissionHelper.requestPermissionsIfDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                runtimePermissionHelper.requestPermissionsIfDenied(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }
    /**
     * Get ImagePicker instance
     */
    private ImagePicker getImagePicker() {
        // A new picker is built on each call and is stored in the field as well as returned, so
        // the field holds the picker opened last; picked files are cached in the saved cache
        // location.
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(this);
        imagePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return imagePicker;
    }

    /**
     * Image selection callback
     */
    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // Expects at least one image and uses only the first; it is compressed at quality 10
        // first, and an IOException shows a toast without opening the dialog or starting the
        // upload.
        ChosenFile chosenFile = images.get(0);
        File compressedImage;
        File actualImage = new File(images.get(0).getOriginalPath());
        try {
            compressedImage = new Compressor(getActivity())
                    .setQuality(10)
                    .compressToFile(actualImage);
            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(compressedImage));
            // The dialog cannot be cancelled by the user's timing, shows an indeterminate spinner
            // and stays until a logo upload callback dismisses it.
            dialog = ProgressDialog.show(getActivity(), "",
                    "Uploading...", true);
            // The presenter receives the chosen file's display name and extension together with
            // the file entry itself.
            presenter.uploadWorkspaceLogo(getActivity(), chosenFile.getDisplayName(), "", chosenFile.getExtension(), "", chosenFile);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("Unable to process the selected image", Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onError(String message) {
        // Picker errors reach the user as a short toast with the picker's message.
        showToast(message, Toast.LENGTH_SHORT);
    }

}
