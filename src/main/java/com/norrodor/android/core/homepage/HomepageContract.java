/*
 * Links the home page presenter's two requests to the view callbacks that report them. The task
 * summary goes to the onGetData pair and the promotion goes to the onGetPromotion pair.
 */
package com.norrodor.android.core.homepage;

import android.app.Activity;

import com.norrodor.android.model.promotion.PromotionResponse;
import com.norrodor.android.model.taskssummary.TasksSummary;

public interface HomepageContract {

    interface Presenter {
        void getTasksSummary(Activity context);
        void getPromotion(Activity context);
    }

    interface View {
        void onGetDataSuccess(TasksSummary tasksSummary);
        void onGetDataFailure(String message);
        void onGetPromotionSuccess(PromotionResponse promotionResponse);
        void onGetPromotionFailure(String message);

    }
}
