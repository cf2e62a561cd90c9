/*
 * Hands the activity's default ViewModelProvider.Factory to the ViewModelLazy built in
 * CreateDoneHouseworkActivity. The factory is read from the activity each time invoke runs, not
 * captured by the constructor.
 */
package com.quaretro.tongwo.module.housework.edit;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   public final ComponentActivity activity;

   public ViewModelFactoryProvider(ComponentActivity activity) {
      // Arity 0, matching Function0.
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      return this.activity.getDefaultViewModelProviderFactory();
   }
}
