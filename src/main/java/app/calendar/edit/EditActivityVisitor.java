package app.calendar.edit;

import com.quaretro.tongwo.module.calendar.edit.EditCalendarEventActivity;

/**
 * Injects the fields of an EditCalendarEventActivity.
 */
public interface EditActivityVisitor {
    void injectEditCalendarEventActivity(EditCalendarEventActivity activity);
}
