package wind.android.f5.view.element.wi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.selmetix.speed.data.NewTrendData;
import com.selmetix.speed.data.NewTrendDataItem;

import java.util.List;

import wind.android.f5.view.element.SpeedTrendView;

/**
 * A security's trend of the day, small (the stock toolbar's index trend panel): its price line
 * over the trading minutes (09:30-11:30, 13:00-15:00, times as hhmm), around the previous close
 * (the first price while that is not known), with the middle line at that price. The trend and
 * the close come from the header manager (SpeedHeaderManager.sub / topSub).
 */
public class SpeedTrendViewStock extends SpeedTrendView {
    /** Whether the chart is drawn for the landscape page (the panel draws it small). */
    public boolean isShowLand;
    private String windCode;
    private NewTrendData trendData;
    private double preClose;

    public SpeedTrendViewStock(Context context) {
        super(context);
    }

    public SpeedTrendViewStock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWindcode(String windCode) {
        this.windCode = windCode;
    }

    public String getWindcode() {
        return windCode;
    }

    /** Whether the chart takes touches itself (listener: hears them); the panel handles its touches itself. */
    public void setCanTouch(boolean canTouch, Object listener) {
        setClickable(canTouch);
    }

    /** The trend for the code shown; one of another code is not drawn. */
    public void setTrendData(NewTrendData data) {
        if (data != null && windCode != null && data.windCode != null && !windCode.equalsIgnoreCase(data.windCode)) {
            return;
        }
        trendData = data;
        invalidate();
    }

    public void setPreClose(double preClose) {
        this.preClose = preClose;
        invalidate();
    }

    /** The code is left: its trend and close go. */
    public void dispose() {
        trendData = null;
        preClose = 0;
        invalidate();
    }

    /** Minutes of trading since 09:30 (0 to 240) at a time hhmm. */
    static float tradeMinute(int time) {
        int minute = time / 100 * 60 + time % 100;
        if (minute <= 690) {
            return Math.max(0, minute - 570);
        }
        return minute < 780 ? 120 : Math.min(240, 120 + minute - 780);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, height / 2f, width, height / 2f, paint);
        List<NewTrendDataItem> items = trendData == null ? null : trendData.getTrendLineList();
        if (items == null || items.isEmpty()) {
            return;
        }
        double base = preClose > 0 ? preClose : items.get(0).newValue;
        if (base <= 0) {
            return;
        }
        double range = 0.001;
        for (NewTrendDataItem item : items) {
            range = Math.max(range, Math.abs(item.newValue - base) / base);
        }
        Path path = new Path();
        for (int i = 0; i < items.size(); i++) {
            float x = tradeMinute(items.get(i).tradeTime) / 240f * width;
            float y = (float) (height / 2f - (items.get(i).newValue - base) / base / range * height / 2f);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setColor(0xFF1E6FE0);
        canvas.drawPath(path, paint);
    }
}
