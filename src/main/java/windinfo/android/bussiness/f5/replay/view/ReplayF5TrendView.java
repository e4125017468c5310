package windinfo.android.bussiness.f5.replay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.selmetix.speed.data.NewTrendData;
import com.selmetix.speed.data.NewTrendDataItem;
import com.selmetix.speed.data.RealQuoteItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import indicator.IndicatorTitleModel;
import windinfo.android.bussiness.f5.replay.model.MarketData;
import windinfo.android.bussiness.f5.replay.model.ReplayAddIndexModel;

/**
 * The replay's trend: the day's price line up to the time played, over the trading minutes
 * (09:30-11:30, 13:00-15:00) and around the previous close, with the volume bars below it when the
 * trade details are shown, the high, low and previous close as labels, and each index shown over
 * it as its own change from its previous close, in its colour.
 */
public class ReplayF5TrendView extends View {
    /** The quote indicator id of the previous close. */
    private static final int PRE_CLOSE = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NewTrendData trendData;
    private double preClose;
    private IndicatorTitleModel[] titles;
    private boolean showTradeInfo;
    private int currentTime = Integer.MAX_VALUE;
    private Map<String, ReplayAddIndexModel> indices = new HashMap<>();

    public ReplayF5TrendView(Context context) {
        this(context, null);
    }

    public ReplayF5TrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNewTrendData(NewTrendData data) {
        trendData = data;
        invalidate();
    }

    /** The security's quote: its previous close is the middle of the price axis; titles label the high, low and close. */
    public void setRealQuoteItem(RealQuoteItem item, IndicatorTitleModel[] titles) {
        this.titles = titles;
        preClose = 0;
        for (int i = 0; item != null && item.indicators != null && i < item.indicators.length; i++) {
            if (item.indicators[i] == PRE_CLOSE) {
                preClose = item.value[i];
            }
        }
        invalidate();
    }

    public void setShowTradeInfo(boolean show) {
        showTradeInfo = show;
        invalidate();
    }

    public boolean isShowTradeInfo() {
        return showTradeInfo;
    }

    /** The time played (HHmmss): the lines end there. */
    public void setCurrentTime(int time) {
        currentTime = time;
        invalidate();
    }

    public void setAddIndexData(HashMap<String, ReplayAddIndexModel> data) {
        indices = data == null ? new HashMap<String, ReplayAddIndexModel>() : new HashMap<>(data);
        invalidate();
    }

    /** The day is left: its lines and indices go. */
    public void dispose() {
        trendData = null;
        indices = new HashMap<>();
        currentTime = Integer.MAX_VALUE;
        invalidate();
    }

    public void clearData() {
        dispose();
        titles = null;
        preClose = 0;
    }

    /** Minutes of trading since 09:30 (0 to 240) at a time HHmmss. */
    static float tradeMinute(int time) {
        float minute = time / 10000 * 60 + time / 100 % 100 + time % 100 / 60f;
        if (minute <= 690) {
            return Math.max(0, minute - 570);
        }
        return minute < 780 ? 120 : Math.min(240, 120 + minute - 780);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float priceHeight = showTradeInfo ? getHeight() * 0.7f : getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, priceHeight / 2, width, priceHeight / 2, paint);
        if (trendData == null || preClose <= 0) {
            return;
        }
        List<float[]> line = new ArrayList<>();
        float range = 0.01f;
        for (NewTrendDataItem item : trendData.getTrendLineList()) {
            if (item.tradeTime <= currentTime) {
                float change = (float) ((item.newValue - preClose) / preClose);
                line.add(new float[]{tradeMinute(item.tradeTime), change});
                range = Math.max(range, Math.abs(change));
            }
        }
        List<ReplayAddIndexModel> shown = new ArrayList<>();
        for (ReplayAddIndexModel index : indices.values()) {
            if (index.isShow() && index.getData() != null && index.getData().replayF5Model != null
                    && index.getData().replayF5Model.marketDatas != null && index.getData().replayF5Model.preClosePrice > 0) {
                shown.add(index);
                double close = index.getData().replayF5Model.preClosePrice;
                for (MarketData data : index.getData().replayF5Model.marketDatas) {
                    range = Math.max(range, (float) Math.abs((data.newPrice - close) / close));
                }
            }
        }
        paint.setColor(0xFF1E6FE0);
        drawLine(canvas, line, range, width, priceHeight);
        for (ReplayAddIndexModel index : shown) {
            List<float[]> points = new ArrayList<>();
            double close = index.getData().replayF5Model.preClosePrice;
            for (MarketData data : index.getData().replayF5Model.marketDatas) {
                if (data.tradeTime <= currentTime) {
                    points.add(new float[]{tradeMinute(data.tradeTime), (float) ((data.newPrice - close) / close)});
                }
            }
            paint.setColor(index.getColor());
            drawLine(canvas, points, range, width, priceHeight);
        }
        if (showTradeInfo) {
            long maxVolume = 1;
            for (NewTrendDataItem item : trendData.getTrendLineList()) {
                maxVolume = Math.max(maxVolume, item.deltaVolum);
            }
            paint.setColor(Color.GRAY);
            for (NewTrendDataItem item : trendData.getTrendLineList()) {
                if (item.tradeTime <= currentTime) {
                    float x = tradeMinute(item.tradeTime) / 240f * width;
                    canvas.drawLine(x, getHeight(), x, getHeight() - (getHeight() - priceHeight) * item.deltaVolum / maxVolume, paint);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        for (int i = 0; titles != null && i < titles.length; i++) {
            if (titles[i] != null && titles[i].unit != null) {
                canvas.drawText(titles[i].unit, 0, paint.getTextSize() * (i + 1), paint);
            }
        }
    }

    private void drawLine(Canvas canvas, List<float[]> points, float range, float width, float height) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            float x = points.get(i)[0] / 240f * width;
            float y = height / 2 - points.get(i)[1] / range * height / 2;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
