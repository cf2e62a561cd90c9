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

/**
 * Both logins suspend and yield a LoginResp. Setup returns a Call that the caller must execute or
 * enqueue.
 */
public interface AuthApi {

    @POST("auth/wechat/oauth/app")
    suspend fun loginWithWechat(@Body weChatLoginReq: WeChatLoginReq): LoginResp

    @POST("auth/us-signin")
    suspend fun signInWithUs(@Body loginReq: LoginReq): LoginResp

    @POST("auth/us-setup")
    fun setupUsAccount(@Body req: GetAuthCodeReq): Call<Unit>
}
