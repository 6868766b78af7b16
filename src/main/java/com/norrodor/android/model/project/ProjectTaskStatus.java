package com.norrodor.android.model.project;

/**
 * Gson model of a project's task status settings; no caller reads its fields.
 */
public class ProjectTaskStatus {
}
