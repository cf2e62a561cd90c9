package hilt.builder;

import androidx.fragment.app.Fragment;

import hilt.component.FragmentComponent;

/**
 * Builder for fragment components.
 */
public interface FragmentComponentBuilder {

  /** Creates a new FragmentComponent */
  FragmentComponent build();

  /**
   * Sets the fragment for a new FragmentComponent
   */
  FragmentComponentBuilder fragment(Fragment fragment);
}
