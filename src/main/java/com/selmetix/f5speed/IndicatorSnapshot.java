package com.selmetix.f5speed;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest real-time quote of one security: its code and its indicator values by indicator id.
 */
public class IndicatorSnapshot {
    public String windCode;
    public final Map<Integer, IndicatorItem> indicators = new HashMap<>();

    public IndicatorSnapshot() {
    }

    public IndicatorSnapshot(String windCode) {
        this.windCode = windCode;
    }
}
