/*
 * Shows a paged fund ranking list whose query comes from three selectors: a board tab, a fund
 * category tab and seven return-period header labels. Each selector handler writes its field
 * (boardType, fundCategoryType or benefitTimeZone) and resets pageNo to 1. It then calls
 * requestData, which clears rankList and calls loadRankData, and loadRankData serializes the
 * current fields to JSON through buildRequestParams and sends them with RankRequestHelper. The
 * response reaches onFundRankLoaded, which adopts the server's page number and passes the rows
 * through AsyncRunner to showFundList, where they are appended to rankList and handed to the
 * adapter. onLoadMore advances pageNo and loads without clearing, so successive pages accumulate
 * in rankList.
 */
package com.lorletec.wfcinfo.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.lorletec.wfcinfo.adapter.FundRankListAdapter;
import com.lorletec.wfcinfo.model.FundRankModel;
import com.lorletec.wfcinfo.model.FundRankVO;
import com.selmetix.base.RootFragment;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import async.AsyncRunner;

import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import operation.BottomOperateAdapter;

import message.MessageParser;

import ralrator.BondStockDistributionViewModel;

import request.RankRequestHelper;

import ui.UIFixedScrollListView;
import ui.listener.TouchEventListener;
import ui.wui.weight.ScrollStockTabView;

import windinfo.android.brimelin.R;

import finance.ActionIds;
import finance.FinanceDataHolder;

/**
 * Acts as its own listener for list touches, horizontal loading, dragging, the period header
 * clicks and the adapter, so all selection state lives in the fields below and every request reads
 * them at send time.
 */
