/*
 * Creates the PrefDataSource from a Context through DataModule; Dagger's check throws if the
 * module returns null.
 */
package app.di.provider;

import android.content.Context;

import com.quaretro.tongwo.data.source.local.PrefDataSource;
import dagger.internal.Preconditions;

public final class PrefDataSourceFactory {
   public static PrefDataSource get(DataModule instance, Context context) {
      PrefDataSource source = instance.providePrefDataSource(context);
      Preconditions.checkNotNullFromProvides(source);
      return source;
   }
}
