/*
 * Binds a meeting's discussion points to rows that show each point's text. An info button swaps
 * the text for the creator's name, avatar and updated date. The creator is found by matching the
 * point's createdBy against the meeting's attendee user ids. A reorder handle starts a drag
 * through the ItemTouchHelper given to setTouchHelper, which must be set before a drag begins.
 * While a row's text has focus, the same handle turns into a remove button that passes the row's
 * position to the RemoveItem held in delete.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscussionAdapter_MOM extends RecyclerView.Adapter<DiscussionAdapter_MOM.MyViewHolder> {
    /**
     * Receives the bound position when a row's remove button is tapped.
     */
    DiscussionMeetingFragment.RemoveItem delete;
    private List<String> images = new ArrayList<>();
    private Context context;
    /**
     * Read by position when binding, and its size is the item count.
     */
    private List<DiscussionPoint> discussionList;
    /**
     * Used by dragListener to start drags. It stays null until setTouchHelper is called.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Supplies the attendee list used to find each point's creator.
     */
    RecentMeetingData Meetingsdata;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView discussion_item, ownerName, dueDate;
        public ImageView reorderView, discussionInfo, ownerImage;

        public MyViewHolder(View view) {
            super(view);
            discussion_item = view.findViewById(R.id.discussion_text);
            reorderView = view.findViewById(R.id.reorder_holder_discussion);
            discussionInfo = view.findViewById(R.id.discussion_info);
            ownerImage = view.findViewById(R.id.owner_image);
            ownerName = view.findViewById(R.id.username);
            dueDate = view.findViewById(R.id.date);
        }
    }

    /**
     * Keeps the list and meeting given here. Later changes to them show only when the adapter is
     * told to rebind.
     */
    public DiscussionAdapter_MOM(Context context, List<DiscussionPoint> discussionList, RecentMeetingData meetingsdata) {
        this.context = context;
        this.Meetingsdata = meetingsdata;
        this.discussionList = discussionList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_meeting_discussion_mom, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // The description and the updated date are rendered as HTML, and the date is rewritten
            // into month-name form. If either throws, the date is cleared and a recycled row keeps
            // the description it had before.
            holder.discussion_item.setText(Html.fromHtml(discussionList.get(position).getDescription()));
            holder.dueDate.setText(Html.fromHtml(DateUtils.changeStringFormat(discussionList.get(position).getUpdatedDate(),
                    "yyyy-MM-dd'T'HH:mm:ss", "MMM dd,yyyy hh:mm a")));
        } catch (Exception ignored) {
            holder.dueDate.setText("");
        }

        // Show the name and picture of the attendee who created this discussion point
        holder.ownerName.setText("");
        // Loading null shows the placeholder and clears any avatar left from a recycled row before
        // the attendee search runs.
        Glide.with(context).load((String) null).placeholder(R.drawable.image_holder).dontAnimate().into(holder.ownerImage);
        // The outer catch covers a missing attendee list. The inner one covers a null createdBy or
        // attendee, which skips only that attendee.
        try {
            // Matches the point's creator against the attendees by user id. The loop does not
            // stop, so the last match wins. With no match the owner views stay cleared.
            for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
                try {
                    if (discussionList.get(position).getCreatedBy().equals(Meetingsdata.getMeetingAttendees().get(i).getUserId())) {
                        holder.ownerName.setText(Meetingsdata.getMeetingAttendees().get(i).getFullName());
                        Glide.with(context).load(Meetingsdata.getMeetingAttendees().get(i).getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.ownerImage);
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
        }

        Log.e("gto", discussionList.get(position).getCreatedDate());
        Log.e("imagessize", String.valueOf(images.size()));

        // Rows start in drag mode, and the focus listener below switches between drag and remove.
        dragListener(holder);

        holder.discussion_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            // On losing focus the handle is hidden and drag is restored. On gaining focus the
            // touch listener is removed so a tap on the cross does not start a drag.
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.reorderView.setVisibility(View.GONE);
                    dragListener(holder);
                } else {
                    // While editing, the reorder handle turns into a remove button
                    holder.reorderView.setVisibility(View.VISIBLE);
                    holder.reorderView.setImageResource(R.drawable.red_cross);
                    holder.reorderView.setOnTouchListener(null);
                    holder.reorderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delete.remove(position);
                        }
                    });
                }
            }
        });

        holder.discussion_item.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done clears focus, which fires the focus listener above, then hides the
                // keyboard. It returns true to consume the action, while other actions return
                // false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    holder.discussion_item.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.discussion_item.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        holder.discussionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar's visibility decides the state. When it is GONE, owner details
                // replace the text, and otherwise the text comes back.
                if (holder.ownerImage.getVisibility() == View.GONE) {
                    holder.ownerImage.setVisibility(View.VISIBLE);
                    holder.ownerName.setVisibility(View.VISIBLE);
                    holder.dueDate.setVisibility(View.VISIBLE);
                    holder.discussion_item.setVisibility(View.GONE);
                } else {
                    holder.ownerImage.setVisibility(View.GONE);
                    holder.ownerName.setVisibility(View.GONE);
                    holder.dueDate.setVisibility(View.GONE);
                    holder.discussion_item.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void dragListener(final MyViewHolder holder) {
        holder.reorderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drag starts on the first touch of the handle with no long press. It returns
                // false so the event is not consumed here.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return discussionList.size();
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }
}
