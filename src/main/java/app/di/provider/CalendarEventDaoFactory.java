/*
 * A static lookup for a DAO of an already built AppDataBase. A null from the module ends in
 * Dagger's null-from-provides failure instead of being returned.
 */
package app.di.provider;

import app.database.dao.CalendarEventDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import dagger.internal.Preconditions;

public final class CalendarEventDaoFactory {
   /**
    * Returns the CalendarEventDao that provideHouseworkDao takes from houseworkDao().
    */
   public static CalendarEventDao get(DatabaseModule instance, AppDataBase dataBase) {
      CalendarEventDao dao = instance.provideHouseworkDao(dataBase);
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}
