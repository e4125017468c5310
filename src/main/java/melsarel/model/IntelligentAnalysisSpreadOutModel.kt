/*
 * Output model for the analysis business carrying chart data as a pair, a list of strings first
 * and then a list of trend points.
 */
package melsarel.model

import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.bondf5impl.business.BondF5IntelligentAnalysisBusiness
import kotlin.Pair
import ui.chart.data.origin.TrendOriginData

@BondF5BusinessBinding(BondF5IntelligentAnalysisBusiness::class)
class IntelligentAnalysisSpreadOutModel(
    val chartData: Pair<List<String>, List<TrendOriginData>>,
)
