/*
 * Adds Hilt injection to the calendar filter activity. The constructor registers a listener, and
 * once the activity's context becomes available that listener injects the instance through a
 * component obtained from a lazily built manager. The same manager backs generatedComponent and
 * the default view model factory, so view models are created against this activity's component.
 * Injection happens at most once per instance.
 */
package app.calendar.filter;

import android.content.Context;

import app.base.BaseActivity;
import com.quaretro.tongwo.module.calendar.filter.CalendarFilterActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCalendarFilterActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    // Set once the activity has been injected.
    public boolean injected = false;

    public HiltCalendarFilterActivity() {
        // Registered during construction so the listener exists before the base context is
        // attached, the moment injection runs.
        addContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so view models created for this activity can receive injected
        // dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void addContextListener() {
        // Register a listener that will inject the activity as soon as our base context is set
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    /**
     * Lazily creates the component manager, at most once.
     */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking keeps creation to one manager even when threads race, without
        // locking on later calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the ComponentManager that holds the component.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // The flag makes repeated context callbacks inject once; the casts throw unless the
        // component implements CalendarFilterComponent and this is a CalendarFilterActivity.
        if (!injected) {
            injected = true;
            CalendarFilterComponent calendarFilterComponent = (CalendarFilterComponent) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            calendarFilterComponent.inject((CalendarFilterActivity) this);
        }
    }
}
