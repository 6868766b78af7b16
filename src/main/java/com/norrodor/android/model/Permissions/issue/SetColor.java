/*
 * An empty public class; it has no state or behavior of its own.
 */
package com.norrodor.android.model.Permissions.issue;

public class SetColor {

}
