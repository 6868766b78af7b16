/*
 * Shows a meeting's agenda items as editable text rows in a RecyclerView and saves an edited item
 * when the user presses Done. Each row's text comes from the string list, while a save writes into
 * the meeting's agenda list at the same position and hands that agenda to the presenter. The
 * presenter reports back through the agenda success and failure callbacks. Focusing a row turns
 * its side icon into a delete button that passes the row's position to the removal callback.
 * Without edit rights, touches and Done only show a refusal toast and keep the keyboard hidden.
 */
package com.norrodor.android.ui.adapters;

import android.app.Activity;
import android.content.Context;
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

import com.norrodor.android.R;
import com.norrodor.android.core.UpdateMeetingDetailsListItems.MeetingDetailsListsUpdateContract;
import com.norrodor.android.core.UpdateMeetingDetailsListItems.MeetingDetailsListsUpdatePresenter;
import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.MeetingAgenda;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.meetings.RecentMeetingList;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.AgendaMeetingFragment;

import java.util.List;

public class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.MyViewHolder> implements
        MeetingDetailsListsUpdateContract.View  {

    /**
     * Strings shown in the rows. getItemCount uses its size, and saves index the meeting's agendas
     * by the same position, so it needs one entry per agenda in Meetingsdata, in the same order.
     */
    private List<String> checkList;
    private Context context;
    private List<String> checkList_back;
    private AgendaMeetingFragment.Replace replace;
    private ItemTouchHelper touchHelper;
    /**
     * Held per instance, so each adapter keeps its own meeting's data and edit rights.
     */
    boolean meetingAgendaEdit;
    RecentMeetingData Meetingsdata;
    String data = "";
    /**
     * Created in the constructor with this adapter as its view, so save results come back to
     * onGetDataAgendaSuccess or onGetDataAgendaFailure.
     */
    MeetingDetailsListsUpdatePresenter presenter;
    /**
     * Called with the row position when a focused row's cross icon is clicked; the removal itself
     * happens outside this adapter.
     */
    AgendaMeetingFragment.RemoveItem delete;
    /**
     * Holds one row: the editable agenda text and the side icon, which only shows while the text
     * has focus.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public EditText agenda_item;
        public ImageView reorderView;


        public MyViewHolder(View view) {
            super(view);

            agenda_item = view.findViewById(R.id.agenda_text);
            reorderView = view.findViewById(R.id.reorder_holder);
        }
    }


    /**
     * context is later cast to Activity and to FragmentActivity, so it must be one.
     */
    public AgendaAdapter(Context context, List<String> checkList, AgendaMeetingFragment.RemoveItem delete, RecentMeetingData Meetings_data, boolean meetingAgendaEdit ) {
        this.context = context;
        this.checkList = checkList;
        this.checkList_back = checkList;
        this.meetingAgendaEdit = meetingAgendaEdit;
        this.Meetingsdata = Meetings_data;
        presenter = new MeetingDetailsListsUpdatePresenter(this);
        this.delete = delete;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_meeting_agenda, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.agenda_item.setText(checkList.get(position));
        data = holder.agenda_item.getText().toString();
        // The icon stays hidden until the row gains focus. It then shows a red cross whose click
        // removes this row, and it hides again when focus leaves, for example after Done.
        holder.agenda_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    holder.reorderView.setVisibility(View.GONE);
                } else {
                    holder.reorderView.setVisibility(View.VISIBLE);
                    holder.reorderView.setImageResource(R.drawable.red_cross);
                    // Drops any touch listener on the icon so touches get the default handling
                    // that fires the click listener set next.
                    holder.reorderView.setOnTouchListener(null);
                    holder.reorderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is the index from this bind, so the list must be rebound
                            // after rows are added, removed or moved for it to point at the right
                            // item.
                            delete.remove(position);
                        }
                    });
                }
            }
        });

        // Runs before the EditText handles each touch. Returning false lets normal handling
        // continue, so with edit rights the field behaves as usual. Without them every touch
        // event, down and up alike, shows the toast and drops focus, cursor and keyboard.
        holder.agenda_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (!meetingAgendaEdit) {
                    holder.agenda_item.setShowSoftInputOnFocus(false);
                    holder.agenda_item.setClickable(false);
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.agenda_item.getWindowToken(), 0);
                    holder.agenda_item.clearFocus();
                    holder.agenda_item.setCursorVisible(false);
                }
                return false;
            }
        });

        holder.agenda_item.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other action returns false so the editor's default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clearing focus fires the focus listener above, which hides the cross icon.
                    holder.agenda_item.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.agenda_item.getWindowToken(), 0);

                    if(meetingAgendaEdit)
                    {

                        // Writes the new text into the agenda at the same index as the row, then
                        // sends that agenda to be saved. The cast needs context to be an Activity.
                        Meetingsdata.getMeetingAgendas().get(position).setDescription(holder.agenda_item.getText().toString());
                        presenter.saveNewDataAgenda((Activity) context,Meetingsdata.getMeetingAgendas().get(position));

                    }
                    else {

                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();

                    }
                    // Returning true marks Done as handled, whether or not the save was allowed.
                    return true;
                }
                return false;
            }
        });


    }



    @Override
    public int getItemCount() {
        return checkList.size();
    }

    /**
     * Success and failure take the same path: show the message, then find the fragment tagged
     * taskboardtabs, take its RecentMeetingList page and refresh it so the meeting list reloads.
     * That fragment must be in the activity's fragment manager when a result arrives.
     */
    @Override
    public void onGetDataAgendaSuccess(String message, MeetingAgenda agenda) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        TaskBoardTabsFragment MainFragment = (TaskBoardTabsFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        RecentMeetingList Recent = (RecentMeetingList)MainFragment.adapter.getFragmentByClassName(RecentMeetingList.class);
        Recent.refresh();
    }

    @Override
    public void onGetDataAgendaFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        TaskBoardTabsFragment MainFragment = (TaskBoardTabsFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        RecentMeetingList Recent = (RecentMeetingList)MainFragment.adapter.getFragmentByClassName(RecentMeetingList.class);
        Recent.refresh();
    }

    /**
     * The presenter's decision and discussion results are ignored here; this adapter only saves
     * agendas.
     */
    @Override
    public void onGetDataDecisionSuccess(String message, Decision decision) {

    }

    @Override
    public void onGetDataDecisionFailure(String message) {

    }

    @Override
    public void onGetDataDiscussionSuccess(String message, DiscussionPoint discussionPoint) {

    }

    @Override
    public void onGetDataDiscussionFailure(String message) {

    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }
}
