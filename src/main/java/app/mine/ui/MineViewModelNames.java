/*
 * Returns the fully qualified MineViewModel class name as a constant string.
 */
package app.mine.ui;

public final class MineViewModelNames {
  public static String getViewModelClassName() {
    return "com.quaretro.tongwo.module.mine.MineViewModel";
  }
}
