package app.housework.sheet;

/**
 * Returns the name from ViewModelClassNames after passing it to h.b.e_2.d.
 */
public final class ViewModelNameProvider implements j.a.a {
  public static String getViewModelName() {
    String name = ViewModelClassNames.getViewModelClassName();
    h.b.e_2.d(name);
    return (String) name;
  }
}
