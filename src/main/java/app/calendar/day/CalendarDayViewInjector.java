package app.calendar.day;

import com.quaretro.tongwo.module.calendar.day.CalendarDayView;

/**
 * CalendarDayBaseView casts its component object to this type before injecting.
 */
public interface CalendarDayViewInjector {
    /**
     * Injects the dependencies of the given {@link CalendarDayView}.
     */
    void injectDayView(
            CalendarDayView dayView);
}
