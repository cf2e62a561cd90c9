package hilt.viewmodel;

import android.app.Application;

import hilt.builder.ViewModelComponentBuilder;

import java.util.Set;

import javax.inject.Provider;

/** Creates the {@link ViewModelFactories.Factory}. */
public final class FactoryModule implements Provider {
  public static ViewModelFactories.Factory provideFactory(
      Application application,
      Set<String> viewModelKeys,
      ViewModelComponentBuilder viewModelComponentBuilder) {
    return new ViewModelFactories.Factory(application, viewModelKeys, viewModelComponentBuilder);
  }
}
