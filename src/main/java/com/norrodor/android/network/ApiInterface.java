/*
 * Declares the backend's HTTP endpoints as a Retrofit service. A Retrofit instance generates the
 * implementation, and each method builds one request from its annotations. Most methods return a
 * Call; three return an RxJava Single. Neither sends anything until executed or subscribed. The
 * methods cover sign-up and login, passwords, workspaces and teams, tasks with timers, to-dos and
 * filters, meetings, issues and risks, boards, custom fields, documents and uploads, chat rooms
 * and notifications. Most take the Authorization header value from the caller on every call.
 * Responses arrive as typed models, as Gson JSON trees, or as a raw ResponseBody the caller reads
 * itself.
 */
package com.norrodor.android.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norrodor.android.core.RisksMain.Risks_Get;
import com.norrodor.android.core.workspacelist.TeamListObject;
import com.norrodor.android.model.ActivityLogData;
import com.norrodor.android.model.AddFilter;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.IssueDetail.IssueComment;
import com.norrodor.android.model.IssueDetail.IssuesDetail;
import com.norrodor.android.model.IssueDetail.SaveAttachment;
import com.norrodor.android.model.IssuesMain.userIssueFilter;
import com.norrodor.android.model.Issues_Get;
import com.norrodor.android.model.MeetingAgenda;
import com.norrodor.android.model.MeetingData;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.MeetingMain.UpdateMeetingByIdResponse;
import com.norrodor.android.model.MeetingMain.userMeetingFilter;
import com.norrodor.android.model.NotificationPrefernceModel;
import com.norrodor.android.model.NotificationsModel;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.Projects;
import com.norrodor.android.model.RiskDetail.RisksDetail;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponse;
import com.norrodor.android.model.RiskDetail.customfield.RiskToDoResponseMarkall;
import com.norrodor.android.model.RiskDetail.customfield.SaveRiskToDoData;
import com.norrodor.android.model.RiskDetail.customfield.UpdateCustomFieldResponse;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.model.TaskData;
import com.norrodor.android.model.TaskSearchResultModel;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.model.TeamMemberDetails;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.TimeZoneModel;
import com.norrodor.android.model.UpdatePreferencesBindingModel;
import com.norrodor.android.model.Workspace.SwitchToWorkspaceResponse;
import com.norrodor.android.model.WorkspaceListObject;
import com.norrodor.android.model.WorkspaceMembersList;
import com.norrodor.android.model.boards.CreateBoard;
import com.norrodor.android.model.boards.DuplicateStatusResponse;
import com.norrodor.android.model.boards.GetAllBoardsResponse;
import com.norrodor.android.model.boards.GetBoardByProjectIdResponse;
import com.norrodor.android.model.boards.ItemOrder;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.collaborations.AddOrRemoveReplyLaterResponse;
import com.norrodor.android.model.collaborations.AddRemoveParticipantsResponse;
import com.norrodor.android.model.collaborations.CreateChatRoomResponse;
import com.norrodor.android.model.collaborations.DeleteMessageResponse;
import com.norrodor.android.model.collaborations.GetMessageRepliesResponse;
import com.norrodor.android.model.collaborations.GetMessagesResponse;
import com.norrodor.android.model.collaborations.GetRoomsResponse;
import com.norrodor.android.model.collaborations.IsChatRoomAlreadyExistResponse;
import com.norrodor.android.model.collaborations.SaveAttachmentResponse;
import com.norrodor.android.model.collaborations.SendMessageResponse;
import com.norrodor.android.model.collaborations.signalr.LeaveRoomResponse;
import com.norrodor.android.model.collaborations.updatename.UpdateNameResponse;
import com.norrodor.android.model.comments.UploadS3;
import com.norrodor.android.model.customfield.RiskAnalytic;
import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.model.customfield.manage.CustomFieldDeleteResponse;
import com.norrodor.android.model.documents.Folder;
import com.norrodor.android.model.documents.GetAllFoldersResponse;
import com.norrodor.android.model.invitations.AcceptTeamInvitation;
import com.norrodor.android.model.invitations.MInvitations;
import com.norrodor.android.model.issue.issueDetail.UpdateIssueByIdResponse;
import com.norrodor.android.model.onboarding.OnBoardingResponse;
import com.norrodor.android.model.onboarding.ValidateuserEmailResponse;
import com.norrodor.android.model.onboarding.aboutwork.MarketingQuestionResponse;
import com.norrodor.android.model.onboarding.saveOnboarding.SaveOnboarding;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.model.project.ProjectResponse;
import com.norrodor.android.model.promotion.PromotionResponse;
import com.norrodor.android.model.repeattask.RepeatTaskModel;
import com.norrodor.android.model.searchmain.DynamicSearchResponse;
import com.norrodor.android.model.sso.SSOConfig;
import com.norrodor.android.model.sso.SSOResponse;
import com.norrodor.android.model.task.advancefilter.AdvanceFilterResponse;
import com.norrodor.android.model.task.advancefilter.saveAdvanceFilter.SaveAdvanceFilter;
import com.norrodor.android.model.task.advancefilter.settDefaultfilter.SettDefaultAdvanceFilter;
import com.norrodor.android.model.task.checklist.mChecklist_Add;
import com.norrodor.android.model.task.createtask.CreateUserTaskResponse;
import com.norrodor.android.model.task.mGenerateTaskPublicLink;
import com.norrodor.android.model.task.maintask.GroupByColumn;
import com.norrodor.android.model.task.maintask.SortColumn;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;
import com.norrodor.android.model.task.taskdetail.taskcomments.TaskCommentsResponse;
import com.norrodor.android.model.task.taskdetail.tasklinkeditems.LinkedItemsResponse;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.model.task.tasklisting.TaskDetailResponse;
import com.norrodor.android.model.task.tasklisting.TaskListingMain;
import com.norrodor.android.model.task.todo.mToDoList;
import com.norrodor.android.model.taskssummary.TasksSummary;
import com.norrodor.android.model.timer.GetStartedTaskTimeResponse;
import com.norrodor.android.model.timer.StartTaskTimeResponse;
import com.norrodor.android.model.userTaskFilter;
import com.norrodor.android.model.whitelabel.WhiteLabel;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

/**
 * Paths that begin with a slash replace the base URL's whole path, while paths without one are
 * appended to it. With a base URL whose path is /x/, "chat/GetMessages" becomes
 * /x/chat/GetMessages, but "/api/team/getWorkspaces" stays /api/team/getWorkspaces. Each returned
 * Call can be executed once; executing it again throws IllegalStateException, so a retry needs
 * clone().
 */
public interface ApiInterface {

    /**
     * Each map entry becomes one query parameter, its value written by its string form, so a
     * Boolean true is sent as "true". Retrofit throws IllegalArgumentException while building the
     * request if the map, a key or a value is null. Absent parameters must therefore be left out
     * of the map, not mapped to null.
     */
    @GET("/api/account/ConfirmUserEmail")
    Call<ResponseBody> ConfirmUserEmail(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> map);

    /**
     * Sends no Authorization header from here and posts the map as a JSON object. The JsonElement
     * result lets the caller handle an object, array or primitive reply without a fixed model.
     */
    @POST("/api/account/register")
    Call<JsonElement> verifyEmail(@Body HashMap<String, String> map);

    /**
     * Because the annotation carries no name, the MultipartBody.Part must bring its own form name
     * and filename, for example one built with MultipartBody.Part.createFormData. The reply is
     * parsed as a list of UploadS3 entries, one per element of the JSON array.
     */
    @Multipart
    @POST("/api/docsfileuploader/UploadMultipleDocsFileAmazonS3")
    Call<List<UploadS3>> uploadToServerMainDocuments(@Header("Authorization") String authorization, @Part MultipartBody.Part file);

    /**
     * The body list is declared as Object, so each element is serialized by its runtime type.
     * Elements of different model classes can therefore share one request.
     */
    @POST("/api/communication/SaveAttachment")
    Call<List<SaveAttachmentResponse>> SaveDocsAttachmentCollaboration(@Header("Authorization") String authorization, @Body List<Object> splitedFile);

    /**
     * The first part's name string closes the quoted name and appends a filename parameter, so the
     * Content-Disposition header begins form-data; name="UploadedImage"; filename="pp.png". The
     * server sees pp.png as the file name whatever image bytes are sent. A null RequestBody part
     * is skipped, and if all three are null OkHttp cannot build a multipart body with no parts.
     */
    @Multipart
    @POST("/api/company/UploadTeamLogo")
    Call<JsonObject> uploadTeamLogo(@Header("Authorization") String authorization,
                                    @Part("UploadedImage\"; filename=\"pp.png\" ") RequestBody file,
                                    @Part("riskId") RequestBody desc, @Part("userid") RequestBody user);

