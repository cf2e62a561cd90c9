/*
 * Performs the network work behind the avatar and nickname onboarding steps and reports each
 * outcome through live data the activity observes. Avatar upload runs in order: fetch a PUT URL,
 * compress the cropped image with Luban, PUT the file with OkHttp, then reload the user in the
 * background. Saving a step first sends an updated copy of the operational model to the server and
 * only then changes the local model, so model must be set before any of these methods runs.
 */
package com.quaretro.tongwo.module.login

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.EventSummary
import app.cache.UserRepository
import app.callback.ResultCallback
import app.api2.UserApi
import app.api2.UserOperationalApi
import app.user.state.UserOperationalModel
import app.dto.user.GetUserAvatarUploadUrlResp
import app.dto.user.UpdateUserInfoReq
import java.io.File
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class UserOperationalViewModel(
    private val remoteUserService: UserApi, private val remoteUserOperationalService: UserOperationalApi,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Must be assigned before any save runs, since reading it earlier throws; its flags change
     * only after the server accepts an update.
     */
    lateinit var model: UserOperationalModel

    val pickAvatarEvent = MutableLiveData<Unit>()

    // Created and discarded; no field keeps it
    init {
        MutableLiveData<Unit>()
    }

    /**
     * True when the PUT of the compressed file succeeds; false for any failure from the URL
     * request through compression to the upload.
     */
    val avatarUploadResult = MutableLiveData<Boolean>()

    val showNickEvent = MutableLiveData<Boolean>()

    val nickSaveResult = MutableLiveData<Boolean>()

    fun saveAvatarStep() {
        // The copy keeps the current survey and name flags and passes true for the avatar flag;
        // the local model stays unchanged until the server replies.
        val newModel = model.copy(model.hasFilledOnboardingSurvey, model.hasSetupInitialName, true)
        remoteUserOperationalService.updateUserOperational(newModel).enqueue(object : Callback<Unit> {
            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                if (!response.isSuccessful) {
                    // An error status here and a transport failure below report the same false.
                    showNickEvent.value = false
                    return
                }
                model.hasSetupInitialAvatar = true
                showNickEvent.value = true
            }

            override fun onFailure(call: Call<Unit>, t: Throwable) {
                showNickEvent.value = false
            }
        })
    }

    fun saveNick(nick: String) {
        // The nickname is saved in two calls, the user profile first with its subtitle and footer
        // kept, then the operational flags; either one failing reports false.
        val userInfo = userRepository.getUser()
        val updateUserInfoReq = UpdateUserInfoReq(userInfo.subtitle, nick, userInfo.footer)
        userRepository.updateUser(updateUserInfoReq, object : ResultCallback<EventSummary> {
            override fun onError(e: Exception) {
                nickSaveResult.value = false
            }

            override fun onSuccess(data: EventSummary) {
                // Sent only after the profile update succeeds; if this call then fails, the nick
                // stays saved on the profile while false is reported.
                val newModel = model.copy(model.hasFilledOnboardingSurvey, true, model.hasSetupInitialAvatar)
                remoteUserOperationalService.updateUserOperational(newModel).enqueue(object : Callback<Unit> {
                    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                        if (!response.isSuccessful) {
                            nickSaveResult.value = false
                            return
                        }
                        model.hasSetupInitialName = true
                        nickSaveResult.value = true
                    }

                    override fun onFailure(call: Call<Unit>, t: Throwable) {
                        nickSaveResult.value = false
                    }
                })
            }
        })
    }

    fun uploadAvatar(context: Context, uri: Uri) {
        // viewModelScope runs on the main thread, so setting value in the catch is allowed; any
        // exception from the URL request ends as false.
        viewModelScope.launch {
            try {
                val avatarUpload = remoteUserService.getAvatarPutUrl()
                compressAndUpload(context, uri, avatarUpload)
            } catch (exception: Exception) {
                avatarUploadResult.value = false
            }
        }
    }

    private fun compressAndUpload(context: Context, uri: Uri, avatarUpload: GetUserAvatarUploadUrlResp) {
        // Luban writes the compressed copy into the cache directory and hands its File to
        // onSuccess, which starts the upload.
        Luban.with(context).load(uri).setTargetDir(context.cacheDir.path).setCompressListener(object : OnCompressListener {
            override fun onStart() {
            }

            override fun onSuccess(imageFile: File) {
                uploadAvatarFile(imageFile, avatarUpload)
            }

            override fun onError(e: Throwable) {
                avatarUploadResult.value = false
            }

        }).launch()
    }

    private fun uploadAvatarFile(imageFile: File, avatarUpload: GetUserAvatarUploadUrlResp) {
        val httpClient = OkHttpClient()
        val httpRequestBuilder = Request.Builder()
        httpRequestBuilder.url(avatarUpload.avatarPutUrl)
        // The body is built without a media type, so only the raw file bytes are sent with no
        // content type of their own.
        httpRequestBuilder.put(imageFile.asRequestBody())
        val httpRequest = httpRequestBuilder.build()

        // OkHttp calls back on a worker thread, so results are posted
        httpClient.newCall(httpRequest).enqueue(object : okhttp3.Callback {
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                if (!response.isSuccessful) {
                    avatarUploadResult.postValue(false)
                    return
                }
                GlobalScope.launch {
                    // The user is reloaded through the repository, whose live data shows the new
                    // avatar; success is posted without waiting for it.
                    userRepository.loadUser(null)
                }
                avatarUploadResult.postValue(true)
            }

            override fun onFailure(call: okhttp3.Call, e: IOException) {
                avatarUploadResult.postValue(false)
            }
        })
    }

}
