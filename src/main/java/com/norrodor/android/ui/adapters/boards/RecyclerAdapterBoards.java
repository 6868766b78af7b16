/*
 * Shows boards as a two-column grid of square cards and lets the user narrow them by board name.
 * The constructor measures the screen once to fix the cell size. onBindViewHolder fills each card
 * from itemsFiltered, and taps are passed out through onBoardClickListener. items holds the full
 * set and itemsFiltered holds the rows on screen: updateDataList refills both, and the filter's
 * publishResults swaps in a new itemsFiltered. The constructor casts its context to Activity to
 * read the display, so it must be given an Activity.
 */
package com.norrodor.android.ui.adapters.boards;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.boards.Entity;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterBoards extends RecyclerView.Adapter<RecyclerAdapterBoards.ViewHolder> implements Filterable {

    /**
     * Full, unfiltered set of boards. The filter searches it, and getItems and getSelection return
     * it.
     */
    private List<Entity> items = new ArrayList<>();
    /**
     * Rows currently shown. Positions given to onBindViewHolder and getItemCount index this list,
     * not items.
     */
    private List<Entity> itemsFiltered = new ArrayList<Entity>();
    private static LayoutInflater inflater = null;
    private onBoardClickListener onBoardOptionCliked;
    Context context;
    /**
     * Side length in pixels of each square cell, computed once in the constructor.
     */
    int widthHeightColumn = 0;

    public List<Entity> getItems() {
        return items;
    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Copies the given rows into both lists in place rather than keeping the reference. This also
     * replaces whatever list a filter last published into itemsFiltered.
     */
    public void updateDataList(List<Entity> itemsFiltered) {
        items.clear();
        items.addAll(itemsFiltered);
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(itemsFiltered);
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list in both fields, so items, itemsFiltered and the caller's list are
     * one object until a filter publishes a new list.
     */
    public RecyclerAdapterBoards(Context context, List<Entity> itemsFiltered, onBoardClickListener onDelete) {
        this.itemsFiltered = itemsFiltered;
        this.items = itemsFiltered;
        onBoardOptionCliked = onDelete;
        this.context = context;
        // Size each square cell to half of the screen width minus a 5% padding
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int widthPixels = displaymetrics.widthPixels;
        // Worked example: widthPixels 1080 gives padding 54 and totalColumnWidth 1026, so each
        // cell is 1026 / 2 = 513 px; the integer casts and division drop fractions.
        int padding = (int) (widthPixels * 0.05);
        int gridViewColumns = 2;
        int totalColumnWidth = widthPixels - padding;
        widthHeightColumn = totalColumnWidth / gridViewColumns;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_boards, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Entity obj = itemsFiltered.get(position);
        // The square size is set on every bind, so each card, recycled or new, matches the
        // computed cell, for example 513 by 513 px on a 1080 px screen.
        holder.llbgColor.getLayoutParams().height = widthHeightColumn;
        holder.llbgColor.getLayoutParams().width = widthHeightColumn;
        holder.tvTitleText.setText(obj.getBoardName());
        if (obj.getBoardDescription() != null && !obj.getBoardDescription().equals("")) {
            // Descriptions longer than 70 characters are cut to their first 70 plus "...", so a
            // 100-character text shows as 73 characters; exactly 70 is shown whole.
            if (obj.getBoardDescription().toString().length() > 70) {
                holder.tvBoardDescription.setText(obj.getBoardDescription().toString().substring(0, 70) + "...");
            } else {
                holder.tvBoardDescription.setText(obj.getBoardDescription().toString());
            }
        } else {
            holder.tvBoardDescription.setText("");
        }

        // A board with an image path shows the image. Otherwise the image is hidden and the card
        // is tinted with the board's color code.
        if (obj.getBoardImagePath() != null && !obj.getBoardImagePath().equals("")) {
            holder.ivBoardImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(obj.getBoardImagePath()).dontAnimate().into(holder.ivBoardImage);
        } else {
            holder.ivBoardImage.setVisibility(View.GONE);
            // Any exception from parsing the color code is swallowed, so a missing or unparsable
            // code leaves the card's current background as it is.
            try {
                holder.cvBoardsItemMain.setCardBackgroundColor(Color.parseColor(obj.getBoardColorCode()));
            } catch (Exception ex) {

            }
        }

        // The more-options icon reports onBoardOptionCliked, while the image and the card body
        // both report onBoardCliked, each with the entity bound at this position.
        holder.ivMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBoardOptionCliked.onBoardOptionCliked(obj);
            }
        });
        holder.ivBoardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBoardOptionCliked.onBoardCliked(obj);
            }
        });
        holder.cvBoardsItemMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBoardOptionCliked.onBoardCliked(obj);
            }
        });

        // The tag lets code holding only the row view recover the bound board.
        holder.itemView.setTag(obj);
    }

    @Override
    public int getItemCount() {
        // A null shown list counts as zero rows.
        return itemsFiltered != null ? itemsFiltered.size() : 0;
    }


    /**
     * Returns the full list, the same object as getItems, not the filtered rows.
     */
    public List<Entity> getSelection() {
        return items;
    }


    @Override
    public Filter getFilter() {
        // The rows are copied here, on the main thread, so the filter thread never walks a list
        // that updateDataList is rewriting.
        final List<Entity> rows = new ArrayList<>(items);
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Entity> resultList;
                // An empty query returns the full list itself rather than a copy, which restores
                // every board.
                if (charString.isEmpty()) {
                    resultList = items;
                } else {
                    List<Entity> filteredList = new ArrayList<>();
                    for (Entity row : rows) {
                        // board name prefix match, case-insensitive
                        if (row.getBoardName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread, so the swap and the refresh happen
                // there. The shown list becomes either a new list of matches or items itself.
                itemsFiltered = (ArrayList<Entity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitleText, tvStatusText, tvBoardDescription;
        private LinearLayout llbgColor;
        private CardView cvBoardsItemMain;
        private ImageView ivMoreOption, ivBoardImage;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitleText = itemView.findViewById(R.id.TextViewBoardTitleText);
            tvBoardDescription = itemView.findViewById(R.id.TextViewBoardDescription);
            llbgColor = itemView.findViewById(R.id.LinearLayoutBoardsItemMain);
            ivMoreOption = itemView.findViewById(R.id.ImageViewMoreOption);
            ivBoardImage = itemView.findViewById(R.id.ImageViewBoardImage);
            cvBoardsItemMain = itemView.findViewById(R.id.CardViewBoardsItemMain);
        }
    }

    /**
     * Board action callbacks. This adapter calls only onBoardOptionCliked and onBoardCliked; it
     * does not call the other five.
     */
    public interface onBoardClickListener {

        void onBoardOptionCliked(Entity entity);

        void onBoardCliked(Entity entity);

        void onEditBoard(Entity entity);

        void onBoardImageChange(Entity entity);

        void onBoardColorChange(Entity entity);

        void onBoardSaveAsTemplate(Entity entity);

        void onDeleteBoard(Entity entity);

    }

}
