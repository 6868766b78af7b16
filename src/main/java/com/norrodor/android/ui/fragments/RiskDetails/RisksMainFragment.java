/*
 * Hosts a two-tab risk screen, a register list and a risk matrix, shown in a ViewPager linked to a
 * TabLayout, with a back arrow and an add button. Once the view is inflated and bound, init reads
 * the stored permissions, builds the tabs and wires the buttons. The add button opens a CreateRisk
 * dialog only when the stored create-risk permission is true. A fragment result under key "12"
 * with updateList true, or a direct refresh call, is passed on to the register tab's own refresh.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ViewPagerAdapter;
import com.norrodor.android.ui.fragments.dashboard.CreateRisk;
import com.norrodor.android.ui.fragments.dashboard.RisksListingFragmentMain;

public class RisksMainFragment extends NTaskBaseFragment implements View.OnClickListener {
    private ImageView ivBack;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FloatingActionButton fabAdd;
    private Context context;
    private ViewPagerAdapter adapter;
    Permissions permissions;
    /**
     * Stays false when any step of the permission read in init throws, so the add button then
     * shows Permission Denied.
     */
    boolean CreateRiskPermission;
    /**
     * Points at the register tab instance, so refresh calls reach the fragment the pager actually
     * shows.
     */
    RisksListingFragmentMain listingFragmentMain;
    myDbAdapterPermissions helper;

    public static RisksMainFragment newInstance() {
        return new RisksMainFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the parent manager and tied to this fragment's lifecycle, so results under
        // key "12" are delivered once it is started. A result without an updateList key reads as
        // false and does nothing.
        getParentFragmentManager().setFragmentResultListener(
                "12", this,
                new FragmentResultListener() {
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        if (result.getBoolean("updateList",false))
                            refresh();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risks_main, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void init() {
        try {
            helper = new myDbAdapterPermissions(getActivity());
            permissions = helper.getData();
            CreateRiskPermission = permissions.getRisk().getCreateRisk().getCando();
        }
        catch (Exception e)
        {

        }
        // bindViews must have run before this, because the adapter and pager used here come from
        // it.
        addFragmentsToTabs();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CreateRiskPermission)
                {
                    // Uses the activity's fragment manager, so the dialog is shown by the activity
                    // and not as a child of this fragment.
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    CreateRisk createRisk = CreateRisk.newInstance();
                    createRisk.setTargetFragment(RisksMainFragment.this, 1);
                    createRisk.show(fm, "createRisk");
                }
                else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        ivBack = view.findViewById(R.id.back);
        viewPager = view.findViewById(R.id.pager_risksmain);
        tabLayout = view.findViewById(R.id.tabs_risksmain);
        fabAdd = view.findViewById(R.id.fab);
        // The adapter uses the child fragment manager, so tab fragments are kept and restored as
        // children of this fragment, which the search for an existing register child depends on.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
    }

    public void showFab() {
        fabAdd.setVisibility(View.VISIBLE);
    }

    public void hideFab() {
        fabAdd.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();
    }

    private void addFragmentsToTabs() {
        // Keeps the register instance so refresh and refreshUnArchive can reach it.
        // A restored or retained register child is reused, since the pager shows that one.
        listingFragmentMain = RisksListingFragmentMain.newInstance();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof RisksListingFragmentMain) {
                listingFragmentMain = (RisksListingFragmentMain) child;
            }
        }
        // The order fixes the tab positions: index 0 is the register and index 1 is the matrix.
        adapter.addFragment(listingFragmentMain, "Register");
        adapter.addFragment(RisksMatrixMainFragment.newInstance(), "Risk Matrix");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }
    /**
     * Any exception from the register's refresh, including a null register before init has run, is
     * swallowed, so an early call does nothing.
     */
    public void refresh() {
        try {
            listingFragmentMain.refresh();
        }
        catch (Exception e)
        {

        }
    }
    public void refreshUnArchive() {
        try {
            listingFragmentMain.refreshUnArchive();
        }
        catch (Exception e)
        {

        }
    }
}
