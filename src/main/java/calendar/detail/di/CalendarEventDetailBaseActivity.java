/*
 * Hilt base for the event detail activity: it lazily creates one ActivityComponentManager, injects
 * the activity once when its context becomes available, and wraps the default view model factory
 * with Hilt's activity factory. inject casts the generated component to
 * CalendarEventDetailInjector and this to CalendarEventDetailActivity, so it only works when the
 * concrete activity is that class.
 */
package calendar.detail.di;

import android.content.Context;

import app.base.BaseActivity;

import com.quaretro.tongwo.module.calendar.detail.CalendarEventDetailActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;


public abstract class CalendarEventDetailBaseActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting so later inject calls do nothing.
     */
    public boolean injected = false;

    public CalendarEventDetailBaseActivity() {
        super();
        // Injection waits for the context-available callback, which runs inside onCreate, so
        // fields are filled by the time super.onCreate returns.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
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
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            CalendarEventDetailInjector injector = ((CalendarEventDetailInjector) generatedComponent());
            UnsafeCasts.unsafeCast(this);
            injector.injectActivity(((CalendarEventDetailActivity) this));
        }
    }
}
