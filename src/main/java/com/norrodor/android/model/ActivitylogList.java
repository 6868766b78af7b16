/*
 * Declares a class with no fields or methods of its own.
 */
package com.norrodor.android.model;

public class ActivitylogList {
}
