/*
 * Lets injection code assign the two injected repositories to a HouseworkDetailDialog's public
 * fields, with one static setter per field.
 */
package app.housework.dialog;

import app.cache.FamilyViewModel2;
import app.cache.UserRepository;

public final class HouseworkDetailInjectionHelper {
  public static void setFamilyRepository(HouseworkDetailDialog dialog, FamilyViewModel2 familyRepository) {
    dialog.familyRepository = familyRepository;
  }

  public static void setUserRepository(HouseworkDetailDialog dialog, UserRepository userRepository) {
    dialog.userRepository = userRepository;
  }
}
