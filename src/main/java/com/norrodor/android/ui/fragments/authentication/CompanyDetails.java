/*
 * Collects a company name, the user's job title and industry, and a team-size range, then asks
 * CompanyDetailsPresenter to create the company. Job title and industry come from bottom-sheet
 * pickers started with request codes 111 and 112; their results fill the text views in
 * onActivityResult and show a free-text field when Other is picked. A successful create, or the
 * skip link, replaces the frame_id container with CreateTeamOnboarding, while a failure shows a
 * toast and stays on this screen. Both callbacks close the loading dialog opened before the
 * request.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.norrodor.android.R;
import com.norrodor.android.core.CompanyDetails.CompanyDetailsContract;
import com.norrodor.android.core.CompanyDetails.CompanyDetailsPresenter;
import com.norrodor.android.model.JobTitle;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetails extends NTaskBaseFragment implements View.OnClickListener, CompanyDetailsContract.View {

    /**
     * Container view id received from newInstance, into which the next onboarding screen is
     * placed; it stays 0 when no arguments are set.
     */
    private int frame_id;

    EditText company_name, other_job, other_industry;
    TextView job_title, industry, skip;
    RadioGroup toggle;
    CompanyDetailsContract.Presenter presenter;
    /**
     * Team-size range sent to the presenter; it starts at 1-5, so a value is present even if the
     * radio group is never touched.
     */
    String value = "1-5";
    /**
     * Free-text job title and industry, sent only when Other is chosen and empty otherwise.
     */
    String jobtext = "";
    String industrytext = "";
    Button continuebutton;
    private ProgressDialog loadingDialog;

    public static CompanyDetails newInstance(int frame_id) {

        CompanyDetails fragment = new CompanyDetails();
        Bundle bundle = new Bundle();
        bundle.putInt("frame_id", frame_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            frame_id = getArguments().getInt("frame_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_company_details, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {

        // Replaced by the dialog shown on continue; both callbacks dismiss whichever one is
        // current.
        loadingDialog = new ProgressDialog(getActivity());
        presenter = new CompanyDetailsPresenter(this);
        continuebutton.setOnClickListener(this);
        job_title.setOnClickListener(this);
        industry.setOnClickListener(this);
        skip.setOnClickListener(this);
        // Applied to the activity's window, so the keyboard pans the content instead of resizing
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Maps each radio button id to the range string the presenter sends; an unmatched
                // id leaves the previous value.
                if (i == R.id.five) {
                    value = "1-5";
                } else if (i == R.id.ten) {
                    value = "6-10";
                } else if (i == R.id.twentyfive) {
                    value = "11-25";
                } else if (i == R.id.fifty) {
                    value = "26-50";
                } else if (i == R.id.fiftyplus) {
                    value = "50+";
                }
            }
        });


    }

    @Override
    protected void bindViews(View view) {

        continuebutton = view.findViewById(R.id.continuebutton);
        job_title = view.findViewById(R.id.job_title);

        other_job = view.findViewById(R.id.other_job);
        other_industry = view.findViewById(R.id.other_industry);

        industry = view.findViewById(R.id.industry);
        company_name = view.findViewById(R.id.company_name);
        toggle = view.findViewById(R.id.toggle);
        skip = view.findViewById(R.id.skip);

    }

    List<JobTitle> job = new ArrayList<JobTitle>();

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.job_title:

                SelectJobFragment_Onboard bottomSheetDialogFragment = SelectJobFragment_Onboard.newInstance();
                // This picker's result returns to onActivityResult with request code 111; the
                // industry picker below uses 112.
                bottomSheetDialogFragment.setTargetFragment(CompanyDetails.this, 111);
                bottomSheetDialogFragment.show(getFragmentManager(), "fragment_status");


                break;

            case R.id.industry:

                Industry_OnBoard bottomSheetDialogFragment2 = Industry_OnBoard.newInstance();
                bottomSheetDialogFragment2.setTargetFragment(CompanyDetails.this, 112);
                bottomSheetDialogFragment2.show(getFragmentManager(), "Industry");


                break;


            case R.id.skip:

                // Skipping moves to CreateTeamOnboarding without calling the presenter, the same
                // move made after a successful create.
                getFragmentManager().beginTransaction()
                        .replace(frame_id, CreateTeamOnboarding.newInstance(frame_id),"create_company")
                        .commit();

                break;


            case R.id.continuebutton:

                // Checks run in order and stop at the first failure: empty company name, no job
                // title, no industry, then an empty free-text field when Other is chosen for job
                // or for industry.
                if (company_name.getText().toString().equals("")) {

                    company_name.setError("Required");
                } else if (job_title.getText().toString().equals("")) {

                    Toast.makeText(getActivity(), "Select job title", Toast.LENGTH_SHORT).show();
                } else if (industry.getText().toString().equals("")) {

                    Toast.makeText(getActivity(), "Select Industry", Toast.LENGTH_SHORT).show();
                } else if (job_title.getText().toString().equals("Other") && other_job.getText().toString().equals("")) {
                    other_job.setError("Required");

                } else if (industry.getText().toString().equals("Other") && other_industry.getText().toString().equals("")) {
                    other_industry.setError("Required");

                } else {

                    // For example, job Other with Chef typed and industry Retail give jobtext Chef
                    // and an empty industrytext, while the picked labels Other and Retail are
                    // still sent as the main values.
                    if (job_title.getText().toString().equals("Other"))
                        jobtext = other_job.getText().toString();
                    else
                        jobtext = "";
                    if (industry.getText().toString().equals("Other"))
                        industrytext = other_industry.getText().toString();
                    else
                        industrytext = "";

                    // Not cancelable, so it stays up until CreateCompanySuccess or
                    // CreateCompanyFailure dismisses it.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    presenter.CreateCompany(getActivity(),job_title.getText().toString(), value, jobtext, industry.getText().toString(), industrytext, company_name.getText().toString());
                }

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked here, not the result code. Both pickers return their
        // choice in the industryName extra; for the job picker it becomes the job title, and Other
        // shows the free-text job field while any other choice hides it.
        if (requestCode == 111) {
            Log.d("indus", data.getStringExtra("industryName"));
            String result = data.getStringExtra("industryName");
            job_title.setText(data.getStringExtra("industryName"));

            if (data.getStringExtra("industryName").equals("Other")) {
                other_job.setVisibility(View.VISIBLE);
            } else {
                other_job.setVisibility(View.GONE);

            }

        }

        // Same handling for the industry picker, showing or hiding the free-text industry field.
        if (requestCode == 112) {
            industry.setText(data.getStringExtra("industryName"));

            if (data.getStringExtra("industryName").equals("Other")) {
                other_industry.setVisibility(View.VISIBLE);
            } else {
                other_industry.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void CreateCompanySuccess(String success) {

        // isShowing keeps a dialog that is already closed from being dismissed again.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        // No back-stack entry is added, so this transaction gives back navigation no way to return
        // to this screen.
        getFragmentManager().beginTransaction()
                .replace(frame_id, CreateTeamOnboarding.newInstance(frame_id),"create_company")
                .commit();

    }

    @Override
    public void CreateCompanyFailure(String error) {

        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        // The entered values stay on screen, so the user can press continue again.
        Toast.makeText(getActivity(),"Error while creating company. Please try again",Toast.LENGTH_SHORT).show();
    }
}
