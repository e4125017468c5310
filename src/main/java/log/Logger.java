package log;

/**
 * The live screens' log under the name some files import: each call goes to {@link logging.Logger2}.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        logging.Logger2.d(tag, message);
    }

    public static void debug(String tag, String message) {
        logging.Logger2.debug(tag, message);
    }

    public static void info(String tag, String message) {
        logging.Logger2.info(tag, message);
    }
}
