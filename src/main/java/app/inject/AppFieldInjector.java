/*
 * Static setters that each store one supplied dependency in the matching public field of a TWApp.
 * None of them checks its argument, so a null leaves that field null, and a second call overwrites
 * the first value.
 */
package app.inject;

import app.cache.CalendarViewModel2;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.network.ApiModule;

import com.quaretro.tongwo.TWApp;
import com.quaretro.tongwo.data.db.AppDataBase;

public final class AppFieldInjector {
    public static void setDatabase(TWApp instance, AppDataBase database) {
        instance.database = database;
    }

    public static void setCalendarViewModel(TWApp instance, CalendarViewModel2 calendarViewModel) {
        instance.calendarViewModel = calendarViewModel;
    }

    public static void setFamilyViewModel(TWApp instance, FamilyViewModel2 familyViewModel) {
        instance.familyViewModel = familyViewModel;
    }

    public static void setApiModule(TWApp instance, ApiModule apiModule) {
        instance.apiModule = apiModule;
    }

    /**
     * The setters are independent of each other, so they can be called in any order.
     */
    public static void setUserRepository(TWApp instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
