/*
 * Shows a searchable list of team members in a dialog and reports the member the user taps. The
 * list starts empty. Building the view starts a fetch through AddRemoveAssigneePresenter, and
 * onGetMembersSuccess fills the adapter with the first team's members after removing deleted ones
 * and ones whose active flag is null. Search text filters the adapter. A tap reaches
 * onMemberSelect, which passes the member to the listener set through setmCompleteListener and
 * closes the dialog.
 */
package com.norrodor.android.ui.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneeContract;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneePresenter;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.ui.adapters.SelectCustomFieldMemberAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class dialogSelectMemberCustomField extends DialogFragment implements SelectCustomFieldMemberAdapter.onCustomFieldMemberSelectListener, AddRemoveAssigneeContract.View {
    String title;
    private TextView tvtitle;
    String userpath;
    String jsarray;
    String selectdlist;
    int which;
    EditText etOtherReason;
    private EditText etSearch;
    String mDataList;
    int abtypeid = -1;
    private List<TeamMember> teamMembersDataList;
    private RecyclerView recyclerViewMyChoice;
    private SelectCustomFieldMemberAdapter adapter;
    private AddRemoveAssigneeContract.Presenter assigneePresenter;
    private onToDoMemberSelectListener mCompleteListener;
    boolean assigneeCheck = false;

    /**
     * memerList is not put into the arguments. The members come from the presenter instead.
     */
    public static dialogSelectMemberCustomField newInstance(String memerList, int num, String title, boolean assigneeCheck) {

        dialogSelectMemberCustomField f = new dialogSelectMemberCustomField();

        Bundle args = new Bundle();
        args.putInt("check", num);
        args.putString("title", title);
        args.putBoolean("assigneeCheck", assigneeCheck);
        f.setArguments(args);

        return f;
    }


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        which = b.getInt("check");
        title = b.getString("title");
        assigneeCheck = b.getBoolean("assigneeCheck");

    }


    /**
     * Must be set before a member is tapped. It is held only in this field and not in the
     * arguments Bundle.
     */
    public void setmCompleteListener(onToDoMemberSelectListener mCompleteListener) {
        this.mCompleteListener = mCompleteListener;
    }

    public interface onToDoMemberSelectListener {
        void onMemberSelect(TeamMember member);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.dialog_todo_select_member, container, false);
        // The fetch starts each time the view is created. Its result arrives through
        // onGetMembersSuccess, which writes into the adapter created further down.
        assigneePresenter = new AddRemoveAssigneePresenter(this);
        assigneePresenter.getAllAssignees(getActivity());

        tvtitle = root.findViewById(R.id.TextViewChoiceCountriesTitle);
        tvtitle.setText(title);
        etSearch = root.findViewById(R.id.EditTextMultiChoiceDialogSearch);

        Button ButtonMultiChoiceDialogCancel = root.findViewById(R.id.ButtonMultiChoiceDialogCancel);

        recyclerViewMyChoice = root.findViewById(R.id.RecyclerViewDiualogMultChoice);
        recyclerViewMyChoice.setHasFixedSize(true);

        // Starts with an empty list, so the dialog shows no rows until onGetMembersSuccess calls
        // updateDataList.
        adapter = new SelectCustomFieldMemberAdapter(getContext(), new ArrayList<>(), this, assigneeCheck);

        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMyChoice.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change filters the adapter's data with the whole current query.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        ButtonMultiChoiceDialogCancel.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDialog().cancel();
                    }
                });

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // Full screen width, height wrapped to the content.
        window.setLayout(-1, -2);
    }

    @Override
    public void onMemberSelect(TeamMember member) {
        // A missing listener throws a NullPointerException here. It is caught and printed before
        // cancel runs, so the dialog stays open.
        try {
            mCompleteListener.onMemberSelect(member);
            getDialog().cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetSuccess(String statusID, ArrayList<String> ArBoardLable, ArrayList<String> arrIDs,
                             ArrayList<String> arrPercentage, ArrayList<String> arrChecklistID) {

    }

    @Override
    public void onGetMembersSuccess(List<TeamMembers> ArTeamMebers) {
        // Only the first TeamMembers entry is used, and an empty response makes get(0) throw.
        // Removing through the iterator avoids a ConcurrentModificationException. For example,
        // with three members where one is deleted and one has a null active flag, one member
        // remains.
        for (Iterator<TeamMember> iterator = ArTeamMebers.get(0).getMembers().iterator(); iterator.hasNext(); ) {
            TeamMember member = iterator.next();
            if (member.isDeleted() == true || member.getIsActive() == null) {
                // Remove the current element from the iterator and the list.
                iterator.remove();

            }
        }
        // Filtering changed this list in place, so reading it again gives the filtered members
        // that the adapter shows.
        List<TeamMember> members = ArTeamMebers.get(0).getMembers();
        adapter.updateDataList(members);
    }

    @Override
    public void onGetMembersFailure(String Error) {

    }
}
