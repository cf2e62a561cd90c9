package hilt.builder;

import androidx.lifecycle.SavedStateHandle;

import hilt.component.ViewModelComponent;

/**
 * Builder for view model components.
 */
public interface ViewModelComponentBuilder {

  /** Creates a new ViewModelComponent */
  ViewModelComponent build();

  /**
   * Sets the saved state handle for a new ViewModelComponent
   */
  ViewModelComponentBuilder viewModelStore(SavedStateHandle viewModelStore);
}
