package indicator;

import windinfo.android.f5.model.indicator.IndicatorType;

/** The row titles of an IndicatorType set. */
public final class IndicatorTitles {
    private IndicatorTitles() {
    }

    public static String[] getTitles(int type) {
        return type == IndicatorType.MONEY_FUND ? IndicatorType.MONEY_FUND_LABELS : IndicatorType.FUND_LABELS;
    }
}
