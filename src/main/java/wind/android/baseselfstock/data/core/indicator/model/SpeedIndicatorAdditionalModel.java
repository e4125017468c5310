package wind.android.baseselfstock.data.core.indicator.model;

/**
 * An extra value that comes with a quote cell, under its name (ColumnData.getAdditional).
 */
public class SpeedIndicatorAdditionalModel {
    private final String indValue;

    public SpeedIndicatorAdditionalModel(String indValue) {
        this.indValue = indValue;
    }

    public String getIndValue() {
        return indValue;
    }
}
