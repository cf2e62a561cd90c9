/*
 * Static helpers that each hand one repository to a CalendarDayView: setEventHandler sets the
 * calendar repository, setDateHandler the family repository and setItemHandler the user
 * repository.
 */
package app.calendar.day;

import app.cache.CalendarViewModel2;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;

import com.quaretro.tongwo.module.calendar.day.CalendarDayView;

public final class CalendarDayViewSetters {
    public static void setEventHandler(
            CalendarDayView dayView, CalendarViewModel2 calendarRepository) {
        dayView.setCalendarRepository(calendarRepository);
    }
    public static void setDateHandler(
            CalendarDayView dayView, FamilyViewModel2 familyRepository) {
        dayView.setFamilyRepository(familyRepository);
    }
    public static void setItemHandler(
            CalendarDayView dayView,UserRepository userRepository) {
        dayView.setUserRepository(userRepository);
    }
}
