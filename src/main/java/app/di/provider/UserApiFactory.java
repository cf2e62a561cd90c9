package app.di.provider;

import app.network.ApiModule;
import app.api2.UserApi;
import dagger.internal.Preconditions;

public final class UserApiFactory {
   /**
    * Gets the UserApi from the given ApiModule through SenderModule.
    */
   public static UserApi get(SenderModule instance, ApiModule senderManager) {
      UserApi api = instance.provideUserApi(senderManager);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
