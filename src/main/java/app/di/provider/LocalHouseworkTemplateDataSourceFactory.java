/*
 * A static helper over DataModule. The DAO passed in is handed on as given, and a null source
 * makes Dagger's check throw.
 */
package app.di.provider;

import app.database.dao.HouseworkTemplateConsistencyDao;
import app.family.local.LocalHouseworkTemplateDataSource;
import dagger.internal.Preconditions;

public final class LocalHouseworkTemplateDataSourceFactory {
   /**
    * Builds the local template source from the HouseworkTemplateConsistencyDao that
    * provideHouseworkTemplateDao supplies.
    */
   public static LocalHouseworkTemplateDataSource get(DataModule instance, HouseworkTemplateConsistencyDao dao) {
      LocalHouseworkTemplateDataSource source = instance.provideLocalHouseworkTemplateDataSource(dao);
      // Throws instead of returning null, so callers can use the source without their own check.
      Preconditions.checkNotNullFromProvides(source);
      return source;
   }
}
