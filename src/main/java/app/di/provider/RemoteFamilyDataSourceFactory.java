/*
 * Combines a FamilyApi (senderSetting) and a UserApi (appService) into a RemoteFamilyDataSource
 * through DataModule, in that argument order, then applies Dagger's null check.
 */
package app.di.provider;

import app.data.remote.housework.RemoteFamilyDataSource;
import app.api2.FamilyApi;
import app.api2.UserApi;
import dagger.internal.Preconditions;

public final class RemoteFamilyDataSourceFactory {
   public static RemoteFamilyDataSource get(DataModule instance, FamilyApi senderSetting, UserApi appService) {
      RemoteFamilyDataSource source = instance.provideRemoteFamilyDataSource(senderSetting, appService);
      Preconditions.checkNotNullFromProvides(source);
      return source;
   }
}
