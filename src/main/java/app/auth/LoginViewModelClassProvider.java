package app.auth;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the class name of the login view model.
 */
public final class LoginViewModelClassProvider implements Provider<String> {
    public static String getViewModelClassName() {
        // Single source is LoginViewModelClassNames; checkNotNullFromProvides is applied before returning.
        String className = LoginViewModelClassNames.getViewModelClassName();
        Preconditions.checkNotNullFromProvides(className);
        return className;
    }

    @Override
    public String get() {
        return getViewModelClassName();
    }
}
