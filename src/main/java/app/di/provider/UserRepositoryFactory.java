/*
 * Assembles a UserRepository through DataModule from a UserDao, a UserApi and a PrefDataSource, in
 * that order, and throws through Dagger's check if the module returns null.
 */
package app.di.provider;

import app.database.dao.UserDao;
import app.cache.UserRepository;
import app.api2.UserApi;
import com.quaretro.tongwo.data.source.local.PrefDataSource;
import dagger.internal.Preconditions;

public final class UserRepositoryFactory {
   public static UserRepository get(DataModule instance, UserDao userDao, UserApi appService, PrefDataSource prefDataSource) {
      UserRepository repository = instance.provideUserRepository(userDao, appService, prefDataSource);
      Preconditions.checkNotNullFromProvides(repository);
      return repository;
   }
}
