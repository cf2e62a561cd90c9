/*
 * Injection base for UserOperationalActivity. The constructor registers a context-available
 * listener, so inject runs once the activity gets its context, through the component of a lazily
 * created ActivityComponentManager. The default view-model factory is Hilt's activity factory
 * wrapping the inherited one.
 */
package app.auth;

import android.content.Context;

import app.base.BaseActivity;
import com.quaretro.tongwo.module.login.UserOperationalActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * base class for UserOperationalActivity
 */
public abstract class UserOperationalActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public UserOperationalActivityBase() {
        // Registered in the constructor, before any lifecycle callback, so injection follows as
        // soon as the context is available.
        addContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void addContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        UserOperationalActivityBase.this.inject();
                    }
                }
        );
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the locked recheck stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Limits injection to one run per instance, even if inject is called again.
            injected = true;
            // Throws ClassCastException unless generatedComponent() returns a UserOperationalListener; injected is
            // already true by then.
            UserOperationalListener listener = (UserOperationalListener) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            listener.injectUserOperationalActivity((UserOperationalActivity) this);
        }
    }
}
