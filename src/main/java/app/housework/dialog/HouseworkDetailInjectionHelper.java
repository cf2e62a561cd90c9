package app.housework.dialog;

import app.home.core.data.repository.family.FamilyRepository;
import app.home.core.data.repository.family.UserRepository;

/**
 * Writes the injected fields directly. This must happen before onViewCreated reads
 * familyRepository.
 */
public final class HouseworkDetailInjectionHelper {
  public static void setFamilyRepository(HouseworkDetailDialog dialog, FamilyRepository familyRepository) {
    dialog.familyRepository = familyRepository;
  }

  public static void setFamilyStore(HouseworkDetailDialog dialog, UserRepository familyStore) {
    dialog.familyStore = familyStore;
  }
}
