package calendar.detail.di;

public final class CalendarEventDetailViewModelKeyProvider implements j.a.a {
  /**
   * The key comes only from CalendarEventDetailViewModelKey and is checked before it is handed
   * out.
   */
  public static String viewModelKey() {
    String key = CalendarEventDetailViewModelKey.viewModelClassName();
    // Null check on the provided key
    h.b.e_2.d(key);
    return key;
  }
}
