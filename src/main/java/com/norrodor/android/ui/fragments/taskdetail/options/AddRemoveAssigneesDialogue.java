/*
 * Shows a dialog listing team members from which the user picks task assignees, can add a member
 * by email and saves the selection. init creates the presenter and asks for all members.
 * onGetMembersSuccess then appends assignedAssignees' data to four parallel lists and builds the
 * adapter with adding and deleting both enabled. The adapter reports changes through
 * onClickListener, which swaps in its own lists, and the save button copies the ids onto the task
 * entity in Constants before calling the presenter and closing. onGetSuccess rebuilds the assignee
 * list from the presenter's result and, if a callback is set, reports success.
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
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.adapters.AddRemoveAssigneeAdapter;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class AddRemoveAssigneesDialogue extends DialogFragment implements View.OnClickListener, AddRemoveAssigneeContract.View, CallBackList {

    private AddRemoveAssigneeContract.Presenter assigneePresenter;
    private EditText newUserEmail;
    private ImageButton addNewUser;
    private Button addNewAssignees;
    public RecyclerView recyclerViewAssignees;
    private ProgressDialog loadingDialog;
    private Button dismissDialogue;
    public AddRemoveAssigneeAdapter assigneeListAdapter;
    /**
     * Four parallel lists indexed alike: index i of each holds the id, user name, full name and
     * image URL of one selected assignee.
     */
    ArrayList<String> listAssignedAssigneestemp = new ArrayList<>();
    ArrayList<String> listusernametemp = new ArrayList<>();
    ArrayList<String> listfullnametemp = new ArrayList<>();
    ArrayList<String> listimagestemp = new ArrayList<>();
    /**
     * Seeds the parallel lists in onGetMembersSuccess, one item per list for each entry.
     */
    List<Assignee> assignedAssignees = new ArrayList<>();
    /**
     * Rebuilt by onGetSuccess, one Assignee per index of the presenter's lists.
     */
    List<Assignee> assignee = new ArrayList<>();

    private static final String ARG_PARAM1 = "assignees";

    /**
     * Read from the arguments in onCreate; an empty list given to newInstance stores no key, so
     * this then becomes null.
     */
    private ArrayList<String> listAssignedAssignees = new ArrayList<>();

    /**
     * Static, so the listener set by the callback-taking newInstance is shared by every instance
     * of this dialog.
     */
    public static CallBack callBack;

    public AddRemoveAssigneesDialogue() {
        // Required empty public constructor
    }

    /**
     * Stores the preselected ids only when the list is non-empty.
     */
    public static AddRemoveAssigneesDialogue newInstance(ArrayList<String> param1) {
        AddRemoveAssigneesDialogue fragment = new AddRemoveAssigneesDialogue();
        Bundle args = new Bundle();

        if (param1.size() != 0){
            args.putStringArrayList(ARG_PARAM1, param1);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments, so onCreate keeps the empty default list.
     */
    public static AddRemoveAssigneesDialogue newInstance(CallBack callBacks) {
        AddRemoveAssigneesDialogue fragment = new AddRemoveAssigneesDialogue();
        fragment.callBack = callBacks;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addremove_assignees, container);

        // Transparent window background, and outside touches do not cancel the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);

        bindView(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init attaches listeners to the views bindView found in onCreateView, so it has to run
        // after that.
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
        // The presenter answers the member lookup through onGetMembersSuccess or
        // onGetMembersFailure on this fragment.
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
                    // Only text matching the email pattern is saved; the field is cleared below in
                    // every case.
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
                // The entity receives a copy of the selected ids, independent of later changes to
                // listAssignedAssigneestemp.
                List<String> assignState = new ArrayList<>();
                for (int i = 0; i < listAssignedAssigneestemp.size(); ++i)
                    assignState.add(listAssignedAssigneestemp.get(i));
                // With no task entity in Constants, setAssigneeList throws, the catch ignores it
                // and saveNewData still runs.
                try{
                    entity.setAssigneeList(assignState);
                    Constants.getTaskByIdData = entity;
                }catch (Exception e){

                }

                assigneePresenter.saveNewData(getActivity(), entity, listAssignedAssigneestemp,listusernametemp,listfullnametemp,listimagestemp);

                // Closed before the presenter replies, so onGetSuccess runs after the dialog is
                // gone.
                getDialog().dismiss();

                break;

            case R.id.discard_task:
                getDialog().dismiss();

                break;
        }
    }

    @Override
    public void onGetMembersSuccess(List<TeamMembers> members) {

            // The result is unused.
            if (!members.isEmpty())
                members.get(0);

            Entity entity = Constants.getTaskByIdData;
            try {

                // Entries are appended without clearing, adding to whatever the lists hold; all
                // four grow together, so index i stays aligned.
                for (int i = 0; i < assignedAssignees.size(); ++i){
                    listAssignedAssigneestemp.add(assignedAssignees.get(i).getUserId());
                    listusernametemp.add(assignedAssignees.get(i).getUserName());
                    listfullnametemp.add(assignedAssignees.get(i).getFullName());
                    listimagestemp.add(assignedAssignees.get(i).getImageUrl());
                }

                // Adding and deleting are enabled for every instance, and this fragment is the
                // adapter's CallBackList.
                assigneeListAdapter = new AddRemoveAssigneeAdapter(getActivity(), members, listAssignedAssigneestemp, listusernametemp, listfullnametemp, listimagestemp, this,true,true);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerViewAssignees.setLayoutManager(linearLayoutManager);

                recyclerViewAssignees.setAdapter(assigneeListAdapter);

                // The attached watcher's callbacks are all empty, so typing in the email field
                // does not change the list.
                setEditTextListener(newUserEmail);
            }catch (Exception e){
                // Any exception while building the list is logged and the dialog stays open.
                Log.e("AddRemoveAssignees", "Could not show the members list", e);
            }
    }

    @Override
    public void onGetMembersFailure(String s) {
        // loadingDialog is null until the save button is first pressed, hence the null check.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onGetSuccess(String strtaskID, ArrayList<String> listAssignedAssignees, ArrayList<String> listusername, ArrayList<String> listfullname, ArrayList<String> listimages) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        Entity entity = Constants.getTaskByIdData;

        // Every name, full name and image list must be at least as long as the id list, or get(i)
        // throws.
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
            // Each entry is a new Assignee from index i of the four lists; three ids give three
            // entries.
            assignee.add(new Assignee(listAssignedAssignees.get(i),
                    listusername.get(i),
                    listfullname.get(i),
                    listimages.get(i)));
        }

        Log.e("AsigneeFina", String.valueOf(assignee.size()));

        // The list-argument newInstance sets no callback, hence the check; being static, a
        // callback set earlier on another instance still fires.
        if (callBack != null)
            callBack.assignees("Success");


    }

    private boolean isValidEmail(CharSequence email) {
        // matches() requires the whole text to fit the platform email pattern.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onClickListener(ArrayList<String> listAssignedAssignees, ArrayList<String> listusername, ArrayList<String> listfullname, ArrayList<String> listimages) {
        // Keeps the adapter's list objects themselves, so saving sends exactly what the adapter
        // last reported.
        listAssignedAssigneestemp = listAssignedAssignees;
        listusernametemp = listusername;
        listfullnametemp = listfullname;
        listimagestemp = listimages;
    }

    private void setEditTextListener(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Implemented by the caller; assignees receives Success once a save completes.
     */
    public interface CallBack{

        void assignees(String s);
    }
}
