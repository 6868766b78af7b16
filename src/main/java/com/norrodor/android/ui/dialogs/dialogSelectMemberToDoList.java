/*
 * Shows a searchable list of team members in a dialog and passes the member the user taps to a
 * listener. The arguments from newInstance are read in onCreate. onCreateView then builds an empty
 * adapter and asks the assignee presenter for the members. The presenter answers through
 * onGetMembersSuccess, which drops some members and fills the adapter. Each keystroke in the
 * search box re-filters the adapter. A tap comes back through onMemberSelect, which forwards the
 * member to the listener set with setmCompleteListener and closes the dialog.
 */
package com.norrodor.android.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norrodor.android.R;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneeContract;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneePresenter;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.ui.adapters.SelectToDoMemberAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class dialogSelectMemberToDoList extends DialogFragment
        implements SelectToDoMemberAdapter.onToDoMemberSelectListener, AddRemoveAssigneeContract.View {

    String jsarray;
    String selectdlist;
    String userpath;
    String mDataList;
    /**
     * Holds the "check" argument.
     */
    int which;
    String title;
    /**
     * Parsed from the "dataList" JSON in onCreate. It stays null when no list was passed.
     */
    private List<TeamMember> teamMembersDataList;
    /**
     * Set only through setmCompleteListener, not from the arguments, so a recreated fragment has
     * no listener until it is set again.
     */
    private onToDoMemberSelectListener mCompleteListener;
    private EditText etSearch;
    private SelectToDoMemberAdapter adapter;
    private RecyclerView recyclerViewMyChoice;
    private TextView tvtitle;
    private AddRemoveAssigneeContract.Presenter assigneePresenter;

    int abtypeid=-1;
    boolean assigneeCheck=false;
    EditText etOtherReason;

    /**
     * Packs the values into the fragment arguments so they survive recreation. A null datalist is
     * left out of the bundle, so onCreate leaves mDataList null.
     */
    public static dialogSelectMemberToDoList newInstance(String datalist, int check, String title,  boolean assigneeCheck) {
        dialogSelectMemberToDoList fragment = new dialogSelectMemberToDoList();
        Bundle args = new Bundle();
        if (datalist != null) {
            args.putString("dataList", datalist);
        }

        args.putInt("check", check);
        args.putString("title", title);
        args.putBoolean("assigneeCheck",assigneeCheck);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        which = args.getInt("check");
        this.title = args.getString("title");
        if (args.getString("dataList") != null) {
            mDataList = args.getString("dataList");
        }
        assigneeCheck = args.getBoolean("assigneeCheck");
        Gson gson = new GsonBuilder().create();
        Type listType = new TypeToken<List<TeamMember>>(){}.getType();
        // Gson turns a JSON array of TeamMember objects into a list. A null mDataList makes
        // fromJson return null.
        teamMembersDataList = gson.fromJson(mDataList, listType);
    }

    /**
     * The listener receives the tapped member in onMemberSelect. Calling this before a member is
     * tapped is the only way it gets one.
     */
    public void setmCompleteListener(onToDoMemberSelectListener listener) {
        this.mCompleteListener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_todo_select_member, container, false);
        tvtitle = view.findViewById(R.id.TextViewChoiceCountriesTitle);
        tvtitle.setText(this.title);
        etSearch = view.findViewById(R.id.EditTextMultiChoiceDialogSearch);
        Button btnCancel = view.findViewById(R.id.ButtonMultiChoiceDialogCancel);
        // The presenter reports back to this fragment as its view, so the results of
        // getAllAssignees arrive in onGetMembersSuccess or onGetMembersFailure.
        assigneePresenter = new AddRemoveAssigneePresenter(this);
        assigneePresenter.getAllAssignees(getActivity());

        recyclerViewMyChoice = view.findViewById(R.id.RecyclerViewDiualogMultChoice);
        recyclerViewMyChoice.setHasFixedSize(true);
        // The adapter starts with no rows. Rows appear only once onGetMembersSuccess calls
        // updateDataList. assigneeCheck is passed through to the adapter.
        adapter = new SelectToDoMemberAdapter(getContext(), new ArrayList<>(), this, assigneeCheck);
        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMyChoice.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole current text goes to the adapter's Filter on every change. Android's
                // Filter runs the work off the main thread and publishes the result later, so a
                // fast typist's last query wins.
                adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes the dialog without calling the listener.
                getDialog().cancel();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window size can only be set once the dialog window exists, which it does by onStart.
        // The dialog fills the screen width and wraps its height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMemberSelect(TeamMember teamMember) {
        try {
            // Forwards the member and then closes the dialog. Any exception from the listener
            // call, including one thrown when no listener was set, is only logged, and the dialog
            // then stays open.
            mCompleteListener.onMemberSelect(teamMember);
            getDialog().cancel();
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    @Override
    public void onGetSuccess(String successMsg, ArrayList<String> taskReq, ArrayList<String> taskName, ArrayList<String> project, ArrayList<String> fileName) {

    }

    @Override
    public void onGetMembersSuccess(List<TeamMembers> teamMembers) {
        // Only the first TeamMembers entry is read. An empty list shows no rows.
        if (teamMembers.isEmpty()) {
            adapter.updateDataList(new ArrayList<>());
            return;
        }
        // Only the members of the first TeamMembers entry are walked.
        Iterator<TeamMember> it = teamMembers.get(0).getMembers().iterator();
//        an iterator is used so that members can be removed while looping
        while (it.hasNext()) {
            TeamMember e = it.next();
            // A member is dropped when it is deleted or has no active value at all. Any non-null
            // active value keeps it, whatever that value is. For example, of three members
            // (deleted; active value null; active value present and not deleted), only the third
            // remains.
            if (e.isDeleted() || e.getIsActive() == null) {
                it.remove();
            }
        }
//        deleted members and members without an active state were removed above, then the data list is updated
        List<TeamMember> teamMemberList = teamMembers.get(0).getMembers();
        adapter.updateDataList(teamMemberList);
    }

    @Override
    public void onGetMembersFailure(String message) {

    }

    /**
     * Callback the host implements to receive the chosen member. It is registered through
     * setmCompleteListener.
     */
    public interface onToDoMemberSelectListener {
        void onMemberSelect(TeamMember teamMember);
    }

}
