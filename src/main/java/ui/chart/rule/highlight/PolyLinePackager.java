package ui.chart.rule.highlight;

import java.util.ArrayList;
import java.util.List;

import ui.chart.data.ui.HighlightData;

/**
 * The highlight box of line charts: the x axis' name and value first ("时间:2024-01-31"), then one
 * line per series that has a value at the touched point ("name:value unit").
 */
public class PolyLinePackager implements HighlightContentPackager {
    @Override
    public List<String> packHighlightContent(List<HighlightData> highlightData) {
        List<String> contents = new ArrayList<>();
        if (highlightData == null || highlightData.isEmpty()) {
            return contents;
        }
        HighlightData first = highlightData.get(0);
        contents.add(first.xIndicator + ":" + first.xValue);
        for (HighlightData data : highlightData) {
            if (Double.isNaN(data.yValue)) {
                continue;
            }
            contents.add(data.yIndicator + ":" + data.yValue + (data.unit == null ? "" : data.unit));
        }
        return contents;
    }
}
