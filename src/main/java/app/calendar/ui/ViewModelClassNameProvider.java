package app.calendar.ui;

public final class ViewModelClassNameProvider implements j.a.a {
    /**
     * Delegates to ViewModelClassNames so the name is defined in one place.
     */
    public static String getViewModelClassName() {
    	String className = ViewModelClassNames.getViewModelClassName();
        h.b.e_2.d(className);
        return (String) className;
    }
}
