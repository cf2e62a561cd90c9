package app.di.provider;

import app.network.ApiModule;
import app.api2.FamilyApplicationApi;
import h.b.e_2;

public final class FamilyApplicationApiFactory implements j.a.a {
   /**
    * Gets the FamilyApplicationApi from the given ApiModule through SenderModule's provider.
    */
   public static FamilyApplicationApi get(SenderModule instance, ApiModule senderManager) {
      FamilyApplicationApi api = instance.provideFamilyApplicationApi(senderManager);
      e_2.d(api);
      return api;
   }
}
