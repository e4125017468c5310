/*
 * Hong Kong variant of the CN dragon card: it keeps the parent's list handling but changes the
 * title, data source, "more" target and cache key. requestReport asks the Sky report service for
 * CCASS intermediary holding transactions sorted on column 6 descending, in English or Chinese by
 * app language. On success it replaces displayList with the parsed rows and calls refreshQuotes.
 * On a Sky error refreshQuotes still runs with displayList unchanged. jumpToTab opens a fixed
 * route with tab index 2.
 */
package windinfo.android.bussiness.home.dragon.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import app.ids.StringRes2;

import router.BundleCallback;

import skydata.SkyResult;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import ralrator.BondStockDistributionViewModel;

public class HKMarketDragonView extends CNMarketDragonView implements BondStockDistributionViewModel {

    private static final String TAG = "windinfo.android.bussiness.home.dragon.View.HKMarketDragonView";

    public HKMarketDragonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
       super(context, attrs, defStyleAttr);
    }

    public HKMarketDragonView(Context context, @Nullable AttributeSet attrs) {
       super(context, attrs);
    }

    public HKMarketDragonView(Context context) {
       super(context);
    }

    @Override
    public void initViews(Context context) {
        try {
            super.initViews(context);
            // The title is set after super.initViews, so it replaces any title the parent sets.
            setTitle(ResourceUtils2.getString(StringRes2.HKStockHoldingsRanking));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    @Override
    public void requestReport(String code,String tradedate) {
        try {

            // Stores the code in the inherited language field; tradedate does not enter the
            // command.
            language = code;
            String skyCommand = "report name=Stock.CCASS.IntermediaryStockHoldingTransaction showcolumnanme=[all] sort=[6=desc]";
            // The lan suffix follows AppLanguageUtils.isEnglish at request time.
            SkyFund.request(skyCommand + (AppLanguageUtils.isEnglish() ? " lan=[en]" : " lan=[cn]"),
                    new SkyLogInfo("港股龙虎榜"), new ISkyDataListenerEx() {
                        @Override
                        public void OnSkyCallback(SkyResult skyResult) {
                            try {
                                // displayList is cleared before adding, so each callback replaces
                                // rather than appends rows; a parse that adds nothing leaves it
                                // empty.
                                HKMarketDragonView.this.displayList.clear();
                                ListUtils.addAll(displayList, parseSkyResult(skyResult));
                                refreshQuotes();
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.HKMarketDragonView$2", e);
                            }
                        }

                        @Override
                        public void OnSkyError(int cmdId, int errorNo) {
                            try {
                                // An error keeps the previous rows and still refreshes quotes.
                                refreshQuotes();
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.HKMarketDragonView$2", e);
                            }
                        }
                    });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    @Override
    public void jumpToTab() {
        try {

            // invoke casts its argument to Postcard and delegates to applyPostcard, so tabIndex 2
            // is added to the route's extras.
            JumpRouter.RouteBuilder.build("922603250104", new BundleCallback() {
                public void applyPostcard(@NonNull Postcard postcard) {
                    try {
                        postcard.withInt("tabIndex", 2);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.HKMarketDragonView$1", e);
                    }
                }

                @Override
                public void invoke(@NonNull Object o) {
                    try {
                        applyPostcard((Postcard) o);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.HKMarketDragonView$1", e);
                    }
                }
            }).navigate(getContext());
            } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    @Override
    public String getCacheKey() {
        // Constant key under which this view's data is cached.
        return "cacheHomeHKMarketData";
    }
}
