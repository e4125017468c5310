/*
 * Draws a trend chart of three series over the same dates: buy and sell amounts as histograms, and
 * a percentage as a dot line on the right axis. Data arrives as a MarketTemperatFinancingModel
 * through the message channel, so the view registers when attached or initialised and unregisters
 * on detach. The receiver posts bindModel through AsyncRunner, and bindCharts then sets axis rules
 * and builds each series from rows of strings. In each row, column 1 is a yyyy-MM-dd date, column
 * 12 the buy amount, column 23 the sell amount and column 21 the percentage.
 */
package windinfo.android.bussiness.home.markettemperature.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import com.selmetix.homecomponent.marketvane.view.AbsSpeedChartView;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;

import java.util.ArrayList;
import java.util.List;

import marketres.IdRes2;
import marketres.LayoutRes2;
import marketres.StringIds;

import runner.AsyncRunner;

import ui.chart.charts.StandardTrendChart;
import ui.chart.config.DotLineConfig;
import ui.chart.config.HistogramConfig;
import ui.chart.data.origin.HistogramData;
import ui.chart.data.origin.TrendOriginData;
import ui.chart.enums.Flex;
import ui.chart.renderer.EvenlyDotLineRenderer;
import ui.chart.renderer.HistogramRenderer;
import ui.chart.rule.FixedTextAxisRule;
import ui.chart.rule.PositiveZeroAxisRule;
import ui.chart.rule.highlight.PolyLinePackager;
import ui.chart.utils.CalculateUtil;
import ui.chart.utils.Palette;

import windinfo.android.bussiness.home.markettemperature.model.MarketTemperatFinancingModel;

public class MarketTemperatFinancingView extends AbsSpeedChartView {

    /**
     * Assigned in initViews; methods that touch it before then throw and log.
     */
    public StandardTrendChart trendChart;
    public FrameLayout container;
    public LinearLayout chartViewLayout;

    public MarketTemperatFinancingView(Context context) {
        super(context);
    }

    public MarketTemperatFinancingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onViewResume() {

    }

    @Override
    public void onViewPause() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is guarded because initViews also registers, and a second registration of
        // the same receiver is avoided.
        if (!MessageChannel.getDefault().isRegistered(this))
            MessageChannel.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters only if registered, so a detach after a failed registration does nothing.
        if (MessageChannel.getDefault().isRegistered(this))
            MessageChannel.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public int getItemViewId() {
        try {
            return LayoutRes2.view_market_temperature_alla;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.markettemperature.view.MarketTemperatFinancingView", tr);
        }
        // Reached only if the layout lookup throws.
        return 0;
    }

