/*
 * Date and time helpers built on SimpleDateFormat and Calendar. They format the current time,
 * parse strings into a Date, a Calendar or epoch milliseconds, and measure how far a string date
 * lies from now. They also turn day.hour and hour:minute strings into decimal hours and word
 * elapsed time as relative text. Every method builds its own formatter per call, so no formatter
 * state is shared. Parse failures are usually caught and printed. The Calendar-based methods then
 * keep the current time in place of the parsed one, and the string reformatters return an empty
 * string. Some parsers are pinned to UTC and others use the device zone, so the same text can give
 * different instants.
 */
package com.norrodor.android.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    /**
     * Formats the current instant in UTC using the device's default locale.
     */
    public static String getTodayDate(String format) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(c.getTime());
    }

    /**
     * Uses the device zone and US locale, adds one minute to now and upper-cases the text. With
     * "hh:mm a" at 10:30 this gives "10:31 AM".
     */
    public static String getTodayTime(String format) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
        c.add(Calendar.MINUTE, 1);
        String formattedDate = df.format(c.getTime());
        formattedDate = formattedDate.toUpperCase();
        return formattedDate;
    }

    /**
     * Only the time fields are parsed, so the Calendar lands on that time of the epoch day, not
     * today. For example, "01:30:00" on a UTC device gives 5400000. A bad string leaves the
     * current time.
     */
    public static long changeStringTimeToMilliSeconds(String time) {
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        Calendar c = Calendar.getInstance();
        try {
            Date d = df.parse(time);
            c.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c.getTimeInMillis();
    }

    /**
     * Parses month/day/year at local midnight. On failure the current time is returned instead.
     */
    public static long changeStringToMiliSeconds(String date) {
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        Calendar c = Calendar.getInstance();
        try {
            Date d = df.parse(date);
            c.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c.getTimeInMillis();
    }

    /**
     * Returns now minus the UTC-parsed date in milliseconds: positive for past dates and negative
     * for future ones. If parsing fails, c2 stays at now and the result is about 0.
     */
    public static Long differenceBetweenDates(String date2,String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar c2 = Calendar.getInstance();
        try {
            Date d2 = sdf.parse(date2);

            c2.setTime(d2);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar c1 = Calendar.getInstance();

        sdf.format(c1.getTime());


        long time = c1.getTimeInMillis() - c2.getTimeInMillis();

        return time;
    }


    public static Long differenceBetweenDatesDays(String date2, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar c2 = Calendar.getInstance();
        try {
            Date d2 = sdf.parse(date2);

            c2.setTime(d2);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar c1 = Calendar.getInstance();

        sdf.format(c1.getTime());


        long difference = c1.getTimeInMillis() - c2.getTimeInMillis();

        // TimeUnit.DAYS.convert truncates toward zero. 36 hours in the past gives 1, and 36 hours
        // ahead gives -1.
        long days =  TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

        return days;
    }


    /**
     * Now is written as UTC text, then both strings are read back in the device zone. The
     * comparison is therefore between now's UTC wall-clock text and d2's text as written.
     */
    public static String compareDates(String d2, String format) {
        long days = 0;
        long diff = 0;
        SimpleDateFormat format1 = new SimpleDateFormat(format, Locale.ENGLISH );
        format1.setTimeZone(TimeZone.getTimeZone("UTC"));
        String tdate = format1.format(new java.util.Date());

        Date date1 = null;
        Date date2 = null;
        try {
            date1 = new SimpleDateFormat(format, Locale.ENGLISH).parse(tdate);
            date2 = new SimpleDateFormat(format, Locale.ENGLISH).parse(d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A later now returns "Overdue". An earlier now counts whole days plus one: 30 hours ahead
        // gives "2 days remaining" and 2 hours ahead gives "1 day remaining". Equal instants
        // return an empty string.
        if (date1.compareTo(date2) == 1) {
            diff = date1.getTime() - date2.getTime();
            days = (diff / (1000 * 60 * 60 * 24)) ;
            return "Overdue";
        } else if (date1.compareTo(date2) == -1) {
            diff = date2.getTime() - date1.getTime();
            days = (diff / (1000 * 60 * 60 * 24)) + 1;

            if (days == 1) {
                return days + " day remaining";
            } else {
                return days + " days remaining";
            }
        } else {
            return "";
        }

    }

    /**
     * Returns true only when the UTC-parsed date is strictly before now. Any exception during
     * parsing leaves the result false.
     */
    public static boolean getPassedDate(String pDate, String format) {


        // compare here
        boolean select = false;

        try {

            Date currentDate = Calendar.getInstance().getTime();

            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date passedDate = dateFormat.parse(pDate);

            select = passedDate.before(currentDate);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return select;
    }

    /**
     * Both formatters use the device zone, so the clock time is carried over unchanged. Output
     * names use the US locale, and a failed parse returns an empty string.
     */
    public static String changeStringFormat(String stringDate,String currentFormat,  String format) {

        SimpleDateFormat df = new SimpleDateFormat(currentFormat);
        SimpleDateFormat out  =  new SimpleDateFormat(format, Locale.US);
        String oldstring = "";
        try {
            oldstring = out.format(df.parse(stringDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return oldstring;
    }



    /**
     * Reads the input as UTC but writes it in the device zone, so a Z-stamped time becomes local
     * time. For example, 12:00 UTC prints as 13:00 on a UTC+1 device.
     */
    public static String changeStringFormatCollaboration(String stringDate,String currentFormat,  String format) {

        SimpleDateFormat df = new SimpleDateFormat(currentFormat);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat out  =  new SimpleDateFormat(format, Locale.US);
        String oldstring = "";
        try {
            oldstring = out.format(df.parse(stringDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return oldstring;
    }

    /**
     * Expects days.hours:minutes. "1.02:30" gives 24 + 2 + 30/60 = 26.50. Input without a dot or
     * colon throws ArrayIndexOutOfBoundsException. String.format uses the default locale, so some
     * locales print a comma as the decimal separator.
     */
    public static String convertStringDayToHours(String stringDate) {

        String[] parts = stringDate.split("\\.");

        String days = parts[0];
        String hoursAndMinutes = parts[1];
        String[] parts2 = hoursAndMinutes.split(":");

        String hours = parts2[0];
        String minutes = parts2[1];

        int dayCount = Integer.parseInt(days);
        float number = (dayCount * 24) + Integer.parseInt(hours) + (Float.parseFloat(minutes) / 60);
        double rounded = Math.round(number * 100.0) / 100.0;

        return String.format("%.02f", rounded);
    }

    /**
     * "2:45" gives 2 + 45/60 = 2.75. The same default-locale formatting applies.
     */
    public static String convertStringMinToHours(String stringDate) {
        String[] parts = stringDate.split(":");
        String hours = parts[0];
        String minutes = parts[1];
        float number = Integer.parseInt(hours) + (Float.parseFloat(minutes) / 60);
        return String.format("%.02f", number);


    }

    /**
     * "2.05" gives 2*24 + 5 = 53 whole hours. A minutes part is not accepted: "2.05:30" throws
     * NumberFormatException in parseInt.
     */
    public static int convertStringDayToTotalHours(String stringDate) {

        String[] parts = stringDate.split("\\.");

        String days = parts[0];
        String hours = parts[1];
        return (Integer.parseInt(days)*24) + Integer.parseInt(hours);
    }

    /**
     * Words an elapsed millisecond span. Under a day it uses minutes, switching to hours from 60
     * minutes; from one day up it uses days. 90 minutes gives "an hour ago", 150 minutes gives "2
     * Hours ago" and 25 hours gives "1 Day ago". Any negative span under a day is shown as
     * positive minutes, so -2 hours gives "120 minutes ago".
     */
    public static String timeToString(long time) {

        String minuteToText;

        if(Long.toString(TimeUnit.DAYS.convert(time, TimeUnit.MILLISECONDS)).equals("0")){
            if(TimeUnit.MINUTES.convert(time, TimeUnit.MILLISECONDS)<60){
                minuteToText = Long.toString(TimeUnit.MINUTES.convert(time, TimeUnit.MILLISECONDS));
                if(minuteToText.equals("0")){
                    return "a few seconds ago";
                }else{
                    if(Integer.parseInt(minuteToText)<0){
                        return (Integer.parseInt(minuteToText)*-1) + " minutes ago";
                    }
                    else
                        return minuteToText + " minutes ago";
                }
            }else{
                String hourToText = Long.toString(TimeUnit.HOURS.convert(time, TimeUnit.MILLISECONDS));
                if(hourToText.equals("1")){
                    return "an hour ago";
                }else{
                    return hourToText + " Hours ago";
                }

            }
        }else{
            String daysToText  = Long.toString(TimeUnit.DAYS.convert(time, TimeUnit.MILLISECONDS));
            if(daysToText.equals("1")){
                return daysToText + " Day ago";
            }else{
                return daysToText + " Days ago";
            }
        }
    }

    /**
     * Parses in the device zone. On failure the Calendar keeps the current time, so the getters
     * below then report the current week, month or year.
     */
    public static Calendar getCalendarObject(String stringDate, String format ) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(format).parse(stringDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c ;
    }


    public static int getWeekOfYearFromDate(String stringDate,  String format) {

        return getCalendarObject(stringDate, format).get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Calendar.MONTH is zero-based, so a March date returns 2.
     */
    public static int getMonthFromDate(String stringDate,  String format) {
        return getCalendarObject(stringDate,format).get(Calendar.MONTH);
    }

    /**
     * Returns only the year field.
     */
    public static int getMonthYearFromDate(String stringDate,  String format) {
        return getCalendarObject(stringDate,format).get(Calendar.YEAR);
    }

    /**
     * DateFormat.parse reads just the leading yyyy-MM-dd and ignores any trailing text. A full
     * timestamp therefore gives that day at local midnight. Returns null when parsing fails.
     */
    public static Date changeStringToDate(String completedDate) {

        Date date1 = null;
        try {
            date1 = new SimpleDateFormat("yyyy-MM-dd").parse(completedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }



    /**
     * A null input skips parsing and returns the current time. A failed parse also leaves the
     * current time.
     */
    public static Date parseStringToDate(String chatDate,String format) {

        Date date1 = new Date();
        if (chatDate != null) {
            try {

                SimpleDateFormat sdf = new SimpleDateFormat(format);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                date1 = sdf.parse(chatDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date1;
    }




    /**
     * Both now and the argument are cut to their leading yyyy-MM-dd text. Now is written in UTC
     * and the argument is a UTC stamp, so the check compares UTC calendar days. The text returned
     * is then converted to the device zone, such as "03:15 PM" or "07/3".
     */
    public static String getTimeStampForColaborationGroup(String date) {

        //***** Convert local time to UTC ******
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH );
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String firstDate = format.format(new java.util.Date());


        Date date2 = null;
        Date date1 = null;
        try {
            date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            date2 = new SimpleDateFormat("yyyy-MM-dd").parse(firstDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Same day: show the time, otherwise show the day and month
        if (date1.compareTo(date2) == 0) {
            return changeStringFormatCollaboration(date, pattern, "hh:mm a");
        } else {
            return changeStringFormatCollaboration(date, pattern, "dd/M");

        }
    }
}
