package windinfo.android.bussiness.moneyflow.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selmetix.base.config.appelt.AppeltActivity;

import java.util.List;

import moneyflow.model.MoneyFlowDetailModel;
import presenter.MoneyFlowPresenter;
import ui.UIFixedScrollListView;
import ui.listener.TouchEventListener;
import wind.android.market.view.SortTextViewExx;
import windinfo.android.bussiness.moneyflow.adapter.MarketMoneyIndustryListAdapter;

/**
 * A money flow list page: a block's rows under sortable column headers (sortViews in containerLayout),
 * over a list whose columns scroll sideways with the headers. The list type comes with the extra
 * "data_type". On creation the page sets up its headers (onBeforeData), its list (onAfterData) and its
 * tabs (onDataReady), then asks for its rows (requestData). Rows are asked through listHelper by the
 * block code (sortKey) in the order of the picked column (sortState, sortStatus); the rows that come
 * back are subscribed to their values, which fill the adapter.
 */
public abstract class BaseMoneyFlowListActivity extends AppeltActivity implements TouchEventListener,
        UIFixedScrollListView.ScrollStateChangeListener, UIFixedScrollListView.FixedRowSelectListener,
        MoneyFlowPresenter.DataCallback {
    /** The list type shown when the opener names none: the first family's today list. */
    public static final int DEFAULT_TYPE = 7;

    public int dataType;
    /** The indicator the rows are sorted by; 0 is listHelper's default (the net inflow). */
    public int sortState;
    /** 1 descending, 2 ascending (the picked header's status). */
    public int sortStatus = 1;
    public String sortKey;
    public LinearLayout containerLayout;
    public SortTextViewExx[] sortViews;
    public UIFixedScrollListView listView;
    public MarketMoneyIndustryListAdapter adapter;
    public final MoneyFlowPresenter listHelper = new MoneyFlowPresenter();

    public abstract int getContentLayoutId();

    /** The indicator that the header with this view id sorts by, for the current type. */
    public abstract int resolveSortState(int viewId);

    public abstract void onBeforeData();

    public abstract void onAfterData();

    public abstract void onDataReady();

    public abstract void requestData();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getContentLayoutId());
        dataType = getIntent().getIntExtra("data_type", DEFAULT_TYPE);
        listHelper.setViewType(dataType);
        listHelper.setCallback(this);
        onBeforeData();
        onAfterData();
        onDataReady();
        requestData();
    }

    @Override
    public void onDestroy() {
        listHelper.setCallback(null);
        listHelper.refreshData(codesOf(listHelper.getCodes()));
        super.onDestroy();
    }

    /** Empties the list and ends the subscription to its rows' values. */
    public void resetList() {
        listHelper.refreshData(codesOf(listHelper.getCodes()));
        adapter.setData(null);
        adapter.notifyDataSetChanged();
    }

    /** Goes over to the list type: its rows come in the default order, so the headers lose their arrows. */
    public void switchType(int type) {
        sortState = 0;
        sortStatus = 1;
        for (SortTextViewExx view : sortViews) {
            if (view != null) {
                view.resetStatus();
            }
        }
    }

    /** Asks for the rows of the block sortKey in the picked order. */
    public void requestTabData() {
        listHelper.requestList(sortKey, sortState, sortStatus);
    }

    /** A header was tapped: the rows are asked again in its order, the other headers lose their arrows. */
    @Override
    public void touchEvent(View sender, MotionEvent event) {
        if (!(sender instanceof SortTextViewExx)) {
            return;
        }
        for (SortTextViewExx view : sortViews) {
            if (view != null && view != sender && view.getStatus() != 0) {
                view.resetStatus();
            }
        }
        sortState = resolveSortState(sender.getId());
        sortStatus = ((SortTextViewExx) sender).getStatus() == 2 ? 2 : 1;
        resetList();
        requestTabData();
    }

    @Override
    public void onSuccess(List<MoneyFlowDetailModel> models) {
        runOnUiThread(() -> listHelper.loadData(codesOf(models)));
    }

    @Override
    public void onDataReceived(int status, List<MoneyFlowDetailModel> models) {
        runOnUiThread(() -> {
            adapter.setData(models);
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
        });
    }

    /** All rows are subscribed at once, so the rows coming into view ask for nothing more. */
    @Override
    public void onItemsVisible(int first, int last, boolean up) {
    }

    @Override
    public void onItemsDisappear(int first, int last, boolean up) {
    }

    /** The code names no page that a row opens. */
    @Override
    public void onRowSelected(View view, int position) {
    }

    private static String[] codesOf(List<MoneyFlowDetailModel> models) {
        if (models == null || models.isEmpty()) {
            return null;
        }
        String[] codes = new String[models.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = models.get(i).getName();
        }
        return codes;
    }
}
