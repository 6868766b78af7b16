package com.norrodor.android.ui.adapters.collaborations;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.collaborations.Group;
import com.norrodor.android.model.collaborations.UserMessage;
import com.norrodor.android.model.collaborations.signalr.Entity;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists pinned collaboration groups. items holds every group and itemsFiltered holds the rows on
 * screen, the same group objects; getItemCount and binding read itemsFiltered. While a search
 * filter is active the two lists differ, so the update methods find a group's row in
 * itemsFiltered by its id or object, not by its index in items.
 */
public class CollaborationsPinnedGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, Filterable {
    private List<Group> items = new ArrayList<>();
    private List<Group> itemsFiltered = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    public OnLoadMoreListener onLoadMoreListener;
    private boolean isMoreLoading = false;
    private int visibleThreshold = 1;
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    Context context;
    View view;
    boolean isTaskSearchList;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    final String privatechat = "privatechat";
    final String customGroup = "customgroup";
    final String task = "task";
    final String issue = "issue";
    final String risk = "risk";
    final String project = "project";
    final String self = "self";

    private CollaborationCommentClickListener collaborationCommentClickListener;

    /**
     * The caller's list becomes items, and itemsFiltered starts as a copy of it, so its groups
     * show at once.
     */
    public CollaborationsPinnedGroupListAdapter(Context context, List<Group> list,  CollaborationCommentClickListener collaborationCommentClickListener) {
        this.items = list;
        this.itemsFiltered.addAll(list);
        this.collaborationCommentClickListener = collaborationCommentClickListener;
        this.context = context;
    }

