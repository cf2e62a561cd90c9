/*
 * Sends housework create, list, update and delete requests to the remote APIs and reports each
 * outcome through the supplied callback. Create, list and update run in a GlobalScope coroutine on
 * the main dispatcher. Each builds a request from a TaskRecord or a date range and maps the reply
 * with toHouseworkFromItem. Delete instead enqueues a Retrofit call, and HouseworkCallback turns
 * its result into onComplete or onError. A null callback drops both results and errors.
 */
package app.data.remote.housework

import app.api2.FamilyApi
import app.api2.HouseworkApi
import app.callback.CompletionCallback
import app.callback.ResultCallback
import app.calendar.mapper.toHouseworkFromItem
import app.data.family.CreateHouseworkReq
import app.data.family.GetHouseworkReq
import app.housework.UpdateHouseworkReq
import app.model.TaskRecord
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

/**
 * 远程数据源
 * 家务数据的处理类，实际操作远程数据的入口
 */
class RemoteHouseworkDataSource constructor(
        private val remoteHouseworkService: HouseworkApi,
        private val remoteFamilyService: FamilyApi
) {

    fun createHousework(
            housework: TaskRecord,
            callback: ResultCallback<TaskRecord>?
    ) {
        // The coroutine is not tied to any lifecycle, and callbacks run on the main dispatcher.
        // Only java.lang.Exception is caught, so an Error never reaches onError.
        GlobalScope.launch(context = Dispatchers.Main) {
            try {
                // A negative cost is sent as null: cost -1 becomes null, while 0 or 5 are sent
                // unchanged.
                val req = CreateHouseworkReq(
                        if (housework.cost < 0) null else housework.cost,
                        housework.tag,
                        housework.kind,
                        housework.isDone,
                        housework.created,
                        housework.deadline,
                        housework.position,
                        housework.sequence,
                        housework.slot,
                        housework.meta.userId
                )
                // housework.repeat goes to the API and again to the mapper, so the returned record
                // keeps the same value.
                val response = remoteFamilyService.createHousework(housework.repeat, req)
                callback?.onSuccess(response.toHouseworkFromItem(housework.repeat))
            } catch (e: java.lang.Exception) {
                callback?.onError(e)
            }
        }
    }

    fun deleteHousework(
            housework: TaskRecord,
            callback: CompletionCallback?
    ) {
        // The record is addressed by rank, the same value update uses.
        return remoteHouseworkService.deleteHousework(housework.rank).enqueue(HouseworkCallback(callback))
    }

    // 异步获取任务列表
    fun getHousework(
            familyId: Int,
            startDate: Date,
            endDate: Date,
            isAll: Boolean,
            callback: ResultCallback<List<TaskRecord>>?
    ) {
        GlobalScope.launch(context = Dispatchers.Main) {
            try {
                // Both queries share the date range and the fixed fields and differ only in the
                // first flag: false here, true for req2. They run one after the other, and if
                // either throws, no partial list is delivered.
                val req1 = GetHouseworkReq(false, ArrayList<Int>(), startDate, endDate, 0, 0, null, null, 240, null)
                val houseworks = remoteFamilyService.getHouseworks(familyId, req1.toQueryMap())
                val req2 = GetHouseworkReq(true, ArrayList<Int>(), startDate, endDate, 0, 0, null, null, 240, null)
                val histories = remoteFamilyService.getHouseworks(familyId, req2.toQueryMap())
                // isAll only changes the order. With houseworks [a] and histories [b], true gives
                // [a, b] and false gives [b, a].
                val items = if (isAll) houseworks.items + histories.items else histories.items + houseworks.items
                callback?.onSuccess(items.map { item -> item.toHouseworkFromItem(familyId) })
            } catch (e: java.lang.Exception) {
                callback?.onError(e)
            }
        }
    }

    /**
     * A non-2xx reply is reported as a bare Exception with no status code. A transport failure
     * passes the original Throwable.
     */
    private class HouseworkCallback constructor(private val callback: CompletionCallback?) : Callback<Unit> {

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

    fun updateHousework(
            housework: TaskRecord,
            callback: ResultCallback<TaskRecord>?
    ) {
        GlobalScope.launch(context = Dispatchers.Main) {
            try {
                // 转换数据类型
                val req = UpdateHouseworkReq(
                        housework.kind,
                        housework.isDone,
                        housework.created,
                        housework.deadline,
                        housework.position,
                        housework.sequence,
                        housework.slot,
                        housework.meta.userId
                )
                // Unlike create, this request carries no cost or tag.
                val response = remoteHouseworkService.updateHousework(housework.rank, req)
                callback?.onSuccess(response.toHouseworkFromItem(housework.repeat))
            } catch (e: java.lang.Exception) {
                callback?.onError(e)
            }
        }
    }
}
