/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.norrodor.android.model.issue;

public class xyz {
}
