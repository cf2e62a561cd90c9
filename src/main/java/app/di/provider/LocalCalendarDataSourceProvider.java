/*
 * Builds a LocalCalendarDataSource through DataModule on each get, wrapping a
 * CalendarEventConsistencyDao drawn from its provider. The static method takes the DAO directly
 * and rejects a null result.
 */
package app.di.provider;

import app.database.dao.CalendarEventConsistencyDao;
import app.family.local.LocalCalendarDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalCalendarDataSourceProvider implements Provider<LocalCalendarDataSource> {
   private final DataModule module;
   private final Provider<CalendarEventConsistencyDao> calendarEventDaoProvider;

   public LocalCalendarDataSourceProvider(DataModule module, Provider<CalendarEventConsistencyDao> calendarEventDaoProvider) {
      this.module = module;
      this.calendarEventDaoProvider = calendarEventDaoProvider;
   }

   public static final LocalCalendarDataSource provideLocalCalendarDataSource(DataModule module, CalendarEventConsistencyDao calendarEventDao) {
      // Throws NullPointerException if the module returns null, so callers never get a null
      // source.
      return Preconditions.checkNotNullFromProvides(module.provideLocalCalendarDataSource(calendarEventDao));
   }

   @Override
   public LocalCalendarDataSource get() {
      // The DAO provider is asked again on every call before the source is built.
      return provideLocalCalendarDataSource(this.module, this.calendarEventDaoProvider.get());
   }
}
