package app.auth;

import com.quaretro.tongwo.module.login.UserOperationalActivity;

public interface UserOperationalListener {

    /**
     * Injects the fields of a UserOperationalActivity.
     */
    void injectUserOperationalActivity(UserOperationalActivity userOperationalActivity);
}
