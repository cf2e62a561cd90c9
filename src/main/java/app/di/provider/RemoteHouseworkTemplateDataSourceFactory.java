/*
 * Passes the HouseworkTemplateApi named senderSetting to DataModule to build the remote template
 * source. Dagger's check throws if that source comes back null.
 */
package app.di.provider;

import app.data.remote.housework.RemoteHouseworkTemplateDataSource;
import app.api2.HouseworkTemplateApi;
import dagger.internal.Preconditions;

public final class RemoteHouseworkTemplateDataSourceFactory {
   public static RemoteHouseworkTemplateDataSource get(DataModule instance, HouseworkTemplateApi senderSetting) {
      RemoteHouseworkTemplateDataSource source = instance.provideRemoteHouseworkTemplateDataSource(senderSetting);
      Preconditions.checkNotNullFromProvides(source);
      return source;
   }
}
