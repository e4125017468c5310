/*
 * Builds a money-flow list that scrolls sideways, with a column-edit menu button, sortable header
 * tabs and a "view more" footer. Subclasses supply the adapter, the footer click handler, the data
 * request and the reaction to column changes. The constructor that takes a type inflates the
 * layout, creates a presenter tagged with that type, and wires up the recycler view and adapter.
 * Touching a tab stores its indicator and sort status, resets the other tabs, then refreshes and
 * requests data. Presenter results arrive through dataCallback and are gated by enabled; column
 * edits arrive as EditColumnEvent while the view is attached to a window.
 */
package windinfo.android.bussiness.moneyflow.view;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.init.config.UIScreen;
import com.selmetix.util.AppLanguageUtils;

import app.ids.ColorIds;
import app.ids.DimenRes;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import moneyflow.model.EditColumnEvent;
import moneyflow.model.MoneyFlowDetailModel;

import bus.EventHub;
import bus.OnEvent;

import org.greenrobot.eventbus.ThreadMode;

import ui.listener.TouchEventListener;
import ui.recyclerview.touch.RecycleViewDivider;

import presenter.MoneyFlowPresenter;

import theme.ThemeUtils;

import wind.android.market.view.SortTextViewExx;

import windinfo.android.bussiness.moneyflow.activity.ColumnEditActivity;
import windinfo.android.bussiness.moneyflow.adapter.CommonAdapter;
import windinfo.android.bussiness.moneyflow.adapter.CommonViewHolder;
import windinfo.android.bussiness.moneyflow.model.ColumnModel;

/**
 * 资金流向基类，管理菜单栏和排序栏，具体内容由子类填充
 */
