package housework.template.dialog;

import dagger.internal.Preconditions;

public final class ViewModelClassNameResolver {
    /**
     * Passes the name through Preconditions.checkNotNullFromProvides, then returns the same string reference.
     */
    public static String resolveClassName() {
        String className = ViewModelClassName.getClassName();
        Preconditions.checkNotNullFromProvides(className);
        return className;
    }
}
