package wind.android.baseselfstock.baseui.quotation.model;

import java.util.HashMap;
import java.util.Map;

import wind.android.baseselfstock.data.core.indicator.model.SpeedIndicatorAdditionalModel;

/**
 * A cell of a watch-list row: the value of its column's indicator (text, "--" when none) and the
 * extra values that come with it by name (e.g. "RemainingYears" for a bond's name cell).
 */
public class ColumnData {
    public int indicator;
    public String indValue = "--";
    public final Map<String, SpeedIndicatorAdditionalModel> additionals = new HashMap<>();

    public ColumnData(int indicator) {
        this.indicator = indicator;
    }

    public SpeedIndicatorAdditionalModel getAdditional(String key) {
        return additionals.get(key);
    }
}
