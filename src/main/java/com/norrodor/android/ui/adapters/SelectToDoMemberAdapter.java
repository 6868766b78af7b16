/*
 * Lists team members for picking in a RecyclerView, with a Filter that narrows the shown rows by
 * name prefix. Two lists are kept: items is the full set and itemsFiltered is what the rows show.
 * Both start as the same list object passed in, and the filter later points itemsFiltered at a new
 * list or back at items. Each bound row either shows a name, an email and an avatar or initial, or
 * collapses to zero size. A tap hands the row's member to onToDoMemberSelectListener.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

public class SelectToDoMemberAdapter extends RecyclerView.Adapter<SelectToDoMemberAdapter.ViewHolder> implements Filterable {

	private static LayoutInflater inflater;
	private List<TeamMember> itemsFiltered;
	private List<TeamMember> items = new ArrayList<>();
	Context context;

	private onToDoMemberSelectListener onToDoMemberSelectListener;
	/**
	 * When true, every member row is shown whatever getIsActive() returns; when false, rows whose
	 * getIsActive() is null are collapsed.
	 */
	boolean assigneeCheck = false;

	public SelectToDoMemberAdapter(Context context, List<TeamMember> items, onToDoMemberSelectListener onToDoMemberSelectListener, boolean assigneeCheck) {
		this.onToDoMemberSelectListener = onToDoMemberSelectListener;
		itemsFiltered = items;
		this.items = items;
		this.assigneeCheck = assigneeCheck;
		this.context = context;

	}

	public void updateDataList(List<TeamMember> newMembers) {
		items.clear();
		items.addAll(newMembers);
		itemsFiltered.clear();
		itemsFiltered.addAll(newMembers);
		notifyDataSetChanged();
	}


	@NonNull
	@Override
	public SelectToDoMemberAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_to_do_list_select_members, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		final TeamMember obj = itemsFiltered.get(position);

		// Only null versus non-null is tested here, not the value getIsActive() holds.
		boolean check = itemsFiltered.get(position).getIsActive() != null;
		if (check || assigneeCheck) {
			holder.itemView.setVisibility(View.VISIBLE);
			// The layout params are reset because a recycled holder may have been collapsed to 0x0
			// by the else branch for an earlier row.
			holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

			// The email view gets the display name, which is the user name when the full name is
			// empty and the full name otherwise; the name view below gets the email.
			if (itemsFiltered.get(position).getFullName().equals("")) {
				holder.email.setText(itemsFiltered.get(position).getUserName());
			} else {
				holder.email.setText(itemsFiltered.get(position).getFullName());
			}
			holder.name.setText(itemsFiltered.get(position).getEmail());
			if (itemsFiltered.get(position).getImageUrl() != null && !itemsFiltered.get(position).getImageUrl().equals("")) {
				holder.character.setVisibility(View.GONE);
				holder.memberImage.setVisibility(View.VISIBLE);
				Glide.with(context).load(itemsFiltered.get(position).getImageUrl()).into(holder.memberImage);
			} else {
				// Without an image URL the avatar falls back to a tinted background showing the
				// full name's first letter. The tint comes from nTask.getRandomColor called with
				// the full name, and an empty name gives an empty letter.
				DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(itemsFiltered.get(position).getFullName()));
				holder.character.setVisibility(View.VISIBLE);
				holder.memberImage.setVisibility(View.INVISIBLE);
				String fullName = itemsFiltered.get(position).getFullName();
				String fistletter = fullName.isEmpty() ? "" : fullName.substring(0, 1);
				holder.character.setText(fistletter);
			}

			holder.linearLayoutMain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The member is read from the row's tag, set below at bind time, so the tap
					// reports the member last bound to this holder.
					TeamMember obj = (TeamMember) holder.itemView.getTag();
					onToDoMemberSelectListener.onMemberSelect(obj);
				}
			});


			holder.itemView.setTag(obj);
		} else {
			holder.itemView.setVisibility(View.GONE);
			// Zero width and height hide the row without removing it, so positions and
			// getItemCount still count it.
			holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
		}


	}


	@Override
	public int getItemCount() {
		return itemsFiltered.size();
	}

	/**
	 * Returns the full list, not the filtered one.
	 */
	public List<TeamMember> getSelection() {
		return items;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence charSequence) {
				// Matching runs over items, so each query starts from the whole set rather than
				// from the previous result.
				String charString = charSequence.toString();
				List<TeamMember> result;
				if (charString.isEmpty()) {
					result = items;
				} else {
					List<TeamMember> filteredList = new ArrayList<>();
					for (TeamMember row : items) {

						// keep members whose full name starts with the query
						if (row.getFullName().toLowerCase().startsWith(charString.toLowerCase())) {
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
			protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
				// itemsFiltered is replaced, not refilled, so after an empty query it is the same
				// list object as items again.
				itemsFiltered = (ArrayList<TeamMember>) filterResults.values;
				notifyDataSetChanged();
			}
		};
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView email;
		private TextView name;
		private TextView role;
		private ImageView dots;
		private ImageView memberImage;
		private ImageView roleImage;
		private TextView character;
		private ImageView removeMember;
		LinearLayout linearLayoutMain;

		public ViewHolder(View itemView) {
			super(itemView);

			linearLayoutMain = itemView.findViewById(R.id.LayoutMain);
			email = itemView.findViewById(R.id.TextViewMemberName);
			name = itemView.findViewById(R.id.teammember_name);
			memberImage = itemView.findViewById(R.id.member_image);
			roleImage = itemView.findViewById(R.id.role_image);
			character = itemView.findViewById(R.id.character);

		}

	}

	public interface onToDoMemberSelectListener {
		void onMemberSelect(TeamMember teamMember);
	}
}
