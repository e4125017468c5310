/*
 * Shows a home-screen card that lists up to five stocks from a ranked holding-transaction report,
 * each with its percent change filled in from a live quote snapshot. On resume or refresh,
 * loadData either re-quotes the rows it already has, or reads the cached list and asks for the
 * latest trade date. The report callback runs parseSkyResult, getChooseList, refreshQuotes and
 * subscribeQuotes in that order, and a posted onDataLoaded then shows the rows and saves them back
 * to the cache. allList, displayList, lastDate and language are shared between these callbacks.
 */
package windinfo.android.bussiness.home.dragon.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteItem;
import com.selmetix.util.AppLanguageUtils;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import cache.CacheManager;

import callback.BundleCallback;

import ui.bell.NoScrollListView;

import v7.ThemeUtils;

import wind.android.f9.view.cloud.SpeedTradeTime;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.dragon.model.MarketCacheModel;

import ralrator.BondStockDistributionViewModel;

import model.MessageModel;

import quote.QuoteSubscriber;

import quotedata.QuoteDataListener;
import quotedata.QuoteError;

import skydata.SkyResult;

public class CNMarketDragonView extends HomeComponentView implements BondStockDistributionViewModel {
    public int sortIndex = 0;

    public LinearLayout container;
    public TextView dateView;
    public TextView noDataView;

    public NoScrollListView listView;
    public MarketDragonAdapter adapter;
    public String lastDate = "";
    /**
     * Language used for the last report request; loadData compares it with the current app
     * language to decide whether the rows it holds can be reused.
     */
    public String language = AppLanguageUtils.getLanguage();

    /**
     * Both lists are wrapped as synchronized because report, cache and quote callbacks fill and
     * read them while the UI thread draws them; allList holds every parsed row and displayList a
     * copy of it.
     */
    public List<MessageModel> displayList = Collections.synchronizedList(new ArrayList<MessageModel>());
    public List<MessageModel> allList = Collections.synchronizedList(new ArrayList<MessageModel>());
    public int totalCount = 0;

    public CNMarketDragonView(Context context) {
        super(context);
        initViews(context);
    }

