/*
 * A RecyclerView adapter that shows a meeting's follow-up actions, one row each, with the editable
 * description, the assignee, the due date and a details view of the creator and the last update
 * time. Binding fills each row from the row list, looking up names and images in the attendee
 * lists. The Done key and the assignee dialog both write into the meeting data's follow-up action
 * at the row's position and send it through the presenter. The presenter reports back to this
 * adapter, which then replaces the row and redraws. A static flag gates every edit path, and
 * setTouchHelper must be called before a drag can start.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.core.UpdateMeetingDetailsListItems.MeetingDetailsListsUpdateContract;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdateContract;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdatePresenter;
import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingAgenda;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowUpAdapter extends RecyclerView.Adapter<FollowUpAdapter.MyViewHolder> implements MeetingDetailsUpdateContract.View, MeetingDetailsListsUpdateContract.View {

    /**
     * The rows shown. getItemCount reads its size, and an entry is replaced only when an update
     * succeeds.
     */
    private List<FollowUpAction> discussionList;
    /**
     * Attendees matched against each action's first assignee id. This is null when the
     * three-argument constructor is used, and the bind loop's outer catch then skips all lookups.
     */
    private List<MeetingAttendee> attend;
    /**
     * Null until setTouchHelper is called. dragListener calls startDrag on it when a finger goes
     * down.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Edits are written into this object's follow-up actions by row position. Its attendee list is
     * read with the same index as attend to find each action's creator.
     */
    RecentMeetingData Meetingsdata;
    /**
     * Called with the row position when the red cross is clicked. This is null with the
     * three-argument constructor.
     */
    FollowupMeetingFragment.RemoveItem delete;
    private Context context;
    MeetingDetailsUpdatePresenter presenter;
/**
 * Replaced with a new one-element list on every assignee pick.
 */
