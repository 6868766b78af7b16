package com.norrodor.android.model;

/**
 * Gson model of an entry of a meeting's "meetings" list; no caller reads its fields.
 */
public class Meeting {
}
