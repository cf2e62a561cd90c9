/*
 * Assigns the given FamilyViewModel2 to a StatisticMedalFragment's familyRepository field, which
 * getFamilyRepository later reads.
 */
package app.housework.sheet;

import app.cache.FamilyViewModel2;

public final class MedalFragmentFieldInjector {
  public static void setFamilyRepository(final StatisticMedalFragment target,
                                         final FamilyViewModel2 familyRepository) {
    target.familyRepository = familyRepository;
  }

}
