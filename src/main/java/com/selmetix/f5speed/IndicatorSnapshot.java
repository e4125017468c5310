package com.selmetix.f5speed;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest real-time quote of one security: its code and its indicator values by indicator id.
 */
public class IndicatorSnapshot {
    public String windCode;
    public final Map<Integer, IndicatorItem> indicators = new HashMap<>();
    /** The text indicators (e.g. 131, the short name) by indicator id. */
    public final Map<Integer, String> texts = new HashMap<>();

    public IndicatorSnapshot() {
    }

    public IndicatorSnapshot(String windCode) {
        this.windCode = windCode;
    }

    /** The text value of indicator id (e.g. 131, the short name), or null when the quote has none. */
    public String getString(int id) {
        return texts.get(id);
    }

    /** The same as getString. */
    public String getStringValue(int id) {
        return getString(id);
    }

    /** The same as getString. */
    public String getValue(int id) {
        return getString(id);
    }

    /** The indicator values by indicator id (indicators), under the name the quote rows read. */
    public Map<Integer, IndicatorItem> getIndicatorMap() {
        return indicators;
    }

    /** Indicator id's value as text: the number when the quote has one, else its text; "" when it has neither. */
    public String getIndicatorValue(int id) {
        IndicatorItem item = indicators.get(id);
        if (item != null) {
            return String.valueOf(item.indValue);
        }
        String text = texts.get(id);
        return text == null ? "" : text;
    }

    /** The security's code (windCode), under the name some callers use. */
    public String getCode() {
        return windCode;
    }
}
