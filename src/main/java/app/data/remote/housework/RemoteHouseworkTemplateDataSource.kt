/*
 * Wraps the housework template API. Delete enqueues a Retrofit call that HouseworkTemplateCallback
 * reports. Create, list and update launch a GlobalScope coroutine on the main dispatcher, convert
 * the template into a request, and map replies with toHouseworkTemplate. Only deleteTemplate
 * overrides HouseworkStore here, and the other methods are plain class members. Any
 * java.lang.Exception goes to onError, and a null callback drops the outcome.
 */
package app.data.remote.housework

import app.api2.getHouseworkTemplates
import app.api.HouseworkStore
import app.api2.HouseworkTemplateApi
import app.callback.CompletionCallback
import app.callback.ResultCallback
import app.calendar.mapper.toHouseworkTemplate
import app.housework.template.CreateHouseworkTemplateReq
import app.housework.template.UpdateHouseworkTemplateReq
import app.model.HouseworkTemplate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 家务模板的远程数据源
 */
class RemoteHouseworkTemplateDataSource constructor(private val remoteHouseworkTemplateService: HouseworkTemplateApi) : HouseworkStore {

    override fun deleteTemplate(template: HouseworkTemplate, callback: CompletionCallback?) {
        // The template is addressed by the pair sortOrder and level, the same pair update sends.
        return remoteHouseworkTemplateService.deleteHouseworkTemplate(template.sortOrder, template.level).enqueue(HouseworkTemplateCallback(callback))
    }

    // 添加家务类型
    fun createHouseworkTemplate(houseworkTemplate: HouseworkTemplate, callback: ResultCallback<HouseworkTemplate>?) {
        GlobalScope.launch(context = Dispatchers.Main) {
            try {
                // Only name, frequency, interval and points go in the body. sortOrder selects the
                // target in the call and is passed again to the mapper for the result.
                val req = CreateHouseworkTemplateReq(houseworkTemplate.name, houseworkTemplate.frequency, houseworkTemplate.interval, houseworkTemplate.points)
                val response = remoteHouseworkTemplateService.createHouseworkTemplate(houseworkTemplate.sortOrder, req)
                callback?.onSuccess(response.toHouseworkTemplate(houseworkTemplate.sortOrder))
            } catch (e: java.lang.Exception) {
                callback?.onError(e)
            }
        }
    }

    // 获取家务类型列表
    fun getHouseworkTemplate(familyId: Int, callback: ResultCallback<List<HouseworkTemplate>>?) {
        GlobalScope.launch(context = Dispatchers.Main) {
            try {
                val response = remoteHouseworkTemplateService.getHouseworkTemplates(familyId)
                // Each item is mapped with familyId, and an empty items list is delivered to
                // onSuccess as an empty list.
                callback?.onSuccess(response.items.map { item -> item.toHouseworkTemplate(familyId) })
            } catch (e: java.lang.Exception) {
                callback?.onError(e)
            }
        }
    }

    /**
     * A non-2xx reply is reported as a bare Exception with no status, and a transport failure as
     * the original Throwable.
     */
    private class HouseworkTemplateCallback constructor(private val callback: CompletionCallback?) : Callback<Unit> {

        override fun onFailure(call: Call<Unit>, t: Throwable) {
            callback?.onError(t)
        }

        override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
            if (response.isSuccessful) {
                callback?.onComplete()
            } else {
                callback?.onError(Exception())
            }
        }
    }

    fun updateHouseworkTemplate(houseworkTemplate: HouseworkTemplate, callback: ResultCallback<HouseworkTemplate>?) {
        GlobalScope.launch(context = Dispatchers.Main) {
            try {
                // 转换数据类型
                val req = UpdateHouseworkTemplateReq(houseworkTemplate.name, houseworkTemplate.frequency, houseworkTemplate.interval, houseworkTemplate.points)
                // level is sent to the API but not to the mapper, which receives only sortOrder,
                // as in create.
                val response = remoteHouseworkTemplateService.updateHouseworkTemplate(houseworkTemplate.sortOrder, houseworkTemplate.level, req)
                callback?.onSuccess(response.toHouseworkTemplate(houseworkTemplate.sortOrder))
            } catch (e: java.lang.Exception) {
                callback?.onError(e)
            }
        }
    }
}
