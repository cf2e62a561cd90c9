/*
 * Supplies a fixed string naming the event detail view model class, used as a key.
 */
package calendar.detail.di;

public final class CalendarEventDetailViewModelKey {

  public static String viewModelClassName() {
    return "com.quaretro.tongwo.module.calendar.detail.CalendarEventDetailViewModel";
  }
}
