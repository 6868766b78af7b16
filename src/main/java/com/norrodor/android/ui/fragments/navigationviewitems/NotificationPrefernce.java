/*
 * Shows seven notification switches and keeps them in step with a list fetched through the
 * presenter. Creating the preferences loads the layout, asks the presenter for the current list,
 * looks up each switch by key and attaches one shared change listener. onSuccess stores the list
 * and checks each switch from a fixed position in it. A change is sent as a one-item save holding
 * that position's notification id and the new state. Because the listener refuses every change, a
 * switch moves only when a fetched list is applied, so the screen always shows what the last fetch
 * returned.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.norrodor.android.R;
import com.norrodor.android.core.settingnotificationpref.NotificationPrefPresenter;
import com.norrodor.android.core.settingnotificationpref.NotificationPreferncesContract;
import com.norrodor.android.model.NotificatioPrefValue;
import com.norrodor.android.model.NotificationPrefernceModel;
import com.norrodor.android.model.updatePreferencesList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationPrefernce extends PreferenceFragmentCompat implements NotificationPreferncesContract.View{

    /**
     * Found by key in onCreatePreferences; both init and onSuccess use all seven, so every key
     * must exist in the preference layout.
     */
    SwitchPreferenceCompat desktopNotification, emailTaskActivity, emailMeetings, appNotification, emailTimeSheet, issuesNotification, risksNotification;
    /**
     * Built with this fragment as its view, so fetch and save results come back through onSuccess
     * and the failure callbacks below.
     */
    NotificationPreferncesContract.Presenter pref = new NotificationPrefPresenter(this);
    /**
     * One instance shared by every switch's listener, so it holds only the key and state of the
     * most recent change.
     */
    final NotificatioPrefValue notificationvalues = new NotificatioPrefValue();
    /** The list of the last fetch, whose notification ids a change is saved with. */
    List<NotificationPrefernceModel> prefernceList;

    public NotificationPrefernce() {
        // Required empty public constructor
    }
    public static NotificationPrefernce newInstance() {
        return new NotificationPrefernce();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Prefrences");
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.fragment_notification_prefernce);
        // Starts the first fetch; until its list reaches onSuccess, prefernceList stays null and
        // any toggle only repeats this request.
        pref.getNotificationObject(getActivity());
        appNotification = findPreference("app_notification");
        emailTaskActivity = findPreference("email_task_activity");
        emailMeetings = findPreference("emails_meetings");
        emailTimeSheet = findPreference("emails_timesheet");
        desktopNotification = findPreference("desktop_notifications");
        risksNotification = findPreference("risks_notifications");
        issuesNotification = findPreference("issues_notifications");
        // Must follow the lookups above, since init attaches listeners to the switches they find.
        init();
    }

    private void init() {
        prefernceListener(notificationvalues,appNotification);
        prefernceListener(notificationvalues,emailTaskActivity);
        prefernceListener(notificationvalues,emailMeetings);
        prefernceListener(notificationvalues,desktopNotification);
        prefernceListener(notificationvalues,emailTimeSheet);
        prefernceListener(notificationvalues,risksNotification);
        prefernceListener(notificationvalues,issuesNotification);

    }
    /**
     * Each switch records its own key and new state into the shared value object, then asks the
     * presenter to save it under the id that onSuccess read that switch from. Before a list has
     * arrived it only asks for the list.
     */
    private void prefernceListener(NotificatioPrefValue notificationvalues, SwitchPreferenceCompat switchView) {
        switchView.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean value = (boolean) newValue;
                notificationvalues.setPrefName(switchView.getKey());
                notificationvalues.setTurnedOn(value);
                if (prefernceList == null) {
                    pref.getNotificationObject(getActivity());
                    // Returning false keeps the switch at its old state; it changes only once a
                    // list is applied.
                    return false;
                }
                // The same order as onSuccess reads the list in.
                int index = Arrays.asList(desktopNotification, emailTaskActivity, emailMeetings, appNotification,
                        emailTimeSheet, issuesNotification, risksNotification).indexOf(switchView);
                updatePreferencesList changed = new updatePreferencesList();
                // For example, toggling the meetings switch gives index 2, so the id of the list's
                // third entry is sent with the new value.
                changed.setNotificationId(prefernceList.get(index).getNotificationId());
                changed.setTurnedOn(value);
                List<updatePreferencesList> list = new ArrayList<>();
                list.add(changed);
                // On success the presenter fetches the list again and hands it to onSuccess.
                pref.saveNewPrefernces(getActivity(), list);
                // False again: the switch shows the new state only when a list is applied in
                // onSuccess.
                return false;
            }
        });
    }

    @Override
    public void onSuccess(List<NotificationPrefernceModel> notificationPrefernce) {
        // Kept so later toggles can look up ids; the list must hold at least seven entries, or the
        // reads below throw IndexOutOfBoundsException.
        prefernceList = notificationPrefernce;
        desktopNotification.setChecked(notificationPrefernce.get(0).getIsTurnedOn());
        emailTaskActivity.setChecked(notificationPrefernce.get(1).getIsTurnedOn());
        emailMeetings.setChecked(notificationPrefernce.get(2).getIsTurnedOn());
        appNotification.setChecked(notificationPrefernce.get(3).getIsTurnedOn());
        emailTimeSheet.setChecked(notificationPrefernce.get(4).getIsTurnedOn());
        // Positions 6 and 5 go to risks and issues, matching the order of the index list in the
        // listener.
        risksNotification.setChecked(notificationPrefernce.get(6).getIsTurnedOn());
        issuesNotification.setChecked(notificationPrefernce.get(5).getIsTurnedOn());
    }

    /**
     * Does nothing; switch states are set only by onSuccess.
     */
    @Override
    public void onSaveNewPreferncesSuccess(List<NotificationPrefernceModel> notificationPrefernce) {

    }

    @Override
    public void onFailure() {
        // Shown for a failed fetch; the switches keep whatever state they already had.
        Toast.makeText(getActivity(), "There seems to be a problem please try again later", Toast.LENGTH_LONG).show();

    }

    /**
     * A failed save changes nothing on screen, so each switch still shows the state from the last
     * applied list.
     */
    @Override
    public void onSaveNewPreferncesFailure() {

    }
}
