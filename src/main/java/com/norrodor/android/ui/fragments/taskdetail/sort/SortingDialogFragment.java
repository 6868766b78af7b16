/*
 * Shows a bottom sheet listing the sort fields of the supplied IdName list, with a popup to pick
 * ascending or descending, and reports the chosen id, direction and field name to a listener.
 * newInstance puts the starting id, direction and list in the arguments and the listener in a
 * static field. onCreate copies both into the instance, onCreateView binds the views, and
 * onActivityCreated runs init to fill the list and wire the clicks. selectedId, asc and sortTitle
 * hold the pending choice until Done is pressed.
 */
package com.norrodor.android.ui.fragments.taskdetail.sort;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.norrodor.android.Interfaces.OnSortingGroupBySelectListener;
import com.norrodor.android.R;
import com.norrodor.android.model.IdName;
import com.norrodor.android.ui.adapters.SortGroupByAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Bottom sheet for choosing a sort field and direction. The choice reaches the listener only
 * when Done is pressed.
 */
public class SortingDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private TextView tvAscDesc;
    private Context context;
    private RecyclerView recyclerViewMyChoice;
    private ProgressDialog loadingDialog;
    private MaterialButton btDone;
    private SortGroupByAdapter adapter;
    /**
     * Static because a listener cannot be put in the arguments Bundle: newInstance stores it here,
     * each instance takes it in onCreate, and it is cleared when that instance is destroyed.
     */
    static OnSelectListener selectListener;
    /**
     * Instance copy of the static listener, so this dialog keeps calling the listener it was
     * created with even after another newInstance replaces the static field.
     */
    private OnSelectListener listener;
    boolean markStar = false;
    private boolean asc = true;
    /**
     * 0 means no field is preselected; init then leaves sortTitle empty.
     */
    private int selectedId = 0;
    private String sortTitle = "";
    private List<IdName> dataList;

    public SortingDialogFragment() {
    }

    public static SortingDialogFragment newInstance(OnSelectListener listener, int selectedId, boolean asc, List<IdName> list) {
        selectListener = listener;
        Bundle args = new Bundle();
        SortingDialogFragment fragment = new SortingDialogFragment();
        args.putInt("selectedId", selectedId);
        args.putBoolean("asc", asc);
        // The cast means the list must be a Serializable implementation such as ArrayList, or it
        // throws ClassCastException.
        args.putSerializable("list", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = selectListener;
        selectedId = getArguments().getInt("selectedId");
        // Defaults to false if the key is missing, although newInstance always writes it.
        asc = getArguments().getBoolean("asc", false);
        dataList = (List<IdName>) getArguments().getSerializable("list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sorting_fragment, container);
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
        recyclerViewMyChoice = view.findViewById(R.id.RecyclerViewDialogSorting);
        tvAscDesc = view.findViewById(R.id.TextViewAscDesc);
        btDone = view.findViewById(R.id.buttonDone);
    }

    private void init() {
        if (asc)
            tvAscDesc.setText("Ascending");
        else
            tvAscDesc.setText("Descending");
        // Example: with selectedId 3 and an entry whose id is 3, sortTitle becomes that entry's
        // name; the loop does not stop at the first match, so a later entry with the same id would
        // overwrite it.
        if (selectedId == 0) {
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == selectedId)
                    sortTitle = dataList.get(i).getName();
            }
        }

        recyclerViewMyChoice.setHasFixedSize(true);
        // The adapter highlights selectedId; on a row tap the id string is parsed back to an int,
        // so row ids must be numeric, and the adapter is told to move the highlight.
        adapter = new SortGroupByAdapter(getContext(), selectedId, dataList, true, new OnSortingGroupBySelectListener() {
            @Override
            public void onSortingSelected(String id, String title) {
                sortTitle = title;
                selectedId = Integer.parseInt(id);
                adapter.setSelectedId(selectedId);
            }

            @Override
            public void onGroupBySelected(String id, String title) {

            }

            @Override
            public void onItemClickListener(IdName idName, boolean isUpdate) {

            }
        });
        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMyChoice.setAdapter(adapter);

        tvAscDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getContext(), view);
                // Item ids 1 and 2 are what the switch below maps to ascending and descending; the
                // label shown is taken from the clicked item's title.
                popupMenu.getMenu().add(1, 1, 0, "Ascending");
                popupMenu.getMenu().add(2, 2, 0, "Descending");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case 1:
                                asc = true;
                                break;
                            case 2:
                                asc = false;
                                break;
                        }
                        tvAscDesc.setText(item.getTitle());
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is sent as a string, so with nothing chosen the listener gets "0" and an
                // empty title.
                listener.onSelected("" + selectedId, asc, sortTitle);
                getDialog().dismiss();
                getDialog().dismiss();
            }
        });
    }

    public interface OnSelectListener {
        void onSelected(String text, boolean arrangement, String title);

        void onListSelected(List<IdName> list);
    }

    private void setDrawable(TextView v, int drawableId) {
        v.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0); //for left
        v.setCompoundDrawablePadding(64); //for left
    }

    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the static listener during a configuration change, because the recreated
        // fragment's onCreate must read it again; it is cleared only if it is still this dialog's
        // own listener.
        if (selectListener == listener && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            selectListener = null;
        }
    }

    @Override
    public void onClick(View view) {
    }
}
