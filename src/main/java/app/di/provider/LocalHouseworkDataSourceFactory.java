package app.di.provider;

import app.database.dao.CalendarEventDao;
import app.family.local.LocalHouseworkDataSource;
import h.b.e_2;

public final class LocalHouseworkDataSourceFactory implements j.a.a {
   /**
    * Builds the local housework source from DataModule using the CalendarEventDao.
    */
   public static LocalHouseworkDataSource get(DataModule instance, CalendarEventDao dao) {
      LocalHouseworkDataSource source = instance.provideLocalHouseworkDataSource(dao);
      e_2.d(source);
      return source;
   }
}
