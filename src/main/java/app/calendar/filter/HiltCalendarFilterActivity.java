package app.calendar.filter;

import android.content.Context;

import app.base.BaseActivity;
import com.quaretro.tongwo.module.calendar.filter.CalendarFilterActivity;
import e.p.g0;

/**
 * Base for CalendarFilterActivity only. inject() casts this to that class.
 */
public abstract class HiltCalendarFilterActivity extends BaseActivity implements h.a.c.b {
    public volatile h.a.b.c.d.a componentManager;
    public final Object componentLock = new Object();

    // Set once the activity has been injected.
    public boolean injected = false;

    public HiltCalendarFilterActivity() {
        // Registered in the constructor, so injection runs as soon as a base context is available.
        addContextListener();
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public g0.b getDefaultViewModelProviderFactory() {
        return h.a.b.c.c.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void addContextListener() {
        // Register a listener that will inject the activity as soon as our base context is set
        addOnContextAvailableListener(
                new e.a.d.b() {
                    @Override
                    public void a(Context context) {
                        inject();
                    }
                });
    }

    /**
     * Lazily creates the component manager, at most once.
     */
    public final h.a.b.c.d.a getComponentManager() {
        // The check outside the lock is sound only because componentManager is volatile. The
        // second check inside stops duplicate creation.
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
    public h.a.b.c.d.a createComponentManager() {
        return new h.a.b.c.d.a(this);
    }

    public void inject() {
        // The flag is set first, so the activity is injected once even if the listener fires
        // again.
        if (!injected) {
            injected = true;
            CalendarFilterComponent calendarFilterComponent = (CalendarFilterComponent) c();
            h.a.c.d_2.a(this);
            calendarFilterComponent.inject((CalendarFilterActivity) this);
        }
    }
}
