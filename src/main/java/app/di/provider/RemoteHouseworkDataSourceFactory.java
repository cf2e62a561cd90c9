package app.di.provider;

import app.data.remote.housework.RemoteHouseworkDataSource;
import app.api2.FamilyApi;
import app.api2.HouseworkApi;
import h.b.e_2;

public final class RemoteHouseworkDataSourceFactory implements j.a.a {
   /**
    * The parameter named senderSetting is the HouseworkApi; it goes first, followed by the
    * FamilyApi.
    */
   public static RemoteHouseworkDataSource get(DataModule instance, HouseworkApi senderSetting, FamilyApi familyService) {
      RemoteHouseworkDataSource source = instance.provideRemoteHouseworkDataSource(senderSetting, familyService);
      e_2.d(source);
      return source;
   }
}
