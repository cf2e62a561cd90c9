/*
 * Lets injection code assign the injected FamilyViewModel2 to a DoneHouseworkDetailDialog's public
 * familyRepository field.
 */
package app.housework.dialog;

import app.cache.FamilyViewModel2;

public final class DoneHouseworkDetailInjectionHelper {
  public static void setFamilyRepository(DoneHouseworkDetailDialog dialog, FamilyViewModel2 familyRepository) {
    dialog.familyRepository = familyRepository;
  }
}
