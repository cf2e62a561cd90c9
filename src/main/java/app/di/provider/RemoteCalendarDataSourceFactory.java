package app.di.provider;

import app.data.remote.housework.RemoteCalendarDataSource;
import app.api2.CalendarApi;
import h.b.e_2;

public final class RemoteCalendarDataSourceFactory implements j.a.a {
   /**
    * The parameter named senderSetting is the CalendarApi passed to DataModule.
    */
   public static RemoteCalendarDataSource get(DataModule instance, CalendarApi senderSetting) {
      RemoteCalendarDataSource source = instance.provideRemoteCalendarDataSource(senderSetting);
      e_2.d(source);
      return source;
   }
}
