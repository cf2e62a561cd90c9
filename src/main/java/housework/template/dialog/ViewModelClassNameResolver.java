package housework.template.dialog;

public final class ViewModelClassNameResolver implements j.a.a {
    /**
     * Passes the name through h.b.e_2.d, then returns the same string reference.
     */
    public static String resolveClassName() {
        String className = ViewModelClassName.getClassName();
        h.b.e_2.d(className);
        return className;
    }
}
