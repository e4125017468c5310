/*
 * Company bulletin screen: a row of category tabs, filter buttons and a bulletin list that the
 * filters feed. onActivityCreated builds the views, then initData starts independent loads of
 * filter data, bulletin types, watch-list groups and subscriptions. Clicks that need data still
 * loading are held in pendingClickView and replayed by onThemeLoaded or by message 100 from
 * onDataReceived. Theme, market, more-filter and search picks end in listView.setSectorData with a
 * BulletinOption or the static selectedOptions, which SelectPopListener also writes. filterMode
 * chooses between the watch-list group list (0), subscriptions (1) and favorites (2), and
 * pageListener pages the last two.
 */
package windinfo.android.bussiness.allbulletin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.liveData.StateData;
import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.selfstockapi.model.SelfChildInfo;
import com.selmetix.selfstockapi.model.SelfGroup;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;
import com.milerix.android.model.SkyNewsResponse;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import app.event.EventNames;

import com.selmetix.eagle.EagleLogger;

import bulletintype.BulletinRepository;

import skydata.SkyResult;

import compare.BaseComparator;

import app.ids.StringIds;

import skycallback.SearchCallback;

import selfgroup.DefaultGroupNames;

import news.bulletin.WelsaTiaSkyServer;

import handler.AsyncRunner;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

import theme.ThemeUtils;

import model.BulletinOption;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParserException;

import ui.filterview.data.FilterItem;
import ui.filterview.data.Option;
import ui.filterview.data.WFilterMode;
import ui.filterview.view.CommonFilterView;
import ui.menu.SingleSelectPopView;
import ui.view.morefilterpopview.FilterModel;
import ui.view.morefilterpopview.MoreFilterPopView;
import ui.view.morefilterpopview.OptionModel;
import ui.wui.rainbow.RainbowHeaderView;
import ui.wui.weight.ScrollStockTabView;

import wind.android.news.SubscriptionModel;
import wind.android.selfstocknews.allbulletin.model.BulletinTypeModel;
import wind.android.selfstocknews.news.newskeyword.BulletinSubscribeBusiness;
import wind.android.selfstocknews.news.views.NewsTitleListViewEx;

import windinfo.android.WindInfoInit;
import windinfo.android.bussiness.allbulletin.BulletinSearchPlusActivity;
import windinfo.android.bussiness.allbulletin.activity.CompanyBulletinActivity;
import windinfo.android.bussiness.welsatia.view.WelsaTiaListView;
import windinfo.android.common.BaseFragment4WinfInfo;

public class WelsaTiaFragment extends BaseFragment4WinfInfo implements RainbowHeaderView.OnItemSelectListener, View.OnClickListener {
    /**
     * Same value as the id of the placeholder option that getFirstOption builds for a tab with no
     * bulletin types, which refreshList tests for.
     */
    public final String noneId = "-1";
    /**
     * View tags for the filter buttons. onClick, updateFilterText and SelectPopListener dispatch
     * on them, and showSingleSelectPop and getPopMultiplier append them to the tab title to form a
     * lookup key. The "-" entries open the single-select pop-up; the "_" entries open the
     * more-filter pop-up, the search screen or a list mode.
     */
    public final String tagTheme = "-" + ResourceUtils2.getString(StringRes2.nw_Theme);
    public final String tagMarket = "-" + ResourceUtils2.getString(StringRes2.nw_Market);
    public final String tagIndustry = "-" + ResourceUtils2.getString(StringRes2.replay_setting_name_hy);
    public final String tagRegion = "-" + ResourceUtils2.getString(StringRes2.region);
    public final String tagEvent = "_" + ResourceUtils2.getString(StringRes2.nw_Matter);
    public final String tagReport = "_" + ResourceUtils2.getString(StringRes2.nw_Report);
    public final String tagTrade = "_" + ResourceUtils2.getString(StringRes2.nw_Trade);
    public final String tagMore = "_" + ResourceUtils2.getString(StringRes2.nw_More);
    public final String tagSubscriber = "_" + ResourceUtils2.getString(StringRes2.tab_my_subscriber);
    public final String tagFavorite = "_" + ResourceUtils2.getString(StringRes2.tab_my_favorite);
    /**
     * In switchFilterMode, primary marks the active list mode (the favorites text, or the sector
     * or subscriber filter values) and secondary marks the inactive ones.
     */
    public int primaryColor = ResourceUtils2.getColor(ColorIds.wind_click_5,ColorIds.wind_click_5_w);
    public ColorStateList primaryColorStateList = ResourceUtils2.getColorStateList(ColorIds.wind_click_5,ColorIds.wind_click_5_w);
    public int secondaryColor = ResourceUtils2.getColor(ColorIds.wind_neutral_second_text_color_black,ColorIds.wind_neutral_second_text_color_white);
    public ColorStateList secondaryColorStateList = ResourceUtils2.getColorStateList(ColorIds.wind_neutral_second_text_color_black,ColorIds.wind_neutral_second_text_color_white);

