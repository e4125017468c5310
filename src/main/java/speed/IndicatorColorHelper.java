package speed;

import com.selmetix.f5speed.IndicatorItem;
import com.selmetix.f5speed.IndicatorSnapshot;

import ui.quote.ChangeColors;

/**
 * The colour a quote indicator is shown in: the colour of the security's change (rising red,
 * falling green, else neutral), read from the indicator itself when it is the change (80) or the
 * change in percent (81), else from the quote's change.
 */
public final class IndicatorColorHelper {
    private IndicatorColorHelper() {
    }

    public static int getColor(int indicator, IndicatorSnapshot snapshot) {
        IndicatorItem item = snapshot.indicators.get(indicator == 81 ? 81 : 80);
        if (item == null) {
            item = snapshot.indicators.get(indicator == 81 ? 80 : 81);
        }
        return ChangeColors.getColor(item == null ? 0f : item.indValue);
    }
}
