/*
 * Assigns an injected UserRepository to AvatarFragment's public field, with no checks.
 */
package app.auth;

import app.cache.UserRepository;

/**
 * Members injector for AvatarFragment.
 */
public final class AvatarFragmentMembersInjector {

    public static void injectUserRepository(AvatarFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
