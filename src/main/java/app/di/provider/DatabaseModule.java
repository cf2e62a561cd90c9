package app.di.provider;

import android.content.Context;

import app.database.dao.CalendarEventConsistencyDao;
import app.database.dao.CalendarEventDao;
import app.database.dao.FamilyDao;
import app.database.dao.HouseworkTemplateConsistencyDao;
import app.database.dao.UserDao;
import com.quaretro.tongwo.data.db.AppDataBase;
import app.coroutines.k_2;
import app.coroutines.l_2;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {
    /**
     * Builds the database named "com_example_app.db"; both builder calls run before b(), so
     * whatever they set is in place when the instance is built.
     */
    public final AppDataBase provideAppDatabase(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        l_2.a builder = k_2.a(appContext, AppDataBase.class, "com_example_app.db");
        builder.a();
        builder.c();
        l_2 database = builder.b();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026on()\n            .build()");
        // The built l_2 is cast to AppDataBase; any other type fails here with ClassCastException.
        return (AppDataBase) database;
    }

    /**
     * Provider names do not match the DAO accessor they call; factories call these names, so a
     * rename must update the factory too.
     */
    public final FamilyDao provideHouseworkTemplateDao(AppDataBase dataBase) {
        Intrinsics.checkNotNullParameter(dataBase, "dataBase");
        return dataBase.eventDao();
    }

    public final CalendarEventDao provideHouseworkDao2(AppDataBase dataBase) {
        Intrinsics.checkNotNullParameter(dataBase, "dataBase");
        return dataBase.reminderDao();
    }

    public final CalendarEventConsistencyDao provideHouseworkDao(AppDataBase dataBase) {
        Intrinsics.checkNotNullParameter(dataBase, "dataBase");
        return dataBase.familyDao();
    }

    public final UserDao provideSettingDao(AppDataBase dataBase) {
        Intrinsics.checkNotNullParameter(dataBase, "dataBase");
        return dataBase.noteDao();
    }

    public final HouseworkTemplateConsistencyDao provideSenderDao(AppDataBase dataBase) {
        Intrinsics.checkNotNullParameter(dataBase, "dataBase");
        return dataBase.settingDao();
    }
}
