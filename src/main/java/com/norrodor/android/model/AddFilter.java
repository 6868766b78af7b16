/*
 * Declares a class with no fields or methods.
 */
package com.norrodor.android.model;

public class AddFilter {
}
