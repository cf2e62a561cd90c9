/*
 * Builds a FamilyViewModel2 through DataModule each time get runs, after drawing the local and
 * remote family sources and the preference source from their providers. The static method takes
 * ready arguments, so the same construction works without providers. It throws when the module
 * returns null.
 */
package app.di.provider;

import app.cache.FamilyViewModel2;
import app.data.remote.housework.RemoteFamilyDataSource;
import app.family.local.LocalFamilyDataSource;

import com.quaretro.tongwo.data.source.local.PrefDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FamilyRepositoryProvider implements Provider<FamilyViewModel2> {
   private final DataModule module;
   private final Provider<LocalFamilyDataSource> localFamilyDataSourceProvider;
   private final Provider<RemoteFamilyDataSource> remoteFamilyDataSourceProvider;
   private final Provider<PrefDataSource> prefDataSourceProvider;

   public FamilyRepositoryProvider(
      DataModule module,
      Provider<LocalFamilyDataSource> localFamilyDataSourceProvider,
      Provider<RemoteFamilyDataSource> remoteFamilyDataSourceProvider,
      Provider<PrefDataSource> prefDataSourceProvider
   ) {
      this.module = module;
      this.localFamilyDataSourceProvider = localFamilyDataSourceProvider;
      this.remoteFamilyDataSourceProvider = remoteFamilyDataSourceProvider;
      this.prefDataSourceProvider = prefDataSourceProvider;
   }

   public static final FamilyViewModel2 provideFamilyRepository(
      DataModule module, LocalFamilyDataSource localFamilyDataSource, RemoteFamilyDataSource remoteFamilyDataSource, PrefDataSource prefDataSource
   ) {
      // Arguments keep the module method's order: local source, remote source, then preferences.
      return Preconditions.checkNotNullFromProvides(module.provideFamilyRepository(localFamilyDataSource, remoteFamilyDataSource, prefDataSource));
   }

   @Override
   public FamilyViewModel2 get() {
      // The three provider lookups run on every call, before the module is invoked, so each call
      // can yield a new repository.
      return provideFamilyRepository(
         this.module, this.localFamilyDataSourceProvider.get(), this.remoteFamilyDataSourceProvider.get(), this.prefDataSourceProvider.get()
      );
   }
}
