/*
 * Injects dependencies into an activity through a Hilt activity component. The constructor
 * registers a context-available listener, and that listener calls inject(). inject() casts the
 * generated component to EntertainActivityListener and injects this activity as an
 * EntertainActivity. The component manager is created lazily, once, and generatedComponent() reads
 * through it. View models get their default factory from Hilt's activity factory.
 */
package app.family.dialog;

import android.content.Context;

import com.quaretro.tongwo.module.family.EntertainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseFamilyActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock;
    public volatile ActivityComponentManager componentManager;
    public boolean injected;

    public BaseFamilyActivity() {
        componentLock = new Object();
        injected = false;
        // This runs from the constructor so that injection is attached before the activity ever
        // receives a context.
        registerContextListener();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseFamilyActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field makes a published manager visible to all
        // threads, and the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    // Member injection through the generated component, done only once.
    public void inject() {
        // The flag is set before the injection call, so a repeated or re-entrant call does
        // nothing.
        if (!injected) {
            injected = true;
            EntertainActivityListener listener = (EntertainActivityListener) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // The concrete class must be an EntertainActivity, or this cast throws
            // ClassCastException.
            listener.injectEntertainActivity((EntertainActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
