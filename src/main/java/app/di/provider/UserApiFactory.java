package app.di.provider;

import app.network.ApiModule;
import app.api2.UserApi;
import h.b.e_2;

public final class UserApiFactory implements j.a.a {
   /**
    * Gets the UserApi from the given ApiModule through SenderModule.
    */
   public static UserApi get(SenderModule instance, ApiModule senderManager) {
      UserApi api = instance.provideUserApi(senderManager);
      e_2.d(api);
      return api;
   }
}
