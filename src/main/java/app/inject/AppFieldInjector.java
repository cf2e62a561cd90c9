package app.inject;

import app.cache.CalendarViewModel2;
import app.cache.FamilyViewModel2;
import app.cache.UserRepository;
import app.network.ApiModule;

import com.quaretro.tongwo.TWApp;
import com.quaretro.tongwo.data.db.AppDataBase;

/**
 * Parameter names differ from the fields they set: optionsStore goes to calendarViewModel,
 * preferences to familyViewModel, cache to apiModule, loginState to userRepository. No setter
 * checks for null.
 */
public final class AppFieldInjector {
    public static void setDatabase(TWApp instance, AppDataBase database) {
        instance.database = database;
    }

    public static void setOptionsStore(TWApp instance, CalendarViewModel2 optionsStore) {
        instance.calendarViewModel = optionsStore;
    }

    public static void setPreferences(TWApp instance, FamilyViewModel2 preferences) {
        instance.familyViewModel = preferences;
    }

    public static void setCache(TWApp instance, ApiModule cache) {
        instance.apiModule = cache;
    }

    public static void setLoginState(TWApp instance, UserRepository loginState) {
        instance.userRepository = loginState;
    }
}
