/*
 * Gets the HouseworkRewardApi from the given ApiModule through SenderModule; Dagger's check throws
 * when the provider returns null.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.HouseworkRewardApi;
import dagger.internal.Preconditions;

public final class HouseworkRewardApiFactory {
   public static HouseworkRewardApi get(SenderModule instance, ApiModule apiModule) {
      HouseworkRewardApi api = instance.provideHouseworkRewardApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
