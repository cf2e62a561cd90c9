/*
 * Stores the supplied UserRepository in a MainActivity's field, without checks and overwriting any
 * earlier value.
 */
package app.inject;

import app.cache.UserRepository;

import com.quaretro.tongwo.MainActivity;

public final class MainActivityFieldInjector {
    public static void injectActivityField(MainActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
