package app.di.provider;

import app.database.dao.FamilyDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import h.b.e_2;

public final class FamilyDaoFactory implements j.a.a {
   /**
    * Returns the FamilyDao that provideHouseworkTemplateDao takes from eventDao().
    */
   public static FamilyDao get(DatabaseModule instance, AppDataBase dataBase) {
      FamilyDao dao = instance.provideHouseworkTemplateDao(dataBase);
      e_2.d(dao);
      return dao;
   }
}