    /**
     * Current single-select pop-up; a new one is built on each open and the old one is dismissed.
     */
    public SingleSelectPopView<BulletinOption> singleSelectPop;
    /**
     * Index into tabTitles of the selected tab; getFirstOption, the pop-ups and the filters read
     * bulletin types for tabTitles.elementAt(tabIndex).
     */
    public int tabIndex = 0;
    public ScrollStockTabView tabView;
    public WelsaTiaListView listView;
    /**
     * Option last shown by refreshList; null when getFirstOption finds nothing for the tab.
     */
    public BulletinOption selectedItem = null;
    // Paging callback of the subscription (mode 1) and favorite (mode 2) lists
    public NewsTitleListViewEx.RefreshStateCallBack pageListener = new NewsTitleListViewEx.RefreshStateCallBack() {
        @Override
        public void onLoadMore() {
            // Next page for the active mode; pageListener passes itself so the list can call back
            // for the following page.
            pageNo++;
            if (filterMode == 1) {
                listView.loadBulletinQa(bulletinTypes, subscriptions, subId, pageNo, WelsaTiaFragment.this.pageListener);
            } else if (filterMode == 2) {
                listView.refreshCollectList(pageNo, WelsaTiaFragment.this.pageListener);
            }
        }

        @Override
        public void onRefresh() {
            pageNo = 1;
            if (filterMode == 1) {
                listView.loadBulletinQa(bulletinTypes, subscriptions, subId, pageNo, WelsaTiaFragment.this.pageListener);
            } else if (filterMode == 2) {
                listView.refreshCollectList(pageNo, WelsaTiaFragment.this.pageListener);
            }
        }
    };
    public TextView tvIndustry;
    public TextView tvMarket;
    public TextView tvRegion;
    public TextView tvTheme;
    public TextView tvLabel;
    public TextView tvEvent;
    public TextView tvReport;
    public TextView tvTrade;
    public TextView tvMore;
    public TextView tvMySubscriber;
    public TextView tvMyFavorite;
    public LinearLayout layoutFilterMarket;
    public LinearLayout layoutFilterIndustry;
    public LinearLayout layoutFilterRegion;
    public LinearLayout layoutFilterTheme;
    public LinearLayout layoutFilterEvent;
    public LinearLayout layoutFilterReport;
    public LinearLayout layoutFilterTrade;
    public LinearLayout layoutFilterMore;
    public LinearLayout layoutSectorId;
    public CommonFilterView sectorFilterView;
    public CommonFilterView subscriberFilterView;
    /**
     * Watch-list group whose stocks feed the nw_Optional_Shares tab; set by selectGroup or
     * selectGroupById, which fall back to the default group.
     */
    public SelfGroup selectedGroup;
    /**
     * Stocks of selectedGroup, taken from the latest group-stock LiveData value; fillSelectedCodes
     * turns up to 200 of them into a code list.
     */
    public SelfChild selectedChild;
    /**
     * Stock LiveData observed by selectGroup, kept so its observers can be removed when another
     * group is chosen.
     */
    private LiveData<? extends StateData> groupChildLiveData;
    public List<SelfGroup> selfGroups = null;
    /**
     * Subscriptions from the last query; a non-empty list is the precondition for switching to
     * mode 1.
     */
    public List<SubscriptionModel> subscriptions = new ArrayList<>();
    /**
     * Bulletin types of the second tab, loaded in loadInitialList and passed with every
     * subscription page request.
     */
    public List<BulletinOption> bulletinTypes = new ArrayList<>();
    /**
     * Subscription node id chosen in the subscriber filter; empty until the first pick.
     */
    public String subId = "";
    /**
     * Shared with SelectPopListener: the picked filter options, passed as a list to
     * listView.setSectorData. Being static, it outlives one fragment instance, so onItemSelected
     * and onDestroy clear it.
     */
    public static List<BulletinOption> selectedOptions = new ArrayList<>();
    /**
     * Single-select picks: at most one theme option and one market, industry or region option,
     * which SelectPopListener combines into selectedOptions.
     */
    public static BulletinOption selectedTheme;
    public static BulletinOption selectedOther;
    /**
     * 1-based page of the subscription or favorites list; reset to 1 on every mode change and
     * every new subscription pick.
     */
    public int pageNo = 1;
    public FrameLayout container;
    public TextView emptyView;
    public MoreFilterPopView moreFilterView;
    /**
     * Anchor that the current moreFilterView was built for; a different anchor forces a rebuild
     * with that button's options.
     */
    public View anchorView;
    /**
     * Click received while theme or data loading was still running; onThemeLoaded replays it for
     * non-theme views, and handleMessage(100) replays it for the theme view.
     */
    public View pendingClickView;
    /**
     * Tab captions in display order; positions match the cases in updateTabVisibility, e.g. 0 is
     * the nw_Optional_Shares tab and 9 the nw_Index tab.
     */
    public Vector<String> tabTitles;
    /**
     * -1 means no mode yet, 0 the watch-list group list, 1 the subscription list and 2 favorites;
     * it is assigned only in switchFilterMode.
     */
    public int filterMode = -1;
    /**
     * Both flags start true in initData; while one is true, onClick defers the clicks that need
     * its data.
     */
    public boolean isThemeLoading = false;
    public boolean isDataLoading = false;
    /**
     * Filter label colors, resolved in onActivityCreated after initView and initData;
     * updateFilterText uses selectedTextColor for the active filter and normalTextColor for the
     * ones it resets.
     */
    public int normalTextColor;
    public int selectedTextColor;

    /**
     * Static bridges that let SelectPopListener and PopResultCallback reach this fragment's fields
     * and methods.
     */
    public static String getThemeTag(WelsaTiaFragment fragment) {
        return fragment.tagTheme;
    }

    public static BulletinOption getSelectedTheme() {
        return selectedTheme;
    }

    public static BulletinOption setSelectedTheme(BulletinOption option) {
        selectedTheme = option;
        return option;
    }

    public static BulletinOption getSelectedOther() {
        return selectedOther;
    }

    public static BulletinOption setSelectedOther(BulletinOption option) {
        selectedOther = option;
        return option;
    }

    public static int getTabIndex(WelsaTiaFragment fragment) {
        return fragment.tabIndex;
    }

    public static Vector getTabTitles(WelsaTiaFragment fragment) {
        return fragment.tabTitles;
    }

    /**
     * Pass a null child to fall back on the service's selected child inside fillSelectedCodes.
     */
    public static void applySelectedCodes(WelsaTiaFragment fragment, BulletinOption option, SelfChild child) {
        fragment.fillSelectedCodes(option, child);
    }

    public static ScrollStockTabView getTabView(WelsaTiaFragment fragment) {
        return fragment.tabView;
    }

    public static WelsaTiaListView getListView(WelsaTiaFragment fragment) {
        return fragment.listView;
    }

    public static void updateFilterLabel(WelsaTiaFragment fragment, View view, String filterText) {
        fragment.updateFilterText(view, filterText);
    }

    /**
     * The flags are raised before any load starts, so a click arriving before a callback is
     * deferred by onClick. Each load reports back on its own: onThemeLoaded, onDataReceived, the
     * group LiveData and onSubscriptionsLoaded. initView must have run first, because
     * loadInitialList and refreshList read tabTitles and the views.
     */
    private void initData() {
        isDataLoading = true;
        isThemeLoading = true;
        BulletinRepository.loadFilterData(this::onThemeLoaded);
        loadBulletinData(this::onDataReceived);
        observeGroups();
        loadInitialList();
    }

    /**
     * Looks up the filter buttons and tags them with the tag constants, builds the ten tab titles
     * in the order updateTabVisibility expects, and inserts the bulletin list view into the
     * container.
     */
    private void initView() {

        TextView layoutSearch = getView().findViewById(ViewIds.et_search);
        final LinearLayout layout = (LinearLayout) getView().findViewById(ViewIds.layout_search);
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            layout.setBackgroundResource(DrawableRes2.bg_shape_search_black);
        } else {
            layout.setBackgroundResource(DrawableRes2.bg_shape_search_white);
        }

        layoutFilterTheme = getView().findViewById(ViewIds.layout_filter_theme);
        layoutFilterTheme.setTag(tagTheme);

        layoutFilterMarket = getView().findViewById(ViewIds.layout_filter_market);
        layoutFilterMarket.setTag(tagMarket);

