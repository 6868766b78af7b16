/*
 * A list adapter for a meeting's agenda items. It shows each item's text from the given string
 * list, and the item's creation date and author from the static meeting's agenda at the same
 * index, so that list and getMeetingAgendas must stay in the same order. The author is found by
 * matching the agenda's createdBy against each attendee's userId. Tapping the row's handle toggles
 * between the text and the author/date details. Pressing the keyboard's Done action drops focus
 * and hides the keyboard.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.content.Context;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.util.DateUtils;

import java.util.List;

public class AgendaAdapter_MOM extends RecyclerView.Adapter<AgendaAdapter_MOM.MyViewHolder> {

    private List<String> checkList;
    private Context context;
    private ItemTouchHelper touchHelper;
    /**
     * Static but assigned through this in the constructor, so all instances share the meeting
     * passed to the most recently built adapter.
     */
    static RecentMeetingData Meetingsdata;
    private AgendaMeetingFragment.Replace replace;
    AgendaMeetingFragment.RemoveItem delete;

    public AgendaAdapter_MOM(Context context, List<String> checkList, AgendaMeetingFragment.RemoveItem delete, RecentMeetingData Meetingsdata) {
        this.context = context;
        this.checkList = checkList;
        this.Meetingsdata = Meetingsdata;
        this.delete = delete;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView agenda_item;
        public ImageView reorderView;
        public ImageView ownerImage;
        public TextView ownerName;
        public TextView dueDate;

        public MyViewHolder(View view) {
            super(view);
            agenda_item = view.findViewById(R.id.agenda_text);
            reorderView = view.findViewById(R.id.reorder_holder);
            ownerImage = view.findViewById(R.id.owner_image);
            ownerName = view.findViewById(R.id.username);
            dueDate = view.findViewById(R.id.date);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_meeting_agenda_mom, parent, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The text comes from checkList, but the date and the author come from the meeting's
        // agenda at the same position.
        holder.agenda_item.setText(checkList.get(position));
        try {
            // Reformats the creation time from the "yyyy-MM-dd'T'HH:mm:ss" pattern to "MMM dd,yyyy
            // hh:mm a". On any failure the exception is swallowed and the date text is cleared.
            holder.dueDate.setText(Html.fromHtml(DateUtils.changeStringFormat(Meetingsdata.getMeetingAgendas().get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss",
                    "MMM dd,yyyy hh:mm a")));

        } catch (Exception e) {
            // Clearing the text matters because holders are recycled. Without it, a row whose date
            // fails to parse would show the previous row's date.
            holder.dueDate.setText("");
        }
        try {
            // The loop has no break, so if several attendees share the id, the last one wins. If
            // none match, the author name and image are not set in this pass.
            for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
                // The inner try keeps one failing attendee, such as one with a null createdBy,
                // from stopping the check of the others.
                try {
                    if (Meetingsdata.getMeetingAgendas().get(position).getCreatedBy().equals(Meetingsdata.getMeetingAttendees().get(i).getUserId())) {
                        holder.ownerName.setText(Meetingsdata.getMeetingAttendees().get(i).getFullName());
                        // Glide shows the placeholder image until the attendee's image URL loads,
                        // and dontAnimate turns off the fade-in.
                        Glide.with(context)
                                .load(Meetingsdata.getMeetingAttendees().get(i).getImageUrl())
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder.ownerImage);
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {

        }
        holder.reorderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state lives only in the holder views' visibility. It is not stored
                // per item.
                if (holder.ownerImage.getVisibility() == View.GONE) {
                    holder.ownerImage.setVisibility(View.VISIBLE);
                    holder.ownerName.setVisibility(View.VISIBLE);
                    holder.dueDate.setVisibility(View.VISIBLE);
                    holder.agenda_item.setVisibility(View.GONE);
                } else {
                    holder.ownerImage.setVisibility(View.GONE);
                    holder.ownerName.setVisibility(View.GONE);
                    holder.dueDate.setVisibility(View.GONE);
                    holder.agenda_item.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.agenda_item.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action, so no further default handling runs for
                // it. Other actions return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    holder.agenda_item.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.agenda_item.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public int getItemCount() {
        // The row count follows checkList. A row with no matching entry in the meeting's agendas
        // gets its date cleared by the catch.
        return checkList.size();
    }

}
