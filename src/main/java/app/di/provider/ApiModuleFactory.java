package app.di.provider;

import app.network.ApiModule;
import dagger.internal.Preconditions;

public final class ApiModuleFactory {
   /**
    * Each call yields a new ApiModule from provideApiModule.
    */
   public static ApiModule get(SenderModule instance) {
      ApiModule apiModule = instance.provideApiModule();
      Preconditions.checkNotNullFromProvides(apiModule);
      return apiModule;
   }
}
