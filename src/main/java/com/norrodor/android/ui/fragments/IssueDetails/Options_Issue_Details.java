/*
 * Shows an issue's assignees as an avatar row and its colour as a swatch, and lets the user change
 * either one. It works on the shared `Constants.issuesDetail` object, not on a local copy.
 * `onCreate` reads the arguments, `onCreateView` binds the views, and `init` wires the click
 * handlers and draws the current state. Choosing assignees or a colour writes the change into the
 * shared issue, snapshots the previous values and blocks the screen with a progress dialog while
 * the presenter saves. `onIssueUpdateSuccess` redraws from the server's copy and refreshes the
 * issues list. `onIssueUpdateFailure` restores the snapshot.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.R;
import com.norrodor.android.core.IssueDetails.IssuesDetailContract;
import com.norrodor.android.core.IssueDetails.IssuesDetailMainPresenter;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.ui.fragments.dashboard.AddRemAssigneeOptions_Filter;
import com.norrodor.android.ui.fragments.dashboard.IssuesFragmentMain;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Color;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class Options_Issue_Details extends Fragment implements View.OnClickListener, IssuesDetailContract.View,
        Dialogue_Options_Color.onColorSelectListener {

    /**
     * Bundle key for the issue id that `onCreate` reads into `issueid`; the four flags use their
     * own literal keys.
     */
    private static final String ARG_PARAM1 = "taskName";
    RelativeLayout rlColor, assignees;
    private RecyclerView recyclerViewHorizontalImages;
    private Context context;
    private ProgressDialog loadingDialog;
    /**
     * Ids of the current assignees, rebuilt from the shared issue on each tap and passed to the
     * picker as its preselection.
     */
    ArrayList<String> passidlist_assigned_to = new ArrayList<String>();
    /**
     * Replaced by the id list the picker returns, which then becomes the issue's assignee list.
     */
    ArrayList<String> passidlist_created_by = new ArrayList<String>();
    private ImageView ivColorSelected;
    String issueid;
    /**
     * Taken from the arguments: either assignee flag enables the picker, and `SetColorPermission`
     * decides between opening the colour dialog and showing a toast.
     */
    private boolean IssueAssigneeAdd, IssueAssigneeDelete, SetColorPermission;
    IssuesDetailMainPresenter presenter;
    /**
     * Parallel lists for the avatar row; index i of `images` and `name` describe the same
     * assignee.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Parallel lists built from the picker's answer and shown at once, before the server replies.
     */
    ArrayList<String> images_created = new ArrayList<>();
    ArrayList<String> name_created = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    private boolean isArchived = false;
    /**
     * Snapshot taken just before each update request so a failed request can be rolled back. It
     * stays null until the first request, and in that case a failure restores nothing.
     */
    private ArrayList<String> savedAssignees;
    private String savedColorCode;

    /**
     * Packs the issue id and the four flags into the arguments bundle, which the fragment keeps
     * across re-creation; `onCreate` reads them back with the same keys.
     */
    public static Options_Issue_Details newInstance(String param1, boolean issueAssigneeAssign,
                                                    boolean issueAssigneeUnassign, boolean setColorPermission,
                                                    boolean isArchived) {
        Options_Issue_Details fragment = new Options_Issue_Details();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean("IssueAssigneeAdd", issueAssigneeAssign);
        args.putBoolean("IssueAssigneeDelete", issueAssigneeUnassign);
        args.putBoolean("SetColorPermission", setColorPermission);
        args.putBoolean("isArchived", isArchived);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_options_issues, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through `newInstance`; without an arguments bundle
        // `getArguments()` returns null and this line throws.
        issueid = getArguments().getString(ARG_PARAM1);
        IssueAssigneeAdd = getArguments().getBoolean("IssueAssigneeAdd");
        IssueAssigneeDelete = getArguments().getBoolean("IssueAssigneeDelete");
        SetColorPermission = getArguments().getBoolean("SetColorPermission");
        isArchived = getArguments().getBoolean("isArchived");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `init` must run here rather than in `onCreate`, because it uses views that
        // `onCreateView` has just bound.
        init();
    }

    private void bindViews(View view) {
        rlColor = view.findViewById(R.id.color);
        recyclerViewHorizontalImages = view.findViewById(R.id.images_list_recycle);
        assignees = view.findViewById(R.id.assignees);
        ivColorSelected = view.findViewById(R.id.ImageViewColorSelected);
    }

    private void init() {
        // `init` also runs again from `onIssueUpdateFailure`, so the lists are emptied first to
        // avoid duplicate avatars.
        images.clear();
        name.clear();
        loadingDialog = new ProgressDialog(getActivity());
        // The presenter reports update results back to this fragment through the
        // `IssuesDetailContract.View` callbacks.
        presenter = new IssuesDetailMainPresenter(this);
        assignees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only for an issue that is not archived and a user who may add
                // or remove assignees; otherwise the tap does nothing and shows no message.
                if (!Constants.issuesDetail.getIsArchive() && (IssueAssigneeAdd || IssueAssigneeDelete)) {
                    try {
                        // The preselection is rebuilt from the shared issue so the picker reflects
                        // any earlier saved change.
                        passidlist_assigned_to.clear();
                            for (int i = 0; i < Constants.issuesDetail.getIssueAssingnees().size(); i++) {
                                passidlist_assigned_to.add(Constants.issuesDetail.getIssueAssingnees().get(i));
                            }

                        FragmentManager fm_add_assignee = getFragmentManager();
                        // The picker answers through `callbackk`, which starts the save.
                        AddRemAssigneeOptions_Filter taskOptions = AddRemAssigneeOptions_Filter.newInstance("Assignees", callbackk, passidlist_assigned_to, "", true);
                        taskOptions.show(fm_add_assignee, "fragment_add_assignee");
                    } catch (Exception e) {

                    }

                }
            }
        });
        IssuesDetail issuesDetail = Constants.issuesDetail;
        if (issuesDetail != null) {
            // Looks up each assignee id in the view-model list by user id to get its avatar and
            // name, so the row follows the order of the id list. For example, ids [a, b] with view
            // models [b, a] give the avatars of a, then b.
            for (int i = 0; i < issuesDetail.getIssueAssingnees().size(); i++) {
                for (int j = 0; j < issuesDetail.getIssueAssigneeVM().size(); j++) {
                    if (issuesDetail.getIssueAssingnees().get(i).equals(issuesDetail.getIssueAssigneeVM().get(j).getUserId())) {
                        images.add(issuesDetail.getIssueAssigneeVM().get(j).getImageUrl());
                        name.add(issuesDetail.getIssueAssigneeVM().get(j).getFullName());
                    }
                }
            }
        }

        for (int i = 0; i < issuesDetail.getIssueAssingnees().size(); i++) {
            if (issuesDetail.getIssueAssigneeVM().contains(issuesDetail.getIssueAssingnees().get(i))) {
                images.add(issuesDetail.getIssueAssigneeVM().get(i).getImageUrl());
                name.add(issuesDetail.getIssueAssigneeVM().get(i).getFullName());
            }
        }

        recyclerViewHorizontalImages.setAdapter(null);
        recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
        HorizontalImageLoader_Issues horizontalImageLoader_issues = new HorizontalImageLoader_Issues(getActivity(), name, images);
        recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
        recyclerViewHorizontalImages.setAdapter(horizontalImageLoader_issues);

        rlColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked first: without it a toast appears; with it, an
                // archived issue simply ignores the tap.
                if (SetColorPermission) {
                    if (!Constants.issuesDetail.getIsArchive()) {
                        FragmentManager fm_options_meeting = getFragmentManager();
                        Dialogue_Options_Color taskOptions = Dialogue_Options_Color.newInstance();
                        // Makes this fragment the dialog's target with request code 111; this
                        // class implements the dialog's colour listener.
                        taskOptions.setTargetFragment(Options_Issue_Details.this, 111);
                        taskOptions.show(fm_options_meeting, "fragment_options_meeting");
                    }
                } else {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }

        });
        // The swatch shows the colour stored on the shared issue each time `init` runs.
        String colorcode = issuesDetail.getColorCode();
        setSelectedColor(colorcode);
    }

    /**
     * An empty code hides the swatch; any other value goes through `Color.parseColor`, which
     * accepts forms such as "#FF0000" and throws `IllegalArgumentException` on text it cannot
     * parse. A null code throws at `equals`.
     */
    private void setSelectedColor(String colorcode) {
        if (!colorcode.equals("")) {
            ivColorSelected.setColorFilter(Color.parseColor(colorcode));
            ivColorSelected.setVisibility(View.VISIBLE);
        } else {
            ivColorSelected.setVisibility(View.GONE);
        }
    }

    /**
     * Only `assigneesSelected` acts on the picker's answer; `assignees` has an empty body.
     */
    AddRemAssigneeOptions_Filter.CallBack callbackk = new AddRemAssigneeOptions_Filter.CallBack() {
        @Override
        public void assignees(String firstName, ArrayList<String> passidlistAssignedTo, List<TeamMembers> assignedTo) {

        }

        @Override
        public void assigneesSelected(
                ArrayList<String> passidlistCreatedBy, List<TeamMember> createdBy,
                String firstName) {
            images_created.clear();
            name_created.clear();
            passidlist_created_by = passidlistCreatedBy;
            try {
                // Pairs ids and members by the same index, and keeps member i only when id i
                // equals that member's user id, so both lists must be in the same order. Each
                // avatar URL is the base URL joined to the picture path. Any exception ends the
                // loop silently, and the save below still runs.
                for (int i = 0; i < createdBy.size(); i++) {
                    if (passidlist_created_by.get(i).equals(createdBy.get(i).getUserId())) {
                        images_created.add(createdBy.get(i).getBaseUrl() + createdBy.get(i).getPictureUrl());
                        name_created.add(createdBy.get(i).getFullName());
                    }
                }

            } catch (Exception e) {

            }
            // Snapshot taken before the shared issue is overwritten, so `onIssueUpdateFailure` can
            // put both values back.
            savedAssignees = new ArrayList<>(Constants.issuesDetail.getIssueAssingnees());
            savedColorCode = Constants.issuesDetail.getColorCode();
            // The new assignees are written into the shared issue before the request, and that
            // object is what the presenter sends.
            Constants.issuesDetail.setIssueAssingnees(passidlist_created_by);
            // A non-cancelable progress dialog that the success or failure callback dismisses.
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateData(getActivity(), issueid, Constants.issuesDetail);
            // Shows the picker's selection at once; `onIssueUpdateSuccess` later redraws the row
            // from the server's data.
            recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
            HorizontalImageLoader_Issues horizontalImageLoader_issues = new HorizontalImageLoader_Issues(getActivity(), name_created, images_created);
            recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages.setAdapter(horizontalImageLoader_issues);
        }
    };

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onIssuelistSuccess(IssuesDetail issuesDetail) {

    }

    @Override
    public void onIssueListFailure(String error) {

    }

    @Override
    public void onIssueUpdateSuccess(IssuesDetail updated_issuesDetail) {

        // Dismissed only if still showing, so the dialog is never dismissed twice.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Replaces the shared issue with the server's version, so other screens that read
        // `Constants.issuesDetail` see the saved state.
        Constants.issuesDetail = updated_issuesDetail;

        // Logs the saved id list and view-model list as JSON at error level under these two tags.
        Gson gson = new Gson();
        String json = gson.toJson(updated_issuesDetail.getIssueAssingnees());
        Log.e("jsonCheckIssue", json);

        Gson gson1 = new Gson();
        String json1 = gson1.toJson(updated_issuesDetail.getIssueAssigneeVM());
        Log.e("jsonCheckIssueVM", json1);


        images.clear();
        name.clear();
        // Rebuilds the avatar row from the response. The `break` stops at the first matching view
        // model, so each id adds at most one row; ids [a, c] with view models [a, b] give only a's
        // avatar.
        for (int i = 0; i < updated_issuesDetail.getIssueAssingnees().size(); i++) {
            for (int j = 0; j < updated_issuesDetail.getIssueAssigneeVM().size(); j++) {
                if (updated_issuesDetail.getIssueAssingnees().get(i).equals(updated_issuesDetail.getIssueAssigneeVM().get(j).getUserId())) {
                    images.add(updated_issuesDetail.getIssueAssigneeVM().get(j).getImageUrl());
                    name.add(updated_issuesDetail.getIssueAssigneeVM().get(j).getFullName());
                    break;
                }
            }
        }
        recyclerViewHorizontalImages.setAdapter(new HorizontalImageLoader_Issues(getActivity(), name, images));
        Toast.makeText(getActivity(), "Successfully Updated", Toast.LENGTH_SHORT).show();
        // Reloads the issues list fragment so it shows the change.
        updateList();
    }

    @Override
    public void onIssueArchieveSuccess(String msg) {

    }

    @Override
    public void onIssueArchieveFailure(String error) {

    }

    @Override
    public void onIssueUnArchieveSuccess(String msg) {

    }

    @Override
    public void onIssueUnArchieveFailure(String error) {

    }

    /**
     * Closes the loading dialog, puts back the assignees and colour held before the request, and
     * redraws them.
     */
    @Override
    public void onIssueUpdateFailure(String error) {

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // `init` re-reads the restored shared issue and redraws both the avatars and the swatch;
        // it also re-creates the presenter and the click listeners.
        if (savedAssignees != null) {
            Constants.issuesDetail.setIssueAssingnees(savedAssignees);
            Constants.issuesDetail.setColorCode(savedColorCode);
            init();
        }
        Toast.makeText(getActivity(), "Update failed", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onIssueCopySuccess(String msg) {

    }

    @Override
    public void onIssueCopyFailure(String error) {

    }

    @Override
    public void onCommentSuccess(String msg) {

    }

    @Override
    public void onCommentFailure(String error) {

    }

    @Override
    public void onUploadDocsSuccess(String msg, ChosenFile fileSrc) {

    }

    @Override
    public void onuploadDocsFailure(String error) {

    }

    @Override
    public void onColorSelected(String color) {
        try {
            // The assignees are snapshotted too, so a failed colour change restores the whole pair
            // that `onIssueUpdateFailure` puts back.
            savedAssignees = new ArrayList<>(Constants.issuesDetail.getIssueAssingnees());
            savedColorCode = Constants.issuesDetail.getColorCode();
            Constants.issuesDetail.setColorCode(color);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.UpdateData(getActivity(), issueid, Constants.issuesDetail);
            // The swatch changes before the server answers; a failure redraws it from the
            // snapshot.
            setSelectedColor(color);
        } catch (Exception e) {

        }
    }

    /**
     * Finds the issues list by the tag "issuesFragmentMain" in the activity's support fragment
     * manager and refreshes it. It does nothing when the fragment is detached or no fragment has
     * that tag.
     */
    private void updateList() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            IssuesFragmentMain fragment = (IssuesFragmentMain) getActivity().getSupportFragmentManager().findFragmentByTag("issuesFragmentMain");
            if (fragment != null) {
                fragment.refresh();
            }
        }
    }
}
