/*
 * Loads entertainment entries of one tab type through EntertainmentApi in viewModelScope. It
 * publishes the response in entertainments, or an error event in errorCode.
 */
package com.quaretro.tongwo.module.family

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ErrorEvent
import app.api2.EntertainmentApi
import app.data.entertainment.GetEntertainmentResp
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class EntertainViewModel @Inject constructor(
        private val remoteEntertainService: EntertainmentApi,
) : ViewModel() {
    var isLoading: Boolean
    val entertainments: MutableLiveData<GetEntertainmentResp?> = MutableLiveData<GetEntertainmentResp?>()
    val errorCode: MutableLiveData<ErrorEvent> = MutableLiveData()

    init {
        isLoading = false
    }

    /**
     * 获取娱乐活动
     *
     * @param type 类型
     */
    fun loadEntertainment(type: EntertainActivity.TabType, appendCallback: (()->Unit)?) {
        // While isLoading is true, a call returns at once without invoking appendCallback.
        if (isLoading) return
        isLoading = true
        // Runs on the caller's thread before the request starts.
        appendCallback?.invoke()
        viewModelScope.launch {
            try{
                val resp = remoteEntertainService.getEntertainments(type.tag)
                entertainments.value = resp
            }catch (e:Exception){
                errorCode.value = ErrorEvent.S_RET_GET_ENTERTAINMENT_FAILED
            }

        }
    }
}
