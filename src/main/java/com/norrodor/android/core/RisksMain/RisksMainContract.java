/*
 * Pairs the risk list screen's presenter requests with the view callbacks that report their
 * outcomes. In RisksMainPresenter, every request runs asynchronously and ends in a success or
 * failure callback on the View. Both searchRisks overloads and searchIssues_Apply_Filter report
 * through the same onRiskslist callbacks. Each other request has its own success and failure pair.
 */
package com.norrodor.android.core.RisksMain;

import android.app.Activity;

import com.norrodor.android.model.Risks;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.customfield.RiskAnalytic;

import java.util.ArrayList;
import java.util.List;

public interface RisksMainContract {

    interface Presenter {

        void searchRisks(Activity context, String pageNo);
        /**
         * The lists and IsArchived must be non-null in the shown implementation: it reads their
         * sizes and unboxes the flag.
         */
        void searchRisks(Activity context,  ArrayList<String> importance,String pageNo,ArrayList<String> uncertainity,Boolean IsArchived);
        void getSavedFilter(Activity context);

        void getRiskAnalytics(Activity context);
        void DeleteFilter(Activity context, String userFilterId, String filters);
        void SaveDefaultFilter(Activity context, userRiskFilter iUserFilter);

        void CreateRisk(Activity context, String title, List<String> linkedTask, String riskOwner, String impact, String likelihood, String status);

        /**
         * Any list may be null or empty here, and in that case its filter key is left out of the
         * request.
         */
        void searchIssues_Apply_Filter(Activity context, List<String> creators, String pageNo, List<String> impact, List<String> riskOwner, List<String> likelihood, List<String> status, List<String> colorCodes, List<String> tasks);
    }

    interface View {

        /**
         * The argument is the decoded body of a 200 response and carries the risk page plus its
         * group-by and sort settings.
         */
        void onRiskslistSuccess(Risks_Get risks_get);

        void onRiskslistFailure(String message);

        void OngetSavedFilterSuccess(userRiskFilter userFilter);

        void onGetRiskAnalyticsSuccess(List<RiskAnalytic> analytics);

        void onGetRiskAnalyticsFailure(String message);

        void OngetSavedFilterFailure(String message);
        void onSaveDefaultFilterSuccess(userRiskFilter userFilter);

        void onSaveDefaultFilterFailure(String message);
        void onDeleteSuccess(userRiskFilter userFilter);

        void onDeleteFailure(String message);

        /**
         * The Risks value comes from the created-risk JSON and can be null if the 200 response had
         * no body.
         */
        void onRiskCreateSuccess(String message, Risks issues);

        void onRiskCreateFailure(String message);
    }
}
