/*
 * Binds a list of follow-up actions into meeting rows and lets a row's assignee be changed through
 * the presenter. Each row shows the description and due date, and a toggle swaps in the creator's
 * name, photo and last-updated time. Names are found by matching user ids against the meeting's
 * attendee list. Focusing a description turns the row handle from a drag grip into a delete
 * button, and leaving focus turns it back. The adapter acts as the presenter's view, but only the
 * follow-up update results produce visible feedback.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdateContract;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdatePresenter;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowUpAdapter_MOM extends RecyclerView.Adapter<FollowUpAdapter_MOM.MyViewHolder> implements MeetingDetailsUpdateContract.View {

    /**
     * Each assignee pick replaces this with a new one-element list, so the follow-up updated
     * earlier keeps its own list object.
     */
    private List<String> assignee = new ArrayList<>();
    /**
     * Supplies the row count and the text each row shows; the attendees and the follow-ups the
     * assignee callback edits come from Meetingsdata instead.
     */
    private List<FollowUpAction> discussionList;
    /**
     * Needed before any drag handle is touched, since dragListener starts drags through it; it is
     * set through setTouchHelper.
     */
    private ItemTouchHelper touchHelper;
    private Context context;
    RecentMeetingData Meetingsdata;
    MeetingDetailsUpdatePresenter presenter;

    /**
     * Receives the single chosen assignee for the row at position, stores it on that follow-up in
     * Meetingsdata, and sends that follow-up to the presenter. The result comes back through
     * onUpdateFollowUpSuccess or onUpdateFollowUpFailure.
     */
    AddRemoveAssigneesDialogue_FollowUp_Adap.CallBackk CallBack = new AddRemoveAssigneesDialogue_FollowUp_Adap.CallBackk(){
        @Override
        public void assigneesAdap(String listType, String action, String item, int position) {
            assignee = new ArrayList<>();
            assignee.add(item);
            // Both branches act on the same element: when position is 0, get(0) and get(position)
            // are the same item.
            if (position == 0){
                Meetingsdata.getFollowUpActions().get(0).setAssigneeList(assignee);
                presenter.UpdateFollowUp((Activity) context,Meetingsdata.getFollowUpActions().get(position),position);
            }else {
                Meetingsdata.getFollowUpActions().get(position).setAssigneeList(assignee);
                presenter.UpdateFollowUp((Activity) context,Meetingsdata.getFollowUpActions().get(position),position);
            }
        }
    };

    /**
     * Called with a row's bound position when its red-cross button is tapped.
     */
    FollowupMeetingFragment.RemoveItem delete;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView discussion_item,dueDate,ownerName,assignee,datetop;
        public ImageView reorderView,discussionInfo,ownerImage;

        public MyViewHolder(View view) {
            super(view);
            discussion_item = view.findViewById(R.id.discussion_text);
            reorderView = view.findViewById(R.id.reorder_holder_discussion);
            discussionInfo = view.findViewById(R.id.discussion_info);
            ownerImage = view.findViewById(R.id.owner_image);
            ownerName = view.findViewById(R.id.username);
            dueDate = view.findViewById(R.id.date);
            assignee = view.findViewById(R.id.assignee);
            datetop = view.findViewById(R.id.datetop);

        }
    }

    /**
     * The presenter gets this adapter as its view, so the presenter's update results are delivered
     * to the callbacks below.
     */
    public FollowUpAdapter_MOM(Context context,List<FollowUpAction> list,RecentMeetingData meetingsdata) {
        discussionList = list;
        Meetingsdata =meetingsdata;
        this.context = context;
        presenter = new MeetingDetailsUpdatePresenter(this);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_meeting_followup_mom, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The description may hold markup, so it is rendered through Html.fromHtml rather than
        // shown as raw text.
        holder.discussion_item.setText(Html.fromHtml(discussionList.get(position).getDescription()));
        // Input strings must match the yyyy-MM-dd'T'HH:mm:ss pattern; the updated time appears in
        // the detail panel and the due date in the top line.
        holder.dueDate.setText(Html.fromHtml(DateUtils.changeStringFormat(discussionList.get(position).getUpdatedDate(),"yyyy-MM-dd'T'HH:mm:ss","MMM dd,yyyy hh:mm a")));
        holder.datetop.setText(Html.fromHtml(DateUtils.changeStringFormat(discussionList.get(position).getDueDate(),"yyyy-MM-dd'T'HH:mm:ss","MMM dd,yyyy")));
        // Both labels are reset first, so a recycled row shows "Add Attendee" and no owner when
        // nothing matches or the attendee list is missing.
        try {
            holder.assignee.setText("Add Attendee");
            holder.ownerName.setText("");
            // Cancels any image load still pending from this recycled row's earlier binding, so an
            // old photo can't arrive after the placeholder is set.
            Glide.with(context).clear(holder.ownerImage);
            holder.ownerImage.setImageResource(R.drawable.image_holder);
            // Every attendee is checked with no early exit, so the last match wins. With three
            // attendees where only attendee 1's id equals the assignee id, the label shows
            // attendee 1's name.
            for (int i = 0; i < Meetingsdata.getMeetingAttendees().size(); i++) {
                // A missing or empty assignee list makes get(0) throw, so the label falls back to
                // "Add Attendee". This happens on every attendee pass. A non-empty assignee with
                // no matching attendee keeps the "Add Attendee" label set before the loop.
                try {
                    if (discussionList.get(position).getAssigneeList().get(0).equals(Meetingsdata.getMeetingAttendees().get(i).getUserId())) {
                        holder.assignee.setText(Meetingsdata.getMeetingAttendees().get(i).getFullName());
                    }
                }catch (Exception e){
                    holder.assignee.setText("Add Attendee");
                }
                // The creator lookup has its own try, so a null creator id leaves the owner blank
                // with the placeholder image but does not stop the assignee match.
                try {
                    if (discussionList.get(position).getCreatedBy().equals(Meetingsdata.getMeetingAttendees().get(i).getUserId())){
                        holder.ownerName.setText(Meetingsdata.getMeetingAttendees().get(i).getFullName());
                        Glide.with(context).load(Meetingsdata.getMeetingAttendees().get(i).getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.ownerImage);
                    }
                }catch (Exception e){

                }
            }
        }catch (Exception e){

        }

        // The handle has two roles. While the description has focus it deletes the row; otherwise
        // it is hidden and wired for dragging.
        holder.discussion_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b){
                    holder.reorderView.setVisibility(View.GONE);
                    dragListener(holder);
                }else {
                    holder.reorderView.setVisibility(View.VISIBLE);
                    holder.reorderView.setImageResource(R.drawable.red_cross);
                    // Removes the drag listener so touching the red cross cannot start a drag
                    // instead of a delete.
                    holder.reorderView.setOnTouchListener(null);
                    holder.reorderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured when this row was bound, not the
                            // adapter's current position.
                            delete.remove(position);
                        }
                    });

                }
            }
        });

        holder.discussion_item.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the Done action is handled here; any other action returns false and the
                // default handling goes ahead.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus fires the focus listener above, which hides the red cross and
                    // restores dragging before the keyboard is hidden.
                    holder.discussion_item.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.discussion_item.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

                    return true;
                }
                return false;
            }
        });

        holder.discussionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The owner image's visibility decides which panel is showing. A GONE image means
                // the summary is visible, so a tap switches to the owner/updated-date details.
                if (holder.ownerImage.getVisibility()==View.GONE) {
                    holder.ownerImage.setVisibility(View.VISIBLE);
                    holder.ownerName.setVisibility(View.VISIBLE);
                    holder.dueDate.setVisibility(View.VISIBLE);
                    holder.discussion_item.setVisibility(View.GONE);
                    holder.assignee.setVisibility(View.GONE);
                    holder.datetop.setVisibility(View.GONE);
                }else {
                    holder.ownerImage.setVisibility(View.GONE);
                    holder.ownerName.setVisibility(View.GONE);
                    holder.dueDate.setVisibility(View.GONE);
                    holder.discussion_item.setVisibility(View.VISIBLE);
                    holder.assignee.setVisibility(View.VISIBLE);
                    holder.datetop.setVisibility(View.VISIBLE);
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts discussionList only; the attendees in Meetingsdata never change the number of
        // rows.
        return discussionList.size();
    }

    /**
     * Re-registered on every focus loss, replacing any earlier touch listener on the handle.
     */
    private void dragListener(final MyViewHolder holder) {

        holder.reorderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getActionMasked() ==
                        MotionEvent.ACTION_DOWN) {
                    // Dragging starts on finger-down on the handle, with no long press needed.
                    touchHelper.startDrag(holder);
                }
                // Returning false leaves the touch unconsumed, so other handling of the same event
                // still runs.
                return false;
            }
        });
    }

    /**
     * All contract callbacks before the follow-up update results do nothing in this adapter.
     */
    @Override
    public void SubmitReviewSuccess(String message, String type) {

    }

    @Override
    public void onGetDataSuccess(String duedate, RecentMeetingData meetingResponseDetailed) {

    }

    @Override
    public void onGetDataFailure(String message) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse data) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String message) {

    }

    @Override
    public void onDeleteMeetingSuccess(String message) {

    }

    @Override
    public void onDeleteMeetingFailure(String message) {

    }

    @Override
    public void onUnArchiveSuccess(String message) {

    }

    @Override
    public void onUnArchiveFailure(String message) {

    }

    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData meetingResponseDetailed, ArrayList<String> projectlist, ArrayList<String> boardList, ArrayList<String> tasklist, ArrayList<String> points) {
    }

    @Override
    public void onGetAssigneeDataFailure(String message) {

    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> tasksinAvailableProjects) {

    }

    @Override
    public void onGetAvailableTasksFailure(String message) {

    }

    @Override
    public void onRemoveDiscussionSuccess(String message) {

    }

    @Override
    public void onRemoveDiscussionFailure(String message) {

    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String message) {

    }

    @Override
    public void onRemoveRemoveDecisionFailure(String message) {

    }

    @Override
    public void onRemoveFollowUpSuccess(String message) {

    }

    @Override
    public void onRemoveFollowUpFailure(String message) {

    }

    @Override
    public void onRemoveAgendaSuccess(String message) {

    }

    @Override
    public void onRemoveAgendaFailure(String message) {

    }

    @Override
    public void onPublishSuccess(String message, String visibility) {

    }

    @Override
    public void onUpdateFollowUpSuccess(String message, FollowUpAction followUpAction,int position) {
        // The changed assignee is already stored on the follow-up before the request, so success
        // only shows the message.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateFollowUpFailure(String message) {
        // The assignee stored locally is left as it was after a failure; only the message is
        // shown.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must be called before the user touches a drag handle, because the touch listener calls
     * startDrag on this helper.
     */
    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }


}
