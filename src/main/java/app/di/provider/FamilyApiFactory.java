package app.di.provider;

import app.network.ApiModule;
import app.api2.FamilyApi;
import h.b.e_2;

public final class FamilyApiFactory implements j.a.a {
   /**
    * Gets the FamilyApi from the given ApiModule through SenderModule.
    */
   public static FamilyApi get(SenderModule instance, ApiModule senderManager) {
      FamilyApi api = instance.provideFamilyApi(senderManager);
      e_2.d(api);
      return api;
   }
}
