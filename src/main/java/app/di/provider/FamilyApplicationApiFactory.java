/*
 * Pulls the FamilyApplicationApi out of the given ApiModule through SenderModule; a null result
 * fails Dagger's provides check.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.FamilyApplicationApi;
import dagger.internal.Preconditions;

public final class FamilyApplicationApiFactory {
   public static FamilyApplicationApi get(SenderModule instance, ApiModule apiModule) {
      FamilyApplicationApi api = instance.provideFamilyApplicationApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
