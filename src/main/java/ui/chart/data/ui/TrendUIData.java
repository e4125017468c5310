package ui.chart.data.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A series as drawn on screen: for each point, keyed by its x position in pixels, its value and
 * the y position (pixels from the chart's top) where it is drawn.
 */
public class TrendUIData {
    private final BaseData baseData = new BaseData();

    public BaseData getBaseData() {
        return baseData;
    }

    public static class BaseData {
        private final Map<Float, PointInfo> pointDataMap = new LinkedHashMap<>();

        public Map<Float, PointInfo> getPointDataMap() {
            return pointDataMap;
        }
    }

    public static class PointInfo {
        public double yValue;
        public float yPosition;

        public PointInfo(double yValue, float yPosition) {
            this.yValue = yValue;
            this.yPosition = yPosition;
        }

        public double getYValue() {
            return yValue;
        }

        public float getYPosition() {
            return yPosition;
        }
    }
}
