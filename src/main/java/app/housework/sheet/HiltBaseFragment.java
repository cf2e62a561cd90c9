/*
 * Hilt base for StatisticMedalFragment. On attach it builds a context wrapper tied to this
 * fragment and then casts the lazily made fragment component to MedalFragmentInjector to fill
 * fields. getContext returns that same wrapper, and every layout inflater is rebuilt over a
 * wrapped context, so views created here resolve through the fragment's component. Both attach
 * overloads run ensureContextWrapper before inject.
 */
package app.housework.sheet;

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

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

  /**
   * Built once from the host context on first attach or getContext call, then kept;
   * onAttach(Activity) checks that it still points to the current activity.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when the fragment has no host and no wrapper was ever built; once the
    // wrapper exists, it is returned even if the host context is gone.
    if (super.getContext() == null && componentContext == null) {
      return null;
    } else {
      ensureContextWrapper();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the outer null test avoids locking after the first call, and the inner
   * one stops two threads from each creating a manager.
   */
  public final FragmentComponentManager getComponentManager() {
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

  /**
   * Reads super.getContext(), because this class's getContext() calls back into this method and
   * would recurse.
   */
  public final void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(
              super.getContext(), /* fragmentContext = */ this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapped context must belong to the activity this fragment is attached to
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // In androidx, super.onAttach(context) calls onAttach(Activity) when there is a host activity,
    // so the wrapper and injection may already be done and these two calls then do nothing.
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clone the inflater so it uses the fragment's component context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, /* fragmentContext = */ this));
  }

  public void inject() {
    if (!injected) {
      // Set before the casts so the two attach paths inject once; the component must implement
      // MedalFragmentInjector and this must be a StatisticMedalFragment, or a ClassCastException
      // follows.
      injected = true;
      MedalFragmentInjector injector = (MedalFragmentInjector) this.generatedComponent();
      UnsafeCasts.unsafeCast(this);
      injector.injectMedalFragment((StatisticMedalFragment) this);
    }
  }
}
