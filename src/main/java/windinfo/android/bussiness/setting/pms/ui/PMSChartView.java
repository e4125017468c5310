/*
 * Displays a portfolio's return trend with a six-period tab bar (1W, 1M, 3M, 1Y, YTD, Since All)
 * above a PMSChartInnerView that draws the chart and fills the date and return text views.
 * Selecting a tab turns its index into a start date through PMSDateHelper, clears the chart and
 * reloads trend data from that date. The landscape button hands the current model and tab index to
 * PMSLandScapeActivity. Every method catches any Throwable and logs it, so a failure leaves the
 * view partly set up instead of crashing.
 */
package windinfo.android.bussiness.setting.pms.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;

import java.util.Vector;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import pms.PMSDateHelper;

import ui.wui.weight.ScrollStockTabView;

import vi.BondStockDistributionViewModel;

import windinfo.android.bussiness.setting.pms.activity.PMSLandScapeActivity;
import windinfo.android.bussiness.setting.pms.model.PMSBaseModel;

public class PMSChartView extends LinearLayout implements BondStockDistributionViewModel {

    public Context context;
    public PMSBaseModel model;
    public PMSChartInnerView innerView;
    public ScrollStockTabView tabBar;
    /**
     * Starts at 2, the 3M tab, matching the index that initView selects and the start date it
     * computes, so these three must be changed together.
     */
    public int tabIndex = 2;

    public PMSChartView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PMSChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        try {
            LayoutInflater.from(context).inflate(LayoutRes2.pms_detail_chart_view, this);

            TextView dateView = (TextView) findViewById(ViewIds.value_date);
            TextView portfolioReturnView = (TextView) findViewById(ViewIds.value_portfolio_return);
            TextView benchmarkReturn = (TextView) findViewById(ViewIds.value_benchmark_return);
            TextView excessReturn = (TextView) findViewById(ViewIds.value_excess_return);

            innerView = (PMSChartInnerView) findViewById(ViewIds.inner_view);
            // The first argument is passed as null, so only the date and the three return fields
            // are bound.
            innerView.bindValueViews(null, dateView, portfolioReturnView, benchmarkReturn, excessReturn);
            tabBar = (ScrollStockTabView) findViewById(ViewIds.trend_tabBar);

            Vector<String> names = new Vector<String>();
            ListUtils.add(names, ResourceUtils2.getString(StringRes2.nw_1W));
            ListUtils.add(names, ResourceUtils2.getString(StringRes2.nw_1M));
            ListUtils.add(names, ResourceUtils2.getString(StringRes2.nw_3M));
            ListUtils.add(names, ResourceUtils2.getString(StringRes2.nw_1Y));
            ListUtils.add(names, ResourceUtils2.getString(StringRes2.nw_YTD));
            ListUtils.add(names, ResourceUtils2.getString(StringRes2.nw_Since_All));

            // start date of the period shown by the selected tab
            startDate = PMSDateHelper.getStartDate(2);
            // Set before the tabs are added, so the inner view has a start date before any tab
            // event arrives.
            innerView.setStartDate(startDate);

            tabBar.setForceWrapContent(true);
            tabBar.setPaddingLR(0);
            tabBar.addItem(names);
            tabBar.setBottomDivider(true);

            tabBar.setItemSelectListener((desc, index) -> onTabChanged(desc, index));
            // Even if this fires the select listener, onTabChanged sees index 2 equal to tabIndex
            // and returns, so no second load happens on startup.
            tabBar.setIndex(2, false);

            innerView.getLandScapeBtn().setOnClickListener(v -> onLandScapeClick(v));
        } catch (Throwable ignored) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.ui.PMSChartView", ignored);
        }
    }

    public String startDate;

    private void onTabChanged(String desc, int index) {
        try {
            // Selecting the tab that is already active does nothing, which avoids clearing and
            // reloading identical data.
            if (tabIndex == index) {
                return;
            }

            tabIndex = index;
            startDate = PMSDateHelper.getStartDate(index);
            // The old series is cleared first so the chart never shows data from the previous
            // period while the new data loads.
            innerView.clearChart();
            innerView.loadTrendData(startDate);
        } catch (Throwable ignored) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.ui.PMSChartView", ignored);
        }
    }

    private void onLandScapeClick(View v) {
        try {
            // Without a model there is nothing to pass along, so the button does nothing.
            if (model == null) {
                return;
            }

            // startActivityForResult needs an Activity. A view built with any other Context
            // ignores the tap, and the result comes back to that Activity's onActivityResult with
            // request code 100.
            if (context instanceof Activity) {
                Bundle bundle = new Bundle();
                // putSerializable requires PMSBaseModel to be Serializable, and the receiving
                // activity reads it back under this key.
                bundle.putSerializable("model_data", model);
                bundle.putInt("tabIndex", tabIndex);
                Intent intent = new Intent(context, PMSLandScapeActivity.class);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 100);
            }
        } catch (Throwable ignored) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.ui.PMSChartView", ignored);
        }
    }

    @Override
    public void dispose() {
        try {
            // After this, setModel skips the inner view, while the tab and landscape handlers
            // throw and log.
            innerView = null;
        } catch (Throwable ignored) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.ui.PMSChartView", ignored);
        }
    }

    public void setModel(PMSBaseModel model) {
        try {
            this.model = model;
            // The trend data store is reached through the class rather than an instance, so it is
            // cleared before the new model arrives to stop series from the previous model being
            // reused.
            if (PMSChartInnerView.getAllTrendData() != null) {
                PMSChartInnerView.getAllTrendData().clear();
            }
            PMSChartInnerView innerView = this.innerView;
            if (innerView != null) {
                innerView.setModel(model);
            }
        } catch (Throwable ignored) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.ui.PMSChartView", ignored);
        }
    }

    public void setTabIndex(int index) {
        try {
            // Out-of-range or unchanged indexes are ignored, and a valid one is applied through
            // the tab bar rather than by assigning tabIndex directly.
            if (tabIndex == index) {
                return;
            }

            // only the six tabs 0..5 exist
            if (index < 0 || index > 5) {
                return;
            }

            tabBar.setIndex(index);
        } catch (Throwable ignored) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.ui.PMSChartView", ignored);
        }
    }
}
