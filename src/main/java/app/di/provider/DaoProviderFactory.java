package app.di.provider;

import app.database.dao.CalendarEventConsistencyDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import h.b.e_2;

public final class DaoProviderFactory implements j.a.a {
   /**
    * Returns the CalendarEventConsistencyDao that provideHouseworkDao takes from familyDao().
    */
   public static CalendarEventConsistencyDao get(DatabaseModule instance, AppDataBase dataBase) {
      CalendarEventConsistencyDao dao = instance.provideHouseworkDao(dataBase);
      e_2.d(dao);
      return dao;
   }
}
