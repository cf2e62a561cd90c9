/*
 * Injection base for AvatarFragment. On attach it wraps the context and then injects the
 * fragment's members once, through the component returned by generatedComponent. The component
 * manager is created lazily and at most once. getContext, onGetLayoutInflater and the default
 * view-model factory all go through wrappers tied to this fragment. Both onAttach overloads call
 * injectContextIfNeeded before inject.
 */
package app.auth;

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

/**
 * base class for AvatarFragment
 */
public abstract class AvatarFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment has no context and no wrapper was ever made. Once a
        // wrapper exists it is returned, even after the fragment detaches.
        if ((super.getContext() == null) && (contextWrapper == null)) {
            return null;
        }
        injectContextIfNeeded();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited default. AvatarFragment's own view model
        // does not use it, because its lazy delegate takes the activity's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    public final void injectContextIfNeeded() {
        if (contextWrapper == null) {
            // The wrapper is built once from the first attached context, and later calls keep it.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to an activity other than the wrapped one fails with
        // IllegalStateException, because the wrapper would still point at the old activity.
        Preconditions.checkState(
                (contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        injectContextIfNeeded();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContextIfNeeded();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the cast, so a throwing cast is never retried. When both
            // onAttach overloads run for one attach, it limits them to a single injection.
            injected = true;
            // Throws ClassCastException unless generatedComponent() returns an AvatarFragmentInjector.
            AvatarFragmentInjector injector = (AvatarFragmentInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.injectAvatarFragment((AvatarFragment) this);
        }
    }
}
