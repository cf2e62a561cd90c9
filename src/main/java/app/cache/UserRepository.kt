/*
 * Keeps the signed-in session and profile. The token and user id are read straight from prefs.
 * loadUser and updateUser fetch through UserApi, write the row on dbDispatcher and then publish it
 * through userLiveData. Both launch in GlobalScope on the main dispatcher, so they continue after
 * the caller is gone. A failing step goes to onError, and none of the steps after it run. loadUser
 * also hands the response's families to familyListListener, which has to be set before the load
 * for them to arrive.
 */
package app.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.UserApi
import app.calendar.mapper.toUser
import app.callback.CompletionCallback
import app.callback.ResultCallback
import app.data.remote.housework.EventCallback
import app.database.dao.UserDao
import app.database.dbDispatcher
import app.dto.user.UpdateUserInfoReq
import app.model.EventSummary
import app.network.model.FamilyModel
import com.quaretro.tongwo.data.source.local.PrefDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The signed-in user: the token and user id live in prefs, the user row in the users table. Like
 * the other repositories, local state changes only after the remote call succeeds, and callbacks
 * run on the main thread.
 */
class UserRepository(
    private val userDao: UserDao,
    private val userService: UserApi,
    private val prefDataSource: PrefDataSource
) {
    private val userLiveData = MutableLiveData<EventSummary>()

    /** Receives the families of each loaded user; TWApp hands in the family repository's listener. */
    var familyListListener: ((List<FamilyModel>) -> Unit)? = null

    /**
     * True only for a non-blank token; logout stores an empty string, which makes this false.
     */
    val isLoggedIn: Boolean
        get() = getToken().isNotBlank()

    fun getToken(): String = prefDataSource.authorization

    fun saveAuthToken(token: String) {
        prefDataSource.setAuthorization(token)
    }

    /**
     * Returns 0 when no id is stored, and logout writes 0 back.
     */
    fun getUserId(): Int = prefDataSource.getCurrentUserId(0)

    /** The last loaded user, else the stored row, else an empty user; never null. */
    fun getUser(): EventSummary = userLiveData.value ?: userDao.findById(getUserId()) ?: EventSummary()

    fun getUserLiveData(): LiveData<EventSummary> = userLiveData

    fun loadUser(callback: ResultCallback<in EventSummary>?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val resp = userService.getUser()
                val user = resp.toUser()
                // The row is written before the id and the LiveData change, so by the time
                // observers see the user, getUser's fallback to userDao can also find it under the
                // new id.
                withContext(dbDispatcher) { userDao.insert(user) }
                // The id comes from the mapped user's count field, the same field updateUser fills
                // from info.id.
                prefDataSource.setCurrentUserId(user.count)
                userLiveData.value = user
                // When no listener is set, the families of this response are dropped.
                familyListListener?.invoke(resp.families)
                callback?.onSuccess(user)
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }
    }

    fun updateUser(req: UpdateUserInfoReq, callback: ResultCallback<EventSummary>?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val info = userService.updateUser(req)
                // A fresh object is built instead of changing the current user, so any field not
                // set below keeps EventSummary's default in both the stored row and the LiveData.
                val user = EventSummary()
                user.count = info.id
                user.note = info.nickname
                user.subtitle = info.email
                user.code = info.phone
                user.detail = info.avatar
                user.footer = info.moodNote
                withContext(dbDispatcher) { userDao.insert(user) }
                // Unlike loadUser, this changes neither the stored user id nor the family
                // listener.
                userLiveData.value = user
                callback?.onSuccess(user)
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }
    }

    /** Forgets the token, the user id and the selected family. */
    fun logout() {
        // Only prefs are cleared; the users table and userLiveData are left as they are, so
        // getUser still returns the last user until another load.
        prefDataSource.setAuthorization("")
        prefDataSource.setCurrentUserId(0)
        prefDataSource.setSelectedFamilyData("")
    }

    fun deleteAccount(callback: CompletionCallback?) {
        // This is a Call enqueued with an EventCallback that wraps the completion callback, not a
        // coroutine, and it changes no local state.
        userService.deleteUser().enqueue(EventCallback(callback))
    }
}
