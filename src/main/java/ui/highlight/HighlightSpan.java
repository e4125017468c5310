/*
 * Draws a text range in a fixed color on top of a filled background band of fixed dp height,
 * centered vertically on the glyphs. getSize reserves exactly the measured text width, so the band
 * adds no horizontal padding and spans the same width as the text.
 */
package ui.highlight;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.blankj.util.SizeUtils;

public class HighlightSpan extends ReplacementSpan {

    public final int bgHeight = SizeUtils.dp2px(25);
    public final int bgColor = Color.parseColor("#140596B3");
    public final int textColor = Color.parseColor("#FF0596B3");

    public final float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();

        Rect textBounds = new Rect();
        paint.getTextBounds(text.toString(), start, end, textBounds);
        // Text bounds are relative to the baseline, so y plus the bounds' midpoint is the glyph
        // center, e.g. top -20 and bottom 4 give centerY at y - 8.
        int centerY = y + (textBounds.top + textBounds.bottom) / 2;
        RectF bgRect = new RectF(x, centerY - bgHeight / 2f, x + measureText(paint, text, start, end), centerY + bgHeight / 2f);
        paint.setColor(bgColor);
        canvas.drawRect(bgRect, paint);
        canvas.save();
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        canvas.save();
        // The caller's color is put back so text drawn after this span keeps its own color.
        paint.setColor(oldColor);
        canvas.restore();
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(measureText(paint, text, start, end));
    }

}
