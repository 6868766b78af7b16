/*
 * Shows the signed-in user's workspaces in a searchable list, with a header for the current
 * workspace and its owner, and lets the user switch, create, configure, manage members of or
 * delete a workspace. User data and a settings flag come in through fragment arguments; init()
 * reads them, fills the list adapter and loads permission flags from the local permissions
 * database. Tapping a row sends that workspace's id to the presenter to switch teams. On success,
 * onWorkspaceChangeSuccess stores the new workspace's name, id and image in shared preferences,
 * re-runs init() and asks the dashboard activity to reload its data.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.core.workspacelist.SelectedTeam_T;
import com.norrodor.android.core.workspacelist.WorkspaceListContract;
import com.norrodor.android.core.workspacelist.WorkspaceListPresenter;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.SelectedTeam;
import com.norrodor.android.model.Team;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspace.SwitchToWorkspaceResponse;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SharedViewModel;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for WorkspaceListPresenter and as the listener that WorkspaceSettingsFragment
 * notifies after a rename; most presenter callbacks other than switching and user info are left
 * empty here.
 */
public class WorkspaceListFragment extends NTaskBaseFragment implements WorkspaceListContract.View, View.OnClickListener, WorkspaceSettingsFragment.OnNameChangeListener {

    /**
     * Views are assigned in bindViews and only used after onActivityCreated, so init() and the
     * click handlers can rely on them being set.
     */
    private FloatingActionButton fabBack, fabCreate;
    private RecyclerView workspacesList;
    private EditText etCustomSearch;
    private RelativeLayout RelativeLayoutCreateWorkspace;
    private MaterialButton btWorkspaceSettings;
    private TextView tvWorkspaceCount, tvWorkspaceName, tvWorkspaceOwnerName, tvWorkspaceNameCharacter;
    private ImageView ivWorkspaceImage;
    private WorkspaceListAdapter_New workspaceListAdapter;
    private List<Team> workspaceList = new ArrayList<>();
    private WorkspaceListContract.Presenter presenter;
    private ProgressDialog loadingDialog;
    private Context context;
    private SharedViewModel model;
    /**
     * Source of the stored Permissions tree that the flags below are read from in init().
     */
    myDbAdapterPermissions helper;
    private CallBackValue callback;
    /**
     * Deserialized from the "userInfo" argument; holds the workspace list and the logged-in team
     * id that the header, count and adapter are built from.
     */
    private mUserInfo userInfoObj = null;
    private boolean currentWorkspaceList = false;
    private boolean currentTeamList = false;
    /**
     * The entry of userInfoObj's workspace list whose team id equals the logged-in team, or null
     * when no entry matches; recomputed after each successful switch.
     */
    public Workspaces selectedWorkSpace = null;
    SelectedTeam selectedTeam;

    /**
     * All start false, so a missing or unreadable permissions record leaves every menu action
     * refused. workspaceSetting first takes the "workspaceSetting" argument and is then
     * overwritten by the permissions record when that read succeeds.
     */
    boolean workspaceNameEdit = false, isDeleteWorkSpace = false, isWorkspaceURL = false, workspaceSetting = false
            , usersManagement = false, workspaceSettingsCanDo = false;

    /**
     * Declared inside this fragment, but separate from
     * WorkspaceSettingsFragment.OnNameChangeListener, which is the one this class implements.
     */
    public interface OnNameChangeListener {
        void onNameChanged();
    }

    /**
     * Passes the user info as a Serializable and the settings flag as a boolean, so both survive
     * fragment re-creation through the arguments bundle.
     */
    public static WorkspaceListFragment newInstance(mUserInfo userInfoObj, boolean _workspaceSetting) {
        WorkspaceListFragment fragment = new WorkspaceListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfoObj);
        bundle.putBoolean("workspaceSetting", _workspaceSetting);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and binds views; listeners and data are set up later in init(), once the
        // activity exists.
        View view = inflater.inflate(R.layout.fragment_workspace_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than this fragment, so other fragments of the same
        // activity get the same SharedViewModel instance and see the select("") calls made here.
        model = ViewModelProviders.of(getActivity()).get(SharedViewModel.class);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so that init() and the toast in onGetUserInfoFailure have a Context without calling
        // getContext() each time.
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs init() here, after onCreateView has bound the views and onAttach has stored the
        // context, since init() needs both.
        init();
    }


