/*
 * Provides the CalendarViewModel class name as an injectable String. checkNotNullFromProvides
 * throws NullPointerException if ViewModelClassNames ever returns null.
 */
package app.calendar.ui;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelClassNameProvider implements Provider<String> {
    public static String getViewModelClassName() {
    	String className = ViewModelClassNames.getViewModelClassName();
        Preconditions.checkNotNullFromProvides(className);
        return (String) className;
    }

    @Override
    public String get() {
        return getViewModelClassName();
    }
}
