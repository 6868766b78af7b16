/*
 * Lists filter fields as dropdown rows, each showing the field's title and, when the model holds
 * chosen values, a nested horizontal row of chips. For each bind with a non-null selected list, a
 * new TaskFiltersChipAdapter is built over that same list with the model's tag, and tapping a chip
 * removes that value from the model. Tapping the row itself passes its model, read from the view
 * tag, to the listener and redraws all rows.
 */
package com.norrodor.android.ui.adapters.task.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.task.filter.TaskFiltersCreateNewModel;

import java.util.List;

public class TaskFiltersCreateNewAdapter extends RecyclerView.Adapter<TaskFiltersCreateNewAdapter.ViewHolder> {

    private List<TaskFiltersCreateNewModel> items;
    View view;
    private OnCreateNewFilterListener mainOnCreateNewFilterClick;
    /**
     * Replaced on every bind, so it holds only the chip adapter from the latest bound row. The
     * removal callback notifies this field, while the chip adapter that was clicked also redraws
     * itself after its listener returns.
     */
    TaskFiltersChipAdapter taskFiltersChipAdapter = null;

    public TaskFiltersCreateNewAdapter(List<TaskFiltersCreateNewModel> createNewFiltersList, OnCreateNewFilterListener onCreateNewFilterClick) {
        items = createNewFiltersList;
        mainOnCreateNewFilterClick = onCreateNewFilterClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.taskfilters_custom_dropdown, parent, false);
        return new ViewHolder(view, mainOnCreateNewFilterClick);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TaskFiltersCreateNewModel obj = items.get(position);
        holder.tvDropdownTitle.setText(obj.getTextViewDropdownTitle());

        // A null list hides the chips and attaches no adapter, while an empty list hides them but
        // still attaches one.
        if (obj.getSelectedDataList() != null) {
            if (obj.getSelectedDataList().size() > 0) {
                holder.recyclerViewSelectedFilters.setVisibility(View.VISIBLE);
            } else {
                holder.recyclerViewSelectedFilters.setVisibility(View.GONE);
            }
            // A new horizontal manager is made on each bind because a LayoutManager can belong to
            // only one RecyclerView.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerViewSelectedFilters.setLayoutManager(linearLayoutManager);
            taskFiltersChipAdapter = new TaskFiltersChipAdapter(obj.getSelectedDataList(), obj.getTag(), new TaskFiltersChipAdapter.OnSelectedFilterListener() {
                @Override
                public void onSelectedFilterClick(Object object) {
                    // Removes by equality from the model's own list, the same list the chip
                    // adapter reads. The chips' visibility is not recomputed here, so after the
                    // last chip is removed the nested list stays visible until this row is bound
                    // again.
                    obj.getSelectedDataList().remove(object);
                    taskFiltersChipAdapter.notifyDataSetChanged();
                }
            });
            holder.recyclerViewSelectedFilters.setAdapter(taskFiltersChipAdapter);
            taskFiltersChipAdapter.notifyDataSetChanged();
        } else {
            holder.recyclerViewSelectedFilters.setVisibility(View.GONE);
        }




        // The model is read from the view tag at click time, so it matches whatever the recycled
        // row is bound to then.
        holder.itemView.setOnClickListener(view -> {
            TaskFiltersCreateNewModel tag = (TaskFiltersCreateNewModel) holder.itemView.getTag();
            mainOnCreateNewFilterClick.onCreateNewFilterClick(tag);
            notifyDataSetChanged();
        });
        holder.itemView.setTag(obj);
    }

    /**
     * Refills the held list in place, so the list passed to the constructor changes as well.
     */
    public void updateDataList(List<TaskFiltersCreateNewModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerViewSelectedFilters;
        private TextView tvDropdownTitle;

        public ViewHolder(View itemView, OnCreateNewFilterListener onCreateNewFilterClick) {
            super(itemView);
            tvDropdownTitle = itemView.findViewById(R.id.TextViewTaskFiltersDropDownFieldName);
            recyclerViewSelectedFilters = itemView.findViewById(R.id.RecyclerViewDropDownSelectedFilters);
        }
    }

    /**
     * Receives the tapped row's model; the adapter redraws all rows right after the call returns.
     */
    public interface OnCreateNewFilterListener {
        void onCreateNewFilterClick(TaskFiltersCreateNewModel taskFiltersCreateNewModel);
    }
}
