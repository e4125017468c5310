package wind.android.f5.view.base;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import async.AsyncRunner;
import color.ColorUtils2;
import com.blankj.utilcode.util.LogUtils;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.speed.data.RealQuoteItem;
import com.selmetix.util.AppLanguageUtils;

import format.NumberFormatter;
import app.http2.HttpCallbacks;
import app.http2.HttpClient;
import indicator.IndicatorCodes;

import quote.DataListener;
import quote.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import okhttp3.Call;
import result.SkyResult;
import subscription.QuoteSubscriber;
import ui.bell.listview.DragRefreshListView;
import ui.chart.charts.StandardTrendChart;
import ui.chart.config.common.AxisConfig;
import ui.chart.data.origin.TrendOriginData;
import ui.chart.enums.Flex;
import ui.chart.rule.AroundZeroAxisRule;
import ui.chart.rule.FixedTextAxisRule;
import ui.chart.rule.UnitAxisRule;
import ui.chart.rule.highlight.PolyLinePackager;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.NumberUtils2;

import viewdata.ViewDataListener;

import wind.android.f5.model.FundAttentionData;
import wind.android.f5.view.WindPopularStockView;
import wind.android.f5.view.bottom.adapter.base.StockAdapter;
import wind.android.f5.view.element.FundTrendView;
import wind.android.f5.view.element.SpeedFundManager;
import wind.android.f9.model.TrendInfo;
import wind.android.f9.presenters.FundPerformancePresenterEx;
import wind.android.f9.presenters.FundPresenter;

