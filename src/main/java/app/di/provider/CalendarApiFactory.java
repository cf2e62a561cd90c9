/*
 * Fetches the CalendarApi through SenderModule.provideCalendarApi; a null result fails Dagger's
 * provides check.
 */
package app.di.provider;

import app.network.ApiModule;
import app.api2.CalendarApi;
import dagger.internal.Preconditions;

public final class CalendarApiFactory {
   public static CalendarApi get(SenderModule instance, ApiModule apiModule) {
      CalendarApi api = instance.provideCalendarApi(apiModule);
      Preconditions.checkNotNullFromProvides(api);
      return api;
   }
}
