package app.config;

/** The toast under the name the quote toolbars import; see ToastUtils2. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String text, int duration) {
        ToastUtils2.show(text, duration);
    }
}
