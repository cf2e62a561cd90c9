/*
 * A static lookup of the user DAO from a built AppDataBase through DatabaseModule, guarded by
 * Dagger's null-from-provides check.
 */
package app.di.provider;

import app.database.dao.UserDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import dagger.internal.Preconditions;

public final class UserDaoFactory {
   /**
    * Returns the UserDao that provideUserDao takes from userDao().
    */
   public static UserDao get(DatabaseModule instance, AppDataBase dataBase) {
      UserDao dao = instance.provideUserDao(dataBase);
      Preconditions.checkNotNullFromProvides(dao);
      return dao;
   }
}
