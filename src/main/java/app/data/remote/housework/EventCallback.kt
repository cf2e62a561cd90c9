/*
 * Adapts a Retrofit Callback<Unit> onto an optional CompletionCallback, reporting only success or
 * failure, never a body.
 */
package app.data.remote.housework

import app.callback.CompletionCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventCallback(
    private val callback: CompletionCallback?
) : Callback<Unit> {

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful) {
            callback?.onComplete()
        } else {
            // HTTP error statuses reach onError as a bare Exception with no message or status
            // code.
            callback?.onError(Exception())
        }
    }

    override fun onFailure(call: Call<Unit>, t: Throwable) {
        callback?.onError(t)
    }
}