    /**
     * When the authorization argument is null, Retrofit leaves the header out rather than sending
     * an empty value. The same applies to every Authorization parameter in this interface.
     */
    @POST("/api/account/savefirebasedeviceid")
    Call<JsonObject> sendFirebaseId(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    /**
     * The reply must be a bare JSON value such as true or a string, because conversion into a
     * JsonPrimitive fails when the body is an object or array.
     */
    @POST("/api/account/validatetoken")
    Call<JsonPrimitive> verificationLinkExpiryCheck(@Body HashMap<String, String> map);

    @GET("/api/account/authenticateemail")
    Call<ResponseBody> Authenticateemail(@Header("Authorization") String authorization, @Query("userName") String userName);

    /**
     * Both this method and addWorkspaceMembers post to the same endpoint. Here the values are
     * Strings, so every value is serialized as a JSON string, and the reply is read as a raw JSON
     * array.
     */
    @POST("/api/Account/SendInvitationEmail")
    Call<JsonArray> sendInvitationEmail(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    /**
     * The Object-valued map lets entries such as lists or numbers go out as JSON arrays and
     * numbers instead of strings, unlike sendInvitationEmail on the same path.
     */
    @POST("/api/Account/SendInvitationEmail")
    Call<JsonArray> addWorkspaceMembers(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @GET("/api/Account/ResendTeamInvite")
    Call<JsonObject> resendInviteEmail(@Header("Authorization") String authorization, @Query("email") String email);

    /**
     * Returns the raw JSON array. getMemberAddedInfo and getAllTeams call the same path, differing
     * only in letter case and in how the reply is typed.
     */
    @GET("/api/team/GetTeamsWithUsers")
    Call<JsonArray> getTeams(@Header("Authorization") String authorization);

    @GET("/api/usertask/gettaskcomments")
    Call<TaskCommentsResponse> getTaskComments(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    /**
     * Takes one task id as a query parameter and parses the reply into the task listing Entity
     * model, the simple name Entity that the imports bind.
     */
    @GET("/api/usertask/GetTaskByIdForMobile")
    Call<Entity> getTaskByIdForMobile(@Header("Authorization") String authorization, @Query("taskId") String taskId);

    @GET("/api/meeting/gettaskmeetings")
    Call<JsonArray> getAllMeetings(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    @GET("/api/tasks/linkedItems")
    Call<LinkedItemsResponse> getLinkedItems(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    @GET("/api/communication/GetAllFolders")
    Call<GetAllFoldersResponse> getAllFolders(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    @GET("/api/notification/marktasknotificationsasread")
    Call<JsonObject> MarkTaskNotification(@Header("Authorization") String authorization, @Query("taskId") String taskId);

    /**
     * The deletion goes through a GET whose parameters all come from the map, and the raw
     * ResponseBody is returned so the caller decides how to read or close it.
     */
    @GET("/api/communication/deletefolder")
    Call<ResponseBody> deleteFolder(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    /**
     * Both renamefolder and createFolder send a Folder as the JSON body and parse the reply back
     * into a Folder, so the caller can replace its local copy with the server's version.
     */
    @POST("/api/communication/renamefolder")
    Call<Folder> renamefolder(@Header("Authorization") String authorization, @Body Folder folder);

    @POST("/api/communication/createFolder")
    Call<Folder> createFolder(@Header("Authorization") String authorization, @Body Folder folder);

    /**
     * No Authorization parameter exists here, so the request carries only the query map built by
     * the caller.
     */
    @GET("/api/account/sendcode")
    Call<JsonObject> SendCode(@QueryMap HashMap<String, String> map);

    /**
     * This method and changeUserEmail both send email and plan as query parameters and parse the
     * reply into ValidateuserEmailResponse; only the path differs.
     */
    @GET("/api/account/ValidateUserEmailWithDetail")
    Call<ValidateuserEmailResponse> ValidateUserEmailWithDetail(@Header("Authorization") String authorization,
                                                                @Query("email") String email, @Query("plan") String plan);

    @GET("/api/ntask/ChangeUserEmail")
    Call<ValidateuserEmailResponse> changeUserEmail(@Header("Authorization") String authorization,
                                                    @Query("email") String email, @Query("plan") String plan);

    /**
     * Same path as getTeams apart from letter case. Whether both spellings reach one handler
     * depends on how the server matches paths.
     */
    @GET("/api/team/getteamswithusers")
    Call<JsonArray> getMemberAddedInfo(@Header("Authorization") String authorization);

    @GET("/api/account/GetUserState")
    Call<JsonObject> getUserState(@Header("Authorization") String authorization);

    /**
     * Returns the workspace member list as raw JSON; getAllTeamsWithUsers reads the same path into
     * a typed List of TeamMembers.
     */
    @GET("/api/team/GetWorkspaceWithUsers")
    Call<JsonArray> getAllAssignees(@Header("Authorization") String authorization);

    /**
     * The reply is parsed into a TaskComment. replyusercomment uses the same body and reply shape
     * on its own path.
     */
    @POST("/api/communication/SaveUserComment")
    Call<TaskComment> SaveUserComment(@Header("Authorization") String authorization,
                                      @Body HashMap<String, Object> map);

    @POST("/api/communication/replyusercomment")
    Call<TaskComment> replyusercomment(@Header("Authorization") String authorization,
                                       @Body HashMap<String, Object> map);

    /**
     * Lacking a leading slash, this path is appended to the base URL's path. It reaches the same
     * endpoint as a slash-prefixed form only when the base URL's path is the root.
     */
    @GET("api/communication/deleteusercomment")
    Call<ResponseBody> DeleteComment(@Header("Authorization") String authorization, @Query("id") String id);

    @GET("/api/account/validateuserEmail")
    Call<ValidateuserEmailResponse> ValidateuserEmail(@Header("Authorization") String authorization,
                                                      @Query("email") String email, @Query("plan") String plan);

    @POST("/api/account/logout")
    Call<JsonObject> signOutUser(@Header("Authorization") String authorization);

    /**
     * The logOutAll=true query is fixed inside the path template. Since no parameter feeds it,
     * every call of this method carries it.
     */
    @POST("/api/Account/Logout?logOutAll=true")
    Call<JsonObject> Logout_All(@Header("Authorization") String authorization);

    /**
     * Uses the same filename trick as uploadTeamLogo, so the image part is announced as pp.png.
     * The reply is read as a String, whose form depends on the converter the Retrofit instance
     * registers.
     */
    @Multipart
    @POST("/api/fileupload/UploadProfileImage")
    Call<String> uploadProfileImage(@Header("Authorization") String authorization, @Part("UploadedImage\"; filename=\"pp.png\" ") RequestBody file,
                                    @Part("riskId") RequestBody desc, @Part("userid") RequestBody user);

    /**
     * The part is named file and carries the fixed pp.png filename through the annotation string.
     * The same path also appears as uploaddocsfileamazons3 with a MultipartBody.Part.
     */
    @Multipart
    @POST("/api/docsfileuploader/uploaddocsfileamazons3")
    Call<String> uploadToServer(@Header("Authorization") String authorization, @Part("file\"; filename=\"pp.png\" ") RequestBody file,
                                @Part("riskId") RequestBody desc, @Part("userid") RequestBody user);

    @GET("/api/Permission/GetPermissions")
    Call<Permissions> getPermissions(@Header("Authorization") String authorization);

    /**
     * Relative path again: it resolves under the base URL's path, not under the host root like the
     * slash-prefixed project endpoints.
     */
    @POST("api/project/editproject")
    Call<JsonObject> editProjectName(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @GET("/api/Project/GetAllProjects")
    Call<JsonArray> getAllProjects(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    /**
     * Returns an RxJava Single, which needs an RxJava2 call adapter registered on the Retrofit
     * instance. The request starts on subscription, and a non-2xx status arrives as an
     * HttpException through onError.
     */
    @GET("/api/Project/getusercreatedprojects")
    Single<Projects> getAllProjectsData2(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    /**
     * Same path as getAllProjectsData2 but a plain Call with one query parameter. The reply is
     * left as a raw JSON array.
     */
    @GET("/api/Project/getusercreatedprojects")
    Call<JsonArray> getAllProjectsData(@Header("Authorization") String authorization,@Query("allProjects") String allProjects);

    @GET("/api/usertask/dynamicsearch")
    Call<List<TaskSearchResultModel>> getSearchedText(@Header("Authorization") String authorization, @Query("searchquery") String searchquery);

    /**
     * searchAllTasks, searchFilteredTasks_Sort and this method all post a JSON object built from
     * the map to the same search path and read back a JsonObject. They differ only in the caller
     * that builds the map.
     */
    @POST("/api/usertask/searchusertasks")
    Call<JsonObject> searchAllTasksData(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * The body is an AddFilter model serialized to JSON, despite the parameter being called map.
     */
    @POST("/api/searchfilter/savefilter")
    Call<JsonObject> addFilter(@Header("Authorization") String authorization, @Body AddFilter map);

    /**
     * Same endpoint as searchAllTasks, written with different letter case in the path.
     */
    @POST("/api/usertask/SearchUserTasks")
    Call<JsonObject> searchAllTasksDashboard(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @GET("/api/searchfilter/getallfilters")
    Call<JsonObject> getFilters(@Header("Authorization") String authorization);

    @POST("/api/usertask/searchusertasks")
    Call<JsonObject> searchAllTasks(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * Unlike the other searchusertasks methods, this one sends the map as
     * application/x-www-form-urlencoded fields, each value flattened by its string form. A list
     * value holding a and b is sent as the text [a, b], not as JSON. A null value makes Retrofit
     * throw IllegalArgumentException.
     */
    @POST("/api/usertask/searchusertasks")
    @FormUrlEncoded
    Call<JsonObject> searchFilteredTasks(@Header("Authorization") String authorization, @FieldMap HashMap<String, Object> map);

    @POST("/api/usertask/searchusertasks")
    Call<JsonObject> searchFilteredTasks_Sort(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/project/saveproject")
    Call<JsonObject> creatNewProject(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * DELETE carries no body here; the meeting is identified only by the meetingId query
     * parameter.
     */
    @DELETE("/api/Meeting/DeleteMeeting")
    Call<ResponseBody> DeleteMeeting(@Header("Authorization") String authorization, @Query("meetingId") String meetingId);

    @GET("/api/project/GetProjectsPermissions")
    Call<JsonArray> getProjectsPermissions(@Header("Authorization") String authorization);

    /**
     * This method and Delete_Project hit the same delete path, differing only in letter case. This
     * one takes a single projectId, while the other takes a whole query map.
     */
    @GET("/api/Project/DeleteProject")
    Call<ResponseBody> DeleteProject(@Header("Authorization") String authorization, @Query("projectId") String projectId);

    /**
     * Three independent query parameters are sent. A null appendTask or name is dropped from the
     * URL instead of being sent empty.
     */
    @GET("/api/Project/CopyProject")
    Call<JsonObject> copyProject(@Header("Authorization") String authorization, @Query("copiedProjectName") String copiedProjectName,
                                 @Query("projectId") String projectId,
                                 @Query("appendTask") String appendTask);

    /**
     * Reads project board details through a POST so the filter map can travel as a JSON body. The
     * reply is parsed as a List of ProjectDataModel.
     */
    @POST("/api/Project/getprojectboarddetails")
    Call<List<ProjectDataModel>> getAllProjectInfo(@Header("Authorization") String authorization,
                                                   @Body HashMap<String,Object> map);

    /**
     * Reads one project's settings by id into a single ProjectDataModel; getAllProjectInfo returns
     * a list of the same model.
     */
    @GET("/api/project/getprojectsetting")
    Call<ProjectDataModel> getProjectSetting(@Header("Authorization") String authorization,
                                             @Query("projectId") String projectId);
    @GET("/api/ntask/getusersettingsmobile")
    Call<JsonObject> getAccountSettings(@Header("Authorization") String authorization);

    /**
     * Takes only the token. The reply model is GetStartedTaskTimeResponse, separate from the
     * Entity model that stopTaskTime and deleteTimeEntry return.
     */
    @GET("/api/usertask/GetStartedTaskTime")
    Call<GetStartedTaskTimeResponse> getStartedTaskTime(@Header("Authorization") String authorization);

    @GET("/api/zoom/zoomauthaccess")
    Call<ResponseBody> zoomauthaccess(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    /**
     * The reply is parsed into the task listing Entity, so the caller receives a task object
     * rather than a plain status.
     */
    @DELETE("/api/usertask/RemoveUserTaskEffort")
    Call<Entity> deleteTimeEntry(@Header("Authorization") String authorization, @Query("taskEffortId") String taskEffortId);

    /**
     * The timer methods use different reply types: starting yields StartTaskTimeResponse, while
     * stopTaskTime yields the task Entity.
     */
    @POST("/api/usertask/StartTaskTime")
    Call<StartTaskTimeResponse> startTaskTime(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @POST("/api/usertask/StopTaskTime")
    Call<Entity> stopTaskTime(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @POST("/api/Account/AddCompanyInformation")
    Call<JsonObject> createWorkspace(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    /**
     * Checks one workspaceUrl value; the answer must be a bare JSON value, since the result type
     * is JsonPrimitive.
     */
    @GET("/api/Team/IsWorkspaceUrlValid")
    Call<JsonPrimitive> isUniqueWorkspaceName(@Header("Authorization") String authorization, @Query("workspaceUrl") String workspaceUrl);

    /**
     * The only form-encoded login call. The map entries become x-www-form-urlencoded fields posted
     * to /token, outside the /api prefix, with no Authorization header. A null key or value throws
     * before sending.
     */
    @FormUrlEncoded
    @POST("/token")
    Call<JsonObject> loginToken(@FieldMap HashMap<String, String> map);

    /**
     * No authorization is sent. The String result depends on the registered converter: a scalars
     * converter gives the raw text, while Gson expects a JSON string.
     */
    @GET("/api/NTask/IsUserNameUnique")
    Call<String> isUserUnique(@Query("userName") String userName);

    @POST("/api/account/CreateUserCompany")
    Call<JsonObject> CreateCompany(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @GET("/api/account/GetOnBoardingData")
    Call<JsonObject> getOnBoardingData(@Header("Authorization") String authorization);

    /**
     * This method and onboardingNew post to the same endpoint without authorization. This one
     * builds the JSON from a free-form map; the other serializes the SaveOnboarding model.
     */
    @POST("/api/Account/onboarding")
    Call<OnBoardingResponse> onboarding(@Body HashMap<String, Object> map);

    @POST("/api/Account/onboarding")
    Call<OnBoardingResponse> onboardingNew(@Body SaveOnboarding map);

    /**
     * The social variant of onboarding is the one that carries the Authorization header.
     */
    @POST("/api/Account/onboardingsocial")
    Call<OnBoardingResponse> onboardingsocial(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * Takes no parameters at all, so the request is the bare GET of the path.
     */
    @GET("/api/marketingquestion")
    Call<MarketingQuestionResponse> getMarketingquestion();

    /**
     * This method and SendCodetoVerify, VerifyCode, resetPasswordVerify, setPasswordForUser and
     * setForgotPassword send no Authorization header. Among the nearby password calls, only
     * resetPassword attaches one.
     */
    @POST("/api/account/forgotpassword")
    Call<ResponseBody> resetPasswordEmail(@Body HashMap<String, String> map);

    @POST("/api/account/sendcodetoverify")
    Call<ResponseBody> SendCodetoVerify(@Body HashMap<String, Object> map);

    @POST("/api/account/verifycode")
    Call<ResponseBody> VerifyCode(@Body HashMap<String, Object> map);

    @POST("/api/account/changepassword")
    Call<ResponseBody> resetPassword(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/account/resetpassword")
    Call<ResponseBody> resetPasswordVerify(@Body HashMap<String, Object> map);

    /**
     * setPasswordForUser and setForgotPassword post to the same setpassword endpoint with
     * identical signatures.
     */
    @POST("/api/account/setpassword")
    Call<JsonObject> setPasswordForUser(@Body HashMap<String, Object> map);

    @POST("/api/account/setpassword")
    Call<JsonObject> setForgotPassword(@Body HashMap<String, Object> map);

    @GET("/api/team/getWorkspaces")
    Call<WorkspaceListObject> getListOfWorkspace(@Header("Authorization") String authorization);

    @GET("/api/team/getworkspace")
    Call<TeamMemberDetails> getworkspace(@Header("Authorization") String authorization, @Query("workspaceId") String workspaceId);

    /**
     * Parses the archived items into task listing Entity objects, one per element of the returned
     * JSON array.
     */
    @GET("/api/workspace/GetArchivedData")
    Call<List<Entity>> getArchivedData(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    @POST("/api/Team/CreateWorkspace")
    Call<ResponseBody> createNewWorkspace(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * Deletion is a GET with the id as a query parameter. The raw ResponseBody should be closed by
     * the caller once read.
     */
    @GET("/api/Team/DeleteWorkspace")
    Call<ResponseBody> deleteWorkspace(@Header("Authorization") String authorization, @Query("id") String id);

    /**
     * activateWorkspace and blockWorkspace both return a String built by the registered converter
     * from the response body.
     */
    @GET("/api/workspace/ActivateWorkspace")
    Call<String> activateWorkspace(@Header("Authorization") String authorization, @Query("workspaceId") String workspaceId);

    @GET("/api/workspace/BlockWorkspace")
    Call<String> blockWorkspace(@Header("Authorization") String authorization, @Query("workspaceId") String workspaceId);

    /**
     * The reply type is written fully qualified because the simple name Entity is bound by import
     * to the task listing model. updateTeam, hideCustomField, UpdateBoard and saveAsTemplate do
     * the same.
     */
    @POST("/api/Team/UpdateWorkspace")
    Call<com.norrodor.android.model.Workspace.Entity> saveWorkspaceSettings(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @GET("/api/Calendar/MicrosoftUnLinkTeam")
    Call<ResponseBody> unlinkTeamProfile(@Header("Authorization") String authorization);

    /**
     * Switching sends only the target workspaceId; the reply is parsed into
     * SwitchToWorkspaceResponse.
     */
    @GET("/api/team/SwitchToWorkspace")
    Call<SwitchToWorkspaceResponse> switchTeam(@Header("Authorization") String authorization, @Query("workspaceId") String workspaceId);

    /**
     * Passes the caller's query map unchanged to the calendar authorization endpoint and hands
     * back the raw body.
     */
    @GET("/api/Calendar/MicrosoftAuthorization")
    Call<ResponseBody> microsoftAuthorization(@Header("Authorization") String authorization, @QueryMap HashMap<String,
            String> map);

    @GET("/api/zoom/UnlinkZoomProfile")
    Call<ResponseBody> unlinkZoomProfile(@Header("Authorization") String authorization);

    /**
     * getGoogleLoginUrl, registerUserWithSocialMedia and linkAccounts send no Authorization
     * header, so the body map alone identifies the user.
     */
    @POST("/api/account/verifyexternallogintokenmobile")
    Call<JsonObject> getGoogleLoginUrl(@Body HashMap<String, String> map);

    @POST("/api/account/registerexternalmobile")
    Call<JsonObject> registerUserWithSocialMedia(@Body HashMap<String, Object> map);

    @POST("/api/account/linkexternalaccountmobile")
    Call<JsonObject> linkAccounts(@Body HashMap<String, String> map);

    /**
     * AcceptTeamInvitation2 uses the same path but adds an action flag and a typed
     * AcceptTeamInvitation reply. This version sends only teamId and returns the raw body.
     */
    @GET("/api/company/AcceptTeamInvitation")
    Call<ResponseBody> AcceptTeamInvitation(@Header("Authorization") String authorization, @Query("teamId") String teamId);

    @GET("/api/team/AcceptWorkspaceInvitation")
    Call<ResponseBody> AcceptWorkspaceInvitation(@Header("Authorization") String authorization, @Query("teamId") String teamId);

    @GET("/api/Company/GetTeams")
    Call<TeamListObject> getListOfTeam(@Header("Authorization") String authorization);

    @GET("/api/team/GetPromotion")
    Call<PromotionResponse> getPromotion(@Header("Authorization") String authorization);

    /**
     * Posts to AddWorkspaceMember. addWorkspaceMembers, with the same signature, posts to
     * SendInvitationEmail instead.
     */
    @POST("/api/team/AddWorkspaceMember")
    Call<JsonArray> addWorkspaceMembersMain(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * Removal is a GET keyed by memberId; the reply is read as a JsonObject.
     */
    @GET("/api/Team/RemoveWorkspaceMember")
    Call<JsonObject> removeWorkspaceMember(@Header("Authorization") String authorization, @Query("memberId") String memberId);

    @POST("/api/Team/RevokeTeamInvite")
    Call<JsonObject> RemoveMemberFromWorkspace(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * Disabling two-factor is a GET with a query value, while enableTwoFactor is a POST with an
     * empty body.
     */
    @GET("/api/account/disabletwofactorauth")
    Call<ResponseBody> disableTwoFactor(@Header("Authorization") String authorization, @Query("twoFactor") String twoFactor);

    /**
     * The primitive boolean action is always present in the URL, as "true" or "false", because it
     * can never be null.
     */
    @GET("/api/company/AcceptTeamInvitation")
    Call<AcceptTeamInvitation> AcceptTeamInvitation2(@Header("Authorization") String authorization, @Query("teamId") String teamId,
                                                     @Query("action") boolean action);

    @POST("/api/team/EnableAndDisableMember")
    Call<JsonObject> EnableDisable(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * POST with no parameters beyond the header, so Retrofit sends an empty body.
     */
    @POST("/api/account/enabletwofactorauth")
    Call<ResponseBody> enableTwoFactor(@Header("Authorization") String authorization);

    /**
     * Reads from GetUserSettings; getAccountSettings reads a separate mobile settings path, and
     * both return raw JsonObject trees.
     */
    @GET("/api/ntask/GetUserSettings")
    Call<JsonObject> getPersonnalInfo(@Header("Authorization") String authorization);

    /**
     * createUserTeamOnBoarding and createUserTeamS share the CreateUserTeam action name but sit
     * under different controllers, account versus Company. They take identical maps.
     */
    @POST("/api/account/CreateUserTeam")
    Call<JsonObject> createUserTeamOnBoarding(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/Company/CreateUserTeam")
    Call<JsonObject> createUserTeamS(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @GET("/api/company/RemoveTeamMember")
    Call<ResponseBody> removeTeamMember(@Header("Authorization") String authorization, @Query("memberId") String memberId);

    @POST("/api/Company/CreateTeam")
    Call<ResponseBody> createTeam(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @GET("/api/Team/DeleteTeam")
    Call<ResponseBody> deleteTeam(@Header("Authorization") String authorization, @Query("id") String id);

    /**
     * DisableTeamMember and EnableTeamMember send the capitalised MemberId query key, unlike
     * removeTeamMember's memberId.
     */
    @GET("/api/company/DisableTeamMember")
    Call<JsonObject> DisableTeamMember(@Header("Authorization") String authorization, @Query("MemberId") String MemberId);

    @GET("/api/Company/EnableTeamMember")
    Call<JsonObject> EnableTeamMember(@Header("Authorization") String authorization, @Query("MemberId") String MemberId);

    @GET("/api/company/switchteamworkspace")
    Call<ResponseBody> switchteamworkspace(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    /**
     * Same endpoint as getTeams but parsed straight into a List of TeamMembers.
     */
    @GET("/api/team/getteamswithusers")
    Call<List<TeamMembers>> getAllTeams(@Header("Authorization") String authorization);


    /**
     * The path has no leading slash, so it resolves under the base URL's path.
     */
    @GET("api/Account/GetTeamInvitations")
    Call<List<MInvitations>> getTeamInvitations(@Header("Authorization") String authorization);

    @POST("/api/Account/InviteTeamMembers")
    Call<JsonObject> inviteTeamMembers(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * Typed counterpart of getAllAssignees on the same workspace path.
     */
    @GET("/api/team/GetWorkspaceWithUsers")
    Call<List<TeamMembers>> getAllTeamsWithUsers(@Header("Authorization") String authorization);

    @POST("/api/company/UpdateTeam")
    Call<com.norrodor.android.model.Workspace.Entity> updateTeam(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/company/UpdateMemberRole")
    Call<JsonObject> updateTeamUserRole(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/team/UpdateMemberRole")
    Call<JsonObject> updateUserRole(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @Multipart
    @POST("/api/docsfileuploader/uploaddocsfileamazons3")
    Call<ResponseBody> uploaddocsfileamazons3(@Header("Authorization") String authorization, @Part MultipartBody.Part file, @QueryMap HashMap<String, String> params);

    /**
     * Three methods post to this upload path and differ only in whether the id part is named
     * taskId, riskId or issueId. The server tells the owning item apart by that name alone.
     */
    @Multipart
    @POST("/api/docsfileuploader/UploadMultipleDocsFileAmazonS3")
    Call<JsonArray> uploadToServerMain(@Header("Authorization") String authorization, @Part MultipartBody.Part file,
                                       @Part("taskId") RequestBody desc, @Part("userid") RequestBody user);

    @Multipart
    @POST("/api/docsfileuploader/UploadMultipleDocsFileAmazonS3")
    Call<JsonArray> uploadToServerMainRisk(@Header("Authorization") String authorization, @Part MultipartBody.Part file,
                                           @Part("riskId") RequestBody desc, @Part("userid") RequestBody user);

    @Multipart
    @POST("/api/docsfileuploader/UploadMultipleDocsFileAmazonS3")
    Call<JsonArray> uploadToServerMainIssue(@Header("Authorization") String authorization, @Part MultipartBody.Part file,
                                            @Part("issueId") RequestBody desc, @Part("userid") RequestBody user);

    /**
     * The id part name here is the lower-case issueid, and the file part carries the fixed pp.png
     * filename.
     */
    @Multipart
    @POST("/api/docsfileuploader/uploaddocsfileamazons3")
    Call<String> uploadToServerIssues(@Header("Authorization") String authorization, @Part("file\"; filename=\"pp.png\" ") RequestBody file,
                                      @Part("issueid") RequestBody desc, @Part("userid") RequestBody user);

    @GET("/api/Company/SwitchTeam")
    Call<JsonObject> SwitchCompany(@Header("Authorization") String authorization, @Query("teamId") String teamId);

    /**
     * Query values are Objects, converted with their string form; a null value throws before
     * sending.
     */
    @GET("/api/IssueRisk/GetRiskDetail")
    Call<RisksDetail> GetRiskDetail(@Header("Authorization") String authorization,
                                    @QueryMap HashMap<String, Object> map);


    @Streaming
    @GET("/api/docsfileuploader/downloaddocsfilesamazons3")
    Call<ResponseBody> downloadDoc(@QueryMap HashMap<String, String> map);

    /**
     * The path targets the IssueRisk DeleteAttachment endpoint with the given id, whatever the
     * method name suggests.
     */
    @GET("/api/IssueRisk/DeleteAttachment")
    Call<ResponseBody> DeleteIssue(@Header("Authorization") String authorization, @Query("id") String id);

    @POST("/api/ntask/SaveLocalization")
    Call<JsonObject> saveLocalization(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    /**
     * Parses the JSON array into TimeZoneModel objects. saveTimeZone then sends one chosen value
     * back as a query parameter.
     */
    @GET("/api/ntask/gettimezonesmobile")
    Call<List<TimeZoneModel>> getTimeZones(@Header("Authorization") String authorization);

    @GET("/api/ntask/savetimezone")
    Call<JsonObject> saveTimeZone(@Header("Authorization") String authorization, @Query("timeZone") String timeZone);

    @GET("/api/ntask/savestartdayofweek")
    Call<JsonObject> saveFirstDayOfWeek(@Header("Authorization") String authorization, @Query("dayOfWeek") String dayOfWeek);

    @GET("/api/account/UserInfo")
    Call<JsonObject> getUserInfo(@Header("Authorization") String authorization);

    @POST("/api/ntask/saveprofile")
    Call<ResponseBody> editProfile(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    /**
     * The boxed Integer page number is omitted from the URL when null. The path resolves relative
     * to the base URL.
     */
    @GET("api/notification/GetAllUserNotifications")
    Call<NotificationsModel> getAppNotificationList(@Header("Authorization") String authorization, @Query("PageNo") Integer pageNo);

    @GET("api/Notification/getUserNotificationPreferences")
    Call<List<NotificationPrefernceModel>> getNotificationPrefernce(@Header("Authorization") String authorization);

    /**
     * Returns a Single, so it needs the RxJava2 call adapter. An HTTP error surfaces as an
     * HttpException in onError instead of a Response.
     */
    @GET("api/activitylog/getentitylog")
    Single<List<ActivityLogData>> getActivityLog(@Header("Authorization") String authorization, @Query("entityId") String entityId);

    /**
     * The server's reply is parsed back into the full preference list, which the caller can use in
     * place of its local copy.
     */
    @POST("/api/notification/updateuserpreferences")
    Call<List<NotificationPrefernceModel>> saveAppPreferences(@Header("Authorization") String authorization, @Body UpdatePreferencesBindingModel preferences);

    /**
     * The body is the same task listing Entity the read methods return. The reply comes back as
     * CreateUserTaskResponse.
     */
    @POST("/api/usertask/CreateUserTask")
    Call<CreateUserTaskResponse> createUserTask(@Header("Authorization") String authorization, @Body Entity entity);

    @GET("/api/usertask/GetAvailableTasks")
    Call<List<TasksinProject>> getAvailableTasks(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    /**
     * Posts a RepeatTaskModel and gets the updated task Entity. DeleteTaskSchedule removes the
     * schedule through a GET and returns the same type.
     */
    @POST("api/UserTask/RepeatTask")
    Call<Entity> repeatTask(@Header("Authorization") String authorization, @Body RepeatTaskModel repeatTaskModel);

    @GET("api/UserTask/DeleteTaskSchedule")
    Call<Entity> DeleteTaskSchedule(@Header("Authorization") String authorization, @Query("taskId") String taskId);

    /**
     * archiveTask and unarchiveTask take Object-valued query maps. UnArchieve below reaches the
     * unarchive path, differing in case, with a single taskid.
     */
    @GET("/api/usertask/archiveusertask")
    Call<ResponseBody> archiveTask(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> map);

    @GET("/api/usertask/unarchiveusertask")
    Call<ResponseBody> unarchiveTask(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> map);

    @GET("/api/UserTask/unarchiveusertask")
    Call<JsonObject> UnArchieve(@Header("Authorization") String authorization, @Query("taskid") String taskid);

    @GET("/api/usertask/copyusertask")
    Call<JsonObject> copyTask(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> map);

    /**
     * Deletion through a GET whose parameters come entirely from the caller's map.
     */
    @GET("/api/usertask/deleteusertask")
    Call<ResponseBody> deleteTask(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> map);

    /**
     * Posts a TaskData model to the saveusertask endpoint and reads back a raw JsonObject.
     */
    @POST("/api/usertask/saveusertask")
    Call<JsonObject> saveTaskComment(@Header("Authorization") String authorization, @Body TaskData taskData);

    @POST("/api/UserTask/SaveUserCommentMobile")
    Call<JsonObject> saveComments(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    /**
     * The map is serialized as JSON, so list values such as an ordering of ids go out as JSON
     * arrays.
     */
    @POST("/api/UserTask/UpdateTodoOrder")
    Call<JsonObject> updateTodoOrder(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @GET("/api/usertask/DeleteToDo")
    Call<JsonObject> DeleteToDo(@Header("Authorization") String authorization, @Query("id") String id);

    /**
     * generateTaskPublicLink and enablePublicLink both parse their reply into
     * mGenerateTaskPublicLink; one uses a GET with text, the other a POST with a map.
     */
    @GET("/api/usertask/GenerateTaskPublicLink")
    Call<mGenerateTaskPublicLink> generateTaskPublicLink(@Header("Authorization") String authorization, @Query("text") String text);

    @POST("/api/UserTask/CreateChecklist")
    Call<JsonObject> createChecklist(@Header("Authorization") String authorization, @Body mChecklist_Add checklist_add);

    /**
     * The reply is parsed back into the same mToDoList type that was sent.
     */
    @POST("/api/UserTask/SaveToDo")
    Call<mToDoList> saveToDo(@Header("Authorization") String authorization, @Body mToDoList todo);

    @POST("/api/ntask/EnablePublicLink")
    Call<mGenerateTaskPublicLink> enablePublicLink(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * The meeting fields travel as a JSON object built from the map, and the created meeting comes
     * back as MeetingData.
     */
    @POST("/api/meeting/CreateMeeting")
    Call<MeetingData> addMeeting(@Header("Authorization") String authorization,
                                 @Body HashMap<String, Object> map);

    /**
     * The meeting item deletions are POSTs that send the whole item model as the JSON body. The
     * matching updates use PUT and return the updated model.
     */
    @POST("/api/Meeting/DeleteMeetingDecision")
    Call<ResponseBody> DeleteMeetingDecision(@Header("Authorization") String authorization, @Body Decision decision);

    @POST("/api/Meeting/DeleteMeetingFollowUpAction")
    Call<ResponseBody> DeleteMeetingFollowUpAction(@Header("Authorization") String authorization, @Body FollowUpAction followUpAction);

    @PUT("/api/Meeting/UpdateMeetingAgenda")
    Call<MeetingAgenda> UpdateMeetingAgenda(@Header("Authorization") String authorization,
                                            @Body MeetingAgenda discussionPoint);

    @POST("/api/Meeting/DeleteMeetingAgenda")
    Call<ResponseBody> removeAgenda(@Header("Authorization") String authorization,
                                    @Body MeetingAgenda agenda);

    @POST("/api/Meeting/DeleteDiscussionPoint")
    Call<ResponseBody> removeDiscussion(@Header("Authorization") String authorization,
                                        @Body DiscussionPoint discussionPoint);

    @PUT("/api/Meeting/UpdateMeetingDecision")
    Call<Decision> UpdateMeetingDecision(@Header("Authorization") String authorization,
                                         @Body Decision decision);

    /**
     * Declared with the Map interface instead of HashMap, so any Map implementation can be passed
     * as the JSON body.
     */
    @POST("/api/Meeting/PublishMomEmail")
    Call<ResponseBody> EmailMOms(@Header("Authorization") String authorization,
                                 @Body Map<String, Object> map);

    @GET("/api/Board/GetAllBoards")
    Call<GetAllBoardsResponse> GetAllBoards(@Header("Authorization") String authorization);

    @GET("/api/issuerisk/GetRiskAnalytics")
    Call<List<RiskAnalytic>> GetRiskAnalytics(@Header("Authorization") String authorization);

    /**
     * The value argument is URL-encoded into the final path segment, so a value of 42 yields
     * /api/issue/42. A null value throws IllegalArgumentException, and the string map is sent as
     * the PATCH body.
     */
    @PATCH("/api/issue/{value}")
    Call<UpdateIssueByIdResponse> updateIssueById(@Header("Authorization") String authorization, @Path("value") String value, @Body HashMap<String, String> map);

    /**
     * Unlike the issue and task PATCH methods, the meeting body map holds Object values, so
     * non-string fields keep their JSON types.
     */
    @PATCH("/api/meeting/{value}")
    Call<UpdateMeetingByIdResponse> updateMeetingById(@Header("Authorization") String authorization, @Path("value") String value, @Body HashMap<String, Object> map);

    @PATCH("/api/task/{value}")
    Call<UpdateTaskByIdResponse> updateTaskById(@Header("Authorization") String authorization, @Path("value") String value, @Body HashMap<String, String> map);

    /**
     * Updates one checklist entry by id in the path, while addRiskTodo posts the same
     * SaveRiskToDoData without an id.
     */
    @PUT("/api/cfieldchecklist/{value}")
    Call<RiskToDoResponse> updateRiskTodo(@Header("Authorization") String authorization, @Path("value") String value, @Body SaveRiskToDoData riskToDoData);

    @POST("/api/cfieldchecklist")
    Call<RiskToDoResponse> addRiskTodo(@Header("Authorization") String authorization, @Body SaveRiskToDoData riskToDoData);

    /**
     * All four identifiers are separate query parameters on a bodiless DELETE. Any of them that is
     * null is simply left out of the URL.
     */
    @DELETE("/api/cfieldchecklist")
    Call<RiskToDoResponse> deleteRiskToDo(@Header("Authorization") String authorization, @Query("id") String id, @Query("groupid") String groupid,
                                          @Query("fieldId") String fieldId,
                                          @Query("groupType") String groupType);

    /**
     * Keys of this Object-keyed map are written as JSON property names through their string form
     * by Gson's default map handling.
     */
    @POST("/api/cfieldchecklist/markall")
    Call<RiskToDoResponseMarkall> marlAllCompleteRiskTodo(@Header("Authorization") String authorization, @Body HashMap<Object, Object> map);

    /**
     * SaveItemOrder is declared once per filter model (task, issue, meeting, risk). Each screen
     * sends and receives its own typed JSON through the same endpoint.
     */
    @POST("/api/WorkSpace/SaveItemOrder")
    Call<userTaskFilter> SaveData_Item(@Header("Authorization") String authorization, @Body userTaskFilter itemOrder);

    @POST("/api/WorkSpace/SaveItemOrder")
    Call<userIssueFilter> SaveData_Item_Issues(@Header("Authorization") String authorization, @Body userIssueFilter itemOrder);

    /**
     * GetItemOrder appears with four reply types. Gson ignores JSON fields a model does not
     * declare, so each variant keeps only the fields of its own filter model.
     */
    @GET("/api/WorkSpace/GetItemOrder")
    Call<userTaskFilter> GetData(@Header("Authorization") String authorization);

    @POST("/api/WorkSpace/SaveItemOrder")
    Call<userMeetingFilter> SaveData_Item_Meetings(@Header("Authorization") String authorization, @Body userMeetingFilter itemOrder);

    @GET("/api/WorkSpace/GetItemOrder")
    Call<userMeetingFilter> GetData_Meetings(@Header("Authorization") String authorization);

    @GET("/api/WorkSpace/GetItemOrder")
    Call<userIssueFilter> GetData_Issue(@Header("Authorization") String authorization);

    @POST("/api/WorkSpace/SaveItemOrder")
    Call<userRiskFilter> SaveData_Item_Risks(@Header("Authorization") String authorization, @Body userRiskFilter itemOrder);

    @GET("/api/WorkSpace/GetItemOrder")
    Call<userRiskFilter> GetData_Risk(@Header("Authorization") String authorization);

    /**
     * Three methods post the same kind of string map to DeleteFilterFromWorkspace and differ only
     * in which filter model the reply is parsed into.
     */
    @POST("/api/workspace/DeleteFilterFromWorkspace")
    Call<userIssueFilter> Delete_Filter_Issue(@Header("Authorization") String authorization, @Body HashMap<String, String> params);

    @POST("/api/workspace/DeleteFilterFromWorkspace")
    Call<userRiskFilter> Delete_Filter_Risk(@Header("Authorization") String authorization, @Body HashMap<String, String> params);

    @POST("/api/workspace/DeleteFilterFromWorkspace")
    Call<userMeetingFilter> Delete_Filter(@Header("Authorization") String authorization, @Body HashMap<String, String> params);

    /**
     * Returns a Single from an Object-valued query map. A null map value throws when the request
     * is built, which the Single reports through onError.
     */
    @GET("/api/team/SearchWorkspaceMembers")
    Single<List<WorkspaceMembersList>> searchWorkspaceMembers(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> stringObjectHashMap);


    @POST("/api/IssueRisk/SearchIssues")
    Call<Issues_Get> SearchIssues(@Header("Authorization") String authorization,
                                  @Body HashMap<String, Object> map);

    @POST("/api/IssueRisk/SearchRisks")
    Call<Risks_Get> SearchRisks(@Header("Authorization") String authorization,
                                @Body HashMap<String, Object> map);

    /**
     * UpdateBulkIssues and UpdateBulkRisks post a JSON object built from the map and read the
     * reply as a raw JSON array.
     */
    @POST("/api/IssueRisk/UpdateBulkIssues")
    Call<JsonArray> UpdateBulkIssues(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/IssueRisk/UpdateBulkRisks")
    Call<JsonArray> UpdateBulkRisks(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * The archive, copy, delete and unarchive calls for issues, risks and projects here all take a
     * string query map. Their replies are raw JsonObject trees or ResponseBody.
     */
    @GET("/api/issuerisk/deleteRisk")
    Call<ResponseBody> Delete_Risk(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    @GET("/api/project/UnarchiveProject")
    Call<JsonObject> Unarchive_Project(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    @GET("/api/IssueRisk/UnarchiveRisk")
    Call<JsonObject> UnarchiveRisk(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    @GET("/api/IssueRisk/CopyRisk")
    Call<JsonObject> Copy_Risk(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    @GET("/api/IssueRisk/CopyIssue")
    Call<JsonObject> Copy_Issue(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    @GET("/api/IssueRisk/UnarchiveIssue")
    Call<JsonObject> UnArchieve_Issue(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    @GET("/api/IssueRisk/ArchiveIssue")
    Call<JsonObject> Archieve_Issue(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    @GET("/api/IssueRisk/ArchiveRisk")
    Call<JsonObject> Archieve_Risk(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    @GET("/api/issuerisk/deleteIssue")
    Call<ResponseBody> Delete_Issue(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    @GET("/api/project/ArchiveProject")
    Call<JsonObject> Archive_Project(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    @GET("/api/project/DeleteProject")
    Call<ResponseBody> Delete_Project(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    /**
     * Two overloads share this name. Java picks one by the body argument's static type: an
     * IssuesDetail calls UpdateIssue, and a RisksDetail calls UpdateRisk with a RisksDetail reply.
     */
    @PUT("/api/IssueRisk/UpdateIssue")
    Call<IssuesDetail> UpdateIssue(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap, @Body IssuesDetail issuesDetail);

    @PUT("/api/IssueRisk/UpdateRisk")
    Call<RisksDetail> UpdateIssue(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap, @Body RisksDetail risksDetail);

    /**
     * The placeholder sits inside the last segment, so a value of 42 produces /api/issue/id=42.
     * The risk and task variants follow the same pattern and take a list of CustomFieldDatum as
     * the body.
     */
    @PUT("/api/issue/id={value}")
    Call<UpdateCustomFieldResponse> updateIssuesCustomField(@Header("Authorization") String authorization, @Path("value") String value, @Body List<CustomFieldDatum> customFields);

    @PUT("/api/risk/id={value}")
    Call<UpdateCustomFieldResponse> updateRiskCustomField(@Header("Authorization") String authorization, @Path("value") String value, @Body List<CustomFieldDatum> customFields);

    @PUT("/api/task/id={value}")
    Call<UpdateCustomFieldResponse> updateTaskCustomField(@Header("Authorization") String authorization, @Path("value") String value, @Body List<CustomFieldDatum> customFields);

    @POST("/api/IssueRisk/SaveRisk")
    Call<JsonObject> CreateRisk(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/IssueRisk/SaveIssue")
    Call<JsonObject> CreateIssue(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * This method and SaveAttachment return the same IssueDetail SaveAttachment model. They post
     * to different controllers, SaveAttachment1 under communication versus IssueRisk, and take
     * maps of different value types.
     */
    @POST("/api/communication/SaveAttachment1")
    Call<SaveAttachment> SaveAttachmentNew(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/IssueRisk/SaveAttachment")
    Call<SaveAttachment> SaveAttachment(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    /**
     * The saved update comes back parsed as an IssueComment.
     */
    @POST("/api/IssueRisk/SaveUpdates")
    Call<IssueComment> SaveUpdates(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @POST("/api/usertask/savecomment")
    Call<JsonObject> saveImageToComment(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @POST("/api/usertask/saveattachments")
    Call<JsonObject> saveImageAsAttachment(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    /**
     * The documents SaveAttachment model is fully qualified because the simple name is imported
     * from the IssueDetail package. A list is sent, but the reply is parsed as a single object.
     */
    @POST("/api/communication/SaveDocsAttachment")
    Call<com.norrodor.android.model.documents.SaveAttachment> SaveDocsAttachment(@Header("Authorization") String authorization,
                                                                              @Body List<com.norrodor.android.model.documents.SaveAttachment> map);


    /**
     * Posts a JSON map to the mobile upload path rather than a multipart body, so any file content
     * must already be encoded inside the map values.
     */
    @POST("/api/docsfileuploader/uploaddocsfileamazons3mobile")
    Call<JsonObject> saveImageToAmazon(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @GET("/api/communication/DeleteUserAttachment")
    Call<ResponseBody> DeleteUserAttachment(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> stringHashMap);

    /**
     * getTasks reads from /api/tasks, getTasksSummary from /api/v1, and getTaskDetailsNew from
     * /api/task with the tag as the last path segment.
     */
    @GET("/api/tasks/mobile")
    Call<TaskListingMain> getTasks(@Header("Authorization") String authorization);

    @GET("/api/v1/UserTaskMobile/gettaskssummary")
    Call<TasksSummary> getTasksSummary(@Header("Authorization") String authorization);

    @GET("/api/task/taskdetail/{tag}")
    Call<TaskDetailResponse> getTaskDetailsNew(@Header("Authorization") String authorization, @Path("tag") String tag);

    /**
     * Custom field calls return raw ResponseBody, leaving parsing to the caller.
     */
    @GET("/api/CustomField")
    Call<ResponseBody> getCustomField(@Header("Authorization") String authorization);

    @POST("/api/CustomField")
    Call<ResponseBody> createCustomField(@Header("Authorization") String authorization, @Body CreateCustomField createCustomField1);

    /**
     * The path template's placeholder is named value while the Java parameter is id. The
     * annotation name is what Retrofit matches, so the id is substituted into {value}.
     */
    @PUT("/api/CustomField/{value}")
    Call<ResponseBody> updateCustomField(@Header("Authorization") String authorization, @Path("value") String id, @Body CreateCustomField
            createCustomField1);

    @POST("/api/CustomField/hide")
    Call<ResponseBody> hideCustomField(@Header("Authorization") String authorization, @Body com.norrodor.android.model.customfield.Entity entity);

    /**
     * The body is a JSON array of field ids; the reply is parsed into CustomFieldDeleteResponse.
     */
    @POST("/api/CustomField/deletefields")
    Call<CustomFieldDeleteResponse> deleteCustomField(@Header("Authorization") String authorization, @Body List<String> bodiyResponseListCustomField);

    /**
     * With encoded=true, ssoinfo is inserted into the URL as given. The caller must percent-encode
     * it first, or a raw & or # would split the query or start a fragment. No Authorization header
     * is sent.
     */
    @GET("/api/Account/generatessotoken")
    Call<SSOResponse> generatessotoken(@Query("iscallmobile") String iscallmobile , @Query(value = "ssoinfo", encoded = true) String ssoinfo);

    /**
     * Looks up the SSO configuration by userName alone, without authorization.
     */
    @GET("/api/v1/User/GetSSOConfiguration")
    Call<SSOConfig> getSsoConfig(@Query("userName") String userName);

    /**
     * Chat room and chat paths have no leading slash, so they resolve under the base URL's path.
     * They reach the intended service only when the Retrofit instance's base URL points there.
     */
    @POST("chatroom/CreateChatRoom")
    Call<CreateChatRoomResponse> createChatRoom(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @GET("/api/workspace/GetItemOrderandGroupby")
    Call<ProjectResponse> getItemOrderandGroupby(@Header("Authorization") String authorization);

    /**
     * The message text travels as a URL-encoded query parameter, so an & inside it is sent as %26
     * and cannot split into another parameter. The PATCH itself carries an empty body.
     */
    @PATCH("chat/EditMessage")
    Call<AddOrRemoveReplyLaterResponse> editMessage(@Header("Authorization") String authorization, @Query("groupId") String groupId, @Query(
            "messageId") String messageId, @Query("message") String message);

    /**
     * Deletes by groupId and messageId query values on a bodiless DELETE.
     */
    @DELETE("chat/DeleteMessage")
    Call<DeleteMessageResponse> deleteMessage(@Header("Authorization") String authorization, @Query("groupId") String groupId, @Query(
            "messageId") String messageId);

    /**
     * The primitive int pageNumber is always sent, while the String pageSize is dropped from the
     * URL when null.
     */
    @GET("chatroom/GetRooms")
    Call<GetRoomsResponse> getRooms(@Header("Authorization") String authorization, @Query("groupType") String groupType, @Query("pageNumber") int pageNumber, @Query("pageSize") String pageSize);

    /**
     * pinChatRoom and muteChatRoom send their map as a PATCH JSON body and share the
     * DeleteMessageResponse reply type.
     */
    @PATCH("chatroom/PinChatRoom")
    Call<DeleteMessageResponse> pinChatRoom(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @PATCH("chatroom/MuteChatRoom")
    Call<DeleteMessageResponse> muteChatRoom(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * Only the groupId query identifies the room; Retrofit sends an empty PATCH body.
     */
    @PATCH("chatroom/LeaveRoom")
    Call<LeaveRoomResponse> leaveRoom(@Header("Authorization") String authorization, @Query("groupId") String groupId);

    @PATCH("chatroom/UpdateRoomName")
    Call<UpdateNameResponse> UpdateRoomName(@Header("Authorization") String authorization, @Query("roomId") String roomId, @Query("roomName") String roomName);

    /**
     * getMessages and getMessageReplies always send replyLater, as "true" or "false", because it
     * is a primitive boolean. The String pageSize may be omitted when null.
     */
    @GET("chat/GetMessages")
    Call<GetMessagesResponse> getMessages(@Header("Authorization") String authorization, @Query("groupId") String groupId, @Query("pageNumber") int pageNumber, @Query("pageSize") String pageSize , @Query("replyLater") boolean replyLater);

    @GET("chat/GetMessageReplies")
    Call<GetMessageRepliesResponse> getMessageReplies(@Header("Authorization") String authorization, @Query("groupId") String groupId, @Query("messageId") String messageId, @Query("pageNumber") int pageNumber, @Query("pageSize") String pageSize , @Query("replyLater") boolean replyLater);

    /**
     * removeAll is a boxed Boolean, so passing null drops it from the URL, unlike the primitive
     * flags on the message reads.
     */
    @PATCH("chat/AddOrRemoveReplyLater")
    Call<AddOrRemoveReplyLaterResponse> addOrRemoveReplyLater(@Header("Authorization") String authorization, @Query("groupId") String groupId, @Query("messageId") String messageId, @Query(
            "removeAll") Boolean removeAll,@Query(
            "action") String action);

    /**
     * replyLater and clearReplyLater return JsonElement so the caller can accept any JSON shape.
     * removeReplyLaterAll reads the reply as a String.
     */
    @GET("/api/communication/ReplyLater")
    Call<JsonElement> replyLater(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    @GET("/api/communication/ClearReplyLater")
    Call<JsonElement> clearReplyLater(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    @GET("/api/communication/RemoveReplyLaterAll")
    Call<String> removeReplyLaterAll(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    /**
     * Lets the caller check whether a room exists before createChatRoom; both take the same kind
     * of Object-valued map.
     */
    @POST("chatroom/IsChatRoomAlreadyExist")
    Call<IsChatRoomAlreadyExistResponse> isChatRoomAlreadyExist(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @PATCH("chatroom/AddOrRemoveParticipants")
    Call<AddRemoveParticipantsResponse> addOrRemoveParticipants(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * addMessageReply and sendMessage share the SendMessageResponse reply type, but the reply is a
     * PATCH and the new message a POST.
     */
    @PATCH("chat/AddMessageReply")
    Call<SendMessageResponse> addMessageReply(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("chat/SendMessage")
    Call<SendMessageResponse> sendMessage(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @GET("/api/communication/GetComments")
    Call<CommentObject> getAllComments(@Header("Authorization") String authorization, @QueryMap HashMap<String, String> map);

    /**
     * The updated task comes back parsed as the boards Tasks model, not the task listing Entity.
     */
    @POST("/api/UserTask/UpdateUserTaskMobile")
    Call<Tasks> UpdateUserTaskMobile(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * LogoutMobile posts a map body to its own path, whereas signOutUser posts an empty body to
     * the account logout path.
     */
    @POST("/api/Account/LogoutMobile")
    Call<JsonObject> LogoutMobile(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * The board is sent as a CreateBoard JSON body and the raw reply is returned unparsed.
     */
    @POST("/api/Board/CreateBoard")
    Call<ResponseBody> CreateBoard(@Header("Authorization") String authorization, @Body CreateBoard create);

    @POST("/api/Board/CreateTask")
    Call<JsonObject> CreateTask(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/Board/AddBoardStatus")
    Call<JsonObject> AddBoardStatus(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/Board/RemoveBoardStatus")
    Call<ResponseBody> RemoveBoardStatus(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/Board/ReorderBoardStatus")
    Call<JsonObject> ReorderBoardStatus(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/Board/UpdateBoard")
    Call<ResponseBody> UpdateBoard(@Header("Authorization") String authorization, @Body com.norrodor.android.model.boards.Entity entity);

    /**
     * Board task creation has two entry points: CreateTask reads a JsonObject back, while
     * addTaskMobile returns the raw body.
     */
    @POST("/api/Board/AddTaskMobile")
    Call<ResponseBody> addTaskMobile(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @GET("/api/Board/copyusertask")
    Call<JsonObject> copyBoardTask(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> map);

    /**
     * The body is an ItemOrder model describing the new card order, serialized to JSON.
     */
    @POST("/api/Board/UpdateBoardTaskOrder")
    Call<ResponseBody> updateBoardTaskOrder(@Header("Authorization") String authorization, @Body ItemOrder addCardParms);

    /**
     * The path segment is spelled DublicateBoardStatus as written here, and the reply is parsed
     * into DuplicateStatusResponse.
     */
    @POST("/api/Board/DublicateBoardStatus")
    Call<DuplicateStatusResponse> dublicateBoardStatus(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/Board/DeleteBoard")
    Call<ResponseBody> DeleteBoard(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @POST("/api/Board/SaveAsTemplate")
    Call<ResponseBody> saveAsTemplate(@Header("Authorization") String authorization, @Body com.norrodor.android.model.boards.Entity entity);

    @GET("/api/Template/GetDefaultTemplate")
    Call<ResponseBody> getDefaultTemplate(@Header("Authorization") String authorization);

    /**
     * The query key is meetingId even though the Java parameter is named matingId; the annotation
     * sets the key.
     */
    @GET("/api/Meeting/GetMeetingBoardDetailsByID")
    Call<MeetingResponse> GetMeetingBoardDetailsByID(@Header("Authorization") String authorization, @Query("meetingId") String matingId);

    @GET("/api/Board/GetBoardByProjectId")
    Call<GetBoardByProjectIdResponse> GetBoardByProjectId(@Header("Authorization") String authorization, @Query("projectId") String projectId);

    @GET("/api/IssueRisk/GetIssueDetail")
    Call<IssuesDetail> getIssueDetails(@Header("Authorization") String authorization,
                                       @QueryMap HashMap<String, Object> map);

    /**
     * A relative path with an empty POST body; only the token selects whose notifications are
     * marked read.
     */
    @POST("api/notification/markAllNotificationsAsRead")
    Call<ResponseBody> markAllNotificationsAsRead(@Header("Authorization") String authorization);

    @POST("/api/usertask/MarkTaskAsStarred")
    Call<JsonObject> markstarnew(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @POST("/api/ntask/emailpublishlink")
    Call<ResponseBody> emailpublishlink(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    @POST("/api/ntask/RemovePublicLink")
    Call<ResponseBody> removePublicLink(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * Checks teamName without authorization and reads back a JsonObject.
     */
    @GET("/api/Account/isTeamExist")
    Call<JsonObject> isTeamExist(@Query("teamName") String teamName);

    /**
     * With Object as the reply type, Gson builds maps, lists, strings and Doubles. A JSON number
     * such as 5 arrives as 5.0 and must be converted before use as an integer id.
     */
    @GET("/api/ntask/getusercompany")
    Call<Object> getCompanyId(@Header("Authorization") String authorization);

    /**
     * This method and saveMeetingDetail_Assignee post the same RecentMeetingData to UpdateMeeting
     * and receive it back.
     */
    @POST("/api/Meeting/UpdateMeeting")
    Call<RecentMeetingData> saveMeetingDetail(@Header("Authorization") String authorization, @Body RecentMeetingData recentMeetingData);

    @GET("/api/meeting/getnewmeeting")
    Call<JsonObject> getNewMeeting(@Header("Authorization") String authorization, @Query("taskId") String taskId);

    /**
     * getRecentMeetingsJson calls the same endpoint but leaves the reply as a raw JSON array.
     */
    @POST("/api/Meeting/GetMeetingBoardDetails")
    Call<MeetingResponse> getRecentMeetings(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * SubmitForReview and PublishMeeting change state through GETs with the meeting id as a path
     * segment, returning the updated meeting.
     */
    @GET("/api/Meeting/SubmitMeetingForReview/{value}")
    Call<RecentMeetingData> SubmitForReview(@Header("Authorization") String authorization, @Path("value") String value);

    @GET("/api/Meeting/PublishMeeting/{value}")
    Call<RecentMeetingData> PublishMeeting(@Header("Authorization") String authorization, @Path("value") String value);

    /**
     * The trailing /none segment is fixed in the template, so archive, unarchive and cancel always
     * send it after the id.
     */
    @GET("/api/Meeting/ArchiveMeeting/{value}/none")
    Call<ResponseBody> ArchieveMeeting(@Header("Authorization") String authorization, @Path("value") String value);

    @GET("/api/Meeting/UnArchiveMeeting/{value}/none")
    Call<ResponseBody> unArchieveMeeting(@Header("Authorization") String authorization, @Path("value") String value);

    @GET("/api/Meeting/CancelMeeting/{value}/none")
    Call<ResponseBody> CancelMeeting(@Header("Authorization") String authorization, @Path("value") String value);

    @POST("/api/Meeting/UpdateMeeting")
    Call<RecentMeetingData> saveMeetingDetail_Assignee(@Header("Authorization") String authorization, @Body RecentMeetingData recentMeetingData);

    /**
     * Posts a string map to create a meeting schedule and returns the raw body.
     */
    @POST("/api/meeting/CreateMeetingScheduleManual")
    Call<ResponseBody> CreateMeetingScheduleManual(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @POST("/api/Meeting/GetMeetingBoardDetails")
    Call<JsonArray> getRecentMeetingsJson(@Header("Authorization") String authorization, @Body HashMap<String, Object> params);

    /**
     * Combines a self-named file part, a named imageType part and URL query parameters from the
     * map. A null map value throws before upload.
     */
    @Multipart
    @POST("/api/team/uploadteamlogo")
    Call<JsonObject> uploadworkspaceImage(@Header("Authorization") String authorization, @Part MultipartBody.Part file, @Part("imageType") RequestBody imageType, @QueryMap HashMap<String, String> params);

    /**
     * Uses the same pp.png filename trick as uploadTeamLogo, posting to the UploadWorkspaceLogo
     * path.
     */
    @Multipart
    @POST("/api/team/UploadWorkspaceLogo")
    Call<JsonObject> uploadWorkspaceLogo(@Header("Authorization") String authorization,
                                         @Part("UploadedImage\"; filename=\"pp.png\" ") RequestBody file,
                                         @Part("riskId") RequestBody desc, @Part("userid") RequestBody user);

    /**
     * Posts a JSON object built from the map to mark all to-do items at once.
     */
    @POST("/api/UserTask/CheckAll")
    Call<JsonObject> checkAllToDo(@Header("Authorization") String authorization, @Body HashMap<String, Object> body);

    /**
     * The path is relative, and the searchQuery text is URL-encoded as a query value.
     */
    @GET("api/UserTask/dynamicSearch2")
    Call<List<DynamicSearchResponse>> dynamicSearch2(@Header("Authorization") String authorization, @Query("searchQuery") String searchQuery);

    /**
     * The tag segment selects which advance filter collection is addressed. The same path is read
     * by GET, saved by POST and set as default by PUT.
     */
    @PUT("/api/advancefilter/{tag}")
    Call<AdvanceFilterResponse> SettDefaultAdvanceFilter(@Header("Authorization") String authorization, @Path("tag") String tag, @Body  SettDefaultAdvanceFilter map);

    @POST("/api/advancefilter/{tag}")
    Call<AdvanceFilterResponse> SaveAdvanceFilter(@Header("Authorization") String authorization, @Path("tag") String tag, @Body  SaveAdvanceFilter saveAdvanceFilter);

    @GET("/api/advancefilter/{tag}")
    Call<AdvanceFilterResponse> getTaskAdvanceFilter(@Header("Authorization") String authorization, @Path("tag") String tag);

    /**
     * Two path placeholders are filled independently; a null tag or filterid throws
     * IllegalArgumentException when the request is built.
     */
    @DELETE("/api/advancefilter/{tag}/{filterid}")
    Call<AdvanceFilterResponse> Delete_Advance_Filter(@Header("Authorization") String authorization, @Path("tag") String tag, @Path("filterid") String filterid);

    /**
     * UpdateDiscussionPoint and UpdateFollowUpAction PUT the edited item and parse the reply into
     * the same model type.
     */
    @PUT("/api/Meeting/UpdateDiscussionPoint")
    Call<DiscussionPoint> UpdateDiscussionPoint(@Header("Authorization") String authorization, @Body DiscussionPoint discussionPoint);

    @PUT("/api/Meeting/UpdateFollowUpAction")
    Call<FollowUpAction> UpdateFollowUpAction(@Header("Authorization") String authorization, @Body FollowUpAction followUpAction);

    // Relative to the LinkedIn profile base URL
    @GET("?projection=(id,firstName,lastName,emailAddress,profilePicture(displayImage~:playableStreams))")
    Call<JsonObject> LinkedInLogin(@Header("Authorization") String authorization);

    // Relative to the LinkedIn email address base URL
    @GET("?q=members&projection=(elements*(handle~))")
    Call<JsonObject> LinkedIn_Email(@Header("Authorization") String authorization);

    /**
     * SaveGroupByColumn and SaveSortColumn send their single column model as the JSON body and
     * read a JsonObject back.
     */
    @POST("/api/team/SaveGroupByColumn")
    Call<JsonObject> SaveGroupByColumn(@Header("Authorization") String authorization, @Body GroupByColumn groupByColumn);

    @POST("/api/team/SaveSortColumn")
    Call<JsonObject> SaveSortColumn(@Header("Authorization") String authorization, @Body SortColumn sortColumn);

    @GET("/api/workspace/GetMobileTaskStatus")
    Call<ResponseBody> getMobileTaskStatus(@Header("Authorization") String authorization);

    /**
     * Posts a string map to the communication converttotask path and reads back a JsonObject.
     */
    @POST("/api/communication/converttotask")
    Call<JsonObject> converttotask(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    /**
     * The path lies outside /api and is keyed by teamId. The reply is parsed into the WhiteLabel
     * model.
     */
    @GET("/companydetail")
    Call<WhiteLabel> getWhiteLabel(@Header("Authorization") String authorization, @Query("teamId") String teamId);

    /**
     * resendConfirmationEmail and resendVerificationEmail have no leading slash, so they resolve
     * under the base URL's path. Only the confirmation one sends authorization.
     */
    @POST("api/Account/ResendConfirmationEmail")
    Call<JsonObject> resendConfirmationEmail(@Header("Authorization") String authorization, @Body HashMap<String, String> map);

    @GET("api/account/resendverificationemail")
    Call<JsonObject> resendVerificationEmail(@Query("email") String email);

    /**
     * Sends the profile map without authorization and accepts any JSON shape in reply.
     */
    @POST("/api/Account/SetUserProfile")
    Call<JsonElement> saveNewUserData(@Body HashMap<String, String> map);

    /**
     * Posts an Object-valued map, so nested values keep their JSON types.
     */
    @POST("/api/payment/StartBasic")
    Call<JsonObject> startBasic(@Header("Authorization") String authorization, @Body HashMap<String, Object> map);

    /**
     * Posts the caller's state map and returns the raw body, which the caller should close after
     * checking the response.
     */
    @POST("/api/account/UpdateUserState")
    Call<ResponseBody> updateUserState(@Header("Authorization") String authorization, @Body HashMap<String, String> map);


}
