package pmsgrid;

import android.graphics.Color;
import android.text.TextUtils;

import app.config.NumberUtils2;

/** How the PMS list shows a value: "--" for none, red for a gain, green for a loss. */
public final class PMSValues {
    private PMSValues() {
    }

    public static String text(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    public static int color(String value) {
        if (TextUtils.isEmpty(value)) {
            return Color.GRAY;
        }
        double number = NumberUtils2.parseDouble(value.replaceAll(",", "").replaceAll("CNY", "").replace("%", "").trim());
        return number > 0 ? Color.rgb(0xE0, 0x32, 0x32) : number < 0 ? Color.rgb(0x1A, 0xA0, 0x4B) : Color.GRAY;
    }
}
