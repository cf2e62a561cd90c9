package app.di.provider;

import app.database.dao.UserDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import h.b.e_2;

public final class UserDaoFactory implements j.a.a {
   /**
    * Returns the UserDao that provideSettingDao takes from noteDao().
    */
   public static UserDao get(DatabaseModule instance, AppDataBase dataBase) {
      UserDao dao = instance.provideSettingDao(dataBase);
      e_2.d(dao);
      return dao;
   }
}
