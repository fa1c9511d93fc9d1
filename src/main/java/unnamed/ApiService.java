package unnamed;

import java.util.List;

/**
 * Paths are relative. The account calls getUser, register, login and recoverPassword return bkn;
 * the remaining calls return bku.
 */
public interface ApiService {

  @btv(a = "api/user") bkn<ApiResponse<AuthPayload>> getUser();

  /**
   * The body is the ats session built by the fragments, with keys such as email, password and
   * gcm_reg_id.
   */
  @bue(a = "api/register") bkn<ApiResponse<AuthPayload>> register(@btq ats session);

  @bub @bue(a = "image-upload.php") bku<ats> uploadImage(@bug bpl.b image);

  @bue(a = "api/login") bkn<ApiResponse<AuthPayload>> login(@btq ats session);

  @btv(a = "about") bku<ApiResponse<PagePayload>> getAbout();

  @bue(a = "api/password_recovery") bkn<ApiResponse<BasePayload>> recoverPassword(@btq ats session);

  /**
   * Uses the raw ApiResponse, so the payload type is unchecked.
   */
  @btv(a = "api/user/logoff") bku<ApiResponse> logoff();

  @bue(a = "api/group/events") bku<ApiResponse<EventListPayload>> getEvents(@btq ats session);

  @bue(a = "api/group/events/create") bku<ApiResponse<EventPayload>> createEvent(@btq ats session);

  @bue(a = "api/group/events/edit") bku<ApiResponse<EventPayload>> editEvent(@btq ats session);

  @bue(a = "api/group/events/delete") bku<ApiResponse<String>> deleteEvent(@btq ats session);

  @bue(a = "api/contacts/import") bku<ApiResponse<RecordPayload>> importContacts(@btq ats session);

  @bue(a = "api/group/create") bku<ApiResponse<GroupPayload>> createGroup(@btq ats session);

  @bue(a = "api/group/edit") bku<ApiResponse<GroupPayload>> editGroup(@btq ats session);

  @bue(a = "api/group/users") bku<ApiResponse<GroupPayload>> getGroupUsers(@btq ats session);

  @bue(a = "api/group/attachUser")bku<ApiResponse<GroupPayload>> attachUser(@btq ats session);

  @bue(a = "api/group/detachUser")bku<ApiResponse<List<String>>> detachUser(@btq ats session);

  @bue(a = "api/group/toggleAdmin")bku<ApiResponse<BasePayload>> toggleAdmin(@btq ats session);
}
