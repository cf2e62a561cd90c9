/*
 * Declares the single call that supplies dependencies to a CalendarAttendeesView.
 */
package app.ui.attendees;

import com.quaretro.tongwo.common.view.CalendarAttendeesView;

public interface AttendeesInjector {
  void injectAttendees(CalendarAttendeesView view);
}
