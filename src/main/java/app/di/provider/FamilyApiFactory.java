package app.di.provider;

import app.network.ApiModule;
import app.api2.FamilyApi;
import dagger.internal.Preconditions;

public final class FamilyApiFactory {
   /**
    * Gets the FamilyApi from the given ApiModule through SenderModule.
    */
   public static FamilyApi get(SenderModule instance, ApiModule senderManager) {
      FamilyApi api = instance.provideFamilyApi(senderManager);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
