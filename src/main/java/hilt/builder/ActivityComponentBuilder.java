package hilt.builder;

import android.app.Activity;

import hilt.component.ActivityComponent;

/**
 * Builder for activity components.
 */
public interface ActivityComponentBuilder {

  /** Creates a new ActivityComponent */
  ActivityComponent build();

  /**
   * Sets the activity for a new ActivityComponent
   */
  ActivityComponentBuilder activity(Activity activity);
}
