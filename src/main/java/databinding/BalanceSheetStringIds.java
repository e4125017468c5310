package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ui.wui.rainbow.RainbowHeaderView;

/**
 * View binding of layout/bond_base_activity_holding_period_calculator.xml, the bond holding-period
 * calculator. The screen names some views twice: a row's edit icon (xxxIcon, also xxxEdit, whose
 * visibility tells whether the value can be edited), a row's label (xxxLabel, also xxxTitle) and
 * three value views (see the second names at the end).
 */
public final class BalanceSheetStringIds implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView back;
    @NonNull
    public final TextView bondNameText;
    @NonNull
    public final TextView windCode;
    @NonNull
    public final RainbowHeaderView calTypeTab;
    @NonNull
    public final TextView buyLabel;
    @NonNull
    public final TextView sellTitle;
    @NonNull
    public final TextView buyTradeDate;
    @NonNull
    public final ImageView buyTradeDateIcon;
    @NonNull
    public final TextView sellTradeDate;
    @NonNull
    public final ImageView sellTradeDateIcon;
    @NonNull
    public final TextView buySettleSpeed;
    @NonNull
    public final ImageView buySettleSpeedIcon;
    @NonNull
    public final TextView sellSettleSpeed;
    @NonNull
    public final ImageView sellSettleSpeedIcon;
    @NonNull
    public final TextView buyBalanceDate;
    @NonNull
    public final ImageView buyBalanceDateIcon;
    @NonNull
    public final TextView sellBalanceDate;
    @NonNull
    public final ImageView sellBalanceDateIcon;
    @NonNull
    public final TextView buyRemainingTerm;
    @NonNull
    public final TextView sellRemainingTerm;
    @NonNull
    public final TextView netPriceLabel;
    @NonNull
    public final TextView buyNetPrice;
    @NonNull
    public final ImageView buyNetPriceIcon;
    @NonNull
    public final TextView sellNetPrice;
    @NonNull
    public final ImageView sellNetPriceIcon;
    @NonNull
    public final TextView buyAccruedInterest;
    @NonNull
    public final TextView sellAccruedInterest;
    @NonNull
    public final TextView dirtyPriceLabel;
    @NonNull
    public final TextView buyDirtyPrice;
    @NonNull
    public final ImageView buyDirtyPriceIcon;
    @NonNull
    public final TextView sellDirtyPrice;
    @NonNull
    public final ImageView sellDirtyPriceIcon;
    @NonNull
    public final TextView ytmLabel;
    @NonNull
    public final TextView buyYtm;
    @NonNull
    public final ImageView buyYtmIcon;
    @NonNull
    public final LinearLayout sellYtmLayout;
    @NonNull
    public final TextView sellYtm;
    @NonNull
    public final ImageView sellYtmIcon;
    @NonNull
    public final TextView rightYieldLabel;
    @NonNull
    public final TextView buyRightYield;
    @NonNull
    public final ImageView buyRightYieldIcon;
    @NonNull
    public final TextView sellRightYield;
    @NonNull
    public final ImageView sellRightYieldIcon;
    @NonNull
    public final TextView buyBalanceValue;
    @NonNull
    public final TextView sellBalanceValue;
    @NonNull
    public final TextView buyTotalPriceValue;
    @NonNull
    public final TextView sellTotalPriceValue;
    @NonNull
    public final TextView buyOriginalTotalPriceValue;
    @NonNull
    public final TextView sellOriginalTotalPriceValue;
    @NonNull
    public final TextView tradeParValueTitle;
    @NonNull
    public final TextView tradeParValue;
    @NonNull
    public final ImageView tradeParValueIcon;
    @NonNull
    public final TextView fundCostLabel;
    @NonNull
    public final TextView fundCost;
    @NonNull
    public final ImageView fundCostIcon;
    @NonNull
    public final TextView interestBasicType;
    @NonNull
    public final ImageView interestBasicTypeIcon;
    @NonNull
    public final TextView yieldAnnualLabel;
    @NonNull
    public final TextView yieldAnnualType;
    @NonNull
    public final ImageView yieldAnnualTypeIcon;
    @NonNull
    public final TextView yieldIgnoreCostTitle;
    @NonNull
    public final TextView yieldIgnoreCost;
    @NonNull
    public final ImageView yieldIgnoreCostIcon;
    @NonNull
    public final TextView yieldDeductCostTitle;
    @NonNull
    public final TextView yieldDeductCost;
    @NonNull
    public final ImageView yieldDeductCostIcon;
    @NonNull
    public final TextView yieldIgnoreCostSimpleAnnual;
    @NonNull
    public final TextView yieldIgnoreCostCompoundAnnual;
    @NonNull
    public final ImageView yieldIgnoreCostAnnualIcon;
    @NonNull
    public final TextView yieldDeductCostSimpleAnnual;
    @NonNull
    public final TextView yieldDeductCostCompoundAnnual;
    @NonNull
    public final ImageView yieldDeductCostAnnualIcon;
    @NonNull
    public final TextView holdingDays;
    @NonNull
    public final TextView tradeIncomeValue;
    @NonNull
    public final TextView interestIncomeValue;
    @NonNull
    public final TextView grossProfitValue;
    @NonNull
    public final TextView fundCostValue;
    @NonNull
    public final TextView netIncomeValue;
    @NonNull
    public final TextView capitalGainsValue;
    @NonNull
    public final TextView tradeAmount;
    @NonNull
    public final TextView interestBasicTypeText;
    @NonNull
    public final TextView yieldAnnualTypeText;
    @NonNull
    public final TextView netPriceTitle;
    @NonNull
    public final TextView dirtyPriceTitle;
    @NonNull
    public final TextView ytmTitle;
    @NonNull
    public final TextView rightYieldTitle;
    @NonNull
    public final ImageView buyTradeDateEdit;
    @NonNull
    public final ImageView sellTradeDateEdit;
    @NonNull
    public final ImageView buySettleSpeedEdit;
    @NonNull
    public final ImageView sellSettleSpeedEdit;
    @NonNull
    public final ImageView buyBalanceDateEdit;
    @NonNull
    public final ImageView sellBalanceDateEdit;
    @NonNull
    public final ImageView buyNetPriceEdit;
    @NonNull
    public final ImageView sellNetPriceEdit;
    @NonNull
    public final ImageView buyDirtyPriceEdit;
    @NonNull
    public final ImageView sellDirtyPriceEdit;
    @NonNull
    public final ImageView buyYtmEdit;
    @NonNull
    public final ImageView sellYtmEdit;
    @NonNull
    public final ImageView buyRightYieldEdit;
    @NonNull
    public final ImageView sellRightYieldEdit;
    @NonNull
    public final ImageView tradeParValueEdit;
    @NonNull
    public final ImageView fundCostEdit;
    @NonNull
    public final ImageView interestBasicTypeEdit;
    @NonNull
    public final ImageView yieldAnnualTypeEdit;
    @NonNull
    public final ImageView yieldIgnoreCostEdit;
    @NonNull
    public final ImageView yieldDeductCostEdit;
    @NonNull
    public final ImageView yieldIgnoreCostAnnualEdit;
    @NonNull
    public final ImageView yieldDeductCostAnnualEdit;

    private BalanceSheetStringIds(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.back = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_back);
        this.bondNameText = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_bond_name_text);
        this.windCode = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_wind_code);
        this.calTypeTab = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_cal_type_tab);
        this.buyLabel = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_label);
        this.sellTitle = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_title);
        this.buyTradeDate = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_trade_date);
        this.buyTradeDateIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_trade_date_icon);
        this.sellTradeDate = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_trade_date);
        this.sellTradeDateIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_trade_date_icon);
        this.buySettleSpeed = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_settle_speed);
        this.buySettleSpeedIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_settle_speed_icon);
        this.sellSettleSpeed = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_settle_speed);
        this.sellSettleSpeedIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_settle_speed_icon);
        this.buyBalanceDate = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_balance_date);
        this.buyBalanceDateIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_balance_date_icon);
        this.sellBalanceDate = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_balance_date);
        this.sellBalanceDateIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_balance_date_icon);
        this.buyRemainingTerm = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_remaining_term);
        this.sellRemainingTerm = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_remaining_term);
        this.netPriceLabel = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_net_price_label);
        this.buyNetPrice = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_net_price);
        this.buyNetPriceIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_net_price_icon);
        this.sellNetPrice = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_net_price);
        this.sellNetPriceIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_net_price_icon);
        this.buyAccruedInterest = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_accrued_interest);
        this.sellAccruedInterest = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_accrued_interest);
        this.dirtyPriceLabel = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_dirty_price_label);
        this.buyDirtyPrice = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_dirty_price);
        this.buyDirtyPriceIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_dirty_price_icon);
        this.sellDirtyPrice = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_dirty_price);
        this.sellDirtyPriceIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_dirty_price_icon);
        this.ytmLabel = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_ytm_label);
        this.buyYtm = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_ytm);
        this.buyYtmIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_ytm_icon);
        this.sellYtmLayout = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_ytm_layout);
        this.sellYtm = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_ytm);
        this.sellYtmIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_ytm_icon);
        this.rightYieldLabel = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_right_yield_label);
        this.buyRightYield = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_right_yield);
        this.buyRightYieldIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_right_yield_icon);
        this.sellRightYield = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_right_yield);
        this.sellRightYieldIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_right_yield_icon);
        this.buyBalanceValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_balance_value);
        this.sellBalanceValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_balance_value);
        this.buyTotalPriceValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_total_price_value);
        this.sellTotalPriceValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_total_price_value);
        this.buyOriginalTotalPriceValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_buy_original_total_price_value);
        this.sellOriginalTotalPriceValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_sell_original_total_price_value);
        this.tradeParValueTitle = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_trade_par_value_title);
        this.tradeParValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_trade_par_value);
        this.tradeParValueIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_trade_par_value_icon);
        this.fundCostLabel = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_fund_cost_label);
        this.fundCost = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_fund_cost);
        this.fundCostIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_fund_cost_icon);
        this.interestBasicType = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_interest_basic_type);
        this.interestBasicTypeIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_interest_basic_type_icon);
        this.yieldAnnualLabel = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_annual_label);
        this.yieldAnnualType = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_annual_type);
        this.yieldAnnualTypeIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_annual_type_icon);
        this.yieldIgnoreCostTitle = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_ignore_cost_title);
        this.yieldIgnoreCost = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_ignore_cost);
        this.yieldIgnoreCostIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_ignore_cost_icon);
        this.yieldDeductCostTitle = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_deduct_cost_title);
        this.yieldDeductCost = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_deduct_cost);
        this.yieldDeductCostIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_deduct_cost_icon);
        this.yieldIgnoreCostSimpleAnnual = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_ignore_cost_simple_annual);
        this.yieldIgnoreCostCompoundAnnual = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_ignore_cost_compound_annual);
        this.yieldIgnoreCostAnnualIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_ignore_cost_annual_icon);
        this.yieldDeductCostSimpleAnnual = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_deduct_cost_simple_annual);
        this.yieldDeductCostCompoundAnnual = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_deduct_cost_compound_annual);
        this.yieldDeductCostAnnualIcon = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_yield_deduct_cost_annual_icon);
        this.holdingDays = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_holding_days);
        this.tradeIncomeValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_trade_income_value);
        this.interestIncomeValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_interest_income_value);
        this.grossProfitValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_gross_profit_value);
        this.fundCostValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_fund_cost_value);
        this.netIncomeValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_net_income_value);
        this.capitalGainsValue = rootView.findViewById(windinfo.android.brimelin.R.id.bond_hold_capital_gains_value);
        this.tradeAmount = tradeParValue;
        this.interestBasicTypeText = interestBasicType;
        this.yieldAnnualTypeText = yieldAnnualType;
        this.netPriceTitle = netPriceLabel;
        this.dirtyPriceTitle = dirtyPriceLabel;
        this.ytmTitle = ytmLabel;
        this.rightYieldTitle = rightYieldLabel;
        this.buyTradeDateEdit = buyTradeDateIcon;
        this.sellTradeDateEdit = sellTradeDateIcon;
        this.buySettleSpeedEdit = buySettleSpeedIcon;
        this.sellSettleSpeedEdit = sellSettleSpeedIcon;
        this.buyBalanceDateEdit = buyBalanceDateIcon;
        this.sellBalanceDateEdit = sellBalanceDateIcon;
        this.buyNetPriceEdit = buyNetPriceIcon;
        this.sellNetPriceEdit = sellNetPriceIcon;
        this.buyDirtyPriceEdit = buyDirtyPriceIcon;
        this.sellDirtyPriceEdit = sellDirtyPriceIcon;
        this.buyYtmEdit = buyYtmIcon;
        this.sellYtmEdit = sellYtmIcon;
        this.buyRightYieldEdit = buyRightYieldIcon;
        this.sellRightYieldEdit = sellRightYieldIcon;
        this.tradeParValueEdit = tradeParValueIcon;
        this.fundCostEdit = fundCostIcon;
        this.interestBasicTypeEdit = interestBasicTypeIcon;
        this.yieldAnnualTypeEdit = yieldAnnualTypeIcon;
        this.yieldIgnoreCostEdit = yieldIgnoreCostIcon;
        this.yieldDeductCostEdit = yieldDeductCostIcon;
        this.yieldIgnoreCostAnnualEdit = yieldIgnoreCostAnnualIcon;
        this.yieldDeductCostAnnualEdit = yieldDeductCostAnnualIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BalanceSheetStringIds inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.bond_base_activity_holding_period_calculator, null, false);
        return new BalanceSheetStringIds((LinearLayout) root);
    }
}
