/*
 * Turns Android layout resource ids and layout tag strings into view binding objects for 35
 * layouts, and turns binding variable indexes into their names. The static tables are filled when
 * the class loads, so every lookup sees them complete. layoutIdLookup turns a resource id into a
 * case index from 1 to 35; getDataBinder switches on that index, checks the root view's tag and
 * builds the matching binding. getLayoutId runs the other way, from a tag string back to a
 * resource id through InnerLayoutIdLookup, and collectDependencies lists the base adapters mapper.
 * Each public method catches any Throwable, logs it through the shared Logger under this class's
 * name, and returns null or 0 instead of throwing.
 */
package wind.android.f9;

import binding.ConfigBondCreditRatingChartViewBinding;
import binding.ConfigBondCreditRatingTableHeaderViewBinding;
import binding.ConfigBondMainManagerHeaderViewBinding;
import binding.ConfigDialogViewBinding;
import binding.ConfigF9ViewDashboardBinding;
import binding.ConfigF9ViewProfitForecastBinding;
import binding.ConfigF9ViewProfitForecastDetailBinding;
import binding.ConfigF9ViewRiskscanEventsBinding;
import binding.ConfigFundRateOperatingExpensesBinding;
import binding.ConfigFundRatePurchaseFeeBinding;
import binding.ConfigFundRateRedemptionFeeBinding;
import binding.ConfigFundRateSubscriptionFeeBinding;
import binding.ConfigIndexHistoryPePbBarChartViewBinding;
import binding.ConfigIndexHistoryPePbChartViewBinding;
import binding.ConfigIndexHistoryPePbTitleViewBinding;
import binding.ConfigInvestorSummaryCustom0Binding;
import binding.ConfigInvestorSummaryCustom1Binding;
import binding.ConfigInvestorSummaryCustom2Binding;
import binding.ConfigInvestorSummaryCustom3Binding;
import binding.ConfigStockIssueCustom0Binding;
import binding.F9InfoValuationAnalysisBinding;
import binding.FragmentCoreBusinessIndicatorsBinding;
import binding.FragmentHistoricalTrendBinding;
import binding.FragmentIndexCoupleFundBinding;
import binding.FragmentIngredientDistributionBinding;
import binding.FragmentIngredientDistributionConfigBinding;
import binding.FragmentTopInstitutionalShareholdersBinding;
import binding.FundCompanyHeadBinding;
import binding.HoldersAdapterItemBinding;
import binding.ItemBlockTradeDetailBinding;
import binding.ItemHkFundHoldSummaryBinding;
import binding.ItemListTopShareHolderBinding;
import binding.ItemSegmentExplainGridViewBinding;
import binding.LayoutFundManagerCustomViewBinding;
import binding.LayoutFundManagerCustomViewNewBinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import res.LayoutRes2;

