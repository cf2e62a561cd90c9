package app.di.provider;

import app.data.remote.housework.RemoteHouseworkTemplateDataSource;
import app.api2.HouseworkTemplateApi;
import h.b.e_2;

public final class RemoteHouseworkTemplateDataSourceFactory implements j.a.a {
   /**
    * The parameter named senderSetting is the HouseworkTemplateApi given to the remote template
    * source.
    */
   public static RemoteHouseworkTemplateDataSource get(DataModule instance, HouseworkTemplateApi senderSetting) {
      RemoteHouseworkTemplateDataSource source = instance.provideRemoteHouseworkTemplateDataSource(senderSetting);
      e_2.d(source);
      return source;
   }
}
