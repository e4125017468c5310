/*
 * Routes model and key classes to the business objects that serve them, and creates each business
 * lazily, at most once per table. A static map is filled once when the class is initialized. It
 * links every registered in-model, out-model or key class to a BaseBusiness subclass, and many
 * keys share one business class. observeBusiness is the single entry point: it resolves the
 * business class and reuses a cached instance from the per-table instance map if there is one.
 * Otherwise it builds one by reflection, caches it and posts its attach with the owner and view
 * model through ThreadUtil. Creation and attach failures are caught and logged, so an unmapped or
 * broken model class simply leaves nothing observed.
 */
package com.selmetix.f5.header.business;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.config.ThreadUtil;

import stock.StockBusinessKeyB;
import stock.StockBusinessKeyC;
import stock.StockQueryInput;

import com.selmetix.f5.base.live.BaseViewModel;
import com.selmetix.f5.bottom.business.F5IndustryCodeBusiness;
import com.selmetix.f5.bottom.business.LastReportBusiness;
import com.selmetix.f5.header.model.F5AHHeaderOutModel;
import com.selmetix.f5.header.model.F5ATRInModel;
import com.selmetix.f5.header.model.F5ATROutModel;
import com.selmetix.f5.header.model.F5BBIInModel;
import com.selmetix.f5.header.model.F5BBIOutModel;
import com.selmetix.f5.header.model.F5BIASInModel;
import com.selmetix.f5.header.model.F5BIASOutModel;
import com.selmetix.f5.header.model.F5BbiBollInModel;
import com.selmetix.f5.header.model.F5BbiBollOutModel;
import com.selmetix.f5.header.model.F5DMIOutModel;
import com.selmetix.f5.header.model.F5DailyBriefingInModel;
import com.selmetix.f5.header.model.F5DailyBriefingOutModel;
import com.selmetix.f5.header.model.F5GDRInModel;
import com.selmetix.f5.header.model.F5GDROutModel;
import com.selmetix.f5.header.model.F5HKBrokersInModel;
import com.selmetix.f5.header.model.F5HKBrokersOutModel;
import com.selmetix.f5.header.model.F5JumpRelationalInModel;
import com.selmetix.f5.header.model.F5JumpRelationalOutModel;
import com.selmetix.f5.header.model.F5Level2DealTransInModel;
import com.selmetix.f5.header.model.F5Level2DealTransOutModel;
import com.selmetix.f5.header.model.F5Level2HandicapInModel;
import com.selmetix.f5.header.model.F5Level2HandicapInModel2;
import com.selmetix.f5.header.model.F5Level2HandicapOutModel;
import com.selmetix.f5.header.model.F5Level2HandicapOutModel2;
import com.selmetix.f5.header.model.F5MACDInModel;
import com.selmetix.f5.header.model.F5MACDOutModel;
import com.selmetix.f5.header.model.F5MarketValueInModel;
import com.selmetix.f5.header.model.F5MarketValueOutModel;
import com.selmetix.f5.header.model.F5ObvInModel;
import com.selmetix.f5.header.model.F5ObvOutModel;
import com.selmetix.f5.header.model.F5PEPBRatioInModel;
import com.selmetix.f5.header.model.F5PEPBRatioOutModel;
import com.selmetix.f5.header.model.F5PSYInModel;
import com.selmetix.f5.header.model.F5PSYOutModel;
import com.selmetix.f5.header.model.F5RSIInModel;
import com.selmetix.f5.header.model.F5RSIOutModel;
import com.selmetix.f5.header.model.F5RelationalItemInModel;
import com.selmetix.f5.header.model.F5RelationalItemOutModel;
import com.selmetix.f5.header.model.F5LordaVoInModel;
import com.selmetix.f5.header.model.F5LordaVoOutModel;
import com.selmetix.f5.header.model.F5SecurityFinanceInModel;
import com.selmetix.f5.header.model.F5SecurityFinanceOutModel;
import com.selmetix.f5.header.model.F5SmartAlertInModel;
import com.selmetix.f5.header.model.F5SmartAlertOutModel;
import com.selmetix.f5.header.model.F5SmartTagOutModel;
import com.selmetix.f5.header.model.F5TRIXInModel;
import com.selmetix.f5.header.model.F5TRIXOutModel;
import com.selmetix.f5.header.model.F5TopCommandInModel;
import com.selmetix.f5.header.model.F5TopCommandOutModel;
import com.selmetix.f5.header.model.F5TopIndicatorInModel;
import com.selmetix.f5.header.model.F5TopIndicatorOutModel;
import com.selmetix.f5.header.model.F5TopOptionUnderlyingIndicatorInModel;
import com.selmetix.f5.header.model.F5TopOptionUnderlyingIndicatorOutModel;
import com.selmetix.f5.header.model.F5TransInModel;
import com.selmetix.f5.header.model.F5UpFlatDownInModel;
import com.selmetix.f5.header.model.F5UpFlatDownOutModel;
import com.selmetix.f5.header.model.F5UsPreAfterInModel;
import com.selmetix.f5.header.model.F5UsPreAfterOutModel;
import com.selmetix.f5.header.model.F5WRInModel;
import com.selmetix.f5.header.model.F5WROutModel;
import com.selmetix.f5.header.model.F5WellChosenInModel;
import com.selmetix.f5.header.model.F5WellChosenOutModel;
import com.selmetix.f5.header.model.F5WindPopularInModel;
import com.selmetix.f5.header.model.F5WindPopularOutModel;
import com.selmetix.f5.header.model.handicap.HandicapBelongPlateInModel;
import com.selmetix.f5.header.model.handicap.HandicapBelongPlateOutModel;
import com.selmetix.f5.header.model.handicap.HandicapCapitalFlowInModel;
import com.selmetix.f5.header.model.handicap.HandicapDataInModel;
import com.selmetix.f5.header.model.handicap.HandicapDataOutModel;
import com.selmetix.f5.header.model.handicap.HandicapOrganizeOpinionInModel;
import com.selmetix.f5.header.model.handicap.HandicapOrganizeOpinionOutModel;
import com.selmetix.f5.header.model.handicap.HandicapTopMoversInModel;
import com.selmetix.f5.header.model.handicap.HandicapTopMoversOutModel;
import com.selmetix.f5.header.view.chart.F5FiveTrendOutModel;
import com.selmetix.f5.header.view.chart.charts.F5AStockInModel;
import com.selmetix.f5.header.view.chart.charts.F5AStockOutModel;
import com.selmetix.f5.header.view.chart.charts.F5AmountInModel;
import com.selmetix.f5.header.view.chart.charts.F5AmountOutModel;
import com.selmetix.f5.header.view.chart.charts.F5BBInModel;
import com.selmetix.f5.header.view.chart.charts.F5BBOutModel;
import com.selmetix.f5.header.view.chart.charts.F5BInModel;
import com.selmetix.f5.header.view.chart.charts.F5BOutModel;
import com.selmetix.f5.header.view.chart.charts.F5BollInModel;
import com.selmetix.f5.header.view.chart.charts.F5BollOutModel;
import com.selmetix.f5.header.view.chart.charts.F5CCIInModel;
import com.selmetix.f5.header.view.chart.charts.F5CCIOutModel;
import com.selmetix.f5.header.view.chart.charts.F5HStockInModel;
import com.selmetix.f5.header.view.chart.charts.F5HStockOutModel;
import com.selmetix.f5.header.view.chart.charts.F5IVInModel;
import com.selmetix.f5.header.view.chart.charts.F5IVOutModel;
import com.selmetix.f5.header.view.chart.charts.F5KELTInModel;
import com.selmetix.f5.header.view.chart.charts.F5KELTOutModel;
import com.selmetix.f5.header.view.chart.charts.F5MaxWithdrawalRateInModel;
import com.selmetix.f5.header.view.chart.charts.F5MaxWithdrawalRateOutModel;
import com.selmetix.f5.header.view.chart.charts.F5SarIndexInModel;
import com.selmetix.f5.header.view.chart.charts.F5SarIndexOutModel;
import com.selmetix.f5.header.view.chart.charts.F5ShortSellInModel;
import com.selmetix.f5.header.view.chart.charts.F5ShortSellOutModel;
import com.selmetix.f5.header.view.chart.charts.F5TrendIndexInModel;
import com.selmetix.f5.header.view.chart.charts.F5TrendIndexOutModel;
import com.selmetix.f5.header.view.chart.charts.F5TurnOverInModel;
import com.selmetix.f5.header.view.chart.charts.F5TurnOverOutModel;
import com.selmetix.f5.header.view.chart.charts.F5VolumeInModel;
import com.selmetix.f5.header.view.chart.charts.F5VolumeOutModel;
import com.selmetix.f5.header.view.chart.charts.SpeedKlineKDJChartView;
import com.selmetix.f5.header.view.chart.data.F5FiveTrendInModel;
import com.selmetix.f5.header.view.chart.data.F5FiveTrendPriceInModel;
import com.selmetix.f5.header.view.chart.data.SpeedKlineKDJ2OutModel;
import com.selmetix.f5.header.view.charts.five.F5FiveTrendBusiness;
import com.selmetix.f5.header.view.charts.kline.business.F5KlineBusiness;
import com.selmetix.f5.header.view.charts.kline.model.F5KlineModel;
import com.selmetix.f5.header.view.charts.kline.model.in.F5KlineInSubModel;
import com.selmetix.f5.header.view.charts.kline.model.in.F5KlineInUnSubModel;
import com.selmetix.f5.header.view.charts.kline.model.in.F5KlineIncrementModel;
import com.selmetix.f5.header.view.charts.trend.business.F5EnergyBusiness;
import com.selmetix.f5.header.view.charts.trend.business.F5FiveEnergyBusiness;
import com.selmetix.f5.header.view.charts.trend.business.F5NorthCapitalBusiness;
import com.selmetix.f5.header.view.charts.trend.business.F5TrendAmountBusiness;
import com.selmetix.f5.header.view.charts.trend.business.F5TrendBusiness;
import com.selmetix.f5.header.view.charts.trend.business.F5TrendForFuturesBusiness;
import com.selmetix.f5.header.view.charts.trend.business.F5TrendForOptionsBusiness;
import com.selmetix.f5.header.view.charts.trend.business.F5TrendVolumeBusiness;
import com.selmetix.f5.header.view.charts.trend.model.F5EnergyOutModel;
import com.selmetix.f5.header.view.charts.trend.model.F5FiveEnergyOutModel;
import com.selmetix.f5.header.view.charts.trend.model.F5TrendAmountOutModel;
import com.selmetix.f5.header.view.charts.trend.model.F5TrendNorthCapitalOutModel;
import com.selmetix.f5.header.view.charts.trend.model.F5TrendOutModel;
import com.selmetix.f5.header.view.charts.trend.model.F5TrendVolumeOutModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5AfterTrendInModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5BidTrendInModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5EnergyInModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5FiveEnergyInModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5TrendAmountInModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5TrendInSubModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5TrendInUnSubModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5TrendLeadInModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5TrendNorthCapitalModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5TrendOverlapInModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5TrendVolumeInModel;
import com.selmetix.f5.header.view.charts.trend.model.in.F5USTrendInModel;
import com.selmetix.f5.landscape.LandscapeKlineKey;
import com.selmetix.f5.landscape.LandscapeStockInput;
import com.selmetix.f5request.model.in.AHHeaderInModel;
import com.selmetix.f5request.model.in.IndustryCodeInModel;
import com.selmetix.f5request.model.in.LastReportInModel;
import com.selmetix.f5request.model.in.SmartTagInModel;
import com.selmetix.f5request.model.out.IndustryCodeOutModel;
import com.selmetix.f5request.model.out.LastReportOutModel;
import com.selmetix.log.log1.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import f5.header.model.CapitalFlowKeyA;
import f5.header.model.CapitalFlowKeyB;
import f5.header.model.CapitalFlowKeyC;
import f5.header.model.DblbKeyA;
import f5.header.model.DblbKeyB;
import f5.header.model.DblbKeyC;
import f5.header.model.DmiInputKey;
import f5.header.model.F5TransOutModel;
import f5.header.model.KlineCapitalFlowKeyA;
import f5.header.model.KlineCapitalFlowKeyB;
import f5.header.model.MoneyGameKeyA;
import f5.header.model.MoneyGameKeyB;
import f5.header.model.MoneyGameKeyC;
import f5.header.model.OrderStatKeyA;
import f5.header.model.OrderStatKeyB;
import f5.header.model.OrderStatKeyC;
import f5.header.model.StockQueryKeyB;
import f5.header.model.TradeWillKeyA;
import f5.header.model.TradeWillKeyB;
import f5.header.model.TradeWillKeyC;
import f5.header.model.TrendMacdKeyA;
import f5.header.model.TrendMacdKeyB;
import f5.header.model.WdblbKeyA;
import f5.header.model.WdblbKeyB;
import f5.header.model.WdBlockTradeKeyC;

