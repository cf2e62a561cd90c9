package app.di.provider;

import app.network.ApiModule;
import app.api2.UserOperationalApi;
import dagger.internal.Preconditions;

public final class UserOperationalApiFactory {
   /**
    * Gets the UserOperationalApi through provideSenderReceiver on the given ApiModule.
    */
   public static UserOperationalApi get(SenderModule instance, ApiModule senderManager) {
      UserOperationalApi api = instance.provideSenderReceiver(senderManager);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
