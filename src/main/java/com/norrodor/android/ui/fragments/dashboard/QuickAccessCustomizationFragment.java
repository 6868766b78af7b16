/*
 * Lets the user choose and order the dashboard quick-access menu entries, kept in two lists: the
 * selected entries and the rest. init fills them from JSON saved under the shared-preferences key
 * dashboard_quick_access_menu, split on isActive, or otherwise builds defaults from the stored
 * user plan. It then gives each list its own adapter, with drag reordering on the selected list
 * only. Item clicks move entries between the lists through onItemClickListener, and Save writes
 * both lists back as one JSON array and notifies the save listener.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.onboarding.DashboardMenu;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.dashboard.quickaccessmenu.ItemMoveCallback;
import com.norrodor.android.Interfaces.StartDragListener;
import com.norrodor.android.util.SharedPrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class QuickAccessCustomizationFragment extends NTaskBaseFragment implements View.OnClickListener, StartDragListener, CallBackList_AddRemoveCustomiseQuickActionsMenu {

    /**
     * Static, so every instance shares it, and each call of the two-argument newInstance replaces
     * it.
     */
    public static CallBack callBack;
    public RecyclerView recyclerViewCompleteMenu, recyclerViewSelectedMenu;
    /**
     * Static and shared across instances; newInstance and onClickListener replace it, and init
     * hands it to both adapters.
     */
    private static ArrayList<String> marklist = new ArrayList<>();
    private ProgressDialog loadingDialog;
    private ArrayList<String> listAssignedAssignees = new ArrayList<>();
    private List<TeamMember> teamMemberList = new ArrayList<>();
    private ImageView btBack;
    private Button btSave;
    public AddRemoveCustomizedMenuRecyclerAdapter completeMenuAdapter;
    public AddRemoveCustomizedMenuRecyclerAdapter selectedMenuAdapter;
    /**
     * Created in init, so requestDrag only works after init has run.
     */
    ItemTouchHelper touchHelper;
    private Context context;
    private List<DashboardMenu> selectedMenuList = new ArrayList<>();
    private List<DashboardMenu> completeMenuList = new ArrayList<>();

    public static QuickAccessCustomizationFragment newInstance() {
        return new QuickAccessCustomizationFragment();
    }

    /**
     * Both arguments go into static fields, and marklist is put into the bundle only when
     * non-empty. With an empty marklist the bundle still exists but lacks "assignees", so onCreate
     * sets listAssignedAssignees to null rather than leaving the empty list.
     */
    public static QuickAccessCustomizationFragment newInstance(CallBack callBack, ArrayList<String> marklist) {
        QuickAccessCustomizationFragment.callBack = callBack;
        QuickAccessCustomizationFragment fragment = new QuickAccessCustomizationFragment();
        QuickAccessCustomizationFragment.marklist = marklist;
        Bundle bundle = new Bundle();
        if (marklist.size() != 0) {
            bundle.putStringArrayList("assignees", marklist);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClickListener(ArrayList<String> marklist, List<DashboardMenu> selectedMenuList) {
        completeMenuList.clear();
        this.completeMenuList.addAll(selectedMenuList);
        QuickAccessCustomizationFragment.marklist = marklist;
    }

    onQuickAccessMenuSaveListener mCompleteListener;

    @Override
    public void onItemClickListener(DashboardMenu menu, boolean isCompleteMenu) {
        if (isCompleteMenu) {
            completeMenuList.add(menu);
            // Matching is by tag, so every entry sharing that tag is removed, not only the clicked
            // object.
            selectedMenuList.removeIf(menu1 -> menu1.getTag().equals(menu.getTag()));
        } else {
            // Caps clicks at five selected entries; with five already selected, the click leaves
            // both lists unchanged.
            if (selectedMenuList.size() < 5) {
                selectedMenuList.add(menu);
                completeMenuList.removeIf(menu1 -> menu1.getTag().equals(menu.getTag()));
            }
        }
        completeMenuAdapter.notifyDataSetChanged();
        selectedMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // the target fragment receives the save callback if set, otherwise the host
            if (getTargetFragment() != null) {
                mCompleteListener = (onQuickAccessMenuSaveListener) getTargetFragment();
            } else {
                mCompleteListener = (onQuickAccessMenuSaveListener) context;
            }
        } catch (ClassCastException e) {
            // In case the parent activity/fragment of the fragment
            // doesn't implement the interface
            throw new ClassCastException(e.toString()
                    + " must implement OnCompleteListener");
        }
    }

    public interface onQuickAccessMenuSaveListener {
        void onQuickAccessSave();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the inflater does not apply the layout root's layout parameters.
        View view = inflater.inflate(R.layout.dashboard_fragment_quick_access_menu_customization, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here because it needs the views bound in onCreateView and the context stored
        // in onAttach.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Bundle.getStringArrayList returns null when the key is absent, so this can assign
            // null.
            listAssignedAssignees = getArguments().getStringArrayList("assignees");
        }
    }


    @Override
    protected void bindViews(View view) {
        recyclerViewCompleteMenu = view.findViewById(R.id.recyclerview_assignees);
        recyclerViewSelectedMenu = view.findViewById(R.id.recyclerview_assignees_selected);
        btBack = view.findViewById(R.id.back);
        btSave = view.findViewById(R.id.ButtonSave);
    }

    @Override
    public void init() {
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
        String menuListString = sharedPrefUtils.getString("dashboard_quick_access_menu", null);
        // Saved path: active entries become the selected list and inactive ones the complete list.
        // The stream filter keeps the saved order within each group.
        if (menuListString != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<DashboardMenu>>() {
            }.getType();
            List<DashboardMenu> menuList = gson.fromJson(new SharedPrefUtils(context).getString("dashboard_quick_access_menu", null), type);
            selectedMenuList = menuList.stream().filter(dashboardMenu -> dashboardMenu.isActive()).collect(Collectors.toList());
            completeMenuList = menuList.stream().filter(dashboardMenu -> !dashboardMenu.isActive()).collect(Collectors.toList());
        } else {
            // Default path: a missing plan becomes an empty string, which matches none of the
            // named plans and so receives all five entries.
            String userPlan = new SharedPrefUtils(getContext()).getString("userPlan");
            if (userPlan == null) {
                userPlan = "";
            }

            selectedMenuList.clear();
            completeMenuList.clear();
            selectedMenuList.add(new DashboardMenu("Add New Task", R.drawable.ic_menu_tasks, "#45C998", "createtask", true));
            selectedMenuList.add(new DashboardMenu("Add New Meeting", R.drawable.ic_menu_meetings, "#2ACBD1", "createmeeting", true));

            // For example, "Free" gets Task, Meeting and Issue, and "Premium" gets Task, Meeting,
            // Issue and Project. Other plans get all five. completeMenuList stays empty on this
            // path.
            if (!userPlan.equals("Free") && !userPlan.equals("Premium") && !userPlan.equals("PremiumTrial")) {
                selectedMenuList.add(new DashboardMenu("Add New Risk", R.drawable.ic_menu_risks, "#F2BF48", "createrisk", true));
            }

            selectedMenuList.add(new DashboardMenu("Add New Issue", R.drawable.ic_menu_issues, "#F56464", "createissue", true));

            if (userPlan != null) {
                if (!userPlan.equals("Free")) {
                    selectedMenuList.add(new DashboardMenu("Add New Project", R.drawable.ic_menu_project, "#62A6F2", "createproject", true));
                }
            }
        }

        btBack.setOnClickListener(this);
        btSave.setOnClickListener(this);
        // Both lists are final here, before the adapters are built; from here on the fragment only
        // changes them in place with clear, add and removeIf.
        selectedMenuAdapter = new AddRemoveCustomizedMenuRecyclerAdapter(true, getActivity(), selectedMenuList, marklist, this, this);
        LinearLayoutManager categoryLinearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerViewSelectedMenu.setLayoutManager(categoryLinearLayoutManager);
        recyclerViewSelectedMenu.setAdapter(selectedMenuAdapter);

        // The touch helper wraps only the selected adapter and is attached only to the selected
        // RecyclerView, so only that list can be drag-reordered.
        ItemMoveCallback callback = new ItemMoveCallback(selectedMenuAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerViewSelectedMenu);

        completeMenuAdapter = new AddRemoveCustomizedMenuRecyclerAdapter(false, getActivity(), completeMenuList, marklist, this, this);
        LinearLayoutManager catLinearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerViewCompleteMenu.setLayoutManager(catLinearLayoutManager);
        recyclerViewCompleteMenu.setAdapter(completeMenuAdapter);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // Checks the parent fragment manager's back stack but pops the activity's support
            // fragment manager.
            if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (id == R.id.ButtonSave) {
            List<DashboardMenu> menuList = new ArrayList<>();
            // Selected entries are written first, then the rest. For example, selected [Task,
            // Issue] and complete [Meeting] save as [Task, Issue, Meeting].
            menuList.addAll(selectedMenuList);
            menuList.addAll(completeMenuList);
            // An empty selection writes nothing, shows a toast and keeps the screen open.
            if (selectedMenuList.size() > 0) {
                Gson gson = new Gson();
                Log.e("json", "" + gson.toJson(menuList));
                new SharedPrefUtils(context).saveString("dashboard_quick_access_menu", gson.toJson(menuList));
                // The listener is called after the preference is written, so it can read the new
                // menu.
                mCompleteListener.onQuickAccessSave();
                Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();

                if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                Toast.makeText(context, "Please select at least one menu", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Type of the static callBack field, set by the two-argument newInstance.
     */
    public interface CallBack {
        void assignees(String title, ArrayList<String> Titlelist, List<DashboardMenu> menuList);
    }


}
