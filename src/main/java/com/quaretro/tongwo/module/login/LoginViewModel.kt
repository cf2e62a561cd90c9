package com.quaretro.tongwo.module.login

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.quaretro.tongwo.common.MutableNoStickyLiveData
import app.api2.AuthApi
import app.api2.UserOperationalApi
import app.auth.CountryCode
import app.cache.UserRepository
import app.callback.ResultCallback
import app.login.request.GetAuthCodeReq
import app.login.request.LoginReq
import app.login.request.LoginResp
import app.login.request.WeChatLoginReq
import app.model.EventSummary
import app.network.ErrorEvent
import app.user.state.UserOperationalModel
import e.p.d0
import e.p.e0
import e.p.w
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import r.b
import r.d_2
import r.r_2

/**
 * Handles verify-code and WeChat login. Both save the auth token and load the user before
 * publishing the LoginResp.
 */
class LoginViewModel constructor(
    private val remoteAuthService: AuthApi,
    private val remoteUserOperationalService: UserOperationalApi,
    private val userRepository: UserRepository
) : d0() {

    /**
     * Countdown state lives in the companion, so it is shared by all instances and outlives any
     * one of them. CountdownConsumer and ResetTimerAction write to it directly.
     */
    companion object{
        var timerRunning = false
        var countdownDisposable: i.a.e.b? = null
        val countdownSeconds = w<Long>()

        val wechatAuthResult = MutableNoStickyLiveData<SendAuth.Resp>()
    }

    val countryCode = w<CountryCode>()
    val phoneValid = w<Boolean>()
    val verifyCodeSent = w<Unit>()
    val verifyCodeError = MutableNoStickyLiveData<ErrorEvent>()

    val wechatLoginResult = w<LoginResp>()
    val loginError = MutableNoStickyLiveData<ErrorEvent>()

    val userOperationalData = w<UserOperationalModel?>()
    var phone: String = ""
        private set

    init {
        countryCode.m(CountryCode.CN)
    }

    fun startCountdown() {
        // If timerRunning is true and countdownDisposable is null, the comparison is false, so no
        // new countdown starts.
        if (!timerRunning || countdownDisposable?.e() == false) {
            timerRunning = true
            // CountdownConsumer shows each emitted value t as 60 - t, so t = 1 shows 59.
            countdownDisposable = i.a.a.j(1, 60, 0, 1, TimeUnit.SECONDS)
                .n(i.a.d.b.a.a())
                .h(CountdownConsumer)
                .g(ErrorLogger)
                .e(ResetTimerAction)
                .p()
        }
    }

    fun weChatLogin(authResp: SendAuth.Resp) {
        e0.a(this).launch {
            try {
                val loginResult = remoteAuthService.loginWithWechat(WeChatLoginReq(authResp.code))
                // The token is saved before loadUser. It stays saved even when loading the user
                // fails and only loginError fires.
                userRepository.saveAuthToken(loginResult.authorization)
                userRepository.loadUser(object : ResultCallback<EventSummary> {
                    override fun onError(e: Exception) {
                        loginError.g(ErrorEvent.S_RET_WECHAT_LOGIN_FAILED)
                    }
            
                    override fun onSuccess(result: EventSummary) {
                        wechatLoginResult.m(loginResult)
                    }
                })
            } catch (e: Exception) {
                loginError.g(ErrorEvent.S_RET_WECHAT_LOGIN_FAILED)
            }
        }
    }

    fun validatePhone(phone: String) {
        // An unset or unlisted country code makes every phone invalid.
        val isValid = when (countryCode.f()) {
            // regex for cn phone, start with 1, 11 digits
            CountryCode.CN -> phone.matches("^[1][0-9]{10}$".toRegex())
            // regex for us phone, 10 digits
            CountryCode.US -> phone.matches("^[0-9]{10}$".toRegex())
            else -> false
        }
        phoneValid.m(isValid)
    }
    
    fun fetchUserOperationalData() {
        e0.a(this).launch {
            try {
                val userOperationalData = remoteUserOperationalService.getUserOperational()
                this@LoginViewModel.userOperationalData.m(userOperationalData)
            } catch (e: Exception) {
                // Null is published on failure, so observers still get a result.
                this@LoginViewModel.userOperationalData.m(null)
            }
        }
    }

    fun sendVerifyCode() {
        // phone is assigned only in sendVerifyCodeWithCountryCode, so it is blank until that has
        // run.
        if (phone.isBlank()) {
            verifyCodeError.g(ErrorEvent.S_RET_GET_VERIFY_CODE_FAILED)
            return
        }

        val getAuthCodeReq = GetAuthCodeReq(phone)
        remoteAuthService.setupUsAccount(getAuthCodeReq).U(
            object : d_2<Unit> {
                override fun a(call: b<Unit>, response: r_2<Unit>) {
                    if (response.d()) {
                        verifyCodeSent.m(Unit)
                    } else {
                        verifyCodeError.g(ErrorEvent.S_RET_GET_VERIFY_CODE_FAILED)
                    }
                }

                override fun b(call: b<Unit>, e: Throwable) {
                    verifyCodeError.g(ErrorEvent.S_RET_GET_VERIFY_CODE_FAILED)
                }
            }
        )
    }
    
    fun sendVerifyCodeWithCountryCode(phone: String) {
        val countryCode = countryCode.f()
        if (countryCode != null) {
            val getAuthCodeReq = GetAuthCodeReq(countryCode.prefix + phone)
            // Stored before the request, so it keeps the prefixed number even if sending fails.
            // login() sends this same value.
            this.phone = getAuthCodeReq.phone
            remoteAuthService.setupUsAccount(getAuthCodeReq).U(
                object : d_2<Unit> {
                    override fun a(call: b<Unit>, response: r_2<Unit>) {
                        if (response.d()) {
                            verifyCodeSent.m(Unit)
                        } else {
                            verifyCodeError.g(ErrorEvent.S_RET_GET_VERIFY_CODE_FAILED)
                        }
                    }
                    
                    override fun b(call: b<Unit>, e: Throwable) {
                        verifyCodeError.g(ErrorEvent.S_RET_GET_VERIFY_CODE_FAILED)
                    }
                }
            )
        } else {
            // Nothing is sent and phone keeps its previous value.
            verifyCodeError.g(ErrorEvent.S_RET_NO_COUNTRY_CODE)
        }
    }

    /**
     * Reads the shared flag, which stays true until ResetTimerAction clears it.
     */
    fun isCountingDown(): Boolean = timerRunning

    fun login(verifyCode: String) {
        e0.a(this).launch {
            try {
                val loginReq = LoginReq(phone, verifyCode)
                val loginResult = remoteAuthService.signInWithUs(loginReq)
                userRepository.saveAuthToken(loginResult.authorization)
                userRepository.loadUser(object : ResultCallback<EventSummary> {
                    override fun onError(e: Exception) {
                        loginError.g(ErrorEvent.S_RET_LOGIN_FAILED)
                    }
                    
                    override fun onSuccess(tResult: EventSummary) {
                        // Phone login publishes to wechatLoginResult too, so its observers see
                        // both login paths.
                        wechatLoginResult.m(loginResult)
                    }
                })
                
            } catch (e: Exception) {
                loginError.g(ErrorEvent.S_RET_LOGIN_FAILED)
            }
        }
    }

    fun setCountryCode(code: CountryCode) {
        countryCode.m(code)
    }
}
