/*
 * Returns a constant class-name string that SettingViewModelProvider hands out.
 */
package app.settings.inject;

public final class SettingViewModelKey {
  public static String getName() {
    return "com.quaretro.tongwo.module.setting.SettingViewModel";
  }
}
