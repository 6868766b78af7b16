/*
 * Shows the notifications of the task held in the static Constants.getTaskByIdData as a list
 * screen. onCreate sets the layout and looks up the views, then init copies the task's
 * notifications into notficationData. It shows either the list, through
 * Notification_Adapter_Tasks, or a "not found" text. The back image closes the screen.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.notificationslist.NotificationListContract;
import com.norrodor.android.model.NotificationTask;
import com.norrodor.android.model.TaskDetail;
import com.norrodor.android.ui.activities.NTaskBaseActivity;
import com.norrodor.android.ui.adapters.Notification_Adapter_Tasks;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class Notification_Tasks extends NTaskBaseActivity {

    private NotificationListContract.Presenter logPresenter;
    private RecyclerView recycleViewNotification;
    private Notification_Adapter_Tasks notificationAdapter;
    private ProgressBar loading;
    private LinearLayoutManager layoutManager;
    TextView notfound_text;
    ImageView back;
    /**
     * Filled only by init from the task's notifications and passed to the adapter as its data.
     */
    List<NotificationTask> notficationData = new ArrayList<>();

    public static Notification_Tasks newInstance() {
        return new Notification_Tasks();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before init runs, because init sets their visibility and
        // listeners.
        setContentView(R.layout.fragment_notifications_app_task);
        recycleViewNotification = findViewById(R.id.recyclerview_notifi_pref);
        notfound_text = findViewById(R.id.notfound_text);
        back = findViewById(R.id.back);

        init();
    }

    @Override
    protected void init() {
        // The task comes from a static field rather than from the Intent, so that field must be
        // set before this screen starts.
        TaskDetail task = Constants.getTaskByIdData;
        for (int i = 0; i < task.getNotifications().size(); i++){
            // Each element is cast to NotificationTask, so any element of another type throws
            // ClassCastException.
            notficationData.add((NotificationTask) task.getNotifications().get(i));
        }
        // With zero notifications the message is shown, the list is hidden and no adapter is set.
        // With three notifications the list is shown with three rows.
        if (task.getNotifications().size() == 0){
            notfound_text.setVisibility(View.VISIBLE);
            recycleViewNotification.setVisibility(View.GONE);
        }
        else {
            notfound_text.setVisibility(View.GONE);
            recycleViewNotification.setVisibility(View.VISIBLE);

            notificationAdapter = new Notification_Adapter_Tasks(this, notficationData);
            layoutManager = new LinearLayoutManager(this);
            recycleViewNotification.setLayoutManager(layoutManager);
            recycleViewNotification.setAdapter(notificationAdapter);
        }
        // finish closes this activity and returns to the screen that started it.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int setActivityView() {
        // Returns the same layout that onCreate passes to setContentView.
        return R.layout.fragment_notifications_app_task;
    }

    @Override
    protected void bindViews() {
        recycleViewNotification = findViewById(R.id.recyclerview_notifi_pref);
        notfound_text = findViewById(R.id.notfound_text);
        back = findViewById(R.id.back);
    }

    protected void bindViews(View view) {
        recycleViewNotification = view.findViewById(R.id.recyclerview_notifi_pref);
        notfound_text = findViewById(R.id.notfound_text);
        back = findViewById(R.id.back);
    }


    private void removeProgressBar() {
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
    }

}
