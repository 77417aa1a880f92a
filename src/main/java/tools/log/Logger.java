package tools.log;

import timber.log.Timber;

/**
 * Logging front used by the app package; writes through Timber like logging.core.Logger.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }
}
