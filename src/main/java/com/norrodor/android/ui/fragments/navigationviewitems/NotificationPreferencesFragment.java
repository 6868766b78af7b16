/*
 * Shows notification preferences as switches that ViewGenerator builds into a container. init asks
 * the presenter for the preference list, and onSuccess first saves corrections for parents whose
 * on/off state disagrees with their sub-notifications, then builds the switches. The fragment
 * handles switches tagged with a NotificationPrefernceModel and saves the parent together with all
 * its subs, while the anonymous listener handles switches tagged with a SubNotification and saves
 * only that one. Every save is a list of updatePreferencesList entries sent through
 * saveNewPrefernces. The back button pops the parent fragment manager's back stack.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class NotificationPreferencesFragment extends NTaskBaseFragment implements NotificationPreferncesContract.View,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private LinearLayout llPreferenceSwitchBoxes;
    private ImageView ivBack;
    private ViewGenerator viewGenerator;
    /**
     * Created when the fragment object is constructed, so it already exists when init starts the
     * request.
     */
    NotificationPreferncesContract.Presenter pref = new NotificationPrefPresenter(this);

    public static NotificationPreferencesFragment newInstance() {
        return new NotificationPreferencesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_preference, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, once the activity exists, because the presenter request and
        // ViewGenerator both need it.
        init();
    }

    @Override
    public void onSuccess(List<NotificationPrefernceModel> list) {
        // The result can arrive after the fragment has detached. In that case nothing is saved or
        // built.
        if (getActivity() != null) {

            // Keep each parent's state in line with whether any of its sub-notifications is on
            for (int a = 0; a < list.size(); a++) {
                if (list.get(a).getSubNotifications() != null && list.get(a).getSubNotifications().size() > 0) {
                    int counter = 0;
                    for (int b = 0; b < list.get(a).getSubNotifications().size(); b++) {
                        if (list.get(a).getSubNotifications().get(b).getIsTurnedOn()) {
                            counter++;
                        }
                    }
                    // For example, a parent that is on with 0 of 3 subs on is saved as off, and a
                    // parent that is off with 1 sub on is saved as on. Each correction is a
                    // separate one-entry save. The list itself is not changed, so the switches are
                    // built from the values as received.
                    if (list.get(a).getIsTurnedOn() && counter == 0) {
                        List<updatePreferencesList> newList = new ArrayList<>();
                        updatePreferencesList updPref = new updatePreferencesList();
                        updPref.setNotificationId(list.get(a).getNotificationId());
                        updPref.setTurnedOn(false);
                        newList.add(updPref);
                        pref.saveNewPrefernces(getActivity(), newList);
                    } else if (!list.get(a).getIsTurnedOn() && counter > 0) {
                        List<updatePreferencesList> newList = new ArrayList<>();
                        updatePreferencesList updPref = new updatePreferencesList();
                        updPref.setNotificationId(list.get(a).getNotificationId());
                        updPref.setTurnedOn(true);
                        newList.add(updPref);
                        pref.saveNewPrefernces(getActivity(), newList);
                    }
                }
            }

            // The fragment is the listener for parent switches and the anonymous class is the
            // listener for sub-notification switches, as the tag casts in each show.
            viewGenerator.generateDynamicSwitchCompats(list, llPreferenceSwitchBoxes, this, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This local pref hides the presenter field, which is why the save below goes
                    // through NotificationPreferencesFragment.this.pref. Only this sub's id is
                    // saved, and its parent is not updated.
                    SubNotification pref = (SubNotification) buttonView.getTag();
                    Log.e("loading", "" + pref.getName());
                    List<updatePreferencesList> newList = new ArrayList<>();
                    updatePreferencesList updPref = new updatePreferencesList();
                    updPref.setNotificationId(pref.getId());
                    updPref.setTurnedOn(isChecked);
                    newList.add(updPref);
                    NotificationPreferencesFragment.this.pref.saveNewPrefernces(getActivity(), newList);
                }
            });
        }
    }

    @Override
    public void onFailure() {
        if (getActivity() != null) {
            // The toast is shown only while attached, because it needs the activity as its
            // context.
            Toast.makeText(getActivity(), "There seems to be a problem please try again later", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void init() {
        pref.getNotificationObject(getActivity());
        viewGenerator = new ViewGenerator(getContext());
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageViewBack:
                // Pops the parent fragment manager's back stack to return to the previous screen.
                getParentFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onResume() {
        // The host must be a DashboardActivity. Its floating action button is disabled each time
        // this screen resumes.
        super.onResume();
        ((DashboardActivity) getActivity()).enableFab(false);
    }

    @Override
    protected void bindViews(View view) {
        llPreferenceSwitchBoxes = view.findViewById(R.id.LinearLayoutPrefereceSwitches);
        ivBack = view.findViewById(R.id.ImageViewBack);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning a parent on or off saves the parent and every sub-notification with the same
        // value in one call, each sub carrying its parent id. A parent with 2 subs therefore sends
        // 3 entries.
        NotificationPrefernceModel pref = (NotificationPrefernceModel) buttonView.getTag();
        List<updatePreferencesList> newList = new ArrayList<>();
        updatePreferencesList updPref = new updatePreferencesList();
        updPref.setNotificationId(pref.getNotificationId());
        updPref.setTurnedOn(isChecked);
        newList.add(updPref);
        if (pref.getSubNotifications() != null && pref.getSubNotifications().size() > 0) {
            for (int a = 0; a < pref.getSubNotifications().size(); a++) {
                SubNotification subNot = pref.getSubNotifications().get(a);
                updatePreferencesList subpref = new updatePreferencesList();
                subpref.setNotificationId(subNot.getId());
                subpref.setTurnedOn(isChecked);
                subpref.setParentId(subNot.getParentId());
                newList.add(subpref);
            }
        }
        this.pref.saveNewPrefernces(getActivity(), newList);
    }

    @Override
    public void onSaveNewPreferncesSuccess(List<NotificationPrefernceModel> list) {

    }

    @Override
    public void onSaveNewPreferncesFailure() {

    }
}
