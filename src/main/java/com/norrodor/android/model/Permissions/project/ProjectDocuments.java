/*
 * Has no fields, so Gson parses any JSON object here into an empty instance.
 */
package com.norrodor.android.model.Permissions.project;

public class ProjectDocuments {
}
