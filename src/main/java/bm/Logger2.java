package bm;

/**
 * The live screens' log under the name some of them import: each call goes to {@link logging.Logger2}.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void debug(String tag, String message) {
        logging.Logger2.debug(tag, message);
    }

    public static void d(String tag, String message) {
        logging.Logger2.d(tag, message);
    }

    public static void info(String message) {
        logging.Logger2.info(message);
    }

    public static void info(String tag, String message) {
        logging.Logger2.info(tag, message);
    }

    public static void i(String tag, String message) {
        logging.Logger2.i(tag, message);
    }

    public static void log(String message) {
        logging.Logger2.log(message);
    }

    public static void log(String tag, String message) {
        logging.Logger2.log(tag, message);
    }

    public static void logTagged(String tag, String message) {
        logging.Logger2.logTagged(tag, message);
    }

    public static void warn(String tag, String message) {
        logging.Logger2.warn(tag, message);
    }

    public static void error(String tag, String message) {
        logging.Logger2.error(tag, message);
    }
}
