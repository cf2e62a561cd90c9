/*
 * Builds one Room AppDataBase from an app context and hands out its DAOs. Each DAO method takes
 * that database as input, so provideAppDatabase has to run before any of them.
 */
package app.di.provider;

import android.content.Context;

import app.database.dao.CalendarEventConsistencyDao;
import app.database.dao.CalendarEventDao;
import app.database.dao.FamilyDao;
import app.database.dao.HouseworkTemplateConsistencyDao;
import app.database.dao.UserDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {
    /**
     * Builds the database named "com_example_app.db"; both builder calls run before build(), so
     * whatever they set is in place when the instance is built.
     */
    public final AppDataBase provideAppDatabase(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        RoomDatabase.Builder<AppDataBase> builder = Room.databaseBuilder(appContext, AppDataBase.class, "com_example_app.db");
        // Room normally refuses queries on the main thread; this lifts that check for every DAO of
        // this database.
        builder.allowMainThreadQueries();
        // When no migration covers a schema version change, Room drops and recreates the tables,
        // so stored data is lost instead of the open failing.
        builder.fallbackToDestructiveMigration();
        AppDataBase database = builder.build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026on()\n            .build()");
        return database;
    }

    /**
     * Factories call these names, so a rename must update the factory too.
     */
    public final FamilyDao provideFamilyDao(AppDataBase dataBase) {
        Intrinsics.checkNotNullParameter(dataBase, "dataBase");
        return dataBase.familyDao();
    }

    /**
     * Returns the CalendarEventDao from houseworkDao(); CalendarEventDaoFactory calls this method
     * by this name.
     */
    public final CalendarEventDao provideHouseworkDao(AppDataBase dataBase) {
        Intrinsics.checkNotNullParameter(dataBase, "dataBase");
        return dataBase.houseworkDao();
    }

    /**
     * Returns the CalendarEventConsistencyDao from calendarEventDao(); DaoProviderFactory calls
     * this method by this name.
     */
    public final CalendarEventConsistencyDao provideCalendarEventDao(AppDataBase dataBase) {
        Intrinsics.checkNotNullParameter(dataBase, "dataBase");
        return dataBase.calendarEventDao();
    }

    public final UserDao provideUserDao(AppDataBase dataBase) {
        Intrinsics.checkNotNullParameter(dataBase, "dataBase");
        return dataBase.userDao();
    }

    public final HouseworkTemplateConsistencyDao provideHouseworkTemplateDao(AppDataBase dataBase) {
        Intrinsics.checkNotNullParameter(dataBase, "dataBase");
        return dataBase.houseworkTemplateDao();
    }
}
