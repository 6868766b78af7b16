package com.norrodor.android.model;

/**
 * Gson model of a meeting attendee in the task detail meeting list; no caller reads its fields.
 */
public class Attendee {
}
