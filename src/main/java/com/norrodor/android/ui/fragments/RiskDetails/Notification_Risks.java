/*
 * Shows the notifications of the risk held in the shared Constants.risksDetail as an activity with
 * a back icon. onCreate sets the layout, finds the list, the empty-state text and the back icon,
 * and then runs init. init copies the notifications into this activity's own list and either shows
 * the empty message or attaches a Notification_Adapter_Risks with a vertical linear layout. The
 * back icon finishes the activity.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.notificationslist.NotificationListContract;
import com.norrodor.android.model.IssueDetail.NotificationIssues;
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.ui.activities.NTaskBaseActivity;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class Notification_Risks extends NTaskBaseActivity {
    private RecyclerView recycleViewNotification;
    ImageView back;
    List<NotificationIssues> notficationData = new ArrayList<>();
    private Notification_Adapter_Risks notificationAdapter;
    private LinearLayoutManager layoutManager;
    private ProgressBar loading;
    TextView notfound_text;


    private NotificationListContract.Presenter logPresenter;


    public static Notification_Risks newInstance() {

        return new Notification_Risks();
    }

    @Override
    protected int setActivityView() {
        return R.layout.fragment_task_notification_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_task_notification_new);
        recycleViewNotification = findViewById(R.id.recyclerview_notifi_pref);
        notfound_text = findViewById(R.id.notfound_text);
        back = findViewById(R.id.back);
        // init must run after the views are found, because it sets their visibility and attaches
        // the adapter.
        init();
    }

    @Override
    protected void bindViews() {
        recycleViewNotification = findViewById(R.id.recyclerview_notifi_pref);
        notfound_text = findViewById(R.id.notfound_text);
        back = findViewById(R.id.back);
    }

    /**
     * The list is looked up under rootView, while the text and back icon come from the activity's
     * own content.
     */
    protected void bindViews(View rootView) {
        recycleViewNotification = rootView.findViewById(R.id.recyclerview_notifi_pref);
        notfound_text = findViewById(R.id.notfound_text);
        back = findViewById(R.id.back);
    }

    @Override
    protected void init() {
        // Constants.risksDetail and its notification list must be set before this activity starts.
        // Entries are copied one by one, so the adapter gets this activity's list rather than the
        // shared one.
        RisksDetail risksDetail = Constants.risksDetail;
        for (int i = 0; i < risksDetail.getNotifications().size(); i++) {
            notficationData.add(risksDetail.getNotifications().get(i));
        }
        // With no notifications, only the message is shown and no adapter or layout manager is
        // created.
        if(risksDetail.getNotifications().size() == 0){
            notfound_text.setVisibility(View.VISIBLE);
            recycleViewNotification.setVisibility(View.GONE);
        }else {
            notfound_text.setVisibility(View.GONE);
            recycleViewNotification.setVisibility(View.VISIBLE);
            // The adapter still reads owner details from Constants.risksDetail on each bind, not
            // from this activity.
            notificationAdapter = new Notification_Adapter_Risks(this, notficationData);
            layoutManager = new LinearLayoutManager(this);
            recycleViewNotification.setLayoutManager(layoutManager);
            recycleViewNotification.setAdapter(notificationAdapter);
        }
        back.setOnClickListener(v -> finish());
    }

    private void removeProgressBar() {
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
    }

}
