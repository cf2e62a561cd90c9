/*
 * Static helpers that store a FamilyViewModel2 and a UserRepository into the matching fields of a
 * CreateHouseworkActivity, assigning each argument directly without any null check.
 */
package app.housework.inject;

import app.cache.FamilyViewModel2;
import app.cache.UserRepository;

import com.quaretro.tongwo.module.housework.edit.CreateHouseworkActivity;

public final class CreateHouseworkInjections {
    public static void injectFamilyRepository(CreateHouseworkActivity instance, FamilyViewModel2 familyRepository) {
        instance.familyRepository = familyRepository;
    }

    public static void injectUserRepository(CreateHouseworkActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
