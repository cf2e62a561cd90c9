/*
 * Sets up Hilt injection for the edit housework activity. The constructor registers a
 * context-available listener, so injectActivity runs once the activity has a Context, before code
 * that reads injected fields. injectActivity takes the activity component from a lazily built
 * ActivityComponentManager and injects the concrete EditHouseworkActivity through
 * EditHouseworkComponent. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.housework.inject;

import android.content.Context;

import app.base.BaseActivity;

import com.quaretro.tongwo.module.housework.edit.EditHouseworkActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EditHouseworkActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check in getComponentManager never sees a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public EditHouseworkActivityBase() {
        registerOnContextListener();
    }

    public final void registerOnContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                EditHouseworkActivityBase.this.injectActivity();
            }
        });
    }

    // Lazily creates the component manager with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // Rechecked under the lock so two racing threads cannot each build their own
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated context callback returns without
            // injecting twice.
            this.injected = true;
            EditHouseworkComponent component = (EditHouseworkComponent) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // This cast throws ClassCastException when the instance is not an
            // EditHouseworkActivity.
            component.inject((EditHouseworkActivity) this);
        }
    }
}
