package app.database

import kotlinx.coroutines.CoroutineDispatcher

/** The database thread's dispatcher, under the name the local data sources import. */
val dbDispatcher: CoroutineDispatcher get() = DbDispatchers.dispatcher