    //called to inflate a layout from xml and Return a ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view field keeps the last inflated item view, and binding takes its Context from it.
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.collaborations_item_pinned_group, parent, false);
            return new ViewHolder(view);
        } else {
            return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false));
        }
    }

    /**
     * onBindViewHolder( )- Called by RecyclerView to display the data at the specified position. This method should Update the contents of the
     * itemView to reflect the item at the given position.
     * <p>
     * This method Update the contents of the itemView(custom view) to reflect the item at the given position.
     *
     * @param holder   This is object of class ViewHolder(inner class of this adapter)
     * @param position item coordination in adapter
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_ITEM) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final Group groupItem = itemsFiltered.get(position);
            Typeface typeFaceRegular = ResourcesCompat.getFont(view.getContext(), R.font.mulish_regular);
            Typeface typeFaceBold = ResourcesCompat.getFont(view.getContext(), R.font.mulish_bold);
            String userId = new SharedPrefUtils(view.getContext()).getString("userId");
            String message = "";
            try {
                if (groupItem.getUserMessages().get(groupItem.getUserMessages().size() - 1).getMessage() != null) {
                    message = groupItem.getUserMessages().get(groupItem.getUserMessages().size() - 1).getMessage();
                } else {
                    message = groupItem.getUserMessages().get(groupItem.getUserMessages().size() - 1).getMessage();
                }
                if (!groupItem.getUserMessages().get(0).getCreatedBy().equals(userId)) {


                        String name = groupItem.getUserMessages().get(0).getCreatedBy();

                        message = nTask.getSelectedMemberFromList(view.getContext(),name).getFullName()+": "+ message;


                } else {
                    if (!message.equals("")) {

                        message = "You"+": "+ message;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("message", e.toString() + "");
            }
            if (groupItem.getUserMessages() != null) {
                if (groupItem.getUserMessages().size() > 0) {
                    // The title is bold only when the first message is from someone else, has at
                    // least one seen-by entry and the current user is not among them. Both
                    // branches set the typeface because holders are recycled.
                    if (!Objects.equals(groupItem.getUserMessages().get(0).getCreatedBy(), userId) && groupItem.getUserMessages().get(0).getMessageSeenBy().size() > 0 && !groupItem.getUserMessages().get(0).getMessageSeenBy().contains(userId)) {

                        viewHolder.tvTitle.setTypeface(typeFaceBold);

                    } else {

                        viewHolder.tvTitle.setTypeface(typeFaceRegular);
                    }
                }
            }
            // privatechat and self rows show one member's avatar. privatechat takes whichever of
            // the first two members is not the current user; self takes the first member.
            if (groupItem.getGroupType().equals(privatechat) || groupItem.getGroupType().equals(self) ) {
                setGroupTitle(groupItem.getGroupName(), viewHolder.tvTitle);
                String groupId = "";
                if (groupItem.getGroupType().equals(privatechat)) {
                    if (!groupItem.getGroupMembers().get(0).equals(userId)) {
                        groupId = groupItem.getGroupMembers().get(0);
                    } else {
                        groupId = groupItem.getGroupMembers().get(1);
                    }
                } else {
                    groupId = groupItem.getGroupMembers().get(0);
                }

                TeamMember member = nTask.getSelectedMemberFromList(view.getContext(), groupId);
                // A member with a null or empty image URL gets the first letter of the trimmed
                // full name on a tint derived from that name. Otherwise Glide loads the URL with a
                // placeholder.
                if (member != null && (member.getImageUrl() == null || member.getImageUrl().equals(""))) {
                    viewHolder.llGroupCharacters.setVisibility(View.GONE);
                    viewHolder.image.setVisibility(View.GONE);
                    viewHolder.character.setText(member.getFullName().trim().substring(0, 1));
                    viewHolder.character.setVisibility(View.VISIBLE);
                    DrawableCompat.setTint(viewHolder.character.getBackground(), nTask.getRandomColor(member.getFullName()));


                } else {
                    viewHolder.llGroupCharacters.setVisibility(View.GONE);
                    viewHolder.image.setVisibility(View.VISIBLE);
                    viewHolder.character.setVisibility(View.GONE);
                    Glide.with(view.getContext())
                            .load(member.getImageUrl())
                            .placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(viewHolder.image);
                }


            } else if (groupItem.getGroupType().equals(customGroup)) {
                viewHolder.image.setVisibility(View.GONE);
                // One member shows a single initial under the stored name. Two or more show the
                // first two initials and a title built from those names, plus a count of the rest;
                // five members give "Ann, Bob, +3". A group with no members leaves the title and
                // initials views as the recycled holder had them.
                if (groupItem.getGroupMembers().size() > 0) {
                    if (groupItem.getGroupMembers().size() == 1) {
                        setGroupTitle(groupItem.getGroupName() != null ? groupItem.getGroupName() : "", viewHolder.tvTitle);
                        viewHolder.character.setVisibility(View.VISIBLE);
                        viewHolder.llGroupCharacters.setVisibility(View.GONE);
                        TeamMember member = nTask.getSelectedMemberFromList(view.getContext(), groupItem.getGroupMembers().get(0));
                        viewHolder.character.setText(member.getFullName().trim().substring(0, 1));
                        DrawableCompat.setTint(viewHolder.character.getBackground(), nTask.getRandomColor(member.getFullName()));
                    } else {
                        viewHolder.character.setVisibility(View.GONE);
                        viewHolder.llGroupCharacters.setVisibility(View.VISIBLE);
                        TeamMember member1 = nTask.getSelectedMemberFromList(view.getContext(), groupItem.getGroupMembers().get(0));
                        TeamMember member2 = nTask.getSelectedMemberFromList(view.getContext(), groupItem.getGroupMembers().get(1));
                        viewHolder.character1.setText(member1.getFullName().trim().substring(0, 1));
                        DrawableCompat.setTint(viewHolder.character1.getBackground(), nTask.getRandomColor(member1.getFullName()));
                        viewHolder.character2.setText(member2.getFullName().trim().substring(0, 1));
                        DrawableCompat.setTint(viewHolder.character2.getBackground(), nTask.getRandomColor(member2.getFullName()));
                        String groupName = member1.getFullName() + ", " + member2.getFullName();
                        if(groupItem.getGroupMembers().size()>2)
                        {
                            groupName = groupName +", +"+(groupItem.getGroupMembers().size()-2);
                        }
                        // A renamed room keeps its stored name instead of the member-based title.
                        if (groupItem.getIsRoomNameChanged()) {
                            setGroupTitle(groupItem.getGroupName(), viewHolder.tvTitle);
                        } else {
                            setGroupTitle(groupName, viewHolder.tvTitle);
                        }
                    }
                }
            } else if (groupItem.getGroupType().equals(task) || groupItem.getGroupType().equals(issue) || groupItem.getGroupType().equals(risk) || groupItem.getGroupType().equals(project)) {
                viewHolder.llGroupCharacters.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.character.setVisibility(View.GONE);
                setGroupTitle(groupItem.getGroupName(), viewHolder.tvTitle);
                if (groupItem.getGroupType().equals(task)) {
                    viewHolder.image.setImageResource(R.drawable.collaborations_ic_task_wtih_bg);

                } else if (groupItem.getGroupType().equals(issue)) {
                    viewHolder.image.setImageResource(R.drawable.collaborations_ic_issue_wtih_bg);
                } else if (groupItem.getGroupType().equals(risk)) {
                    viewHolder.image.setImageResource(R.drawable.collaborations_ic_risk_wtih_bg);
                } else if (groupItem.getGroupType().equals(project)) {
                    viewHolder.image.setImageResource(R.drawable.collaborations_ic_project_wtih_bg);
                }
            }
            // The click reports the group, then rebinds every row.
            viewHolder.itemView.setOnClickListener(v -> {
                collaborationCommentClickListener.onCommentClick(groupItem);
                notifyDataSetChanged();

            });


        }
    }


    /**
     * Renames the group matching groupId in both lists, in itemsFiltered by its id. The return
     * value and the notified row are 0 when no group matches, the same as a match at the top.
     */
    public int updateGroupName(String groupId, String groupName) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (groupId.equals(items.get(i).getGroupId())) {
                items.get(i).setGroupName(groupName);
                index = i;
                break;
            }
        }
        for (Group filtered : itemsFiltered) {
            if (groupId.equals(filtered.getGroupId())) {
                filtered.setGroupName(groupName);
            }
        }
        notifyItemChanged(index);
        return index;


    }

    /**
     * The placeholder text and deleted flag are applied only when the group's first message has
     * this id. The matched index is notified either way, and row 0 if the group is not found.
     */
    public int updateDeleteMessageInGroup(String messageId, String groupId) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (groupId.equals(items.get(i).getGroupId())) {

                if (items.get(i).getUserMessages() != null && items.get(i).getUserMessages().size() > 0) {
                    if (items.get(i).getUserMessages().get(0).getMessageId().equals(messageId)) {
                        items.get(i).getUserMessages().get(0).setMessage("This message has been deleted");
                        items.get(i).getUserMessages().get(0).setIsDeleted(true);


                    }
                }
                index = i;
                break;


            }
        }
        notifyItemChanged(index);
        return index;


    }


    /**
     * A known group is replaced in place, in itemsFiltered where that list shows it, and its row
     * changed; an unknown one is inserted at the top. The return value is 0 both for an insert and
     * for a match at position 0.
     */
    public int updateOrAddGroup(Group group) {
        boolean found = false;
        int index = 0;
        int shown = -1;
        for (int i = 0; i < items.size(); i++) {
            if (group.getGroupId().equals(items.get(i).getGroupId())) {
                found = true;
                shown = itemsFiltered.indexOf(items.get(i));
                items.set(i, group);
                if (shown >= 0) {
                    itemsFiltered.set(shown, group);
                }
                index = i;
                break;
            }
        }
        if (!found) {
            items.add(0, group);
            if (itemsFiltered != items) {
                itemsFiltered.add(0,group);
            }
            notifyItemInserted(0);
        } else {
            items.set(index, group);
            if (shown >= 0) {
                itemsFiltered.set(shown, group);
            }
            notifyItemChanged(index);
        }
        return index;


    }


    /**
     * The group's message list is cut to just the incoming message, so index 0 and the last index
     * both point to it. A null list is created first. The group's row in itemsFiltered, where that
     * list shows it, gets the same. If no group matches, row 0 is notified.
     */
    public void updateMessageInGroup(Entity entiyData) {
        int index = 0;

        for (int i = 0; i < items.size(); i++) {
            if (entiyData.getGroup().getGroupId().equals(items.get(i).getGroupId())) {
                int shown = itemsFiltered.indexOf(items.get(i));
                if (items.get(i).getUserMessages() == null) {
                    items.get(i).setUserMessages(new ArrayList<>());
                    items.get(i).getUserMessages().add(entiyData.getUserMessage());
                    if (shown >= 0) {
                        itemsFiltered.get(shown).setUserMessages(new ArrayList<>());
                        itemsFiltered.get(shown).getUserMessages().add(entiyData.getUserMessage());
                    }
                } else {
                    items.get(i).getUserMessages().clear();
                    items.get(i).getUserMessages().add(entiyData.getUserMessage());
                    if (shown >= 0) {
                        itemsFiltered.get(shown).getUserMessages().clear();
                        itemsFiltered.get(shown).getUserMessages().add(entiyData.getUserMessage());
                    }
                }
                index = i;
                break;
            }
        }

        notifyItemChanged(index);

    }


    /**
     * returns the size of the filtered list
     */
    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * Both lists are cleared and refilled from the argument. items is the list passed to the
     * constructor, so clearing it also empties the caller's list.
     */
    public void updateDataList(List<Group> list) {
        items.clear();
        items.addAll(list);

        itemsFiltered.clear();
        itemsFiltered.addAll(list);

        notifyDataSetChanged();
    }


    @Override
    public Filter getFilter() {
        // Filter runs performFiltering off the main thread and publishResults on it. An empty
        // query shows all items. Otherwise the group name must start with the query, ignoring
        // case: "de" matches "Design" but not "Web design". The rows are copied here, on the main
        // thread, so the filter thread never walks a list that updateDataList is rewriting.
        final List<Group> rows = new ArrayList<>(items);
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Group> result;
                if (charString.isEmpty()) {
                    // Once published, itemsFiltered and items are the same list object, so a
                    // write through either one shows in both.
                    result = items;

                } else {
                    List<Group> filteredList = new ArrayList<>();
                    for (Group row : rows) {
                        if (row.getGroupName().toLowerCase().startsWith(charString.toLowerCase())) {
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
                itemsFiltered = (ArrayList<Group>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * no-op click handler
     */
    @Override
    public void onClick(View v) {

    }

    public interface CollaborationCommentClickListener {
        void onCommentClick(Group group);
    }


    /**
     * Custom ViewHolder provide a direct reference to each of the views within a data item
     * Used to cache the views within the item layout for fast access.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView image;


        private TextView tvTitle, character, character1, character2;
        private LinearLayout llGroupCharacters;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.TextViewCollabChatTitle);
            character = itemView.findViewById(R.id.character);
            image = itemView.findViewById(R.id.photo);
            llGroupCharacters = itemView.findViewById(R.id.RelativeLayoutGroupView);
            character1 = itemView.findViewById(R.id.character1);
            character2 = itemView.findViewById(R.id.character2);


        }
    }

    public void setProgressMore(final boolean isProgress) {
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public void setRecyclerView(RecyclerView recyclerView1) {
        recyclerView = recyclerView1;
        // Needs setLinearLayoutManager before the first scroll event. Load-more fires once the
        // last item is within visibleThreshold rows of the screen: total 20, 8 visible, first
        // visible 11 gives 12 <= 12. isMoreLoading then stays true until setMoreLoading(false).
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLinearLayoutManager.getItemCount();
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                if (!isMoreLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    isMoreLoading = true;
                }
            }
        });
    }


    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager1) {
        mLinearLayoutManager = linearLayoutManager1;
    }


    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.pBar);
        }
    }

    public void addAll(List<Group> list) {
        items.clear();
        items.addAll(list);

        itemsFiltered.clear();
        itemsFiltered.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to items and to itemsFiltered, the rows getItemCount counts, and reports the new rows
     * as inserted.
     */
    public void addItemMore(List<Group> list) {
        int start = itemsFiltered.size();
        items.addAll(list);
        if (itemsFiltered != items) {
            itemsFiltered.addAll(list);
        }
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Removes the row from both lists, then renumbers the rows after the removed one.
     */
    public void removeAt(int position) {
        Group removed = itemsFiltered.remove(position);
        if (itemsFiltered != items) {
            items.remove(removed);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, itemsFiltered.size() - position);
    }


    public void replaceItem(Group item, int idx) {

        items.set(idx, item);
        notifyItemChanged(idx);
    }


    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        itemsFiltered.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry in itemsFiltered, the list getItemCount and binding read, is a progress row.
        return itemsFiltered.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }



    public void setMoreLoading(boolean isMoreLoading) {
        this.isMoreLoading = isMoreLoading;
    }

    /**
     * Titles longer than 10 characters are cut to their first 10 plus "...": "Marketing Team"
     * becomes "Marketing ...".
     */
    private void setGroupTitle(String title, TextView tvTitle) {
        if (title.length() > 10) {
            tvTitle.setText(title.substring(0, 10) + "...");
        } else {
            tvTitle.setText(title);
        }
    }
}
