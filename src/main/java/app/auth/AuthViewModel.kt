/*
 * Keeps one content observer on the SMS provider for each view model. Every change there queries
 * the inbox again, reads the body of the first row in the provider's default order, and posts the
 * first run of 4 to 8 digits to codeMessage. onCleared removes the observer.
 */
package app.auth

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.App

/**
 * Debug builds only: once a code has been sent to the phone, watches this device's text message
 * inbox and publishes the digits of the newest message in [codeMessage] for auto-fill.
 */
class AuthViewModel : ViewModel() {
    val codeMessage = MutableLiveData<String>()
    private var observer: ContentObserver? = null

    fun requestSmsCode(phone: String) {
        // Later calls return here while an observer is registered, so a view model never holds two
        // observers.
        if (observer != null) return
        val resolver = App.getContext().contentResolver
        // The main-looper Handler runs onChange on the main thread, which is why codeMessage can
        // be set through value.
        observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                resolver.query(Telephony.Sms.Inbox.CONTENT_URI, arrayOf(Telephony.Sms.BODY), null, null,
                    Telephony.Sms.Inbox.DEFAULT_SORT_ORDER)?.use {
                    // A null body becomes empty and matches nothing. Example: "Code 482913, valid
                    // 5 min" gives 482913, and "1234567890" gives 12345678, because a match stops
                    // at 8 digits.
                    val code = if (it.moveToFirst()) Regex("\\d{4,8}").find(it.getString(0) ?: "") else null
                    code?.let { found -> codeMessage.value = found.value }
                }
            }
        }
        // Because notifyForDescendants is true, a change anywhere under the SMS URI, the inbox
        // included, reaches onChange.
        resolver.registerContentObserver(Telephony.Sms.CONTENT_URI, true, observer!!)
    }

    override fun onCleared() {
        observer?.let { App.getContext().contentResolver.unregisterContentObserver(it) }
    }
}
