/*
 * Defines the contract between the issues screen and its presenter. The View side has one success
 * and one failure callback for each operation: listing issues, creating an issue, loading saved
 * filters, deleting a filter and saving a default filter. The Presenter side lists the requests
 * that trigger those callbacks. Each request takes the Activity, and results come back later
 * through the matching View pair rather than as return values.
 */
package com.norrodor.android.core.IssuesMain;

import android.app.Activity;

import com.norrodor.android.model.ActualEnd;
import com.norrodor.android.model.ActualStart;
import com.norrodor.android.model.Issues;
import com.norrodor.android.model.IssuesMain.userIssueFilter;
import com.norrodor.android.model.Issues_Get;
import com.norrodor.android.model.PlannedEnd;
import com.norrodor.android.model.PlannedStart;

import java.util.ArrayList;
import java.util.List;

public interface IssuesMainContract {
    /**
     * Results of all four search methods arrive at this same onIssuelistSuccess/onIssuelistFailure
     * pair.
     */
    interface View {
        void onIssuelistSuccess(Issues_Get response);
        void onIssuelistFailure(String message);
        void onIssueCreateSuccess(String message, Issues response);
        void onIssueCreateFailure(String message);
        void OngetSavedFilterSuccess(userIssueFilter response);
        void OngetSavedFilterFailure(String message);
        void onDeleteSuccess(userIssueFilter response);
        void onDeleteFailure(String message);
        void onSaveDefaultFilterSuccess(userIssueFilter response);
        void onSaveDefaultFilterFailure(String message);





    }

    /**
     * Page numbers are passed as strings and filter values as lists of strings. The date-range
     * objects are handed over as given.
     */
    interface Presenter {
        void searchIssues(Activity activity, String pageNo);
        void searchIssues(Activity activity, ArrayList<String> Severity, String PageNo, ArrayList<String> Priority, Boolean IsArchive);
        void searchIssues_Apply_Filter(Activity activity,List<String> type, Boolean IsRecurrence,List<String> creator, List<String> severity, List<String> status, List<String> colorCode, List<String> priority, PlannedStart plannedStart, ActualStart actualStart,String pageNo, List<String> assignee, ActualEnd actualEnd, PlannedEnd plannedEnd);
        void Filter_Search(Activity activity, ArrayList<String> creator, ArrayList<String> severity, ArrayList<String> status, ArrayList<String> colorCode, ArrayList<String> priority, PlannedStart plannedStart, ActualStart actualStart,String pageNo, ArrayList<String> assignee, ActualEnd actualEnd, PlannedEnd plannedEnd, List<String> type, List<String> tasks);
        void CreateIssue(Activity activity, String severity, String priority, List<String> assignee, String title, String actualdue, String status, List<String> linkedTask, String actualStart, String type);
        void SaveDefaultFilter(Activity activity, userIssueFilter userFilter);
        void getSavedFilter(Activity activity);
        /**
         * Both the filter id and the filters value are plain strings, not lists.
         */
        void DeleteFilter(Activity activity,String userFilterId, String filters);


    }
}
