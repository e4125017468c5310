package tradedate;

import windinfo.android.f5.tradetime.model.TradeDateInfo;

/**
 * Gets the trading day (TradeDateUtils) of the code it names.
 */
public interface TradeDateListener {
    void setTradeDate(TradeDateInfo tradeDate);

    String getWindCode();
}
