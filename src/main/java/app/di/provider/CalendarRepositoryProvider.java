/*
 * Builds a CalendarViewModel2 through DataModule each time get runs, after drawing a local and a
 * remote calendar data source from their providers. The static method runs the same construction
 * with values already in hand and turns a null module result into an exception.
 */
package app.di.provider;

import app.cache.CalendarViewModel2;
import app.data.remote.housework.RemoteCalendarDataSource;
import app.family.local.LocalCalendarDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarRepositoryProvider implements Provider<CalendarViewModel2> {
   private final DataModule module;
   private final Provider<LocalCalendarDataSource> localSourceProvider;
   private final Provider<RemoteCalendarDataSource> remoteSourceProvider;

   public CalendarRepositoryProvider(
      DataModule module, Provider<LocalCalendarDataSource> localSourceProvider, Provider<RemoteCalendarDataSource> remoteSourceProvider
   ) {
      this.module = module;
      this.localSourceProvider = localSourceProvider;
      this.remoteSourceProvider = remoteSourceProvider;
   }

   public static final CalendarViewModel2 provideCalendarRepository(
      DataModule module, LocalCalendarDataSource localSource, RemoteCalendarDataSource remoteSource
   ) {
      // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
      // null never reaches an injection site.
      return Preconditions.checkNotNullFromProvides(module.provideCalendarRepository(localSource, remoteSource));
   }

   @Override
   public CalendarViewModel2 get() {
      // Each call asks both providers again, so whether the sources are shared depends on how
      // those providers are scoped.
      return provideCalendarRepository(this.module, this.localSourceProvider.get(), this.remoteSourceProvider.get());
   }
}
