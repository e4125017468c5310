package windinfo.android.bussiness.setting.pms.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pms.request.PMSRequest;
import skydata.SkyResult;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;

/**
 * The return chart of a PMS product: its cumulative return, its benchmark's and the excess return
 * from the period's start date, one line each. A finger on the chart shows the day under it in the
 * bound value views, which otherwise show the last day. The series come from the PMS data request
 * sent with payBack set (PMSResponseMessage4PayBack); the query's form, RETURN_QUERY, is a guess
 * beside the list's queries (pmsloader.PMSDataLoader), as the first commit gives none.
 */
public class PMSChartInnerView extends FrameLayout {
    public static final String RETURN_QUERY = "MProductReturnQuery('','','ProductID=%s','AccountID=%s','StartDate=%s')";
    static final int PORTFOLIO_COLOR = 0xFFE8541E;
    static final int BENCHMARK_COLOR = 0xFF3C8CE7;
    static final int EXCESS_COLOR = 0xFF9B59B6;

    /** One day of the series, returns in percent. */
    public static class TrendPoint {
        public String date;
        public double portfolio;
        public double benchmark;
        public double excess;
    }

    /** The series loaded, by start date, for the one product shown. */
    private static final Map<String, List<TrendPoint>> allTrendData = new ConcurrentHashMap<>();

    public static Map<String, List<TrendPoint>> getAllTrendData() {
        return allTrendData;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView landScapeBtn;
    private PMSBaseModel model;
    private String startDate = "";
    private List<TrendPoint> points = Collections.emptyList();
    private int touchIndex = -1;
    private TextView nameView;
    private TextView dateView;
    private TextView portfolioView;
    private TextView benchmarkView;
    private TextView excessView;

    public PMSChartInnerView(Context context) {
        this(context, null);
    }

    public PMSChartInnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        landScapeBtn = new TextView(context);
        landScapeBtn.setText(R.string.pms_landscape);
        landScapeBtn.setTextColor(Color.GRAY);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        landScapeBtn.setPadding(padding, padding, padding, padding);
        addView(landScapeBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getLandScapeBtn() {
        return landScapeBtn;
    }

    public void bindValueViews(TextView name, TextView date, TextView portfolio, TextView benchmark, TextView excess) {
        nameView = name;
        dateView = date;
        portfolioView = portfolio;
        benchmarkView = benchmark;
        excessView = excess;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /** Shows this product's series of the current period. */
    public void setModel(PMSBaseModel model) {
        this.model = model;
        if (nameView != null && model != null) {
            nameView.setText(model.productName);
        }
        clearChart();
        loadTrendData(startDate);
    }

    public void clearChart() {
        points = Collections.emptyList();
        touchIndex = -1;
        showValues();
        invalidate();
    }

    /** Shows the series from this start date: the one loaded before, else the server's. */
    public void loadTrendData(final String start) {
        startDate = start;
        List<TrendPoint> loaded = allTrendData.get(start);
        if (loaded != null) {
            showPoints(loaded);
            return;
        }
        if (model == null) {
            return;
        }
        final PMSBaseModel asked = model;
        String query = String.format(RETURN_QUERY, asked.productId, SkyProcessor.getInstance().getAccountId(), start);
        PMSRequest.sendUtf8RequestEx(query, new ISkyDataListenerEx() {
            @Override
            @SuppressWarnings("unchecked")
            public void OnSkyCallback(SkyResult result) {
                final List<TrendPoint> series = toPoints((List<HashMap<String, String>>) result.data);
                mainHandler.post(() -> {
                    if (asked != model) {
                        return;
                    }
                    allTrendData.put(start, series);
                    if (start.equals(startDate)) {
                        showPoints(series);
                    }
                });
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
            }
        }, true);
    }

    /** The reply's rows in date order; a row whose returns do not read as numbers is left out. */
    static List<TrendPoint> toPoints(List<HashMap<String, String>> rows) {
        List<TrendPoint> series = new ArrayList<>();
        for (HashMap<String, String> row : rows) {
            try {
                TrendPoint point = new TrendPoint();
                point.date = row.get("TradeDate");
                point.portfolio = percent(row.get("PortfolioReturn"));
                point.benchmark = percent(row.get("BenchmarkReturn"));
                point.excess = percent(row.get("ExcessReturn"));
                series.add(point);
            } catch (RuntimeException e) {
                // not a day of the series
            }
        }
        Collections.sort(series, (a, b) -> String.valueOf(a.date).compareTo(String.valueOf(b.date)));
        return series;
    }

    private static double percent(String text) {
        return Double.parseDouble(text.replace("%", "").replace(",", "").trim());
    }

    private void showPoints(List<TrendPoint> series) {
        points = series;
        touchIndex = -1;
        showValues();
        invalidate();
    }

    /** The values of the touched day, else of the last day; dashes with no series. */
    private void showValues() {
        TrendPoint point = points.isEmpty() ? null : points.get(touchIndex >= 0 ? touchIndex : points.size() - 1);
        setValue(dateView, 0, point == null ? "--" : point.date);
        setValue(portfolioView, R.string.pms_portfolio_return, point == null ? "--" : format(point.portfolio));
        setValue(benchmarkView, R.string.pms_benchmark_return, point == null ? "--" : format(point.benchmark));
        setValue(excessView, R.string.pms_excess_return, point == null ? "--" : format(point.excess));
    }

    private void setValue(TextView view, int label, String value) {
        if (view != null) {
            view.setText(label == 0 ? value : getContext().getString(label) + " " + value);
        }
    }

    private static String format(double value) {
        return String.format(Locale.US, "%.2f%%", value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (points.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchIndex = -1;
        } else {
            float x = Math.max(0, Math.min(event.getX(), getWidth()));
            touchIndex = getWidth() == 0 ? points.size() - 1 : Math.round(x / getWidth() * (points.size() - 1));
        }
        showValues();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        double min = 0;
        double max = 0;
        for (TrendPoint point : points) {
            min = Math.min(min, Math.min(point.portfolio, Math.min(point.benchmark, point.excess)));
            max = Math.max(max, Math.max(point.portfolio, Math.max(point.benchmark, point.excess)));
        }
        double range = max - min == 0 ? 1 : max - min;
        linePaint.setColor(Color.LTGRAY);
        float zero = y(0, min, range);
        canvas.drawLine(0, zero, getWidth(), zero, linePaint);
        drawLine(canvas, 0, min, range, PORTFOLIO_COLOR);
        drawLine(canvas, 1, min, range, BENCHMARK_COLOR);
        drawLine(canvas, 2, min, range, EXCESS_COLOR);
        if (touchIndex >= 0) {
            linePaint.setColor(Color.GRAY);
            float x = x(touchIndex);
            canvas.drawLine(x, 0, x, getHeight(), linePaint);
        }
    }

    private void drawLine(Canvas canvas, int series, double min, double range, int color) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            TrendPoint point = points.get(i);
            double value = series == 0 ? point.portfolio : series == 1 ? point.benchmark : point.excess;
            if (i == 0) {
                path.moveTo(x(i), y(value, min, range));
            } else {
                path.lineTo(x(i), y(value, min, range));
            }
        }
        linePaint.setColor(color);
        canvas.drawPath(path, linePaint);
    }

    private float x(int index) {
        return points.size() == 1 ? getWidth() / 2f : index * (float) getWidth() / (points.size() - 1);
    }

    private float y(double value, double min, double range) {
        float pad = linePaint.getStrokeWidth();
        return (float) (pad + (getHeight() - 2 * pad) * (1 - (value - min) / range));
    }
}
