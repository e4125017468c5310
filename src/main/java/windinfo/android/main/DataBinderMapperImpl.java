/*
 * Resolves data binding classes for this module's layouts. layoutIds turns a layout resource id
 * into a local index, and the index selects a switch case. The root view's tag must equal that
 * case's expected string before the matching binding is constructed. getLayoutId runs the other
 * way, from a tag string through LayoutTagIds to a resource id, and convertBrIdToString turns a
 * bindable-property id into its name through BrIdNames. collectDependencies supplies the mappers
 * of other modules, and every public method catches any Throwable, logs it with this class's name
 * and returns null or 0.
 */
package windinfo.android.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmetix.log.log1.Logger;

import app.ids.LayoutRes2;

import databinding.ActivityShortElfMonitor2Binding;
import databinding.CommodityIndexViewLayoutBinding;
import databinding.ConceptDynamicsViewLayoutBinding;
import databinding.ConceptIndexViewLayoutBinding;
import databinding.ConfigIndexAdViewLayoutBinding;
import databinding.ConfigIndexCustomViewBinding;
import databinding.ConfigIndexGoodBigIndexViewLayoutBinding;
import databinding.ConfigIndexInvestStyleViewLayoutBinding;
import databinding.ConfigIndexStyleSizeViewLayoutBinding;
import databinding.ConfigIndexTestViewLayoutBinding;
import databinding.ConfigLimitDownTrendBinding;
import databinding.ConfigLimitUpBarBinding;
import databinding.ConfigLimitUpTrendBinding;
import databinding.ConfigMoreMultiAssetViewLayoutBinding;
import databinding.ConfigOverseasInstitutionalIncomeListBinding;
import databinding.ConfigOverseasInvestmentHoldingsTopBinding;
import databinding.ConfigRecommendIndexViewLayoutBinding;
import databinding.ConfigReportRankViewLayoutBinding;
import databinding.ConfigStockMarketMiddleBinding;
import databinding.ConfigStockMarketMiddleLoyoutBinding;
import databinding.ConfigStockMarketTopBinding;
import databinding.ConfigStockMarketTopLoyoutBinding;
import databinding.CustomizedServiceViewLayoutBinding;
import databinding.FragmentFundManagerBinding;
import databinding.FundSizeOverviewViewLayoutBinding;
import databinding.FundTypePerformanceLayoutBinding;
import databinding.IndustryIndexViewLayoutBinding;
import databinding.InstitutionInfoViewBinding;
import databinding.InstitutionWellKnownTopBinding;
import databinding.ItemFundCompanyBaseInfoBinding;
import databinding.ItemFundCompareChooseBinding;
import databinding.ItemFundManagerBinding;
import databinding.ItemHistorySearchBinding;
import databinding.ItemHistorySearchTitleBinding;
import databinding.LayoutInvestmentInstitutionalOverviewBinding;
import databinding.OverSeaInvestmentHoldingSearchLayoutBinding;
import databinding.RegionIndustryTrendLayoutBinding;
import databinding.ThemeIndexViewLayoutBinding;
import databinding.ViewFundManagerPerformanceBinding;
import databinding.ViewFundPerformanceRankingBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices run 1 through 40 with no gaps and follow the alphabetical order of layout
     * names; they serve only as switch labels. 0 is never used because SparseIntArray.get returns
     * 0 for a missing key, and getDataBinder reads 0 as a layout this mapper does not know.
     * Inserting a layout in the middle means renumbering every later constant together with its
     * literal in the static block.
     */
    private static final int LAYOUT_ACTIVITYSHORTELFMONITOR2 = 1;
    private static final int LAYOUT_COMMODITYINDEXVIEWLAYOUT = 2;
    private static final int LAYOUT_CONCEPTDYNAMICSVIEWLAYOUT = 3;
    private static final int LAYOUT_CONCEPTINDEXVIEWLAYOUT = 4;
    private static final int LAYOUT_CONFIGINDEXADVIEWLAYOUT = 5;
    private static final int LAYOUT_CONFIGINDEXCUSTOMVIEW = 6;
    private static final int LAYOUT_CONFIGINDEXGOODBIGINDEXVIEWLAYOUT = 7;
    private static final int LAYOUT_CONFIGINDEXINVESTSTYLEVIEWLAYOUT = 8;
    private static final int LAYOUT_CONFIGINDEXSTYLESIZEVIEWLAYOUT = 9;
    private static final int LAYOUT_CONFIGINDEXTESTVIEWLAYOUT = 10;
    private static final int LAYOUT_CONFIGLIMITDOWNTREND = 11;
    private static final int LAYOUT_CONFIGLIMITUPBAR = 12;
    private static final int LAYOUT_CONFIGLIMITUPTREND = 13;
    private static final int LAYOUT_CONFIGMOREMULTIASSETVIEWLAYOUT = 14;
    private static final int LAYOUT_CONFIGOVERSEASINSTITUTIONALINCOMELIST = 15;
    private static final int LAYOUT_CONFIGOVERSEASINVESTMENTHOLDINGSTOP = 16;
    private static final int LAYOUT_CONFIGRECOMMENDINDEXVIEWLAYOUT = 17;
    private static final int LAYOUT_CONFIGREPORTRANKVIEWLAYOUT = 18;
    private static final int LAYOUT_CONFIGSTOCKMARKETMIDDLE = 19;
    private static final int LAYOUT_CONFIGSTOCKMARKETMIDDLELOYOUT = 20;
    private static final int LAYOUT_CONFIGSTOCKMARKETTOP = 21;
    private static final int LAYOUT_CONFIGSTOCKMARKETTOPLOYOUT = 22;
    private static final int LAYOUT_CUSTOMIZEDSERVICEVIEWLAYOUT = 23;
    private static final int LAYOUT_FRAGMENTFUNDMANAGER = 24;
    private static final int LAYOUT_FUNDSIZEOVERVIEWVIEWLAYOUT = 25;
    private static final int LAYOUT_FUNDTYPEPERFORMANCELAYOUT = 26;
    private static final int LAYOUT_INDUSTRYINDEXVIEWLAYOUT = 27;
    private static final int LAYOUT_INSTITUTIONINFOVIEW = 28;
    private static final int LAYOUT_INSTITUTIONWELLKNOWNTOP = 29;
    private static final int LAYOUT_ITEMFUNDCOMPANYBASEINFO = 30;
    private static final int LAYOUT_ITEMFUNDCOMPARECHOOSE = 31;
    private static final int LAYOUT_ITEMFUNDMANAGER = 32;
    private static final int LAYOUT_ITEMHISTORYSEARCH = 33;
    private static final int LAYOUT_ITEMHISTORYSEARCHTITLE = 34;
    private static final int LAYOUT_LAYOUTINVESTMENTINSTITUTIONALOVERVIEW = 35;
    private static final int LAYOUT_OVERSEAINVESTMENTHOLDINGSEARCHLAYOUT = 36;
    private static final int LAYOUT_REGIONINDUSTRYTRENDLAYOUT = 37;
    private static final int LAYOUT_THEMEINDEXVIEWLAYOUT = 38;
    private static final int LAYOUT_VIEWFUNDMANAGERPERFORMANCE = 39;
    private static final int LAYOUT_VIEWFUNDPERFORMANCERANKING = 40;

    /**
     * Keyed by layout resource id, with the local index as value, and sized 40 for the 40 entries
     * put in the static block below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(40);

    static {
        // The values are integer literals that repeat the LAYOUT_ constants rather than
        // referencing them, so changing a constant without changing its literal here sends the
        // lookup to the wrong switch case. Example: LayoutRes2.item_fund_manager maps to 32, which
        // is LAYOUT_ITEMFUNDMANAGER, so getDataBinder for that layout enters the item_fund_manager
        // case.
        layoutIds.put(LayoutRes2.activity_short_elf_monitor2, 1);
        layoutIds.put(LayoutRes2.commodity_index_view_layout, 2);
        layoutIds.put(LayoutRes2.concept_dynamics_view_layout, 3);
        layoutIds.put(LayoutRes2.concept_index_view_layout, 4);
        layoutIds.put(LayoutRes2.config_index_ad_view_layout, 5);
        layoutIds.put(LayoutRes2.config_index_custom_view, 6);
        layoutIds.put(LayoutRes2.config_index_good_big_index_view_layout, 7);
        layoutIds.put(LayoutRes2.config_index_invest_style_view_layout, 8);
        layoutIds.put(LayoutRes2.config_index_style_size_view_layout, 9);
        layoutIds.put(LayoutRes2.config_index_test_view_layout, 10);
        layoutIds.put(LayoutRes2.config_limit_down_trend, 11);
        layoutIds.put(LayoutRes2.config_limit_up_bar, 12);
        layoutIds.put(LayoutRes2.config_limit_up_trend, 13);
        layoutIds.put(LayoutRes2.config_more_multi_asset_view_layout, 14);
        layoutIds.put(LayoutRes2.config_overseas_institutional_income_list, 15);
        layoutIds.put(LayoutRes2.config_overseas_investment_holdings_top, 16);
        layoutIds.put(LayoutRes2.config_recommend_index_view_layout, 17);
        layoutIds.put(LayoutRes2.config_report_rank_view_layout, 18);
        layoutIds.put(LayoutRes2.config_stock_market_middle, 19);
        layoutIds.put(LayoutRes2.config_stock_market_middle_loyout, 20);
        layoutIds.put(LayoutRes2.config_stock_market_top, 21);
        layoutIds.put(LayoutRes2.config_stock_market_top_loyout, 22);
        layoutIds.put(LayoutRes2.customized_service_view_layout, 23);
        layoutIds.put(LayoutRes2.fragment_fund_manager, 24);
        layoutIds.put(LayoutRes2.fund_size_overview_view_layout, 25);
        layoutIds.put(LayoutRes2.fund_type_performance_layout, 26);
        layoutIds.put(LayoutRes2.industry_index_view_layout, 27);
        layoutIds.put(LayoutRes2.institution_info_view, 28);
        layoutIds.put(LayoutRes2.institution_well_known_top, 29);
        layoutIds.put(LayoutRes2.item_fund_company_base_info, 30);
        layoutIds.put(LayoutRes2.item_fund_compare_choose, 31);
        layoutIds.put(LayoutRes2.item_fund_manager, 32);
        layoutIds.put(LayoutRes2.item_history_search, 33);
        layoutIds.put(LayoutRes2.item_history_search_title, 34);
        layoutIds.put(LayoutRes2.layout_investment_institutional_overview, 35);
        layoutIds.put(LayoutRes2.over_sea_investment_holding_search_layout, 36);
        layoutIds.put(LayoutRes2.region_industry_trend_layout, 37);
        layoutIds.put(LayoutRes2.theme_index_view_layout, 38);
        layoutIds.put(LayoutRes2.view_fund_manager_performance, 39);
        layoutIds.put(LayoutRes2.view_fund_performance_ranking, 40);
    }


    @Override
    public List<DataBinderMapper> collectDependencies() {
        try {
            // Capacity 6 matches the six adds below; a module whose layouts must be resolvable
            // alongside these needs its mapper added here.
            ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            result.add(new com.selmetix.f5.DataBinderMapperImpl());
            result.add(new com.selmetix.infoimpl.DataBinderMapperImpl());
            result.add(new wind.android.f9.DataBinderMapperImpl());
            result.add(new wind.android.iwind.DataBinderMapperImpl());
            result.add(new wind.android.market.DataBinderMapperImpl());
            return result;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.DataBinderMapperImpl", tr);
            return null;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        try {
            String id = null;
            // SparseArray.get yields null for an id with no entry, so only the ids 0 through 10
            // listed in BrIdNames produce a name; for example, 5 gives model and 11 gives null.
            id = BrIdNames.namesById.get(localId);
            return id;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.DataBinderMapperImpl", tr);
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        try {

            // A resource id absent from layoutIds gives 0, which skips the whole block and reaches
            // the null return below.
            int localizedLayoutId = layoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                // The tag is checked once, before the switch, so a view without a layout tag fails
                // the same way whichever case it would have reached.
                final Object tag = view.getTag();
                if (tag == null) {
                    // This throw, and every IllegalArgumentException in the cases below, happens
                    // inside the try, so the Throwable handler at the end catches it. Callers
                    // therefore never see the exception; they receive null after it has been
                    // logged.
                    throw new RuntimeException("view must have a tag");
                }
                // Indices 1 to 40 each have a case. Every case returns a binding only when the tag
                // equals the layout/..._0 string of its own layout and throws otherwise, so the
                // switch never falls through to a different layout.
                switch (localizedLayoutId) {
                    // Example: a layout id of LayoutRes2.activity_short_elf_monitor2 gives index
                    // 1. A root tagged layout/activity_short_elf_monitor2_0 then yields an
                    // ActivityShortElfMonitor2Binding, while any other non-null tag is logged and
                    // null is returned.
                    case LAYOUT_ACTIVITYSHORTELFMONITOR2: {
                        if ("layout/activity_short_elf_monitor2_0".equals(tag)) {
                            return new ActivityShortElfMonitor2Binding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_short_elf_monitor2 is invalid. Received: " + tag);
                    }
                    case LAYOUT_COMMODITYINDEXVIEWLAYOUT: {
                        if ("layout/commodity_index_view_layout_0".equals(tag)) {
                            return new CommodityIndexViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for commodity_index_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONCEPTDYNAMICSVIEWLAYOUT: {
                        if ("layout/concept_dynamics_view_layout_0".equals(tag)) {
                            return new ConceptDynamicsViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for concept_dynamics_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONCEPTINDEXVIEWLAYOUT: {
                        if ("layout/concept_index_view_layout_0".equals(tag)) {
                            return new ConceptIndexViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for concept_index_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGINDEXADVIEWLAYOUT: {
                        if ("layout/config_index_ad_view_layout_0".equals(tag)) {
                            return new ConfigIndexAdViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_index_ad_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGINDEXCUSTOMVIEW: {
                        if ("layout/config_index_custom_view_0".equals(tag)) {
                            return new ConfigIndexCustomViewBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_index_custom_view is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGINDEXGOODBIGINDEXVIEWLAYOUT: {
                        if ("layout/config_index_good_big_index_view_layout_0".equals(tag)) {
                            return new ConfigIndexGoodBigIndexViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_index_good_big_index_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGINDEXINVESTSTYLEVIEWLAYOUT: {
                        if ("layout/config_index_invest_style_view_layout_0".equals(tag)) {
                            return new ConfigIndexInvestStyleViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_index_invest_style_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGINDEXSTYLESIZEVIEWLAYOUT: {
                        if ("layout/config_index_style_size_view_layout_0".equals(tag)) {
                            return new ConfigIndexStyleSizeViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_index_style_size_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGINDEXTESTVIEWLAYOUT: {
                        if ("layout/config_index_test_view_layout_0".equals(tag)) {
                            return new ConfigIndexTestViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_index_test_view_layout is invalid. Received: " + tag);
                    }
                    // The limit-down trend, limit-up bar and limit-up trend layouts take indices
                    // 11 to 13. Each has its own tag, so a view inflated from one of them cannot
                    // be bound with another's class.
                    case LAYOUT_CONFIGLIMITDOWNTREND: {
                        if ("layout/config_limit_down_trend_0".equals(tag)) {
                            return new ConfigLimitDownTrendBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_limit_down_trend is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGLIMITUPBAR: {
                        if ("layout/config_limit_up_bar_0".equals(tag)) {
                            return new ConfigLimitUpBarBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_limit_up_bar is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGLIMITUPTREND: {
                        if ("layout/config_limit_up_trend_0".equals(tag)) {
                            return new ConfigLimitUpTrendBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_limit_up_trend is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGMOREMULTIASSETVIEWLAYOUT: {
                        if ("layout/config_more_multi_asset_view_layout_0".equals(tag)) {
                            return new ConfigMoreMultiAssetViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_more_multi_asset_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGOVERSEASINSTITUTIONALINCOMELIST: {
                        if ("layout/config_overseas_institutional_income_list_0".equals(tag)) {
                            return new ConfigOverseasInstitutionalIncomeListBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_overseas_institutional_income_list is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGOVERSEASINVESTMENTHOLDINGSTOP: {
                        if ("layout/config_overseas_investment_holdings_top_0".equals(tag)) {
                            return new ConfigOverseasInvestmentHoldingsTopBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_overseas_investment_holdings_top is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGRECOMMENDINDEXVIEWLAYOUT: {
                        if ("layout/config_recommend_index_view_layout_0".equals(tag)) {
                            return new ConfigRecommendIndexViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_recommend_index_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGREPORTRANKVIEWLAYOUT: {
                        if ("layout/config_report_rank_view_layout_0".equals(tag)) {
                            return new ConfigReportRankViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_report_rank_view_layout is invalid. Received: " + tag);
                    }
                    // config_stock_market_middle and config_stock_market_middle_loyout are
                    // separate layouts with indices 19 and 20 and distinct tags. Their tags differ
                    // only by the _loyout suffix, so the tag string and the resource id must both
                    // belong to the same one of the pair; the same holds for the two top layouts
                    // at 21 and 22.
                    case LAYOUT_CONFIGSTOCKMARKETMIDDLE: {
                        if ("layout/config_stock_market_middle_0".equals(tag)) {
                            return new ConfigStockMarketMiddleBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_stock_market_middle is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGSTOCKMARKETMIDDLELOYOUT: {
                        if ("layout/config_stock_market_middle_loyout_0".equals(tag)) {
                            return new ConfigStockMarketMiddleLoyoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_stock_market_middle_loyout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGSTOCKMARKETTOP: {
                        if ("layout/config_stock_market_top_0".equals(tag)) {
                            return new ConfigStockMarketTopBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_stock_market_top is invalid. Received: " + tag);
                    }
                    case LAYOUT_CONFIGSTOCKMARKETTOPLOYOUT: {
                        if ("layout/config_stock_market_top_loyout_0".equals(tag)) {
                            return new ConfigStockMarketTopLoyoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for config_stock_market_top_loyout is invalid. Received: " + tag);
                    }
                    case LAYOUT_CUSTOMIZEDSERVICEVIEWLAYOUT: {
                        if ("layout/customized_service_view_layout_0".equals(tag)) {
                            return new CustomizedServiceViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for customized_service_view_layout is invalid. Received: " + tag);
                    }
                    // Example: a root tagged layout/fragment_fund_manager_0 with id
                    // LayoutRes2.fragment_fund_manager reaches index 24 and gets a
                    // FragmentFundManagerBinding. The same id with tag layout/item_fund_manager_0
                    // throws here and yields null, because each case compares only its own tag and
                    // does not look the tag up.
                    case LAYOUT_FRAGMENTFUNDMANAGER: {
                        if ("layout/fragment_fund_manager_0".equals(tag)) {
                            return new FragmentFundManagerBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_fund_manager is invalid. Received: " + tag);
                    }
                    case LAYOUT_FUNDSIZEOVERVIEWVIEWLAYOUT: {
                        if ("layout/fund_size_overview_view_layout_0".equals(tag)) {
                            return new FundSizeOverviewViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fund_size_overview_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_FUNDTYPEPERFORMANCELAYOUT: {
                        if ("layout/fund_type_performance_layout_0".equals(tag)) {
                            return new FundTypePerformanceLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fund_type_performance_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_INDUSTRYINDEXVIEWLAYOUT: {
                        if ("layout/industry_index_view_layout_0".equals(tag)) {
                            return new IndustryIndexViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for industry_index_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_INSTITUTIONINFOVIEW: {
                        if ("layout/institution_info_view_0".equals(tag)) {
                            return new InstitutionInfoViewBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for institution_info_view is invalid. Received: " + tag);
                    }
                    case LAYOUT_INSTITUTIONWELLKNOWNTOP: {
                        if ("layout/institution_well_known_top_0".equals(tag)) {
                            return new InstitutionWellKnownTopBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for institution_well_known_top is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMFUNDCOMPANYBASEINFO: {
                        if ("layout/item_fund_company_base_info_0".equals(tag)) {
                            return new ItemFundCompanyBaseInfoBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_fund_company_base_info is invalid. Received: " + tag);
                    }
                    // This binding, item_history_search, item_history_search_title and
                    // view_fund_performance_ranking are built from a one-element View array. That
                    // is the same constructor form the View[] overload below uses for exactly
                    // these four layouts.
                    case LAYOUT_ITEMFUNDCOMPARECHOOSE: {
                        if ("layout/item_fund_compare_choose_0".equals(tag)) {
                            return new ItemFundCompareChooseBinding(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for item_fund_compare_choose is invalid. Received: " + tag);
                    }
                    // item_fund_manager uses the single-view constructor, unlike
                    // item_fund_compare_choose just above, so it has no case in the View[]
                    // overload.
                    case LAYOUT_ITEMFUNDMANAGER: {
                        if ("layout/item_fund_manager_0".equals(tag)) {
                            return new ItemFundManagerBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_fund_manager is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMHISTORYSEARCH: {
                        if ("layout/item_history_search_0".equals(tag)) {
                            return new ItemHistorySearchBinding(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for item_history_search is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMHISTORYSEARCHTITLE: {
                        if ("layout/item_history_search_title_0".equals(tag)) {
                            return new ItemHistorySearchTitleBinding(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for item_history_search_title is invalid. Received: " + tag);
                    }
                    case LAYOUT_LAYOUTINVESTMENTINSTITUTIONALOVERVIEW: {
                        if ("layout/layout_investment_institutional_overview_0".equals(tag)) {
                            return new LayoutInvestmentInstitutionalOverviewBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_investment_institutional_overview is invalid. Received: " + tag);
                    }
                    case LAYOUT_OVERSEAINVESTMENTHOLDINGSEARCHLAYOUT: {
                        if ("layout/over_sea_investment_holding_search_layout_0".equals(tag)) {
                            return new OverSeaInvestmentHoldingSearchLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for over_sea_investment_holding_search_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_REGIONINDUSTRYTRENDLAYOUT: {
                        if ("layout/region_industry_trend_layout_0".equals(tag)) {
                            return new RegionIndustryTrendLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for region_industry_trend_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_THEMEINDEXVIEWLAYOUT: {
                        if ("layout/theme_index_view_layout_0".equals(tag)) {
                            return new ThemeIndexViewLayoutBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for theme_index_view_layout is invalid. Received: " + tag);
                    }
                    case LAYOUT_VIEWFUNDMANAGERPERFORMANCE: {
                        if ("layout/view_fund_manager_performance_0".equals(tag)) {
                            return new ViewFundManagerPerformanceBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for view_fund_manager_performance is invalid. Received: " + tag);
                    }
                    // Last case of the forty. A new layout needs several matching changes: a
                    // constant, a layoutIds entry, a case here and an idsByTag entry. If its
                    // binding takes a View array, it also needs that array form here and a case in
                    // the overload below.
                    case LAYOUT_VIEWFUNDPERFORMANCERANKING: {
                        if ("layout/view_fund_performance_ranking_0".equals(tag)) {
                            return new ViewFundPerformanceRankingBinding(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for view_fund_performance_ranking is invalid. Received: " + tag);
                    }
                }
            }
            // Reached only when the resource id is not in layoutIds, since every known index
            // either returns or throws inside the switch.
            return null;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.DataBinderMapperImpl", tr);
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        try {
            // A null tag returns 0 directly instead of being passed to the map.
            if (tag == null) {
                return 0;
            }
            Integer tmpVal = LayoutTagIds.idsByTag.get(tag);
            // The Integer is unboxed only after the null check, because an unknown tag gives null
            // from the HashMap and unboxing null would throw.
            return tmpVal == null ? 0 : tmpVal;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.DataBinderMapperImpl", tr);
            return 0;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        try {
            // Null or empty input returns null before views[0] is read, which would otherwise
            // throw.
            if (views == null || views.length == 0) {
                return null;

            }
            // The same layoutIds lookup as the single-view overload; an unknown id gives 0 and
            // leads to the null return.
            int localizedLayoutId = layoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                // Only the first view's tag is compared; the tags of the remaining views are not
                // read here, and the whole array is handed to the constructor unchanged.
                final Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Any of the other thirty-six valid indices matches no case here and returns null,
                // even though the single-view overload builds a binding for it. Case order has no
                // effect on which case is chosen.
                switch (localizedLayoutId) {
                    case LAYOUT_ITEMFUNDCOMPARECHOOSE: {
                        if ("layout/item_fund_compare_choose_0".equals(tag)) {
                            return new ItemFundCompareChooseBinding(bindingComponent, views);
                        }
                        throw new IllegalArgumentException("The tag for item_fund_compare_choose is invalid. Received: " + tag);
                    }
                    case LAYOUT_VIEWFUNDPERFORMANCERANKING: {
                        if ("layout/view_fund_performance_ranking_0".equals(tag)) {
                            return new ViewFundPerformanceRankingBinding(bindingComponent, views);
                        }
                        throw new IllegalArgumentException("The tag for view_fund_performance_ranking is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMHISTORYSEARCH: {
                        if ("layout/item_history_search_0".equals(tag)) {
                            return new ItemHistorySearchBinding(bindingComponent, views);
                        }
                        throw new IllegalArgumentException("The tag for item_history_search is invalid. Received: " + tag);
                    }
                    case LAYOUT_ITEMHISTORYSEARCHTITLE: {
                        if ("layout/item_history_search_title_0".equals(tag)) {
                            // Example: views whose first element is tagged
                            // layout/item_history_search_title_0, passed with
                            // LayoutRes2.item_history_search_title, resolve to index 34 and
                            // produce an ItemHistorySearchTitleBinding over all of the given
                            // views.
                            return new ItemHistorySearchTitleBinding(bindingComponent, views);
                        }
                        throw new IllegalArgumentException("The tag for item_history_search_title is invalid. Received: " + tag);
                    }
                }
            }
            // Reached for a resource id not in layoutIds or for a known layout outside the four
            // cases above.
            return null;
        } catch (Throwable tr) {
            // This handler does not return, so after logging, control falls through to the final
            // null return below.
            Logger.getInstance().tryCatchLog("windinfo.android.main.DataBinderMapperImpl", tr);
        }
        return null;
    }

    /**
     * Reverse table of layoutIds, keyed by tag string. Each key must equal, character for
     * character, the string that the matching switch case compares. Otherwise getLayoutId would
     * return an id whose binding then fails its tag check.
     */
    public static class LayoutTagIds {
        /**
         * Sized 40 for the 40 tags; its values are the same LayoutRes2 ids used as keys in
         * layoutIds.
         */
        public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(40);

        static {
            // Example: getLayoutId with layout/activity_short_elf_monitor2_0 returns
            // LayoutRes2.activity_short_elf_monitor2, and passing that id to getDataBinder selects
            // case 1.
            idsByTag.put("layout/activity_short_elf_monitor2_0", LayoutRes2.activity_short_elf_monitor2);
            idsByTag.put("layout/commodity_index_view_layout_0", LayoutRes2.commodity_index_view_layout);
            idsByTag.put("layout/concept_dynamics_view_layout_0", LayoutRes2.concept_dynamics_view_layout);
            idsByTag.put("layout/concept_index_view_layout_0", LayoutRes2.concept_index_view_layout);
            idsByTag.put("layout/config_index_ad_view_layout_0", LayoutRes2.config_index_ad_view_layout);
            idsByTag.put("layout/config_index_custom_view_0", LayoutRes2.config_index_custom_view);
            idsByTag.put("layout/config_index_good_big_index_view_layout_0", LayoutRes2.config_index_good_big_index_view_layout);
            idsByTag.put("layout/config_index_invest_style_view_layout_0", LayoutRes2.config_index_invest_style_view_layout);
            idsByTag.put("layout/config_index_style_size_view_layout_0", LayoutRes2.config_index_style_size_view_layout);
            idsByTag.put("layout/config_index_test_view_layout_0", LayoutRes2.config_index_test_view_layout);
            idsByTag.put("layout/config_limit_down_trend_0", LayoutRes2.config_limit_down_trend);
            idsByTag.put("layout/config_limit_up_bar_0", LayoutRes2.config_limit_up_bar);
            idsByTag.put("layout/config_limit_up_trend_0", LayoutRes2.config_limit_up_trend);
            idsByTag.put("layout/config_more_multi_asset_view_layout_0", LayoutRes2.config_more_multi_asset_view_layout);
            idsByTag.put("layout/config_overseas_institutional_income_list_0", LayoutRes2.config_overseas_institutional_income_list);
            idsByTag.put("layout/config_overseas_investment_holdings_top_0", LayoutRes2.config_overseas_investment_holdings_top);
            idsByTag.put("layout/config_recommend_index_view_layout_0", LayoutRes2.config_recommend_index_view_layout);
            idsByTag.put("layout/config_report_rank_view_layout_0", LayoutRes2.config_report_rank_view_layout);
            idsByTag.put("layout/config_stock_market_middle_0", LayoutRes2.config_stock_market_middle);
            idsByTag.put("layout/config_stock_market_middle_loyout_0", LayoutRes2.config_stock_market_middle_loyout);
            idsByTag.put("layout/config_stock_market_top_0", LayoutRes2.config_stock_market_top);
            idsByTag.put("layout/config_stock_market_top_loyout_0", LayoutRes2.config_stock_market_top_loyout);
            idsByTag.put("layout/customized_service_view_layout_0", LayoutRes2.customized_service_view_layout);
            idsByTag.put("layout/fragment_fund_manager_0", LayoutRes2.fragment_fund_manager);
            idsByTag.put("layout/fund_size_overview_view_layout_0", LayoutRes2.fund_size_overview_view_layout);
            idsByTag.put("layout/fund_type_performance_layout_0", LayoutRes2.fund_type_performance_layout);
            idsByTag.put("layout/industry_index_view_layout_0", LayoutRes2.industry_index_view_layout);
            idsByTag.put("layout/institution_info_view_0", LayoutRes2.institution_info_view);
            idsByTag.put("layout/institution_well_known_top_0", LayoutRes2.institution_well_known_top);
            idsByTag.put("layout/item_fund_company_base_info_0", LayoutRes2.item_fund_company_base_info);
            idsByTag.put("layout/item_fund_compare_choose_0", LayoutRes2.item_fund_compare_choose);
            idsByTag.put("layout/item_fund_manager_0", LayoutRes2.item_fund_manager);
            idsByTag.put("layout/item_history_search_0", LayoutRes2.item_history_search);
            idsByTag.put("layout/item_history_search_title_0", LayoutRes2.item_history_search_title);
            idsByTag.put("layout/layout_investment_institutional_overview_0", LayoutRes2.layout_investment_institutional_overview);
            idsByTag.put("layout/over_sea_investment_holding_search_layout_0", LayoutRes2.over_sea_investment_holding_search_layout);
            idsByTag.put("layout/region_industry_trend_layout_0", LayoutRes2.region_industry_trend_layout);
            idsByTag.put("layout/theme_index_view_layout_0", LayoutRes2.theme_index_view_layout);
            idsByTag.put("layout/view_fund_manager_performance_0", LayoutRes2.view_fund_manager_performance);
            idsByTag.put("layout/view_fund_performance_ranking_0", LayoutRes2.view_fund_performance_ranking);
        }
    }

    /**
     * Names of bindable properties indexed by BR id, read only by convertBrIdToString in this
     * class.
     */
    public static class BrIdNames {
        /**
         * Capacity 11 covers ids 0 through 10.
         */
        public static final SparseArray<String> namesById = new SparseArray<String>(11);

        static {
            // Id 0 maps to _all and ids 1 to 10 map to property names; an id outside 0 to 10 has
            // no entry, so convertBrIdToString returns null for it.
            namesById.put(0, "_all");
            namesById.put(1, "fullSpellingOfPinYin");
            namesById.put(2, "imId");
            namesById.put(3, "indexLetter");
            namesById.put(4, "itemMiddleBorder");
            namesById.put(5, "model");
            namesById.put(6, "name");
            namesById.put(7, "pieInfo");
            namesById.put(8, "selected");
            namesById.put(9, "summary");
            namesById.put(10, "summaryAdapter");
        }
    }


}
