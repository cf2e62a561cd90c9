package app.inject;

import app.calendar.day.CalendarDayViewInjector;
import app.housework.sheet.HouseworkHorizonInjector;
import app.ui.attendees.AttendeesInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

// Hilt view-scoped component.
public abstract class PreferenceBase implements AttendeesInjector, CalendarDayViewInjector, HouseworkHorizonInjector,
        ViewComponent, GeneratedComponent {
}
