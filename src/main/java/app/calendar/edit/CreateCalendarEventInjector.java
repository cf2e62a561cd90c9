/*
 * Injection entry point a component implements to fill CreateCalendarEventActivity's members.
 */
package app.calendar.edit;

import com.quaretro.tongwo.module.calendar.edit.CreateCalendarEventActivity;

public interface CreateCalendarEventInjector  {

  void injectActivity(CreateCalendarEventActivity activity);
}
