/*
 * Shows a risk matrix entity's value lists as swipeable tabs inside a full-screen dialog with a
 * transparent background. newInstance packs the entity into the fragment arguments, onCreate reads
 * it back into obj, onCreateView inflates the layout, and bindView finds the pager, tab strip and
 * close icon and creates an empty adapter. onActivityCreated then sizes the window and calls init.
 * That order matters: init needs both the bound views and obj before addFragmentsToTabs fills the
 * adapter and attaches it to the pager and tabs.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.Value;
import com.norrodor.android.ui.adapters.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MatrixRowColumn_Dialogue extends DialogFragment implements View.OnClickListener {
    private ImageView ivClose;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Entity read from the "obj" argument in onCreate; its analytics flag decides which tabs
     * addFragmentsToTabs builds.
     */
    Entity obj;

    /**
     * The framework recreates the dialog through this constructor, so data must travel in the
     * arguments set by newInstance.
     */
    public MatrixRowColumn_Dialogue() {
        // Required empty public constructor
    }


    /**
     * Entity must be Serializable to go into the Bundle; "title" is stored, but this class reads
     * back only "obj".
     */
    public static MatrixRowColumn_Dialogue newInstance(String title, Entity obj) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("obj", obj);
        MatrixRowColumn_Dialogue fragment = new MatrixRowColumn_Dialogue();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The window fills the screen in both directions, and the transparent background lets the
        // layout's own shape show instead of the default dialog frame.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        obj = (Entity) getArguments().getSerializable("obj");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_custom_field_matrix_row_column_main, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(v);
        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void bindView(View v) {

        ivClose = v.findViewById(R.id.ImageViewCancel);
        viewPager = v.findViewById(R.id.pager_taskdetail);
        tabLayout = v.findViewById(R.id.tabs_taskdetail);
        // The child fragment manager is used because the tab fragments are nested inside this
        // dialog; no pages are added until addFragmentsToTabs runs.
        adapter = new ViewPagerAdapter(getChildFragmentManager());

    }

    private void init() {

        addFragmentsToTabs();
        ivClose.setOnClickListener(v -> {
            // Cancelling, rather than dismissing, also fires any cancel listener set on the dialog
            // before it closes.
            getDialog().cancel();
        });

    }

    private void addFragmentsToTabs() {

        // Analytics entities get one tab per risk analytic entry, and the loop walks the list
        // backwards, so a list of three entries gives tabs in index order 2, 1, 0. Each tab holds
        // four severity values whose numbers become strings by concatenation with "", and each tab
        // is titled with that entry's likelihood range.
        if (obj.isAnalytics()) {
            for (int i = obj.getRiskAnalyticList().size() - 1; i >= 0; i--) {
                List<Value> newList = new ArrayList<>();
                newList.add(new Value("Minor", "" + obj.getRiskAnalyticList().get(i).getMinor()));
                newList.add(new Value("Moderate", "" + obj.getRiskAnalyticList().get(i).getModerate()));
                newList.add(new Value("Major", "" + obj.getRiskAnalyticList().get(i).getMajor()));
                newList.add(new Value("Critical", "" + obj.getRiskAnalyticList().get(i).getCritical()));
                adapter.addFragment(MatrixRowColumnTab.newInstance(obj, newList), obj.getRiskAnalyticList().get(i).getLikelyhoodRange());

            }

        } else {
            // Any other entity gets exactly two tabs, rows first and then columns, each showing
            // that setting's value list under its title.
            adapter.addFragment(MatrixRowColumnTab.newInstance(obj, obj.getSettings().getRows().getValues()), obj.getSettings().getRows().getTitle());
            adapter.addFragment(MatrixRowColumnTab.newInstance(obj, obj.getSettings().getColumns().getValues()), obj.getSettings().getColumns().getTitle());
        }
        // The adapter is attached only after every page has been added, so setupWithViewPager
        // builds the tab strip from the complete set of pages.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Both getters return null until onCreateView has run bindView.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Fragment targetFragment = getTargetFragment();
        Intent returnIntent = new Intent();

    }
}
