package app.calendar.edit;

/**
 * Injects the fields of a CreateNormalCalendarEventFragment.
 */
public interface FragmentVisitor {
    void injectCreateNormalCalendarEventFragment(CreateNormalCalendarEventFragment fragment);
}