import klinechart.KlineChartKey;

import trendmodel.TrendFuturesKeyA;
import trendmodel.TrendFuturesKeyB;
import trendmodel.TrendFuturesKeyC;
import trendmodel.TrendOptionsKeyA;
import trendmodel.TrendOptionsKeyB;

import optiontrend.TrendOptionsKey;

import handicap.HandicapCapitalFlowKey;
import handicap.HandicapChangeRateKeyA;
import handicap.HandicapChangeRateKeyB;

import f5business.BaseBusiness;
import businesscore.BusinessTableContract;

/**
 * Implements the table contract with a class-to-class registry plus an instance cache. The
 * registry is static and shared by every table, while each table object owns its own business
 * instances, so two tables never hand out the same business object.
 */
public class F5BusinessTable implements BusinessTableContract {
    // Maps each in/out model class to the business class that serves it.
    public static final Map<Class<?>, Class<? extends BaseBusiness>> businessClassMap;
    // One business instance per business class.
    public final Map<Class<?>, BaseBusiness> businessInstanceMap;

    static {
        // ConcurrentHashMap lets observeBusiness read the registry from any thread without extra
        // locking. All puts happen inside this static block, which the JVM completes before any
        // other thread can use the class.
        businessClassMap = new ConcurrentHashMap<>();

        // Keys are matched by exact Class identity, not by subtype, so a subclass of a registered
        // model gets no business unless it has its own entry. Instances are cached by business
        // class, so whichever F5StockBusiness key is observed first creates the one shared
        // F5StockBusiness for the table.
        businessClassMap.put(StockQueryInput.class, F5StockBusiness.class);
        businessClassMap.put(StockQueryKeyB.class, F5StockBusiness.class);
        businessClassMap.put(LandscapeStockInput.class, F5StockBusiness.class);
        // Most businesses are registered twice, once under their in-model and once under their
        // out-model, so observing either side resolves to the same business class and the same
        // cached instance. For example, observing HandicapDataOutModel after HandicapDataInModel
        // finds the F5HandicapDataBusiness already created and does nothing more.
        businessClassMap.put(HandicapDataInModel.class, F5HandicapDataBusiness.class);
        businessClassMap.put(HandicapDataOutModel.class, F5HandicapDataBusiness.class);
        // These entries use key classes rather than in/out model pairs. The table treats both
        // kinds the same, since it only uses the Class object as a map key.
        businessClassMap.put(HandicapChangeRateKeyA.class, F5HandicapChangeRateBusiness.class);
        businessClassMap.put(HandicapChangeRateKeyB.class, F5HandicapChangeRateBusiness.class);
        businessClassMap.put(HandicapCapitalFlowInModel.class, F5HandicapCapitalFlowBusiness.class);
        businessClassMap.put(HandicapCapitalFlowKey.class, F5HandicapCapitalFlowBusiness.class);
        businessClassMap.put(HandicapBelongPlateInModel.class, F5HandicapBelongPlateBusiness.class);
        businessClassMap.put(HandicapBelongPlateOutModel.class, F5HandicapBelongPlateBusiness.class);
        businessClassMap.put(HandicapTopMoversInModel.class, F5HandicapTopMoversBusiness.class);
        businessClassMap.put(HandicapTopMoversOutModel.class, F5HandicapTopMoversBusiness.class);
        businessClassMap.put(HandicapOrganizeOpinionInModel.class, F5HandicapOrganizeOpinionBusiness.class);
        businessClassMap.put(HandicapOrganizeOpinionOutModel.class, F5HandicapOrganizeOpinionBusiness.class);
        // These two keys join StockQueryInput, StockQueryKeyB and LandscapeStockInput above on
        // F5StockBusiness. Together with the F5FiveTrendOutModel entry below, six registered
        // classes resolve to it.
        businessClassMap.put(StockBusinessKeyB.class, F5StockBusiness.class);
        businessClassMap.put(StockBusinessKeyC.class, F5StockBusiness.class);

        businessClassMap.put(F5TopOptionUnderlyingIndicatorInModel.class, F5TopOptionUnderlyingIndicatorBusiness.class);
        businessClassMap.put(F5TopOptionUnderlyingIndicatorOutModel.class, F5TopOptionUnderlyingIndicatorBusiness.class);

        businessClassMap.put(F5FiveTrendInModel.class, F5FiveTrendBusiness.class);
        businessClassMap.put(F5FiveTrendPriceInModel.class, F5FiveTrendBusiness.class);
        businessClassMap.put(F5FiveTrendOutModel.class, F5StockBusiness.class);

        // F5IndustryCodeBusiness and LastReportBusiness come from the bottom.business package. The
        // registry is not limited to header businesses: any BaseBusiness subclass with a public
        // no-argument constructor can be registered, because createBusiness builds it with
        // Class.newInstance.
        businessClassMap.put(IndustryCodeInModel.class, F5IndustryCodeBusiness.class);
        businessClassMap.put(IndustryCodeOutModel.class, F5IndustryCodeBusiness.class);

        // The two level-2 handicap variants use distinct in/out classes, the ones ending in 2.
        // This keeps F5Level2HandicapBusiness and F5Level2HandicapBusiness2 as separate cached
        // instances that can coexist in one table.
        businessClassMap.put(F5Level2HandicapInModel.class, F5Level2HandicapBusiness.class);
        businessClassMap.put(F5Level2HandicapOutModel.class, F5Level2HandicapBusiness.class);
        businessClassMap.put(F5Level2HandicapInModel2.class, F5Level2HandicapBusiness2.class);
        businessClassMap.put(F5Level2HandicapOutModel2.class, F5Level2HandicapBusiness2.class);
        businessClassMap.put(F5Level2DealTransInModel.class, F5Level2DealTransBusiness.class);
        businessClassMap.put(F5Level2DealTransOutModel.class, F5Level2DealTransBusiness.class);
        businessClassMap.put(F5LordaVoInModel.class, F5LordaVoBusiness.class);
        businessClassMap.put(F5LordaVoOutModel.class, F5LordaVoBusiness.class);

        // Each pair in this group has its own business class, so observing one pair never creates
        // another group member's business.
        businessClassMap.put(F5WindPopularInModel.class, F5WindPopularBusiness.class);
        businessClassMap.put(F5WindPopularOutModel.class, F5WindPopularBusiness.class);
        businessClassMap.put(F5DailyBriefingInModel.class, F5DailyBriefingBusiness.class);
        businessClassMap.put(F5DailyBriefingOutModel.class, F5DailyBriefingBusiness.class);
        businessClassMap.put(F5HKBrokersInModel.class, F5HKBrokersBusiness.class);
        businessClassMap.put(F5HKBrokersOutModel.class, F5HKBrokersBusiness.class);
        businessClassMap.put(AHHeaderInModel.class, F5AHHeaderBusiness.class);
        businessClassMap.put(F5AHHeaderOutModel.class, F5AHHeaderBusiness.class);
        businessClassMap.put(F5JumpRelationalInModel.class, F5JumpRelationalBusiness.class);
        businessClassMap.put(F5JumpRelationalOutModel.class, F5JumpRelationalBusiness.class);
        businessClassMap.put(SmartTagInModel.class,F5SmartTagBusiness.class);
        businessClassMap.put(F5SmartTagOutModel.class,F5SmartTagBusiness.class);
        businessClassMap.put(LastReportInModel.class,LastReportBusiness.class);
        businessClassMap.put(LastReportOutModel.class,LastReportBusiness.class);
        businessClassMap.put(F5PEPBRatioInModel.class, F5PEPBRatioBusiness.class);
        businessClassMap.put(F5PEPBRatioOutModel.class, F5PEPBRatioBusiness.class);
        businessClassMap.put(F5SecurityFinanceInModel.class, F5SecurityFinanceBusiness.class);
        businessClassMap.put(F5SecurityFinanceOutModel.class, F5SecurityFinanceBusiness.class);

        // None of these indicator businesses exists until its model class is first observed. Until
        // then, registering it here costs only a map entry.
        businessClassMap.put(F5ObvInModel.class, F5OBVBusiness.class);
        businessClassMap.put(F5ObvOutModel.class, F5OBVBusiness.class);
        businessClassMap.put(F5PSYInModel.class, F5PSYBusiness.class);
        businessClassMap.put(F5PSYOutModel.class, F5PSYBusiness.class);
        businessClassMap.put(F5WRInModel.class, F5WRBusiness.class);
        businessClassMap.put(F5WROutModel.class, F5WRBusiness.class);
        businessClassMap.put(F5TRIXInModel.class, F5TRIXBusiness.class);
        businessClassMap.put(F5TRIXOutModel.class, F5TRIXBusiness.class);
        businessClassMap.put(F5BIASInModel.class, F5BIASBusiness.class);
        businessClassMap.put(F5BIASOutModel.class, F5BIASBusiness.class);
        businessClassMap.put(F5RSIInModel.class, F5RSIBusiness.class);
        businessClassMap.put(F5RSIOutModel.class, F5RSIBusiness.class);
        businessClassMap.put(F5ATRInModel.class, F5ATRBusiness.class);
        businessClassMap.put(F5ATROutModel.class, F5ATRBusiness.class);
        businessClassMap.put(F5MACDInModel.class, F5MACDBusiness.class);
        businessClassMap.put(F5MACDOutModel.class, F5MACDBusiness.class);

        // The KDJ key is a nested class referenced through SpeedKlineKDJChartView. Its partner,
        // SpeedKlineKDJ2OutModel, comes from a different package yet resolves to the same
        // KlineKDJBusiness instance.
        businessClassMap.put(SpeedKlineKDJChartView.KlineKDJModel.class, KlineKDJBusiness.class);
        businessClassMap.put(SpeedKlineKDJ2OutModel.class, KlineKDJBusiness.class);
        // These volume and amount pairs go to the SpeedKline businesses, not to
        // F5TrendVolumeBusiness and F5TrendAmountBusiness further down. Those trend variants have
        // their own in/out classes, so the two families stay apart.
        businessClassMap.put(F5VolumeInModel.class, SpeedKlineVolume2Business.class);
        businessClassMap.put(F5VolumeOutModel.class, SpeedKlineVolume2Business.class);
        businessClassMap.put(F5AmountInModel.class, SpeedKlineAmountBusiness.class);
        businessClassMap.put(F5AmountOutModel.class, SpeedKlineAmountBusiness.class);
        businessClassMap.put(F5BBIInModel.class, F5BBIBusiness.class);
        businessClassMap.put(F5BBIOutModel.class, F5BBIBusiness.class);
        businessClassMap.put(F5BbiBollInModel.class, F5BbiBollBusiness.class);
        businessClassMap.put(F5BbiBollOutModel.class, F5BbiBollBusiness.class);
        businessClassMap.put(F5BollInModel.class, F5BollBusiness.class);
        businessClassMap.put(F5BollOutModel.class, F5BollBusiness.class);
        businessClassMap.put(F5CCIInModel.class, F5CCIBusiness.class);
        businessClassMap.put(F5CCIOutModel.class, F5CCIBusiness.class);
        businessClassMap.put(F5MaxWithdrawalRateInModel.class, F5MaxWithdrawalRateBusiness.class);
        businessClassMap.put(F5MaxWithdrawalRateOutModel.class, F5MaxWithdrawalRateBusiness.class);
        businessClassMap.put(F5AStockInModel.class, F5AStockRateBusiness.class);
        businessClassMap.put(F5AStockOutModel.class, F5AStockRateBusiness.class);
        businessClassMap.put(F5HStockInModel.class, F5HStockRateBusiness.class);
        businessClassMap.put(F5HStockOutModel.class, F5HStockRateBusiness.class);
        businessClassMap.put(F5BBInModel.class, F5BBIndexBusiness.class);
        businessClassMap.put(F5BBOutModel.class, F5BBIndexBusiness.class);
        businessClassMap.put(F5BInModel.class, F5BIndexBusiness.class);
        businessClassMap.put(F5BOutModel.class, F5BIndexBusiness.class);
        businessClassMap.put(F5ShortSellInModel.class, F5ShortSellBusiness.class);
        businessClassMap.put(F5ShortSellOutModel.class, F5ShortSellBusiness.class);
        businessClassMap.put(F5TrendIndexInModel.class, F5TrendIndexBusiness.class);
        businessClassMap.put(F5TrendIndexOutModel.class, F5TrendIndexBusiness.class);
        // From here several businesses are reached through two or three key classes with A, B or C
        // suffixes instead of an in/out pair. All keys of one family share a single cached
        // instance per table.
        businessClassMap.put(CapitalFlowKeyA.class, F5CapitalFlowBusiness.class);
        businessClassMap.put(CapitalFlowKeyB.class, F5CapitalFlowBusiness.class);
        businessClassMap.put(CapitalFlowKeyC.class, F5CapitalFlowBusiness.class);
        businessClassMap.put(KlineCapitalFlowKeyA.class, F5KlineCapitalFlowBusiness.class);
        businessClassMap.put(KlineCapitalFlowKeyB.class, F5KlineCapitalFlowBusiness.class);
        businessClassMap.put(DblbKeyA.class, F5DBLBBusiness.class);
        businessClassMap.put(DblbKeyB.class, F5DBLBBusiness.class);
        businessClassMap.put(DblbKeyC.class, F5DBLBBusiness.class);
        businessClassMap.put(WdblbKeyA.class, F5WDBLBBusiness.class);
        businessClassMap.put(WdblbKeyB.class, F5WDBLBBusiness.class);
        // WdBlockTradeKeyC belongs to the F5WDBLBBusiness family even though its name does not
        // follow the WdblbKey pattern. Any rename on either side has to keep this entry pointing
        // at the same business.
        businessClassMap.put(WdBlockTradeKeyC.class, F5WDBLBBusiness.class);
        businessClassMap.put(TradeWillKeyA.class, F5TradeWillBusiness.class);
        businessClassMap.put(TradeWillKeyB.class, F5TradeWillBusiness.class);
        businessClassMap.put(TradeWillKeyC.class, F5TradeWillBusiness.class);
        businessClassMap.put(MoneyGameKeyA.class, F5MoneyGameBusiness.class);
        businessClassMap.put(MoneyGameKeyB.class, F5MoneyGameBusiness.class);
        businessClassMap.put(MoneyGameKeyC.class, F5MoneyGameBusiness.class);
        businessClassMap.put(OrderStatKeyA.class, F5OrderStatBusiness.class);
        businessClassMap.put(OrderStatKeyB.class, F5OrderStatBusiness.class);
        businessClassMap.put(OrderStatKeyC.class, F5OrderStatBusiness.class);
        businessClassMap.put(TrendMacdKeyA.class, F5TrendMACDBusiness.class);
        businessClassMap.put(TrendMacdKeyB.class, F5TrendMACDBusiness.class);
        businessClassMap.put(F5KELTInModel.class, F5KELTBusiness.class);
        businessClassMap.put(F5KELTOutModel.class, F5KELTBusiness.class);
        businessClassMap.put(F5SarIndexInModel.class, F5SarIndexBusiness.class);
        businessClassMap.put(F5SarIndexOutModel.class, F5SarIndexBusiness.class);
        businessClassMap.put(F5TurnOverInModel.class, F5TurnOverBusiness.class);
        businessClassMap.put(F5TurnOverOutModel.class, F5TurnOverBusiness.class);
        // F5TrendBusiness has the most entries in the table. Nine classes map to it: the sub and
        // unsub models, the trend model and out-model, and the bid, after, US, lead and overlap
        // inputs. The first of them observed in a table creates the single instance the others
        // reuse.
        businessClassMap.put(F5TrendInSubModel.class, F5TrendBusiness.class);
        businessClassMap.put(F5TrendInUnSubModel.class, F5TrendBusiness.class);
        // This trend model is written with its full package name instead of an import; only its
        // Class object is used.
        businessClassMap.put(com.selmetix.f5.header.view.charts.trend.model.F5TrendModel.class, F5TrendBusiness.class);
        businessClassMap.put(F5TrendOutModel.class, F5TrendBusiness.class);
        businessClassMap.put(F5BidTrendInModel.class, F5TrendBusiness.class);
        businessClassMap.put(F5AfterTrendInModel.class, F5TrendBusiness.class);
        businessClassMap.put(F5USTrendInModel.class, F5TrendBusiness.class);
        businessClassMap.put(F5TrendLeadInModel.class, F5TrendBusiness.class);
        businessClassMap.put(F5TrendOverlapInModel.class, F5TrendBusiness.class);
        businessClassMap.put(F5TrendVolumeInModel.class, F5TrendVolumeBusiness.class);
        businessClassMap.put(F5TrendVolumeOutModel.class, F5TrendVolumeBusiness.class);
        businessClassMap.put(F5TrendAmountInModel.class, F5TrendAmountBusiness.class);
        businessClassMap.put(F5TrendAmountOutModel.class, F5TrendAmountBusiness.class);

        // Six kline classes map to F5KlineBusiness, including the landscape key and the chart key
        // from other packages. Callers that observe through any of them in the same table
        // therefore share one kline business.
        businessClassMap.put(F5KlineInSubModel.class, F5KlineBusiness.class);
        businessClassMap.put(F5KlineIncrementModel.class, F5KlineBusiness.class);
        businessClassMap.put(F5KlineInUnSubModel.class, F5KlineBusiness.class);
        businessClassMap.put(F5KlineModel.class, F5KlineBusiness.class);
        businessClassMap.put(LandscapeKlineKey.class, F5KlineBusiness.class);
        businessClassMap.put(KlineChartKey.class, F5KlineBusiness.class);

        // Energy and five-energy are separate businesses with separate model pairs, so observing
        // one never creates the other.
        businessClassMap.put(F5EnergyInModel.class, F5EnergyBusiness.class);
        businessClassMap.put(F5EnergyOutModel.class, F5EnergyBusiness.class);

        businessClassMap.put(F5FiveEnergyInModel.class, F5FiveEnergyBusiness.class);
        businessClassMap.put(F5FiveEnergyOutModel.class, F5FiveEnergyBusiness.class);

        // Each of the three top businesses below keeps its own in/out pair and becomes its own
        // cached instance.
        businessClassMap.put(F5TopIndicatorInModel.class, F5TopIndicatorBusiness.class);
        businessClassMap.put(F5TopIndicatorOutModel.class, F5TopIndicatorBusiness.class);
        businessClassMap.put(F5WellChosenInModel.class, F5WellChosenBusiness.class);
        businessClassMap.put(F5WellChosenOutModel.class, F5WellChosenBusiness.class);
        businessClassMap.put(F5TopCommandInModel.class, F5TopCommandBusiness.class);
        businessClassMap.put(F5TopCommandOutModel.class, F5TopCommandBusiness.class);

        businessClassMap.put(F5IVInModel.class, F5IVBusiness.class);
        businessClassMap.put(F5IVOutModel.class, F5IVBusiness.class);

        businessClassMap.put(F5TrendNorthCapitalModel.class,F5NorthCapitalBusiness.class);
        businessClassMap.put(F5TrendNorthCapitalOutModel.class,F5NorthCapitalBusiness.class);

        businessClassMap.put(F5UpFlatDownInModel.class,F5TopUpFlatDownBusiness.class);
        businessClassMap.put(F5UpFlatDownOutModel.class,F5TopUpFlatDownBusiness.class);

        businessClassMap.put(F5RelationalItemInModel.class,F5RelationalItemBussiness.class);
        businessClassMap.put(F5RelationalItemOutModel.class,F5RelationalItemBussiness.class);
        businessClassMap.put(F5GDRInModel.class,F5GDRBusiness.class);
        businessClassMap.put(F5GDROutModel.class,F5GDRBusiness.class);
        businessClassMap.put(F5UsPreAfterInModel.class,F5UsPreAfterMarketBusiness.class);
        businessClassMap.put(F5UsPreAfterOutModel.class,F5UsPreAfterMarketBusiness.class);

        // F5TransOutModel comes from the f5.header.model package while its in-model lives under
        // com.selmetix. The table ignores packages and looks only at the exact Class.
        businessClassMap.put(F5TransInModel.class,F5TransBusiness.class);
        businessClassMap.put(F5TransOutModel.class,F5TransBusiness.class);

        businessClassMap.put(F5SmartAlertInModel.class,F5SmartAlertBusiness.class);
        businessClassMap.put(F5SmartAlertOutModel.class,F5SmartAlertBusiness.class);

        // Options trend has three keys spread over two packages, and futures trend has three keys
        // from trendmodel. Each family maps to its own business.
        businessClassMap.put(TrendOptionsKey.class, F5TrendForOptionsBusiness.class);
        businessClassMap.put(TrendOptionsKeyA.class, F5TrendForOptionsBusiness.class);
        businessClassMap.put(TrendOptionsKeyB.class, F5TrendForOptionsBusiness.class);
        businessClassMap.put(TrendFuturesKeyA.class, F5TrendForFuturesBusiness.class);
        businessClassMap.put(TrendFuturesKeyB.class, F5TrendForFuturesBusiness.class);
        businessClassMap.put(TrendFuturesKeyC.class, F5TrendForFuturesBusiness.class);

        businessClassMap.put(F5MarketValueInModel.class, F5MarketValueBusiness.class);
        businessClassMap.put(F5MarketValueOutModel.class, F5MarketValueBusiness.class);

        // The DMI entry pairs an input key with an out-model rather than an in-model; either class
        // leads to F5DMIBusiness.
        businessClassMap.put(DmiInputKey.class,F5DMIBusiness.class);
        businessClassMap.put(F5DMIOutModel.class,F5DMIBusiness.class);

    }

