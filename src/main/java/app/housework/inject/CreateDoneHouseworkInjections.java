/*
 * Static helpers that store a FamilyViewModel2 and a UserRepository into the matching fields of a
 * CreateDoneHouseworkActivity, assigning each argument directly without any null check.
 */
package app.housework.inject;

import app.cache.FamilyViewModel2;
import app.cache.UserRepository;

import com.quaretro.tongwo.module.housework.edit.CreateDoneHouseworkActivity;

public final class CreateDoneHouseworkInjections {
    public static void injectFamilyRepository(CreateDoneHouseworkActivity instance, FamilyViewModel2 familyRepository) {
        instance.familyRepository = familyRepository;
    }

    public static void injectUserRepository(CreateDoneHouseworkActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
