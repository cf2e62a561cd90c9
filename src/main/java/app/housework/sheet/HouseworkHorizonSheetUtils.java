/*
 * Static setters that write the family and user repository fields of a HouseworkHorizonSheet
 * directly, replacing any value already there.
 */
package app.housework.sheet;

import app.cache.FamilyViewModel2;
import app.cache.UserRepository;

import com.quaretro.tongwo.module.common.HouseworkHorizonSheet;

/**
 * setFamilyRepository assigns familyRepository. setUserRepository assigns userRepository.
 */
public final class HouseworkHorizonSheetUtils {
    /**
     * The argument is stored as given, null included; nothing is checked.
     */
    public static void setFamilyRepository(HouseworkHorizonSheet sheet, FamilyViewModel2 familyViewModel2) {
        sheet.familyRepository = familyViewModel2;
    }

    public static void setUserRepository(HouseworkHorizonSheet sheet, UserRepository userRepository) {
        sheet.userRepository = userRepository;
    }
}