    /**
     * Starts with an empty cache. Businesses enter it only through observeBusiness, and nothing in
     * this class removes them, so an instance stays for as long as the table holds it.
     */
    public F5BusinessTable() {
        this.businessInstanceMap = new ConcurrentHashMap<>();
    }

    /**
     * Looks up the business class for a model class and builds a new instance by reflection. It
     * returns null when the model class is unregistered or construction fails. Class.newInstance
     * needs an accessible no-argument constructor, and it also passes on any exception the
     * constructor throws, so every such failure ends in the catch clauses below.
     */
    @Nullable
    private static BaseBusiness createBusiness(Class<?> clazz) {
        try {
            // This repeats the lookup observeBusiness already did. It yields the same class
            // because no code in this class changes the registry after the static block.
            Class<? extends BaseBusiness> businessClass = businessClassMap.get(clazz);
            if (businessClass != null) {
                return businessClass.newInstance();
            }
        } catch (Exception e) {
            // Exceptions such as InstantiationException or IllegalAccessException are printed and
            // saved under this class's name, and then the method falls through to return null.
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(F5BusinessTable.class.getName(), e);
        } catch (Throwable t) {
            // Errors, such as a linkage or initializer error raised while loading or initializing
            // the business class, are caught separately and go to the try-catch log.
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.business.F5StockBusinessTable", t);
        }
        // Null tells observeBusiness to cache nothing, so a later call with the same model class
        // tries to create the business again.
        return null;
    }

