/*
 * Builds, once when the class loads, a single shared background thread and the coroutine machinery
 * that routes work onto it. The pieces are a single-thread executor, a dispatcher that hands every
 * block to that executor, and a scope that joins a supervisor job with the dispatcher. Since the
 * executor owns one thread, work dispatched here runs one block at a time, in submission order.
 * All fields are static finals set in the static initializer.
 */
package app.database;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * 数据库调度器 - 为数据库操作提供专用单线程执行器
 * Database Dispatchers - Provides a dedicated single-thread executor for database operations
 */
public final class DbDispatchers {
    public static final DbDispatchers instance;

    public static final Executor executor;

    public static final CoroutineDispatcher dispatcher;

    public static final CompletableJob job;

    public static final CoroutineScope scope;

    static {
        DbDispatchers appDatabaseInstance = new DbDispatchers();
        instance = appDatabaseInstance;
        // A supervisor job, so a child coroutine that fails inside scope does not cancel its
        // siblings or the scope itself.
        CompletableJob rootJob = SupervisorKt.SupervisorJob(null);
        job = rootJob;
        Executor newSingleThreadExecutor = Executors.newSingleThreadExecutor(DbThreadFactory.instance);
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "Executors.newSingleThrea\u2026ead(it,\"db_maple\")\n    }");
        executor = newSingleThreadExecutor;
        // 所有任务都交给数据库专用线程执行
        dispatcher = new CoroutineDispatcher(){
            @Override
            public void dispatch(CoroutineContext context, Runnable runnable) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(runnable, "block");
                // The context is never consulted, so every block goes to the one database thread,
                // whatever coroutine sent it.
                instance.getExecutor().execute(runnable);
            }
        };
        scope = CoroutineScopeKt.CoroutineScope(rootJob.plus(dispatcher));
    }

    public static CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }

    public final Executor getExecutor() {
        return executor;
    }
}
