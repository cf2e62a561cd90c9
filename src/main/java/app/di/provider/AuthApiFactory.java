package app.di.provider;

import app.network.ApiModule;
import app.api2.AuthApi;
import dagger.internal.Preconditions;

public final class AuthApiFactory {
   /**
    * Gets the AuthApi through provideSenderSetting on the given ApiModule.
    */
   public static AuthApi get(SenderModule instance, ApiModule senderManager) {
      AuthApi api = instance.provideSenderSetting(senderManager);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
