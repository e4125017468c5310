package speed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a row of a quote list asks the real-time quote service for: the indicator ids (e.g. 131
 * name, 3 price, 80 change, 81 change in percent) of the securities' codes it names.
 */
public class SpeedListModel {
    private final List<Integer> indicators = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();

    public SpeedListModel addIndicators(int... ids) {
        for (int id : ids) {
            if (!indicators.contains(id)) {
                indicators.add(id);
            }
        }
        return this;
    }

    public SpeedListModel addWindCode(String windCode) {
        if (windCode != null && !codes.contains(windCode)) {
            codes.add(windCode);
        }
        return this;
    }

    /** Forgets the codes; the indicators stay. */
    public void reset() {
        codes.clear();
    }

    public List<Integer> indicators() {
        return indicators;
    }

    public List<String> codes() {
        return codes;
    }
}
