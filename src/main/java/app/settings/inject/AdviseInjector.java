package app.settings.inject;

import com.quaretro.tongwo.module.setting.AdviseActivity;

/**
 * Implemented by the object from generatedComponent(); AdviseActivityBase calls inject at most once.
 */
public interface AdviseInjector {
  void inject(AdviseActivity activity);
}
