/*
 * Declares a class with no fields or methods.
 */
package com.norrodor.android.model.CustomStatus;

public class TaskStatusListM {

}
