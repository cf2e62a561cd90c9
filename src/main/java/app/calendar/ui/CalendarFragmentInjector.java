/*
 * Contract for injecting the dependencies of an existing CalendarFragment instance.
 */
package app.calendar.ui;

public interface CalendarFragmentInjector {
   void inject(CalendarFragment fragment);
}
