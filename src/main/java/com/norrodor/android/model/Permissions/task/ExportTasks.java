/*
 * Has no members beyond the implicit no-argument constructor and Object's methods.
 */
package com.norrodor.android.model.Permissions.task;

public class ExportTasks {

}
