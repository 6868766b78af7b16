/*
 * Collects a company's name, the user's job title, the industry and a team-size range during
 * onboarding, then asks the presenter to create the company. Job title and industry are picked in
 * dialogs that report back through onActivityResult under request codes 111 and 112, and picking
 * "Other" reveals a free-text field. The continue handler validates the form, shows a blocking
 * progress dialog and calls the presenter, whose success or failure callback dismisses it. Success
 * and skip both swap in CreateTeamOnboarding in the same container, while failure leaves the form
 * in place for another try.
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

/**
 * Use the {@link CompanyDetails_Social#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompanyDetails_Social extends NTaskBaseFragment implements View.OnClickListener, CompanyDetailsContract.View {
    /**
     * Id of the container this fragment lives in, read from the arguments and passed on so the
     * next onboarding step replaces this one in the same place.
     */
    private int frame_id;
    Button continuebutton;
    TextView skip;
    TextView job_title;
    TextView industry;
    EditText company_name;
    EditText other_job;
    EditText other_industry;
    CompanyDetailsContract.Presenter presenter;
    /**
     * Team-size range sent to the presenter; it stays "1-5" unless the radio group reports a
     * change.
     */
    String value = "1-5";
    /**
     * Free text typed for an "Other" job title, otherwise an empty string; filled only just before
     * the presenter call.
     */
    String jobtext = "";
    String industrytext = "";
    private ProgressDialog loadingDialog;
    List<JobTitle> job = new ArrayList<JobTitle>();
    RadioGroup toggle;
    public CompanyDetails_Social() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param frame_id id of the container that hosts the onboarding fragments
     * @return A new instance of this fragment.
     */
    public static CompanyDetails_Social newInstance(int frame_id) {
        CompanyDetails_Social fragment = new CompanyDetails_Social();
        Bundle args = new Bundle();
        args.putInt("frame_id", frame_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            frame_id = getArguments().getInt("frame_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
        // This placeholder dialog is never shown; onClick replaces it with the dialog it shows,
        // and the presenter callbacks dismiss that one.
        loadingDialog = new ProgressDialog(getActivity());
        presenter = new CompanyDetailsPresenter(this);
        continuebutton.setOnClickListener(this);
        job_title.setOnClickListener(this);
        industry.setOnClickListener(this);
        skip.setOnClickListener(this);
        // Pan instead of resize so the focused text field stays visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Map the selected team size option to its range label
                if(checkedId == R.id.five){
                    value = "1-5";
            }
            else if (checkedId == R.id.ten){
                    value = "6-10";
            }

            else if (checkedId == R.id.twentyfive){
                        value = "11-25";
            }

            else if (checkedId == R.id.fifty){
                        value = "26-50";
            }

            else if (checkedId == R.id.fiftyplus){
                        value = "50+";
            }
            }
        });

    }

    @Override
    protected void bindViews(View view) {
        continuebutton = view.findViewById(R.id.continuebutton);
        job_title = view.findViewById(R.id.job_title);
        other_job= view.findViewById(R.id.other_job);
        other_industry = view.findViewById(R.id.other_industry);
        industry = view.findViewById(R.id.industry);
        company_name = view.findViewById(R.id.company_name);
        toggle = view.findViewById(R.id.toggle);
        skip = view.findViewById(R.id.skip);

    }

    @Override
    public void onClick(View view) {
        // The branches of the continue case are checked in order, so only the first missing value
        // is flagged. For example, an empty company name gets the error even when the job title is
        // also blank.
        switch (view.getId()) {
            case R.id.continuebutton: {
                if(company_name.getText().toString().equals("")){
                    company_name.setError("Required");
                }else if(job_title.getText().toString().equals("")){
                    Toast.makeText(getActivity(), "Select job title", Toast.LENGTH_SHORT).show();
                }
                else if(industry.getText().toString().equals("")){
                    Toast.makeText(getActivity(), "Select Industry", Toast.LENGTH_SHORT).show();
                }
                else if(job_title.getText().toString().equals("Other") && other_job.getText().toString().equals("")){
                    other_job.setError("Required");
                }

                else if(industry.getText().toString().equals("Other") && other_industry.getText().toString().equals("")){
                    other_industry.setError("Required");
                }

                else {
                    // The job title and industry labels are always sent; the extra text is filled
                    // only for "Other". For example, job "Other" with "Pilot" typed sends "Other"
                    // plus "Pilot", while "Designer" sends "Designer" plus "".
                    if(job_title.getText().toString().equals("Other")){
                        jobtext = other_job.getText().toString();
                    }else {
                        jobtext = "";
                    }
                    if(industry.getText().toString().equals("Other")){
                        industrytext = other_industry.getText().toString();
                    }else {
                        industrytext = "";
                    }
                        // Shown as non-cancelable so the form cannot be resubmitted until a
                        // presenter callback dismisses it.
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                   presenter.CreateCompany(getActivity(),job_title.getText().toString(),value, jobtext,industry.getText().toString(),industrytext, company_name.getText().toString());
                }
                break;
            }
            case R.id.job_title: {
                SelectJobFragment_Onboard jobDialog = SelectJobFragment_Onboard.newInstance();
                // Request code 111 marks the result as a job title in onActivityResult.
                jobDialog.setTargetFragment(this, 111);
                jobDialog.show(getFragmentManager(), "fragment_status");

                break;
            }



            case R.id.skip: {

                 FragmentTransaction transaction = getFragmentManager().beginTransaction();
                 // Skipping goes to the same next step as a successful create, under the same tag.
                 transaction.replace(frame_id, CreateTeamOnboarding.newInstance(frame_id), "create_company");
                 transaction.commit();

                break;
            }
            case R.id.industry: {
                Industry_OnBoard industryDialog = Industry_OnBoard.newInstance();
                // Request code 112 marks the result as an industry in onActivityResult.
                industryDialog.setTargetFragment(this, 112);
                industryDialog.show(getFragmentManager(), "Industry");

                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Both picker dialogs return their choice under the "industryName" extra, so the request
        // code alone decides whether it fills the job title or the industry.
        if (requestCode == 111) {
                Log.d("indus", data.getStringExtra("industryName"));
                job_title.setText(data.getStringExtra("industryName"));
              // The "Other" text field is shown only while "Other" is the current choice and is
              // hidden again when another option is picked.
              if( data.getStringExtra("industryName").equals("Other")){
                  other_job.setVisibility(View.VISIBLE);
              }else {
                  other_job.setVisibility(View.GONE);
              }


        }
        if (requestCode == 112) {
            industry.setText(data.getStringExtra("industryName"));
            if( data.getStringExtra("industryName").equals("Other")){
                other_industry.setVisibility(View.VISIBLE);
            }else {
                other_industry.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void CreateCompanySuccess(String success) {
        // Dismiss only if the progress dialog is still on screen before moving to the next step.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(frame_id, CreateTeamOnboarding.newInstance(frame_id), "create_company");
        transaction.commit();
    }

    @Override
    public void CreateCompanyFailure(String errorMessage) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Error while creating company. Please try again", Toast.LENGTH_SHORT).show();

    }
}
