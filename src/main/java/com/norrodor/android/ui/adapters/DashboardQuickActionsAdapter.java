/*
 * Shows quick-action entries, each an icon on a tinted background with a title, and passes the
 * tapped entry to the listener given at construction. getItemViewType derives a layout mode from
 * the total count and the position. onBindViewHolder turns that mode into layout parameters on the
 * sub-container, so a row's layout depends on the current size of the list. Both list fields alias
 * the caller's list, which means updateDataList rewrites it in place.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.onboarding.DashboardMenu;

import java.util.ArrayList;
import java.util.List;

public class DashboardQuickActionsAdapter extends RecyclerView.Adapter<DashboardQuickActionsAdapter.ViewHolder> {
    private static LayoutInflater inflater;
    private List<DashboardMenu> items = new ArrayList<>();
    private List<DashboardMenu> itemsFiltered;
    Context context;
    int widthHeightColumn = 0;
    private onClickListener onBoardOptionCliked;

    /**
     * The list is kept, not copied; a null list makes getItemCount return 0 and every position
     * type 1.
     */
    public DashboardQuickActionsAdapter(Context context, List<DashboardMenu> itemsfiltered, onClickListener onBoardOptionCliked) {
        this.itemsFiltered = itemsfiltered;
        this.items = itemsfiltered;
        this.onBoardOptionCliked = onBoardOptionCliked;
        this.context = context;
    }

    public List<DashboardMenu> getItems() {
        return items;
    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();

    }

    /**
     * items and itemsFiltered are one list, so the second clear discards the first addAll and one
     * copy of the argument remains. Passing the adapter's own list would empty it. The full notify
     * also matters because the types depend on the count.
     */
    public void updateDataList(List<DashboardMenu> list) {
        items.clear();
        items.addAll(list);
        itemsFiltered.clear();
        itemsFiltered.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_dashboard_quick_actions_menu, parent, false);
        return new ViewHolder(view);
    }

    /**
     * With 5 entries, positions 0 to 3 get type 1 and position 4 gets type 0; with 4 entries all
     * get type 1. Adding or removing one entry can therefore change the type of a row that did not
     * itself change.
     */
    @Override
    public int getItemViewType(int position) {
        // With an odd number of items, the last one gets type 0 so it is centred
        if (getItemCount() % 2 == 0) {
            return 1;
        } else {
            return (position == getItemCount() - 1) ? 0 : 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DashboardMenu obj = itemsFiltered.get(position);
        // Each bind replaces the sub-container's parameters. A recycled holder's layout therefore
        // comes only from the type of the position it is bound to now, not from an earlier bind.
        if (getItemViewType(position) == 0) {
            // Type 0 wraps the sub-container's width and centres it; the weight of 1 lets it share
            // leftover space when its parent is a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            params.gravity = Gravity.CENTER;
            holder.llSubContainer.setLayoutParams(params);
        } else {
            // Type 1 fills the parent's width and aligns to the left, also with weight 1.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            params.gravity = Gravity.LEFT;
            holder.llSubContainer.setLayoutParams(params);
        }
        holder.ivDashboardIcon.setImageResource(obj.getMenuIcon());
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so each
        // entry's color code must be valid.
        holder.ivDashboardIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(obj.getColorCode())));
        holder.tvTitle.setText(obj.getMenuTitle());
        // The click goes on llItemMain and is replaced on every bind so a recycled holder reports
        // the entry it currently shows.
        holder.llItemMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBoardOptionCliked.onCliked(obj);
            }
        });
        // The tag lets code holding only the item view recover its entry.
        holder.itemView.setTag(obj);
    }


    @Override
    public int getItemCount() {
        if (null != itemsFiltered) return itemsFiltered.size();
        else return 0;
    }

    public List<DashboardMenu> getSelection() {
        return items;
    }

    public interface onClickListener {
        void onCliked(DashboardMenu item);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        private LinearLayout llItemMain;
        private ImageView ivDashboardIcon;
        private LinearLayout llSubContainer;

        public ViewHolder(View view) {
            super(view);
            this.tvTitle = view.findViewById(R.id.TextViewItemTitle);
            this.ivDashboardIcon = view.findViewById(R.id.ImageViewItemImage);
            this.llItemMain = view.findViewById(R.id.LinearLayoutItemMain);
            this.llSubContainer = view.findViewById(R.id.LinearLayoutSubContainer);
        }
    }

}
