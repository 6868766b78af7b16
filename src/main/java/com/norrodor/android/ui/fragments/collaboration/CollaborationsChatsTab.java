/*
 * A tab that lists collaboration chats in a vertical RecyclerView. Each row offers swipe buttons
 * for Leave, Mute and Pin to Top. onCreateView binds the views, builds the adapter over an empty
 * list and then fills that same list with sample rows. A tap on the filter chip opens
 * CollaborationsChatCommentFilterBottomsheet with this tab as its listener. The label the user
 * picks comes back through onCommentChatFilterListener, and updateChip restyles the chip to show
 * it. The chip's close icon puts back the plain "Filters" look.
 */
package com.norrodor.android.ui.fragments.collaboration;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.norrodor.android.R;
import com.norrodor.android.model.collaborations.CollaborationsChatModel;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.collaborations.CollaborationsChatAdapter;
import com.norrodor.android.util.SwipeHelper;

import java.util.ArrayList;
import java.util.List;

public class CollaborationsChatsTab extends NTaskBaseFragment  implements CollaborationsChatAdapter.CollaborationChatClickListener, View.OnClickListener, CollaborationsChatCommentFilterBottomsheet.CollabFilterListener {

    RecyclerView recyclerViewCollabChats;
    /**
     * Created in init and passed to the adapter, which keeps this same list. Rows added to it
     * later, by initCollabChatsData, go into the list the adapter holds.
     */
    List<CollaborationsChatModel> collabChatsList;
    LinearLayoutManager layoutManagerCollabChats;
    CollaborationsChatAdapter collaborationsChatAdapter;
    /**
     * filtersChip and chipChat are bound to the same view id, so both fields point to one chip.
     * Clicks are set up through filtersChip, and updateChip restyles it through chipChat.
     */
    Chip filtersChip;
    Chip chipChat;
    CollaborationsChatCommentFilterBottomsheet.CollabFilterListener chatFilterListener;

