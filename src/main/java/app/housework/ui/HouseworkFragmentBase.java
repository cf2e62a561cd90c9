/*
 * Wires a fragment into a Hilt dependency-injection component. On attach it wraps the host context
 * with FragmentComponentManager, then has the lazily built component inject the concrete
 * HouseworkFragment, with the injected flag keeping that to one time per instance. getContext and
 * the layout inflater both hand out wrapped contexts, so lookups and inflated views see the
 * fragment's component. The component manager is created on first use under componentLock.
 */
package app.housework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
  * Hilt base class that sets up the component and injects the fragment once it is attached.
  */
public abstract class HouseworkFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper componentContext;
  /**
   * Declared volatile so the unlocked first check in getComponentManager sees a fully built
   * instance.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attachment there is neither a base context nor a wrapper, so null is returned instead
    // of wrapping nothing.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    injectIfNecessary();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from both creating one.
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

  public final void injectIfNecessary() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rejects a second attach to a different activity, because the existing wrapper was built for
    // the first host and would otherwise be reused.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    injectIfNecessary();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // This cast requires the generated component to implement HouseworkFragmentInjector. The
      // downcast passed to inject requires this object to be a HouseworkFragment.
      HouseworkFragmentInjector injector = ((HouseworkFragmentInjector) this.generatedComponent());
      UnsafeCasts.unsafeCast(this);
      injector.inject((HouseworkFragment) this);
    }
  }
}
