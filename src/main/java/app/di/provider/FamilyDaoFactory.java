/*
 * A static entry point that takes the family DAO from an AppDataBase through DatabaseModule. It
 * never returns null, because Dagger's check throws first.
 */
package app.di.provider;

import app.database.dao.FamilyDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import dagger.internal.Preconditions;

public final class FamilyDaoFactory {
   /**
    * Returns the FamilyDao that provideFamilyDao takes from familyDao().
    */
   public static FamilyDao get(DatabaseModule instance, AppDataBase dataBase) {
      FamilyDao dao = instance.provideFamilyDao(dataBase);
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}
