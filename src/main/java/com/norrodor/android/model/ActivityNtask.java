package com.norrodor.android.model;

import com.norrodor.android.model.IssueDetail.ActivityLog;

/** A task's activity entry: the same message, author and date as an issue's activity log entry. */
public class ActivityNtask extends ActivityLog {
}
