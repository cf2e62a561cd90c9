/*
 * Sets the fragment's family repository field. This must happen before initView, which reads the
 * field.
 */
package app.calendar.ui;

import app.cache.FamilyViewModel2;

public final class CalendarFragmentFieldInjector {
   public static void injectFamilyRepository(CalendarFragment fragment, FamilyViewModel2 familyRepository) {
      fragment.familyRepository = familyRepository;
   }
}
