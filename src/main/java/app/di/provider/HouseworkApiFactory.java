package app.di.provider;

import app.network.ApiModule;
import app.api2.HouseworkApi;
import dagger.internal.Preconditions;

public final class HouseworkApiFactory {
   /**
    * Gets the HouseworkApi from the given ApiModule through SenderModule.
    */
   public static HouseworkApi get(SenderModule instance, ApiModule senderManager) {
      HouseworkApi api = instance.provideHouseworkApi(senderManager);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
