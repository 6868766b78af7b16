/*
 * Lists sort or group-by options, one row each, and highlights the row whose id equals selectedId.
 * A tap marks the tapped option active and clears the active flag on the option holding the
 * current selectedId. It then reports the tapped option's id, as a string, and its name, through
 * onSortingSelected when isSort is true or onGroupBySelected otherwise, and redraws. The highlight
 * moves only when setSelectedId is called, since a tap does not change selectedId.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.OnSortingGroupBySelectListener;
import com.norrodor.android.R;
import com.norrodor.android.model.IdName;

import java.util.ArrayList;
import java.util.List;

public class SortGroupByAdapter extends RecyclerView.Adapter<SortGroupByAdapter.ViewHolder> {

	private static LayoutInflater inflater;
	private List<IdName> items = new ArrayList<>();
	Context context;

	private OnSortingGroupBySelectListener onToDoMemberSelectListener;
	int selectedId;
	private boolean isSort;

	public SortGroupByAdapter(Context context, int selectedId, List<IdName> items, boolean isSort, OnSortingGroupBySelectListener onToDoMemberSelectListener) {
		this.onToDoMemberSelectListener = onToDoMemberSelectListener;
		this.items = items;
		this.selectedId = selectedId;
		this.isSort = isSort;
		this.context = context;
	}

	public void updateDataList(List<IdName> options) {
		items.clear();
		items.addAll(options);
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public SortGroupByAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_sorting_task, parent, false);
		return new ViewHolder(view);
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		IdName obj = items.get(position);
		holder.name.setText(obj.getName());

		// Binding the selected row also sets its active flag to true; the flags of other rows are
		// left as they are.
		if (selectedId == obj.getId()) {
			obj.setActive(true);
			holder.layout.setBackground(context.getResources().getDrawable(R.drawable.groupsort_borderline_active));

		} else {
			holder.layout.setBackground(context.getResources().getDrawable(R.drawable.groupsort_borderline));
		}
		if (obj.getIcon() != 0) {
			holder.ivSortGroupByIcon.setImageResource(obj.getIcon());
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The order matters: the tapped option is set first, so if it already holds
				// selectedId the loop clears it again. With selectedId 4 and a tap on option 7,
				// option 7 ends active and option 4 inactive.
				items.get(position).setActive(true);
				// Both branches run the same loop; isSort only decides which callback is called
				// below.
				if (isSort) {
					int size = items.size();
					for (int i = 0; i < size; i++) {
						int id = items.get(i).getId();
						if (id == selectedId) {
							items.get(i).setActive(false);
						}
					}
				} else {
					int size = items.size();
					for (int i = 0; i < size; i++) {
						int id = items.get(i).getId();
						if (id == selectedId) {
							items.get(i).setActive(false);
						}
					}
				}
				// Ids are passed as strings built by concatenation with an empty string, so id 3
				// becomes "3".
				IdName obj = (IdName) holder.itemView.getTag();
				if (isSort)
				{
					onToDoMemberSelectListener.onSortingSelected("" + obj.getId(),items.get(position).getName());

				}
				else
				{
					onToDoMemberSelectListener.onGroupBySelected("" + obj.getId(), obj.getName());

				}

				notifyDataSetChanged();

			}
		});

		holder.itemView.setTag(obj);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public List<IdName> getSelection() {
		return items;
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView name;
		ImageView ivSortGroupByIcon;
		ConstraintLayout layout;

		public ViewHolder(View itemView) {
			super(itemView);
			name = itemView.findViewById(R.id.TextViewSortingName);
			ivSortGroupByIcon = itemView.findViewById(R.id.ImageViewSortGroupByIcon);
			layout = itemView.findViewById(R.id.ConstraintLayoutMain);
		}

	}

}
