/*
 * Empty class with no fields, so Gson parses any JSON object into it and keeps nothing.
 */
package com.norrodor.android.model.Permissions.workSpace;

public class SetWorkspaceDefault {

}
