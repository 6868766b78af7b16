/*
 * Static helpers shared by several screens, grouped around two stores of shared state: the static
 * DashboardActivity.projPermissionMainList, which holds per-project permissions and status
 * templates, and the key-value data behind SharedPrefUtils, which holds JSON such as "teamMembers"
 * and "defaultTemplateData". Lookup helpers scan these stores or caller lists and copy, filter or
 * join the matching entries into display values. The sign-out flow reads three preference keys,
 * wipes the preferences and the app's data directory, and then writes those keys back, so that
 * order matters. The rest maps inputs to UI resources or API values: onboarding state to a
 * fragment or dashboard, names to stable colors, plans and file types to drawables, and menu
 * indices to sort and group field names.
 */
package com.norrodor.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norrodor.android.R;
import com.norrodor.android.core.workspacelist.SelectedTeam_T;
import com.norrodor.android.model.CustomStatus.DefaultTemplate;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.preferences.Countries;
import com.norrodor.android.model.preferences.Currency;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.ui.fragments.WelcomeFragment;
import com.norrodor.android.ui.fragments.authentication.CompanyDetails;
import com.norrodor.android.ui.fragments.authentication.CreateTeamOnboarding;
import com.norrodor.android.ui.fragments.authentication.CreateWorkspaceOnboarding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * This class should contain methods must used in multiple screens or components
 *
 */
public class nTask {

    public static void setSystemDefaultTheme(Activity activity) {
        // Sets night mode off for the whole process through AppCompatDelegate, so every activity
        // uses the light theme, not only the one passed in.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
    /**
     * Scans the project permission list in order and returns the permissions of the first entry
     * whose project id equals projectId. It returns null when that list has not been set or when
     * no project matches. Each entry's getProjectId() must be non-null, because equals is called
     * on it.
     */
    public static Permissions isProjectPermission(String projectId) {

        // The shared list can be null before the dashboard has loaded permissions, so the scan
        // only runs when it is set.
        if (DashboardActivity.projPermissionMainList != null) {
            for (int i = 0; i < DashboardActivity.projPermissionMainList.size(); i++) {
                if (DashboardActivity.projPermissionMainList.get(i).getProjectId().equals(projectId)) {
                    return DashboardActivity.projPermissionMainList.get(i).getProjectPermission().getPermissions();
                }
            }
        }
        return null;
    }
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment
            fragment, int frameId, String tag) {
        // Guava's checkNotNull throws NullPointerException at once, rather than failing later
        // inside the transaction.
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // addToBackStack(tag) makes the Back button pop this fragment and restore the previous
        // content of frameId. The same tag can later name this entry when popping.
        transaction.add(frameId, fragment).addToBackStack(tag);
        // commit() only schedules the transaction, and it throws IllegalStateException if the
        // FragmentManager has already saved its state.
        transaction.commit();
    }

