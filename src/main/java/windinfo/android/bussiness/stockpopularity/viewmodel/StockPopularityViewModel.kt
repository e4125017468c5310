package windinfo.android.bussiness.stockpopularity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import windinfo.android.bussiness.stockpopularity.model.StockPopularityModel

/**
 * The stock and fund popularity lists: request asks for the list of a sector (listId, e.g.
 * a001010100000000, the A shares) and kind (reqType: 0 the current popularity, 1 today's and 2
 * this week's fastest risers), api queryHotStockInfos; the popularity list gets the rows, or an
 * empty list when none came.
 */
class StockPopularityViewModel : ViewModel() {
    private val popularityList = MutableLiveData<List<StockPopularityModel>>()

    fun getPopularityList(): LiveData<List<StockPopularityModel>> = popularityList

    fun request(listId: String, reqType: Int) {
        requestPopularityRows("queryHotStockInfos", mapOf("sectorId" to listId, "type" to reqType.toString())) {
            popularityList.value = it ?: emptyList()
        }
    }
}
