package app.database;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import k.x.g_2;

import l.a.a2;
import l.a.d0;
import l.a.e0;
import l.a.p_2;
import l.a.y;

/**
 * 数据库调度器 - 为数据库操作提供专用单线程执行器
 * Database Dispatchers - Provides a dedicated single-thread executor for database operations
 */
public final class DbDispatchers {
    /**
     * Assigned before the dispatcher is built, because the dispatcher reaches the executor through
     * this instance.
     */
    public static final DbDispatchers instance;

    public static final Executor executor;

    public static final y dispatcher;

    public static final p_2 job;

    public static final d0 scope;

    static {
        DbDispatchers appDatabaseInstance = new DbDispatchers();
        instance = appDatabaseInstance;
        p_2 rootJob = a2.b(null, 1, null);
        job = rootJob;
        // A single thread runs database tasks one at a time in submission order, so one slow task
        // delays all later ones.
        Executor newSingleThreadExecutor = Executors.newSingleThreadExecutor(DbThreadFactory.instance);
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "Executors.newSingleThrea\u2026ead(it,\"db_maple\")\n    }");
        executor = newSingleThreadExecutor;
        // 所有任务都交给数据库专用线程执行
        dispatcher = new y(){
            @Override
            public void e0(g_2 context, Runnable runnable) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(runnable, "block");
                // The context plays no part in routing: every block goes to the same executor
                // thread.
                instance.getExecutor().execute(runnable);
            }
        };
        scope = e0.a(rootJob.plus(dispatcher));
    }

    public final y getDispatcher() {
        return dispatcher;
    }

    public final Executor getExecutor() {
        return executor;
    }
}
