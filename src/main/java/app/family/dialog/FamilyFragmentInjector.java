/*
 * Static setters that put the user and family repositories into FamilyFragment's public fields.
 * The fragment's getters throw until these have been called.
 */
package app.family.dialog;

import app.cache.FamilyViewModel2;
import app.cache.UserRepository;

public final class FamilyFragmentInjector {
    public static void injectFamilyRepository(FamilyFragment familyFragment, FamilyViewModel2 familyViewModel2) {
        familyFragment.familyRepository = familyViewModel2;
    }

    public static void injectUserRepository(FamilyFragment familyFragment, UserRepository userRepository) {
        familyFragment.userRepository = userRepository;
    }
}
