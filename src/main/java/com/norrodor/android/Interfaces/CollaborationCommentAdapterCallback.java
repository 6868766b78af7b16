/*
 * Callback set for comment actions. Delete passes a message ID and edit passes a UserMessage.
 * Thread, reply-now and reply-later also receive a FragmentManager, and thread adds the list of
 * reply messages.
 */
package com.norrodor.android.Interfaces;

import androidx.fragment.app.FragmentManager;

import com.norrodor.android.model.collaborations.UserMessage;

import java.util.List;

public interface CollaborationCommentAdapterCallback {
    void callbackDelete(String Id);

    void callbackThread(UserMessage replyDetails, List<UserMessage> replyMsgDetails, FragmentManager childFragmentManager);

    void callbackEdit(UserMessage replyDetails);

    void callbackReplyNow(UserMessage replyDetails, FragmentManager childFragmentManager);
    void callbackReplyLater(UserMessage replyDetails, FragmentManager childFragmentManager);
}
