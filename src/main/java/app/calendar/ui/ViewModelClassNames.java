/*
 * Holds the fully qualified CalendarViewModel class name and returns it as a constant string.
 */
package app.calendar.ui;

public final class ViewModelClassNames {

    /**
     * 加载模块 ViewModel CalendarViewModel的类名称字符串
     */
    public static String getViewModelClassName() {
        return "com.quaretro.tongwo.module.calendar.CalendarViewModel";
    }
}
