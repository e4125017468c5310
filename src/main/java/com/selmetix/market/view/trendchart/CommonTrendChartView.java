package com.selmetix.market.view.trendchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.selmetix.f5speed.F5SpeedManager;
import com.selmetix.f5speed.IndicatorItem;
import com.selmetix.f5speed.IndicatorSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import color.ChangeColorUtils;

/**
 * A small trend line of one security (setWindCode): while on screen it hears the security's
 * real-time quote (indicator 3, the latest price) and draws the prices received as a line from left
 * to right, coloured by the change from the first price to the last. A new code starts a new line.
 */
public class CommonTrendChartView extends View {
    /** Indicator id of the latest price. */
    public static final int INDICATOR_PRICE = 3;
    private static final int MAX_POINTS = 242;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<Float> points = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String windCode;
    private boolean subscribed;

    private final F5SpeedManager.QuoteCallback quoteCallback = new F5SpeedManager.QuoteCallback() {
        @Override
        public void onCallBack(Map<String, IndicatorSnapshot> map) {
            if (map == null) {
                return;
            }
            final String code = windCode;
            IndicatorSnapshot snapshot = code == null ? null : map.get(code);
            if (snapshot == null) {
                return;
            }
            IndicatorItem item = snapshot.indicators.get(INDICATOR_PRICE);
            if (item == null) {
                return;
            }
            final float price = item.indValue;
            mainHandler.post(() -> {
                if (TextUtils.equals(code, windCode)) {
                    addPoint(price);
                }
            });
        }
    };

    public CommonTrendChartView(Context context) {
        this(context, null);
    }

    public CommonTrendChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTrendChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    /** Shows the trend of windCode; the line drawn so far is cleared when the code changes. */
    public void setWindCode(String windCode) {
        if (TextUtils.equals(this.windCode, windCode)) {
            return;
        }
        this.windCode = windCode;
        points.clear();
        invalidate();
        if (isAttachedToWindow()) {
            subscribe();
        }
    }

    public String getWindCode() {
        return windCode;
    }

    /** Adds one price to the end of the line (the oldest is dropped past a trading day's minutes). */
    public void addPoint(float price) {
        if (Float.isNaN(price) || Float.isInfinite(price)) {
            return;
        }
        points.add(price);
        if (points.size() > MAX_POINTS) {
            points.remove(0);
        }
        invalidate();
    }

    /** The prices drawn, oldest first. */
    public List<Float> getPoints() {
        return new ArrayList<>(points);
    }

    private void subscribe() {
        if (TextUtils.isEmpty(windCode)) {
            unsubscribe();
            return;
        }
        F5SpeedManager.getInstance().subscribe(new String[]{windCode}, new int[]{INDICATOR_PRICE}, quoteCallback);
        subscribed = true;
    }

    private void unsubscribe() {
        if (subscribed) {
            F5SpeedManager.getInstance().unsubscribe(quoteCallback);
            subscribed = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribe();
    }

    @Override
    protected void onDetachedFromWindow() {
        unsubscribe();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = points.size();
        if (count < 2) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Float p : points) {
            min = Math.min(min, p);
            max = Math.max(max, p);
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float range = max - min;
        path.reset();
        for (int i = 0; i < count; i++) {
            float x = left + width * i / (count - 1);
            float y = range == 0 ? top + height / 2 : top + height * (max - points.get(i)) / range;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        linePaint.setColor(ChangeColorUtils.getColor(points.get(count - 1) - points.get(0)));
        canvas.drawPath(path, linePaint);
    }
}
