package windinfo.android.bussiness.home.sectortop.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import sector.RequestInfo
import wind.android.market.model.sectortop.SectorInfo

/**
 * The home sector-top card's data: the industry sectors ranked by the selected tab (0 rise,
 * 1 decline, 2 turnover). A failed request posts null, which the card shows as no data.
 */
class SectorTopViewModel : ViewModel() {
    private val sectorTopData = MutableLiveData<List<SectorInfo>?>()
    private val requestInfo = RequestInfo()

    fun getSectorTopData(): LiveData<List<SectorInfo>?> = sectorTopData

    fun requestSectorTop(tabIndex: Int) {
        requestInfo.requestRankList(
            { sectorTopData.postValue(it) },
            RequestInfo.INDUSTRY_TYPE,
            sortTypeOf(tabIndex),
            COUNT,
            { sectorTopData.postValue(null) }
        )
    }

    companion object {
        const val COUNT = 10

        @JvmStatic
        fun sortTypeOf(tabIndex: Int): Int = when (tabIndex) {
            1 -> RequestInfo.SORT_DECLINE
            2 -> RequestInfo.SORT_TURNOVER
            else -> RequestInfo.SORT_RISE
        }
    }
}
