package app.di.provider;

import app.network.ApiModule;
import dagger.internal.Preconditions;

public final class ApiModuleFactory {
   /**
    * Each call yields a new ApiModule from provideSenderManager.
    */
   public static ApiModule get(SenderModule instance) {
      ApiModule apiModule = instance.provideSenderManager();
      Preconditions.checkNotNullFromProvides(apiModule);
      return apiModule;
   }
}