    @Override
    protected void bindViews(View view) {
        fabBack = view.findViewById(R.id.FabBack);
        fabCreate = view.findViewById(R.id.fabCreate);
        workspacesList = view.findViewById(R.id.list_of_workspace);
        btWorkspaceSettings = view.findViewById(R.id.ButtonWorkspaceSettings);
        tvWorkspaceCount = view.findViewById(R.id.TextViewAllWorkspacesTitle);
        tvWorkspaceName = view.findViewById(R.id.TextViewWorkspaceName);
        tvWorkspaceOwnerName = view.findViewById(R.id.TextViewWorkspaceOwnerName);
        etCustomSearch = view.findViewById(R.id.EditTextCustomSearch);
        tvWorkspaceNameCharacter = view.findViewById(R.id.TextViewWorkspaceNameCharachter);
        ivWorkspaceImage = view.findViewById(R.id.ImageViewWorkspaceImage);
        RelativeLayoutCreateWorkspace = view.findViewById(R.id.RelativeLayoutCreateWorkspace);
    }

    @Override
    protected void init() {
        btWorkspaceSettings.setOnClickListener(this);
        fabBack.setOnClickListener(this);
        fabCreate.setOnClickListener(this);

        if (getArguments() != null) {
            userInfoObj = (mUserInfo) getArguments().getSerializable("userInfo");
            workspaceSetting = getArguments().getBoolean("workspaceSetting");
        }

        // Finds the current workspace by comparing each entry's team id with the logged-in team;
        // findAny() with orElse(null) gives null when nothing matches, and the header code below
        // checks for that.
        selectedWorkSpace = userInfoObj.getWorkspace().stream().filter(workspaces ->
                workspaces.getTeamId().equals(userInfoObj.getLoggedInTeam())).findAny().orElse(null);


        // The adapter calls this when a row is chosen; the response string is handed to the
        // presenter as the workspace id to switch to, and the Operation argument is not used.
        callback = new CallBackValue() {
            @Override
            public void onClickListener(String response, String Operation) {

                Log.d("workspace ID", response);
                presenter.switchTeam(getActivity(), response);


            }
        };

        // A new presenter is built on each init() call, including the one made after a successful
        // switch.
        presenter = new WorkspaceListPresenter(this);

        if (userInfoObj != null) {
            checkEmpty();
            // The adapter receives the logged-in team id along with the full list, so it can tell
            // which row is the current workspace.
            workspaceListAdapter = new WorkspaceListAdapter_New(getActivity(), userInfoObj.getWorkspace(), callback, userInfoObj.getLoggedInTeam(), userInfoObj);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            workspacesList.setLayoutManager(llm);
            workspacesList.setAdapter(workspaceListAdapter);
            if (selectedWorkSpace != null) {
                if (selectedWorkSpace.getTeamOwner() != null) {
                    // Looks up the owner's TeamMember by the owner id, so the header shows a full
                    // name rather than the raw id.
                    TeamMember selectedTeamOwner = nTask.getSelectedMemberFromList(context, selectedWorkSpace.getTeamOwner());
                    tvWorkspaceOwnerName.setText(selectedTeamOwner.getFullName());
                }
            }

            // Shows the list size minus one; for example, four workspaces appear as "All
            // Workspaces (3)".
            tvWorkspaceCount.setText("All Workspaces (" + (userInfoObj.getWorkspace().size() - 1) + ")");
            if (selectedWorkSpace != null)
                tvWorkspaceName.setText(selectedWorkSpace.getTeamName());
        }

        etCustomSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the whole current text to the adapter's filter, so the
                // list narrows as the user types and returns to the full list when the text is
                // cleared.
                workspaceListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        helper=new myDbAdapterPermissions(getContext());
        {
            // The permission lookup walks a long chain of nested getters. Any exception, such as a
            // missing level in the tree, is swallowed, and any flag not yet assigned keeps its
            // earlier value.
            try
            {
                Permissions data=helper.getData();
                workspaceNameEdit=data.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsWorkSpaceName().getIsAllowEdit();
                isDeleteWorkSpace=data.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsDeleteWorkSpace().getCando();
                // isWorkspaceURL reads the same getIsWorkSpaceName().getIsAllowEdit() value as
                // workspaceNameEdit.
                isWorkspaceURL=data.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsWorkSpaceName().getIsAllowEdit();
                workspaceSetting =data.getWorkSpace().getWorkspaceSetting().getGeneralInformation().getCando();
                usersManagement=data.getWorkSpace().getWorkspaceSetting().getUsersManagement().getCando();
                // The top-level setting flag controls whether the settings button opens its menu
                // at all, while the flags above control each menu item.
                workspaceSettingsCanDo=data.getWorkSpace().getWorkspaceSetting().getCando();
            }
            catch (Exception ex){}
        }

        // Draws the current workspace's icon or initial into the header image and letter views.
        nTask.setWorkspaceIcon(context, ivWorkspaceImage, tvWorkspaceNameCharacter);
        checkEmpty();
    }

