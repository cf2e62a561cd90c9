/*
 * Builds the remote housework source through DataModule from a HouseworkApi (senderSetting) and a
 * FamilyApi (familyService), in that order. The result must pass Dagger's null check before it is
 * returned.
 */
package app.di.provider;

import app.data.remote.housework.RemoteHouseworkDataSource;
import app.api2.FamilyApi;
import app.api2.HouseworkApi;
import dagger.internal.Preconditions;

public final class RemoteHouseworkDataSourceFactory {
   public static RemoteHouseworkDataSource get(DataModule instance, HouseworkApi senderSetting, FamilyApi familyService) {
      RemoteHouseworkDataSource source = instance.provideRemoteHouseworkDataSource(senderSetting, familyService);
      Preconditions.checkNotNullFromProvides(source);
      return source;
   }
}
