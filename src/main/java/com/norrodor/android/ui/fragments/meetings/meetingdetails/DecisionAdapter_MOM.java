/*
 * Shows a meeting's decisions in rows of the row_meeting_decision_mom layout, with the text in a
 * plain TextView and the owner found among Meetingsdata's attendees. Binding wires the same focus,
 * drag and info-toggle handlers as DecisionAdapter, but Done only clears focus and hides the
 * keyboard, and nothing is sent for saving. Dragging relies on setTouchHelper having been called
 * before a handle is touched.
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
import com.norrodor.android.model.Decision;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no presenter and no edit flag, so no decision text is saved from this list.
 */
public class DecisionAdapter_MOM extends RecyclerView.Adapter<DecisionAdapter_MOM.MyViewHolder> {

    private List<Decision> discussionList;
    private Context context;
    private List<String> images = new ArrayList<>();
    /**
     * Set through setTouchHelper and used by dragListener to start drags.
     */
    private ItemTouchHelper touchHelper;
    RecentMeetingData Meetingsdata;
    DecisionMeetingFragment.RemoveItem delete;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView discussion_item;
        public ImageView reorderView, discussionInfo, ownerImage;
        public TextView dueDate, ownerName;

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
     * Attendees are not passed in; binding reads them from Meetingsdata.getMeetingAttendees() each
     * time.
     */
    public DecisionAdapter_MOM(Context context, List<Decision> discussionList, RecentMeetingData Meetingsdata) {
        this.context = context;
        this.Meetingsdata = Meetingsdata;
        this.discussionList = discussionList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_meeting_decision_mom, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The description is rendered as HTML.
        holder.discussion_item.setText(Html.fromHtml(discussionList.get(position).getDescription()));
        // Shows the updated date, converted from a timestamp with a literal T separator into month
        // name, day, year and 12-hour time with AM/PM.
        holder.dueDate.setText(Html.fromHtml(DateUtils.changeStringFormat(discussionList.get(position).getUpdatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd,yyyy hh:mm a")));
        try {
            // There is no break, so the last matching attendee wins. If none match, the owner
            // name stays empty and the image shows the placeholder.
            holder.ownerName.setText("");
            // Cancelling any pending Glide load for this recycled view keeps a late image from a
            // previous row from replacing this row's placeholder.
            Glide.with(context).clear(holder.ownerImage);
            holder.ownerImage.setImageResource(R.drawable.image_holder);
            // The attendee list is fetched from Meetingsdata on every pass; a null list throws and
            // is caught by the outer catch.
            for (int l = 0; l < Meetingsdata.getMeetingAttendees().size(); l++) {
                try {
                    // A null creator id throws here and only skips this attendee, because of the
                    // inner catch.
                    if (discussionList.get(position).getCreatedBy().equals(Meetingsdata.getMeetingAttendees().get(l).getUserId())) {
                        holder.ownerName.setText(Meetingsdata.getMeetingAttendees().get(l).getFullName());
                        Glide.with(context)
                                .load(Meetingsdata.getMeetingAttendees().get(l).getImageUrl())
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder.ownerImage);
                    }
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
        }
        Log.e("gto", discussionList.get(position).getCreatedDate());
        Log.e("imagessize", String.valueOf(images.size()));
        // Each bind resets the handle to act as a drag handle.
        dragListener(holder);
        holder.discussion_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the handle and restores dragging; gaining focus turns it into
                // a delete cross.
                if (!hasFocus) {
                    holder.reorderView.setVisibility(View.GONE);
                    dragListener(holder);
                } else {
                    holder.reorderView.setVisibility(View.VISIBLE);
                    holder.reorderView.setImageResource(R.drawable.red_cross);
                    // Clearing the touch listener stops a press on the cross from starting a drag.
                    holder.reorderView.setOnTouchListener(null);
                    holder.reorderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete.remove(position);
                        }
                    });

                }
            }
        });

        holder.discussion_item.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done just drops focus and hides the keyboard; other actions return false so
                // their default handling runs.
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
                // The owner image's visibility tracks which view is showing, so each tap swaps
                // between the text and the owner and date details.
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

    // for dragging and reordering item
    private void dragListener(final MyViewHolder holder) {
        // A drag starts on the first finger-down on the handle; returning false lets the view
        // still receive the rest of the gesture.
        holder.reorderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

    /**
     * Must be called before the user touches a drag handle, since dragListener calls startDrag on
     * this helper.
     */
    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }
}
