package windinfo.android.bussiness.moneyflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.moneyflow.presenter.MoneyFlowPresenter;
import chart.ChartPoint;
import chart.ChartSeries;
import moneyflow.model.MoneyFlowTrendModel;

/**
 * The head of the A-share money flow page: today's net inflow of the whole market's four investor
 * classes, one line each in its series' colour over the trading day (the presenter's session times),
 * with the zero line, the vertical range symmetric around it (the presenter's max and min), and each
 * line's title in its colour above. startRefresh asks the presenter for the data, stopRefresh ends
 * the subscription.
 */
public class MoneyWindATrendView extends View implements MoneyFlowPresenter.DataListener {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private MoneyFlowPresenter presenter;
    private List<ChartSeries> series = new ArrayList<>();
    private MoneyFlowTrendModel timeModel;
    private double max;
    private double min;

    public MoneyWindATrendView(Context context) {
        this(context, null);
    }

    public MoneyWindATrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        textPaint.setTextSize(11 * density);
    }

    public void setPresenter(MoneyFlowPresenter presenter) {
        this.presenter = presenter;
        if (presenter != null) {
            presenter.setListener(this);
        }
    }

    public void startRefresh() {
        if (presenter != null) {
            presenter.subscribe();
        }
    }

    public void stopRefresh() {
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    /** The lines that are drawn, in the presenter's order. */
    public List<ChartSeries> getSeries() {
        return series;
    }

    @Override
    public void onSpeedDataReady(List<ChartSeries> series, double max, double min) {
        this.series = series == null ? new ArrayList<ChartSeries>() : series;
        this.max = max;
        this.min = min;
        postInvalidate();
    }

    @Override
    public void onIndicatorReady(MoneyFlowTrendModel model) {
        this.timeModel = model;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = textPaint.getTextSize() * 2;
        float height = getHeight() - top;
        float width = getWidth();
        // The chart's x runs over the day's trading minutes, the midday break taken out.
        double minutes = timeModel == null ? 0
                : timeModel.getLast() - timeModel.getStart() - (timeModel.getEnd() == 0 ? 0 : timeModel.getHigh() - timeModel.getEnd());
        linePaint.setColor(Color.GRAY);
        float zeroY = top + height / 2;
        canvas.drawLine(0, zeroY, width, zeroY, linePaint);
        float titleX = 0;
        for (ChartSeries line : series) {
            linePaint.setColor(line.getColor());
            textPaint.setColor(line.getColor());
            if (line.getTitle() != null) {
                canvas.drawText(line.getTitle(), titleX, textPaint.getTextSize(), textPaint);
                titleX += textPaint.measureText(line.getTitle()) + textPaint.getTextSize();
            }
            if (minutes <= 0 || max <= min) {
                continue;
            }
            path.reset();
            boolean started = false;
            for (ChartPoint point : presenter.filterPoints(line.getData(), Float.MAX_VALUE)) {
                double x = presenter.toChartX(point.getX(), false, timeModel);
                if (x < 0) {
                    continue;
                }
                float px = (float) (x / minutes * width);
                float py = (float) (top + (max - point.getY()) / (max - min) * height);
                if (started) {
                    path.lineTo(px, py);
                } else {
                    path.moveTo(px, py);
                    started = true;
                }
            }
            canvas.drawPath(path, linePaint);
        }
    }
}
