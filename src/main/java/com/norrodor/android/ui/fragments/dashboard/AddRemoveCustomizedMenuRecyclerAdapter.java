/*
 * Shows DashboardMenu entries as rows with an icon, a tint from the item's color code and a title,
 * and supports case-insensitive prefix filtering and drag reordering. Two lists are kept: items is
 * the full list and itemsFiltered is the one rows are bound from. They are the same object until a
 * non-empty filter builds a new list. A tap flips the item's active flag and reports it through
 * the callback. A drag starts from the handle through StartDragListener, then arrives in
 * onRowMoved through the ItemMoveCallback contract, which reorders the shown list and mirrors the
 * move into the full list.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.onboarding.DashboardMenu;
import com.norrodor.android.ui.fragments.dashboard.quickaccessmenu.ItemMoveCallback;
import com.norrodor.android.Interfaces.StartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddRemoveCustomizedMenuRecyclerAdapter extends RecyclerView.Adapter<AddRemoveCustomizedMenuRecyclerAdapter.ViewHolder> implements Filterable, ItemMoveCallback.ItemTouchHelperContract {
    Context context;
    /**
     * Rows are bound from this list. A non-empty filter replaces it with a new list, and an empty
     * filter makes it items again.
     */
    private List<DashboardMenu> itemsFiltered;
    private List<DashboardMenu> items = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime. When true, rows show the drag handle and a tap marks the
     * item inactive. When false, the handle is hidden and a tap marks it active.
     */
    private boolean isActive;
    private static ArrayList<String> marklist = new ArrayList<>();
    CallBackList_AddRemoveCustomiseQuickActionsMenu callback;
    private final StartDragListener mStartDragListener;

    public AddRemoveCustomizedMenuRecyclerAdapter(boolean isActive, Context context, List<DashboardMenu> mDataset, ArrayList<String> marklist, CallBackList_AddRemoveCustomiseQuickActionsMenu callback, StartDragListener mStartDragListener) {
        this.context = context;
        this.isActive = isActive;
        this.mStartDragListener = mStartDragListener;
        // marklist is static, so this assignment replaces it for every instance of the adapter.
        AddRemoveCustomizedMenuRecyclerAdapter.marklist = marklist;
        this.callback = callback;
        this.itemsFiltered = mDataset;
        // Both fields point to the caller's list, so reorders and updates change that list
        // directly.
        this.items = itemsFiltered;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_recycler_item_customizedlist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DashboardMenu obj = itemsFiltered.get(position);
        holder.ivDashboardIcon.setImageResource(obj.getMenuIcon());
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string, so
        // every item needs a valid color code.
        holder.ivDashboardIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(obj.getColorCode())));
        holder.tvTitle.setText(obj.getMenuTitle());
        // The handle is only ever hidden here; because isActive never changes after construction,
        // rows in an active adapter keep it visible.
        if (!isActive) {
            holder.ivDrag.setVisibility(View.GONE);
        }
        holder.ivDashboardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActive) {
                    obj.setActive(false);
                } else {
                    obj.setActive(true);
                }
                // Passes the adapter's mode, which is the opposite of the flag just set on the
                // item.
                callback.onItemClickListener(obj, isActive);
            }
        });

        holder.ivDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Log.e("aaa", "aaa");
                if (event.getAction() ==
                        MotionEvent.ACTION_DOWN) {
                    mStartDragListener.requestDrag(holder);
                }
                return false;
            }
        });
        holder.itemView.setTag(obj);
    }

    @Override
    public int getItemCount() {
        // Returns 0 instead of throwing when itemsFiltered cannot be sized, for example when it is
        // null.
        try {
            return itemsFiltered.size();
        } catch (Exception ex) {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        private ImageView ivDrag;
        private ImageView ivDashboardIcon;
        private RelativeLayout llItemMain;

        public ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.TextViewDashboardMenuText);
            ivDashboardIcon = v.findViewById(R.id.ImageViewDashboardMenu);
            llItemMain = v.findViewById(R.id.LinearLayoutItemMain);
            ivDrag = v.findViewById(R.id.ImageViewDrag);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<DashboardMenu> result;
                // An empty query returns the full list object itself, which makes itemsFiltered ==
                // items again. The constraint must be non-null because toString is called on it.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    // For example, the query "ta" keeps "Tasks" and "task list" but drops "My
                    // Tasks".
                    List<DashboardMenu> filteredList = new ArrayList<>();
                    for (DashboardMenu row : items) {
                        // match titles by prefix, ignoring case
                        if (row.getMenuTitle().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                itemsFiltered = (ArrayList<DashboardMenu>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Contents are replaced in place. updatedList must not be items or itemsFiltered, since
     * clearing would empty it before it is copied.
     */
    public void updateDataList(List<DashboardMenu> updatedList) {
        items.clear();
        items.addAll(updatedList);
        itemsFiltered.clear();
        itemsFiltered.addAll(updatedList);
        notifyDataSetChanged();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Moves the row one step at a time with adjacent swaps. From 1 to 3: swap(1,2) then
        // swap(2,3) puts the dragged item at 3 and shifts the old items at 2 and 3 up by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(itemsFiltered, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(itemsFiltered, i, i - 1);
            }
        }
        // While a filter is active, positions differ from the full list, so the move is mirrored
        // through a neighbour. The neighbour is the item now just above the moved one when
        // dragging down, or just below it when dragging up. The moved item is reinserted after or
        // before that neighbour in items.
        if (itemsFiltered != items && fromPosition != toPosition) {
            DashboardMenu moved = itemsFiltered.get(toPosition);
            DashboardMenu neighbour = itemsFiltered.get(fromPosition < toPosition ? toPosition - 1 : toPosition + 1);
            items.remove(moved);
            int index = items.indexOf(neighbour);
            items.add(fromPosition < toPosition ? index + 1 : index, moved);
        }
        // Notifies with the original positions so the RecyclerView animates a single move instead
        // of rebinding every row.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(ViewHolder siteViewHolder) {

    }

    @Override
    public void onRowClear(ViewHolder siteViewHolder) {

    }
}
