package app.calendar.edit;

import com.quaretro.tongwo.module.calendar.edit.EditCalendarEventActivity;

/**
 * Callback that receives an EditCalendarEventActivity through visit.
 */
public interface EditActivityVisitor {
    void visit(EditCalendarEventActivity activity);
}
