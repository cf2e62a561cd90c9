package app.calendar.edit;

public final class ViewModelClassNameProvider implements j.a.a {
    public static String provide() {
        // The name is taken from ViewModelClassNames so it is defined in one place only.
        String className = ViewModelClassNames.viewModelClassName();
        h.b.e_2.d(className);
        return className;
    }
}
