package app.calendar.edit;

/**
 * Receives the fragment for which editing was requested.
 */
public interface EditCallback {
    void onEditRequested(EditImportantEventFragment fragment);
}
