/*
 * Shows a bottom sheet of actions on one meeting: delete, cancel, archive or unarchive, repeat,
 * recolor and starting it on Zoom. newInstance puts the meeting and the permission flags in static
 * fields, and init and the click handlers read them later. An action that changes the meeting asks
 * for confirmation where needed, shows a progress dialog and sends a request through the
 * presenter. The presenter answers through the contract callbacks, which clear the progress, toast
 * the message, post fragment result "12" to the parent manager and close the sheet. A color is
 * picked in a second dialog that targets this one and comes back through onColorSelected.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norrodor.android.R;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdateContract;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdatePresenter;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.activities.RepeatMeeting;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class Dialogue_Options_Meetings extends DialogFragment implements View.OnClickListener, MeetingDetailsUpdateContract.View, Dialogue_Options_Color.onColorSelectListener {
    private ProgressDialog loadingDialog;
    // Kept for the answers of the requests sent from here, which may come after the sheet is gone.
    private FragmentActivity activity;
    /**
     * Action rows bound in bindView. init sets their visibility and makes this fragment their
     * click listener.
     */
    RelativeLayout delete_rel, cancel_rel, archieve_rel, color_rel, repeat_rel, rlMeetNowOnZoom;
    /**
     * Set by newInstance and replaced by onGetDataSuccess. The Zoom and color actions change
     * fields on this same object before sending it whole to the presenter.
     */
    static RecentMeetingData Meetingsdata;
    /**
     * Set by newInstance. Cancel and delete are checked before the confirmation opens, archive and
     * unarchive only after it is confirmed.
     */
    static boolean cancelMeeting, deleteMeeting, archiveMeetings, unarchiveMeetings;

    /**
     * Assigned in onAttach from the target fragment, or else from the host context.
     */
    RefreshData mCallback;
    /**
     * Created in init with this fragment as its view, so its answers arrive in the callbacks
     * below.
     */
    MeetingDetailsUpdatePresenter presenter;
    /**
     * Label of the archive row, set in init to "Archive" or "UnArchive" from the meeting's delete
     * flag.
     */
    private TextView tvCopyDeleteArchiveUnArchive;

    /**
     * canCancel, canDelete, canArchive and canUnarchive gate cancel, delete, archive and
     * unarchive. Repeat, color and Zoom are not gated by any of them.
     */
    public static Dialogue_Options_Meetings newInstance(String status, RecentMeetingData data, boolean canCancel, boolean canDelete, boolean canArchive, boolean canUnarchive) {
        // These go into static fields rather than the arguments Bundle, so they are shared by
        // every instance and are read later by init and onClick.
        cancelMeeting = canCancel;
        deleteMeeting = canDelete;
        archiveMeetings = canArchive;
        unarchiveMeetings = canUnarchive;

        Meetingsdata = data;
        Dialogue_Options_Meetings fragment = new Dialogue_Options_Meetings();
        Bundle args = new Bundle();
        // The "status" argument is written only when this check passes. Nothing in this class
        // reads it back.
        if (status != "") {
            args.putString("status", status);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window background is made transparent so only the inflated layout's own shape shows
        // around the rows.
        View v = inflater.inflate(R.layout.fragment_options_meeting, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle arg1) {
        super.onActivityCreated(arg1);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    @Override
    public void onDestroy() {
        // The progress dialog goes with the sheet, before its activity's windows do, so an answer
        // that comes later finds it no longer showing.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    private void bindView(View v) {
        color_rel = v.findViewById(R.id.color_rel);
        delete_rel = v.findViewById(R.id.delete_rel);
        archieve_rel = v.findViewById(R.id.archieve_rel);
        cancel_rel = v.findViewById(R.id.cancel_rel);
        repeat_rel = v.findViewById(R.id.repeat_rel);
        rlMeetNowOnZoom = v.findViewById(R.id.RelativeLayoutMeetNowOnZoom);
        tvCopyDeleteArchiveUnArchive = v.findViewById(R.id.archieve);
    }

    /**
     * Needs Meetingsdata set by newInstance first. The status is lowercased before comparing, so
     * "Upcoming" and "OVERDUE" both show delete and cancel. Any other status leaves them as the
     * layout has them.
     */
    private void init() {
        if (Meetingsdata.getStatus().toLowerCase().equals("upcoming") || Meetingsdata.getStatus().toLowerCase().equals("overdue")) {
            delete_rel.setVisibility(View.VISIBLE);
            cancel_rel.setVisibility(View.VISIBLE);
        }
        // A dialog that is not showing is created here, so loadingDialog is set before any action
        // replaces it with a shown one.
        loadingDialog = new ProgressDialog(getActivity());
        activity = getActivity();
        presenter = new MeetingDetailsUpdatePresenter(this);
        color_rel.setOnClickListener(this);
        delete_rel.setOnClickListener(this);
        archieve_rel.setOnClickListener(this);
        cancel_rel.setOnClickListener(this);
        repeat_rel.setOnClickListener(this);
        rlMeetNowOnZoom.setOnClickListener(this);

        // A meeting whose delete flag is true is treated as archived. Color, cancel and repeat are
        // hidden, and this runs after the status check, so cancel is hidden even for an upcoming
        // meeting.
        if (Meetingsdata.getIsDelete()) {
            color_rel.setVisibility(View.GONE);
            cancel_rel.setVisibility(View.GONE);
            repeat_rel.setVisibility(View.GONE);
            tvCopyDeleteArchiveUnArchive.setText("UnArchive");
        } else {
            tvCopyDeleteArchiveUnArchive.setText("Archive");
        }

        // The Zoom row shows only when the isZoomLinked preference is true and the meeting has no
        // Zoom description. For example, linked with a null description gives VISIBLE, and linked
        // with any description gives GONE.
        if (new SharedPrefUtils(getContext()).getBoolean("isZoomLinked")) {
            if (Meetingsdata.getDescriptionZoom() != null) {
                rlMeetNowOnZoom.setVisibility(View.GONE);
            } else {
                rlMeetNowOnZoom.setVisibility(View.VISIBLE);
            }
        } else {
            rlMeetNowOnZoom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        Fragment targetFragment = getTargetFragment();
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.delete_rel:
                if (deleteMeeting) {
                    AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(getActivity());
                    deleteBuilder.setMessage("Are you sure you want to delete this meeting?");
                    deleteBuilder.setTitle("Confirmation");
                    deleteBuilder.setCancelable(true);
                    deleteBuilder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Not cancelable, so only a presenter callback or onDestroy
                                    // removes it.
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    presenter.DeleteMeeting(getActivity(), Meetingsdata.getMeetingId());
                                }
                            });

                    deleteBuilder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // No closes only the confirmation. No request is sent and the
                                    // sheet stays open.
                                    dialog.cancel();
                                }
                            });

                    deleteBuilder.create().show();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancel_rel:
                if (cancelMeeting) {
                    AlertDialog.Builder cancelBuilder = new AlertDialog.Builder(getActivity());
                    cancelBuilder.setMessage("Are you sure you want to Cancel this meeting?");
                    cancelBuilder.setTitle("Confirmation");
                    cancelBuilder.setCancelable(true);
                    cancelBuilder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                    presenter.CancelMeeting(getActivity(), Meetingsdata.getMeetingId());
                                }
                            });
                    cancelBuilder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    cancelBuilder.create().show();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.archieve_rel:
                // The wording and, after Yes, the action both follow the meeting's delete flag.
                // True means unarchive, false means archive.
                String str = Meetingsdata.getIsDelete() ? "Are you sure you want to UnArchive this meeting?" : "Are you sure you want to Archive this meeting?";
                AlertDialog.Builder archiveBuilder = new AlertDialog.Builder(getActivity());
                archiveBuilder.setMessage(str);
                archiveBuilder.setTitle("Confirmation");
                archiveBuilder.setCancelable(true);
                archiveBuilder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The flag is read again when Yes is pressed, and only the
                                // matching permission flag, unarchive or archive, is checked.
                                if (Meetingsdata.getIsDelete()) {
                                    if (unarchiveMeetings) {
                                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                        presenter.unArchieveMeeting(getActivity(), Meetingsdata.getMeetingId());
                                    } else {
                                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (archiveMeetings) {
                                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                                        presenter.ArchieveMeeting(getActivity(), Meetingsdata.getMeetingId());
                                    } else {
                                        Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });

                archiveBuilder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                archiveBuilder.create().show();
                break;
            case R.id.repeat_rel:
                // Opens RepeatMeeting with no extras and leaves this sheet open.
                Intent repeat = new Intent(getActivity(), RepeatMeeting.class);
                startActivity(repeat);
                break;
            case R.id.color_rel:
                // The color dialog targets this fragment with request code 111 so it can deliver
                // onColorSelected back here.
                FragmentManager fragmentManager = getFragmentManager();
                Dialogue_Options_Color exampleDialog = Dialogue_Options_Color.newInstance();
                exampleDialog.setTargetFragment(this, 111);
                exampleDialog.show(fragmentManager, "fragment_options_meeting");
                break;
            case R.id.RelativeLayoutMeetNowOnZoom:
                // The location is changed on the shared meeting object and the whole meeting is
                // saved. The answer comes back in onGetDataSuccess.
                Meetingsdata.setLocation("@zoom");
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                presenter.saveNewData(getActivity(), Meetingsdata);
                break;
        }
    }

    @Override
    public void onGetDataSuccess(String message, RecentMeetingData Data) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Meetingsdata = Data;
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        refreshList();
        if (isAdded())
            getDialog().dismiss();
    }

    @Override
    public void onGetDataFailure(String message) {
    }

    @Override
    public void onDeleteMeetingSuccess(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (isAdded())
            getDialog().dismiss();
        refreshList();
    }

    @Override
    public void onDeleteMeetingFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onUnArchiveSuccess(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (isAdded())
            getDialog().dismiss();
        refreshList();
    }

    @Override
    public void onUnArchiveFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (isAdded())
            getDialog().dismiss();
    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse response) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String message) {

    }

    @Override
    public void onPublishSuccess(String msg, String action) {

    }

    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData meetingData, ArrayList<String> user_name, ArrayList<String> which_meetings, ArrayList<String> item_title, ArrayList<String> assigned_user) {

    }

    @Override
    public void onGetAssigneeDataFailure(String message) {

    }

    @Override
    public void SubmitReviewSuccess(String msg, String action) {

    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> data) {

    }

    @Override
    public void onGetAvailableTasksFailure(String message) {

    }

    @Override
    public void onUpdateFollowUpSuccess(String msg, FollowUpAction action, int position) {

    }

    @Override
    public void onUpdateFollowUpFailure(String message) {

    }

    @Override
    public void onRemoveFollowUpSuccess(String msg) {

    }

    @Override
    public void onRemoveFollowUpFailure(String message) {

    }

    @Override
    public void onRemoveAgendaSuccess(String msg) {

    }

    @Override
    public void onRemoveAgendaFailure(String message) {

    }

    @Override
    public void onRemoveDiscussionSuccess(String msg) {

    }

    @Override
    public void onRemoveDiscussionFailure(String message) {

    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String msg) {

    }

    @Override
    public void onRemoveRemoveDecisionFailure(String message) {

    }

    @Override
    public void onColorSelected(String colorCode) {
        try {
            Meetingsdata.setColorCode(colorCode);
            presenter.saveNewData(getActivity(), Meetingsdata);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        } catch (Exception e) {
        }
    }

    /**
     * Contract that onAttach requires of the target fragment, or of the host when there is no
     * target.
     */
    public interface RefreshData {
        void refresh(RecentMeetingData data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (getTargetFragment() != null) {
                mCallback = (RefreshData) getTargetFragment();
            } else {
                mCallback = (RefreshData) context;
            }

        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    /**
     * Posts updateList true under key "12" to the parent fragment manager, where a listener for
     * that key can reload. It is skipped when the fragment is not added, because
     * getParentFragmentManager throws when there is no manager.
     */
    private void refreshList() {
        if (isAdded()) {
            Bundle result = new Bundle();
            result.putBoolean("updateList", true);
            getParentFragmentManager().setFragmentResult("12", result);
        }
    }

}
