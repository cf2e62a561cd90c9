/*
 * Function object that ViewModelLazy calls to get the view model factory; it returns the
 * activity's default ViewModelProvider.Factory.
 */
package com.quaretro.tongwo.module.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's default ViewModel factory to the lazy view model.
public final class DefaultFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity $this_viewModels;

    public DefaultFactoryGetter(ComponentActivity $receiver) {
        super(0);
        this.$this_viewModels = $receiver;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Called only when the lazy view model is first requested, so the activity must be
        // attached by then.
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
