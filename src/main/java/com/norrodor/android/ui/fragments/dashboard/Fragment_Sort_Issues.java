/*
 * Lets the user pick issue severity and priority filters with checkboxes, runs an issue search
 * through IssuesMainPresenter, and passes the result list to a callback that newInstance stores in
 * a static field. onCreateView binds the views, then onActivityCreated runs init, which creates
 * the presenter, disables the dashboard FAB and attaches the listeners. init has to run after
 * bindViews because every listener reads the bound fields. Each severity or priority checkbox
 * keeps its label in the severity or priority list, and the search and archived buttons send those
 * lists to the presenter. The presenter answers through the contract methods, and only the
 * issue-list success and failure methods do anything here.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.IssuesMain.IssuesMainContract;
import com.norrodor.android.core.IssuesMain.IssuesMainPresenter;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.IssuesMain.IssuesMain;
import com.norrodor.android.model.IssuesMain.userIssueFilter;
import com.norrodor.android.model.Issues_Get;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Sort_Issues extends NTaskBaseFragment implements View.OnClickListener, IssuesMainContract.View {
    /**
     * The first box works as select-all; minor, moderate, major and critical feed the severity
     * list, and low, medium, high and criticall feed the priority list.
     */
    CheckBox all_checkbox,minorcheckbox,moderatecheckbox,majorcheckbox,criticalcheckbox,lowcheckbox,mediumcheckbox,highcheckbox,criticallcheckbox;
/**
 * Static, so each newInstance call replaces the callback for every instance and it outlives the
 * fragment; onIssuelistSuccess checks it for null before use.
 */
