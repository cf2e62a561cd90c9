package app.auth;

/**
 * Injector for NickFragment.
 */
public interface NickFragmentInjector {
    /**
     * NickFragmentBase.inject casts the result of c() to this type.
     */
    void injectNickFragment(NickFragment fragment);
}
