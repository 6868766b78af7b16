/*
 * Writes an event into the device calendar through the calendar content provider.
 * addReminderInCalendar takes the first calendar the provider lists and builds a one-hour event at
 * the given start, then inserts it. It then adds a 15-minute alert reminder linked to the new
 * event's id. No calendar or a failed event insert gives null. A failed reminder insert is
 * ignored, and the event uri is still returned.
 */
package com.norrodor.android.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adds a one-hour event with a reminder to the device's first calendar.
 */
public class CalendarEventsUtil {

    private static final String DATE_FORMAT = "MM/dd/yyyy hh:mm:ss a";
    /**
     * 3,600,000 ms; DTEND is DTSTART plus this.
     */
    private static final long ONE_HOUR = 60 * 60 * 1000L;
    /**
     * The alert fires this many minutes before the start.
     */
    private static final int REMINDER_MINUTES = 15;

    private final Activity activity;
    private final String title;
    private final String description;
    private final String date;

    /**
     * @param date start in the meetings' "MM/dd/yyyy hh:mm:ss a" form; null or unreadable means now.
     */
    public CalendarEventsUtil(Activity activity, String title, String description, String date) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.date = date;
    }

    /** Inserts the event and its reminder; returns the event's uri, or null when nothing was added. */
    public Uri addReminderInCalendar() {
        ContentResolver resolver = activity.getContentResolver();
        long calendarId = firstCalendarId(resolver);
        // -1 means the query found no calendar row or threw, for example when the calendar query
        // is refused.
        if (calendarId < 0) {
            return null;
        }
        long start = startMillis();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, start + ONE_HOUR);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // Records the device's default zone, the same zone SimpleDateFormat uses when parsing the
        // start.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri;
        try {
            eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        } catch (RuntimeException e) {
            return null;
        }
        if (eventUri == null) {
            return null;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last path segment of the returned uri; this links the reminder
        // to the event.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        reminder.put(CalendarContract.Reminders.MINUTES, REMINDER_MINUTES);
        try {
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        } catch (RuntimeException ignored) {
        }
        return eventUri;
    }

    private long startMillis() {
        if (date != null && !date.isEmpty()) {
            try {
                // Parses in the device zone with US month and AM/PM names. Text that fails to
                // parse throws ParseException and falls through to the current time.
                return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date).getTime();
            } catch (ParseException ignored) {
            }
        }
        return Calendar.getInstance().getTimeInMillis();
    }

    private static long firstCalendarId(ContentResolver resolver) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, null, null, null);
            // moveToFirst is false on an empty result, which leaves -1. When several calendars
            // exist, only the first row's id is used.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
        } finally {
            // The finally block closes the cursor on every path, including the early return and a
            // thrown query.
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }
}
