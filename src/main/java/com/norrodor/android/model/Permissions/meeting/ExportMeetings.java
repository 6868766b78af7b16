/*
 * Declares no fields or methods, so its instances hold no data.
 */
package com.norrodor.android.model.Permissions.meeting;

public class ExportMeetings {

}
