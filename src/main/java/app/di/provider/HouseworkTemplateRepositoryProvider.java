/*
 * Builds a HouseworkTemplateRepository through DataModule on each get, from a local and a remote
 * template source drawn from their providers. The static method performs the same construction
 * with given sources. It fails fast with an exception when the module returns null.
 */
package app.di.provider;

import app.cache.HouseworkTemplateRepository;
import app.data.remote.housework.RemoteHouseworkTemplateDataSource;
import app.family.local.LocalHouseworkTemplateDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HouseworkTemplateRepositoryProvider implements Provider<HouseworkTemplateRepository> {
   private final DataModule module;
   private final Provider<LocalHouseworkTemplateDataSource> localHouseworkTemplateDataSourceProvider;
   private final Provider<RemoteHouseworkTemplateDataSource> remoteHouseworkTemplateDataSourceProvider;

   public HouseworkTemplateRepositoryProvider(
      DataModule module,
      Provider<LocalHouseworkTemplateDataSource> localHouseworkTemplateDataSourceProvider,
      Provider<RemoteHouseworkTemplateDataSource> remoteHouseworkTemplateDataSourceProvider
   ) {
      this.module = module;
      this.localHouseworkTemplateDataSourceProvider = localHouseworkTemplateDataSourceProvider;
      this.remoteHouseworkTemplateDataSourceProvider = remoteHouseworkTemplateDataSourceProvider;
   }

   public static final HouseworkTemplateRepository provideHouseworkTemplateRepository(
      DataModule module, LocalHouseworkTemplateDataSource localHouseworkTemplateDataSource, RemoteHouseworkTemplateDataSource remoteHouseworkTemplateDataSource
   ) {
      // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
      // NullPointerException otherwise.
      return Preconditions.checkNotNullFromProvides(
         module.provideHouseworkTemplateRepository(localHouseworkTemplateDataSource, remoteHouseworkTemplateDataSource)
      );
   }

   @Override
   public HouseworkTemplateRepository get() {
      // Each call pulls fresh values from both providers and then builds a repository through the
      // module.
      return provideHouseworkTemplateRepository(
         this.module, this.localHouseworkTemplateDataSourceProvider.get(), this.remoteHouseworkTemplateDataSourceProvider.get()
      );
   }
}
