/*
 * Shows the user's saved issue filters, lets them apply one as an issue search, and lets them
 * change which one is the default. init shows a non-cancelable progress dialog and asks
 * IssuesMainPresenter for the saved filters. OngetSavedFilterSuccess flattens the returned groups
 * into data, builds the list and restores the default's id and position. The adapter callback
 * `call` then tracks the picked filter, and the switch posts default changes through
 * SaveDefaultFilter, whose success rebuilds the list. Applying runs searchIssues_Apply_Filter, and
 * onIssuelistSuccess passes the resulting issues to the static callBack.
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
import com.norrodor.android.core.IssuesMain.IssuesMainContract;
import com.norrodor.android.core.IssuesMain.IssuesMainPresenter;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.IssuesMain.IssueFilter;
import com.norrodor.android.model.IssuesMain.IssuesMain;
import com.norrodor.android.model.IssuesMain.userIssueFilter;
import com.norrodor.android.model.Issues_Get;
import com.norrodor.android.model.UserIssueFilter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Saved_Filter_Issue extends NTaskBaseFragment implements IssuesMainContract.View {

    private RecyclerView taskfilter;
    private Saved_Filter_Adapter_Issues filter_adapter;
    List<IssueFilter> data = new ArrayList<>();
    private ProgressDialog loadingDialog;
    public IssuesMainPresenter presenter;
    RelativeLayout top;
    Switch default_check;
    Button apply_filter;
    /**
     * Index into data of the picked filter, restored to the default's index after each load.
     */
    int current_pos;

    String by_default_check = "0";
    String saved_data_id = "";
    String current_data_id = "";
    /**
     * Holds "1" when the adapter callback found a default in its list and "0" otherwise; it is
     * reset to "0" after every load.
     */
    String check_check = "";
    /**
     * Static, so the last newInstance call sets it for every instance; it stays null for a
     * fragment created any other way.
     */
    public static CallBackk callBack;

    // Tracks the filter picked in the list and syncs the default switch with it.
    Saved_Filter_Adapter_Issues.CallBack call = new Saved_Filter_Adapter_Issues.CallBack() {
        @Override
        public void callbackk(List<IssueFilter> filters, String default_filter_id, String picked_filter_id, int position) {
            current_pos = position;
            data = filters;
            current_data_id = picked_filter_id;


            // picked_filter_id is kept as current_data_id. The switch starts on only
            // when it equals default_filter_id.
            if(picked_filter_id.equals(default_filter_id)){
                default_check.setChecked(true);
            }else{
                default_check.setChecked(false);
            }

            check_check = "0";

            // Scans the whole list for any default, not only the picked filter; when none is
            // found, the switch is forced off even if the ids matched.
            for(int i =0 ; i< filters.size();i++){
                if( filters.get(i).getDefaultFilter().equals(true)){

                    check_check = "1";
                }

            } if(check_check.equals("0")){
                default_check.setChecked(false);
            }

        }
    };

    public static Fragment_Saved_Filter_Issue newInstance(CallBackk cal) {

        callBack = cal;
        return new Fragment_Saved_Filter_Issue();
    }

    public interface CallBackk {
        /**
         * Receives the issues returned by the applied filter search.
         */
        public void update(List<IssuesMain> issues);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_filters, null);


        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init casts the host to DashboardActivity and wires views found in onCreateView, so it
        // runs only once both are in place.
        init();
    }

    @Override
    protected void init() {
        ((DashboardActivity) getContext()).enableFab(false);
        presenter = new IssuesMainPresenter(this);
        loadingDialog = new ProgressDialog(getActivity());
        // Replaces the dialog from the previous line. This one cannot be cancelled and is
        // dismissed by the load or save-default callbacks.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);

        presenter.getSavedFilter(getActivity());



        apply_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Applying goes ahead only if some filter in data is flagged default; otherwise
                // the click does nothing. The search uses the filter at current_pos.
                int baba = 0;
                for(int i = 0 ;i< data.size();i++){
                    if(data.get(i).getDefaultFilter().equals(true)){
                        baba = 1;

                    }
                } if( baba== 1){
                    List<String> creator = (data.get(current_pos).getCreatedBy());
                    List<String> status = (data.get(current_pos).getStatus());
                    List<String> colorcode = (data.get(current_pos).getColorCode());
                    List<String> priority = (data.get(current_pos).getPriority());
                    List<String> severity = (data.get(current_pos).getSeverity());
                    List<String> assigne = (data.get(current_pos).getAssignees());
                    List<String> type = (data.get(current_pos).getType());
                    // Passes the picked filter's fields positionally, with page "1". The lists are
                    // passed as they are, null or empty, and the results arrive in
                    // onIssuelistSuccess or onIssuelistFailure.
                    presenter.searchIssues_Apply_Filter(getActivity(), type,data.get(current_pos).getRecurrence(),creator,
                            severity,status,colorcode,priority,data.get(current_pos).getPlannedStart(),
                            data.get(current_pos).getActualStart(),"1",assigne,data.get(current_pos).getActualEnd(),
                            data.get(current_pos).getPlannedEnd() );


                }

            }


        });

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });


        // A Switch flips itself before this listener runs, so each branch sets the state
        // explicitly, and the first and last branches can both run on one click. Example: after
        // the adapter callback picks the saved default B, check_check is "1" and the ids match, so
        // the first branch turns the switch on and skips its save. The last branch then turns it
        // off, clears B's flag and posts it.
        default_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(check_check.equals("1")){
                    default_check.setChecked(true);
                    // Posts a save for each filter already flagged default, which may be a
                    // different filter from the one picked; several defaults mean several
                    // requests.
                    if (!saved_data_id.equals(current_data_id)) {
                        for(int i = 0 ; i < data.size();i++) {

                            if (data.get(i).getDefaultFilter().equals(true)) {
                                userIssueFilter filter_models = new userIssueFilter();
                                filter_models.setIssueFilter(data.get(i));
                                presenter.SaveDefaultFilter( getActivity(), filter_models);
                            }
                        }
                    }

                }
                if(check_check.equals("0")){
                    default_check.setChecked(false);
                    int baba = 0;
                    for(int i = 0 ;i< data.size();i++){
                        if(data.get(i).getDefaultFilter().equals(true)){
                            baba = 1;

                        }
                    } if( baba== 1) {
                        // Clears the flag on the picked filter and posts it; the success callback
                        // then reloads the list.
                        data.get(current_pos).setDefaultFilter(false);
                        userIssueFilter filter_models = new userIssueFilter();
                        filter_models.setIssueFilter(data.get(current_pos));
                        presenter.SaveDefaultFilter( getActivity(), filter_models);


                    }
                }

                if(saved_data_id.equals(current_data_id) && check_check.equals("1")){
                    default_check.setChecked(false);
                    int baba = 0;
                    for(int i = 0 ;i< data.size();i++){
                        if(data.get(i).getDefaultFilter().equals(true)){
                            baba = 1;

                        }
                    } if( baba== 1){

                        data.get(current_pos).setDefaultFilter(false);
                        userIssueFilter filter_models = new userIssueFilter();
                        filter_models.setIssueFilter(data.get(current_pos));
                        presenter.SaveDefaultFilter( getActivity(), filter_models);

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
    public void onIssuelistSuccess(Issues_Get data) {
        // callBack must have been set through newInstance, or this throws.
        callBack.update(data.getIssues());
    }

    @Override
    public void onIssuelistFailure(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The creation callbacks, the delete callbacks and onSaveDefaultFilterFailure are required by
     * IssuesMainContract.View and do nothing here.
     */
    @Override
    public void onIssueCreateSuccess(String msg, Issues data) {

    }

    @Override
    public void onIssueCreateFailure(String error) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userIssueFilter u) {
        // loadingDialog is assumed to exist, which holds once init has run.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
        // Cleared first because the reply carries the full saved list again; without this, the
        // entries would be appended a second time.
        data.clear();
        try {
            // Each UserIssueFilter group adds its IssueFilter entries in order. A null list
            // throws, and the catch skips the adapter rebuild.
            for (int i = 0; i < u.getUserIssueFilter().size(); i++) {
                UserIssueFilter userFilter = u.getUserIssueFilter().get(i);
                data.addAll(userFilter.getIssueFilter());
            }

            // Detaches the old adapter before attaching the new one. The divider from the first
            // load stays on the RecyclerView, so none is added here.
            taskfilter.setAdapter(null);
            filter_adapter = new Saved_Filter_Adapter_Issues(getActivity(), data, call);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());


            taskfilter.setLayoutManager(mLayoutManager);
            taskfilter.setAdapter(filter_adapter);

        } catch (Exception e) {

        }

        // The last filter flagged default wins: its id becomes both saved_data_id and
        // current_data_id, and its index becomes current_pos. For example, with [A false, B true],
        // both ids become B's and current_pos becomes 1.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDefaultFilter().equals(true)) {
                saved_data_id = data.get(i).getFilterId();
                current_data_id = data.get(i).getFilterId();

                current_pos = i;

            }
        }

        // check_check becomes "0" even when a default exists and the switch is turned on; it turns
        // "1" only after the adapter callback. A tap right after a load therefore takes the "0"
        // branch: in the example above, B's flag is cleared and saved. With no default, the switch
        // keeps its previous state.
        check_check = "0";
        for (int ii = 0; ii < data.size(); ii++) {
            if (data.get(ii).getDefaultFilter().equals(true)) {
                default_check.setChecked(true);
            }
        }


    }

    @Override
    public void OngetSavedFilterSuccess(userIssueFilter u) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
        // data is not cleared here, so the groups are appended to whatever it already holds; on
        // the first load it is empty.
        try {
            for (int i = 0; i < u.getUserIssueFilter().size(); i++) {
                UserIssueFilter userFilter = u.getUserIssueFilter().get(i);
                data.addAll(userFilter.getIssueFilter());
            }

            filter_adapter = new Saved_Filter_Adapter_Issues(getActivity(), data, call);

            taskfilter.setNestedScrollingEnabled(false);
            taskfilter.setHasFixedSize(false);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

            taskfilter.setLayoutManager(mLayoutManager);
            // Added only on this first load, since each addItemDecoration call adds one more
            // divider.
            taskfilter.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            taskfilter.setAdapter(filter_adapter);
        } catch (Exception e) {

        }


        // Restores the default exactly as onSaveDefaultFilterSuccess does, and the same last-match
        // rule applies.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDefaultFilter().equals(true)) {
                saved_data_id = data.get(i).getFilterId();
                current_data_id = data.get(i).getFilterId();

                current_pos = i;

            }
        }

        check_check = "0";
        for (int ii = 0; ii < data.size(); ii++) {
            if (data.get(ii).getDefaultFilter().equals(true)) {
                default_check.setChecked(true);
            }
        }


    }

    @Override
    public void OngetSavedFilterFailure(String error) {
        // Dismisses before the error toast, so a failed load does not leave the non-cancelable
        // dialog on screen.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDeleteSuccess(userIssueFilter advanceFilterResponse) {

    }

    @Override
    public void onDeleteFailure(String error) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String error) {

    }
}
