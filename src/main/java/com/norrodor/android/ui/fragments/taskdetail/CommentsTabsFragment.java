/*
 * Shows a task's messages in a dialog pinned to the bottom of the screen, with two tabs: "All
 * Messages" and "Reply Later". newInstance packs the permission flags, the task id and the message
 * list into arguments. onCreate reads them back, onCreateView binds the views, and
 * onActivityCreated sizes the window and then builds the tabs. Both tab fragments share one
 * callback object with any thread dialog opened from them; it can reload either tab or pass a new
 * comment count to the listener chosen in onAttach. The Done button closes the dialog.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrodor.android.R;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.model.tabItem;
import com.norrodor.android.model.task.taskdetail.taskcomments.Message;
import com.norrodor.android.ui.adapters.ViewPagerAdapterNew;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SharedViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentsTabsFragment extends DialogFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private ViewPagerAdapterNew adapter;
    private Context context;
    Button btDone;
    private TabLayout tabLayout;
    /**
     * Static, so every instance of this dialog shares one value. setupTabs opens this page index,
     * and because it starts at 0 it selects the first tab unless something assigns it.
     */
    static int position;
    private List<tabItem> tabItemList;
    /**
     * setupTabs reads only indices 2 and 3 of this array, for the two tabs it builds.
     */
    private int[] tabIcons = {
            R.drawable.detail_tab,
            R.drawable.commentstab,
            R.drawable.tabmeetings,
            R.drawable.ic_issues_tab,
            R.drawable.riskstabs,
            R.drawable.optionstabs
    };
    private ProgressDialog loadingDialog;
    boolean commentAdd;
    boolean attachmentAdd;
    boolean attachmentDelete;
    boolean isArchived;
    /**
     * Both tab fragments are kept in fields so the shared callback can tell either one to reload
     * its comments.
     */
    private CommentsFragment commentsFragment ;
    private CommentsReplyLaterFragment commentsReplyLater;
    private List<Message> messages;
    String TaskId;
    /**
     * Set in onAttach to either the target fragment or the host activity. It receives comment
     * counts from refreshMainCount.
     */
    private onCommentsTabListener onMenuClickListener;
    private SharedViewModel model;

    public CommentsTabsFragment() {
        // Required empty public constructor
    }

    /**
     * The message list is cast to Serializable, so it must be a Serializable list such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static CommentsTabsFragment newInstance(
            boolean PermissionAdd,
            boolean AttachmentAdd,
            boolean AttachmentDelete,
            boolean isArchived,

            String groupType,
            String idName,
            String id,
            List<Message> messages
    ) {

        CommentsTabsFragment fragment = new CommentsTabsFragment();
        Bundle args = new Bundle();
        args.putBoolean("PermissionAdd", PermissionAdd);
        args.putBoolean("AttachmentAdd", AttachmentAdd);
        args.putBoolean("AttachmentDelete", AttachmentDelete);
        args.putBoolean("isArchived", isArchived);


        args.putString("groupType", groupType);
        args.putString("idName", idName);
        args.putString("id", id);


        args.putSerializable("messages", (Serializable) messages);
        fragment.setArguments(args);
        return fragment;


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {

            // A target fragment takes priority as the listener. Only when none is set does the
            // host context have to implement onCommentsTabListener.
            if (getTargetFragment() != null) {
                onMenuClickListener = (onCommentsTabListener) getTargetFragment();
            } else {
                onMenuClickListener = (onCommentsTabListener) context;
            }
        } catch (ClassCastException e) {
            // Attaching fails with this ClassCastException when the chosen target or context does
            // not implement the listener interface.
            throw new ClassCastException(e.toString()
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        TaskId = getArguments().getString("id");

        commentAdd = getArguments().getBoolean("PermissionAdd");
        attachmentAdd = getArguments().getBoolean("AttachmentAdd");
        attachmentDelete = getArguments().getBoolean("AttachmentDelete");
        isArchived = getArguments().getBoolean("isArchived");

        // The "messages" argument must be non-null, because its size is logged straight away.
        messages = (List<Message>) getArguments().getSerializable("messages");
        Log.e("messages",messages.size()+"");
        // The ViewModel is scoped to the activity, so fragments in that activity get the same
        // instance that refreshData writes through.
        this.model = ViewModelProviders.of(getActivity()).get(SharedViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comments_tabs, container);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The dialog's window exists at this point. It is anchored to the bottom and sized full
        // width by content height, with a transparent background.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The tabs are built only after the window is configured.
        init();

    }

    protected void bindViews(View rootView) {
        viewPager = rootView.findViewById(R.id.pager_taskdetail);
        tabLayout = rootView.findViewById(R.id.tabs_taskdetail);
        // The adapter uses the child fragment manager, so the tab fragments belong to this dialog
        // and not to the activity.
        adapter = new ViewPagerAdapterNew(getChildFragmentManager());
        btDone = rootView.findViewById(R.id.buttonDone);


    }

    protected void init() {
        btDone.setOnClickListener(this);
        setupTabs();

    }

    private void setupTabs() {
        String plan = new SharedPrefUtils(context).getString("userPlan");

        tabItemList = new ArrayList<>();

        // Both tabs receive the same callback, flags, task id and message list. The group type
        // "Task" and key "taskId" are fixed here and not read from the arguments.
        commentsFragment = CommentsFragment.newInstance( callBackComments,commentAdd,attachmentAdd,attachmentDelete,isArchived,"Task","taskId",TaskId,messages);
        commentsReplyLater = CommentsReplyLaterFragment.newInstance( callBackComments,commentAdd,attachmentAdd,attachmentDelete,isArchived,"Task","taskId",TaskId,messages);

        tabItemList.add(new tabItem(commentsFragment, "All Messages", tabIcons[2], tabIcons[2], 2));
        tabItemList.add(new tabItem(commentsReplyLater, "Reply Later", tabIcons[3], tabIcons[3], 3));

        adapter.addDataList(tabItemList);
        // The limit equals the tab count, 2, so both pages stay alive off screen. refreshComments
        // and refreshReplyLater then always reach a created fragment.
        viewPager.setOffscreenPageLimit(tabItemList.size());
        viewPager.setAdapter(adapter);

        // Creates one tab for each adapter page, linked so that swiping and tapping keep the pager
        // and the tabs in step.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(position);

    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPagerAdapterNew getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        Fragment targetFragment = getTargetFragment();

        Intent intent = new Intent();

        // Only the Done button is handled. A click from any other view does nothing.
        if (id == R.id.buttonDone) {

            getDialog().dismiss();
        }
    }

    /**
     * One callback instance is passed to both tabs and to every thread dialog, so any of them can
     * trigger a reload of either list.
     */
    CommentsFragment.CallBackThread callBackComments = new CommentsFragment.CallBackThread() {

        @Override
        public void callbackthread(TaskComment auditItem, List<TaskComment> list) {
            FragmentManager supportFragmentManager = getParentFragmentManager();

            // The thread dialog gets this same callback, so replies made there can refresh these
            // tabs. It is shown on the parent manager, next to this dialog rather than inside it.
            CommentsThreadFragment tabsFragment = CommentsThreadFragment.newInstance(callBackComments,auditItem, list, commentAdd,attachmentAdd,attachmentDelete,isArchived,"Task","taskId",TaskId);
            tabsFragment.setTargetFragment(CommentsTabsFragment.this, 0);
            tabsFragment.show(supportFragmentManager, "commentsTabsFragment");
        }
        @Override
        public void refreshMainCount(int count) {
            // Passes the count to the listener chosen in onAttach. If onAttach threw, this is
            // never reached.
            onMenuClickListener.onUpdateMainCount(count);
        }

        @Override
        public void refreshComments() {
            commentsFragment.getComments();
        }

        @Override
        public void refreshReplyLater() {
            commentsReplyLater.getComments();
        }
    };
    /**
     * Stores the new comment count in the shared Constants.getTaskByIdData, then calls select on
     * the activity-scoped model so other holders of that model can react.
     */
    public void refreshData(int commetns) {
        Constants.getTaskByIdData.setComments(commetns);
        model.select("");
    }

    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }


    /**
     * Expects a fragment tagged "taskboardtabs" in the activity's manager, with a
     * TasksListFragment page in its adapter. If either is absent, a null dereference follows.
     */
    private void refreshTaskList() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        TaskBoardTabsFragment fragment = (TaskBoardTabsFragment) fm.findFragmentByTag("taskboardtabs");
        TasksListFragment updateFragment = (TasksListFragment) fragment.adapter.getFragmentByClassName(TasksListFragment.class);
        updateFragment.refresh(getActivity());
    }

    /**
     * Same lookup as refreshTaskList, but asks the list to reload its archive view.
     */
    private void refreshArchiveTaskList() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        TaskBoardTabsFragment fragment = (TaskBoardTabsFragment) fm.findFragmentByTag("taskboardtabs");
        TasksListFragment updateFragment = (TasksListFragment) fragment.adapter.getFragmentByClassName(TasksListFragment.class);
        updateFragment.refreshArchive(true);
    }

    /**
     * Implemented by the target fragment or the host activity; it receives the updated total
     * message count.
     */
    public interface onCommentsTabListener {
        void onUpdateMainCount(int size);
    }


}
