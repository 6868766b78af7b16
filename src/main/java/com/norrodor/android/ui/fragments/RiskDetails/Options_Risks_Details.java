/*
 * Shows and edits two fields of the risk held in the shared Constants.risksDetail: its owner and
 * its colour. onCreate reads the risk id, two permission flags and the archived flag from the
 * arguments; onCreateView binds the views; onViewCreated then runs init, which fills the owner
 * strip and wires both rows to their picker dialogs. A pick from either dialog snapshots the
 * current owner and colour, writes the new value into the shared risk, shows a blocking progress
 * dialog and asks the presenter to save it. The presenter answers through onRiskUpdateSuccess,
 * which adopts the returned risk and refreshes the risks list, or through onRiskUpdateFailure,
 * which rolls back to the snapshot.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.norrodor.android.R;
import com.norrodor.android.core.RiskDetails.RisksDetailContract;
import com.norrodor.android.core.RiskDetails.RisksDetailMainPresenter;
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.ui.fragments.IssueDetails.HorizontalImageLoader_Issues;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Color;
import com.norrodor.android.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class Options_Risks_Details extends Fragment implements View.OnClickListener, RisksDetailContract.View,Dialogue_Options_Color.onColorSelectListener {

    RisksDetailMainPresenter presenter;
    RelativeLayout assignees, rlColor;
    private ImageView ivColorSelected;
    private ProgressDialog loadingDialog;
    String riskid;
    /**
     * Holds the current owner id, handed to the assignee dialog as its preselection; it is cleared
     * first so it has exactly one entry.
     */
    ArrayList<String> passidlist_assigned_to = new ArrayList<>();
    /**
     * Replaced, not filled, by the id list the assignee dialog returns; element 0 becomes the new
     * owner.
     */
    ArrayList<String> passidlist_created_by = new ArrayList<>();
    /**
     * images and name feed the owner strip built in init and in onRiskUpdateSuccess. Their
     * _created twins feed the strip shown right after a dialog pick.
     */
    ArrayList<String> images = new ArrayList<>();
    ArrayList<String> images_created = new ArrayList<>();
    ArrayList<String> name_created = new ArrayList<>();
    ArrayList<String> name = new ArrayList<>();
    private RecyclerView recyclerViewHorizontalImages;
    private boolean isArchived = false;

    /**
     * Both flags default to false and are overwritten in onCreate, so a missing argument means the
     * action is denied.
     */
    private boolean ColorPermission = false;
    private boolean RiskOwnerPermission = false;
    /**
     * Owner and colour as they were just before the last update request, used by
     * onRiskUpdateFailure to undo the local change.
     */
    private String savedOwner;
    private String savedColorCode;


    /**
     * The risk id travels under the key "taskName"; onCreate must read the same keys, so rename
     * them in both places together.
     */
    public static Options_Risks_Details newInstance(String riskID, boolean ColorPer, boolean RiskOwnerPer, boolean isArchived) {
        Options_Risks_Details fragment = new Options_Risks_Details();
        Bundle args = new Bundle();
        args.putString("taskName", riskID);
        args.putBoolean("ColorPermission" , ColorPer);
        args.putBoolean("RiskOwnerPermission" , RiskOwnerPer);
        args.putBoolean("isArchived", isArchived);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_options_risks, container, false);

        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance.
        riskid = getArguments().getString("taskName");
        ColorPermission = getArguments().getBoolean("ColorPermission");
        RiskOwnerPermission = getArguments().getBoolean("RiskOwnerPermission");
        isArchived = getArguments().getBoolean("isArchived");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void bindViews(View view) {
        rlColor = view.findViewById(R.id.color);
        recyclerViewHorizontalImages = view.findViewById(R.id.images_list_recycle);
        assignees = view.findViewById(R.id.assignees);
        ivColorSelected = view.findViewById(R.id.ImageViewColorSelected);

    }

    private void init() {

        // Cleared because init runs again after a failed update; without this the owner strip
        // would list the same person twice.
        images.clear();
        name.clear();

        // A fresh, unshown dialog, so the isShowing checks in the update callbacks are safe before
        // any request is sent.
        loadingDialog = new ProgressDialog(getActivity());
        presenter = new RisksDetailMainPresenter(this);

        assignees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RiskOwnerPermission){
                    try {
                        passidlist_assigned_to.clear();
                        // getRiskOwner must be non-null here. If it is null or the dialog cannot
                        // be shown, the empty catch swallows the error and nothing opens.
                        passidlist_assigned_to.add(Constants.risksDetail.getRiskOwner());

                        FragmentManager fragmentManager = getFragmentManager();
                        AddRemAssigneeOptions_Risks addRemAssigneeDialog = AddRemAssigneeOptions_Risks.newInstance(callbackk, passidlist_assigned_to);
                        addRemAssigneeDialog.show(fragmentManager, "fragment_add_assignee");
                    } catch (Exception ex) {
                    }
                }else {
                    Toast.makeText(getActivity() , "Permission Denied" , Toast.LENGTH_SHORT).show();
                }


            }
        });

        RisksDetail risksDetail = Constants.risksDetail;

            // Adds every owner-list entry whose user id equals the risk owner. If none match, the
            // strip is empty.
            for (int k = 0 ; k< risksDetail.getRiskOwnerVM().size()  ; k++){
                if (risksDetail.getRiskOwner().equals(risksDetail.getRiskOwnerVM().get(k).getUserId())){
                    images.add(risksDetail.getRiskOwnerVM().get(k).getImageUrl());
                    name.add(risksDetail.getRiskOwnerVM().get(k).getFullName());

                }
            }
        // Detaches the old adapter before the lists are rebound, which matters when init reruns
        // after a failure.
        recyclerViewHorizontalImages.setAdapter(null);
        recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
        final HorizontalImageLoader_Risks horizontalImageLoader = new HorizontalImageLoader_Risks(getActivity(), name, images);
        recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());

        recyclerViewHorizontalImages.setAdapter(horizontalImageLoader);

        rlColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ColorPermission){
                    FragmentManager fragmentManager = getFragmentManager();
                    Dialogue_Options_Color color_selector = Dialogue_Options_Color.newInstance();
                    // Request code 111 ties the colour dialog to this fragment; the pick comes
                    // back through onColorSelected.
                    color_selector.setTargetFragment(Options_Risks_Details.this, 111);
                    color_selector.show(fragmentManager, "fragment_options_meeting");
                }else{
                    Toast.makeText(getActivity() , "Permission Denied" , Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Archived risks stay read-only: the listeners set just above are removed, so taps do
        // nothing at all, not even the "Permission Denied" toast.
        if (isArchived) {
            assignees.setOnClickListener(null);
            rlColor.setOnClickListener(null);
        }
        setSelectedColor(risksDetail.getColorCode());
    }

    /**
     * An empty string hides the swatch. Any other value goes to Color.parseColor, which throws for
     * text it cannot read, for example "#FF0000" tints it red but "red1" fails. A null colour
     * would throw too.
     */
    private void setSelectedColor(String color) {
        if (!color.equals("")) {
            ivColorSelected.setColorFilter(Color.parseColor(color));
            ivColorSelected.setVisibility(View.VISIBLE);
        } else {
            ivColorSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public void onColorSelected(String color) {
        try {
            // The snapshot is taken before the shared risk is changed, so a failure can restore
            // both fields.
            savedOwner = Constants.risksDetail.getRiskOwner();
            savedColorCode = Constants.risksDetail.getColorCode();
            Constants.risksDetail.setColorCode(color);
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            // The swatch is updated before the server answers. If the call fails,
            // onRiskUpdateFailure puts the old colour back.
            presenter.UpdateData(getActivity(),riskid,Constants.risksDetail);
            setSelectedColor(color);
        } catch (Exception e) {
        }
    }


    /**
     * Called by the assignee dialog with the chosen ids and the team list. data_assignee must hold
     * at least one entry, since only its first entry's members are searched.
     */
    AddRemAssigneeOptions_Risks.CallBack callbackk = new AddRemAssigneeOptions_Risks.CallBack() {
        @Override
        public void assignees(String tag, ArrayList<String> passidlist, List<TeamMembers> data_assignee) {
            images_created.clear();
            name_created.clear();


            passidlist_created_by = passidlist;

            // Keeps each member whose id is among the chosen ids, in team-member order, not in
            // pick order. Their picture URL is base plus relative path.
            for (int j = 0; j < data_assignee.get(0).getMembers().size(); j++) {
                for (int s = 0; s < passidlist_created_by.size(); s++) {
                    if (passidlist_created_by.get(s).equals(data_assignee.get(0).getMembers().get(j).getUserId())) {
                        images_created.add(data_assignee.get(0).getMembers().get(j).getBaseUrl() +  data_assignee.get(0).getMembers().get(j).getPictureUrl());
                        name_created.add(data_assignee.get(0).getMembers().get(j).getFullName());
                    }
                }

            }
            try {
                savedOwner = Constants.risksDetail.getRiskOwner();
                savedColorCode = Constants.risksDetail.getColorCode();
                // Only the first chosen id becomes the owner. An empty pick throws here, is
                // swallowed by the catch, and nothing is sent.
                Constants.risksDetail.setRiskOwner(passidlist_created_by.get(0));
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                presenter.UpdateData(getActivity(),riskid,Constants.risksDetail);

            } catch (Exception ex) {
            }

            // Shows the picked member at once, before the server replies. onRiskUpdateSuccess
            // later redraws from the returned risk.
            recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
            HorizontalImageLoader_Issues horizontalImageLoader = new HorizontalImageLoader_Issues(getActivity(), name_created, images_created);
            recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());

            recyclerViewHorizontalImages.setAdapter(horizontalImageLoader);
        }
    };

    @Override
    public void onRiskUpdateSuccess(RisksDetail risksDetail) {

        if (loadingDialog.isShowing()) {
        loadingDialog.dismiss();
    }
    // The returned risk replaces the shared one, so later edits start from server state, not from
    // the local change.
    Constants.risksDetail = risksDetail;
        images.clear();
        name.clear();
    // Unlike init, this loop stops at the first matching entry, so the strip shows at most one
    // owner.
    for (int k = 0 ; k< risksDetail.getRiskOwnerVM().size() ; k++){
        if (risksDetail.getRiskOwner().equals(risksDetail.getRiskOwnerVM().get(k).getUserId())){
            images.add(risksDetail.getRiskOwnerVM().get(k).getImageUrl());
            name.add(risksDetail.getRiskOwnerVM().get(k).getFullName());

            break;
        }

    }
    recyclerViewHorizontalImages.setAdapter(new HorizontalImageLoader_Risks(getActivity(), name, images));



    Toast.makeText(getActivity(), "Successfully Updated", Toast.LENGTH_SHORT).show();

    // Keeps the risks list screen in step with the saved owner or colour.
    updateList();

}

    @Override
    public void onRiskUpdateFailure(String message) {
        // Closes the dialog, puts back the owner and colour held before the request, and redraws
        // them.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        // savedColorCode is null until the first update request, and also when the risk had no
        // colour. In either case nothing is restored.
        if (savedColorCode != null) {
            Constants.risksDetail.setRiskOwner(savedOwner);
            Constants.risksDetail.setColorCode(savedColorCode);
            // Rerunning init rebuilds the owner strip and swatch from the restored values. It also
            // creates a new presenter and rewires both rows.
            init();
        }
        Toast.makeText(getActivity(), "Update failed", Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onClick(View v) {

    }
    private void updateList() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            // Finds the list screen by its tag, and does nothing when the fragment is detached or
            // that screen is not present.
            RisksMainFragment risksMainFragment = (RisksMainFragment) getActivity().getSupportFragmentManager().findFragmentByTag("risksFragmentMain");

            if (risksMainFragment != null) {
                risksMainFragment.refresh();
            }
        }
    }




    /**
     * The remaining contract callbacks have empty bodies; this screen only reacts to the outcome
     * of its own update requests.
     */
    @Override
    public void onRisklistSuccess(RisksDetail risksDetailVM) {

    }

    @Override
    public void onRiskListFailure(String message) {

    }

    @Override
    public void onCommentSuccess(String message) {

    }

    @Override
    public void onCommentFailure(String message) {

    }

    @Override
    public void onUploadDocsSuccess(String message, ChosenFile file) {

    }

    @Override
    public void onuploadDocsFailure(String message) {

    }

    @Override
    public void onRiskCopySuccess(String message) {

    }

    @Override
    public void onRiskCopyFailure(String message) {

    }

    @Override
    public void onRiskArchieveSuccess(String message) {

    }

    @Override
    public void onRiskArchieveFailure(String message) {

    }

    @Override
    public void onRiskUnArchieveSuccess(String message) {

    }

    @Override
    public void onRiskUnArchieveFailure(String message) {

    }

    @Override
    public void onRiskTaskUpdateSuccess(RisksDetail risksDetail) {

    }

    @Override
    public void onRiskLiklihoodUpdateSuccess(RisksDetail risksDetail) {

    }

    @Override
    public void onRiskImpactUpdateSuccess(RisksDetail risksDetail) {

    }


}
