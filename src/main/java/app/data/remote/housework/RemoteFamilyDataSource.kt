/*
 * Wraps the family and user network services in callback-style methods for fetching, creating,
 * updating and leaving a family, and for updating member info. Most methods launch a coroutine on
 * the main dispatcher in GlobalScope, call a suspending service method, map any result to an
 * EventBundle and report through the optional callback, turning any thrown Exception into onError.
 * Leaving a family instead enqueues a Retrofit call whose outcome arrives through
 * DeleteFamilyCallback. When a callback is null, the outcome is dropped.
 */
package app.data.remote.housework

import app.api.ItemFetcher
import app.api2.FamilyApi
import app.api2.UserApi
import app.calendar.mapper.toFamilyFromDetail
import app.calendar.mapper.toFamilyFromRecord
import app.callback.CompletionCallback
import app.callback.ResultCallback
import app.data.family.CreateFamilyReq
import app.data.family.UpdateFamilyInfoReq
import app.dto.user.UpdateFamilyMemberInfoReq
import app.model.EventBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoteFamilyDataSource(
    private val familyService: FamilyApi,
    private val userService: UserApi
) : ItemFetcher {

    override fun fetchFamily(id: Int, callback: ResultCallback<EventBundle>?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val family = familyService.getFamily(id)
                callback?.onSuccess(family.toFamilyFromDetail())
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }
    }

    fun createFamily(family: EventBundle, callback: ResultCallback<EventBundle>?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The request carries the bundle's title and the ids of its items, in list order.
                val created = familyService.createFamily(
                    CreateFamilyReq(family.title, family.items.map { it.id })
                )
                callback?.onSuccess(created.toFamilyFromRecord())
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }
    }

    fun deleteFamily(family: EventBundle, callback: CompletionCallback?) {
        // The bundle's size is passed as the id for quitFamily, and the response has no body, so
        // only success or failure is reported.
        userService.quitFamily(family.size)
            .enqueue(DeleteFamilyCallback(callback))
    }

    /**
     * Adapts Retrofit's callback to CompletionCallback: a non-2xx response becomes onError with a
     * bare Exception, while a network failure passes its Throwable through.
     */
    class DeleteFamilyCallback(
        private val callback: CompletionCallback?
    ) : Callback<Unit> {
        override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
            if (response.isSuccessful) {
                callback?.onComplete()
            } else {
                callback?.onError(Exception())
            }
        }

        override fun onFailure(call: Call<Unit>, t: Throwable) {
            callback?.onError(t)
        }
    }

    fun updateFamily(family: EventBundle, callback: ResultCallback<EventBundle>?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // family.size is used as the id both for this update and for the reload below.
                familyService.updateFamily(family.size, UpdateFamilyInfoReq(family.title))
                // Reload the family so the callback receives the updated state
                fetchFamily(family.size, callback)
            } catch (e: Exception) {
                // Only errors from the update call land here, because the reload launches its own
                // coroutine and reports its own errors.
                callback?.onError(e)
            }

        }
    }

    fun updateFamilyMemberInfo(
        id: Int,
        req: UpdateFamilyMemberInfoReq,
        callback: CompletionCallback?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The result is discarded, and onComplete fires only if this call returns without
                // throwing.
                userService.updateMemberInfo(id, req)
                callback?.onComplete()
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }
    }
}
