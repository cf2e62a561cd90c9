package app.di.provider;

import app.network.ApiModule;
import app.api2.CalendarApi;
import h.b.e_2;

public final class CalendarApiFactory implements j.a.a {
   /**
    * Gets the CalendarApi from the given ApiModule through SenderModule.
    */
   public static CalendarApi get(SenderModule instance, ApiModule senderManager) {
      CalendarApi api = instance.provideCalendarApi(senderManager);
      e_2.d(api);
      return api;
   }
}