    /**
     * Shows either the list or the create-workspace panel, never both, depending on whether the
     * user has any workspaces.
     */
    private void checkEmpty() {
        if (userInfoObj.getWorkspace().size() == 0) {
            workspacesList.setVisibility(View.GONE);
            RelativeLayoutCreateWorkspace.setVisibility(View.VISIBLE);
        } else {
            workspacesList.setVisibility(View.VISIBLE);
            RelativeLayoutCreateWorkspace.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The transaction is started for every click but only committed in the branches that add a
        // fragment; the back button pops the stack instead.
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        switch (id) {
            case R.id.FabBack:
                fm.popBackStack();
                break;
            case R.id.ButtonWorkspaceSettings:
                if(workspaceSettingsCanDo)
                {
                    PopupMenu dropDownMenu = new PopupMenu(getActivity(), view);
                    dropDownMenu.getMenuInflater().inflate(R.menu.workspace_menu_dashboard, dropDownMenu.getMenu());
                    dropDownMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Looks up the current workspace again when an item is picked, so the
                            // chosen action targets the team that is logged in at that moment.
                            selectedWorkSpace = nTask.getSelectedWorkspaceFromWorkspaceList(userInfoObj.getWorkspace(), userInfoObj.getLoggedInTeam());

                            switch (item.getItemId()) {
                                case R.id.workspace_settings:
                                    if(workspaceSetting)
                                    {
                                        WorkspaceSettingsFragment fragment = WorkspaceSettingsFragment.newInstance(selectedWorkSpace);
                                        // Request code 12 with this fragment as target lets the
                                        // settings screen reach back here; onNameChanged then
                                        // refreshes the header after a rename.
                                        fragment.setTargetFragment(WorkspaceListFragment.this, 12);
                                        // add() keeps this list under the new screen, and
                                        // addToBackStack lets the back button return to it.
                                        ft.add(R.id.navigation_view, fragment)
                                                .addToBackStack("efg").commit();
                                    }
                                    else
                                    {
                                        Toast.makeText(getContext(),"Permission Denied",Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case R.id.manage_workspace_members:
                                    if (usersManagement) {
                                        ft.add(R.id.navigation_view, ManageWorkspaceFragment.newInstance(selectedWorkSpace.getTeamId(), userInfoObj))
                                                .addToBackStack("abc").commit();
                                    } else
                                        Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                                    break;
                                case R.id.delete_workspace:
                                    if (isDeleteWorkSpace) {
                                        // Passes the container id along with the team id and name,
                                        // so the delete screen knows which container it was added
                                        // to.
                                        ft.add(R.id.navigation_view, DeleteWorkspace.newInstance(R.id.navigation_view, selectedWorkSpace.getTeamId(), selectedWorkSpace.getTeamName()))
                                                .addToBackStack("deleteWorkspace").commit();
                                    } else {
                                        Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                            return true;
                        }
                    });
                    dropDownMenu.show();
                }

                break;
            case R.id.fabCreate:
                ft.add(R.id.navigation_view, CreateWorkspaceFragment.newInstance())
                        .addToBackStack("CreateWorkspaceFragment").commit();
                break;
        }
    }

    @Override
    public void onWorkspaceChangeSuccess(SwitchToWorkspaceResponse response) {
        // The regex removes one leading and one trailing double quote, so a name stored as
        // "\"Sales\"" is saved as Sales.
        new SharedPrefUtils(getActivity()).saveString("workspaceName", response.getWorkspace().getTeamName().toString().replaceAll("^\"|\"$", ""));
        new SharedPrefUtils(getActivity()).saveString("workspaceId", response.getWorkspace().getTeamId().toString().replaceAll("^\"|\"$", ""));
        Log.e("Workspace New", response.getWorkspace().getTeamName());
        // Updates the in-memory logged-in team first, because the lookup below and the later
        // init() both match workspaces against it.
        userInfoObj.setLoggedInTeam(response.getWorkspace().getTeamId());
        selectedWorkSpace = userInfoObj.getWorkspace().stream().filter(workspaces ->
                workspaces.getTeamId().equals(userInfoObj.getLoggedInTeam())).findAny().orElse(null);

        // Stores the image base path joined to the picture path only when a picture path exists; a
        // null or empty path stores null instead.
        if (selectedWorkSpace.getPictureUrl() != null && !selectedWorkSpace.getPictureUrl().equals("")) {
            new SharedPrefUtils(getActivity()).saveString("workspaceImageUrl", selectedWorkSpace.getImageBasePath()+selectedWorkSpace.getPictureUrl());
        } else {
            new SharedPrefUtils(getActivity()).saveString("workspaceImageUrl", null);
        }
        // Pushes a value through the shared view model, then init() rebuilds the header, adapter
        // and permissions for the new workspace before the activity reloads its data.
        model.select("");
        init();
        ((DashboardActivity)getActivity()).callNecessaryApis();
    }

    @Override
    public void onGetWorkspaceListSuccess(List<Team> body, SelectedTeam selectedTeam) {

    }

    @Override
    public void onGettingWorkspaceFailure() {

    }

    @Override
    public void onWorkspaceChangeFailure() {
        // A failed switch changes no stored state and only shows a toast.
        showToast("Something went wrong", Toast.LENGTH_SHORT);
    }

    @Override
    public void onTeamChangeSuccess(String response) {

    }

    @Override
    public void onGetTeamListSuccess(List<Team_T> workspaces, SelectedTeam_T selectedGenericTeam, List<Workspaces> workspaces_list) {

    }



    @Override
    public void onGetUserInfoSuccess(mUserInfo userInfoObj) {
        // Replaces the cached user info; unlike init(), this path adds a vertical divider
        // decoration to the list.
        this.userInfoObj = userInfoObj;
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();


        workspaceListAdapter = new WorkspaceListAdapter_New(getActivity(), userInfoObj.getWorkspace(), callback, userInfoObj.getLoggedInTeam(), userInfoObj);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        workspacesList.setLayoutManager(llm);
        workspacesList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        workspacesList.setAdapter(workspaceListAdapter);
        // Called after the new adapter is set, so the list or the empty-state panel reflects the
        // new workspace list.
        checkEmpty();
    }

    @Override
    public void onGetUserInfoFailure() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // Uses the Context stored in onAttach to show the toast.
        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartBasicSuccess(String response) {

    }

    @Override
    public void onStartBasicFailure() {

    }

    @Override
    public void onNameChanged() {
        // Reads the name back from shared preferences, where the settings screen is expected to
        // have saved the new value, then pushes an update through the shared view model.
        tvWorkspaceName.setText(new SharedPrefUtils(context).getString("workspaceName"));
        model.select("");
    }
}
