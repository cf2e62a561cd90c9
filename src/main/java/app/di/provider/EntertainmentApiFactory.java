package app.di.provider;

import app.network.ApiModule;
import app.api2.EntertainmentApi;
import h.b.e_2;

public final class EntertainmentApiFactory implements j.a.a {
   /**
    * Gets the EntertainmentApi from the given ApiModule through SenderModule.
    */
   public static EntertainmentApi get(SenderModule instance, ApiModule senderManager) {
      EntertainmentApi api = instance.provideEntertainmentApi(senderManager);
      e_2.d(api);
      return api;
   }
}
