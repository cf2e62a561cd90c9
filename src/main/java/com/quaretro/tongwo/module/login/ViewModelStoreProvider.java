/*
 * Adapts an activity's view model store into a no-argument Kotlin function, the form ViewModelLazy
 * takes for its store source.
 */
package com.quaretro.tongwo.module.login;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's view model store.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public final ViewModelStore invoke() {
        // Read when invoked, so the store comes from the activity as it is at that moment.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
    
    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
