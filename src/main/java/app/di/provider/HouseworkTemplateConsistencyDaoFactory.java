package app.di.provider;

import app.database.dao.HouseworkTemplateConsistencyDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import dagger.internal.Preconditions;

public final class HouseworkTemplateConsistencyDaoFactory {
   /**
    * Returns the HouseworkTemplateConsistencyDao that provideSenderDao takes from settingDao().
    */
   public static HouseworkTemplateConsistencyDao get(DatabaseModule instance, AppDataBase dataBase) {
      HouseworkTemplateConsistencyDao dao = instance.provideSenderDao(dataBase);
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}
