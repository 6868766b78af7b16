/*
 * Pairs a presenter that emails a verification link to an address, or resends the signed-in user's
 * confirmation email, with a view told of each result by message.
 */
package com.norrodor.android.core.verificationlinkexpiration;

import android.app.Activity;

public interface VerificationLinkContract {
    interface View {
        void onSendEmailSuccess(String msg);

        void onSendEmailFailure(String msg);

        void onResendConfirmationEmailSuccess(String msg);

        void onResendConfirmationEmailFailure(String msg);
    }

    interface Presenter {

        void sendEmail(Activity activity, String email);

        void resendConfirmationEmail(Activity activity);
    }
}
