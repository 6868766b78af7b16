/*
 * Holds the app's shared string keys, remote base addresses, status and priority labels and a
 * server date pattern. It also holds a few mutable static slots for fetched objects and connection
 * codes. Nothing here runs logic. Every final String is a compile-time constant. The non-final
 * static fields start as null or their initial numbers and are shared by any code that reads or
 * assigns them.
 */
package com.norrodor.android.util;

import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.model.task.taskdetail.taskcomments.TaskCommentsResponse;
import com.norrodor.android.model.task.taskdetail.tasklinkeditems.LinkedItemsResponse;
import com.norrodor.android.model.task.tasklisting.Entity;

public class Constants {


    /**
     * Both image bases end with a slash, so a file name is appended directly to form the full
     * address.
     */
    public static final String BASE_URL_IMAGES = "https://files.example/ProfileImages/";
    public static final String BASE_URL_TEAM_IMAGES = "https://files.example/TeamLogos/";
    /**
     * Keys are matched by their string values, not by field names. Two fields with the same text
     * would name the same key.
     */
    public static final String ARG_ACCESS_TOKEN = "loginAccessToken";
    public static final String ARG_USER_ID = "userId";
    public static final String ARG_OWNER_ID = "ownerId";
    public static final String DEFAULT_TEMPLATE = "defaultTemplateData";
    public static final String TERMS_CONDITIONS = "https://www.product.example/terms-conditions/";
    public static final String PRIVACY_POLICY = "https://www.product.example/privacy-policy/";
    public static final String REFRESH_TOKEN = "refreshToken";
    public static final String IS_TEAM_LINKED = "isTeamLinked";
    public static final String DASHBOARD_QUICK_ACCESS_MENU = "dashboard_quick_access_menu";

    public static final String TEAM_NAME = "teamname";
    public static final String ISLINKEDIN_LOGGED_IN = "islinkedinloggedin";
    public static final String ISFACEBOOK_LOGGED_IN = "isfacebookloggedin";
    public static final String ISGOOGLE_LOGGED_IN = "isgoogleloggedin";

    public static final String ACTIVE_TEAM = "activeTeam";
    /**
     * USER_ID ("userid") and ARG_USER_ID ("userId") differ only by letter case, so they are
     * separate keys.
     */
    public static final String USER_ID = "userid";
    public static final String LastLogin = "lastLogin";
    public static final String CURRENT_TASK_ID = "task_id";
    public static final String WORKSPACE_CURRENT = "workspaceName";
    public static final String WORKSPACE_CURRENT_ID = "workspaceId";
    public static final String WORKSPACE_IMAGE_URL = "workspaceImageUrl";

    public static final String USER_Email = "useremail";

    public static final String REMEMBER_EMAIL = "remembermail";

    public static final String USER_PLAN = "userPlan";
    public static final String IS_WHITE_LABELED = "isWhiteLabelled";
    public static final String User_Photo = "UserPhoto";
    public static final String FULL_NAME = "fullName";
    public static final String Temp_Status = "TempStatus";
    public static final String User_Team_Invitation_Token = "UserTeamInvitationToken";
    public static final String Temp_Priority = "TempPriority";

    public static final String CUSTOM_FIELD = "CustomField";
    /**
     * TASK_Id and CURRENT_TASK_ID hold different strings, so they name different keys.
     */
    public static final String TASK_Id = "taskID";
    public static final String TASK_NAME = "taskName";


    public static final String task_name_temp = "tasknametemp";

    public static final String FIREBASE_TOKE = "firebasetoken";

    public static final String ISLOGGED_IN = "isloggedin";
    public static final String Task_Color = "taskColor";
    public static final String EMAIL_VERIFICATION = "email_verification";

    public static final float SPEED = 25.0f;

    /**
     * The quoted T and trailing Z are matched as plain characters, not parsed as a time zone. A
     * SimpleDateFormat using this pattern must therefore be set to UTC itself, as DateUtils does
     * where it uses this same pattern.
     */
    public static final String DATE_FORMAT_SERVER = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static final String WEBSITE = "https://www.product.example/";
    /**
     * Ends at the id= parameter, so an application id must be appended to make a complete store
     * address.
     */
    public static final String PLAYSTORE_LINK = "https://play.google.com/store/apps/details?id=";


    /**
     * These are exact labels. String.equals comparisons against them are case- and
     * space-sensitive, so "Not Started" does not match "not started" or "NotStarted".
     */
    public static final String HIGH_PRIORITY = "High";
    public static final String MEDIUM_PRIORITY = "Medium";
    public static final String LOW_PRIORITY = "Low";
    public static final String COMPLETED_STATUS = "Completed";
    public static final String NOT_STARTED_STATUS = "Not Started";
    public static final String IN_PROGRESS_STATUS = "In Progress";
    public static final String REVIEW_STATUS = "Review";
    public static final String CANCELLED_STATUS = "Cancelled";

    public static final String CRITICAL_PRIORITY = "Critical";


    public static final String TEAM_IMAGE_URL = "teamImageUrl";


    public static final String TASK_STATUS_DATA = "taskStatusData";
    public static final String TEAM_MEMBERS = "teamMembers";


    /**
     * Mutable static slots for the last fetched task, comments, linked items, meetings, issue
     * details and risk details. They stay null until assigned. Being static, they are shared
     * across the whole process, so a value set in one place is what every later reader sees until
     * it is overwritten.
     */
    public static Entity getTaskByIdData;
    /**
     * A plain key string, unrelated at run time to the getTaskByIdData object above it.
     */
    public static final String gettaskbyid = "gettaskbyid";

    public static TaskCommentsResponse taskCommentsObj;
    public static LinkedItemsResponse linkedItemsResponse;
    public static RecentMeetingData listOfMeetings;
    public static IssuesDetail issuesDetail;
    public static RisksDetail risksDetail;



    /**
     * Keys for individual notification and email toggles, one string per setting.
     */
    public static final String PREF_ISSUES = "issues_notifications";
    public static final String PREF_RISKS = "risks_notifications";
    public static final String PREF_EMAIL_TASK_ACTIVITY = "email_task_activity";
    public static final String PREF_APP_NOTIFICATION = "app_notification";
    public static final String PREF_DESKTOP_NOTIFICATION = "desktop_notifications";
    public static final String PREF_EMAIL_MEETINGS = "emails_meetings";
    public static final String PREF_EMAIL_TIMESHEET = "emails_timesheet";

    public static final String RECENTLY_VIEWD_TASK_IDS = "recently_viewed_task_ids";

    public static final String ZOOM_REDIRECT_URL = "zoomRedirectURL";

    public static final String TEAM_REDIRECT_URL = "teamRedirectURL";
    public static final String TEAM_ID_SAVE = "teamIdSave";
    public static final String USER_ID_SAVE = "userIdSave";


    /**
     * A previous time is kept as three separate keys: hour, minute and second.
     */
    public static final String PREV_TIME_HOUR = "prev_time_hour";
    public static final String PREV_TIME_MINUTE = "prev_time_minute";
    public static final String PREV_TIME_SECOND = "prev_time_second";
    public static final String IS_ZOOM_LINKED = "isZoomLinked";


    /**
     * Connection labels and type codes: 0 means not connected, 1 means wifi and 2 means mobile.
     */
    public static final String INTERNET_AVAILABLE = "Connected to internet.";
    public static final String INTERNET_NOTAVAILABLE = "Not connected to internet";
    /**
     * These int codes are not final, so any code can reassign them at run time.
     */
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;
}
