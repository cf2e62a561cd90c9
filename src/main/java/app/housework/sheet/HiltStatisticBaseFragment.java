package app.housework.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;

import e.p.g0;

/**
 * Same structure as HiltBaseFragment, but inject() casts to StatisticFragment, so any other
 * subclass fails on attach.
 */
public abstract class HiltStatisticBaseFragment extends BaseFragment implements h.a.c.b {

  public ContextWrapper componentContext;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built instance.
   */
  public volatile h.a.b.c.d.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object c() {
    return getComponentManager().c();
  }

  /**
   * Returns null only while both the framework context and the cached wrapper are null. Otherwise
   * the wrapper is built once and reused.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && componentContext == null) {
      return null;
    } else {
      ensureContextWrapper();
      return componentContext;
    }
  }

  @Override
  public g0.b getDefaultViewModelProviderFactory() {
    return h.a.b.c.c.a.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: at most one manager is created, even with concurrent callers.
   */
  public final h.a.b.c.d.f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public h.a.b.c.d.f_2 createComponentManager() {
    return new h.a.b.c.d.f_2(this);
  }

  public final void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext =
          h.a.b.c.d.f_2.b(
              super.getContext(), /* fragmentContext = */ this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapped context must belong to the activity this fragment is attached to
    h.a.c.c.c(
        componentContext == null
            || h.a.b.c.d.f_2.e(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The check runs before the wrapper is built, so a first attach passes with componentContext
    // still null.
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clone the inflater so it uses the fragment's component context.
    return LayoutInflater.from(h.a.b.c.d.f_2.d(localInflater, /* fragmentContext = */ this));
  }

  /**
   * The flag is set before the injector runs, so repeated attaches inject only once, even after a
   * failure.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      StatisticFragmentInjector injector = (StatisticFragmentInjector) this.c();
      h.a.c.d_2.a(this);
      injector.injectStatisticFragment((StatisticFragment) this);
    }
  }
}
