package hilt.builder;

import hilt.component.ActivityRetainedComponent;

/**
 * Builder for retained components.
 */
public interface ApplicationComponentBuilder {

  /** Creates a new ActivityRetainedComponent */
  ActivityRetainedComponent build();

}
