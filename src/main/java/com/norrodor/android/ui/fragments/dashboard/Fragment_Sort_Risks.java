/*
 * Lets the user narrow the dashboard's risk list by severity and likelihood checkboxes, then asks
 * the presenter for matching risks and hands the result to a callback. Checkbox listeners keep two
 * label lists, severity and likelihood, in step with the boxes, and an "all" box can check or
 * clear every filter box at once. The search and archived clicks both send those lists to
 * RisksMainPresenter.searchRisks and differ only in the archive flag. The presenter answers
 * through RisksMainContract.View, and onRiskslistSuccess forwards the risks and the archive flag
 * to the static CallBack set in newInstance. Views are bound in onCreateView before init attaches
 * listeners in onActivityCreated.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.RisksMain.RisksMainContract;
import com.norrodor.android.core.RisksMain.RisksMainPresenter;
import com.norrodor.android.core.RisksMain.Risks_Get;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.RisksMain.RisksMain;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.customfield.RiskAnalytic;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Sort_Risks extends NTaskBaseFragment implements View.OnClickListener, RisksMainContract.View {


    /**
     * Created in init with this fragment as its view, so list results come back through
     * onRiskslistSuccess and onRiskslistFailure.
     */
    private RisksMainPresenter risks;
    CheckBox minorcheckbox,moderatecheckbox,majorcheckbox,criticalcheckbox,zerototwentyfive,twentysixtofifty,fiftyonetoseventyfive,seventysixtofull;
    ArrayList<Integer> values= new ArrayList<>();
    /**
     * Holds the labels ("Minor", "Moderate", "Major", "Critical") of the checked severity boxes
     * and is passed as-is to searchRisks.
     */
    ArrayList<String> severity= new ArrayList<>();
    /**
     * Holds the range labels ("0-25", "26-50", "51-75", "76-100") of the checked likelihood boxes
     * and is sent alongside severity.
     */
    ArrayList<String> likelihood= new ArrayList<>();
    Button search;
    RelativeLayout archieved;
    CheckBox all_checkbox;
    Boolean IsArchive = false;
    /**
     * Holds the last risk list received from the presenter and is replaced on each successful
     * search.
     */
    List<RisksMain> listofRisks = new ArrayList<>();
    /**
     * Sent with every result; the archived click sets it to true and the search click sets it
     * back to false.
     */
    boolean ArchiveActive = false;
    /**
     * Being static, it is shared by every instance and replaced by each newInstance call, and
     * onRiskslistSuccess skips delivery while it is null.
     */
    static CallBack call;


    /**
     * Stores the callback in the static field before creating the fragment, because the fragment
     * is built with the no-argument constructor and has no other way to receive it.
     */
    public static Fragment_Sort_Risks newInstance(CallBack CallBack) {
        call = CallBack;
        return new Fragment_Sort_Risks();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_risk, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so bindViews has already filled every view field that init
        // dereferences.
        init();
    }

    @Override
    protected void init() {
        // Creates the presenter and then hides the dashboard's floating action button; the cast
        // requires the host activity to be a DashboardActivity, or it throws ClassCastException.
        risks = new RisksMainPresenter(this);
        ((DashboardActivity) getActivity()).enableFab(false);

        // Checking "all" checks each of the eight filter boxes, and each box whose state changes
        // fires its own listener, which adds its label, so the lists fill without being touched
        // here.
        all_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    all_checkbox.setChecked(true);
                    minorcheckbox.setChecked(true);
                    moderatecheckbox.setChecked(true);
                    majorcheckbox.setChecked(true);
                    criticalcheckbox.setChecked(true);
                    zerototwentyfive.setChecked(true);
                    twentysixtofifty.setChecked(true);
                    fiftyonetoseventyfive.setChecked(true);
                    seventysixtofull.setChecked(true);
                } else if (minorcheckbox.isChecked() && moderatecheckbox.isChecked() && majorcheckbox.isChecked() && criticalcheckbox.isChecked() && zerototwentyfive.isChecked() && twentysixtofifty.isChecked() && fiftyonetoseventyfive.isChecked() && seventysixtofull.isChecked()) {
                    // Reached only when "all" is unchecked while every box is still checked, that
                    // is, when the user cleared "all" directly. When a single box is unchecked,
                    // its listener unchecks "all" after that box is already off, so this condition
                    // fails and the other boxes keep their state.
                    minorcheckbox.setChecked(false);
                    moderatecheckbox.setChecked(false);
                    majorcheckbox.setChecked(false);
                    criticalcheckbox.setChecked(false);
                    zerototwentyfive.setChecked(false);
                    twentysixtofifty.setChecked(false);
                    fiftyonetoseventyfive.setChecked(false);
                    seventysixtofull.setChecked(false);
                    all_checkbox.setChecked(false);
                }
            }
        });

        // Each severity box adds its label when checked; when unchecked it turns "all" off and
        // deletes its label from severity. For example, checking Minor and then Major gives
        // [Minor, Major], and unchecking Minor leaves [Major].
        minorcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    severity.add("Minor");
                } else {
                    // Any unchecked filter box means not everything is selected, so "all" is
                    // turned off as well.
                    all_checkbox.setChecked(false);
                    for (int i = 0; i < severity.size(); i++) {
                        if (severity.get(i).equals("Minor")) {
                            severity.remove(i);
                        }
                    }
                }
                Log.e("statusList", severity.toString());
            }
        });

        moderatecheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    severity.add("Moderate");
                } else {
                    all_checkbox.setChecked(false);
                    for (int i = 0; i < severity.size(); i++) {
                        if (severity.get(i).equals("Moderate")) {
                            severity.remove(i);
                        }
                    }
                }

                Log.e("statusList", severity.toString());
            }
        });

        majorcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    severity.add("Major");
                } else {
                    all_checkbox.setChecked(false);
                    for (int i = 0; i < severity.size(); i++) {
                        if (severity.get(i).equals("Major")) {
                            severity.remove(i);
                        }
                    }
                }

                Log.e("statusList", severity.toString());
            }
        });

        criticalcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    severity.add("Critical");
                } else {
                    all_checkbox.setChecked(false);
                    for (int i = 0; i < severity.size(); i++) {
                        if (severity.get(i).equals("Critical")) {
                            severity.remove(i);
                        }
                    }
                }

                Log.e("statusList", severity.toString());
            }
        });

        // The likelihood boxes mirror the severity ones but edit the likelihood list with their
        // range label.
        zerototwentyfive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    likelihood.add("0-25");
                } else {
                    all_checkbox.setChecked(false);
                    for (int i = 0; i < likelihood.size(); i++) {
                        if (likelihood.get(i).equals("0-25")) {
                            likelihood.remove(i);
                        }
                    }
                }

                Log.e("likelihood", likelihood.toString());
            }
        });

        twentysixtofifty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    likelihood.add("26-50");
                } else {
                    all_checkbox.setChecked(false);
                    for (int i = 0; i < likelihood.size(); i++) {
                        if (likelihood.get(i).equals("26-50")) {
                            likelihood.remove(i);
                        }
                    }
                }

                Log.e("likelihood", likelihood.toString());
            }
        });

        fiftyonetoseventyfive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    likelihood.add("51-75");
                } else {
                    all_checkbox.setChecked(false);
                    for (int i = 0; i < likelihood.size(); i++) {
                        if (likelihood.get(i).equals("51-75")) {
                            likelihood.remove(i);
                        }
                    }
                }

                Log.e("likelihood", likelihood.toString());
            }
        });

        seventysixtofull.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    likelihood.add("76-100");
                } else {
                    all_checkbox.setChecked(false);
                    for (int i = 0; i < likelihood.size(); i++) {
                        if (likelihood.get(i).equals("76-100")) {
                            likelihood.remove(i);
                        }
                    }
                }

                Log.e("likelihood", likelihood.toString());
            }
        });


        // Asks for page "1" of non-archived risks with the selected labels.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArchiveActive = false;
                risks.searchRisks(getActivity(), severity, "1", likelihood, false);
            }
        });

        archieved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same query as search except that the last argument asks for archived
                // risks; the flag is recorded first so onRiskslistSuccess can report which kind of
                // query produced the list.
                ArchiveActive = true;
                risks.searchRisks(getActivity(), severity, "1", likelihood, true);
            }
        });

    }

    @Override
    protected void bindViews(View view) {
        // Looks up every view that init attaches listeners to; if the layout lacks any of these
        // ids, the field stays null and init fails on it.
        all_checkbox=view.findViewById(R.id.all_checkbox);
        minorcheckbox=view.findViewById(R.id.minorcheckbox);
        moderatecheckbox=view.findViewById(R.id.moderatecheckbox);
        majorcheckbox=view.findViewById(R.id.majorcheckbox);
        criticalcheckbox=view.findViewById(R.id.criticalcheckbox);
        zerototwentyfive=view.findViewById(R.id.zerototwentyfivecheckbox);
        twentysixtofifty=view.findViewById(R.id.twentysixtofiftycheckbox);
        fiftyonetoseventyfive=view.findViewById(R.id.fiftyonetoseventyfivecheckbox);
        seventysixtofull=view.findViewById(R.id.seventysixtofullcheckbox);
        search=view.findViewById(R.id.search);
        archieved=view.findViewById(R.id.archieved);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Receives each successful result: the risk list and whether the archived query produced it.
     */
    public interface CallBack {
        void update(List<RisksMain> listofisslist, Boolean IsArchived);
    }

    /**
     * The risk creation, analytics and saved-filter callbacks belong to the contract, but this
     * fragment does nothing with them; only the list callbacks act.
     */
    @Override
    public void onRiskCreateSuccess(String message, Risks risksResponse) {

    }

    @Override
    public void onRiskCreateFailure(String error) {

    }

    @Override
    public void onRiskslistSuccess(Risks_Get risksResponse) {
        // Keeps the returned issues and passes them on together with the archive flag set by the
        // click that started the search.
        listofRisks = risksResponse.getIssues();
        if (call != null) {
            call.update(listofRisks, ArchiveActive);
        }

    }

    @Override
    public void onRiskslistFailure(String error) {
        // Shows the presenter's error text briefly; the callback is not called, so the receiver
        // keeps its previous list.
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetRiskAnalyticsSuccess(List<RiskAnalytic> riskAnalyticsResponse) {

    }

    @Override
    public void onGetRiskAnalyticsFailure(String error) {

    }

    @Override
    public void OngetSavedFilterSuccess(userRiskFilter resposne) {

    }

    @Override
    public void OngetSavedFilterFailure(String error) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userRiskFilter resposne) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String error) {

    }

    @Override
    public void onDeleteSuccess(userRiskFilter resposne) {

    }

    @Override
    public void onDeleteFailure(String error) {

    }
}
