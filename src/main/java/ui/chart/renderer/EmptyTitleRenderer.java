package ui.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import ui.chart.config.TitleConfig;

/**
 * A title renderer that writes no title and takes no room, for charts whose page shows the title
 * itself.
 */
public class EmptyTitleRenderer extends TitleRenderer {

    @Override
    public float draw(Canvas canvas, TitleConfig config, View chart, Paint textPaint) {
        return 0;
    }
}
