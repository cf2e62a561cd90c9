/*
 * Builds the program's shared objects once and hands them out through nested components. The
 * constructor creates the database and its DAOs, then the API module and every API, then the data
 * sources and the five repositories, and keeps each in a final field. The application gets these
 * same instances through injectApplication, and every screen gets them through the inner
 * components, which read the outer fields directly. A retained component yields activity
 * components, and those yield fragment and view components. Activity and fragment components both
 * supply the view-model factory, whose providers create a new view model on every request from a
 * map that viewModels rebuilds on each call.
 */
package app.inject;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api2.AuthApi;
import app.api2.CalendarApi;
import app.api2.EntertainmentApi;
import app.api2.FamilyApi;
import app.api2.FamilyApplicationApi;
import app.api2.FeedbackApi;
import app.api2.HouseworkApi;
import app.api2.HouseworkRewardApi;
import app.api2.HouseworkTemplateApi;
import app.api2.UserApi;
import app.api2.UserOperationalApi;
import app.auth.AvatarFragment;
import app.auth.AvatarFragmentMembersInjector;
import app.auth.LoginViewModelClassProvider;
import app.auth.NickFragment;
import app.auth.PhoneNumberFragment;
import app.auth.VerifyCodeFragment;
import app.auth.ViewModelClassResolver;
import app.calendar.day.CalendarDayViewSetters;
import app.calendar.edit.CreateCalendarEventFragment;
import app.calendar.edit.CreateCalendarEventViewModelKey;
import app.calendar.edit.CreateNormalCalendarEventFragment;
import app.calendar.edit.EditCalendarEventFragment;
import app.calendar.edit.EditImportantEventFragment;
import app.calendar.filter.CalendarFilterViewModelKeys;
import app.calendar.ui.CalendarFragment;
import app.calendar.ui.CalendarFragmentFieldInjector;
import app.calendar.ui.ViewModelClassNames;
import app.family.dialog.EditFamilyInfoDialog;
import app.family.dialog.EntertainViewModelResolver;
import app.family.dialog.FamilyDialogInjector;
import app.family.dialog.FamilyFragment;
import app.family.dialog.FamilyFragmentInjector;
import app.family.dialog.FamilyViewModelKey;
import app.housework.dialog.DoneHouseworkDetailDialog;
import app.housework.dialog.DoneHouseworkDetailInjectionHelper;
import app.housework.dialog.HouseworkDetailDialog;
import app.housework.dialog.HouseworkDetailInjectionHelper;
import app.housework.inject.CreateDoneHouseworkInjections;
import app.housework.inject.CreateHouseworkInjections;
import app.housework.inject.EditHouseworkInjections;
import app.housework.inject.EditHouseworkViewModelKey;
import app.housework.inject.FinishHouseworkInjections;
import app.housework.sheet.MedalFragmentFieldInjector;
import app.housework.sheet.StatisticActivityFieldInjector;
import app.housework.sheet.StatisticFragment;
import app.housework.sheet.StatisticMedalFragment;
import app.housework.sheet.ViewModelNameProvider;
import app.housework.ui.HouseworkFragment;
import app.housework.ui.HouseworkSubFragment;
import app.mine.ui.FragmentFieldInjector;
import app.mine.ui.MineFragment;
import app.mine.ui.MineViewModelNameProvider;
import app.settings.inject.AdviseViewModelProvider;
import app.settings.inject.EditNickFieldInjector;
import app.settings.inject.SettingAccountFieldInjector;
import app.settings.inject.SettingFieldInjector;
import app.settings.inject.SettingViewModelProvider;
import app.ui.attendees.AttendeesHelper;
import calendar.detail.di.CalendarEventDetailBindings;
import calendar.detail.di.CalendarEventDetailViewModelKey;
import app.housework.sheet.HouseworkHorizonSheetUtils;
import housework.template.dialog.HouseworkTemplateDialog;
import housework.template.dialog.RepositoryInjector;
import housework.template.dialog.SettingActivityInjector;
import housework.template.dialog.ViewModelClassNameResolver;
import app.cache.CalendarViewModel2;
import app.cache.FamilyViewModel2;
import app.cache.HouseworkRepository;
import app.cache.HouseworkTemplateRepository;
import app.cache.UserRepository;
import app.database.dao.CalendarEventConsistencyDao;
import app.database.dao.CalendarEventDao;
import app.database.dao.FamilyDao;
import app.database.dao.HouseworkTemplateConsistencyDao;
import app.database.dao.UserDao;
import app.di.provider.ApiModuleFactory;
import app.di.provider.AppDatabaseFactory;
import app.di.provider.AuthApiFactory;
import app.di.provider.CalendarApiFactory;
import app.di.provider.CalendarEventDaoFactory;
import app.di.provider.CalendarRepositoryProvider;
import app.di.provider.DaoProviderFactory;
import app.di.provider.DataModule;
import app.di.provider.DatabaseModule;
import app.di.provider.EntertainmentApiFactory;
import app.di.provider.FamilyApiFactory;
import app.di.provider.FamilyApplicationApiFactory;
import app.di.provider.FamilyDaoFactory;
import app.di.provider.FamilyRepositoryProvider;
import app.di.provider.FeedbackApiFactory;
import app.di.provider.HouseworkApiFactory;
import app.di.provider.HouseworkLocalSourceFactory;
import app.di.provider.HouseworkRepositoryProvider;
import app.di.provider.HouseworkRewardApiFactory;
import app.di.provider.HouseworkTemplateApiFactory;
import app.di.provider.HouseworkTemplateConsistencyDaoFactory;
import app.di.provider.HouseworkTemplateRepositoryProvider;
import app.di.provider.LocalCalendarDataSourceProvider;
import app.di.provider.LocalHouseworkDataSourceFactory;
import app.di.provider.LocalHouseworkTemplateDataSourceFactory;
import app.di.provider.PrefDataSourceFactory;
import app.di.provider.RemoteCalendarDataSourceFactory;
import app.di.provider.RemoteFamilyDataSourceFactory;
import app.di.provider.RemoteHouseworkDataSourceFactory;
import app.di.provider.RemoteHouseworkTemplateDataSourceFactory;
import app.di.provider.SenderModule;
import app.di.provider.UserApiFactory;
import app.di.provider.UserDaoFactory;
import app.di.provider.UserOperationalApiFactory;
import app.di.provider.UserRepositoryFactory;
import app.network.ApiModule;