static CallBack call;
Button search;
    RelativeLayout archieved;
    ArrayList<Integer> values = new ArrayList<>();
    /**
     * Labels of the checked severity boxes, added on check and removed on uncheck, and sent
     * unchanged to searchIssues.
     */
    ArrayList<String> severity = new ArrayList<>();
    /**
     * Labels of the checked priority boxes, kept the same way as severity.
     */
    ArrayList<String> priority = new ArrayList<>();

    private  IssuesMainPresenter issues;
    Boolean IsArchive= false;
    List<IssuesMain> listofIssuess = new ArrayList<>();
    /**
     * Holds whichever of the search or archived buttons was pressed last; onIssuelistSuccess
     * passes it on to the callback.
     */
    boolean ArchiveActive = false;


    public Fragment_Sort_Issues() {
    }

    /**
     * Receives each search result; isArchive is true when the list came from the archived button.
     */
    public interface CallBack{
        public void update(List<IssuesMain> listofIssues, Boolean isArchive);
    }
    /**
     * The callback goes into the static field rather than the fragment's arguments, so any
     * instance reports to the callback passed to the most recent newInstance call.
     */
    public  static Fragment_Sort_Issues newInstance(CallBack callBack) {
        call=callBack;
        return new Fragment_Sort_Issues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_issues,null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound every view that it uses.
        init();
    }

    @Override
    protected void init() {
        // The presenter reports back through this fragment's contract methods; the next line casts
        // the host to DashboardActivity, so any other host activity throws ClassCastException.
        issues = new IssuesMainPresenter(this);
        ((DashboardActivity)getActivity()).enableFab( false);

        all_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking a box that is already checked fires no listener, so only the boxes that
                // change state here add their label to severity or priority.
                if(b){
                    all_checkbox.setChecked(true);
                    minorcheckbox.setChecked(true);
                    moderatecheckbox.setChecked(true);
                    majorcheckbox.setChecked(true);
                    criticalcheckbox.setChecked(true);
                    lowcheckbox.setChecked(true);
                    mediumcheckbox.setChecked(true);
                    highcheckbox.setChecked(true);
                    criticallcheckbox.setChecked(true);
                }else {
                    // This test tells apart the two ways the false branch is reached. If the user
                    // unchecks select-all, all eight boxes are still checked, so all of them are
                    // cleared. If a single box is unchecked, its listener calls
                    // all_checkbox.setChecked(false) after that box is already off, so the test
                    // fails and the other seven keep their state. Example: with everything on,
                    // unchecking Minor leaves the other seven checked.
                    if (minorcheckbox.isChecked() && moderatecheckbox.isChecked() && majorcheckbox.isChecked() && criticalcheckbox.isChecked()
                            && lowcheckbox.isChecked()&& mediumcheckbox.isChecked() && highcheckbox.isChecked() && criticallcheckbox.isChecked())
                    {
                        minorcheckbox.setChecked(false);
                        moderatecheckbox.setChecked(false);
                        majorcheckbox.setChecked(false);
                        criticalcheckbox.setChecked(false);
                        lowcheckbox.setChecked(false);
                        mediumcheckbox.setChecked(false);
                        highcheckbox.setChecked(false);
                        criticallcheckbox.setChecked(false);
                        all_checkbox.setChecked(false);
                    }

                }


            }

        });


        // Each severity listener follows this pattern: checking adds the label, and unchecking
        // clears select-all and removes the label from the list.
        minorcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    severity.add("Minor");
                }
                else{
                    // Clearing select-all re-enters its listener with false; the all-checked test
                    // there keeps the other boxes as they are.
                    all_checkbox.setChecked(false);
                    // Scans the list and removes by index any entry equal to "Minor".
                    for(int i = 0; i < severity.size(); i++ ){
                        if( severity.get(i).equals("Minor")){
                            severity.remove(i);
                        }

                    }

                }
                // Logs the current severity list at error level after every change.
                Log.e("statusList", severity.toString());

            }
        });

        moderatecheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    severity.add("Moderate");
                }
                else{
                    all_checkbox.setChecked(false);

                    for(int i = 0; i < severity.size(); i++ ){
                        if( severity.get(i).equals("Moderate")){
                            severity.remove(i);
                        }

                    }

                }
                Log.e("statusList", severity.toString());

            }
        });

        majorcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    severity.add("Major");

                }
                else{
                    all_checkbox.setChecked(false);

                    for(int i = 0; i < severity.size(); i++ ){
                        if( severity.get(i).equals("Major")){
                            severity.remove(i);
                        }

                    }

                }
                Log.e("statusList", severity.toString());

            }
        });

        criticalcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    severity.add("Critical");

                }
                else{
                    all_checkbox.setChecked(false);

                    for(int i = 0; i < severity.size(); i++ ){
                        if( severity.get(i).equals("Critical")){
                            severity.remove(i);
                        }

                    }
                }
                Log.e("statusList", severity.toString());


            }
        });

        // The priority listeners follow the severity ones but edit the priority list; "Critical"
        // here goes into priority, separate from the severity entry with the same text.
        lowcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    priority.add("Low");

                }
                else{
                    all_checkbox.setChecked(false);

                    for(int i = 0; i < priority.size(); i++ ){
                        if( priority.get(i).equals("Low")){
                            priority.remove(i);
                        }

                    }

                }
                Log.e("priority", priority.toString());


            }
        });

        mediumcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    priority.add("Medium");

                }
                else{
                    all_checkbox.setChecked(false);
                    for(int i = 0; i < priority.size(); i++ ){
                        if( priority.get(i).equals("Medium")){
                            priority.remove(i);
                        }

                    }
                }
                Log.e("priority", priority.toString());

            }
        });

        highcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    priority.add("High");
                }
                else{
                    all_checkbox.setChecked(false);

                    for(int i = 0; i < priority.size(); i++ ){
                        if( priority.get(i).equals("High")){
                            priority.remove(i);
                        }

                    }

                }
                Log.e("priority", priority.toString());

            }
        });

        criticallcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    priority.add("Critical");

                }
                else{
                    all_checkbox.setChecked(false);

                    for(int i = 0; i < priority.size(); i++ ){
                        if( priority.get(i).equals("Critical")){
                            priority.remove(i);
                        }

                    }
                }
                Log.e("priority", priority.toString());

            }
        });


        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ArchiveActive = false;
                // With select-all on, the filter lists are skipped and the two-argument
                // searchIssues is called. Otherwise both lists are sent with false as the last
                // argument, where the archived button passes true.
                if(all_checkbox.isChecked()){

                    issues.searchIssues(getActivity(),"1");

                }else{
                    issues.searchIssues(getActivity(),severity,"1",priority, false);
                }


            }

        });

        archieved.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Set before the request so onIssuelistSuccess reports the result as archived.
                // The search button sets it back to false.
                ArchiveActive = true;
                // Sends the same severity and priority lists as a normal search, even while
                // select-all is checked, with true as the last argument.
                issues.searchIssues(getActivity(), severity,"1", priority,true);

            }
        });

    }


    /**
     * Called from onCreateView; init uses every field set here without a null check, so each id
     * must exist in fragment_sort_issues.
     */
    @Override
    protected void bindViews(View root) {
        all_checkbox = root.findViewById(R.id.all_checkbox);
        minorcheckbox = root.findViewById(R.id.minorcheckbox);
        moderatecheckbox = root.findViewById(R.id.moderatecheckbox);
        majorcheckbox = root.findViewById(R.id.majorcheckbox);
        criticalcheckbox = root.findViewById(R.id.criticalcheckbox);
        lowcheckbox = root.findViewById(R.id.lowcheckbox);
        mediumcheckbox = root.findViewById(R.id.mediumcheckbox);
        highcheckbox = root.findViewById(R.id.highcheckbox);
        criticallcheckbox = root.findViewById(R.id.criticallcheckbox);
        search = root.findViewById(R.id.search);
        archieved = root.findViewById(R.id.archieved);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onIssueCreateSuccess(String message, Issues issues) {

    }

    @Override
    public void onIssueCreateFailure(String message) {

    }

    @Override
    public void onIssuelistSuccess(Issues_Get issuesGet) {
        // Keeps the list in listofIssuess and forwards it with the ArchiveActive flag of the
        // button pressed last.
        listofIssuess = issuesGet.getIssues();
        if (call != null) {
            call.update(issuesGet.getIssues(),ArchiveActive);
        }
    }

    @Override
    public void onIssuelistFailure(String message) {
        // Shows the presenter's failure message as a short toast.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteSuccess(userIssueFilter userIssueFilter) {

    }

    @Override
    public void onDeleteFailure(String s) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userIssueFilter userIssueFilter) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String s) {

    }

    @Override
    public void OngetSavedFilterSuccess(userIssueFilter userIssueFilter) {

    }

    @Override
    public void OngetSavedFilterFailure(String s) {

    }
}
