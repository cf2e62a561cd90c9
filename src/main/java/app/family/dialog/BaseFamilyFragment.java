/*
 * Injects a fragment, which extends BaseFragment, through a Hilt fragment component. Attaching
 * wraps the host context once, then inject() casts the generated component to
 * FamilyFragmentComponent and injects the fragment as a FamilyFragment. getContext() and
 * onGetLayoutInflater() expose Hilt-wrapped contexts. The component manager is built lazily under
 * a lock, and the default view-model factory comes from Hilt.
 */
package app.family.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.base.BaseFragment;

public abstract class BaseFamilyFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public final Object componentLock;
    public volatile FragmentComponentManager componentManager;
    public boolean injected;

    public BaseFamilyFragment() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // The result is null only while detached with no wrapper. Otherwise the wrapper is
        // returned, never the raw base context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile field plus the lock ensure one manager per fragment, even under concurrent
        // first access.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureContextWrapper() {
        // The wrapper is created from super.getContext(), the unwrapped context, and only the
        // first time.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = contextWrapper;
        // A repeat attach must target the activity the existing wrapper belongs to. Otherwise this
        // check throws IllegalStateException.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Injection follows wrapper creation so the component sees the wrapped context.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Context overload performs no same-activity check before wrapping and injecting.
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflated views receive a Hilt wrapper around the inflater's own context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    // Member injection through the generated component, done only once.
    public void inject() {
        if (!injected) {
            injected = true;
            FamilyFragmentComponent component = (FamilyFragmentComponent) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // Injection succeeds only when the concrete class is FamilyFragment; any other class
            // fails the cast above with ClassCastException.
            component.inject((FamilyFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
