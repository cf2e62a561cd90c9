/*
 * Thread factory that names every thread it creates "db_maple", as used by the database executor.
 */
package app.database;

import java.util.concurrent.ThreadFactory;

public final class DbThreadFactory implements ThreadFactory {
    public static final DbThreadFactory instance = new DbThreadFactory();

    @Override
    public final Thread newThread(Runnable it) {
        return new Thread(it, "db_maple");
    }
}
