/*
 * Shows a full-screen dialog with a trend chart and one tab per code, and keeps a quote
 * subscription open only for the code of the selected tab. Choosing a tab, or calling
 * showAtPosition, which replays the current tab, unsubscribes the previous code through the header
 * manager, points the shared base model and the chart at the new code, and subscribes again. The
 * quote listener copies matching pushes into marketData and posts to uiHandler, which passes them
 * to the chart and to the optional price callback. dismiss closes the subscription and clears the
 * selected code.
 */
package windinfo.android.bussiness.f5.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.speed.business.model.MarketDBModel;
import com.selmetix.speed.data.RealQuoteItem;

import java.util.Map;

import app.ids.StyleIds;
import quote.QuoteSubscription;
import res.BalanceSheetStringIds;
import util.BaseExtraUtils;

import wind.android.f5.model.base.CBaseModel;
import wind.android.f5.view.element.SpeedHeaderManager;
import wind.android.f5.view.element.wi.SpeedTrendViewStock;

public class TrendPopWindow extends Dialog {

    /**
     * Single-element array holding the code of the active tab; it is null before any tab is chosen
     * and after dismiss, which makes the next tab change subscribe again.
     */
    public String[] selectedCodes;
    public SpeedHeaderManager headerManager;
    public CBaseModel baseModel;
    /**
     * Full tab name as passed to onTabChanged; dismiss does not clear it, so rememberTab can
     * restore it.
     */
    public String currentTab;
    /**
     * Created by the first matching quote and then reused, so a field missing from a later push
     * keeps its earlier value.
     */
    public MarketDBModel marketData; //最新推送的数据
    public PriceCallback priceListener;
    public BottomTrendView.OnTabChangeListener tabClickListener;
    public BottomTrendView trendView;

    public static interface PriceCallback {
        void updatePrice(String price, String chg, String chgPer, String name);
    }

    public static final String LOG_PREFIX = TrendPopWindow.class.getSimpleName() + ">>>> ";
    // 记住状态，第二次再打开，显示上次的tab页
    public boolean rememberTab = true;

    /**
     * Bound to the looper of the thread that builds the dialog; messages carry no data, and each
     * one re-reads marketData and applies it only when its code matches the selected code, so
     * quotes left over from a previous tab are skipped.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try{
                super.handleMessage(msg);
                if (selectedCodes == null || selectedCodes.length == 0) {
                    return;
                }
                if(marketData != null && marketData.windcode !=  null && marketData.windcode.equals(selectedCodes[0])){
                    trendView.updateQuote(marketData);
                }
                if (marketData != null && marketData.newPrice != null
                    && priceListener != null && selectedCodes != null
                    && selectedCodes[0].equals(marketData.windcode)) {
                // The name comes from ToolBarShare rather than from the quote, and change or
                // changeRate may still be null if pushes so far carried only a price.
                priceListener.updatePrice(marketData.newPrice, marketData.change,
                    marketData.changeRate, ToolBarShare.getIndexName(selectedCodes[0]));
            }
            }catch (Throwable t) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.TrendPopWindow$3", t);
            }
        }
    };

    public BottomTrendView.OnTabChangeListener tabClickHandler = new BottomTrendView.OnTabChangeListener() {

        @Override
        public void onTabChanged(String name) {
            try{
                try {
                    LogHelper.print(LOG_PREFIX, "name = " + name); // 分时:000906_SH
                    // 关闭之前的订阅
                    if ("closeTab".equals(name)) {
                        // The name closeTab closes the dialog instead of selecting a tab.
                        dismiss();
                    } else {
                        currentTab = name;
                        // Keeps the text before the first colon, or the whole name if it has none,
                        // as the code to subscribe.
                        String[] array = new String[] { name.split(":")[0] };
                        // Subscriptions change only when the code changes; picking the same tab
                        // again just notifies the listener and refreshes.
                        if (selectedCodes == null || !selectedCodes[0].equals(array[0])) {
                            if (selectedCodes != null) {
                                // The base model is pointed back at the old code before topUnSub,
                                // so the unsubscribe is made while the model still holds the
                                // previous code.
                                baseModel.windCode = selectedCodes[0];
                                headerManager.topUnSub(null);
                            }
                            selectedCodes = array;
                            baseModel.windCode = array[0];
                            // Disposes the chart's state for the previous code before the chart is
                            // given the new code and subscribed.
                            trendView.getmTrendView().dispose();
                            SpeedTrendViewStock speedTrendStock = trendView.getmTrendView();
                            if (speedTrendStock != null) {
                                speedTrendStock.setWindcode(baseModel.windCode);
                            }
                            headerManager.sub(speedTrendStock, null, 0, null);
                            headerManager.topSub(true);
                        }
                        if (tabClickListener != null) {
                            // The outside listener runs after the internal switch, so
                            // getCurrentCode already returns the new code.
                            tabClickListener.onTabChanged(name);
                        }
                        // An empty message refreshes the chart and price callback at once from
                        // whatever marketData is already held.
                        Message.obtain(uiHandler).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            }catch (Throwable t) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.TrendPopWindow$1", t);
            }
        }
    };

    /**
     * Receives pushes for the subscription opened through headerManager; setTopSpecialData is left
     * empty.
     */
    public QuoteSubscription.IndicatorListener<RealQuoteItem> quoteListener = new QuoteSubscription.IndicatorListener<RealQuoteItem>() {
        @Override
        public void onIndicatorChanged(RealQuoteItem realQuoteItem, String s,
                                       Map<Integer, String> map, RealQuoteItem realQuoteItem2, int i) {
            try{
                handleQuote(realQuoteItem, s, map, realQuoteItem2, i);
            }catch (Throwable t) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.TrendPopWindow$2", t);
            }
        }

