/*
 * Exposes the event detail view model key both statically and as a javax.inject Provider; both
 * paths return the same string and fail if it is null.
 */
package calendar.detail.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarEventDetailViewModelKeyProvider implements Provider<String> {
  public static String viewModelKey() {
    String key = CalendarEventDetailViewModelKey.viewModelClassName();
    // Null check on the provided key
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
