/*
 * Returns the fully qualified class name of HouseworkStatisticViewModel as a fixed string.
 */
package app.housework.sheet;

public final class ViewModelClassNames {
  public static String getViewModelClassName() {
    return "com.quaretro.tongwo.module.housework.statistic.HouseworkStatisticViewModel";
  }
}
