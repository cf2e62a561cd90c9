package app.auth;

public final class ViewModelClassResolver implements j.a.a {

    /**
     * Returns the class name from UserOperationalViewModelName unchanged.
     */
    public static String resolveViewModelClassName() {
        String value = UserOperationalViewModelName.getViewModelClassName();
        h.b.e_2.d(value);
        return (String) value;
    }
}
