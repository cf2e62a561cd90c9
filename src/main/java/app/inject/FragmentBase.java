package app.inject;

import app.auth.PhoneNumberActivityInjector;
import app.auth.UserOperationalListener;
import calendar.detail.di.CalendarEventDetailInjector;
import app.calendar.edit.CreateCalendarEventInjector;
import app.calendar.edit.EditActivityVisitor;
import app.calendar.filter.CalendarFilterComponent;
import app.family.dialog.EntertainActivityListener;
import app.housework.inject.CreateDoneHouseworkComponent;
import app.housework.inject.CreateHouseworkComponent;
import app.housework.inject.EditHouseworkComponent;
import app.housework.inject.FinishHouseworkComponent;
import app.housework.sheet.StatisticActivityInjector;
import housework.template.dialog.SettingActivityBinder;
import app.housework.template.TemplateDialogBinder;
import app.settings.inject.AdviseInjector;
import app.settings.inject.EditNickInjector;
import app.settings.inject.SettingAccountInjector;
import app.settings.inject.SettingInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

// Hilt activity-scoped component.
public abstract class FragmentBase implements MainActivityInjector, CalendarFilterComponent, CreateCalendarEventInjector,
        EditActivityVisitor, CalendarEventDetailInjector, EntertainActivityListener, CreateDoneHouseworkComponent,
        CreateHouseworkComponent, EditHouseworkComponent, FinishHouseworkComponent, StatisticActivityInjector,
        SettingActivityBinder, TemplateDialogBinder, PhoneNumberActivityInjector, UserOperationalListener,
        AdviseInjector, EditNickInjector, SettingAccountInjector, SettingInjector, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
