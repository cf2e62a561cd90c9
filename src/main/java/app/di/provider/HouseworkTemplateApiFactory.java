package app.di.provider;

import app.network.ApiModule;
import app.api2.HouseworkTemplateApi;
import h.b.e_2;

public final class HouseworkTemplateApiFactory implements j.a.a {
   /**
    * Gets the HouseworkTemplateApi from the given ApiModule through SenderModule's provider.
    */
   public static HouseworkTemplateApi get(SenderModule instance, ApiModule senderManager) {
      HouseworkTemplateApi api = instance.provideHouseworkTemplateApi(senderManager);
      e_2.d(api);
      return api;
   }
}
