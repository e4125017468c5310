/*
 * Shows a list of saved plans, one at a time, as a table whose header columns come from each
 * plan's XML and whose rows come from a detail request, with live quote pushes updating the
 * visible rows. Control runs onCreate → initView → dataAssist.loadPlans → onPlanListReceived,
 * which stores planList and posts Plan_Data_Loaded; handleMessage then builds the header through
 * loadPlanXml and requests the first plan's detail, whose rows come back through onDataReceived as
 * PLAN_DETAIL_RECEIVED. Every view change is posted through AsyncRunner and applied in
 * handleMessage, so callbacks only store state and post messages. The fields detailList (rows as
 * received), codeList (rows as displayed, possibly sorted), themeItems and sortViews are shared by
 * the sorting, subscription and quote-update paths. Switching plans from the title popup repeats
 * the header and detail steps for the chosen index.
 */
package windinfo.android.bussiness.bsc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetix.base.cache.F5Session;
import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteData;
import com.selmetix.speed.data.RealQuoteItem;

import datalistener.DataListener;
import callback.ErrorInfo;

import planmodel.PlanCellData;
import planmodel.PlanColumn;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StringResourceIds;
import app.ids.StyleIds;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import quotesub.QuoteBuffer;
import quotesub.QuoteSubscriber;

import planparser.PlanCodec;

import handler.AsyncRunner;

import ui.UIFixedScrollListView;
import ui.listener.TouchEventListener;

import theme.ThemeHelper;
import theme.ThemeUtils;

import wind.android.market.view.SortTextView;

import windinfo.android.bussiness.eqs.DetailItemSorter;
import windinfo.android.bussiness.eqs.EQSDataAssist;
import windinfo.android.bussiness.eqs.mode.EQSPlan;
import windinfo.android.bussiness.eqs.mode.EQSResponse;
import windinfo.android.bussiness.optional.view.OptionalPopupWindow;
import windinfo.android.bussiness.optionalstock.adapter.SwitchGroupListAdapter;
import wind.android.org.org.view.TitleSortView;

/**
 * Acts as the receiver for plan and detail data, popup item clicks, visible-range changes of the
 * fixed list, quote pushes and header touch events.
 */
public class BSCActivity extends AppeltActivity implements EQSDataAssist.DataCallback, AdapterView.OnItemClickListener, UIFixedScrollListView.ScrollStateChangeListener, DataListener, TouchEventListener {

    /**
     * Rebuilt by loadPlanXml with one SortTextView per parsed column; it is also handed to the
     * list as its title view and to the adapter as its scroll view.
     */
    public LinearLayout titleContainer;//标签的Container

    public TitleSortView titleSortView;

    /**
     * Popup that holds listView; its height is first a third of the screen and is then recomputed
     * by refreshSwitchGroup.
     */
    public OptionalPopupWindow popupWindow;
    public ListView listView; // 分组弹出列表

    /**
     * Set in initView to 9/16 of the screen width and used to compute the popup's horizontal
     * offset.
     */
    public int popupWidth = 0;

    /**
     * Created only by refreshSwitchGroup, and only when there is more than one plan; until then it
     * is null.
     */
    public SwitchGroupListAdapter groupAdapter;

    public EQSDataAssist dataAssist;

    public UIFixedScrollListView fixedListView;

    /**
     * 当前之前收到的报文
     */
    public List<EQSPlan> planList;

    /**
     * Codes of the last visible row range, kept so onResume and onSkyStatusChange can subscribe
     * again; null while codeList is empty.
     */
    public String[] subscribedCodes;

    // 订阅的推送数据类型
    public static final int[] pushTypes = {131};

    /**
     * Columns parsed from the current plan's XML, passed to each new BscPlanDetailAdapter.
     */
    public List<PlanColumn> themeItems;

    /**
     * Rows exactly as received from the detail response, each a List whose element 0 is the code;
     * sorting works on a copy so this order can be restored.
     */
    public List detailList;

