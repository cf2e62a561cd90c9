/*
 * Gives HouseworkDetailDialog its dependency injection. On attach it wraps the host context, then
 * casts the generated component to HouseworkDetailInjector and has it fill the dialog's fields.
 * The component manager is built lazily under a lock, the wrapped context is built once and shared
 * by getContext and the inflater, and a flag allows only one injection. Any subclass must be a
 * HouseworkDetailDialog, since inject casts this to that type.
 */
package app.housework.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base of HouseworkDetailDialog: wraps the context and injects the dialog when it is attached.
public abstract class BaseHouseworkDetailDialog extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Host context wrapped with this fragment. It stays null until initContextWrapper first runs
   * after attach, and is reused afterwards.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile, so a manager created inside the lock is seen fully built by threads that skip the
   * lock.
   */
  public volatile FragmentComponentManager componentManagerHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking. Once the manager exists, callers skip the lock, and the inner check
   * keeps two racing callers from creating two managers.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerHolder == null) {
      synchronized (componentLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }

    return componentManagerHolder;
  }

  public final void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Setting the flag first makes repeated attaches, including both onAttach overloads, a no-op
   * after the first injection.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((HouseworkDetailInjector) generatedComponent()).injectHouseworkDetailDialog(UnsafeCasts.<HouseworkDetailDialog>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // If the fragment is unattached and no wrapper was ever made, this returns null rather than
    // building a wrapper around nothing.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }

    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory((this), super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedActivity = componentContext;
    // If a wrapper was built for another activity, this throws IllegalStateException, which
    // rejects reattaching a kept fragment to a new host.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater's context with this fragment, so inflated views see the same wrapped
    // context as getContext.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
