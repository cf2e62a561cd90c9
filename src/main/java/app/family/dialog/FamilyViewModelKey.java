/*
 * Provides the class name from FamilyViewModelClassName as a string. Both the static method and
 * get() pass it through Dagger's null check for provided values.
 */
package app.family.dialog;

import javax.inject.Provider;

public final class FamilyViewModelKey implements Provider<String> {
    public static String getViewModelKey() {
        String className = FamilyViewModelClassName.getViewModelClassName();
        dagger.internal.Preconditions.checkNotNullFromProvides(className);
        return className;
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