        layoutFilterIndustry = getView().findViewById(ViewIds.layout_filter_industry);
        layoutFilterIndustry.setTag(tagIndustry);

        layoutFilterRegion = getView().findViewById(ViewIds.layout_filter_region);
        layoutFilterRegion.setTag(tagRegion);

        layoutFilterEvent = getView().findViewById(ViewIds.layout_filter_event);
        layoutFilterEvent.setTag(tagEvent);

        layoutFilterReport = getView().findViewById(ViewIds.layout_filter_report);
        layoutFilterReport.setTag(tagReport);

        layoutFilterTrade = getView().findViewById(ViewIds.layout_filter_trade);
        layoutFilterTrade.setTag(tagTrade);

        layoutFilterMore = getView().findViewById(ViewIds.layout_filter_more);
        layoutFilterMore.setTag(tagMore);

        layoutSectorId = getView().findViewById(ViewIds.group_sectorid_layout);

        tvMySubscriber = getView().findViewById(ViewIds.tv_my_subscriber);
        tvMySubscriber.setTag(tagSubscriber);
        tvMySubscriber.setOnClickListener(this);

        subscriberFilterView = getView().findViewById(ViewIds.cfv_my_subscriber);

        tvMyFavorite = getView().findViewById(ViewIds.tv_my_favorite);
        tvMyFavorite.setTag(tagFavorite);
        tvMyFavorite.setOnClickListener(this);

        emptyView = getView().findViewById(ViewIds.emptyView);

        layoutFilterTheme.setOnClickListener(this);
        layoutFilterMarket.setOnClickListener(this);
        layoutFilterIndustry.setOnClickListener(this);
        layoutFilterRegion.setOnClickListener(this);
        layoutFilterEvent.setOnClickListener(this);
        layoutFilterReport.setOnClickListener(this);
        layoutFilterTrade.setOnClickListener(this);
        layoutFilterMore.setOnClickListener(this);
        // The search box gets no tag here, so onClick recognizes it by its view id.
        layoutSearch.setOnClickListener(this);

        tabView = getView().findViewById(ViewIds.scrollTabView);

        tabView.setBottomDivider(true);
        tabView.setAllowSelectedAnswerClick(true);
        tabView.setItemSelectListener(this);
        tabTitles = new Vector<>();
        ListUtils.add(tabTitles, ResourceUtils2.getString(StringRes2.nw_Optional_Shares));
        ListUtils.add(tabTitles, ResourceUtils2.getString(StringRes2.nw_SSE_SZSE_Stocks));
        ListUtils.add(tabTitles, ResourceUtils2.getString(StringRes2.nw_TradingSystem));
        ListUtils.add(tabTitles, ResourceUtils2.getString(StringRes2.nw_HKStocks));
        ListUtils.add(tabTitles, ResourceUtils2.getString(StringRes2.nw_TaiwanStocks));
        ListUtils.add(tabTitles, ResourceUtils2.getString(StringRes2.nw_OverseasShares));
        ListUtils.add(tabTitles, ResourceUtils2.getString(StringRes2.nw_Bond));
        ListUtils.add(tabTitles, ResourceUtils2.getString(StringRes2.nw_Fund));
        ListUtils.add(tabTitles, ResourceUtils2.getString(StringRes2.nw_WealthManagementProducts));
        ListUtils.add(tabTitles, ResourceUtils2.getString(StringRes2.nw_Index));

