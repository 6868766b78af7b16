/*
 * Shows a grid of colour swatches, each a square card painted with a colour string from the list,
 * and lets the user tick at most one. The chosen index lives in lastSelectedPosition and the
 * ticked image in lastImageView. Clicks toggle both directly, and binding restores the tick for
 * the chosen index. The last swatch can't be selected and always shows its centre image. Callers
 * read the choice through getLastSelectedPosition and can reset it to none or to the first swatch.
 */
package com.norrodor.android.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;

import java.util.ArrayList;
import java.util.List;

public class BoardColoSelectionAdapter extends RecyclerView.Adapter<BoardColoSelectionAdapter.ViewHolder> {
    List<String> items = new ArrayList<>();
    private List<String> itemsFiltered;
    Context context;
    int widthHeightColumn = 0;

    public BoardColoSelectionAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        // Both fields point to the same list object after this line, which updateDataList relies
        // on.
        itemsFiltered = items;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Five square columns sharing 80% of the screen width
        width = (width - ((int) (width * 0.20)));
        // For a screen 1080 pixels wide: 1080 - 216 = 864, and 864 / 5 = 172 pixels per side.
        widthHeightColumn = (width / 5);
    }

    public void updateDataList(List<String> list) {
        // Copies first because list may be the very object held in items; clearing items would
        // then empty list before it is read.
        List<String> newItems = new ArrayList<>(list);
        items.clear();
        items.addAll(newItems);
        // When both fields hold the same list, clearing it again would erase the entries just
        // added, so the second copy only runs for separate lists.
        if (itemsFiltered != items) {
            itemsFiltered.clear();
            itemsFiltered.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_board_color_selection, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String color = itemsFiltered.get(position);

        // The last swatch takes this branch before the selection check, so it shows its image even
        // when lastSelectedPosition points at it.
        if (position == itemsFiltered.size() - 1) {
            holder.ivCenter.setVisibility(View.VISIBLE);
        } else if (position == lastSelectedPosition) {
            // The chosen cell keeps its tick when it is bound again.
            holder.ivCenter.setImageResource(R.drawable.tick);
            holder.ivCenter.setVisibility(View.VISIBLE);
            // Kept so a click on another swatch can hide this tick.
            lastImageView = holder.ivCenter;
        } else
            holder.ivCenter.setVisibility(View.GONE);

        holder.rlMainGreyBorder.getLayoutParams().height = widthHeightColumn;
        holder.rlMainGreyBorder.getLayoutParams().width = widthHeightColumn;

        if (color != null) {
            try {
                // Color.parseColor throws on a string it can't read; the error is dropped and the
                // card keeps the background it already had.
                holder.cvBoardsItemMain.setCardBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A click toggles. Tapping the chosen swatch clears the choice, and tapping
                // another hides the old tick and moves it here. For example, with 2 chosen,
                // tapping 3 hides 2's tick and sets lastSelectedPosition to 3; tapping 3 again
                // sets it to -1.
                if (position != itemsFiltered.size() - 1) {
                    if (lastSelectedPosition == position) {
                        lastSelectedPosition = -1;
                        holder.ivCenter.setVisibility(View.GONE);
                    } else {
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

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    /**
     * -1 means no cell is chosen. Rebinding then hides every tick except the last cell's image.
     */
    public void setLastSelectedPosition() {
        lastSelectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Picks index 0 and rebinds so its tick appears. With a one-item list, index 0 is also the
     * last swatch, so no tick image is set.
     */
    public void setLastSelectedPositionFirst() {
        lastSelectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Starts at -1, meaning nothing is chosen.
     */
    int lastSelectedPosition = -1;
    ImageView lastImageView = null;


    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCenter;
        CardView cvBoardsItemMain;
        RelativeLayout rlMain, rlMainGreyBorder;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCenter = itemView.findViewById(R.id.ImageViewSelectImages);
            rlMain = itemView.findViewById(R.id.RelativeLayoutMain);
            rlMainGreyBorder = itemView.findViewById(R.id.RelativeLayoutMainGreyBorder);
            cvBoardsItemMain = itemView.findViewById(R.id.CardViewBoardsItemMain);
        }
    }
}
