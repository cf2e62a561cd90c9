/*
 * Gets the FamilyApi from an ApiModule through SenderModule; Dagger's check throws instead of
 * returning null.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.FamilyApi;
import dagger.internal.Preconditions;

public final class FamilyApiFactory {
   public static FamilyApi get(SenderModule instance, ApiModule apiModule) {
      FamilyApi api = instance.provideFamilyApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
