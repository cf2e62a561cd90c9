/*
 * Retrofit interface for the current user's own account, addressed through the fixed user path
 * with no user id. It covers reading and patching the profile, fetching an avatar upload URL,
 * registering a device for notifications, quitting a family, editing per-family member info and
 * deleting the account. Deletion and quitting return a Call of Unit, and the rest are suspend
 * calls.
 */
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
    Call<Unit> deleteUser();

    @GET("user/avatar_put_url")
    Object getAvatarPutUrl(Continuation<? super GetUserAvatarUploadUrlResp> continuation);

    @GET("user")
    Object getUser(Continuation<? super UserInfoResp> continuation);

    @PUT("user/families/{family_id}/quit")
    Call<Unit> quitFamily(@Path("family_id") int familyId);

    @POST("register_notification")
    Object registerNotification(@Body UpdateRegisterNotificationReq updateRegisterNotificationReq, Continuation<? super Unit> continuation);

    /**
     * Member info is keyed by family_id, so the same user can hold different values in each
     * family; the result is typed only as Object.
     */
    @PATCH("user/families/{family_id}/memberinfo")
    Object updateMemberInfo(@Path("family_id") int familyId, @Body UpdateFamilyMemberInfoReq updateFamilyMemberInfoReq, Continuation<? super Object> continuation);

    @PATCH("user")
    Object updateUser(@Body UpdateUserInfoReq updateUserInfoReq, Continuation<? super SimpleUserInfo> continuation);
}
