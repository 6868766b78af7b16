/*
 * Renders one row of a risk matrix as square cells: a header row when rowPosition is 0, a body row
 * led by a row-title cell, or plain cell names when showTitle is false. Each cell is sized from
 * 90% of the screen width divided by gridSize, and getItemCount returns gridSize, so the list must
 * hold at least that many entries. Body cells show how many risks the entity's risk matrix data
 * maps to their cell name. A tap is forwarded to the supplied callback or, when there is none, the
 * cell's risk titles are shown in a toast.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.RisksMain.RisksMain;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.Matrix;
import com.norrodor.android.ui.fragments.RiskDetails.Matrix_Dialogue;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

public class MatrixMainRowAdapter extends RecyclerView.Adapter<MatrixMainRowAdapter.ViewHolder> {

    Context context;
    List<Matrix> items = new ArrayList<Matrix>();
    /**
     * Side length of each square cell in pixels, computed once in the constructor.
     */
    int widthHeightColumn = 0;
    int gridSize;
    /**
     * Index of this row in the matrix; 0 marks the header row.
     */
    int rowPosition;
    private List<Matrix> itemsFiltered = new ArrayList<Matrix>();
    private boolean showTitle;
    Matrix_Dialogue.CallbackListeners callbackListeners;
    private Entity entityObj;

    /**
     * basic constructor
     *
     * @param context
     */
    public MatrixMainRowAdapter(Context context, List<Matrix> items, int gridSize, Matrix_Dialogue.CallbackListeners callbackListeners, boolean showTitle, int rowPosition, Entity entity) {
        this.context = context;
        this.gridSize = gridSize;
        this.showTitle = showTitle;
        this.entityObj = entity;
        this.rowPosition = rowPosition;

        // Inserts into the caller's list, not into a copy, so the row grows by one cell for each
        // adapter built over it with these flags. The title cell copies the row value of the row's
        // first cell, so items must not be empty.
        if (showTitle && rowPosition > 0) {
//            Prepend a row title cell
            Matrix matrixObj = new Matrix();
            if (entity.isAnalytics())
                matrixObj.setColor("#eeeeee");
            matrixObj.setRowValue(items.get(0).getRowValue());

//            Add values here
            items.add(0, matrixObj);
        }


        this.items = items;
        this.callbackListeners = callbackListeners;

        itemsFiltered = items;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int deviceWidth = displaymetrics.widthPixels;
        // For example, a width of 1080 px becomes 1080 - 108 = 972, and with gridSize 5 each cell
        // is 972 / 5 = 194 px.
        deviceWidth = deviceWidth - (int) (deviceWidth * 0.1);
        widthHeightColumn = deviceWidth / gridSize;

        Log.e("Total Width ", "" + deviceWidth);
        Log.e("Width per item", "" + deviceWidth / items.size());
    }

    /**
     * updates data list
     *
     * @param items
     */
    public void updateDataList(List<Matrix> items) {
        // After construction items and itemsFiltered are the same list, so the second clear
        // empties what the first addAll filled, and the list ends up holding the new items once.
        this.items.clear();
        this.items.addAll(items);
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public MatrixMainRowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_matrix_main_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Matrix obj = itemsFiltered.get(position);
        // Records whether the cell has risks. It is applied at the very end because attaching the
        // click listener makes the view clickable again.
        boolean clickable = true;

        if (showTitle) {
            if (rowPosition == 0) {
                // Header cells must hold numeric column values, or parseInt throws
                // NumberFormatException. A value of 0 marks the corner cell added by the listing
                // adapter.
                if (Integer.parseInt(obj.getColumnValue()) == 0) {
                    holder.tvText.setText("");
                    holder.rlMainGreyBorder.setBackground(null);
                } else {
                    // Analytics headers show the severity label stored in rowValue and keep their
                    // border; other headers show the column value with no border.
                    if (entityObj.isAnalytics()) {
                        holder.tvText.setText("" + obj.getRowValue());
                    } else {
                        holder.rlMainGreyBorder.setBackground(null);
                        holder.tvText.setText("" + obj.getColumnValue());
                    }
                }
            } else {
//            If row
                if (rowPosition > 0 && position == 0) {
                    holder.tvText.setText("" + obj.getRowValue());

                    if (!entityObj.isAnalytics())
                        holder.rlMainGreyBorder.setBackground(null);
                } else {
                    // In analytics rows the body cells show their own column value instead of a
                    // risk count.
                    if (rowPosition > 0 && entityObj.isAnalytics()) {
                        holder.tvText.setText("" + obj.getColumnValue());
                    } else {
                        // Risks are looked up by cell name; a cell mapped to 3 risks shows "3",
                        // and a cell with no entry shows nothing and cannot be tapped.
                        List<RisksMain> risksMainList = null;
                        if (entityObj.getRiskMatrixData() != null) {
                            risksMainList = entityObj.getRiskMatrixData().getCellNameWithRisksMap().get(obj.getCellName());
                        }

                        if (risksMainList != null) {
//                        Setup with count size
                            holder.tvText.setText("" + risksMainList.size());
                            holder.itemView.setClickable(true);
                        } else {
//                        Setup no data
                            holder.tvText.setText("");
                            holder.itemView.setClickable(false);
                            clickable = false;
                        }

//                        now set border
                        holder.rlMain.setBackground(context.getResources().getDrawable(R.drawable.greyborder));
                    }
                }
            }
        } else {
            holder.tvText.setText(obj.getCellName());
        }

//        Here set row and width using layout params first
        holder.rlMainGreyBorder.getLayoutParams().height = widthHeightColumn;
        holder.rlMainGreyBorder.getLayoutParams().width = widthHeightColumn;

        // Colour strings must be in a form Color.parseColor accepts, such as "#eeeeee". The text
        // colour comes from nTask.getTextColor for the same string.
        if (obj.getColor() != null) {
            holder.rlMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(obj.getColor())));
            holder.rlMain.setBackgroundColor(Color.parseColor(obj.getColor()));

            String colorTxt = nTask.getTextColor(obj.getColor());
            holder.tvText.setTextColor(Color.parseColor(colorTxt));
        }

//        Set here click view
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                Call here call back listener
                if (callbackListeners != null) {
                    callbackListeners.update(obj);
                } else {
                    if (entityObj.getRiskMatrixData() != null) {
                        List<RisksMain> risksMainList = entityObj.getRiskMatrixData().getCellNameWithRisksMap().get(obj.getCellName());
                        if (risksMainList != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("Risks: ");

                            for (RisksMain riskObj : risksMainList) {
                                stringBuilder.append("\n" + riskObj.getTitle());
                            }

                            Toast.makeText(context, "" + stringBuilder.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // This must follow setOnClickListener, which sets the view clickable, so that cells
        // without risks end up non-clickable.
        holder.itemView.setClickable(clickable);

    }

    @Override
    public int getItemCount() {
        // The count is gridSize, not the list size, so any entries beyond gridSize are never
        // shown.
        return gridSize;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvText;
        private RelativeLayout rlMain, rlMainGreyBorder;

        public ViewHolder(View view) {
            super(view);

            tvText = view.findViewById(R.id.TextViewText);
            rlMain = view.findViewById(R.id.RelativeLayoutMain);
            rlMainGreyBorder = view.findViewById(R.id.RelativeLayoutMainGreyBorder);

        }
    }
}
