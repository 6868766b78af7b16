/*
 * Shows a bottom sheet of workspaces that the user can filter by typing and multi-select, then
 * reports the picks to a listener. newInstance packs a JSON array, an integer tag and a title into
 * the arguments. onCreate unpacks them and parses the JSON with Gson. onAttach resolves the
 * listener from the target fragment, or else from the host context. onCreateView binds the views,
 * hands the parsed list to the adapter, forwards each search edit to the adapter's filter, and on
 * save passes the adapter's selection plus the unchanged tag to the listener before closing.
 */
package com.norrodor.android.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norrodor.android.R;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.MultiChoiceAdapterRecyclerSelectWorkspaces;

import java.lang.reflect.Type;
import java.util.List;

public class dialogMultiChoiceSelectWorkspaces extends NTaskBaseBottomSheetDialogFragment {

    /**
     * Set in onAttach, so it is in place before the save button can be pressed; the target
     * fragment takes priority over the host activity.
     */
    private onMultiChoiceSaveListener mCompleteListener;
    private RecyclerView recyclerViewMyChoice;
    private MultiChoiceAdapterRecyclerSelectWorkspaces selectWorkspacesAdapter;
    private EditText etSearch;
    private TextView tvtitle;
    String title;
    private List<Workspaces> dataList;
    String mDataList;
    /**
     * Holds the "check" argument; it is never changed here and is echoed back in onMultiChoiceSave
     * so a caller that opens several pickers can tell which one reported.
     */
    int which;
    int abtypeid = -1;

    /**
     * Arguments go into a Bundle so that the fragment framework can restore them when it recreates
     * the dialog. For example, newInstance(json, 2, "Workspaces") leads to which = 2 and title =
     * "Workspaces" in onCreate.
     */
    public static dialogMultiChoiceSelectWorkspaces newInstance(String dataList, int check, String title) {
        dialogMultiChoiceSelectWorkspaces dialogMultiChoiceFragment = new dialogMultiChoiceSelectWorkspaces();
        Bundle bundle = new Bundle();
        bundle.putString("dataList", dataList);
        bundle.putInt("check", check);
        bundle.putString("title", title);
        dialogMultiChoiceFragment.setArguments(bundle);
        return dialogMultiChoiceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance must come from newInstance; otherwise getArguments() returns null and the
        // reads below throw.
        Bundle bundle = getArguments();
        which = bundle.getInt("check");
        title = bundle.getString("title");
        mDataList = bundle.getString("dataList");
        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the generic List<Workspaces> type, which erasure
        // would otherwise drop, so Gson builds Workspaces objects rather than maps.
        Type listType = new TypeToken<List<Workspaces>>() {
        }.getType();
        dataList = gson.fromJson(mDataList, listType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getTargetFragment() != null) {
                mCompleteListener = (onMultiChoiceSaveListener) getTargetFragment();
            } else {
                mCompleteListener = (onMultiChoiceSaveListener) context;
            }
        } catch (final ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_multi_choice, container, false);
        tvtitle = view.findViewById(R.id.TextViewChoiceCountriesTitle);
        tvtitle.setText(title);
        Button save = view.findViewById(R.id.ButtonMultiChoiceDialogSave);
        etSearch = view.findViewById(R.id.EditTextMultiChoiceDialogSearch);
        Button cancel = view.findViewById(R.id.ButtonMultiChoiceDialogCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel();
            }
        });
        recyclerViewMyChoice = view.findViewById(R.id.RecyclerViewDiualogMultChoice);
        recyclerViewMyChoice.setHasFixedSize(true);
        selectWorkspacesAdapter = new MultiChoiceAdapterRecyclerSelectWorkspaces(getContext(), dataList);
        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMyChoice.setAdapter(selectWorkspacesAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke; Filter.filter does its work off the UI thread and
                // publishes results later, so the list catches up after typing.
                selectWorkspacesAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the field and holds only the rows the adapter marks as
                // selected, not the full parsed list.
                List<Workspaces> dataList = selectWorkspacesAdapter.getSelection();
                mCompleteListener.onMultiChoiceSave(dataList, which);
                getDialog().cancel();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Run in onStart because the dialog's window exists by then; width fills the screen and
        // height wraps the list.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    protected void init() {
    }

    /**
     * Implemented by the target fragment or the host activity; receives the selected workspaces
     * and the tag given to newInstance.
     */
    public interface onMultiChoiceSaveListener {
        void onMultiChoiceSave(List<Workspaces> dataList, int which);
    }
}
