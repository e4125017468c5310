/*
 * Formats a top-ten win-ratio value for display and colours it by whether it is above, at or below
 * 50. The text is cut to two decimals, the colour comes from the parsed original source, and the
 * shown text is always written back to the model unless an exception is thrown.
 */
package wind.android.f9.view.cloud;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;

import app.config.DateFormats;
import app.config.NumberUtils2;

import colors.ColorUtils2;

public class TopTenWinRatio implements ICloudFormat {

    @Override
    public void formatData(BaseStockInfoValueModel model, String source) {
        try {
            String value = source;
            // 只展示小数点后两位
            if (!TextUtils.isEmpty(value)) {
                value = DateFormats.format(value, 2);
            }

            // -1 marks text that did not parse, so such values keep their existing colour; a real
            // value of -1 is treated the same way.
            float v = NumberUtils2.parseFloat(source, -1);
            if (v != -1) {
                // E.g. "62.5" gets the colour for 1, "50" the colour for 0, and "12.3" the colour
                // for -1.
                if (v > 50f) {
                    model.setColor(ColorUtils2.getColorByValue(1f));
                } else if (v == 50f) {
                    model.setColor(ColorUtils2.getColorByValue(0f));
                } else {
                    model.setColor(ColorUtils2.getColorByValue(-1f));
                }
            }
            // Empty or unparsed values are still written back unchanged.
            model.setValue(value);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.TopTenWinRatio", t);
        }
    }
}
