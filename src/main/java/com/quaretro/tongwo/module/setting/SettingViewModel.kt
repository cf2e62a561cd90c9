/*
 * Backs the settings screen: nickname edits, account deletion, logout and avatar upload, with
 * results reported through LiveData. Nickname updates and account deletion go through
 * UserRepository callbacks. The avatar path is a chain. It fetches an upload URL from UserApi
 * inside viewModelScope, compresses the picked image with Luban into the cache directory, PUTs the
 * compressed file with OkHttp, then reloads the user. A failure at any stage ends the chain and
 * emits S_RET_UPLOAD_AVATAR_FAILED on avatarMessage.
 */
package com.quaretro.tongwo.module.setting

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.EventSummary
import app.cache.UserRepository
import app.callback.ResultCallback
import app.network.ErrorEvent
import app.api2.UserApi
import app.dto.user.GetUserAvatarUploadUrlResp
import app.dto.user.UpdateUserInfoReq
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.io.IOException

class SettingViewModel(private val remoteUserService: UserApi, private val userRepository: UserRepository) :
    ViewModel() {
    /**
     * Nickname results: nickUpdated gets the EventSummary from a successful update, nickMessage
     * the failure event. Both use setValue, so the repository callbacks must arrive on the main
     * thread.
     */
    val nickUpdated = MutableLiveData<EventSummary>()
    val nickMessage = MutableLiveData<ErrorEvent>()

    /**
     * avatarUploaded carries no data and only marks a finished upload. avatarMessage gets the
     * failure event from whichever stage failed.
     */
    val avatarUploaded = MutableLiveData<Unit>()
    val avatarMessage = MutableLiveData<ErrorEvent>()

    fun deleteAccount(onComplete: (() -> Unit)?, onFailure: (() -> Unit)?) {
        userRepository.deleteAccount(ActionCallback(onComplete, onFailure))
    }

    fun updateNick(nick: String) {
        val user = userRepository.getUser()
        // Subtitle and footer are copied from the cached user, so the request changes only the
        // nickname.
        val req = UpdateUserInfoReq(user.subtitle, nick, user.footer)
        userRepository.updateUser(req, object : ResultCallback<EventSummary> {
            override fun onError(e: Exception) {
                nickMessage.value = ErrorEvent.S_RET_EDIT_NICK_FAILED
            }

            override fun onSuccess(t: EventSummary) {
                nickUpdated.value = t
            }
        })
    }

    fun clearUser() {
        userRepository.logout()
    }

    fun uploadAvatar(context: Context, sourceUri: Uri) {
        // viewModelScope runs on the main dispatcher, so the catch can use setValue. It only
        // covers the URL fetch and starting compression. Later stages report through their own
        // callbacks.
        viewModelScope.launch {
            try {
                val resp = remoteUserService.getAvatarPutUrl()
                compressAndUploadAvatar(context, sourceUri, resp)
            } catch (e: Exception) {
                avatarMessage.value = ErrorEvent.S_RET_UPLOAD_AVATAR_FAILED
            }
        }
    }

    private fun compressAndUploadAvatar(
        context: Context,
        uri: Uri,
        urlResp: GetUserAvatarUploadUrlResp
    ) {
        Luban.with(context)
            .load(uri)
            .setTargetDir(context.cacheDir.path)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    uploadAvatar(file, urlResp)
                }

                override fun onError(e: Throwable?) {
                    avatarMessage.value = ErrorEvent.S_RET_UPLOAD_AVATAR_FAILED
                }
            }).launch()
    }

    /**
     * This overload of uploadAvatar does the HTTP PUT of the compressed file to avatarPutUrl,
     * using a new OkHttpClient for each upload.
     */
    private fun uploadAvatar(file: File, urlResp: GetUserAvatarUploadUrlResp) {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(urlResp.avatarPutUrl)
            .put(file.asRequestBody())
            .build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            // OkHttp calls back on its worker thread, so the results are posted to the main thread.
            override fun onFailure(call: Call, e: IOException) {
                avatarMessage.postValue(ErrorEvent.S_RET_UPLOAD_AVATAR_FAILED)
            }

            // The user reload is started without waiting for it, so avatarUploaded fires before
            // it finishes; the reloaded user reaches the repository's user LiveData.
            override fun onResponse(call: Call, response: Response) {
                // Any non-2xx status counts as a failure, and the response is closed before
                // returning.
                if (!response.isSuccessful) {
                    response.close()
                    avatarMessage.postValue(ErrorEvent.S_RET_UPLOAD_AVATAR_FAILED)
                    return
                }
                userRepository.loadUser(object : ResultCallback<EventSummary> {
                    override fun onSuccess(result: EventSummary) {}
                    override fun onError(e: Exception) {}
                })
                avatarUploaded.postValue(Unit)
            }
        })
    }

}
