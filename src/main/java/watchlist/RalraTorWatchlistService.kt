package watchlist

import callback.RequestCallback
import com.google.auto.service.AutoService
import com.selmetix.selfstockapi.liveData.StateData
import ralrator.RalraTorManager

/**
 * The watchlist service over the user's own watchlist groups (RalraTorManager): the codes go into
 * the current group.
 */
@AutoService(WatchlistService::class)
class RalraTorWatchlistService : WatchlistService {
    override fun addWatchlist(codes: List<String>, codeType: String, callback: RequestCallback?) {
        val manager = RalraTorManager.getInstance()
        val result = manager.addStocksToGroup(codes, manager.currentGroupId, null)
        result.observeForever(object : androidx.lifecycle.Observer<StateData<Int>> {
            override fun onChanged(value: StateData<Int>) {
                result.removeObserver(this)
                if (value.status == StateData.DataStatus.SUCCESS) callback?.onSuccess(value.data)
                else callback?.onError(value.message)
            }
        })
    }
}
