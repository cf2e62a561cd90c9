/*
 * Exposes the create-event view model key both statically and as a javax.inject Provider; both
 * paths return the same string and fail if it is null.
 */
package app.calendar.edit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateCalendarEventViewModelKeyProvider implements Provider<String> {
  public static String viewModelKey() {
    String key = CreateCalendarEventViewModelKey.viewModelClassName();
    // Null check on the provided key
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
