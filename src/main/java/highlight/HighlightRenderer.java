package highlight;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import datasource.DefaultDataSource;

/**
 * Keeps what a trend chart's highlight box shows: where the box was drawn (getLabelRect) and its
 * lines (getLabelTexts), so that the page can answer a touch on the box; null and empty while no
 * box shows.
 */
public class HighlightRenderer {
    public final DefaultDataSource dataSource;
    private RectF labelRect;
    private final List<String> labelTexts = new ArrayList<>();

    public HighlightRenderer(DefaultDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** The chart drew the box at rect with lines; null rect: the box went. */
    public void onHighlight(RectF rect, List<String> lines) {
        labelRect = rect == null ? null : new RectF(rect);
        labelTexts.clear();
        if (rect != null && lines != null) {
            labelTexts.addAll(lines);
        }
    }

    public RectF getLabelRect() {
        return labelRect;
    }

    public List<String> getLabelTexts() {
        return labelTexts;
    }
}
