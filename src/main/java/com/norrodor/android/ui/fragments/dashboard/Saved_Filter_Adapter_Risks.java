/*
 * Lists saved risk filters and lets the user pick, clear or delete them. Each row shows a name and
 * a selected or unselected icon, chosen by its default flag. An icon tap rewrites the flags,
 * reports to the static callback and redraws every row. A long press opens a delete dialog that
 * calls the presenter with type "Risk". The presenter reports back to this adapter, which serves
 * as its view; only the delete results are handled and the other view methods are left empty.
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
import com.norrodor.android.core.RisksMain.RisksMainContract;
import com.norrodor.android.core.RisksMain.RisksMainPresenter;
import com.norrodor.android.core.RisksMain.Risks_Get;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.RisksMain.RiskFilter;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.customfield.RiskAnalytic;

import java.util.ArrayList;
import java.util.List;

public class Saved_Filter_Adapter_Risks extends RecyclerView.Adapter<Saved_Filter_Adapter_Risks.MyViewHolder> implements RisksMainContract.View {
    String saved_data_id = "";
    String current_data_id = "";
    /**
     * A single static slot for the class: constructing another risk adapter replaces the callback
     * for any adapter already showing.
     */
    public static CallBack callBack;
    Context context;
    /**
     * This is the caller's list itself, not a copy, so selections and post-delete refills are
     * visible to whoever passed it in.
     */
    List<RiskFilter> taskfilter;
    private RisksMainContract.Presenter presenter;

    public Saved_Filter_Adapter_Risks(Context context, List<RiskFilter> taskfilter, CallBack callBack1) {
        this.taskfilter = taskfilter;
        this.context = context;
        callBack = callBack1;
        presenter = new RisksMainPresenter(this);
        // Remember which filter was the default when the adapter was created
        for (int i = 0; i < taskfilter.size(); i++) {
            // Each filter needs a non-null flag, since equals is called on it. With two defaults
            // the later id is kept, and with none saved_data_id remains the empty string.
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
        // The position comes from this bind. It stays current because every handler below ends
        // with notifyDataSetChanged, which triggers a fresh bind of all rows.
        holder.unselected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting all flags before setting the tapped one keeps a single default. For
                // example, with row 1 default, tapping row 0 yields [true,false,...], and the
                // callback receives row 1's id as saved and row 0's id as current.
                for (int i = 0; i < taskfilter.size(); i++) {
                    taskfilter.get(i).setDefaultFilter(false);
                    Log.e("taskfilterI", String.valueOf(i));
                }
                taskfilter.get(position).setDefaultFilter(true);
                current_data_id = taskfilter.get(position).getFilterId();
                callBack.callbackk(taskfilter, saved_data_id, current_data_id, position);
                notifyDataSetChanged();
            }
        });
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tapped row is cleared, leaving the list with no default.
                // current_data_id still becomes the tapped id, just as on select.
                taskfilter.get(position).setDefaultFilter(false);
                current_data_id = taskfilter.get(position).getFilterId();
                callBack.callbackk(taskfilter, saved_data_id, current_data_id, position);
                notifyDataSetChanged();
            }
        });
        holder.relmain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The cast requires that the adapter was created with an AppCompatActivity
                // context. Returning false means the event is not reported as consumed.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                Delete_Fragment_Filter dialog = Delete_Fragment_Filter.newInstance(taskfilter.get(position).getFilterId(),call);
                dialog.show(fm, "DialogFilterDel");
                return false;
            }
        });
        holder.title.setText(taskfilter.get(position).getFilterName());
        // Exactly one icon is shown per row. Both visibilities are written each time because a
        // recycled holder may carry the other state.
        if (taskfilter.get(position).getDefaultFilter().equals(true)) {
            holder.unselected.setVisibility(View.GONE);
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.unselected.setVisibility(View.VISIBLE);
            holder.selected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return taskfilter.size();
    }

    Delete_Fragment_Filter.CallBack call = new Delete_Fragment_Filter.CallBack() {
        @Override
        public void callbackk(String taskfilter) {
            // The filter id from the dialog is sent with the type "Risk", so the same presenter
            // call can serve different filter kinds.
            presenter.DeleteFilter((Activity) context, taskfilter, "Risk");
        }
    };

    @Override
    public void onRiskslistSuccess(Risks_Get response) {

    }

    @Override
    public void onRiskslistFailure(String message) {

    }

    @Override
    public void onRiskCreateSuccess(String message, Risks risks) {

    }

    @Override
    public void onRiskCreateFailure(String message) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userRiskFilter filter) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String message) {

    }

    @Override
    public void OngetSavedFilterSuccess(userRiskFilter filter) {

    }

    @Override
    public void OngetSavedFilterFailure(String message) {

    }
    @Override
    public void onDeleteSuccess(userRiskFilter filter) {
        // The copy is taken before clearing so that an exception while walking the response puts
        // the old rows back. Filters from all groups in the response are added one after another.
        // saved_data_id keeps its constructor value.
        final List<RiskFilter> previous = new ArrayList<>(taskfilter);
        try {
            taskfilter.clear();
            for (int i = 0; i < filter.getUserRiskFilter().size(); i++) {
                taskfilter.addAll(filter.getUserRiskFilter().get(i).getRiskFilter());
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
        // The rows stay as they were and only a short toast with the error text appears.
        Toast.makeText(context, errormessage, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onGetRiskAnalyticsSuccess(List<RiskAnalytic> risks) {

    }

    @Override
    public void onGetRiskAnalyticsFailure(String message) {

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
     * Arguments are the list after the change, the id that was default at construction, the tapped
     * id and the row index.
     */
    public interface CallBack {
        void callbackk(List<RiskFilter> taskfilter, String saved_data_id, String cuurrent_data_id, int pos);
    }
}
