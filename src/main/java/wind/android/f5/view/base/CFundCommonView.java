/*
 * Builds and runs a fund's quote page. init builds one of two layouts by alternateMode,
 * sendRequest starts the quote subscription and the report requests, and their replies fill fields
 * and the three dataList slots, from which refreshData builds the indicator grid and the latest
 * trend point. Trend charts load through refreshTrend into loadStandardView or loadFundView, and
 * performance lines come back through loadTrendData to updateTrendData. Tab state is shared
 * through F5Session and copied back onto the tab bars by updateData. Period starts need
 * currentMarketKey from loadFundBasicInfo, so an early trend refresh waits in pendingRefresh until
 * refreshLayout runs it.
 */
package wind.android.f5.view.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.speed.data.RealQuoteItem;
import java.util.ArrayList;
import java.util.List;
import app.config.ResourceUtils2;
import app.config.ConfigStore;
import app.config.NumberUtils2;
import res.InfoTypeKeys;
import ui.wui.weight.ScrollStockTabView;
import ui.bell.listview.DragRefreshListView;
import ui.chart.charts.StandardTrendChart;
import listener.ViewDataListener;
import wind.android.f5.view.WindPopularStockView;
import wind.android.f5.view.bottom.adapter.FundLcDetailAdapter;
import wind.android.f5.view.bottom.adapter.base.StockAdapter;
import wind.android.f5.view.element.FundTrendView;
import wind.android.f5.view.element.SpeedTopView;
import wind.android.f5.view.fund.FundPerformTrendView;
import wind.android.f5.view.fund.view.ScrollWrapTabView;
import wind.android.f9.presenters.FundPresenter;
import task.AsyncRunner;
import market.FundCodeUtil;
import market.NumberFormatter;
import market.SecTypeChecks;
import indicator.IndicatorTitleModel;
import windinfo.android.f5.model.indicator.IndicatorType;
import ad.WindAdView;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.base.ui.SpeedBaseView;
import com.selmetix.f5.bottom.utils.F5FundMessageRequest;
import com.selmetix.init.config.UIScreen;
import com.selmetix.messagechannel.processor.MessageChannel;
import datasource.DefaultDataSource;
import highlight.HighlightRenderer;
import indicator.IndicatorTitles;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;
import login.LoginManager2;
import resources.ArrayIds;
import resources.DrawableIds;
import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;
import f5api.F5CommonInterface;
import f5api.ServiceProvider;
import theme.ThemeUtils;
import ui.UINavigationBar;
import ui.chart.data.ui.HighlightData;
import ui.wui.rainbow.ThreeAdapterRainbowHeaderView;
import wind.android.f5.view.bottom.adapter.FundDetailAdapter;
import wind.android.f5.view.bottom.adapter.FundOtherDetailAdapter;
import wind.android.f5.view.element.FundHeaderViewWrapper;
import wind.android.f5.view.element.SpeedHeaderView;
import wind.android.f9.view.base.StockDatePopView;
import com.selmetix.base.cache.F5Session;
import java.util.HashMap;
import java.util.Map;
import app.config.ListUtils;
import f5res.Drawables;
import ui.wui.rainbow.RainbowHeaderView;
import android.content.Intent;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import model.SelectionIndex;
import com.blankj.utilcode.util.LogUtils;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5.bottom.datamodel.FundManagerInfo;
import com.selmetix.init.config.CommonValue;
import com.selmetix.util.AppLanguageUtils;
import app.config.ClickFilterUtil;
import skydata.SkyResult;
import wind.android.f5.util.F5ActionKeys;
import wind.android.f9.activity.MoreEventActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.model.FundTypeEnum;
import wind.android.f9.util.StockFinanceData;
import android.widget.HeaderViewListAdapter;
import androidx.annotation.NonNull;
import color.ColorUtils2;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.SkyFund;
import app.http2.HttpCallbacks;
import app.http2.HttpClient;
import market.IndicatorCodes;
import quote.DataListener;
import quote.ErrorInfo;
import okhttp3.Call;
import subscription.QuoteSubscriber;
import ui.chart.config.AxisConfig;
import ui.chart.data.origin.TrendOriginData;
import ui.chart.enums.Flex;
import ui.chart.rule.AroundZeroAxisRule;
import ui.chart.rule.FixedTextAxisRule;
import ui.chart.rule.UnitAxisRule;
import ui.chart.rule.highlight.PolyLinePackager;
import app.config.JsonUtils2;
import wind.android.f5.model.FundAttentionData;
import wind.android.f5.view.element.SpeedFundManager;
import wind.android.f9.model.TrendInfo;
import wind.android.f9.presenters.FundPerformancePresenterEx;
import wind.android.f9.view.base.FinancingTrendData;
import android.graphics.RectF;
import androidx.fragment.app.FragmentActivity;
import com.blankj.utilcode.util.ConvertUtils;
import com.selmetix.log.log1.LogHelper;
import m20.ColorKeys;
import ui.chart.config.DotLineConfig;
import ui.chart.data.origin.CoordinateChartData;
import ui.chart.renderer.PolyLineRenderer;
import ui.chart.renderer.ScatterRenderer;
import ui.chart.utils.CalculateUtil;
import ui.chart.utils.Palette;
import ui.wui.dialog.CommonAlertDialog;
import wind.android.f9.model.fund.DynamicRetraceModel;
import android.content.Context;
import android.util.AttributeSet;
import j40.LabelRenderer;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.Date;
import ui.chart.rule.FormattedAxisRule;

/**
 * 基金 F5 公共界面
 */
