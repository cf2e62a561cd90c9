/*
 * Assigns the family repository to a template setting activity's public field, as the dialog
 * injector does, without checks, so a null argument is stored as is.
 */
package housework.template.dialog;

import app.cache.FamilyViewModel2;

import com.quaretro.tongwo.module.housework.template.HouseworkTemplateSettingActivity;

public final class SettingActivityInjector {
    public static void injectRepository(HouseworkTemplateSettingActivity houseworkTemplateSettingActivity, FamilyViewModel2 familyViewModel2) {
        houseworkTemplateSettingActivity.familyRepository = familyViewModel2;
    }
}