    public CNMarketDragonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CNMarketDragonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // loadData runs before the adapter refresh and skin pass, so rows already held are redrawn
        // and re-quoted at once while any new fetch finishes later.
        super.onResume();
        loadData();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        applySkin();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        ColorDrawable divider;
        // Dark style gets a dark divider colour and every other style a light one; the divider
        // height is always one pixel.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            divider = new ColorDrawable(Color.parseColor("#FF222222"));
        } else {
            divider = new ColorDrawable(Color.parseColor("#FFE8E8E8"));
        }
        listView.setDivider(divider);
        listView.setDividerHeight(1);

        ThemeUtils.applyBackground(findViewById(ViewIds.lineView2), getResources(), ColorIds.adf_list_divider_color_black, ColorIds.adf_list_divider_color_white);
    }

    public void initViews(Context context) {
        setTitle(ResourceUtils2.getString(StringRes2.cnmarket_title));
        // The layout must be inflated into this view first, because every findViewById below looks
        // up children of that layout.
        View.inflate(getContext(), LayoutRes2.market_dragon_view_layout, this);
        dateView = (TextView) findViewById(ViewIds.textView_date_id);
        noDataView = (TextView) findViewById(ViewIds.title_nodata);
        container = (LinearLayout) findViewById(ViewIds.container);
        listView = (NoScrollListView) findViewById(ViewIds.my_list_view);
        listView.setScrollAble(false);
        adapter = new MarketDragonAdapter(getContext());
        listView.setAdapter(adapter);
        // A click takes the row at the clicked position from the adapter and opens its detail
        // screen; openDetail ignores a null row.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter != null) {
                MessageModel item = (MessageModel) adapter.getItemData(position);
                openDetail(item);
            }
        });
        applySkin();
    }

    private void loadData() {
        // The language is captured now, because the trade-date reply arrives later and passes this
        // value on to requestReport, which stores it in the language field.
        String currentLanguage = AppLanguageUtils.getLanguage();
        // When rows are already shown in the same language, only the quotes are refreshed and no
        // cache read or report request is made.
        if (ListUtils.isNotEmpty(displayList) && TextUtils.equals(language, AppLanguageUtils.getLanguage())) {
            refreshQuotes();
            return;
        }
        CacheManager.getInstance().read(getCacheKey(), key -> onCacheLoaded(key));
        SpeedTradeTime.getInstance().requestShTradeDate(value -> onReportReceived(currentLanguage, value));
    }

    public final void onCacheLoaded(String value) {
        MarketCacheModel cacheModel = JsonUtils2.fromJson(value, MarketCacheModel.class);
        // Cached rows are shown only while displayList is still empty, so a cache read that
        // finishes after live data has arrived does not replace that data.
        if (ListUtils.isEmpty(displayList) && cacheModel != null && ListUtils.isNotEmpty(cacheModel.getModelList())) {
            showCachedData(cacheModel.getModelList(), cacheModel.getLastDate());
        }
    }

    public final void onReportReceived(String language, String value) {
        // An empty reply is ignored. The literal "Error" shows the load error on the UI thread,
        // and any other value has its dashes stripped before it is passed to the report query.
        if (!TextUtils.isEmpty(value)) {
            if (TextUtils.equals("Error", value)) {
                ThreadUtil.runOnUiThread(this::showLoadError);
            } else {
                requestReport(language, value.replaceAll("-", ""));
            }
        }
    }

    private void getChooseList() {
        // displayList is rebuilt from allList in full, so getChooseList must run after
        // parseSkyResult has refilled allList.
        displayList.clear();
        ListUtils.addAll(displayList, allList);
        refreshQuotes();
    }

    public final void onDataLoaded(List<MessageModel> list) {
        // Runs on the UI thread through post in refreshQuotes; it also writes the rows shown back
        // to the cache under getCacheKey, together with lastDate.
        adapter.setData(list);
        updateEmptyState();
        saveCache(list, lastDate);
        onLoadFinished();
    }

    public final void showList(List<MessageModel> list, String last_date_){
        adapter.setData(list);
        // The whole card is hidden when the cached list is empty, and the date label is shown only
        // when a date was stored.
        setVisibility(ListUtils.size(list) == 0 ? GONE : VISIBLE);
        if (dateView != null && !TextUtils.isEmpty(last_date_)) {
            dateView.setVisibility(VISIBLE);
            dateView.setText(last_date_);
        }
    }
    public void refreshQuotes() {
        // Only the first five rows are quoted and shown; with eight rows in displayList, five
        // codes go to subscribeQuotes and five rows to onDataLoaded.
        List<MessageModel> dragonList = firstFive(displayList);
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < ListUtils.size(dragonList); i++) {
            ListUtils.add(stringList, ((MessageModel) ListUtils.get(dragonList, i)).getWindCode());
        }
        subscribeQuotes(ListUtils.toArray(stringList, new String[0]), new int[]{3, 80, 191, 136}, dragonList, adapter);
        // This is posted without waiting for the quote reply, so rows first appear without a
        // percent change and the quote listener fills it in afterwards.
        post(() -> onDataLoaded(dragonList));
    }

    public final void updateEmptyState() {
        // An empty adapter shows the empty state, but the date label is still set whenever
        // lastDate is non-empty.
        if (adapter.getCount() == 0) {
            showEmpty();
        }
        if (dateView != null && !TextUtils.isEmpty(lastDate)) {
            dateView.setVisibility(VISIBLE);
            dateView.setText(lastDate);
        }
    }

    public final void openDetail(MessageModel model) {
        if (model != null) {
            UserActionTracker.track("HOME_DRAGON_CLICK");
            Intent intent = new Intent(getContext(), WindInfoSpeedDetailActivity.class);
            intent.putExtra("position", 0);
            // The detail screen is given a single code through the session object before it
            // starts, together with position 0 in the intent.
            F5Session.getInstance().setWindCodes(new String[]{model.getWindCode()});
            getContext().startActivity(intent);
        }
    }

    public void jumpToTab() {
        JumpRouter.RouteBuilder.build("922603250024", new BundleCallback() {
            // Puts tabIndex 3 into the route arguments; fun1 casts the object it gets to a
            // Postcard and forwards it here.
            public void applyArguments(@NonNull Postcard postcard) {
                postcard.withInt("tabIndex", 3);
            }

            @Override
            public void fun1(@NonNull Object o) {
                applyArguments((Postcard) o);
            }
        })
            .start(getContext());
    }

    public String getFocusTag() {
        return getClass().getSimpleName();
    }

    public String getCacheKey() {
        // Fixed key used both by the cache read in loadData and by saveCache, so both sides always
        // refer to the same entry.
        return "cacheHomeCNMarketData";
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
        jumpToTab();
    }

