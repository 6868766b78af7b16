/*
 * Builds a meeting filter from status checkboxes, a date radio group and an archive row, asks
 * RecentMeetingListPresenter for matching meetings, and passes the result to a callback held in a
 * static field. onCreateView binds the views, and onActivityCreated then calls init to create the
 * presenter and attach the listeners. The status listeners keep statusList in step with the
 * checkboxes, and the search button and archive row each send a request.
 * onGettingMeetinglistSuccess forwards the returned list together with which kind of request was
 * last sent, while the other contract callbacks do nothing.
 */
package com.norrodor.android.ui.fragments.meetings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrodor.android.R;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListContract;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListPresenter;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.MeetingMain.userMeetingFilter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_Sort_Meetings extends NTaskBaseFragment implements View.OnClickListener, RecentMeetingListContract.View {

    private RecentMeetingListContract.Presenter mMeetListPresenter;
    /**
     * Status names sent as values under the Status filter key, one per checkbox; each checkbox
     * listener adds or removes its own string.
     */
    private String upcoming="Upcoming";
    private String inReview="InReview";
    private String published="Published";
    private String cancelled="Cancelled";
    private String overdue="OverDue";
    CheckBox CheckBoxUpcoming, CheckboxInReview,CheckboxPublished,CheckboxCancelled,CheckBoxOverdue ,all_checkbox;
    ArrayList<Integer> values = new ArrayList<>();
    ArrayList<String> statusList = new ArrayList<>();
    ArrayList<String> likelihood = new ArrayList<>();
    Button search;
    private RadioGroup rgDate;
    Boolean IsArchive=false;
    RelativeLayout archieved;
    List<RecentMeetingData> meetingList=new ArrayList<>();
    /**
     * True while the last request sent was the archive one; it travels with the result to the
     * callback so the receiver can tell archived lists from normal ones.
     */
    boolean ArchiveActive=false;

    /**
     * Static, so it is shared by every instance and is set only through newInstance.
     */
    static CallBack call;
    public  Fragment_Sort_Meetings() {

    }

    public static Fragment_Sort_Meetings newInstance(CallBack callBack) {
        call=callBack;
        return new Fragment_Sort_Meetings();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sort_meetings,null);
        bindViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        // The presenter gets this fragment as its view, so results come back through the contract
        // methods below.
        mMeetListPresenter=new RecentMeetingListPresenter(this);

        all_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking all_checkbox checks each of the five boxes, and each of their listeners
                // adds its status to statusList; boxes that were already checked fire no change
                // and add nothing.
                if(isChecked){
                    all_checkbox.setChecked(true);
                    CheckBoxUpcoming.setChecked(true);
                    CheckboxInReview.setChecked(true);
                    CheckboxPublished.setChecked(true);
                    CheckboxCancelled.setChecked(true);
                    CheckBoxOverdue.setChecked(true);
                }
                else {
                    // Unchecking a single box also calls all_checkbox.setChecked(false), which
                    // lands here; that box is already off by then, so this test fails and the
                    // other four stay checked. Only a direct uncheck of all_checkbox, with all
                    // five still on, clears them.
                    if (CheckBoxUpcoming.isChecked() && CheckboxInReview.isChecked()
                            && CheckboxPublished.isChecked() && CheckboxCancelled.isChecked()
                            && CheckBoxOverdue.isChecked()) {

                        CheckBoxUpcoming.setChecked(false);
                        CheckboxInReview.setChecked(false);
                        CheckboxPublished.setChecked(false);
                        CheckboxCancelled.setChecked(false);
                        CheckBoxOverdue.setChecked(false);
                        all_checkbox.setChecked(false);
                    }
                }
            }
        });

        CheckBoxUpcoming.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    statusList.add(upcoming);
                }
                else{
                    // Unchecking any single status also unchecks all_checkbox, whose listener then
                    // applies the guard described there.
                    all_checkbox.setChecked(false);
                    // The scan deletes the entry equal to this status; the same pattern repeats
                    // for the other four boxes below.
                    for(int i=0;i<statusList.size();i++){
                        if(statusList.get(i).equals(upcoming)){
                            statusList.remove(i);
                        }
                    }
                }
            }
        });

        CheckboxInReview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    statusList.add(inReview);
                }
                else{
                    all_checkbox.setChecked(false);
                    for(int i=0;i<statusList.size();i++){
                        if(statusList.get(i).equals(inReview)){
                            statusList.remove(i);
                        }
                    }
                }
            }
        });
        CheckboxPublished.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    statusList.add(published);
                }
                else{
                    all_checkbox.setChecked(false);
                    for(int i=0;i<statusList.size();i++){
                        if(statusList.get(i).equals(published)){
                            statusList.remove(i);
                        }
                    }
                }
            }
        });
        CheckboxCancelled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    statusList.add(cancelled);
                }
                else{
                    all_checkbox.setChecked(false);
                    for(int i=0;i<statusList.size();i++){
                        if(statusList.get(i).equals(cancelled)){
                            statusList.remove(i);
                        }
                    }
                }
            }
        });
        CheckBoxOverdue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    statusList.add(overdue);
                }
                else{
                    all_checkbox.setChecked(false);
                    for(int i=0;i<statusList.size();i++){
                        if(statusList.get(i).equals(overdue)){
                            statusList.remove(i);
                        }
                    }
                }
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArchiveActive=false;
                // With all_checkbox checked, the presenter's unfiltered list call is used and the
                // status and date choices are ignored.
                if (all_checkbox.isChecked()) {
                    mMeetListPresenter.getMeetingList(getActivity());

                } else {
                    // getCheckedRadioButtonId returns -1 when no date is chosen, and the lookup
                    // then yields null, so the MeetingDay key is left out.
                    int radioId = rgDate.getCheckedRadioButtonId();

                    View radioButton = rgDate.findViewById(radioId);
                    HashMap<String,Object> Datekey =new HashMap<String, Object>();

                    List<String> dateFilter=new ArrayList<>();


                    // Keys are added only when they have content, so with no status and no date
                    // the map goes out empty; for example, checking Upcoming then Overdue with no
                    // date sends Status as [Upcoming, OverDue], in the order they were checked.
                    if(statusList.size()>0) {
                       Datekey.put("Status", statusList);
                    }


                    if (radioButton != null) {
                        // The selected button's tag, not its label, is what is sent as the
                        // MeetingDay value.
                        dateFilter.add(radioButton.getTag().toString());

                        Datekey.put("MeetingDay",dateFilter);
                    }
                    mMeetListPresenter.getMeetingBoardDetails(getActivity(), Datekey);
                }
            }
        });

       archieved.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               // Tapping this row reports the following result with archive true; a normal
               // search sets it back to false.
               ArchiveActive=true;
               HashMap<String,Object> Archive =new HashMap<String, Object>();

               // The archive request carries only this key, with its value as the string true;
               // status and date choices are not included.
               Archive.put("IsArchive","true");

               mMeetListPresenter.getMeetingBoardDetails(getActivity(), Archive);
           }
       });

    }

    @Override
    protected void bindViews(View view) {
        all_checkbox=view.findViewById(R.id.all_checkbox);
        CheckBoxUpcoming = view.findViewById(R.id.CheckBoxUpcoming);
        CheckboxInReview = view.findViewById(R.id.CheckboxInReview);
        CheckboxPublished = view.findViewById(R.id.CheckboxPublished);
        CheckboxCancelled = view.findViewById(R.id.CheckboxCancelled);
        CheckBoxOverdue = view.findViewById(R.id.CheckBoxOverdue);
        search = view.findViewById(R.id.search);
        archieved = view.findViewById(R.id.archieved);
        rgDate=view.findViewById(R.id.RadioGroupDate);
    }

    /**
     * ArchiveActive was set before the request went out, so it describes the last request started;
     * nothing is forwarded when no callback was given.
     */
    @Override
    public void onGettingMeetinglistSuccess(MeetingResponse response) {
        meetingList= response.getQuery();
        if (call != null) {
            call.update(meetingList,ArchiveActive);
        }
    }

    /**
     * A failed load is neither shown nor forwarded, so the callback receives nothing.
     */
    @Override
    public void onGettingMeetinglistFailure(String message) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void OngetSavedFilterSuccess(userMeetingFilter response) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userMeetingFilter response) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String message) {

    }

    @Override
    public void onDeleteSuccess(userMeetingFilter response) {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void onCreateMeetingScheduleManualSuccess(String message) {

    }

    @Override
    public void onCreateMeetingScheduleManualFailure(String message) {

    }



    /**
     * Implemented by the screen that opens this filter; update receives the meeting list and
     * whether it came from the archive request.
     */
    public interface CallBack{
        void update(List<RecentMeetingData> meetingList, Boolean archive);
    }
}
