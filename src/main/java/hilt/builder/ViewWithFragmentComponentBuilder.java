package hilt.builder;

import android.view.View;

import hilt.component.Component;

/**
 * Builder for view components.
 */
public interface ViewWithFragmentComponentBuilder {

  /** Creates a new Component */
  Component build();

  /**
   * Sets the view for a new Component
   */
  ViewWithFragmentComponentBuilder view(View view);
}
