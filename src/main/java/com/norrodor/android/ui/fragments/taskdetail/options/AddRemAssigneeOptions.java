/*
 * Shows a dialog that lists team members, lets the user pick assignees or add a member by email,
 * and saves the selection. After the view exists, init creates the presenter and asks for all
 * members. onGetMembersSuccess then drops members whose isDeleted is true or whose getIsActive is
 * null, fills four parallel lists (ids, user names, full names, image URLs) and gives them to the
 * adapter. The adapter reports each selection change through onClickListener, which swaps in its
 * lists. Saving copies the ids onto the task entity held in Constants, passes everything to the
 * presenter and closes the dialog; onGetSuccess then rebuilds the assignee list and notifies the
 * static callback.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackList;
import com.norrodor.android.R;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneeContract;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneePresenter;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.adapters.AddRemoveAssigneeAdapter;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddRemAssigneeOptions extends DialogFragment implements View.OnClickListener, AddRemoveAssigneeContract.View, CallBackList {

    private AddRemoveAssigneeContract.Presenter assigneePresenter;
    private EditText newUserEmail;
    private ImageButton addNewUser;
    private Button addNewAssignees;
    public RecyclerView recyclerViewAssignees;
    private ProgressDialog loadingDialog;
    private Button dismissDialogue;
    public AddRemoveAssigneeAdapter assigneeListAdapter;
    /**
     * Four parallel lists indexed alike: position i of each holds the id, user name, full name and
     * image URL of one selected assignee, and all four must keep the same length.
     */
    ArrayList<String> listAssignedAssigneestemp = new ArrayList<>();
    ArrayList<String> listusernametemp = new ArrayList<>();
    ArrayList<String> listfullnametemp = new ArrayList<>();
    ArrayList<String> listimagestemp = new ArrayList<>();
    /**
     * Seeds the parallel lists in onGetMembersSuccess; each entry adds one item to each of the
     * four lists.
     */
    List<Assignee> assignedAssignees = new ArrayList<>();
    /**
     * Rebuilt by onGetSuccess from the lists the presenter returns, one Assignee per index.
     */
    List<Assignee> assignee = new ArrayList<>();

    private static final String ARG_PARAM1 = "assignees";

    /**
     * Set from the arguments in onCreate; when newInstance got an empty list no key was stored, so
     * this then becomes null.
     */
    private ArrayList<String> listAssignedAssignees = new ArrayList<>();

    /**
     * Static, so one listener is shared by every instance; the second newInstance sets it and
     * onGetSuccess calls it after a save.
     */
    public static CallBack callBack;
    private TextWatcher textwatch;
    /**
     * Static flags set by the second newInstance and handed to the adapter; the last values given
     * also apply to any dialog created later.
     */
    static boolean assigneeAdd;
    static boolean assigneeDelete;

    public AddRemAssigneeOptions() {
        // Required empty public constructor
    }

    /**
     * Puts the preselected ids into the arguments only when the list is non-empty, so onCreate
     * reads null for the key in the empty case.
     */
    public static AddRemAssigneeOptions newInstance(ArrayList<String> param1) {
        AddRemAssigneeOptions fragment = new AddRemAssigneeOptions();
        Bundle args = new Bundle();

        if (param1.size() != 0){
            args.putStringArrayList(ARG_PARAM1, param1);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments, so onCreate leaves listAssignedAssignees at its empty default.
     */
    public static AddRemAssigneeOptions newInstance(CallBack callBacks,boolean assigneeAdds,boolean assigneeDeletes) {
        AddRemAssigneeOptions fragment = new AddRemAssigneeOptions();
        fragment.callBack = callBacks;
        assigneeAdd=assigneeAdds;
        assigneeDelete=assigneeDeletes;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addremove_assignees, container);

        // A transparent window background leaves only the layout's own drawing visible, and
        // touching outside the dialog does not cancel it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);

        bindView(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init attaches listeners to views found by bindView, so it must run after onCreateView
        // has bound them.
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            listAssignedAssignees = getArguments().getStringArrayList(ARG_PARAM1);
        }
    }

    private void bindView(View view){
        recyclerViewAssignees = view.findViewById(R.id.recyclerview_assignees);
        addNewUser = view.findViewById(R.id.add_new_user);
        newUserEmail = view.findViewById(R.id.newassignee_email);
        addNewAssignees = view.findViewById(R.id.add_users);
        dismissDialogue = view.findViewById(R.id.discard_task);
    }

    private void init(){
        // The presenter gets this fragment as its view, and the member lookup answers through
        // onGetMembersSuccess or onGetMembersFailure.
        assigneePresenter = new AddRemoveAssigneePresenter(this);
        assigneePresenter.getAllAssignees(getActivity());

        addNewUser.setOnClickListener(this);
        addNewAssignees.setOnClickListener(this);
        dismissDialogue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_new_user:
                if (!newUserEmail.getText().equals(null)) {
                    // Only text matching the email pattern is sent to the presenter; the field is
                    // cleared below either way.
                    if (isValidEmail(newUserEmail.getText().toString())) {
                        assigneePresenter.saveAssignee(getActivity(), newUserEmail.getText().toString());
                    }
                }

                newUserEmail.setText("");

                break;

            case R.id.add_users:
                // The progress dialog cannot be cancelled by the user; onGetSuccess or
                // onGetMembersFailure closes it.
                loadingDialog = ProgressDialog.show(getActivity(), "","Please wait...", false, false);
                Entity entity = Constants.getTaskByIdData;
                // A copy of the selected ids goes on the entity, so later changes to
                // listAssignedAssigneestemp do not reach it.
                List<String> assignState = new ArrayList<>();
                for (int i = 0; i < listAssignedAssigneestemp.size(); ++i)
                    assignState.add(listAssignedAssigneestemp.get(i));
                // If Constants holds no task entity, setAssigneeList throws, the catch ignores it
                // and the save below still runs.
                try{
                    entity.setAssigneeList(assignState);
                    Constants.getTaskByIdData = entity;
                }catch (Exception e){

                }

                assigneePresenter.saveNewData(getActivity(), entity, listAssignedAssigneestemp,listusernametemp,listfullnametemp,listimagestemp);

                // The dialog closes before the presenter answers, so onGetSuccess runs with the
                // dialog already gone.
                getDialog().dismiss();

                break;

            case R.id.discard_task:
                getDialog().dismiss();

                break;
        }
    }

    @Override
    public void onGetMembersSuccess(List<TeamMembers> members) {
        // With no member groups the adapter is never built and no text watcher is added.
        if (members.isEmpty()) {
            return;
        }
        // Keep only members that are not deleted and have an active state
        List<TeamMember> listmember = members.get(0).getMembers();
        // Only the first group's members are filtered; removing through the iterator avoids a
        // ConcurrentModificationException and changes that group's list in place, the same list
        // the adapter receives inside members.
        Iterator<TeamMember> iter = listmember.iterator();
        while(iter.hasNext()){
            TeamMember teamMember = iter.next();
            if(teamMember.isDeleted()==true || teamMember.getIsActive()== null){
                iter.remove();
            }
        }
        Entity entity = Constants.getTaskByIdData;
        try {
            // Clearing first means a repeated load starts from assignedAssignees alone instead of
            // appending to the previous selection.
            listAssignedAssigneestemp.clear();
            listusernametemp.clear();
            listfullnametemp.clear();
            listimagestemp.clear();

            for (int i = 0; i < assignedAssignees.size(); ++i){
                listAssignedAssigneestemp.add(assignedAssignees.get(i).getUserId());
                listusernametemp.add(assignedAssignees.get(i).getUserName());
                listfullnametemp.add(assignedAssignees.get(i).getFullName());
                listimagestemp.add(assignedAssignees.get(i).getImageUrl());
            }

            // The adapter receives these same list objects, this fragment as its CallBackList, and
            // the static add and delete flags.
            assigneeListAdapter = new AddRemoveAssigneeAdapter(getActivity(), members, listAssignedAssigneestemp, listusernametemp, listfullnametemp, listimagestemp, this,assigneeAdd,assigneeDelete);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerViewAssignees.setLayoutManager(linearLayoutManager);

            recyclerViewAssignees.setAdapter(assigneeListAdapter);

            // The watcher calls the adapter, so it is attached only after the adapter exists.
            setEditTextListener(newUserEmail,textwatch);
        }catch (Exception e){
            Log.e("AddRemAssigneeOptions", "Could not build the assignee list", e);
        }
    }

    @Override
    public void onGetMembersFailure(String s) {
        // loadingDialog stays null until the save button is first pressed, hence the null check.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onGetSuccess(String strtaskID, ArrayList<String> listAssignedAssignees, ArrayList<String> listusername, ArrayList<String> listfullname, ArrayList<String> listimages) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        Entity entity = Constants.getTaskByIdData;

        // Every name, full name and image list must have at least as many entries as the id list,
        // or get(i) throws.
        assignee.clear();


        Constants.getTaskByIdData = entity;

        Assignee assignee1 = new Assignee();

        for (int i = 0; i < listAssignedAssignees.size(); ++i){
            Log.e("UserID", listAssignedAssignees.toString());
            Log.e("listusername", listusername.toString());
            Log.e("listuserfullname", listfullname.toString());
            Log.e("listimages", listimages.toString());

            assignee1.setUserId(listAssignedAssignees.get(i));
            assignee1.setUserName(listusername.get(i));
            assignee1.setFullName(listfullname.get(i));
            assignee1.setImageUrl(listimages.get(i));
            // Each entry is a new Assignee built from index i of the four lists; two ids yield two
            // entries.
            assignee.add(new Assignee(listAssignedAssignees.get(i),
                    listusername.get(i),
                    listfullname.get(i),
                    listimages.get(i)));
        }

        Log.e("AsigneeFina", String.valueOf(assignee.size()));

        // Reports the finished save to the static callback.
        callBack.assignees("Success");


    }

    private boolean isValidEmail(CharSequence email) {
        // matches() tests the whole text against the platform email pattern, so leading or
        // trailing spaces make it fail.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onClickListener(ArrayList<String> listAssignedAssignees, ArrayList<String> listusername, ArrayList<String> listfullname, ArrayList<String> listimages) {
        // Keeps the adapter's own list objects, so the save button sends exactly what the adapter
        // last passed in.
        listAssignedAssigneestemp = listAssignedAssignees;
        listusernametemp = listusername;
        listfullnametemp = listfullname;
        listimagestemp = listimages;
    }

    private void setEditTextListener(EditText editText, TextWatcher textwatch) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change to the email field passes the typed text to the adapter's filter,
                // which narrows the rows shown.
                assigneeListAdapter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Implemented by the caller that opens the dialog; assignees receives the word Success once a
     * save completes.
     */
    public interface CallBack{

        void assignees(String s);
    }
}
