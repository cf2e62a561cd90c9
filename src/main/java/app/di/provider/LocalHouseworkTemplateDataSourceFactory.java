package app.di.provider;

import app.database.dao.HouseworkTemplateConsistencyDao;
import app.family.local.LocalHouseworkTemplateDataSource;
import h.b.e_2;

public final class LocalHouseworkTemplateDataSourceFactory implements j.a.a {
   /**
    * Builds the local template source from the HouseworkTemplateConsistencyDao that
    * provideSenderDao supplies.
    */
   public static LocalHouseworkTemplateDataSource get(DataModule instance, HouseworkTemplateConsistencyDao dao) {
      LocalHouseworkTemplateDataSource source = instance.provideLocalHouseworkTemplateDataSource(dao);
      e_2.d(source);
      return source;
   }
}