import com.quaretro.tongwo.MainActivity;
import com.quaretro.tongwo.common.view.CalendarAttendeesView;
import com.quaretro.tongwo.module.calendar.CalendarViewModel;
import com.quaretro.tongwo.module.calendar.day.CalendarDayView;
import com.quaretro.tongwo.module.calendar.detail.CalendarEventDetailActivity;
import com.quaretro.tongwo.module.calendar.detail.CalendarEventDetailViewModel;
import com.quaretro.tongwo.module.calendar.edit.CreateCalendarEventActivity;
import com.quaretro.tongwo.module.calendar.edit.CreateCalendarEventViewModel;
import com.quaretro.tongwo.module.calendar.edit.EditCalendarEventActivity;
import com.quaretro.tongwo.module.calendar.edit.EditCalendarEventViewModel;
import com.quaretro.tongwo.module.calendar.filter.CalendarFilterActivity;
import com.quaretro.tongwo.module.calendar.filter.CalendarFilterViewModel;
import com.quaretro.tongwo.module.common.HouseworkHorizonSheet;
import com.quaretro.tongwo.module.family.EntertainActivity;
import com.quaretro.tongwo.module.family.EntertainViewModel;
import com.quaretro.tongwo.module.family.FamilyViewModel;
import com.quaretro.tongwo.module.housework.HouseworkViewModel;
import com.quaretro.tongwo.module.housework.edit.CreateDoneHouseworkActivity;
import com.quaretro.tongwo.module.housework.edit.CreateHouseworkActivity;
import com.quaretro.tongwo.module.housework.edit.EditHouseworkActivity;
import com.quaretro.tongwo.module.housework.edit.EditHouseworkViewModel;
import com.quaretro.tongwo.module.housework.edit.FinishHouseworkActivity;
import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticActivity;
import com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticViewModel;
import com.quaretro.tongwo.module.housework.template.HouseworkTemplateSettingActivity;
import com.quaretro.tongwo.module.housework.template.HouseworkTemplateViewModel;
import com.quaretro.tongwo.module.login.LoginViewModel;
import com.quaretro.tongwo.module.login.PhoneNumberActivity;
import com.quaretro.tongwo.module.login.UserOperationalActivity;
import com.quaretro.tongwo.module.login.UserOperationalViewModel;
import com.quaretro.tongwo.module.mine.MineViewModel;
import com.quaretro.tongwo.module.setting.AdviseActivity;
import com.quaretro.tongwo.module.setting.AdviseViewModel;
import com.quaretro.tongwo.module.setting.EditNickActivity;
import com.quaretro.tongwo.module.setting.SettingAccountActivity;
import com.quaretro.tongwo.module.setting.SettingActivity;
import com.quaretro.tongwo.module.setting.SettingViewModel;
import com.quaretro.tongwo.TWApp;
import com.quaretro.tongwo.data.db.AppDataBase;
import com.quaretro.tongwo.data.source.local.PrefDataSource;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The program's component, written by hand where Hilt's processor would generate it: one instance
 * each of the database, the API module, the APIs, the data sources and the repositories; the
 * activity, fragment, view and view-model components with the injectors of every screen; and the
 * view models by the class-name keys their key classes give.
 */
