/*
 * Shows a meeting's decisions as editable rows in a RecyclerView and saves an edited decision
 * through a presenter. onBindViewHolder fills each row from the decision list and the attendee
 * list, then wires focus, touch, editor-action and info-button listeners to that row. Gaining
 * focus turns the row's handle from a drag handle into a cross that calls the RemoveItem callback.
 * Pressing Done writes the text into Meetingsdata's decision at the same index, stores that index
 * in positionn and calls saveNewDataDecision. The presenter then answers through
 * onGetDataDecisionSuccess or onGetDataDecisionFailure, which update the row by positionn and
 * refresh the recent-meeting list.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.core.UpdateMeetingDetailsListItems.MeetingDetailsListsUpdateContract;
import com.norrodor.android.core.UpdateMeetingDetailsListItems.MeetingDetailsListsUpdatePresenter;
import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.MeetingAgenda;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.meetings.RecentMeetingList;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

// can expand, delete, update and edit decision of meeting
public class DecisionAdapter extends RecyclerView.Adapter<DecisionAdapter.MyViewHolder>
        implements MeetingDetailsListsUpdateContract.View {
    /**
     * Binding and getItemCount read this list, but Done edits Meetingsdata.getDecisions() at the
     * same index, so both lists must keep their items in the same order for the shown text to
     * match the saved decision.
     */
    private List<Decision> discussionList;
    private Context context;
    private List<String> images = new ArrayList<>();
    /**
     * Set through setTouchHelper; dragListener calls startDrag on it, so it must be set before the
     * user touches a drag handle.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Attendees searched by user id to find each decision creator's name and photo.
     */
    private List<MeetingAttendee> attend;
    /**
     * Built in the constructor with this adapter as its view, so save results come back through
     * the onGetData callbacks below.
     */
    MeetingDetailsListsUpdatePresenter presenter;
    /**
     * Index of the decision most recently sent for saving; the success callback replaces the row
     * at this index, so a second Done before the first reply arrives redirects that reply to the
     * newer index.
     */
    int positionn;
    RecentMeetingData Meetingsdata;
    DecisionMeetingFragment.RemoveItem delete;
    /**
     * Static, so every instance shares it and the value passed to the most recently constructed
     * adapter applies to all of them.
     */
    static boolean meetingDecisionEdit;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public EditText discussion_item;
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
     * Only stores its arguments and creates the presenter; the touch helper is supplied later
     * through setTouchHelper.
     */
    public DecisionAdapter(Context context, List<Decision> discussionList,
                           RecentMeetingData Meetingsdata, DecisionMeetingFragment.RemoveItem delete,
                           boolean meetingDecisionEdit, List<MeetingAttendee> Attendance) {
        this.context = context;
        this.delete = delete;
        this.Meetingsdata = Meetingsdata;
        this.attend = Attendance;
        this.discussionList = discussionList;
        this.meetingDecisionEdit = meetingDecisionEdit;
        presenter = new MeetingDetailsListsUpdatePresenter(this);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_meeting_decision, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The description is treated as HTML, so tags in it render as formatting rather than
        // literal text.
        holder.discussion_item.setText(Html.fromHtml(discussionList.get(position).getDescription()));
        // Converts a timestamp with a literal T between date and time into a month-name, day, year
        // and 12-hour clock with AM/PM form; the updated date is shown, not the created date.
        holder.dueDate.setText(Html.fromHtml(DateUtils.changeStringFormat(discussionList.get(position).getUpdatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd,yyyy hh:mm a")));
        // Holders are recycled, so the owner name and image are reset before matching; otherwise a
        // row with no matching attendee would keep the previous row's owner.
        holder.ownerName.setText("");
        Glide.with(context)
                .load(R.drawable.image_holder)
                .dontAnimate()
                .into(holder.ownerImage);
        try {
            // There is no break, so if several attendees match, the last one wins. If none match,
            // the row shows an empty owner name and the placeholder image.
            for (int l = 0; l < attend.size(); l++) {
                try {
                    // A null creator id throws here and is swallowed by the inner catch, so one
                    // bad entry skips only that attendee; the outer catch covers a null attendee
                    // list.
                    if (discussionList.get(position).getCreatedBy().equals(attend.get(l).getUserId())) {
                        holder.ownerName.setText(attend.get(l).getFullName());
                        Glide.with(context)
                                .load(attend.get(l).getImageUrl())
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
        // Every bind starts with the handle acting as a drag handle.
        dragListener(holder);
        holder.discussion_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the handle is hidden and its drag listener restored; on gaining
                // focus it becomes a visible delete cross.
                if (hasFocus == false) {
                    holder.reorderView.setVisibility(View.GONE);
                    dragListener(holder);
                } else {
                    holder.reorderView.setVisibility(View.VISIBLE);
                    holder.reorderView.setImageResource(R.drawable.red_cross);
                    // Removing the touch listener stops a press on the cross from starting a drag
                    // instead of a delete.
                    holder.reorderView.setOnTouchListener(null);
                    holder.reorderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured when this row was bound.
                            delete.remove(position);
                        }
                    });
                }
            }
        });
        holder.discussion_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When editing is not allowed, a touch blocks the soft keyboard, clears focus,
                // hides the cursor and shows a toast.
                if (!meetingDecisionEdit) {
                    holder.discussion_item.setShowSoftInputOnFocus(false);
                    holder.discussion_item.setClickable(false);
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.discussion_item.getWindowToken(), 0);
                    holder.discussion_item.clearFocus();
                    holder.discussion_item.setCursorVisible(false);
                }
                // Returning false lets the EditText still handle the touch normally.
                return false;
            }
        });

        holder.discussion_item.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled; other actions return false so their default
                // behaviour runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    holder.discussion_item.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.discussion_item.getWindowToken(), 0);
                    if (meetingDecisionEdit) {
                        // getText().toString() stores the field's plain text, so HTML formatting
                        // shown by fromHtml is not written back.
                        Meetingsdata.getDecisions().get(position).setDescription(holder.discussion_item.getText().toString());
                        // Recorded before the save call so the asynchronous success callback knows
                        // which row to replace.
                        positionn = position;
                        // Casts the context to Activity, so this adapter must be built with an
                        // Activity context.
                        presenter.saveNewDataDecision((Activity) context, Meetingsdata.getDecisions().get(position));
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        holder.discussionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner image's visibility serves as the toggle's state: when hidden, the
                // owner and date details are shown and the text hidden, and the reverse.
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

    @Override
    public void onGetDataAgendaSuccess(String message, MeetingAgenda agenda) {

    }

    @Override
    public void onGetDataAgendaFailure(String message) {

    }

    @Override
    public void onGetDataDecisionSuccess(String message, Decision decision) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // Replaces the row with the decision returned by the presenter, then redraws the whole
        // list.
        discussionList.set(positionn, decision);
        notifyDataSetChanged();
        // Requires the context to be a FragmentActivity holding a TaskBoardTabsFragment tagged
        // taskboardtabs whose adapter has a RecentMeetingList, or these casts and calls throw.
        TaskBoardTabsFragment taskBoardTabs = (TaskBoardTabsFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        RecentMeetingList recentMeetingList = (RecentMeetingList) taskBoardTabs.adapter.getFragmentByClassName(RecentMeetingList.class);
        recentMeetingList.refresh();
    }

    @Override
    public void onGetDataDecisionFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // A failed save still refreshes the recent-meeting list so it reloads its data after the
        // attempt.
        TaskBoardTabsFragment taskBoardTabs = (TaskBoardTabsFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        RecentMeetingList recentMeetingList = (RecentMeetingList) taskBoardTabs.adapter.getFragmentByClassName(RecentMeetingList.class);
        recentMeetingList.refresh();
    }

    @Override
    public void onGetDataDiscussionSuccess(String message, DiscussionPoint discussionPoints) {

    }

    @Override
    public void onGetDataDiscussionFailure(String message) {

    }

    /**
     * Must be called before any drag; the ItemTouchHelper drives drag-and-drop when dragListener
     * calls startDrag.
     */
    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }
}
