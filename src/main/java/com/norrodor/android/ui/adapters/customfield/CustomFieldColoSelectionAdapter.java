/*
 * Shows colour swatches as square cells sized from the screen width and tracks one selected swatch
 * by position. The constructor keeps the caller's list as both items and itemsFiltered, and each
 * swatch's string is parsed as its card colour. lastSelectedPosition holds the selected index or
 * -1, and lastImageView holds the tick view last shown, so a tap can hide the previous tick
 * directly without a rebind. Callers read the selection with getLastSelectedPosition and can clear
 * it or set it to the first swatch, each of which rebinds every row.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldColoSelectionAdapter extends RecyclerView.Adapter<CustomFieldColoSelectionAdapter.ViewHolder> {

    int widthHeightColumn=0;

    List<String> items = new ArrayList<>();
    private List<String> itemsFiltered;
    Context context;

    public CustomFieldColoSelectionAdapter(Context context, List<String> items) {
        this.context = context;
        // Both fields refer to the caller's list, so in updateDataList the second clear and addAll
        // act on that same list again, which ends up holding one copy of the new items.
        this.items = items;
        this.itemsFiltered = items;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int percentage = (int) (displayWidth * 0.20);
        // The cell side is 80% of the screen width split into six; for a width of 1080 px,
        // percentage is 216 and each side is (1080 - 216) / 6 = 144 px.
        widthHeightColumn=(displayWidth - percentage) / 6;
    }

    public void updateDataList(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        itemsFiltered.clear();
        this.itemsFiltered.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_board_color_selection, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String boardData = itemsFiltered.get(position);

        // Holders are recycled, so the tick is hidden on every bind but the selected swatch's.
        holder.ivCenter.setVisibility(View.GONE);
        // The tick is shown only for the stored selection, and its view is remembered so a later
        // tap on another swatch can hide it.
        if (position == lastSelectedPosition) {
            holder.ivCenter.setImageResource(R.drawable.tick);
            holder.ivCenter.setVisibility(View.VISIBLE);
            lastImageView = holder.ivCenter;
        }

        // Width and height both get the computed side, which keeps every cell square.
        holder.rlMainGreyBorder.getLayoutParams().height = widthHeightColumn;
        holder.rlMainGreyBorder.getLayoutParams().width = widthHeightColumn;

        if (boardData != null) {
            try {
                // A string that Color.parseColor rejects is ignored, leaving the card's current
                // background.
                holder.cvBoardsItemMain.setCardBackgroundColor(Color.parseColor(boardData));
            } catch (Exception e) {
            }
        }

        // position is captured at bind time, and the last index is checked against the current
        // list size.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The last item is not selectable
                if (position != itemsFiltered.size() - 1) {
                    // Tapping the selected swatch again clears the selection.
                    if (lastSelectedPosition == position) {
                        lastSelectedPosition = -1;
                        holder.ivCenter.setVisibility(View.GONE);
                    } else {
                        // The previous tick is hidden through the stored view rather than by
                        // rebinding its row.
                        if (lastSelectedPosition != -1 && lastImageView != null) {
                            lastImageView.setVisibility(View.GONE);
                        }
                        lastSelectedPosition = position;
                        holder.ivCenter.setImageResource(R.drawable.tick);
                        holder.ivCenter.setVisibility(View.VISIBLE);
                        lastImageView = holder.ivCenter;
                    }
                }


            }
        });
    }

    /**
     * -1 means no swatch is selected; any other value is an index into itemsFiltered.
     */
    int lastSelectedPosition = -1;
    ImageView lastImageView = null;

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    /**
     * Clears the selection, and the full rebind hides every tick.
     */
    public void setLastSelectedPosition() {
        lastSelectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Reports the first swatch as selected. The rebind shows its tick.
     */
    public void setLastSelectedPositionFirst() {
        lastSelectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCenter;
        RelativeLayout rlMain, rlMainGreyBorder;
        CardView cvBoardsItemMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCenter = itemView.findViewById(R.id.ImageViewSelectImages);
            rlMain = itemView.findViewById(R.id.RelativeLayoutMain);
            rlMainGreyBorder = itemView.findViewById(R.id.RelativeLayoutMainGreyBorder);
            cvBoardsItemMain = itemView.findViewById(R.id.CardViewBoardsItemMain);
        }
    }
}
