/*
 * Yields the CalendarEventConsistencyDao of a given AppDataBase through DatabaseModule. The DAO
 * passes Dagger's null check before it is returned, and the caller must supply the database to
 * read from.
 */
package app.di.provider;

import app.database.dao.CalendarEventConsistencyDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import dagger.internal.Preconditions;

public final class DaoProviderFactory {
   /**
    * Returns the CalendarEventConsistencyDao that provideCalendarEventDao takes from calendarEventDao().
    */
   public static CalendarEventConsistencyDao get(DatabaseModule instance, AppDataBase dataBase) {
      CalendarEventConsistencyDao dao = instance.provideCalendarEventDao(dataBase);
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}
