package app.family.dialog;

public final class EntertainViewModelResolver implements j.a.a {
  /**
   * Returns the name from EntertainViewModelClassName after passing it to h.b.e_2.d.
   */
  public static String getViewModelClass() {
    String viewModelClassName = EntertainViewModelClassName.getViewModelClassName();
    h.b.e_2.d(viewModelClassName);
    return viewModelClassName;
  }
}
