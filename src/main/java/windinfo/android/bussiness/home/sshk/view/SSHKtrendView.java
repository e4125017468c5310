package windinfo.android.bussiness.home.sshk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import wind.android.f9.view.base.FinancingTrendData;

/**
 * The SSHK card's chart: each series of setDataList (the Shanghai one red, the Shenzhen one blue)
 * as a line over the same scale, from the oldest day at the left to the newest at the right, with
 * the zero line when the values cross it. A tap calls clickListener.
 */
public class SSHKtrendView extends View {
    private static final int[] LINE_COLORS = {Color.rgb(0xE8, 0x3A, 0x3A), Color.rgb(0x2D, 0x7C, 0xF6)};

    public View.OnClickListener clickListener;

    private final List<FinancingTrendData> dataList = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint zeroPaint = new Paint();

    public SSHKtrendView(Context context) {
        this(context, null);
    }

    public SSHKtrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        zeroPaint.setColor(Color.GRAY);
    }

    public void setDataList(List<FinancingTrendData> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        invalidate();
    }

    public List<FinancingTrendData> getDataList() {
        return dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        int points = 0;
        for (FinancingTrendData data : dataList) {
            if (data == null || data.getDataList() == null) {
                continue;
            }
            points = Math.max(points, data.getDataList().size());
            for (Double value : data.getDataList()) {
                if (value != null) {
                    max = Math.max(max, value);
                    min = Math.min(min, value);
                }
            }
        }
        if (points == 0 || max < min) {
            return;
        }
        if (max == min) {
            max += 1;
            min -= 1;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float step = points > 1 ? width / (points - 1) : 0;
        if (min < 0 && max > 0) {
            float zeroY = y(0, max, min, height);
            canvas.drawLine(getPaddingLeft(), zeroY, getPaddingLeft() + width, zeroY, zeroPaint);
        }
        for (int i = 0; i < dataList.size(); i++) {
            FinancingTrendData data = dataList.get(i);
            if (data == null || data.getDataList() == null) {
                continue;
            }
            Path path = new Path();
            boolean started = false;
            List<Double> values = data.getDataList();
            for (int j = 0; j < values.size(); j++) {
                Double value = values.get(j);
                if (value == null) {
                    continue;
                }
                float x = getPaddingLeft() + j * step;
                float y = y(value, max, min, height);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
            }
            linePaint.setColor(LINE_COLORS[i % LINE_COLORS.length]);
            canvas.drawPath(path, linePaint);
        }
    }

    private float y(double value, double max, double min, float height) {
        return getPaddingTop() + (float) ((max - value) / (max - min) * height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onClick(this);
        }
        return true;
    }
}
