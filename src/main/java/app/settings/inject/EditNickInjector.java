package app.settings.inject;

import com.quaretro.tongwo.module.setting.EditNickActivity;

/**
 * Implemented by the object from generatedComponent(); EditNickActivityBase calls inject at most once.
 */
public interface EditNickInjector {
  void inject(EditNickActivity activity);
}
