package app.settings.inject;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdviseViewModelProvider implements Provider<String> {
  /**
   * Passes the key name through Preconditions.checkNotNullFromProvides, then returns that same string.
   */
  public static String getName() {
    String name = AdviseViewModelKey.getName();
    Preconditions.checkNotNullFromProvides(name);
    return name;
  }

  @Override
  public String get() {
    return getName();
  }
}
