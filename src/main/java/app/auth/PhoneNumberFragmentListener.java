/*
 * Contract that hands a PhoneNumberFragment to an implementer's bindFragment.
 */
package app.auth;

public interface PhoneNumberFragmentListener {
    void bindFragment(PhoneNumberFragment fragment);
}
