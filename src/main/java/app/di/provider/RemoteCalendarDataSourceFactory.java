/*
 * Builds the remote calendar source through DataModule from the CalendarApi passed as
 * senderSetting, and rejects a null result with Dagger's check.
 */
package app.di.provider;

import app.data.remote.housework.RemoteCalendarDataSource;
import app.api2.CalendarApi;
import dagger.internal.Preconditions;

public final class RemoteCalendarDataSourceFactory {
   public static RemoteCalendarDataSource get(DataModule instance, CalendarApi senderSetting) {
      RemoteCalendarDataSource source = instance.provideRemoteCalendarDataSource(senderSetting);
      Preconditions.checkNotNullFromProvides(source);
      return source;
   }
}
