/*
 * Holds the construction rules for the data layer. The pieces are preference storage, a user
 * repository, and, for families, housework templates, housework and calendar events, a local
 * source over a database DAO, a remote source over API services, and a repository joining the two.
 * The methods only call constructors; they keep no state and cache nothing, so any sharing of
 * instances is up to callers such as the provider classes. Dependencies run one way: DAOs and APIs
 * feed data sources, and data sources plus PrefDataSource feed repositories.
 */
package app.di.provider;

import android.content.Context;

import app.api2.CalendarApi;
import app.api2.FamilyApi;
import app.api2.HouseworkApi;
import app.api2.HouseworkTemplateApi;
import app.api2.UserApi;
import app.cache.CalendarViewModel2;
import app.cache.FamilyViewModel2;
import app.cache.HouseworkRepository;
import app.cache.HouseworkTemplateRepository;
import app.cache.UserRepository;
import app.data.remote.housework.RemoteCalendarDataSource;
import app.data.remote.housework.RemoteFamilyDataSource;
import app.data.remote.housework.RemoteHouseworkDataSource;
import app.data.remote.housework.RemoteHouseworkTemplateDataSource;
import app.database.dao.CalendarEventConsistencyDao;
import app.database.dao.CalendarEventDao;
import app.database.dao.FamilyDao;
import app.database.dao.HouseworkTemplateConsistencyDao;
import app.database.dao.UserDao;
import app.family.local.LocalCalendarDataSource;
import app.family.local.LocalFamilyDataSource;
import app.family.local.LocalHouseworkDataSource;
import app.family.local.LocalHouseworkTemplateDataSource;

import com.quaretro.tongwo.data.source.local.PrefDataSource;

public final class DataModule {
    /**
     * Needs a Context and returns a new PrefDataSource on each call.
     */
    public final PrefDataSource providePrefDataSource(Context context) {
        return new PrefDataSource(context);
    }

    /**
     * This is the only repository here built straight from a DAO and an API service, with no
     * separate data sources in between.
     */
    public final UserRepository provideUserRepository(
        UserDao userDao,
        UserApi userService,
        PrefDataSource prefDataSource
    ) {
        return new UserRepository(userDao, userService, prefDataSource);
    }

    /**
     * The remote family source receives the user service as well as the family service.
     */
    public final RemoteFamilyDataSource provideRemoteFamilyDataSource(
        FamilyApi familyService,
        UserApi userService
    ) {
        return new RemoteFamilyDataSource(
            familyService,
            userService
        );
    }

    public final LocalFamilyDataSource provideLocalFamilyDataSource(FamilyDao familyDao) {
        return new LocalFamilyDataSource(familyDao);
    }

    /**
     * Of the repositories built from data sources, only the family one also takes the preference
     * source.
     */
    public final FamilyViewModel2 provideFamilyRepository(
        LocalFamilyDataSource localFamilyDataSource,
        RemoteFamilyDataSource remoteFamilyDataSource,
        PrefDataSource prefDataSource
    ) {
        return new FamilyViewModel2(
            localFamilyDataSource,
            remoteFamilyDataSource,
            prefDataSource
        );
    }

    public final RemoteHouseworkTemplateDataSource provideRemoteHouseworkTemplateDataSource(
        HouseworkTemplateApi houseworkTemplateService
    ) {
        return new RemoteHouseworkTemplateDataSource(houseworkTemplateService);
    }

    public final LocalHouseworkTemplateDataSource provideLocalHouseworkTemplateDataSource(
        HouseworkTemplateConsistencyDao houseworkTemplateDao
    ) {
        return new LocalHouseworkTemplateDataSource(houseworkTemplateDao);
    }

    public final HouseworkTemplateRepository provideHouseworkTemplateRepository(
        LocalHouseworkTemplateDataSource localHouseworkTemplateDataSource,
        RemoteHouseworkTemplateDataSource remoteHouseworkTemplateDataSource
    ) {
        return new HouseworkTemplateRepository(
            localHouseworkTemplateDataSource,
            remoteHouseworkTemplateDataSource
        );
    }

    /**
     * The remote housework source also receives the family service.
     */
    public final RemoteHouseworkDataSource provideRemoteHouseworkDataSource(
        HouseworkApi houseworkService,
        FamilyApi familyService
    ) {
        return new RemoteHouseworkDataSource(
            houseworkService,
            familyService
        );
    }

    /**
     * Built on CalendarEventDao, while the local calendar source below uses
     * CalendarEventConsistencyDao.
     */
    public final LocalHouseworkDataSource provideLocalHouseworkDataSource(
        CalendarEventDao houseworkDao
    ) {
        return new LocalHouseworkDataSource(houseworkDao);
    }

    public final HouseworkRepository provideHouseworkRepository(
        LocalHouseworkDataSource localHouseworkDataSource,
        RemoteHouseworkDataSource remoteHouseworkDataSource
    ) {
        return new HouseworkRepository(
            localHouseworkDataSource,
            remoteHouseworkDataSource
        );
    }

    public final RemoteCalendarDataSource provideRemoteCalendarDataSource(
        CalendarApi remoteCalendarService
    ) {
        return new RemoteCalendarDataSource(remoteCalendarService);
    }

    public final LocalCalendarDataSource provideLocalCalendarDataSource(
        CalendarEventConsistencyDao calendarEventDao
    ) {
        return new LocalCalendarDataSource(calendarEventDao);
    }

    /**
     * Joins the local and remote calendar sources into a CalendarViewModel2;
     * CalendarRepositoryProvider calls this method.
     */
    public final CalendarViewModel2 provideCalendarRepository(
        LocalCalendarDataSource localCalendarDataSource,
        RemoteCalendarDataSource remoteCalendarDataSource
    ) {
        return new CalendarViewModel2(
            localCalendarDataSource,
            remoteCalendarDataSource
        );
    }
}
