package app.di.provider;

import app.database.dao.HouseworkTemplateConsistencyDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import h.b.e_2;

public final class HouseworkTemplateConsistencyDaoFactory implements j.a.a {
   /**
    * Returns the HouseworkTemplateConsistencyDao that provideSenderDao takes from settingDao().
    */
   public static HouseworkTemplateConsistencyDao get(DatabaseModule instance, AppDataBase dataBase) {
      HouseworkTemplateConsistencyDao dao = instance.provideSenderDao(dataBase);
      e_2.d(dao);
      return dao;
   }
}
