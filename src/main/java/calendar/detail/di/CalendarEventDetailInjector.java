/*
 * Injection entry point a component implements to fill CalendarEventDetailActivity's members.
 */
package calendar.detail.di;

import com.quaretro.tongwo.module.calendar.detail.CalendarEventDetailActivity;

public interface CalendarEventDetailInjector  {

  void injectActivity(CalendarEventDetailActivity activity);
}
