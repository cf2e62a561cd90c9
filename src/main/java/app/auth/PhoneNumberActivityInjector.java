/*
 * Contract that generatedComponent() must satisfy for PhoneNumberActivityBase's injection.
 */
package app.auth;

import com.quaretro.tongwo.module.login.PhoneNumberActivity;

/**
 * Injector for PhoneNumberActivity.
 */
public interface PhoneNumberActivityInjector {
    void injectPhoneNumberActivity(PhoneNumberActivity activity);
}
