/*
 * Supplies the fixed view-model class name from UserOperationalViewModelName as a Provider. get
 * delegates to the static resolver, which checks the value with Dagger's Preconditions before
 * returning it.
 */
package app.auth;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelClassResolver implements Provider<String> {

    public static String resolveViewModelClassName() {
        String value = UserOperationalViewModelName.getViewModelClassName();
        Preconditions.checkNotNullFromProvides(value);
        return (String) value;
    }

    @Override
    public String get() {
        return resolveViewModelClassName();
    }
}
