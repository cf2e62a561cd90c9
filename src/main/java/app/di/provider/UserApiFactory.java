/*
 * Gets the UserApi from an ApiModule through SenderModule; Dagger's check throws on null.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.UserApi;
import dagger.internal.Preconditions;

public final class UserApiFactory {
   public static UserApi get(SenderModule instance, ApiModule apiModule) {
      UserApi api = instance.provideUserApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
