package app.housework.dialog;

import app.home.core.data.repository.family.FamilyRepository;

/**
 * Sets the public field read in onViewCreated. It must run before the view is created.
 */
public final class DoneHouseworkDetailInjectionHelper {
  public static void setFamilyRepository(DoneHouseworkDetailDialog dialog, FamilyRepository familyRepository) {
    dialog.familyRepository = familyRepository;
  }
}
