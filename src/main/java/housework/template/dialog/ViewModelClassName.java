/*
 * Returns the view model's fully qualified class name as a constant string.
 */
package housework.template.dialog;

public final class ViewModelClassName {
    public static String getClassName() {
        return "com.quaretro.tongwo.module.housework.template.HouseworkTemplateViewModel";
    }
}
