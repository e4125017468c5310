package wind.android.f5.view.base;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.selmetix.base.cache.F5Session;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import j40.HighlightRenderer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import m20.ColorKeys;
import m20.InfoTypeKeys;

import tt.FundCodeUtil;
import tt.NumberFormatter;

import ui.ScrollStockTabView;
import ui.bell.listview.DragRefreshListView;
import ui.chart.charts.StandardTrendChart;
import ui.chart.config.DotLineConfig;
import ui.chart.data.origin.CoordinateChartData;
import ui.chart.data.origin.TrendOriginData;
import ui.chart.data.ui.HighlightData;
import ui.chart.renderer.PolyLineRenderer;
import ui.chart.renderer.ScatterRenderer;
import ui.chart.utils.CalculateUtil;
import ui.chart.utils.Palette;
import ui.wui.dialog.CommonAlertDialog;

import v50.ViewDataListener;
import wind.android.f5.view.bottom.adapter.base.StockAdapter;
import wind.android.f5.view.element.FundHeaderViewWrapper;
import wind.android.f5.view.element.FundTrendView;
import wind.android.f5.view.element.SpeedFundManager;
import wind.android.f5.view.fund.FundPerformTrendView;
import wind.android.f5.view.fund.view.ScrollWrapTabView;
import wind.android.f9.model.TrendInfo;
import wind.android.f9.model.fund.DynamicRetraceModel;
import wind.android.f9.presenters.FundPresenter;
import wind.android.f9.view.base.FinancingTrendData;

import ze.DefaultDataSource;

