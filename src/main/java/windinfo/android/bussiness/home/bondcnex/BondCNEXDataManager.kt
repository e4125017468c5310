package windinfo.android.bussiness.home.bondcnex

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.chart.data.origin.CoordinateChartData

/**
 * The data of the CNEX home card: the central-bank funding series (capitalData) and the
 * description with the "R" and "10Y CDB" series (divergenceData).
 *
 * The first commit names no server query for these series, so nothing feeds them: reload and
 * the auto-refresh ticks find nothing to load, and the card shows its empty charts.
 */
class BondCNEXDataManager {

    /** One chart's series with its x labels. */
    class ChartData(
        private val labelList: List<String>,
        private val entryList: List<CoordinateChartData>
    ) {
        fun labels(): List<String> = labelList

        fun entries(): List<CoordinateChartData> = entryList

        /** The largest value of all series, or null when they hold none. */
        fun maxValue(): Double? =
            entryList.flatMap { it.yData.asList() }.filter { !it.isNaN() }.maxOrNull()
    }

    private val capital = MutableLiveData<ChartData>()
    private val divergence = MutableLiveData<Triple<String?, ChartData, ChartData>>()
    private val handler = Handler(Looper.getMainLooper())
    private val autoRefresh = object : Runnable {
        override fun run() {
            reload()
            handler.postDelayed(this, AUTO_REFRESH_MILLIS)
        }
    }

    fun capitalData(): LiveData<ChartData> = capital

    fun divergenceData(): LiveData<Triple<String?, ChartData, ChartData>> = divergence

    /**
     * Loads the series again. The first commit names no query for them (see the class
     * comment), so there is nothing to ask and the values stay as they are.
     */
    fun reload() {
    }

    /** Hands the current series to the observers again. */
    fun refresh() {
        capital.value?.let { capital.value = it }
        divergence.value?.let { divergence.value = it }
    }

    fun startAutoRefresh() {
        handler.removeCallbacks(autoRefresh)
        handler.postDelayed(autoRefresh, AUTO_REFRESH_MILLIS)
    }

    fun stopAutoRefresh() {
        handler.removeCallbacks(autoRefresh)
    }

    companion object {
        private const val AUTO_REFRESH_MILLIS = 60_000L
    }
}
