/*
 * Supplies the edit view model's class name to dependency injection as a Dagger Provider of
 * String.
 */
package app.calendar.edit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelClassNameProvider implements Provider<String> {
    public static String provide() {
        String className = ViewModelClassNames.viewModelClassName();
        // Throws if the name is ever null, instead of injecting null.
        Preconditions.checkNotNullFromProvides(className);
        return className;
    }

    @Override
    public String get() {
        return provide();
    }
}