public final class AppComponent extends ServiceBase {
    /**
     * Application context taken from the module. The database and the preference source are built
     * from it, and internalFactoryFactory casts it to Application.
     */
    final Context context;
    /**
     * Passed to all five DAO factories below and handed to the application in injectApplication.
     */
    final AppDataBase database;
    final FamilyDao familyDao;
    /**
     * Comes from DaoProviderFactory and backs only the local calendar data source inside
     * calendarRepository.
     */
    final CalendarEventConsistencyDao calendarEventDao;
    /**
     * Comes from CalendarEventDaoFactory and backs only the local housework data source inside
     * houseworkRepository.
     */
    final CalendarEventDao houseworkDao;
    final UserDao userDao;
    final HouseworkTemplateConsistencyDao houseworkTemplateDao;
    /**
     * Every API field below is built from this one instance together with senderModule.
     */
    final ApiModule apiModule;
    final FamilyApi familyApi;
    final HouseworkApi houseworkApi;
    final UserApi userApi;
    final UserOperationalApi userOperationalApi;
    final HouseworkRewardApi houseworkRewardApi;
    final FamilyApplicationApi familyApplicationApi;
    final AuthApi authApi;
    final EntertainmentApi entertainmentApi;
    final HouseworkTemplateApi houseworkTemplateApi;
    final CalendarApi calendarApi;
    final FeedbackApi feedbackApi;
    /**
     * One instance of each repository per AppComponent. Every injector and view-model provider
     * below hands out these same objects, so whatever state they hold is seen by every screen that
     * receives them.
     */
    final UserRepository userRepository;
    final FamilyViewModel2 familyRepository;
    final HouseworkRepository houseworkRepository;
    final HouseworkTemplateRepository houseworkTemplateRepository;
    final CalendarViewModel2 calendarRepository;

