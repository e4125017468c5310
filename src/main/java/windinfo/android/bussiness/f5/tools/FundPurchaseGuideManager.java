/*
 * Refreshes the cached list of fund codes that can be bought, at most once every 12 hours.
 * refreshCanBuyFunds first checks a per-user switch, then compares the stored request time with
 * the current time. Only after both checks pass does it subscribe to a fixed quote block, using
 * request id 1001. When a matching quote batch arrives, the callback collects the non-empty codes,
 * stores them as JSON under "FUND_CAN_BUY" in CacheManager, and saves the current time as the new
 * request time. The singleton is reached through getInstance.
 */
package windinfo.android.bussiness.f5.tools;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.speed.data.RealQuoteData;
import com.selmetix.speed.data.RealQuoteItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import app.config.ListUtils;
import app.config.ConfigStore;
import app.config.DateUtils3;
import app.config.JsonUtils2;

import cache.CacheManager;

import callback.DataListener;
import callback.ErrorInfo;

import wind.android.f5.manager.AutoDisposer;

import quote.QuoteSubscriber;

/**
 * 基金申购指引：
 *   1、获取可购买基金代码列表
 */
public class FundPurchaseGuideManager implements AutoDisposer {
    public final List<String> codeList = new ArrayList<>();
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holder is initialised on the first getInstance call, and JVM class initialisation creates
     * exactly one instance without explicit locking.
     */
    private static class Holder {
        private static FundPurchaseGuideManager INSTANCE = new FundPurchaseGuideManager();
    }

    private FundPurchaseGuideManager() {}

    public static FundPurchaseGuideManager getInstance() {
        return Holder.INSTANCE;
    }

    public static void refreshCanBuyFunds() {
        // The switch key includes the user id, so each user has a separate setting; it defaults to
        // true, so refreshing stays on until it is explicitly stored as false.
        if (!ConfigStore.getInstance().getBoolean("FUND_CAN_BUY_TIP" + SkyProcessor.getInstance().getUserId(), true)) {
            return;
        }
        // This formatter only feeds the log line below; fixing it to GMT+00:00 makes both logged
        // times print in UTC, whatever the device zone.
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd HH:mm:ss",  Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // The default of 0 makes the very first call always pass the 12-hour throttle.
        long time = ConfigStore.getInstance().getLong("FUND_CAN_BUY_REQUEST_TIME", 0L);
        Logger.getInstance().writeLog("fund_buy", "上次请求版块的时间: " + formatter.format(new Date(time)) + ", 当前时间: " + formatter.format(DateUtils3.getInstance().getCurrentDate()));

        // 12*60*60*1000 is 43,200,000 ms, which fits in an int. A request saved at 08:00 blocks
        // calls until 20:00, so 19:59 returns here and 20:00 goes on.
        if (DateUtils3.getInstance().getCurrentDate().getTime() - time < 12 * 60 * 60 * 1000) {
            return;
        }

        String block = "1000014197000000";
        QuoteSubscriber.subscribe(block, 0, 0, new DataListener() {
            @Override
            public boolean onMaskDataReceived(int i, Object o, int dataType) throws Exception {
                // Only batches of data type 34 tagged with receiveId 1001 are handled; 1001 is the
                // same id passed as the last subscribe argument.
                if (dataType == 34 && o instanceof RealQuoteData) {
                    RealQuoteData data = (RealQuoteData) o;
                    if (data.receiveId == 1001) {
                        Vector vector = data.RealQuoteList;
                        // A null or empty vector writes neither the cache nor the timestamp, so
                        // the next call retries without waiting 12 hours.
                        if (vector != null && ListUtils.size(vector) > 0) {
                            List<String> list = new ArrayList<>();
                            for (Object object : vector) {
                                if (object instanceof RealQuoteItem) {
                                    RealQuoteItem realQuoteItem = (RealQuoteItem) object;
                                    // Items with an empty code are skipped, so the cached JSON
                                    // array holds only non-empty codes.
                                    if (!TextUtils.isEmpty(realQuoteItem.WindCode)) {
                                        ListUtils.add(list, realQuoteItem.WindCode);
                                    }
                                }
                            }
                            CacheManager.getInstance().put("FUND_CAN_BUY", JsonUtils2.toJson(list), false);
                            // The time is saved only after the cache write, so the 12-hour window
                            // starts only once a non-empty batch has been stored.
                            ConfigStore.getInstance().putLong("FUND_CAN_BUY_REQUEST_TIME", DateUtils3.getInstance().getCurrentDate().getTime());
                        }
                    }
                }
                return false;
            }

            @Override
            public void onSubDataRecived(Object o) throws Exception {

            }

            @Override
            public void onErrorReceived(ErrorInfo errorInfo, int i) throws Exception {

            }
        }, 1001);
    }

}
