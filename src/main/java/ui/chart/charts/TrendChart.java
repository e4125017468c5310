package ui.chart.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The trend chart under the name that the bond valuation detail (BondF5ValuationDetailFragment)
 * calls it by: the chart library's StandardTrendChart.
 */
public class TrendChart extends StandardTrendChart {
    public TrendChart(Context context) {
        super(context);
    }

    public TrendChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
