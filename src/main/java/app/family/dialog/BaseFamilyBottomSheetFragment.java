/*
 * Injects a bottom-sheet dialog fragment through a Hilt fragment component. On either onAttach
 * overload it wraps the host context once and then runs inject(), which injects the fragment as an
 * EditFamilyInfoDialog. getContext() and onGetLayoutInflater() hand out Hilt context wrappers
 * instead of the raw context, so views and lookups resolve against the fragment component. The
 * component manager is created lazily under a lock, and view models use Hilt's fragment factory.
 */
package app.family.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseFamilyBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * This is created on first need from super.getContext() and kept for as long as the fragment
     * lives.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock;
    public volatile FragmentComponentManager componentManager;
    public boolean injected;

    public BaseFamilyBottomSheetFragment() {
        componentLock = new Object();
        injected = false;
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field builds at most one manager, even when
        // threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once. A later attach keeps the first wrapper rather than
        // rebuilding it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = contextWrapper;
        // A second attach passes only if the wrapper's activity is the same activity. Attaching to
        // a different activity fails this check and throws.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The wrapper must exist before injection so the component sees the correct context.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // This overload skips the same-activity check and only makes sure the wrapper exists and
        // injection has run.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call wraps the inflater's context afresh, so inflated views get a Hilt-aware
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    // Member injection through the generated component, done only once.
    public void inject() {
        if (!injected) {
            injected = true;
            EditFamilyInfoListener listener = (EditFamilyInfoListener) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // The concrete class must be an EditFamilyInfoDialog, or this cast throws
            // ClassCastException.
            listener.injectEditFamilyInfoDialog((EditFamilyInfoDialog) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // The result is null only before the first attach, when there is neither a base context
        // nor a wrapper. In every other case the caller gets the wrapper, creating it first if
        // needed.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
