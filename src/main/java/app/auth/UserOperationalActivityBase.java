package app.auth;

import android.content.Context;

import app.base.BaseActivity;
import com.quaretro.tongwo.module.login.UserOperationalActivity;
import e.p.g0;

/**
 * base class for UserOperationalActivity
 */
public abstract class UserOperationalActivityBase extends BaseActivity implements h.a.c.b {
    /**
     * Volatile, so the double-checked read in getComponentManager never sees a half-built object.
     */
    public volatile h.a.b.c.d.a componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * The listener is added before any context exists, so inject() runs when the context first
     * becomes available.
     */
    public UserOperationalActivityBase() {
        addContextListener();
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public g0.b getDefaultViewModelProviderFactory() {
        return h.a.b.c.c.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void addContextListener() {
        addOnContextAvailableListener(
                new e.a.d.b() {
                    @Override
                    public void a(Context context) {
                        UserOperationalActivityBase.this.inject();
                    }
                }
        );
    }

    public final h.a.b.c.d.a getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public h.a.b.c.d.a createComponentManager() {
        return new h.a.b.c.d.a(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless c() returns a UserOperationalListener; injected is
            // already true by then.
            UserOperationalListener listener = (UserOperationalListener) c();
            h.a.c.d_2.a(this);
            listener.onUserOperational((UserOperationalActivity) this);
        }
    }
}
