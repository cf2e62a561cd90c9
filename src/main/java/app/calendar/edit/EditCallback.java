package app.calendar.edit;

/**
 * Injects the fields of an EditImportantEventFragment.
 */
public interface EditCallback {
    void injectEditImportantEventFragment(EditImportantEventFragment fragment);
}
