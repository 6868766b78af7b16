/*
 * Shows the saved risk filters in a list, lets one be marked as the default, and applies the
 * selected filter to the risk list. init asks the presenter for the saved filters. Its success
 * callback flattens the response into data, builds the adapter and records the default filter's id
 * and index. The adapter reports each selection through call, which updates current_pos,
 * current_data_id and check_check and sets the default switch to match. The switch and Apply
 * handlers read that state to send SaveDefaultFilter or the filter search, and a successful
 * default save rebuilds the list from its response.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.RisksMain.RisksMainContract;
import com.norrodor.android.core.RisksMain.RisksMainPresenter;
import com.norrodor.android.core.RisksMain.Risks_Get;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.RisksMain.RiskFilter;
import com.norrodor.android.model.RisksMain.RisksMain;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.customfield.RiskAnalytic;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Saved_Filter_Risks extends NTaskBaseFragment implements RisksMainContract.View {

    public RisksMainPresenter presenter;
    private RecyclerView taskfilter;
    private ProgressDialog loadingDialog;

    RelativeLayout top;
    private Saved_Filter_Adapter_Risks filter_adapter;
    Switch default_check;
    Button apply_filter;

    /**
     * Held in a static field, so the newest newInstance call picks the listener for every instance
     * of this fragment. Results are dropped while no listener is set. The instance that set the
     * listener releases it when destroyed.
     */
    public static CallBackk callBack;
    /**
     * The listener this instance was created with; onDestroy compares it with the static field so
     * that a listener set by a newer instance is left in place.
     */
    private CallBackk ownCallBack;
    /**
     * Index into data of the filter that Apply and the default switch act on. It is set by the
     * adapter callback or, after a load, to the last filter marked default.
     */
    int current_pos;

    /**
     * Sets both the shared static listener, replacing any earlier one, and this instance's own
     * copy, which onDestroy checks.
     */
    public static Fragment_Saved_Filter_Risks newInstance(CallBackk callBackk) {
        Fragment_Saved_Filter_Risks fragment = new Fragment_Saved_Filter_Risks();
        callBack = callBackk;
        fragment.ownCallBack = callBackk;
        return fragment;
    }

    /**
     * Flattened list of saved filters, shared with the adapter. Each selection reassigns it to the
     * adapter's list, and a successful default save clears it and fills it again.
     */
    List<RiskFilter> data = new ArrayList<>();
    String by_default_check = "0";
    /**
     * Id of the filter marked default at the last load or save; stays empty when no filter is
     * default.
     */
    String saved_data_id = "";
    String current_data_id = "";
    /**
     * Set to "1" when the adapter's last reported list holds a default filter and "0" otherwise.
     * Every load resets it to "0", so the first switch click after a load takes the "0" branch.
     */
    String check_check = "";

    public interface CallBackk {
        public void update(List<RisksMain> require_list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_filters, null);
        bindViews(view);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the shared field while it still holds this instance's listener, so a newer
        // instance's listener survives.
        if (callBack == ownCallBack) {
            callBack = null;
        }
    }

    /**
     * Example: saved_id is "A". Picking "B" turns the switch off. Picking "A" turns it on, unless
     * no filter in the list is default, in which case the final check turns it off again.
     */
    Saved_Filter_Adapter_Risks.CallBack call = new Saved_Filter_Adapter_Risks.CallBack() {
        @Override
        public void callbackk(List<RiskFilter> filters, String saved_id, String current__data_id, int current_positio) {


            current_pos = current_positio;
            data = filters;
            current_data_id = current__data_id;
            if (current_data_id.equals(saved_id)) {
                default_check.setChecked(true);
            } else {
                default_check.setChecked(false);
            }
            check_check = "0";
            for (int i = 0; i < filters.size(); i++) {
                if (filters.get(i).getDefaultFilter().equals(true)) {
                    check_check = "1";
                }
            }
            if (check_check.equals("0")) {
                default_check.setChecked(false);
            }
        }
    };

    @Override
    protected void init() {
        ((DashboardActivity) getContext()).enableFab(false);

        presenter = new RisksMainPresenter(this);
        // The next line replaces this dialog with the one ProgressDialog.show returns; only that
        // shown dialog is tracked and dismissed.
        loadingDialog = new ProgressDialog(getActivity());
        // Non-cancelable. Dismissed when the saved filters load or fail to load.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        // The result arrives in OngetSavedFilterSuccess or OngetSavedFilterFailure, and both
        // dismiss the dialog.
        presenter.getSavedFilter(getActivity());

        apply_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply does nothing unless some filter in data is default. When it runs, it sends
                // the filter at current_pos, which need not be the default one.
                int defaultFound = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getDefaultFilter().equals(true)) {
                        defaultFound = 1;
                    }
                }
                if (defaultFound == 1) {
                    List<String> Createdby_ids = data.get(current_pos).getCreatedBy();
                    List<String> Status_ids = data.get(current_pos).getStatus();
                    List<String> Colorcode_ids = data.get(current_pos).getColorCode();
                    data.get(current_pos).getPriority();
                    List<String> Impacts = data.get(current_pos).getImpact();
                    List<String> Assignees_ids = data.get(current_pos).getAssignees();
                    data.get(current_pos).getType();
                    List<String> Likelihoods = data.get(current_pos).getLikeHood();
                    List<String> Tasks_ids = data.get(current_pos).getTask();

                    presenter.searchIssues_Apply_Filter(getActivity(),Createdby_ids,"1",Impacts,Assignees_ids,Likelihoods,Status_ids,Colorcode_ids,Tasks_ids);
                }
            }
        });

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        default_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three branches below cannot overlap: the first two differ on check_check,
                // and the first and third differ on whether the selection is the saved default.
                // Here the value is "1" and another filter is selected, so the switch stays on and
                // each filter already marked default is sent to SaveDefaultFilter.
                if (check_check.equals("1")) {
                    default_check.setChecked(true);
                    if (!saved_data_id.equals(current_data_id)) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getDefaultFilter().equals(true)) {
                                data.get(i).setDefaultFilter(true);
                                userRiskFilter filter_models = new userRiskFilter();
                                filter_models.setRiskfilter(data.get(i));
                                presenter.SaveDefaultFilter(getActivity(), filter_models);

                            }
                        }

                    }
                }

                // The "0" case, which includes the first click after a load, turns the switch off
                // and, if any filter is default, unmarks and saves the one at current_pos.
                // Example: after a load with the default at index 2, current_pos is 2, so one
                // click clears and saves filter 2.
                if (check_check.equals("0")) {
                    default_check.setChecked(false);
                    int defaultFound = 0;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getDefaultFilter().equals(true)) {
                            defaultFound = 1;
                        }
                    }
                    if (defaultFound == 1) {
                        data.get(current_pos).setDefaultFilter(false);
                        userRiskFilter filter_models = new userRiskFilter();
                        filter_models.setRiskfilter(data.get(current_pos));
                        presenter.SaveDefaultFilter(getActivity(), filter_models);

                    }
                }

                // Clicking the switch while the saved default is selected turns it off and unmarks
                // and saves the filter at current_pos.
                if (saved_data_id.equals(current_data_id) && check_check.equals("1")) {
                    default_check.setChecked(false);
                    int defaultFound = 0;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getDefaultFilter().equals(true)) {
                            defaultFound = 1;
                        }
                    }
                    if (defaultFound == 1) {
                        data.get(current_pos).setDefaultFilter(false);
                        userRiskFilter filter_models = new userRiskFilter();
                        filter_models.setRiskfilter(data.get(current_pos));
                        presenter.SaveDefaultFilter(getActivity(), filter_models);

                    }
                }
            }
        });


    }


    @Override
    protected void bindViews(View view) {
        taskfilter = view.findViewById(R.id.taskfilter);
        top = view.findViewById(R.id.top);
        default_check = view.findViewById(R.id.default_check);
        apply_filter = view.findViewById(R.id.apply_filter);
    }

    @Override
    public void onRiskCreateSuccess(String message, Risks Risks_response) {


    }

    @Override
    public void onRiskCreateFailure(String message) {


    }

    @Override
    public void onRiskslistSuccess(Risks_Get my_risks) {

        if (callBack != null) {
            callBack.update(my_risks.getIssues());
        }

    }

    @Override
    public void onRiskslistFailure(String message) {
        Toast.makeText(getActivity(), "Error while applying filter", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OngetSavedFilterSuccess(userRiskFilter Filter_List) {
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }


        // Each user filter entry can hold several risk filters, and they are appended in order to
        // data, which the adapter shares. Any exception while building the list is ignored, and
        // the scan below still runs over whatever data holds.
        try {
            for (int i = 0; i < Filter_List.getUserRiskFilter().size(); i++) {
                data.addAll(Filter_List.getUserRiskFilter().get(i).getRiskFilter());
            }
            filter_adapter = new Saved_Filter_Adapter_Risks(getActivity(), data,call);
            taskfilter.setNestedScrollingEnabled(false);
            taskfilter.setHasFixedSize(false);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            taskfilter.setLayoutManager(mLayoutManager);
            taskfilter.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            taskfilter.setAdapter(filter_adapter);
        }
        catch (Exception e)
        {

        }



        // When several filters are marked default, the last one wins. With defaults at 1 and 3,
        // current_pos ends at 3 and both ids hold filter 3's id.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDefaultFilter().equals(true)) {
                saved_data_id = data.get(i).getFilterId();
                current_data_id = data.get(i).getFilterId();
                current_pos = i;
            }
        }
        // Reset whatever the data holds; only the adapter callback sets it to "1".
        check_check = "0";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDefaultFilter().equals(true)) {
                default_check.setChecked(true);
            }
        }
    }

    @Override
    public void OngetSavedFilterFailure(String Message) {
        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Error while loading saved filters", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveDefaultFilterSuccess(userRiskFilter Filter_List) {

        if (loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // The save response replaces the whole list, so data is emptied before it is refilled.
        data.clear();

        try {
            for (int i = 0; i < Filter_List.getUserRiskFilter().size(); i++) {
                data.addAll(Filter_List.getUserRiskFilter().get(i).getRiskFilter());
            }
            // The old adapter is detached before one over the new data is set. The divider added
            // at load stays on the RecyclerView and is not added again.
            taskfilter.setAdapter(null);
            filter_adapter = new Saved_Filter_Adapter_Risks(getActivity(), data,call);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            taskfilter.setLayoutManager(mLayoutManager);
            taskfilter.setAdapter(filter_adapter);
        }
        catch (Exception e)
        {

        }

        // Saved and current ids are taken from the response as after a load. This pass can only
        // turn the switch on, never off.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDefaultFilter().equals(true)) {
                saved_data_id = data.get(i).getFilterId();
                current_data_id = data.get(i).getFilterId();
                current_pos = i;
            }
        }
        check_check = "0";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDefaultFilter().equals(true)) {
                default_check.setChecked(true);
            }
        }

    }

    @Override
    public void onSaveDefaultFilterFailure(String Message) {
        Toast.makeText(getActivity(), "Error while setting default filter", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteSuccess(userRiskFilter Filter_List) {


    }

    @Override
    public void onDeleteFailure(String Message) {

    }

    @Override
    public void onGetRiskAnalyticsSuccess(List<RiskAnalytic> Risks_response) {

    }

    @Override
    public void onGetRiskAnalyticsFailure(String Message) {

    }
}
