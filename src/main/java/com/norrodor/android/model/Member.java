package com.norrodor.android.model;

/**
 * Gson model of a member in a date-range dialog's data list; no caller reads its fields.
 */
public class Member {
}
