package app.family.dialog;

public final class FamilyViewModelKey implements j.a.a {
    /**
     * The key is the same string as the view-model class name.
     */
    public static String getViewModelKey() {
        String className = FamilyViewModelClassName.getViewModelClassName();
        h.b.e_2.d(className);
        return className;
    }
}
