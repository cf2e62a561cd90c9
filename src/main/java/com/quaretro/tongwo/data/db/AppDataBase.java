/*
 * Abstract Room database with one accessor for each of five DAO types; callers get every DAO from
 * an instance of this class.
 */
package com.quaretro.tongwo.data.db;

import androidx.room.RoomDatabase;

import app.database.dao.CalendarEventConsistencyDao;
import app.database.dao.CalendarEventDao;
import app.database.dao.FamilyDao;
import app.database.dao.HouseworkTemplateConsistencyDao;
import app.database.dao.UserDao;

/**
 * Room generates these accessors. Each returns the DAO of its declared type.
 */
public abstract class AppDataBase extends RoomDatabase {

    public abstract FamilyDao familyDao();

    /**
     * Returns the consistency DAO for calendar events; CalendarEventDao comes from houseworkDao().
     */
    public abstract CalendarEventConsistencyDao calendarEventDao();

    public abstract CalendarEventDao houseworkDao();

    public abstract HouseworkTemplateConsistencyDao houseworkTemplateDao();

    public abstract UserDao userDao();

}
