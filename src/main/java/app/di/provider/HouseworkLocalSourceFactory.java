/*
 * Builds a LocalFamilyDataSource from a FamilyDao through DataModule.provideLocalFamilyDataSource;
 * the result passes Dagger's null check before it is returned.
 */
package app.di.provider;

import app.database.dao.FamilyDao;
import app.family.local.LocalFamilyDataSource;
import dagger.internal.Preconditions;

public final class HouseworkLocalSourceFactory {
   public static LocalFamilyDataSource get(DataModule instance, FamilyDao dao) {
      LocalFamilyDataSource source = instance.provideLocalFamilyDataSource(dao);
      Preconditions.checkNotNullFromProvides(source);
      return source;
   }
}