    /**
     * Replaced on every PLAN_DETAIL_RECEIVED; the old one is kept only long enough to copy its
     * cache.
     */
    public BscPlanDetailAdapter detailAdapter;
    private static final int PLAN_DETAIL_RECEIVED = 200;

    private static final int Plan_Data_Loaded = 199;

    private static final int QUOTE_LOADED = 201;

    /**
     * Rows currently displayed, in display order; getWindCodes maps visible positions to codes
     * through this list, so it must match the adapter's rows.
     */
    public List codeList;
    /**
     * Index i holds the i-th header view in titleContainer, which is the column index handed to
     * sortByColumn.
     */
    public SortTextView[] sortViews;

    public TextView tipView;

    /**
     * Recreated per plan in loadPlanXml; while its pending flag is set, onMaskDataReceived
     * rebuilds the row order from the next quote snapshot instead of updating cells.
     */
    public QuoteBuffer quoteBuffer;

    public TextView planCountView;
    public View progressBar;

    /**
     * Only stores the plans and posts a message; even a null list goes through Plan_Data_Loaded,
     * which then shows the empty-plan tip.
     */
    @Override
    public void onPlanListReceived(EQSResponse eqsResponse) {
        try {
            planList = eqsResponse.getDataList();
            // 通知UI拉取详情
            AsyncRunner.of(this).sendEmptyMessage(Plan_Data_Loaded);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * Only the first element of an EQSResponse's data list supplies the rows; any other data type
     * reposts the current detailList unchanged.
     */
    @Override
    public void onDataReceived(Object data) {
        try {
            List data1;
            if (data instanceof EQSResponse) {
                // An empty or missing detail response posts no detail rows, which shows the empty
                // tip. With an empty planList, Plan_Data_Loaded shows the empty-plan tip.
                if (((EQSResponse) data).getDataList() == null || ListUtils.size(((EQSResponse) data).getDataList()) == 0) {
                    if (ListUtils.size(planList) == 0) {
                        AsyncRunner.of(this).sendEmptyMessage(Plan_Data_Loaded);
                    } else {
                        AsyncRunner.of(this).sendMessage(PLAN_DETAIL_RECEIVED, null);
                    }
                    return;
                } else if (((EQSResponse) data).getDataList() != null && ListUtils.size(((EQSResponse) data).getDataList()) > 0
                        && ListUtils.get(((EQSResponse) data).getDataList(), 0) != null) {
                    detailList = ListUtils.get(((EQSResponse) data).getDataList(), 0).getDetailDataList();
                    data1 = detailList;
                } else {
                    data1 = detailList;
                }
            } else {
                data1 = detailList;
            }
            AsyncRunner.of(this).sendMessage(PLAN_DETAIL_RECEIVED, data1);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * The arrow is only changed when there is more than one plan and the adapter exists; with one
     * plan it keeps whatever state it had.
     */
    private void updateTitle(String s) {
        try {
            titleSortView.setText(s);
            boolean size = ListUtils.size(planList) > 1;
            if (size && groupAdapter != null) {
                int count = groupAdapter.getCount();
                titleSortView.setShowArrow(size && (count > 1));
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * Posting Plan_Data_Loaded shows the empty-plan tip if no plans arrived, otherwise it reloads
     * the first plan and its detail.
     */
    @Override
    public void onErrorCode(int errorCode) {
        try {
            // 通知UI拉取详情
            AsyncRunner.of(this).sendEmptyMessage(Plan_Data_Loaded);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    @Override
    public void onErrorReceived(ErrorInfo errorInfo, int i) throws Exception {

    }

    /**
     * setContentView must come first so every findViewById below resolves; the popup list is
     * created in code rather than inflated.
     */
    private void initView() {
        try {
            setContentView(LayoutRes2.activity_bsc_detail);
            titleSortView = (TitleSortView) findViewById(ViewIds.group_text);
            titleSortView.setTextColor(ThemeUtils.getColor(0xffffffff, 0xff000000));
            // Scales the title to the navigation bar height; for a 144-pixel bar at density 3 the
            // size is 144 / 9 = 16.
            titleSortView.setTextSize(navigationBar.barHeight / (UIScreen.density * 3f));
            titleSortView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (ListUtils.size(getPlanList()) <= 1) {//方案数小于等于1不弹出
                            return;
                        }
                        if (getPopupWindow().isShowing()) {
                            getPopupWindow().dismiss();
                        } else {
                            // When updateTitle has hidden the arrow (for example the adapter holds
                            // one item), tapping the title does not open the popup.
                            if (getPlanList() != null && ListUtils.size(getPlanList()) > 1) {
                                if (!getTitleSortView().getShowArrow())
                                    return;
                            }
                            if (getGroupAdapter() != null) {
                                getGroupAdapter().notifyDataSetChanged();
                                // Worked example: a 1080-pixel screen gives popupWidth 607, so the
                                // offset is 540 − 303 = 237 pixels.
                                int offsetX = UIScreen.getScreenWidth(BSCActivity.this) / 2 - getPopupWidth() / 2;
                                getPopupWindow().showAsDropDown(getTitleSortView(), offsetX, -10);
                            }
                            getTitleSortView().setArrowUp(true);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity$1", e);
                    }
                }
            });
            // 创建分组列表
            listView = new ListView(this);
            listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            listView.setDividerHeight(0);
            listView.setPadding(NumberUtils2.toPixels(10.0F), NumberUtils2.toPixels(5.0F), NumberUtils2.toPixels(10.0F), NumberUtils2.toPixels(5.0F));
            listView.setVerticalScrollBarEnabled(false);
            listView.setSelector(getResources().getDrawable(DrawableRes2.transparent));
            listView.setOnItemClickListener(this);
            listView.setCacheColorHint(0);
            listView.setFadingEdgeLength(0);

            // Integer arithmetic truncates: 1080 × 9 / 16 = 607.5 becomes 607.
            popupWidth = UIScreen.getScreenWidth(listView.getContext()) * 9 / 16;
            popupWindow = new OptionalPopupWindow(listView, popupWidth, UIScreen.screenHeight / 3);
            // Runs for every dismissal, including touches outside the popup, so the title arrow
            // always returns to the down state.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    try {
                        if (getTitleSortView() != null) {
                            getTitleSortView().setArrowUp(false);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity$2", e);
                    }
                }
            });

            titleContainer = (LinearLayout) findViewById(ViewIds.title_container);
            fixedListView = (UIFixedScrollListView) findViewById(ViewIds.fixedView);
            tipView = (TextView) findViewById(ViewIds.tip_view);
            progressBar = findViewById(ViewIds.plan_progressBar);
            fixedListView.setScrollStateChangeListener(this);
            fixedListView.setInitFirst(true);
            planCountView = (TextView) findViewById(ViewIds.tv_cur_plan);
            // Shows the zero-count text until detail rows arrive.
            planCountView.setText(getResources().getQuantityString(StringResourceIds.bsc_current_plan, 0, 0));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    protected OptionalPopupWindow getPopupWindow() {
        return popupWindow;
    }

    protected TitleSortView getTitleSortView() {
        return titleSortView;
    }

    protected List<EQSPlan> getPlanList() {
        return planList;
    }

    protected SwitchGroupListAdapter getGroupAdapter() {
        return groupAdapter;
    }

    protected int getPopupWidth() {
        return popupWidth;
    }

    protected UIFixedScrollListView getFixedListView() {
        return fixedListView;
    }

    /**
     * Single place where posted messages touch views, so the data callbacks never change views
     * themselves.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
            switch (msg.what) {

                case PLAN_DETAIL_RECEIVED:

                    // Hidden on both the empty and the filled path, so a finished request always
                    // clears the spinner.
                    progressBar.setVisibility(View.GONE);
                    if (msg.obj == null || ListUtils.isEmpty((List<?>) msg.obj)) {
                        // 无数据时显示提示
                        tipView.setVisibility(View.VISIBLE);
                        fixedListView.setVisibility(View.GONE);
                        return;
                    }
                    tipView.setVisibility(View.GONE);
                    fixedListView.setVisibility(View.VISIBLE);
                    // Keeping the shown list here means getWindCodes and subscriptions follow the
                    // sorted order when a sort is active.
                    codeList = (List<?>) msg.obj;
                    int count = ListUtils.size(codeList);
                    planCountView.setText(getResources().getQuantityString(StringResourceIds.bsc_current_plan, count, count));
                    // A fresh adapter is built for each row list, and the old adapter's cache is
                    // copied over so values already received from quote pushes survive re-sorting
                    // and reloading.
                    BscPlanDetailAdapter oldPlanAdapter = detailAdapter;
                    detailAdapter = new BscPlanDetailAdapter(this, themeItems, codeList);
                    detailAdapter.copyCacheFrom(oldPlanAdapter);
                    detailAdapter.setScrollView(titleContainer);
                    fixedListView.setAdapter(detailAdapter);

                    break;
                // Always shows plan 0; this case is also posted by onErrorCode and by an empty
                // detail response when no plans exist.
                case Plan_Data_Loaded:
                    // 填充标题控件
                    if (ListUtils.size(planList) == 0) {
                        tipView.setVisibility(View.VISIBLE);
                        tipView.setText(ResourceUtils2.getString(StringRes2.bsc_empty_plan_tip_message));
                        // With no plans every table element is hidden and only the tip remains.
                        findViewById(ViewIds.pop_layout).setVisibility(View.GONE);
                        findViewById(ViewIds.title_bar).setVisibility(View.GONE);
                        titleContainer.setVisibility(View.GONE);
                        planCountView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        fixedListView.setVisibility(View.GONE);
                        return;
                    }
                    titleSortView.setText(ListUtils.get(planList, 0).getPlanName());
                    titleSortView.setShowArrow(ListUtils.size(planList) == 1 ? false : true);
                    refreshSwitchGroup(0);
                    // The header and themeItems are built before the detail request so the adapter
                    // has its columns when PLAN_DETAIL_RECEIVED arrives.
                    loadPlanXml(ListUtils.get(planList, 0).getPlanXmlStr());
                    dataAssist.loadPlanDetail(ListUtils.get(planList, 0), false);
                    break;
                case QUOTE_LOADED:
                    updateQuotes((Vector) msg.obj);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * Acts only on the finger lifting from a type-0 SortTextView; status 0 means the header has
     * gone back to unsorted, so the original detailList is reposted and any pending reorder is
     * cancelled.
     */
    @Override
    public void touchEvent(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v instanceof SortTextView) {
                    if (((SortTextView) v).getType() == 0) {
                        // With no rows loaded yet, the header's sort state is reset instead of
                        // sorting.
                        if (detailAdapter == null) {
                            ((SortTextView) v).reset();
                            return;
                        }
                        //排序未开始的时候，所有列表恢复原样
                        if (((SortTextView) v).getStatus() == 0) {
                            quoteBuffer.setPending(false);
                            AsyncRunner.of(this).sendMessage(PLAN_DETAIL_RECEIVED, detailList);
                        } else {
                            sortByColumn((SortTextView) v);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * 将主题解析,并填充标题
     */
    public final void loadPlanXml(String planXml) {
        try {
            if (themeItems != null) {
                themeItems.clear();
            }
            // Old headers are removed before parsing so a plan switch never mixes columns from two
            // plans.
            titleContainer.removeAllViews();
            ((LinearLayout.LayoutParams) ((TextView) findViewById(ViewIds.title_name)).getLayoutParams()).width = NumberUtils2.toPixels(UIScreen.getScreenWidthDp(this) * 90f / 320f);
            themeItems = PlanCodec.parse(planXml);


            // A plan whose XML yields no columns cannot be shown, so a message is shown and the
            // activity finishes.
            if (themeItems == null || ListUtils.isEmpty(themeItems)) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.error_occurred_when_parse_theme));
                finish();
                return;
            }

            // Each column gets 110/320 of the screen width and the name column 90/320; on a 360 dp
            // screen that is 123.75 dp and 101.25 dp, converted to pixels.
            int width = (NumberUtils2.toPixels(UIScreen.getScreenWidthDp(this) * 110f / 320f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            quoteBuffer = new QuoteBuffer();
            for (PlanColumn item : themeItems) {
                if (item == null)
                    continue;

                // Null columns are skipped, so header index i is the i-th non-null column. The tag
                // holds the column field, which sortByColumn checks for emptiness.
                SortTextView sortTextView = (SortTextView) getLayoutInflater().inflate(LayoutRes2.item_bsc_sort_text, null);
                sortTextView.setText(item.getTitle());
                sortTextView.setTag(item.getField());
                sortTextView.setTouchEventListener(this);
                // Columns whose type is String, compared case-insensitively, get a disabled
                // header.
                sortTextView.setEnabled(!item.getType().equalsIgnoreCase("String"));
                titleContainer.addView(sortTextView, params);
            }
            titleContainer.requestLayout();
            // Every child added above is a SortTextView, so each slot of the array is filled.
            sortViews = new SortTextView[titleContainer.getChildCount()];
            for (int i = 0; i < sortViews.length; i++) {
                if (titleContainer.getChildAt(i) instanceof SortTextView) {
                    sortViews[i] = (SortTextView) titleContainer.getChildAt(i);
                }
            }
            fixedListView.setTitleView(titleContainer);
            fixedListView.scrollToFirst();
            //设置item点击事件
            fixedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        Object holdTag = view.getTag();
                        if (holdTag instanceof BscPlanDetailAdapter.BscViewHolder) {
                            String windCode = ((BscPlanDetailAdapter.BscViewHolder) holdTag).windCode.getText().toString();
                            String[] windCodes = {windCode};
                            Intent intent = new Intent("windinfo.android.WindInfoSpeedDetailActivity");
                            intent.setPackage(getPackageName());
                            intent.putExtra("position", 0);
                            F5Session.getInstance().setWindCodes(windCodes);
                            BSCActivity.this.startActivity(intent);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity$3", e);
                    }
                }
            });
            // 标题布局完成后刷新列表
            titleContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        getFixedListView().refreshList();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity$4", e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * The theme is applied before super.onCreate so it is in place when views inflate; initView
     * runs before dataAssist exists so the views are ready when its callbacks post messages.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ThemeHelper.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
            super.onCreate(savedInstanceState);
            setNavigationTitle(ResourceUtils2.getString(StringRes2.bond_screener));
            setFunctionId("922603250107");
            UserActionTracker.track("ACTION_BOND_SCREENER");
            initView();
            dataAssist = new EQSDataAssist(this);
            dataAssist.loadPlans();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * Handles a tap in the plan popup: it dismisses the popup, then for a valid index updates the
     * title and selection, rebuilds the header, shows the spinner and hides the list until
     * PLAN_DETAIL_RECEIVED arrives, and requests that plan's detail.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (i >= 0 && i < ListUtils.size(planList)) {
                updateTitle(ListUtils.get(planList, i).getPlanName());
                refreshSwitchGroup(i);
                loadPlanXml(ListUtils.get(planList, i).getPlanXmlStr());
                progressBar.setVisibility(View.VISIBLE);
                fixedListView.setVisibility(View.GONE);
                planCountView.setText(getResources().getQuantityString(StringResourceIds.bsc_current_plan, 0, 0));
                dataAssist.loadPlanDetail(ListUtils.get(planList, i), false);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * Subscribes only the rows now on screen and remembers them for later resubscription;
     * subscribedCodes is null if codeList is empty.
     */
    @Override
    public void onItemsVisible(int start, int end, boolean istop) {
        try {
            subscribedCodes = getWindCodes(start, end);
            QuoteSubscriber.subscribe(subscribedCodes, true, pushTypes, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    @Override
    public void onItemsDisappear(int start, int len, boolean istop) {
    }

    /**
     * While a reorder is pending, a RealQuoteData snapshot becomes the new row order: for quotes
     * for B then A the result is B's row followed by A's row, and codes missing from detailList
     * are dropped. Other data while pending returns false; otherwise the quote list is forwarded
     * to QUOTE_LOADED.
     */
    @Override
    public boolean onMaskDataReceived(int bizType, Object data, int errorCode) throws Exception {
        if (quoteBuffer != null && quoteBuffer.isPending()) {
            if (!(data instanceof RealQuoteData))
                return false;

            quoteBuffer.setPending(false);
            Vector<RealQuoteItem> newQuoteItems = ((RealQuoteData) data).RealQuoteList;
            ArrayList result = new ArrayList(ListUtils.size(newQuoteItems));
            for (int i = 0; i < ListUtils.size(newQuoteItems); i++) {
                RealQuoteItem item = ListUtils.get(newQuoteItems, i);
                List row = findQuoteRow(item.WindCode);
                if (row != null)
                    ListUtils.add(result, row);
            }
            AsyncRunner.of(this).sendMessage(PLAN_DETAIL_RECEIVED, result);
        } else {
            AsyncRunner.of(this).sendMessage(QUOTE_LOADED, data instanceof RealQuoteData ? ((RealQuoteData) data).RealQuoteList : data);
        }
        return true;
    }

    /**
     * Stops pushes while in the background; subscribedCodes is kept so onResume can restore the
     * same range.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            QuoteSubscriber.unsubscribe(true, pushTypes, this);
            QuoteManager.getInstance().removeListener(this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            QuoteManager.getInstance().addListener(this);
            QuoteSubscriber.subscribe(subscribedCodes, true, pushTypes, this);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * Status 0 reloads the plan list, which ends in Plan_Data_Loaded and returns the view to plan
     * 0, and restores the listener and subscription.
     */
    @Override
    public void onSkyStatusChange(int status, String desc) {
        try {
            if (status == 0) {
                dataAssist.loadPlans();
                QuoteManager.getInstance().addListener(this);
                QuoteSubscriber.subscribe(subscribedCodes, true, pushTypes, this);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    @Override
    public void onSubDataRecived(Object data) throws Exception {
        AsyncRunner.of(this).sendMessage(QUOTE_LOADED, data);
    }

    /**
     * Resets every other header so only one column shows a sort state, then sorts a copy of
     * detailList so the original order stays available for the unsorted state. Header index i is
     * passed to the sorter as i + 1; the third header sorts column 3. The flag passed is true when
     * the status is 1.
     */
    public final void sortByColumn(SortTextView v) {
        try {
            int status = v.getStatus();
            int sortCol = -1;
            for (int i = 0; i < sortViews.length; i++) {
                if (v == sortViews[i])
                    sortCol = i;
                else
                    sortViews[i].reset();
            }
            if (TextUtils.isEmpty(v.getTag().toString()))
                return;
            if (sortCol != -1) {
                // 首先复制一个原始的列表
                List tempList = new ArrayList(ListUtils.size(detailList));
                ListUtils.addAll(tempList, detailList);
                DetailItemSorter sortEngine = new DetailItemSorter(sortCol + 1, status == 1 ? true : false);
                Collections.sort(tempList, sortEngine);
                AsyncRunner.of(this).sendMessage(PLAN_DETAIL_RECEIVED, tempList);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * Clamps the requested range to codeList and reads element 0 of each row; with 5 rows, start
     * −2 and end 10 give positions 0 to 4 and five codes.
     */
    public final String[] getWindCodes(int start, int end) {
        try {
            if (codeList == null || ListUtils.isEmpty(codeList))
                return null;

            if (start < 0)
                start = 0;

            if (end > ListUtils.size(codeList) - 1)
                end = ListUtils.size(codeList) - 1;

            String[] windCodes = new String[end - start + 1];
            for (int i = start; i <= end; i++) {
                List row = (List) ListUtils.get(codeList, i);
                windCodes[i - start] = ListUtils.get(row, 0).toString();
            }

            return windCodes;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
            return null;
        }
    }

    /**
     * Linear scan of the unsorted detailList that returns the first row whose element 0 equals the
     * code; null, non-list and empty rows are skipped, and a null detailList ends in the catch and
     * also yields null.
     */
    public final List findQuoteRow(String code) {
        try {
            for (Object row : detailList) {
                if (row == null || (!(row instanceof List))
                        || ListUtils.size((List) row) <= 0) {
                    continue;
                }
                List rowData = (List) row;
                String windCode = ListUtils.get(rowData, 0).toString();
                if (code.equals(windCode)) {
                    return rowData;
                }
            }
            return null;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
            return null;
        }
    }

    /**
     * Only rows currently laid out as children of the list are updated, because the matching view
     * holder is searched among visible children; off-screen codes are skipped. The name goes into
     * the adapter cache as well, so views rebuilt later show it.
     */
    public final void updateQuotes(Vector<RealQuoteItem> quoteItems) {
        try {
            if (ListUtils.isEmpty(quoteItems))
                return;

            for (int i = 0; i < ListUtils.size(quoteItems); i++) {
                RealQuoteItem item = ListUtils.get(quoteItems, i);

                BscPlanDetailAdapter.BscViewHolder holder = null;
                // 寻找这一行的首列对象
                for (int j = 0; j < fixedListView.getChildCount(); j++) {
                    View child = fixedListView.getChildAt(j);
                    if (child == null || child.getTag() == null ||
                            (!(child.getTag() instanceof BscPlanDetailAdapter.BscViewHolder)))
                        continue;

                    holder = (BscPlanDetailAdapter.BscViewHolder) child.getTag();
                    String windCode = holder.windCode.getText().toString();
                    if (item.WindCode.equals(windCode))
                        break;

                    // Cleared after a mismatch so that, once the loop ends, holder is non-null
                    // only when a matching child was found.
                    holder = null;
                }

                if (holder != null) {
                    PlanCellData cellData = new PlanCellData(item.WindCode);

                    if (!TextUtils.isEmpty(item.StockName)) {
                        holder.stockName.setText(item.StockName);
                        cellData.setName(item.StockName);
                    }
                    if (detailAdapter != null)
                        detailAdapter.updateCache(cellData);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }

    /**
     * 刷新Item
     */
    public final void refreshSwitchGroup(int selectPosition) {
        try {
            ArrayList<String> list = new ArrayList<String>();
            if (ListUtils.size(planList) <= 1) {
                return;
            }
            for (int i = 0; i < ListUtils.size(planList); i++) {
                ListUtils.add(list, ListUtils.get(planList, i).getPlanName());
            }
            if (groupAdapter == null) {
                groupAdapter = new SwitchGroupListAdapter(this, list);
            } else {
                groupAdapter.setData(list);
            }
            groupAdapter.setSelectedPosition(selectPosition);
            listView.setAdapter(groupAdapter);

            // 改变弹层高度
            int totalHeight = 0;
            for (int i = 0; i < groupAdapter.getCount(); i++) {
                View view = groupAdapter.getView(i, null, listView);
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }

            totalHeight += listView.getDividerHeight() * (ListUtils.size(list) - 1);
            int beyond = totalHeight / ListUtils.size(list);

            totalHeight += (int) (beyond * 0.6);
            if (totalHeight > (UIScreen.screenHeight - UIScreen.statusBarHeight * 3)) {
                totalHeight = (UIScreen.screenHeight - UIScreen.statusBarHeight * 3);
            }
            popupWindow.setHeight(totalHeight);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.bsc.BSCActivity", e);
        }
    }
}
