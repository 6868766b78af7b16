/*
 * Shows a horizontal row of colors from the color_values array and, when one is picked inside the
 * task detail tabs, sends the choice for the stored task and user to the presenter. init runs from
 * onActivityCreated after bindViews has set the layout manager, and hands the callBack field to
 * the adapter. A pick updates the color label on the options tab, shows a progress dialog the user
 * cannot cancel and calls SetColorP. The presenter answers through onGettingAllDataSuccess, which
 * also refreshes the task list, or through onGetFailureMessage; both close the dialog and show a
 * toast.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.options.OptionsContract;
import com.norrodor.android.core.options.OptionsPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.ColorAdpter;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.ui.fragments.taskdetail.OptionsFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.android.util.SharedPrefUtils;

public class ColorPickerFragment extends NTaskBaseFragment implements OptionsContract.View {


    private ColorAdpter colorAdpter;
    RecyclerView recyclerView;
    private ProgressDialog loadingDialog;
    private OptionsPresenter optionsPresenter;

    public ColorPickerFragment() {
        // Required empty public constructor
    }

    public static ColorPickerFragment newInstance() {
        return new ColorPickerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_color_picker, container, false);

        bindViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    @Override
    protected void bindViews(View view) {
        recyclerView = view.findViewById(R.id.color_recycleview);
        // Horizontal, so the colors scroll sideways in one row.
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void init() {
        // callBack is a field set while the instance is constructed, so it already exists when
        // init hands it to the adapter.
        colorAdpter = new ColorAdpter(getResources().getStringArray(R.array.color_values), getActivity(),callBack);
        recyclerView.setAdapter(colorAdpter);
        optionsPresenter = new OptionsPresenter(this);
        // An unshown dialog is stored so loadingDialog is not null when a handler checks
        // isShowing; a pick replaces it with a shown one.
        loadingDialog= new ProgressDialog(getActivity());
    }

    ColorAdpter.CallBack callBack=new ColorAdpter.CallBack() {
        @Override
        public void colorCallBack(String position) {
            // Picks are acted on only when the parent is TaskDetailTabs, since the cast below
            // depends on it.
            if (getParentFragment() instanceof TaskDetailTabs) {
                SharedPrefUtils prefUtils = new SharedPrefUtils(getContext());
                String plans;
                plans = prefUtils.getString("userPlan");
                // The options tab index depends on the user's plan
                int Newrevenuetab = 0;
                // Free, Premium and PremiumTrial plans use tab index 4; any other plan uses 5.
                if (plans.equals("Free") || plans.equals("Premium") || plans.equals("PremiumTrial")) {
                    Newrevenuetab = 4;
                } else {
                    Newrevenuetab = 5;
                }
                ((OptionsFragment) ((TaskDetailTabs) getParentFragment()).getAdapter().getItem(Newrevenuetab)).color.setText("Color");
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);

                // Task id and user id come from shared preferences; the picked value is passed on
                // unchanged.
                optionsPresenter.SetColorP(getActivity(), new SharedPrefUtils(getActivity()).getString("taskID"), new SharedPrefUtils(getActivity()).getString("userId"),  String.valueOf(position));
            }
        }
    };

    @Override
    public void onGetFailureMessage(String delete_task_failed) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        // Shows the presenter's failure message to the user.
        Toast.makeText(getActivity(), delete_task_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGettingAllDataSuccess(String msg) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

        // Finds the task board by its tag, then its TasksListFragment, and refreshes that list.
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");

        TasksListFragment tasksListFragment = (TasksListFragment) taskBoardTabsFragment.adapter.getFragmentByClassName(TasksListFragment.class);

        tasksListFragment.refresh(getActivity());
    }
}
