package terminal;

import android.content.Context;
import android.content.Intent;

import com.selmetix.init.config.AppConfigFlags;

import windinfo.android.bussiness.scan.activity.ScanDynamicCodeActivity;
import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * The desktop terminal's pages that function ids open: its tutor videos, buying it, and signing in
 * to it by scanning the QR code that it shows. The addresses come from the app's URL table
 * (AppConfigFlags), read by app.event.UrlConstants.init() after each login; "" when it has none.
 */
public final class TerminalHelper {
    /** The tutor video page. */
    public static String teachingUrl = "";
    /** The page that sells the terminal. */
    public static String buyUrl = "";

    private TerminalHelper() {
    }

    public static void init() {
        teachingUrl = AppConfigFlags.getUrl("TERMINAL_TEACHING_URL");
        buyUrl = AppConfigFlags.getUrl("TERMINAL_BUY_URL");
    }

    /** Opens the tutor video page in the app's web page. */
    public static void openTeaching(Context context) {
        openPage(context, teachingUrl);
    }

    /** Opens the terminal's sales page in the app's web page. */
    public static void openBuy(Context context) {
        openPage(context, buyUrl);
    }

    /**
     * Opens the scan page, whose result signs the terminal in by the QR code it shows (the scan
     * module's login confirmation).
     */
    public static void scanLogin(Context context) {
        context.startActivity(new Intent(context, ScanDynamicCodeActivity.class));
    }

    private static void openPage(Context context, String url) {
        Intent intent = new Intent(context, ConfigSettingActivity.class);
        intent.putExtra("stock_commom_url", url);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }
}
