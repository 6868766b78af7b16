/*
 * Lists collaboration conversations in a RecyclerView. Each Group becomes a row with its title,
 * avatar or type icon, last-message preview, timestamp and an unread bold style, and both the dots
 * popup and a row tap hand the group to CollaborationCommentClickListener. Two lists hold the
 * state: items is the full set, and itemsFiltered is what is counted and bound; getFilter narrows
 * it by name prefix, and at times it is the very same list object as items. The update methods
 * find a group by id in items, change it there and in its row of itemsFiltered, and then notify a
 * row. A scroll listener asks OnLoadMoreListener for more rows near the end, so
 * setLinearLayoutManager must be called before scrolling starts.
 */
package com.norrodor.android.ui.adapters.collaborations;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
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
import com.norrodor.android.model.collaborations.signalr.Entity;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CollaborationsGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, Filterable {
    /**
     * Callbacks fired from a row: onCommentClick on a tap anywhere on the row, and the other three
     * from the matching items of the dots popup menu.
     */
    public interface CollaborationCommentClickListener {
        void onCommentClick(Group item);

        void onLeave(Group item);

        void onMuteUnMute(Group item);

        void onPinUnpin(Group item);
    }



    /**
     * Called from the scroll listener set up in setRecyclerView once the list nears its end; it is
     * not called again until setMoreLoading(false) clears the gate.
     */
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public OnLoadMoreListener onLoadMoreListener;
    /**
     * Master list of every group. The constructor keeps the caller's list object itself, so adds,
     * clears and removals here also change the caller's list.
     */
    private List<Group> items = new ArrayList<>();
    /**
     * Rows actually shown: getItemCount, getItemViewType and onBindViewHolder all index into this
     * list. After an empty filter query it is reassigned to the items object itself, which is why
     * several methods compare the two references before changing both.
     */
    private List<Group> itemsFiltered = new ArrayList<>();
    /**
     * Number of rows past the visible ones that may remain before a load-more is triggered.
     */
    private int visibleThreshold = 1;
    /**
     * Snapshot taken on each scroll event and used only in the load-more test.
     */
    private int totalItemCount, visibleItemCount, firstVisibleItem;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set as soon as a load-more is requested; while true, further scroll events do not call
     * onLoadMore.
     */
    private boolean isMoreLoading = false;
    private final int VIEW_ITEM = 1;
    /**
     * View type for a null entry in itemsFiltered, which is drawn with the progress layout.
     */
    private final int VIEW_PROG = 0;
    private RecyclerView recyclerView;
    Context context;
    /**
     * Values compared against Group.getGroupType() to choose the avatar, title and menu behaviour
     * of a row.
     */
    final String privatechat = "privatechat";
    final String customGroup = "customgroup";
    final String task = "task";
    final String issue = "issue";
    final String risk = "risk";
    final String project = "project";
    final String self = "self";
    /**
     * Last inflated item view. onBindViewHolder takes its Context from here, so an item row must
     * have been created before any item row is bound.
     */
    View view;
    boolean isTaskSearchList;

    private CollaborationCommentClickListener collaborationCommentClickListener;


    /**
     * The caller's list becomes items, and itemsFiltered, which getItemCount counts, starts as a
     * copy of it, so its groups show at once.
     */
    public CollaborationsGroupListAdapter(Context context, List<Group> items,
                                          CollaborationCommentClickListener collaborationsMessageClickListener,
                                          OnLoadMoreListener onLoadMoreListener) {
        this.items = items;
        this.itemsFiltered.addAll(items);
        this.collaborationCommentClickListener = collaborationsMessageClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        this.context = context;
    }


    /**
     * Caches the subviews of one conversation row so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvChatLastMsg, tvMessageCount, tvLastMsgTimeStatus, character, text, character1, character2;
        private CircleImageView image;
        private ImageView ivvPinIcon, ivDots;
        private LinearLayout llGroupCharacters;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.TextViewCollabChatTitle);
            tvChatLastMsg = view.findViewById(R.id.TextViewCollabChatMsg);
            tvLastMsgTimeStatus = view.findViewById(R.id.TextViewChatTimeStamp);
            ivvPinIcon = view.findViewById(R.id.ImageViewPin);
            tvMessageCount = view.findViewById(R.id.TextViewCircleNotificationCounter);
            character = view.findViewById(R.id.character);
            image = view.findViewById(R.id.photo);
            llGroupCharacters = view.findViewById(R.id.RelativeLayoutGroupView);
            character1 = view.findViewById(R.id.character1);
            character2 = view.findViewById(R.id.character2);
            ivDots = view.findViewById(R.id.ImageViewDots);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated without attaching to parent, which leaves attachment to the
        // RecyclerView.
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.collaborations_item_group, parent, false);
            return new ViewHolder(view);
        } else {
            return new ProgressViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.item_progress, parent, false));
        }

    }


    /**
     * Builds a row in order: menu, message preview, unread style and time, then the avatar and
     * title for the group type, then the tap handler. Every view that a branch may hide or restyle
     * is reset in each branch, because rows are recycled between groups.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type and the group are both read from itemsFiltered at this position.
        if (getItemViewType(position) == VIEW_ITEM) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final Group group = itemsFiltered.get(position);
            Typeface mulishRegular = ResourcesCompat.getFont(view.getContext(), R.font.mulish_regular);
            Typeface mulishBold = ResourcesCompat.getFont(view.getContext(), R.font.mulish_bold);
            SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(view.getContext());
            // Id of the signed-in user, compared with message creators, seen-by lists and member
            // ids below.
            String UserId = sharedPrefUtils.getString("userId");
            // INVISIBLE rather than GONE keeps the space of the dots icon, so a group the user has
            // left keeps the same row layout.
            if(group.getIsLeaved())
            {
                viewHolder.ivDots.setVisibility(View.INVISIBLE);
            }else
            {
                viewHolder.ivDots.setVisibility(View.VISIBLE);
            }
            viewHolder.ivDots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(holder.itemView.getContext(), v);
                popup.getMenuInflater().inflate(R.menu.popup_menu_collaboration_grouplisting, popup.getMenu());
                // Groups tied to a task, issue, risk or project cannot be left, so their menu
                // hides that item.
                if (group.getGroupType().equals(task) || group.getGroupType().equals(issue) || group.getGroupType().equals(risk)
                        || group.getGroupType().equals(project)) {
                    popup.getMenu().findItem(R.id.menu_leave_conversation).setVisible(false);
                }
                // Only the muted case renames the item; otherwise the title from the menu resource
                // is kept.
                if(group.getIsMuted())
                {
                    popup.getMenu().findItem(R.id.menu_mute_unMute).setTitle("Unmute Conversation");
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        // Every menu item returns true, marking the click as handled even for ids
                        // not listed here.
                        switch (item.getItemId()) {
                            case R.id.menu_pin_unpin:
                                collaborationCommentClickListener.onPinUnpin(group);
                                break;
                            case R.id.menu_mute_unMute:
                                collaborationCommentClickListener.onMuteUnMute(group);
                                break;
                            case R.id.menu_leave_conversation:
                                collaborationCommentClickListener.onLeave(group);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
            // The preview text comes from the last message in the list, while the sender prefix is
            // judged from the first. A null or empty message list throws inside the try, which
            // leaves the preview at "".
            String message = "";
            try {
                if (group.getUserMessages().get(group.getUserMessages().size() - 1).getMessage() != null) {
                    message = group.getUserMessages().get(group.getUserMessages().size() - 1).getMessage();
                } else {
                    message = group.getUserMessages().get(group.getUserMessages().size() - 1).getMessage();
                }

                // A message from someone else gets that member's full name as a prefix, for
                // example "Name: hello". If the member is not found, the exception is caught and
                // the text stays without a prefix. Your own non-empty message becomes "You:
                // hello".
                if (!group.getUserMessages().get(0).getCreatedBy().equals(UserId)) {
                    TeamMember teamMember = nTask.getSelectedMemberFromList(view.getContext(), group.getUserMessages().get(0).getCreatedBy());
                    message = teamMember.getFullName() + ": " + message;
                } else {
                    if (!message.equals("")) {
                        message = "You: " + message;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("message","" +e.toString());
            }



            // The preview is rendered as HTML, so markup in the message text is shown formatted
            // rather than as raw tags.
            if (!message.equals("")) {
                viewHolder.tvChatLastMsg.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
            } else {
                viewHolder.tvChatLastMsg.setText("");
            }


            if (group.getUserMessages() != null && group.getUserMessages().size() > 0) {
                // Bold marks an unread conversation: the first message is from someone else, its
                // seen-by list is not empty, and the user is not in it. An empty seen-by list
                // therefore shows as read.
                if ((!Objects.equals(group.getUserMessages().get(0).getCreatedBy(), UserId)) && (group.getUserMessages().get(0).getMessageSeenBy().size() > 0) && (!group.getUserMessages().get(0).getMessageSeenBy().contains(UserId))) {
                    viewHolder.tvTitle.setTypeface(mulishBold);
                    viewHolder.tvChatLastMsg.setTypeface(mulishBold);
                } else {
                    viewHolder.tvTitle.setTypeface(mulishRegular);
                    viewHolder.tvChatLastMsg.setTypeface(mulishRegular);
                }
                // The time shown is that of the first message in the list, formatted by DateUtils.
                String date = DateUtils.getTimeStampForColaborationGroup(group.getUserMessages().get(0).getCreatedDate());
                viewHolder.tvLastMsgTimeStatus.setText(date);
            } else {
                viewHolder.tvLastMsgTimeStatus.setText("");
            }
            // Cleared for every row, because the workspace icon and its padding are set only for
            // task, issue, risk and project groups and would otherwise carry over to a recycled
            // row.
            viewHolder.tvChatLastMsg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.tvChatLastMsg.setCompoundDrawablePadding(0);
            // For a private chat the avatar is the other member, meaning the first member unless
            // that is the user, in which case the second. A self chat uses the first member.
            if (group.getGroupType().equals(privatechat) || group.getGroupType().equals(self)) {
                setGroupTitle(group.getGroupName(),viewHolder.tvTitle);
                String selectedId = "";
                if (group.getGroupType().equals(privatechat)) {
                    if (!group.getGroupMembers().get(0).equals(UserId)) {
                        selectedId = group.getGroupMembers().get(0);
                    } else {
                        selectedId = group.getGroupMembers().get(1);
                    }
                } else {
                    selectedId = group.getGroupMembers().get(0);
                }
                TeamMember teamMember = nTask.getSelectedMemberFromList(view.getContext(), selectedId);

                // A known member without an image URL gets a letter avatar: the first letter of
                // the trimmed full name on a background tinted with the colour
                // nTask.getRandomColor returns for that name.
                if (teamMember != null && (teamMember.getImageUrl() == null || teamMember.getImageUrl().equals(""))) {
                    viewHolder.llGroupCharacters.setVisibility(View.GONE);
                    viewHolder.image.setVisibility(View.GONE);
                    viewHolder.character.setText(teamMember.getFullName().trim().substring(0, 1));
                    viewHolder.character.setVisibility(View.VISIBLE);
                    DrawableCompat.setTint(viewHolder.character.getBackground(), nTask.getRandomColor(teamMember.getFullName()));

                } else {
                    // This branch also covers a member who is not found, in which case null is
                    // passed to Glide and the placeholder image is shown.
                    viewHolder.llGroupCharacters.setVisibility(View.GONE);
                    viewHolder.image.setVisibility(View.VISIBLE);
                    viewHolder.character.setVisibility(View.GONE);

                    Glide.with(view.getContext())
                            .load(teamMember != null ? teamMember.getImageUrl() : null)
                            .placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(viewHolder.image);
                }
                viewHolder.tvChatLastMsg.setCompoundDrawables(null, null, null, null);
            } else if (group.getGroupType().equals(customGroup)) {
                viewHolder.image.setVisibility(View.GONE);
                if (group.getGroupMembers().size() > 0) {
                    if (group.getGroupMembers().size() == 1) {
                        setGroupTitle(group.getGroupName() != null ? group.getGroupName() : "",viewHolder.tvTitle);
                        viewHolder.character.setVisibility(View.VISIBLE);
                        viewHolder.llGroupCharacters.setVisibility(View.GONE);
                        String selectedId = group.getGroupMembers().get(0);
                        TeamMember teamMember = nTask.getSelectedMemberFromList(view.getContext(), selectedId);

                        if (teamMember != null) {
                            viewHolder.character.setText(teamMember.getFullName().trim().substring(0, 1));
                            DrawableCompat.setTint(viewHolder.character.getBackground(), nTask.getRandomColor(teamMember.getFullName()));
                        }
                    } else {
                        viewHolder.character.setVisibility(View.GONE);
                        viewHolder.llGroupCharacters.setVisibility(View.VISIBLE);
                        String selectedId1 = group.getGroupMembers().get(0);
                        String selectedId2 = group.getGroupMembers().get(1);
                        TeamMember teamMember1 = nTask.getSelectedMemberFromList(view.getContext(), selectedId1);
                        TeamMember teamMember2 = nTask.getSelectedMemberFromList(view.getContext(), selectedId2);
                        if (teamMember1 != null) {
                            viewHolder.character1.setText(teamMember1.getFullName().trim().substring(0, 1));
                            DrawableCompat.setTint(viewHolder.character1.getBackground(), nTask.getRandomColor(teamMember1.getFullName()));
                        }


                        if (teamMember2 != null) {
                            viewHolder.character2.setText(teamMember2.getFullName().trim().substring(0, 1));
                            DrawableCompat.setTint(viewHolder.character2.getBackground(), nTask.getRandomColor(teamMember2.getFullName()));
                        }

                        // The default title joins the first two names and counts the rest, so five
                        // members give "first, second, +3". A missing member contributes an empty
                        // name.
                        String nameGroup = (teamMember1 != null ? teamMember1.getFullName() : "") + ", " + (teamMember2 != null ? teamMember2.getFullName() : "");
                        if (group.getGroupMembers().size() > 2) {
                            nameGroup += ", +" + (group.getGroupMembers().size() - 2);
                        }


                        // A room that has been renamed shows its stored name instead of the member
                        // list.
                        if (group.getIsRoomNameChanged()) {
                            setGroupTitle(group.getGroupName(),viewHolder.tvTitle);
                        } else {
                            setGroupTitle(nameGroup,viewHolder.tvTitle);
                        }
                    }

                }

            } else if (group.getGroupType().equals(task) || group.getGroupType().equals(issue) ||
                    group.getGroupType().equals(risk) || group.getGroupType().equals(project)) {
                viewHolder.llGroupCharacters.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.character.setVisibility(View.GONE);
                viewHolder.tvTitle.setText(group.getGroupName());

                viewHolder.tvChatLastMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.collaboration_ic_workspace, 0, 0, 0);
                viewHolder.tvChatLastMsg.setCompoundDrawablePadding(12);
                if (group.getGroupType().equals(task)) {
                    viewHolder.image.setImageResource(R.drawable.collaborations_ic_task_wtih_bg);
                } else if (group.getGroupType().equals(issue)) {
                    viewHolder.image.setImageResource(R.drawable.collaborations_ic_issue_wtih_bg);
                } else if (group.getGroupType().equals(risk)) {
                    viewHolder.image.setImageResource(R.drawable.collaborations_ic_risk_wtih_bg);
                } else if (group.getGroupType().equals(project)) {
                    viewHolder.image.setImageResource(R.drawable.collaborations_ic_project_wtih_bg);
                }
            }
            // A tap reports the group and then redraws every row.
            viewHolder.itemView.setOnClickListener((View v) -> {
                collaborationCommentClickListener.onCommentClick(group);
                notifyDataSetChanged();
            });
        }


    }


    /**
     * The group is renamed by id in both lists. If no
     * group matches, pos stays 0, row 0 is still notified, and the return value looks like a match
     * at index 0.
     */
    public int updateGroupName(String grpId, String grpName) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (grpId.equals(items.get(i).getGroupId())) {
                items.get(i).setGroupName(grpName);
                pos = i;
                break;
            }

        }
        // This loop has no break, so every shown entry with this id is renamed.
        for (Group filtered : itemsFiltered) {
            if (grpId.equals(filtered.getGroupId())) {
                filtered.setGroupName(grpName);
            }
        }
        notifyItemChanged(pos);
        return pos;
    }


    /**
     * Finds the group by id and, only if its first message has the given id, replaces that text
     * with a deleted notice and flags it as deleted. It notifies and returns the index in items,
     * which is 0 when no group matches.
     */
    public int updateDeleteMessageInGroup(String messageId, String groupId) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (groupId.equals(items.get(i).getGroupId())) {
                if (items.get(i).getUserMessages() != null && items.get(i).getUserMessages().size() > 0) {
                    if (items.get(i).getUserMessages().get(0).getMessageId().equals(messageId)) {
                        items.get(i).getUserMessages().get(0).setMessage("This message has been deleted");
                        items.get(i).getUserMessages().get(0).setIsDeleted(true);

                    }

                }
                pos = i;
                break;
            }
        }

        notifyItemChanged(pos);
        return pos;
    }


    /**
     * A known group is replaced in place, in itemsFiltered at the row that shows it (a search
     * filter may leave it out or move it), and its index is returned. A new group goes to the top
     * and 0 is returned.
     */
    public int updateOrAddGroup(Group group) {
        int pos = 0;
        int shown = -1;
        boolean isGroup = false;
        for (int i = 0; i < items.size(); i++) {
            if (group.getGroupId().equals(items.get(i).getGroupId())) {
                isGroup = true;
                pos = i;
                // The shown row is looked up before items.set, because after the replacement the
                // old object can no longer be read from items to search for.
                shown = itemsFiltered.indexOf(items.get(i));
                items.set(i, group);
                if (shown >= 0) {
                    itemsFiltered.set(shown, group);
                }
                break;
            }
        }

        if (!isGroup) {
            items.add(0, group);
            // When both fields hold the same list, the add above already placed the group in
            // itemsFiltered, and adding it again would show it twice.
            if (itemsFiltered != items) {
                itemsFiltered.add(0, group);
            }
            notifyItemInserted(0);
        } else {
            items.set(pos, group);
            if (shown >= 0) {
                itemsFiltered.set(shown, group);
            }
            notifyItemChanged(pos);
        }

        return pos;
    }

    /**
     * The group's message list is reduced to just the incoming message, in items and in the row of
     * itemsFiltered that shows the group, if a search filter left it in. If no group matches, row 0
     * is still notified.
     */
    public void updateMessageInGroup(Entity entity) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (entity.getGroup().getGroupId().equals(items.get(i).getGroupId())) {
                int shown = itemsFiltered.indexOf(items.get(i));
                if (items.get(i).getUserMessages() == null) {
                    items.get(i).setUserMessages(new ArrayList<>());
                    items.get(i).getUserMessages().add(entity.getUserMessage());
                    if (shown >= 0) {
                        itemsFiltered.get(shown).setUserMessages(new ArrayList<>());
                        itemsFiltered.get(shown).getUserMessages().add(entity.getUserMessage());
                    }
                } else {
                    // If the shown entry is the same Group object, the second clear-and-add below
                    // still leaves exactly one message.
                    items.get(i).getUserMessages().clear();
                    items.get(i).getUserMessages().add(entity.getUserMessage());
                    if (shown >= 0) {
                        itemsFiltered.get(shown).getUserMessages().clear();
                        itemsFiltered.get(shown).getUserMessages().add(entity.getUserMessage());
                    }
                }
                pos = i;
                break;
            }
        }
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }


    /**
     * Both lists get the new contents. When the two fields hold one shared list, the second clear
     * wipes the first copy, so each group still appears once.
     */
    public void updateDataList(List<Group> list) {
        items.clear();
        items.addAll(list);
        itemsFiltered.clear();
        itemsFiltered.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }




    @Override
    public Filter getFilter() {
        // The rows are copied here, on the main thread, so the filter thread never walks a list
        // that updateDataList is rewriting.
        final List<Group> rows = new ArrayList<>(items);
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Group> result;

                    if (charString.isEmpty()) {
                        result = items;
                    } else {
                        List<Group> filteredList = new ArrayList<>();
                        for (Group row : rows) {
                            // group name prefix match, case-insensitive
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
                // The cast assumes an ArrayList. For an empty query, the value is whatever list
                // object items holds.
                itemsFiltered = (ArrayList<Group>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void setProgressMore(final boolean isProgress) {
    }

    /**
     * Only items is replaced. Rows come from itemsFiltered, so they change only when both fields
     * hold the same list, or after the next filter pass.
     */
    public void addAll(List<Group> list) {
        items.clear();
        items.addAll((list));
        notifyDataSetChanged();
    }

    /**
     * Appends to items and asks for every index from 0 to items.size() to be rebound. Shown rows
     * come from itemsFiltered, as with addAll.
     */
    public void addItemMore(List<Group> list) {
        items.addAll(list);
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * Removes the row from both lists, then renumbers the rows after the removed one.
     */
    public void removeAt(int position) {
        Group removed = itemsFiltered.remove(position);
        // When both fields hold one list, the removal above already took the group out of items.
        // Otherwise it is removed from items by equals, taking the first match.
        if (itemsFiltered != items) {
            items.remove(removed);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, itemsFiltered.size() - position);
    }

    /**
     * The position is an index into items, and the same index is notified as a shown row.
     */
    public void replaceItem(Group item, int position) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Public wrapper that lets callers trigger a full redraw.
     */
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Holder for the loading row, which is created for any null entry in itemsFiltered.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.pBar);
        }
    }

    /**
     * A null entry in itemsFiltered stands for the loading row and is shown with the progress layout.
     */
    @Override
    public int getItemViewType(int position) {
        return itemsFiltered.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }


    /**
     * Registers the load-more check. For example, with 20 items, 8 children and the first visible
     * at 11: 20 − 8 = 12 ≤ 11 + 1, so more is requested. The gate is set even when no listener is
     * registered.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLinearLayoutManager.getItemCount();
                firstVisibleItem = mLinearLayoutManager
                        .findFirstVisibleItemPosition();
                if (!isMoreLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    isMoreLoading = true;
                }
            }

        });
    }

    /**
     * Must be set before the first scroll event, because the scroll listener reads it without a
     * null check.
     */
    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    /**
     * Pass false after new rows arrive so that the next scroll near the end can request more
     * again.
     */
    public void setMoreLoading(boolean moreLoading) {
        isMoreLoading = moreLoading;
    }


    /**
     * Empties both lists. If they are one shared object, the second clear finds it already empty.
     */
    public void clear() {
        items.clear();
        itemsFiltered.clear();
        notifyDataSetChanged();
    }

    /**
     * Titles longer than 30 characters are cut to their first 30 and end with "...", so a
     * 35-character name shows as 33 characters. Titles of 30 or fewer characters are shown as they
     * are.
     */
    private void setGroupTitle(String title,TextView titleText) {
        if (title.length() > 30) {
            String shortname = title.substring(0, 30) + "...";
            titleText.setText(shortname);
        } else {
            titleText.setText(title);
        }
    }
}
