/*
 * Holds a fixed, shared list of futures web page entries, each with a Chinese title, an English
 * title, a URL template and a boolean flag. In every template, %1$s comes before the path, and
 * %2$s, %3$s and %4$s fill the windcode, lan and theme query parameters. The five entries with the
 * flag set to false use the same FuturesMobile F9 path and differ only in the sector value. The
 * two flagged true use other paths, one of which uses pagecode in place of sector.
 */
package wind.android.f9.util

import com.selmetix.log.log1.Logger

internal class FuturesWebUrlUtils {

    companion object FuturesWebUrlProvider {

        /**
         * 期货Web模块配置
         */
        private val futureWebModels = listOf(
                FutureWebModel("现货分析", "Spot Analysis",
                        "%1\$s/jcommodityweb/FuturesMobile/F9/#/" +
                                "?windcode=%2\$s&sector=spots&lan=%3\$s&theme=%4\$s",
                        false),
                FutureWebModel("供需平衡", "Balance of Supply and Demand",
                        "%1\$s/jcommodityweb/FuturesMobile/F9/#/" +
                                "?windcode=%2\$s&sector=supplydemand&lan=%3\$s&theme=%4\$s",
                        false),
                FutureWebModel("供给分析", "Supply Analysis",
                        "%1\$s/jcommodityweb/FuturesMobile/F9/#/" +
                                "?windcode=%2\$s&sector=supplyanalyze&lan=%3\$s&theme=%4\$s",
                        false),
                FutureWebModel("需求分析", "Demand Analysis",
                        "%1\$s/jcommodityweb/FuturesMobile/F9/#/" +
                                "?windcode=%2\$s&sector=demandanalyze&lan=%3\$s&theme=%4\$s",
                        false),
                FutureWebModel("库存分析", "Inventory Analysis",
                        "%1\$s/jcommodityweb/FuturesMobile/F9/#/" +
                                "?windcode=%2\$s&sector=stockanalyze&lan=%3\$s&theme=%4\$s",
                        false),
                FutureWebModel("CFTC持仓", "CFTC Holdings",
                        "%1\$s/jcommodityweb/dist/f9c/2.0/#/" +
                                "?windcode=%2\$s&pagecode=cftc&lan=%3\$s&theme=%4\$s",
                        true),
                FutureWebModel("交割费用", "Delivery Fee",
                        "%1\$s/jcommodityweb/f9c.2/productDelivery/DeliveryCost.html" +
                                "?windcode=%2\$s&lan=%3\$s&theme=%4\$s",
                        true)
        )

        /**
         * Returns the same list instance on every call, not a copy; the null branch is reached
         * only if reading it throws.
         */
        fun getFutureWebModels(): List<FutureWebModel>? {
            try {
                return futureWebModels
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.android.f9.util.FuturesWebUrlUtils", e)
                return null
            }
        }
    }


}
