package app.calendar.edit;

public final class CreateCalendarEventViewModelKeyProvider implements j.a.a {
  /**
   * The key comes only from CreateCalendarEventViewModelKey and is checked before it is returned.
   */
  public static String viewModelKey() {
    String key = CreateCalendarEventViewModelKey.viewModelClassName();
    // Null check on the provided key
    h.b.e_2.d(key);
    return key;
  }
}
