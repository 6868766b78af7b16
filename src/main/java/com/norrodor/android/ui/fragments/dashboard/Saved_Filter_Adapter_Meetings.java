/*
 * Shows the saved meeting filters as a list where each row has a name and one of two icons, picked
 * by the row's default flag. Tapping the unselected icon makes that row the single default.
 * Tapping the selected icon clears that row's flag. Both taps pass the whole list, the id that was
 * default at construction and the tapped id to the static callback, then redraw. A long press
 * opens a delete dialog whose callback asks the presenter to delete that filter. Because the
 * presenter was built with this adapter as its view, onDeleteSuccess refills the same list object;
 * the other view callbacks do nothing.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListContract;
import com.norrodor.android.core.recentmeetinglist.RecentMeetingListPresenter;
import com.norrodor.android.model.MeetingMain.MeetingFilter;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.userMeetingFilter;

import java.util.ArrayList;
import java.util.List;

public  class Saved_Filter_Adapter_Meetings extends RecyclerView.Adapter<Saved_Filter_Adapter_Meetings.MyViewHolder> implements RecentMeetingListContract.View  {
    String saved_data_id = "";
    String current_data_id = "";
    /**
     * Static, so it is shared by every instance of this adapter, and each new adapter replaces the
     * callback the older ones use.
     */
    public static CallBack callBack;
    Context context;
    /**
     * The caller's list is kept by reference: the flag changes made by taps and the refill in
     * onDeleteSuccess act on the caller's own list.
     */
    List<MeetingFilter> taskfilter;
    private RecentMeetingListContract.Presenter presenter;

    public Saved_Filter_Adapter_Meetings(Context context, List<MeetingFilter> taskfilter, CallBack callBack1) {
        this.taskfilter = taskfilter;
        this.context = context;
        callBack = callBack1;
        presenter = new RecentMeetingListPresenter(this);
        // Remember which filter was the default when the adapter was created
        for (int i = 0; i < taskfilter.size(); i++) {
            // The flag must be non-null, because equals is called on it. If several filters are
            // flagged, the last one wins. If none is flagged, saved_data_id stays empty.
            if (taskfilter.get(i).getDefaultFilter().equals(true)) {
                saved_data_id = taskfilter.get(i).getFilterId();
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_filter_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Listeners are set again on every bind, with the position captured at bind time. Each
        // change calls notifyDataSetChanged, which rebinds the rows, so the captured positions are
        // refreshed.
        holder.unselected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first leaves at most one default. For example, flags
                // [true,false,false] with a tap on row 2 become [false,false,true], and the
                // callback gets row 0's id as saved and row 2's id as current.
                for (int i = 0; i < taskfilter.size(); i++) {
                    taskfilter.get(i).setDefaultFilter(false);
                    Log.e("taskfilterI",String.valueOf(i));
                }
                taskfilter.get(position).setDefaultFilter(true);
                current_data_id = taskfilter.get(position).getFilterId();
                callBack.callbackk(taskfilter,saved_data_id,current_data_id,position);
                notifyDataSetChanged();
            }
        });
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This leaves no default at all. The tapped id is passed as current_data_id both
                // here and on select, so only the flags in the list tell the two cases apart.
                taskfilter.get(position).setDefaultFilter(false);
                current_data_id = taskfilter.get(position).getFilterId();
                callBack.callbackk(taskfilter,saved_data_id,current_data_id,position);
                notifyDataSetChanged();
            }
        });
        holder.relmain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The adapter must be built with an AppCompatActivity context, or this cast
                // throws. Returning false leaves the long press unconsumed.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                Delete_Fragment_Filter dialog = Delete_Fragment_Filter.newInstance(taskfilter.get(position).getFilterId(),call);
                dialog.show(fm, "DialogFilterDel");
                return false;
            }
        });
        holder.title.setText(taskfilter.get(position).getFilterName());
        // Both icons' visibility is set on every bind because holders are recycled. Otherwise a
        // reused row could keep the icon state of the filter it showed before.
        if(taskfilter.get(position).getDefaultFilter().equals(true)) {
            holder.unselected.setVisibility(View.GONE);
            holder.selected.setVisibility(View.VISIBLE);
        }else {
            holder.unselected.setVisibility(View.VISIBLE);
            holder.selected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return taskfilter.size();
    }

    @Override
    public void onCreateMeetingScheduleManualSuccess(String message) {

    }

    @Override
    public void onCreateMeetingScheduleManualFailure(String message) {

    }

    @Override
    public void onGettingMeetinglistSuccess(MeetingResponse response) {

    }

    @Override
    public void onGettingMeetinglistFailure(String message) {

    }

    /**
     * The dialog hands back the id of the filter to delete, and the "Meeting" argument tells the
     * presenter which kind of filter it is.
     */
    Delete_Fragment_Filter.CallBack call = new Delete_Fragment_Filter.CallBack() {
        @Override
        public void callbackk(String taskfilter) {
            presenter.DeleteFilter((Activity) context, taskfilter, "Meeting");
        }
    };

    @Override
    public void onDeleteSuccess(userMeetingFilter filter) {
        // The snapshot lets a failure partway through reading the response restore the list as it
        // was, rather than leave it empty or half filled. The filters of every group in the
        // response are joined in order. saved_data_id is not recomputed.
        final List<MeetingFilter> previous = new ArrayList<>(taskfilter);
        try {
            taskfilter.clear();
            for (int i = 0; i < filter.getUserMeetingFilter().size(); i++) {
                taskfilter.addAll(filter.getUserMeetingFilter().get(i).getMeetingFilter());
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
            Log.e("DeleteFilter", "Could not refill filter list", ex);
            taskfilter.clear();
            taskfilter.addAll(previous);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteFailure(String errormessage) {
        // On failure the list is left unchanged and the presenter's message is shown.
        Toast.makeText(context, errormessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OngetSavedFilterSuccess(userMeetingFilter filter) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }



    @Override
    public void onSaveDefaultFilterSuccess(userMeetingFilter filter) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String message) {

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RelativeLayout relmain;
        ImageView unselected, selected;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            unselected = itemView.findViewById(R.id.unselected);
            selected = itemView.findViewById(R.id.selected);
            relmain = itemView.findViewById(R.id.rel_main);

        }
    }
    /**
     * Receives the list after the change, the id that was default when the adapter was built, the
     * tapped filter's id and its row position.
     */
    public interface CallBack {
        void callbackk(List<MeetingFilter> taskfilter,String saved_data_id,String cuurrent_data_id,int pos);
    }
}
