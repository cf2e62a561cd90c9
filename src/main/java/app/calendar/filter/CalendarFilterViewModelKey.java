package app.calendar.filter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarFilterViewModelKey implements Provider<String> {
	// Returns the view model key after a null check.
	public static String getViewModelKey() {
		// Reads the one shared literal, so both key classes stay in step.
		String name = CalendarFilterViewModelKeys.getViewModelClassName();
		Preconditions.checkNotNullFromProvides(name);
		return (String) name;
	}

	@Override
	public String get() {
		return getViewModelKey();
	}
}
