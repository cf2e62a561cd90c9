package app.family.dialog;

/**
 * Receives the EditFamilyInfoDialog whose family info was saved.
 */
public interface EditFamilyInfoListener {
    void onFamilyInfoSaved(EditFamilyInfoDialog fragment);
}
