package app.housework.sheet;

import dagger.internal.Preconditions;

/**
 * Returns the name from ViewModelClassNames after passing it to
 * Preconditions.checkNotNullFromProvides.
 */
public final class ViewModelNameProvider {
  public static String getViewModelName() {
    String name = ViewModelClassNames.getViewModelClassName();
    Preconditions.checkNotNullFromProvides(name);
    return (String) name;
  }
}
