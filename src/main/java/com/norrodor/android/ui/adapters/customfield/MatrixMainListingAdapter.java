/*
 * Binds each matrix custom field entity to a card showing its field name, its row and column axis
 * titles, a nested grid and a flip button. Before the entity's matrix goes to a
 * MatrixMainColumnAdapter, a header row is built from the first matrix row: a blank corner cell
 * followed by one cell per column, numbered and labelled by severity when the entity is analytics.
 * The header is inserted into the entity's own matrix list at most once, tracked by identity in
 * headedMatrices, so rebinding the same entity does not stack headers.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.Matrix;
import com.norrodor.android.ui.fragments.RiskDetails.MatrixRowColumn_Dialogue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class MatrixMainListingAdapter extends RecyclerView.Adapter<MatrixMainListingAdapter.ViewHolder> {

    Context context;
    List<Entity> items = new ArrayList<Entity>();
    /**
     * No filter is applied in this adapter, so itemsFiltered always holds the same elements as
     * items and is what binding and counting read.
     */
    List<Entity> itemsFiltered = new ArrayList<Entity>();
    FragmentManager fragmentManager;
    /**
     * Identity-based, so two distinct matrix lists with equal contents are tracked apart, and
     * membership survives the add(0, ...) below; a hash-based set would look the list up under a
     * hash code that changes once the header is inserted.
     */
    private final Set<Object> headedMatrices = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    /**
     * basic constructor
     *
     * @param context
     */
    public MatrixMainListingAdapter(Context context, FragmentManager supportFragmentManager) {
        this.context = context;
        this.fragmentManager = supportFragmentManager;
    }

    /**
     * updates data list
     *
     * @param items
     */
    public void updateDataList(List<Entity> items) {
        // Copies the elements rather than keeping the caller's list, so later changes to the
        // argument are not seen until this is called again.
        this.items.clear();
        this.items.addAll(items);
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public MatrixMainListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_matrix_main_listing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Entity obj = itemsFiltered.get(position);

        holder.tvTitle.setText(obj.getFieldName());
        holder.tvMatrixColumnTitle.setText(obj.getSettings().getColumns().getTitle());
        holder.tvMatrixRowTitle.setText(obj.getSettings().getRows().getTitle());

        List<Matrix> listCol = new ArrayList<>();

        List<Matrix> firstRow = new ArrayList<>();
        // The matrix must hold at least one row. On later binds of the same entity, index 0 is
        // already the inserted header, but the header row built from it is then discarded because
        // the insert below is skipped.
        firstRow.addAll(obj.getSettings().getMatrix().get(0));

        // Non-analytics header cells carry the column's own value; analytics cells get a 1-based
        // point, so j = 2 gives "3" with the label "Major". Columns past the fourth get a number
        // but no severity label.
        for (int j = 0; j < firstRow.size(); j++) {
            Matrix matrixObj = new Matrix();
//            Initialize with value
            matrixObj.setColor(null);

//            Check here analytics or not to set column value but in point wise
            if (!obj.isAnalytics()) {
//                If not analytics then just set same old value
                matrixObj.setColumnValue(firstRow.get(j).getColumnValue());
            } else {
//                If analytics then set column value as point
                matrixObj.setColumnValue("" + (j + 1));

//                Header cells get a grey background
                matrixObj.setColor("#eeeeee");

//                Extract severity and set with points
                switch (j) {
                    case 0:
                        matrixObj.setRowValue("Minor");
                        break;
                    case 1:
                        matrixObj.setRowValue("Moderate");
                        break;
                    case 2:
                        matrixObj.setRowValue("Major");
                        break;
                    case 3:
                        matrixObj.setRowValue("Critical");
                        break;
                    default:
                        break;
                }
            }

            listCol.add(matrixObj);
        }

        Matrix matrixObj = new Matrix();
        //Initialize with value
        matrixObj.setColor(null);
        // The row adapter treats a header cell whose column value parses to 0 as the blank corner
        // cell, with no text and no border.
        matrixObj.setColumnValue("0");

        // The corner goes first so the header lines up over the row-title cell that the row
        // adapter prepends to each body row.
        listCol.add(0, matrixObj);

        // Mutates the entity's own matrix list once; after this, index 0 is the header row handed to
        // the column adapter.
        if (headedMatrices.add(obj.getSettings().getMatrix())) {
            obj.getSettings().getMatrix().add(0, listCol);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.rvMatrix.setLayoutManager(linearLayoutManager);
        // The span passed is one more than the grid size, leaving room for the header cells added
        // above.
        MatrixMainColumnAdapter matrixMainColumnAdapter = new MatrixMainColumnAdapter(context, obj.getSettings().getMatrix(), obj.getSettings().getGridSize() + 1, null, true, obj);
        holder.rvMatrix.setAdapter(matrixMainColumnAdapter);

//        Set here click
        holder.tvFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                Show here dialogue for flip
                MatrixRowColumn_Dialogue matrixRowColumn_dialogue = MatrixRowColumn_Dialogue.newInstance(obj.getFieldName(), obj);
                // The dialog receives the entity itself and is shown through the fragment manager
                // passed to the constructor.
                matrixRowColumn_dialogue.show(fragmentManager, "rowcol");
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvMatrixRowTitle, tvMatrixColumnTitle, tvFlip;
        private RecyclerView rvMatrix;

        public ViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.priority_text);
            rvMatrix = view.findViewById(R.id.RecyclerViewMatrix);
            tvMatrixColumnTitle = view.findViewById(R.id.column_text);
            tvMatrixRowTitle = view.findViewById(R.id.row_text);
            tvFlip = view.findViewById(R.id.TextViewFilp);
        }
    }
}
