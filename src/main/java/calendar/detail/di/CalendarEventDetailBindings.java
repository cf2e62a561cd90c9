/*
 * Sets CalendarEventDetailActivity's userRepository field directly, so that field must stay
 * accessible from this package.
 */
package calendar.detail.di;

import com.quaretro.tongwo.module.calendar.detail.CalendarEventDetailActivity;

import app.cache.UserRepository;

public final class CalendarEventDetailBindings {

  public static void setUserRepository(CalendarEventDetailActivity activity,
      UserRepository userRepository) {
    activity.userRepository = userRepository;
  }
}
