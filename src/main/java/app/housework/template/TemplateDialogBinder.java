package app.housework.template;

/**
 * Named on the activity component beside SettingActivityBinder; nothing is injected through it,
 * since HouseworkTemplateDialog gets its repository through DialogBinder.
 */
public interface TemplateDialogBinder {
}
