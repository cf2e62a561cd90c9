/*
 * Holds the fully qualified class name used for the edit view model binding.
 */
package app.calendar.edit;

public final class ViewModelClassNames {
    public static String viewModelClassName() {
        return "com.quaretro.tongwo.module.calendar.edit.EditCalendarEventViewModel";
    }
}
