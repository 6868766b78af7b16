/*
 * Shows a meeting's discussion points as editable rows. Each row also shows the creator's name,
 * avatar and formatted update date, looked up among the meeting attendees. The adapter is the view
 * for a MeetingDetailsListsUpdatePresenter that it builds itself. Pressing Done in a row's text
 * writes the edit into the meeting data and asks the presenter to save it. The presenter answers
 * through onGetDataDiscussionSuccess or onGetDataDiscussionFailure. Both toast the message and
 * refresh the recent meetings list; success also puts the returned point back at the remembered
 * position.
 */
package com.norrodor.android.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.norrodor.android.ui.fragments.meetings.meetingdetails.DiscussionMeetingFragment;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionAdapter.MyViewHolder> implements MeetingDetailsListsUpdateContract.View {
    /**
     * Rows that are shown. Edits go into Meetingsdata.getDiscussionPoints() instead, and the saved
     * copy comes back here, so both lists are read with the same adapter position.
     */
    private List<DiscussionPoint> discussionList;
    private List<String> images = new ArrayList<>();
    private List<MeetingAttendee> attend;
    /**
     * Static, so the value passed by the most recently built adapter governs Done handling in
     * every instance. When false, Done shows "Permission Denied" instead of saving.
     */
    static boolean meetingDiscussionEdit;
    private Context context;
    DiscussionMeetingFragment.RemoveItem delete;
    MeetingDetailsListsUpdatePresenter presenter;
    RecentMeetingData Meetingsdata;
    /**
     * Position of the row whose save was last sent, read when the success callback replaces that
     * entry. A second Done before the first answer overwrites it.
     */
    int positionn;
    String data = "";


    /**
     * The presenter gets this adapter as its view, so save results arrive through the callbacks
     * below, on whichever instance started the save.
     */
    public DiscussionAdapter(Context context, List<DiscussionPoint> discussionList, RecentMeetingData meetingdata, DiscussionMeetingFragment.RemoveItem delete, boolean meetingDiscussionEdit, List<MeetingAttendee> attend) {
        this.context = context;
        this.delete = delete;
        Meetingsdata = meetingdata;
        this.discussionList = discussionList;
        this.attend = attend;
        this.meetingDiscussionEdit = meetingDiscussionEdit;
        this.presenter = new MeetingDetailsListsUpdatePresenter(this);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public EditText discussion_item;
        public ImageView reorderView, ownerImage, discussionInfo;
        public TextView ownerName, dueDate;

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

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_meeting_discussion, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Each listener captures the position at bind time, so clicks and edits act on the index the
     * row had when last bound.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The description is parsed as HTML. The update date is reformatted, e.g.
        // "2020-03-05T14:07:00" becomes "Mar 05,2020 02:07 PM". Both fields are cleared first, so
        // a step that throws leaves its field empty.
        holder.discussion_item.setText("");
        holder.dueDate.setText("");
        try {
            holder.discussion_item.setText(Html.fromHtml(discussionList.get(position).getDescription()));
            holder.dueDate.setText(Html.fromHtml(DateUtils.changeStringFormat(discussionList.get(position).getUpdatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd,yyyy hh:mm a")));
        } catch (Exception e) {
        }
        holder.ownerName.setText("");
        // The placeholder is loaded before the attendee search, so a recycled row does not keep
        // the previous row's avatar when no attendee matches.
        Glide.with(context)
                .load(R.drawable.image_holder)
                .dontAnimate()
                .into(holder.ownerImage);
        try {

            // The creator id is checked against every attendee with no break, so the last match
            // wins. With no match, the row shows an empty name and the placeholder image.
            for (int i = 0; i < attend.size(); i++) {
                try {

                    // A null creator id throws here. The inner catch skips that attendee and the
                    // loop goes on, while a null attend list is caught by the outer try.
                    if (discussionList.get(position).getCreatedBy().equals(attend.get(i).getUserId())) {
                        holder.ownerName.setText(attend.get(i).getFullName());
                        Glide.with(context).load(attend.get(i).getImageUrl())
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder.ownerImage);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        Log.e("gto", discussionList.get(position).getCreatedDate());

        Log.e("imagessize", String.valueOf(images.size()));
        holder.reorderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The reorder handle passes the bind-time position to the fragment's RemoveItem
                // callback; what happens next is decided there.
                delete.remove(position);
            }
        });


        holder.discussion_item.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)

            {
                boolean handled = false;
                // Only the Done action is consumed. Any other action returns false, so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // Focus is cleared and the keyboard hidden whether or not editing is allowed.
                    holder.discussion_item.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.discussion_item.getWindowToken(), 0); // hide
                    if (meetingDiscussionEdit) {
                        try {
                            // Assumes Meetingsdata's discussion points share indices with
                            // discussionList. An out-of-range index, or a context that is not an
                            // Activity, throws into the empty catch, so nothing is saved and no
                            // message is shown.
                            Meetingsdata.getDiscussionPoints().get(position).setDescription(holder.discussion_item.getText().toString());
                            positionn = position;
                            presenter.saveNewDataDiscussion((Activity) context, Meetingsdata.getDiscussionPoints().get(position));
                        } catch (Exception e) {

                        }
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }

                    handled = true;
                }
                return handled;
            }
        });

        holder.discussionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between two states. If the owner image is GONE, the owner details are
                // shown and the text is hidden; otherwise it is the reverse. The starting state
                // comes from the row layout.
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

    @Override
    public int getItemCount() {
        return discussionList.size();
    }

    private ItemTouchHelper touchHelper;

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    /**
     * This adapter only calls saveNewDataDiscussion, so only the discussion callbacks do anything;
     * the agenda and decision ones stay empty.
     */
    @Override
    public void onGetDataAgendaSuccess(String successMessage, MeetingAgenda data) {

    }

    @Override
    public void onGetDataDecisionSuccess(String successMessage, Decision data) {

    }

    @Override
    public void onGetDataDiscussionSuccess(String successMessage, DiscussionPoint data) {
        Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show();
        // Replaces the entry at the remembered position with the copy from the presenter, then
        // redraws every row.
        discussionList.set(positionn,data);
        notifyDataSetChanged();
        // Precondition: context is a FragmentActivity that holds a fragment tagged
        // "taskboardtabs", whose adapter can return a RecentMeetingList. Otherwise a cast or null
        // exception is thrown from this callback.
        TaskBoardTabsFragment fragment = (TaskBoardTabsFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        RecentMeetingList childFragment = (RecentMeetingList) fragment.adapter.
                getFragmentByClassName(
                        RecentMeetingList.class);
        childFragment.refresh();
    }

    @Override
    public void onGetDataAgendaFailure(String successMessage) {

    }

    @Override
    public void onGetDataDecisionFailure(String successMessage) {

    }

    @Override
    public void onGetDataDiscussionFailure(String successMessage) {
        // On failure discussionList is left unchanged, but Meetingsdata keeps the edited
        // description written before the save.
        Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show();
        TaskBoardTabsFragment fragment = (TaskBoardTabsFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        RecentMeetingList childFragment = (RecentMeetingList) fragment.adapter.
                getFragmentByClassName(
                        RecentMeetingList.class);
        childFragment.refresh();
    }

}
