package app.calendar.filter;

public final class CalendarFilterViewModelKey implements j.a.a {
	// Returns the view model key after a null check.
	public static String getViewModelKey() {
		// Reads the one shared literal, so both key classes stay in step.
		String name = CalendarFilterViewModelKeys.getViewModelClassName();
		h.b.e_2.d(name);
		return (String) name;
	}
}
