package app.di.provider;

import android.content.Context;

import com.quaretro.tongwo.data.source.local.PrefDataSource;
import h.b.e_2;

public final class PrefDataSourceFactory implements j.a.a {
   /**
    * Static entry that builds the PrefDataSource from the given Context.
    */
   public static PrefDataSource get(DataModule instance, Context context) {
      PrefDataSource source = instance.providePrefDataSource(context);
      e_2.d(source);
      return source;
   }
}
