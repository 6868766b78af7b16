/*
 * Shows and edits a team's settings: its initial letter and logo, its name and URL, and a list of
 * its workspaces that can be activated, blocked or deleted. newInstance puts the team, the
 * workspaces and the user info into shared static fields and into the arguments, and init builds
 * the screen from them. Name edits, logo uploads and workspace toggles go through
 * WorkspaceSettingsPresenter. Its callbacks update the views, the saved team name, the toggled
 * adapter row and, when it exists, the fragment tagged workspaceDashboardFragment. Picking a logo
 * first checks runtime permissions, then runs ImagePicker and compresses the chosen image before
 * the upload.
 */
package com.norrodor.android.ui.fragments.team;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.norrodor.android.R;
import com.norrodor.android.core.workspacesettings.WorkspaceSettingsContract;
import com.norrodor.android.core.workspacesettings.WorkspaceSettingsPresenter;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.model.teams.mCompanyImage;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.WorkspaceList_TeamAdapter;
import com.norrodor.android.ui.fragments.workspace.DeleteWorkspace;
import com.norrodor.android.ui.fragments.workspace.WorkspaceDashboardFragment;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class TeamSettingsFragment extends NTaskBaseFragment implements View.OnClickListener, WorkspaceSettingsContract.View, ImagePickerCallback, WorkspaceList_TeamAdapter.OnUpdateListener {


    private TextView teamNameCharachter, textViewBaseUrl;
    private ImageView iveditTeamName,ivBack;
    private EditText teamName, teamUrl;
    /**
     * Taken in onAttach from the target fragment if one is set, otherwise from the host context.
     * It is called after a new team name has been saved.
     */
    private OnNameChangeListener onNameChangeListener;
    /**
     * Holds the picker last built by getImagePicker. onActivityResult sends the returned data to
     * this same instance.
     */
    private ImagePicker imagePicker;
    private RuntimePermissionHelper runtimePermissionHelper;
    private WorkspaceSettingsContract.Presenter presenter;


    CircleImageView picture;
    private Switch isMemberInvitationAllowed;
    /**
     * These static fields hold what newInstance received. Every instance shares them, and a later
     * newInstance call overwrites them. After the process is recreated, init fills them again from
     * the arguments.
     */
    static List<Workspaces> workspaces_S;
    static Team_T selectedTeam_S;
    static mUserInfo userInfoObj;
    private RecyclerView workspacesList;
    /**
     * Kept from onAttach and used for the toasts in the update callbacks.
     */
    private Context context;
    private WorkspaceList_TeamAdapter workspaceListAdapter;
    private static final String KEY = "workspace_object";
    /**
     * Row index of the last toggled workspace. onUpdate sets it, and the activate and block
     * callbacks use it to set or reset that row. A second toggle made before the first answer
     * arrives moves it to the newer row.
     */
    private int selectedWorkspacePosition = 0;
    /**
     * Shown in onImagesChosen and dismissed by both logo upload callbacks.
     */
    ProgressDialog dialog;
    /**
     * Copied from the arguments in init. It decides in onDeleteWorkspace whether DeleteWorkspace
     * opens or a denial toast is shown.
     */
    private boolean isDeleteWorkSpace = false;


    /**
     * The values go into the static fields, which init() reads, and, with the delete flag, into the
     * arguments, from which init() fills those fields again when they are empty after the process
     * was ended.
     */
    public static TeamSettingsFragment newInstance(List<Workspaces> workspaces_s, Team_T selectedTeam_s, mUserInfo userInfoObj1, boolean isDeleteWorkSpace) {
        Bundle args = new Bundle();
        args.putBoolean("isDeleteWorkSpace", isDeleteWorkSpace);
        // The cast means the list passed in must be a Serializable implementation, or newInstance
        // throws a ClassCastException.
        args.putSerializable("workspaces", (Serializable) workspaces_s);
        args.putSerializable("team", selectedTeam_s);
        args.putSerializable("userInfo", userInfoObj1);
        TeamSettingsFragment fragment = new TeamSettingsFragment();
        workspaces_S = workspaces_s;
        selectedTeam_S = selectedTeam_s;
        userInfoObj = userInfoObj1;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team_settings, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            if (getTargetFragment() != null) {
                // A target fragment takes precedence over the activity. If the chosen object does
                // not implement OnNameChangeListener, attaching fails with a ClassCastException.
                onNameChangeListener = (OnNameChangeListener) getTargetFragment();
            } else {
                onNameChangeListener = (OnNameChangeListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            isDeleteWorkSpace = getArguments().getBoolean("isDeleteWorkSpace", false);
            // A non-null static team means newInstance already ran in this process, so the
            // arguments are skipped and the statics are used as they are.
            if (selectedTeam_S == null) {
                workspaces_S = (List<Workspaces>) getArguments().getSerializable("workspaces");
                selectedTeam_S = (Team_T) getArguments().getSerializable("team");
                userInfoObj = (mUserInfo) getArguments().getSerializable("userInfo");
            }
        }
        presenter = new WorkspaceSettingsPresenter(this);
        // The badge shows the first character after trimming, so "  Acme" gives "A". A blank
        // company name would make substring throw.
        teamNameCharachter.setText(selectedTeam_S.getCompanyName().trim().substring(0,1));
        DrawableCompat.setTint(teamNameCharachter.getBackground(), nTask.getRandomColor(selectedTeam_S.getCompanyName()));
        // The name field is filled from the shared preference "teamname", which
        // onTeamUpdateSuccess rewrites, and not from selectedTeam_S.
        teamName.setText(new SharedPrefUtils(getActivity()).getString("teamname"));
        textViewBaseUrl.setText("https://appapi.ntaskmanager.com/");
        teamUrl.setText(selectedTeam_S.getCompanyUrl());
        mCompanyImage ci = selectedTeam_S.getCompanyImage();
        // A picture URL without a dot counts as no picture. String.valueOf turns a null URL into
        // "null", which has no dot, so it is skipped as well.
        if (ci != null && String.valueOf(ci.getPictureUrl()).contains(".")) {
            Glide.with(getActivity())
                    .load(ci.getPictureUrl())
                    .placeholder(R.drawable.image_holder)
                    .dontAnimate()
                    .into(picture);
            picture.setVisibility(View.VISIBLE);
        }
        iveditTeamName.setOnClickListener(this);
        teamNameCharachter.setOnClickListener(this);
        // The adapter gets the team member data from the user info and reports toggles and deletes
        // back to this fragment through onUpdate and onDeleteWorkspace.
        workspaceListAdapter = new WorkspaceList_TeamAdapter(getActivity(), workspaces_S, this, userInfoObj.getTeamMember());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        workspacesList.setLayoutManager(mLayoutManager);
        workspacesList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        workspacesList.setAdapter(workspaceListAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        teamNameCharachter = view.findViewById(R.id.teamname_charachter);
        textViewBaseUrl = view.findViewById(R.id.textViewBaseUrl);
        picture = view.findViewById(R.id.picture);
        teamName = view.findViewById(R.id.workspace_name);
        teamUrl = view.findViewById(R.id.workspace_url);
        iveditTeamName = view.findViewById(R.id.edit_name);
        isMemberInvitationAllowed = view.findViewById(R.id.switch1);
        workspacesList = view.findViewById(R.id.list_of_workspace);
        ivBack = view.findViewById(R.id.ImageViewBack);
    }
    /**
     * Builds a new picker on each call, points its callbacks at this fragment, and stores it in
     * the field so that onActivityResult can reach it.
     */
    private ImagePicker getImagePicker() {
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(this);
        int pickerPath = PickerUtils.getSavedCacheLocation(getActivity());
        imagePicker.setCacheLocation(pickerPath);
        return imagePicker;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_name:
                // The enabled state of the name field serves as the edit mode. The first tap
                // enables both fields, forces the keyboard open, puts the cursor at the end and
                // shows the tick. The next tap sends the current name and URL and locks the fields
                // again before any answer arrives.
                if (teamName.isEnabled()) {
                    presenter.updateTeamSettings(getActivity(), selectedTeam_S.getCompanyId(), teamName.getText().toString(), teamUrl.getText().toString());
                    iveditTeamName.setBackground(getResources().getDrawable(R.drawable.edit));
                    teamName.setEnabled(false);
                    teamUrl.setEnabled(false);
                } else {
                    teamName.setEnabled(true);
                    teamName.setFocusable(true);
                    teamUrl.setEnabled(true);
                    InputMethodManager mInputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
                    mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    teamName.setSelection(teamName.getText().length());
                    iveditTeamName.setBackground(getResources().getDrawable(R.drawable.green_tick));
                }
                break;
            case R.id.teamname_charachter:
                // When every permission the helper tracks is already granted, the picker opens at
                // once. Otherwise the helper is given the activity and asked to request the
                // permissions that are missing.
                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                if (runtimePermissionHelper.isAllPermissionAvailable()) {
                    imagePicker = getImagePicker();
                    imagePicker.pickImage();
                } else {
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful device pick is passed on. submit hands the data to the picker, which
        // reports back through onImagesChosen or onError.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                imagePicker.submit(data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        {
            // The picker launches once if every entry is granted. Otherwise both storage
            // permissions are requested again once.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                imagePicker = getImagePicker();
                imagePicker.pickImage();
            } else if (grantResults.length > 0) {
                runtimePermissionHelper.requestPermissionsIfDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                runtimePermissionHelper.requestPermissionsIfDenied(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public void onTeamUpdateSuccess(String message) {
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getActivity());
        // The trimmed text is saved, so init shows it the next time this screen is built. The
        // listener is called after the save.
        sharedPrefUtils.saveString("teamname", teamName.getText().toString().trim());
        onNameChangeListener.onNameChanged();
        Toast.makeText(context, "Team Name Successfully Updated", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTeamUpdateFailure(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void onWorkSpaceUpdatedSuccess(String message, String workspaceUrl) {

    }

    @Override
    public void onWorkSpaceUpdatedFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadTeamLogoSuccess(String message, Team_T team) {
        // This dialog was opened in onImagesChosen just before the upload request.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        mCompanyImage ci = team.getCompanyImage();
        // Uses the same dot test as init, but reads the image from the returned team and not from
        // selectedTeam_S, which keeps its earlier image.
        if (String.valueOf(ci.getPictureUrl()).contains(".")) {
            Glide.with(getActivity())
                    .load(ci.getPictureUrl())
                    .placeholder(R.drawable.image_holder)
                    .dontAnimate()
                    .into(picture);
            picture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUploadTeamLogoFailure(String message) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onuploadWorkspaceLogoSuccess(String message, Workspaces workspace) {
    }

    @Override
    public void onuploadWorkspaceLogoFailure(String message) {
    }

    @Override
    public void onActivateWorkspaceSuccess(String s) {
        Toast.makeText(getContext(),s,Toast.LENGTH_SHORT).show();
        // Marks the toggled row as active. If activation fails, onActivateWorkspaceFailure sets
        // that row back to false.
        workspaceListAdapter.updateDataList(selectedWorkspacePosition, true);

        // The dashboard fragment is looked up by tag in this fragment's manager and refreshed only
        // when it is found.
        WorkspaceDashboardFragment workspaceDashboardFragment = (WorkspaceDashboardFragment) getFragmentManager().findFragmentByTag("workspaceDashboardFragment");
        if (workspaceDashboardFragment != null) {
            workspaceDashboardFragment.refresh(getActivity());
        }

    }

    @Override
    public void onActivateWorkspaceFailure(String s) {
        Toast.makeText(getContext(),s,Toast.LENGTH_SHORT).show();
        workspaceListAdapter.updateDataList(selectedWorkspacePosition, false);
    }

    @Override
    public void onBlockWorkspaceSuccess(String s) {
        Toast.makeText(getContext(),s,Toast.LENGTH_SHORT).show();
        // Mirrors activation: the row is set to false here, and a failed block sets it back to
        // true.
        workspaceListAdapter.updateDataList(selectedWorkspacePosition, false);

        WorkspaceDashboardFragment workspaceDashboardFragment = (WorkspaceDashboardFragment) getFragmentManager().findFragmentByTag("workspaceDashboardFragment");
        if (workspaceDashboardFragment != null) {
            workspaceDashboardFragment.refresh(getActivity());
        }

    }

    @Override
    public void onBlockWorkspaceFailure(String s) {
        Toast.makeText(getContext(),s,Toast.LENGTH_SHORT).show();
        workspaceListAdapter.updateDataList(selectedWorkspacePosition, true);
    }


    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        // Only the first chosen image is used. The upload call receives the picker's display name
        // and extension together with cf itself.
        ChosenFile cf = list.get(0);
        File f = new File(cf.getOriginalPath());
        try {
            // Compresses at quality 10. If compression throws an IOException, a toast is shown and
            // neither the dialog nor the upload starts.
            f = new File(new Compressor(getActivity())
                    .setQuality(10)
                    .compressToFile(f).toString());
            BitmapFactory.decodeFile(String.valueOf(f));
            dialog = ProgressDialog.show(getActivity(), "", "Uploading...", true);
            presenter.uploadTeamLogo(getActivity(), cf.getDisplayName(), "", cf.getExtension(), "", cf);

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Unable to process the selected image", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String s) {
        showToast(s, Toast.LENGTH_SHORT);
    }

    @Override
    public void onUpdate(String id, boolean isAllowed, int position) {
        // The position is stored before the request so that the callback updates the right row.
        // isAllowed true asks for activation, and false asks for a block.
        selectedWorkspacePosition = position;
        if (isAllowed) {
            presenter.activateWorkspace(getActivity(), id);
        } else {
            presenter.blockWorkspace(getActivity(), id);
        }
    }

    @Override
    public void onDeleteWorkspace(String workspaceId, String workspaceName, boolean isDefault, int position) {
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        // DeleteWorkspace is added in the navigation_view container under the back stack name
        // "deleteWorkspace", so pressing back returns to this screen.
        if (isDeleteWorkSpace) {
            ft.add(R.id.navigation_view, DeleteWorkspace.newInstance(R.id.navigation_view, workspaceId, workspaceName)).addToBackStack("deleteWorkspace").commit();
        } else {
            Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Implemented by the target fragment or by the host activity, and called after a team name
     * update has been saved.
     */
    public interface OnNameChangeListener {
        public void onNameChanged();
    }

}
