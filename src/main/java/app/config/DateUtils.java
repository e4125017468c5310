package app.config;

/** The device's date and time as the quote toolbars read them: "yyyyMMdd" and "HHmmss". */
public final class DateUtils {
    private static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    public static DateUtils getInstance() {
        return INSTANCE;
    }

    public String getDate() {
        return DateUtils3.getInstance().format("yyyyMMdd");
    }

    public String getTime() {
        return DateUtils3.getInstance().format("HHmmss");
    }
}