public class CFundCommonView extends CStockView implements DragRefreshListView.DragRefreshListViewListener,
        AdapterView.OnItemClickListener, ISkyDataListenerEx, ViewDataListener, FundPresenter.FundPresenterListener,
        View.OnTouchListener {
    /**
     * Field list used by baseDispose when it drops this security's quote subscription.
     */
    public static final int[] QUOTE_FIELD_IDS = {3, 136, 81, 80, 243, 1285, 4, 131, 1, 2, 97, 202};
    /**
     * Indicators subscribed in subscribeFundIndicators. Of these, the handler there reads only 3
     * and 81.
     */
    public final int[] defaultColumns = new int[]{131, 3, 81, 136};
    public float latestNetValue;
    public boolean autoRefresh = true;
    public boolean isAdjusted = false;
    public final List<Object> dataList = new ArrayList<>(3);
    public StockAdapter adapter;
    public int selectedIndex = -1;
    public FundPresenter presenter;
    public WindPopularStockView popularStockView;
    public FundPerformancePresenterEx detailPresenter;

    public StandardTrendChart trendChart;
    public StandardTrendChart trendChart2;
    public TextView titleNameView;
    public float lastRate;
    public TextView subtitleView;
    public TextView dateText;
    /**
     * Change between the latest and the previous net value from requestLatestNetValue, e.g. 1.2345
     * - 1.2300 = 0.0045.
     */
    public float density;//diff value
    public String fundSubtitle;
    public LinearLayout etfFundLayout;
    public View headerView;


    public FundTrendView trendView;
    public SpeedFundManager fundManager;

    public String periodLabel = "";
    public final DataCallbackListener dataListener = new DataCallbackListener();

    public String fundCode;
    public String dataDate;
    public LinearLayout contentLayout;
    public String detailTitle = "";

    /**
     * The x labels come from the first element, so an empty list or a non-TrendOriginData element
     * throws. The exception is caught and logged, and the chart keeps its old data.
     */
    public final void updateTrendChart(List dataList) {
        try {
            if (trendChart != null) {
                AxisConfig axisConfig = trendChart.getAxisConfig();
                axisConfig.setLeftYSplitCount(5);
                axisConfig.setRightYSplitCount(5);
                axisConfig.setXAxisRule(FixedTextAxisRule.getInstanceFromTexts(
                        ((TrendOriginData) dataList.get(0)).getXRawData(), 3));
                axisConfig.setXAxisTextAlign(Flex.SPACE_BETWEEN);
                axisConfig.setLeftAxisRule(new UnitAxisRule(
                        "%", new AroundZeroAxisRule()));
                axisConfig.setRightAxisRule(new UnitAxisRule(
                        "%", new AroundZeroAxisRule()));
                trendChart.getHighlightConfig().setHighlightPackager(new PolyLinePackager());
                // The data is handed over last, after the axis and highlight rules are set.
                trendChart.setData(dataList);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }


    public final void updateStockName(RealQuoteItem item, Message msg) {
        try {
            // A null item throws, which is caught and logged. A null name leaves the text as it
            // was.
            if (dateText != null && item.StockName != null) {
                dateText.setText(item.StockName);
                // Requested because the new name may change the text width.
                dateText.requestLayout();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    @Override
    public void onTrendDataLoaded(@NonNull List<? extends TrendOriginData> dataList) {
        try {
            // Posted so the chart is updated on the UI thread whatever thread delivers the trend
            // data.
            post(() -> updateTrendChart(dataList));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Only nTypeTrends == 1 subscribes. Other values do nothing. The listener gets the manager and
     * view before subscribing, so its callbacks can reach both. A null fundManager throws, which
     * is caught and logged.
     */
    public final void subscribeNetValueTrend(TrendInfo info, boolean stopPrev, int nTypeTrends) {
        try {
            if (nTypeTrends == 1) {
                dataListener.setFundManager(fundManager);
                dataListener.setTrendView(trendView);
                fundManager.subNetValueTrend(dataListener);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Same steps as subscribeNetValueTrend.
     */
    public final void resubscribeNetValueTrend(TrendInfo info, boolean stopPrev, int nTypeTrends) {
        try {
            if (nTypeTrends == 1) {
                dataListener.setFundManager(fundManager);
                dataListener.setTrendView(trendView);
                fundManager.subNetValueTrend(dataListener);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    @Override
    public void baseDispose() {
        try {
            try {
                // Cleared first so nothing is delivered to the old listener during teardown.
                listener = null;
                if (listView != null && listView.getAdapter() != null
                        && (listView.getAdapter() instanceof HeaderViewListAdapter)) {
                    // The wrapped adapter is found only when the list wraps it for headers or
                    // footers. If it is not a StockAdapter, or dispose throws, the inner catch
                    // skips the unsubscribe below.
                    StockAdapter adapter = (StockAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
                    if (adapter != null) {
                        adapter.dispose();
                    }
                }
                // unsubscribe the quote indicators of this security
                QuoteSubscriber.updateSubscription(null, new String[]{getWindCode()}, QUOTE_FIELD_IDS,
                        dataListener2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void postStockUpdate(RealQuoteItem rItem) {
        try {
            // The name update runs through AsyncRunner rather than on the caller's thread.
            AsyncRunner.create((msg) -> updateStockName(rItem, msg)).send(102);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final void subscribeFundIndicators() {
        try {
            final String[] codes = {fundCode};
            QuoteSubscriber.updateSubscription(codes, null, defaultColumns, new DataListener() {
                @Override
                public void onSubDataRecived(Object paramSubData) throws Exception {

                }

                @Override
                public void onErrorReceived(ErrorInfo errorInfo, int paramInt) throws Exception {
                    LogUtils.d("relatedFundSub--type：" + paramInt);
                }

                @Override
                public boolean onMaskDataReceived(int nSubResult, Object hSubEntity, int pkgType) throws Exception {
                    if (pkgType == 24 && hSubEntity instanceof Vector) {
                        // Only the first element of the Vector is read. A package whose code
                        // differs from fundCode is ignored and reported as false.
                        RealQuoteItem item = (RealQuoteItem) ((Vector) hSubEntity).elementAt(0);
                        if (item.WindCode.equals(CFundCommonView.getFundCode(CFundCommonView.this))) {
                            CFundCommonView.setFundName(CFundCommonView.this, item.StockName);
                            int[] indicators = item.indicators;
                            // indicators and value are parallel arrays: value[i] belongs to
                            // indicators[i]. With indicators {131, 3, 81, 136}, value[1] is the
                            // one formatted as id 3.
                            for (int i = 0; i < indicators.length; ++i) {
                                switch (indicators[i]) {
                                    case 3:
                                        CFundCommonView.setFundType(CFundCommonView.this,
                                                NumberFormatter.format(item.value[i], IndicatorCodes.getDecimalDigits(
                                                        CFundCommonView.getFundCode(CFundCommonView.this))));
                                        break;
                                    case 81:
                                        // Shown with two decimals and a percent sign appended. The
                                        // color in refreshViews is derived from this same text.
                                        CFundCommonView.setFundDate(CFundCommonView.this,
                                                NumberFormatter.format(item.value[i], 2) + "%");
                                        break;
                                }
                            }
                            // Posted because the labels are changed with setText, which belongs on
                            // the UI thread, while this callback's thread is not fixed.
                            post(this::refreshViews);
                            // After the labels are posted, this same listener is passed to drop
                            // the subscription for the fund code.
                            QuoteSubscriber.updateSubscription(null,
                                    new String[]{CFundCommonView.getFundCode(CFundCommonView.this)},
                                    CFundCommonView.getTrendIndicators(CFundCommonView.this), this);
                            return true;
                        }
                    }
                    return false;
                }

                private void refreshViews() {
                    try {
                        CFundCommonView.getPrimaryLabel(CFundCommonView.this).setText(
                                CFundCommonView.getFundName(CFundCommonView.this) + "（"
                                        + CFundCommonView.getFundCode(CFundCommonView.this) + "）");
                        CFundCommonView.getSecondaryLabel(CFundCommonView.this)
                                .setText(CFundCommonView.getFundType(CFundCommonView.this));
                        CFundCommonView.getTagTextView(CFundCommonView.this)
                                .setText(CFundCommonView.getFundDate(CFundCommonView.this));
                        // One color from the id-81 text is applied to both labels, so they always
                        // share a color.
                        int color = ColorUtils2.getChangeColor(CFundCommonView.getFundDate(CFundCommonView.this));
                        CFundCommonView.getSecondaryLabel(CFundCommonView.this).setTextColor(color);
                        CFundCommonView.getTagTextView(CFundCommonView.this).setTextColor(color);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$15", e);
                    }
                }

            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final void requestLatestNetValue(String WindCode) {//基金最新净值，涨跌幅，累计净值
        try {
            SkyLogInfo logInfo = new SkyLogInfo();
            logInfo.description = "请求基金最新净值，涨跌幅，累计净值";
            SkyFund.requestFund(String.format("report name=F5.Handicap.FundInfo21 showcolumnname=[_lastestNetValue,_lastestRatio,_accumulatedNetValue,_preLastestNetValue,_date] windcode=[%s]", WindCode), logInfo, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        // Only the first row of the result is used.
                        if (result != null && ListUtils.isNotEmpty(result.data)) {
                            if (result.data.get(0) != null) {
                                List list = (List) result.data.get(0);
                                // Columns follow the showcolumnname order of the request, so a row
                                // is used only when all five are present; any other size leaves
                                // every field unchanged.
                                if (list.size() == 5) {

                                    latestNetValue = NumberUtils2.toFloat((String) list.get(0));
                                    lastRate = NumberUtils2.toFloat((String) list.get(1));
                                    CFundCommonView.setNetChange(CFundCommonView.this,
                                            NumberUtils2.toFloat((String) list.get(2)));//netChange
                                    density = latestNetValue - NumberUtils2.toFloat((String) list.get(3));
                                    fundSubtitle = (String) list.get(4);//_date
                                    // Runs only after all five fields are assigned, so the refresh
                                    // never sees a half-updated set.
                                    CFundCommonView.refreshView(CFundCommonView.this);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$16", e);
                    }
                }

                @Override
                public void OnSkyError(int code, int serialNum) {
                    try {
                        LogUtils.d("requesCloundData--serialNum：" + serialNum + "--code：" + code);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$16", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final void requestFundBasicInfo() {
        try {
            // The report language follows the app language: English gives "en", anything else
            // gives "cn".
            String lan = AppLanguageUtils.isEnglish() ? "en" : "cn";
            String request = "report name=FactSheet2.Fund.FundBasicInformation23 windCode=[" + getWindCode() + "] date=["
                    + NumberFormatter.getCurrentDate() + "] lan=" + lan;
            SkyFund.request(request, new SkyLogInfo("请求基金信息"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        if (result != null && !ListUtils.isEmpty(result.data)) {
                            List infoList = (List) result.data.get(0);
                            // Reads column 16 of the first row. A shorter row throws, which is
                            // caught and logged, and the title stays unchanged.
                            String name = (String) infoList.get(16);
                            if (!TextUtils.isEmpty(name)) {
                                // Hyphens are stripped. A name made only of hyphens becomes empty,
                                // and the security name is not set.
                                detailTitle = name.replace("-", "");
                                if (!TextUtils.isEmpty(detailTitle)) {
                                    CFundCommonView.setSecurityName(CFundCommonView.this, detailTitle);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$18", e);
                    }
                }

                @Override
                public void OnSkyError(int code, int serialNum) {
                    try {
                        LogUtils.d("requesCloundData--serialNum：" + serialNum + "--code：" + code);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$18", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final void requestEventMonitor(String startTime) {//事件监控
        try {
            // Events are sorted newest first on OccuredDate and limited to startTime up to the
            // current date.
            String format = String.format("report2 name=Risk.Event.TotalMarketEventMonitor11  windCodes=[%s]  eventTypeIds=[%s] startDate=[%s] endDate=[%s] showcolumnname=[OccuredDate,EventType,Description]  sort=[0=desc]  lan=%s",
                    getWindCode(), getEventTypeIds(), startTime, NumberFormatter.getCurrentDate(), AppLanguageUtils.getLanguage());
            SkyFund.request(format, new SkyLogInfo(), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        if (result != null && !ListUtils.isEmpty(result.data)) {
                            // An empty result and an error, which is ignored, both leave the
                            // previous rows in place.
                            CFundCommonView.setDataRows(CFundCommonView.this, result.data);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$7", e);
                    }
                }

                @Override
                public void OnSkyError(int code, int serialNum) { }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    @Override
    public DragRefreshListView getListView() {
        try {
            return listView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    public final void requestAttentionData() {//获取关注人数接口
        try {
            String baseUrl = ServerConfig.getInstance().getAddress(ServerConfig.WEB_SERVER);
            String ChatUlr = baseUrl + "/Mob.WFT.Web/api/openup/getStockInfoByWindCode";
            String SessionID = SkyProcessor.getInstance().getSessionId();
            HashMap<String, String> loginPram = new HashMap<>();
            loginPram.put("windCode", getWindCode());
            loginPram.put("sessionid", SessionID);
            // The session id goes along with the code. Failures are ignored, and any exception
            // from parsing the response is caught and logged.
            HttpClient.request(ChatUlr, loginPram, new HttpCallbacks.ResponseCallback<String>() {
                @Override
                public void onFailure(Call call, Exception e) { }

                @Override
                public void onResponse(String response) {
                    try {
                        if (!TextUtils.isEmpty(response)){
                            FundAttentionData data = JsonUtils2.fromJson(response,FundAttentionData.class);
                            if (data != null){
                                FundAttentionData.Data data1 = data.getData();
                                if (data1 != null){
                                    data1.getActiveCount();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$12", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

}
