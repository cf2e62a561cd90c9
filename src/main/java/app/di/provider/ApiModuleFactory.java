package app.di.provider;

import app.network.ApiModule;
import h.b.e_2;

public final class ApiModuleFactory implements j.a.a {
   /**
    * Each call yields a new ApiModule from provideSenderManager.
    */
   public static ApiModule get(SenderModule instance) {
      ApiModule apiModule = instance.provideSenderManager();
      e_2.d(apiModule);
      return apiModule;
   }
}