public class CFundCommonView extends CStockView implements
        DragRefreshListView.DragRefreshListViewListener, AdapterView.OnItemClickListener, ISkyDataListenerEx, ViewDataListener,
        FundPresenter.FundPresenterListener, View.OnTouchListener {

    /**
     * Period tab bar of the standard layout, filled from fundDateStrings. onTabSelected treats
     * index 4 as the toggle for moreTabView and any other index as a period. loadStandardView
     * copies its selected index into F5Session.tabIndex, and updateData moves it back to
     * F5Session.dateTabIndex. initView2 never sets this field.
     */
    public ScrollWrapTabView dateTabView;
    /**
     * Period tab bar of the alternate layout built by initView2. loadFundView copies its selected
     * index into F5Session.tabIndex and maps indexes 0 to 3 to a month offset; initView never sets
     * this field, so resetTabView and updateData check it for null.
     */
    public ScrollStockTabView periodTabView;
    /**
     * Indicator grid in the header. Each layout sets its title set once, and refreshData replaces
     * its models after every reply that completes slots 0 and 1.
     */
    public SpeedTopView speedTopView;
    /**
     * Net value trend view, found in both layouts. refreshData gives it the latest date and value,
     * and DataCallbackListener adds intraday points while the net value subscription is open.
     */
    public FundTrendView trendView;
    /**
     * Date text that goes with latestNetValue to trendView.setLatestData. refreshData sets it from
     * column 1 of the detail row for secType-56 funds, and from column 2 for other funds when
     * fundSubtitle is empty.
     */
    public String latestDate;
    /**
     * Latest unit net value, column 0 of the requestLatestNetValue row. It is the grid's net value
     * for funds that are neither money funds nor secType 56, and it is always the value sent with
     * the latest date to trendView.
     */
    public float latestNetValue;
    public ImageView imageView;
    public TextView titleNameView;
    public TextView subTitleView;
    public TextView infoTextView;

    /**
     * Price and change-rate labels of the related listed fund line. refreshViews in
     * subscribeFundIndicators writes both through getSecondaryLabel and getTagTextView and colours
     * them by the sign of the change.
     */
    public AppCompatTextView relatedPriceView;
    public AppCompatTextView relatedChangeRateView;

    /**
     * 走势图
     */
    public StandardTrendChart performanceChart;

    /**
     * Row adapter of the list, picked by the code in initView or initView2: a '.OF' suffix gives
     * FundDetailAdapter, secType 56 gives FundLcDetailAdapter, and any other code gives
     * FundOtherDetailAdapter. Without a model or a code no adapter is made, and sendRequest then
     * skips adapter.requestData.
     */
    public StockAdapter adapter;

    /**
     * Month offset of the chosen trend period. Period tabs 0 to 3 set -1, -3, -6 and -12; the more
     * row sets -36, -60, -9999 or 0. The value 0 with a known detailTitle starts at the setup
     * date, and -9999 takes the special start of loadStandardView or sendPeriodRequest.
     */
    public int lastSelectedIndex = 0;

    /**
     * Event rows from requestEventMonitor, each as date, type and description. drawTrendChart
     * turns them into categoryMap and the scatter series of event points.
     */
    public List<List<String>> tableRows;

    /**
     * Quote indicators subscribed for the related fund. The subscription handler reads indicator 3
     * as the price text and indicator 81 as the change rate; getTrendIndicators hands the same
     * array back for the unsubscribe.
     */
    public final int[] defaultColumns = {131, 3, 81, 136};
    /**
     * Latest minus previous net value, from columns 0 and 3 of requestLatestNetValue; refreshData
     * shows it in model 12.
     */
    public float density;
    /**
     * Change rate from column 1 of requestLatestNetValue, shown with a '%' in model 0 for funds
     * that are neither money funds nor secType 56.
     */
    public float lastRate;

    /**
     * Fund tab bar of the standard layout, filled from fundTypeStrings. onFundTabSelected switches
     * header parts by its position 0 to 3 and saves the position as F5Session.fundTabIndex, which
     * updateData restores.
     */
    public ScrollWrapTabView leftTabView;
    /**
     * Copy of the bottom tab bar, made in code and added after listView so it draws over the list.
     * onScroll shows it once the real bottom bar has scrolled under the navigation bar, and
     * touchEvent keeps both bars on the same index.
     */
    public ScrollStockTabView floatingTabView;

    /**
     * Holds the accumulated net value that setNetChange stores from column 2 of
     * requestLatestNetValue; refreshData shows it in model 2 for funds outside secType 56.
     */
    public float dragOffset;
    /**
     * Stays -1 until setSelectedIndex sets it, and refreshData builds no grid while it is -1. It
     * is passed as the digit argument of the number formatters where other calls pass 2, and it
     * goes to SpeedFundManager and trendView.setData.
     */
    public int selectedIndex = -1;

    /**
     * Quote fields of the page's own fund. subscribeQuotes subscribes them with dataListener2 and
     * baseDispose unsubscribes the same array with the same listener, so both must use this one
     * array.
     */
    public static final int[] QUOTE_FIELD_IDS = {3, 136, 81, 80, 243, 1285, 4, 131, 1, 2, 97, 202};
    /**
     * Date text from column 4 of requestLatestNetValue. Model 13 shows its characters 5 to 9 for
     * funds outside secType 56, and trendView uses it as the latest date when latestDate is empty.
     */
    public String fundSubtitle;
    /**
     * 3 is only the initial capacity; the list can still grow.
     */
    // 三个请求结果的缓存，按请求依次占用 0、1、2 位
    public final List<Object> dataList = new ArrayList<>(3);
    public String periodLabel = "";
    /**
     * 业绩走势图
     */
    public FundPerformTrendView performTrendView;
    //基金类型
    public String categoryName = "";

    /**
     * Page counter kept for the static getPageNumber and setPageNumber accessors.
     */
    public int pageNumber = 0;
    /**
     * Selects the alternate layout and trend path: init builds initView2 instead of initView,
     * refreshTrend goes to loadFundView, and sendRequest skips the basic info, attention, setup
     * date, risk level and manager requests. It has to be set before init runs.
     */
    public boolean alternateMode = false;
    /**
     * When true, initView2 removes every child before building again; registerSecTypeListener sets
     * it through setChartReady before it rebuilds the page.
     */
    public boolean dataReady = false;

    public View contentView;
    /**
     * 人气
     */
    public WindPopularStockView popularStockView;
    /**
     * Code of the related listed fund, column 56 of the FundInfo21 row read by loadRelatedEtf.
     * While it is empty the related line is neither subscribed nor shown.
     */
    public String fundCode;
    /**
     * Name of the related fund, taken from its first matching quote in subscribeFundIndicators and
     * shown with the code as 'name（code）'.
     */
    public String fundName;

    /**
     * Rebuilds the header grid from the cached replies. It needs the detail row in slot 0, the
     * slot 1 reply and a set selectedIndex; earlier calls return, except that the subtitle update
     * is posted as soon as slot 0 is present. Each label gets an IndicatorTitleModel whose text
     * comes from one of three sources: money funds read report columns, secType-56 funds read
     * columns of their own report, and other funds use the values from requestLatestNetValue. The
     * grid then goes to speedTopView, the latest point to trendView, and syncTabState posts the
     * tab sync.
     */
    @SuppressLint("SetTextI18n")
    public void refreshData() {
        try {
            try {
                // Nothing has been stored yet, or requestFundDetails has not yet appended its
                // three slots.
                if (this.dataList.isEmpty()) {
                    return;
                }
                // The subtitle reads slot 0 (and slot 2) only, so it is refreshed through
                // AsyncRunner as message 103 even before slot 1 arrives and the grid can be built.
                if (dataList.size() >= 2 && dataList.get(0) != null) {
                    AsyncRunner.create(this::updateTitle).send(103);
                }

                // The grid needs slot 1 as well and a selectedIndex that has moved off its initial
                // -1; until then only the subtitle is updated.
                if (this.dataList.isEmpty() || dataList.get(0) == null ||
                        dataList.get(1) == null ||
                        selectedIndex == -1) {
                    return;
                }
                // codeType comes from getCodeType, unlike the getSecType used elsewhere in this
                // class; the money fund test, the week title swap and the codeType 42 exclusion
                // below all read it.
                int codeType = FundCodeUtil.getCodeType(getWindCode());
                // Money funds get their own label set. The label count decides how many models are
                // built; the switch fills models 0 to 13 only, so any further label keeps just its
                // title.
                final String[] labels = SecTypeChecks.isMoneyFund(codeType)
                        ? IndicatorType.MONEY_FUND_LABELS
                        : IndicatorType.FUND_LABELS;
                IndicatorTitleModel[] indicatorTitleModels = new IndicatorTitleModel[labels.length];
                // Slot 0 holds the first row of the detail report as strings. Every index below is
                // a column position in that row, so the numbers must follow the report's column
                // order: FundPositionInfo24, or NetValuePerformanceAndBasicInfo21 for secType-56
                // funds. The cast is unchecked.
                final List<String> values = (List<String>) this.dataList.get(0);
                // Only the secType-56 list adapter shows the same row; post hands it to the view's
                // UI thread because this method also runs from request callbacks.
                if (this.adapter != null && this.adapter instanceof FundLcDetailAdapter) {
                    post(() -> updateDetailList(values));
                }
                // 模型赋值
                for (int i = 0; i < labels.length; i++) {
                    indicatorTitleModels[i] = new IndicatorTitleModel();
                    indicatorTitleModels[i].title = labels[i];
                    // Case i fills model i. For cases 3 to 11 the column read is (secType 56 /
                    // other): 3: 9/3, 4: 12/6, 5: 18/12, 6: 10/4, 7: 13/7, 8: 14/9, 9: 11/5, 10:
                    // fixed '0.00%'/8, 11: 15/10. secType-56 text goes through formatPercent;
                    // other text that is not empty is parsed to double (0.0 if unparsable) and
                    // formatted with digit argument 2 plus '%', and empty text gives '--'.
                    switch (i) {
                        case 0:
                            // Money funds show column 36 under index 556, with selectedIndex as
                            // the digit argument and no '%'.
                            if (SecTypeChecks.isMoneyFund(codeType)) {
                                indicatorTitleModels[i].index = 556;
                                indicatorTitleModels[i].unit = NumberFormatter.format(values.get(36),
                                        selectedIndex);
                            } else if (isFundCategory(getWindCode())) {

                                indicatorTitleModels[i].index = 81;
                                // 数据为空时，显示--
                                if (TextUtils.isEmpty(values.get(3))) {
                                    indicatorTitleModels[i].unit = "--";
                                } else {
                                    // Same result formatPercent would give: digit argument 2 and a
                                    // '%' suffix.
                                    indicatorTitleModels[i].unit = NumberFormatter.format(values.get(3), 2) + "%";
                                }
                            } else {
                                // Funds outside both groups show lastRate from
                                // requestLatestNetValue; for codeType 45 the label becomes the
                                // week_per_chg string instead of the set's title.
                                indicatorTitleModels[i].index = 81;
                                indicatorTitleModels[i].unit =NumberFormatter.formatNumber(lastRate, 2) + "%";
                                if(codeType == 45){
                                    indicatorTitleModels[i].title = ResourceUtils2.getString(InfoTypeKeys.week_per_chg);
                                }
                            }
                            break;
                        case 1:
                            // Money funds show column 35 as a percent under index 555; the log
                            // lines name the branch taken and then record the three candidate
                            // values side by side.
                            if (SecTypeChecks.isMoneyFund(codeType)) {
                                indicatorTitleModels[i].index = 555;
                                if (TextUtils.isEmpty(values.get(35))) {
                                    indicatorTitleModels[i].unit = "--";
                                } else {
                                    indicatorTitleModels[i].unit = NumberFormatter.format(values.get(35), 2) + "%";
                                }
                                Logger.getInstance().writeLog("fund", "MoneyFundType");
                            } else if (isFundCategory(getWindCode())) {
                                // secType-56 funds show column 2 with selectedIndex as digit
                                // argument; other funds show latestNetValue the same way.
                                indicatorTitleModels[i].index = 3;
                                indicatorTitleModels[i].unit = NumberFormatter.format(values.get(2), selectedIndex);
                                Logger.getInstance().writeLog("fund", "Fund");
                            } else {
                                indicatorTitleModels[i].index = 3;
                                indicatorTitleModels[i].unit = NumberFormatter.formatNumber(latestNetValue, selectedIndex);
                                Logger.getInstance().writeLog("fund", "other");
                            }
                            Logger.getInstance().writeLog("fund", "cfundcommonview newPrice="+latestNetValue+",dataList.get(35)=" + values.get(35) +",dataList.get(2)="+values.get(2));
                            break;
                        case 2:
                            // secType-56 funds show column 7 under index 81; other funds show
                            // dragOffset and leave index unset.
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].index = 81;
                                indicatorTitleModels[i].unit = NumberFormatter.format(values.get(7), selectedIndex);
                            } else {
                                indicatorTitleModels[i].unit = NumberFormatter.formatNumber(dragOffset, selectedIndex);
                            }
                            break;
                        case 3:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(9), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(3))) {
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(
                                            NumberUtils2.parseDouble(values.get(3), 0.0), 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 4:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(12), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(6))){
                                    double val = NumberUtils2.parseDouble(values.get(6), 0.0);
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(val, 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 5:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(18), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(12))){
                                    double val = NumberUtils2.parseDouble(values.get(12), 0.0);
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(val, 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 6:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(10), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(4))) {
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(
                                            NumberUtils2.parseDouble(values.get(4), 0.0), 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 7:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(13), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(7))){
                                    double val = NumberUtils2.parseDouble(values.get(7), 0.0);
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(val, 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 8:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(14), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(9))){
                                    double val = NumberUtils2.parseDouble(values.get(9), 0.0);
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(val, 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 9:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(11), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(5))) {
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(
                                            NumberUtils2.parseDouble(values.get(5), 0.0), 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 10:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = "0.00%";
                            } else {
                                if(!TextUtils.isEmpty(values.get(8))) {
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(
                                            NumberUtils2.parseDouble(values.get(8), 0.0), 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 11:
                            if (isFundCategory(getWindCode())) {
                                indicatorTitleModels[i].unit = formatPercent(values.get(15), 2);
                            } else {
                                if(!TextUtils.isEmpty(values.get(10))){
                                    double val = NumberUtils2.parseDouble(values.get(10), 0.0);
                                    indicatorTitleModels[i].unit = NumberFormatter.formatNumber(val, 2) + "%";
                                } else {
                                    indicatorTitleModels[i].unit = "--";
                                }
                            }
                            break;
                        case 12:
                            // Model 12 shows density and also keeps the raw number in weight, so
                            // speedTopView receives both the text and the value.
                            indicatorTitleModels[i].index = 80;
                            indicatorTitleModels[i].unit = NumberFormatter.formatNumber(density, this.selectedIndex);
                            indicatorTitleModels[i].weight = density;
                            Logger.getInstance().writeLog("fund", "cfundcommonview models[12].value=" + indicatorTitleModels[i].unit + ",models[12].originalValue=" + indicatorTitleModels[i].weight);
                            break;
                        // Model 13 shows characters 5 to 9 of a date, which for 'yyyy-MM-dd' text
                        // is 'MM-dd'; a string of fewer than 10 characters gives ''. secType-56
                        // funds read column 1; others prefer fundSubtitle and fall back to column
                        // 2, and only those two column reads overwrite latestDate.
                        case 13:
                            if (isFundCategory(getWindCode())) {
                                latestDate = values.get(1);
                                if (latestDate.length() > 9) {
                                    indicatorTitleModels[i].unit = latestDate.substring(5, 10);
                                }else{
                                    indicatorTitleModels[i].unit = "";
                                }
                            } else {
                                if (!TextUtils.isEmpty(fundSubtitle)) {
                                    if (fundSubtitle.length() > 9) {
                                        indicatorTitleModels[i].unit = fundSubtitle.substring(5, 10);
                                    }else{
                                        indicatorTitleModels[i].unit = "";
                                    }
                                } else {
                                    if(!TextUtils.isEmpty(values.get(2))) {
                                        latestDate = values.get(2);
                                        if (latestDate.length() > 9) {
                                            indicatorTitleModels[i].unit = latestDate.substring(5, 10);
                                        }else{
                                            indicatorTitleModels[i].unit = "";
                                        }
                                    } else {
                                        indicatorTitleModels[i].unit = "";
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Models 7 and above start in the selected state.
                    if (i > 6) {
                        indicatorTitleModels[i].setSelected(true);
                    }
                }
                if (alternateMode) {
                    // Alternate layout: the grid is replaced and the latest point goes to
                    // trendView with latestDate.
                    speedTopView.setData(indicatorTitleModels, null, getWindCode());
                    if (trendView != null) {
                        ScrollStockTabView tabView = periodTabView;
                        if (tabView != null || tabView.getSelectedIndex() != 4) {
                            trendView.setLatestData(latestDate, latestNetValue);
                        }
                    }
                } else {
                    // Standard layout: codeType 42 gets no latest point. When no date was read
                    // from the row, fundSubtitle from requestLatestNetValue labels the point
                    // instead.
                    speedTopView.setData(indicatorTitleModels, null, getWindCode());
                    if (trendView != null && (dateTabView != null || leftTabView.getSelectedIndex() == 1)
                            && codeType != 42) {
                        if (TextUtils.isEmpty(latestDate)) {
                            trendView.setLatestData(fundSubtitle, latestNetValue);
                        } else {
                            trendView.setLatestData(latestDate, latestNetValue);
                        }
                    }
                }
                // Clamps F5Session.tabIndex to this layout's range and posts updateData, so the
                // tab bars follow the session after each rebuild.
                syncTabState();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }

    /**
     * Static accessors used by the anonymous listeners: each wraps one field read or write in a
     * catch that logs any Throwable and returns a neutral value (null or 0), and every setter
     * returns the value it stored.
     */
    public static AppCompatTextView getRelatedChangeRateView(CFundCommonView view) {
        try {
            return view.relatedChangeRateView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    public static float setDragOffset(CFundCommonView view, float dragOffset) {
        try {
            view.dragOffset = dragOffset;
            return dragOffset;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0.0F;
        }
    }

    /**
     * Entry point for a grid rebuild from outside; refreshView calls it after
     * requestLatestNetValue has filled the net value fields.
     */
    public static void notifyRefreshData(CFundCommonView view) {
        try {
            view.refreshData();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public static StockAdapter getStockAdapter(CFundCommonView view) {
        try {
            return view.adapter;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    public static int setSelectedIndex(CFundCommonView view, int selectedIndex) {
        try {
            view.selectedIndex = selectedIndex;
            return selectedIndex;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0;
        }
    }

    /**
     * Event type ids, comma separated, sent as eventTypeIds of the event monitor report.
     */
    private String getEventTypeIds() {
        return "337017004,337018001,337018002,337019007,337019009";
    }

    /**
     * Overlay index code kept in ConfigStore under SUPERPOSITION_INDEX, '000300.SH' until one is
     * chosen. initView copies it into endDate and showDatePop looks it up in indexCodes to
     * preselect a row.
     */
    private String getSuperpositionIndex() {
        try {
            return ConfigStore
                    .getInstance()
                    .getString(
                            "SUPERPOSITION_INDEX", "000300.SH");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    /**
     * Routes a real-time quote of the page's fund to postStockUpdate, which shows its name in
     * dateText.
     */
    public static void notifyRealQuote(CFundCommonView view, RealQuoteItem item) {
        try {
            view.postStockUpdate(item);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Hands an attention reply string to applyResponse for the popularity line.
     */
    public static void notifyResponse(CFundCommonView view, String response) {
        try {
            view.applyResponse(response);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    public static int getPageNumber(CFundCommonView view) {
        try {
            return view.pageNumber;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0;
        }
    }

    public static int setPageNumber(CFundCommonView view, int pageNumber) {
        try {
            view.pageNumber = pageNumber;
            return pageNumber;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0;
        }
    }

    public static int getLastSelectedIndex(CFundCommonView view) {
        try {
            return view.lastSelectedIndex;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0;
        }
    }

    public static int setLastSelectedIndex(CFundCommonView view, int index) {
        try {
            view.lastSelectedIndex = index;
            return index;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return 0;
        }
    }

    public static void notifySelectTab(CFundCommonView view, int index) {
        try {
            view.selectTab(index);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Runs sendRequest again: the quote subscription, all report requests and the adapter's data.
     * Each run appends three more empty slots to dataList.
     */
    public static void notifyReload(CFundCommonView view) {
        try {
            view.sendRequest();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Stores event rows; drawTrendChart reads them on the next chart build.
     */
    public static List setTableRows(CFundCommonView view, List list) {
        try {
            view.tableRows = list;
            return list;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    public static FundPerformTrendView getPerformTrendView(CFundCommonView view) {
        try {
            return view.performTrendView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    /**
     * Saves the chosen overlay index code for later sessions; null is stored as empty text.
     */
    private void setSuperpositionIndex(String index) {
        try {
            index = index == null? "" : index;
            ConfigStore.getInstance().putString("SUPERPOSITION_INDEX",
                    index);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }
    /**
     * Selected-tab background picked once from the two theme drawables when the class loads and
     * shared by every instance: sectorTopButton and each selected tab of dateTabView use it.
     */
    public final static Drawable selectedBackground = ResourceUtils2.getThemeDrawable(
            DrawableIds.bg_f5_financekey_selected_b, DrawableIds.bg_f5_financekey_selected_w);
    public static final Vector<String> fundDateStrings = new Vector<>(Arrays.asList(SpeedHeaderView.fund_date_string_new));
    public static final Vector<String> fundTypeStrings = new Vector<>(Arrays.asList(SpeedHeaderView.fund_type_string_new));
    /**
     * Inflated header holding every chart, tab bar and grid above the list rows. It is listView's
     * header, and afterSizeChanged asks it to lay out again.
     */
    public View headerView;

    /**
     * Extra period row that tab 4 of dateTabView opens and closes. setupSelectListener maps its
     * tabs 0 to 3 to -36, -60, -9999 and 0 months; refreshCheckState shows it whenever the manager
     * box is unchecked.
     */
    public ui.wui.weight.ScrollStockTabView moreTabView;
    public AppCompatTextView relatedFundNameView;

    public RadioGroup radioGroup;

    /**
     * Manager-period toggle. While it is checked, refreshCheckState sets customDate to the first
     * current manager's start, and loadStandardView uses it as the start of charts 0 and 2.
     */
    public CheckBox checkBox;
    /**
     * 公共顶部区域
     */
    public FundHeaderViewWrapper fundHeadView;
    /**
     * Related fund line; loadRelatedEtf makes it visible and clickable once a related code is
     * found.
     */
    public LinearLayout etfFundLayout;
    /**
     * Gate for the one automatic F5FundMessageRequest of the first bottom tab: 0 allows a post, 1
     * blocks further ones. resumeBottom and touchEvent set it back to 0.
     */
    public int autoLoadCount = 0;
    /**
     * Retrace chart for chartMode 2, filled by FundPresenter replies through onTrendDataLoaded and
     * updateTrendChart.
     */
    public StandardTrendChart trendChart;
    // 指数代码
    public String endDate="";
    public List<HighlightData> highlightData =new ArrayList<>();
    /**
     * Highlight renderer of performanceChart; onTouch reads its label rectangle and texts to open
     * the event dialog.
     */
    public HighlightRenderer chartHelper = new HighlightRenderer(new DefaultDataSource());
    public String dataDate;

    public String superpositionIndex;
    public TextView transparentTipsView;

    /**
     * Container shown with the performance and retrace charts and hidden for the net value curves
     * of chartModes 1 and 3.
     */
    public RelativeLayout chartContainer;

    /**
     * Opens the overlay index pop through onRefreshClick and showDatePop; it is also the pop's
     * anchor.
     */
    public TextView sectorTopButton;

    /**
     * Net value section shown for fund tabs 1 to 3 and for the period net value views, hidden with
     * the performance chart.
     */
    public LinearLayout contentLayout;

    /**
     * Net value date from loadFundBasicInfo, the base of every getOffsetDate start. While it is
     * empty getOffsetDate returns '', so updateData defers the first trend load into
     * pendingRefresh. It is also passed to the product performance page.
     */
    public String currentMarketKey="";

    /**
     * Pop listener built in the constructor because the field is final and the lambda needs the
     * instance; it sends each pick to onIndexItemSelected.
     */
    public final StockDatePopView.DatePickListener datePopListener;
    /**
     * One intraday listener shared by every net value subscription. subscribeNetValueTrend points
     * it at the current manager and trend view, and unsub and loadStandardView hand the same
     * instance to unNetValueSubTrend, so the subscribe and unsubscribe calls match.
     */
    public final DataCallbackListener dataListener = new DataCallbackListener();
    /**
     * Setup date text, 'yyyyMMdd' once requestFundBasicInfo strips the '-' signs. A period of 0
     * months starts here when it is not empty, and the product performance page receives it.
     */
    public String detailTitle = "";

    /**
     * Pattern 'yyyyMMdd' used by getMonthOffsetDate; SimpleDateFormat keeps state while
     * formatting, so it must not be shared between threads.
     */
    public final SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public TextView changeTypeText;

    /**
     * Overlay index codes; position i pairs with changeTypeNames[i] and changeTypeIds[i], so
     * onIndexItemSelected and showDatePop rely on all three lists sharing one order.
     */
    public  final List<String> indexCodes= Arrays.asList(
            "000001.SH","399001.SZ","399006.SZ",
            "000300.SH","399005.SZ","000905.SH",
            "000016.SH","HSI.HI"
    );                                              //指数

    /**
     * Display names of the overlay choices, read from a string array resource in the same order as
     * indexCodes.
     */
    public final List<String> changeTypeNames= Arrays.asList(
            ResourceUtils2.getStringArray(ArrayIds.fund_index_change_type)
    );

    /**
     * Ids handed to the overlay pop with the names, in the same order.
     */
    public final List<Integer> changeTypeIds= Arrays.asList(0,1,2,3,4,5,6,7,-1);

    public List<List<String>> groupedValues;
    public int selectedPosition;
    public boolean loaded = false;

    /**
     * Builds the standard layout: inflates the header, wires the tab bars, buttons and charts,
     * puts the header into a new list with the floating tab bar above it, picks the row adapter
     * and sets the grid's titles and touch handler. afterInitView then posts updateData, which
     * moves the tabs to their saved state and starts the first trend load.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initView() {
        try {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            // Inflated with no parent, so the root's layout_ attributes are dropped; the list
            // gives the header its own params when it is added.
            headerView = inflater.inflate(LayoutIds.speed_fund_view_ex, null);
            moreTabView =  headerView.findViewById(ViewIds.moreCommonFundTabView);
            titleNameView = headerView.findViewById(ViewIds.title_name_id);
            performTrendView=headerView.findViewById(ViewIds.fundPerformanceView);
            performanceChart=headerView.findViewById(ViewIds.chart_fund_perform);
            radioGroup=headerView.findViewById(ViewIds.radioGroup);
            // tab_group is the alias onFundTabSelected shows and hides.
            tab_group=radioGroup;
            checkBox=headerView.findViewById(ViewIds.fund_manager_rbtn);

            // Chart touches go to onTouch, which opens the event dialog when a tap lands on the
            // highlight label.
            performanceChart.setOnTouchListener(this);
            imageView=headerView.findViewById(ViewIds.chart_fund_perform_land);
            // The landscape icon opens the product performance page with the current setup date,
            // net value date and overlay index.
            imageView.setOnClickListener(v -> this.onOpenDetail(v));

            titleNameView.setTextColor(ThemeUtils.getColor(Color.WHITE, Color.BLACK));
            contentLayout = headerView.findViewById(ViewIds.ll_net_value);
            transparentTipsView = headerView.findViewById(ViewIds.transparent_tips);
            popularStockView = headerView.findViewById(ViewIds.popularStockView);

            // Two header wrappers share the trend area: adjustHeader (type 0) gets the adjust-type
            // listener and fundHeadView (type 1) does not. switchHeader shows one, hides the other
            // and points trendView at it.
            adjustHeader = headerView.findViewById(ViewIds.fund_head_trend_id);
            adjustHeader.setType(0);

            fundHeadView=headerView.findViewById(ViewIds.fund_head_id);
            fundHeadView.setType(1);


            int secType = FundCodeUtil.getSecType(getWindCode());
            // The popularity line loads only for security types that support it and only for codes
            // containing neither 'XT' nor 'J'.
            if (SecTypeChecks.supportsPopularStock(secType) && !getWindCode().contains("XT") && !getWindCode().contains("J")) {
                popularStockView.setVisibility(View.VISIBLE);
                popularStockView.loadData(getWindCode());
            } else {
                popularStockView.setVisibility(View.GONE);
            }

            WindAdView windAdView = headerView.findViewById(ViewIds.windAdView);
            // Institution users and other users get different ad slot ids.
            if (LoginManager2.getInstance().isInstitutionUser())
                windAdView.setMarketAdId(162);
            else {
                windAdView.setMarketAdId(132);
            }

            endDate = getSuperpositionIndex();

            sectorTopButton = headerView.findViewById(ViewIds.plateTextView);
            // The overlay button opens the date pop, which is shown under it.
            anchorView = sectorTopButton;

            chartContainer=headerView.findViewById(ViewIds.addManagerRl);
            changeTypeText=headerView.findViewById(ViewIds.manager_name);

            // sectorTopButton opens the overlay index pop; changeTypeText, which shows the current
            // managers' names, opens the manager page.
            sectorTopButton.setOnClickListener(v -> onRefreshClick(v));
            changeTypeText.setOnClickListener(v -> onSwitchClick(v));

            sectorTopButton.setBackground(selectedBackground);

            dateTabView=headerView.findViewById(ViewIds.scrollTabView);
            dateTabView.setForceWrapContent(false);
            dateTabView.setVisibleArrow(true);
            dateTabView.setWrapContent(false);
            dateTabView.setPaddingLR(NumberUtils2.dpToPx(1.0F));
            dateTabView.setForceWrapContent(true);
            dateTabView.setCustomItemTextSize(13f);
            dateTabView.setAllowSelectedAnswerClick(false);


            // Every selected tab of the period bar gets 2dp padding and the shared
            // selectedBackground; both overrides log and fall back to 0 or null on failure.
            dateTabView.setThreeRainbowAdapter(new ThreeAdapterRainbowHeaderView.BaseAdapter() {
                @Override
                public int getPadding() {
                    try {
                        return SizeUtils.dp2px(2);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$1", throwable);
                        return 0;
                    }
                }

                @Override
                public Drawable getSelectedDrawable(int bgId, int totalCount) {
                    try {
                        return CFundCommonView.selectedBackground;
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$1", throwable);
                        return null;
                    }
                }
            });

            dateTabView.addItems(fundDateStrings);
            dateTabView.setAllowSelectedAnswerClick(true);
            dateTabView.setItemSelectListener((title, index) -> onTabSelected(title,index));


            // Toggling the manager box runs refreshCheckState, which reloads the trend.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> refreshCheckState(buttonView,isChecked));


            leftTabView=(ScrollWrapTabView) headerView.findViewById(ViewIds.tab_type);
            leftTabView.setVisibleArrow(true);
            leftTabView.setWrapContent(false);
            leftTabView.setPaddingLR(NumberUtils2.dpToPx(1.0F));
            leftTabView.setForceWrapContent(true);
            leftTabView.setCustomItemTextSize(16);
            leftTabView.setAllowSelectedAnswerClick(false);

            leftTabView.addItems(fundTypeStrings);
            leftTabView.setItemSelectListener((title, index) -> onFundTabSelected(title,index));

            // Wires moreTabView's period choices; it must run after moreTabView is found above.
            setupSelectListener();

            scrollTabBottomView = headerView.findViewById(ViewIds.scrollTabBottomView);
            scrollTabBottomView.setBottomLine(true);
            scrollTabBottomView.isShowPadLine = true;
            scrollTabBottomView.setNeedMargin(false);
            scrollTabBottomView.setVisibleArrow(false);


            // Bottom tab titles follow the code: '.OF' codes get info, holdings, reports and news;
            // secType-56 codes get info and reports; all others get info, managers, company and
            // news. The selected position is what switchTab and loadMore send to the adapter, so
            // this order and the adapter's tab handling must agree.
            Vector<String> vector = new Vector<>();
            if ((model != null) && (!TextUtils.isEmpty(getWindCode())) && (getWindCode().endsWith(".OF"))) {
                vector.add(ResourceUtils2.getString(StringIds.company_info));
                vector.add(ResourceUtils2.getString(StringIds.HeavyHoldings));
                vector.add(ResourceUtils2.getString(StringIds.reporting));
                vector.add(ResourceUtils2.getString(StringIds.f5_news));
            } else if ((model != null) && (!TextUtils.isEmpty(getWindCode())) && isFundCategory(getWindCode())) {
                vector.add(ResourceUtils2.getString(StringIds.company_info));
                vector.add(ResourceUtils2.getString(StringIds.reporting));
            } else {
                vector.add(ResourceUtils2.getString(StringIds.company_info));
                vector.add(ResourceUtils2.getString(StringIds.FundManagers));
                vector.add(ResourceUtils2.getString(StringIds.FundCompany));
                vector.add(ResourceUtils2.getString(StringIds.f5_news));
            }

            scrollTabBottomView.addItem(vector);
            scrollTabBottomView.setTouchListener(this);

            // Second copy of the bottom tabs, added after listView so it draws over the list. It
            // shares the titles vector and the touch handler with scrollTabBottomView.
            floatingTabView=new ScrollStockTabView(getContext());
            floatingTabView.setNeedMargin(false);
            floatingTabView.setBottomLine(true);
            floatingTabView.isShowPadLine = true;

            floatingTabView.setTouchListener(this);
            // Security types with zoom text support get it on the floating bar only.
            if (SecTypeChecks.supportsZoomText(secType)) {
                floatingTabView.setZoomText(true);
            }


            speedTopView = headerView.findViewById(ViewIds.speedTopView);
            // The list hosts the header as its first row, so header, tabs and rows scroll
            // together.
            listView = new DragRefreshListView(getContext());
            listView.setDragRefreshListViewListener(this);
            listView.setAutoLoadMore(true);
            listView.setCacheColorHint(0);
            listView.setDivider(null);
            addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            listView.addHeaderView(headerView);
            listView.setHeaderViewEnable(false);
            listView.setSelector(DrawableIds.transparent);
            listView.setOnItemClickListener(this);
            // The floating bar is 30dp high and spans the width.
            RelativeLayout.LayoutParams floatingTabViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,NumberUtils2.dpToPx(30.0F));

            addView(floatingTabView, floatingTabViewLayoutParams);

            floatingTabView.addItem(vector);



            etfFundLayout =  headerView.findViewById(ViewIds.etf_fund_layout);
            relatedFundNameView =  headerView.findViewById(ViewIds.relatedFundName);
            relatedPriceView =  headerView.findViewById(ViewIds.relatedPrice);
            relatedChangeRateView =  headerView.findViewById(ViewIds.relatedChangeRate);
            trendChart = headerView.findViewById(ViewIds.retraceTrendView);
            trendView = headerView.findViewById(ViewIds.fundTrendView);
            trendView.setShowAdjustSelection(false);

            // trendView draws its header from adjustHeader until switchHeader points it elsewhere.
            trendView.headerView=adjustHeader.getHeaderView();

            // The trend area is half the screen height here; initView2 uses half the screen width.
            trendView.getLayoutParams().height=UIScreen.getScreenHeight(getContext())/2;

            trendView.openProgressBar();

            // Double tap opens the F10 page for this code through the F5CommonInterface service.
            // request asks the fund manager for a trend of maxCount points and returns false; it
            // needs fundManager, which only loadStandardView or loadFundView create, so an earlier
            // call ends in the log.
            trendView.setCanTouch(true, new SpeedBaseView.TouchCallback() {
                @Override
                public void doubleClick() {
                    try {
                        final F5CommonInterface instance = ServiceProvider.getService(F5CommonInterface.class);
                        instance.openF10Page(CFundCommonView.this.getContext(), CFundCommonView.this.getWindCode());
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$2", throwable);
                    }
                }

                @Override
                public boolean request() {
                    try {
                        CFundCommonView.getSpeedFundManager(CFundCommonView.this)
                                .sendTrendRequest(CFundCommonView.getTrendView(CFundCommonView.this).maxCount);
                        return false;
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$2", throwable);
                        return false;
                    }
                }

                @Override
                public void requestByQE(int range) {
                }

                @Override
                public void updateSland(int zoomInd) {

                }
            });
            // One listener serves the trend view and the adjust header: a new adjust type reloads
            // the trend and updates the header.
            trendView.listener = v -> onAdjustTypeClick(v);

            adjustHeader.setSelectionListener(trendView.listener);
            // The adapter is made only once; a later initView keeps the earlier adapter.
            if (adapter == null) {

                if ((model != null) && (!TextUtils.isEmpty(getWindCode()))) {
                    if (getWindCode().endsWith(".OF"))
                        adapter = new FundDetailAdapter(0, this, getWindCode());
                    else if (isFundCategory(getWindCode()))
                        adapter = new FundLcDetailAdapter(0, this, getWindCode());
                    else {
                        adapter = new FundOtherDetailAdapter(0, this, getWindCode());
                    }
                }

            }

            // Shows the floating bar while the real one is hidden and starts one automatic data
            // load for the first bottom tab.
            listView.setDragRefreshScrollListener(new DragRefreshListView.DragRefreshScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        try {
                            int[] location = new int[2];
                            if ((floatingTabView != null) && (floatingTabView.size > 0)) {
                                // navigationBarHeight is computed once, as the default bar height
                                // plus the status bar height. With 72px in total, a bottom bar
                                // whose top is at screen y 50 gives 50 − 72 < 0, so the floating
                                // copy appears and scrollTopBar runs.
                                if (navigationBarHeight == 0) {
                                    navigationBarHeight = UINavigationBar.DEF_BAR_HEIGHT
                                            + UIScreen.statusBarHeight;
                                }
                                scrollTabBottomView.getLocationOnScreen(location);
                                // the floating tab bar shows once the list's own tab bar has scrolled under the navigation bar
                                floatingTabView.setVisibility(location[1] - navigationBarHeight < 0 ? View.VISIBLE : View.GONE);
                                if (location[1] - navigationBarHeight < 0) {
                                    scrollTopBar();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.getInstance().saveThrowableLog(getClass().getName(),e);
                        }
                        // getTabIndex returns the last scroll state, so for FundDetailAdapter on
                        // the first bottom tab a fling (2) posts an F5FundMessageRequest at once,
                        // while an idle list (0) whose first visible item is past position 1 posts
                        // one after 200ms. Setting autoLoadCount to 1 blocks further posts until
                        // it is reset.
                        if ((CFundCommonView.getAdapter(CFundCommonView.this) instanceof FundDetailAdapter)) {
                            if ((scrollTabBottomView.getSelectedIndex() == 0) && (autoLoadCount == 0))
                                if (CFundCommonView.getTabIndex(CFundCommonView.this) == 2) {
                                    autoLoadCount = 1;
                                    MessageChannel.getDefault().post(new F5FundMessageRequest());
                                }
                            if ((firstVisibleItem > 1) && (scrollTabBottomView.getSelectedIndex() == 0) && (autoLoadCount == 0)) {
                                if (CFundCommonView.getTabIndex(CFundCommonView.this) == 0) {
                                    autoLoadCount = 1;
                                    AsyncRunner.getInstance(CFundCommonView.this).postDelayed(() -> {
                                        try {
                                            MessageChannel.getDefault().post(new F5FundMessageRequest());
                                        } catch (Throwable throwable) {
                                            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$3", throwable);
                                        }
                                    }, 200L);
                                }
                            }

                        }
                    }catch (Throwable throwable){
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$3", throwable);
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    try {
                        // Stores the scroll state for the check above (FundDetailAdapter only) and
                        // the first visible child's top as the list's offset.
                        if ((CFundCommonView.getAdapter(CFundCommonView.this) instanceof FundDetailAdapter)) {
                            CFundCommonView.setTabIndex(CFundCommonView.this, scrollState);
                        }
                        if (listView.getChildCount() > 0) {
                            View childAt = listView.getChildAt(0);
                            if (childAt != null) {
                                listView.setOffsetY(childAt.getTop());
                            }
                        }
                    }catch (Throwable throwable){
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$3", throwable);
                    }
                }
            });
            // Set after addHeaderView, since older ListView versions need headers added before the
            // adapter.
            listView.setAdapter(adapter);


            if (speedTopView != null) {
                if ((model != null) && (!TextUtils.isEmpty(getWindCode()))) {
                    // Index-type codes get the G title set; every other case, including a missing
                    // model or code, gets the E set.
                    if (SecTypeChecks.isIndexType(secType)) {
                        speedTopView.setIndicatorTitles(IndicatorTitles.getTitles(IndicatorType.G));
                    } else {
                        speedTopView.setIndicatorTitles(IndicatorTitles.getTitles(IndicatorType.E));
                    }
                } else {
                    speedTopView.setIndicatorTitles(IndicatorTitles.getTitles(IndicatorType.E));
                }

                speedTopView.setOnClickListener(null);
                // secType-56 funds return here with no touch handler on the grid; other funds open
                // the F9 pages from it through onPerformanceTouch.
                if (isFundCategory(getWindCode())) {
                    return;
                }
                speedTopView.setOnTouchListener((v, event) -> onPerformanceTouch(v,event));
            }

            // Posts updateData so the tabs take the session's state and the first trend loads.
            afterInitView();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * Posts updateData through AsyncRunner as message 104. It runs after init, after each grid
     * rebuild through syncTabState, and from sub.
     */
    public final void registerMessageHandler(){
        try {
            AsyncRunner.create(msg->updateData(msg)).send(104);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * Fills the more-period row from SpeedHeaderView.FUND_MORE_TAB; onTabSelected calls it only
     * while the row has no tabs, so the titles are added once.
     */
    public final void addMoreTabItems(){
        try {
            List<String> asList = Arrays.asList(SpeedHeaderView.FUND_MORE_TAB);
            moreTabView.addItem(asList);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }
    public static final Vector<String> fundDateStringsAlt = new Vector(Arrays.asList(SpeedHeaderView.fund_date_string_new2));
    public TextView anchorView;

    public int refreshCount;
    public float touchDownY;
    /**
     * Change-rate text of the related fund, as getFundDate and setFundDate use it; refreshViews
     * also picks the rise or fall colour from it.
     */
    public String fundDate;
    /**
     * Header wrapper of type 0 with the adjust-type selector; switchHeader(true) makes it the one
     * trendView draws from.
     */
    public FundHeaderViewWrapper adjustHeader;
    /**
     * Event rows keyed by date, rebuilt by drawTrendChart; buildHighlightTexts reads it to attach
     * an event to a highlighted point.
     */
    public Map<String, List<String>> categoryMap;
    /**
     * 是否手动调整复权类型
     */
    public boolean isAdjusted = false;
    public String lastText = "";

    /**
     * Maps the more row's tabs to month offsets: 0 → -36, 1 → -60, 2 → -9999, 3 → 0, stored in
     * lastSelectedIndex. loadStandardView keeps this value because dateTabView's tab 4 falls to
     * its switch default, so picking 1 loads the span from getOffsetDate(-60) to today.
     */
    public final void setupSelectListener() {
        try {
            moreTabView.setItemSelectListener(new RainbowHeaderView.OnItemSelectListener() {
                public void onItemSelected(String title, int index) {
                    try {
                        switch (index) {
                            case 0:
                                CFundCommonView.setViewMode(CFundCommonView.this, -36);
                                break;
                            case 1:
                                CFundCommonView.setViewMode(CFundCommonView.this, -60);
                                break;
                            case 2:
                                CFundCommonView.setViewMode(CFundCommonView.this, -9999);
                                break;
                            case 3:
                                CFundCommonView.setViewMode(CFundCommonView.this, 0);
                        }

                        // In display mode 1 the months are stored again and the trend reloads at
                        // once; otherwise refreshLayout lays the page out and only runs a trend
                        // refresh that was waiting for the net value date.
                        if (F5Session.getInstance().displayMode == 1) {
                            CFundCommonView.updateViewMode(CFundCommonView.this, CFundCommonView.getViewMode(CFundCommonView.this));
                        } else {
                            CFundCommonView.refreshLayout(CFundCommonView.this);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$4", e);
                    }

                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }

    /**
     * Builds the alternate layout: the same header parts as initView from other resource ids, but
     * with periodTabView in place of dateTabView and leftTabView, a trend area half the screen
     * width high, money fund titles for the grid and onPerformanceTouchAlt as its handler. Unlike
     * initView it posts no updateData at the end.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initView2() {
        try {
            // A rebuild (dataReady true) first drops the previous build's views.
            if (this.dataReady) {
                this.removeAllViews();
            }

            this.headerView = LayoutInflater.from(this.getContext()).inflate(f5res.SpeedPages.speed_fund_view, null);
            this.titleNameView = (TextView)this.headerView.findViewById(f5res.IdRes2.title_name_id);
            this.titleNameView.setTextColor(ThemeUtils.themeColor(Color.WHITE, Color.BLACK));
            this.transparentTipsView = (TextView)this.headerView.findViewById(f5res.IdRes2.transparent_tips);
            this.popularStockView = (WindPopularStockView)this.headerView.findViewById(f5res.IdRes2.popularStockView);
            this.adjustHeader = (FundHeaderViewWrapper)this.headerView.findViewById(f5res.IdRes2.fund_head_trend_id);
            this.fundHeadView = (FundHeaderViewWrapper)this.headerView.findViewById(f5res.IdRes2.fund_head_id);
            this.adjustHeader.setType(0);
            this.fundHeadView.setType(1);
            int secType = FundCodeUtil.getSecType(this.getWindCode());
            if (SecTypeChecks.supportsPopularStock(secType) && !this.getWindCode().contains("XT") && !this.getWindCode().contains("J")) {
                this.popularStockView.setVisibility(View.VISIBLE);
                this.popularStockView.loadData(this.getWindCode());
            } else {
                this.popularStockView.setVisibility(View.GONE);
            }

            this.periodTabView = (ScrollStockTabView)this.headerView.findViewById(f5res.IdRes2.scrollTabView);
            this.periodTabView.setNeedMargin(false);
            this.periodTabView.setBottomLine(true);
            this.periodTabView.isShowPadLine = true;
            this.periodTabView.setWrapContent(false);
            Vector periodTabs = new Vector(Arrays.asList(SpeedHeaderView.portrait_fund_string_new));
            this.periodTabView.addItem(periodTabs);
            // Any touch on a period tab marks the choice as manual and reloads the trend through
            // onTouchRefresh.
            this.periodTabView.setTouchListener((view, event) -> this.onTouchRefresh(view, event));
            this.scrollTabBottomView = (ScrollStockTabView)this.headerView.findViewById(f5res.IdRes2.scrollTabBottomView);
            this.scrollTabBottomView.setBottomLine(true);
            this.scrollTabBottomView.isShowPadLine = true;
            this.scrollTabBottomView.setNeedMargin(false);
            this.scrollTabBottomView.setWrapContent(false);
            Vector bottomTabs = new Vector();
            // Same title rule as initView: '.OF' codes, secType-56 codes and all others each get
            // their own list.
            if (this.model != null && !TextUtils.isEmpty(this.getWindCode()) && this.getWindCode().endsWith(".OF")) {
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.company_info));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.HeavyHoldings));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.reporting));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.f5_news));
            } else if (this.model != null && !TextUtils.isEmpty(this.getWindCode()) && this.isFundCategory(this.getWindCode())) {
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.company_info));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.reporting));
            } else {
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.company_info));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.FundManagers));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.FundCompany));
                bottomTabs.add(ResourceUtils2.getString(InfoTypeKeys.f5_news));
            }

            this.scrollTabBottomView.addItem(bottomTabs);
            this.scrollTabBottomView.setTouchListener(this);
            this.floatingTabView = new ScrollStockTabView(this.getContext());
            this.floatingTabView.setNeedMargin(false);
            this.floatingTabView.setBottomLine(true);
            this.floatingTabView.isShowPadLine = true;
            this.floatingTabView.setTouchListener(this);
            if (SecTypeChecks.supportsZoomText(secType)) {
                this.floatingTabView.setZoomText(true);
            }

            this.speedTopView = (SpeedTopView)this.headerView.findViewById(f5res.IdRes2.speedTopView);
            this.listView = new DragRefreshListView(this.getContext());
            this.listView.setDragRefreshListViewListener(this);
            this.listView.setAutoLoadMore(true);
            this.listView.setCacheColorHint(0);
            this.listView.setDividerHeight(0);
            this.addView(this.listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.listView.addHeaderView(this.headerView);
            this.listView.setHeaderViewEnable(false);
            this.listView.setSelector(Drawables.transparent);
            this.listView.setOnItemClickListener(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, NumberUtils2.dpToPx(30.0F));
            this.addView(this.floatingTabView, params);
            this.floatingTabView.addItem(bottomTabs);
            this.etfFundLayout = (LinearLayout)this.headerView.findViewById(f5res.IdRes2.etf_fund_layout);
            this.relatedFundNameView = (AppCompatTextView)this.headerView.findViewById(f5res.IdRes2.relatedFundName);
            this.relatedPriceView = (AppCompatTextView)this.headerView.findViewById(f5res.IdRes2.relatedPrice);
            this.relatedChangeRateView = (AppCompatTextView)this.headerView.findViewById(f5res.IdRes2.relatedChangeRate);
            this.trendView = (FundTrendView)this.headerView.findViewById(f5res.IdRes2.fundTrendView);
            this.trendView.setShowAdjustSelection(false);
            this.trendView.headerView = this.adjustHeader.getHeaderView();
            // Here the trend area is half the screen width high.
            this.trendView.getLayoutParams().height = UIScreen.getScreenWidth(this.getContext()) / 2;
            this.trendView.openProgressBar();
            this.trendView.setCanTouch(true, new SpeedBaseView.TouchCallback() {
                public boolean request() {
                    try {
                        CFundCommonView.getFundManager(CFundCommonView.this).sendTrendRequest(CFundCommonView.getTrendView(CFundCommonView.this).maxCount);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$5", e);
                    }

                    return false;
                }

                public void requestByQE(int type) {
                }

                public void updateSland(int type) {
                }

                // Double tap forwards a null view to the inherited listener, which baseDispose
                // clears.
                public void doubleClick() {
                    try {
                        CFundCommonView.this.listener.onClick((View)null);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$5", e);
                    }

                }
            });
            // One listener serves the trend view and the adjust header, through
            // onAdjustTypeChanged.
            this.trendView.listener = (view) -> this.onAdjustTypeChanged(view);
            this.adjustHeader.setSelectionListener(this.trendView.listener);
            if (this.adapter == null && this.model != null && !TextUtils.isEmpty(this.getWindCode())) {
                if (this.getWindCode().endsWith(".OF")) {
                    this.adapter = new FundDetailAdapter(0, this, this.getWindCode());
                } else if (this.isFundCategory(this.getWindCode())) {
                    this.adapter = new FundLcDetailAdapter(0, this, this.getWindCode());
                } else {
                    this.adapter = new FundOtherDetailAdapter(0, this, this.getWindCode());
                }
            }

            // Same floating-bar and auto-load rules as initView, except that both automatic posts
            // go out at once with no 200ms delay.
            this.listView.setDragRefreshScrollListener(new DragRefreshListView.DragRefreshScrollListener() {
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    try {
                        try {
                            // Shows the floating tab bar once the bottom tab bar has scrolled under the navigation bar
                            int[] location = new int[2];
                            if (CFundCommonView.this.floatingTabView != null && CFundCommonView.this.floatingTabView.size > 0) {
                                if (CFundCommonView.this.navigationBarHeight == 0) {
                                    CFundCommonView.this.navigationBarHeight = UINavigationBar.DEF_BAR_HEIGHT + UIScreen.statusBarHeight;
                                }

                                CFundCommonView.this.scrollTabBottomView.getLocationOnScreen(location);
                                CFundCommonView.this.floatingTabView.setVisibility(location[1] - CFundCommonView.this.navigationBarHeight < 0 ? View.VISIBLE : View.GONE);
                                if (location[1] - CFundCommonView.this.navigationBarHeight < 0) {
                                    CFundCommonView.this.scrollTopBar();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                        }

                        if (CFundCommonView.getAdapter(CFundCommonView.this) instanceof FundDetailAdapter) {
                            if (CFundCommonView.this.scrollTabBottomView.getSelectedIndex() == 0 && CFundCommonView.this.autoLoadCount == 0 && CFundCommonView.getTabIndex(CFundCommonView.this) == 2) {
                                CFundCommonView.this.autoLoadCount = 1;
                                MessageChannel.getDefault().post(new F5FundMessageRequest());
                            }

                            if (firstVisibleItem > 1 && CFundCommonView.this.scrollTabBottomView.getSelectedIndex() == 0 && CFundCommonView.this.autoLoadCount == 0 && CFundCommonView.getTabIndex(CFundCommonView.this) == 0) {
                                CFundCommonView.this.autoLoadCount = 1;
                                MessageChannel.getDefault().post(new F5FundMessageRequest());
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$6", e);
                    }

                }

                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    try {
                        if (CFundCommonView.getAdapter(CFundCommonView.this) instanceof FundDetailAdapter) {
                            CFundCommonView.setTabIndex(CFundCommonView.this, scrollState);
                        }

                        if (CFundCommonView.this.listView.getChildCount() > 0) {
                            View firstChild = CFundCommonView.this.listView.getChildAt(0);
                            if (firstChild != null) {
                                CFundCommonView.this.listView.setOffsetY(firstChild.getTop());
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$6", e);
                    }

                }
            });
            this.listView.setAdapter(this.adapter);
            if (this.speedTopView != null) {
                if (this.model != null && !TextUtils.isEmpty(this.getWindCode())) {
                    // Money funds get the money fund title set and the header title switches to
                    // the seven-day earnings text; every other case gets the fund set.
                    if (SecTypeChecks.isMoneyFund(secType)) {
                        this.speedTopView.setIndicatorTitles(IndicatorTitles.getTitles(IndicatorType.MONEY_FUND));
                        ((TextView)this.headerView.findViewById(f5res.IdRes2.title_name_id)).setText(ResourceUtils2.getString(InfoTypeKeys.seven_day_earnings));
                    } else {
                        this.speedTopView.setIndicatorTitles(IndicatorTitles.getTitles(IndicatorType.FUND));
                    }
                } else {
                    this.speedTopView.setIndicatorTitles(IndicatorTitles.getTitles(IndicatorType.FUND));
                }

                this.speedTopView.setOnClickListener((View.OnClickListener) null);
                // secType-56 funds keep no grid touch handler; others open the F9 pages through
                // onPerformanceTouchAlt.
                if (this.isFundCategory(this.getWindCode())) {
                    return;
                }

                this.speedTopView.setOnTouchListener((view, event) -> this.onPerformanceTouchAlt(view, event));
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * True only when the page's own code has secType 56. The argument is only checked for being
     * empty; the type always comes from getWindCode(). Any failure gives false.
     */
    public final boolean isFundCategory(String windCode) {
        try {
            if (TextUtils.isEmpty(windCode)) {
                return false;
            }

            int secType = FundCodeUtil.getSecType(this.getWindCode());
            return secType == 56;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return false;
        }
    }

    /**
     * Builds the label lines of the performance chart's highlight: first the time label with the
     * first point's x value, then 'owner:y' for each point whose y is not 'NaN'. For an event
     * point it also adds the event's type: with the fund at 12.3 and an event marker at 1, the
     * lines are time, fund 12.3, event 1 and event type.
     */
    public final List buildHighlightTexts(List highlights) {
        try {
            ArrayList texts = new ArrayList();

            try {
                ListUtils.add(texts, ResourceUtils2.getString(StringIds.time) + ":" + ((HighlightData)ListUtils.get(highlights, 0)).getXValue());

                for(int index = 0; index < highlights.size(); ++index) {
                    if (!"NaN".equals(((HighlightData)highlights.get(index)).getYValue())) {
                        ListUtils.add(texts, ((HighlightData)highlights.get(index)).getIndicatorOwner() + ":" + ((HighlightData)ListUtils.get(highlights, index)).getYValue());
                        if (TextUtils.equals(((HighlightData)highlights.get(index)).getXIndicator(), "事件")) {
                            // The event row is found by the first point's x value; the row goes
                            // into the point's extra map under 'event', and its column 1
                            // (EventType in the event report) becomes an extra line.
                            List events = (List)this.categoryMap.get(((HighlightData)ListUtils.get(highlights, 0)).getXValue());
                            HashMap extras = new HashMap();
                            extras.put("event", events);
                            ((HighlightData)highlights.get(index)).setExtraMap(extras);
                            ListUtils.add(texts, ((HighlightData)highlights.get(index)).getIndicatorOwner() + ":" + (String)ListUtils.get(events, 1));
                        }
                    }
                }
            } catch (Exception e) {
                // A failure keeps the lines built so far and drops the rest.
                e.printStackTrace();
            }

            return texts;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    /**
     * Opens the product performance page with the code, setup date, net value date and overlay
     * index code.
     */
    public final void onOpenDetail(View view) {
        try {
            ((F5CommonInterface)ServiceProvider.get(F5CommonInterface.class)).openProductPerformance(this.getContext(), this.getWindCode(), this.detailTitle, this.currentMarketKey, this.endDate);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }


    /**
     * Opens the overlay index pop under anchorView.
     */
    public final void onRefreshClick(View view) {
        try {
            this.showDatePop();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }

    /**
     * Opens the manager page of F9 with the names shown in changeTypeText.
     */
    public final void onSwitchClick(View view) {
        try {
            this.openFundManager();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }

    }

    /**
     * Handles the period bar. Any pick marks the period as manual; tab 4 only toggles the more
     * row, and every other tab is saved as F5Session.trendPeriod before the trend reloads.
     */
    public final void onTabSelected(String title, int type) {
        try {
            if (!this.isAdjusted) {
                this.isAdjusted = true;
            }

            if (type == 4) {
                // Closing the more row resets its selection; opening it selects the default when
                // nothing is selected and fills it the first time.
                if (this.moreTabView.getVisibility() == View.VISIBLE) {
                    this.moreTabView.setDefaultInSelectedState();
                    this.moreTabView.setVisibility(View.GONE);
                } else {
                    this.moreTabView.setVisibility(View.VISIBLE);
                    if (this.moreTabView.getSelectedIndex() == -1) {
                        this.moreTabView.setDefaultInSelectedState();
                    }

                    if (this.moreTabView.getTabCount() == 0) {
                        this.addMoreTabItems();
                    }
                }
            } else {
                // A regular period hides the more row; loadStandardView then maps the bar's index
                // to months.
                this.moreTabView.setDefaultInSelectedState();
                F5Session.getInstance().trendPeriod = type;
                this.moreTabView.setVisibility(View.GONE);
                this.refreshTrend();
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }
    public static final Vector<String> FUND_DATE_STRING = new Vector<>(Arrays.asList(SpeedHeaderView.fund_date_string_new));
    public static final Vector<String> FUND_DATE_STRING2 = new Vector<>(Arrays.asList(SpeedHeaderView.fund_date_string_new2));
    public static final Vector<String> FUND_TYPE_STRING = new Vector<>(Arrays.asList(SpeedHeaderView.fund_type_string_new));
    public RadioGroup tab_group;
    /**
     * State of the manager box, read by refreshCheckState, onFundTabSelected and loadStandardView.
     */
    public boolean checked;
    /**
     * Serial numbers returned by SkyFund.request for the page's own requests; OnSkyCallback tells
     * the replies apart by them.
     */
    public int dateRequestId;
    public int changeTypeId;
    public int fundTypeId;
    public int detailRequestId;
    public TextView subtitleView;
    /**
     * Lets updateData start the standard layout's first trend load once; it is cleared whether the
     * load runs or is parked.
     */
    public boolean autoRefresh = true;
    /**
     * Lets updateData start the alternate layout's first trend load once, when period tab 0 is
     * already selected.
     */
    public boolean isFirstTabSelectedChange = true;
    /**
     * Set by updateData when the first trend load came before currentMarketKey; refreshLayout runs
     * the load and clears it.
     */
    public boolean pendingRefresh = false;
    /**
     * Current managers, refilled by loadFundManagers through getFundManagers; the first one's
     * start date is the manager period's start.
     */
    public List<FundManagerInfo> fundInfos = new ArrayList<>();
    /**
     * Start of the manager period as 'yyyyMMdd'; while it is empty the period start wins even with
     * the box checked.
     */
    public String customDate = "";
    public String title = "";
    /**
     * Name of the chosen overlay index, set with endDate by onIndexItemSelected.
     */
    public String currentDate = "";
    public boolean isAlternativeFund = false;
    /**
     * Text placed between code and title in the standard layout's subtitle.
     */
    public String fundTypeStr = "";
    public final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public final List<Integer> changeTypeValues = Arrays.asList(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, -1});
    public StockDatePopView.DatePickListener dateCallback;

    /**
     * 刷新走势图 状态
     */
    public final void refreshCheckState(CompoundButton v, boolean b) {
        // Applies the manager box: checked hides the period bar and the more row, unchecked shows
        // both. The box is set to the same value again, and setChecked with an unchanged value
        // fires no listener, so this does not loop.
        try {
            checked = b;
            dateTabView.setVisibility(b ? View.GONE : View.VISIBLE);
            moreTabView.setVisibility(!checked ? View.VISIBLE : View.GONE);
            checkBox.setChecked(checked);
            // Only known managers change the start: the first manager's start date goes from
            // 'yyyy-MM-dd' to 'yyyyMMdd'. Otherwise customDate keeps its last value.
            if (checked && ListUtils.isNotEmpty(fundInfos)) {
                customDate = NumberFormatter.convertDateFormat(ListUtils.get(fundInfos, 0).getJobYear(), "yyyy-MM-dd", "yyyyMMdd");
            }
            refreshTrend();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * 处理 tab 点击切换逻辑
     */
    public final void onFundTabSelected(String item, int position) {
        // Switches the header between the fund tabs by position: 0 shows the performance chart, 1
        // the net value section with the adjust header, 2 the chart area with both trend headers
        // hidden, and any other position the plain fund header with no period bar. Each pick is
        // tracked and saved as F5Session.fundTabIndex. The reload that follows picks its chart by
        // F5Session.chartMode, not by this position.
        try {
            F5Session.getInstance().fundTabIndex = position;
            if (position == 0) {
                anchorView.setVisibility(View.VISIBLE);
                performanceChart.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                UserActionTracker.track(F5ActionKeys.FUND_TREND);
                dateTabView.setVisibility(!checked ? View.VISIBLE : View.GONE);
                chartContainer.setVisibility(View.VISIBLE);
                tab_group.setVisibility(View.VISIBLE);
                changeTypeText.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                anchorView.setVisibility(View.GONE);
                performTrendView.setVisibility(View.GONE);
                performanceChart.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                switchHeader(true);
                UserActionTracker.track(F5ActionKeys.FUND_PERFORMANCE);
                dateTabView.setVisibility(View.VISIBLE);
                chartContainer.setVisibility(View.GONE);
                tab_group.setVisibility(View.GONE);
                changeTypeText.setVisibility(View.GONE);
            } else if (position == 2) {
                anchorView.setVisibility(View.GONE);
                performTrendView.setVisibility(View.GONE);
                performanceChart.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                fundHeadView.setVisibility(View.GONE);
                adjustHeader.setVisibility(View.GONE);
                chartContainer.setVisibility(View.VISIBLE);
                tab_group.setVisibility(View.VISIBLE);
                changeTypeText.setVisibility(View.VISIBLE);
                UserActionTracker.track(F5ActionKeys.FUND_BEEN);
                dateTabView.setVisibility(checked ? View.GONE : View.VISIBLE);
            } else {
                performTrendView.setVisibility(View.GONE);
                performanceChart.setVisibility(View.GONE);
                switchHeader(false);
                UserActionTracker.track(F5ActionKeys.FUND_VALUATION);
                chartContainer.setVisibility(View.GONE);
                dateTabView.setVisibility(View.GONE);
                moreTabView.setVisibility(View.GONE);
                anchorView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
            refreshTrend();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Reads the session's adjust type for chart 1, stores it on trendView, reloads the trend and
     * shows the same type in adjustHeader.
     */
    public final void onAdjustTypeClick(View v) {
        try {
            trendView.qe = F5Session.getInstance().getAdjustType(1);
            refreshTrend();
            FundHeaderViewWrapper adjustHeader = this.adjustHeader;
            if (adjustHeader != null) {
                adjustHeader.setAdjustType(trendView.qe);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Opens the F9 pages from a release on the grid: a y in [location[0], location[0] + height/2]
     * opens tab 0 (performance), a y after that up to location[0] + height opens tab 1 (returns).
     * With location[0] 0 and height 200, y 80 opens tab 0 and y 150 tab 1. Other events and
     * positions do nothing, and false always leaves the touch unconsumed.
     */
    public final boolean onPerformanceTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            int[] location = new int[2];
            float y = event.getY();
            int viewHeight = v.getMeasuredHeight();
            v.getLocationOnScreen(location);
            if (y >= location[0] && y <= viewHeight / 2 + location[0]) {
                Intent intent = new Intent();
                intent.setClass(getContext(), F9SeriesActivityV2.class);
                intent.putExtra("windcode", getWindCode());
                intent.putExtra("tabIndex", 0);
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.f9_jump_fundperformance));
                getContext().startActivity(intent);
            } else if ((y > location[0] + viewHeight / 2) && y < location[0] + viewHeight) {
                Intent intent = new Intent();
                intent.setClass(getContext(), F9SeriesActivityV2.class);
                intent.putExtra("windcode", getWindCode());
                intent.putExtra("tabIndex", 1);
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.f9_jump_fundreturn));
                getContext().startActivity(intent);
            }
            return false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return false;
        }
    }

    /**
     * Stores the replies of the requests that use this view as listener, matched by serial number,
     * and rebuilds the grid after each. Replies are dropped while dataList has too few slots,
     * since requestFundDetails appends them after sending.
     */
    @Override
    public void OnSkyCallback(SkyResult result) {
        if (result == null) return;
        try {
            // Detail report: only its first row is kept, in slot 0.
            if (result.serialNum == dateRequestId) {
                if (ListUtils.isEmpty(result.data)) return;
                Object dateData = result.data.get(0);
                if (dateData == null) return;
                if (dataList == null || dataList.size() < 1) return;
                dataList.set(0, dateData);
                refreshData();
            } else if (result.serialNum == changeTypeId) {
                if (ListUtils.isEmpty(result.data)) return;
                if (dataList != null && dataList.size() >= 2) {
                    dataList.set(1, result.data);
                }
                refreshData();
            } else if (result.serialNum == detailRequestId) {//基金类型
                if (ListUtils.isEmpty(result.data)) return;
                if (result.data.get(0) != null && result.data.get(0) instanceof List) {
                    if (((List) result.data.get(0)).size() <= 2) return;
                    categoryName = (String) ((List) result.data.get(0)).get(2);
                    refreshData();
                }
            } else if (result.serialNum == fundTypeId) {
                // Fund type reply: when the row has more than 3 columns, column 2 is matched
                // against type keywords in this order: equity, hybrid, QDII, money, bond,
                // alternative. The first hit is cached per code in StockFinanceData.fundTypeCache,
                // and no hit caches null; text containing both the hybrid and the bond keyword
                // caches HybridFund. An empty column 2 returns before slot 2 is set.
                if (ListUtils.isEmpty(result.data)) return;
                try {
                    List fundType = (List) result.data.get(0);
                    if (fundType == null) return;
                    if (fundType.size() > 3) {
                        StockFinanceData.lastKeyword = (String) fundType.get(2);
                        if (TextUtils.isEmpty(StockFinanceData.lastKeyword)) return;
                        FundTypeEnum fte = null;
                        if (StockFinanceData.lastKeyword.contains("股票型") || StockFinanceData.lastKeyword.contains("Equity")) {
                            fte = FundTypeEnum.StockFund;
                        } else if (StockFinanceData.lastKeyword.contains("混合型") || StockFinanceData.lastKeyword.contains("Hybid")) {
                            fte = FundTypeEnum.HybridFund;
                        } else if (StockFinanceData.lastKeyword.contains("国际(QDII)") || StockFinanceData.lastKeyword.contains("Global")) {
                            fte = FundTypeEnum.QDIIFund;
                        } else if (StockFinanceData.lastKeyword.contains("货币") || StockFinanceData.lastKeyword.contains("Money")) {
                            fte = FundTypeEnum.CurrencyMarketFund;
                        } else if (StockFinanceData.lastKeyword.contains("债券") || StockFinanceData.lastKeyword.contains("Bond")) {
                            fte = FundTypeEnum.BondFund;
                        } else if (StockFinanceData.lastKeyword.contains("另类") || StockFinanceData.lastKeyword.contains("Alternative")) {
                            fte = FundTypeEnum.AlternativeFund;
                        }
                        StockFinanceData.fundTypeCache.put(getWindCode(), fte);
                    }
                    if (dataList != null && dataList.size() >= 3) {
                        dataList.set(2, fundType);
                    }
                    refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    @Override
    public void OnSkyError(int errorCode, int serialNum) {
        try {
            LogUtils.d("requesCloundData--serialNum：" + serialNum + "--code：" + errorCode);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * 按会话中保存的选中项同步各个 tab
     */
    public final void updateData(Message msg) {
        // Runs on AsyncRunner message 104. When a period bar differs from F5Session.dateTabIndex
        // it is moved there; otherwise the first call starts the trend once. In the standard
        // layout that first load waits in pendingRefresh while currentMarketKey is still empty,
        // and the fund tab bar is then moved to F5Session.fundTabIndex.
        try {
            if (alternateMode) {
                if (periodTabView != null && periodTabView.getSelectedIndex() != F5Session.getInstance().dateTabIndex) {
                    periodTabView.setIndex(F5Session.getInstance().dateTabIndex);
                } else if (periodTabView != null && periodTabView.getSelectedIndex() == 0 && isFirstTabSelectedChange) {
                    refreshTrend();
                    isFirstTabSelectedChange = false;
                }
            } else {
                if (dateTabView != null && dateTabView.getSelectedIndex() != F5Session.getInstance().dateTabIndex) {
                    dateTabView.setIndex(F5Session.getInstance().dateTabIndex);
                } else if (leftTabView.getSelectedIndex() == 0 && autoRefresh && performTrendView != null) {
                    if (!TextUtils.isEmpty(currentMarketKey)) {
                        refreshTrend();
                    } else {
                        pendingRefresh = true;
                    }
                    autoRefresh = false;
                }
                // Restores the fund tab last saved by onFundTabSelected.
                if (leftTabView != null && leftTabView.getSelectedIndex() != F5Session.getInstance().fundTabIndex) {
                    leftTabView.setIndex(F5Session.getInstance().fundTabIndex);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Alternate layout's copy of onAdjustTypeClick: stores the session's adjust type on trendView,
     * reloads and updates adjustHeader.
     */
    public final void onAdjustTypeChanged(View v) {
        try {
            trendView.qe = F5Session.getInstance().getAdjustType(1);
            refreshTrend();
            FundHeaderViewWrapper adjustHeader = this.adjustHeader;
            if (adjustHeader != null) {
                adjustHeader.setAdjustType(trendView.qe);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Same split as onPerformanceTouch, but half the height is a float: with height 201 the
     * boundary is location[0] + 100.5 rather than + 100.
     */
    public final boolean onPerformanceTouchAlt(View v, MotionEvent event) {
        try {
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            int[] location = new int[2];
            float y = event.getY();
            int viewHeight = v.getMeasuredHeight();
            v.getLocationOnScreen(location);
            if (y >= location[0] && y <= location[0] + viewHeight / (float) 2) {
                Intent intent = new Intent();
                intent.setClass(getContext(), F9SeriesActivityV2.class);
                intent.putExtra("windcode", getWindCode());
                intent.putExtra("tabIndex", 0);
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.f9_jump_fundperformance));
                getContext().startActivity(intent);
            } else if ((y > location[0] + viewHeight / (float) 2) && y < location[0] + viewHeight) {
                Intent intent = new Intent();
                intent.setClass(getContext(), F9SeriesActivityV2.class);
                intent.putExtra("windcode", getWindCode());
                intent.putExtra("tabIndex", 1);
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.f9_jump_fundreturn));
                getContext().startActivity(intent);
            }
            return false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return false;
        }
    }

    /**
     * Any touch on a period tab of the alternate layout marks the period as manual and reloads the
     * trend.
     */
    public final void onTouchRefresh(View v, MotionEvent event) {
        try {
            if (!isAdjusted) isAdjusted = true;
            refreshTrend();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Index i of the pop picks indexCodes[i] and changeTypeNames[i]; the code is saved for later
     * sessions, and loadStandardView reloads with it in either layout.
     */
    public final void onIndexItemSelected(SelectionIndex item) {
        try {
            int index = item.getIndex();
            endDate = ListUtils.get(indexCodes, index);
            currentDate = ListUtils.get(changeTypeNames, index);
            setSuperpositionIndex(endDate);
            loadStandardView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Writes the subtitle line on AsyncRunner message 103. secType-56 funds show only the code.
     * Others show code and title, with fundTypeStr between them in the standard layout; in English
     * the category name comes from column 29 of the detail row.
     */
    public final void updateTitle(Message msg) {
        try {
            if (subtitleView != null) {
                boolean isFund = isFundCategory(getWindCode());
                int textColor = Color.BLACK;
                if (isFund) {
                    // The black style uses a fixed colour int; other styles use black.
                    subtitleView.setTextColor(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? -1712591883 : textColor);
                    subtitleView.setText(getWindCode());
                    return;
                }
                if (dataList.get(2) != null) {
                    List list = (List) dataList.get(2);
                    if (list != null && list.size() > 2 && !TextUtils.isEmpty((CharSequence) list.get(2))) {
                        // The type name loses its last two characters before it becomes title: a
                        // 6-character name keeps its first 4.
                        String name = (String) list.get(2);
                        if (!TextUtils.isEmpty(title = name.substring(0, name.length() - 2))) {
                            title = title;
                        }
                    }
                }
                if (((List) dataList.get(0)).get(29) != null && AppLanguageUtils.isEnglish()) {
                    categoryName = (String) ((List) dataList.get(0)).get(29);
                }
                subtitleView.setTextColor(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? -1712591883 : textColor);
                if (alternateMode) {
                    subtitleView.setText(" " + getWindCode() + " " + title);
                } else {
                    subtitleView.setText(" " + getWindCode() + " " + fundTypeStr + " " + title);
                }
                WindPopularStockView view = popularStockView;
                if (view != null) {
                    view.setWindCode(getWindCode());
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Callers check that adapter is a FundLcDetailAdapter before posting this.
     */
    public final void updateDetailList(List list) {
        try {
            ((FundLcDetailAdapter) adapter).setData(list);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Fast repeat clicks are filtered; the first opens the event list page for this code.
     */
    public final void onMoreEventClick(View view) {
        try {
            if (ClickFilterUtil.isFastClick()) return;
            Intent intent = new Intent();
            intent.setClass(getContext(), MoreEventActivity.class);
            intent.putExtra("windcode", getWindCode());
            getContext().startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }
    /**
     * Source of the retrace series for chartMode 2, made once by loadStandardView and attached to
     * this view.
     */
    public FundPresenter presenter;
    /**
     * Source of the performance lines, made on demand by loadTrendData and dropped on detach.
     */
    public FundPerformancePresenterEx detailPresenter;
    /**
     * Title label handed in by setTitleView; updateStockName writes the fund's quote name into it.
     */
    public TextView dateText;
    /**
     * Manager of the net value trend requests and subscriptions, made lazily by loadStandardView
     * or loadFundView with the model, trendView and selectedIndex of that moment.
     */
    public SpeedFundManager fundManager;

    /**
     * Draws the retrace series: 5 splits on both y axes, x labels from the first series' raw x
     * texts with 3 as the label argument, and percent axes built around zero. The list must not be
     * empty, since its first item sets the x labels.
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
                trendChart.setData(dataList);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }


    /**
     * Runs on AsyncRunner message 102; a quote without a name leaves the text as it was.
     */
    public final void updateStockName(RealQuoteItem item, Message msg) {
        try {
            if (dateText != null && item.StockName != null) {
                dateText.setText(item.StockName);
                dateText.requestLayout();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Retrace series arrive here from the presenter; post moves the chart update to the UI thread.
     */
    @Override
    public void onTrendDataLoaded(@NonNull List<? extends TrendOriginData> dataList) {
        try {
            post(() -> updateTrendChart(dataList));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Trend listener of fundManager in the standard layout: only nTypeTrends 1 opens the intraday
     * net value subscription, after pointing the shared dataListener at the current manager and
     * trend view so it can draw points and later unsubscribe itself.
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
     * Alternate-layout twin of subscribeNetValueTrend.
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

    /**
     * Releases the page: clears the inherited listener, disposes the adapter wrapped in the list's
     * header adapter and unsubscribes the page's quote fields.
     */
    @Override
    public void baseDispose() {
        try {
            try {
                listener = null;
                if (listView != null && listView.getAdapter() != null
                        && (listView.getAdapter() instanceof HeaderViewListAdapter)) {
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

    /**
     * Hands a quote to updateStockName through AsyncRunner as message 102.
     */
    @SuppressLint("SetTextI18n")
    public final void postStockUpdate(RealQuoteItem rItem) {
        try {
            AsyncRunner.create((msg) -> updateStockName(rItem, msg)).send(102);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Takes one quote snapshot of the related fund: subscribes fundCode with defaultColumns, fills
     * name, price and change from the first matching package, shows them on the UI thread and then
     * removes the subscription.
     */
    public final void subscribeFundIndicators() {
        try {
            final String[] codes = {fundCode};
            QuoteSubscriber.updateSubscription(codes, null, defaultColumns, new DataListener() {
                @Override
                public void onSubDataRecived(Object data) throws Exception {

                }

                @Override
                public void onErrorReceived(ErrorInfo errorInfo, int serialNum) throws Exception {
                    LogUtils.d("relatedFundSub--type：" + serialNum);
                }

                @Override
                public boolean onMaskDataReceived(int nSubResult, Object hSubEntity, int pkgType) throws Exception {
                    // Only packages of type 24 holding a Vector are read, and only their first
                    // item, which must carry the related fund's code.
                    if (pkgType == 24 && hSubEntity instanceof Vector) {
                        RealQuoteItem item = (RealQuoteItem) ((Vector) hSubEntity).elementAt(0);
                        if (item.WindCode.equals(CFundCommonView.getFundCode(CFundCommonView.this))) {
                            CFundCommonView.setFundName(CFundCommonView.this, item.StockName);
                            int[] indicators = item.indicators;
                            // Indicator 3 becomes the price text, using the digit count
                            // IndicatorCodes gives for that code; 81 becomes the change text with
                            // digit argument 2 and '%'.
                            for (int i = 0; i < indicators.length; ++i) {
                                switch (indicators[i]) {
                                    case 3:
                                        CFundCommonView.setFundType(CFundCommonView.this,
                                                NumberFormatter.format(item.value[i], IndicatorCodes.getDecimalDigits(
                                                        CFundCommonView.getFundCode(CFundCommonView.this))));
                                        break;
                                    case 81:
                                        CFundCommonView.setFundDate(CFundCommonView.this,
                                                NumberFormatter.format(item.value[i], 2) + "%");
                                        break;
                                }
                            }
                            post(this::refreshViews);
                            // The subscription is removed after the first matching package, so the
                            // line shows one snapshot; true reports the package as handled.
                            QuoteSubscriber.updateSubscription(null,
                                    new String[]{CFundCommonView.getFundCode(CFundCommonView.this)},
                                    CFundCommonView.getTrendIndicators(CFundCommonView.this), this);
                            return true;
                        }
                    }
                    return false;
                }

                // Writes 'name（code）', the price and the change rate, and colours price and change
                // by the sign of the change text.
                private void refreshViews() {
                    try {
                        CFundCommonView.getPrimaryLabel(CFundCommonView.this).setText(
                                CFundCommonView.getFundName(CFundCommonView.this) + "（"
                                        + CFundCommonView.getFundCode(CFundCommonView.this) + "）");
                        CFundCommonView.getSecondaryLabel(CFundCommonView.this)
                                .setText(CFundCommonView.getFundType(CFundCommonView.this));
                        CFundCommonView.getTagTextView(CFundCommonView.this)
                                .setText(CFundCommonView.getFundDate(CFundCommonView.this));
                        int color = ColorUtils2.getRiseFallColor(CFundCommonView.getFundDate(CFundCommonView.this));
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

    /**
     * Requests latest net value, change rate, accumulated net value, previous net value and date
     * for one code, fills the matching fields and rebuilds the grid. Errors are only logged.
     */
    public final void requestLatestNetValue(String WindCode) {//基金最新净值，涨跌幅，累计净值
        try {
            SkyLogInfo logInfo = new SkyLogInfo();
            logInfo.description = "请求基金最新净值，涨跌幅，累计净值";
            SkyFund.requestFund(String.format("report name=F5.Handicap.FundInfo21 showcolumnname=[_lastestNetValue,_lastestRatio,_accumulatedNetValue,_preLastestNetValue,_date] windcode=[%s]", WindCode), logInfo, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        if (result != null && ListUtils.isNotEmpty(result.data)) {
                            if (result.data.get(0) != null) {
                                List list = (List) result.data.get(0);
                                // Only a 5-column row is used. density is latest minus previous:
                                // 1.0500 and 1.0400 give about 0.01 in float arithmetic.
                                if (list.size() == 5) {

                                    latestNetValue = NumberUtils2.toFloat((String) list.get(0));
                                    lastRate = NumberUtils2.toFloat((String) list.get(1));
                                    CFundCommonView.setNetChange(CFundCommonView.this,
                                            NumberUtils2.toFloat((String) list.get(2)));//netChange
                                    density = latestNetValue - NumberUtils2.toFloat((String) list.get(3));
                                    fundSubtitle = (String) list.get(4);//_date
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

    /**
     * Requests the fund's basic information in the app's language; column 16 with '-' signs
     * removed becomes detailTitle, the start of the 0-month period.
     */
    public final void requestFundBasicInfo() {
        try {
            String lan = AppLanguageUtils.isEnglish() ? "en" : "cn";
            String request = "report name=FactSheet2.Fund.FundBasicInformation23 windCode=[" + getWindCode() + "] date=["
                    + NumberFormatter.getCurrentDate() + "] lan=" + lan;
            SkyFund.request(request, new SkyLogInfo("请求基金信息"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        if (result != null && !ListUtils.isEmpty(result.data)) {
                            List infoList = (List) result.data.get(0);
                            String name = (String) infoList.get(16);
                            if (!TextUtils.isEmpty(name)) {
                                detailTitle = name.replace("-", "");
                                if (!TextUtils.isEmpty(detailTitle)) {
                                    // setSecurityName stores the same text in detailTitle again.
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

    /**
     * Requests this code's events from startTime to today, newest first, with date, type and
     * description columns. Rows go to tableRows for the next chart build; errors are ignored and
     * an empty reply keeps the old rows.
     */
    public final void requestEventMonitor(String startTime) {//事件监控
        try {
            String format = String.format("report2 name=Risk.Event.TotalMarketEventMonitor11  windCodes=[%s]  eventTypeIds=[%s] startDate=[%s] endDate=[%s] showcolumnname=[OccuredDate,EventType,Description]  sort=[0=desc]  lan=%s",
                    getWindCode(), getEventTypeIds(), startTime, NumberFormatter.getCurrentDate(), AppLanguageUtils.getLanguage());
            SkyFund.request(format, new SkyLogInfo(), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        if (result != null && !ListUtils.isEmpty(result.data)) {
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

    /**
     * Posts the code and the current session id to the web server's stock info path and parses the
     * reply into FundAttentionData; failures are ignored.
     */
    public final void requestAttentionData() {//获取关注人数接口
        try {
            String baseUrl = ServerConfig.getInstance().getAddress(ServerConfig.WEB_SERVER);
            String ChatUlr = baseUrl + "/Mob.WFT.Web/api/openup/getStockInfoByWindCode";
            String SessionID = SkyProcessor.getInstance().getSessionId();
            HashMap<String, String> loginPram = new HashMap<>();
            loginPram.put("windCode", getWindCode());
            loginPram.put("sessionid", SessionID);
            HttpClient.request(ChatUlr, loginPram, null, new HttpCallbacks.ResponseCallback<String>() {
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
    public FundPresenter fundPresenter;
    public int dateRangeIndex;
    public int changeTypeIndex;
    public int fundTypeRequestId;
    public List<FundManagerInfo> fundManagers = new ArrayList<>();
    /**
     * Last non-empty performance lines, stored by loadTrendData's reply handler before they are
     * drawn.
     */
    public List<FinancingTrendData> financingData = new ArrayList<>();

    /**
     * Requests the manager history for today's date and keeps the current managers in fundInfos.
     * When at least one is found, their names are joined into changeTypeText on the UI thread.
     */
    public final void loadFundManagers(){
        try {
            String date = NumberFormatter.getCurrentDate();
            String info = String.format("report name=FactSheet2.Nav.ChangeOfFundManagers23 windCode=[%s] date=[%s] showcolumnname=[all] lan="+ AppLanguageUtils.getLanguage() , getWindCode(),date);
            SkyFund.request(info, null, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        if(skyResult!=null&&!ListUtils.isEmpty(skyResult.rows)) {
                            CFundCommonView.getFundManagers(CFundCommonView.this).clear();
                            for(int i = 0; i< ListUtils.size(skyResult.rows); i++){
                                List<String> list = (List<String>)skyResult.rows.get(i);
                               if(ListUtils.isNotEmpty(list)){
                                   // Columns are name, start date and leave date; an empty or '--'
                                   // leave date marks a current manager.
                                   String outTime = (String) ListUtils.get(list,2);
                                   if(TextUtils.isEmpty(outTime)||TextUtils.equals(outTime,"--")){  //现任基金经理
                                       FundManagerInfo fundManagerInfo = new FundManagerInfo();
                                       fundManagerInfo.setName((String) ListUtils.get(list,0));
                                       fundManagerInfo.setJobYear((String) ListUtils.get(list,1));
                                       ListUtils.add(CFundCommonView.getFundManagers(CFundCommonView.this),fundManagerInfo);
                                   }
                               }
                            }
                            if(ListUtils.isNotEmpty(CFundCommonView.getFundManagers(CFundCommonView.this))){
                                post(()->updateManagerText());
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$9", throwable);
                    }
                }

                // Joins names with ',' and no trailing comma: managers A and B give 'A,B'.
                private void updateManagerText() {
                    try {
                        StringBuilder builder = new StringBuilder();
                        for(int i = 0; i< ListUtils.size(CFundCommonView.getFundManagers(CFundCommonView.this)); i++){
                            if(i<ListUtils.size(CFundCommonView.getFundManagers(CFundCommonView.this))-1){
                                builder.append(((FundManagerInfo) ListUtils.get(CFundCommonView.getFundManagers(CFundCommonView.this),i)).getName()).append(",");
                            }else builder.append(((FundManagerInfo) ListUtils.get(CFundCommonView.getFundManagers(CFundCommonView.this),i)).getName());
                        }
                        CFundCommonView.getChangeTypeText(CFundCommonView.this).setText(builder);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$9", throwable);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int serialNum) {
                    try {
                        // An error only clears the loading flag; no relayout follows here.
                        if (CFundCommonView.isLoading(CFundCommonView.this)) {
                            CFundCommonView.setLoading(CFundCommonView.this, false);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$9", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * Builds the layout chosen by alternateMode; the flag must be set before this call.
     */
    @Override
    public void init()
    {
        try {
            try {
                if(alternateMode)
                    initView2();
                else initView();
            }catch (Exception e){
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(),e);
            }
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * Requests the fund's net value date and stores column 0 of the first row as currentMarketKey,
     * the base of every period start.
     */
    public final void loadFundBasicInfo(){
        try {
            String date = NumberFormatter.getCurrentDate();
            // %S upper-cases the date argument, which leaves its digits unchanged.
            String info = String.format("Report name=FactSheet2.Fund.FundBasicInformation24 windCode=[%s] date=[%S] showcolumnname=fundNetDate",
                    getWindCode(), date);
            SkyFund.request(info, null, new ISkyDataListenerEx(){

                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        if (skyResult != null&&!ListUtils.isEmpty(skyResult.rows)) {
                            List<String> list = (List) skyResult.rows.get(0);
                            if (list.size() > 0) {
                                currentMarketKey = list.get(0);
                            }
                        }
                        // The first reply or error clears loading and calls refreshLayout, which
                        // runs a trend load updateData had parked in pendingRefresh.
                        if (CFundCommonView.isLoading(CFundCommonView.this)) {
                            CFundCommonView.setLoading(CFundCommonView.this, false);
                            CFundCommonView.refreshLayout(CFundCommonView.this);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$10", throwable);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int serialNum) {
                    try {
                        if (CFundCommonView.isLoading(CFundCommonView.this)) {
                            CFundCommonView.setLoading(CFundCommonView.this, false);
                            CFundCommonView.refreshLayout(CFundCommonView.this);
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$10", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * Requests the performance lines for this code; the callback is replaced on each call. Callers
     * pass the start date as dataType and the overlay index code as dateRange.
     */
    public final void loadTrendData(String dataType,String dateRange){
       try {
           if(detailPresenter==null)
           detailPresenter = new FundPerformancePresenterEx();

           detailPresenter.setCallback( new FundPerformancePresenterEx.TrendCallback() {
               @Override
               public void onTrendDataBack(List<FinancingTrendData> financingList) {
                   try {
                       // The reply is applied through AsyncRunner as message 0.
                       AsyncRunner.create(msg->applyTrendData(financingList,msg)).send(0);
                   }catch (Throwable throwable) {
                       Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$8", throwable);
                   }
               }

               // A non-empty list is stored in financingData and redrawn, and the trend view is
               // marked as having data; an empty list only marks it as having none.
               public final void applyTrendData(List<FinancingTrendData> financingList,Message msg) {
                  try {
                      if (CFundCommonView.getPerformTrendView(CFundCommonView.this) != null && ListUtils.isNotEmpty(financingList)) {
                          CFundCommonView.this.financingData = financingList;
                          CFundCommonView.applyFinancingTrends(CFundCommonView.this, financingList);
                          CFundCommonView.getPerformTrendView(CFundCommonView.this).setHasData(true);
                      } else if (CFundCommonView.getPerformTrendView(CFundCommonView.this) != null)
                          CFundCommonView.getPerformTrendView(CFundCommonView.this).setHasData(false);
                  }catch (Throwable throwable) {
                      Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$8", throwable);
                  }
              }

               @Override
               public void onTrendError() {
                   try {
                       if (CFundCommonView.getPerformTrendView(CFundCommonView.this) != null) {
                           CFundCommonView.getPerformTrendView(CFundCommonView.this).setHasData(false);
                           CFundCommonView.getPerformTrendView(CFundCommonView.this).setData(null);
                       }
                   }catch (Throwable throwable) {
                       Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$8", throwable);
                   }
               }
           });
           // requestChartWithIndex takes the code, then dateRange, then dataType.
           detailPresenter.requestChartWithIndex(getWindCode(),dateRange,dataType);
       }catch (Throwable throwable) {
           Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
       }
    }

    /**
     * Looks up the related listed fund of this code. With 57 or more columns, column 56 becomes
     * fundCode; a non-empty code starts its quote snapshot and shows the related line, which opens
     * that fund's page.
     */
    public final void loadRelatedEtf() {
        try {
            String info = String.format("report name=F5.Handicap.FundInfo21 windcode=%s", getWindCode());
            SkyFund.requestDirect(info, new SkyLogInfo("请求上市基金对应ETF基金windCode"),new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        if(result!=null&&!ListUtils.isEmpty(result.rows)){
                            List<String> results = (List<String>)result.rows.get(0);
                            if(results!=null&&results.size()>=57) {
                                CFundCommonView.setPendingTitle(CFundCommonView.this, results.get(56));

                                if (TextUtils.isEmpty(CFundCommonView.getFundCode(CFundCommonView.this))) {
                                    return;
                                }
                                CFundCommonView.refreshFund(CFundCommonView.this);
                                post(()-> showRelatedEntry());
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$14", throwable);
                    }
                }

                public final void showRelatedEntry() {
                    try {
                        CFundCommonView.getTrendLayout(CFundCommonView.this).setVisibility(View.VISIBLE);
                        CFundCommonView.getTrendLayout(CFundCommonView.this).setOnClickListener((view) -> openSpeedDetail(view));
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$14", throwable);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int serialNum) {
                    try {
                        LogUtils.d("requestRelatedFundName--serialNum：" + serialNum + "--code：" + errorCode);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$14", throwable);
                    }
                }

                // Starts the speed-detail activity by action, limited to this app's package, after
                // storing the related code as F5Session's code list.
                public final void openSpeedDetail(View view) {
                    try {
                        Intent intent = new Intent("windinfo.android.WindInfoSpeedDetailActivity");
                        intent.setPackage(getContext().getPackageName());
                        F5Session.getInstance().setWindCodes(new String[]{CFundCommonView.getFundCode(CFundCommonView.this)});
                        getContext().startActivity(intent);
                    }catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$14", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * Resets the alternate layout's period bar; the standard layout has none.
     */
    public final void resetTabView() {
       try {
           if (periodTabView != null) {
               periodTabView.reset();
           }
       }catch (Throwable throwable) {
           Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
       }
    }

    /**
     * Sends the requests whose replies fill dataList: the detail report (secType-56 funds use
     * their own report) into slot 0, the rating report into slot 1 and the fund type into slot 2.
     * English also asks for the category text.
     */
    public void requestFundDetails() {
        try {
            SkyLogInfo logInfo = new SkyLogInfo();
            logInfo.description = "基金详情";
            if (AppLanguageUtils.isEnglish()) {
                String quoteNav = String.format("Matrix2 functions=f_dq_status(windcode,20191120);f_inner_fundtype(windcode,2) windcode=[%s]", getWindCode());
                detailRequestId = SkyFund.request(quoteNav + " lan=en", logInfo, CFundCommonView.this);

            }
            String reportName = "report name=Misc.QuotationImprove.FundPositionInfo24 windCode="
                    + getWindCode() + " lan=" + AppLanguageUtils.getLanguage();

            // Fund categories use a different report, but both variants store their serial in
            // dateRequestId.
            boolean isFund = isFundCategory(getWindCode());
            // Both report names store their serial in dateRequestId.
            if (isFund) {
                reportName = "report name=F5.BankFinancing.NetValuePerformanceAndBasicInfo21 windCode=" + getWindCode() + " lan=" + AppLanguageUtils.getLanguage();
            }
            dateRequestId = SkyFund.request(reportName, logInfo, CFundCommonView.this);

            SkyLogInfo logInfo1 = new SkyLogInfo();
            logInfo1.description = "基金曲线";
            changeTypeId = SkyFund.requestWithParams("report name=Misc.QuotationImprove.FundRatingForKLine windCode=" + getWindCode(), "", false, logInfo1, CFundCommonView.this);

            logInfo1 = new SkyLogInfo();
            logInfo1.description = "基金类型";
            String fund = "matrix2 functions=[f_inner_fundtype(windcode,2);f_inner_fundtype(windcode,3)] " +
                    "windcode=" + getWindCode();
            fundTypeId = SkyFund.request(AppLanguageUtils.isEnglish() ? fund + " lan=en" : fund, logInfo1, this);
            // The three empty slots are appended after the requests are sent. Each call appends
            // three more, and only slots 0 to 2 are ever written.
            if(dataList!=null) {
                dataList.add(null);
                dataList.add(null);
                dataList.add(null);
            }
        }catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * Requests status, type and risk level for today; the last column of the first row is split on
     * '-' and its second part stored as riskLevel. 'A-B' keeps 'B'; text without '-' leaves
     * riskLevel unchanged.
     */
    public final void loadRiskLevel() {
        try {
            String date = NumberFormatter.getCurrentDate();
            String windCode = getWindCode();
            String INFO = "Matrix2 functions=f_dq_status(windcode,%s);f_inner_fundtype(windcode,2);f_info_risklevel(windcode) windcode=[%s] lan=%s";
            String info = String.format(INFO, date, windCode, AppLanguageUtils.getLanguage());
            SkyFund.request(info, null, new ISkyDataListenerEx() {
                @Override
                public void OnSkyError(int errorCode, int serialNum) {
                    try {
                        LogUtils.d("requestRiskLevel--serialNum：" + serialNum + "--code：" + errorCode);
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$13", throwable);
                    }
                }

                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        if(skyResult!=null&&!ListUtils.isEmpty(skyResult.rows)) {
                            List<String> list = (List<String>) skyResult.rows.get(0);
                            String riskLevel = list.get(list.size() - 1);
                            if (riskLevel!=null){
                                String[] temp = riskLevel.split("-");
                                if (temp.length > 1)
                                    CFundCommonView.setPendingCode(CFundCommonView.this, temp[1]);
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView$13", throwable);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * Subscribes the page's quote fields with dataListener2 and requests the latest net value.
     */
    public final void subscribeQuotes() {
        try {
            DefaultDataSource.subscribe(new String[]{getWindCode()}, null, QUOTE_FIELD_IDS, dataListener2);
            requestLatestNetValue(getWindCode());
        }catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
        }
    }

    /**
     * Clears the presenter's callback and drops it, so the next loadTrendData makes a fresh one.
     */
    @Override
    public void onDetachedFromWindow() {
      try {
          super.onDetachedFromWindow();
          if (detailPresenter != null) {
              detailPresenter.clearCallback();
              detailPresenter = null;
          }
      }catch (Throwable throwable) {
          Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", throwable);
      }
    }

    @Override
    public void onError(int requestType) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (this.listView != null && position >= 0) {
                if (this.listView.getAdapter() instanceof HeaderViewListAdapter) {
                    StockAdapter adapter = ((StockAdapter) ((HeaderViewListAdapter) this.listView.getAdapter()).getWrappedAdapter());
                    if (adapter != null) {
                        // the list view carries two header rows
                        adapter.onItemClick(parent, view, position - 2, id);
                    }
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    /**
     * Loads the next page of the selected bottom tab through the wrapped adapter.
     */
    @Override
    public void onLoadMore() {
        try {
            if (this.listView != null && this.listView.getAdapter() instanceof HeaderViewListAdapter) {
                StockAdapter adapter = ((StockAdapter) ((HeaderViewListAdapter) this.listView.getAdapter()).getWrappedAdapter());
                if (adapter != null) {
                    adapter.loadMore(getWindCode(), scrollTabBottomView.getSelectedIndex());
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * The header lays out again 50ms after a size change, through afterSizeChanged.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
            postDelayed(() -> afterSizeChanged(), 50L);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    /**
     * Clamps F5Session.tabIndex to this layout's period range and posts updateData. In the
     * alternate layout an index above 3 drops to 3 unless the period was picked by hand, and 7
     * then becomes 4; the standard layout caps it at 4.
     */
    public final void syncTabState() {
        try {
            if (alternateMode) {
                if (F5Session.getInstance().tabIndex > 3) {
                    if (!isAdjusted) {
                        F5Session.getInstance().tabIndex = 3;
                    }

                    if (F5Session.getInstance().tabIndex == 7) {
                        F5Session.getInstance().tabIndex = 4;
                    }
                }
            } else {
                if (F5Session.getInstance().tabIndex > 4) {
                    F5Session.getInstance().tabIndex = 4;

                    if (F5Session.getInstance().tabIndex == 7) {
                        F5Session.getInstance().chartMode = 2;
                    }
                }
            }
            this.registerMessageHandler();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    /**
     * Loads the trend of the active layout: loadFundView for the alternate one, loadStandardView
     * otherwise.
     */
    public final void refreshTrend() {
        try {
            if (alternateMode) {
                loadFundView();
            } else {
                loadStandardView();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    /**
     * true shows adjustHeader, points trendView at it and sets 200dp; false does the same with
     * fundHeadView and 232dp.
     */
    public final void switchHeader(boolean show) {
        try {
            if (show) {
                trendView.headerView = adjustHeader.getHeaderView();
                adjustHeader.setVisibility(View.VISIBLE);
                fundHeadView.setVisibility(View.GONE);
                trendView.setFundViewHeight(ConvertUtils.dp2px(200));
            } else {
                trendView.headerView = fundHeadView.getHeaderView();
                adjustHeader.setVisibility(View.GONE);
                fundHeadView.setVisibility(View.VISIBLE);
                trendView.setFundViewHeight(ConvertUtils.dp2px(232));
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    @Override
    public void onSuccess(@NonNull List<? extends DynamicRetraceModel> data) {
    }

    /**
     * Lets the first bottom tab load automatically again after the page resumes.
     */
    @Override
    public void resumeBottom() {
        try {
            autoLoadCount = 0;
            super.resumeBottom();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    /**
     * Opens the event dialog when a press on the performance chart lands on the highlight label:
     * label texts 0 and 2 form the content, and the 'more' button opens the event list. false
     * leaves the chart its own handling of the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v instanceof StandardTrendChart) {
                    RectF rectF = chartHelper.getLabelRect();
                    List<String> texts = (List<String>) chartHelper.getLabelTexts();
                    float x = event.getX();
                    float y = event.getY();
                    // a tap on the event label opens its detail dialog
                    if (rectF != null && rectF.contains(x, y)) {
                        CommonAlertDialog dialog = new CommonAlertDialog();
                        dialog.setContent((String) ListUtils.get(texts, 0)
                                + "\n"
                                + (String) ListUtils.get(texts, 2));
                        dialog.setConformListener(ResourceUtils2.getString(InfoTypeKeys.btn_more), view -> onMoreEventClick(view));
                        dialog.showDialog((FragmentActivity) getContext());
                    }
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
        return false;
    }

    public boolean dateTabPending = false;
    /**
     * Series of the performance chart; updateTrendData clears it before drawTrendChart appends the
     * new ones.
     */
    public List<TrendOriginData> chartData = new ArrayList<>();

    public int rowLimit;


    /**
     * Refreshes the adapter and its subscription, posts updateData and syncs trendView's adjust
     * mode with the session's type for chart 1. In the alternate layout an index above 3 becomes 4
     * only for a manual choice of 7, else 3.
     */
    @Override
    public void sub(boolean isSelect) {
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                adapter.refreshSubscription();
            }

            if (alternateMode) {
                if (F5Session.getInstance().tabIndex > 3) {
                    if (isAdjusted && F5Session.getInstance().tabIndex == 7) {
                        F5Session.getInstance().tabIndex = 4;
                    } else {
                        F5Session.getInstance().tabIndex = 3;
                    }
                }
            } else {
                if (F5Session.getInstance().tabIndex > 4) {
                    if (isAdjusted && F5Session.getInstance().tabIndex == 7) {
                        F5Session.getInstance().tabIndex = 4;
                        F5Session.getInstance().chartMode = 2;
                    } else {
                        F5Session.getInstance().tabIndex = 3;
                    }
                    F5Session.getInstance().tabIndex = 4;
                }
            }

            registerMessageHandler();

            if (trendView != null && trendView.adjustMode != F5Session.getInstance().getAdjustType(1)) {
                trendView.adjustMode = F5Session.getInstance().getAdjustType(1);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    /**
     * Loads the standard layout's trend. The period bar's index is saved to the session and turned
     * into months, and F5Session.chartMode picks what loads.
     */
    public final void loadStandardView() {
        try {
            if (fundManager == null) {
                fundManager = new SpeedFundManager(model, trendView, selectedIndex);
                fundManager.setFundTrendListener((type, isSub, position) -> subscribeNetValueTrend(type, isSub, position));
            }

            // isMinute holds F5Session.chartMode: 0 performance lines, 1 net value curve for the
            // period, 2 retrace series from FundPresenter, 3 fundManager's net value request.
            int isMinute = F5Session.getInstance().chartMode;
            F5Session.getInstance().tabIndex = dateTabView.getSelectedIndex();

            // tab index to month offset
            switch (F5Session.getInstance().tabIndex) {
                case 0:
                    lastSelectedIndex = -1;
                    break;
                case 1:
                    lastSelectedIndex = -3;
                    break;
                case 2:
                    lastSelectedIndex = -6;
                    break;
                case 3:
                    lastSelectedIndex = -12;
                    break;
                default:
                    break;
            }

            switch (isMinute) {
                case 0: {
                    // Start rule for charts 0 and 2: the manager start when the box is checked,
                    // -9999 → getDateOffset(-1, current time), 0 with a known setup date →
                    // detailTitle, else getOffsetDate. Tab 2 gives -6, six months before
                    // currentMarketKey as 'yyyyMMdd'.
                    if (checked && !TextUtils.isEmpty(customDate)) {
                        loadTrendData(customDate, endDate);
                    } else {
                        if (lastSelectedIndex == -9999) {
                            loadTrendData(NumberFormatter.getDateOffset(-1, NumberFormatter.getCurrentTime()), endDate);

                        } else {
                            if (lastSelectedIndex == 0 && !TextUtils.isEmpty(detailTitle)) {
                                loadTrendData(detailTitle, endDate);
                            } else {
                                loadTrendData(getOffsetDate(lastSelectedIndex), endDate);
                            }
                        }
                    }

                    performanceChart.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    chartContainer.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    break;
                }

                case 1: {
                    // Period net value curve: the intraday subscription is stopped before
                    // sendPeriodRequest loads the chosen span.
                    adjustHeader.showAdjustType(true);
                    titleNameView.setText(InfoTypeKeys.nav_curve);
                    fundManager.unNetValueSubTrend(dataListener);
                    transparentTipsView.setVisibility(View.GONE);

                    sendPeriodRequest(lastSelectedIndex);

                    chartContainer.setVisibility(View.GONE);
                    trendView.setVisibility(View.VISIBLE);
                    trendChart.setVisibility(View.GONE);

                    break;
                }

                case 2: {
                    fundHeadView.showAdjustType(false);
                    if (presenter == null) {
                        presenter = new FundPresenter();
                        presenter.attach(this);
                    }

                    if (checked && !TextUtils.isEmpty(customDate)) {
                        // The retrace request runs from the same start rule to today, with type
                        // '4'.
                        presenter.request(getWindCode(), customDate, NumberFormatter.getCurrentDate(),"4");
                    }else {
                        if (lastSelectedIndex == -9999) {
                            String startDate = NumberFormatter.getDateOffset(-1, NumberFormatter.getCurrentTime());
                            presenter.request(getWindCode(), startDate,  NumberFormatter.getCurrentDate(),"4");

                        } else {
                            if (lastSelectedIndex == 0 && !TextUtils.isEmpty(detailTitle)) {
                                presenter.request(getWindCode(), detailTitle, NumberFormatter.getCurrentDate(),"4");
                            } else {
                                String startDate = getOffsetDate(lastSelectedIndex);
                                presenter.request(getWindCode(), startDate,  NumberFormatter.getCurrentDate(),"4");
                            }
                        }
                    }

                    trendView.setVisibility(View.GONE);
                    trendChart.setVisibility(View.VISIBLE);
                    transparentTipsView.setVisibility(View.GONE);
                    chartContainer.setVisibility(View.VISIBLE);
                    break;
                }

                case 3: {
                    fundHeadView.showAdjustType(false);
                    // Net value request through fundManager, with the tips text shown and the
                    // retrace chart hidden.
                    fundManager.sendNetValueRequst();
                    titleNameView.setText(InfoTypeKeys.nav_curve_net);
                    trendChart.setVisibility(View.GONE);
                    transparentTipsView.setVisibility(View.VISIBLE);
                    trendView.setVisibility(View.VISIBLE);
                    chartContainer.setVisibility(View.GONE);
                    break;
                }

                default:
                    break;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    /**
     * Loads the alternate layout's trend. Months come from periodTabView's index as in
     * loadStandardView; 0 asks for the net value and shows fundHeadView, any other value asks for
     * the span to today with the adjust header.
     */
    public final void loadFundView() {
        try {
            if (fundManager == null) {
                fundManager = new SpeedFundManager(model, trendView, selectedIndex);
                fundManager.setFundTrendListener((info, isSub, position) -> resubscribeNetValueTrend(info, isSub, position));
            }

            F5Session.getInstance().tabIndex = periodTabView.getSelectedIndex();

            // tab index to month offset
            switch (F5Session.getInstance().tabIndex) {
                case 0:
                    lastSelectedIndex = -1;
                    break;
                case 1:
                    lastSelectedIndex = -3;
                    break;
                case 2:
                    lastSelectedIndex = -6;
                    break;
                case 3:
                    lastSelectedIndex = -12;
                    break;
                default:
                    break;
            }

            if (lastSelectedIndex == 0) {
                fundHeadView.showAdjustType(false);
                fundManager.sendNetValueRequst();
                titleNameView.setText(InfoTypeKeys.nav_curve_net);
                transparentTipsView.setVisibility(View.VISIBLE);
                switchHeader(false);
            } else {
                adjustHeader.showAdjustType(true);
                titleNameView.setText(InfoTypeKeys.nav_curve);
                fundManager.unNetValueSubTrend(dataListener);
                transparentTipsView.setVisibility(View.GONE);
                switchHeader(true);
                // Dates go as yyyyMMdd ints: an empty getOffsetDate result parses to 0.
                fundManager.sendRequest(0, 0,
                        NumberUtils2.parseInt(getOffsetDate(lastSelectedIndex), 0),
                        NumberUtils2.parseInt(NumberFormatter.getCurrentDate(), 0),
                        F5Session.getInstance().getAdjustType(1));
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }


    /**
     * Starts everything the page shows: quote subscription, detail requests, related fund, and in
     * the standard layout the net value date, attention, setup date, risk level and managers, then
     * the adapter's rows.
     */
    @Override
    public void sendRequest() {
        try {
            // 获取secType
            this.secType = FundCodeUtil.getSecType(getWindCode());
            // secType 20 is asked again; registerSecTypeListener rebuilds the page if the answer
            // is 19.
            if (this.secType == 20) {
                this.registerSecTypeListener();
            }

            this.subscribeQuotes();
            // 发送请求
            requestFundDetails();

            loadRelatedEtf();

            // The alternate layout skips these five, so currentMarketKey, detailTitle, riskLevel,
            // the manager names and loading keep their initial values there.
            if (!alternateMode) {
                loadFundBasicInfo();
                requestAttentionData();
                requestFundBasicInfo();
                loadRiskLevel();
                loadFundManagers();
            }

            if (this.adapter != null) {
                this.adapter.requestData();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    /**
     * Draws the net value curve of a presenter reply with the current selectedIndex.
     */
    @Override
    public void onTrendDataBack(TrendInfo data, String sessionId) {
        try {
            trendView.setData(getWindCode(), data, selectedIndex, false, 0);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    @Override
    public void onTrendDataError(wind.android.f9.model.Error error, String sessionId) {
    }

    /**
     * The host hands in its title labels: dateText gets the quote name, subtitleView the line from
     * updateTitle; the third view is not kept.
     */
    @Override
    public void setTitleView(TextView dateText, TextView subtitleView, LinearLayout fundView) {
        try {
            this.dateText = dateText;
            this.subtitleView = subtitleView;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    /**
     * Appends one line series per performance item and, when events exist, one scatter series of
     * event points to chartData. Every series shares the first non-empty date list as its x axis.
     */
    public final void drawTrendChart(List<FinancingTrendData> dataList) {
        try {
            // 1. 验证数据
            if (ListUtils.isEmpty(dataList)) {
                LogHelper.d("TrendChart", "数据列表为空，无法绘制趋势图");
                return;
            }

            List<String> rowList = null;
            // 检查所有数据项，找到第一个包含有效日期列表的项
            for (FinancingTrendData data : dataList) {
                if (data != null && ListUtils.isNotEmpty(data.getRowList())) {
                    rowList = data.getRowList();
                    break;
                }
            }

            if (rowList == null) {
                LogHelper.d("TrendChart", "未找到有效的日期列表，无法绘制趋势图");
                return;
            }

            // x positions are evenly spaced by count along that date list.
            double[] xData = new TrendOriginData().getQuantifyData(rowList.size());

            // 为每条数据生成图表数据
            for (int i = 0; i < dataList.size(); i++) {
                FinancingTrendData financingData = ListUtils.get(dataList, i);
                if (financingData == null || ListUtils.isEmpty(financingData.getDataList())) {
                    LogHelper.d("TrendChart", "第" + i + "个数据项为空或数据列表为空，跳过");
                    continue;
                }

                // Series 0 is this fund, in the default line colour and named by this_fund_f9_str;
                // the others take palette colour i and their own name.
                int colorInt = (i == 0) ? ResourceUtils2.getColor(ColorKeys.default_line_b, ColorKeys.default_line_w) : Palette.getChartColor(i);

                // 构建线数据
                DotLineConfig dotLineConfig = new DotLineConfig(colorInt);
                CoordinateChartData originData = new TrendOriginData();
                List<Double> listData = financingData.getDataList();
                // Values beyond a series' length become NaN: 5 dates and 3 values give [v0, v1,
                // v2, NaN, NaN].
                double[] yData = new double[rowList.size()];
                for (int j = 0; j < rowList.size(); j++) {
                    if (j < listData.size()) {
                        yData[j] = listData.get(j);
                    } else {
                        yData[j] = Double.NaN;
                    }
                }

                String lineName;
                if (i == 0) {
                    lineName = ResourceUtils2.getString(InfoTypeKeys.this_fund_f9_str);
                } else {
                    lineName = financingData.getName();
                }

                // The legend shows the name followed by the last value from formatLastValue.
                originData.rowData(ResourceUtils2.getString(InfoTypeKeys.time), rowList, xData) // x来自顶层的rowList
                        .columnData(lineName, yData, true) // y来自Data的dataList
                        .originSign("", lineName + formatLastValue(financingData))
                        .renderBy(new PolyLineRenderer(dotLineConfig));
                ((List) chartData).add(originData);
            }

            // Events become a clickable scatter series in palette colour 4 with 8px dots. Rows are
            // keyed by column 0, so a later row with the same date replaces an earlier one.
            if (ListUtils.isNotEmpty(tableRows)) {
                CoordinateChartData originData = new TrendOriginData();

                DotLineConfig dotLineConfig = new DotLineConfig(Palette.getChartColor(4));
                dotLineConfig.setDotRadius(8);
                dotLineConfig.setCouldLabelClick(true);

                categoryMap = new HashMap<>();
                for (List<String> item : tableRows) {
                    if (ListUtils.isNotEmpty(item)) {
                        if (item.size() > 0) {
                            String key = item.get(0);
                            if (!TextUtils.isEmpty(key)) {
                                categoryMap.put(key, item);
                            }
                        }
                    }
                }

                // dates with an event get a marker point
                double[] yData = new double[rowList.size()];
                for (int i = 0; i < rowList.size(); i++) {
                    String date = rowList.get(i);
                    if (categoryMap.containsKey(date)) {
                        yData[i] = 1;
                    } else {
                        yData[i] = Double.NaN;
                    }
                }

                // Dates match event keys as exact strings, and the x values come from
                // transformTime with 'yyyy-MM-dd', so both must use that form.
                originData.rowData("事件", rowList, CalculateUtil.transformTime(rowList, "yyyy-MM-dd"))
                        .columnData("事件", yData, true)
                        .originSign("", "事件")
                        .renderBy(new ScatterRenderer(dotLineConfig));
                ListUtils.add((List) chartData, originData);
            }

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }

    }

    /**
     * The pop listener is made here because it is final and needs the instance.
     */
    public CFundCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        datePopListener = date -> CFundCommonView.this.onIndexItemSelected(date);
    }

    /**
     * 打开基金经理页面
     */
    public final void openFundManager() {
            // Opens the manager tab (2) of the F9 pages with the names shown in changeTypeText.
            try {
                Intent intent = new Intent();
                intent.putExtra("windcode", getWindCode());
                intent.setClass(getContext(), F9SeriesActivityV2.class);
                intent.putExtra("tabName", ResourceUtils2.getString(InfoTypeKeys.fund_manager2));
                intent.putExtra("tabIndex", 2);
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
        // Empty text gives '--'; any other text gets the formatter's result plus '%'.
        try {
            if (TextUtils.isEmpty(value)) {
                return "--";
            }
            String formattedValue = NumberFormatter.format(value, decimalPlaces);
            return formattedValue + "%";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    /**
     * Asks for the code's security type again. On AsyncRunner message 0, an answer of 19 that
     * differs from secType marks the page ready and runs init, show and sendRequest again.
     */
    public final void registerSecTypeListener() {
        try {
            FundCodeUtil.querySecType(getWindCode(), new FundCodeUtil.ResultCallback() {
                public final void handleSecType(int key, Message message) {
                    try{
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
                        AsyncRunner.create(message -> handleSecType(key, message)).send(0);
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
        // Sends the period request from start to today with the session's adjust type: -9999
        // starts at the default start date, 0 at a known detailTitle, anything else at
        // getOffsetDate(period). Dates go as ints, and unparsable text becomes 0.
        try {
            if (period == -9999) {
                fundManager.sendRequest(0, 0, NumberUtils2.parseInt(NumberFormatter.getDefaultStartDate(), 0), NumberUtils2.parseInt(NumberFormatter.getCurrentDate(), 0), F5Session.getInstance().getAdjustType(1));
            } else if (period == 0 && !TextUtils.isEmpty(detailTitle)) {
                fundManager.sendRequest(0, 0, NumberUtils2.parseInt(detailTitle, 0), NumberUtils2.parseInt(NumberFormatter.getCurrentDate(), 0), F5Session.getInstance().getAdjustType(1));
            } else {
                fundManager.sendRequest(0, 0, NumberUtils2.parseInt(getOffsetDate(period), 0), NumberUtils2.parseInt(NumberFormatter.getCurrentDate(), 0), F5Session.getInstance().getAdjustType(1));
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Unsubscribes the wrapped adapter, then the intraday net value subscription; an adapter
     * failure is logged and does not stop the second step.
     */
    @Override
    public void unsub() {
        try{
            try {
                StockAdapter adapter1;
                if (listView != null && listView.getAdapter() != null && listView.getAdapter()
                        instanceof HeaderViewListAdapter) {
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
     * Turns intraday net value quotes into trend points and unsubscribes itself once the curve
     * reaches the close. setFundManager and setTrendView must be called before the first package.
     */
    public static class DataCallbackListener implements DataListener {

        /**
         * 10 to the power of indicator 136's value: 4 gives 10000.
         */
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
         * Reads previous value (1279), time (127) and latest value (898) from every quote item,
         * then updates trendView.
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
                                    try{
                                        switch (dataItem.indicators[i]) {
                                            case 136: // 小数位数
                                                scale = (float) Math.pow(10, dataItem.value[i]);
                                                break;
                                            case 1279: // 昨日单位净值
                                                preValue = (float) dataItem.value[i];
                                                break;
                                            case 127: // 时间
                                                // The raw time is divided by 1,000,000 before
                                                // formatTime; the result has to read 'HH:mm' for the
                                                // range check below.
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
                                    // A non-zero previous net value is pinned as the first point
                                    // at 'Y15:00'.
                                    if (preValue != null && preValue != 0) {
                                        trendView.setFirstData("Y15:00",Double.parseDouble(String.valueOf(preValue)));
                                    }
                                    if (!TextUtils.isEmpty(updateTime) && !"00:00".equals(updateTime)) {
                                        if (marketValue != null) {
                                            // Only points inside 09:30–15:00 are drawn: '11:30'
                                            // gives 1130 and is kept, '15:05' gives 1505 and is
                                            // not.
                                            int time = Integer.parseInt(updateTime.replace(":", ""));
                                            if (time >= 930 && time <= 1500) {
                                                trendView.setLatestData(updateTime, Double.parseDouble(String.valueOf(marketValue)));
                                            }
                                        }
                                    }

                                    if (trendView.getTrendInfo() != null && trendView.getTrendInfo().dateList.size() > 0) {
                                        // Once the curve's last time reaches 1500 the listener
                                        // unsubscribes itself through fundManager.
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
        // Needs a non-empty list: the last value gets digit argument 2, a '%' and two leading
        // spaces. null data gives ''.
        try {
            if (data != null) {
                List<Double> dataList = data.getDataList();
                String value = NumberFormatter.formatDouble(dataList.get(dataList.size() - 1), 2) + "%";
                return "  " + value;

            }
            return "";
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    /**
     * Syncs the bottom bar and its floating copy after a touch on either, switches the adapter to
     * the selected tab and records the tab's user-action event. infoType is 1 for the news tab and
     * -1 otherwise.
     */
    @Override
    public void touchEvent(View v, MotionEvent event) {
        try {
            if (v == scrollTabBottomView || v == floatingTabView){
                isStart = true;
                autoLoadCount = 0;
                int index;
                if (v == scrollTabBottomView){
                    index = scrollTabBottomView.getSelectedIndex();
                }
                else {
                    index = floatingTabView.getSelectedIndex();
                }
                // Both bars take the touched bar's index.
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
                    ((StockAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).switchTab(getWindCode(),scrollTabBottomView.getSelectedIndex());
                    this.infoType = -1;
                    if(ResourceUtils2.getString(InfoTypeKeys.f5_news).equals(text)) {
                        this.infoType = 1;
                        UserActionTracker.record("F5_FUND_NEWS");
                        LogHelper.d("trace_code","基金F5-资讯功能点："+UserActionTracker.getEventId("F5_FUND_NEWS"));
                    }else if (ResourceUtils2.getString(InfoTypeKeys.HeavyHoldings).equals(text)){
                        UserActionTracker.record("F5_FUND_HEAVY");
                        LogHelper.d("trace_code","基金F5-重仓功能点："+UserActionTracker.getEventId("F5_FUND_HEAVY"));
                    }else if (ResourceUtils2.getString(InfoTypeKeys.reporting).equals(text)){
                        UserActionTracker.record("F5_FUND_REPORTING");
                        LogHelper.d("trace_code","基金F5-公告功能点："+UserActionTracker.getEventId("F5_FUND_REPORTING"));
                    }else if (ResourceUtils2.getString(InfoTypeKeys.company_info).equals(text)){
                        UserActionTracker.record("F5_FUND_INFO");
                        LogHelper.d("trace_code","基金F5-资料功能点："+UserActionTracker.getEventId("F5_FUND_INFO"));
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
        // Clears the series first, since drawTrendChart only appends.
        try {
            chartData.clear();
            if (ListUtils.isNotEmpty(dataList)) {
                drawTrendChart(dataList);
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
        // Sets the performance chart's axes from the first item's dates (3 as the label argument)
        // and a percent left axis, attaches chartHelper and buildHighlightTexts, then hands over
        // chartData.
        try {
            if (performanceChart != null) {
                AxisConfig config = performanceChart.getAxisConfig();
                config.setXAxisRule(FixedTextAxisRule.getInstanceFromTexts(dataList.get(0).getRowList(), 3));
                config.setXAxisTextAlign(Flex.SPACE_BETWEEN);
                config.setLeftAxisRule(new UnitAxisRule("%", new FormattedAxisRule()));
                config.setShouldLeftPadding(true);
                performanceChart.setHighlightRender(chartHelper);
                performanceChart.setLabelRender(new LabelRenderer());
                performanceChart.getHighlightConfig().setHighlightPackager((rows) -> buildHighlightTexts(rows));

                performanceChart.setData(chartData);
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
            // index is -1 when the saved code is not one of indexCodes.
            int index = indexCodes.indexOf(getSuperpositionIndex());
            StockDatePopView datePop = new StockDatePopView(getContext());
            datePop.setData(index, changeTypeNames, changeTypeIds);
            datePop.setOnDateItemClickListener(datePopListener);
            datePop.show(anchorView, false);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
        }
    }

    /**
     * Moves today by i months with Calendar, which clamps the day to the target month's length,
     * and formats the result as 'yyyyMMdd'.
     */
    public final String getMonthOffsetDate(int i) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, i);
            Date calendarTime = calendar.getTime();
            return dateFormat.format(calendarTime);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f5.view.base.CFundCommonView", e);
            return null;
        }
    }

    /**
     * Moves the net value date by interval months and formats 'yyyyMMdd'. It returns '' while
     * currentMarketKey is empty or not ISO 'yyyy-MM-dd', and null on any other failure.
     */
    public final String  getOffsetDate(int interval) {
        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
            try {
                if (TextUtils.isEmpty(currentMarketKey)) {
                    return "";
                }
                LocalDate localDate = LocalDate.parse(currentMarketKey);
                LocalDate plus;
                boolean isLastDayOfMonth = localDate.isEqual(localDate.with(TemporalAdjusters.lastDayOfMonth()));
                // 如果是月末则往后加一天再加一期最后减一天。(如3.31加一天到4.1加一个月到5.1再减一天到4.30)
                if (isLastDayOfMonth) {
                    // A month-end base lands on the target month's last day, so -1 month from one
                    // month end gives the previous month end.
                    plus = localDate.plusDays(1).plusMonths(interval).minusDays(1);
                } else {
                    // plusMonths clamps too: day 30 moved into a 28-day month becomes day 28.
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

    /*
     * The members below are the ones the page's code calls and the first commit does not give:
     * its field accessors in the form of those above, and the steps after its setup.
     */

    /** The row adapter of the page's list. */
    public static StockAdapter getAdapter(CFundCommonView view) {
        return view.adapter;
    }

    /** The list's last scroll state (0 idle, 1 touch scroll, 2 fling), which the auto-load checks read. */
    public int scrollState;

    /**
     * Returns the stored scroll state that the auto-load checks read.
     */
    public static int getTabIndex(CFundCommonView view) {
        return view.scrollState;
    }

    public static void setTabIndex(CFundCommonView view, int tabIndex) {
        view.scrollState = tabIndex;
    }

    /** The months back of the "more" period picked (-9999: since inception): the period the trend reloads with. */
    public static void setViewMode(CFundCommonView view, int months) {
        setLastSelectedIndex(view, months);
    }

    public static int getViewMode(CFundCommonView view) {
        return getLastSelectedIndex(view);
    }

    /** Applies the period months and reloads the trend. */
    public static void updateViewMode(CFundCommonView view, int months) {
        setLastSelectedIndex(view, months);
        view.refreshTrend();
    }

    /** Lays the page out again; a trend refresh that waited for the net value date runs now. */
    public static void refreshLayout(CFundCommonView view) {
        // Runs only with the flag set and a known net value date; the flag is cleared before the
        // reload.
        if (view.pendingRefresh && !TextUtils.isEmpty(view.currentMarketKey)) {
            view.pendingRefresh = false;
            view.refreshTrend();
        }
        view.requestLayout();
    }

    /** The code of the fund's related listed fund (ETF), whose quote shows in the related line. */
    public static String getFundCode(CFundCommonView view) {
        return view.fundCode;
    }

    /**
     * Stores the related fund code from column 56 of loadRelatedEtf.
     */
    public static void setPendingTitle(CFundCommonView view, String relatedCode) {
        view.fundCode = relatedCode;
    }

    public static String getFundName(CFundCommonView view) {
        return view.fundName;
    }

    public static void setFundName(CFundCommonView view, String name) {
        view.fundName = name;
    }

    /** The related fund's price, as text. */
    public String relatedPrice = "";

    /**
     * Returns relatedPrice, the price text; setFundType writes it.
     */
    public static String getFundType(CFundCommonView view) {
        return view.relatedPrice;
    }

    public static void setFundType(CFundCommonView view, String price) {
        view.relatedPrice = price;
    }

    /** The related fund's change rate, as text ("1.23%"). */
    public static String getFundDate(CFundCommonView view) {
        return view.fundDate;
    }

    public static void setFundDate(CFundCommonView view, String changeRate) {
        view.fundDate = changeRate;
    }

    public static TextView getPrimaryLabel(CFundCommonView view) {
        return view.relatedFundNameView;
    }

    public static TextView getSecondaryLabel(CFundCommonView view) {
        return view.relatedPriceView;
    }

    public static TextView getTagTextView(CFundCommonView view) {
        return getRelatedChangeRateView(view);
    }

    /** The indicators of the related fund's quote. */
    public static int[] getTrendIndicators(CFundCommonView view) {
        return view.defaultColumns;
    }

    /** The related fund's line, which opens that fund's page. */
    public static View getTrendLayout(CFundCommonView view) {
        return view.etfFundLayout;
    }

    /** Subscribes the related fund's quote. */
    public static void refreshFund(CFundCommonView view) {
        view.subscribeFundIndicators();
    }

    public static FundTrendView getTrendView(CFundCommonView view) {
        return view.trendView;
    }

    public static SpeedFundManager getFundManager(CFundCommonView view) {
        return view.fundManager;
    }

    public static SpeedFundManager getSpeedFundManager(CFundCommonView view) {
        return getFundManager(view);
    }

    /** The fund's current managers; the first one's start date is the "since the manager" period's start. */
    public static List<FundManagerInfo> getFundManagers(CFundCommonView view) {
        // Returns fundInfos, which loadFundManagers refills and refreshCheckState reads.
        return view.fundInfos;
    }

    public static TextView getChangeTypeText(CFundCommonView view) {
        return view.changeTypeText;
    }

    /** Whether the page still waits for its first basic information reply. */
    public boolean loading = true;

    public static boolean isLoading(CFundCommonView view) {
        return view.loading;
    }

    public static void setLoading(CFundCommonView view, boolean loading) {
        view.loading = loading;
    }

    /**
     * Rebuilds the grid after requestLatestNetValue has stored its values.
     */
    public static void refreshView(CFundCommonView view) {
        notifyRefreshData(view);
    }

    /** The fund's accumulated net value, shown in the header's third row. */
    public static void setNetChange(CFundCommonView view, float netChange) {
        // Stores into dragOffset, which refreshData shows as model 2 for funds outside secType 56.
        setDragOffset(view, netChange);
    }

    /** The fund's risk level, as the risk level request gives it. */
    public String riskLevel;

    public static void setPendingCode(CFundCommonView view, String riskLevel) {
        view.riskLevel = riskLevel;
    }

    /** The fund's setup date (yyyyMMdd), the start of the "since inception" period. */
    public static void setSecurityName(CFundCommonView view, String setupDate) {
        view.detailTitle = setupDate;
    }

    /** The fund's events (date, type, description), shown as the chart's event points. */
    public static void setDataRows(CFundCommonView view, List rows) {
        setTableRows(view, rows);
    }

    /** Whether the page's views are built (a second build first removes them). */
    public static void setChartReady(CFundCommonView view, boolean ready) {
        view.dataReady = ready;
    }

    public static void setListReady(CFundCommonView view, boolean ready) {
        view.loaded = ready;
    }

    public static void applyFinancingTrends(CFundCommonView view, List<FinancingTrendData> lines) {
        view.updateTrendData(lines);
    }

    /** After the views are built: the tabs take the session's state and the first trend loads. */
    public final void afterInitView() {
        registerMessageHandler();
    }

    /** After the view's size changed: the header lays out for the new size. */
    public final void afterSizeChanged() {
        if (headerView != null) {
            headerView.requestLayout();
        }
    }

    /** Shows the attention reply (how many follow the fund) in the popularity line. */
    public final void applyResponse(String response) {
        if (popularStockView != null) {
            popularStockView.showAttention(response);
        }
    }

    /** The quote of the page's fund: its name goes to the title's date line. */
    public final DataListener dataListener2 = new DataListener() {
        @Override
        public boolean onMaskDataReceived(int serialNum, Object data, int dataType) throws Exception {
            onSubDataRecived(data);
            return false;
        }

        @Override
        public void onSubDataRecived(Object data) throws Exception {
            // Each quote item posts its own name update through postStockUpdate.
            if (data instanceof Vector) {
                for (Object item : (Vector<?>) data) {
                    if (item instanceof RealQuoteItem) {
                        postStockUpdate((RealQuoteItem) item);
                    }
                }
            }
        }

        @Override
        public void onErrorReceived(ErrorInfo errorInfo, int serialNum) throws Exception {
        }
    };
}
