package app.di.provider;

import app.database.dao.UserDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import dagger.internal.Preconditions;

public final class UserDaoFactory {
   /**
    * Returns the UserDao that provideSettingDao takes from noteDao().
    */
   public static UserDao get(DatabaseModule instance, AppDataBase dataBase) {
      UserDao dao = instance.provideSettingDao(dataBase);
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}
