/*
 * Returns one fixed, fully qualified view-model class name as a string.
 */
package app.auth;

public final class UserOperationalViewModelName {
    public static String getViewModelClassName() {
        return "com.quaretro.tongwo.module.login.UserOperationalViewModel";
    }
}
