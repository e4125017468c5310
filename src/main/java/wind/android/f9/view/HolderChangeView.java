/*
 * Shows holder-change data for one security code as a tab strip above a chart and list view, with
 * a no-data text view shown in its place when there is nothing to display. refresh hands the
 * stored code to the presenter, which reports back through the four callback methods. Each
 * callback routes its view changes through an AsyncRunner message rather than changing views
 * inside the call itself. setWindCode must be called before refresh, or refresh does nothing.
 */
package wind.android.f9.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Vector;

import res.IdRes2;
import res.LayoutRes2;

import async.AsyncRunner;

import ui.wui.weight.ScrollStockTabView;

import wind.android.f9.presenters.HolderChangePresenter;
import wind.android.f9.view.base.PieChartView2;
import wind.android.f9.view.cloud.StockInfoValueModel;

public class HolderChangeView extends LinearLayout implements HolderChangePresenter.HolderChangeCallback {
    public HolderChangePresenter presenter;
    public ScrollStockTabView tabView;
    public HolderChangeListView listView;
    public String windCode;
    public TextView noDataView;

    public HolderChangeView(Context context) {
        super(context);
        initViews();
    }


    public HolderChangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this method, so the child views are found and the presenter exists
     * before any tab listener or presenter callback can run.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutRes2.view_holderchange, this);
        tabView = findViewById(IdRes2.tabView);
        listView = findViewById(IdRes2.listView);
        noDataView = findViewById(IdRes2.tv_nodata);

        presenter = new HolderChangePresenter();
        tabView.setItemSelectListener((item, position) -> {
            onTabSelected(item, position);
        });
    }

    /**
     * Reads the index selected when the delay ends rather than the position passed to
     * onTabSelected, then puts the list into its loading state until a callback replaces it.
     */
    public final void loadSelectedTab() {
        int pos = tabView.getSelectedIndex();
        presenter.selectTab(pos);
        listView.setLoading(true);
    }

    /**
     * item and position are ignored, so three quick taps schedule three reloads that all read the
     * final selection.
     */
    public final void onTabSelected(String item, int position) {
        // Reload shortly after the tab switch.
        postDelayed(() -> loadSelectedTab(), 300);
    }

    public void refresh() {
        // A null or empty code returns before the presenter is called, so no callback fires and
        // the views keep their current state.
        if (TextUtils.isEmpty(windCode)){
            return;
        }
        if (presenter != null) {
            presenter.load(windCode, this);
        }
    }

    public void setWindCode(String windCode) {
        this.windCode = windCode;
    }

    @Override
    public void showEmpty(int type) {
        AsyncRunner.create(new AsyncRunner.MessageCallback() {
            @Override
            public void handleMessage(Message message) {
                // The visibility checks skip setVisibility calls that would not change anything.
                if (noDataView != null && noDataView.getVisibility() != VISIBLE) {
                    noDataView.setVisibility(VISIBLE);
                }

                if (listView != null && listView.getVisibility() != GONE) {
                    listView.setVisibility(GONE);
                }
            }
        }).send(0);
    }

    @Override
    public void showPie(final String name, final List<PieChartView2.PieChartEntry> entries,final List<StockInfoValueModel> items) {
        AsyncRunner.create(new AsyncRunner.MessageCallback() {
            @Override
            public void handleMessage(Message message) {
                // The no-data view is hidden and the list is shown, so chart data replaces an
                // earlier empty state.
                if (noDataView != null) {
                    noDataView.setVisibility(GONE);
                }
                listView.setVisibility(VISIBLE);
                listView.setChartData(name, entries, items);
            }
        }).send(0);
    }

    @Override
    public void showDetail(final List<List<StockInfoValueModel>> lists) {
        AsyncRunner.create(new AsyncRunner.MessageCallback() {
            @Override
            public void handleMessage(Message message) {
                if (noDataView != null) {
                    noDataView.setVisibility(GONE);
                }
                listView.setVisibility(VISIBLE);
                listView.setListData(lists);
            }
        }).send(0);
    }

    @Override
    public void showKeys(final Vector<String> tabs) {
        AsyncRunner.create(new AsyncRunner.MessageCallback() {
            @Override
            public void handleMessage(Message message) {
                List<String> list = tabView.getListString();
                // Tabs are added only while the strip is empty, so repeated refreshes don't
                // duplicate tabs, and keys sent after the first set are ignored.
                if (list == null || list.isEmpty()) {
                    tabView.addItem(tabs);
                }
            }
        }).send(0);
    }
}