/**
 * Keep three places in step when adding a layout: a new positive index in layoutIdLookup, a case
 * with that index in getDataBinder, and the tag key in InnerLayoutIdLookup. A layout present in
 * only some of them resolves along one path but gives null or 0 along another.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps a layout resource id to the local index used in getDataBinder.
    public static final android.util.SparseIntArray layoutIdLookup = new android.util.SparseIntArray(35);

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder treats 0 as an unknown layout, so an entry mapped to 0 could never reach
        // its case. Each index must also be unique, since the switch builds one binding per index.
        layoutIdLookup.put(LayoutRes2.config_bond_credit_rating_chart_view_layout, 1);
        layoutIdLookup.put(LayoutRes2.config_bond_credit_rating_table_header_view_layout, 2);
        layoutIdLookup.put(LayoutRes2.config_bond_main_manager_header_view_layout, 3);
        layoutIdLookup.put(LayoutRes2.config_dialog_view_layout, 4);
        layoutIdLookup.put(LayoutRes2.config_f9_view_dashboard, 5);
        layoutIdLookup.put(LayoutRes2.config_f9_view_profit_forecast, 6);
        layoutIdLookup.put(LayoutRes2.config_f9_view_profit_forecast_detail, 7);
        layoutIdLookup.put(LayoutRes2.config_f9_view_lordavo_events, 8);
        layoutIdLookup.put(LayoutRes2.config_fund_rate_operating_expenses, 9);
        layoutIdLookup.put(LayoutRes2.config_fund_rate_purcahse_fee, 10);
        layoutIdLookup.put(LayoutRes2.config_fund_rate_redemption_fee, 11);
        layoutIdLookup.put(LayoutRes2.config_fund_rate_subscription_fee, 12);
        layoutIdLookup.put(LayoutRes2.config_index_history_pe_pb_bar_chart_view_layout, 13);
        layoutIdLookup.put(LayoutRes2.config_index_history_pe_pb_chart_view_layout, 14);
        layoutIdLookup.put(LayoutRes2.config_index_history_pe_pb_title_view_layout, 15);
        layoutIdLookup.put(LayoutRes2.config_investor_summary_custom0, 16);
        layoutIdLookup.put(LayoutRes2.config_investor_summary_custom1, 17);
        layoutIdLookup.put(LayoutRes2.config_investor_summary_custom2, 18);
        layoutIdLookup.put(LayoutRes2.config_investor_summary_custom3, 19);
        layoutIdLookup.put(LayoutRes2.config_stock_issue_custom0, 20);
        layoutIdLookup.put(LayoutRes2.f9_info_valuation_analysis, 21);
        layoutIdLookup.put(LayoutRes2.fragment_core_business_indicators, 22);
        layoutIdLookup.put(LayoutRes2.fragment_historical_trend, 23);
        layoutIdLookup.put(LayoutRes2.fragment_index_couple_fund_layout, 24);
        layoutIdLookup.put(LayoutRes2.fragment_ingredient_distribution, 25);
        layoutIdLookup.put(LayoutRes2.fragment_ingredient_distribution_config, 26);
        layoutIdLookup.put(LayoutRes2.fragment_top_institutional_shareholders, 27);
        layoutIdLookup.put(LayoutRes2.fund_company_head_layout, 28);
        layoutIdLookup.put(LayoutRes2.holders_adapter_item, 29);
        layoutIdLookup.put(LayoutRes2.item_block_trade_detail, 30);
        layoutIdLookup.put(LayoutRes2.item_hk_fund_hold_summary, 31);
        layoutIdLookup.put(LayoutRes2.item_list_top_share_holder, 32);
        layoutIdLookup.put(LayoutRes2.item_segment_explain_grid_view, 33);
        layoutIdLookup.put(LayoutRes2.layout_fund_manager_custom_view, 34);
        // The 35 entries match the capacity requested when the SparseIntArray was built.
        layoutIdLookup.put(LayoutRes2.layout_fund_manager_custom_view_new, 35);
    }

    /**
     * Returns a one-element list holding the mapper this one declares as its dependency. If
     * building the list throws, the error is logged and null is returned in place of a list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        try {
            // Capacity 1 matches the single mapper added on the next line.
            ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
            // The dependency is the base adapters mapper from the data binding library, and a new
            // instance is created on each call.
            result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            return result;
        } catch (Throwable e) {
            // Logged under this class's fully qualified name, the same tag every catch block in
            // this class uses.
            Logger.getInstance().tryCatchLog(DataBinderMapperImpl.class.getName(), e);
            // On failure, callers receive null rather than an empty list.
            return null;
        }
    }

    /**
     * Builds the binding for a single root view. The resource id first goes through
     * layoutIdLookup, and an id absent from the table gives 0, so the method returns null without
     * touching the view. For a known id, the view's tag must equal "layout/<layout name>_0"
     * exactly. For example, LayoutRes2.config_dialog_view_layout gives index 4, and a view tagged
     * "layout/config_dialog_view_layout_0" yields a new ConfigDialogViewBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The whole body runs inside this try, so nothing thrown by the lookup, the tag checks or
        // a binding constructor leaves the method.
        try {
            // A resource id that is not in the table comes back as 0.
            int localizedLayoutId = layoutIdLookup.get(layoutId);
            if(localizedLayoutId > 0) {
                // The tag is read only after the id is known, so views from unrelated layouts are
                // never inspected.
                final Object tag = view.getTag();
                // A view inflated without a tag cannot be matched to any case, so it is rejected
                // before the switch.
                if(tag == null) {
                    // The outer catch handles this exception, so a tagless view is logged and the
                    // method returns null; the caller never sees the exception.
                    throw new RuntimeException("view must have a tag");
                }
                // Each case compares the tag with equals against a literal string. A tag that is
                // not a String, or one with another suffix such as "_1", fails the check and
                // reaches the throw in that case.
                switch(localizedLayoutId) {
                // No case falls through: each ends in a return or a throw. Since the table only
                // produces indexes 1 to 35, every index that reaches the switch has a case.
                case  1: {
                    if("layout/config_bond_credit_rating_chart_view_layout_0".equals(tag)) {
                        return new ConfigBondCreditRatingChartViewBinding(bindingComponent, view);
                    }
                    // The message names the layout and repeats the received tag. Like the tagless
                    // case, it is logged by the outer catch, and the method then returns null.
                    throw new IllegalArgumentException("The tag for config_bond_credit_rating_chart_view_layout is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/config_bond_credit_rating_table_header_view_layout_0".equals(tag)) {
                        return new ConfigBondCreditRatingTableHeaderViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_bond_credit_rating_table_header_view_layout is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/config_bond_main_manager_header_view_layout_0".equals(tag)) {
                        return new ConfigBondMainManagerHeaderViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_bond_main_manager_header_view_layout is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/config_dialog_view_layout_0".equals(tag)) {
                        return new ConfigDialogViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_dialog_view_layout is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/config_f9_view_dashboard_0".equals(tag)) {
                        return new ConfigF9ViewDashboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_f9_view_dashboard is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/config_f9_view_profit_forecast_0".equals(tag)) {
                        return new ConfigF9ViewProfitForecastBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_f9_view_profit_forecast is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/config_f9_view_profit_forecast_detail_0".equals(tag)) {
                        return new ConfigF9ViewProfitForecastDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_f9_view_profit_forecast_detail is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/config_f9_view_lordavo_events_0".equals(tag)) {
                        // The layout config_f9_view_lordavo_events is bound by
                        // ConfigF9ViewRiskscanEventsBinding, so here the binding class name
                        // differs from the layout name.
                        return new ConfigF9ViewRiskscanEventsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_f9_view_lordavo_events is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/config_fund_rate_operating_expenses_0".equals(tag)) {
                        return new ConfigFundRateOperatingExpensesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_fund_rate_operating_expenses is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/config_fund_rate_purcahse_fee_0".equals(tag)) {
                        return new ConfigFundRatePurchaseFeeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_fund_rate_purcahse_fee is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/config_fund_rate_redemption_fee_0".equals(tag)) {
                        return new ConfigFundRateRedemptionFeeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_fund_rate_redemption_fee is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/config_fund_rate_subscription_fee_0".equals(tag)) {
                        return new ConfigFundRateSubscriptionFeeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_fund_rate_subscription_fee is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/config_index_history_pe_pb_bar_chart_view_layout_0".equals(tag)) {
                        return new ConfigIndexHistoryPePbBarChartViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_index_history_pe_pb_bar_chart_view_layout is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/config_index_history_pe_pb_chart_view_layout_0".equals(tag)) {
                        return new ConfigIndexHistoryPePbChartViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_index_history_pe_pb_chart_view_layout is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/config_index_history_pe_pb_title_view_layout_0".equals(tag)) {
                        return new ConfigIndexHistoryPePbTitleViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_index_history_pe_pb_title_view_layout is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/config_investor_summary_custom0_0".equals(tag)) {
                        return new ConfigInvestorSummaryCustom0Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_investor_summary_custom0 is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/config_investor_summary_custom1_0".equals(tag)) {
                        return new ConfigInvestorSummaryCustom1Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_investor_summary_custom1 is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/config_investor_summary_custom2_0".equals(tag)) {
                        return new ConfigInvestorSummaryCustom2Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_investor_summary_custom2 is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/config_investor_summary_custom3_0".equals(tag)) {
                        return new ConfigInvestorSummaryCustom3Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_investor_summary_custom3 is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/config_stock_issue_custom0_0".equals(tag)) {
                        return new ConfigStockIssueCustom0Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for config_stock_issue_custom0 is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/f9_info_valuation_analysis_0".equals(tag)) {
                        return new F9InfoValuationAnalysisBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for f9_info_valuation_analysis is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/fragment_core_business_indicators_0".equals(tag)) {
                        return new FragmentCoreBusinessIndicatorsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_core_business_indicators is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/fragment_historical_trend_0".equals(tag)) {
                        return new FragmentHistoricalTrendBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_historical_trend is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/fragment_index_couple_fund_layout_0".equals(tag)) {
                        return new FragmentIndexCoupleFundBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_index_couple_fund_layout is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/fragment_ingredient_distribution_0".equals(tag)) {
                        return new FragmentIngredientDistributionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ingredient_distribution is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/fragment_ingredient_distribution_config_0".equals(tag)) {
                        return new FragmentIngredientDistributionConfigBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ingredient_distribution_config is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/fragment_top_institutional_shareholders_0".equals(tag)) {
                        return new FragmentTopInstitutionalShareholdersBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_top_institutional_shareholders is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/fund_company_head_layout_0".equals(tag)) {
                        return new FundCompanyHeadBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fund_company_head_layout is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/holders_adapter_item_0".equals(tag)) {
                        return new HoldersAdapterItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for holders_adapter_item is invalid. Received: " + tag);
                }
                case  30: {
                    if("layout/item_block_trade_detail_0".equals(tag)) {
                        return new ItemBlockTradeDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_block_trade_detail is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/item_hk_fund_hold_summary_0".equals(tag)) {
                        return new ItemHkFundHoldSummaryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_hk_fund_hold_summary is invalid. Received: " + tag);
                }
                case  32: {
                    if("layout/item_list_top_share_holder_0".equals(tag)) {
                        return new ItemListTopShareHolderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_top_share_holder is invalid. Received: " + tag);
                }
                case  33: {
                    if("layout/item_segment_explain_grid_view_0".equals(tag)) {
                        return new ItemSegmentExplainGridViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_segment_explain_grid_view is invalid. Received: " + tag);
                }
                case  34: {
                    if("layout/layout_fund_manager_custom_view_0".equals(tag)) {
                        return new LayoutFundManagerCustomViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_fund_manager_custom_view is invalid. Received: " + tag);
                }
                case  35: {
                    if("layout/layout_fund_manager_custom_view_new_0".equals(tag)) {
                        return new LayoutFundManagerCustomViewNewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_fund_manager_custom_view_new is invalid. Received: " + tag);
                }
                }
            }
        } catch (Throwable e) {
            // Catches both the exceptions thrown in the cases above and any failure inside a
            // binding constructor; each of them ends in a log entry and a null result.
            Logger.getInstance().tryCatchLog(DataBinderMapperImpl.class.getName(), e);
        }
        // Reached for an unknown layout id and after any caught exception.
        return null;
    }

    /**
     * Multi-view form, taking the root views of one layout as an array, and only views[0] supplies
     * the tag. A null or empty array returns null at once, and a tagless first view throws into
     * the catch. A tagged first view falls through to the null return after the try.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // As in the single-view form, every step sits inside this try so that failures are logged,
        // not thrown.
        try {
            // Checked first so that views[0] is never read from a null or empty array.
            if(views == null || views.length == 0) {
                return null;
            }
            // Same resource-id-to-index step as the single-view form; 0 means the layout is not
            // one of the 35 known here.
            int localizedLayoutId = layoutIdLookup.get(layoutId);
            // Only a known layout goes on to have its first view's tag read.
            if(localizedLayoutId > 0) {
                // Only the first view's tag is read; the other elements of the array are not
                // examined.
                final Object tag = views[0].getTag();
                // A missing tag on the first view is rejected the same way as in the single-view
                // form.
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        } catch (Throwable e) {
            // Catches the tagless-view exception above and anything else thrown, logs it, and
            // falls through to the null return.
            Logger.getInstance().tryCatchLog(DataBinderMapperImpl.class.getName(), e);
        }
        return null;
    }

    /**
     * Maps a tag string such as "layout/holders_adapter_item_0" to its resource id, here
     * LayoutRes2.holders_adapter_item. A null tag and an unknown tag both give 0, so callers can
     * treat 0 as "no such layout", the same meaning layoutIdLookup gives it.
     */
    @Override
    public int getLayoutId(String tag) {
        // A failure during the lookup is logged and ends in the 0 return below.
        try {

            // A null tag returns 0 before any lookup is made.
            if (tag == null) {
                return 0;
            }
            // The key must match a stored tag exactly, including the "layout/" prefix and the "_0"
            // suffix.
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            // The Integer is unboxed only when it is present, so a missing key gives 0 rather than
            // a NullPointerException.
            return tmpVal == null ? 0 : tmpVal;
        } catch (Throwable e) {
            // Reached only if the lookup itself fails; the method then returns 0, as for an
            // unknown tag.
            Logger.getInstance().tryCatchLog(DataBinderMapperImpl.class.getName(), e);
        }
        return 0;
    }

    /**
     * Looks up the name of a binding variable by its index in InnerBrLookup; for example, 2 gives
     * "pieInfo". Any index outside 0 to 4 returns null, because SparseArray.get yields null for a
     * missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // A failure here is logged and leads to the null return below.
        try {
            // The value is returned as stored, and is null when the index has no entry.
            String tmpVal = InnerBrLookup.sKeys.get(localId);
            return tmpVal;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(DataBinderMapperImpl.class.getName(), e);
        }
        return null;
    }

    /**
     * Holds five variable names at fixed indexes 0 to 4. Index 0 is "_all", and the remaining
     * names are stored in alphabetical order.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 5 equals the number of entries put below.
         */
        public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);
        static {
            // Index 0 maps to "_all", so convertBrIdToString(0) returns that string rather than
            // null.
            sKeys.put(0, "_all");
            sKeys.put(1, "model");
            sKeys.put(2, "pieInfo");
            sKeys.put(3, "summary");
            sKeys.put(4, "summaryAdapter");
        }
    }

    /**
     * Reverses the tag checks in getDataBinder. Each key is the exact tag string that one case
     * accepts, and its value is the resource id that layoutIdLookup sends to that case. Both
     * tables hold the same 35 layouts, so a tag resolved here can be passed back through
     * getDataBinder.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Keys are tag strings matched by plain String equality, so letter case and the "_0"
         * suffix must agree exactly.
         */
        public static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(35);
        static {
            // Each key starts with "layout/" and ends with "_0", the same form every case in
            // getDataBinder tests against.
            sKeys.put("layout/config_bond_credit_rating_chart_view_layout_0", LayoutRes2.config_bond_credit_rating_chart_view_layout);
            sKeys.put("layout/config_bond_credit_rating_table_header_view_layout_0", LayoutRes2.config_bond_credit_rating_table_header_view_layout);
            sKeys.put("layout/config_bond_main_manager_header_view_layout_0", LayoutRes2.config_bond_main_manager_header_view_layout);
            sKeys.put("layout/config_dialog_view_layout_0", LayoutRes2.config_dialog_view_layout);
            sKeys.put("layout/config_f9_view_dashboard_0", LayoutRes2.config_f9_view_dashboard);
            sKeys.put("layout/config_f9_view_profit_forecast_0", LayoutRes2.config_f9_view_profit_forecast);
            sKeys.put("layout/config_f9_view_profit_forecast_detail_0", LayoutRes2.config_f9_view_profit_forecast_detail);
            sKeys.put("layout/config_f9_view_lordavo_events_0", LayoutRes2.config_f9_view_lordavo_events);
            sKeys.put("layout/config_fund_rate_operating_expenses_0", LayoutRes2.config_fund_rate_operating_expenses);
            sKeys.put("layout/config_fund_rate_purcahse_fee_0", LayoutRes2.config_fund_rate_purcahse_fee);
            sKeys.put("layout/config_fund_rate_redemption_fee_0", LayoutRes2.config_fund_rate_redemption_fee);
            sKeys.put("layout/config_fund_rate_subscription_fee_0", LayoutRes2.config_fund_rate_subscription_fee);
            sKeys.put("layout/config_index_history_pe_pb_bar_chart_view_layout_0", LayoutRes2.config_index_history_pe_pb_bar_chart_view_layout);
            sKeys.put("layout/config_index_history_pe_pb_chart_view_layout_0", LayoutRes2.config_index_history_pe_pb_chart_view_layout);
            sKeys.put("layout/config_index_history_pe_pb_title_view_layout_0", LayoutRes2.config_index_history_pe_pb_title_view_layout);
            sKeys.put("layout/config_investor_summary_custom0_0", LayoutRes2.config_investor_summary_custom0);
            sKeys.put("layout/config_investor_summary_custom1_0", LayoutRes2.config_investor_summary_custom1);
            sKeys.put("layout/config_investor_summary_custom2_0", LayoutRes2.config_investor_summary_custom2);
            sKeys.put("layout/config_investor_summary_custom3_0", LayoutRes2.config_investor_summary_custom3);
            sKeys.put("layout/config_stock_issue_custom0_0", LayoutRes2.config_stock_issue_custom0);
            sKeys.put("layout/f9_info_valuation_analysis_0", LayoutRes2.f9_info_valuation_analysis);
            sKeys.put("layout/fragment_core_business_indicators_0", LayoutRes2.fragment_core_business_indicators);
            sKeys.put("layout/fragment_historical_trend_0", LayoutRes2.fragment_historical_trend);
            sKeys.put("layout/fragment_index_couple_fund_layout_0", LayoutRes2.fragment_index_couple_fund_layout);
            sKeys.put("layout/fragment_ingredient_distribution_0", LayoutRes2.fragment_ingredient_distribution);
            sKeys.put("layout/fragment_ingredient_distribution_config_0", LayoutRes2.fragment_ingredient_distribution_config);
            sKeys.put("layout/fragment_top_institutional_shareholders_0", LayoutRes2.fragment_top_institutional_shareholders);
            sKeys.put("layout/fund_company_head_layout_0", LayoutRes2.fund_company_head_layout);
            sKeys.put("layout/holders_adapter_item_0", LayoutRes2.holders_adapter_item);
            sKeys.put("layout/item_block_trade_detail_0", LayoutRes2.item_block_trade_detail);
            sKeys.put("layout/item_hk_fund_hold_summary_0", LayoutRes2.item_hk_fund_hold_summary);
            sKeys.put("layout/item_list_top_share_holder_0", LayoutRes2.item_list_top_share_holder);
            sKeys.put("layout/item_segment_explain_grid_view_0", LayoutRes2.item_segment_explain_grid_view);
            sKeys.put("layout/layout_fund_manager_custom_view_0", LayoutRes2.layout_fund_manager_custom_view);
            sKeys.put("layout/layout_fund_manager_custom_view_new_0", LayoutRes2.layout_fund_manager_custom_view_new);
        }
    }
}
