/*
 * Tests the Meetings list and supplies the meeting() builder that the other meeting tests use to
 * seed the backend store. Most tests seed the store, open Meetings through Screens and wait for
 * the upcoming-meetings count text. They then read the adapter's items, the shown texts, or the
 * intent a row's calendar icon starts. The last test opens the calendar view and counts its event
 * days and marked day cells.
 */
package com.norrodor.android.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.ui.adapters.RecentMeetingsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.testing.App;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeetingListTest {

    /**
     * Builds a meeting record owned by the signed-in user in their active workspace, puts it in
     * the store and returns what put gives back. Callers change that object afterwards, for
     * example by adding a taskId or removing the status.
     */
    static JsonObject meeting(Store s, String name, String status, String start) {
        Store.User u = s.userByName(App.EMAIL);
        JsonObject m = new JsonObject();
        String id = s.newId();
        m.addProperty("meetingId", id);
        // The same id is stored under meetingId, the key that put is given, and under id.
        m.addProperty("id", id);
        m.addProperty("meetingDisplayName", name);
        m.addProperty("status", status);
        m.addProperty("startDate", start);
        m.addProperty("startDateString", start);
        // start has the form MM/dd/yyyy hh:mm:ss a: characters 11 to 15 are hh:mm, and from 19 on
        // come the space and AM/PM. So 12/01/2099 10:00:00 AM gives 10:00 AM.
        m.addProperty("startTime", start.substring(11, 16) + start.substring(19));
        // Every meeting lasts 0 h 30 min unless a test changes it.
        m.addProperty("durationHours", 0);
        m.addProperty("durationMins", 30);
        // Both counts are taken before the put: the first meeting gets uniqueId 1 and position 0,
        // the second gets 2 and 1.
        m.addProperty("uniqueId", String.valueOf(s.kind("meetings").size() + 1));
        m.addProperty("position", s.kind("meetings").size());
        m.addProperty("location", "");
        m.addProperty("workSpaceId", u.activeWorkspaceId);
        m.addProperty("createdBy", u.id);
        m.add("attendeeList", new JsonArray());
        return s.put("meetings", "meetingId", m);
    }

    /** M1: the module sheet's Meetings entry lists the workspace's meetings and counts the upcoming ones. */
    @Test
    public void meetingListShowsTheWorkspaceMeetings() {
        App.seed();
        Store s = App.backend().store;
        s.kind("meetings").clear();
        meeting(s, "Sprint review", "Upcoming", "12/01/2099 10:00:00 AM");
        meeting(s, "Budget call", "Published", "01/15/2020 09:30:00 AM");
        meeting(s, "Design sync", "Upcoming", "12/02/2099 11:00:00 AM");
        Activity dash = Screens.open("Meetings");
        // Two meetings are Upcoming; Budget call is Published.
        Screens.waitFor("the meetings", () -> App.texts(dash).contains("2 upcoming meetings"));
        RecyclerView list = dash.findViewById(R.id.recyclerview_meetinglist);
        List<String> names = new ArrayList<>();
        for (RecentMeetingData m : ((RecentMeetingsAdapter) list.getAdapter()).getItems()) names.add(m.getMeetingName());
        // The names come back in the order the meetings were put, not by date.
        assertEquals(Arrays.asList("Sprint review", "Budget call", "Design sync"), names);
        assertTrue(App.texts(dash).contains("Sprint review"));
    }

    /** M1: a meeting the backend sends without a status still lists, beside the counted upcoming one. */
    @Test
    public void meetingWithoutStatusStillListed() {
        App.seed();
        Store s = App.backend().store;
        s.kind("meetings").clear();
        meeting(s, "Sprint review", "Upcoming", "12/01/2099 10:00:00 AM");
        // The status is removed after the put, so only Sprint review is counted as upcoming.
        meeting(s, "Hallway chat", "Upcoming", "12/03/2099 10:00:00 AM").remove("status");
        Activity dash = Screens.open("Meetings");
        Screens.waitFor("the meetings", () -> App.texts(dash).contains("1 upcoming meetings"));
        assertTrue(App.texts(dash).contains("Hallway chat"));
    }

    /** M1: a row's calendar icon hands the meeting to the device calendar's new-event screen. */
    @Test
    public void addMeetingToTheDeviceCalendar() {
        App.seed();
        Store s = App.backend().store;
        // An afternoon start at 02:30 PM, with an end at 03:00 PM and a location, so the calendar
        // extras can be checked.
        JsonObject m = meeting(s, "Sprint review", "Upcoming", "12/01/2099 02:30:00 PM");
        m.addProperty("endDateString", "12/01/2099 03:00:00 PM");
        m.addProperty("location", "Room 4");
        meeting(s, "Design sync", "Upcoming", "12/02/2099 11:00:00 AM");
        Activity dash = Screens.open("Meetings");
        Screens.waitFor("the meetings", () -> App.texts(dash).contains("2 upcoming meetings"));
        RecyclerView list = dash.findViewById(R.id.recyclerview_meetinglist);
        android.view.View row = Screens.findText(list, "Sprint review");
        while (row.getParent() != list) row = (android.view.View) row.getParent();
        // imageView11 is the row's calendar icon; Robolectric records the activity it starts
        // instead of opening it.
        row.findViewById(R.id.imageView11).performClick();
        android.content.Intent i = org.robolectric.Shadows.shadowOf(dash).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_EDIT, i.getAction());
        // The new-event intent carries the event MIME type and the title and location extras.
        assertEquals("vnd.android.cursor.item/event", i.getType());
        assertEquals("Sprint review", i.getStringExtra("title"));
        assertEquals("Room 4", i.getStringExtra("eventLocation"));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(i.getLongExtra("beginTime", 0));
        // Calendar.MONTH is zero-based, so 11 is December, and 14:30 is 02:30 PM.
        assertEquals(Arrays.asList(2099, 11, 1, 14, 30), Arrays.asList(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH), c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE)));
        // the app adds an hour to the meeting's end
        assertEquals(60 * 60 * 1000L + 30 * 60 * 1000L, i.getLongExtra("endTime", 0) - i.getLongExtra("beginTime", 0));
    }

    /** M1: the calendar-view button (the app hides it at start) opens the meetings calendar with its marked days. */
    @Test
    public void calendarViewShowsTheMarkedDays() throws Exception {
        Activity dash = Screens.open("Meetings");
        Screens.waitFor("the meeting list", () -> dash.findViewById(R.id.RelativeLayoutCalendarView) != null);
        // The button starts hidden, yet performClick still reaches its listener.
        assertEquals(android.view.View.GONE, dash.findViewById(R.id.RelativeLayoutCalendarView).getVisibility());
        dash.findViewById(R.id.RelativeLayoutCalendarView).performClick();
        // The calendar is the fragment in container_schedule, checked by its type.
        Screens.waitFor("the calendar", () -> App.fragment(dash, R.id.container_schedule) instanceof com.norrodor.android.ui.fragments.meetings.Fragment_Calendar_Meetings
                && App.fragment(dash, R.id.container_schedule).getView() != null);
        com.applandeo.materialcalendarview.CalendarView cal = App.fragment(dash, R.id.container_schedule).getView().findViewById(R.id.calendarView);
        assertTrue(cal.isShown());
        // calendarProperties is a private field of CalendarView, read by reflection to count its
        // event days.
        java.lang.reflect.Field f = cal.getClass().getDeclaredField("calendarProperties");
        f.setAccessible(true);
        assertEquals(4, ((com.applandeo.materialcalendarview.utils.CalendarProperties) f.get(cal)).getEventDays().size());
        // the days 7, 10 and 13 days on lie in this month's page or the next one's, each drawn with its mark
        assertTrue(marks(cal) >= 3);
    }

    /**
     * Counts, through the whole view tree, the dayIcon image views that have a drawable set, that
     * is, the day cells drawn with a mark.
     */
    private static int marks(android.view.View v) {
        int n = v.getId() == com.applandeo.materialcalendarview.R.id.dayIcon && ((android.widget.ImageView) v).getDrawable() != null ? 1 : 0;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) n += marks(((android.view.ViewGroup) v).getChildAt(i));
        return n;
    }
}
