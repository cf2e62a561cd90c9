package app.settings.inject;

import com.quaretro.tongwo.module.setting.SettingAccountActivity;

/**
 * Implemented by the object from generatedComponent(); SettingAccountActivityBase calls inject at most once.
 */
public interface SettingAccountInjector {
  void inject(SettingAccountActivity activity);
}