    /**
     * As in the sheet's newInstance, the listener goes onto the receiving instance and onto the
     * returned tab.
     */
    public CollaborationsChatsTab newInstance(CollaborationsChatCommentFilterBottomsheet.CollabFilterListener collabFilterListener) {
        CollaborationsChatsTab collaborationsChatsTab = new CollaborationsChatsTab();
        this.chatFilterListener = collabFilterListener;
        collaborationsChatsTab.chatFilterListener = collabFilterListener;
        return collaborationsChatsTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collaborations_chats_tab, container, false);
        bindViews(v);
        init();
        // Must come after init, because init creates collabChatsList, and before that it is null.
        initCollabChatsData();
        // SwipeHelper is built with the RecyclerView and asks for the underlay buttons of each
        // swiped row. Three are added in this order: Leave, Mute and Pin to Top. Each has a label,
        // an icon, a background colour and a callback that gets the row position.
        SwipeHelper swipeHelper = new SwipeHelper(getContext(), recyclerViewCollabChats) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                underlayButtons.add(new SwipeHelper.UnderlayButton(
                        "Leave",
                        R.drawable.collaborations_ic_notification,
                        Color.parseColor("#FC7A73"),
                        new SwipeHelper.UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                            }
                        }
                ));
                underlayButtons.add(new SwipeHelper.UnderlayButton(
                        "Mute",
                        R.drawable.collaborations_ic_mute,
                        Color.parseColor("#00ABED"),
                        new SwipeHelper.UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                            }
                        }
                ));
                underlayButtons.add(new SwipeHelper.UnderlayButton(
                        "Pin to Top",
                        R.drawable.collaborations_ic_pin_white,
                        Color.parseColor("#33BCF1"),
                        new SwipeHelper.UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                            }
                        }
                ));
            }
        };
        return v;
    }

    @Override
    protected void init() {
        filtersChip.setOnClickListener(this);
        // Starts empty. Items are added afterwards, through the shared reference.
        collabChatsList = new ArrayList<>();
        layoutManagerCollabChats = new LinearLayoutManager(getContext());
        layoutManagerCollabChats.setOrientation(RecyclerView.VERTICAL);
        recyclerViewCollabChats.setLayoutManager(layoutManagerCollabChats);
        // The tab also acts as the adapter's row click listener, through onChatClick.
        collaborationsChatAdapter = new CollaborationsChatAdapter(collabChatsList, this);
        recyclerViewCollabChats.setAdapter(collaborationsChatAdapter);
        collaborationsChatAdapter.notifyDataSetChanged();

    }

    @Override
    protected void bindViews(View v) {
        filtersChip = v.findViewById(R.id.ChipSelectedChatFilters);
        recyclerViewCollabChats = v.findViewById(R.id.RecyclerViewChats);
        chipChat = v.findViewById(R.id.ChipSelectedChatFilters);
    }


    /**
     * Adds seven sample rows that differ only in their last two Boolean arguments. The first two
     * rows pass isMuted, which is true, as the last argument. The other five pass isReplyLater,
     * which is false.
     */
    private void initCollabChatsData() {
        Boolean isUnread = false;
        Boolean isReplyLater = false;
        Boolean isMuted = true;
        Boolean isPinned = false;
        collabChatsList.add(new CollaborationsChatModel("project", "Jordan Reyes", "Great follow-up and really frien...", 0, "6:59 pm", 3, isUnread, isMuted));
        collabChatsList.add(new CollaborationsChatModel("project", "Jordan Reyes", "Great follow-up and really frien...", 0, "6:59 pm", 3, isReplyLater, isMuted));
        collabChatsList.add(new CollaborationsChatModel("project", "Jordan Reyes", "Great follow-up and really frien...", 0, "6:59 pm", 3, isPinned, isReplyLater));
        collabChatsList.add(new CollaborationsChatModel("project", "Jordan Reyes", "Great follow-up and really frien...", 0, "6:59 pm", 3, isPinned, isReplyLater));
        collabChatsList.add(new CollaborationsChatModel("project", "Jordan Reyes", "Great follow-up and really frien...", 0, "6:59 pm", 3, isPinned, isReplyLater));
        collabChatsList.add(new CollaborationsChatModel("project", "Jordan Reyes", "Great follow-up and really frien...", 0, "6:59 pm", 3, isPinned, isReplyLater));
        collabChatsList.add(new CollaborationsChatModel("project", "Jordan Reyes", "Great follow-up and really frien...", 0, "6:59 pm", 3, isPinned, isReplyLater));
    }

    @Override
    public void onChatClick() {

    }

    @Override
    public void onClick(View v) {
        // Only the filter chip is handled. Any other id falls through without effect.
        switch (v.getId()) {
            case R.id.ChipSelectedChatFilters:
                FragmentManager supportManager = getParentFragmentManager();
                CollaborationsChatCommentFilterBottomsheet collaborationsChatsFilters = new CollaborationsChatCommentFilterBottomsheet();
                // newInstance stores this tab as the listener on the sheet it is called on, and
                // that sheet is the one shown next. The second sheet it returns is not used.
                collaborationsChatsFilters.newInstance(this);
                // Shown in the parent fragment manager under the tag "collabsFilterFragment".
                collaborationsChatsFilters.show(supportManager, "collabsFilterFragment");
                break;
        }
    }


    /**
     * Switches the chip to its selected look. It shows the chosen label with the highlight
     * background, stroke, text and icon colours, and a visible close icon with its own padding.
     * For example, picking Muted in the sheet leads here with "Muted", and the chip then reads
     * "Muted".
     */
    public void updateChip(String label) {
        chipChat.setText(label);
        chipChat.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#E1FAF3")));
        chipChat.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#9DEDD7")));
        Drawable getRightDrawable = getResources().getDrawable(R.drawable.taskfilters_ic_chip_close);
        chipChat.setCloseIcon(getRightDrawable);
        chipChat.setCloseIconTint(ColorStateList.valueOf(Color.parseColor("#00BE86")));
        chipChat.setChipIconTint(ColorStateList.valueOf(Color.parseColor("#00BE86")));
        chipChat.setTextColor(Color.parseColor("#00BE86"));
        chipChat.setCloseIconSize(35f);
        chipChat.setCloseIconStartPadding(0f);
        chipChat.setTextEndPadding(0f);
        chipChat.setChipEndPadding(45f);
        chipChat.setCloseIconVisible(true);
        // Each call sets a new close icon listener in place of the old one. That listener resets
        // the chip to its default state: text "Filters", no close icon, end padding 15f and the
        // neutral colours.
        chipChat.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chipChat.setText("Filters");
                chipChat.setCloseIcon(null);
                chipChat.setChipEndPadding(15f);
                chipChat.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                chipChat.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#D0D4D6")));
                chipChat.setTextColor(Color.parseColor("#101010"));
                chipChat.setChipIconTint(ColorStateList.valueOf(Color.parseColor("#414344")));
                chipChat.setCloseIconVisible(false);
            } });
    }

    /**
     * The sheet calls this after it closes. The label is passed on unchanged to updateChip.
     */
    @Override
    public void onCommentChatFilterListener(String filterType) {
        updateChip(filterType);
    }

}
