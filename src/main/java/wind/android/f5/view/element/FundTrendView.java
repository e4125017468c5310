package wind.android.f5.view.element;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selmetix.base.ui.SpeedBaseView;

import wind.android.f9.model.TrendInfo;

/**
 * A fund's net value trend: the line of its TrendInfo points (the day's estimated values, from a
 * first value at "Y15:00", the previous close, or the values over a date range). While the first
 * data is awaited it shows a loading text. headerView is the header above it that carries the
 * adjust (qe) selection; listener is told when that selection changes.
 */
public class FundTrendView extends SpeedBaseView {
    /** How many points one request asks for. */
    public int maxCount = 242;
    /** The adjust type the line is drawn in (F5Session's adjust type of funds). */
    public int qe;
    public int adjustMode;
    public View headerView;
    public View.OnClickListener listener;
    public boolean loading;
    private TrendInfo trendInfo;
    private double firstValue = Double.NaN;
    private final Path path = new Path();

    public FundTrendView(Context context) {
        this(context, null);
    }

    public FundTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
    }

    public void setShowAdjustSelection(boolean show) {
        if (headerView != null) {
            headerView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** Shows the loading text until data arrives. */
    public void openProgressBar() {
        loading = true;
        invalidate();
    }

    public TrendInfo getTrendInfo() {
        return trendInfo;
    }

    /** Shows info as windCode's trend (the selected period index and the other arguments do not change the drawing). */
    public void setData(String windCode, TrendInfo info, int selectedIndex, boolean append, int type) {
        trendInfo = info;
        loading = false;
        invalidate();
    }

    /** The line's base value (at "Y15:00": the previous trading day's close); the date is not drawn. */
    public void setFirstData(String date, double value) {
        firstValue = value;
        invalidate();
    }

    /** Puts the latest value at date: the last point is replaced when it has that date, else one is added. */
    public void setLatestData(String date, double value) {
        if (date == null) {
            return;
        }
        if (trendInfo == null) {
            trendInfo = new TrendInfo();
        }
        int last = trendInfo.dateList.size() - 1;
        if (last >= 0 && date.equals(trendInfo.dateList.get(last))) {
            trendInfo.valueList.set(last, value);
        } else {
            trendInfo.dateList.add(date);
            trendInfo.valueList.add(value);
        }
        loading = false;
        invalidate();
    }

    public void setFundViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        int count = trendInfo == null ? 0 : Math.min(trendInfo.dateList.size(), trendInfo.valueList.size());
        if (count == 0) {
            canvas.drawText(loading ? "..." : "--", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        double min = Double.isNaN(firstValue) ? Double.MAX_VALUE : firstValue;
        double max = Double.isNaN(firstValue) ? -Double.MAX_VALUE : firstValue;
        for (int i = 0; i < count; i++) {
            min = Math.min(min, trendInfo.valueList.get(i));
            max = Math.max(max, trendInfo.valueList.get(i));
        }
        double span = max - min == 0 ? 1 : max - min;
        float top = startY + getChatHeight();
        float drawHeight = getHeight() - top - getChatHeight();
        int slots = Math.max(Math.max(count, maxCount), 2) - 1;
        path.reset();
        for (int i = 0; i < count; i++) {
            float x = getWidth() * i / (float) slots;
            float y = (float) (top + (max - trendInfo.valueList.get(i)) / span * drawHeight);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.rgb(0x4A, 0x90, 0xE2));
        canvas.drawPath(path, paint);
        if (!Double.isNaN(firstValue)) {
            float y = (float) (top + (max - firstValue) / span * drawHeight);
            paint.setColor(Color.GRAY);
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }
}
