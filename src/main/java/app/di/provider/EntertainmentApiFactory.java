/*
 * Obtains the EntertainmentApi from the given ApiModule through SenderModule, and stops at
 * Dagger's null check if none comes back.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.EntertainmentApi;
import dagger.internal.Preconditions;

public final class EntertainmentApiFactory {
   public static EntertainmentApi get(SenderModule instance, ApiModule apiModule) {
      EntertainmentApi api = instance.provideEntertainmentApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
