package tradedate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timeformat.TimeFormatUtil;
import tradetime.TradeDateRange;
import windinfo.android.f5.tradetime.model.TradeDateInfo;

/**
 * The trading day of a code: today, with its market's sessions (Hong Kong codes, ".HK", trade
 * 9:30 to 12:00 and 13:00 to 16:00; the others, the mainland's, 9:30 to 11:30 and 13:00 to 15:00).
 */
public final class TradeDateUtils {
    private TradeDateUtils() {
    }

    /** Hands the listener the trading day of its code. */
    public static void register(TradeDateListener listener) {
        listener.setTradeDate(tradeDateOf(listener.getWindCode()));
    }

    /** The trading day of windCode (today). */
    public static TradeDateInfo tradeDateOf(String windCode) {
        TradeDateInfo info = new TradeDateInfo();
        info.windCode = windCode;
        info.date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        boolean hongKong = windCode != null && windCode.toUpperCase(Locale.US).endsWith(".HK");
        info.openTime = 930;
        info.morningCloseTime = hongKong ? 1200 : 1130;
        info.afternoonOpenTime = 1300;
        info.closeTime = hongKong ? 1600 : 1500;
        return info;
    }

    /** The day's sessions in minutes of the day. */
    public static TradeDateRange getRange(TradeDateInfo info) {
        return new TradeDateRange(TimeFormatUtil.toMinutes(info.openTime), TimeFormatUtil.toMinutes(info.morningCloseTime),
                TimeFormatUtil.toMinutes(info.afternoonOpenTime), TimeFormatUtil.toMinutes(info.closeTime));
    }
}
