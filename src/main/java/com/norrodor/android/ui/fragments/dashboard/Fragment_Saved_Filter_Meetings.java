/*
 * Shows the user's saved meeting filters in a list and lets them mark one as the default. The
 * presenter loads the filters while a blocking dialog is shown, and OngetSavedFilterSuccess
 * flattens them into data, attaches the adapter and records which entry is currently default. The
 * adapter then reports each selection through call, which updates data, current_pos,
 * current_data_id and check_check. The default switch reads that shared state to decide which
 * SaveDefaultFilter requests to send, and tapping the top layout pops the fragment off the back
 * stack.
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
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListContract;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListPresenter;
import com.norrodor.android.model.MeetingMain.MeetingFilter;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.userMeetingFilter;
import com.norrodor.android.model.RisksMain.RisksMain;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Saved_Filter_Meetings extends NTaskBaseFragment implements RecentMeetingListContract.View {
    List<MeetingFilter> data = new ArrayList<>();
    private RecyclerView taskfilter;
    private Saved_Filter_Adapter_Meetings filter_adapter;
    private ProgressDialog loadingDialog;
    public RecentMeetingListContract.Presenter presenter;
    /**
     * Static, so every instance shares it, and each newInstance call replaces the previous value.
     */
    public static CallBackk callBack;
    RelativeLayout top;
    Switch default_check;
    Button apply_filter;
    String by_default_check = "0";
    /**
     * Id of the entry marked default when the list loaded; comparing it with current_data_id tells
     * the switch whether the selection is the saved default.
     */
    String saved_data_id = "";
    String current_data_id = "";
    /**
     * Index into data of the selected entry; it stays 0 when no entry is default and the adapter
     * has not reported a selection.
     */
    int current_pos;
    // "1" when any filter in the list is marked as default, otherwise "0"
    String check_check = "";

    public static Fragment_Saved_Filter_Meetings newInstance(CallBackk call) {
        Fragment_Saved_Filter_Meetings Df = new Fragment_Saved_Filter_Meetings();
        callBack = call;
        return Df;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound here so that init, run later from onActivityCreated, can attach
        // listeners to them; calling init first would find the view fields still null.
        View rootview = inflater.inflate(R.layout.fragment_saved_filters, null);
        bindViews(rootview);
        return rootview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        presenter = new RecentMeetingListPresenter(this);
        loadingDialog = new ProgressDialog(getActivity());
        // Non-cancelable, so the screen stays blocked until OngetSavedFilterSuccess or
        // OngetSavedFilterFailure dismisses it.
        loadingDialog = loadingDialog.show(getActivity(), "", "Please wait...", false, false);

        presenter.getSavedFilter(getActivity());
        apply_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              boolean  check = false;
                // Sets check when any entry's default flag is true; a null flag would throw here,
                // because equals is called on it.
                for (int i=0;i<data.size();i++){
                    if (data.get(i).getDefaultFilter().equals(true)){
                        check = true;
                    }
                }
                if (check==true) {
                    // Only when some entry is default, the fields of the entry at current_pos are
                    // copied into a new filter wrapped in a userMeetingFilter.
                    MeetingFilter meetingFilter = new MeetingFilter();
                    meetingFilter.setParticipants(data.get(current_pos).getParticipants());
                    meetingFilter.setCreatedBy(data.get(current_pos).getCreatedBy());
                    meetingFilter.setStatus(data.get(current_pos).getStatus());
                    meetingFilter.setTask(data.get(current_pos).getTask());
                    meetingFilter.setDate(data.get(current_pos).getDate());
                    meetingFilter.setRecurrence(data.get(current_pos).getRecurrence());
                    meetingFilter.setFilterName(data.get(current_pos).getFilterName());
                    userMeetingFilter userMeetingFilter = new userMeetingFilter();
                    userMeetingFilter.setMeetingfilter(meetingFilter);
                }
            }
        });
       top.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               getActivity().getSupportFragmentManager().popBackStack();
           }
       });
        default_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The three blocks run in order on one click, so their effects combine: with "1"
                // and a different selection, every default entry is resent; with "1" and the saved
                // default selected, the first block checks the switch and the third unchecks it
                // and clears the default; with "0", the entry at current_pos loses its default if
                // any entry has one.
                if (check_check.equals("1")){
                    default_check.setChecked(true);

                  if (!saved_data_id.equals(current_data_id)){

                      for (int i=0;i<data.size();i++){
                          if (data.get(i).getDefaultFilter().equals(true)){
                              // The flag is already true here; the entry is sent to the presenter
                              // again as the default.
                              data.get(i).setDefaultFilter(true);
                        userMeetingFilter settingdefaultFilter = new  userMeetingFilter();
                              settingdefaultFilter.setMeetingfilter(data.get(i));
                              presenter.SaveDefaultFilter(getActivity(),settingdefaultFilter);
                          }
                      }
                  }
                }
                // Right after loading, check_check is "0" even when an entry is default, so a
                // first click clears the default of the entry at current_pos.
                if (check_check.equals("0")){
                    default_check.setChecked(false);

                    boolean check = false;
                    for (int i=0;i<data.size();i++){
                        if (data.get(i).getDefaultFilter().equals(true)){
                            check = true;
                        }
                    }
                   if (check==true){
                       data.get(current_pos).setDefaultFilter(false);
                       userMeetingFilter settingdefaultFilter = new  userMeetingFilter();
                       settingdefaultFilter.setMeetingfilter(data.get(current_pos));
                       presenter.SaveDefaultFilter(getActivity(),settingdefaultFilter);
                   }
                }
                // Runs after the first block has checked the switch, so this unchecks it when the
                // selected entry is the saved default.
                if (saved_data_id.equals(current_data_id) && check_check.equals("1")){
                    default_check.setChecked(false);

                    boolean check = false;
                    for (int i=0;i<data.size();i++){
                        if (data.get(i).getDefaultFilter().equals(true)){
                            check = true;
                        }
                    }
                  if (check ==true){
                      data.get(current_pos).setDefaultFilter(false);
                      userMeetingFilter settingdefaultFilter = new  userMeetingFilter();
                      settingdefaultFilter.setMeetingfilter(data.get(current_pos));
                      presenter.SaveDefaultFilter(getActivity(),settingdefaultFilter);
                  }
                }
            }
        });

    }

    @Override
    protected void bindViews(View rootView) {
        taskfilter = rootView.findViewById(R.id.taskfilter);
        top = rootView.findViewById(R.id.top);
        default_check = rootView.findViewById(R.id.default_check);
        apply_filter = rootView.findViewById(R.id.apply_filter);
    }


    /**
     * The contract requires these meeting list and scheduling callbacks; this screen takes no
     * action on them.
     */
    @Override
    public void onCreateMeetingScheduleManualSuccess(String success) {

    }

    @Override
    public void onCreateMeetingScheduleManualFailure(String msg) {

    }

    @Override
    public void onGettingMeetinglistSuccess(MeetingResponse meetingResponse) {

    }

    @Override
    public void onGettingMeetinglistFailure(String msg) {

    }

    @Override
    public void OngetSavedFilterSuccess(userMeetingFilter filter) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Any exception while building the list is swallowed, so the default scan below still
        // runs.
        try {
            // Each response item holds its own list of filters, and all are appended into one flat
            // list; data is not cleared first, so a second success would add the filters again.
            for (int i = 0; i < filter.getUserMeetingFilter().size(); i++) {
                data.addAll(filter.getUserMeetingFilter().get(i).getMeetingFilter());
            }
            filter_adapter = new Saved_Filter_Adapter_Meetings(getActivity(), data, call);
            taskfilter.setNestedScrollingEnabled(false);
            taskfilter.setHasFixedSize(false);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            taskfilter.setLayoutManager(mLayoutManager);
            taskfilter.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            taskfilter.setAdapter(filter_adapter);
        } catch (Exception e) {

        }

        // When several entries are default, the last one wins; for example, if entries 1 and 3 are
        // default, both ids and current_pos end at entry 3.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDefaultFilter().equals(true)) {
                saved_data_id = data.get(i).getFilterId();
                current_data_id = data.get(i).getFilterId();
                current_pos = i;
            }
        }

        // Reset to "0" even when a default exists; only the adapter callback sets it to "1".
        check_check = "0";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDefaultFilter().equals(true)) {
                default_check.setChecked(true);
            }
        }
    }

    /**
     * The adapter reports the user's selection. Its list replaces data, and the switch shows
     * checked only when the selected id equals default_filter_id.
     */
    Saved_Filter_Adapter_Meetings.CallBack call = new Saved_Filter_Adapter_Meetings.CallBack() {
        @Override
        public void callbackk(List<MeetingFilter> filters, String default_filter_id, String current_data_id_save,int current_pos_save) {
            current_pos = current_pos_save;
            data = filters;
            current_data_id = current_data_id_save;
            // Example: if the adapter reports selected id "7" and default id "7", the switch is
            // checked, and any other id unchecks it.
            if (current_data_id_save.equals(default_filter_id)) {
                default_check.setChecked(true);
            }else{
                default_check.setChecked(false);
            }
            // Recomputed from the adapter's list, so the switch is forced off when no entry there
            // is default, whatever the id comparison set.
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
    public void OngetSavedFilterFailure(String msg) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The presenter's message is shown as given.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteSuccess(userMeetingFilter message) {

    }

    @Override
    public void onDeleteFailure(String failureMsg) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userMeetingFilter message) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String failureMsg) {
        // A fixed message is shown; failureMsg is not displayed.
        Toast.makeText(getActivity(), "Error while setting default filter", Toast.LENGTH_SHORT).show();
    }


    /**
     * Listener type for the static callBack passed to newInstance; it receives a list of RisksMain
     * items.
     */
    public interface CallBackk {
        void update(List<RisksMain> data
        );
    }
}