    /**
     * Calls attach with the owner and view model. This is the task observeBusiness posts. Catching
     * Throwable keeps an attach failure inside the posted task instead of letting it reach
     * whatever thread runs it.
     */
    private static void dispatchBusiness(final BaseBusiness business, final LifecycleOwner owner, final BaseViewModel viewModel) {
        try {
            business.attach(owner, viewModel);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.business.F5StockBusinessTable", t);
        }
    }


    // Creates the business for the model class once and attaches it to the owner.
    @Override
    @SuppressLint("RestrictedApi")
    public void observeBusiness(@NonNull final LifecycleOwner owner, @NonNull final BaseViewModel viewModel, @NonNull Class<?> modelClass) {
        // The whole lookup, create, cache and post sequence sits in one try, so no failure,
        // including one from ThreadUtil.post, reaches the caller.
        try {
            // Resolving the business class first lets the cache be keyed by business class instead
            // of model class. That is what makes CapitalFlowKeyA, B and C, for example, share one
            // instance.
            final Class<? extends BaseBusiness> businessClass = businessClassMap.get(modelClass);
            if (businessClass == null) {
                // Unregistered model classes are ignored silently; nothing is logged.
                return;
            }
            BaseBusiness business = businessInstanceMap.get(businessClass);
            // A business is created only on a cache miss, and the assignment inside the condition
            // skips caching when createBusiness returns null. When the instance already exists the
            // block is skipped, so a later call for the same business, even with another owner or
            // view model, neither attaches again nor replaces the first binding. Example:
            // observing F5RSIInModel and then F5RSIOutModel creates F5RSIBusiness on the first
            // call and does nothing on the second.
            if (business == null && (business = createBusiness(modelClass)) != null) {
                // The instance is cached before its attach is posted. A call that comes after this
                // put but before the attach runs finds it and creates no second instance, and a
                // failed attach does not take it out of the cache.
                businessInstanceMap.put(businessClass, business);
                // The lambda needs an effectively final variable, and business is reassigned in
                // the condition above, hence this copy.
                final BaseBusiness finalBusiness = business;
                // Attach is posted through ThreadUtil rather than run inline, so observeBusiness
                // can return before attach runs. dispatchBusiness logs any attach failure on its
                // own.
                ThreadUtil.post(() -> dispatchBusiness(finalBusiness, owner, viewModel));
            }

        } catch (Throwable t) {
            // Failures in the lookup, cache or post steps are logged here under the same tag
            // string that createBusiness and dispatchBusiness use.
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.business.F5StockBusinessTable", t);
        }
    }
}
