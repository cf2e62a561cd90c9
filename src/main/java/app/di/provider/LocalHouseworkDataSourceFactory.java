/*
 * Turns a CalendarEventDao into a LocalHouseworkDataSource through DataModule, and returns it only
 * after Dagger's null check passes.
 */
package app.di.provider;

import app.database.dao.CalendarEventDao;
import app.family.local.LocalHouseworkDataSource;
import dagger.internal.Preconditions;

public final class LocalHouseworkDataSourceFactory {
   public static LocalHouseworkDataSource get(DataModule instance, CalendarEventDao dao) {
      LocalHouseworkDataSource source = instance.provideLocalHouseworkDataSource(dao);
      Preconditions.checkNotNullFromProvides(source);
      return source;
   }
}
