/*
 * Declares the injection method the filter activity's component must provide.
 */
package app.calendar.filter;

import com.quaretro.tongwo.module.calendar.filter.CalendarFilterActivity;

public interface CalendarFilterComponent {
	void inject(CalendarFilterActivity calendarFilterActivity);
}
