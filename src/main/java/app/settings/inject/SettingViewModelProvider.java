package app.settings.inject;

public final class SettingViewModelProvider implements j.a.a {
  /**
   * Passes the key name through h.b.e_2.d, then returns that same string.
   */
  public static String getName() {
    String name = SettingViewModelKey.getName();
    h.b.e_2.d(name);
    return name;
  }
}
