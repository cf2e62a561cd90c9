/*
 * Static helpers that store a FamilyViewModel2 and a UserRepository into the matching fields of an
 * EditHouseworkActivity, assigning each argument directly without any null check.
 */
package app.housework.inject;

import app.cache.FamilyViewModel2;
import app.cache.UserRepository;

import com.quaretro.tongwo.module.housework.edit.EditHouseworkActivity;

public final class EditHouseworkInjections {
    public static void injectFamilyRepository(EditHouseworkActivity instance, FamilyViewModel2 familyRepository) {
        instance.familyRepository = familyRepository;
    }

    public static void injectUserRepository(EditHouseworkActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
