package app.auth;

/**
 * Provides the class name of the login view model.
 */
public final class LoginViewModelClassProvider implements j.a.a {
    public static String getViewModelClassName() {
        // Single source is LoginViewModelClassNames; h.b.e_2.d is applied before returning.
        String className = LoginViewModelClassNames.getViewModelClassName();
        h.b.e_2.d(className);
        return className;
    }
}
