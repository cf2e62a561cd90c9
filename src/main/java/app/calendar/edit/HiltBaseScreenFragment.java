package app.calendar.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import e.p.g0;

/**
 * Base for EditCalendarEventFragment only. inject() casts this to that class, so any other
 * subclass fails with a ClassCastException on first attach.
 */
public abstract class HiltBaseScreenFragment extends BaseFragment implements h.a.c.b {

    public ContextWrapper context;
    public volatile h.a.b.c.d.f_2 componentManager;
    public final Object componentLock = new Object();

    // Set once the fragment has been injected.
    public boolean injected = false;

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach. After that, the cached wrapper is returned, even
        // once the base context is gone.
        if (super.getContext() == null && context == null) {
            return null;
        }
        ensureContext();
        return context;
    }

    @Override
    public g0.b getDefaultViewModelProviderFactory() {
        return h.a.b.c.c.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Lazily creates the component manager, at most once.
     */
    public final h.a.b.c.d.f_2 getComponentManager() {
        // The check outside the lock is sound only because componentManager is volatile. The
        // second check inside stops two threads from both creating one.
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
    public h.a.b.c.d.f_2 createComponentManager() {
        return new h.a.b.c.d.f_2(this);
    }

    public final void ensureContext() {
        if (context == null) {
            context = h.a.b.c.d.f_2.b(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on first attach, or when re-attaching to the same activity the
        // cached wrapper was built from.
        h.a.c.c.c(
                context == null || h.a.b.c.d.f_2.e(context) == activity,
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
        return LayoutInflater.from(h.a.b.c.d.f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
    }

    /**
     * Injects the Fragment once.
     */
    public void inject() {
        // Both onAttach overloads call this. The flag is set before injecting, so each instance is
        // injected once.
        if (!injected) {
            injected = true;
            EditFragmentInjector editFragmentInjector = (EditFragmentInjector) c();
            h.a.c.d_2.a(this);
            editFragmentInjector.injectFragment((EditCalendarEventFragment) this);
        }
    }
}
