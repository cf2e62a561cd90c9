package app.di.provider;

import app.network.ApiModule;
import app.api2.AuthApi;
import dagger.internal.Preconditions;

public final class AuthApiFactory {
   /**
    * Gets the AuthApi through provideAuthApi on the given ApiModule.
    */
   public static AuthApi get(SenderModule instance, ApiModule apiModule) {
      AuthApi api = instance.provideAuthApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