public class FundRankFragment extends RootFragment implements TouchEventListener, UIFixedScrollListView.OnHorizontalLoadListener, UIFixedScrollListView.OnDragListener,
        BondStockDistributionViewModel, View.OnClickListener, BottomOperateAdapter {

    /**
     * Board codes sent as boardType; boardTypeForTab maps tab index 0, 1, 2 to these three values
     * in that order.
     */
    private static final String boardType_achievement = "01";
    private static final String boardType_popularity = "03";
    private static final String boardType_sale = "04";

    /**
     * Values sent as benefitTimeZone; benefitPeriodMap ties each one to the visible text of a
     * period header.
     */
    private static final String benefitPeriod_week = "latestWeekBenifit";
    private static final String benefitPeriod_month = "latestMonthBenifit";
    private static final String benefitPeriod_three_month = "latest3MonthBenifit";
    private static final String benefitPeriod_sixth_month = "latest6MonthBenifit";
    private static final String benefitPeriod_year = "latestYearBenifit";
    private static final String benefitPeriod_now = "benifitToNow";
    private static final String benefitPeriod_this_year = "thisYearBenifit";

    public ScrollStockTabView rankTabView;// 基金排行分类
    public TextView listTitleView;// 基金排行标题info
    public TextView listInfoView;// 基金排行内容info
    public ScrollStockTabView typeTabView;// 基金分类

    public LinearLayout noDataLayout;
    /**
     * Period headers; initView tags them 0 to 6 in this order, and onClick switches on that tag.
     */
    public TextView recentWeekView, recentMonthView, recentThreeMonthsView, recentSixMonthsView, recentYearView, sinceInceptionView, sinceThisYearView;
    public UIFixedScrollListView fundListView;
    public LinearLayout valueRankLayout;
    public FundRankListAdapter adapter;

    /**
     * Created in onActivityCreated before the first loadRankData call, which dereferences it.
     */
    public RankRequestHelper requestHelper;
    /**
     * Accumulates every page loaded since the last reset; each selector handler and requestData
     * clear it, and onLoadMore does not.
     */
    public List<FundRankVO> rankList = new ArrayList<>();// 排行数据
    public int selectedRankTab = 0;// 选择的基金排行类型
    public int selectedTypeIndex = 0;// 选择的基金类型
    /**
     * One-based page index sent as pageIndex; onFundRankLoaded overwrites it with the page number
     * the server returns.
     */
    public int pageNo = 1;// 页码
    /**
     * Built by initTypeCodeMap, keyed by a category's display text and read by selectFundType with
     * the tab's name.
     */
    public Map<String, String> typeCodeMap;
    public Map<String, String> benefitPeriodMap;
    /**
     * Initial value "00" is the code mapped to the all-funds entry in typeCodeMap, and
     * selectRankTab restores it.
     */
    public String fundCategoryType = "00"; //基金主分类
    public String boardType = "01"; //榜单类型 成绩榜01 人气榜03 热卖榜04
    /**
     * Starts equal to benefitPeriod_week, matching the week header that initView marks with the
     * arrow drawable.
     */
    public String benefitTimeZone = "latestWeekBenifit";// 基金收益时区

    /**
     * Callback that only hides the progress indicator; any throwable from that call is passed to
     * the logger instead of propagating.
     */
    public ActionIds requestCallback = new ActionIds() {

        @Override
        public void onResult(Object data, int errCode) {
            try {
                hideProgressMum();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
            }
        }
    };

    /**
     * Row taps are accepted from the list and intentionally ignored.
     */
    @Override
    public void onItemClick(View v, MotionEvent event, int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout is inflated detached, so the fragment framework attaches it
        // to the container itself.
        return inflater.inflate(R.layout.fragment_funds_rank, (ViewGroup) null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a view none of the findViewById calls in initView can succeed, so setup and the
        // first load are skipped entirely.
        if (getView() == null) {
            return;
        }

        // Order matters: the helper and both lookup maps must exist before initView wires the
        // listeners that read them and before loadRankData sends the first request.
        requestHelper = new RankRequestHelper();
        initTypeCodeMap();
        initBenefitPeriodMap();
        initView();
        loadRankData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases shared state on teardown: the message registration, the FinanceDataHolder
        // singleton's contents, the accumulated rows and the adapter's holders.
        MessageParser.getInstance().unregister(this);
        FinanceDataHolder.getInstance().clear();
        if (rankList != null) {
            rankList.clear();
        }
        if (adapter != null) {
            adapter.clearHolders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null when onActivityCreated returned early, hence the guard.
        if (adapter != null) {
            adapter.visitHolders();
        }
    }

    @Override
    public void touchEvent(View view, MotionEvent ev) {
    }

    @Override
    public void onLoadMore() {
        // Appends the next page: pageNo moves past the page the server last reported, and rankList
        // is kept so showFundList adds to it.
        pageNo++;
        loadRankData();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onHorizontalLoadMore() {
    }

    @Override
    public void onHorizontalBackScroll() {
    }

    private void initView() {
        rankTabView = (ScrollStockTabView) getView().findViewById(R.id.tabview_fund_rank);
        listTitleView = (TextView) getView().findViewById(R.id.fund_list_info_title);
        listInfoView = (TextView) getView().findViewById(R.id.fund_list_info);
        typeTabView = (ScrollStockTabView) getView().findViewById(R.id.tabview_fund_type);

        noDataLayout = (LinearLayout) getView().findViewById(R.id.layout_nodata);
        recentWeekView = (TextView) getView().findViewById(R.id.tv_recent_one_week);
        recentMonthView = (TextView) getView().findViewById(R.id.tv_recent_one_month);
        recentThreeMonthsView = (TextView) getView().findViewById(R.id.tv_recent_three_months);
        recentSixMonthsView = (TextView) getView().findViewById(R.id.tv_recent_six_months);
        recentYearView = (TextView) getView().findViewById(R.id.tv_recent_one_year);
        sinceInceptionView = (TextView) getView().findViewById(R.id.tv_since_inception);
        sinceThisYearView = (TextView) getView().findViewById(R.id.tv_since_this_year);

        // Tags carry the period index that onClick switches on; they must stay 0 to 6 and unique.
        recentWeekView.setTag(0);
        recentMonthView.setTag(1);
        recentThreeMonthsView.setTag(2);
        recentSixMonthsView.setTag(3);
        recentYearView.setTag(4);
        sinceInceptionView.setTag(5);
        sinceThisYearView.setTag(6);

        // Arrow marker drawn right of the selected period header, sized to 8 by 20 dp;
        // setCompoundDrawables needs explicit bounds, unlike the intrinsic-size variant.
        Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.icon_down_click, null);
        if (drawable != null) {
            drawable.setBounds(0, 0, NumberUtils2.dp2px(8.0F), NumberUtils2.dp2px(20.0F));
        }
        // The week header starts selected, matching the default benefitTimeZone.
        recentWeekView.setCompoundDrawables(null, null, drawable, null);
        recentWeekView.setOnClickListener(this);
        recentMonthView.setOnClickListener(this);
        recentThreeMonthsView.setOnClickListener(this);
        recentSixMonthsView.setOnClickListener(this);
        recentYearView.setOnClickListener(this);
        sinceInceptionView.setOnClickListener(this);
        sinceThisYearView.setOnClickListener(this);

        fundListView = (UIFixedScrollListView) getView().findViewById(R.id.listview_fund_rank);
        fundListView.setTouchEventListener(this);
        fundListView.setOnHorizontalLoadListener(this);
        fundListView.setOnDragListener(this);
        // The value-rank layout serves both as the adapter's header and as the list's fixed title
        // view.
        adapter = new FundRankListAdapter(getContext());
        adapter.setListener(this);
        fundListView.setAdapter(adapter);
        valueRankLayout = (LinearLayout) getView().findViewById(R.id.layout_value_rank);
        adapter.setHeaderView(valueRankLayout);
        fundListView.setTitleView(valueRankLayout);
        rankTabView.setBottomDivider(true);
        rankTabView.addItem(Arrays.asList(ResourceUtils2.getString(R.string.achievement_list), ResourceUtils2.getString(R.string.popularity_list), ResourceUtils2.getString(R.string.hot_sale_list)));
        // Tab index 0, 1, 2 selects the achievement, popularity or hot-sale board via
        // selectRankTab.
        rankTabView.setItemSelectListener((tabName, selectedIndex) -> selectRankTab(selectedIndex));
        typeTabView.setBottomDivider(true);
        typeTabView.addItem(Arrays.asList(ResourceUtils2.getString(R.string.all_fund_kinds), ResourceUtils2.getString(R.string.fund_stock), ResourceUtils2.getString(R.string.fund_fixed),
                ResourceUtils2.getString(R.string.fund_index), ResourceUtils2.getString(R.string.fund_bond), ResourceUtils2.getString(R.string.fund_money),
                ResourceUtils2.getString(R.string.fund_QDII), ResourceUtils2.getString(R.string.fund_financial), ResourceUtils2.getString(R.string.fund_futures), ResourceUtils2.getString(R.string.fund_placement), ResourceUtils2.getString(R.string.fund_FOF),
                ResourceUtils2.getString(R.string.fund_commodity), ResourceUtils2.getString(R.string.fund_quantitative), ResourceUtils2.getString(R.string.fund_ETF), ResourceUtils2.getString(R.string.fund_mutual)));
        // The tab's display name is passed on so selectFundType can look up its category code in
        // typeCodeMap.
        typeTabView.setItemSelectListener((tabName, selectedIndex) -> selectFundType(tabName, selectedIndex));
        // Shown until showFundList or requestCallback hides it after data arrives.
        this.showProgressMum();
    }

    public String buildRequestParams() {
        // The map is serialized to JSON and sent as the request body string; key order in the
        // output is whatever HashMap yields.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageNo);
        // Fixed at 100 rows per page; for example pageNo 2 with board "03" requests rows 101 to
        // 200 of the popularity board.
        params.put("pageSize", 100);
        params.put("boardType", boardType);
        params.put("benefitTimeZone", benefitTimeZone);
        params.put("fundCategoryType", fundCategoryType);
        // The remaining filters are always sent as empty strings, so only board, period and
        // category narrow the query.
        params.put("fundThemeTypeList", "");
        params.put("corpCodeList", "");
        params.put("riskLevelList", "");
        params.put("fundScaleMin", "");
        params.put("fundScaleMax", "");
        params.put("founderTimeMin", "");
        params.put("founderTimeMax", "");
        params.put("buyStatus", "");
        params.put("discountRate", "");
        return JsonUtils2.toJson(params);
    }

    private void loadRankData() {
        String param = buildRequestParams();
        // The result arrives via the lambda, which forwards it to onFundRankLoaded.
        requestHelper.request(param, "FP_REQ_FP_QUERY_FI_FUND_RANK_FILTER", fundRank -> onFundRankLoaded(fundRank));
    }

    public final void onFundRankLoaded(FundRankModel fundRank) {
        List dataList = fundRank.dataList;
        // Takes the page number from the response, so the next onLoadMore increments from the
        // server's value rather than the local one.
        pageNo = fundRank.pageNo;
        // Hands the rows to showFundList through AsyncRunner with message code 0; the message
        // itself is not read there.
        AsyncRunner.create(msg -> showFundList(dataList, msg)).send(0);
    }

    private void requestData() {
        // Shared reload path: callers reset pageNo to 1 before calling, and this clears the
        // accumulated rows so the first page replaces old results.
        adapter.registerMessageHandler();
        rankList.clear();
        showProgressMum();
        loadRankData();
    }

    /**
     * 非空数据追加到 rankList 并整表交给 adapter，两个分支效果相同。若本次返回空列表且 rankList 中没有之前页的数据，会隐藏列表并显示无数据布局。
     */
    public final void showFundList(List list, Message msg) {
        if (ListUtils.isNotEmpty(list)) {
            if (ListUtils.isNotEmpty(rankList)) {
                rankList.addAll(list);
                adapter.setFunds(rankList);
            } else {
                rankList.addAll(list);
                adapter.setFunds(rankList);
            }

            hideProgressMum();
            fundListView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            hideProgressMum();
            // An empty page after earlier pages leaves the existing list visible, so running past
            // the last page keeps what was shown.
            if (!ListUtils.isNotEmpty(rankList)) {
                fundListView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化基金类型
     */
    public void initTypeCodeMap() {
        // Keys are category display texts, so selectFundType finds a code only when the tab name
        // equals one of these keys; otherwise HashMap.get returns null.
        typeCodeMap = new HashMap<>();
        typeCodeMap.put("全部", "00");
        typeCodeMap.put("货币型", "01");
        typeCodeMap.put("理财型", "02");
        typeCodeMap.put("保本型", "03");
        typeCodeMap.put("债券型", "04");
        typeCodeMap.put("股票型", "05");
        typeCodeMap.put("混合型", "06");
        typeCodeMap.put("QDII", "07");
        typeCodeMap.put("指数型", "08");
        typeCodeMap.put("分级基金", "09");
        typeCodeMap.put("ETF联接", "10");
        typeCodeMap.put("量化基金", "11");
        typeCodeMap.put("定向增发", "12");
        typeCodeMap.put("股指期货", "13");
        typeCodeMap.put("商品型", "14");
        typeCodeMap.put("FOF", "15");
        typeCodeMap.put("互认基金", "16");
    }

    /**
     * 初始化基金收益时区
     */
    public void initBenefitPeriodMap() {
        // Keys are the visible header texts; onClick trims a header's text and looks it up here to
        // get the benefitTimeZone value.
        benefitPeriodMap = new HashMap<>();
        benefitPeriodMap.put("近一周", benefitPeriod_week);
        benefitPeriodMap.put("近一月", benefitPeriod_month);
        benefitPeriodMap.put("近三月", benefitPeriod_three_month);
        benefitPeriodMap.put("近六月", benefitPeriod_sixth_month);
        benefitPeriodMap.put("近一年", benefitPeriod_year);
        benefitPeriodMap.put("成立至今", benefitPeriod_now);
        benefitPeriodMap.put("今年以来", benefitPeriod_this_year);
    }

    /**
     * Example: index 1 returns "03"; any index outside 0 to 2 falls back to the achievement code
     * "01".
     */
    public String boardTypeForTab(int selectedRankTab) {
        switch (selectedRankTab){
            case 0:
                return boardType_achievement;
            case 1:
                return boardType_popularity;
            case 2:
                return boardType_sale;
        }
        return boardType_achievement;
    }

    public final void selectRankTab(int selectRankTabIndex) {
        // Switching boards resets paging, the period back to one week and the category to all
        // funds before the new request.
        pageNo=1;
        rankList.clear();
        selectedRankTab = selectRankTabIndex;
        benefitTimeZone = "latestWeekBenifit";
        fundCategoryType = "00";
        // Moves the category tab back to its first entry so it matches the reset fundCategoryType
        // of "00".
        typeTabView.setIndex(0);

        //01成绩榜，03人气榜，04热卖榜
        boardType = boardTypeForTab(selectedRankTab);
        // Each case sets the board's title and description text and then reloads; an index outside
        // 0 to 2 updates the fields but sends no request.
        switch (selectRankTabIndex) {
            case 0:
                listTitleView.setText(ResourceUtils2.getString(R.string.fund_achievement_list));
                listInfoView.setText(ResourceUtils2.getString(R.string.fund_achievement_list_info));
                requestData();
                break;
            case 1:
                listTitleView.setText(ResourceUtils2.getString(R.string.fund_popularity_list));
                listInfoView.setText(ResourceUtils2.getString(R.string.fund_popularity_list_info));
                requestData();
                break;
            case 2:
                listTitleView.setText(ResourceUtils2.getString(R.string.fund_hot_sale_list));
                listInfoView.setText(ResourceUtils2.getString(R.string.fund_hot_sale_list_info));
                requestData();
                break;
        }
    }

    public final void selectFundType(String typeName, int selectIndex) {
        // Changing category keeps the board but resets paging and the period to one week, then
        // reloads.
        pageNo = 1;
        rankList.clear();
        this.selectedTypeIndex = selectIndex;
        benefitTimeZone = "latestWeekBenifit";
        // Looked up by the tab's display text; see initTypeCodeMap for when this finds a code.
        fundCategoryType = typeCodeMap.get(typeName);
        requestData();
    }

    @Override
    public void onClick(View v) {
        // Only the seven tagged period headers register this listener, so a TextView here always
        // carries an Integer tag.
        if (!(v instanceof TextView)) {
            return;
        }
        // A fresh arrow drawable is built per click and attached to the clicked header, while the
        // other six headers have theirs removed.
        Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.icon_down_click, null);
        if (drawable != null) {
            drawable.setBounds(0, 0, NumberUtils2.dp2px(8.0F), NumberUtils2.dp2px(20.0F));
        }
        // Unboxes the Integer set by setTag in initView; the tag, not the view identity, picks the
        // case below.
        int tag = (int) ((TextView) v).getTag();
        // A new period starts from page 1; requestData then clears the old rows.
        pageNo = 1;
        switch (tag) {
            case 0:
                recentWeekView.setCompoundDrawablePadding((int) ResourceUtils2.getDimension(R.dimen.padding_2));
                recentWeekView.setCompoundDrawables(null, null, drawable, null);
                recentMonthView.setCompoundDrawables(null, null, null, null);
                recentThreeMonthsView.setCompoundDrawables(null, null, null, null);
                recentSixMonthsView.setCompoundDrawables(null, null, null, null);
                recentYearView.setCompoundDrawables(null, null, null, null);
                sinceInceptionView.setCompoundDrawables(null, null, null, null);
                sinceThisYearView.setCompoundDrawables(null, null, null, null);
                // The period code comes from the header's trimmed text via benefitPeriodMap, so
                // changing the label text also changes which code is sent.
                benefitTimeZone = benefitPeriodMap.get(recentWeekView.getText().toString().trim());
                requestData();
                break;
            case 1:
                recentMonthView.setCompoundDrawablePadding((int) ResourceUtils2.getDimension(R.dimen.padding_2));
                recentMonthView.setCompoundDrawables(null, null, drawable, null);
                recentWeekView.setCompoundDrawables(null, null, null, null);
                recentThreeMonthsView.setCompoundDrawables(null, null, null, null);
                recentSixMonthsView.setCompoundDrawables(null, null, null, null);
                recentYearView.setCompoundDrawables(null, null, null, null);
                sinceInceptionView.setCompoundDrawables(null, null, null, null);
                sinceThisYearView.setCompoundDrawables(null, null, null, null);
                benefitTimeZone = benefitPeriodMap.get(recentMonthView.getText().toString().trim());
                requestData();
                break;
            case 2:
                recentThreeMonthsView.setCompoundDrawablePadding((int) ResourceUtils2.getDimension(R.dimen.padding_2));
                recentThreeMonthsView.setCompoundDrawables(null, null, drawable, null);
                recentWeekView.setCompoundDrawables(null, null, null, null);
                recentMonthView.setCompoundDrawables(null, null, null, null);
                recentSixMonthsView.setCompoundDrawables(null, null, null, null);
                recentYearView.setCompoundDrawables(null, null, null, null);
                sinceInceptionView.setCompoundDrawables(null, null, null, null);
                sinceThisYearView.setCompoundDrawables(null, null, null, null);
                benefitTimeZone = benefitPeriodMap.get(recentThreeMonthsView.getText().toString().trim());
                requestData();
                break;
            case 3:
                recentSixMonthsView.setCompoundDrawablePadding((int) ResourceUtils2.getDimension(R.dimen.padding_2));
                recentSixMonthsView.setCompoundDrawables(null, null, drawable, null);
                recentWeekView.setCompoundDrawables(null, null, null, null);
                recentMonthView.setCompoundDrawables(null, null, null, null);
                recentThreeMonthsView.setCompoundDrawables(null, null, null, null);
                recentYearView.setCompoundDrawables(null, null, null, null);
                sinceInceptionView.setCompoundDrawables(null, null, null, null);
                sinceThisYearView.setCompoundDrawables(null, null, null, null);
                benefitTimeZone = benefitPeriodMap.get(recentSixMonthsView.getText().toString().trim());
                requestData();
                break;
            case 4:
                recentYearView.setCompoundDrawablePadding((int) ResourceUtils2.getDimension(R.dimen.padding_2));
                recentYearView.setCompoundDrawables(null, null, drawable, null);
                recentWeekView.setCompoundDrawables(null, null, null, null);
                recentMonthView.setCompoundDrawables(null, null, null, null);
                recentThreeMonthsView.setCompoundDrawables(null, null, null, null);
                recentSixMonthsView.setCompoundDrawables(null, null, null, null);
                sinceInceptionView.setCompoundDrawables(null, null, null, null);
                sinceThisYearView.setCompoundDrawables(null, null, null, null);
                benefitTimeZone = benefitPeriodMap.get(recentYearView.getText().toString().trim());
                requestData();
                break;
            case 5:
                sinceInceptionView.setCompoundDrawablePadding((int) ResourceUtils2.getDimension(R.dimen.padding_2));
                sinceInceptionView.setCompoundDrawables(null, null, drawable, null);
                recentWeekView.setCompoundDrawables(null, null, null, null);
                recentMonthView.setCompoundDrawables(null, null, null, null);
                recentThreeMonthsView.setCompoundDrawables(null, null, null, null);
                recentSixMonthsView.setCompoundDrawables(null, null, null, null);
                recentYearView.setCompoundDrawables(null, null, null, null);
                sinceThisYearView.setCompoundDrawables(null, null, null, null);
                benefitTimeZone = benefitPeriodMap.get(sinceInceptionView.getText().toString().trim());
                requestData();
                break;
            case 6:
                sinceThisYearView.setCompoundDrawablePadding((int) ResourceUtils2.getDimension(R.dimen.padding_2));
                sinceThisYearView.setCompoundDrawables(null, null, drawable, null);
                recentWeekView.setCompoundDrawables(null, null, null, null);
                recentMonthView.setCompoundDrawables(null, null, null, null);
                recentThreeMonthsView.setCompoundDrawables(null, null, null, null);
                recentSixMonthsView.setCompoundDrawables(null, null, null, null);
                recentYearView.setCompoundDrawables(null, null, null, null);
                sinceInceptionView.setCompoundDrawables(null, null, null, null);
                benefitTimeZone = benefitPeriodMap.get(sinceThisYearView.getText().toString().trim());
                requestData();
                break;
        }
    }
}
