/*
 * Adapts an activity's default view model factory into a no-argument Kotlin function, the form
 * ViewModelLazy takes for its factory source.
 */
package com.quaretro.tongwo.module.login;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default view model factory.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public final ViewModelProvider.Factory invoke() {
        // Read when invoked, not when this object is constructed.
        return activity.getDefaultViewModelProviderFactory();
    }
    
    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
