/*
 * Bottom sheet that lets the user pick a sort field from a list and choose ascending or descending
 * order. The result goes to an OnSelectListener. newInstance puts the selected id, the order and
 * the list into the arguments and parks the listener in a static field. onCreate reads the
 * arguments, moves the listener into the instance and clears the static field. onCreateView binds
 * the views, then onActivityCreated runs init, which builds the list adapter and the order popup.
 * Choosing either a field or an order calls the listener once with the current values and
 * dismisses the dialog.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.microsoft.intune.mam.client.widget.MAMPopupMenu;
import com.norrodor.android.Interfaces.OnSortingGroupBySelectListener;
import com.norrodor.android.R;
import com.norrodor.android.model.IdName;
import com.norrodor.android.ui.adapters.SortGroupByAdapter;

import java.util.ArrayList;
import java.util.List;

public class SortingDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    boolean markStar = false;
    private TextView tvAscDesc;
    private RecyclerView recyclerViewMyChoice;
    private List<IdName> dataList;
    private SortGroupByAdapter adapter;
    /**
     * Currently selected sort option from the arguments. It marks the adapter's selection and is
     * sent back as a string when only the order changes.
     */
    private int selectedId = 0;
    /**
     * The true default is replaced in onCreate by the argument value, which falls back to false
     * when the key is absent.
     */
    private boolean asc = true;
    private ProgressDialog loadingDialog;
    private Context context;

    public interface OnSelectListener {
        void onSelected(String id, boolean asc);
    }
    /**
     * Static because a listener cannot be put in the arguments Bundle, so newInstance stores it
     * here until the next instance created takes it in onCreate.
     */
    static OnSelectListener selectListener;
    /**
     * Instance copy of the listener, kept after the static field is cleared.
     */
    private OnSelectListener listener;

    public static  SortingDialogFragment newInstance(OnSelectListener selectListener, int selectedId, boolean asc, List<IdName> dataList) {
        // Each call overwrites the static field, so the next instance to reach onCreate takes the
        // listener from the most recent call.
        SortingDialogFragment.selectListener = selectListener;
        Bundle args = new Bundle();
        SortingDialogFragment fragment = new SortingDialogFragment();
        args.putInt("selectedId", selectedId);
        args.putBoolean("asc", asc);
        // The cast succeeds only if dataList is an ArrayList at runtime. Any other List type
        // throws ClassCastException.
        args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) dataList);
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
        // The static field is cleared after the handoff, so a later instance that did not come
        // through newInstance gets a null listener. Every call site checks for null.
        listener = selectListener;
        selectListener = null;
        // getArguments is non-null only when the fragment was made by newInstance. Without it this
        // line throws NullPointerException.
        selectedId = getArguments().getInt("selectedId");
        asc =  getArguments().getBoolean("asc", false);
        dataList = getArguments().getParcelableArrayList("list");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sorting_fragment, container);
        // A transparent window background lets only the inflated layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound tvAscDesc and the RecyclerView that init
        // uses.
        init();
    }

    private void bindView(View view) {
        recyclerViewMyChoice = view.findViewById(R.id.RecyclerViewDialogSorting);
        tvAscDesc = view.findViewById(R.id.TextViewAscDesc);
    }

    private void init() {
        // The label starts from the order passed in: true shows "Ascending" and false shows
        // "Descending".
        if(asc)
            tvAscDesc.setText("Ascending");
        else
            tvAscDesc.setText("Descending");
        recyclerViewMyChoice.setHasFixedSize(true);
        // Only onSortingSelected reacts. It reports the chosen id with the current order and
        // dismisses. The group-by and item-click callbacks do nothing.
        adapter = new SortGroupByAdapter(getContext(), selectedId, dataList, true, new OnSortingGroupBySelectListener() {
            @Override
            public void onSortingSelected(String id, String selectapply) {
                if (listener != null)
                    listener.onSelected(id, asc);
                getDialog().dismiss();
            }

            @Override
            public void onGroupBySelected(String id, String selectapply) {

            }

            @Override
            public void onItemClickListener(IdName obj, boolean b) {

            }
        });
        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMyChoice.setAdapter(adapter);

        tvAscDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //creating a popup menu
                PopupMenu popup = new MAMPopupMenu(getContext(), v);
                // Menu item ids are 1 and 2. The handler tests only for id 1, so any other id
                // means descending.
                popup.getMenu().add(1, 1, 0, "Ascending");
                popup.getMenu().add(2, 2, 0, "Descending");
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        if(item.getItemId() == 1){
                            asc = true;
                        }else{
                            asc = false;
                        }
                        // The label shows the chosen title before the dialog closes.
                        tvAscDesc.setText(item.getTitle());
                        if (listener != null)
                            listener.onSelected(selectedId + "", asc);
                        getDialog().dismiss();
                        return true;
                    }
                });
                //displaying the popup
                popup.show();

            }
        });
    }

    private void setDrawable(TextView myTextView, int drawId) {
        // Puts the drawable on the left only, with 64 pixels of padding between it and the text.
        myTextView.setCompoundDrawablesWithIntrinsicBounds(drawId, 0, 0, 0);
        myTextView.setCompoundDrawablePadding(64);
    }

    private void showToastMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onClick(View view) {

    }
}
