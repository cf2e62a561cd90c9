/*
 * Static setters assign the family repository, user service and user repository fields of an
 * EditFamilyInfoDialog. They must run before the dialog's view is created, because onViewCreated
 * reads familyRepository and userRepository.
 */
package app.family.dialog;

import app.api2.UserApi;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;

public final class FamilyDialogInjector {
    public static void setFamilyRepository(EditFamilyInfoDialog editFamilyInfoDialog, FamilyViewModel2 familyViewModel2) {
        editFamilyInfoDialog.familyRepository = familyViewModel2;
    }

    public static void setUserService(EditFamilyInfoDialog editFamilyInfoDialog, UserApi userApi) {
        editFamilyInfoDialog.userService = userApi;
    }

    public static void setUserRepository(EditFamilyInfoDialog editFamilyInfoDialog, UserRepository userRepository) {
        editFamilyInfoDialog.userRepository = userRepository;
    }
}
