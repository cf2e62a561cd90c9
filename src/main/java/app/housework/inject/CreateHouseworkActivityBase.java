package app.housework.inject;

import android.content.Context;

import app.base.BaseActivity;

import com.quaretro.tongwo.module.housework.edit.CreateHouseworkActivity;

import e.p.g0;

public abstract class CreateHouseworkActivityBase extends BaseActivity implements h.a.c.b {
    /**
     * This field is volatile so that the unlocked null check sees a fully constructed manager.
     */
    public volatile h.a.b.c.d.a componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public g0.b getDefaultViewModelProviderFactory() {
        return h.a.b.c.c.a.a(this, super.getDefaultViewModelProviderFactory());
    }

    public CreateHouseworkActivityBase() {
        // Registering in the constructor means the listener exists before any context is attached,
        // so injection cannot be missed.
        registerOnContextListener();
    }

    public final void registerOnContextListener() {
        addOnContextAvailableListener(new e.a.d.b() {
            @Override
            public void a(Context context) {
                CreateHouseworkActivityBase.this.injectActivity();
            }
        });
    }

    // Lazily creates the component manager with double-checked locking
    public final h.a.b.c.d.a getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable, and getComponentManager calls it at most once per activity, under the lock.
     */
    public h.a.b.c.d.a createComponentManager() {
        return new h.a.b.c.d.a(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated context callback never injects a
            // second time.
            this.injected = true;
            CreateHouseworkComponent component = (CreateHouseworkComponent) c();
            h.a.c.d_2.a(this);
            // This cast requires that only CreateHouseworkActivity extends this base; any other
            // subclass throws ClassCastException here.
            component.inject((CreateHouseworkActivity) this);
        }
    }
}