    /**
     * Builds everything eagerly, each step after the ones it depends on: context, database, DAOs,
     * API module, APIs, data sources, repositories. Java rejects reading a blank final field by
     * simple name before it is assigned, so moving a consumer above its producer fails to compile
     * instead of passing null.
     */
    AppComponent(ApplicationContextModule applicationContextModule) {
        // The three modules are locals because they are only needed as arguments to the factories
        // in this constructor; they are not kept afterwards.
        DatabaseModule databaseModule = new DatabaseModule();
        SenderModule senderModule = new SenderModule();
        DataModule dataModule = new DataModule();
        context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        database = AppDatabaseFactory.get(databaseModule, context);
        familyDao = FamilyDaoFactory.get(databaseModule, database);
        calendarEventDao = DaoProviderFactory.get(databaseModule, database);
        houseworkDao = CalendarEventDaoFactory.get(databaseModule, database);
        userDao = UserDaoFactory.get(databaseModule, database);
        houseworkTemplateDao = HouseworkTemplateConsistencyDaoFactory.get(databaseModule, database);
        apiModule = ApiModuleFactory.get(senderModule);
        familyApi = FamilyApiFactory.get(senderModule, apiModule);
        houseworkApi = HouseworkApiFactory.get(senderModule, apiModule);
        userApi = UserApiFactory.get(senderModule, apiModule);
        userOperationalApi = UserOperationalApiFactory.get(senderModule, apiModule);
        houseworkRewardApi = HouseworkRewardApiFactory.get(senderModule, apiModule);
        familyApplicationApi = FamilyApplicationApiFactory.get(senderModule, apiModule);
        authApi = AuthApiFactory.get(senderModule, apiModule);
        entertainmentApi = EntertainmentApiFactory.get(senderModule, apiModule);
        houseworkTemplateApi = HouseworkTemplateApiFactory.get(senderModule, apiModule);
        calendarApi = CalendarApiFactory.get(senderModule, apiModule);
        feedbackApi = FeedbackApiFactory.get(senderModule, apiModule);
        // One preference source, shared by userRepository and familyRepository. It is not stored
        // in a field, so nothing else in this component can reach it.
        PrefDataSource prefDataSource = PrefDataSourceFactory.get(dataModule, context);
        userRepository = UserRepositoryFactory.get(dataModule, userDao, userApi, prefDataSource);
        // The family repository combines a local source over familyDao with a remote source that
        // needs both familyApi and userApi.
        familyRepository = FamilyRepositoryProvider.provideFamilyRepository(dataModule,
                HouseworkLocalSourceFactory.get(dataModule, familyDao),
                RemoteFamilyDataSourceFactory.get(dataModule, familyApi, userApi), prefDataSource);
        // The housework remote source takes familyApi as well as houseworkApi, and its local
        // source reads houseworkDao.
        houseworkRepository = HouseworkRepositoryProvider.provideHouseworkRepository(dataModule,
                LocalHouseworkDataSourceFactory.get(dataModule, houseworkDao),
                RemoteHouseworkDataSourceFactory.get(dataModule, houseworkApi, familyApi));
        // The template repository pairs a local source over houseworkTemplateDao with a remote
        // source over houseworkTemplateApi.
        houseworkTemplateRepository = HouseworkTemplateRepositoryProvider.provideHouseworkTemplateRepository(dataModule,
                LocalHouseworkTemplateDataSourceFactory.get(dataModule, houseworkTemplateDao),
                RemoteHouseworkTemplateDataSourceFactory.get(dataModule, houseworkTemplateApi));
        // The calendar repository's local source reads calendarEventDao, and its remote source
        // uses calendarApi alone.
        calendarRepository = CalendarRepositoryProvider.provideCalendarRepository(dataModule,
                LocalCalendarDataSourceProvider.provideLocalCalendarDataSource(dataModule, calendarEventDao),
                RemoteCalendarDataSourceFactory.get(dataModule, calendarApi));
    }

    /**
     * Entry point: call applicationContextModule on the result, then build.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Stays null until set. build passes it on unchanged, and the constructor asks it for the
         * context before it does anything else.
         */
        private ApplicationContextModule applicationContextModule;

