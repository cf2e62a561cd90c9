/*
 * Function object that ViewModelLazy calls to get the activity's ViewModelStore. Because the store
 * belongs to the activity, the same view model instance is returned as long as that store lives.
 */
package com.quaretro.tongwo.module.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's ViewModelStore to the lazy view model.
public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreGetter(ComponentActivity $receiver) {
        super(0);
        this.$this_viewModels = $receiver;
    }

    @Override
    public final ViewModelStore invoke() {
        // Read only when the lazy view model is first requested, not when this getter is created.
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        // Throws if the activity returns a null store, so ViewModelLazy never receives null.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
