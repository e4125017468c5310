package wind.android.f9.view.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.config.NumberUtils2;

/**
 * A trend chart of several series (FinancingTrendData), each a line in its colour over the labels
 * of its rows, left to right, on a common value scale; with setMinZero the scale starts at zero
 * at the least, and a scale that crosses zero shows the zero line. The first and last labels are
 * written under the lines; a series' missing values leave gaps. With setLeftPrecise the scale's top
 * and bottom values stand at the left (with that many decimals), setNeedXYLine draws the axes,
 * setDataNameList writes the series' names above the lines in their colours, and setNeedAnima
 * draws the lines from left to right when data comes.
 */
public class UIFinancingTrendView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint();
    private List<FinancingTrendData> dataList = new ArrayList<>();
    private List<String> rowLabels;
    private List<String> dataNameList = new ArrayList<>();
    private boolean minZero;
    private int leftPrecise = -1;
    private boolean needXYLine;
    private boolean needAnima;
    private float progress = 1f;

    public UIFinancingTrendView(Context context) {
        this(context, null);
    }

    public UIFinancingTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(NumberUtils2.dpToPx(1.5f));
        textPaint.setTextSize(NumberUtils2.dpToPx(11));
        textPaint.setColor(0xFF909399);
        axisPaint.setColor(0xFF909399);
    }

    public void setMinZero(boolean minZero) {
        this.minZero = minZero;
        invalidate();
    }

    public void setDataList(List<FinancingTrendData> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        if (needAnima) {
            animateLines();
        }
        invalidate();
    }

    /** The series, and the labels under the lines (null: the series' own rows). */
    public void setTrendData(List<FinancingTrendData> dataList, List<String> rowLabels) {
        this.rowLabels = rowLabels;
        setDataList(dataList);
    }

    public List<FinancingTrendData> getDataList() {
        return dataList;
    }

    /** The decimals of the scale's values written at the left; none are written until it is set. */
    public void setLeftPrecise(int leftPrecise) {
        this.leftPrecise = leftPrecise;
        invalidate();
    }

    public void setNeedXYLine(boolean needXYLine) {
        this.needXYLine = needXYLine;
        invalidate();
    }

    /** Whether the lines are drawn from left to right when data comes; the data shown now too. */
    public void setNeedAnima(boolean needAnima) {
        this.needAnima = needAnima;
        if (needAnima) {
            animateLines();
        }
    }

    /** The series' names, in the order of the series, written above the lines in their colours. */
    public void setDataNameList(List<String> dataNameList) {
        this.dataNameList = dataNameList == null ? new ArrayList<>() : dataNameList;
        invalidate();
    }

    private void animateLines() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** The colour of the series at index; by default the series' own. */
    protected int lineColor(int index, FinancingTrendData data) {
        return data.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        List<String> labels = rowLabels == null ? new ArrayList<>() : rowLabels;
        for (FinancingTrendData data : dataList) {
            if (data == null) {
                continue;
            }
            for (Double value : data.getDataList()) {
                if (value != null) {
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
            if (rowLabels == null && data.getRowList().size() > labels.size()) {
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
        if (!dataNameList.isEmpty()) {
            float x = left;
            for (int i = 0; i < dataNameList.size(); i++) {
                textPaint.setColor(i < dataList.size() && dataList.get(i) != null ? lineColor(i, dataList.get(i)) : 0xFF909399);
                canvas.drawText(dataNameList.get(i), x, top + textHeight, textPaint);
                x += textPaint.measureText(dataNameList.get(i)) + textHeight;
            }
            textPaint.setColor(0xFF909399);
            top += textHeight * 1.5f;
        }
        String maxText = null;
        String minText = null;
        if (leftPrecise >= 0) {
            maxText = String.format(Locale.US, "%." + leftPrecise + "f", max);
            minText = String.format(Locale.US, "%." + leftPrecise + "f", min);
            left += Math.max(textPaint.measureText(maxText), textPaint.measureText(minText)) + textHeight / 2;
        }
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top - textHeight * 1.5f;
        if (width <= 0 || height <= 0) {
            return;
        }
        if (maxText != null) {
            canvas.drawText(maxText, getPaddingLeft(), top + textHeight, textPaint);
            canvas.drawText(minText, getPaddingLeft(), top + height, textPaint);
        }
        if (needXYLine) {
            canvas.drawLine(left, top, left, top + height, axisPaint);
            canvas.drawLine(left, top + height, left + width, top + height, axisPaint);
        }
        if (min < 0 && max > 0) {
            float zeroY = top + (float) (max / (max - min) * height);
            canvas.drawLine(left, zeroY, left + width, zeroY, axisPaint);
        }
        for (int index = 0; index < dataList.size(); index++) {
            FinancingTrendData data = dataList.get(index);
            if (data == null) {
                continue;
            }
            List<Double> values = data.getDataList();
            int count = values.size();
            float shown = (count - 1) * progress;
            linePaint.setColor(lineColor(index, data));
            Float lastX = null;
            Float lastY = null;
            for (int i = 0; i < count && i <= shown; i++) {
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
