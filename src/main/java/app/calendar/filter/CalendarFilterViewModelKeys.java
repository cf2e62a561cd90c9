/*
 * Supplies, as a fixed string, the class name used to key the filter view model.
 */
package app.calendar.filter;

public final class CalendarFilterViewModelKeys {
	public static String getViewModelClassName() {
		return "com.quaretro.tongwo.module.calendar.filter.CalendarFilterViewModel";
	}
}
