/*
 * Declares the Retrofit endpoints the app calls. Retrofit builds the implementation, and each
 * method sends one HTTP request when its stream is subscribed. Most replies are decoded into the
 * ApiResponse envelope, whose payload type differs per endpoint. Callers such as SplashFragment
 * and ForgotPasswordFragment pass the account streams through ContactRxUtils.unwrapTransformer to
 * reach the payload.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths are relative. The account calls getUser, register, login and recoverPassword return
 * Observable; the remaining calls return Single.
 */
public interface ApiService {

  /**
   * Sends no body. The AuthPayload it returns carries the user profile that SplashUserMapper
   * extracts with getUser.
   */
  @GET("api/user") Observable<ApiResponse<AuthPayload>> getUser();

  /**
   * The body is the JsonObject built by the fragments, with keys such as email, password and
   * gcm_reg_id.
   */
  @POST("api/register") Observable<ApiResponse<AuthPayload>> register(@Body JsonObject body);

  /**
   * The reply is read as a raw JsonObject rather than an ApiResponse, and the path has no api/
   * prefix.
   */
  @Multipart @POST("image-upload.php") Single<JsonObject> uploadImage(@Part MultipartBody.Part image);

  @POST("api/login") Observable<ApiResponse<AuthPayload>> login(@Body JsonObject body);

  @GET("about") Single<ApiResponse<PagePayload>> loadPage();

  @POST("api/password_recovery") Observable<ApiResponse<BasePayload>> recoverPassword(@Body JsonObject body);

  /**
   * Uses the raw ApiResponse type, so its payload is untyped and reaches callers as Object.
   */
  @GET("api/user/logoff") Single<ApiResponse> logout();

  @POST("api/group/events") Single<ApiResponse<EventListPayload>> getEvents(@Body JsonObject body);

  @POST("api/group/events/create") Single<ApiResponse<EventPayload>> createEvent(@Body JsonObject body);

  @POST("api/group/events/edit") Single<ApiResponse<EventPayload>> updateEvent(@Body JsonObject body);

  /**
   * The payload here is a plain String rather than a payload object.
   */
  @POST("api/group/events/delete") Single<ApiResponse<String>> deleteEvent(@Body JsonObject body);

  @POST("api/contacts/import") Single<ApiResponse<RecordPayload>> importContacts(@Body JsonObject body);

  @POST("api/group/create") Single<ApiResponse<GroupPayload>> createGroup(@Body JsonObject body);

  @POST("api/group/edit") Single<ApiResponse<GroupPayload>> updateGroup(@Body JsonObject body);

  @POST("api/group/users") Single<ApiResponse<GroupPayload>> getGroup(@Body JsonObject body);

  @POST("api/group/attachUser")Single<ApiResponse<GroupPayload>> addContacts(@Body JsonObject body);

  /**
   * Unlike the other group calls, this one replies with a list of strings rather than a
   * GroupPayload.
   */
  @POST("api/group/detachUser")Single<ApiResponse<List<String>>> removeContact(@Body JsonObject body);

  @POST("api/group/toggleAdmin")Single<ApiResponse<BasePayload>> setAdmin(@Body JsonObject body);
}
