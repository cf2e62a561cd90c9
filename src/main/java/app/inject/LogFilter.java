/*
 * Android log adapter that drops every message unless debug mode is on.
 */
package app.inject;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

public final class LogFilter extends AndroidLogAdapter {
    public LogFilter(PrettyFormatStrategy formatStrategy, FormatStrategy prev) {
        // Only the second argument reaches the parent; formatStrategy is not used.
        super(prev);
    }

    // Logging is enabled only in debug mode.
    @Override
    public boolean isLoggable(int priority, String tag) {
        return AppConfig.instance.isDebug();
    }
}
