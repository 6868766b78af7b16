/*
 * Pairs a view, told of link success or failure by message, with a presenter that links duplicate
 * accounts.
 */
package com.norrodor.android.core.duplicateaccount;

import android.app.Activity;

public interface DuplicateAccountContract {

    interface View {
        void onlinkSuccess(String msg);
        void onLinkFailure(String msg);

    }

    interface Presenter {
        void linkDuplicate(Activity activity, String emailAddress,String loginProvider,String providerKey);
    }
}
