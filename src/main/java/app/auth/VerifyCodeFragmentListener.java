/*
 * Contract that hands a VerifyCodeFragment to an implementer's bindFragment.
 */
package app.auth;

public interface VerifyCodeFragmentListener {
    void bindFragment(VerifyCodeFragment fragment);
}
