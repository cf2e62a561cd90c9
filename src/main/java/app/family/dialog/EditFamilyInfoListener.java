package app.family.dialog;

/**
 * Injects the fields of an EditFamilyInfoDialog.
 */
public interface EditFamilyInfoListener {
    void injectEditFamilyInfoDialog(EditFamilyInfoDialog fragment);
}
