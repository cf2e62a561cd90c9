/*
 * Injection entry point that fills an EditCalendarEventFragment's dependencies.
 */
package app.calendar.edit;

public interface EditFragmentInjector {
    void injectFragment(EditCalendarEventFragment fragment);
}
