/*
 * Base application that owns the app-wide injection component and injects its own fields at
 * start-up.
 */
package app.inject;

import app.base.App;

import com.quaretro.tongwo.TWApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltApplication extends App implements GeneratedComponentManager<Object> {
    /**
     * The supplier builds the component with this application as its context module;
     * ApplicationComponentManager calls it when generatedComponent is first requested.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    AppComponent.Builder builder = AppComponent.builder();
                    builder.applicationContextModule(new ApplicationContextModule(HiltApplication.this));
                    return builder.build();
                }
            });

    /**
     * Returns the same component object on every call, because the manager caches it.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public void onCreate() {
        // Field injection runs before the base class onCreate.
        ((ApplicationInjector) generatedComponent()).injectApplication(UnsafeCasts.<TWApp>unsafeCast(this));
        // The unsafe cast requires the running application to be a TWApp; if it is not, the
        // injectApplication call fails at run time.
        super.onCreate();
    }
}
