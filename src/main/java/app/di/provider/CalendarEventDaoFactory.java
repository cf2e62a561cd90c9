package app.di.provider;

import app.database.dao.CalendarEventDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import dagger.internal.Preconditions;

public final class CalendarEventDaoFactory {
   /**
    * Returns the CalendarEventDao that provideHouseworkDao2 takes from reminderDao().
    */
   public static CalendarEventDao get(DatabaseModule instance, AppDataBase dataBase) {
      CalendarEventDao dao = instance.provideHouseworkDao2(dataBase);
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}
