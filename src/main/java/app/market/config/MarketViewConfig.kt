/*
 * Resolves a market viewId to the name of the JSON file that configures it, and decides whether a
 * viewId is filtered out. A fixed viewId-to-file table backs getConfigFile, which callers use to
 * pick the layout file. isNotExcluded checks a separate exclude list instead. Both methods catch
 * any Throwable, log it under TAG and fall back to null or false, so neither throws to its caller.
 */
package app.market.config

import com.selmetix.log.log1.Logger

/**
 * 行情视图配置。
 */
object MarketViewConfig {
    // viewId 与其配置文件名的映射
    private val viewFileMap = hashMapOf(
        "Headers" to "MarketHeader.json",
        "PlateViewHSDP" to "PlateViewHSDP.json",
        "PlateViewHSGT" to "PlateViewHSGT.json",
        "PlateViewHKDP" to "PlateViewHKDP.json",
        "AshareIndustrySector" to "AshareIndustrySector.json",
        "AshareConceptSector" to "AshareConceptSector.json",
        "PlateViewUSANationaDebt" to "PlateViewUSANationaDebt.json",
        "DefaultPlate" to "DefaultPlate.json",
        "DefaultBondPlate" to "DefaultBondPlate.json",
        "PlateViewETF" to "DefaultPlate.json",
        "DefaultPlateWithTwoLineName" to "DefaultPlateWithTwoLineName.json",
        "DefaultList" to "DefaultList.json",
        "PlateViewRate" to "PlateViewRate.json",
        "CapitalChartView" to "CapitalChartView.json",
        "MoneyMktList" to "MoneyMktList.json",
        "PlateViewIRS" to "PlateViewIRS.json",
        "AShare" to "AShare.json",
        "FundList" to "FundList.json",
        "BenchmarkRateBonds" to "BenchmarkRateBonds.json",
        "Debentures" to "Debentures.json",
        "RealTimeTransactions" to "RealTimeTransactions.json",
        "X-BondQuotation" to "X-BondQuotation.json",
        "MarketMakerQuotation" to "MarketMakerQuotation.json",
        "ShortElfMonitor" to "ShortElfMonitor.json",
        "GlobalDebtList" to "GlobalDebtList.json",
        "BondIRSPrimeNCD3MList" to "BondIRSPrimeNCD3MList.json",
        "BondCDBList" to "BondCDBList.json",
        "DebtList" to "DebtList.json",
        "SHSCTop" to "SHSCTop.json",
        "HKList" to "HKList.json",
        "HKHotCategories" to "HKHotCategories.json",
        "GlobalMap" to "GlobalMap.json",
        "USList" to "USList.json",
        "DailyFunds" to "DailyFunds.json",
        "CapitalInflow" to "CapitalInflow.json",
        "RecentInflow" to "RecentInflow.json",
        "OptionSpeedView" to "OptionSpeedView.json",
        "USList" to "USList.json",
        "GoodsList" to "commodity.json",
        "FXList" to "foreignExchange.json",
        "FuturesList" to "FuturesList.json",
        "FXIndex" to "FXIndex.json",
        "FXBasketIndex" to "FXBasketIndex.json",
        "FXBankPrice" to "FXBankPrice.json",
        "FXForwardSwap" to "FXForwardSwap.json",
        "FutureSpeed" to "FutureSpeed.json",
        "FutureCloud" to "FutureCloud.json",
        "FutureIndex" to "FutureIndex.json",
        "SectorCapitalFlow" to "SectorCapitalFlow.json",
        "VarietyCapitalFlow" to "VarietyCapitalFlow.json",
        "FutureHot" to "FutureHot.json",
        "FuturePosition" to "FuturePosition.json",
        "ContinueRise" to "ContinueRise.json",
        "WelmeVanWatch" to "WelmeVanWatch.json",
        "CreditActiveGVN" to "CreditActiveGVN.json",
        "CreditActiveTKN" to "CreditActiveTKN.json",
        "CreditAskDev" to "CreditAskDev.json",
        "CreditBidDev" to "CreditBidDev.json",
        "HighYTMConvertibleBonds" to "CreditHighYTMConvertibleBond.json",
        "CreditIssuerSpread" to "CreditIssuerSpread.json",
        "CreditRegionSpread" to "CreditRegionSpread.json",
        "CreditTrdDev" to "CreditTrdDev.json",
        "HSActive" to "HSActive.json",
        "SHActive" to "SHActive.json",
        "HKActive" to "HKActive.json",
        "PlateViewHSGTAmount" to "PlateViewHSGTAmount.json",
        "PlateViewSZGTAmount" to "PlateViewSZGTAmount.json",
        "NorthboundIndex" to "NorthboundIndex.json",
        "HkBoundIndex" to "HkBoundIndex.json",
        "NorthboundTrading" to "NorthboundTrading.json",
        "RecentNetInflowsOfSouth" to "RecentNetInflowsOfSouth.json",
        "FuturesIndexList" to "DefaultList.json",
        "USIndustryConceptSector" to "USIndustryConceptSector.json",
        // 美债市场
        "BondUSTIndex" to "BondUSTIndex.json",
        "BondUSTFutures" to "BondUSTFutures.json",
        "BondUSTGCB" to "BondUSTGCB.json",
        "TWList" to "TWList.json",
        // 日本
        "JPList" to "JPList.json",
        "BondJPBlocksView" to "BondJPBlocksView.json"
    )

    /**
     * 被排除的viewId列表。
     */
    val excludeViewIdList = arrayListOf(
        "MoneyMktList",
        "GlobalDebtList"
    )

    /**
     * The lookup is exact and case-sensitive. For example "PlateViewETF" yields
     * "DefaultPlate.json", the same file as "DefaultPlate", and an id absent from the table, such
     * as "Unknown", yields null, so callers must handle null.
     */
    fun getConfigFile(viewId: String): String? {
        return try {
            viewFileMap[viewId]
        } catch (e: Throwable) {
            // Any failure is logged and reported as null, the same result as an unknown viewId, so
            // a caller cannot tell the two apart.
            Logger.getInstance().tryCatchLog(TAG, e)
            null
        }
    }

    /**
     * Returns true only for a non-empty id that is not in excludeViewIdList. It does not consult
     * the file table, so an id with no config file still counts as not excluded.
     */
    fun isNotExcluded(viewId: String?): Boolean {
        return try {
            // Null and "" are both treated as excluded and give false.
            if (!viewId.isNullOrEmpty()) {
                // Reads the public list at call time, so entries that other code adds or removes
                // take effect on the next call. For example "MoneyMktList" gives false and
                // "DailyFunds" gives true.
                !excludeViewIdList.contains(viewId)
            } else {
                false
            }
        } catch (e: Throwable) {
            // On any error the id is treated as excluded rather than shown.
            Logger.getInstance().tryCatchLog(TAG, e)
            false
        }
    }

    /**
     * This is a compile-time constant, so placing it after the methods that use it has no effect
     * on initialisation.
     */
    private const val TAG = "com.selmetix.marketimpl.parse.WindMarketViewConfig"
}
