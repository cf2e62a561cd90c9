package app.calendar.edit;

/**
 * Callback that receives a CreateNormalCalendarEventFragment through visit.
 */
public interface FragmentVisitor {
    void visit(CreateNormalCalendarEventFragment fragment);
}
