package calendar.detail.di;

import android.content.Context;

import app.base.BaseActivity;

import com.quaretro.tongwo.module.calendar.detail.CalendarEventDetailActivity;

import e.p.g0;

/**
 * Injection base for the event detail screen. inject() casts this to CalendarEventDetailActivity,
 * so that activity must be the only subclass.
 */
public abstract class CalendarEventDetailBaseActivity extends BaseActivity implements h.a.c.b {
    public volatile h.a.b.c.d.a componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public CalendarEventDetailBaseActivity() {
        super();
        // Registered in the constructor so the listener is in place before the context first
        // becomes available.
        registerContextListener();
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public g0.b getDefaultViewModelProviderFactory() {
        return h.a.b.c.c.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new e.a.d.b() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Double-checked locking: the volatile field and componentLock make sure only one manager is
     * created.
     */
    public final h.a.b.c.d.a getComponentManager() {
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
     * Creates the component manager for this activity.
     */
    public h.a.b.c.d.a createComponentManager() {
        return new h.a.b.c.d.a(this);
    }

    public void inject() {
        // The flag is set before injecting, so a repeated context callback does not inject a
        // second time.
        if (!injected) {
            injected = true;
            CalendarEventDetailInjector injector = ((CalendarEventDetailInjector) c());
            h.a.c.d_2.a(this);
            injector.injectActivity(((CalendarEventDetailActivity) this));
        }
    }
}
