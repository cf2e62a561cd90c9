/*
 * Gives a LinearLayout subclass Hilt field injection as soon as it is built. Each constructor
 * calls inject. That fetches the view's generated component through a lazily created
 * ViewComponentManager and passes the layout, cast to HouseworkHorizonSheet, to the component's
 * injector method. The injected flag limits this to one run per instance.
 */
package app.housework.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaretro.tongwo.module.common.HouseworkHorizonSheet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltHouseworkLayout extends LinearLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public final ViewComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The flag is set before injecting, so a second call, such as from a chained constructor, does
     * nothing.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            HouseworkHorizonInjector injector = (HouseworkHorizonInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // This cast requires the concrete subclass to be HouseworkHorizonSheet. Any other
            // subclass would fail here with a ClassCastException during construction.
            injector.inject((HouseworkHorizonSheet) this);
        }
    }

    public HiltHouseworkLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    public HiltHouseworkLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inject();
    }
}
