package com.norrodor.android.model.preferences;

/**
 * The "constant" object of PreferenceList. No caller reads any of its fields.
 */
public class Constant {
}
