/*
 * A bottom sheet that offers three chat filters: Reply Later, Unread and Muted. It inflates its
 * layout, binds the close button and the three filter rows, and makes itself their click handler.
 * A tap on a filter row closes the sheet and passes that filter's fixed label to the stored
 * CollabFilterListener. The close button only closes the sheet.
 */
package com.norrodor.android.ui.fragments.collaboration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.norrodor.android.R;

public class CollaborationsChatCommentFilterBottomsheet extends BottomSheetDialogFragment implements View.OnClickListener {


    ImageButton ibClose;
    LinearLayout llReplyLater;
    LinearLayout llUnread;
    LinearLayout llMute;
    Chip chipChat;
    /**
     * Set only through newInstance, so newInstance must be called before a filter row is tapped,
     * or the callback in onClick is made on null.
     */
    CollabFilterListener collabFilterListener;

    public interface CollabFilterListener {
        void onCommentChatFilterListener(String filter);
    }

    /**
     * Stores the listener on the instance this is called on and on the returned fragment, so
     * either sheet may be shown.
     */
    public CollaborationsChatCommentFilterBottomsheet newInstance(CollabFilterListener collabFilterListener) {
        CollaborationsChatCommentFilterBottomsheet collaborationsChatCommentFilterBottomsheet = new CollaborationsChatCommentFilterBottomsheet();
        this.collabFilterListener = collabFilterListener;
        collaborationsChatCommentFilterBottomsheet.collabFilterListener = collabFilterListener;
        return collaborationsChatCommentFilterBottomsheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.collaborations_bottomsheet_comments_filters, container, false);
        // bindViews must run before init, because init attaches handlers to the views that
        // bindViews looks up.
        bindViews(v);
        init();
        return v;
    }

    /**
     * The sheet handles every click itself, and onClick tells the views apart by their id.
     */
    protected void init() {
        ibClose.setOnClickListener(this);
        llReplyLater.setOnClickListener(this);
        llUnread.setOnClickListener(this);
        llMute.setOnClickListener(this);
    }

    protected void bindViews(View v) {
        ibClose = v.findViewById(R.id.ImageButtonClose);
        llReplyLater = v.findViewById(R.id.LinearLayoutReplyLater);
        llUnread = v.findViewById(R.id.LinearLayoutUnread);
        llMute = v.findViewById(R.id.LinearLayoutMuted);
    }

    @Override
    public void onClick(View v) {
        // Each filter case closes the dialog and then reports its label, so a tap on the Unread
        // row ends in onCommentChatFilterListener("Unread"). An id not listed here does nothing.
        switch (v.getId()) {
            case R.id.ImageButtonClose:
                getDialog().dismiss();
                break;
            case R.id.LinearLayoutReplyLater:
                getDialog().dismiss();
                collabFilterListener.onCommentChatFilterListener("Reply Later");
                break;
            case R.id.LinearLayoutUnread:
                getDialog().dismiss();
                collabFilterListener.onCommentChatFilterListener("Unread");
                break;
            case R.id.LinearLayoutMuted:
                getDialog().dismiss();
                collabFilterListener.onCommentChatFilterListener("Muted");
                break;
        }
    }
}
