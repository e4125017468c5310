package wind.android.f9.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.config.NumberUtils2;

/**
 * A trend chart of several series (FinancingTrendData), each a line in its colour over the labels
 * of its rows, left to right, on a common value scale; with setMinZero the scale starts at zero
 * at the least, and a scale that crosses zero shows the zero line. The first and last labels are
 * written under the lines; a series' missing values leave gaps.
 */
public class UIFinancingTrendView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint zeroPaint = new Paint();
    private List<FinancingTrendData> dataList = new ArrayList<>();
    private boolean minZero;

    public UIFinancingTrendView(Context context) {
        this(context, null);
    }

    public UIFinancingTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(NumberUtils2.dpToPx(1.5f));
        textPaint.setTextSize(NumberUtils2.dpToPx(11));
        textPaint.setColor(0xFF909399);
        zeroPaint.setColor(0xFF909399);
    }

    public void setMinZero(boolean minZero) {
        this.minZero = minZero;
        invalidate();
    }

    public void setDataList(List<FinancingTrendData> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        invalidate();
    }

    public List<FinancingTrendData> getDataList() {
        return dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        List<String> labels = new ArrayList<>();
        for (FinancingTrendData data : dataList) {
            for (Double value : data.getDataList()) {
                if (value != null) {
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
            if (data.getRowList().size() > labels.size()) {
                labels = data.getRowList();
            }
        }
        if (min > max) {
            return;
        }
        if (minZero) {
            min = Math.min(min, 0);
        }
        if (max == min) {
            max = min + 1;
        }
        float textHeight = textPaint.getTextSize();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - textHeight * 1.5f;
        if (width <= 0 || height <= 0) {
            return;
        }
        if (min < 0 && max > 0) {
            float zeroY = top + (float) (max / (max - min) * height);
            canvas.drawLine(left, zeroY, left + width, zeroY, zeroPaint);
        }
        for (FinancingTrendData data : dataList) {
            List<Double> values = data.getDataList();
            int count = values.size();
            linePaint.setColor(data.getColor());
            Float lastX = null;
            Float lastY = null;
            for (int i = 0; i < count; i++) {
                Double value = values.get(i);
                if (value == null) {
                    lastX = null;
                    continue;
                }
                float x = left + (count == 1 ? width / 2 : width * i / (count - 1));
                float y = top + (float) ((max - value) / (max - min) * height);
                if (lastX != null) {
                    canvas.drawLine(lastX, lastY, x, y, linePaint);
                }
                lastX = x;
                lastY = y;
            }
        }
        if (!labels.isEmpty()) {
            float baseline = top + height + textHeight * 1.2f;
            canvas.drawText(labels.get(0), left, baseline, textPaint);
            String last = labels.get(labels.size() - 1);
            canvas.drawText(last, left + width - textPaint.measureText(last), baseline, textPaint);
        }
    }
}
