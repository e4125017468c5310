package wind.android.f9.presenters;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.chart.config.DotLineConfig;
import ui.chart.data.origin.TrendOriginData;
import ui.chart.renderer.PolyLineRenderer;
import wind.android.f9.model.fund.DynamicRetraceModel;
import wind.android.f9.view.base.FinancingTrendData;

/**
 * A fund's dynamic drawdown between two dates: from the fund's cumulative return over the period
 * (the performance chart's own line, FundPerformancePresenterEx), the fall of each day's value
 * from the highest value before it, in percent (0 at a new high). The listener gets the points
 * (onSuccess) and the line to draw (onTrendDataLoaded), or onError with the request's type when
 * no line came.
 */
public class FundPresenter {
    /** Told of a drawdown request's result. */
    public interface FundPresenterListener {
        void onTrendDataLoaded(List<? extends TrendOriginData> dataList);

        void onSuccess(List<? extends DynamicRetraceModel> data);

        void onError(int requestType);
    }

    /** The request type that onError names. */
    public static final int REQUEST_RETRACE = 1;

    private FundPresenterListener listener;

    public void attach(FundPresenterListener listener) {
        this.listener = listener;
    }

    /** Asks for windCode's drawdown from startDate to endDate (yyyyMMdd); cycle: the points' cycle as the chart asks it. */
    public void request(String windCode, String startDate, String endDate, String cycle) {
        FundPerformancePresenterEx performance = new FundPerformancePresenterEx();
        performance.endDate = endDate;
        performance.setCallback(new FundPerformancePresenterEx.TrendCallback() {
            @Override
            public void onTrendDataBack(List<FinancingTrendData> trendItems) {
                FinancingTrendData own = trendItems.isEmpty() ? null : trendItems.get(0);
                if (own == null || own.getRowList() == null || own.getDataList() == null || own.getDataList().isEmpty()) {
                    onTrendError();
                    return;
                }
                deliver(retrace(own.getRowList(), own.getDataList()));
            }

            @Override
            public void onTrendError() {
                if (listener != null) {
                    listener.onError(REQUEST_RETRACE);
                }
            }
        });
        performance.requestChartFromDate(windCode, startDate);
    }

    /** The drawdown at each date from the cumulative returns (percent) there. */
    public static List<DynamicRetraceModel> retrace(List<String> dates, List<Double> returns) {
        List<DynamicRetraceModel> points = new ArrayList<>();
        double high = Double.NaN;
        for (int i = 0; i < dates.size() && i < returns.size(); i++) {
            Double value = returns.get(i);
            if (value == null || value.isNaN()) {
                continue;
            }
            double level = 1 + value / 100;
            high = Double.isNaN(high) ? level : Math.max(high, level);
            points.add(new DynamicRetraceModel(dates.get(i), (level / high - 1) * 100));
        }
        return points;
    }

    private void deliver(List<DynamicRetraceModel> points) {
        if (listener == null) {
            return;
        }
        listener.onSuccess(points);
        List<String> dates = new ArrayList<>();
        double[] values = new double[points.size()];
        for (int i = 0; i < points.size(); i++) {
            dates.add(points.get(i).date);
            values[i] = points.get(i).retrace;
        }
        TrendOriginData line = new TrendOriginData();
        line.rowData("时间", dates, line.getQuantifyData(dates.size()))
                .columnData("动态回撤", values, true)
                .renderBy(new PolyLineRenderer(new DotLineConfig(Color.rgb(0x4A, 0x90, 0xE2))));
        listener.onTrendDataLoaded(Collections.singletonList(line));
    }
}
