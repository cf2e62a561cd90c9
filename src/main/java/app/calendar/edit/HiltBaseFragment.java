/*
 * Adds Hilt injection to a fragment built on the app's base fragment. A lazily built component
 * manager supplies the component, and each attach wraps the host context and then injects this
 * instance through that component. getContext, the layout inflater and the default view model
 * factory all go through the same manager, so views and view models made from this fragment see
 * its component. Injection runs at most once per instance.
 */
package app.calendar.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Built on first need and then kept, so later attaches compare their activity against it.
     */
    public ContextWrapper context;
    /**
     * Volatile so a manager published by one thread is seen fully built by others on the unlocked
     * fast path.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    // Set once the fragment has been injected.
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only while detached with no wrapper yet; once built, the wrapper is
        // returned even after the host context is gone.
        if (super.getContext() == null && context == null) {
            return null;
        }
        ensureContext();
        return context;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Lazily creates the component manager, at most once.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer test skips the lock after creation, and the inner
        // retest stops two racing threads from each building a manager.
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
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureContext() {
        if (context == null) {
            // Reads the superclass context, so it is only useful after super.onAttach has run.
            context = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists for a different activity, so one instance cannot
        // move to a second host.
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wrap the inflater's context so that it carries this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    /**
     * Injects the Fragment once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // The component must implement EditCallback and this must be an
            // EditImportantEventFragment, or the casts throw; the flag is set first, so a failed
            // attempt is not repeated.
            EditCallback editCallback = (EditCallback) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            editCallback.injectEditImportantEventFragment((EditImportantEventFragment) this);
        }
    }
}
