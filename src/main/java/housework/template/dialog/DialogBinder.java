/*
 * Declares one call that receives a template dialog for binding.
 */
package housework.template.dialog;

public interface DialogBinder {
    void bindDialog(HouseworkTemplateDialog houseworkTemplateDialog);
}
