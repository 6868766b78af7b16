/*
 * Feeds a RecyclerView with collaboration chat groups, one row per group showing its name, message
 * count, a message preview with its author, a timestamp and an avatar, plus progress rows for null
 * entries. The adapter keeps items, the full list, and itemsFiltered, the rows shown; getFilter
 * narrows itemsFiltered by name prefix, while updateDataList, addAll, addItemMore, removeAt and
 * clear keep both lists in step. setRecyclerView installs a scroll listener that asks
 * OnLoadMoreListener for another page near the end, then stays quiet until setMoreLoading(false)
 * is called. Row taps go to CollaborationCommentClickListener with the group id.
 */
package com.norrodor.android.ui.adapters.collaborations.copy;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.collaborations.Group;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CollaborationsCommentAdapterCopy extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, Filterable {
    /**
     * items is the caller's list itself, since the constructor assigns it, so clearing or adding
     * here changes that list too; itemsFiltered starts as a separate copy but becomes the same
     * list object after an empty filter query.
     */
    private List<Group> items = new ArrayList<>();
    private List<Group> itemsFiltered = new ArrayList<>();
    /**
     * Holds the last row view inflated by onCreateViewHolder; onBindViewHolder takes its Context
     * from it for fonts, preferences, member lookups and Glide.
     */
    View view;
    public OnLoadMoreListener onLoadMoreListener;
    private CollaborationCommentClickListener collaborationCommentClickListener;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Refreshed on each scroll event and compared in the load-more test.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Set true once a load-more request fires and reset only by setMoreLoading, so at most one
     * request is made per reset.
     */
    private boolean isMoreLoading = false;
    /**
     * Null entries in itemsFiltered yield VIEW_PROG; any other entry yields VIEW_ITEM.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Slack in the load-more test: with 1, loading starts when at most one row remains after the
     * visible ones.
     */
    private int visibleThreshold = 1;
    /**
     * Group type values: privatechat and self show a single avatar, any other type shows two
     * member initials.
     */
    final String privatechat = "privatechat";
    final String self = "self";
    Context context;
    boolean isTaskSearchList;

    public CollaborationsCommentAdapterCopy(Context context, List<Group> items, CollaborationCommentClickListener collaborationCommentClickListener, OnLoadMoreListener onLoadMoreListener) {
        this.items = items;
        this.itemsFiltered.addAll(items);
        this.collaborationCommentClickListener = collaborationCommentClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than VIEW_ITEM gets the progress layout.
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.collaborations_item_comment, parent, false);
            return new ViewHolder(view);

        }
        return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_ITEM) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            Group group = itemsFiltered.get(position);
            Typeface fontFamilyRegular = ResourcesCompat.getFont(view.getContext(), (R.font.mulish_regular));
            Typeface fontFamilyBold = ResourcesCompat.getFont(view.getContext(), (R.font.mulish_bold));
            // Compared with message authors, seen-by lists and member ids to tell the current
            // user's own content apart.
            String userId = new SharedPrefUtils(view.getContext()).getString("userId");
            viewHolder.tvChatTitle.setText(group.getGroupName());
            viewHolder.tvMessageCount.setText("" + group.getUserMessages().size());
            // Last message preview, cut to 40 characters
            String message = group.getUserMessages().get(group.getUserMessages().size() - 1).getMessage() != null && group.getUserMessages().get(group.getUserMessages().size() - 1).getMessage().length() > 40 ? (group.getUserMessages().get(group.getUserMessages().size() - 1).getMessage()).substring(0, 40) + "..." : group.getUserMessages().get(group.getUserMessages().size() - 1).getMessage();
            // Each group must hold at least one message: the preview text comes from the last
            // entry, while author, read state and timestamp come from entry 0. A 50-character
            // message shows as its first 40 characters plus "...", 43 in all; a null message stays
            // null.
            String status;
            // Another author appears as "<full name>: hello" using the looked-up member; the
            // current user's own message appears as "You: hello".
            if (!group.getUserMessages().get(0).getCreatedBy().equals(userId))
                status = nTask.getSelectedMemberFromList(view.getContext(), group.getUserMessages().get(0).getCreatedBy()).getFullName() + ": " + message;
            else
                status = "You:" + " " + message;
            // The status is parsed as HTML, so markup inside message text is rendered rather than
            // shown literally.
            viewHolder.tvChatLastMsg.setText(Html.fromHtml(status));
            // Bold when the latest message is from someone else and not yet seen by the current user
            if (!group.getUserMessages().get(0).getCreatedBy().equals(userId) && group.getUserMessages().get(0).getMessageSeenBy().size() > 0 && !group.getUserMessages().get(0).getMessageSeenBy().contains(userId)) {
                // Needs all three: entry 0 written by someone else, a non-empty seen-by list, and
                // the current user absent from it; an empty seen-by list keeps the regular font.
                viewHolder.tvChatTitle.setTypeface(fontFamilyBold);
                viewHolder.tvChatLastMsg.setTypeface(fontFamilyBold);
            } else {
                viewHolder.tvChatTitle.setTypeface(fontFamilyRegular);
                viewHolder.tvChatLastMsg.setTypeface(fontFamilyRegular);
            }
            // The time label comes from entry 0's created date.
            String timeStamp = DateUtils.getTimeStampForColaborationGroup(group.getUserMessages().get(0).getCreatedDate());
            viewHolder.tvLastMsgTimeStatus.setText(timeStamp);
            // Needs at least two group members; each initial is the first character of the trimmed
            // full name, tinted by getRandomColor on that name.
            if (!group.getGroupType().equals(privatechat) && !group.getGroupType().equals(self)) {
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.character.setVisibility(View.GONE);
                viewHolder.llGroupCharacters.setVisibility(View.VISIBLE);
                String userOneId = group.getGroupMembers().get(0);
                TeamMember member = nTask.getSelectedMemberFromList(view.getContext(), userOneId);
                String userTwoId = group.getGroupMembers().get(1);
                TeamMember memberTwo = nTask.getSelectedMemberFromList(view.getContext(), userTwoId);
                viewHolder.character1.setText(member.getFullName().trim().substring(0, 1));
                DrawableCompat.setTint(viewHolder.character1.getBackground(), nTask.getRandomColor(member.getFullName()));
                viewHolder.character2.setText(memberTwo.getFullName().trim().substring(0, 1));
                DrawableCompat.setTint(viewHolder.character2.getBackground(), nTask.getRandomColor(memberTwo.getFullName()));
                // The workspace icon sits left of the preview with 12 pixels of padding; the other
                // branch clears compound drawables so recycled rows do not keep it.
                viewHolder.tvChatLastMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.collaboration_ic_workspace, 0, 0, 0);
                viewHolder.tvChatLastMsg.setCompoundDrawablePadding(12);
            } else {
                // In a private chat show the other member, otherwise the first one
                String shownMemberId = group.getGroupType().equals(privatechat) ? !group.getGroupMembers().get(0).equals(userId) ? group.getGroupMembers().get(0) : group.getGroupMembers().get(1) : group.getGroupMembers().get(0);
                // For a private chat whose member 0 is the current user, member 1 is shown; a self
                // group always shows member 0.
                TeamMember memberUser = nTask.getSelectedMemberFromList(view.getContext(), shownMemberId);
                // Each branch sets the visibility of all three avatar views because rows are
                // recycled across group types; without a photo URL an initial letter is tinted
                // like the group initials.
                if (memberUser.getImageUrl() != null && !memberUser.getImageUrl().equals("")) {
                    viewHolder.llGroupCharacters.setVisibility(View.GONE);
                    viewHolder.image.setVisibility(View.VISIBLE);
                    viewHolder.character.setVisibility(View.GONE);
                    Glide.with(view.getContext()).load(memberUser.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(viewHolder.image);
                } else {
                    viewHolder.llGroupCharacters.setVisibility(View.GONE);
                    viewHolder.image.setVisibility(View.GONE);
                    viewHolder.character.setText(memberUser.getFullName().trim().substring(0, 1));
                    viewHolder.character.setVisibility(View.VISIBLE);
                    DrawableCompat.setTint(viewHolder.character.getBackground(), nTask.getRandomColor(memberUser.getFullName()));
                }
                viewHolder.tvChatLastMsg.setCompoundDrawables(null, null, null, null);
            }

            // Sends the group id, then redraws every row.
            viewHolder.itemView.setOnClickListener(v -> {
                collaborationCommentClickListener.onCommentClick(group.getGroupId());
                notifyDataSetChanged();
            });

        }
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * If both fields are the same list object, clearing itemsFiltered empties it again before the
     * single addAll, so the list still ends with one copy.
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
        // The rows are copied here, on the main thread, so the filter thread never walks a list
        // that updateDataList is rewriting.
        final List<Group> rows = new ArrayList<>(items);
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Group> result;
                // An empty query returns items itself, not the snapshot, so afterwards
                // itemsFiltered and items are the same list; addItemMore and removeAt test that
                // identity.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<Group> filteredList = new ArrayList<>();
                    for (Group row : rows) {
                        // Case-insensitive prefix match: "de" matches "Design" but not "Code
                        // design".
                        if (row.getGroupName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                Filter.FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Replaces the shown list wholesale and redraws.
                itemsFiltered = (ArrayList<Group>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Both items and itemsFiltered, which getItemCount uses, are refilled from the argument.
     */
    public void addAll(List<Group> items) {
        this.items.clear();
        this.items.addAll(items);
        itemsFiltered.clear();
        itemsFiltered.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The page is appended to items and to itemsFiltered, the rows shown, and reported as inserted
     * rows.
     */
    public void addItemMore(List<Group> lst) {
        // start is the shown size before the append: 10 shown rows plus a page of 5 reports rows
        // 10 to 14 inserted. The identity check keeps the page from being added twice when both
        // fields are one list.
        int start = itemsFiltered.size();
        items.addAll(lst);
        if (itemsFiltered != items) {
            itemsFiltered.addAll(lst);
        }
        notifyItemRangeInserted(start, lst.size());
    }

    public void setProgressMore(final boolean isProgress) {

    }

    /**
     * The position refers to the rows shown, in itemsFiltered; the group leaves items too. Every
     * row from pos to the end is marked changed so later rows rebind at their new positions.
     */
    public void removeAt(int pos) {
        // When both fields are one list, this single removal already takes the group out of items;
        // otherwise items.remove drops its first equal entry. With 5 rows, removing at 1 leaves 4
        // and marks rows 1 to 3, count 3, changed.
        Group removed = itemsFiltered.remove(pos);
        if (itemsFiltered != items) {
            items.remove(removed);
        }
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, itemsFiltered.size() - pos);
    }

    public void replaceItem(Group group, int pos) {
        // The index is taken in items, and the same index is redrawn among the shown rows.
        items.set(pos, group);
        notifyItemChanged(pos);
    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return itemsFiltered.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Each call adds another listener to the given RecyclerView.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counts child views currently attached, which approximates visible rows.
                visibleItemCount = recyclerView.getChildCount();
                mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount = mLinearLayoutManager.getItemCount();
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                // Example: 20 rows, 8 visible, first visible at 11: 20 − 8 = 12 ≤ 11 + 1 = 12, so
                // the request fires. The flag turns true even when no listener is set.
                if (!isMoreLoading && ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    isMoreLoading = true;
                }
            }

        });
    }

    /**
     * Callers pass false once a requested page has arrived, re-arming the scroll trigger.
     */
    public void setMoreLoading(boolean isMoreLoading) {
        this.isMoreLoading = isMoreLoading;
    }

    /**
     * Empties both lists, including the caller's list held in items.
     */
    public void clear() {
        items.clear();
        itemsFiltered.clear();
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {


    }

    /**
     * Row taps pass the tapped group's id as the argument.
     */
    public interface CollaborationCommentClickListener {
        void onCommentClick(String messageid);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Holds the spinner row created for null entries.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            pBar = itemView.findViewById(R.id.pBar);

        }
    }


    /**
     * Looks up each row's views once at inflation so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivvPinIcon;
        private TextView tvChatTitle, tvChatLastMsg, tvLastMsgTimeStatus, tvMessageCount;
        private TextView text, character, character1, character2;
        private CircleImageView image;
        private LinearLayout llGroupCharacters;

        public ViewHolder(View v) {
            super(v);
            tvChatTitle = v.findViewById(R.id.TextViewCollabChatTitle);
            tvChatLastMsg = v.findViewById(R.id.TextViewCollabChatMsg);
            tvLastMsgTimeStatus = v.findViewById(R.id.TextViewChatTimeStamp);
            ivvPinIcon = v.findViewById(R.id.ImageViewPin);
            tvMessageCount = v.findViewById(R.id.TextViewCircleNotificationCounter);
            character = v.findViewById(R.id.character);
            image = v.findViewById(R.id.photo);
            llGroupCharacters = v.findViewById(R.id.RelativeLayoutGroupView);
            character1 = v.findViewById(R.id.character1);
            character2 = v.findViewById(R.id.character2);

        }
    }
}
