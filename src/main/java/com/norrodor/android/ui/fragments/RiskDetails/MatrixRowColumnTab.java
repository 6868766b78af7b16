/*
 * Shows one tab of a matrix custom field as a vertical list of values. newInstance stores the
 * Entity and the value list as Serializable arguments, and onCreate reads them back into obj and
 * dataList. onCreateView binds the RecyclerView. init attaches a LinearLayoutManager and a
 * MatrixRowColumnTextAdapter and hands it dataList. init is called from onViewCreated and again
 * from onActivityCreated, so the second call replaces the adapter set by the first with a new one
 * holding the same data.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.customfield.MatrixRowColumnTextAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MatrixRowColumnTab extends NTaskBaseFragment {

    RecyclerView rvMatrixRowColoumn;
    MatrixRowColumnTextAdapter rowcolumnAdapter;
    Entity obj;
    /**
     * Starts empty and is replaced in onCreate by the list from the arguments.
     */
    List<com.norrodor.android.model.customfield.Value> dataList = new ArrayList<com.norrodor.android.model.customfield.Value>();

    public static MatrixRowColumnTab newInstance(Entity dynamicData, List<com.norrodor.android.model.customfield.Value> dataList) {

        Bundle args = new Bundle();
        args.putSerializable("obj", dynamicData);
        // The cast needs a list that is Serializable at runtime, such as ArrayList; another List
        // type throws ClassCastException here.
        args.putSerializable("dataList", (Serializable) dataList);
        MatrixRowColumnTab fragment = new MatrixRowColumnTab();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty; views are bound by the private bindView called from onCreateView.
     */
    @Override
    protected void bindViews(View view) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        obj = (Entity) getArguments().getSerializable("obj");
        // Unchecked cast; if the key is absent this reads null and init passes null to the
        // adapter.
        dataList =  (List<com.norrodor.android.model.customfield.Value>) getArguments().getSerializable("dataList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_custom_field_matrix_row_column_tab, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
    private void bindView(View view) {
        rvMatrixRowColoumn = view.findViewById(R.id.RecyclerViewMatrixColoumn);
    }


    @Override
    public void init() {
        //ColumnLoader
        LinearLayoutManager layoutManagerColoumn = new LinearLayoutManager(getActivity());
        // A default LinearLayoutManager lays the rows out vertically.
        rvMatrixRowColoumn.setLayoutManager(layoutManagerColoumn);
        rowcolumnAdapter = new MatrixRowColumnTextAdapter(getContext());
        rvMatrixRowColoumn.setAdapter(rowcolumnAdapter);
        // The adapter is attached first and then filled, so the list shows dataList in its given
        // order.
        rowcolumnAdapter.updateDataList(dataList);
    }
}