        tabView.addItem(tabTitles);
        tabView.setIndex(0);
        tabView.refreshDrawableState();
        container = getView().findViewById(ViewIds.container);
        // The list view is created in code rather than inflated, and every list load below goes
        // through it.
        listView = new WelsaTiaListView(getContext());
        container.addView(listView);
        tvIndustry = (TextView) getView().findViewById(ViewIds.tv_industry);
        tvRegion = (TextView) getView().findViewById(ViewIds.tv_region);
        tvLabel = (TextView) getView().findViewById(ViewIds.tv_label);
        tvTheme = (TextView) getView().findViewById(ViewIds.tv_theme);
        tvMarket = (TextView) getView().findViewById(ViewIds.tv_market);
        tvEvent = (TextView) getView().findViewById(ViewIds.tv_event);
        tvReport = (TextView) getView().findViewById(ViewIds.tv_report);
        tvTrade = (TextView) getView().findViewById(ViewIds.tv_trade);
        tvMore = (TextView) getView().findViewById(ViewIds.tv_more);
        // Tab 0 shows the theme pick in tvLabel, as updateTabVisibility(0) does, so tvTheme starts
        // hidden.
        tvTheme.setVisibility(View.GONE);
        sectorFilterView = (CommonFilterView) getView().findViewById(ViewIds.tv_group_sectorid);
    }

    /**
     * The group id is read once here and captured, so every later emission of the group list is
     * resolved against that same id in onGroupsLoaded. The observer is bound to the activity's
     * lifecycle.
     */
    private void observeGroups() {
        LiveData<? extends StateData> groupLiveData = ServiceLocator.get(RalraTorApi.class).getGroupListLiveData();
        String groupId = ServiceLocator.get(RalraTorApi.class).getGroupId();
        groupLiveData.observe(getActivity(), (state) -> {
            onGroupsLoaded(groupId, state);
        });
    }

    /**
     * Used as the more-filter dismiss listener to clear the anchor button's selected state.
     */
    public static void deselectView(View v) {
        v.setSelected(false);
    }

    /**
     * Reads the picks of the more-filter's first filter (index 0); if none are picked,
     * selectedOptions and the list stay as they were. Otherwise all earlier options are replaced,
     * and each pick becomes a level-1 BulletinOption named by its text, with its value as code
     * when that value is a String.
     */
    public final void applyMoreFilter() {
        List<OptionModel> optionModels = moreFilterView.getSelectedOptionsByFilterIndex(0);
        if (ListUtils.isNotEmpty(optionModels)) {
            selectedOptions.clear();
            for (OptionModel optionModel : optionModels) {
                BulletinOption option = new BulletinOption(null, optionModel.getText(), 1);
                if (optionModel.getValue() instanceof String) {
                    option.code = (String) optionModel.getValue();
                }
                ListUtils.add(selectedOptions, option);
            }
            // On the nw_Optional_Shares tab, the first option also gets the watch-list codes in
            // windCodes before the list loads.
            if (TextUtils.equals(tabTitles.elementAt(tabIndex), ResourceUtils2.getString(StringRes2.nw_Optional_Shares)) && ListUtils.isNotEmpty(selectedOptions)) {
                fillSelectedCodes(ListUtils.get(selectedOptions, 0), null);
            }
            listView.setSectorData(selectedOptions, tabView.getSelectedString());
        }
    }

    /**
     * Sector filter callback; "sectorId" is the key the FilterItem was created with in
     * showSectorFilter. Switching to mode 0 marks the group filter active, and does nothing when
     * mode 0 is already set.
     */
    public final void onSectorSelected(Map results) {
        String sectorId = (String) results.get("sectorId");
        selectGroup(sectorId);
        switchFilterMode(0);
    }

    /**
     * Shows the current tab's first option. It shows the empty view instead for the placeholder
     * getFirstOption builds when the tab has no types and no group codes exist (id "-1", windCodes
     * empty). A null option, for example when types exist but none has a code, leaves the screen
     * unchanged.
     */
    public final void refreshList() {
        selectedItem = getFirstOption();
        if (selectedItem == null) {
            return;
        }
        if (TextUtils.equals(selectedItem.id, "-1") && TextUtils.isEmpty(selectedItem.windCodes)) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setSectorData(selectedItem, tabView.getSelectedString());
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the single-select list for one filter button. Theme, event, report and trade tags take
     * bulletin types, and the others take filter options, both keyed by the current tab title plus
     * the tag. A lookup failure is logged and leaves the list empty. The existing selectedOptions
     * are passed as the check list, and the multiplier for showPopWindow comes from
     * getPopMultiplier.
     */
    public final void showSingleSelectPop(View v, String tag) {

        if (null != singleSelectPop) {
            singleSelectPop.dismiss();
        }
        List<BulletinOption> results = new ArrayList<>();

        try {
            if (tagTheme.equals(tag) || tagEvent.equals(tag) || tagReport.equals(tag) || tagTrade.equals(tag)) {
                results = BulletinRepository.getBulletinTypes(tabTitles.elementAt(tabIndex), tag);
            } else {
                results = BulletinRepository.getFilterOptions(tabTitles.elementAt(tabIndex), tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
        if (singleSelectPop != null && singleSelectPop.isShowing()) {
            singleSelectPop.dismiss();
        }

        singleSelectPop = new SingleSelectPopView<>(getContext());
        singleSelectPop.setSelection(results);
        singleSelectPop.setCheckList(selectedOptions);
        singleSelectPop.setSelectListener(new SelectPopListener(this, v));
        float multiplier = getPopMultiplier(tabTitles.elementAt(tabIndex), tag);
        singleSelectPop.showPopWindow(v, multiplier);
    }

    /**
     * Request code 153 is matched in onActivityResult, which reads the checked types back.
     */
    public final void openSearch() {
        Intent intent = new Intent(getActivity(), BulletinSearchPlusActivity.class);
        startActivityForResult(intent, 153);
    }

    /**
     * Switches the list mode and recolors the three mode controls; calling it with the current
     * mode does nothing, so it neither resets pageNo nor reloads. Mode 1 needs at least one
     * subscription: otherwise a toast is shown, tvMySubscriber is made visible and filterMode
     * falls back to -1. Mode 2 loads favorites page 1 here, mode 1 leaves loading to
     * onSubIdSelected, and other modes load nothing.
     */
    @SuppressLint("ResourceType")
    public void switchFilterMode(int mode) {
        if (filterMode == mode) return;

        pageNo = 1;
        this.filterMode = mode;

        if (filterMode == 1) {
            if (ListUtils.size(subscriptions) <= 0) {
                ToastUtils.showShort(StringRes2.bulletin_createsub_tip_message);
                tvMySubscriber.setVisibility(View.VISIBLE);
                this.filterMode = -1;
                return;
            }
            tvMyFavorite.setTextColor(secondaryColor);
            sectorFilterView.setValueTextColor(secondaryColorStateList);
            subscriberFilterView.setValueTextColor(primaryColorStateList);
        } else if (filterMode == 2) {
            if (ListUtils.size(subscriptions) <= 0) {
                tvMySubscriber.setTextColor(secondaryColor);
            }
            tvMyFavorite.setTextColor(primaryColor);
            sectorFilterView.setValueTextColor(secondaryColorStateList);
            subscriberFilterView.setValueTextColor(secondaryColorStateList);
            listView.refreshCollectList(pageNo, pageListener);
        } else {
            if (ListUtils.size(subscriptions) <= 0) {
                tvMySubscriber.setTextColor(secondaryColor);
            }
            tvMyFavorite.setTextColor(secondaryColor);
            sectorFilterView.setValueTextColor(primaryColorStateList);
            subscriberFilterView.setValueTextColor(secondaryColorStateList);
        }


    }

    /**
     * Shows the subscription filter when the results hold at least one entry with a non-empty code
     * name. It builds one single-choice option per such entry, labelled by code name with the node
     * id as value; otherwise tvMySubscriber stays as the entry point. All results, including
     * skipped entries, are appended to subscriptions, adding to what a previous call stored.
     */
    public void updateSubscriptions(List<SubscriptionModel> results) {
        if (ListUtils.size(results) > 0) {
            tvMySubscriber.setVisibility(View.GONE);
            subscriberFilterView.setVisibility(View.VISIBLE);

            List<Option> subOptions = new ArrayList<>();
            for (SubscriptionModel subscriberModel : results) {
                if (subscriberModel == null) continue;
                String codeName = subscriberModel.getCodeName();
                if (!TextUtils.isEmpty(codeName)) {
                    ListUtils.add(subOptions, new Option(codeName, subscriberModel.getNodeID(), false, codeName));
                }
            }

            if (ListUtils.isNotEmpty(subOptions)) {
                ListUtils.addAll(subscriptions, results);
                // The "subId" key is what onSubIdSelected reads from the callback map.
                FilterItem filterItem = new FilterItem("subId");
                filterItem.setModel(WFilterMode.SINGLE_CHOICE.getValue());
                filterItem.setNameEn("subgroup");
                filterItem.setName("我的订阅");
                filterItem.setOptions(subOptions);
                subscriberFilterView.initData(filterItem);
                subscriberFilterView.addSelectedCallback(this::onSubIdSelected);
            } else {
                tvMySubscriber.setVisibility(View.VISIBLE);
                subscriberFilterView.setVisibility(View.GONE);
            }

        } else {
            tvMySubscriber.setVisibility(View.VISIBLE);
            subscriberFilterView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the filter buttons for the new tab position, called before onItemSelected updates
     * tabIndex, then resets all labels. Position 0 gets the theme label plus event, report, trade,
     * more and the group picker. Positions 1, 2 and 6 show region, industry, market and theme; 3
     * to 5 show industry, market and theme; 7 and 8 show market and theme; 9 shows theme only.
     */
    public final void updateTabVisibility(int position) {
        UserActionTracker.track(EventNames.companyBulletinTab);
        if (position == 3 || position == 4 || position == 5) {
            layoutFilterRegion.setVisibility(View.GONE);
            layoutFilterIndustry.setVisibility(View.VISIBLE);
            layoutFilterTheme.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.GONE);
            tvTheme.setVisibility(View.VISIBLE);
            layoutFilterMarket.setVisibility(View.VISIBLE);
            layoutFilterEvent.setVisibility(View.GONE);
            layoutFilterReport.setVisibility(View.GONE);
            layoutFilterTrade.setVisibility(View.GONE);
            layoutFilterMore.setVisibility(View.GONE);
            layoutSectorId.setVisibility(View.GONE);
        } else if (position == 7 || position == 8) {//基金和理财
            layoutFilterRegion.setVisibility(View.GONE);
            layoutFilterIndustry.setVisibility(View.GONE);
            layoutFilterTheme.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.GONE);
            tvTheme.setVisibility(View.VISIBLE);
            layoutFilterMarket.setVisibility(View.VISIBLE);
            layoutFilterEvent.setVisibility(View.GONE);
            layoutFilterReport.setVisibility(View.GONE);
            layoutFilterTrade.setVisibility(View.GONE);
            layoutFilterMore.setVisibility(View.GONE);
            layoutSectorId.setVisibility(View.GONE);
        } else if (position == 1 || position == 2 || position == 6) {
            layoutFilterRegion.setVisibility(View.VISIBLE);
            layoutFilterIndustry.setVisibility(View.VISIBLE);
            layoutFilterTheme.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.GONE);
            tvTheme.setVisibility(View.VISIBLE);
            layoutFilterMarket.setVisibility(View.VISIBLE);
            layoutFilterEvent.setVisibility(View.GONE);
            layoutFilterReport.setVisibility(View.GONE);
            layoutFilterTrade.setVisibility(View.GONE);
            layoutFilterMore.setVisibility(View.GONE);
            layoutSectorId.setVisibility(View.GONE);
        } else if (position == 0) {
            layoutFilterTheme.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.VISIBLE);
            tvTheme.setVisibility(View.GONE);
            layoutFilterEvent.setVisibility(View.VISIBLE);
            layoutFilterReport.setVisibility(View.VISIBLE);
            layoutFilterTrade.setVisibility(View.VISIBLE);
            layoutFilterMore.setVisibility(View.VISIBLE);
            layoutFilterRegion.setVisibility(View.GONE);
            layoutFilterIndustry.setVisibility(View.GONE);
            layoutFilterMarket.setVisibility(View.GONE);
            layoutSectorId.setVisibility(View.VISIBLE);
        } else if (position == 9) {//指数
            layoutFilterTheme.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.GONE);
            tvTheme.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the event button's space in the row while hiding it; on tab 9 the
            // other optional buttons are GONE.
            layoutFilterEvent.setVisibility(View.INVISIBLE);
            layoutFilterReport.setVisibility(View.GONE);
            layoutFilterTrade.setVisibility(View.GONE);
            layoutFilterMore.setVisibility(View.GONE);
            layoutFilterRegion.setVisibility(View.GONE);
            layoutFilterIndustry.setVisibility(View.GONE);
            layoutFilterMarket.setVisibility(View.GONE);
            layoutSectorId.setVisibility(View.GONE);
        }
        resetFilterLabels();
    }


    /**
     * Fallback source of bulletin types: parses the bundled xml_bulletintype.xml asset into
     * BulletinRepository, and only logs any failure.
     */
    public final void loadBulletinTypeXml() {
        try {
            BulletinRepository.parseBulletinTypes(WindInfoInit.getApplication().getResources().getAssets().open("xml_bulletintype.xml"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    /**
     * Writes a pick onto the label of the tapped filter button, cut to its first 5 characters, so
     * "ABCDEFG" becomes "ABCDE". Market, industry and region exclude each other: setting one
     * resets the other two to their default texts and normal color. A theme pick goes to both
     * tvLabel and tvTheme, since the tab decides which one is visible. Views without a String tag,
     * and other tags, are ignored.
     */
    public final void updateFilterText(View v, String filterText) {
        if (!(v.getTag() instanceof String)) return;
        String tag = (String) v.getTag();

        if (filterText.length() > 5)
            filterText = filterText.substring(0, 5);

        if (tag.equals(tagMarket)) {
            tvMarket.setText(filterText);
            tvMarket.setTextColor(selectedTextColor);
            tvIndustry.setText(ResourceUtils2.getString(StringRes2.nw_AllIndustry));
            tvRegion.setText(ResourceUtils2.getString(StringRes2.region));

            tvIndustry.setTextColor(normalTextColor);
            tvRegion.setTextColor(normalTextColor);
            return;
        } else if (tag.equals(tagTheme)) {
            tvLabel.setText(filterText);
            tvTheme.setText(filterText);
            tvLabel.setTextColor(selectedTextColor);
            tvTheme.setTextColor(selectedTextColor);
            return;
        } else if (tag.equals(tagIndustry)) {
            tvIndustry.setText(filterText);
            tvIndustry.setTextColor(selectedTextColor);
            tvRegion.setText(ResourceUtils2.getString(StringRes2.region));
            tvMarket.setText(ResourceUtils2.getString(StringRes2.nw_AllMarket));

            tvRegion.setTextColor(normalTextColor);
            tvMarket.setTextColor(normalTextColor);
            return;
        } else if (tag.equals(tagRegion)) {
            tvRegion.setText(filterText);
            tvRegion.setTextColor(selectedTextColor);
            tvIndustry.setText(ResourceUtils2.getString(StringRes2.nw_AllIndustry));
            tvMarket.setText(ResourceUtils2.getString(StringRes2.nw_AllMarket));

            tvIndustry.setTextColor(normalTextColor);
            tvMarket.setTextColor(normalTextColor);
            return;
        }

    }

    /**
     * Builds the multi-choice pop-up for an event, report or trade button, each option showing its
     * name with its code as value. It is rebuilt only when the anchor differs from the last one,
     * so reopening the same button keeps earlier checks and ignores the options passed this time.
     * Dismissing clears the button's selected state, and OK runs applyMoreFilter.
     */
    public final void showMoreFilter(View anchor, List<BulletinOption> options) {
        if (moreFilterView == null || anchorView != anchor) {
            anchorView = anchor;
            moreFilterView = new MoreFilterPopView(getContext());
            List<OptionModel<String>> optionModels = new ArrayList<>();
            for (BulletinOption option : options) {
                ListUtils.add(optionModels, new OptionModel<>(option.name, option.code, false, false, false));
            }
            moreFilterView.setFilterModel(new FilterModel(ResourceUtils2.getString(StringIds.more_filter), optionModels, true));
            moreFilterView.setOnDismissListener(() -> deselectView(anchor));
            moreFilterView.setOnOkClickListener(this::applyMoreFilter);
        }
        moreFilterView.showPopView(anchor);
    }

    /**
     * Rebuilds the watch-list group filter with one single-choice option per non-null group, in
     * selfGroups' current order, pre-checking the group whose sectorId equals the argument.
     * selfGroups must already be set.
     */
    public final void showSectorFilter(String sectorId) {
        List<Option> optionModels = new ArrayList<>();

        for (SelfGroup group : selfGroups) {
            if (group == null) continue;
            if (TextUtils.equals(sectorId, group.sectorId)) {
                ListUtils.add(optionModels, new Option(group.sectorName, group.sectorId, true, group.sectorName));
            } else {
                ListUtils.add(optionModels, new Option(group.sectorName, group.sectorId, false, group.sectorName));
            }
        }

        FilterItem filterItem = new FilterItem("sectorId");
        filterItem.setModel(WFilterMode.SINGLE_CHOICE.getValue());
        filterItem.setNameEn("selfgroup");
        filterItem.setName("分组");
        filterItem.setOptions(optionModels);
        sectorFilterView.initData(filterItem);
        sectorFilterView.addSelectedCallback(this::onSectorSelected);
    }

    /**
     * Message 100 comes from onDataReceived once bulletin types are ready: a theme click deferred
     * during loading is replayed, then the list is refreshed. Non-theme deferred clicks are
     * replayed by onThemeLoaded instead.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 100) {
            if (null != pendingClickView && tagTheme.equals(pendingClickView.getTag())) {
                hideProgressMum();
                onClick(pendingClickView);
            }
            refreshList();
        }
    }

    /**
     * Writes the codes of the group's stocks into option.windCodes as a comma list, changing the
     * option in place. Stocks A, B, C give "A,B,C", and 250 stocks give the first 200 with no
     * trailing comma. With no child passed and none selected in the service, windCodes becomes "".
     */
    public final void fillSelectedCodes(BulletinOption option, SelfChild child) {
        if (child == null) {
            child = ServiceLocator.get(RalraTorApi.class).getSelectedChild();
        }
        if (child != null) {
            int count = 0;
            StringBuilder builder = new StringBuilder();
            for (SelfChildInfo childInfo : child.elements) {
                builder.append(childInfo.windCode);
                // The comma is skipped after the last element and after the 200th (count 199),
                // where the loop stops.
                if (count != ListUtils.size(child.elements) - 1 && count != 199) {
                    builder.append(",");
                }
                count++;
                if (count == 200) {
                    break;
                }
            }
            option.windCodes = builder.toString();
        } else {
            option.windCodes = "";
        }
    }

    /**
     * Picks the group with the given sectorId, or else the default group: the first group named by
     * DefaultGroupNames.defaultGroupName or by the literal name checked here. It then follows that
     * group's stock list for the list view.
     */
    public final void selectGroup(String sectorId) {
        if (selfGroups == null) return;
        SelfGroup defaultGroup = null;
        for (SelfGroup group : selfGroups) {
            if (group == null) continue;
            if (defaultGroup == null && (ResourceUtils2.getString(DefaultGroupNames.defaultGroupName).equals(group.sectorName) || "我的自选股".equals(group.sectorName))) {
                defaultGroup = group;
            }
            if (!TextUtils.isEmpty(sectorId) && sectorId.equals(group.sectorId)) {
                selectedGroup = group;
                break;
            }
        }
        if (null == selectedGroup && null != defaultGroup) {
            selectedGroup = defaultGroup;
        }
        if (null != selectedGroup) {
            LiveData<? extends StateData> indexChildCode = ServiceLocator.get(RalraTorApi.class).loadGroupStockLiveData(selectedGroup.sectorId);
            // Drops the observers of the previously followed group, so only the newest group's
            // stock updates reach the list.
            if (groupChildLiveData != null) {
                groupChildLiveData.removeObservers(getViewLifecycleOwner());
            }
            groupChildLiveData = indexChildCode;
            if (indexChildCode == null) return;
            indexChildCode.observe(getViewLifecycleOwner(), (state) -> {
                onGroupChildLoaded(state);
            });

            // A value the LiveData already holds is applied to the list right away.
            StateData indexAStateData = indexChildCode.getValue();
            if (null != indexAStateData) {
                selectedChild = (SelfChild) indexAStateData.getData();
                listView.setSectorData(getFirstOption(), tabView.getSelectedString());
            }
        }
    }

    /**
     * Variant used when the group list arrives. It sorts selfGroups in place with BaseComparator,
     * which fixes the order showSectorFilter shows, and resolves the group like selectGroup. On
     * stock data it rebuilds the group filter through showSectorFilter instead of reloading the
     * list. Its observer is bound to the activity lifecycle.
     */
    public final void selectGroupById(String sectorId) {
        if (selfGroups == null) return;
        SelfGroup defaultGroup = null;
        Collections.sort(selfGroups, new BaseComparator());
        for (SelfGroup group : selfGroups) {
            if (group == null) continue;

            if (defaultGroup == null && (ResourceUtils2.getString(DefaultGroupNames.defaultGroupName).equals(group.sectorName) || "我的自选股".equals(group.sectorName))) {
                defaultGroup = group;
            }
            if (!TextUtils.isEmpty(sectorId) && sectorId.equals(group.sectorId)) {
                selectedGroup = group;
                break;
            }
        }
        if (null == selectedGroup && null != defaultGroup) {
            selectedGroup = defaultGroup;
        }
        if (null != selectedGroup) {
            LiveData<? extends StateData> indexChildCode = ServiceLocator.get(RalraTorApi.class).loadGroupStockLiveData(selectedGroup.sectorId);
            if (indexChildCode == null) return;
            indexChildCode.observe(getActivity(), (state) -> {
                onSectorChildLoaded(sectorId, state);
            });
            StateData indexAStateData = indexChildCode.getValue();
            if (null != indexAStateData) {
                selectedChild = (SelfChild) indexAStateData.getData();
                showSectorFilter(sectorId);
            }
        }
    }

    /**
     * Multiplier passed to showPopWindow, looked up in BulletinRepository.popWeights by tab title
     * plus tag, e.g. the current caption followed by tagMarket; a missing key gives 2.
     */
    public final float getPopMultiplier(String optionType, String tag) {
        if (null != BulletinRepository.popWeights.get(optionType + tag)) {
            return BulletinRepository.popWeights.get(optionType + tag).floatValue();
        } else {
            return 2;
        }
    }

    /**
     * Starts the subscription query, whose result arrives in onSubscriptionsLoaded, and takes the
     * second tab's bulletin types for subscription paging. A lookup failure leaves bulletinTypes
     * as it was. Needs tabTitles from initView.
     */
    public void loadInitialList() {
        BulletinSubscribeBusiness.queryAllSubscription(this::onSubscriptionsLoaded);

        try {
            bulletinTypes = BulletinRepository.getBulletinTypes(tabTitles.elementAt(1), "");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    /**
     * Returns the current tab's first bulletin type that has a code, with group codes filled in on
     * the nw_Optional_Shares tab. An empty type list yields a placeholder with id "-1" and a null
     * code that carries the group codes on any tab. A null list, a non-empty list without a coded
     * entry, or a lookup error returns null.
     */
    public final BulletinOption getFirstOption() {
        List<BulletinOption> tags = null;
        try {
            tags = BulletinRepository.getBulletinTypes(tabTitles.elementAt(tabIndex), "");
            if (tags != null) {
                if (ListUtils.size(tags) > 0) {
                    for (BulletinOption bulletinItem : tags) {
                        if (!TextUtils.isEmpty(bulletinItem.code)) {
                            if (TextUtils.equals(tabTitles.elementAt(tabIndex), ResourceUtils2.getString(StringRes2.nw_Optional_Shares))) {
                                fillSelectedCodes(bulletinItem, selectedChild);
                            }
                            return bulletinItem;
                        }
                    }
                } else if (ListUtils.isEmpty(tags)) {
                    BulletinOption empty = new BulletinOption("-1", "", 0);
                    empty.code = null;
                    fillSelectedCodes(empty, selectedChild);
                    return empty;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
        return null;
    }

    /**
     * The layout and views are set up before initData, because its loads can call back into them,
     * for instance refreshList inside loadBulletinData. The label colors are resolved after that.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideNavigationBar(true);
        setContentView(LayoutRes2.activity_company_announcement);
        initView();
        initData();
        normalTextColor = ThemeUtils.getColor(getResources(), ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white);
        selectedTextColor = ThemeUtils.getColor(getResources(), ColorIds.white, ColorIds.color_black);
        UserActionTracker.track(EventNames.companyBulletinAll);
        EagleLogger.getInstance().report(EventNames.companyBulletinAll);
    }

    /**
     * Result of the search screen opened by openSearch. It flattens the checked tree in
     * "checked_list" into selectedOptions, parent before its children, passing each entry's
     * nesting depth (0, 1 or 2) as the second argument. Only entries with selectTag 1 are kept,
     * but the children of unchecked parents are still scanned. An empty or missing result leaves
     * the current options untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 153) {//更多筛选
            LogHelper.d("公司公告", "获取到更多筛选的公司公告列表");
            if (null != data) {
                List<BulletinTypeModel> resultModels = (List<BulletinTypeModel>) data.getSerializableExtra("checked_list");
                if (ListUtils.isNotEmpty(resultModels)) {
                    selectedOptions.clear();
                    for (BulletinTypeModel model : resultModels) {
                        if (model.selectTag == 1) {
                            ListUtils.add(selectedOptions, new BulletinOption(model, 0));
                        }
                        if (ListUtils.isNotEmpty(model.leafList)) {
                            for (BulletinTypeModel model1 : model.leafList) {
                                if (model1.selectTag == 1) {
                                    ListUtils.add(selectedOptions, new BulletinOption(model1, 1));
                                }
                                if (ListUtils.isNotEmpty(model1.leafList)) {
                                    for (BulletinTypeModel model2 : model1.leafList) {
                                        if (model2.selectTag == 1) {
                                            ListUtils.add(selectedOptions, new BulletinOption(model2, 2));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (TextUtils.equals(tabTitles.elementAt(tabIndex), ResourceUtils2.getString(StringRes2.nw_Optional_Shares)) && ListUtils.isNotEmpty(selectedOptions)) {
                        fillSelectedCodes(ListUtils.get(selectedOptions, 0), null);
                    }
                    listView.setSectorData(selectedOptions, tabView.getSelectedString());
                }
            }
        }
    }

    /**
     * Two loading gates apply: while themes load, any click not tagged tagTheme is deferred, for
     * example the search box; while bulletin data loads, a theme click is deferred. A deferred
     * click shows the progress indicator and replaces any earlier pending click. onThemeLoaded or
     * handleMessage(100) replays it.
     */
    @Override
    public void onClick(View v) {


        if (isThemeLoading && !tagTheme.equals(v.getTag())) {
            showProgressMum();
            pendingClickView = v;
            return;

        } else if (isDataLoading && tagTheme.equals(v.getTag())) {
            showProgressMum();
            pendingClickView = v;
            return;
        }


        // After the gates, the tag picks the action. Market, industry, region and theme open
        // single-select pop-ups; event, report and trade open the more-filter pop-up; more opens
        // the search screen; subscriber and favorite switch to list modes 1 and 2.
        if (tagMarket.equals(v.getTag())) {
            UserActionTracker.track(EventNames.companyBulletinMarket);
            showSingleSelectPop(v, tagMarket);
        } else if (tagIndustry.equals(v.getTag())) {
            UserActionTracker.track(EventNames.companyBulletinIndustry);
            showSingleSelectPop(v, tagIndustry);
        } else if (tagRegion.equals(v.getTag())) {
            UserActionTracker.track(EventNames.companyBulletinRegion);
            showSingleSelectPop(v, tagRegion);
        } else if (tagTheme.equals(v.getTag())) {
            UserActionTracker.track(EventNames.companyBulletinTheme);
            showSingleSelectPop(v, tagTheme);
        } else if (tagEvent.equals(v.getTag())) {
            try {
                showMoreFilter(v, BulletinRepository.getBulletinTypes(tabTitles.elementAt(tabIndex), tagEvent));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } else if (tagReport.equals(v.getTag())) {
            try {
                showMoreFilter(v, BulletinRepository.getBulletinTypes(tabTitles.elementAt(tabIndex), tagReport));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } else if (tagTrade.equals(v.getTag())) {
            try {
                showMoreFilter(v, BulletinRepository.getBulletinTypes(tabTitles.elementAt(tabIndex), tagTrade));
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } else if (tagMore.equals(v.getTag())) {
            openSearch();
        } else if (tagSubscriber.equals(v.getTag())) {
            switchFilterMode(1);
        } else if (tagFavorite.equals(v.getTag())) {
            switchFilterMode(2);
        }

        // The search box is matched by id and forwarded to the host only when that host is a
        // CompanyBulletinActivity.
        if (v.getId() == ViewIds.et_search && getActivity() instanceof CompanyBulletinActivity) {
            ((CompanyBulletinActivity) getActivity()).onSearchClick();
        }

    }

    /**
     * The static selections outlive this instance, so they are reset here, and the next fragment
     * does not start with them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedOptions.clear();
        selectedTheme = null;
        selectedOther = null;
        if (listView != null) {
            listView.release();
        }
        if (singleSelectPop != null) {
            singleSelectPop.dismiss();
        }
    }

    /**
     * Runs only on an actual tab change. It switches the filter layout for the new position,
     * clears all picks (the list and both slots), and reloads with the new tab's first option.
     */
    @Override
    public void onItemSelected(String caption, int position) {
        if (tabIndex != position) {
            updateTabVisibility(position);
            tabIndex = position;
            selectedOptions.clear();
            selectedTheme = null;
            selectedOther = null;
            refreshList();
        }

    }

    /**
     * When bulletin types are already cached for the app language (englishBulletinTypes if
     * AppLanguageUtils.isEnglish(), chineseBulletinTypes otherwise), it refreshes at once and
     * clears isDataLoading without calling callback. Otherwise it requests them and parses the
     * first response's bytes into BulletinRepository. It falls back to the bundled asset when that
     * yields no types for the language, when parsing throws XmlPullParserException, or when the
     * request fails. callback then runs with the result, or with null on failure.
     */
    public final void loadBulletinData(SearchCallback callback) {
        if (AppLanguageUtils.isEnglish()) {
            if (BulletinRepository.englishBulletinTypes != null && !ListUtils.isEmpty(BulletinRepository.englishBulletinTypes)) {
                refreshList();
                isDataLoading = false;
                return;
            }
        } else {
            if (BulletinRepository.chineseBulletinTypes != null && !ListUtils.isEmpty(BulletinRepository.chineseBulletinTypes)) {
                refreshList();
                isDataLoading = false;
                return;
            }
        }
        WelsaTiaSkyServer.requestBulletinTypes(2, new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult result) {
                byte[] byteData = ((SkyNewsResponse) ListUtils.get(result.responses, 0)).getA_bytes();
                ByteArrayInputStream stream = new ByteArrayInputStream(byteData);
                try {
                    BulletinRepository.parseBulletinTypes(stream);
                    if (AppLanguageUtils.isEnglish()) {
                        if (BulletinRepository.englishBulletinTypes == null || ListUtils.isEmpty(BulletinRepository.englishBulletinTypes)) {
                            loadBulletinTypeXml();
                        }
                    } else {
                        if (BulletinRepository.chineseBulletinTypes == null || ListUtils.isEmpty(BulletinRepository.chineseBulletinTypes)) {
                            loadBulletinTypeXml();
                        }
                    }

                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                    loadBulletinTypeXml();
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
                if (callback != null) {
                    callback.OnSkyCallback(result);
                }
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                loadBulletinTypeXml();
                if (callback != null) {
                    callback.OnSkyCallback(null);
                }
            }
        });
    }

    /**
     * Restores the default text and normal color of all nine filter labels; runs after each tab
     * switch.
     */
    public final void resetFilterLabels() {
        tvIndustry.setText(ResourceUtils2.getString(StringRes2.nw_AllIndustry));
        tvRegion.setText(ResourceUtils2.getString(StringRes2.region));
        tvTheme.setText(ResourceUtils2.getString(StringRes2.nw_AllTheme));
        tvLabel.setText(ResourceUtils2.getString(StringRes2.nw_AllTheme));
        tvMarket.setText(ResourceUtils2.getString(StringRes2.nw_AllMarket));
        tvEvent.setText(ResourceUtils2.getString(StringRes2.event_vital));
        tvReport.setText(ResourceUtils2.getString(StringRes2.nw_Financial_Report));
        tvTrade.setText(ResourceUtils2.getString(StringRes2.nw_Trade_Alert));
        tvMore.setText(ResourceUtils2.getString(StringRes2.nw_More));
        tvIndustry.setTextColor(normalTextColor);
        tvRegion.setTextColor(normalTextColor);
        tvTheme.setTextColor(normalTextColor);
        tvLabel.setTextColor(normalTextColor);
        tvMarket.setTextColor(normalTextColor);
        tvEvent.setTextColor(normalTextColor);
        tvReport.setTextColor(normalTextColor);
        tvTrade.setTextColor(normalTextColor);
        tvMore.setTextColor(normalTextColor);
    }

    /**
     * Stock-list emission for the group followed by selectGroup: stores the stocks and reloads the
     * list with the tab's first option, whose codes now come from them. A null state is ignored.
     */
    public final void onGroupChildLoaded(StateData state) {
        if (state != null) {
            selectedChild = (SelfChild) state.getData();
            listView.setSectorData(getFirstOption(), tabView.getSelectedString());
        }
    }

    /**
     * Receives each group-list emission from observeGroups and resolves the group for the id
     * captured there.
     */
    public final void onGroupsLoaded(String groupId, StateData state) {
        selfGroups = (List<SelfGroup>) state.getData();
        selectGroupById(groupId);
    }

    public final void onSubscriptionsLoaded(List results) {
        updateSubscriptions(results);
    }

    /**
     * Stock-list emission for the group chosen by selectGroupById; rebuilds the group filter so
     * that group shows as checked.
     */
    public final void onSectorChildLoaded(String sectorId, StateData state) {
        if (state != null) {
            selectedChild = (SelfChild) state.getData();
            showSectorFilter(sectorId);
        }
    }

    /**
     * Filter data is ready: clears the theme gate and replays a deferred non-theme click, hiding
     * the progress indicator first.
     */
    public final void onThemeLoaded() {
        isThemeLoading = false;
        if (null != pendingClickView && !tagTheme.equals(pendingClickView.getTag())) {
            hideProgressMum();
            onClick(pendingClickView);
        }
    }

    /**
     * Clears the data gate and posts message 100, which handleMessage turns into a replay of a
     * deferred theme click and a list refresh.
     */
    public final void onDataReceived(SkyResult result) {
        isDataLoading = false;
        AsyncRunner.of(this).sendMessage(100);
    }

    /**
     * Subscription filter callback: reads the "subId" key set up in updateSubscriptions and loads
     * page 1 of that subscription directly. It has to, because switchFilterMode(1) loads nothing
     * itself and returns early when mode 1 is already active.
     */
    public final void onSubIdSelected(Map results) {
        subId = (String) results.get("subId");
        pageNo = 1;
        switchFilterMode(1);
        listView.loadBulletinQa(bulletinTypes, subscriptions, subId, 1, pageListener);
    }
}
