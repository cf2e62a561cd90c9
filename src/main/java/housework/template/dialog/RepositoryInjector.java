/*
 * Assigns a dialog's family repository field directly; the dialog's getter throws until this has
 * run.
 */
package housework.template.dialog;

import app.cache.FamilyViewModel2;

public final class RepositoryInjector {
    public static void injectRepository(HouseworkTemplateDialog houseworkTemplateDialog, FamilyViewModel2 familyViewModel2) {
        houseworkTemplateDialog.familyRepository = familyViewModel2;
    }
}
