/*
 * Returns one fixed, fully qualified class name string, which FamilyViewModelKey hands out.
 */
package app.family.dialog;

public final class FamilyViewModelClassName {
    public static String getViewModelClassName() {
        return "com.quaretro.tongwo.module.family.FamilyViewModel";
    }
}
