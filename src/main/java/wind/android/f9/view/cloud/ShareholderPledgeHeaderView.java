/*
 * Header view that requests shareholder-pledge data for the current stock and draws it as a
 * two-line trend chart with save and share buttons. The constructor only prepares the legend
 * labels and the presenter; initView, reached through setViewData, inflates the layout, sends the
 * request and adds the content. The presenter calls back onSuccess, which turns each data row into
 * chart points via renderChart and hands them to the trend view. The indexs field picks which two
 * columns of each row feed the two lines and must be set before the data arrives.
 */
package wind.android.f9.view.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import res.ChartColorRes;
import res.IdRes2;
import res.LayoutRes2;
import res.StringIds;

import handler.AsyncRunner;

import wind.android.f9.presenters.ShareholderPledgePresenter;
import wind.android.f9.util.ShareHelper;
import wind.android.f9.view.base.FinancingTrendData;
import wind.android.f9.view.base.UIFinancingTrendView;

public class ShareholderPledgeHeaderView extends LinearLayout implements ShareholderPledgePresenter.PledgePresenterCallback, ICloudViewData {
    /**
     * Column positions in each data row for the two lines; position k feeds line k, and position 0
     * of the row itself is the x-axis label.
     */
    private static final int[] PLEDGE_INDEXS = {2, 3};
    private static final int[] ALL_INDEXS = {1, 3};
    /**
     * Shared across all instances and filled only by the first constructor to find it empty; holds
     * the two legend labels, in line order.
     */
    private static final List<String> CATEGORYS = new ArrayList<>();
    /**
     * Resolved once when the class loads; colour k draws line k.
     */
    private static final int[] LINE_COLORS = {ResourceUtils2.getColor(ChartColorRes.wind_chart_color_1), ResourceUtils2.getColor(ChartColorRes.wind_chart_color_2)};
    private int[] indexs;
    private TextView titleView, tv_save, tv_share;

    private UIFinancingTrendView trendView;
    private ShareholderPledgePresenter requestPresenter;

    public ShareholderPledgeHeaderView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        if (CATEGORYS.isEmpty()) {
            CATEGORYS.add(ResourceUtils2.getString(StringIds.pct_in_floating_a_shares));
            CATEGORYS.add(ResourceUtils2.getString(StringIds.close_Right_Backward));
        }

        requestPresenter = new ShareholderPledgePresenter(this);
        // The default column choice; setViewData switches to PLEDGE_INDEXS before initView sends
        // the request.
        this.indexs = ALL_INDEXS;
    }

    /**
     * Builds one FinancingTrendData per entry of indexs, reading every row once per line, so each
     * line gets the same x labels in row order.
     */
    private void renderChart(List<List<String>> data) {

        try {
            List<FinancingTrendData> trendDataList = new ArrayList<>();
            for (int k = 0; k < indexs.length; k++) {
                List<String> rowList = new ArrayList<>();
                List<Double> dataList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    List<String> item = data.get(i);
                    rowList.add(item.get(0));
                    // 第一条线按百分比展示
                    if (k == 0) {
                        dataList.add(NumberUtils2.parseDouble(item.get(indexs[k]), 0.0) * 100);
                    } else {
                        dataList.add(NumberUtils2.parseDouble(item.get(indexs[k]), 0.0));
                    }
                }
                // Labels and colours are looked up by k, so indexs may hold at most two entries.
                FinancingTrendData financingTrendData = new FinancingTrendData(CATEGORYS.get(k), LINE_COLORS[k]);
                financingTrendData.setType(0);
                financingTrendData.setRowList(rowList);
                financingTrendData.setDataList(dataList);
                trendDataList.add(financingTrendData);
            }

            // The chart is updated from the message callback for message 0 sent through
            // AsyncRunner, not directly in this method.
            AsyncRunner.create(new AsyncRunner.MessageCallback() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        trendView.setDataList(trendDataList);
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.ShareholderPledgeHeaderView$3", t);
                    }
                }
            }).sendMessage(0);


        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.ShareholderPledgeHeaderView", t);
        }
    }

    private void setupSaveChart() {
        try {
            tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // trendView is only set by initView, so a click before that does nothing.
                        if (trendView != null) {
                            ShareHelper.saveViewWithPermission(trendView);
                        }
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.ShareholderPledgeHeaderView$1", t);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.ShareholderPledgeHeaderView", t);
        }
    }

    private void setupShareChart() {
        try {
            tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (trendView != null) {
                            ShareHelper.shareViewAsImage(getContext(), trendView);
                        }
                    } catch (Throwable t) {
                        Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.ShareholderPledgeHeaderView$2", t);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.ShareholderPledgeHeaderView", t);
        }
    }

    public void initView() {
        try {
            // Inflated without a parent and added to this layout at the end; if any step throws,
            // the rest is skipped and nothing is added.
            View rootView = LayoutInflater.from(getContext()).inflate(LayoutRes2.activity_finance_single_header, null);
            trendView = (UIFinancingTrendView) rootView.findViewById(IdRes2.trendview_eps);
            trendView.setMinZero(true);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) trendView.getLayoutParams();
            // Adds a 15dp bottom margin under the chart.
            layoutParams.setMargins(0, 0, 0, NumberUtils2.dpToPx(15.0F));
            trendView.setLayoutParams(layoutParams);

            rootView.findViewById(IdRes2.indicator).setVisibility(View.GONE);

            // The context must be an Activity; the stock code comes from its "windcode" intent
            // extra.
            Intent intent = ((Activity) getContext()).getIntent();
            String windCode = intent.getStringExtra("windcode");
            // The request goes out before the buttons are wired, but trendView is already
            // assigned, so onSuccess can render into it.
            requestPresenter.request(windCode);

            tv_save = (TextView) rootView.findViewById(IdRes2.save);
            tv_share = (TextView) rootView.findViewById(IdRes2.share);


            titleView = (TextView) rootView.findViewById(IdRes2.tv_title);
            // Default title; setViewData replaces it after initView for the pledge-statistics
            // model.
            titleView.setText(StringIds.CSDCL_discloses);
            setupSaveChart();
            setupShareChart();
            addView(rootView);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.ShareholderPledgeHeaderView", t);
        }
    }

    public void onFail() {

    }

    @Override
    public void onSuccess(List<List<String>> data) {
        try {
            renderChart(data);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.ShareholderPledgeHeaderView", t);
        }
    }

    @Override
    public void setViewData(CloudXmlModel model) {
        try {
            // Only this interceptId builds the view; for any other model nothing is inflated or
            // requested.
            if ("shareholderPledgeStatistics".equals(model.getInterceptId())) {
                this.indexs = PLEDGE_INDEXS;
                initView();
                titleView.setText(StringIds.announcement_disclosure);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("wind.android.f9.view.cloud.ShareholderPledgeHeaderView", t);
        }
    }
}
