package app.auth;

/**
 * Injector for AvatarFragment.
 */
public interface AvatarFragmentInjector {
    /**
     * AvatarFragmentBase.inject casts the result of c() to this type.
     */
    void injectAvatarFragment(AvatarFragment fragment);
}