public class CFundCommonView extends CStockView implements
        DragRefreshListView.DragRefreshListViewListener,
        AdapterView.OnItemClickListener,
        ISkyDataListenerEx,
        ViewDataListener,
        FundPresenter.FundPresenterListener,
        View.OnTouchListener {

    public ImageView imageView;

    public float density;

    public SpeedFundManager fundManager;

    public FundTrendView trendView;

    public FundHeaderViewWrapper fundHeadView;
    public FundHeaderViewWrapper adjustHeader;

    public boolean alternateMode = false;

    public RelativeLayout chartContainer;

    public StandardTrendChart trendChart;
    public TextView transparentTipsView;

    public LinearLayout etfFundLayout;

    public ScrollStockTabView dateTabView;

    public ScrollWrapTabView periodTabView;

    public LinearLayout contentLayout;

    public TextView titleNameView;

    public View contentView;

    public List<List<String>> tableRows;

    public boolean checked;
    public TextView dateText;
    public TextView subtitleView;
    public FundPerformTrendView performTrendView;
    public StandardTrendChart trendChart2;

    public FundPresenter presenter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (this.listView != null && position >= 0) {
                if (this.listView.getAdapter() instanceof HeaderViewListAdapter) {
                    // The wrapped adapter must be a StockAdapter. Any other type throws, and the
                    // error is logged below.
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

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
            // afterSizeChanged runs 50 ms later from the view's message queue, not inside this
            // layout callback.
            postDelayed(() -> afterSizeChanged(), 50L);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    public final void syncTabState() {
        try {
            if (alternateMode) {
                // In alternate mode, indexes above 3 fall back to 3 unless adjusted. When
                // adjusted, 7 maps to 4 and other values above 3 are kept.
                if (F5Session.getInstance().tabIndex > 3) {
                    if (!isAdjusted) {
                        F5Session.getInstance().tabIndex = 3;
                    }

                    if (F5Session.getInstance().tabIndex == 7) {
                        F5Session.getInstance().tabIndex = 4;
                    }
                }
            } else {
                // Outside alternate mode, indexes above 4 are clamped to 4 before the handler is
                // registered.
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

    public final void switchHeader(boolean show) {
        try {
            if (show) {
                // The trend view must point at whichever header is visible. The adjust header gets
                // a 200 dp chart and the fund header a 232 dp chart.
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

    @Override
    public void resumeBottom() {
        try {
            // The counter is reset before the base resume runs, so that code starts from 0.
            autoLoadCount = 0;
            super.resumeBottom();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v instanceof StandardTrendChart) {
                    // The label rect and texts are those of the clickable event label set up in
                    // drawTrendChart.
                    RectF rectF = chartHelper.getLabelRect();
                    List<String> texts = (List<String>) chartHelper.getLabelTexts();
                    float x = event.getX();
                    float y = event.getY();
                    // a tap on the event label opens its detail dialog
                    if (rectF != null && rectF.contains(x, y)) {
                        CommonAlertDialog dialog = new CommonAlertDialog();
                        // The dialog shows the first and third label texts. A short list yields
                        // whatever ListUtils.get returns for a missing index.
                        dialog.setContent((String) ListUtils.get(texts, 0)
                                + "\n"
                                + (String) ListUtils.get(texts, 2));
                        dialog.setConformListener(ResourceUtils2.getString(InfoTypeKeys.btn_more), view -> onMoreEventClick(view));
                        // The context must be a FragmentActivity. Otherwise the cast throws and is
                        // logged.
                        dialog.showDialog((FragmentActivity) getContext());
                    }
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
        // Returning false lets the chart still handle the same touch.
        return false;
    }

    public String detailTitle = "";

    public final int[] defaultColumns
            = new int[]{131, 3, 81, 136};

    public boolean dateTabPending = false;
    public int lastSelectedIndex = 0;

    public int selectedIndex = -1;

    public boolean isAdjusted = false;

    public String customDate = "";

    public String endDate = "";

    public int autoLoadCount = 0;

    public String currentDate = "";

    public List<HighlightData> highlightData = new ArrayList<>();
    public HighlightRenderer chartHelper = new HighlightRenderer(new DefaultDataSource());
    public List<TrendOriginData> chartData = new ArrayList<>();
    public List<FinancingTrendData> financingData = new ArrayList<>();

    public int rowLimit;

    public float dragOffset;

    public final DataCallbackListener dataListener = new DataCallbackListener();

    public String fundDate;


    @Override
    public void sub(boolean isSelect) {
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                adapter.refreshSubscription();
            }

            if (alternateMode) {
                // In alternate mode, an adjusted index of 7 maps to 4. Every other index above 3
                // collapses to 3.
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
                    // Outside alternate mode, any index above 4 always ends at 4, whichever branch
                    // ran. chartMode becomes 2 only for an adjusted index of 7.
                    F5Session.getInstance().tabIndex = 4;
                }
            }

            registerMessageHandler();

            if (trendView != null && trendView.adjustMode != F5Session.getInstance().getAdjustMode(1)) {
                trendView.adjustMode = F5Session.getInstance().getAdjustMode(1);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    public final void loadStandardView() {
        try {
            if (fundManager == null) {
                fundManager = new SpeedFundManager(model, trendView, selectedIndex);
                // The listener is bound only when the manager is first built, so whichever of
                // loadStandardView or loadFundView runs first fixes the trend callback for later
                // calls too.
                fundManager.setFundTrendListener((type, isSub, position) -> subscribeNetValueTrend(type, isSub, position));
            }

            int isMinute = F5Session.getInstance().chartMode;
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

            // chartMode picks the chart: 0 loads trend data, 1 the ranged net-value trend, 2 the
            // presenter chart, 3 the live net-value curve. Other values change nothing.
            switch (isMinute) {
                case 0: {
                    // Start-date precedence: a checked non-empty custom date first, then the -9999
                    // case, then detailTitle when the offset is 0, and otherwise the date at the
                    // month offset.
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

                    trendChart2.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    chartContainer.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    break;
                }

                case 1: {
                    adjustHeader.showAdjustType(true);
                    titleNameView.setText(InfoTypeKeys.nav_curve);
                    fundManager.unNetValueSubTrend(dataListener);
                    transparentTipsView.setVisibility(View.GONE);

                    sendTrendRequest2(lastSelectedIndex);

                    chartContainer.setVisibility(View.GONE);
                    trendView.setVisibility(View.VISIBLE);
                    trendChart.setVisibility(View.GONE);

                    break;
                }

                case 2: {
                    fundHeadView.showAdjustType(false);
                    // The presenter is created and attached once. Later calls reuse it, so
                    // onSuccess keeps going to this view.
                    if (presenter == null) {
                        presenter = new FundPresenter();
                        presenter.attach(this);
                    }

                    // Same start-date precedence as chartMode 0. The end date here is always
                    // today, not endDate.
                    if (checked && !TextUtils.isEmpty(customDate)) {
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

    public final void loadFundView() {
        try {
            if (fundManager == null) {
                // The manager is built once and reused. If loadStandardView created it first, the
                // subscribeNetValueTrend listener stays and this lambda is never set.
                fundManager = new SpeedFundManager(model, trendView, selectedIndex);
                fundManager.setFundTrendListener((info, isSub, position) -> onFundTrendChanged(info, isSub, position));
            }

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

            // The offset is still 0 only when no tab 0-3 has been read since the field's initial
            // value. That case shows the live net-value curve. Any real offset requests the ranged
            // trend with the adjust header.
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
                // Dates that fail to parse are sent as 0 rather than throwing.
                fundManager.sendRequest(0, 0,
                        NumberUtils2.parseInt(getStartDate(lastSelectedIndex), 0),
                        NumberUtils2.parseInt(NumberFormatter.getCurrentDate(), 0),
                        F5Session.getInstance().getAdjustMode(1));
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }


    @Override
    public void sendRequest() {
        try {
            // 获取secType
            this.secType = FundCodeUtil.getSecType(getWindCode());
            // Only secType 20 registers the extra listener. Quotes and fund details are requested
            // for every type.
            if (this.secType == 20) {
                this.registerSecTypeListener();
            }

            this.subscribeQuotes();
            // 发送请求
            requestFundDetails();

            loadRelatedEtf();

            // Basic info, attention data and risk level are loaded only outside alternate mode.
            if (!alternateMode) {
                loadFundBasicInfo();
                requestAttentionData();
                requestFundBasicInfo();
                loadRiskLevel();
            }

            if (this.adapter != null) {
                this.adapter.requestData();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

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

    @Override
    public void setTitleView(TextView dateText, TextView subtitleView, LinearLayout fundView) {
        try {
            this.dateText = dateText;
            this.subtitleView = subtitleView;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }
    }

    public final void drawTrendChart(List<FinancingTrendData> dataList) {
        try {
            // 1. 验证数据
            if (ListUtils.isEmpty(dataList)) {
                LogHelper.d("TrendChart", "数据列表为空，无法绘制趋势图");
                return;
            }

            // The first item with a non-empty row list supplies the x axis for every line. If no
            // item has one, nothing is drawn.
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

            // All lines share these x positions, one per date in rowList.
            double[] xData = new TrendOriginData().getQuantifyData(rowList.size());

            // 为每条数据生成图表数据
            for (int i = 0; i < dataList.size(); i++) {
                FinancingTrendData financingData = ListUtils.get(dataList, i);
                if (financingData == null || ListUtils.isEmpty(financingData.getDataList())) {
                    LogHelper.d("TrendChart", "第" + i + "个数据项为空或数据列表为空，跳过");
                    continue;
                }

                // Item 0 is always drawn as this fund, with the default line color. Later items
                // use the palette color for their index.
                int colorInt = (i == 0) ? ResourceUtils2.getColor(ColorKeys.default_line_b, ColorKeys.default_line_w) : Palette.getChartColor(i);

                // 构建线数据
                DotLineConfig dotLineConfig = new DotLineConfig(colorInt);
                CoordinateChartData originData = new TrendOriginData();
                List<Double> listData = financingData.getDataList();
                double[] yData = new double[rowList.size()];
                // Each series is fitted to the date count. With 5 dates and 3 values y becomes
                // [v0, v1, v2, NaN, NaN]. Values beyond the date count are dropped.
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

                originData.rowData(ResourceUtils2.getString(InfoTypeKeys.time), rowList, xData) // x来自顶层的rowList
                        .columnData(lineName, yData, true) // y来自Data的dataList
                        .originSign("", lineName + formatLastValue(financingData))
                        .renderBy(new PolyLineRenderer(dotLineConfig));
                ((List) chartData).add(originData);
            }

            if (ListUtils.isNotEmpty(tableRows)) {
                CoordinateChartData originData = new TrendOriginData();

                DotLineConfig dotLineConfig = new DotLineConfig(Palette.getChartColor(4));
                dotLineConfig.setDotRadius(8);
                // Clickable labels on these markers are what onTouch hit-tests to open the event
                // dialog.
                dotLineConfig.setCouldLabelClick(true);

                // The map is rebuilt on every call and keyed by each row's first cell. A repeated
                // key keeps the last row.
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
                    // An event date must match the rowList entry exactly, character for character.
                    if (categoryMap.containsKey(date)) {
                        // Only event dates get a point. NaN leaves the other dates empty, so the
                        // scatter draws only markers.
                        yData[i] = 1;
                    } else {
                        yData[i] = Double.NaN;
                    }
                }

                // Unlike the lines, event x values come from parsing the dates as yyyy-MM-dd, so
                // rowList entries must use that format.
                originData.rowData("事件", rowList, CalculateUtil.transformTime(rowList, "yyyy-MM-dd"))
                        .columnData("事件", yData, true)
                        .originSign("", "事件")
                        .renderBy(new ScatterRenderer(dotLineConfig));
                ListUtils.add(chartData, originData);
            }

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(CFundCommonView.class.getName(), t);
        }

    }

    public Map<String, List<String>> categoryMap;
}
