/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package app.family.dialog;

public final class EntertainViewModelClassName {
  public static String getViewModelClassName() {
    return "com.quaretro.tongwo.module.family.EntertainViewModel";
  }
}