//  ************************************************  数据处理 ****************************************************************
    @SuppressLint("DefaultLocale")
    public void requestReport(String lang, String last_date) {
        language = lang;
        // The query asks for all columns sorted on column 6 in descending order, with a language
        // tag chosen from the current app language.
        SkyFund.query(String.format("report name=Stock.CCASS.IntermediaryStockHoldingTransactionCN20 showcolumnanme=[all] sort=[6=desc]" + (AppLanguageUtils.isEnglish() ? " lan=[en]" : " lan=[cn]"), last_date), new SkyLogInfo("陆股通龙虎榜"), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                parseSkyResult(skyResult);
                // The parsed rows replace allList, and getChooseList copies them into
                // displayList before quotes are fetched.
                getChooseList();
            }

            @Override
            public void OnSkyError(int error, int coded) {
                // On a query error, quotes are refreshed for whatever displayList already holds,
                // so the card still finishes loading.
                refreshQuotes();
            }
        });
    }

    public final String earlierDate(String lastDate, String newDate) {
        // Returns newDate only when lastDate parses as strictly before it, otherwise lastDate, so
        // equal dates keep lastDate; a null input or a string that fails to parse as yyyy-MM-dd
        // gives null.
        if (lastDate == null || newDate == null) {
            return null;
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean before = false;
        try {
            before = sdf.parse(lastDate).before(sdf.parse(newDate));
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(e);
            return null;
        }
        if (before) {
            return newDate;
        } else {
            return lastDate;
        }
    }

    public List<MessageModel> parseSkyResult(SkyResult skyResult) {
        List<MessageModel> modelList = new ArrayList<>();
        if (skyResult != null && skyResult.rows != null) {
            String last_date = null;
            // allList is cleared only once a non-null result with rows has arrived, so a failed or
            // empty reply keeps the earlier rows.
            allList.clear();
            for (int i = 0; i < ListUtils.size(skyResult.rows); i++) {
                List<String> item = (List<String>) ListUtils.get(skyResult.rows, i);
                if (item != null) {
                    String newDate = (String) ListUtils.get(item, 0);
                    // The first row's date column seeds the running date; each later row passes it
                    // through earlierDate, and a null result keeps the previous value.
                    if (last_date != null) {
                        newDate = earlierDate(last_date, newDate);
                        if (newDate != null) {
                            last_date = newDate;
                        }
                    } else {
                        last_date = newDate;
                    }
                    MessageModel dragon = parseItem(lastDate, item);
                    if (dragon != null) {
                        ListUtils.add(modelList, dragon);
                        ListUtils.add(allList, dragon);
                    }
                }
            }
            // lastDate is replaced only after all rows are read, and only when the result had
            // rows.
            lastDate = last_date;
        }
        return modelList;
    }

    public final MessageModel parseItem(String last_date, List<String> item) {
        try {
            // Rows with an empty code in column 3 are dropped. The other fields come from fixed
            // columns: name 4, category 2, buy 7, sell 8 and net buy 5.
            if (TextUtils.isEmpty(ListUtils.get(item, 3))) {
                return null;
            }
            MessageModel dragon = new MessageModel();
            dragon.setWindCode(ListUtils.get(item, 3));
            dragon.setStockName(ListUtils.get(item, 4));
            dragon.setCategory(ListUtils.get(item, 2));
            dragon.setBuyAmount(ListUtils.get(item, 7));
            dragon.setSellAmount(ListUtils.get(item, 8));
            dragon.setNetBuyAmount(ListUtils.get(item, 5));
            return dragon;
        } catch (Throwable e) {
            // Any failure while reading a row, such as a short row, is logged and that row is
            // skipped instead of ending the parse.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.CNMarketDragonView", e);
            return null;
        }
    }

    public final List<MessageModel> firstFive(List<MessageModel> list) {
        List<MessageModel> result = new ArrayList<>();
        for (MessageModel model : list) {
            // Every row has its expanded flag reset, including rows past the fifth, before the
            // list is cut.
            model.setExpanded(false);
            result.add(model);
        }
        if (result.size() > 5) {
            // The result is a view onto the new list, not a separate copy.
            return result.subList(0, 5);
        } else {
            return result;
        }
    }
    public final void saveCache(List<MessageModel> data,String date){
        MarketCacheModel cacheModel = new MarketCacheModel();
        cacheModel.setLastDate(date);
        cacheModel.setModelList(data);
        CacheManager.getInstance().save(getCacheKey(), cacheModel);
    }
    public final void showCachedData(List<MessageModel> cacheList,String date){
        post(() -> showList(cacheList, date));
    }
    public final void subscribeQuotes(String[] windCodes, int[] indicators, List<MessageModel> modelList, MarketDragonAdapter marketDragonAdapter) {
        // With no codes, no listener is registered, so onLoadFinished is not called from here.
        if (windCodes.length == 0) {
            return;
        }
        QuoteDataListener callBack = new QuoteDataListener() {
            @Override
            public boolean onMaskDataReceived(int requestId, Object data, int maskType) throws Exception {
                // Only mask type 24 is handled. The data is read as a vector of real-time quotes,
                // and each quote whose code matches a row sets that row's percent change from
                // indicator 191, formatted to two decimals.
                if (maskType == 24) {
                    if (data == null) {
                        return false;
                    }
                    Vector<RealQuoteItem> realQuotes = (Vector<RealQuoteItem>) data;
                    if (modelList != null && ListUtils.size(modelList) > 0) {
                        if (realQuotes.size() > 0) {
                            for (RealQuoteItem realQuote : realQuotes) {
                                for (MessageModel modelItem : modelList) {
                                    if (realQuote.WindCode.equals(modelItem.getWindCode())) {
                                        for (int i = 0; i < realQuote.indicators.length; i++) {
                                            if (realQuote.indicators[i] == 191) {
                                                modelItem.setPctChange(formatting.NumberFormatter.format((float) realQuote.value[i], 2));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // After one snapshot, the listener pushes the rows to the adapter, ends
                    // loading, removes itself from QuoteManager and calls update with the codes in
                    // the second argument position.
                    marketDragonAdapter.setData(modelList);
                    CNMarketDragonView.this.onLoadFinished();
                    QuoteManager.getInstance().removeListener(this);
                    QuoteSubscriber.update(null, windCodes, indicators, this);
                    return true;
                }
                return false;
            }

            @Override
            public void onSubDataRecived(Object quotes) throws Exception {

            }

            @Override
            public void onErrorReceived(QuoteError error, int requestId) throws Exception {
                // On an error, the listener is removed and loading ends, and the rows keep their
                // percent change unset.
                QuoteManager.getInstance().removeListener(this);
                CNMarketDragonView.this.onLoadFinished();
            }
        };
        QuoteManager.getInstance().addListener(callBack);
        // The listener must be added before update is called, so that the reply to this request
        // can reach it.
        QuoteSubscriber.update(windCodes, null, indicators, callBack);
    }
}
