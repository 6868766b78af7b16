/*
 * Lets the user choose project filters with checkboxes, fetches projects through
 * TaskboardProjectListPresenter, sorts the list and passes it to a callback that newInstance
 * stores in a static field. As on the issues screen, onCreateView binds the views and
 * onActivityCreated then runs init, which creates the presenter, disables the dashboard FAB and
 * attaches the listeners. The search button asks for all projects or a filtered list, the archived
 * button asks for archived projects, and onGetProjectSuccess returns each result together with
 * ArchiveActive.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.taskboardprojectlist.TaskBoardProjectListContract;
import com.norrodor.android.core.taskboardprojectlist.TaskboardProjectListPresenter;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.project.ProjectResponse;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fragment_Sort_Projects extends NTaskBaseFragment implements View.OnClickListener, TaskBoardProjectListContract.View {


    Integer notstarted=0,inprogress=1,review=2,completed=3,cancelled=4;
    /**
     * The checkbox listeners set IsArchive and getSorted receives it; IsCreator is set when the
     * created-by box is checked on its own.
     */
    Boolean duetoday = false, IsCreator=false, IsArchive=false, IsStarred=false;
    boolean starred = false;
    boolean ArchiveActive = false;
    CheckBox all_checkbox,starred_rel_checkbox,recently_checkbox,created_by_checkbox;
    Button search;
    RelativeLayout archieved;
    private TaskBoardProjectListContract.Presenter projectListPresenter;

    ArrayList<Integer> values = new ArrayList<>();
    /**
     * Public and static, so each newInstance call replaces it; onGetProjectSuccess checks it for
     * null before each update.
     */
    public static CallBack callBackk;

    public Fragment_Sort_Projects() {
    }

    public interface CallBack {
        public void update(List<ProjectDataModel> listofProjects, boolean archive);

    }

    public static Fragment_Sort_Projects newInstance(CallBack callBack)  {
        callBackk = callBack;
        return new Fragment_Sort_Projects();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_projects, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }


    @Override
    protected void init() {
        projectListPresenter = new TaskboardProjectListPresenter(this);
        ((DashboardActivity)getActivity()).enableFab( false);

        all_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking select-all fires each child listener at once. The starred listener sees
                // all_checkbox checked and unchecks it, which re-enters this listener with false
                // while only starred is on, so nothing is cleared. The created-by listener then
                // sees select-all off and sets IsCreator.
                if(b){
                    IsArchive = true;
                    starred_rel_checkbox.setChecked(true);
                    recently_checkbox.setChecked(true);
                    created_by_checkbox.setChecked(true);
                    // Turns select-all back on after the starred listener cleared it; this
                    // re-enters the true branch with the children already checked, so IsArchive
                    // ends true.
                    all_checkbox.setChecked(true);
                    values = new ArrayList<Integer>();
                }else {
                    // Same test as on the issues screen: the children are cleared only when the
                    // user unchecks select-all itself with all three still checked, and unchecking
                    // a single child leaves the others alone.
                    if (starred_rel_checkbox.isChecked() && recently_checkbox.isChecked() && created_by_checkbox.isChecked())
                    {
                        starred_rel_checkbox.setChecked(false);
                        recently_checkbox.setChecked(false);
                        created_by_checkbox.setChecked(false);
                        IsArchive = false;
                    }

                }


            }
        });

        starred_rel_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking this box, or any change to it while select-all is on, clears
                // select-all and sets IsArchive to false.
                if(!b || all_checkbox.isChecked()){
                    IsArchive = false;
                    all_checkbox.setChecked(false);
                }

            }
        });

        recently_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(!b || all_checkbox.isChecked()){
                    all_checkbox.setChecked(false);
                    IsArchive = false;
                }

            }
        });

        created_by_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking created-by on its own sets IsCreator; unchecking it, or checking it
                // while select-all is on, clears select-all and IsArchive instead.
                if(b && !all_checkbox.isChecked()){
                    IsCreator=true;
                }
                else{
                    all_checkbox.setChecked(false);
                    IsArchive = false;
                }

            }
        });



        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ArchiveActive = false;
                // With select-all on, getAllProjects ignores the boxes; otherwise getSorted gets
                // the starred and created-by states and IsArchive.
                if(all_checkbox.isChecked()){

                    projectListPresenter.getAllProjects(getActivity());

                }else{

                    projectListPresenter.getSorted(getActivity(),
                            starred_rel_checkbox.isChecked(),created_by_checkbox.isChecked(),IsArchive);
                }


            }

        });

        archieved.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Pressing the button makes later successes report archive as true, until the
                // search button is pressed again.
                ArchiveActive = true;

                // Asks for archived projects whatever the checkboxes show.
                projectListPresenter.getArchieved(getActivity(), true, "1");
            }
        });

    }

    @Override
    protected void bindViews(View view) {
        all_checkbox = view.findViewById(R.id.all_checkbox);
        starred_rel_checkbox = view.findViewById(R.id.starred_rel_checkbox);
        recently_checkbox = view.findViewById(R.id.recently_checkbox);
        created_by_checkbox = view.findViewById(R.id.created_by_checkbox);


        search = view.findViewById(R.id.search);
        archieved = view.findViewById(R.id.archieved);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onGetProjectSuccess(List<ProjectDataModel> list) {
        // Sorts the list in place by ProjectDataModel's natural order before the callback gets it.
        Collections.sort(list);
        if (callBackk != null) {
            callBackk.update(list, ArchiveActive);
        }
    }

    @Override
    public void onGetProjectFailure() {
        Toast.makeText(getActivity(), "Error while fetching the archieved list", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetProjectOrderSuccess(ProjectResponse projectResponse) {

    }

    @Override
    public void onGetProjectOrderFailure() {

    }
}
