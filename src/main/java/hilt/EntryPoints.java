/*
 * Resolves an entry point interface from a component, unwrapping a component manager one level per
 * recursive call until it reaches the component itself.
 */
package hilt;

import hilt.internal.GeneratedComponent;
import hilt.internal.GeneratedComponentManager;

/**
 * Static helper for getting an entry point from a component or from a holder of a component.
 */
public final class EntryPoints {

  public static <T> T get(Object component, Class<T> entryPointInterface) {
    if (component instanceof GeneratedComponent) {
      // cast throws ClassCastException if the component does not implement the requested
      // interface.
      return entryPointInterface.cast(component);
    } else if (component instanceof GeneratedComponentManager) {
      return get(
          ((GeneratedComponentManager) component).generatedComponent(),
              entryPointInterface);
    }
    // A null component also ends here and fails with NullPointerException on getClass.
    throw new IllegalStateException(
        String.format(
            "Given component holder %s does not implement %s or %s",
                component.getClass(),
                GeneratedComponent.class,
                GeneratedComponentManager.class));
  }
}
