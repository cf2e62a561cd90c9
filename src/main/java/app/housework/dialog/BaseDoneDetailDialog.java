/*
 * Gives DoneHouseworkDetailDialog its dependency injection. On attach it wraps the host context,
 * then casts the generated component to DoneHouseworkDetailInjector and has it fill the dialog's
 * fields. The component manager is built lazily under a lock, the wrapped context is built once
 * and reused by getContext and the layout inflater, and a flag limits injection to one run. Any
 * subclass must be a DoneHouseworkDetailDialog, because inject casts this to that type.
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

// Hilt base of DoneHouseworkDetailDialog: wraps the context and injects the dialog when it is attached.
public abstract class BaseDoneDetailDialog extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Host context wrapped with this fragment. It stays null until the first initContextWrapper call
   * after attach, and is then kept.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile, so the double-checked init in componentManager publishes a fully built manager to
   * other threads.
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
   * Double-checked locking. The outer null test skips the lock once the manager exists, and the
   * inner test stops two threads that both saw null from each creating a manager.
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
   * The flag is set before the injector call, so a second attach, or both onAttach overloads
   * running, never injects twice.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((DoneHouseworkDetailInjector) generatedComponent()).inject(UnsafeCasts.<DoneHouseworkDetailDialog>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, with no wrapper built yet, there is nothing to wrap, so this returns null as
    // an unattached fragment would.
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
    // Throws IllegalStateException when a wrapper already exists for a different activity, as when
    // a fragment is kept and reattached to a new host.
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
    // Views inflated by this dialog get a context wrapped with this fragment, not the host
    // inflater's bare context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
