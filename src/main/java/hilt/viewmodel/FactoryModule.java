/*
 * Supplies a ViewModelFactories.Factory that bundles the application, the ViewModel class-name
 * keys and the component builder; each call returns a new instance.
 */
package hilt.viewmodel;

import android.app.Application;

import hilt.builder.ViewModelComponentBuilder;

import java.util.Set;

/** Creates the {@link ViewModelFactories.Factory}. */
public final class FactoryModule {
  public static ViewModelFactories.Factory provideFactory(
      Application application,
      Set<String> viewModelKeys,
      ViewModelComponentBuilder viewModelComponentBuilder) {
    return new ViewModelFactories.Factory(application, viewModelKeys, viewModelComponentBuilder);
  }
}