private List<String> assignee=new ArrayList<>();
    /**
     * Static, so one value is shared by all instances. Each six-argument constructor overwrites
     * it, and the three-argument constructor leaves it unchanged, false until first set.
     */
    static boolean meetingFollowupActionEdit;
            public class MyViewHolder extends RecyclerView.ViewHolder {
        public EditText discussion_item;
                public ImageView ownerImage;
                public TextView dueDate,ownerName,assignee,datetop;
        public ImageView reorderView,discussionInfo;

        /**
         * Looks up every view of the row once, so binding never calls findViewById.
         */
        public MyViewHolder(View view) {
            super(view);
            discussion_item = view.findViewById(R.id.discussion_text);
            reorderView = view.findViewById(R.id.reorder_holder_discussion);
            discussionInfo=view.findViewById(R.id.discussion_info);
                    ownerImage=view.findViewById(R.id.owner_image);
                    ownerName=view.findViewById(R.id.username);
                    dueDate=view.findViewById(R.id.date);
                    assignee=view.findViewById(R.id.assignee);
                    datetop=view.findViewById(R.id.datetop);
        }
    }
    /**
     * Leaves delete and attend null and does not change the shared edit flag.
     */
    public FollowUpAdapter(Context c,List<FollowUpAction> SongList,RecentMeetingData genModel) {
        this.discussionList = SongList;
        this.Meetingsdata=genModel;

        this.context = c;
        this.presenter=new MeetingDetailsUpdatePresenter(this);
    }

    public FollowUpAdapter(Context c, List<FollowUpAction> SongList, RecentMeetingData genModel, FollowupMeetingFragment.RemoveItem delete,boolean meetingFollowupActionEdit, List<MeetingAttendee> attend) {
        this.discussionList = SongList;
        this.Meetingsdata=genModel;
        this.delete=delete;
        this.context = c;
        FollowUpAdapter.meetingFollowupActionEdit=meetingFollowupActionEdit;
        this.attend=attend;
        // The presenter is given this adapter as its view, so update results come back to the
        // callbacks below.
        this.presenter=new MeetingDetailsUpdatePresenter(this);
    }

    @Override
    public FollowUpAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_meeting_followup, parent, false);

        return new FollowUpAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FollowUpAdapter.MyViewHolder holder, final int position) {
        // The click listener captures the position at bind time. That position indexes both the
        // row list and the meeting data's follow-up actions.
        holder.assignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(meetingFollowupActionEdit) {
                    // The context must be an AppCompatActivity to reach its support
                    // FragmentManager.
                    AppCompatActivity activity = (AppCompatActivity) context;
                    FragmentManager fm = activity.getSupportFragmentManager();
                    // The dialog gets the meeting data, the callback and the row position. A pick
                    // comes back through CallBack.assigneesAdap with that position.
                    AddRemoveAssigneesDialogue_FollowUp_Adap taskPriority = AddRemoveAssigneesDialogue_FollowUp_Adap.newInstance(Meetingsdata, CallBack, position);
                    taskPriority.show(fm, "fragment_add_assignee_followup");
                }else {
                    Toast.makeText(context,"Permission Denied",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The three views are cleared first and each is set on its own, so one that throws stays
        // empty and the others are still set. The dueDate view shows the updated timestamp;
        // datetop shows the due date.
        holder.discussion_item.setText("");
        holder.dueDate.setText("");
        holder.datetop.setText("");
        try {

        holder.discussion_item.setText(Html.fromHtml(discussionList.get(position).getDescription()));
        }catch (Exception e){
        }
        try {
            // The source must match the second-resolution pattern with no zone part. The shown
            // text drops the seconds and uses a 12-hour clock with an AM/PM marker.
            holder.dueDate.setText(Html.fromHtml  (DateUtils.changeStringFormat(discussionList.get(position).getUpdatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd,yyyy hh:mm a")));
        }catch (Exception e){
        }
        try {
            holder.datetop.setText(Html.fromHtml  (DateUtils.changeStringFormat(discussionList.get(position).getDueDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd,yyyy")));
        }catch (Exception e){

        }
        // With the three-argument constructor attend is null, so the row keeps "Add Attendee"
        // and no owner.
        holder.assignee.setText("Add Attendee");
        holder.ownerName.setText("");
        // The placeholder and empty owner are reset on every bind, so a recycled row never keeps
        // the previous row's owner.
        Glide.with(context)
                .load(R.drawable.image_holder)
                .dontAnimate()
                .into(holder.ownerImage);
        try{
        // The same index i walks attend and Meetingsdata.getMeetingAttendees(), so the creator
        // lookup relies on the two lists lining up. An index past the end of the second list is
        // caught by the inner catch.
        for(int i=0;i<attend.size();i++) {
            try {
            // Only the first assignee id is matched. An empty or null assignee list throws here
            // and the row falls back to "Add Attendee"; a list that matches no attendee keeps the
            // "Add Attendee" set above.
            if(discussionList.get(position).getAssigneeList().get(0).equals(attend.get(i).getUserId())){
                holder.assignee.setText(attend.get(i).getFullName());
            }
            }catch (Exception e1){
                // This fallback write sits in its own try, so a failure here cannot break out of
                // the loop.
                try{
               holder.assignee.setText("Add Attendee");
            }catch (Exception e){

            }

            }
            try {
                // The creator is matched by user id. On a match, the name is set and the image
                // loads with image_holder shown while loading.
                if (discussionList.get(position).getCreatedBy().equals(Meetingsdata.getMeetingAttendees().get(i).getUserId())) {
                    holder.ownerName.setText(Meetingsdata.getMeetingAttendees().get(i).getFullName());
                    Glide.with(context).load(Meetingsdata.getMeetingAttendees().get(i).getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().
                            into(holder.ownerImage);
                }
            }catch (Exception e){

            }

        }
        }catch (Exception e){

        }
        // reorderView serves as both the drag handle and the delete button. When focus is lost it
        // is hidden and the drag touch listener is put back. When focus is gained it shows a red
        // cross, its touch listener is removed so touching it does not start a drag, and a click
        // removes the bound position.
        holder.discussion_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if(!hasFocus)
                {
                    holder.reorderView.setVisibility(View.GONE);
                    dragListener(holder);
                }
                else
                {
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

        holder.discussion_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
// Without edit permission the keyboard is blocked and hidden and focus is dropped, so the text
// cannot be changed by typing.
if(!meetingFollowupActionEdit) {
        holder.discussion_item.setShowSoftInputOnFocus(false);
        holder.discussion_item.setClickable(false);
    Toast.makeText(context,"Permission Denied",Toast.LENGTH_SHORT).show();
    //Hides keyboard
    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(holder.discussion_item.getWindowToken(), 0);
    //Takes from focus
    holder.discussion_item.clearFocus();
    //Removes the cursor
    holder.discussion_item.setCursorVisible(false);

}
            // Returning false lets the EditText still handle the touch itself.
            return false;
            }
        });
        holder.discussion_item.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action saves. Any other action returns false and keeps the default
                // handling.
                if(actionId== EditorInfo.IME_ACTION_DONE)
                {
                    holder.discussion_item.clearFocus();
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(holder.discussion_item.getWindowToken(), 0);
                    if(meetingFollowupActionEdit) {
                        try {
                            // The new text goes into the meeting data's action, not into the row
                            // list. The row list entry changes only in onUpdateFollowUpSuccess. A
                            // non-Activity context or an out-of-range position throws, the
                            // exception is dropped, and nothing is sent.
                            Meetingsdata.getFollowUpActions().get(position).setDescription(holder.discussion_item.getText().toString());
                            presenter.UpdateFollowUp((Activity) context, Meetingsdata.getFollowUpActions().get(position), position);
                        }catch (Exception e){}
                    }else {
                        Toast.makeText(context,"Permission Denied",Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes Done, so the editor takes no further action of its
                    // own.
                    return true;
                }
                return false;
            }
        });
        // Toggles the row between details mode (owner image, owner name, update time) and edit
        // mode (description, assignee, due date). The current mode is read from the owner image's
        // visibility.
        holder.discussionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.ownerImage.getVisibility()==View.GONE){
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
        // Edits index the meeting data's follow-up actions by the same positions, so that list is
        // expected to line up with this one.
        return discussionList.size();
    }

    /**
     * Only a finger-down event starts the drag. The ItemTouchHelper then tracks the rest of the
     * gesture.
     */
    private void dragListener(final FollowUpAdapter.MyViewHolder holder ) {
        holder.reorderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // This throws if setTouchHelper has not been called yet.
                        touchHelper.startDrag(holder);
                        break;
                }
                // Returning false leaves the event for other handlers too.
                return false;
            }
        });
    }
/**
 * Each pick gives the action a new list holding the one id, so an action always gets at most one
 * assignee and no other action's list changes. Any exception, such as an out-of-range position,
 * is dropped and no update is sent.
 */
AddRemoveAssigneesDialogue_FollowUp_Adap.CallBackk CallBack=new AddRemoveAssigneesDialogue_FollowUp_Adap.CallBackk(){

    @Override
    public void assigneesAdap(String full, String image, String useId,int position) {
        assignee=new ArrayList<>();
        assignee.add(useId);
        try {
        if(position==0) {
            Meetingsdata.getFollowUpActions().get(0).setAssigneeList(assignee);
            // The result arrives in onUpdateFollowUpSuccess or onUpdateFollowUpFailure, carrying
            // the same position.
            presenter.UpdateFollowUp((Activity) context, Meetingsdata.getFollowUpActions().get(position), position);
        }else {
            Meetingsdata.getFollowUpActions().get(position).setAssigneeList(assignee);
            presenter.UpdateFollowUp((Activity) context, Meetingsdata.getFollowUpActions().get(position), position);
        }
        }catch (Exception e){}
    }


};
    @Override
    public void onUpdateFollowUpSuccess(String message, FollowUpAction followupAction,int pos) {
Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
discussionList.set(pos,followupAction);
notifyDataSetChanged();
    }

    @Override
    public void onUpdateFollowUpFailure(String updateFollowUpFailure) {
        Toast.makeText(context,updateFollowUpFailure,Toast.LENGTH_SHORT).show();


    }

    /**
     * This adapter only acts on follow-up update results. This and every callback after it do
     * nothing.
     */
    @Override
    public void onGetDataSuccess(String message, RecentMeetingData meeting) {

    }

    @Override
    public void onGetDataFailure(String errorMessage) {

    }

    @Override
    public void onGetDataAgendaSuccess(String message, MeetingAgenda agenda) {

    }

    @Override
    public void onGetDataAgendaFailure(String errorMessage) {

    }

    @Override
    public void onGetDataDecisionSuccess(String message, Decision decision) {

    }

    @Override
    public void onGetDataDecisionFailure(String errorMessage) {

    }

    @Override
    public void onGetDataDiscussionSuccess(String message, DiscussionPoint discussionPoint) {

    }

    @Override
    public void onGetDataDiscussionFailure(String errorMessage) {

    }

    @Override
    public void onRemoveFollowUpSuccess(String message) {

    }

    @Override
    public void onRemoveFollowUpFailure(String errorMessage) {

    }

    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData body, ArrayList<String> assignee, ArrayList<String> email, ArrayList<String> userIds, ArrayList<String> total_assignee) {

    }

    @Override
    public void onGetAssigneeDataFailure(String errorMessage) {

    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> response) {

    }

    @Override
    public void onGetAvailableTasksFailure(String errorMessage) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse offlineMeeting) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String errorMessage) {

    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String message) {

    }

    @Override
    public void onRemoveRemoveDecisionFailure(String errorMessage) {

    }

    @Override
    public void onRemoveDiscussionSuccess(String message) {

    }

    @Override
    public void onRemoveDiscussionFailure(String errorMessage) {

    }

    @Override
    public void onRemoveAgendaSuccess(String message) {

    }

    @Override
    public void onRemoveAgendaFailure(String errorMessage) {

    }

    @Override
    public void onUnArchiveSuccess(String message) {

    }

    @Override
    public void onUnArchiveFailure(String errorMessage) {

    }

    @Override
    public void SubmitReviewSuccess(String message, String review) {

    }

    @Override
    public void onPublishSuccess(String message, String IsApprove) {

    }

    @Override
    public void onDeleteMeetingSuccess(String message) {

    }

    @Override
    public void onDeleteMeetingFailure(String errorMessage) {

    }


    /**
     * Must be called before a row loses focus and a drag is started from its handle.
     */
    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

}
