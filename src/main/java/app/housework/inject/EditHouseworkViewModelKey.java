/*
 * Returns the EditHouseworkViewModel class name as a ViewModel key, throwing NullPointerException
 * if that name is null.
 */
package app.housework.inject;

import dagger.internal.Preconditions;

public final class EditHouseworkViewModelKey {
    public static String getViewModelKey() {
        String className = EditHouseworkViewModelClassName.getClassName();
        Preconditions.checkNotNullFromProvides(className);
        return className;
    }
}
