/*
 * Runs the work-questions step of onboarding. It loads marketing questions through
 * AboutWorkPresenter, shows them in a RecyclerView through AboutWorkListAdapter, and records each
 * answer in the SaveOnboarding passed in its arguments. List taps arrive through
 * callBackCustomAboutWork: multiple-choice answers are written at once, while dropdown questions
 * open About_Work_DropDown_Dialogue and the pick comes back through onActivityResult. The shared
 * selectedPosition field links those two steps, so the tap must set it before the dialog result is
 * read. Continue and skip both hand the same SaveOnboarding on to InviteMembersOnboarding.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomAboutWork;
import com.norrodor.android.R;
import com.norrodor.android.core.aboutworkOnboarding.AboutWorkContract;
import com.norrodor.android.core.aboutworkOnboarding.AboutWorkPresenter;
import com.norrodor.android.model.customfield.Datum;
import com.norrodor.android.model.onboarding.aboutwork.Entity;
import com.norrodor.android.model.onboarding.aboutwork.MarketingQuestionResponse;
import com.norrodor.android.model.onboarding.saveOnboarding.SaveOnboarding;
import com.norrodor.android.model.onboarding.saveOnboarding.WorkDetail;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.onboarding.AboutWorkListAdapter;
import com.norrodor.android.ui.dialogs.About_Work_DropDown_Dialogue;
import com.norrodor.android.ui.fragments.WelcomeFragment;
import com.norrodor.android.util.ActivityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AboutWorkOnboardingFragment extends NTaskBaseFragment implements View.OnClickListener , AboutWorkContract.View
{
    private ImageView btback;
    private Button btContinueCreateProfile, btSkipForNow;
    private AboutWorkPresenter presenter;
    private RecyclerView rvQuestions;
    private Context context;
    ProgressDialog dialog;
    AboutWorkListAdapter  aboutWorkListAdapter;
    /**
     * Onboarding data carried between sign-up screens; answers build up in its work-detail list,
     * one WorkDetail per question id.
     */
    SaveOnboarding saveOnboarding = null;
    /**
     * Adapter position of the last tapped question, set by the list callback and read again when
     * the dropdown dialog returns.
     */
    int selectedPosition;
    /**
     * Stores the SaveOnboarding as a Serializable argument under the key that onCreate reads back,
     * so the fragment keeps it when recreated.
     */
    public static AboutWorkOnboardingFragment newInstance(SaveOnboarding significance)
    {

        Bundle args = new Bundle();

        AboutWorkOnboardingFragment fragment = new AboutWorkOnboardingFragment();
        args.putSerializable("saveOnboarding", significance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view  = inflater.inflate(R.layout.fragment_about_work,container,false );
        bindViews(view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // init runs after onCreateView, so the views it wires up are already bound by bindViews.
        init();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // Kept for building the layout manager and adapter in init.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            // The field stays null when no arguments were supplied, and the answer-recording code
            // later reads this object.
            saveOnboarding = (SaveOnboarding) getArguments().getSerializable("saveOnboarding");
        }
    }

    @Override
    protected void bindViews(View view)
    {
        btback = view.findViewById(R.id.imageView9);
        btContinueCreateProfile =  view.findViewById(R.id.ButtonContinue);
        rvQuestions = view.findViewById(R.id.recyclerViewQuestions);
        btSkipForNow = view.findViewById(R.id.buttonSkipForNow);
    }

    @Override
    protected void init()
    {
        // The presenter reports back through onGetMarketingQuestionSuccess or
        // onGetMarketingQuestionFailure, which either fill the adapter or only log.
        presenter = new AboutWorkPresenter(this);
        btback.setOnClickListener(this);
        btContinueCreateProfile.setOnClickListener(this);
        btSkipForNow.setOnClickListener(this);
        dialog =  new ProgressDialog(getActivity());
        presenter.getMarketingQuestion(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvQuestions.setLayoutManager(linearLayoutManager);
        // The adapter gets callBackCustomAboutWork and invokes it when a question is tapped; that
        // field is initialised at construction, so it is already set here.
        aboutWorkListAdapter = new AboutWorkListAdapter(context,AboutWorkOnboardingFragment.this,callBackCustomAboutWork);
        rvQuestions.setAdapter(aboutWorkListAdapter);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imageView9:
                // Pops only when the parent manager holds a back-stack entry; otherwise the tap
                // does nothing.
                if (getParentFragmentManager().getBackStackEntryCount() > 0)
                {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.ButtonContinue:

                    // Continue and skip do the same thing: InviteMembersOnboarding is added into
                    // the same container with the SaveOnboarding built so far.
                    ActivityUtils.addFragmentToActivity(getParentFragmentManager(), InviteMembersOnboarding.newInstance( saveOnboarding,R.id.frame_layout_content_createuser),
                            R.id.frame_layout_content_createuser, "invite_workspace_members");
                break;

            case R.id.buttonSkipForNow:
                ActivityUtils.addFragmentToActivity(getParentFragmentManager(), InviteMembersOnboarding.newInstance( saveOnboarding,R.id.frame_layout_content_createuser),
                        R.id.frame_layout_content_createuser, "invite_workspace_members");
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Dropdown answer picked in About_Work_DropDown_Dialogue
        if (requestCode != 199 && resultCode == 222)
        {
            Gson gson = new Gson();
            Datum datum = (Datum)data.getSerializableExtra("datum");
            Entity entity = (Entity)data.getSerializableExtra("entityObject");

            int position = selectedPosition;
            // The entity keeps the picked Datum as a JSON string, and the same entity is then
            // passed to the adapter at the remembered position.
            entity.setSelectedValue(gson.toJson(datum));

            boolean questionAnswer = false;
            // Each question keeps one WorkDetail with a single-value answer list. If the list
            // holds q1 with [A] and the user picks B for q1, that entry becomes [B]. Picking B for
            // q2 instead appends a new WorkDetail for q2, and with no list yet a new one-element
            // list is created.
            if (saveOnboarding.getWorkDetail() != null && saveOnboarding.getWorkDetail().size() > 0 )
            {
                for (int i = 0; i < saveOnboarding.getWorkDetail().size(); i++)
                {
                    // The loop has no break, so every entry with a matching question id is
                    // overwritten, not only the first.
                    if (saveOnboarding.getWorkDetail().get(i).getQuestionId().equals(entity.getQuestionId()))
                    {
                        List<String> answers = new ArrayList<>();
                        answers.add(datum.getValue());

                        saveOnboarding.getWorkDetail().get(i).setAnswer(answers);
                        questionAnswer = true;
                    }
                }
                if (! questionAnswer)
                {
                    WorkDetail workDetail = new WorkDetail();
                    List<String> answers = new ArrayList<>();
                    answers.add(datum.getValue());
                    workDetail.setQuestionId(entity.getQuestionId());
                    workDetail.setAnswer(answers);
                    if ( saveOnboarding.getWorkDetail().size() > 0 )
                    {
                        saveOnboarding.getWorkDetail().add(workDetail);
                    }
                    else
                    {
                        List<WorkDetail> workDetailList = new ArrayList<>();
                        workDetailList.add(workDetail);
                        saveOnboarding.setWorkDetail(workDetailList);
                    }
                }
            }
            else
            {
                WorkDetail workDetail = new WorkDetail();
                List<String> answers = new ArrayList<>();
                answers.add(datum.getValue());
                workDetail.setQuestionId(entity.getQuestionId());
                workDetail.setAnswer(answers);
                List<WorkDetail> workDetailList = new ArrayList<>();
                workDetailList.add(workDetail);
                saveOnboarding.setWorkDetail(workDetailList);
            }

            // Refreshes the row at selectedPosition, so that field must still hold the position of
            // the question that opened the dialog.
            aboutWorkListAdapter.updateItem(position,entity);
        }
    }

    private void endCurrentActivity()
    {
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_content_createuser, WelcomeFragment.newInstance(), "welcome_frag")
                .commitAllowingStateLoss();
    }

    @Override
    public void onGetMarketingQuestionSuccess(MarketingQuestionResponse success)
    {
        // Replaces the adapter's questions with the entities from the response.
        aboutWorkListAdapter.updateDataList(success.getEntities());
    }

    @Override
    public void onGetMarketingQuestionFailure(String error)
    {
        // Failure is only logged; the list stays as it was.
        Log.e("error",""+error);
    }

    /**
     * Invoked by the adapter on each question tap with the entity, its position and a selected
     * index; only the selected index is remembered, as the row to refresh after a dropdown pick.
     */
    CallBackCustomAboutWork callBackCustomAboutWork = new CallBackCustomAboutWork()
    {
        @Override
        public void onClickListener(Entity entity, int position, int selected)
        {
            selectedPosition = selected;
            // Types other than dropdown and mcq are ignored.
            if (entity.getType().equals("dropdown"))
            {
                Gson gson = new Gson();
                // The options are round-tripped through Gson to get a typed ArrayList of Datum,
                // with Guava's TypeToken supplying the generic type.
                String jsonData = gson.toJson(entity.getValues().getData());
                Type listType = new TypeToken<ArrayList<Datum>>()
                {}.getType();
                List<Datum> datumsList =gson.fromJson(jsonData, listType);
                    // An empty option list opens no dialog, so nothing is recorded for that
                    // question.
                    if (datumsList.size() > 0)
                {
                    About_Work_DropDown_Dialogue bottomSheetDialogFragment = About_Work_DropDown_Dialogue.newInstance(entity.getLabel(),entity, datumsList);
                    // Code 222 ties the dialog's result back to this fragment's onActivityResult.
                    bottomSheetDialogFragment.setTargetFragment(AboutWorkOnboardingFragment.this, 222);
                    bottomSheetDialogFragment.show(getParentFragmentManager(), entity.getLabel());
                }
            }
            else if (entity.getType().equals("mcq"))
            {
                // Multiple-choice answers are stored at once, using the same replace-or-append
                // rule as dropdown answers, with the entity's current selected value as the single
                // answer string.
                if (saveOnboarding.getWorkDetail() != null && saveOnboarding.getWorkDetail().size() > 0 )
                {
                    boolean questionAnswer = false;
                    for (int i = 0; i < saveOnboarding.getWorkDetail().size(); i++)
                    {
                        if (saveOnboarding.getWorkDetail().get(i).getQuestionId().equals(entity.getQuestionId()))
                        {
                            List<String> answers = new ArrayList<>();
                            answers.add(entity.getSelectedValue().toString());

                            saveOnboarding.getWorkDetail().get(i).setAnswer(answers);
                            questionAnswer = true;
                        }
                    }
                    if (! questionAnswer)
                    {
                        WorkDetail workDetail = new WorkDetail();
                        List<String> answers = new ArrayList<>();
                        answers.add(entity.getSelectedValue().toString());
                        workDetail.setQuestionId(entity.getQuestionId());
                        workDetail.setAnswer(answers);
                        if ( saveOnboarding.getWorkDetail().size() > 0 )
                        {
                            saveOnboarding.getWorkDetail().add(workDetail);
                        }
                        else
                        {
                            List<WorkDetail> workDetailList = new ArrayList<>();
                            workDetailList.add(workDetail);
                            saveOnboarding.setWorkDetail(workDetailList);
                        }
                    }
                }
                else
                {
                    WorkDetail workDetail = new WorkDetail();
                    List<String> answers = new ArrayList<>();
                    answers.add(entity.getSelectedValue().toString());
                    workDetail.setQuestionId(entity.getQuestionId());
                    workDetail.setAnswer(answers);
                    List<WorkDetail> workDetailList = new ArrayList<>();
                    workDetailList.add(workDetail);
                    saveOnboarding.setWorkDetail(workDetailList);
                }
            }
        }
    };
}
