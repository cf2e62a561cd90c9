package app.family.dialog;

import android.content.Context;

import com.quaretro.tongwo.module.family.EntertainActivity;

import app.base.BaseActivity;
import e.p.g0;

/**
 * Only EntertainActivity may extend this, because inject() casts this to it.
 */
public abstract class BaseFamilyActivity extends BaseActivity implements h.a.c.b {
    public final Object componentLock;
    public volatile h.a.b.c.d.a componentManager;
    public boolean injected;

    public BaseFamilyActivity() {
        componentLock = new Object();
        injected = false;
        // The listener is registered in the constructor so it is in place before a context first
        // becomes available, which is when injection runs.
        registerContextListener();
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new e.a.d.b() {
            @Override
            public void a(Context context) {
                BaseFamilyActivity.this.inject();
            }
        });
    }

    /**
     * Double-checked locking on the volatile field, so the manager is created exactly once.
     */
    public final h.a.b.c.d.a getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    // Member injection through the generated component, done only once.
    public void inject() {
        if (!injected) {
            // The flag is set first so any later context callback does nothing.
            injected = true;
            EntertainActivityListener listener = (EntertainActivityListener) c();
            h.a.c.d_2.a(this);
            listener.onEntertainTypeChanged((EntertainActivity) this);
        }
    }

    @Override
    public g0.b getDefaultViewModelProviderFactory() {
        return h.a.b.c.c.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
