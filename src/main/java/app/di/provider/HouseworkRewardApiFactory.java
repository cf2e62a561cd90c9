package app.di.provider;

import app.network.ApiModule;
import app.api2.HouseworkRewardApi;
import h.b.e_2;

public final class HouseworkRewardApiFactory implements j.a.a {
   /**
    * Gets the HouseworkRewardApi from the given ApiModule through SenderModule's provider.
    */
   public static HouseworkRewardApi get(SenderModule instance, ApiModule senderManager) {
      HouseworkRewardApi api = instance.provideHouseworkRewardApi(senderManager);
      e_2.d(api);
      return api;
   }
}