    public static String convertToBase64(String given) {
        // Create Base64 encoded string
        String base64String = Base64.encodeToString(given.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return base64String;
    }

    /**
     * Routes the user from an onboarding state code: "5" shows CompanyDetails, "4"
     * CreateTeamOnboarding, "3" CreateWorkspaceOnboarding, "1" WelcomeFragment, and "0" opens the
     * dashboard. Any code outside these does nothing. state must be non-null, since equals is
     * called on it.
     */
    public static void stateChecks(String state, String usermail, FragmentManager fragmentManager, Context context, int container, String userId, String profileImageUrl) {
        if (state.equals("5")) {
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state, but the replacement can be lost if the activity is then recreated. The same
            // holds for the other branches.
            fragmentManager.beginTransaction().replace(container, CompanyDetails.newInstance(container), "create_workspace").commitAllowingStateLoss();
        } else if (state.equals("4")) {
            fragmentManager.beginTransaction().replace(container, CreateTeamOnboarding.newInstance(container), "create_company").commitAllowingStateLoss();
        } else if (state.equals("3")) {
            fragmentManager.beginTransaction().replace(container, CreateWorkspaceOnboarding.newInstance(container), "create_ws_onboarding").commitAllowingStateLoss();
        } else if (state.equals("2")) {

        } else if (state.equals("1")) {
            fragmentManager.beginTransaction().replace(container, WelcomeFragment.newInstance(), "welcome_frag").commitAllowingStateLoss();
        } else if (state.equals("0")) {
            // With a user id, the dashboard is started with the id and profile image URL. Without
            // one, it uses the overload that takes only the context.
            if (userId != null) {
                DashboardActivity.startActivity(context, userId, profileImageUrl);
            } else {
                DashboardActivity.startActivity(context);
            }
        }
    }
    /**
     * this will return the details of the workspace matching the team id.
     *
     * @param inputList this will have all workspaces list of user.
     * @param teamId    this will be used for to filter the selected workspace
     * @return the details related to workspace
     */
    public static Workspaces getSelectedWorkspaceFromWorkspaceList(List<Workspaces> inputList, String teamId) {
        // Only team id, name, URL and picture URL are copied into a new Workspaces, and the scan
        // stops at the first match. When nothing matches, an empty Workspaces comes back rather
        // than null, so callers cannot test for absence with a null check.
        Workspaces selectedTeamValue = new Workspaces();
        for (int i = 0; i < inputList.size(); i++) {
            if (inputList.get(i).getTeamId().equals(teamId)) {
                selectedTeamValue.setTeamId(inputList.get(i).getTeamId());
                selectedTeamValue.setTeamName(inputList.get(i).getTeamName());
                selectedTeamValue.setTeamUrl(inputList.get(i).getTeamUrl());
                selectedTeamValue.setPictureUrl(inputList.get(i).getPictureUrl());
                break;
            }
        }
        return selectedTeamValue;
    }

    /**
     * this will return the company matching the company id.
     *
     * @param inputList this will have all companies list of user.
     * @param companyId this will be used for to filter the selected company.
     * @return the details related to company.
     */

    public static Team_T getSelectedTeamFromTeamListT(List<Team_T> inputList, String companyId) {
        // Unlike the workspace lookup, the match is returned as the same object held in inputList,
        // so changes made by the caller show up in that list. With no match, a fresh Team_T is
        // returned. Entries need a non-null company id.
        Team_T selectedTeamValue = new Team_T();
        for (int i = 0; i < inputList.size(); i++) {
            if (inputList.get(i).getCompanyId().equals(companyId)) {
                selectedTeamValue = inputList.get(i);
                break;
            }
        }
        return selectedTeamValue;
    }

    /**
     * This will return selected team member from list
     *
     * @param selectedList will hold all the selected user.
     * @return the details which hold all selected users.
     */
    public static List<TeamMember> getSelectedMemberFromListAsList(Context context, List<String> selectedList) {
        // Deserializes the "teamMembers" JSON on every call. Then, for each selected id in order,
        // it appends the first member with that userId. The result follows the order of
        // selectedList, ids with no member are skipped, and an id listed twice adds the member
        // twice. If the stored string is null, Gson returns null and the member loop throws.
        List<TeamMember> selectedTeamValue = new ArrayList<>();
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
        String teamMembersListString = sharedPrefUtils.getString("teamMembers");
        // The anonymous Guava TypeToken subclass keeps the generic type List<TeamMember> at
        // runtime, so Gson builds TeamMember objects rather than untyped maps.
        Type type = new com.google.common.reflect.TypeToken<List<TeamMember>>() {
        }.getType();
        Gson gson = new Gson();
        List<TeamMember> teamMembers = gson.fromJson(teamMembersListString, type);
        for (int i = 0; i < selectedList.size(); i++) {
            boolean isMatch = false;
            for (int j = 0; j < teamMembers.size(); j++) {
                if (teamMembers.get(j).getUserId().equals(selectedList.get(i))) {
                    selectedTeamValue.add(teamMembers.get(j));
                    isMatch = true;
                }
                // The check sits inside the inner loop, so the scan of members stops right after
                // the first match for the current id.
                if (isMatch) {
                    break;
                }
            }
        }
        return selectedTeamValue;
    }

    /**
     * Runs the same ordered, first-match selection as the preference-based overload, but over a
     * member list the caller supplies, so it reads no stored JSON.
     */
    public static List<TeamMember> getSelectedMemberFromListAsList(Context context, List<String> selectedList, List<TeamMember> teamMembers) {
        List<TeamMember> selectedTeamValue = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            boolean isMatch = false;
            for (int j = 0; j < teamMembers.size(); j++) {
                if (teamMembers.get(j).getUserId().equals(selectedList.get(i))) {
                    selectedTeamValue.add(teamMembers.get(j));
                    isMatch = true;
                }
                if (isMatch) {
                    break;
                }
            }
        }
        return selectedTeamValue;
    }

    public static List<TeamMember> getSelectedMemberFromListAsListWithoutSelected(Context context, List<String> selectedList, List<TeamMember> teamMembers) {
        // Works on a copy of the caller's list, so teamMembers itself keeps every entry. For
        // example, members A, B, C with selected [B] return [A, C], in the original order.
        List<TeamMember> selectedTeamValue = new ArrayList<>(teamMembers);
        Iterator<TeamMember> teamMemberIterator = selectedTeamValue.iterator();
        while (teamMemberIterator.hasNext()) {
            TeamMember teamMember = teamMemberIterator.next();
            for (String item : selectedList) {
                if (teamMember.getUserId().equals(item)) {
                    // Removing through the iterator avoids ConcurrentModificationException. The
                    // break stops checking further ids once the member is gone.
                    teamMemberIterator.remove();
                    break;
                }
            }
        }
        return selectedTeamValue;
    }

    /**
     * This will return the full names of the members whose ids are in the selected list.
     *
     * @param context will be used for getting user shared preference data.
     * @param selectedList will hold the ids of the members.
     * @return the names of the matching members.
     */
    public static List<String> getSelectedMemberFromListAsListCommentSeenBy(Context context, List<String> selectedList) {
        // Collects full names in the order of the stored member list, not the order of
        // selectedList. For example, stored [A, B, C] with selected [C, A] gives the names of A
        // and then C. Entries are removed only from the freshly parsed list, so the stored JSON is
        // unchanged.
        List<String> selectedTeamValue = new ArrayList<>();
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
        String teamMembersListString = sharedPrefUtils.getString("teamMembers");
        Type type = new com.google.common.reflect.TypeToken<List<TeamMember>>() {
        }.getType();
        Gson gson = new Gson();
        List<TeamMember> teamMembers = gson.fromJson(teamMembersListString, type);
        Iterator it = teamMembers.iterator();
        while(it.hasNext()) {
            TeamMember teamMember = (TeamMember)it.next();
            for (String item : selectedList) {
                if (teamMember.getUserId().equals(item)) {
                    selectedTeamValue.add(teamMember.getFullName());
                    it.remove();
                }
            }
        }
        return selectedTeamValue;
    }

