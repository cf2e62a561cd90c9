/*
 * Provides the MineViewModel class name from MineViewModelNames, failing through
 * checkNotNullFromProvides if it is null; get delegates to the static method.
 */
package app.mine.ui;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineViewModelNameProvider implements Provider<String> {
  public static String provideViewModelClassName() {
    String className = MineViewModelNames.getViewModelClassName();
    Preconditions.checkNotNullFromProvides(className);
    return className;
  }

  @Override
  public String get() {
    return provideViewModelClassName();
  }
}
