package app.settings.inject;

import com.quaretro.tongwo.module.setting.SettingActivity;

/**
 * Implemented by the object from generatedComponent(); SettingActivityBase calls inject at most once.
 */
public interface SettingInjector {
  void inject(SettingActivity activity);
}
