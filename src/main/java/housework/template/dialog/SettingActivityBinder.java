/*
 * Declares one call that receives a template setting activity for binding.
 */
package housework.template.dialog;

import com.quaretro.tongwo.module.housework.template.HouseworkTemplateSettingActivity;

public interface SettingActivityBinder {
    void bindActivity(HouseworkTemplateSettingActivity houseworkTemplateSettingActivity);
}
