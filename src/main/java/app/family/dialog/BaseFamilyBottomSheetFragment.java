package app.family.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import e.p.g0;

/**
 * Only EditFamilyInfoDialog may extend this, because inject() casts this to it.
 */
public abstract class BaseFamilyBottomSheetFragment extends BottomSheetDialogFragment implements h.a.c.b {
    public ContextWrapper contextWrapper;
    public final Object componentLock;
    public volatile h.a.b.c.d.f_2 componentManager;
    public boolean injected;

    public BaseFamilyBottomSheetFragment() {
        componentLock = new Object();
        injected = false;
    }

    /**
     * Double-checked locking. The volatile field lets callers skip the lock once the manager
     * exists, and the second null check under the lock makes sure only one is created.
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

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    public h.a.b.c.d.f_2 createComponentManager() {
        return new h.a.b.c.d.f_2(this);
    }

    /**
     * The wrapper is built once, from the first attached context, and kept after that.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = h.a.b.c.d.f_2.b(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = contextWrapper;
        // A second attach is accepted only when no wrapper exists yet or the wrapper belongs to
        // this same activity.
        h.a.c.c.c(contextWrapper2 == null || h.a.b.c.d.f_2.e(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Inflated views get the wrapped context rather than the plain one.
        return LayoutInflater.from(h.a.b.c.d.f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
    }

    // Member injection through the generated component, done only once.
    public void inject() {
        if (!injected) {
            // The flag is set before the work so a second onAttach, or a re-entrant call, skips
            // it.
            injected = true;
            EditFamilyInfoListener listener = (EditFamilyInfoListener) c();
            h.a.c.d_2.a(this);
            listener.onFamilyInfoSaved((EditFamilyInfoDialog) this);
        }
    }

    @Override
    public g0.b getDefaultViewModelProviderFactory() {
        return h.a.b.c.c.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null only before the first attach. After that it returns the wrapper, even if
        // the superclass no longer has a context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
