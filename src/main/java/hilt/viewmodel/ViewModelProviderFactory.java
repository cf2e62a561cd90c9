/*
 * Routes ViewModel creation by fully qualified class name. Names in the key set go through a
 * saved-state factory that builds a new ViewModel component for each request and looks up a
 * provider in its map. All other names go to the delegate. The key set and the provider map must
 * agree on names, or a listed class fails when it is created.
 */
package hilt.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import hilt.EntryPoints;
import hilt.builder.ViewModelComponentBuilder;
import hilt.component.ViewModelComponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Creates ViewModels whose names are in the key set from the ViewModel component and all others
 * with the delegate factory.
 */

public final class ViewModelProviderFactory implements ViewModelProvider.Factory {
  public final ViewModelProvider.Factory delegate;
  public final Set<String> viewModelKeys;
  public final AbstractSavedStateViewModelFactory savedStateFactory;

  public ViewModelProviderFactory(
      SavedStateRegistryOwner owner,
      Bundle defaultArgs,
      Set<String> viewModelKeys,
      ViewModelProvider.Factory delegate,
      ViewModelComponentBuilder viewModelComponentBuilder) {
    this.viewModelKeys = viewModelKeys;
    this.delegate = delegate;
    this.savedStateFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {

      @SuppressWarnings("unchecked")
      @Override
      public <T extends ViewModel> T create(
          String key,
              Class<T> modelClass,
          SavedStateHandle handle) {
        // The handle must be set before build so the new component can supply it; because the
        // builder is shared, these two calls must stay together.
        viewModelComponentBuilder.viewModelStore(handle);
        ViewModelComponent viewModelComponent = viewModelComponentBuilder.build();
        ViewModelMapEntryPoint entryPoint = EntryPoints.get(viewModelComponent,
            ViewModelMapEntryPoint.class);

        Map<String, Provider<ViewModel>> viewModelMap = entryPoint.viewModelProviders();
        // The lookup uses getName, the same form the key set is checked with; for example, a
        // nested class appears as Outer$Inner.
        Provider<ViewModel> viewModelProvider =
            viewModelMap.get(modelClass.getName());

        if (viewModelProvider == null) {
          throw new IllegalStateException(
              "Expected the @HiltViewModel-annotated class '"
                  + modelClass.getName()
                  + "' to be available in the multi-binding of "
                  + "@HiltViewModelMap but none was found.");
        }


        return (T) viewModelProvider.get();
      }
    };
  }

  @Override
  public <T extends ViewModel> T create(
          Class<T> modelClass) {
    // Only classes listed by name take the component path; for example, a class missing from the
    // key set goes to the delegate even if the provider map has an entry for it.
    return viewModelKeys.contains(modelClass.getName())
        ? savedStateFactory.create(modelClass)
        : delegate.create(modelClass);
  }


  /** Interface to get the viewModelMap. */
  public interface ViewModelMapEntryPoint {
    Map<String, Provider<ViewModel>> viewModelProviders();
  }
}
