/*
 * Shows a bottom sheet with a single-choice list of IdName items and reports the chosen id and
 * title when Done is tapped. newInstance keeps the listener in a static field and puts the
 * starting id, title and list in the arguments. onCreate reads the arguments, onCreateView binds
 * the views, and onActivityCreated builds the adapter. Taps in the adapter update selectedId and
 * groupByTitle and move the adapter's highlight, and Done passes those two values to the listener
 * before dismissing.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.Interfaces.OnSortingGroupBySelectListener;
import com.norrodor.android.R;
import com.norrodor.android.model.IdName;
import com.norrodor.android.ui.adapters.SortGroupByAdapter;

import java.io.Serializable;
import java.util.List;

public class GroupByDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Because this field is static, all instances share it. Each newInstance call replaces it, so
     * a sheet that is still open reports to the most recent listener.
     */
    static OnSelectListener selectListener;

    private TextView tvAscDesc;
    private Button btnDone;
    private RecyclerView recyclerViewMyChoice;
    private List<IdName> dataList;

    private Context context;
    private ProgressDialog loadingDialog;
    boolean markStar = false;
    private SortGroupByAdapter adapter;
    /**
     * Holds the current choice. It starts from the arguments and changes only through
     * onGroupBySelected.
     */
    private int selectedId = 0;
    String groupByTitle = "";

    public static GroupByDialogFragment newInstance(OnSelectListener listener, int selectedId, String title, List<IdName> list) {
        selectListener = listener;
        Bundle args = new Bundle();
        GroupByDialogFragment fragment = new GroupByDialogFragment();
        args.putInt("selectedId", selectedId);
        args.putString("selectedTitle", title);
        // The cast needs the list to implement Serializable, as ArrayList does. Any other List
        // type throws ClassCastException here.
        args.putSerializable("list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the three arguments that newInstance puts, under the same keys.
        selectedId = getArguments().getInt("selectedId");
        groupByTitle = getArguments().getString("selectedTitle");
        dataList = (List<IdName>) getArguments().getSerializable("list");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groupby, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        bindView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }


    private void bindView(View view) {

        btnDone = view.findViewById(R.id.ButtonDoneGroupBY);


        recyclerViewMyChoice = view.findViewById(R.id.RecyclerViewDialogSorting);
        tvAscDesc = view.findViewById(R.id.TextViewAscDesc);
    }

    private void init() {

        recyclerViewMyChoice.setHasFixedSize(true);
        // Of the three adapter callbacks, only onGroupBySelected acts; the sorting and item-click
        // callbacks are empty.
        adapter = new SortGroupByAdapter(getContext(), selectedId, dataList, false, new OnSortingGroupBySelectListener() {
            @Override
            public void onGroupBySelected(String id, String title) {
                groupByTitle = title;
                // The id arrives as a string and must parse as an int, or NumberFormatException is
                // thrown. For example, "4" sets selectedId to 4 and tells the adapter to highlight
                // item 4.
                selectedId = Integer.parseInt(id);
                adapter.setSelectedId(Integer.parseInt(id));
            }

            @Override
            public void onSortingSelected(String title, String type) {

            }

            @Override
            public void onItemClickListener(IdName idName, boolean checkUncheck) {

            }
        });
        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMyChoice.setAdapter(adapter);

        btnDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonDoneGroupBY:
                // If no item was tapped, this sends the selectedId and title that were passed to
                // newInstance. A sheet the system restores after ending the process has no
                // listener, and the list that opened it is not restored, so Done only closes it.
                if (selectListener != null)
                    selectListener.onSelected(String.valueOf(selectedId), groupByTitle);
                getDialog().dismiss();
                break;

        }
    }

    public interface OnSelectListener {
        void onSelected(String id, String title);
    }

    public interface OnSortingSelectListener {
        void onSortingSelected(String type);
    }



}
