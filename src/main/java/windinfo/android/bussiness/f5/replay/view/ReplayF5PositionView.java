package windinfo.android.bussiness.f5.replay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import windinfo.android.bussiness.f5.replay.model.Deal;
import windinfo.android.bussiness.f5.replay.model.MarketData;

/**
 * The replay's position panel, two pages: the quotes (the five ask levels above the five bid
 * levels of the sample played, price and volume in lots) and the trades (the last trades up to
 * then: time, price, volume, side). A price above the previous close is red, below it green. With
 * animation on, a change of the last price flashes the panel's top.
 */
public class ReplayF5PositionView extends View {
    private static final int RISE = 0xFFE53935;
    private static final int FALL = 0xFF2E7D32;
    private static final int FLAT = 0xFF808080;
    private static final long FLASH_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Deal> deals = new ArrayList<>();
    private String windCode;
    private float preClose;
    private MarketData market;
    private int index;
    private boolean hasAnimation = true;
    private long flashUntil;

    public ReplayF5PositionView(Context context) {
        this(context, null);
    }

    public ReplayF5PositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** A security's day starts: its previous close colours the prices. */
    public void initStock(String windCode, float preClose) {
        this.windCode = windCode;
        this.preClose = preClose;
        clearData();
    }

    public void setMarketData(MarketData data) {
        if (hasAnimation && market != null && data != null && data.newPrice != market.newPrice) {
            flashUntil = SystemClock.uptimeMillis() + FLASH_MILLIS;
            postInvalidateDelayed(FLASH_MILLIS);
        }
        market = data;
        invalidate();
    }

    public void clearDeals() {
        deals.clear();
        invalidate();
    }

    public void setDealData(Deal deal) {
        deals.add(deal);
        invalidate();
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void clearData() {
        market = null;
        deals.clear();
        invalidate();
    }

    /** 0 shows the quotes, 1 the trades. */
    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float line = paint.getTextSize() * 1.6f;
        if (SystemClock.uptimeMillis() < flashUntil) {
            paint.setColor(0x33FFC107);
            canvas.drawRect(0, 0, getWidth(), line, paint);
        }
        List<String[]> rows = new ArrayList<>();
        List<Double> prices = new ArrayList<>();
        if (index == 0) {
            for (int i = 4; i >= 0; i--) {
                rows.add(new String[]{"卖" + (i + 1), price(market == null ? 0 : market.askPrices[i]),
                        market == null ? "--" : String.valueOf(market.askVolumes[i] / 100)});
                prices.add(market == null ? 0 : market.askPrices[i]);
            }
            for (int i = 0; i < 5; i++) {
                rows.add(new String[]{"买" + (i + 1), price(market == null ? 0 : market.bidPrices[i]),
                        market == null ? "--" : String.valueOf(market.bidVolumes[i] / 100)});
                prices.add(market == null ? 0 : market.bidPrices[i]);
            }
        } else {
            for (Deal deal : deals.subList(Math.max(0, deals.size() - (int) (getHeight() / line)), deals.size())) {
                String time = String.format(Locale.ROOT, "%02d:%02d:%02d", deal.tradeTime / 10000,
                        deal.tradeTime / 100 % 100, deal.tradeTime % 100);
                rows.add(new String[]{time, price(deal.price), deal.volume / 100 + " " + (deal.bsFlag == null ? "" : deal.bsFlag)});
                prices.add(deal.price);
            }
        }
        float column = getWidth() / 3f;
        for (int i = 0; i < rows.size(); i++) {
            float y = line * (i + 1);
            paint.setColor(FLAT);
            canvas.drawText(rows.get(i)[0], 0, y, paint);
            double price = prices.get(i);
            paint.setColor(price == 0 || preClose == 0 || (float) price == preClose ? FLAT : price > preClose ? RISE : FALL);
            canvas.drawText(rows.get(i)[1], column, y, paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(rows.get(i)[2], column * 2, y, paint);
        }
    }

    private static String price(double price) {
        return price == 0 ? "--" : String.format(Locale.ROOT, "%.2f", price);
    }
}
