package app.calendar.ui;

import app.cache.FamilyRepository;

public final class CalendarFragmentFieldInjector {
   /**
    * Writes straight into the public field. It must run before initView reads it.
    */
   public static void injectFamilyRepository(CalendarFragment fragment, FamilyRepository familyRepository) {
      fragment.familyRepository = familyRepository;
   }
}
