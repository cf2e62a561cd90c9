/*
 * Gets the HouseworkTemplateApi from the given ApiModule through SenderModule; Dagger's check
 * throws when the provider returns null.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.HouseworkTemplateApi;
import dagger.internal.Preconditions;

public final class HouseworkTemplateApiFactory {
   public static HouseworkTemplateApi get(SenderModule instance, ApiModule apiModule) {
      HouseworkTemplateApi api = instance.provideHouseworkTemplateApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
