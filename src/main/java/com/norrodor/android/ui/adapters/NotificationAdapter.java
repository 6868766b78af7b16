/*
 * Keeps a single list in which a null entry stands for the loading row. getItemViewType maps null
 * to a progress layout and anything else to a notification row. Each notification row shows the
 * description, the creation date text as received, and the creator, found by id through nTask, as
 * a Glide picture or a tinted first-letter badge. A scroll listener compares the layout manager's
 * counts with the first visible position. Unless loading is already flagged, it sets the flag and
 * calls onLoadMore, and the flag stays set until setMoreLoading(false).
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.ApplicatonNotificationModel;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the notification centre, 20 a page. Scrolling near the end asks the OnLoadMoreListener
 * for the next page; tapping a row hands its object type and id to the OnNotificationCickListener.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_ITEM = 1;
    private static final int VIEW_PROG = 0;

    private final Context context;
    private final OnNotificationCickListener clickListener;
    private final OnLoadMoreListener onLoadMoreListener;
    private final List<ApplicatonNotificationModel> items = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * While true, scrolling requests nothing. It is set by the scroll listener and cleared only
     * through setMoreLoading.
     */
    private boolean isMoreLoading = false;
    /**
     * The number of rows before the end at which the next page is requested, added to the first
     * visible position in the scroll test.
     */
    private final int visibleThreshold = 1;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNotificationCickListener {
        void onNotificationClicked(String ObjectType, String ObjectId);
    }

    public NotificationAdapter(Context context, OnNotificationCickListener clickListener, FragmentManager fragmentManager, OnLoadMoreListener onLoadMoreListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.onLoadMoreListener = onLoadMoreListener;
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView tvNotificationText, tvNotificationDate, tvCharacter;
        ImageView ivUserImage;

        NotificationViewHolder(View view) {
            super(view);
            tvNotificationText = view.findViewById(R.id.tv_notification_text);
            tvNotificationDate = view.findViewById(R.id.tv_notification_date);
            tvCharacter = view.findViewById(R.id.tv_notification_character);
            ivUserImage = view.findViewById(R.id.iv_notification_user_image);
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pBar;

        ProgressViewHolder(View view) {
            super(view);
            pBar = view.findViewById(R.id.pBar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are added by setProgressMore and become the loading row.
        return items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_app_notification, parent, false);
            return new NotificationViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);
        return new ProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Loading rows get nothing bound.
        if (!(viewHolder instanceof NotificationViewHolder)) {
            return;
        }
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        ApplicatonNotificationModel notification = items.get(position);
        holder.tvNotificationText.setText(notification.getDescription());
        holder.tvNotificationDate.setText(notification.getCreatedDate());

        // The lookup is skipped when there is no creator id, and the row then falls to the initial
        // branch below.
        TeamMember creator = notification.getCreatedBy() != null
                ? nTask.getSelectedMemberFromList(context, notification.getCreatedBy()) : null;
        String creatorName = creator != null ? creator.getFullName() : null;
        if (creator != null && creator.getImageUrl() != null && !creator.getImageUrl().equals("")) {
            holder.tvCharacter.setVisibility(View.GONE);
            holder.ivUserImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(creator.getImageUrl()).into(holder.ivUserImage);
        } else {
            holder.ivUserImage.setVisibility(View.GONE);
            holder.tvCharacter.setVisibility(View.VISIBLE);
            if (creatorName != null && !creatorName.trim().equals("")) {
                holder.tvCharacter.setText(creatorName.trim().substring(0, 1));
                DrawableCompat.setTint(holder.tvCharacter.getBackground(), nTask.getRandomColor(creatorName.trim()));
            } else {
                // Text and tint are reset so a recycled holder does not keep the previous
                // creator's badge.
                holder.tvCharacter.setText("");
                DrawableCompat.setTintList(holder.tvCharacter.getBackground(), null);
            }
        }
        holder.itemView.setOnClickListener(v -> {
            // Taps on a notification without an object type do nothing. The object id is passed as
            // it is, even when null.
            if (notification.getObjectType() != null) {
                clickListener.onNotificationClicked(notification.getObjectType(), notification.getObjectId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the rows with the first page.
     */
    public void addAll(List<ApplicatonNotificationModel> list) {
        // Clearing first also drops any loading row left at the end.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page.
     */
    public void addItemMore(List<ApplicatonNotificationModel> list) {
        // The insert range starts at the old size. For example, 20 rows plus a page of 20
        // announces positions 20 to 39.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Shows or removes the progress row at the end of the list.
     */
    public void setProgressMore(boolean isProgressMore) {
        if (isProgressMore) {
            // Appends the null loading row at the last position.
            items.add(null);
            notifyItemInserted(items.size() - 1);
        } else if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            // After the removal, items.size() equals the removed row's old index.
            notifyItemRemoved(items.size());
        }
    }

    public void setMoreLoading(boolean isMoreLoading) {
        this.isMoreLoading = isMoreLoading;
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    /**
     * setLinearLayoutManager must be called before the first scroll.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                // For example, with 40 items, 8 children and the first visible row at 31, 40 - 8 =
                // 32 is not above 31 + 1, so a load is requested. With the first visible row at
                // 30, 32 > 31 and nothing happens.
                if (!isMoreLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // The flag is set before the call so scroll events arriving during the load do
                    // not request the same page again.
                    isMoreLoading = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }
}
