package wind.android.f5.view.base;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.speed.data.RealQuoteItem;

import du.DataListener;
import du.ErrorInfo;

import j40.HighlightRenderer;
import j40.LabelRenderer;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import m20.FundStringKeys;
import m20.InfoTypeKeys;

import pu.AsyncRunner;

import tt.FundCodeUtil;
import tt.NumberFormatter;

import ui.ScrollStockTabView;
import ui.bell.listview.DragRefreshListView;
import ui.chart.charts.StandardTrendChart;
import ui.chart.config.common.AxisConfig;
import ui.chart.data.origin.TrendOriginData;
import ui.chart.enums.Flex;
import ui.chart.rule.FixedTextAxisRule;
import ui.chart.rule.FormattedAxisRule;
import ui.chart.rule.UnitAxisRule;

import v50.ViewDataListener;
import wind.android.f5.view.bottom.adapter.base.StockAdapter;
import wind.android.f5.view.element.FundTrendView;
import wind.android.f5.view.element.SpeedFundManager;
import wind.android.f5.view.element.SpeedHeaderView;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.presenters.FundPresenter;
import wind.android.f9.view.base.FinancingTrendData;
import wind.android.f9.view.base.StockDatePopView;

import ze.DefaultDataSource;

public class CFundCommonView extends CStockView implements DragRefreshListView.DragRefreshListViewListener, AdapterView.OnItemClickListener, ISkyDataListenerEx, ViewDataListener, FundPresenter.FundPresenterListener, View.OnTouchListener {

    public String        customDate              = "";
    public int           lastSelectedIndex       = 0;
    public StockAdapter  adapter;

    public Map<String, List<String>> categoryMap;
    public TextView      changeTypeText;
    public final List<Object>  dataList          = new ArrayList<>(3);
    public String        currentDate             = "";
    public int           pageNumber              = 0;
    public int           autoLoadCount           = 0;
    public List<TrendOriginData> chartData       = new ArrayList<>();
    public List<FinancingTrendData> financingData  = new ArrayList<>();
    public HighlightRenderer chartHelper         = new HighlightRenderer(new DefaultDataSource());
    public StandardTrendChart trendChart2;

    public String currentMarketKey               = "";
    public String lastText                       = "";

    public SpeedFundManager fundManager;
    public String   dataDate;

    public final DataCallbackListener dataListener          = new DataCallbackListener();

    public String detailTitle              = "";
    public final SimpleDateFormat dateFormat               = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public final List<String> indexCodes                   = Arrays.asList("000001.SH", "399001.SZ", "399006.SZ", "000300.SH", "399005.SZ", "000905.SH", "000016.SH", "HSI.HI");
    public final List<String> changeTypeNames              = Arrays.asList(ResourceUtils2.getStringArray(FundStringKeys.fund_index_change_type));
    /**
     * The ids here, ending in -1, line up by position with the names in fund_index_change_type.
     */
    public final List<Integer> changeTypeIds               = Arrays.asList(0, 1, 2, 3, 4,5,6, 7, -1);
    public ui.wui.weight.ScrollStockTabView moreTabView;
    public ScrollStockTabView floatingTabView;
    /**
     * Static, so this list is shared by every instance of the view.
     */
    public static final Vector<String> fundTypeStrings = new Vector<>(Arrays.asList(SpeedHeaderView.fund_type_string_new));
    public TextView anchorView;
    public TextView titleNameView;

    public final StockDatePopView.DatePickListener datePopListener;

