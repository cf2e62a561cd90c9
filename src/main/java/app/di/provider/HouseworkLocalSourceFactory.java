package app.di.provider;

import app.database.dao.FamilyDao;
import app.family.local.LocalFamilyDataSource;
import h.b.e_2;

public final class HouseworkLocalSourceFactory implements j.a.a {
   /**
    * Static entry that obtains the family local source from DataModule.
    */
   public static LocalFamilyDataSource get(DataModule instance, FamilyDao dao) {
      LocalFamilyDataSource source = instance.provideLocalFamilyDataSource(dao);
      e_2.d(source);
      return source;
   }
}
