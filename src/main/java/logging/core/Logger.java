package logging.core;

import timber.log.Timber;

/**
 * Small logging front of the modules. Everything goes to Timber, so the tree that AppManager plants
 * (the debug tree in debug builds, the release tree otherwise) decides what is kept.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }
}
