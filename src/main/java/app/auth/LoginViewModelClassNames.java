package app.auth;

/**
 * Holds the class name of the login view model.
 */
public final class LoginViewModelClassNames {
    /**
     * Must equal the fully qualified name of that view model class.
     */
    public static String getViewModelClassName() {
        return "com.quaretro.tongwo.module.login.LoginViewModel";
    }
}
