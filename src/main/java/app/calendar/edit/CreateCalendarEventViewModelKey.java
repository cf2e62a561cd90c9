/*
 * Supplies a fixed string naming the create-event view model class, used as a key.
 */
package app.calendar.edit;

public final class CreateCalendarEventViewModelKey {

  public static String viewModelClassName() {
    return "com.quaretro.tongwo.module.calendar.edit.CreateCalendarEventViewModel";
  }
}