    /**
     * A non-empty pictureUrl wins, with baseUrl put in front unless the URL already contains it.
     * For example, base "B/" with picture "p.png" gives "B/p.png", while "B/p.png" is kept as it
     * is. If pictureUrl is empty or null, imageUrl is used, and null is returned when both are
     * empty.
     */
    public static String getPictureUrlFromTeamMember(TeamMember teamMember) {
        String pictureUrl = null;
        if (teamMember.getPictureUrl() != null && !teamMember.getPictureUrl().equals("")) {
            if (teamMember.getPictureUrl().contains(teamMember.getBaseUrl())) {
                pictureUrl = teamMember.getPictureUrl();
            } else {
                pictureUrl = teamMember.getBaseUrl() + teamMember.getPictureUrl();
            }
        } else if (teamMember.getImageUrl() != null && !teamMember.getImageUrl().equals("")) {
            pictureUrl = teamMember.getImageUrl();
        }
        return pictureUrl;
    }

    /**
     * This will return the human readable hours and minutes string
     */
    public static String getHoursMinutesString(Integer hours, Integer minutes) {
        // Builds an hours-then-minutes label, using the singular unit only for exactly 1. For
        // example, (1, 0) gives "1 hr", (2, 5) gives "2 hrs 5 mins", (0, 1) gives "1 min", and (0,
        // 0) gives "". A null argument throws when it is unboxed for the comparison.
        String displayString = "";
        if (hours == 1) {
            displayString += hours + " hr";
        } else {
            if (hours != 0) {
                displayString += hours + " hrs";
            }
        }
        if (minutes == 1) {
            // A space is added before the minutes only when an hours part was written, so a label
            // with minutes only has no leading blank.
            if (!displayString.equals("")) {
                displayString += " " + minutes + " min";
            } else {
                displayString += minutes + " min";
            }
        } else {
            if (minutes != 0) {
                if (!displayString.equals("") ) {
                    displayString += " " + minutes + " mins";
                }else {
                    displayString += minutes + " mins";
                }
            }
        }
        return displayString;
    }

    /**
     * This will return list of team members except deleted or inactive ones
     *
     * @param context will be used for getting user shared preference data.
     * @return details related to list.
     */
    public static List<TeamMember> getTeamMembersFromUserInfo(Context context) {
        // Parses the stored members and drops any flagged as deleted or whose isActive value is
        // null. A member with a non-null isActive is kept whatever that value is. The list
        // returned is the freshly parsed one, so removing from it never changes the stored JSON.
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
        String teamMembersListString = sharedPrefUtils.getString("teamMembers");
        Type type = new com.google.common.reflect.TypeToken<List<TeamMember>>() {
        }.getType();
        Gson gson = new Gson();
        List<TeamMember> teamMembers = gson.fromJson(teamMembersListString, type);
        // With an empty list, the size check skips the iterator. A null parse result would still
        // throw here.
        if (teamMembers.size() > 0) {
            Iterator it = teamMembers.iterator();
            while(it.hasNext()) {
                TeamMember teamMember = (TeamMember)it.next();
                if (teamMember.isDeleted() || teamMember.getIsActive() == null) {
                    it.remove();
                }
            }
        }
        return teamMembers;
    }

    /**
     * The loop has no break, so if a userId appears more than once the last matching member is
     * returned. With no match, the result is null.
     */
    public static TeamMember getSelectedMemberFromList(Context context, String userId) {
        TeamMember selectedTeamValue = null;
        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
        String teamMembersListString = sharedPrefUtils.getString("teamMembers");
        Type type = new com.google.common.reflect.TypeToken<List<TeamMember>>() {
        }.getType();
        Gson gson = new Gson();
        List<TeamMember> teamMembers = gson.fromJson(teamMembersListString, type);
        for (int i = 0; i < teamMembers.size(); i++) {
            if (teamMembers.get(i).getUserId().equals(userId)) {
                selectedTeamValue = teamMembers.get(i);
            }
        }
        return selectedTeamValue;
    }

    /**
     * This will return the selected team from list
     *
     * @param inputList will hold all teams associated with login user.
     * @param teamId    will be used for filtering the selected team.
     * @return the details related to team.
     */
    public static SelectedTeam_T getSelectedTeamFromTeamList(List<Team_T> inputList, String teamId) {
        // Maps a Team_T onto a SelectedTeam_T: companyId becomes the team id and companyName the
        // team name, and the image and URL are carried over. With no match, an empty
        // SelectedTeam_T is returned, not null.
        SelectedTeam_T selectedTeamValue = new SelectedTeam_T();
        for (int i = 0; i < inputList.size(); i++) {
            if (inputList.get(i).getCompanyId().equals(teamId)) {
                selectedTeamValue.setTeamId(inputList.get(i).getCompanyId());
                selectedTeamValue.setTeamName(inputList.get(i).getCompanyName());
                selectedTeamValue.setCompanyImage(inputList.get(i).getCompanyImage());
                selectedTeamValue.setCompanyUrl(inputList.get(i).getCompanyUrl());
                break;
            }
        }
        return selectedTeamValue;
    }

