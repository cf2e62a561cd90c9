/*
 * Supplies the template DAO of a given AppDataBase through DatabaseModule. The value must pass
 * Dagger's null-from-provides check, so a null from the module throws here instead of reaching
 * callers.
 */
package app.di.provider;

import app.database.dao.HouseworkTemplateConsistencyDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import dagger.internal.Preconditions;

public final class HouseworkTemplateConsistencyDaoFactory {
   /**
    * Returns the HouseworkTemplateConsistencyDao that provideHouseworkTemplateDao takes from houseworkTemplateDao().
    */
   public static HouseworkTemplateConsistencyDao get(DatabaseModule instance, AppDataBase dataBase) {
      HouseworkTemplateConsistencyDao dao = instance.provideHouseworkTemplateDao(dataBase);
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}
