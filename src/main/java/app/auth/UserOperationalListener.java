package app.auth;

import com.quaretro.tongwo.module.login.UserOperationalActivity;

public interface UserOperationalListener {

    /**
     * Receives the UserOperationalActivity when an implementation is notified.
     */
    void onUserOperational(UserOperationalActivity userOperationalActivity);
}
