package highlight;

import java.util.ArrayList;
import java.util.List;

import format.NumberFormatter;
import ui.chart.data.ui.HighlightData;
import ui.chart.rule.highlight.HighlightContentPackager;

/**
 * The highlight box of a chart whose series share one unit: the touched point's x value first
 * ("2024-01-31"), then one line per series that has a value there ("name:12.34" + unit, two
 * decimals).
 */
public class BondStockDistributionViewModel implements HighlightContentPackager {
    private final String unit;

    public BondStockDistributionViewModel(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    @Override
    public List<String> packHighlightContent(List<HighlightData> highlightData) {
        List<String> contents = new ArrayList<>();
        if (highlightData == null || highlightData.isEmpty()) {
            return contents;
        }
        contents.add(highlightData.get(0).xValue);
        for (HighlightData data : highlightData) {
            if (data == null || Double.isNaN(data.yValue)) {
                continue;
            }
            contents.add(data.yIndicator + ":" + NumberFormatter.formatNumber(data.yValue, 2) + unit);
        }
        return contents;
    }
}
