package app.di.provider;

import app.database.dao.UserDao;
import app.main.core.data.source.repository.UserRepository;
import app.api2.UserApi;
import com.quaretro.tongwo.data.source.local.PrefDataSource;
import h.b.e_2;

public final class UserRepositoryFactory implements j.a.a {
   /**
    * Passes userDao, appService and prefDataSource to provideUserRepository in that order; a null
    * instance throws NullPointerException.
    */
   public static UserRepository get(DataModule instance, UserDao userDao, UserApi appService, PrefDataSource prefDataSource) {
      UserRepository repository = instance.provideUserRepository(userDao, appService, prefDataSource);
      e_2.d(repository);
      return repository;
   }
}
