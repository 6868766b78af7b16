/*
 * Screen that lists the notifications of the issue held in Constants.issuesDetail. onCreate sets
 * the layout, looks up the list, the empty-state text and the back button, then calls init. init
 * copies the notifications into a local list and either shows the empty-state text or attaches a
 * Notification_Adapter_Issues with a vertical LinearLayoutManager. The back button closes the
 * screen.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.notificationslist.NotificationListContract;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.IssueDetail.NotificationIssues;
import com.norrodor.android.ui.activities.NTaskBaseActivity;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class Notification_Issues extends NTaskBaseActivity {
    /**
     * Filled once in init and handed to the adapter, which reads it for the item count and row
     * data.
     */
    List<NotificationIssues> notficationData = new ArrayList<>();

    private RecyclerView recycleViewNotification;
    private LinearLayoutManager layoutManager;
    private Notification_Adapter_Issues notificationAdapter;
    private ProgressBar loading;
    private NotificationListContract.Presenter logPresenter;
    TextView notfound_text;
    ImageView back;


    public static Notification_Issues newInstance() {
        return new Notification_Issues();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set the activity view
        super.onCreate(savedInstanceState);
        // The views are looked up right after this, so they must exist in this layout.
        setContentView(R.layout.fragment_task_notification_new);
        recycleViewNotification = findViewById(R.id.recyclerview_notifi_pref);
        notfound_text = findViewById(R.id.notfound_text);
        back = findViewById(R.id.back);
        // Called last, because init sets visibility on the views found above and attaches the back
        // listener.
        init();
    }

    /**
     * The same layout that onCreate sets directly.
     */
    @Override
    protected int setActivityView() {
        return R.layout.fragment_task_notification_new;
    }

    /**
     * Overload taking a root view. Only the list is searched inside that view; the text and back
     * button are found on the activity.
     */
    protected void bindViews(View view) {
        recycleViewNotification = view.findViewById(R.id.recyclerview_notifi_pref);
        notfound_text = findViewById(R.id.notfound_text);
        back = findViewById(R.id.back);
    }

    @Override
    protected void bindViews() {
        recycleViewNotification = findViewById(R.id.recyclerview_notifi_pref);
        notfound_text = findViewById(R.id.notfound_text);
        back = findViewById(R.id.back);
    }

    @Override
    protected void init() {
        // Must be set before this screen starts; if it is null, the next line throws.
        IssuesDetail issuesDetail = Constants.issuesDetail;
        // Copies each notification in order into the list the adapter will show.
        for (int i = 0; i < issuesDetail.getNotifications().size(); i++) {
            notficationData.add(issuesDetail.getNotifications().get(i));
        }

        // With no notifications, the not-found text is shown, the list is hidden and no adapter is
        // set.
        if (issuesDetail.getNotifications().size() == 0) {
            notfound_text.setVisibility(View.VISIBLE);
            recycleViewNotification.setVisibility(View.GONE);
        } else {

            notfound_text.setVisibility(View.GONE);
            recycleViewNotification.setVisibility(View.VISIBLE);
            // The adapter reads the shared issue detail again on each bind to match creators with
            // assignees.
            notificationAdapter = new Notification_Adapter_Issues(this, notficationData);
            layoutManager = new LinearLayoutManager(this);
            recycleViewNotification.setLayoutManager(layoutManager);
            recycleViewNotification.setAdapter(notificationAdapter);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen and returns to the previous one.
                finish();
            }
        });
    }

    private void removeProgressBar() {
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
    }

}
