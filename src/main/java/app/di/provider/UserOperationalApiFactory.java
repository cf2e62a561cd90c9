package app.di.provider;

import app.network.ApiModule;
import app.api2.UserOperationalApi;
import h.b.e_2;

public final class UserOperationalApiFactory implements j.a.a {
   /**
    * Gets the UserOperationalApi through provideSenderReceiver on the given ApiModule.
    */
   public static UserOperationalApi get(SenderModule instance, ApiModule senderManager) {
      UserOperationalApi api = instance.provideSenderReceiver(senderManager);
      e_2.d(api);
      return api;
   }
}
