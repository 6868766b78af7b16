/*
 * Lists saved issue filters the same way the task filter adapter does, marking the default one and
 * reporting icon taps through a static callback along with the saved id, the current id and the
 * position. A long press opens the delete dialog, and its callback asks the presenter to delete
 * the filter as type "Issue". Unlike the task version, a successful delete refills the shared list
 * from the response and redraws it, or puts the old entries back if the refill fails. The other
 * presenter callbacks do nothing.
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
import com.norrodor.android.core.IssuesMain.IssuesMainContract;
import com.norrodor.android.core.IssuesMain.IssuesMainPresenter;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.IssuesMain.IssueFilter;
import com.norrodor.android.model.IssuesMain.userIssueFilter;
import com.norrodor.android.model.Issues_Get;
import com.norrodor.android.model.UserIssueFilter;

import java.util.ArrayList;
import java.util.List;

public class Saved_Filter_Adapter_Issues extends RecyclerView.Adapter<Saved_Filter_Adapter_Issues.MyViewHolder>implements IssuesMainContract.View{
    /**
     * The caller's list, held by reference; onDeleteSuccess refills this same object rather than
     * replacing it.
     */
    List<IssueFilter> taskfilter;
    Context context;
    /**
     * Static, so all instances share the callback from the most recent constructor call.
     */
    public static CallBack callBack;
    private IssuesMainContract.Presenter presenter;
    /**
     * Computed only in the constructor; a delete that refills the list does not recompute it.
     */
    String saved_data_id = "";
    String current_data_id = "";
    public interface CallBack
    {
        public void callbackk(List<IssueFilter> taskfilter, String saved_data_id, String current_data_id,int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        ImageView unselected,selected;
        RelativeLayout relmain;
        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            unselected = view.findViewById(R.id.unselected);
            selected = view.findViewById(R.id.selected);
            relmain = view.findViewById(R.id.rel_main);
        }
    }


    public Saved_Filter_Adapter_Issues(Context context, List<IssueFilter> taskfilter, CallBack call) {
        this.taskfilter = taskfilter;
        this.context = context;
        callBack = call;
        // Registers this adapter as the presenter's view, so delete results arrive in the methods
        // below.
        presenter = new IssuesMainPresenter(this);
        // Records the id of the last filter flagged default; each flag must be non-null.
        for (int i = 0; i<taskfilter.size();i++)
        {
            if(taskfilter.get(i).getDefaultFilter().equals(true))
            {
                saved_data_id = taskfilter.get(i).getFilterId();
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_filter_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

       // Makes the tapped filter the only default: every flag is cleared first, then this one is
       // set. Example: flags [false, true] and a tap on row 0 give [true, false].
       holder.unselected.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               for (int i = 0;i<taskfilter.size();i++)
               {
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
                // Unsets this filter's flag, so no filter remains default; the callback still
                // receives the filter's id.
                taskfilter.get(position).setDefaultFilter(false);
                current_data_id = taskfilter.get(position).getFilterId();
                callBack.callbackk(taskfilter,saved_data_id,current_data_id,position);
                notifyDataSetChanged();
            }
        });
        holder.relmain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The cast requires an AppCompatActivity context to get the support fragment
                // manager.
                FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();
                // Hands the filter id and this adapter's call to the dialog, which triggers the
                // delete only when it calls back.
                Delete_Fragment_Filter.newInstance(taskfilter.get(position).getFilterId(),call).show(fm, "DialogFilterDel");
                return false;
            }
        });

        holder.title.setText(taskfilter.get(position).getFilterName());

        if (taskfilter.get(position).getDefaultFilter().equals(true)) {
            holder.unselected.setVisibility(View.GONE);
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.unselected.setVisibility(View.VISIBLE);
            holder.selected.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the filter id from the delete dialog and asks the presenter to delete it as an
     * "Issue" filter.
     */
    Delete_Fragment_Filter.CallBack call = new Delete_Fragment_Filter.CallBack() {
        @Override
        public void callbackk(String positionn) {
            presenter.DeleteFilter((Activity) context,positionn,"Issue");
        }
    };



    @Override
    public int getItemCount() {
        return taskfilter.size();
    }


    //delete filter issues .
    @Override
    public void onDeleteSuccess(userIssueFilter filter) {
        // A copy is needed because clearing taskfilter below would otherwise lose the entries to
        // restore.
        final List<IssueFilter> previous = new ArrayList<>(taskfilter);
        try {
            // Clears in place so the caller and anything holding this list see the refilled
            // contents.
            taskfilter.clear();
            // Flattens the response: each group's filters are appended in order, so two groups
            // holding 2 and 1 filters give 3 rows.
            for (int i=0;i<filter.getUserIssueFilter().size();i++)
            {
                taskfilter.addAll(filter.getUserIssueFilter().get(i).getIssueFilter());
            }

            // If an exception is thrown before this point, the previous entries are restored and
            // the rows are refreshed in the catch block.
            notifyDataSetChanged();
        }
        catch (Exception e)
        {
            // Logs the exception with its stack trace before the rollback.
            Log.e("DeleteFilter", "Could not refill filter list", e);
            taskfilter.clear();
            taskfilter.addAll(previous);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteFailure(String message) {
        // Only the message is shown; the list stays as it was.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OngetSavedFilterSuccess(userIssueFilter filter) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userIssueFilter filter) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String message) {

    }

    @Override
    public void onIssuelistSuccess(Issues_Get model) {

    }

    @Override
    public void onIssuelistFailure(String message) {

    }

    @Override
    public void onIssueCreateSuccess(String message, Issues model) {

    }

    @Override
    public void onIssueCreateFailure(String message) {

    }
}
