package app.di.provider;

import app.network.ApiModule;
import app.api2.HouseworkApi;
import h.b.e_2;

public final class HouseworkApiFactory implements j.a.a {
   /**
    * Gets the HouseworkApi from the given ApiModule through SenderModule.
    */
   public static HouseworkApi get(SenderModule instance, ApiModule senderManager) {
      HouseworkApi api = instance.provideHouseworkApi(senderManager);
      e_2.d(api);
      return api;
   }
}
