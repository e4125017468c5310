package com.selmetix.marketimpl.view.future.overview.sectorflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import theme.ColorUtils2;

/**
 * A horizontal bar for one value of a ranked list: its length is the value's share of the largest
 * value (setProgress), in the colour of the value's sign (rise or fall), with the value's label
 * drawn after it.
 */
public class ProgressView extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double maxValue;
    private double value;
    private String label = "";

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * Shows value against maxV (the largest magnitude of the list) with label after the bar. A
     * maxV of 0 draws no bar.
     */
    public void setProgress(double maxV, double value, String label) {
        this.maxValue = Math.abs(maxV);
        this.value = value;
        this.label = label == null ? "" : label;
        invalidate();
    }

    /** The bar's share of the room left beside the label: between 0 and 1. */
    public float getRatio() {
        if (maxValue == 0) {
            return 0f;
        }
        return (float) Math.min(1.0, Math.abs(value) / maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = ColorUtils2.getChangeColor(value);
        float labelWidth = textPaint.measureText(label);
        float gap = label.isEmpty() ? 0f : getHeight() / 4f;
        float room = Math.max(0f, getWidth() - getPaddingLeft() - getPaddingRight() - labelWidth - gap);
        float barEnd = getPaddingLeft() + room * getRatio();
        float top = getHeight() / 4f;
        float bottom = getHeight() - top;
        barPaint.setColor(color);
        canvas.drawRect(getPaddingLeft(), top, barEnd, bottom, barPaint);
        textPaint.setColor(color);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(label, barEnd + gap, baseline, textPaint);
    }
}
