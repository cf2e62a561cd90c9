package app.inject;

import app.auth.AvatarFragmentInjector;
import app.auth.NickFragmentInjector;
import app.auth.PhoneNumberFragmentListener;
import app.auth.VerifyCodeFragmentListener;
import app.calendar.edit.CreateCalendarEventFragmentInjector;
import app.calendar.edit.EditCallback;
import app.calendar.edit.EditFragmentInjector;
import app.calendar.edit.FragmentVisitor;
import app.calendar.ui.CalendarFragmentInjector;
import app.family.dialog.EditFamilyInfoListener;
import app.family.dialog.FamilyFragmentComponent;
import app.housework.dialog.DoneHouseworkDetailInjector;
import app.housework.dialog.HouseworkDetailInjector;
import app.housework.sheet.MedalFragmentInjector;
import app.housework.sheet.StatisticFragmentInjector;
import app.housework.sheet.hilt.CalorieSheetComponent;
import app.housework.sheet.hilt.CostTimeSheetComponent;
import app.housework.sheet.hilt.OtherSheetComponent;
import housework.template.dialog.DialogBinder;
import app.housework.ui.HouseworkFragmentInjector;
import app.housework.ui.HouseworkSubFragmentInjector;
import app.mine.ui.FragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

// Hilt fragment-scoped component.
public abstract class ActivityBase implements CalendarFragmentInjector, CreateCalendarEventFragmentInjector, EditCallback,
        EditFragmentInjector, FragmentVisitor, EditFamilyInfoListener, FamilyFragmentComponent,
        DoneHouseworkDetailInjector, HouseworkDetailInjector, HouseworkFragmentInjector, HouseworkSubFragmentInjector,
        MedalFragmentInjector, StatisticFragmentInjector, CalorieSheetComponent, CostTimeSheetComponent,
        OtherSheetComponent, DialogBinder, AvatarFragmentInjector, NickFragmentInjector, PhoneNumberFragmentListener,
        VerifyCodeFragmentListener, FragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
