/*
 * Supplies the given activity's default ViewModelProvider.Factory on demand, as the factory
 * argument of a lazily created view model.
 */
package com.quaretro.tongwo.module.housework.edit;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider
        extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {

    /**
     * The factory is read from this activity on each invoke.
     */
    public final ComponentActivity activity;

    /**
     * Returns the activity's own default factory, used when the view model is first requested.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        final ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }

    public DefaultViewModelFactoryProvider(final ComponentActivity componentActivity) {
        super(0);
        activity = componentActivity;
    }
}
