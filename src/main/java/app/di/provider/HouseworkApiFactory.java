/*
 * Reads the HouseworkApi from an ApiModule through SenderModule; Dagger's check throws if the
 * module gives null.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.HouseworkApi;
import dagger.internal.Preconditions;

public final class HouseworkApiFactory {
   public static HouseworkApi get(SenderModule instance, ApiModule apiModule) {
      HouseworkApi api = instance.provideHouseworkApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
