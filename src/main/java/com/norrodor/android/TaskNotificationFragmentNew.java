/*
 * Shows the current task's notifications in a vertical list, reading them from the shared
 * Constants.taskCommentsObj rather than loading them itself. onCreateView inflates the layout, and
 * bindViews must run before init because init fills and toggles the views that bindViews looks up.
 * When the list is empty, a not-found message replaces it. The back button pops this screen off
 * the fragment back stack.
 */
package com.norrodor.android;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.core.notificationslist.NotificationListContract;
import com.norrodor.android.model.NotificationTask;
import com.norrodor.android.model.task.taskdetail.taskcomments.Notification;
import com.norrodor.android.model.task.taskdetail.taskcomments.TaskCommentsResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.Notification_Adapter_Tasks;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class TaskNotificationFragmentNew extends NTaskBaseFragment implements View.OnClickListener {

    private RecyclerView recycleViewNotification;
    private NotificationListContract.Presenter logPresenter;
    List<NotificationTask> notficationData=new ArrayList<>();;
    private LinearLayoutManager layoutManager;
    private Notification_Adapter_Tasks notificationAdapter;
    private ProgressBar loading;
    ImageView back;
    /**
     * Fragment-owned copy of the notifications that is handed to the adapter; it is cleared on
     * every init so repeated calls do not duplicate entries.
     */
    List<Notification> notificationData=new ArrayList<>();
    TextView notfound_text;

    /**
     * Takes no arguments; all data comes from Constants when the view is created.
     */
    public static TaskNotificationFragmentNew newInstance() {
        return new TaskNotificationFragmentNew();
    }
    public TaskNotificationFragmentNew() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_task_notification_new, container, false);
        bindViews(rootView);
        init();
        return rootView;
    }

    @Override
    protected void init() {
        Entity getTaskByIdData = Constants.getTaskByIdData;
        // Precondition: taskCommentsObj and its notification list must be set before the view is
        // created, or the loop below throws a NullPointerException.
        TaskCommentsResponse taskCommentsObj = Constants.taskCommentsObj;
        notificationData.clear();
        for (int j = 0; j < taskCommentsObj.getNotification().size(); j++) {
            notificationData.add(taskCommentsObj.getNotification().get(j));
        }
        Log.e("Notifications List",new Gson().toJson(notificationData));
        Log.e("Size",String.valueOf(notificationData.size()));
        // With zero notifications no adapter or layout manager is attached, so the RecyclerView
        // stays empty and hidden.
        if (notificationData.size()==0){
            notfound_text.setVisibility(View.VISIBLE);
            recycleViewNotification.setVisibility(View.GONE);
        }else {
            notfound_text.setVisibility(View.GONE);
            recycleViewNotification.setVisibility(View.VISIBLE);
            notificationAdapter = new Notification_Adapter_Tasks(getContext(), notificationData);
            layoutManager = new LinearLayoutManager(getContext());
            recycleViewNotification.setLayoutManager(layoutManager);
            recycleViewNotification.setAdapter(notificationAdapter);
        }
        // The back listener is set in both cases, so the user can always leave the screen.
        back.setOnClickListener(this);

    }


    @Override
    protected void bindViews(View view) {
        recycleViewNotification = view.findViewById(R.id.recyclerview_notifi_pref);
        notfound_text = view.findViewById(R.id.notfound_text);
        back = view.findViewById(R.id.back);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // popBackStackImmediate runs the pop synchronously; getActivity() must be non-null,
            // which holds while the fragment is attached.
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }


}
