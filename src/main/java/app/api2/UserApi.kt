package app.api2;

import app.network.model.UserInfoResp;
import app.data.common.SimpleUserInfo;
import app.dto.user.GetUserAvatarUploadUrlResp;
import app.dto.user.UpdateFamilyMemberInfoReq;
import app.dto.user.UpdateRegisterNotificationReq;
import app.dto.user.UpdateUserInfoReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserApi {

    @DELETE("user")
    fun deleteUser(): Call<Unit>

    /**
     * The response type holds an empty URL when it is built without one.
     */
    @GET("user/avatar_put_url")
    suspend fun getAvatarPutUrl(): GetUserAvatarUploadUrlResp

    @GET("user")
    suspend fun getUser(): UserInfoResp

    /**
     * Quitting uses PUT on the user's family path and returns only a Call.
     */
    @PUT("user/families/{family_id}/quit")
    fun quitFamily(@Path("family_id") familyId: Int): Call<Unit>

    @POST("register_notification")
    suspend fun registerNotification(@Body updateRegisterNotificationReq: UpdateRegisterNotificationReq): Unit

    /**
     * Updates this user's member info in the given family; the result is typed Object.
     */
    @PATCH("user/families/{family_id}/memberinfo")
    suspend fun updateMemberInfo(@Path("family_id") familyId: Int, @Body updateFamilyMemberInfoReq: UpdateFamilyMemberInfoReq): Any

    @PATCH("user")
    suspend fun updateUser(@Body updateUserInfoReq: UpdateUserInfoReq): SimpleUserInfo
}
