/*
 * Gives callers callback-style asynchronous access to a housework template DAO. Each method starts
 * a coroutine on the main dispatcher and moves its single DAO call onto dbDispatcher with
 * withContext. It then returns to the main thread to notify the optional callback. The methods
 * return at once without waiting, so callers learn that a read or write has finished only through
 * the callback. No state is kept beyond the DAO.
 */
package app.family.local

import app.api.HouseworkStore
import app.callback.CompletionCallback
import app.callback.ResultCallback
import app.database.dao.HouseworkTemplateConsistencyDao
import app.database.dbDispatcher
import app.model.HouseworkTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalHouseworkTemplateDataSource(
    private val houseworkTemplateDao: HouseworkTemplateConsistencyDao
) : HouseworkStore {

    /**
     * Reports success with the same object that was passed in, not with a row read back from the
     * DAO.
     */
    fun createHouseworkTemplate(
        houseworkTemplate: HouseworkTemplate,
        callback: ResultCallback<HouseworkTemplate>?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(dbDispatcher) {
                houseworkTemplateDao.insert(houseworkTemplate)
            }
            callback?.onSuccess(houseworkTemplate)
        }
    }

    fun saveHouseworkTemplate(
        list: List<HouseworkTemplate>,
        callback: CompletionCallback? = null
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(dbDispatcher) {
                houseworkTemplateDao.insertAll(list)
            }
            callback?.onComplete()
        }
    }

    /**
     * The list from findByFamily is handed to the callback on the main thread.
     */
    fun getHouseworkTemplate(
        familyId: Int,
        callback: ResultCallback<List<HouseworkTemplate>>?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val list = withContext(dbDispatcher) {
                houseworkTemplateDao.findByFamily(familyId)
            }
            callback?.onSuccess(list)
        }
    }

    /**
     * Writes through the same insert call as createHouseworkTemplate and echoes the given object
     * back to the callback.
     */
    fun updateHouseworkTemplate(
        houseworkTemplate: HouseworkTemplate,
        callback: ResultCallback<HouseworkTemplate>?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(dbDispatcher) {
                houseworkTemplateDao.insert(houseworkTemplate)
            }
            callback?.onSuccess(houseworkTemplate)
        }
    }

    /**
     * This is the only member that overrides HouseworkStore; the others are reachable only through
     * this class.
     */
    override fun deleteTemplate(
        template: HouseworkTemplate,
        callback: CompletionCallback?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(dbDispatcher) {
                houseworkTemplateDao.delete(template)
            }
            callback?.onComplete()
        }
    }

    /**
     * When the callback is null or left out, the caller gets no signal that deleteByFamily has
     * finished.
     */
    fun deleteFamilyTemplates(
        familyId: Int,
        callback: CompletionCallback? = null
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(dbDispatcher) {
                houseworkTemplateDao.deleteByFamily(familyId)
            }
            callback?.onComplete()
        }
    }
}
