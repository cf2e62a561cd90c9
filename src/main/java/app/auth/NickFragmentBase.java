package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import e.p.g0;

/**
 * base class for NickFragment
 */
public abstract class NickFragmentBase extends BaseFragment implements h.a.c.b {
    public ContextWrapper contextWrapper;
    /**
     * Volatile, so the double-checked read in getComponentManager never sees a half-built object.
     */
    public volatile h.a.b.c.d.f_2 componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so both onAttach overloads together still inject only once.
     */
    public boolean injected = false;

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public Context getContext() {
        // Null only before any host context or wrapper exists; once built, the kept wrapper is
        // returned even after super.getContext() turns null.
        if ((super.getContext() == null) && (contextWrapper == null)) {
            return null;
        }
        injectContextIfNeeded();
        return contextWrapper;
    }

    @Override
    public g0.b getDefaultViewModelProviderFactory() {
        return h.a.b.c.c.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final h.a.b.c.d.f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    public final void injectContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = h.a.b.c.d.f_2.b(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach must come from the activity the kept wrapper was built on, because the
        // wrapper is never rebuilt.
        h.a.c.c.c(
                (contextWrapper == null) || (h.a.b.c.d.f_2.e(contextWrapper) == activity),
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
        return LayoutInflater.from(h.a.b.c.d.f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless c() returns a NickFragmentInjector.
            NickFragmentInjector injector = (NickFragmentInjector) c();
            h.a.c.d_2.a(this);
            injector.injectNickFragment((NickFragment) this);
        }
    }
}
