/*
 * Drives the login screen: choosing a country code, checking the phone format, requesting a
 * verification code, and signing in by code or by WeChat. The verification-code request stores the
 * prefixed phone, which both sendVerifyCode and login read, so it must run first. Each sign-in
 * saves the auth token, then loads the user, and publishes signInResult only after that load
 * succeeds. The resend countdown lives in the companion, so it outlives a single ViewModel and is
 * updated by CountdownConsumer and ResetTimerAction.
 */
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewModel constructor(
    private val remoteAuthService: AuthApi,
    private val remoteUserOperationalService: UserOperationalApi,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Static state shared by every instance, so a running countdown survives the screen's
     * ViewModel being recreated.
     */
    companion object{
        var timerRunning = false
        var countdownDisposable: Disposable? = null
        val countdownSeconds = MutableLiveData<Long>()

        /**
         * Nothing in this class writes or reads this, so it is filled by outside code.
         */
        val wechatAuthResult = MutableNoStickyLiveData<SendAuth.Resp>()
    }

    val countryCode = MutableLiveData<CountryCode>()
    val phoneValid = MutableLiveData<Boolean>()
    val verifyCodeSent = MutableLiveData<Unit>()
    val verifyCodeError = MutableNoStickyLiveData<ErrorEvent>()

    val signInResult = MutableLiveData<LoginResp>()
    val loginError = MutableNoStickyLiveData<ErrorEvent>()

    val userOperationalData = MutableLiveData<UserOperationalModel?>()
    /**
     * Holds the number with the country prefix and is set only by sendVerifyCodeWithCountryCode.
     * Until then it is empty, so sendVerifyCode reports an error and login sends an empty phone.
     */
    var phone: String = ""
        private set

    init {
        // Gives validatePhone the CN rule before the user picks a country.
        countryCode.value = CountryCode.CN
    }

    fun startCountdown() {
        // Repeated taps start no second timer while one runs. A disposed timer may be restarted
        // even if the flag was never cleared.
        if (!timerRunning || countdownDisposable?.isDisposed == true) {
            timerRunning = true
            // Emits 1 to 60, the first at once and then one per second, so the display goes 59,
            // 58, down to 0 at t=60. Completion then runs ResetTimerAction.
            countdownDisposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CountdownConsumer)
                .doOnError(ErrorLogger)
                .doOnComplete(ResetTimerAction)
                .subscribe()
        }
    }

    /**
     * A failure in any step (the code exchange, saving the token, or loading the user) reports the
     * same WeChat error.
     */
    fun weChatLogin(authResp: SendAuth.Resp) {
        viewModelScope.launch {
            try {
                val loginResult = remoteAuthService.loginWithWechat(WeChatLoginReq(authResp.code))
                userRepository.saveAuthToken(loginResult.authorization)
                userRepository.loadUser(object : ResultCallback<EventSummary> {
                    override fun onError(e: Exception) {
                        loginError.value = ErrorEvent.S_RET_WECHAT_LOGIN_FAILED
                    }
            
                    override fun onSuccess(result: EventSummary) {
                        signInResult.value = loginResult
                    }
                })
            } catch (e: Exception) {
                loginError.value = ErrorEvent.S_RET_WECHAT_LOGIN_FAILED
            }
        }
    }

    fun validatePhone(phone: String) {
        // Takes the bare number without prefix: "1" plus ten digits passes for CN, while
        // "23456789012" fails. A null or other country code is always invalid.
        val isValid = when (countryCode.value) {
            // regex for cn phone, start with 1, 11 digits
            CountryCode.CN -> phone.matches("^[1][0-9]{10}$".toRegex())
            // regex for us phone, 10 digits
            CountryCode.US -> phone.matches("^[0-9]{10}$".toRegex())
            else -> false
        }
        phoneValid.value = isValid
    }
    
    fun fetchUserOperationalData() {
        viewModelScope.launch {
            try {
                val userOperationalData = remoteUserOperationalService.getUserOperational()
                this@LoginViewModel.userOperationalData.value = userOperationalData
            } catch (e: Exception) {
                // Failure publishes null, so observers see the same value as a missing result.
                this@LoginViewModel.userOperationalData.value = null
            }
        }
    }

    fun sendVerifyCode() {
        // No request is sent for a blank stored phone, which includes the case where no code was
        // requested before.
        if (phone.isBlank()) {
            verifyCodeError.value = ErrorEvent.S_RET_GET_VERIFY_CODE_FAILED
            return
        }

        val getAuthCodeReq = GetAuthCodeReq(phone)
        // Retrofit delivers these callbacks on the Android main thread, which allows setting value
        // directly.
        remoteAuthService.setupUsAccount(getAuthCodeReq).enqueue(
            object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    if (response.isSuccessful) {
                        verifyCodeSent.value = Unit
                    } else {
                        verifyCodeError.value = ErrorEvent.S_RET_GET_VERIFY_CODE_FAILED
                    }
                }

                override fun onFailure(call: Call<Unit>, e: Throwable) {
                    verifyCodeError.value = ErrorEvent.S_RET_GET_VERIFY_CODE_FAILED
                }
            }
        )
    }
    
    fun sendVerifyCodeWithCountryCode(phone: String) {
        val countryCode = countryCode.value
        if (countryCode != null) {
            // The country prefix is put before the typed number, and the result becomes phone for
            // later sendVerifyCode and login calls.
            val getAuthCodeReq = GetAuthCodeReq(countryCode.prefix + phone)
            this.phone = getAuthCodeReq.phone
            remoteAuthService.setupUsAccount(getAuthCodeReq).enqueue(
                object : Callback<Unit> {
                    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                        if (response.isSuccessful) {
                            verifyCodeSent.value = Unit
                        } else {
                            verifyCodeError.value = ErrorEvent.S_RET_GET_VERIFY_CODE_FAILED
                        }
                    }
                    
                    override fun onFailure(call: Call<Unit>, e: Throwable) {
                        verifyCodeError.value = ErrorEvent.S_RET_GET_VERIFY_CODE_FAILED
                    }
                }
            )
        } else {
            // With no country selected, no request is made and phone stays unchanged.
            verifyCodeError.value = ErrorEvent.S_RET_NO_COUNTRY_CODE
        }
    }

    /**
     * Reads the shared flag, so it reports a countdown started by any instance.
     */
    fun isCountingDown(): Boolean = timerRunning

    fun login(verifyCode: String) {
        viewModelScope.launch {
            try {
                // Uses the prefixed phone stored when the code was requested, not a newly typed
                // number.
                val loginReq = LoginReq(phone, verifyCode)
                val loginResult = remoteAuthService.signInWithUs(loginReq)
                userRepository.saveAuthToken(loginResult.authorization)
                userRepository.loadUser(object : ResultCallback<EventSummary> {
                    override fun onError(e: Exception) {
                        loginError.value = ErrorEvent.S_RET_LOGIN_FAILED
                    }
                    
                    override fun onSuccess(tResult: EventSummary) {
                        // Phone login publishes to signInResult as the WeChat login does, so its
                        // observers see both login paths.
                        signInResult.value = loginResult
                    }
                })
                
            } catch (e: Exception) {
                loginError.value = ErrorEvent.S_RET_LOGIN_FAILED
            }
        }
    }

    fun setCountryCode(code: CountryCode) {
        // Changing the code does not recheck phoneValid, so validatePhone must be called again.
        countryCode.value = code
    }
}
