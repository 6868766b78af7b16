/*
 * Shows the user's saved task filters and lets them apply one or change which one is the default.
 * init runs from onActivityCreated, after onCreateView has bound the views. It opens a
 * non-cancelable progress dialog, asks FIlterMainPresenter for the "task" filters and wires the
 * three controls. The adapter callback `call` stores the picked list, position and id in fields
 * that the apply button and the default switch read later. Applying packs the picked filter's
 * fields into a map and hands it to the static callBack that newInstance set.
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

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.SaveFilter.FIlterMainPresenter;
import com.norrodor.android.core.SaveFilter.FilterMainContract;
import com.norrodor.android.core.sort.SortingContract;
import com.norrodor.android.core.sort.SortingPresenter;
import com.norrodor.android.model.TaskFilter;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.task.advancefilter.AdvanceFilterResponse;
import com.norrodor.android.model.task.maintask.TaskMain;
import com.norrodor.android.model.userTaskFilter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_Saved_Filter extends NTaskBaseFragment implements FilterMainContract.View, SortingContract.View {

    private RecyclerView taskfilter;
    private Saved_Filter_Adapter filter_adapter;
    List<TaskFilter> data = new ArrayList<>();
    private ProgressDialog loadingDialog;
    private FilterMainContract.Presenter presenter;
    RelativeLayout top;
    Switch default_check;
    Button apply_filter;
    /**
     * Index into data of the picked filter. It starts at 0, so apply and the switch use the first
     * entry until the adapter callback reports a pick.
     */
    int current_pos;
    public SortingPresenter dashboardPresenter;
    String by_default_check = "0";
    String saved_data_id = "";
    String current_data_id = "";
    /**
     * Holds "1" when any filter in data is flagged default and "0" when none is. It is "" before
     * the first adapter callback, and the switch listener branches only on "1" or "0".
     */
    String check_check = "";
    /**
     * Static, so every instance shares it and the last newInstance call wins. It stays null unless
     * the fragment is created through newInstance, and is cleared when that fragment is destroyed.
     */
    public static CallBackk callBack;
    /**
     * Field initializers run inside the constructor, so this captures the value newInstance stored
     * just before calling new. onDestroy compares against it, so destroying an older fragment does
     * not clear a newer fragment's callback.
     */
    private final CallBackk ownCallBack = callBack;

    // Tracks the filter picked in the list and syncs the default switch with it.
    Saved_Filter_Adapter.CallBack call = new Saved_Filter_Adapter.CallBack() {
        @Override
        public void callbackk(List<TaskFilter> filters, String default_filter_id, String picked_filter_id, int position) {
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

            // Sets check_check to "1" if any filter, not just the picked one, is flagged default.
            // getDefaultFilter must not return null, or equals throws here. When no filter is
            // default, the switch is forced off below even if the picked id matched
            // default_filter_id.
            for(int i =0 ; i< filters.size();i++){
                if( filters.get(i).getDefaultFilter().equals(true)){


                    check_check = "1";
                }

            } if(check_check.equals("0")){
                default_check.setChecked(false);
            }

        }
    };

    /**
     * Stores the callback statically before constructing the fragment, which is what lets
     * ownCallBack capture it.
     */
    public static Fragment_Saved_Filter newInstance(CallBackk cal) {

        callBack = cal;
        return new Fragment_Saved_Filter();
    }

    /**
     * Receives the request-parameter map built by the apply button.
     */
    public interface CallBackk {
        public void update(HashMap<String, Object> map);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's layout attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_saved_filters, null);


        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init casts the host to DashboardActivity and installs listeners on the views that
        // bindViews has already found, so it must run after onCreateView.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callBack == ownCallBack) {
            callBack = null;
        }
    }

    @Override
    protected void init() {
        ((DashboardActivity) getContext()).enableFab(false);
        dashboardPresenter = new SortingPresenter(this);
        loadingDialog = new ProgressDialog(getActivity());
        presenter = new FIlterMainPresenter(this);
        // Replaces the dialog built on the line before. The trailing false makes the new dialog
        // non-cancelable, so it stays up until onGetTaskAdvanceFilterFailure dismisses it.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        // The results come back through the FilterMainContract.View callbacks further down.
        presenter.getAdvanceFilters(getActivity(), "task");

        apply_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Applying goes ahead only when some filter in data is flagged default; with an
                // empty list or no default, the click does nothing. The fields come from the
                // filter at current_pos, which need not be the default one.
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
                    List<String> assigne = (data.get(current_pos).getAssignees());
                    HashMap<String, Object> params = new HashMap<>();

                    // A list key is added only when its list is non-empty; a null list throws
                    // inside the try and the key is left out. For example, Status [] and Priority
                    // null both stay absent, while the dates, IsRecurrence and pageNo "1" are
                    // always put, even as null values.
                    try {
                        if (creator.size() > 0) {
                            params.put("Creator", creator);
                        }
                    }catch (Exception e){

                    }
                    try {
                        if (status.size() > 0) {
                            params.put("Status", status);
                        }
                    }catch (Exception e){

                    }
                    try {
                        if (colorcode.size() > 0) {
                            params.put("ColorCode" , colorcode);
                        }
                    }catch (Exception e){

                    }
                    try {
                        if (priority.size() > 0) {
                            params.put("Priority" , priority);
                        }
                    }catch (Exception e){

                    }

                    params.put("PlannedStart" , data.get(current_pos).getPlannedStart());
                    params.put("ActualStart" , data.get(current_pos).getActualStart());
                    params.put("pageNo" , "1");
                   try {
                        if (assigne.size() > 0) {
                            params.put("Assignee" , assigne);
                        }
                    }catch (Exception e){

                    }
                    params.put("ActualEnd" , data.get(current_pos).getActualEnd());
                    params.put("PlannedEnd" , data.get(current_pos).getPlannedEnd());
                    params.put("IsRecurrence" , data.get(current_pos).getRecurrence());
                    // callBack must have been set through newInstance, or this throws.
                    callBack.update(params);


                }

            }


        });

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });


        // A Switch flips its own checked state before this listener runs, so each branch sets the
        // state explicitly. The branches are not exclusive: with check_check "1" and the picked id
        // equal to saved_data_id, the first branch turns the switch on and the last turns it off.
        // With check_check "" none of them runs, and the toggle stands.
        default_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(check_check.equals("1")){
                    default_check.setChecked(true);
                    if (!saved_data_id.equals(current_data_id)) {
                        for(int i = 0 ; i < data.size();i++) {

                            if (data.get(i).getDefaultFilter().equals(true)) {
                                userTaskFilter tast = new userTaskFilter();
                                tast.setTaskfilter(data.get(i));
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
                        // Clears the flag on the picked filter, which may not be the filter that
                        // was flagged default.
                        data.get(current_pos).setDefaultFilter(false);
                        userTaskFilter tast = new userTaskFilter();
                        tast.setTaskfilter(data.get(current_pos));
                    }
                }

                // Tapping the switch while the saved default is picked turns the default off, by
                // clearing the flag on data[current_pos] in memory.
                if(saved_data_id.equals(current_data_id) && check_check.equals("1")){
                    default_check.setChecked(false);
                    int baba = 0;
                    for(int i = 0 ;i< data.size();i++){
                        if(data.get(i).getDefaultFilter().equals(true)){
                            baba = 1;

                        }
                    } if( baba== 1){

                        data.get(current_pos).setDefaultFilter(false);
                        userTaskFilter tast = new userTaskFilter();
                        tast.setTaskfilter(data.get(current_pos));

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

    /**
     * Dismisses only a dialog that exists and is showing, so a repeated failure call does nothing.
     */
    @Override
    public void onGetTaskAdvanceFilterFailure(String error) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * This and the callbacks below it are required by FilterMainContract.View or
     * SortingContract.View and take no action in this class.
     */
    @Override
    public void onGetAllProjectsSuccess(List<ProjectDataModel> projectDataModels) {

    }

    @Override
    public void onGetAllProjectsFailure(String error) {

    }

    @Override
    public void onSaveAdvanceFilterSuccess(AdvanceFilterResponse advanceFilterResponse) {

    }

    @Override
    public void onSaveAdvanceFilterFailure(String error) {

    }

    @Override
    public void onDeleteSuccess(AdvanceFilterResponse advanceFilterResponse) {

    }

    @Override
    public void onDeleteFailure(String error) {

    }

    @Override
    public void onGetTaskAdvanceFilterSuccess(AdvanceFilterResponse advanceFilterResponse) {

    }


    @Override
    public void onSearchFilterSuccess(TaskMain taskMain) {


    }

    @Override
    public void onSearchFilterFailure(String error) {

    }

    @Override
    public void onSettDefaultFilterSuccess(AdvanceFilterResponse advanceFilterResponse) {

    }

    @Override
    public void onSettDefaultFilterFailure(String error) {

    }
}
