package app.di.provider;

import app.network.ApiModule;
import app.api2.CalendarApi;
import dagger.internal.Preconditions;

public final class CalendarApiFactory {
   /**
    * Gets the CalendarApi from the given ApiModule through SenderModule.
    */
   public static CalendarApi get(SenderModule instance, ApiModule senderManager) {
      CalendarApi api = instance.provideCalendarApi(senderManager);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
