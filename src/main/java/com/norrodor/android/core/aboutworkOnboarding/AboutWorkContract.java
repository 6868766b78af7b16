/*
 * Pairs a screen with a presenter that fetches the marketing question, which answers through one
 * of the two View callbacks.
 */
package com.norrodor.android.core.aboutworkOnboarding;

import android.app.Activity;

import com.norrodor.android.model.onboarding.aboutwork.MarketingQuestionResponse;

public interface AboutWorkContract {
    interface View {
        void onGetMarketingQuestionSuccess(MarketingQuestionResponse marketingQuestionResponse);
        void onGetMarketingQuestionFailure(String message);
    }

    interface Presenter {
        public void getMarketingQuestion(Activity activity);
    }
}
