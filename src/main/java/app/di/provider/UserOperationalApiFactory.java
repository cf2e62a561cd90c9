/*
 * A static accessor for the operational user API. A null from SenderModule makes Dagger's check
 * throw, so callers never receive null.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.UserOperationalApi;
import dagger.internal.Preconditions;

public final class UserOperationalApiFactory {
   /**
    * Gets the UserOperationalApi through provideUserOperationalApi on the given ApiModule.
    */
   public static UserOperationalApi get(SenderModule instance, ApiModule apiModule) {
      UserOperationalApi api = instance.provideUserOperationalApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