        public Builder applicationContextModule(ApplicationContextModule module) {
            this.applicationContextModule = module;
            return this;
        }

        /**
         * Each call makes a new AppComponent with its own database, APIs and repositories. Two
         * builds therefore give two separate sets of objects that share nothing.
         */
        public AppComponent build() {
            return new AppComponent(applicationContextModule);
        }
    }

    /**
     * Gives the application five of the shared instances. setCalendarViewModel receives
     * calendarRepository and setFamilyViewModel receives familyRepository, the same objects the
     * screens receive later.
     */
    @Override
    public void injectApplication(TWApp app) {
        AppFieldInjector.setDatabase(app, database);
        AppFieldInjector.setCalendarViewModel(app, calendarRepository);
        AppFieldInjector.setFamilyViewModel(app, familyRepository);
        AppFieldInjector.setApiModule(app, apiModule);
        AppFieldInjector.setUserRepository(app, userRepository);
    }

    /**
     * The constructor reference serves as the builder's build method. Every build yields a new
     * RetainedComponent with its own lifecycle, and all of them read this component's fields.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return RetainedComponent::new;
    }

    /** The view models by the class-name keys their key classes give. */
    Map<String, Provider<ViewModel>> viewModels(SavedStateHandle handle) {
        // A new map and new providers are made on every call. Each provider's get constructs a
        // fresh view model, so nothing here caches one. If two key classes returned the same
        // string, put would replace the earlier entry and only the later view model could be
        // reached.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        map.put(LoginViewModelClassProvider.getViewModelClassName(), () -> new LoginViewModel(authApi, userOperationalApi, userRepository));
        map.put(ViewModelClassResolver.resolveViewModelClassName(), () -> new UserOperationalViewModel(userApi, userOperationalApi, userRepository));
        // The five calendar view models from here on all receive the one calendarRepository
        // instance.
        map.put(ViewModelClassNames.getViewModelClassName(), () -> new CalendarViewModel(calendarRepository));
        map.put(CreateCalendarEventViewModelKey.viewModelClassName(), () -> new CreateCalendarEventViewModel(calendarRepository));
        // Written fully qualified because the import of app.calendar.ui.ViewModelClassNames
        // already uses that simple name.
        map.put(app.calendar.edit.ViewModelClassNames.viewModelClassName(), () -> new EditCalendarEventViewModel(calendarRepository));
        map.put(CalendarFilterViewModelKeys.getViewModelClassName(), () -> new CalendarFilterViewModel(calendarRepository));
        map.put(CalendarEventDetailViewModelKey.viewModelClassName(), () -> new CalendarEventDetailViewModel(calendarRepository));
        // FamilyViewModel receives two APIs and both userRepository and familyRepository.
        map.put(FamilyViewModelKey.getViewModelKey(), () -> new FamilyViewModel(familyApi, familyApplicationApi, userRepository, familyRepository));
        map.put(EntertainViewModelResolver.getViewModelClass(), () -> new EntertainViewModel(entertainmentApi));
        // The only entry keyed by the class directly. For this top-level class, getName gives
        // package plus name, for example com.quaretro.tongwo.module.housework.HouseworkViewModel.
        map.put(HouseworkViewModel.class.getName(), () -> new HouseworkViewModel(houseworkRepository, houseworkApi, familyRepository, familyApi));
        map.put(EditHouseworkViewModelKey.getViewModelKey(), () -> new EditHouseworkViewModel(houseworkRepository));
        // The statistics view model uses APIs only, with no repository.
        map.put(ViewModelNameProvider.getViewModelName(), () -> new HouseworkStatisticViewModel(familyApi, houseworkRewardApi));
        // The template view model receives houseworkTemplateRepository together with
        // familyRepository.
        map.put(ViewModelClassNameResolver.resolveClassName(), () -> new HouseworkTemplateViewModel(houseworkTemplateRepository, familyRepository));
        map.put(MineViewModelNameProvider.provideViewModelClassName(), () -> new MineViewModel(userRepository));
        map.put(SettingViewModelProvider.getName(), () -> new SettingViewModel(userApi, userRepository));
        map.put(AdviseViewModelProvider.getName(), () -> new AdviseViewModel(feedbackApi));
        return map;
    }

    /**
     * Owns one lifecycle object and hands out activity components. Being an inner class, it
     * reaches the outer repositories without copying them.
     */
    final class RetainedComponent extends ViewBase {
        /**
         * Created once for each RetainedComponent, so getActivityRetainedLifecycle returns the
         * same object every time.
         */
        final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A fresh builder on each call. build wraps whichever activity was passed last, or
            // null if activity was never called.
            return new ActivityComponentBuilder() {
                Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityComponentImpl(activity);
                }
            };
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    /**
     * The key set tells the factory which view-model classes the map can build. The keys come from
     * a map that viewModels builds with a null handle, and none of that map's providers run here.
     * The cast requires context to be an Application; any other Context throws ClassCastException
     * at this point.
     */
    DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance((Application) context,
                viewModels(null).keySet(), new ViewModelComponentBuilder() {
                    // Holds the handle given before build, or null if savedStateHandle was never
                    // called.
                    SavedStateHandle handle;

                    @Override
                    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                        this.handle = handle;
                        return this;
                    }

                    @Override
                    public ViewModelComponent build() {
                        // Each view-model component keeps its handle and produces its provider map
                        // only when getHiltViewModelMap is called.
                        return new ViewModelComponentImpl(handle);
                    }
                });
    }

    // Activity-level component: the screens' activity injectors.
    final class ActivityComponentImpl extends FragmentBase {
        final Activity activity;

        ActivityComponentImpl(Activity activity) {
            this.activity = activity;
        }

        /**
         * MainActivity receives userRepository through its field injector.
         */
        @Override
        public void injectMainActivity(MainActivity activity) {
            MainActivityFieldInjector.injectActivityField(activity, userRepository);
        }

        /**
         * Does nothing: this component sets no member on this activity, and the other empty
         * injectors below behave the same way.
         */
        @Override
        public void injectPhoneNumberActivity(PhoneNumberActivity activity) {
        }

        @Override
        public void injectUserOperationalActivity(UserOperationalActivity activity) {
        }

        @Override
        public void injectActivity(CreateCalendarEventActivity activity) {
        }

        @Override
        public void injectEditCalendarEventActivity(EditCalendarEventActivity activity) {
        }

        @Override
        public void inject(CalendarFilterActivity activity) {
        }

        /**
         * The detail activity receives only userRepository.
         */
        @Override
        public void injectActivity(CalendarEventDetailActivity activity) {
            CalendarEventDetailBindings.setUserRepository(activity, userRepository);
        }

        @Override
        public void injectEntertainActivity(EntertainActivity activity) {
        }

        /**
         * The four housework editing activities each receive the same familyRepository and
         * userRepository pair, each through its own injections class.
         */
        @Override
        public void inject(CreateHouseworkActivity activity) {
            CreateHouseworkInjections.injectFamilyRepository(activity, familyRepository);
            CreateHouseworkInjections.injectUserRepository(activity, userRepository);
        }

        @Override
        public void inject(CreateDoneHouseworkActivity activity) {
            CreateDoneHouseworkInjections.injectFamilyRepository(activity, familyRepository);
            CreateDoneHouseworkInjections.injectUserRepository(activity, userRepository);
        }

        @Override
        public void inject(EditHouseworkActivity activity) {
            EditHouseworkInjections.injectFamilyRepository(activity, familyRepository);
            EditHouseworkInjections.injectUserRepository(activity, userRepository);
        }

        @Override
        public void inject(FinishHouseworkActivity activity) {
            FinishHouseworkInjections.injectFamilyRepository(activity, familyRepository);
            FinishHouseworkInjections.injectUserRepository(activity, userRepository);
        }

        /**
         * The statistic and template-setting activities receive only familyRepository.
         */
        @Override
        public void injectActivity(HouseworkStatisticActivity activity) {
            StatisticActivityFieldInjector.setRepository(activity, familyRepository);
        }

        @Override
        public void bindActivity(HouseworkTemplateSettingActivity activity) {
            SettingActivityInjector.injectRepository(activity, familyRepository);
        }

        @Override
        public void inject(AdviseActivity activity) {
        }

        /**
         * The three setting activities receive userRepository through injectors named
         * injectService.
         */
        @Override
        public void inject(EditNickActivity activity) {
            EditNickFieldInjector.injectService(activity, userRepository);
        }

        @Override
        public void inject(SettingActivity activity) {
            SettingFieldInjector.injectService(activity, userRepository);
        }

        @Override
        public void inject(SettingAccountActivity activity) {
            SettingAccountFieldInjector.injectService(activity, userRepository);
        }

        /**
         * Each call returns a new factory over a freshly computed key set. The fragment
         * component's override does the same.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return internalFactoryFactory();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Keeps the fragment passed last. Calling build without calling fragment first wraps
            // null.
            return new FragmentComponentBuilder() {
                Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentComponentImpl(fragment);
                }
            };
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // Keeps the view passed last. Calling build without calling view first wraps null.
            return new ViewComponentBuilder() {
                View view;

                @Override
                public ViewComponentBuilder view(View view) {
                    this.view = view;
                    return this;
                }

                @Override
                public ViewComponent build() {
                    return new ViewComponentImpl(view);
                }
            };
        }
    }

    // Fragment-level component: the screens' fragment injectors.
    final class FragmentComponentImpl extends ActivityBase {
        final Fragment fragment;

        FragmentComponentImpl(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * AvatarFragment is the only login-flow fragment that receives anything: userRepository.
         * The nick, phone-number and verify-code fragments get nothing.
         */
        @Override
        public void injectAvatarFragment(AvatarFragment fragment) {
            AvatarFragmentMembersInjector.injectUserRepository(fragment, userRepository);
        }

        @Override
        public void injectNickFragment(NickFragment fragment) {
        }

        @Override
        public void bindFragment(PhoneNumberFragment fragment) {
        }

        @Override
        public void bindFragment(VerifyCodeFragment fragment) {
        }

        /**
         * CalendarFragment receives familyRepository. The four calendar edit fragments below get
         * nothing.
         */
        @Override
        public void inject(CalendarFragment fragment) {
            CalendarFragmentFieldInjector.injectFamilyRepository(fragment, familyRepository);
        }

        @Override
        public void injectFragment(CreateCalendarEventFragment fragment) {
        }

        @Override
        public void injectCreateNormalCalendarEventFragment(CreateNormalCalendarEventFragment fragment) {
        }

        @Override
        public void injectFragment(EditCalendarEventFragment fragment) {
        }

        @Override
        public void injectEditImportantEventFragment(EditImportantEventFragment fragment) {
        }

        @Override
        public void inject(FamilyFragment fragment) {
            // FamilyFragment receives both familyRepository and userRepository.
            FamilyFragmentInjector.injectFamilyRepository(fragment, familyRepository);
            FamilyFragmentInjector.injectUserRepository(fragment, userRepository);
        }

        /**
         * The only injector in this component that hands over an API: userApi goes to
         * setUserService alongside the two repositories.
         */
        @Override
        public void injectEditFamilyInfoDialog(EditFamilyInfoDialog dialog) {
            FamilyDialogInjector.setFamilyRepository(dialog, familyRepository);
            FamilyDialogInjector.setUserService(dialog, userApi);
            FamilyDialogInjector.setUserRepository(dialog, userRepository);
        }

        @Override
        public void inject(HouseworkFragment fragment) {
        }

        /**
         * Writes the field directly instead of using a helper, so familyRepository must be a
         * public field of HouseworkSubFragment, which sits in another package. The signature
         * matches the one HouseworkSubFragmentInjector declares.
         */
        @Override
        public void inject(HouseworkSubFragment fragment) {
            fragment.familyRepository = familyRepository;
        }

        @Override
        public void injectHouseworkDetailDialog(HouseworkDetailDialog dialog) {
            // The detail dialog receives familyRepository and userRepository.
            HouseworkDetailInjectionHelper.setFamilyRepository(dialog, familyRepository);
            HouseworkDetailInjectionHelper.setUserRepository(dialog, userRepository);
        }

        /**
         * The done-housework dialog receives only familyRepository.
         */
        @Override
        public void inject(DoneHouseworkDetailDialog dialog) {
            DoneHouseworkDetailInjectionHelper.setFamilyRepository(dialog, familyRepository);
        }

        @Override
        public void injectMedalFragment(StatisticMedalFragment fragment) {
            // StatisticMedalFragment receives familyRepository, while StatisticFragment below gets
            // nothing.
            MedalFragmentFieldInjector.setFamilyRepository(fragment, familyRepository);
        }

        @Override
        public void injectStatisticFragment(StatisticFragment fragment) {
        }

        /**
         * HouseworkTemplateDialog receives familyRepository through RepositoryInjector.
         */
        @Override
        public void bindDialog(HouseworkTemplateDialog dialog) {
            RepositoryInjector.injectRepository(dialog, familyRepository);
        }

        @Override
        public void inject(MineFragment fragment) {
            // MineFragment receives userRepository.
            FragmentFieldInjector.setUserRepository(fragment, userRepository);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return internalFactoryFactory();
        }

        /**
         * The view is not kept. Each build returns a new anonymous WidgetBase subclass that adds
         * no members of its own.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentComponentBuilder() {
                @Override
                public ViewWithFragmentComponentBuilder view(View view) {
                    return this;
                }

                @Override
                public ViewWithFragmentComponent build() {
                    return new WidgetBase() {
                    };
                }
            };
        }
    }

    // View-level component: the custom views' injectors.
    final class ViewComponentImpl extends PreferenceBase {
        final View view;

        ViewComponentImpl(View view) {
            this.view = view;
        }

        /**
         * The attendees view receives familyRepository.
         */
        @Override
        public void injectAttendees(CalendarAttendeesView view) {
            AttendeesHelper.setFamilyRepository(view, familyRepository);
        }

        /**
         * The only screen injector that hands out calendarRepository; the application also gets it
         * in injectApplication. The day view is given all three of calendarRepository,
         * familyRepository and userRepository.
         */
        @Override
        public void injectDayView(CalendarDayView view) {
            CalendarDayViewSetters.setEventHandler(view, calendarRepository);
            CalendarDayViewSetters.setDateHandler(view, familyRepository);
            CalendarDayViewSetters.setItemHandler(view, userRepository);
        }

        /**
         * The horizon sheet receives the familyRepository and userRepository pair.
         */
        @Override
        public void inject(HouseworkHorizonSheet sheet) {
            HouseworkHorizonSheetUtils.setFamilyRepository(sheet, familyRepository);
            HouseworkHorizonSheetUtils.setUserRepository(sheet, userRepository);
        }
    }

    /**
     * One is created per view-model request, carrying the handle from the builder in
     * internalFactoryFactory.
     */
    final class ViewModelComponentImpl extends DialogBase {
        final SavedStateHandle handle;

        ViewModelComponentImpl(SavedStateHandle handle) {
            this.handle = handle;
        }

        /**
         * Rebuilds the map on every call and passes along this component's handle, so each lookup
         * gets new providers.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            return viewModels(handle);
        }
    }
}
