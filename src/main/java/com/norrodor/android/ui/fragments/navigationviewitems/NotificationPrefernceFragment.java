/*
 * Shows the user's notification preferences as generated switches and sends every change to
 * NotificationPrefPresenter. init requests the stored preferences. onSuccess first brings each
 * parent setting into line with its sub-notifications, then has ViewGenerator build the switches
 * inside llPreferenceSwitchBoxes. Switches tagged with a NotificationPrefernceModel go to this
 * fragment's onCheckedChanged, which passes the new state on to every sub-notification, while
 * switches tagged with a SubNotification use an inline listener that saves just that item. Each
 * save is a list of updatePreferencesList entries passed to saveNewPrefernces, and the save
 * callbacks take no action here.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.android.R;
import com.norrodor.android.core.settingnotificationpref.NotificationPrefPresenter;
import com.norrodor.android.core.settingnotificationpref.NotificationPreferncesContract;
import com.norrodor.android.model.NotificationPrefernceModel;
import com.norrodor.android.model.SubNotification;
import com.norrodor.android.model.updatePreferencesList;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.ViewGenerator;

import java.util.ArrayList;
import java.util.List;

public class NotificationPrefernceFragment extends NTaskBaseFragment implements NotificationPreferncesContract.View, CompoundButton.OnCheckedChangeListener {

    /**
     * Created when the field is initialized, with this fragment as its view, so it exists before
     * any lifecycle method uses it.
     */
    NotificationPreferncesContract.Presenter pref = new NotificationPrefPresenter(this);
    private ViewGenerator viewGenerator;
    private LinearLayout llPreferenceSwitchBoxes;


    public static NotificationPrefernceFragment newInstance() {
        NotificationPrefernceFragment fragment = new NotificationPrefernceFragment();
        return fragment;
    }

    public NotificationPrefernceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an AppCompatActivity with a support action bar; the title is set each
        // time the fragment is created.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setTitle("Notification Preferences");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View theView = inflater.inflate(R.layout.fragment_notification_preference, container, false);
        // bindViews runs here so that llPreferenceSwitchBoxes is ready before onSuccess adds
        // switches to it.
        bindViews(theView);
        return theView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onSuccess(List<NotificationPrefernceModel> data) {
        // Does nothing once the fragment has no activity, since both the saves and the switch
        // building need one.
        if (getActivity() != null) {
            for (int x = 0; x < data.size(); x++) {
                if (data.get(x).getSubNotifications() != null
                        &&
                        data.get(x).getSubNotifications().size() > 0) {
                    // count is the number of sub-notifications turned on; for example, subs that
                    // are on, off and off give 1.
                    int count = 0;
                    for (int y = 0; y < data.get(x).getSubNotifications().size(); y++) {
                        if (data.get(x).getSubNotifications().get(y).getIsTurnedOn()) {
                            count++;
                        }
                    }
                    // A parent that is on while no sub is on is saved as off; for example, a
                    // parent that is on with two subs both off gives count 0 and sends one entry
                    // with false. The reverse case, a parent that is off with count above 0, sends
                    // one entry turning it on. Each mismatched parent is saved in its own call.
                    if (data.get(x).getIsTurnedOn() && count == 0) {
                        List<updatePreferencesList> list = new ArrayList<>();
                        updatePreferencesList myobj = new updatePreferencesList();
                        myobj.setNotificationId(data.get(x).getNotificationId());
                        myobj.setTurnedOn(false);
                        list.add(myobj);

                        pref.saveNewPrefernces(getActivity(), list);
                    } else if (data.get(x).getIsTurnedOn() == false && count > 0) {

                        List<updatePreferencesList> list = new ArrayList<>();
                        updatePreferencesList myobj = new updatePreferencesList();
                        myobj.setNotificationId(data.get(x).getNotificationId());
                        myobj.setTurnedOn(true);
                        list.add(myobj);
                        pref.saveNewPrefernces(getActivity(), list);
                    }
                }

            }
            // Draws the switches after any corrections have been sent, passing this fragment as
            // one listener and the inline listener as the other.
            this.viewGenerator.generateDynamicSwitchCompats(data, this.llPreferenceSwitchBoxes,
                    NotificationPrefernceFragment.this, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Expects a switch tagged with a SubNotification; only that item's id
                            // and new state are saved, with no parent id set.
                            SubNotification object = (SubNotification) buttonView.getTag();
                            Log.e("loading", "" + object.getName());
                            List<updatePreferencesList> list = new ArrayList<>();
                            updatePreferencesList myobj = new updatePreferencesList();
                            myobj.setNotificationId(object.getId());
                            myobj.setTurnedOn(isChecked);
                            list.add(myobj);

                            pref.saveNewPrefernces(getActivity(), list);

                        }
                    });
        }

    }

    @Override
    public void onFailure() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "There seems to be a problem please try again later", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void init() {
        this.pref.getNotificationObject(getActivity());
        // onSuccess uses viewGenerator without a null check, so it must be assigned before
        // onSuccess draws the switches.
        viewGenerator = new ViewGenerator(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a DashboardActivity; the floating action button is turned off every
        // time this screen resumes.
        DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
        dashboardActivity.enableFab(false);
    }

    @Override
    protected void bindViews(View theView) {
        this.llPreferenceSwitchBoxes = theView.findViewById(R.id.LinearLayoutPrefereceSwitches);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Expects a switch tagged with the parent NotificationPrefernceModel. The list starts with
        // the parent's entry, then adds one entry per sub-notification with the same state and its
        // parent id. For example, turning off a parent with two subs sends three entries, all
        // false, in one save.
        NotificationPrefernceModel object = (NotificationPrefernceModel) buttonView.getTag();
        List<updatePreferencesList> list = new ArrayList<>();
        updatePreferencesList myobj = new updatePreferencesList();
        myobj.setNotificationId(object.getNotificationId());
        myobj.setTurnedOn(isChecked);
        list.add(myobj);
        if (object.getSubNotifications() != null &&
                object.getSubNotifications().size() > 0) {
            for (int x = 0; x < object.getSubNotifications().size(); x++) {
                SubNotification subobject = object.getSubNotifications().get(x);
                updatePreferencesList updateobject = new updatePreferencesList();
                updateobject.setNotificationId(subobject.getId());
                updateobject.setTurnedOn(isChecked);
                updateobject.setParentId(subobject.getParentId());
                list.add(updateobject);
            }

        }
        pref.saveNewPrefernces(getActivity(), list);
    }

    @Override
    public void onSaveNewPreferncesSuccess(List<NotificationPrefernceModel> data) {
    }

    @Override
    public void onSaveNewPreferncesFailure() {

    }
}
