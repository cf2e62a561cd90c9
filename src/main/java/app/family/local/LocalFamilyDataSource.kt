/*
 * Runs each FamilyDao call for EventBundle records as a fire-and-forget coroutine: every method
 * launches on the main dispatcher, hops to dbDispatcher for one DAO call, then reports back on the
 * main thread through the optional callback. Callers learn the outcome only through that callback.
 */
package app.family.local

import app.api.ItemFetcher
import app.callback.CompletionCallback
import app.callback.ResultCallback
import app.database.dao.FamilyDao
import app.database.dbDispatcher
import app.model.EventBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalFamilyDataSource(private val familyDao: FamilyDao) : ItemFetcher {

    override fun fetchFamily(id: Int, callback: ResultCallback<EventBundle?>?) {
        GlobalScope.launch(Dispatchers.Main) {
            // withContext suspends until getFamily returns, so the null check below runs back on
            // Main.
            val family = withContext(dbDispatcher) {
                familyDao.getFamily(id)
            }
            if (family != null) {
                callback?.onSuccess(family)
            } else {
                // A missing row goes to onError rather than onSuccess(null), even though the
                // callback type allows null.
                callback?.onError(Exception("no such family in db"))
            }
        }
    }

    fun createFamily(family: EventBundle, callback: ResultCallback<EventBundle?>?){
        GlobalScope.launch(Dispatchers.Main) {
            withContext(dbDispatcher) {
                familyDao.insert(family)
            }
            // The callback gets the same instance that was passed in, once insert has returned.
            callback?.onSuccess(family)
        }
    }

    fun quitFamily(family: EventBundle, callback: CompletionCallback?){
        GlobalScope.launch(Dispatchers.Main) {
            withContext(dbDispatcher) {
                familyDao.delete(family)
            }
            callback?.onComplete()
        }
    }

    fun saveFamily(family: EventBundle, callback: CompletionCallback? = null){
        GlobalScope.launch(Dispatchers.Main) {
            withContext(dbDispatcher) {
                familyDao.insert(family)
            }
            callback?.onComplete()
        }
    }

    /**
     * Uses the same insert call as createFamily and saveFamily and differs only in the callback it
     * reports to.
     */
    fun updateFamily(family: EventBundle, callback: ResultCallback<EventBundle?>?){
        GlobalScope.launch(Dispatchers.Main) {
            withContext(dbDispatcher) {
                familyDao.insert(family)
            }
            callback?.onSuccess(family)
        }
    }

}
