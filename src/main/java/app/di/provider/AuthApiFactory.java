package app.di.provider;

import app.network.ApiModule;
import app.api2.AuthApi;
import h.b.e_2;

public final class AuthApiFactory implements j.a.a {
   /**
    * Gets the AuthApi through provideSenderSetting on the given ApiModule.
    */
   public static AuthApi get(SenderModule instance, ApiModule senderManager) {
      AuthApi api = instance.provideSenderSetting(senderManager);
      e_2.d(api);
      return api;
   }
}
