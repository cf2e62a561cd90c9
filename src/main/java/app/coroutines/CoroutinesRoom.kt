/*
 * Runs a Room callable in a suspend function, choosing the thread: inline inside an open
 * transaction, otherwise on a dispatcher switched in with withContext.
 */
package app.coroutines

import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

class CoroutinesRoom {
    companion object {
        @JvmStatic
        suspend fun <R> execute(
            db: RoomDatabase,
            inTransaction: Boolean,
            callable: Callable<R>
        ): R {
            // Already inside an open transaction: run the callable on the current thread
            if (db.isOpen && db.inTransaction()) {
                return callable.call()
            }
            // A TransactionElement already in the coroutine context wins; otherwise inTransaction
            // picks the transaction or the query dispatcher.
            val newContext =
                coroutineContext[TransactionElement]?.transactionDispatcher
                    ?: if (inTransaction) db.transactionDispatcher else db.queryDispatcher
            return withContext(newContext) {
                callable.call()
            }
        }
    }
}
