/*
 * Stores a FamilyViewModel2 into a HouseworkStatisticActivity's familyRepository field, with no
 * checks, so a null is assigned as given.
 */
package app.housework.sheet;

import app.cache.FamilyViewModel2;

import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticActivity;

public final class StatisticActivityFieldInjector {
  public static void setRepository(final HouseworkStatisticActivity target,
                                   final FamilyViewModel2 repository) {
    target.familyRepository = repository;
  }

}
