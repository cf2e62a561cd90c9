/*
 * Supplies the fully qualified EditHouseworkViewModel class name as a string.
 */
package app.housework.inject;

public final class EditHouseworkViewModelClassName {
    public static String getClassName() {
        return "com.quaretro.tongwo.module.housework.edit.EditHouseworkViewModel";
    }
}
