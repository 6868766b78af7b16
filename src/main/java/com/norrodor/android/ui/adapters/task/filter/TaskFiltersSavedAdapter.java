/*
 * Shows saved task filters as a RecyclerView list and routes every user action on a row to the
 * single OnSavedFilterClickListener given at construction. Binding reads the entity at the row's
 * position, marks the default filter with a highlighted background and a pin icon, and wires two
 * click targets. A tap on the row applies the filter, while the more-options icon opens a popup
 * offering make-default and delete. updateDataList replaces the shown entities and triggers a full
 * rebind.
 */
package com.norrodor.android.ui.adapters.task.filter;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.task.advancefilter.Entity;

import java.util.List;

public class TaskFiltersSavedAdapter extends RecyclerView.Adapter<TaskFiltersSavedAdapter.ViewHolder> {

    /**
     * Backing list shared with the caller; binding and the item count both read from it.
     */
    private List<Entity> items;
    /**
     * The constructor sets this to the same list object as items, so both fields always see the
     * same contents.
     */
    private List<Entity> itemsFilteredList;

    private OnSavedFilterClickListener mainOnSavedFilterListener;

    public TaskFiltersSavedAdapter(List<Entity> items, OnSavedFilterClickListener mainOnSavedFilterListener) {
        this.items = items;
        this.itemsFilteredList = items;
        this.mainOnSavedFilterListener = mainOnSavedFilterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself later; the parent
        // is passed only so the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.taskfilters_item_savedfilters, parent, false);
        return new ViewHolder(itemView, mainOnSavedFilterListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Entity item = items.get(position);

        // Both branches set the background and the pin visibility, so a recycled row never keeps
        // the look of the entity it showed before.
        if (item.getDefaultFilter()) {
            holder.rlFilter.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.taskfilters_saved_filters_selected));
            holder.ivPinIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rlFilter.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.taskfilters_saved_filters_normal));
            holder.ivPinIcon.setVisibility(View.GONE);
        }
        holder.tvSavedFiltersList.setText(item.getFilterName());
        holder.ivMoreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PopupMenu popup = new PopupMenu(holder.itemView.getContext(), v);
                popup.getMenuInflater().inflate(R.menu.popup_menu_taskfilter_saved, popup.getMenu());

                // Make-default is greyed out when this filter already is the default, since
                // choosing it again would change nothing.
                if (item.getDefaultFilter()) {
                    popup.getMenu().findItem(R.id.menu_default).setEnabled(false);
                } else {
                    popup.getMenu().findItem(R.id.menu_default).setEnabled(true);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_default:
                                mainOnSavedFilterListener.onMakeDefault(item);
                                break;
                            case R.id.menu_delete:
                                mainOnSavedFilterListener.onDelete(item);
                                break;

                        }
                        // Returning true marks the menu click as handled for both entries and for
                        // any other id.
                        return true;
                    }
                });
                popup.show();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row applies the filter; taps on the options icon go to
                // that icon's own listener instead.
                mainOnSavedFilterListener.onApply(item);
            }
        });
        // The tag lets code that holds only the row view recover its entity.
        holder.itemView.setTag(item);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Because both fields are one list, the second clear empties what the first addAll filled,
     * leaving the new entries exactly once. For example, with 3 old entries and a new list of 2,
     * the list ends with those 2, getItemCount returns 2, and notifyDataSetChanged rebinds every
     * row.
     */
    public void updateDataList(List<Entity> list) {
        items.clear();
        items.addAll(list);

        itemsFilteredList.clear();
        itemsFilteredList.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row, so each bind reuses them instead of
     * searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivMoreOptions;
        private RelativeLayout rlFilter;
        private TextView tvSavedFiltersList;
        private ImageView ivTick,ivPinIcon;

        public ViewHolder(final View itemView, OnSavedFilterClickListener onSavedFilterClickListener) {
            super(itemView);

            ivMoreOptions = itemView.findViewById(R.id.ImageViewMoreOptions);
            tvSavedFiltersList = itemView.findViewById(R.id.TextViewSavedFilters);
            rlFilter = itemView.findViewById(R.id.RelativeLayoutFilter);
            ivTick = itemView.findViewById(R.id.ImageViewIconTick);
            ivPinIcon = itemView.findViewById(R.id.ImageViewIconPin);

        }
    }

    /**
     * Each method receives the entity of the row the action came from.
     */
    public interface OnSavedFilterClickListener {
        void onDelete(Entity savedFilterItem);

        void onMakeDefault(Entity savedFilterItem);

        void onApply(Entity savedFilterItem);
    }
}
