/*
 * Shows a home-page card of at most maxCount new stocks, taken from two report requests and merged
 * in a fixed order. refresh starts the chain only while the adapter is empty. requestNewStockData
 * loads the day's listings and splits them into cnyList and hkdList. When fewer than maxCount CNY
 * rows come back, or the request fails, requestBondIssues loads subscriptions into
 * subscriptionList and subscribes them for one round of quote values. fillDisplayList then merges
 * the three lists into displayList without repeated codes and hands it to the adapter. Tapping a
 * row opens that stock's quote detail, and the more button opens the full new-stock center page.
 */
package windinfo.android.bussiness.home.newstockcenter.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteItem;
import com.selmetix.util.AppLanguageUtils;

import app.ids.ColorIds;
import app.ids.DimenRes;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import app.event.EventNames;
import app.event.UrlConstants;

import model.BondStockDistributionViewModel;

import skydata.SkyResult;

import listener.DataListener;
import listener.ErrorInfo;

import quote.QuoteSubscriber;

import format.ValueFormatter;

import ui.bell.NoScrollListView;
import ui.wui.weight.ScrollStockTabView;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.iwind.calendar.ui.NewStockDetailActivity;
import windinfo.android.bussiness.shell.ConfigSettingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class NewStockCenterView extends HomeComponentView {
    /**
     * Hidden right after inflation in initViews, and nothing else in this class makes it visible
     * again.
     */
    public ScrollStockTabView scrollTabView;
    //新股布局
    public LinearLayout stockLayout;

    /**
     * Scrolling is turned off in initViews. applyStyle gives the list a translucent divider
     * cardMargin pixels high, which spaces the cards apart.
     */
    public NoScrollListView stockListView;

    /**
     * Receives cnyList first and, after requestBondIssues, the merged displayList. Whether its
     * list is empty decides whether refresh requests again and whether the error paths show the
     * no-data notice.
     */
    public NewStockListAdapter stockAdapter;

    // 卡片之间的间距
    public int cardMargin = 0;

    //查询最大新股数量
    public int maxCount = 3;

    //要展示的新股列表
    public List<BondStockDistributionViewModel> displayList = new ArrayList<>();

    //A股类别的新股
    public List<BondStockDistributionViewModel> cnyList = new ArrayList<>();

    //H股类别新股
    public List<BondStockDistributionViewModel> hkdList = new ArrayList<>();

    //新股申购列表
    public List<BondStockDistributionViewModel> subscriptionList = new ArrayList<>();

    /**
     * Each constructor runs initViews after the superclass setup, so the layout is inflated
     * whichever way the view is created.
     */
    public NewStockCenterView(Context context) {
        super(context);
        initViews(context);
    }

    public NewStockCenterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NewStockCenterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * cardMargin is read before applyStyle runs at the end, because applyStyle uses it as the
     * divider height. The layout is inflated into this view, so the findViewById lookups that
     * follow resolve inside it.
     */
    public void initViews(Context context) {
        try {
            setTitle(ResourceUtils2.getString(StringRes2.new_share_subscription));
            cardMargin = getResources().getDimensionPixelSize(DimenRes.card_between_margin);
            View.inflate(getContext(), LayoutRes2.new_stock_center_view,this);
            stockLayout = findViewById(ViewIds.new_stock_layout);
            scrollTabView = findViewById(ViewIds.scrollTabView);
            scrollTabView.setVisibility(GONE);
            stockListView = findViewById(ViewIds.new_stock_listview);
            stockListView.setScrollAble(false);
            stockAdapter = new NewStockListAdapter(getContext());
            stockListView.setAdapter(stockAdapter);
            // Header rows shift the adapter position, so the header count is subtracted and the
            // result is checked against the adapter's list. For example, with one header a tap at
            // position 2 opens the row at index 1. Taps on headers, past the end, or on a null row
            // do nothing.
            stockListView.setOnItemClickListener((AdapterView<?> parent, View va, int position, long l) -> {
                try {
                    UserActionTracker.trackEvent(EventNames.actionNewStockCenterClick);
                    final List<BondStockDistributionViewModel> dataList = stockAdapter.getDataList();
                    final int realPosition = position - stockListView.getHeaderViewsCount();
                    if (realPosition >= 0 && realPosition <= dataList.size() - 1) {
                        BondStockDistributionViewModel stockModel = ListUtils.get(dataList, realPosition);
                        if(stockModel == null){
                            return;
                        }
                        // 获取股票代码
                        String code = stockModel.getWindCode();
                        // Sets the static querySource field of NewStockDetailActivity on every
                        // valid tap, even when the code is empty and no navigation follows.
                        NewStockDetailActivity.querySource = "";
                        // 显示个股行情
                        if (!TextUtils.isEmpty(code)) {
                            // The detail page opens only for a non-empty code. The code is stored
                            // in F5Session as a one-element array, and the route is given position
                            // 0, the index of that single code.
                            F5Session.getInstance().setStockCodes(new String[]{code});
                            ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", 0).navigation();
                        }
                    }
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
                }
            });
            applyStyle();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
    }

    /**
     * 更多按钮的点击
     */
    @Override
    public void onMoreClick() {
        // Runs the base class handling first, then opens the full new-stock center page.
        try {
            super.onMoreClick();
            openNewStockCenter();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
    }
    /**
     * Called at the end of initViews and again on every refresh, so the divider and the notice
     * text colour follow the current style. setTextColorByStyle receives one colour for each of
     * the two styles.
     */
    @Override
    public void applyStyle() {
        try {
            super.applyStyle();
            // 添加分割线
            ColorDrawable divide = new ColorDrawable(ResourceUtils2.getColor(ColorIds.translucent_background));
            stockListView.setDivider(divide);
            stockListView.setDividerHeight(cardMargin);
            setTextColorByStyle(ViewIds.noData_notice,
                    ColorIds.wind_neutral_normal_text_color_black,
                    ColorIds.wind_neutral_normal_text_color_white);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
    }

    /**
     * 解析请求到的新股申购数据
     */
    public List<BondStockDistributionViewModel> parseSubscriptionResponse(SkyResult result) {
        // The local cnyList hides the field of the same name and is returned, empty, only when
        // result or its data is null. For real data, each row is parsed with parseBasicStock and
        // rows with an empty code are dropped. The rest are appended to the subscriptionList
        // field, which is not cleared here, and that field is returned. Any Throwable makes the
        // result null.
        List<BondStockDistributionViewModel> cnyList = new ArrayList<>();
        try {
            List<String> codelist = new ArrayList<>();
            if (result != null && result.data != null) {
                ArrayList<List<String>> data = result.data;
                final int size = ListUtils.size(data);
                for (int i = 0; i < size; i++) {
                    List<String> value = ListUtils.get(data, i);
                    if (null != value) {
                        BondStockDistributionViewModel model = parseBasicStock(value);
                        if (!TextUtils.isEmpty(model.getWindCode())) {
                            ListUtils.add(subscriptionList, model);
                            ListUtils.add(codelist, model.getWindCode());
                        }
                    }
                }

                // Quotes are subscribed only when at least one code was kept. The indicator pair
                // 270 and 272 is what the quote listener later writes into amount and rate.
                if (ListUtils.size(codelist) > 0) {
                    final String[] codes = codelist.toArray(new String[0]);
                    //新股申购订阅实时行情数据
                    subscribeQuotes(codes, new int[]{270, 272}, stockAdapter);
                }
                return subscriptionList;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
            return null;
        }
        return cnyList;
    }

    /**
     * 解析接口返回的数据(簡化)
     */
    public final BondStockDistributionViewModel parseBasicStock(List<String> result) {
        // Maps fixed column positions of a subscription row: 0 code, 1 name, 12 subscribe date, 53
        // detail info, 16 market. Amount and rate start empty and are filled later by the quote
        // listener. Listed is false, unlike in parseDetailedStock. Returns null if any step
        // throws.
        try {
            BondStockDistributionViewModel model = new BondStockDistributionViewModel();
            model.setWindCode(ListUtils.get(result, 0));
            model.setSecurityName(ListUtils.get(result, 1));
            model.setSubscribeDate(ListUtils.get(result, 12));
            model.setDetailInfo(ListUtils.get(result, 53));
            model.setMarket(ListUtils.get(result, 16));
            model.setAmount("");
            model.setListed(false);
            model.setRate("");
            return model;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
        return null;
    }

    /**
     * 解析接口返回的数据
     */
    public final BondStockDistributionViewModel parseDetailedStock(List<String> result) {
        // Maps a listing row by column position: 0 code, 1 name, 9 detail info, 10 issue price, 11
        // open price, 12 register date, 16 market, 23 connect type, 24 close price. Subscribe
        // date, amount and rate are set empty and listed is true. Returns null if any step throws.
        try {
            BondStockDistributionViewModel model = new BondStockDistributionViewModel();
            model.setWindCode(ListUtils.get(result, 0));
            model.setDetailInfo(ListUtils.get(result, 9));
            model.setSecurityName(ListUtils.get(result, 1));
            model.setSubscribeDate("");
            model.setMarket(ListUtils.get(result, 16));
            model.setConnectType(ListUtils.get(result, 23));
            model.setIssuePrice(ListUtils.get(result, 10));
            model.setRegisterDate(ListUtils.get(result, 12));
            model.setOpenPrice(ListUtils.get(result, 11));
            model.setClosePrice(ListUtils.get(result, 24));
            model.setListed(true);
            model.setAmount("");
            model.setRate("");
            return model;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
        return null;
    }

    /**
     * 点击新股中心按钮，启动新股列表
     */
    public final void openNewStockCenter() {
        // Without a network connection it logs the blocked jump, shows a toast and returns before
        // the event is tracked. Otherwise the page URL takes the theme name matching the current
        // style, white or black, plus the active=0 parameter. The URL goes to
        // ConfigSettingActivity with the function id, name and title extras.
        try {
            boolean conneted = NetworkUtils.isConnected();
            if (!conneted) {
                Logger.getInstance().writeLog("interceptor", "网络异常，功能点跳转被拦截:functionID=922300030050");
                ToastUtils2.show(StringRes2.network_error);
                return;
            }
            UserActionTracker.trackEvent("ACTION_NEWSTOCK_LIST");
            final String theme = (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) ? "white" : "black";
            Intent intent = new Intent(getContext(), ConfigSettingActivity.class);
            intent.putExtra("adfAppeltNavRightViewHide", false);
            String commonUrl = String.format(UrlConstants.newStockCenterUrl, theme) + "&active=0";
            intent.putExtra("stock_commom_url", commonUrl);
            intent.putExtra("function_name", "ACTION_NEWSTOCK_LIST");
            intent.putExtra("adfAppeltFuncitonId", "922300030050");
            intent.putExtra("adfAppeltTitleKey", "新股中心");
            getContext().startActivity(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
    }

    /**
     * Data is requested only while the adapter holds no rows, so a filled card is just redrawn.
     * notifyDataSetChanged and applyStyle still run every time, and forceLayout marks the view for
     * a new layout pass.
     */
    @Override
    public void refresh() {
        try {
            super.refresh();
            if (null != stockAdapter) {
                if (stockAdapter.getDataList().size() <= 0) {
                    requestNewStockData();
                }
                stockAdapter.notifyDataSetChanged();
            }
            applyStyle();
            forceLayout();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
    }

    /**
     * 切割上市新股数据，按A股和H股
     */
    public void splitByCurrency(SkyResult result) {
        // Both lists are replaced with new instances before parsing, so old rows are gone even if
        // parsing fails part way. A row is kept only when its code is non-empty and its status
        // equals "3". HKD rows go to hkdList, CNY rows go to cnyList, and rows in any other
        // currency are dropped. A null result or null data throws inside the try and is only
        // logged, which leaves both lists empty.
        try {
            cnyList = new ArrayList<>();
            hkdList = new ArrayList<>();

            ArrayList<List<String>> data = result.data;
            final int size = data.size();
            for (int i = 0; i < size; i++) {
                final List<String> value = ListUtils.get(data, i);
                if (null != value) {
                    BondStockDistributionViewModel model = parseDetailedStock(value);
                    if (!TextUtils.isEmpty(model.getWindCode()) && TextUtils.equals("3", model.getStatus())) {
                        if (StringUtils.equals(model.getCurrency(), "HKD")) {
                            ListUtils.add(hkdList, model);
                        } else if (StringUtils.equals(model.getCurrency(), "CNY")) {
                            ListUtils.add(cnyList, model);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
    }

    /**
     * 过滤数据，去掉重复的个股
     */
    public final boolean isNotShownYet(String code) {
        // Scans displayList by code and returns false on the first match. It also returns false
        // when the scan throws, so a failure keeps the stock out of the list.
        try {
            final int size = ListUtils.size(displayList);
            for (int i = 0; i < size; i++) {
                String windCode = ListUtils.get(displayList, i).getWindCode();
                if (StringUtils.equals(code, windCode)) {
                    return false;
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
            return false;
        }
        return true;
    }

    /**
     * 请求新股申购
     */
    public void requestBondIssues() {
        // Builds one report command with fixed parameters plus a language flag and handles the
        // reply asynchronously. Parsing fills subscriptionList and starts the quote subscription,
        // fillDisplayList merges all three lists, and the adapter receives displayList on the UI
        // thread through post.
        try {
            String cmd = "report name=Bond.PrimaryMarket.NewBondIssueView31 bondType=[a101020600000000]"
                    + " dealMarket=[0]"
                    + " issueType=[1]"
                    + " sort=[_issueSartDate=desc]"
                    + " filter2=[]" // 判断条件为空
                    + " showcolumnname=[all]";
            //请求中英文
            if (AppLanguageUtils.isEnglish()) {
                cmd += " lan=[en]";
            } else {
                cmd += " lan=[cn]";
            }
            SkyFund.sendRequest(cmd, new SkyLogInfo(),new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        parseSubscriptionResponse(result);
                        fillDisplayList();
                        // An empty merge leaves any rows already in the adapter in place, such as
                        // the CNY list set earlier. The no-data notice appears only when the
                        // adapter is also empty.
                        if (ListUtils.isNotEmpty(displayList)) {
                            post(() -> {
                                try {
                                    stockAdapter.setData(displayList);
                                    showContentView();
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView$2",e);
                                }
                            });
                        } else {
                            post(() -> {
                                try {
                                    if (stockAdapter.getDataList().size() <= 0) {
                                        showNoDataNotice(ResourceUtils2.getString(StringRes2.no_new_subscription));
                                    }
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView$2",e);
                                }
                            });
                        }
                        // onLoadFinished runs directly here, not through post, while the UI
                        // updates above wait in the view's queue.
                        onLoadFinished();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView$2",e);
                    }
                }

                @Override
                public void OnSkyError(int errorCode, int errorType) {
                    try {
                        // On error the adapter data is left as it is. The notice is shown only if
                        // nothing was loaded before, and onLoadFinished runs on the UI thread.
                        post(() -> {
                            try {
                                if (stockAdapter.getDataList().size() <= 0) {
                                    showNoDataNotice(ResourceUtils2.getString(StringRes2.no_new_subscription));
                                }
                                onLoadFinished();
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView$2",e);
                            }
                        });
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView$2",e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
    }

    /**
     * 请求最近上市的新股
     */
    public void requestNewStockData() {
        // Asks the listing report for the current date in yyyyMMdd form, sorted ascending, in the
        // app's language.
        try {
            String sSysDate = dates.NumberFormatter.formatCurrentDate("yyyyMMdd");
            String cmd = String.format("report name=Stock.IPOCenter.TodayEventsSub24 date=[%s] sectortype=[111] sort=[0=asc] showcolumnname=[all]", sSysDate);
            if (AppLanguageUtils.isEnglish()) {
                cmd += " lan=[en]";
            } else {
                cmd += " lan=[cn]";
            }
            SkyFund.sendRequest(cmd, new SkyLogInfo("请求新股数据"), new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    try {
                        splitByCurrency(result);
                        // CNY listings are shown at once. If they already reach maxCount, no
                        // subscription request follows. For example, with maxCount 3, two CNY rows
                        // trigger requestBondIssues, which later replaces the adapter data with a
                        // merged list of up to three.
                        if (ListUtils.size(cnyList) > 0) {
                            post(() -> {
                                try {
                                    stockAdapter.setData(cnyList);
                                    showContentView();
                                } catch (Throwable e) {
                                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView$1",e);
                                }
                            });
                            if (ListUtils.size(cnyList) < maxCount) {
                                requestBondIssues();
                            }
                        } else {
                            // With no CNY rows, subscriptions are requested straight away. HKD
                            // rows reach the card only through fillDisplayList inside that later
                            // request.
                            requestBondIssues();
                        }
                        onLoadFinished();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView$1",e);
                    }
                }
                @Override
                public void OnSkyError(int errorCode, int errorType) {
                    try {
                        // A failed listing request still moves on to the subscription request, so
                        // the card can fill from that source.
                        requestBondIssues();
                        post(() -> {
                            try {
                                onLoadFinished();
                            } catch (Throwable e) {
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView$1",e);
                            }
                        });
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView$1",e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
    }

    /**
     * 将沪深当日新股、港股当日新股和新股申购列表合并为一个列表，总数最多只能有3个
     */
    public final void fillDisplayList() {
        // Priority order is CNY listings, then subscriptions, then HKD listings. An entry is
        // skipped once displayList holds maxCount or when its code is already shown. Example with
        // maxCount 3: CNY [A, B], subscriptions [B, C, D] and HKD [E] give [A, B, C]. The second B
        // is a duplicate, and D and E find the list full.
        try {
            ListUtils.clear(displayList);
            //是否包含当日沪深
            final int cnyListSize = ListUtils.size(cnyList);
            if (ListUtils.isNotEmpty(cnyList)) {
                for (int i = 0; i < cnyListSize; i++) {
                    String code = ListUtils.get(cnyList, i).getWindCode();
                    if (ListUtils.size(displayList) < maxCount && isNotShownYet(code)) {
                        ListUtils.add(displayList, ListUtils.get(cnyList, i));
                    }
                }
            }

            if (ListUtils.isNotEmpty(subscriptionList)) {
                for (int i = 0; i < ListUtils.size(subscriptionList); i++) {
                    String code = ListUtils.get(subscriptionList, i).getWindCode();
                    if (ListUtils.size(displayList) < maxCount && isNotShownYet(code)) {
                        ListUtils.add(displayList, ListUtils.get(subscriptionList, i));
                    }
                }
            }

            if (ListUtils.isNotEmpty(hkdList)) {
                for (int i = 0; i < ListUtils.size(hkdList); i++) {
                    String code = ListUtils.get(hkdList, i).getWindCode();
                    if (ListUtils.size(displayList) < maxCount && isNotShownYet(code)) {
                        ListUtils.add(displayList, ListUtils.get(hkdList, i));
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
    }

    /**
     * 订阅行情回调
     */
    public final void subscribeQuotes(String[] codes, int[] indicators, NewStockListAdapter adapter) {
        // An empty code array returns before any listener is added. Otherwise the listener is
        // registered with QuoteManager and the codes are then subscribed with the given
        // indicators. The listener acts only on data with key 24. It copies the values into the
        // matching subscriptionList models, then removes itself and cancels the same subscription,
        // so each call yields a single update.
        try {
            if (codes.length == 0) {
                return;
            }

            final DataListener timel = new DataListener() {

                @Override
                public boolean onMaskDataReceived(int subjectTag, Object oFirstReceiveData, int key) throws Exception {

                    if (key == 24) {
                        if (oFirstReceiveData == null) {
                            return false;
                        }

                        // Data under key 24 is cast to a Vector of RealQuoteItem. A null payload
                        // returns false without removing the listener.
                        Vector<RealQuoteItem> items = (Vector<RealQuoteItem>) oFirstReceiveData;

                        if (ListUtils.isNotEmpty(subscriptionList) && items.size() > 0) {
                            for (RealQuoteItem item : items) {
                                for (BondStockDistributionViewModel datum : subscriptionList) {
                                    if (TextUtils.equals(item.WindCode, datum.getWindCode())) {
                                        // indicators and value are read by the same index, so the
                                        // value at i belongs to the indicator at i. Indicator 270
                                        // is formatted by ValueFormatter with 2 into amount, 272
                                        // with 4 into rate, and any other indicator is ignored.
                                        for (int i = 0; i < item.indicators.length; i++) {
                                            int indicator = ListUtils.getInt(item.indicators, i);
                                            switch (indicator) {
                                                case 270:
                                                    datum.setAmount(ValueFormatter.format(ListUtils.getValue(item.value, i), 2));
                                                    break;
                                                case 272:
                                                    datum.setRate(ValueFormatter.format(ListUtils.getValue(item.value, i), 4));
                                                    break;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                        // onLoadFinished runs even when no item matched a model. After it, the
                        // listener unregisters and the subscription is cancelled by passing the
                        // same codes in the removal position.
                        onLoadFinished();

                        QuoteManager.getInstance().removeListener(this);
                        QuoteSubscriber.changeSubscription(null, codes, indicators, this);

                        return true;
                    }
                    return false;
                }

                // On error only the listener is removed, and the subscription made for these codes
                // is left unchanged.
                @Override
                public void onErrorReceived(ErrorInfo errorInfo, int requestID)
                        throws Exception {
                    //出错时取消订阅
                    QuoteManager.getInstance().removeListener(this);
                }

                @Override
                public void onSubDataRecived(Object obj) throws Exception {
                }
            };

            QuoteManager.getInstance().addListener(timel);

            QuoteSubscriber.changeSubscription(codes, null, indicators, timel);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.newstockcenter.view.NewStockCenterView",e);
        }
    }
}
