package app.di.provider;

import app.database.dao.CalendarEventDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import h.b.e_2;

public final class CalendarEventDaoFactory implements j.a.a {
   /**
    * Returns the CalendarEventDao that provideHouseworkDao2 takes from reminderDao().
    */
   public static CalendarEventDao get(DatabaseModule instance, AppDataBase dataBase) {
      CalendarEventDao dao = instance.provideHouseworkDao2(dataBase);
      e_2.d(dao);
      return dao;
   }
}
