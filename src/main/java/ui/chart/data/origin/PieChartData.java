package ui.chart.data.origin;

import java.util.ArrayList;
import java.util.List;

import ui.chart.renderer.pie.ArcRenderer;

/**
 * The data of one pie (or ring) of a pie chart: its slices, in order, and the renderer that draws
 * them.
 */
public class PieChartData {
    private final List<PieItem> items = new ArrayList<>();
    private ArcRenderer renderer;

    /** Sets the slices. */
    public PieChartData items(List<PieItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        return this;
    }

    public PieChartData renderBy(ArcRenderer renderer) {
        this.renderer = renderer;
        return this;
    }

    public List<PieItem> getItems() {
        return items;
    }

    public ArcRenderer getRenderer() {
        return renderer;
    }
}
