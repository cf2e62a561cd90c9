package app.housework.sheet;

import app.cache.FamilyViewModel2;
import app.cache.UserRepository;

import com.quaretro.tongwo.module.common.HouseworkHorizonSheet;

/**
 * setHelper assigns familyRepository. setListener assigns userRepository.
 */
public final class HouseworkHorizonSheetUtils {
    public static void setHelper(HouseworkHorizonSheet sheet, FamilyViewModel2 familyViewModel2) {
        sheet.familyRepository = familyViewModel2;
    }

    public static void setListener(HouseworkHorizonSheet sheet, UserRepository userRepository) {
        sheet.userRepository = userRepository;
    }
}