    /**
     * This will return the list of selected workspaces
     *
     * @param inputList will hold all workspaces associated with login user.
     * @return details related to selected workspaces.
     */
    public static ArrayList<String> getCheckedDataFromWorkspacesList(List<Workspaces> inputList) {
        // Returns the team ids of the entries flagged as selected, in list order. The result is an
        // empty list when none are selected.
        ArrayList<String> workspaceList = new ArrayList<>();
        for (int i = 0; i < inputList.size(); i++) {
            if (inputList.get(i).isSelected()) {
                workspaceList.add(inputList.get(i).getTeamId());
            }
        }
        return workspaceList;
    }

    /**
     * @param projectList will hold all projects associates with team.
     * @param nothingLabel will display message if no selection received.
     * @return details related to list.
     */
    public static StringBuilder getSelectedTextFromProjectDataModelList(List<ProjectDataModel> projectList, String nothingLabel) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < projectList.size(); i++) {
            if (projectList.get(i).getSelected()) {
                stringBuilder.append(projectList.get(i).getProjectName());
                if (i != projectList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        // An empty builder means no project was selected, so the label is appended to that empty
        // builder and returned.
        if (stringBuilder.toString().equals("")) {
            return stringBuilder.append(nothingLabel);
        } else {
            //Remove last , from string
            if (stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
                // At most one trailing comma can exist, because only the last selected name can
                // leave one, so removing a single character is enough.
                return stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            } else {
                return stringBuilder;
            }
        }
    }

    /**
     * @param tasksList will hold all tasks in the project.
     * @param nothingLabel will display message if no selection received.
     * @return details related to list.
     */
    public static StringBuilder getSelectedTextFromTasksinProjectList(List<TasksinProject> tasksList, String nothingLabel) {

        // Uses the same comma joining and single trailing-comma trim as the project version, over
        // task titles. For example, [T1 not selected, T2 selected, T3 not] builds "T2," and
        // returns "T2". The caller receives the builder itself, so it can keep appending to it.
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < tasksList.size(); i++) {
            if (tasksList.get(i).isSelected()) {
                stringBuilder.append(tasksList.get(i).getTaskTitle());
                if (i != tasksList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        if (stringBuilder.toString().equals("")) {
            return stringBuilder.append(nothingLabel);
        } else {
            //Remove last , from string
            if (stringBuilder.charAt(stringBuilder.length() - 1) == ',') {

                return stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            } else {
                return stringBuilder;
            }
        }
    }

    /**
     * This will extract the selected data from workspaces list.
     *
     * @param inputList    will hold all workspaces associated with login user.
     * @param nothingLabel will display message if no selection received.
     * @return details related to selected values.
     */
    public static StringBuilder getSelectedTextFromList(List<Workspaces> inputList, String nothingLabel) {

        // Uses the same joining and trim over workspace team names. For example, only the first of
        // two entries selected gives "W1," and then "W1". When no entry is selected, the builder
        // holds only nothingLabel.
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < inputList.size(); i++) {
            if (inputList.get(i).isSelected()) {
                stringBuilder.append(inputList.get(i).getTeamName());
                if (i != inputList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        if (stringBuilder.toString().equals("")) {
            return stringBuilder.append(nothingLabel);
        } else {
            //Remove last , from string
            if (stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
                return stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            } else {
                return stringBuilder;
            }
        }
    }

    /**
     * This will convert UTC time to local with ago functionality.
     *
     * @param time will hold utc time.
     * @return details related to time.
     */
    public static String convertUTCTimeToLocalWithAgo(String time) {
        // Reads the leading "yyyy-MM-dd'T'HH:mm:ss" part of time as UTC, and turns it into a
        // phrase relative to the current clock, such as "5 minutes ago", with minutes as the
        // smallest unit. DateFormat.parse(String) does not need to consume the whole text, so
        // trailing fractional seconds are ignored. If the text cannot be parsed, the stack trace
        // is printed and null is returned.
        String timeStamp = null;
        boolean isContains = false;
        if (time.contains("AM")) {
            isContains = true;
        }
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            // Setting UTC before parsing makes the parsed instant correct. The relative phrase
            // uses epoch milliseconds, so the device time zone does not change it.
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = utcFormat.parse(time);

            utcFormat.setTimeZone(TimeZone.getDefault());
            timeStamp = android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * This will sign out the user from application.
     *
     * @param message    will display message on signout.
     * @param context    will be used for to get full access of activity.
     * @param mLoginGmail will be used to logout gmail signed in account.
     */
    public static void signOut(String message, Context context, GoogleApiClient mLoginGmail) {
        // These three values are read before clear() and the data wipe, because both remove them.
        // They are written back afterwards so they outlive the sign-out.
        String previousLoginEmail = new SharedPrefUtils(context).getString("userIdSave");
        String previousLoginTeamId = new SharedPrefUtils(context).getString("teamIdSave");
        String previousTeamToken = new SharedPrefUtils(context).getString("UserTeamInvitationToken");
        new SharedPrefUtils(context).saveString("loginAccessToken", "");
        new SharedPrefUtils(context).saveString("refreshToken", "");
        new SharedPrefUtils(context).saveBoolean("isloggedin", false);
        new SharedPrefUtils(context).saveBoolean("isfacebookloggedin", false);
        new SharedPrefUtils(context).saveBoolean("isgoogleloggedin", false);
        new SharedPrefUtils(context).saveBoolean("islinkedinloggedin",false);
        // Clears every preference key, including the tokens and flags written just above.
        new SharedPrefUtils(context).clear();
        com.facebook.login.LoginManager.getInstance().logOut();
        // Deletes the app's data directory contents before the preferences are rewritten.
        nTask.clearApplicationData(context);
        // The restore has to come after clearApplicationData. That wipe deletes every entry in the
        // app directory except "lib", and preferences written earlier could go with it.
        new SharedPrefUtils(context).saveString("userIdSave", previousLoginEmail);
        new SharedPrefUtils(context).saveString("teamIdSave", previousLoginTeamId);
        new SharedPrefUtils(context).saveString("UserTeamInvitationToken", previousTeamToken);
        // A null client skips Google sign-out, so callers that did not sign in with Google can
        // pass null.
        if (mLoginGmail != null) {
            signOutGoogle(mLoginGmail);

        }
        // The next screen is started before the current activity finishes, so the task is never
        // left without an activity to show.
        PagerActivity.startActivity(context);
        ((Activity) context).finish();
        // An empty message skips the toast. The long toast is created with the finishing activity
        // as context.
        if (!message.isEmpty()) {
            Toast.makeText((Activity) context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The parent of the cache directory is the app's data directory. Every entry in it except
     * "lib" is deleted recursively, including any shared preference files. Each name is logged,
     * whether or not the delete succeeded.
     */
    private static void clearApplicationData(Context context) {
        File cache = context.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
                }
            }
        }
    }

    /**
     * Deletes depth-first, because File.delete() fails on a non-empty directory, so children go
     * first. A plain file skips the loop and is deleted directly. The first failed child stops the
     * walk and returns false, and entries not yet reached are left in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    private static void signOutGoogle(GoogleApiClient mGoogleApiClient) {
        // Only a connected client is signed out. It is then disconnected and connected again,
        // which leaves it connected after the sign-out.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }

    /**
     * This will perform keyboard hide functionality.
     *
     * @param activity this will be used to ge full access of activity.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flag 0 asks for no special hide behaviour. The token comes from the focused view, or
        // from the fallback view when nothing has focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public static int getRandomColor(String input) {
        // Hashes the string so the same text always gets the same color. Each step computes code
        // point plus hash times 31, since (hash << 5) - hash equals 31 * hash. The hash is a long,
        // and very long strings wrap around.
        long hash = 0;
        if (input.length() > 0) {
            for (int i = 0; i < input.length(); i++) {
                hash = input.codePointAt(i) + ((hash << 5) - hash);
            }
        }
        // The remainder is shifted into 0 to 359, so a negative hash still gives a valid hue.
        // 2081 % 360 = 281, so "AB" gets hue 281, and empty input gets hue 0.
        float h = ((hash % 360) + 360) % 360;
        // The hue is combined with a fixed saturation of 0.6 and lightness of 0.5, so every color
        // has similar strength. The returned ARGB int is fully opaque.
        int color = ColorUtils.HSLToColor(new float[]{h, 0.6f, 0.5f});
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);
        String colorString = String.format("#%02x%02x%02x", red, green, blue);
        return color;
    }
    /**
     * Chooses which status list applies. For a non-empty projectId on any plan other than exactly
     * "Free" (case-sensitive), it uses the matching project's template statuses, or an empty list
     * if no project matches. If the project list has not been loaded, or for the Free plan or a
     * missing project, it uses the statuses of the default template stored as JSON. The stored
     * template and the user plan must both be present.
     */
    public static List<StatusList> getStatusList(Context context, String projectId) {
        String userPlan = new SharedPrefUtils(context).getString("userPlan");
        List<StatusList> statusListNew = new ArrayList<>();
        if (projectId != null && !projectId.equals("") && !userPlan.equals("Free")) {
            if (DashboardActivity.projPermissionMainList != null) {
                for (ProjPermissionMain projPermissionMain : DashboardActivity.projPermissionMainList) {
                    if (projPermissionMain.getProjectId().equals(projectId)) {
                        statusListNew = projPermissionMain.getProjectTemplate().getStatusList();
                        // The break keeps the first project with this id. Any later entry with the
                        // same id is ignored.
                        break;
                    }
                }
            } else {
                Gson gson = new Gson();
                DefaultTemplate defaultTemplate = gson.fromJson(new SharedPrefUtils(context).getString("defaultTemplateData"), DefaultTemplate.class);
                statusListNew = defaultTemplate.getEntity().getStatusList();
            }
        } else {
            Gson gson = new Gson();
            DefaultTemplate defaultTemplate = gson.fromJson(new SharedPrefUtils(context).getString("defaultTemplateData"), DefaultTemplate.class);
            statusListNew = defaultTemplate.getEntity().getStatusList();
        }
        return statusListNew;
    }

    /**
     * Builds a map from numeric status id to status, loading the default template first and then
     * every project template. A project status with the same id as a default one replaces it. Each
     * id must parse as a long, or NumberFormatException is thrown, and the project permission list
     * must be non-null because it is iterated directly.
     */
    public static HashMap<Long, StatusList> getCompleteStatusMap(Context context) {
        HashMap<Long, StatusList> sortedStatusList = new HashMap<>();
        Gson gson = new Gson();
        DefaultTemplate defaultTemplate = gson.fromJson(new SharedPrefUtils(context).getString("defaultTemplateData"), DefaultTemplate.class);
        List<ProjPermissionMain> projPermissionMainsNew = DashboardActivity.projPermissionMainList;
        for (StatusList item : defaultTemplate.getEntity().getStatusList()) {
            sortedStatusList.put(Long.parseLong(item.getStatusId()), item);
        }
        for (ProjPermissionMain item : projPermissionMainsNew) {
            for (StatusList status : item.getProjectTemplate().getStatusList()) {
                // Suffix project statuses with their template name once
                if (!status.getStatusTitle().contains(" (" + item.getProjectTemplate().getName() + ")")) {
                    // Changes the title in place. For example, status "Done" in template "Dev"
                    // becomes "Done (Dev)", and the check above keeps later calls from adding "
                    // (Dev)" again.
                    status.setStatusTitle(status.getStatusTitle() + " (" + item.getProjectTemplate().getName() + ")");
                }
                sortedStatusList.put(Long.parseLong(status.getStatusId()), status);
            }
        }
        return sortedStatusList;
    }

    /**
     * With a projectId, returns the matching project's statuses, or an empty list when none
     * matches. That path requires the project permission list to be non-null. Without a projectId,
     * it returns the default template's statuses with ids made unique through a HashMap.
     */
    public static List<StatusList> getCompleteStatusList(Context context, String projectId) {
        List<StatusList> statusListNew = new ArrayList<>();
        List<ProjPermissionMain> projPermissionMainsNew = DashboardActivity.projPermissionMainList;
        HashMap<Long,StatusList> sortedStatusList = new HashMap<>();
        if(projectId != null) {

            for (ProjPermissionMain projPermissionMain : DashboardActivity.projPermissionMainList) {
                if (projPermissionMain.getProjectId().equals(projectId)) {
                    statusListNew = projPermissionMain.getProjectTemplate().getStatusList();
                    break;
                }
            }

        }else {
            Gson gson = new Gson();
            DefaultTemplate defaultTemplate = gson.fromJson(new SharedPrefUtils(context).getString("defaultTemplateData"), DefaultTemplate.class);
            for(StatusList item : defaultTemplate.getEntity().getStatusList()){
                sortedStatusList.put(Long.parseLong(item.getStatusId()),item);
            }
            for(ProjPermissionMain projPermissionMain : DashboardActivity.projPermissionMainList){
            }
            // The result follows HashMap key order, not the template order. When ids repeat, the
            // status put last in the map wins.
            for (Long statusListItem : sortedStatusList.keySet()) {
                statusListNew.add(sortedStatusList.get(statusListItem));
            }
        }
        return statusListNew;
    }


    /**
     * Reads the bundled countries asset in one buffer sized by available(), decodes it as UTF-8,
     * and parses it into Countries with Gson's own TypeToken. On IOException, the stack trace is
     * printed and null is returned instead of a list.
     */
    public static List<Countries> getCountryList(Context context) {
        String json;
        try {
            InputStream is = context.getAssets().open("countrydata/countries_new.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<Countries>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the bundled currencies asset the same way and parses it into a list of Currency. If
     * the asset cannot be opened or read, null is returned.
     */
    public static List<Currency> getCurrencyList(Context context) {
        String json;
        try {
            InputStream is = context.getAssets().open("countrydata/currencies.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<Currency>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void getDateFromTag(String tag) {
        //Get today's date
        LocalDate todayLocal = LocalDate.now();

//Get tomorrows's date
        LocalDate tomorrowLocal = todayLocal.plus(1, ChronoUnit.DAYS);

//Get two days previous date
        LocalDate previousLocal = tomorrowLocal.minusDays(2);
        switch (tag) {
            case "today":
                break;
            case "yesterday":
                break;
            case "currentWeek":
                break;
            case "nextWeek":
                break;
            case "currentMonth":
                break;
            case "nextMonth":
                break;
        }

    }



    /**
     * Picks readable text for a background color by YIQ brightness, (299r + 587g + 114b) / 1000,
     * choosing dark "#202020" at 128 or above and white below. For example, "#ffcc00" gives (76245
     * + 119748 + 0) / 1000 = 195, so dark, while "#0000ff" gives 29, so white. Any failure, such
     * as null or too few hex digits, keeps white.
     */
    public static String getTextColor(String HexColor) {
        String textColor = "#ffffff";
        try {
            // The '#' is optional. After it is removed, only the first six characters are read, as
            // red, green and blue pairs.
            HexColor = HexColor.replace("#", "");
            int r = Integer.parseInt(HexColor.substring(0, 2), 16);
            int g = Integer.parseInt(HexColor.substring(2, 4), 16);
            int b = Integer.parseInt(HexColor.substring(4, 6), 16);
            int yiq = ((r * 299) + (g * 587) + (b * 114)) / 1000;
            textColor = (yiq >= 128) ? "#202020" : "#ffffff";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return textColor;
    }

    /**
     * Shows the team badge. A stored team image URL is loaded with Glide and the name view is
     * hidden. Otherwise the first letter of the stored team name is shown on its background,
     * tinted with getRandomColor of that name. INVISIBLE keeps the hidden view's layout space. The
     * workspace badge is then set the same way.
     */
    public static void setWorkSpaceAndTeamIcons(Context context, TextView teamName, ImageView teamImage, TextView workspaceName, ImageView workspaceImage) {
        if (new SharedPrefUtils(context).getString("teamImageUrl", null) != null) {
            Log.e("TEAM_IMAGE_URL", new SharedPrefUtils(context).getString("teamImageUrl", ""));
            teamImage.setVisibility(View.VISIBLE);
            teamName.setVisibility(View.INVISIBLE);
            try {
                Glide.with(context).load(new SharedPrefUtils(context).getString("teamImageUrl"))
                        .dontAnimate()
                        .into(teamImage);
            } catch (Exception e){
                // If the first Glide request throws, the view is given a request for an empty
                // model instead.
                Glide.with(context).load("")
                        .dontAnimate()
                        .into(teamImage);
            }

        } else {
            teamImage.setVisibility(View.INVISIBLE);
            teamName.setVisibility(View.VISIBLE);
            try {
                // An empty or missing team name throws here. The empty catch then leaves the
                // letter and tint unchanged instead of failing the screen.
                teamName.setText(new SharedPrefUtils(context).getString("teamname").substring(0,1));
                DrawableCompat.setTint(teamName.getBackground(), nTask.getRandomColor(new SharedPrefUtils(context).getString("teamname")));
            }catch (Exception e){

            }

        }
        setWorkspaceIcon(context, workspaceImage, workspaceName);
    }

    public static void setWorkspaceIcon(Context context, ImageView workspaceImage, TextView workspaceName) {
        // Follows the same image-or-letter rule as the team badge. Here the letter branch has no
        // catch, so an empty or missing workspace name throws to the caller.
        if (new SharedPrefUtils(context).getString("workspaceImageUrl", null) != null) {
            workspaceImage.setVisibility(View.VISIBLE);
            workspaceName.setVisibility(View.INVISIBLE);
                try{
                    Glide.with(context).load(new SharedPrefUtils(context).getString("workspaceImageUrl"))
                            .dontAnimate()
                            .into(workspaceImage);
                }catch (Exception e){
                    Glide.with(context).load("")
                            .dontAnimate()
                            .into(workspaceImage);
                }


        } else {
            workspaceImage.setVisibility(View.INVISIBLE);
            workspaceName.setVisibility(View.VISIBLE);
            workspaceName.setText(new SharedPrefUtils(context).getString("workspaceName").substring(0,1));
            DrawableCompat.setTint(workspaceName.getBackground(),getRandomColor(new SharedPrefUtils(context).getString("workspaceName")));
        }


    }

    public static String createUUID() throws Exception {
        // Returns a random UUID in its 36-character hyphenated form, converted to upper case.
        UUID uuid = UUID.randomUUID();
        return uuid.toString().toUpperCase();
    }

    public static int getTeamPlanIcon(String companyPlan) {
        // Matches plan names ignoring case. "Premium" and "PremiumTrial" share one icon, and any
        // name not listed, including an unknown one, gets the business icon. A null plan throws.
        if (companyPlan.equalsIgnoreCase("Free")) {
            return R.drawable.ic_team_basicplan;
        } else if (companyPlan.equalsIgnoreCase("Premium") || companyPlan.equalsIgnoreCase("PremiumTrial")) {
            return R.drawable.ic_team_premiumplan;
        } else if (companyPlan.equalsIgnoreCase("Enterprise")) {
            return R.drawable.ic_team_enterpriseplan;
        }
        return R.drawable.ic_team_businessplan;
    }

    public static int getCustomFieldFileAnMediaImage(String fileType) {
        // Matching is exact and case-sensitive, and the extension has no dot. So "JPG" or ".jpg"
        // falls through to the generic file icon, as does any extension not listed.
        if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png") || fileType.equals("gif") || fileType.equals("bmp") || fileType.equals("tiff")) {
            return R.drawable.ic_customfields_image;
        } else if (fileType.equals("mkv")
                || fileType.equals("flv")
                || fileType.equals("avi")
                || fileType.equals("mov")
                || fileType.equals("qt")
                || fileType.equals("wmv")
                || fileType.equals("rmvb")
                || fileType.equals("asf")
                || fileType.equals("amv")
                || fileType.equals("mp4")
                || fileType.equals("m4p")
                || fileType.equals("m4v")
                || fileType.equals("mpeg")
                || fileType.equals("mpv")
                || fileType.equals("mpe")
                || fileType.equals("mpg")
                || fileType.equals("mp2")) {
            return R.drawable.ic_customfields_video;
        } else if (fileType.equals("doc") || fileType.equals("docx")) {
            return R.drawable.ic_customfields_word;
        } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
            return R.drawable.ic_customfields_excel;
        } else if (fileType.equals("ppt") || fileType.equals("pptx")) {
            return R.drawable.ic_customfields_powerpoint;
        } else if (fileType.equals("pdf")) {
            return R.drawable.ic_customfields_pdf;
        } else if (fileType.equals("zip") || fileType.equals("zipx")) {
            return R.drawable.ic_customfields_zip;
        } else return R.drawable.ic_customfields_file;
    }

    /**
     * Turns a group-by menu index into the field name for one entity type. The flags are checked
     * in the order task, risk, issue, meeting, project, so only the first true flag counts.
     * Indices with no field, and calls with no true flag, return "". For example, index 4 gives
     * "priority" for tasks but "impact" for risks.
     */
    public static String getGroupByValueFromInt(int groupByValue, boolean isTask, boolean isRisk, boolean isIssue, boolean isMeeting, boolean isProject) {

        if (isTask) {
            switch (groupByValue) {
                case 0:
                    return "";
                case 1:
                    return "";
                case 2:
                    return "";
                case 3:
                    return "status";
                case 4:
                    return "priority";
                case 5:
                    return "project";
                case 6:
                    return "plannedStartDate";
                case 7:
                    return "plannedEndDate";
                case 8:
                    return "actualStartDate";
                case 9:
                    return "actualEndDate";
                default:
                    return "";
            }
        } else if (isRisk) {
            switch (groupByValue) {
                case 0:
                    return "";
                case 1:
                    return "";
                case 2:
                    return "";
                case 3:
                    return "status";
                case 4:
                    return "impact";
                case 5:
                    return "likelihood";
                default:
                    return "";
            }
        } else if (isIssue) {
            switch (groupByValue) {
                case 0:
                    return "";
                case 1:
                    return "";
                case 2:
                    return "";
                case 3:
                    return "status";
                case 4:
                    return "severity";
                case 5:
                    return "priority";
                case 6:
                    return "type";
                default:
                    return "";
            }
        } else if (isMeeting) {
            switch (groupByValue) {
                case 0:
                    return "";
                case 1:
                    return "";
                case 2:
                    return "";
                case 3:
                    return "";
                case 4:
                    return "";
                case 5:
                    return "status";
                case 6:
                    return "";
                case 7:
                    return "location";
                case 8:
                    return "taskTitle";
                default:
                    return "";
            }
        } else if (isProject) {
            // Projects have field names only for indices 3 and 4. Every other index returns "".
            switch (groupByValue) {
                case 3:
                    return "status";
                case 4:
                    return "projectManager";
                default:
                    return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Turns a sort menu index into the field name for one entity type, checking the flags in the
     * order task, risk, issue, meeting, project, project summary. For example, index 10 gives
     * "actualDueDate" for tasks but "dueDate" for issues. Indices not listed, and calls with no
     * true flag, return "".
     */
    public static String getSortByValueFromInt(int sortValue, boolean isTask, boolean isRisk, boolean isIssue, boolean isMeeting, boolean isProject, boolean isProjectSummary) {
        if (isTask) {
            switch (sortValue) {
                case 0:
                    return "";
                case 1:
                    return "uniqueId";
                case 2:
                    return "taskTitle";
                case 3:
                    return "statusTitle";
                case 4:
                    return "priority";
                case 5:
                    return "projectName";
                case 6:
                    return "progress";
                case 7:
                    return "totalEffort";
                case 8:
                    return "createdDate";
                case 9:
                    return "actualStartDate";
                case 10:
                    return "actualDueDate";
                case 11:
                    return "startDate";
                case 12:
                    return "dueDate";
                default:
                    return "";
            }
        } else if (isRisk) {
            switch (sortValue) {
                case 0:
                    return "";
                case 1:
                    return "riskId";
                case 2:
                    return "title";
                case 3:
                    return "status";
                case 4:
                    return "impact";
                case 5:
                    return "likelihood";
                case 6:
                    return "updatedDate";
                case 7:
                    return "createdDate";
                default:
                    return "";
            }
        } else if (isIssue) {
            switch (sortValue) {
                case 0:
                    return "";
                case 1:
                    return "issueId";
                case 2:
                    return "title";
                case 3:
                    return "status";
                case 4:
                    return "severity";
                case 5:
                    return "priority";
                case 6:
                    return "type";
                case 7:
                    return "updatedDate";
                case 8:
                    return "createdDate";
                case 9:
                    return "startDate";
                case 10:
                    return "dueDate";
                case 11:
                    return "actualStartDate";
                case 12:
                    return "actualDueDate";
                default:
                    return "";
            }
        } else if (isMeeting) {
            switch (sortValue) {
                case 0:
                    return "";
                case 1:
                    return "uniqueId";
                case 2:
                    return "meetingDisplayName";
                case 3:
                    return "startDate";
                case 4:
                    return "startTime";
                case 5:
                    return "status";
                case 6:
                    return "timeDuration";
                case 7:
                    return "location";
                default:
                    return "";
            }
        } else if (isProject) {
            switch (sortValue) {
                case 1:
                    return "uniqueId";
                case 2:
                    return "projectName";
                default:
                    return "";
            }
        } else if (isProjectSummary) {
            // Project summary uses the same two sort fields as projects. It is reached only when
            // every other flag is false.
            switch (sortValue) {
                case 1:
                    return "uniqueId";
                case 2:
                    return "projectName";
                default:
                    return "";
            }
        } else {
            return "";
        }
    }

}
