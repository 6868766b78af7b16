/*
 * Renders a compact summary list of custom fields. A field of type "dropdown" appears as a "Name:
 * value" row, and any other field as an "Assessment" row showing a coloured matrix cell.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder back by that same type. Field data is turned into typed models
 * by a Gson round trip before it is read.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.model.RiskDetail.customfield.DropdownData;
import com.norrodor.android.model.RiskDetail.customfield.MatrixData;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.util.nTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Entity> items = new ArrayList<>();
    private List<Entity> itemsFiltered = new ArrayList<>();
    Context context;
    /**
     * View-type codes are 1 for dropdown rows and 3 for matrix rows; VIEW_TYPE is static, so all
     * instances share it and it only holds the last type computed.
     */
    private static int VIEW_TYPE = 1;
    private static int TYPE_DROP_DOWN = 1;
    private static int TYPE_MATRIX = 3;
    private static int MAIN_VIEW_TYPE;


    public CustomListAdapter(Context context) {
        this.context = context;
    }

    public void updateDataList(List<Entity> myDataset) {
        items.clear();
        items.addAll(myDataset);
        itemsFiltered.clear();
        itemsFiltered.addAll(myDataset);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_DROP_DOWN gets the matrix layout.
        if (viewType == TYPE_DROP_DOWN) {

            View list = LayoutInflater.from(context)
                    .inflate(R.layout.item_recycler_custom_list, parent, false);
            CustomListAdapter.DropDownViewHolder vh = new CustomListAdapter.DropDownViewHolder(list);
            return vh;
        } else {
            View list = LayoutInflater.from(context)
                    .inflate(R.layout.item_recycler_custom_matrix_risk_listing, parent, false);
            MatrixViewHolder vh = new CustomListAdapter.MatrixViewHolder(list);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MATRIX) {

            MatrixViewHolder mHolder = (MatrixViewHolder) holder;
            Entity obj = itemsFiltered.get(position);
            mHolder.tvSelectedTitle.setText("Assessment");
            mHolder.ivArrow.setVisibility(View.GONE);
            mHolder.lineView.setVisibility(View.GONE);
            // Restores the defaults captured by the holder, since a recycled row may still show
            // the previous field's cell text and colours.
            mHolder.tvSelectedValue.setText(mHolder.defaultValue);
            mHolder.tvSelectedValue.setBackgroundTintList(mHolder.defaultTint);
            mHolder.tvSelectedValue.setTextColor(mHolder.defaultTextColors);
            if (obj.getFieldData() != null) {

                Gson gson = new Gson();
                Type type = new TypeToken<List<MatrixData>>() {
                }.getType();
                // Serialises the field data to JSON and parses it back as a list of MatrixData, so
                // it can be read through MatrixData getters.
                List<MatrixData> matrixData = (List<MatrixData>) gson.fromJson(gson.toJson(obj.getFieldData().getData()), type);

                if (matrixData != null && matrixData.size() > 0) {
                    // Only the last entry of the list is shown; the text colour returned by
                    // nTask.getTextColor for the cell colour must parse as a colour as well.
                    MatrixData matrixDataModel = matrixData.get(matrixData.size() - 1);
                    mHolder.tvSelectedValue.setText(matrixDataModel.getCellName());
                    if (matrixDataModel.getColor() != null) {
                        mHolder.tvSelectedValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(matrixDataModel.getColor())));
                        String color = nTask.getTextColor(matrixDataModel.getColor());
                        mHolder.tvSelectedValue.setTextColor(Color.parseColor(color));
                    }
                }
            }
        } else {

            DropDownViewHolder viewHolder = (DropDownViewHolder) holder;
            Entity obj = itemsFiltered.get(position);
            viewHolder.tvText.setText(obj.getFieldName() + ": ");

            // Divider rule: positions 2 and 3 show the line, but position 2 hides it when the list
            // holds 3 or 4 items. With 5 items positions 2 and 3 show it, with 4 only position 3
            // does, and with 3 none does.
            if (position == 2 || position == 3) {
                viewHolder.vLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vLine.setVisibility(View.GONE);
            }

            if ((itemsFiltered.size() == 3 || itemsFiltered.size() == 4) && position == 2) {
                viewHolder.vLine.setVisibility(View.GONE);
            }

            if (obj.getFieldData() != null) {
                // Any failure while converting or reading the value is logged. In that case
                // tvValue shows "N/A".
                try {
                    Gson gson = new Gson();
                    // The same JSON round trip, this time into a single DropdownData.
                    DropdownData dropdownData = gson
                            .fromJson(gson.toJson(obj.getFieldData().getData()),
                                    DropdownData.class);
                    // Values longer than 15 characters are cut to their first 15 and followed by
                    // "..", so a 20-character value shows as 17 characters.
                    if (dropdownData.getObj().getValue().length() > 15) {
                        viewHolder.tvValue.setText(dropdownData.getObj().getValue().substring(0, 15) + "..");
                    } else {
                        viewHolder.tvValue.setText(dropdownData.getObj().getValue());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.tvValue.setText("N/A");
                }
            } else {
                viewHolder.tvValue.setText("N/A");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Decides from items, not itemsFiltered; the two hold the same entities after
        // updateDataList. The match is exact, so a type of "Dropdown" yields a matrix row.
        if (items.get(position).getFieldType().equals("dropdown")) {
            VIEW_TYPE = TYPE_DROP_DOWN;
        } else {
            VIEW_TYPE = TYPE_MATRIX;
        }
        return VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }


    public class DropDownViewHolder extends RecyclerView.ViewHolder {
        TextView tvText, tvValue;
        View vLine;

        public DropDownViewHolder(View view) {
            super(view);
            tvText = view.findViewById(R.id.TextViewTitle);
            tvValue = view.findViewById(R.id.TextViewValue);
            vLine = view.findViewById(R.id.ViewLine1);
        }
    }

    public class MatrixViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelectedTitle, tvSelectedValue;
        ImageView ivArrow;
        View lineView;
        CharSequence defaultValue;
        ColorStateList defaultTint;
        ColorStateList defaultTextColors;

        /**
         * Captures the layout's initial text, background tint and text colours so each matrix bind
         * can start from them.
         */
        public MatrixViewHolder(View view) {
            super(view);
            tvSelectedTitle = view.findViewById(R.id.TextViewSelectedTitle);
            tvSelectedValue = view.findViewById(R.id.TextViewSelectedValue);
            ivArrow = view.findViewById(R.id.ImageViewArrow);
            lineView = view.findViewById(R.id.ViewLineView);
            defaultValue = tvSelectedValue.getText();
            defaultTint = tvSelectedValue.getBackgroundTintList();
            defaultTextColors = tvSelectedValue.getTextColors();
        }
    }
}
