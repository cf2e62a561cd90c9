/*
 * Injection entry point a component implements to fill CreateCalendarEventFragment's members.
 */
package app.calendar.edit;

public interface CreateCalendarEventFragmentInjector  {

  void injectFragment(CreateCalendarEventFragment fragment);
}
