package app.housework.inject;

public final class EditHouseworkViewModelKey implements j.a.a {
    public static String getViewModelKey() {
        // The key is exactly this class name string, returned unchanged.
        String className = EditHouseworkViewModelClassName.getClassName();
        h.b.e_2.d(className);
        return className;
    }
}