public abstract class BaseMoneyFlowListView extends LinearLayout implements XRecyclerView.LoadingListener, TouchEventListener,
        HorizontalSlipRecyclerView.ScrollStateChangeListener, CommonViewHolder.OnItemClickListener2 {

    /**
     * Set only by the typed constructor; it is passed to the presenter and drives getPeriod.
     */
    public int viewType;

    /**
     * Indicator of the most recently selected tab, read from the tab's ViewIds.indicator tag.
     */
    public int indicator;
    /**
     * Sort status of the selected tab, copied from SortTextViewExx.getStatus in touchEvent.
     */
    public int status = 1;
    public View menuButton;
    public HorizontalSlipRecyclerView slipRecyclerView;
    public MoneyFlowPresenter presenter;
    public String columnKey;
    /**
     * Checked by loadData and by the callback's setData and reloadData, but not by refreshData.
     * stopLoading clears it and startLoading sets it.
     */
    public boolean enabled = true;

    /**
     * Never created here, so createTabView and deselectOtherTabs skip tracking until a subclass
     * assigns a list.
     */
    public List<SortTextViewExx> tabViews;
    public CommonAdapter adapter;

    /**
     * setViewType must run before initView, because initView hands viewType to the new presenter.
     */
    public BaseMoneyFlowListView(@NonNull Context context, int type) {
        super(context);
        setViewType(type);
        initView(context);
    }

    /**
     * Skips initView, so presenter, adapter and views stay null. loadData and refreshData tolerate
     * this, but setColumnKey and changeTab dereference adapter.
     */
    public BaseMoneyFlowListView(@NonNull Context context) {
        super(context);
    }

    /**
     * Left empty, so any listener set on this view itself is ignored; the menu button and footer
     * use their own listeners.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {

    }

    /**
     * Runs inside the constructor, so createAdapter and getMoreClickListener are called before any
     * subclass field initializers have run.
     */
    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes2.money_wind_a_list, this);
        // With this view as root, inflate attaches the layout and returns the root, so later
        // lookups search the whole view.
        if (view == null) return;

        presenter = new MoneyFlowPresenter();
        presenter.setViewType(viewType);

        menuButton = view.findViewById(ViewIds.iv_menu);
        slipRecyclerView = (HorizontalSlipRecyclerView) view.findViewById(ViewIds.wind_a_recycler_view);
        slipRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), 0, 0,
                ThemeUtils.getColor(getResources(),
                        ColorIds.color_line_setting_black,
                        ColorIds.color_line_setting_white), true));

        // Loading more is enabled and pull-to-refresh is off, yet onLoadMore and onRefresh do
        // nothing here.
        slipRecyclerView.setLoadingMoreEnabled(true);
        slipRecyclerView.loadMoreComplete();
        slipRecyclerView.setPullRefreshEnabled(false);
        slipRecyclerView.setLoadingListener(this);
        slipRecyclerView.setScrollStateChangeListener(this);

        adapter = createAdapter(context);
        // Stable ids must be set before setAdapter; RecyclerView rejects the change once the
        // adapter has registered observers.
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(this);
        slipRecyclerView.setAdapter(adapter);

        // Arguments are left, right, top, bottom, which gives only a left padding of dp_24.
        addViewMoreFooter(slipRecyclerView, (int)ResourceUtils2.getDimension(DimenRes.dp_24),0,0,0);

        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current columnKey is passed under "COLUMN_KEY", so it should be set before
                // the button is tapped.
                Intent intent = new Intent(getContext(), ColumnEditActivity.class);
                intent.putExtra("COLUMN_KEY", columnKey);
                getContext().startActivity(intent);
            }
        });
    }

    public abstract CommonAdapter createAdapter(Context context);

    public abstract OnClickListener getMoreClickListener();

    @Override
    public void touchEvent(View v, MotionEvent m) {
        // Only views tagged by createTabView carry this tag, and such views are assumed to be
        // SortTextViewExx for the cast.
        Object tag = v.getTag(ViewIds.indicator);
        if (null != tag) {
            int currentStatus = ((SortTextViewExx) v).getStatus();
            selectTab(v, (int) tag, currentStatus);
        }
    }

    /**
     * refreshData runs even when enabled is false; requestData is left to the subclass.
     */
    public void selectTab(View v, int indicator, int currentStatus) {
        deselectOtherTabs(v);
        this.indicator = indicator;
        this.status = currentStatus;
        refreshData();
        requestData();
    }

    @OnEvent(threadMode = ThreadMode.MAIN)
    public void changeTab(EditColumnEvent event){
        // Reacts only to events whose key matches this view's columnKey, so other lists ignore the
        // event. The key itself is unchanged, and the subclass is asked to rebuild from it.
        if (NumberUtils2.isEqual(event.getKey(), columnKey)) {
            onColumnKeyChanged(columnKey);
            adapter.notifyDataSetChanged();
        }
    }

    public abstract void onColumnKeyChanged(String newKey);

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * The label uses the Chinese name when the app language is Chinese, otherwise the English
     * name. The width is 23.5% of the screen, truncated: for example 1080 px × 0.235 = 253.8,
     * which becomes 253.
     */
    public SortTextViewExx createTabView(ColumnModel column) {
        SortTextViewExx sortTextViewExx = new SortTextViewExx(getContext());
        sortTextViewExx.setText(AppLanguageUtils.isChinese() ? column.getName() : column.getEName());
        sortTextViewExx.setTag(ViewIds.indicator, column.getIndicator());
        sortTextViewExx.setTouchEventListener(this);
        LayoutParams layoutParams = new LayoutParams((int)(UIScreen.getScreenWidth(getContext()) * 0.235), LayoutParams.MATCH_PARENT);

        sortTextViewExx.setLayoutParams(layoutParams);
        if (null != tabViews) {
            ListUtils.add(tabViews, sortTextViewExx);
        }
        return sortTextViewExx;
    }

    /**
     * Resets every other tab whose status is nonzero, so only the touched tab keeps a sort state.
     */
    public final void deselectOtherTabs(View v) {
        if (null != tabViews) {
            for (SortTextViewExx sortTextView : tabViews) {
                if (sortTextView != v && sortTextView.getStatus() != 0) {
                    sortTextView.resetStatus();
                }
            }
        }
    }

    public void stopLoading() {
        // enabled is cleared first so that callbacks arriving later drop their results.
        enabled = false;
        refreshData();
    }

    public void startLoading() {
        enabled = true;
        requestData();
    }

    /**
     * Requires the adapter created by the typed constructor.
     */
    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
        onColumnKeyChanged(columnKey);
        adapter.setColumnKey(columnKey);
    }

    public abstract void requestData();

    public void loadData() {
        if (null != presenter && enabled) {
            // The codes come from the presenter's current models, through extractCodes.
            presenter.loadData(extractCodes(presenter.getCodes()));
        }
    }

    public void refreshData() {
        if (null != presenter) {
            presenter.refreshData(extractCodes(presenter.getCodes()));
        }
    }

    @Override
    public void onAttachedToWindow() {
        EventHub.getInstance().register(this);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        EventHub.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * post queues each result on this view's UI thread, so adapter updates happen there. The
     * enabled check runs at delivery time, not when the data arrives.
     */
    public MoneyFlowPresenter.DataCallback dataCallback = new MoneyFlowPresenter.DataCallback() {
        @Override
        public void onDataReceived(int status, List<MoneyFlowDetailModel> models) {
            post(() -> setData(models));
        }

        @Override
        public void onSuccess(List<MoneyFlowDetailModel> models) {
            // A success leads to loadData through reloadData, but only while the view is enabled
            // and has an adapter.
            post(() -> reloadData());
        }

        public final void setData(List<MoneyFlowDetailModel> models) {
            if (!enabled) return;
            if (null != adapter) {
                adapter.setData(models);
                adapter.notifyDataSetChanged();
            }
        }

        public final void reloadData() {
            if (!enabled) return;
            if (null != adapter) {
                loadData();
            }
        }
    };

    /**
     * Collects getName of each model in order; for example, models named A and B give ["A", "B"].
     * It returns null for null or empty input, when no names are collected, or on any exception.
     */
    public final String[] extractCodes(List<MoneyFlowDetailModel> models) {
        try {
            if (models == null || ListUtils.size(models) == 0) {
                return null;
            }
            int count = ListUtils.size(models);
            List<String> list = new ArrayList();
            // Because of the second condition, i runs from 0 to count − 1.
            for (int i = 0; i <= count && i < count; i++) {
                MoneyFlowDetailModel model = models.get(i);
                ListUtils.add(list, model.getName());
            }
            if (ListUtils.size(list) == 0) return null;
            return ListUtils.toArray(list, new String[list.size()]);
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public void onHorizontalScrolled(int l, int t) {

    }

    @Override
    public void onScrollStateChanged(int l, int t) {

    }

    /**
     * Builds a full-width footer 45 dp tall with the "more" text, centred, using the same click
     * handler as addViewMoreFooter.
     */
    private void setFooterView(HorizontalSlipRecyclerView slipRecyclerView) {
        TextView view = new TextView(getContext());
        view.setWidth(UIScreen.getScreenWidth(getContext()));
        view.setHeight(NumberUtils2.dpToPx(45f));
        view.setText(ResourceUtils2.getString(StringRes2.more));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        view.setTextColor(ThemeUtils.getColor(getResources(),
                ColorIds.text_color_1_black,
                ColorIds.text_color_1_white));
        view.setOnClickListener(getMoreClickListener());

        slipRecyclerView.setFooterView(view);
    }

    /**
     * Replaces any earlier footer on the recycler view. Its parameter order differs from
     * setPadding, which is called as left, top, right, bottom.
     */
    public final void addViewMoreFooter(HorizontalSlipRecyclerView slipRecyclerView, int left, int right, int top, int bottom) {
        TextView view = new TextView(getContext());
        view.setWidth(UIScreen.getScreenWidth(getContext()));
        view.setHeight(NumberUtils2.dpToPx(45f));
        view.setPadding(left, top, right, bottom);
        view.setText(ResourceUtils2.getString(StringRes2.view_more));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        view.setTextColor(ThemeUtils.getColor(getResources(),
                ColorIds.wind_link_text_color_black,
                ColorIds.wind_link_text_color_white));
        view.setOnClickListener(getMoreClickListener());

        slipRecyclerView.setFooterView(view);
    }

    private void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Maps view types in pairs: 8 or 13 give 2, 9 or 14 give 3, 10 or 15 give 4, and 11 or 16 give
     * 6. Any other type, including the default 0 from the one-argument constructor, gives 0; for
     * example, a viewType of 14 returns 3.
     */
    public int getPeriod() {
        int period;
        switch (viewType) {
            case 8:
            case 13:
                period = 2;
                break;
            case 9:
            case 14:
                period = 3;
                break;
            case 10:
            case 15:
                period = 4;
                break;
            case 11:
            case 16:
                period = 6;
                break;
            default:
                period = 0;
        }
        return period;
    }

    public int getViewType() {
        return viewType;
    }
}