    @Override
    public void initViews() {
        try {
            trendChart = (StandardTrendChart) findViewById(IdRes2.trend_view);
            container = (FrameLayout) findViewById(IdRes2.view_container);
            chartViewLayout = (LinearLayout) findViewById(IdRes2.chart_view_layout);
            // Starts with an empty series list, paired with the no-data message set next, so the
            // chart has a defined state before any model is bound.
            trendChart.setData(new ArrayList<>());
            trendChart.setNoDataMessage(ResourceUtils2.getString(StringIds.no_data));
            if (!MessageChannel.getDefault().isRegistered(this))
                MessageChannel.getDefault().register(this);
        }
        catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.markettemperature.view.MarketTemperatFinancingView", tr);
        }
    }

    /**
     * Sets the left-axis rule, x-axis alignment and highlight packager before data is assigned. It
     * then adds the series in this order: buy, sell, percentage. Each builder also replaces the
     * x-axis rule, but all three build it from the same column-1 dates.
     */
    private void bindCharts(List<ArrayList<String>> listtt) {
        try {
            trendChart.getAxisConfig().setLeftAxisRule(new PositiveZeroAxisRule());
            trendChart.getAxisConfig().setXAxisTextAlign(Flex.SPACE_BETWEEN);
            trendChart.getHighlightConfig().setHighlightPackager(new PolyLinePackager());

            ArrayList<TrendOriginData> data = new ArrayList<>();
            ListUtils.add(data, buildBuyAmountData(listtt));
            ListUtils.add(data, buildSellAmountData(listtt));

            ListUtils.add(data, buildMarginRatioData(listtt));
            trendChart.setData(data);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.markettemperature.view.MarketTemperatFinancingView", e);
        }
    }

    /**
     * Builds the buy-amount histogram from column 12 of each row. Column 1 supplies both the date
     * labels and their numeric form, which lets the series line up with the other two.
     */
    public final TrendOriginData buildBuyAmountData(List<ArrayList<String>> listtt) {
        try {
            HistogramData hornData = new HistogramData();

            int size = ListUtils.size(listtt);
            double[] columnData = new double[size];
            ArrayList<String> rowData = new ArrayList<>();
            double[] rowDataForRelation = new double[size];

            for (int i = 0; i < size; i++) {
                // Divides by 10^8 so values match the hundred-million unit in the label:
                // "250000000" becomes 2.5.
                columnData[i] = NumberUtils2.parseDouble(ListUtils.get(ListUtils.get(listtt, i), 12)) / 100000000.0;
                ListUtils.add(rowData, ListUtils.get(ListUtils.get(listtt, i), 1));

                // The parsed time is kept beside the text label so each bar is placed by its
                // actual date.
                rowDataForRelation[i] = CalculateUtil.transformTime(ListUtils.get(ListUtils.get(listtt, i), 1), "yyyy-MM-dd");
            }
            hornData.rowData("日期", rowData, rowDataForRelation)
                    .columnData("买入额(亿)", columnData, true)
                    .originSign("买入额(亿)", "买入额(亿)")
                    .renderBy(new HistogramRenderer(new HistogramConfig(Palette.getChartColor(0))));

            // 设置X坐标轴
            trendChart.getAxisConfig().setXAxisRule(FixedTextAxisRule.getInstanceFromTexts(rowData, 5));
            // Returns null if anything above throws. bindCharts adds the result through
            // ListUtils.add either way.
            return hornData;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.markettemperature.view.MarketTemperatFinancingView", e);
            return null;
        }
    }

    /**
     * Same construction as buildBuyAmountData but reads column 23 and uses palette colour 1, so
     * the two bars differ in colour.
     */
    public final TrendOriginData buildSellAmountData(List<ArrayList<String>> listtt) {
        try {
            HistogramData hornData = new HistogramData();

            int size = ListUtils.size(listtt);
            double[] columnData = new double[size];
            ArrayList<String> rowData = new ArrayList<>();
            double[] rowDataForRelation = new double[size];

            for (int i = 0; i < size; i++) {
                // Sell amount, scaled by 10^8 like the buy amount: "120000000" becomes 1.2.
                columnData[i] = NumberUtils2.parseDouble(ListUtils.get(ListUtils.get(listtt, i), 23)) / 100000000.0;
                ListUtils.add(rowData, ListUtils.get(ListUtils.get(listtt, i), 1));

                rowDataForRelation[i] = CalculateUtil.transformTime(ListUtils.get(ListUtils.get(listtt, i), 1), "yyyy-MM-dd");
            }
            hornData.rowData("日期", rowData, rowDataForRelation)
                    .columnData("卖出额(亿)", columnData, true)
                    .originSign("卖出额(亿)", "卖出额(亿)")
                    .renderBy(new HistogramRenderer(new HistogramConfig(Palette.getChartColor(1))));

            // 设置X坐标轴
            trendChart.getAxisConfig().setXAxisRule(FixedTextAxisRule.getInstanceFromTexts(rowData, 5));
            return hornData;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.markettemperature.view.MarketTemperatFinancingView", e);
            return null;
        }

    }

    /**
     * Builds the percentage series from column 21 as a dot line in palette colour 4, against the
     * same dates as the histograms.
     */
    public final TrendOriginData buildMarginRatioData(List<ArrayList<String>> listtt) {
        try {
            TrendOriginData hornData = new TrendOriginData();

            int size = ListUtils.size(listtt);
            double[] columnData = new double[size];
            ArrayList<String> rowData = new ArrayList<>();
            double[] rowDataForRelation = new double[size];

            for (int i = 0; i < size; i++) {
                // Not scaled, because the value is already in percent as the label states.
                columnData[i] = NumberUtils2.parseDouble(ListUtils.get(ListUtils.get(listtt, i), 21));
                ListUtils.add(rowData, ListUtils.get(ListUtils.get(listtt, i), 1));

                rowDataForRelation[i] = CalculateUtil.transformTime(ListUtils.get(ListUtils.get(listtt, i), 1), "yyyy-MM-dd");
            }
            // Puts this series on the right axis, matching the right-axis mark in its label, while
            // both histograms stay on the left.
            hornData.setLeftData(false);
            hornData.rowData("日期", rowData, rowDataForRelation)
                    .columnData("两融交易额占A股成交额(%,右)", columnData, false)
                    .originSign("两融交易额占A股成交额(%,右)", "两融交易额占A股成交额(%,右)")
                    .renderBy(new EvenlyDotLineRenderer(new DotLineConfig(Palette.getChartColor(4))));

            // Rebuilt from the same dates as the histograms, so this last call leaves the same
            // labels in place.
            trendChart.getAxisConfig().setXAxisRule(FixedTextAxisRule.getInstanceFromTexts(rowData, 5));
            return hornData;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.markettemperature.view.MarketTemperatFinancingView", e);
            return null;
        }
    }

    /**
     * Runs on the main thread. A null model or one with no rows is ignored, so the chart keeps
     * whatever it last showed.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void onReceiveMarketTemperatureData(MarketTemperatFinancingModel model) {
        try {
            if (model != null && ListUtils.isNotEmpty(model.getOri())) {
                // Binding is posted as a separate task rather than run inline in the receiver.
                AsyncRunner.create(null).post(() -> bindModel(model));
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.markettemperature.view.MarketTemperatFinancingView", tr);
        }
    }

    /**
     * Passes the model's rows to bindCharts. It is reached only through the receiver, which has
     * already checked that the rows are non-empty.
     */
    public final void bindModel(MarketTemperatFinancingModel model) {
        try {
            bindCharts(model.getOri());
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.markettemperature.view.MarketTemperatFinancingView", tr);
        }
    }
}
