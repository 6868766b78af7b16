/*
 * Shows sort options as rows drawn in one of two modes, chosen once by isActive at construction.
 * In active mode each row shows its rank, an ascending/descending toggle that flips the option's
 * own flag, and a reorder handle whose touch starts a drag through StartDragListener. Drags come
 * back through onRowMoved, which reorders itemsFiltered. In inactive mode rows show the option's
 * icon with a plain border. A tap on a row reports the option and the mode to the listener, and
 * getSelection hands back the list with its current order and flags.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.OnSortingGroupBySelectListener;
import com.norrodor.android.R;
import com.norrodor.android.model.IdName;
import com.norrodor.android.ui.fragments.taskdetail.sort.ItemMoveCallback;
import com.norrodor.android.ui.fragments.taskdetail.sort.StartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortByAdapter extends RecyclerView.Adapter<SortByAdapter.ViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

	private static LayoutInflater inflater;
	private List<IdName> itemsFiltered;
	private List<IdName> items = new ArrayList<>();
	Context context;
	private final StartDragListener mStartDragListener;

	private OnSortingGroupBySelectListener onToDoMemberSelectListener;

	private boolean isActive;

	/**
	 * items and itemsFiltered both start as the caller's list object, and neither is reassigned
	 * later, so a reorder of one is seen through the other and by the caller.
	 */
	public SortByAdapter(Context context, List<IdName> items, OnSortingGroupBySelectListener onToDoMemberSelectListener, boolean isActive, StartDragListener dragListener) {
		this.onToDoMemberSelectListener = onToDoMemberSelectListener;
		itemsFiltered = items;
		this.items = items;
		this.isActive = isActive;
		this.context = context;
		this.mStartDragListener = dragListener;
	}

	public void updateDataList(List<IdName> sortOptions) {
		items.clear();
		items.addAll(sortOptions);
		itemsFiltered.clear();
		itemsFiltered.addAll(sortOptions);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		itemsFiltered.clear();
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public SortByAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.task_sort_item_sort, parent, false);
		return new ViewHolder(view);
	}


	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
		final IdName obj = itemsFiltered.get(position);


		holder.tvName.setText(obj.getName());
		if (isActive) {
			holder.layout.setBackground(context.getResources().getDrawable(R.drawable.groupsort_borderline_active));
			holder.llActive.setVisibility(View.VISIBLE);
			// The rank is the adapter position plus one, so the third row shows " 3 ". It stays
			// current after a drag because onRowMoved rebinds every row in the moved range.
			holder.tvPriorityNumber.setText(" " + (position + 1) + " ");
			if (!obj.isAsc()) {

				holder.ivAscDesc.setImageResource(R.drawable.sort_ic_descending);
				holder.tvAscDesc.setText(" Descending ");
			} else {
				holder.ivAscDesc.setImageResource(R.drawable.sort_ic_ascending);
				holder.tvAscDesc.setText(" Ascending ");
			}
		} else {
			holder.layout.setBackground(context.getResources().getDrawable(R.drawable.groupsort_borderline));
			holder.llActive.setVisibility(View.INVISIBLE);
		}

		if (isActive) {
			holder.ivSortGroupByIcon.setImageResource(R.drawable.sort_ic_reorder);

		} else {
			// An icon of 0 is skipped, and the image view is left unchanged.
			if (obj.getIcon() != 0) {
				holder.ivSortGroupByIcon.setImageResource(obj.getIcon());
			}
		}

		holder.llActive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toggle writes to the IdName itself, so the new direction is carried in the
				// list getSelection returns. The icon and label are set here directly, with no
				// notify call.
				if (obj.isAsc()) {
					obj.setAsc(false);
					holder.ivAscDesc.setImageResource(R.drawable.sort_ic_descending);
					holder.tvAscDesc.setText(" Descending ");
				} else {
					obj.setAsc(true);
					holder.ivAscDesc.setImageResource(R.drawable.sort_ic_ascending);
					holder.tvAscDesc.setText(" Ascending ");
				}
			}
		});

		holder.ivSortGroupByIcon.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				Log.e("aaa", "aaa");
				// Only ACTION_DOWN starts the drag, so reordering begins as soon as the handle is
				// touched; returning false leaves the event unconsumed.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mStartDragListener.requestDrag(holder);
				}
				return false;
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isActive) {
					// The option is read at the holder's current adapter position, not the
					// captured one. Because items is the same list that onRowMoved reorders, the
					// option matches the row as it now stands. The boolean passed is the mode
					// flag.
					onToDoMemberSelectListener.onItemClickListener(items.get(holder.getAdapterPosition()), true);
				} else {
					onToDoMemberSelectListener.onItemClickListener(items.get(holder.getAdapterPosition()), false);
				}
			}
		});

		holder.itemView.setTag(obj);


	}

	@Override
	public int getItemCount() {
		return itemsFiltered.size();
	}

	/**
	 * This is the list rows are drawn from, in dragged order and with each option's current
	 * direction flag.
	 */
	public List<IdName> getSelection() {
		return itemsFiltered;
	}


	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tvName;
		ImageView ivSortGroupByIcon;
		RelativeLayout layout;
		LinearLayout llActive;
		private TextView tvAscDesc, tvPriorityNumber;
		ImageView ivAscDesc;

		public ViewHolder(View itemView) {
			super(itemView);
			tvName = itemView.findViewById(R.id.TextViewSortingName);
			ivSortGroupByIcon = itemView.findViewById(R.id.ImageViewSortGroupByIcon);
			layout = itemView.findViewById(R.id.ConstraintLayoutMain);
			llActive = itemView.findViewById(R.id.LinearLayoutActive);
			tvAscDesc = itemView.findViewById(R.id.TextViewAscDesc);
			tvPriorityNumber = itemView.findViewById(R.id.TextViewPriorityNumber);
			ivAscDesc = itemView.findViewById(R.id.ImageViewAscDesc);


		}

	}

	@Override
	public void onRowMoved(int fromPosition, int toPosition) {
		// Adjacent swaps move the dragged item one step at a time and keep the rest in order.
		// Moving from 1 to 3 swaps 1↔2 and then 2↔3, so A,B,C,D becomes A,C,D,B.
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(itemsFiltered, i, i + 1);
			}
		} else {
			// Moving upward mirrors this: from 3 to 1 swaps 3↔2 and then 2↔1, so A,B,C,D becomes
			// A,D,B,C.
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(itemsFiltered, i, i - 1);

			}
		}
		notifyItemMoved(fromPosition, toPosition);
		// Every row from one end to the other now stands at a new position, so its priority number
		// is rebound. The payload lets each row, the dragged one too, keep its holder.
		notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1, "priority");
	}

	@Override
	public void onRowSelected(ViewHolder myViewHolder) {

	}

	@Override
	public void onRowClear(ViewHolder myViewHolder) {

	}

	@Override
	public void onSwiped(int position) {

	}
}