    public CFundCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is built once per view and reused by every date pop, forwarding the picked
        // date to updateIndexSelection.
        datePopListener = date -> CFundCommonView.this.updateIndexSelection(date);
    }

    /**
     * 打开基金经理页面
     */
    public final void openFundManager() {
            try {
                Intent intent = new Intent();
                intent.putExtra("windcode", getWindCode());
                intent.setClass(getContext(), F9SeriesActivityV2.class);
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.fund_manager2));
                intent.putExtra("tabIndex", 2);
                // The manager extra is taken from the text currently shown in changeTypeText.
                intent.putExtra("manager", changeTypeText.getText());
                getContext().startActivity(intent);
            }catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            }
    }

    /**
     * 格式化百分比文本
     */
    public final String formatPercent(String value, int decimalPlaces) {
        try {
            // An empty value shows as "--". A formatting failure returns null, not "--".
            if (TextUtils.isEmpty(value)) {
                return "--";
            }
            String formattedValue = NumberFormatter.formatDecimal(value, decimalPlaces);
            return formattedValue + "%";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    public final void registerSecTypeListener() {
        try {
            FundCodeUtil.querySecType(getWindCode(), new FundCodeUtil.ResultCallback() {
                public final void handleSecType(int key, Message message) {
                    try{
                        // Re-initialising happens only when the reported type is 19 (fund) and
                        // differs from the current secType. The ready flags are set before init,
                        // show and sendRequest run.
                        if(secType !=key&&key==19){ //基金
                            setChartReady(CFundCommonView.this,true);
                            setListReady(CFundCommonView.this,true);
                            init();
                            show();
                            sendRequest();
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$11", e);
                    }
                }

                @Override
                public void onResult(final int key, String value) {
                    try {
                        // The result is handed to AsyncRunner instead of being acted on inside the
                        // callback.
                        AsyncRunner.create(message -> handleSecType(key, message)).execute(0);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$11", e);
                    }
                }

            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * 按区间请求净值走势，-9999 时使用默认起始日期
     */
    public final void sendPeriodRequest(int period) {
        try {
            if (period == -9999) {
                fundManager.sendRequest(0, 0, NumberUtils2.toInt(NumberFormatter.getDefaultStartDate(), 0), NumberUtils2.toInt(NumberFormatter.getCurrentDate(), 0), F5Session.getInstance().getSessionValue(1));
            } else if (period == 0 && !TextUtils.isEmpty(detailTitle)) {
                fundManager.sendRequest(0, 0, NumberUtils2.toInt(detailTitle, 0), NumberUtils2.toInt(NumberFormatter.getCurrentDate(), 0), F5Session.getInstance().getSessionValue(1));
            } else {
                fundManager.sendRequest(0, 0, NumberUtils2.toInt(getOffsetDate(period), 0), NumberUtils2.toInt(NumberFormatter.getCurrentDate(), 0), F5Session.getInstance().getSessionValue(1));
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    @Override
    public void unsub() {
        try{
            // The adapter unsubscribe has its own catch so a failure there does not skip the
            // net-value trend unsubscription below.
            try {
                StockAdapter adapter1;
                if (listView != null && listView.getAdapter() != null && listView.getAdapter()
                        instanceof HeaderViewListAdapter) {
                    // The wrapped adapter is cast to StockAdapter, so the list must only ever hold
                    // a StockAdapter behind its header wrapper.
                    adapter1 = (StockAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
                    if (adapter1 != null) {
                        adapter1.unsubscribe();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
            if (fundManager != null) {
                fundManager.unNetValueSubTrend(dataListener);
            }
        }
        catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }

    /**
     * Shared receiver for net-value trend queries and subscriptions. It feeds trendView and stops
     * its own subscription after the close.
     */
    public static class DataCallbackListener implements DataListener {

        public float        scale      = 1.0f;
        public FundTrendView trendView;
        public SpeedFundManager fundManager;

        /**
         * 设置fundManager
         * */
        public void setFundManager(SpeedFundManager fundManager1) {
            try {
                fundManager = fundManager1;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$FundViewTcpDataReceiver", e);
            }
        }

        /**
         * 查询接口和订阅接口的返回值都是{@link Vector}，统一交给同一处理方法
         */
        @Override
        public boolean onMaskDataReceived(int windCodeIndex, Object vdata, int groupID) throws Exception {
            dispatchData(vdata);
            return false;
        }

        @Override
        public void onSubDataRecived(Object vdata) throws Exception {
            dispatchData(vdata);
        }

        @Override
        public void onErrorReceived(ErrorInfo errorInfo, int groupID) throws Exception {

        }

        /**
         * Each RealQuoteItem in a Vector is scanned by indicator code. The previous net value, the
         * latest value and the time are kept per item, but scale persists on the listener across
         * items and calls.
         */
        public final void dispatchData(Object vData) {
            try{
                if (vData != null) {
                    if (vData instanceof Vector) {
                        for (Object bean : (Vector<?>) vData) {
                            if (bean instanceof RealQuoteItem) {
                                RealQuoteItem dataItem = (RealQuoteItem) bean;
                                String updateTime  = null;
                                Float  preValue    = null;
                                Float  marketValue = null;
                                for(int i = 0; i< dataItem.indicators.length; i++){
                                    // A failure on one indicator is swallowed so the remaining
                                    // indicators of the same item are still read.
                                    try{
                                        switch (dataItem.indicators[i]) {
                                            case 136: // 小数位数
                                                // The decimal-place count becomes a power of ten,
                                                // for example a value of 4 gives a scale of 10000.
                                                scale = (float) Math.pow(10, dataItem.value[i]);
                                                break;
                                            case 1279: // 昨日单位净值
                                                preValue = (float) dataItem.value[i];
                                                break;
                                            case 127: // 时间
                                                // The raw value is divided by 1000000 before
                                                // formatting, so only its leading digits reach
                                                // formatTime.
                                                updateTime = NumberFormatter.formatTime((int) ((float) dataItem.value[i] / 1000000));
                                                break;
                                            case 898: // 最新值
                                                marketValue = (float) dataItem.value[i];
                                                break;
                                            default:
                                                break;
                                        }
                                    } catch (Exception e) {
                                        // 不做处理
                                    }
                                }
                                if (trendView != null) {
                                    // A missing or zero previous net value is not plotted as the
                                    // 15:00 baseline point.
                                    if (preValue != null && preValue != 0) {
                                        trendView.setFirstData("Y15:00",Double.parseDouble(String.valueOf(preValue)));
                                    }
                                    // An "00:00" time is treated as no time, so no latest point is
                                    // added.
                                    if (!TextUtils.isEmpty(updateTime) && !"00:00".equals(updateTime)) {
                                        if (marketValue != null) {
                                            int time = Integer.parseInt(updateTime.replace(":", ""));
                                            // The time with its colon removed is compared as HHmm,
                                            // so "09:30" becomes 930. Only points between 09:30
                                            // and 15:00 inclusive are drawn.
                                            if (time >= 930 && time <= 1500) {
                                                trendView.setLatestData(updateTime, Double.parseDouble(String.valueOf(marketValue)));
                                            }
                                        }
                                    }

                                    // Once the last plotted time reaches 15:00, for example
                                    // "15:00" becoming 1500, this listener unsubscribes itself
                                    // from the net-value trend. This needs fundManager to have
                                    // been set.
                                    if (trendView.getTrendInfo() != null && trendView.getTrendInfo().dateList.size() > 0) {
                                        if (Integer.parseInt(trendView.getTrendInfo().dateList.get(trendView.getTrendInfo().dateList.size() - 1).replace(":", "")) >= 1500) {
                                            fundManager.unNetValueSubTrend(this);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$FundViewTcpDataReceiver", e);
            }
        }

        public void setTrendView(FundTrendView trendView) {
            try {
                this.trendView = trendView;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$FundViewTcpDataReceiver", e);
            }
        }
    }

    /**
     * 格式化最后一个值并返回字符串。
     *
     * @param data 财务趋势数据对象
     * @return 格式化后的最后一个值字符串
     */
    public final String formatLastValue(FinancingTrendData data) {
        try {
            if (data != null) {
                List<Double> dataList = data.getDataList();
                // Only the last value is shown, with two decimals and a percent sign and two
                // leading spaces. An empty list ends in the catch and returns null, while null
                // data returns "".
                String value = NumberFormatter.formatDouble(dataList.get(dataList.size() - 1), 2) + "%";
                return "  " + value;

            }
            return "";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    @Override
    public void touchEvent(View v, MotionEvent event) {
        try {
            // Only the two tab strips are handled. Both are moved to the same index so the
            // floating copy and the in-list copy always show the same tab.
            if (v == scrollTabBottomView || v == floatingTabView){
                isStart = true;
                // A tab switch restarts automatic loading from zero.
                autoLoadCount = 0;
                int index;
                if (v == scrollTabBottomView){
                    index = scrollTabBottomView.getSelectedIndex();
                }
                else {
                    index = floatingTabView.getSelectedIndex();
                }
                if (v == scrollTabBottomView){
                    floatingTabView.setIndex(index,false);
                    scrollTabBottomView.setIndex(index,false);
                }
                else {
                    scrollTabBottomView.setIndex(index,false);
                    floatingTabView.setIndex(index, false);
                }
                String text = scrollTabBottomView.getSelectedString();
                if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                    ((StockAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).selectTab(getWindCode(),scrollTabBottomView.getSelectedIndex());
                    // infoType stays -1 for every tab except news, which sets it to 1. The other
                    // named tabs only record a user action.
                    this.infoType = -1;
                    if(ResourceUtils2.getString(InfoTypeKeys.f5_news).equals(text)) {
                        this.infoType = 1;
                        UserActionTracker.recordAction("F5_FUND_NEWS");
                        LogHelper.d("trace_code","基金F5-资讯功能点："+UserActionTracker.getFunctionPoint("F5_FUND_NEWS"));
                    }else if (ResourceUtils2.getString(InfoTypeKeys.HeavyHoldings).equals(text)){
                        UserActionTracker.recordAction("F5_FUND_HEAVY");
                        LogHelper.d("trace_code","基金F5-重仓功能点："+UserActionTracker.getFunctionPoint("F5_FUND_HEAVY"));
                    }else if (ResourceUtils2.getString(InfoTypeKeys.reporting).equals(text)){
                        UserActionTracker.recordAction("F5_FUND_REPORTING");
                        LogHelper.d("trace_code","基金F5-公告功能点："+UserActionTracker.getFunctionPoint("F5_FUND_REPORTING"));
                    }else if (ResourceUtils2.getString(InfoTypeKeys.company_info).equals(text)){
                        UserActionTracker.recordAction("F5_FUND_INFO");
                        LogHelper.d("trace_code","基金F5-资料功能点："+UserActionTracker.getFunctionPoint("F5_FUND_INFO"));
                    }
               }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * 解析走势数据
     */
    public final void updateTrendData(List<FinancingTrendData> dataList) {
        try {
            // chartData is cleared even when the new list is empty, and in that case the chart is
            // not given new data.
            chartData.clear();
            if (ListUtils.isNotEmpty(dataList)) {
                drawTrendChart(dataList);
                // setupChart hands chartData to the chart as its last step, so it must run after
                // drawTrendChart.
                setupChart(dataList);
            }

        }
        catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * 配置并显示图表
     */
    public final void setupChart(List<FinancingTrendData> dataList) {
        try {
            if (trendChart2 != null) {
                AxisConfig config = trendChart2.getAxisConfig();
                // The x-axis labels come from the first series only, so every series is expected
                // to share its row list.
                config.setXAxisRule(FixedTextAxisRule.getInstanceFromTexts(dataList.get(0).getRowList(), 3));
                config.setXAxisTextAlign(Flex.SPACE_BETWEEN);
                config.setLeftAxisRule(new UnitAxisRule("%", new FormattedAxisRule()));
                config.setShouldLeftPadding(true);
                trendChart2.setHighlightRender(chartHelper);
                trendChart2.setLabelRender(new LabelRenderer());
                trendChart2.getHighlightConfig().setHighlightPackager((rows) -> buildHighlightTexts(rows));

                trendChart2.setData(chartData);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }

    /**
     * 打开日期选择POP
     * */
    public final void showDatePop() {
        try {
            // The index is -1 when the superposition code is not one of indexCodes.
            int index = indexCodes.indexOf(getSuperpositionIndex());
            StockDatePopView datePop = new StockDatePopView(getContext());
            // Names and ids are passed as parallel lists, so changeTypeNames must match
            // changeTypeIds in order and length.
            datePop.setData(index, changeTypeNames, changeTypeIds);
            datePop.setOnDatePickListener(datePopListener);
            datePop.showAtView(anchorView, false);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public final String getMonthOffsetDate(int i) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar clamps the day, so March 31 minus one month gives the last day of February.
            calendar.add(Calendar.MONTH, i);
            Date calendarTime = calendar.getTime();
            return dateFormat.format(calendarTime);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    public final String  getOffsetDate(int interval) {
        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
            try {
                // No market date means no offset can be computed, so callers get "".
                if (TextUtils.isEmpty(currentMarketKey)) {
                    return "";
                }
                // LocalDate.parse with no formatter expects ISO text such as 2023-03-31, not the
                // yyyyMMdd form returned below. Any other form goes to the DateTimeParseException
                // branch and yields "".
                LocalDate localDate = LocalDate.parse(currentMarketKey);
                LocalDate plus;
                boolean isLastDayOfMonth = localDate.isEqual(localDate.with(TemporalAdjusters.lastDayOfMonth()));
                // 如果是月末则往后加一天再加一期最后减一天。(如3.31加一天到4.1加一个月到5.1再减一天到4.30)
                if (isLastDayOfMonth) {
                    plus = localDate.plusDays(1).plusMonths(interval).minusDays(1);
                } else {
                    // plusMonths clamps to the target month's length, so 01-30 plus 1 gives 02-28
                    // in a non-leap year.
                    plus = localDate.plusMonths(interval);
                }
                return formatter.format(plus);
            } catch (DateTimeParseException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
                return "";
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }
}
