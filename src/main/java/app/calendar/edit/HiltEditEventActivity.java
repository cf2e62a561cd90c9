/*
 * Base activity that links its subclass to a Hilt activity component. The constructor registers a
 * listener that injects the activity once its context is available, the component manager is
 * created lazily under a lock, and view models come from Hilt's activity factory. The subclass
 * must be EditCalendarEventActivity and the component must implement EditActivityVisitor, or the
 * casts in injectActivity fail.
 */
package app.calendar.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.quaretro.tongwo.module.calendar.edit.EditCalendarEventActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltEditEventActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile together with componentLock, so the lazily created manager is seen fully built by
     * every thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injection, so repeated context callbacks inject only once.
     */
    public boolean injected = false;

    public HiltEditEventActivity() {
        super();
        // Registering from the constructor means the listener exists before the activity's context
        // does.
        setupInjection();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory, delegating to the default factory for view models it does not handle.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void setupInjection() {
        // Injects as soon as the base Context is available.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    /**
     * The unlocked check skips the lock once the manager exists, and the locked check keeps two
     * threads from each creating one.
     */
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
     * Creates the ActivityComponentManager. This method can be overridden to return a different
     * ActivityComponentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!injected) {
            // Raised before the component is touched, so injection cannot run a second time.
            injected = true;
            EditActivityVisitor injector =
                    ((EditActivityVisitor) (generatedComponent()));
            UnsafeCasts.unsafeCast(this);
            injector.injectEditCalendarEventActivity(((EditCalendarEventActivity) this));
        }
    }
}
