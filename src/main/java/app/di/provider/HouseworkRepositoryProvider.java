/*
 * Builds a HouseworkRepository through DataModule each time get runs, from a local and a remote
 * housework source drawn from their providers. The static method does the same with given values
 * and rejects a null module result.
 */
package app.di.provider;

import app.cache.HouseworkRepository;
import app.data.remote.housework.RemoteHouseworkDataSource;
import app.family.local.LocalHouseworkDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HouseworkRepositoryProvider implements Provider<HouseworkRepository> {
   private final DataModule module;
   private final Provider<LocalHouseworkDataSource> localHouseworkDataSourceProvider;
   private final Provider<RemoteHouseworkDataSource> remoteHouseworkDataSourceProvider;

   public HouseworkRepositoryProvider(
      DataModule module,
      Provider<LocalHouseworkDataSource> localHouseworkDataSourceProvider,
      Provider<RemoteHouseworkDataSource> remoteHouseworkDataSourceProvider
   ) {
      this.module = module;
      this.localHouseworkDataSourceProvider = localHouseworkDataSourceProvider;
      this.remoteHouseworkDataSourceProvider = remoteHouseworkDataSourceProvider;
   }

   public static final HouseworkRepository provideHouseworkRepository(DataModule module, LocalHouseworkDataSource localHouseworkDataSource, RemoteHouseworkDataSource remoteHouseworkDataSource) {
      // A null result from the module becomes a NullPointerException here instead of an injected
      // null.
      return Preconditions.checkNotNullFromProvides(module.provideHouseworkRepository(localHouseworkDataSource, remoteHouseworkDataSource));
   }

   @Override
   public HouseworkRepository get() {
      // Both sources are requested again on each call, so any sharing depends on the providers'
      // own scoping.
      return provideHouseworkRepository(this.module, this.localHouseworkDataSourceProvider.get(), this.remoteHouseworkDataSourceProvider.get());
   }
}