        @Override
        public void setTopSpecialData(RealQuoteItem realQuoteItem, String s, int i) {
        }

        private void handleQuote(RealQuoteItem t, String indicatorsType,
                                 Map<Integer, String> fmt, RealQuoteItem cur, int dstrl) {
            if (uiHandler == null) {
                return;
            }
            if (t != null) {
                if (marketData == null) {
                    marketData = new MarketDBModel();
                }
                // Pushes for any other code are dropped.
                if (t.WindCode != null && t.WindCode.equals(selectedCodes[0])) {
                    marketData.windcode = t.WindCode;
                    marketData.stockname = ToolBarShare.getIndexName(t.WindCode);
                    // indicators and value are parallel arrays: with indicators {3, 81}, value[0]
                    // becomes newPrice and value[1] becomes changeRate, and other ids are ignored.
                    for (int i = 0; i < t.indicators.length; i++) {
                        switch (t.indicators[i]) {
                            case 3://最新价
                                marketData.newPrice = String.valueOf(t.value[i]);
                                break;
                            case 80://涨跌
                                marketData.change = String.valueOf(t.value[i]);
                                break;
                            case 81://涨跌幅
                                marketData.changeRate = String.valueOf(t.value[i]);
                                break;
                            case 59:
                                marketData.totalAmount = String.valueOf(t.value[i]);//成交额
                                break;
                            default:
                                break;
                        }
                    }
                    // Views are updated from uiHandler rather than inside the listener.
                    Message.obtain(uiHandler).sendToTarget();
                }
            }
        }
    };


    public TrendPopWindow(Context context, String[] codes) {
        // The style id sets the dialog theme; all setup is done in initView.
        super(context, BalanceSheetStringIds.baseDialog);
        initView(context, codes);
    }


    public final void initView(Context context, String[] codes) {
        try{
            // With no codes it returns before trendView, baseModel and headerManager exist;
            // showAtPosition, setTrendBackground and dismiss check for those nulls.
            if (BaseExtraUtils.isEmpty(codes)) {
                return;
            }

            trendView = new BottomTrendView(context);
            trendView.setDataList(codes);
            setContentView(trendView);
            if(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK){
                trendView.applyDarkBackground();
            }else if(CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE){
                trendView.applyLightBackground();
            }
            trendView.setDialog(this);

            // On the first call currentTab is unset, so the first code becomes the selected tab.
            if (TextUtils.isEmpty(currentTab)) {
                // 设置当前的TAB
                trendView.setCurrentTab(BaseExtraUtils.safeGet(codes, 0));
            }

            // 允许点击外部关闭窗口
            setCanceledOnTouchOutside(true);
            trendView.setOnTabClickListener(tabClickHandler);


            baseModel = new CBaseModel();
            // baseModel is passed in here, and onTabChanged sets its windCode before each sub and
            // unsub call.
            headerManager = new SpeedHeaderManager(baseModel, null, trendView.getmTrendView(), null, null, null);
            headerManager.setBottomTrendListener(quoteListener);
        }catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.TrendPopWindow", t);
        }
    }

    // 设置弹出框的背景色
    public void setTrendBackground(int color) {
        if (trendView != null && trendView.getChildAt(0) != null) {
            trendView.getChildAt(0).setBackgroundColor(color);
        }
    }

    public void setRememberTab(boolean isRemember) {
        rememberTab = isRemember;
    }

    public void setTabClickListener(BottomTrendView.OnTabChangeListener listener) {
        this.tabClickListener = listener;
    }

    public void setPriceListener(PriceCallback listener) {
        priceListener = listener;
    }

    public void showAtPosition(int gravity, int x, int y) {
        try{
            if (trendView != null) {

                // With rememberTab on, the last tab is restored, and on the first show the view's
                // current tab is taken; otherwise the view's default tab is used.
                if (rememberTab) {
                    if (currentTab == null) {
                        currentTab = trendView.getCurrentTab();
                    }
                    trendView.setCurrentTab(currentTab);
                } else {
                    trendView.setCurrentTab(trendView.getDefaultTab());
                }

                if (tabClickHandler != null) {
                    // Replaying the tab change reopens the subscription; after dismiss,
                    // selectedCodes is null, so onTabChanged treats the tab as new.
                    tabClickHandler.onTabChanged(trendView.getCurrentTab());
                }
            }
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(gravity);
            window.setWindowAnimations(StyleIds.f5_popup_dialog);
            params.x = x;
            params.y = y;
            params.flags = 512;
            // 设置window的宽和高
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Gravity, offsets, animation and the full-size layout are all set before show.
            window.setAttributes(params);
            show();
        }catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.TrendPopWindow", t);
        }
    }

    @Override
    public void dismiss() {
        try{
            // 取消订阅
            if (headerManager != null) {
                // Clearing selectedCodes here makes the next showAtPosition subscribe again; it
                // runs only when initView got as far as creating headerManager.
                headerManager.topUnSub(null);
                selectedCodes = null;
            }
            super.dismiss();
        }catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.TrendPopWindow", t);
        }
    }

    /**
     * Returns the subscribed code while one is selected; otherwise it falls back to currentTab,
     * the full tab name rather than the code split from it.
     */
    public String getCurrentCode(){
        if(selectedCodes != null){
            return selectedCodes[0];
        }else{
            return currentTab;
        }
    }
}
