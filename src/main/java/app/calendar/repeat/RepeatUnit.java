/*
 * Lists the repeat presets, with Custom for rules no preset describes.
 */
package app.calendar.repeat;

public enum RepeatUnit {
    None, Day, Week, Month, Year, Custom;
}
