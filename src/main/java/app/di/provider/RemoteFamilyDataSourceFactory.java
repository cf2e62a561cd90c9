package app.di.provider;

import app.data.remote.housework.RemoteFamilyDataSource;
import app.api2.FamilyApi;
import app.api2.UserApi;
import h.b.e_2;

public final class RemoteFamilyDataSourceFactory implements j.a.a {
   /**
    * Argument order matters: FamilyApi first, then UserApi, as provideRemoteFamilyDataSource
    * expects.
    */
   public static RemoteFamilyDataSource get(DataModule instance, FamilyApi senderSetting, UserApi appService) {
      RemoteFamilyDataSource source = instance.provideRemoteFamilyDataSource(senderSetting, appService);
      e_2.d(source);
      return source;
   }
}
