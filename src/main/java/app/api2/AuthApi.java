/*
 * Retrofit interface for the authentication endpoints. The two sign-in calls are suspend
 * functions, which in Java take a trailing Continuation and return Object, resuming with a
 * LoginResp. The setup call returns a Call whose body is discarded as Unit.
 */
package app.api2;

import app.login.request.GetAuthCodeReq;
import app.login.request.LoginReq;
import app.login.request.LoginResp;
import app.login.request.WeChatLoginReq;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthApi {

    @POST("auth/wechat/oauth/app")
    Object loginWithWechat(@Body WeChatLoginReq weChatLoginReq, Continuation<? super LoginResp> continuation);

    @POST("auth/us-signin")
    Object signInWithUs(@Body LoginReq loginReq, Continuation<? super LoginResp> continuation);

    @POST("auth/us-setup")
    Call<Unit> setupUsAccount(@Body GetAuthCodeReq req);
}
