package ui.chart.charts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import chartlabel.PieLabelRenderer;
import ui.chart.data.origin.PieChartData;

/**
 * A pie (or ring) chart: each of its data is drawn by its own renderer (ArcRenderer), then the
 * slices' labels by the label renderer when one is set (the ring is then drawn smaller, to leave
 * room for them), and the centre text (a title over a subtitle) in the middle.
 */
public class PieChart extends View {
    private final List<PieChartData> data = new ArrayList<>();
    private final CenterConfig centerConfig = new CenterConfig();
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private PieLabelRenderer labelRender;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(0xFF8A8A8A);
        titlePaint.setTextSize(sp(11));
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
        subtitlePaint.setColor(0xFF8A8A8A);
        subtitlePaint.setTextSize(sp(13));
    }

    private static float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().getDisplayMetrics());
    }

    /** The text in the ring's middle. */
    public CenterConfig getCenterConfig() {
        return centerConfig;
    }

    public PieLabelRenderer getLabelRender() {
        return labelRender;
    }

    public void setLabelRender(PieLabelRenderer labelRender) {
        this.labelRender = labelRender;
        invalidate();
    }

    public List<PieChartData> getData() {
        return data;
    }

    /** Shows these data instead of the ones shown. */
    public void setData(List<PieChartData> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        area.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        RectF circleArea = new RectF(area);
        if (labelRender != null) {
            float inset = Math.min(area.width(), area.height()) * 0.15f;
            circleArea.inset(inset, inset);
        }
        for (PieChartData pie : data) {
            if (pie.getRenderer() == null) {
                continue;
            }
            pie.getRenderer().draw(canvas, pie, circleArea);
            if (labelRender != null) {
                labelRender.draw(canvas, pie, pie.getRenderer(), area);
            }
        }
        float cy = circleArea.centerY();
        if (!TextUtils.isEmpty(centerConfig.title)) {
            canvas.drawText(centerConfig.title, circleArea.centerX(), cy - 4f, titlePaint);
        }
        if (!TextUtils.isEmpty(centerConfig.subtitle)) {
            canvas.drawText(centerConfig.subtitle, circleArea.centerX(), cy + subtitlePaint.getTextSize(), subtitlePaint);
        }
    }

    /** The centre text of the chart: a title over a subtitle. */
    public static class CenterConfig {
        private String title;
        private String subtitle;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
