/*
 * Exposes that class name through the javax.inject Provider interface: get delegates to the static
 * getViewModelClass, which reads the name from EntertainViewModelClassName and null-checks it.
 */
package app.family.dialog;

import javax.inject.Provider;

public final class EntertainViewModelResolver implements Provider<String> {
  /**
   * Returns the name from EntertainViewModelClassName after passing it to checkNotNullFromProvides.
   */
  public static String getViewModelClass() {
    String viewModelClassName = EntertainViewModelClassName.getViewModelClassName();
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModelClassName);
    return viewModelClassName;
  }

  @Override
  public String get() {
    return getViewModelClass();
  }
}
